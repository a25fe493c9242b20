/*
 * Gives onStartTrackingTouch and onStopTrackingTouch empty bodies, so subclasses need implement
 * only onProgressChanged.
 */
package cn.syvefen.lib.sensetime.utils;

import android.widget.SeekBar;

public abstract class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
