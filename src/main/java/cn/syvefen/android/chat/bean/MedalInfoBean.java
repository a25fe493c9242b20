/*
 * Serializable medal entry: id, icon and jump URLs, empty by default.
 */
package cn.syvefen.android.chat.bean;

import java.io.Serializable;

public class MedalInfoBean implements Serializable {
    public long medalId = 0;
    public String iconUrl = "";
    public String jumpUrl = "";
}
