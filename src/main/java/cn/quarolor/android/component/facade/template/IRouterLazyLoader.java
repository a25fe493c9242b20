/*
 * Supplies generated route-table providers for a group name, plus a sparse int-keyed alias map.
 */
package cn.quarolor.android.component.facade.template;

import android.util.SparseArray;

import java.util.List;

/**
 * RingKhala IRouterLazyLoader.
 *
 * 按组加载路由表
 */
public interface IRouterLazyLoader {

    List<IRouterNodeProvider> lazyLoadFactoryByGroup(String groupName);

    SparseArray<String> loadServiceAliasMap();
}
