package com.quarolor.slplayer.utils;

import com.quarolor.slplayer.player.ResultEvent;
import com.quarolor.slplayer.player.SLPlayer;

/**
 * Static entry to the player SDK's black-frame check of a video before publishing: the video (an
 * open file descriptor or a path) is checked by the SDK, which writes a cover frame to coverOutPath
 * and answers through the ResultEvent (onCapResult for the captured cover, onResult when done).
 */
public class Assists {

    public static void blackDetect(int fd, String coverOutPath, ResultEvent event) {
        SLPlayer.getInstance().BlackDetect(fd, coverOutPath, event);
    }

    public static void blackDetect(String srcPath, String coverOutPath, ResultEvent event) {
        SLPlayer.getInstance().BlackDetect(srcPath, coverOutPath, event);
    }
}
