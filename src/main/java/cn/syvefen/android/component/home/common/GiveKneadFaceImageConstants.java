/*
 * Shared codes for gifting a face-avatar image: the numeric gift types, the IM message type string
 * for each, and the message extension key with its used and unused values.
 */
package cn.syvefen.android.component.home.common;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class GiveKneadFaceImageConstants {
    /**
     * Values match the documented giveType and giftType codes, 1 for image only and 2 for the paid
     * first mutual pick.
     */
    public static final class GiveKneadFaceImageType {
        /**
         * 纯赠送捏脸形象
         */
        public static final int ONLY_GIVE_KNEAD_FACE_IMAGE = 1;
        /**
         * 捏脸形象和付费一起赠送（第一次互选）
         */
        public static final int PAY_GIVE = 2;
    }

    public static final class IMMessageType {
        /**
         * 纯赠送捏脸形象
         */
        public static final String ONLY_GIVE_KNEAD_FACE_IMAGE = "knead_face_image";
        /**
         * 捏脸形象和付费一起赠送（第一次互选）
         */
        public static final String PAY_GIVE = "knead_face_image_pay";
    }

    /**
     * IM消息扩展字段—是否已使用捏脸形象
     */
    public static final String IM_MSG_EXT_KEY_KNEAD_FACE_IMAGE_USED_STATUS = "knead_face_image_used_status";
    /**
     * IM消息扩展字段—未使用捏脸形象
     */
    public static final int KNEAD_FACE_IMAGE_USED_STATUS_NOT_USED = -1;
    /**
     * IM消息扩展字段—已使用捏脸形象
     */
    public static final int KNEAD_FACE_IMAGE_USED_STATUS_USED = 1;
}
