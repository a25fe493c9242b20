package cn.syvefen.android.h5;

import java.io.Serializable;

/** The web game shown in the floating window: the page to reopen. */
public class WebGameInfo implements Serializable {
    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
