/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library.
 */
package com.sinping.iosdialog.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Told which item of an action sheet was clicked. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
