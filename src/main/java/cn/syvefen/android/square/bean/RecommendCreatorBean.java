/*
 * Serializable card for a recommended creator, with ids, like and post counts and a user model;
 * identity is keyed on userId alone.
 */
package cn.syvefen.android.square.bean;

import androidx.annotation.Nullable;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;

public class RecommendCreatorBean implements Serializable {
    public String userId;
    public String userIdEcpt;
    public long likeNum;
    public long postNum;
    public User userModel;

    public transient boolean subscribed;

    /**
     * Two beans count as equal when their userId strings have the same hash code; counts, the user
     * model and subscribed are ignored. userId must be non-null on the receiving side.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) return false;
        if (obj instanceof RecommendCreatorBean) {
            if (obj.hashCode() == userId.hashCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }
}
