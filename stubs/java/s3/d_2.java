/* Stand-in for Glide's RequestListener (minified s3.d_2): a(resource) when the image is ready,
   b() when the load failed; called on the main thread. */
package s3;

public interface d_2<R> {
    void a(Object resource);

    void b();
}
