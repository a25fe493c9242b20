/*
 * Lists blend-shape categories that carry no extra data, so only each constant's name and ordinal
 * tell them apart.
 */
package project.android.fastimage.filter.ring;

public enum AvatarFacePupComponentType {

    AVATAR_BLEND_SHAPE_TYPE_UNKNOWN,

    /// @brief 肤色
    AVATAR_BLEND_SHAPE_TYPE_SKIN,

    /// @brief 眉毛
    AVATAR_BLEND_SHAPE_TYPE_EYEBROW,
}
