/*
 * Installs a LinearLayoutManager with a chosen orientation on a RecyclerView, with vertical and
 * horizontal shortcuts.
 */
package cn.syvefen.lib.basic.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewTools {
    public static void setLinearLayoutManager(Context context, RecyclerView view, int orientation) {
        // A null context or view is ignored, and no layout manager is set.
        if (context == null || view == null)
            return;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(orientation);
        view.setLayoutManager(manager);
    }

    public static void setLinearLayoutManagerVertical(Context context, RecyclerView view) {
        setLinearLayoutManager(context, view, RecyclerView.VERTICAL);
    }

    public static void setLinearLayoutManagerHorizontal(Context context, RecyclerView view) {
        setLinearLayoutManager(context, view, RecyclerView.HORIZONTAL);
    }
}
