/*
 * Joins the IView and ILoadingView contracts and adds no members of its own.
 */
package cn.syvefen.android.square.imgpreview.iview;

import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;

public interface ICommonImgPreView extends IView, ILoadingView {

}
