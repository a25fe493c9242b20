/*
 * Render target enum whose toString gives "3D" or "2D", not the constant names.
 */
package cn.syvefen.android.avatar.attribute;

public enum TargetName {
    THREE_DIMENSIONAL("3D"),
    TWO_DIMENSIONAL("2D");

    public final String name;

    TargetName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
