/*
 * Single callback through which a component is handed a Screenshotable instance.
 */
package cn.syvefen.lib_input.callback;

import cn.syvefen.lib_input.bean.Screenshotable;

public interface ScreenshotBinder {
    void setScreenshotableImp(Screenshotable screenshotable);
}
