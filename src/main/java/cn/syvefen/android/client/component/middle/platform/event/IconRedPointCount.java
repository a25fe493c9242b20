/*
 * Carries one count; the constructor always replaces the 0 initializer.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class IconRedPointCount {

    public int count = 0;

    public IconRedPointCount(int count) {
        this.count = count;
    }

}
