// Part of the backend stand-in: the drawer's settings: account, password, phone, NFC patrol tag, elevator controller.
package backend;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(BackendServer b) {
    }
}
