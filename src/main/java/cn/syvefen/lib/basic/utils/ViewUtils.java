package cn.syvefen.lib.basic.utils;

import android.view.View;
import android.view.ViewGroup;

/** Selection state of tab-like views. */
public class ViewUtils {

    /** Selects the view and unselects its siblings. */
    public static void setSingleSelected(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            setSelectedAll((ViewGroup) view.getParent(), false);
        }
        view.setSelected(true);
    }

    /** Sets the selected state of all the group's children. */
    public static void setSelectedAll(ViewGroup group, boolean selected) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(selected);
        }
    }
}
