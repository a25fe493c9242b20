package cn.syvefen.android.square.compoentservice;

import android.content.Context;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;

/**
 * Lets square code bind a post to a view holder without depending on the module that draws it.
 */
public interface IPostViewHelperService extends IComponentService {


    /**
     * 绑定动态数据到视图元素
     *
     * @param context
     * @param post    动态
     * @param holder  视图元素
     * @param pageId  pageId
     * @param source 来源页面
     */
    void bindPost(Context context, Post post, PostElementImpl holder, int pageId, String source);
}
