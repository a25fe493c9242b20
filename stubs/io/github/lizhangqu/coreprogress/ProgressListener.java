/*
 * Stand-in for io.github.lizhangqu:coreprogress (ProgressListener). That library is not served by
 * Maven Central, so this file gives the members the app calls. It does the real work: it is told
 * the bytes moved through a wrapped body (see ProgressHelper).
 */
package io.github.lizhangqu.coreprogress;

/**
 * Progress of one body: onProgressStart once with the total length (-1 when unknown), then
 * onProgressChanged as bytes move (percent is 0..1, speed is bytes per second), then
 * onProgressFinish once at the end of the body.
 */
public abstract class ProgressListener {

    public void onProgressStart(long totalBytes) {
    }

    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onProgressFinish() {
    }
}
