/* Stand-in for Glide's RequestListener: onResourceReady when the image is ready, onLoadFailed when
   the load failed; called on the main thread. */
package com.bumptech.glide.request;

public interface RequestListener<R> {
    void onResourceReady(Object resource);

    void onLoadFailed();
}
