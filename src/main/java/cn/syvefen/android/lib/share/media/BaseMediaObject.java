package cn.syvefen.android.lib.share.media;

/**
 * What every shared thing may carry besides its own content: a link, a title, a description and a
 * thumbnail image.
 */
public abstract class BaseMediaObject implements SLMediaObject {
    protected String url;
    protected String title;
    protected String description;
    protected SLImage thumb;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SLImage getThumb() {
        return thumb;
    }

    public void setThumb(SLImage thumb) {
        this.thumb = thumb;
    }
}
