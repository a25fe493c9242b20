package cn.syvefen.lib.basic.app;

import android.app.Activity;

import cn.syvefen.android.client.component.middle.platform.CornerStone;

/**
 * The application of the tests whose code reads MartianApp.getInstance() (Dp2pxUtils, SPUtils, the
 * platform's CornerStone), while the manifest names no application class; it runs no start-up work.
 */
public class TestMartianApp extends MartianApp {
    @Override protected void init() { CornerStone.init(this); }
    @Override public Activity getTopActivity() { return null; }
    @Override public boolean isActivityTop(Class<?> cls) { return false; }
    @Override public boolean isActivityTop(String cls) { return false; }
}
