/*
 * View contract for the more-settings screen: loading view plus setters for version, cache size
 * and notification switches.
 */
package cn.syvefen.android.component.setting.more;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    void setVersion(String version);

    void setCacheValue(String cacheSize);

    void switchNotifyState(String type, boolean isTurnOn);
}
