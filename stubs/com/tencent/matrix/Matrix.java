// Stand-in for com.tencent.matrix.Matrix (Tencent Matrix APM, not served by Maven Central): only the
// builder members the app calls. No monitoring runs on the JVM.
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.PluginListener;

public class Matrix {

    public static class Builder {
        private final Application application;
        private PluginListener pluginListener;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder pluginListener(PluginListener pluginListener) {
            this.pluginListener = pluginListener;
            return this;
        }
    }
}
