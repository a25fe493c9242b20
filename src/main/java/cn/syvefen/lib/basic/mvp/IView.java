package cn.syvefen.lib.basic.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Marker of a presenter's view side. */
public interface IView {

    /**
     * Presenters close their screen with iView.finish(): activities and MartianFragment have their
     * own finish(); any other fragment closes its hosting activity, as MartianFragment does.
     */
    default void finish() {
        if (this instanceof Fragment) {
            Activity activity = ((Fragment) this).getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
