package com.syvefen.android.share.bean;

import java.io.Serializable;

/** What the share link API ("shara/app/url") answers: the link and how it shows when shared. */
public class TagEntryShareInfo implements Serializable {
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImgUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }
}
