/*
 * Release for this logic consists only of a call to muteRelease.
 */
package com.quarolor.slplayer.slgift;

public class SLNVideoLogic extends AbsVideoLogic {

    @Override
    void release() {
        muteRelease();
    }
}
