/* Stand-in for Glide's Key (minified a3.f_2): a cache signature. */
package a3;

public interface f_2 {
}
