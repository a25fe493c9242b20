/*
 * Lists the avatar component slots and pairs each with a string label. toString returns that
 * label, so printing AVATAR_COMPONENT_TYPE_JACKET yields "Clothes_Jacket" rather than the
 * identifier.
 */
package project.android.fastimage.filter.ring;

/**
 * 形象组件类型
 */
public enum AvatarComponentType {

    AVATAR_COMPONENT_TYPE_UNKNOWN("Unknown"),
    AVATAR_COMPONENT_TYPE_HEAD("Head"),
    AVATAR_COMPONENT_TYPE_HAIR("Hair"),
    AVATAR_COMPONENT_TYPE_GLASSES("Glasses"),
    AVATAR_COMPONENT_TYPE_BEARD("Beard"),
    AVATAR_COMPONENT_TYPE_HAT("Hat"),
    AVATAR_COMPONENT_TYPE_HAIR_BAND("HairBand"),
    AVATAR_COMPONENT_TYPE_DECORATIONS("Decorations"),
    AVATAR_COMPONENT_TYPE_EYE_SHADOW("EyeShadow"),
    AVATAR_COMPONENT_TYPE_EYE_LINER("EyeLiner"),
    AVATAR_COMPONENT_TYPE_BLUSH("Blush"),
    AVATAR_COMPONENT_TYPE_LIP_MAKEUP("LipSticker"),
    AVATAR_COMPONENT_TYPE_FACE_MAKEUP("Cosmetics"),
    /**
     * Clothing slots from here to AVATAR_COMPONENT_TYPE_WING share the "Clothes_" prefix in their
     * labels.
     */
    AVATAR_COMPONENT_TYPE_JACKET("Clothes_Jacket"),
    AVATAR_COMPONENT_TYPE_PANS("Clothes_Pans"),
    AVATAR_COMPONENT_TYPE_SOCKS("Clothes_Socks"),
    AVATAR_COMPONENT_TYPE_SHOES("Clothes_Shoes"),
    AVATAR_COMPONENT_TYPE_DRESS("Clothes_Dress"),
    AVATAR_COMPONENT_TYPE_WING("Clothes_Back"),
    AVATAR_COMPONENT_TYPE_MAKEUP("Makeup"),
    AVATAR_COMPONENT_TYPE_BODY("Body"),
    ;

    /**
     * This field is separate from Enum.name(), which still returns the identifier, such as
     * AVATAR_COMPONENT_TYPE_HEAD, while this field holds the label, such as "Head".
     */
    public final String name;
    AvatarComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
