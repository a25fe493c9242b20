/*
 * Component service that turns a PostLoaderContext into an IPostContainer through injectPost.
 */
package cn.syvefen.android.user.service

import cn.quarolor.android.component.IComponentService

/**帖子列表注入器
 */

interface IUserMetaService : IComponentService {
    fun injectPost(context: PostLoaderContext): IPostContainer
}
