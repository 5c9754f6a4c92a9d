/* Stand-in for Glide's Glide singleton: with(..) hands out request managers, and every request
   decodes on its worker threads. */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static Glide instance;

    /** Fetching and decoding run here, never on the main thread. */
    final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    /** The latest request per view (main thread only), so a recycled view keeps only its newest image. */
    final Map<ImageView, RequestBuilder<?>> viewRequests = new WeakHashMap<>();

    private Glide() {
    }

    private static synchronized Glide get() {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    /** Requests for the given context. */
    public static RequestManager with(Context context) {
        return new RequestManager(get(), context);
    }
}
