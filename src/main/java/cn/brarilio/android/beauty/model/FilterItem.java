package cn.brarilio.android.beauty.model;

/** A filter of the beauty board: an item with the filter's resource (under the filter bundle). */
public class FilterItem extends EffectButtonItem {
    private final String resource;

    public FilterItem(int iconId, int titleId, String resource) {
        super(iconId, titleId);
        this.resource = resource;
    }

    public String getResource() {
        return resource;
    }
}
