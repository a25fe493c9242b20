/*
 * Mutable holder for player settings, read and written through plain getters and setters with no
 * validation. The defaults are software decoding, clock on, not live, start position 0, and every
 * other flag false. Nothing links the fields, so clock and isExact, for example, can be set
 * independently of each other.
 */
package com.quarolor.slplayer.player;

public class PlayerOptions{

    private boolean useMediaCodec = false;//是否使用硬解
    private boolean clock = true;//true：精确seek，false：非精确seek
    private boolean isLive = false;//true：直播
    /**
     * setStartPos stores any long as given, including negatives; this class does not fix its unit.
     */
    private long startPos = 0;//可以从指定时间点开始播放
    private boolean isExact = false;//true：精确
    /**
     * Exposed as getIsPause/setPause, so the accessor names differ from the field name.
     */
    private boolean isSetPause=false;
    private boolean isEffect= false;
    private boolean isVideoFinish=false;

    public boolean getIsEffect() {
        return isEffect;
    }

    public void setIsEffect(boolean isEffect) {
        this.isEffect = isEffect;
    }

    public boolean getIsPause() {
        return isSetPause;
    }

    public void setPause(boolean pause) {
        isSetPause = pause;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isVideoFinish(){return isVideoFinish;}

    public void setVideoFinish(boolean videoFinish) { isVideoFinish=videoFinish; }

    public void setMediaCodecUsable(boolean use){
        useMediaCodec=use;
    }
    public boolean getMediaCodecUsable(){
        return useMediaCodec;
    }
    public void setClock(boolean clock) {
        this.clock = clock;
    }

    public boolean getClock() {
        return clock;
    }

    public void setIsExact(boolean isExact) {
        this.isExact = isExact;
    }

    public boolean getIsExact() {
        return isExact;
    }

}
