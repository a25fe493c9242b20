/*
 * Holds one process-wide BasicSPUtils built with the prefix host_app_; component() returns it,
 * created lazily and only once when the holder class first loads.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.lib.basic.utils.BasicSPUtils;

public final class HostAppComponent {

    public final BasicSPUtils spUtils = new BasicSPUtils("host_app_");

    private static class SingletonHolder {
        private static HostAppComponent instance = new HostAppComponent();
    }

    public static HostAppComponent component() {
        return SingletonHolder.instance;

    }

    private HostAppComponent() {

    }

}
