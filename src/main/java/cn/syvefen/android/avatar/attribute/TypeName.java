/*
 * Builder type names; the public name field, equal to each constant's name, is what the bundles
 * pass to BuilderFactory.getBuilder.
 */
package cn.syvefen.android.avatar.attribute;

public enum TypeName {
    People("People"),
    Component("Component"),
    Entity("Entity"),
    Pass("Pass"),
    Camera("Camera"),
    ViewPort("ViewPort"),
    Transform("Transform"),
    Animation("Animation"),
    TextView("TextView");

    public final String name;

    TypeName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return name;
    }
}
