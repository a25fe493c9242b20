/*
 * Mutable event holding an avatar and a target user id. It has no constructor arguments, so both
 * stay null until set through the setters.
 */
package cn.syvefen.android.component.chat.event;

public class RefreshMaskUserAvatarEvent {
    private String avatar;
    private String toUserId;

    public String getAvatar() {
        return avatar;
    }

    public String getToUserId() {
        return toUserId;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
