/* Stand-in for Glide's Transition; this loader shows results at once and passes none. */
package com.bumptech.glide.request.transition;

public interface Transition {
}
