/*
 * Carries the Application and an optional default NavigateCallback into RingRouter.init. It is
 * created only through Builder, which takes the context in its constructor and the callback
 * through a chained setter.
 */
package cn.quarolor.android.component;

import android.app.Application;

public class RingRouterConfig {

    /**
     * Package-private so RingRouter.init can read it directly as the fallback context.
     */
    Application context;
    RingRouter.NavigateCallback navigateCallback;

    private RingRouterConfig(Builder builder) {
        this.context = builder.mContext;
        this.navigateCallback = builder.mNavigateCallback;
    }

    public static class Builder {

        private Application mContext;
        private RingRouter.NavigateCallback mNavigateCallback;

        public Builder(Application context) {
            mContext = context;
        }

        public RingRouterConfig build() {
            return new RingRouterConfig(this);
        }

        public Builder setNavigateCallback(RingRouter.NavigateCallback navigateCallback) {
            mNavigateCallback = navigateCallback;
            return this;
        }
    }

}
