/*
 * Serializable entry for one rotating system notice: text, type, time, id, link, a display flag
 * that starts false, a message and a strategy id.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class NoticeSystemCarousel implements Serializable {

    public String txt;
    public String type;
    public long time;
    public long id;
    public String url;

    public String txtType;
    public boolean isShow = false;
    public String showMessage;
    public int reachStrategyId;

}
