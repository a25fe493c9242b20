/*
 * Pairs a display name with a drawable resource ID in two public fields.
 */
package cn.syvefen.lib.sensetime.view;

public class ObjectItem {

    public String name;

    public int drawableID;

    public ObjectItem(String name, int drawableID) {
        this.name = name;
        this.drawableID = drawableID;
    }
}
