/*
 * Groups two mutable event holders that are filled through setters. UsedGiveKneadFaceEvent carries
 * a gift id, a toUserIdEcpt value and an IM message id. RefreshToUserAvatarEvent carries an avatar
 * and the user id it belongs to. Neither class takes constructor arguments, so every field stays
 * null until its setter runs. Both are static nested classes, so they can be created without an
 * outer GiveKneadFaceEvents instance.
 */
package cn.syvefen.android.client.component.middle.platform.event.user;

public class GiveKneadFaceEvents {
    /**
     * 魔法捏脸弹框 使用了捏脸卡
     */
    public static final class UsedGiveKneadFaceEvent {
        private String giftId;// 礼物id
        private String toUserIdEcpt;// 对方user id ecpt
        private String imMsgId;// 发对方礼物时的imMsgId

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getToUserIdEcpt() {
            return toUserIdEcpt;
        }

        public void setToUserIdEcpt(String toUserIdEcpt) {
            this.toUserIdEcpt = toUserIdEcpt;
        }

        public String getImMsgId() {
            return imMsgId;
        }

        public void setImMsgId(String imMsgId) {
            this.imMsgId = imMsgId;
        }
    }

    /**
     * 魔法捏脸弹框 更新某个用户聊天列表的头像
     */
    public static final class RefreshToUserAvatarEvent {
        /**
         * Null until setAvatar runs; it is paired with toUserId to name the user whose avatar
         * changes.
         */
        private String avatar;
        private String toUserId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }
    }
}
