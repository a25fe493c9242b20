/*
 * Holds a linked social account's union id, open id, image URL and user name, and decides whether
 * it counts as bound. The union id has no setter, so it keeps whatever value it started with.
 */
package auth.model;

import android.text.TextUtils;

public class ShareAccount {
    private String unionId;
    private String openId;
    private String imageUrl;
    private String userName;

    /**
     * A bound account needs a non-empty open id plus either an image URL or a union id. For
     * example, open id "a" with only an image URL is bound, but any account with an empty open id
     * is not.
     */
    public boolean isBound() {
        return (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(unionId)) && !TextUtils.isEmpty(openId);
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return openId + "|" + unionId + "|" + imageUrl;
    }
}
