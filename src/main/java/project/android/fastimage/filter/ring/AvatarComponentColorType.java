/*
 * Maps each avatar colour-change category to a string label, and toString returns that label
 * instead of the constant's identifier.
 */
package project.android.fastimage.filter.ring;

/**
 * 形象组件颜色类型
 */
public enum AvatarComponentColorType {

    AVATAR_COLOR_CHANGE_TYPE_UNKNOWN("Unknown"),
    AVATAR_COLOR_CHANGE_TYPE_SKIN("FaceColor"),
    AVATAR_COLOR_CHANGE_TYPE_LIP("Lip"),
    AVATAR_COLOR_CHANGE_TYPE_IRIS("Eye"),
    AVATAR_COLOR_CHANGE_TYPE_EYEBROW("Brows"),
    AVATAR_COLOR_CHANGE_TYPE_HAIR("Hair"),
    AVATAR_COLOR_CHANGE_TYPE_BODY("Body"),
    AVATAR_COLOR_CHANGE_TYPE_LEFT_EYE(""),
    ;


    /**
     * Set once by the constructor, so string concatenation and logging show this label rather than
     * the enum identifier.
     */
    public final String name;

    AvatarComponentColorType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
