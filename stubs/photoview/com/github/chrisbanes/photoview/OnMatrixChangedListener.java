// Stand-in for the PhotoView library: told the picture's new display rect after each zoom or move.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
