/*
 * Contract that supplies the online status and the fallback address used while offline.
 */
package cn.syvefen.imlib.config;

import cn.syvefen.android.SDnsAddress;

public interface EnvironmentHanlder {

    public boolean isOnline();

    public SDnsAddress getDefaultAddress();

}
