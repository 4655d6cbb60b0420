// Stand-in for the coreprogress library: receives upload progress on the main thread.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    public void onUIProgressStart(long totalBytes) {
    }

    /** percent is 0..1; speed is bytes per second. */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
