/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library. A BaseDialog that sits at the
 * bottom of the screen.
 */
package com.sinping.iosdialog.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class BottomBaseDialog extends BaseDialog {

    public BottomBaseDialog(Context context) {
        super(context);
    }

    /** The view is the one the dialog was opened from; the dialog still sits at the bottom. */
    public BottomBaseDialog(Context context, View animateView) {
        super(context);
    }

    @Override
    protected int windowGravity() {
        return Gravity.BOTTOM;
    }
}
