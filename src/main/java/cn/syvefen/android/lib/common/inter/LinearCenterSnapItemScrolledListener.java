/*
 * Listener that receives the view snapped to the center and each visible item view's scroll delta.
 */
package cn.syvefen.android.lib.common.inter;

import android.view.View;

public interface LinearCenterSnapItemScrolledListener {
    void onCenterView(View snapView);

    void onVisibleItemViewScrolled(View view, int dx);

}
