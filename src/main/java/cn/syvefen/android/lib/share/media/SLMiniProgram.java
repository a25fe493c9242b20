/*
 * Holds a mini program to share: its path, set at construction, and a user name set later through
 * a setter.
 */
package cn.syvefen.android.lib.share.media;

public class SLMiniProgram extends BaseMediaObject {
    public String userName;
    public String miniPath;

    public SLMiniProgram(String miniPath) {
        this.miniPath = miniPath;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.MINIPROGRAM;
    }

    /**
     * userName stays null until this is called.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
