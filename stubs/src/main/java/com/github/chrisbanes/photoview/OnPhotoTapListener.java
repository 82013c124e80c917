/* Stand-in for PhotoView (com.github.chrisbanes.photoview, not served by any registry): only the members this app calls. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A single tap on the photo; x and y are where, as fractions (0..1) of the shown image's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
