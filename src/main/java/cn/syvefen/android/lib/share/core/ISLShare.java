/*
 * Platform-specific share operations, one per media kind. ShareAction picks the method from the
 * media object's getMediaType and passes the object cast to the matching class.
 */
package cn.syvefen.android.lib.share.core;

import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLMiniProgram;
import cn.syvefen.android.lib.share.media.SLMusic;
import cn.syvefen.android.lib.share.media.SLText;
import cn.syvefen.android.lib.share.media.SLVideo;
import cn.syvefen.android.lib.share.media.SLWebPage;

public interface ISLShare {

    public void shareText(SLText text);

    public void shareImage(SLImage SLImage);

    public void shareMusic(SLMusic music);

    public void shareVideo(SLVideo video);

    public void shareWeb(SLWebPage webPage);


    void shareMiniProgram(SLMiniProgram slMiniProgram);
}
