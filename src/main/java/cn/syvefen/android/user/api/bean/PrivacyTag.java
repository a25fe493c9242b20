/*
 * Serializable tag record with category, status and several display flags. Equality and hashing
 * use only id and tagName.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class PrivacyTag implements Serializable {

    public String tagName;
    public long categoryId;
    public String source;
    public long id;
    public boolean isAuth;
    public int status;
    public boolean select;

    public boolean nowNew;

    public boolean isTitle;

    public String categoryName;

    public String titlePosition;

    public boolean commonlyOwn;

    public PrivacyTag(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PrivacyTag) {
            PrivacyTag tag = (PrivacyTag) obj;
            // Two tags match when both id and tagName are equal. Otherwise the check falls back to
            // Object.equals, which is true only for the same instance.
            if (tag.id == this.id && tag.tagName.equals(this.tagName)) {
                return true;
            }
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Based on id and name, so tags that are equal by id and name land in the same hash bucket.
        int result = (int) (id ^ (id >>> 32));
        // Example: id 5 folds to 5, and with a null tagName the result is 31 * 5 + 0 = 155.
        result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
        return result;
    }
}
