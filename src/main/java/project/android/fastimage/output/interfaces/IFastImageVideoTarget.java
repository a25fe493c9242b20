/*
 * Contract for a video target told which presentation time, in microseconds, to start from.
 */
package project.android.fastimage.output.interfaces;

public interface IFastImageVideoTarget {
    public abstract void startAtPresentTimeUs(long frameTime);
}
