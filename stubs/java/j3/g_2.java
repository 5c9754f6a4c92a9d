/* Stand-in for Glide's CenterCrop transformation (minified j3.g_2): the image fills its view, cropped. */
package j3;

public final class g_2 {
}
