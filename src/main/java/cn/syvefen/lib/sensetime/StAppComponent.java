/*
 * Lazily created singleton with a private constructor that exposes one shared preferences helper
 * built with the prefix "component_st_".
 */
package cn.syvefen.lib.sensetime;

import cn.syvefen.lib.basic.utils.BasicSPUtils;

public class StAppComponent {
    public final BasicSPUtils spUtils = new BasicSPUtils("component_st_");

    private static class SingletonHolder {
        private static StAppComponent instance = new StAppComponent();
    }

    public static StAppComponent getInstance() {
        return SingletonHolder.instance;
    }

    private StAppComponent() {

    }
}
