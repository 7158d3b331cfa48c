// Stand-in for cn.memedai.volley's RequestManager: runs requests on worker threads over one shared OkHttpClient, cancellable by tag.
package cn.memedai.volley.toolbox;

import cn.memedai.volley.Request;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class RequestManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "volley-worker");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Object, Set<Request<?>>> REQUESTS = new HashMap<>();

    public static void addRequest(final Request<?> request, final Object tag) {
        synchronized (REQUESTS) {
            REQUESTS.computeIfAbsent(tag, k -> new HashSet<>()).add(request);
        }
        WORKERS.execute(() -> {
            try {
                request.perform(CLIENT);
            } finally {
                synchronized (REQUESTS) {
                    Set<Request<?>> set = REQUESTS.get(tag);
                    if (set != null && set.remove(request) && set.isEmpty()) {
                        REQUESTS.remove(tag);
                    }
                }
            }
        });
    }

    /** Cancels every request queued under the tag: none of their callbacks runs after this. */
    public static void cancelAll(Object tag) {
        Set<Request<?>> set;
        synchronized (REQUESTS) {
            set = REQUESTS.remove(tag);
        }
        if (set != null) {
            for (Request<?> request : set) {
                request.cancel();
            }
        }
    }
}
