// Stand-in for the PhotoView library: told while the picture is dragged and when the drag ends.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);

    void onStopDrag();
}
