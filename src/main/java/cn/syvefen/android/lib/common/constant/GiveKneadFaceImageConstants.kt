/*
 * Shared constants for sending the knead-face image: three numeric give modes (1 to 3), each
 * paired with a message type string. There is also an IM message extension key whose value is -1
 * when the image is unused and 1 once it has been used.
 */
package cn.syvefen.android.lib.common.constant

/**
 * Description: 揉一揉
 *
 */
object GiveKneadFaceImageConstants {
    /**
     * 仅赠送ACE本身，不携带装饰
     */
    const val ONLY_GIVE_KNEAD_FACE_IMAGE = 1

    /**
     * 付费赠送ACE本身
     */
    const val PAY_GIVE = 2

    /**
     * 个性化商店之萌脸装备
     */
    const val PERSONALIZE_SHOP_CUTE_FACE = 3
    /**
     * The three type strings follow the order of the numeric codes above: 1, 2, 3.
     */
    const val ONLY_GIVE_KNEAD_FACE_IMAGE_MESSAGE_TYPE = "knead_face_image"
    const val PAY_GIVE_MESSAGE_TYPE = "knead_face_image_pay"
    const val PERSONALIZE_SHOP_MESSAGE_TYPE = "personalize_shop_cute_face"

    /**
     * IM消息扩展信息对应key值
     */
    const val IM_MSG_EXT_KEY_KNEAD_FACE_IMAGE_USED_STATUS = "knead_face_image_used_status"

    /**
     * 未被使用
     */
    const val KNEAD_FACE_IMAGE_USED_STATUS_NOT_USED = -1

    /**
     * 已使用（被揉了）
     */
    const val KNEAD_FACE_IMAGE_USED_STATUS_USED = 1
}
