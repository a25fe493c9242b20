/*
 * Single-method callback that receives the View being reported as prepared.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import android.view.View;

public interface ViewPrepareListener {
    void onPrepared(View view);
}
