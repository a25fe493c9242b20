/*
 * Contract for a post area: initData loads it, setUser takes user data that may be null, and
 * release frees its resources.
 */
package cn.syvefen.android.user.service

import com.quarolor.component.componentlib.service.user.bean.User

/** 帖子区域
 *
 */
interface IPostContainer {

    fun initData()

    /**
     * 设置基本数据
     */
    fun setUser(user: User?)

    /**
     * 释放资源
     */
    fun release()

}
