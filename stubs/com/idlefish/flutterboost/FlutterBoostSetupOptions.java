// Stand-in for com.idlefish.flutterboost.FlutterBoostSetupOptions of FlutterBoost (no registry serves
// it): the setup options the app builds (engine shell arguments, who handles back/foreground events).
package com.idlefish.flutterboost;

/**
 * In this stub, FlutterBoost.setup ignores its options argument, so these shell arguments never
 * reach an engine, unlike FlutterBoost, which passes them on.
 */
public class FlutterBoostSetupOptions {
    private final String[] shellArgs;
    private final boolean shouldOverrideBackForegroundEvent;

    private FlutterBoostSetupOptions(Builder builder) {
        shellArgs = builder.shellArgs;
        shouldOverrideBackForegroundEvent = builder.shouldOverrideBackForegroundEvent;
    }

    public String[] shellArgs() {
        return shellArgs;
    }

    public boolean shouldOverrideBackForegroundEvent() {
        return shouldOverrideBackForegroundEvent;
    }

    public static class Builder {
        private String[] shellArgs;
        private boolean shouldOverrideBackForegroundEvent;

        public Builder shellArgs(String[] args) {
            shellArgs = args;
            return this;
        }

        public Builder shouldOverrideBackForegroundEvent(boolean override) {
            shouldOverrideBackForegroundEvent = override;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
