/*
 * Camera parameter names whose toString returns the same text as each constant's name, e.g. Focus
 * gives "Focus".
 */
package cn.syvefen.android.avatar.attribute;

public enum CameraParamName {
    Position("Position"),
    Up("Up"),
    Focus("Focus"),
    Projection("Projection"),
    Aspect("Aspect");
    private final String name;

    CameraParamName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
