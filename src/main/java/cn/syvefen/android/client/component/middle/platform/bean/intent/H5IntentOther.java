/*
 * Serializable holder for three optional strings (banner id, extra data and origin), each null
 * until a caller assigns it.
 */
package cn.syvefen.android.client.component.middle.platform.bean.intent;

import java.io.Serializable;

public class H5IntentOther implements Serializable {
    public String bannerId;
    public String extraData;
    public String from;
}
