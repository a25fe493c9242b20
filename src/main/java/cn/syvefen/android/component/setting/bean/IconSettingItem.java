/*
 * SettingItem holding a drawable resource id, created only through its Builder because the
 * constructor is private.
 */
package cn.syvefen.android.component.setting.bean;

import androidx.annotation.DrawableRes;

public final class IconSettingItem extends SettingItem {
    public int iconId;

    private IconSettingItem() {
    }

    public static class Builder extends SettingItem.Builder {
        private int mIconId;

        public Builder(String title) {
            super(title);
        }

        @Override
        protected SettingItem instantiate() {
            // The icon id is copied here, and is 0 if setIconId was never called; the base build()
            // then fills title, hint, listener and dot callback.
            IconSettingItem item = new IconSettingItem();
            item.iconId = mIconId;
            return item;
        }

        public Builder setIconId(@DrawableRes int iconId) {
            mIconId = iconId;
            return this;
        }
    }
}
