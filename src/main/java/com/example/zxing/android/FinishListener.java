/*
 * Finishes the given activity when its dialog is cancelled or any of its buttons is clicked, so
 * either way out of the dialog ends the activity.
 */
package com.example.zxing.android;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the activity when its dialog is confirmed or cancelled. */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activityToFinish.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activityToFinish.finish();
    }
}
