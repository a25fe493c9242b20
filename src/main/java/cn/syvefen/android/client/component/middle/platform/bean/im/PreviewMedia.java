/*
 * Serializable preview entry holding a url, an int type and a userIdEcpt string, all set by its
 * only constructor.
 */
package cn.syvefen.android.client.component.middle.platform.bean.im;

import java.io.Serializable;

public class PreviewMedia implements Serializable {
    public String url;
    public int type;
    public String userIdEcpt;

    public PreviewMedia(String url, int type, String userIdEcpt){
        this.url = url;
        this.type = type;
        this.userIdEcpt = userIdEcpt;
    }
}
