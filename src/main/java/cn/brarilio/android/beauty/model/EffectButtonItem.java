package cn.brarilio.android.beauty.model;

/**
 * One item of the beauty board: its icon and title, whether it is selected, highlighted (its
 * effect is on) and whether it shows the small "changed" point.
 */
public class EffectButtonItem {
    private final int iconId;
    private final int titleId;
    private boolean selected;
    private boolean highLight;
    private boolean pointOn;

    public EffectButtonItem(int iconId, int titleId) {
        this.iconId = iconId;
        this.titleId = titleId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getTitleId() {
        return titleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean shouldHighLight() {
        return highLight;
    }

    public void setShouldHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    public boolean shouldPointOn() {
        return pointOn;
    }

    public void setShouldPointOn(boolean pointOn) {
        this.pointOn = pointOn;
    }
}
