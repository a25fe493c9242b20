/*
 * Listener for player lifecycle, buffering, rate and size events. Every method gets a playerType
 * first, so a single implementation can serve several players and tell their events apart. Only
 * onError carries both a numeric code and a text message.
 */
package com.quarolor.slplayer.player;

public interface Event {

    /**
     * playerType is expected to be one of the Constant player-type values; the annotation is not
     * enforced at run time.
     */
    void onGetData(@Constant.PLAYER_TYPE final int playerType, final int count);

    void onPrepared(@Constant.PLAYER_TYPE final int playerType);

    void onError(@Constant.PLAYER_TYPE final int playerType, int errCode, final String errMsg);

    void onSeekCompleted(@Constant.PLAYER_TYPE final int playerType);

    void onCompleted(@Constant.PLAYER_TYPE final int playerType);

    void onStopped(@Constant.PLAYER_TYPE final int playerType);

    void onBufferStart(@Constant.PLAYER_TYPE final int playerType);

    void onBufferEnd(@Constant.PLAYER_TYPE final int playerType, final int per);

    void onDecoderFPS(@Constant.PLAYER_TYPE final int playerType, final int per);

    void onDisplayFPS(@Constant.PLAYER_TYPE final int playerType, final int per);

    void onFirstDisplay(@Constant.PLAYER_TYPE final int playerType, final int micro);

    void onFirstVideoOrAudio(@Constant.PLAYER_TYPE final int playerType, int vfst, int afst);

    void onUnProcessedFile(@Constant.PLAYER_TYPE final int playerType, int tairId, String fileId);

    void onOpenStart(@Constant.PLAYER_TYPE final int playerType);

    void onOpenEnd(@Constant.PLAYER_TYPE final int playerType);

    void onVideoSizeChange(@Constant.PLAYER_TYPE final int playerType, int width, int height, int sarDen);
}
