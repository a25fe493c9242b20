/*
 * Router service through which callers reach the user-home header implementation.
 */
package cn.syvefen.android.component.square.post

import cn.quarolor.android.component.IComponentService

interface UserHomeService: IComponentService {

    fun userHomeHeader(): UserHomeHeaderService
}
