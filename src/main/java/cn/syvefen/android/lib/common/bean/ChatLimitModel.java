/*
 * Serializable chat-limit data whose fields are all private. Only the AB value and the limit flag
 * have setters, so every other field keeps its default unless it is filled outside this class.
 * Getters return the stored values unchanged.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class ChatLimitModel implements Serializable {
    private String abValue;
    private int type;
    private String remainCount;
    /**
     * 提示语，用于接口返回给提示的提示语
     */
    private String msgDesc;
    private String price;
    private String extMsg;
    private String itemIdentity;
    private String subMsg;
    private boolean limit;
    /**
     * 服务端下发到AB tittle
     */
    private String msg;

    /**
     * Exposed under the name abType, but it reads the abValue field; getAbType and setAbType are
     * the pair that reach it.
     */
    public String getAbType() {
        return abValue;
    }

    public String getExtMsg() {
        return extMsg;
    }

    public String getItemIdentity() {
        return itemIdentity;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returned as text, not a number, and null until filled, so any numeric use needs parsing and
     * a null check.
     */
    public String getRemainCount() {
        return remainCount;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public int getType() {
        return type;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setAbType(String abType) {
        this.abValue = abType;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }
}
