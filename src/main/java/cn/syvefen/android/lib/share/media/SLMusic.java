/*
 * Holds music to share by its URL, with a data URL that can be set afterwards.
 */
package cn.syvefen.android.lib.share.media;

public class SLMusic extends BaseMediaObject {

    public String musicUrl;
    public String dataUrl;

    public SLMusic(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    /**
     * dataUrl stays null unless this setter is called.
     */
    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.MUSIC;
    }

}
