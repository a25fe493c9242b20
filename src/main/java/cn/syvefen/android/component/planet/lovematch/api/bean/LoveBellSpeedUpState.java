/*
 * Single process-wide, mutable holder of the love bell speed-up status, created lazily in
 * getInstance; callers read and write its public fields directly.
 */
package cn.syvefen.android.component.planet.lovematch.api.bean;

import java.io.Serializable;

public class LoveBellSpeedUpState implements Serializable {
    public LoveBellLimitType limitType;
    public int speedupTime;
    public int speedupCount;
    public boolean speedup;
    public int currentSpeed;
    public long speedupEndTime;

    private static LoveBellSpeedUpState sInstance;

    private LoveBellSpeedUpState() {

    }

    public static LoveBellSpeedUpState getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (sInstance == null) {
            synchronized (LoveBellSpeedUpState.class) {
                if (sInstance == null) {
                    sInstance = new LoveBellSpeedUpState();
                }
            }
        }
        return sInstance;
    }
}
