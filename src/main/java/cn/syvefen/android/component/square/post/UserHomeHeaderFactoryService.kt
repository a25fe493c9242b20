/*
 * Marker interface that exposes the header factory as a routable component service.
 */
package cn.syvefen.android.component.square.post

import cn.quarolor.android.component.IComponentService

interface UserHomeHeaderFactoryService : IComponentService
