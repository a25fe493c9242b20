/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library.
 */
package com.sinping.iosdialog.dialog.listener;

/** Told when a dialog button is clicked. */
public interface OnBtnClickL {
    void onBtnClick();
}
