// Part of the backend stand-in: notices read per user, messages, attendance sign-in and sign-in records.
package backend;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendServer b) {
    }
}
