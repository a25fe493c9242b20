/*
 * Component name enum with a single Normal constant whose toString is "Normal".
 */
package cn.syvefen.android.avatar.attribute;

public enum ComponentName {
    Normal("Normal");

    public final String name;

    ComponentName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return name;
    }
}
