/*
 * Wraps a video URL to share and reports its kind as VEDIO, code "1".
 */
package cn.syvefen.android.lib.share.media;

public class SLVideo extends BaseMediaObject {

    public String videoUrl;

    public SLVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.VEDIO;
    }

}
