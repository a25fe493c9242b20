/*
 * SettingItem for a row with an on or off state, an optional subtitle with its MovementMethod, and
 * a SwitchButton status listener, all filled in by its Builder.
 */
package cn.syvefen.android.component.setting.bean;

import android.text.method.MovementMethod;

import cn.syvefen.android.view.SwitchButton;

public class SwitchSettingItem extends SettingItem {
    public boolean isOn;
    public CharSequence subTitle;
    public MovementMethod mSubTitleMovementMethod;
    /**
     * Null unless a listener was set on the builder.
     */
    public SwitchButton.OnStatusCutoverListener onStatusCutoverListener;

    public static class Builder extends SettingItem.Builder {

        /**
         * Defaults to false, so a built item is off unless setIsOn(true) was called.
         */
        private boolean mIsOn;
        private CharSequence mSubTitle;
        public MovementMethod mSubTitleMovementMethod;
        private SwitchButton.OnStatusCutoverListener mOnStatusCutoverListener;

        public Builder(String title) {
            super(title);
        }

        public Builder setIsOn(boolean isOn) {
            mIsOn = isOn;
            return this;
        }

        public Builder setSubTitle(CharSequence subTitle) {
            mSubTitle = subTitle;
            return this;
        }

        public Builder setSubTitleMovementMethod(MovementMethod subTitleMovementMethod) {
            this.mSubTitleMovementMethod = subTitleMovementMethod;
            return this;
        }

        public Builder setOnStatusCutoverListener(SwitchButton.OnStatusCutoverListener listener) {
            this.mOnStatusCutoverListener = listener;
            return this;
        }

        @Override
        protected SettingItem instantiate() {
            // Copies the four switch-specific builder values into a new item; the base build()
            // then adds title, hint, click listener and dot callback.
            SwitchSettingItem item = new SwitchSettingItem();
            item.isOn = mIsOn;
            item.subTitle = mSubTitle;
            item.mSubTitleMovementMethod = mSubTitleMovementMethod;
            item.onStatusCutoverListener = mOnStatusCutoverListener;
            return item;
        }
    }
}
