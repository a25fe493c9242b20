/*
 * Marks a web page share, code "4", with no fields of its own.
 */
package cn.syvefen.android.lib.share.media;

public class SLWebPage extends BaseMediaObject {

    @Override
    public MediaType getMediaType() {
        return MediaType.WEBPAGE;
    }
}
