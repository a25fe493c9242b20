/*
 * Purchase-dialog callback: subclasses must handle clicks, while onClose is an optional no-op
 * hook.
 */
package cn.syvefen.android.component.planet.videomatch;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public abstract class PurchaseActionListener {
    public abstract void onClick(DialogFragment fragment, View view, long commodityId, int position);

    public void onClose() {

    }
}
