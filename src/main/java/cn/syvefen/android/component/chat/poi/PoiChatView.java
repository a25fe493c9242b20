/*
 * Callbacks the presenter uses to drive the POI screen: map size, which adapter the list shows,
 * loading animation, Send and drag state, keyboard, the no-result label and the retry dialog.
 * PoiChatActivity implements them.
 */
package cn.syvefen.android.component.chat.poi;

import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;

public interface PoiChatView extends ILoadingView, IView {
    void hideSoftinput();

    void changeMapLayout(int hmap);

    void changeMapHeight(int heightmap);

    void scroolToPos(int second);

    void setAdapterAndListener(PoiChatAdapter adapter);

    void changeToSearchData(PoiChatSearchAdapter searchAdapter);

    void changeToPoiData(PoiChatAdapter adapter);

    void setCanDragLayoutState(boolean b);

    void setSendBtnState(boolean b);

    void resumeLoadingView();

    void pauseLoadingView();

    void startLoadingView();

    void searchAdapterClickViewChange();

    void showFailDialog();

    void setShowState(boolean b);
}
