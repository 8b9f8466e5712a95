// Stand-in for the PhotoDraweeView library (me.relex.photodraweeview): a tap on the photo, at x and
// y given as fractions (0..1) of the view's width and height.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
