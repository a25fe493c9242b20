/*
 * SettingItem with no extra fields; its private constructor means instances come only from
 * Builder, whose build() supplies title, hint, listener and dot callback.
 */
package cn.syvefen.android.component.setting.bean;

public final class NormalSettingItem extends SettingItem {
    private NormalSettingItem() {
    }

    public static class Builder extends SettingItem.Builder {

        public Builder(String title) {
            super(title);
        }

        @Override
        protected SettingItem instantiate() {
            return new NormalSettingItem();
        }
    }
}
