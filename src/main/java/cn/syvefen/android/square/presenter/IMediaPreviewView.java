/*
 * View contract for media previews that shows loading state and plays a like or unlike animation.
 */
package cn.syvefen.android.square.presenter;

import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;

/**
 * @Description 图片/视频预览View层
 */
public interface IMediaPreviewView extends IView, ILoadingView {

    void showLikeAnimation(boolean like);

}
