/* Stand-in for Glide's Glide singleton (minified b_2): the entry points e(..) and c(..).b/c(..)
   that hand out request managers, and the worker threads every request decodes on. */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {
    private static b_2 instance;

    /** Fetching and decoding run here, never on the main thread. */
    final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    /** The latest request per view (main thread only), so a recycled view keeps only its newest image. */
    final Map<ImageView, g_2<?>> viewRequests = new WeakHashMap<>();

    private b_2() {
    }

    private static synchronized b_2 get() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Requests for the given context. */
    public static h_2 e(Context context) {
        return new h_2(get(), context);
    }

    /** The request manager lookup. */
    public static Retriever c(Context context) {
        return new Retriever();
    }

    /** Stands in for Glide's request manager retriever. */
    public static final class Retriever {
        public h_2 c(Activity activity) {
            return new h_2(get(), activity);
        }

        public h_2 b(Context context) {
            return new h_2(get(), context);
        }
    }
}
