/*
 * Wraps a plain text string to share and reports its kind as TEXT.
 */
package cn.syvefen.android.lib.share.media;

public class SLText extends BaseMediaObject {
    public String text;

    @Override
    public MediaType getMediaType() {
        return MediaType.TEXT;
    }

    public SLText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
