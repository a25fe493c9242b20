/*
 * Describes, as an IgnoreException, a released-surface failure in the OPPO media player's
 * setSurface, reached from MediaPlayer's error handling on its event handler.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class OppoMediaException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        // The message comes first, then five frames innermost first, ending at MediaPlayer's
        // EventHandler.
        stackString.add("The surface has been released");
        stackString.add("com.oppo.media.OppoMediaPlayer._setVideoSurface");
        stackString.add("com.oppo.media.OppoMediaPlayer.setSurface(OppoMediaPlayer.java");
        stackString.add("android.media.MediaPlayer.handleMediaPlayerError(MediaPlayer.java");
        stackString.add("android.media.MediaPlayer.access$2000(MediaPlayer.java");
        stackString.add("android.media.MediaPlayer$EventHandler.handleMessage(MediaPlayer.jav");
        return stackString;
    }
}
