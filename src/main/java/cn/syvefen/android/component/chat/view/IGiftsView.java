/*
 * Marker view type for gifts that adds nothing beyond IView.
 */
package cn.syvefen.android.component.chat.view;

import cn.syvefen.lib.basic.mvp.IView;

public interface IGiftsView extends IView {

}
