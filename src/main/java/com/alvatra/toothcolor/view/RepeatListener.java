/*
 * Turns a press-and-hold on a view into repeated calls on the main thread. ACTION_DOWN schedules a
 * runnable that reposts itself, and each run calls startMove. ACTION_UP or ACTION_CANCEL drops the
 * pending run and calls stopMove.
 */
package com.alvatra.toothcolor.view;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * While a view is held down, calls startMove every normalInterval ms after a first wait of
 * initialInterval ms; calls stopMove when it is released.
 */
public class RepeatListener implements View.OnTouchListener {

    public interface MoveZone {
        void startMove();

        void stopMove();
    }

    /**
     * Bound to the main looper, so startMove and stopMove run on the UI thread whichever thread
     * built the listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final MoveZone moveZone;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before calling startMove, so ticks are spaced from the start of each call.
            // With initialInterval 400 and normalInterval 100, startMove runs at about 400, 500,
            // 600 ms until release.
            handler.postDelayed(this, normalInterval);
            moveZone.startMove();
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, MoveZone moveZone) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.moveZone = moveZone;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any chain still pending, so a second DOWN without an UP does not start two
                // chains at once.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                // Returns false so the view's own touch and click handling still sees the event.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                // Called even when the view is released before initialInterval, when startMove has
                // not yet run.
                moveZone.stopMove();
                return false;
        }
        return false;
    }
}
