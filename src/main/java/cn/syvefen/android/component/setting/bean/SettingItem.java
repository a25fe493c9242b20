/*
 * Base for setting rows: shared public fields plus an abstract Builder whose build() asks the
 * subclass for a blank instance, then copies the common title, hint, click listener and dot
 * callback into it.
 */
package cn.syvefen.android.component.setting.bean;

import android.view.View;

public abstract class SettingItem {

    public View.OnClickListener clickListener;
    public String title;
    public String hint;
    public DotCallback dotCallback;

    public static abstract class Builder {

        private String mTitle;
        private String mHint;
        private View.OnClickListener mOnClickListener;
        private DotCallback mDotCallback;

        public Builder(String title) {
            mTitle = title;
        }

        public Builder setClickListener(View.OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public Builder setDotCallback(DotCallback callback) {
            mDotCallback = callback;
            return this;
        }

        public Builder setHint(String hint) {
            mHint = hint;
            return this;
        }

        public SettingItem build() {
            // Common fields are assigned after instantiate() returns, so any value instantiate()
            // puts in them is overwritten.
            SettingItem item = instantiate();
            item.clickListener = mOnClickListener;
            item.title = mTitle;
            item.hint = mHint;
            item.dotCallback = mDotCallback;
            return item;
        }

        protected abstract SettingItem instantiate();
    }

    /**
     * The item only stores this callback; showDot is evaluated by whoever reads it.
     */
    public interface DotCallback {

        boolean showDot();
    }
}
