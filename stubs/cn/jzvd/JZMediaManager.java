// Stand-in for cn.jzvd.JZMediaManager of the app's modified JiaoZiVideoPlayer 6.x: only the process-wide
// mute flag that JZVideoPlayerSimple sets (nothing is decoded on the JVM, so nothing else reads it here).
package cn.jzvd;

public class JZMediaManager {
    public static boolean isMute = false;
}
