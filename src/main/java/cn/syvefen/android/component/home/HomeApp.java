/*
 * Holds the home component's Application in an enum singleton; init stores it first and then
 * registers a new EventJsModule with BridgeRegistry.
 */
package cn.syvefen.android.component.home;

import android.app.Application;

import cn.syvefen.android.component.home.h5.EventJsModule;

import app.jsbridge.BridgeRegistry;

public enum HomeApp {
    INSTANCE;

    private Application mApplication;

    private void registeJsBridge(){
        BridgeRegistry.scanMethods(new EventJsModule());
    }

    public Application getApplication() {
        // Returns null until init has run.
        return mApplication;
    }

    public void init(Application application) {
        this.mApplication = application;
        registeJsBridge();
    }

}
