/*
 * Groups the MVP interfaces of the clock-in module. The view is refreshed with the clock-in config
 * list, while the model steps forward and back through stickers and filters, reports the current
 * sticker and filter as ints, and holds a follow flag. The presenter adds nothing beyond
 * IPresenter.
 */
package cn.syvefen.android.business.sensetime.modular.clockin;

import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.launch.IView;

import java.util.List;

public interface ClockInContract {
    interface Presenter extends IPresenter {

    }

    interface View extends IView, cn.syvefen.lib.basic.mvp.IView {


        void refreshClockInTypes(List<ClockInConfigDataItem> clockInConfig);
    }

    interface Model extends IModel{
        StickerParams getNextSticker();

        StickerParams getLastSticker();

        FilterParams getNextFilter();

        FilterParams getLastFilter();

        int getCurrentSticker();

        int getCurrentFilter();

        void setFollow(boolean isFollow);

        boolean isFollow();
    }

}
