/*
 * Runs the filter editing mode of an image editor. initEditFunc asks the support listener for
 * filter data and keeps only filters whose applyFormatList is absent or contains 1. intoMode then
 * lazily adds a bottom-aligned FilterScrollSwitchTabView bound to that list and to the confirmed
 * filter. Tapping an item previews it through onHandleFilterClick, which routes to a comic-face
 * handler, a downloaded SLRE resource, a downloaded LUT or a direct switch, and finally sets the
 * filter on the image engine. Two fields separate the previewed filter from the confirmed one, so
 * close can restore the confirmed look and confirm can commit the preview.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.StringUtils;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.SimpleFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FilterScrollSwitchTabView;
import cn.syvefen.lib.widget.toast.MateToast;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import java.util.Iterator;
import java.util.List;

public class NewFilterEditFunc extends BaseEditFuc<FilterEditFuncPresenter, BeautifyEditFilterView> {
    private FilterScrollSwitchTabView scrollSwitchTabView;
    /**
     * Filters from the last onGetFilters call. It is null until then, and intoMode binds whatever
     * it holds at that moment.
     */
    private List<FilterParams> list;
    private FilterParams selectFilterParams;//只是选中的
    private FilterParams applyFilterParams;//才是真的应用了滤镜
    private FrameLayout.LayoutParams layoutParams;
    private NewOperateView operateView;

    private OnFuncItemClickListener mOnFuncItemClickListener;

    private OnFuncNameActionListener mOnFuncNameActionListener = new SimpleFuncNameActionListener() {
        @Override
        public void onActionClose(int position) {
            // If nothing was confirmed but a filter was previewed, the original-image filter is
            // restored. If the previewed filter differs from the confirmed one, matched by nameCN,
            // or the no-filter item was previewed, the confirmed filter is applied again. When the
            // two match, nothing is reapplied.
            if (applyFilterParams == null && selectFilterParams != null) {//说明未应用，但是选中了一个，那么对应当前的选中状态设置原图滤镜
                onHandleFilterClick(CameraDataProvider.originCloseFilter);
            } else if (applyFilterParams != null) {
                if (selectFilterParams == null || !applyFilterParams.nameCN.equals(selectFilterParams.nameCN)) {//说明应用了一个，但是选中一个别的，那么设置回去上一个
                    onHandleFilterClick(applyFilterParams);
                }
            }
            attachUnit.quitMode(true);
        }

        @Override
        public void onActionConfirm(int position) {
            // Confirming makes the preview permanent. If the no-filter item was previewed,
            // selectFilterParams is null and the applied filter is cleared as well.
            applyFilterParams = selectFilterParams;
            attachUnit.quitMode(true);
        }
    };

    /**
     * Posted from intoMode so it runs after the tab view has been measured. It raises the operate
     * view by the panel height minus 106 dp and reapplies the confirmed filter, so the image
     * matches the highlighted item.
     */
    private Runnable upAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (scrollSwitchTabView != null) {
                operateView.upAnimation(scrollSwitchTabView.getMeasuredHeight()
                        - MateScreenUtil.INSTANCE.dp2px(106.0F));
                if (applyFilterParams != null) {//肯定有之前的滤镜，上次退出的时候还有，那么当前直接设置
                    onHandleFilterClick(applyFilterParams);
                }
            }

        }
    };

    @Override
    public void initArgsFunc(Bundle bundle) {

    }

    @Override
    public FuncName funName() {
        return FuncName.FilterMode;
    }

    public NewFilterEditFunc(NewOperateUtils attachUnit) {
        super(attachUnit);
        // Any item that is not a FilterParams counts as the no-filter choice. The plain original
        // filter is previewed and the selection is cleared, which is the state close and confirm
        // later test for.
        mOnFuncItemClickListener = (funcParam, pos) -> {
            if (funcParam instanceof FilterParams) {
                FilterParams filterParams = (FilterParams) funcParam;
                onHandleFilterClick(filterParams);
                selectFilterParams = filterParams;
            } else {
                onHandleFilterClick(CameraDataProvider.originFilter);
                selectFilterParams = null;
            }
        };
    }

    @Override
    public void initEditFunc(ViewGroup mRootView, BeautifyEditFilterView editFilterView) {
        // The operate view comes from attachUnit rather than from the editFilterView argument,
        // which is only hidden.
        operateView = attachUnit.getOperateView();
        presenter.attatch(attachUnit);
        if (editFilterView != null) {
            editFilterView.setVisibility(View.GONE);
        }
        ((IFilterEditFuncSupportListener) supportListener).getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilterTypes(String[] mCameraFilterType) {
                // The type names and the type index go into static fields of CameraDataProvider,
                // so every user of that class sees them.
                CameraDataProvider.cameraFilterType = mCameraFilterType;
            }

            @Override
            public void onGetFilters(String filterResult) {
                list = GsonUtils.jsonToArrayEntity(filterResult, FilterParams.class);
                // Removes entries in place through the iterator. For example, filters whose
                // applyFormatList is [1, 2] or null stay, while [2] is dropped.
                for (Iterator<FilterParams> iterator = list.iterator(); iterator.hasNext(); ) {
                    FilterParams filterParams = iterator.next();
                    List<Integer> applyFormatList = filterParams.applyFormatList;
                    if (applyFormatList != null) {
                        if (!applyFormatList.contains(1)) {
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public void onGetFiltersTypeIndex(String filterResult) {
                List<CameraFilterTypeIndex> filterTypesIndexList = GsonUtils.jsonToArrayEntity(filterResult, CameraFilterTypeIndex.class);
                // Converts the parsed list into the array form that the provider field holds.
                CameraDataProvider.filterTypesIndex = filterTypesIndexList.toArray(new CameraFilterTypeIndex[filterTypesIndexList.size()]);
            }
        });
    }

    @Override
    public void intoMode() {
        if (mRootView != null) {
            // The tab view is created and added to mRootView only on the first entry. Later
            // entries just make it visible again, because quitMode never removes it.
            if (scrollSwitchTabView == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                scrollSwitchTabView = new FilterScrollSwitchTabView(mRootView.getContext());
                scrollSwitchTabView.setBackgroundColor(Color.parseColor("#000000"));
                mRootView.addView(scrollSwitchTabView, layoutParams);
                scrollSwitchTabView.setMOnFuncNameActionListener(mOnFuncNameActionListener);
                scrollSwitchTabView.setMOnFuncItemClickListener(mOnFuncItemClickListener);
            } else {
                scrollSwitchTabView.setVisibility(View.VISIBLE);
            }
            // Each entry starts with the preview equal to the confirmed filter, so a preview
            // abandoned by an earlier close does not carry over. The tab view highlights it by
            // nameCN, or highlights nothing when no filter is confirmed.
            selectFilterParams = applyFilterParams;
            scrollSwitchTabView.bindData(applyFilterParams == null ? null : applyFilterParams.nameCN, list);
            enterAnimation(scrollSwitchTabView);
            scrollSwitchTabView.post(upAnimationRunnable);
        }
    }

    /**
     * setFilter may finish later, after a download, while onFilterSelected is called at once, so
     * listeners hear about the choice before the engine shows it. A null params skips setFilter
     * but is still passed on.
     */
    public void onHandleFilterClick(FilterParams filterParams) {
        setFilter(filterParams);
        ((IFilterEditFuncSupportListener) supportListener).onFilterSelected(filterParams);
    }

    @Override
    public void quitMode(boolean exitImmediately) {
        // Hides and resets the tab without touching the applied filter; restoring the look is left
        // to onActionClose.
        exitAnimation(scrollSwitchTabView);
        operateView.downAnimation(0);
        if (scrollSwitchTabView != null) {
            scrollSwitchTabView.reset();
        }
    }

    @Override
    public void destroyEditFunc() {
    }


    public void onDownClick() {
    }

    public void setFilter(FilterParams params) {
        // Sources are tried in order: comic face, then SLRE resource URL, then LUT URL. The first
        // one present wins and the rest are ignored.
        if (params == null) {
            return;
        }
        IFilterEditFuncSupportListener filterEditFuncSupportListener = (IFilterEditFuncSupportListener) supportListener;
        ComicFace comicFace = params.comicFace;
        if (comicFace != null) {
            filterEditFuncSupportListener.onComicFaceClick(comicFace);
            return;
        }
        if (!StringUtils.isEmpty(params.filterResourceUrl)) {
            presenter.downLoadFilterSLre(params.filterResourceUrl, new CallBackObject() {
                @Override
                public <T> void callSuc(T object) {
                    switchSLREFilter(params, (String) object);
                }

                @Override
                public <T> void callFailure(T object) {
                    // A failure shows a toast only when the callback payload is a String.
                    if (object instanceof String) {
                        MateToast.showToast((String) object);
                    }
                }
            });
            return;
        }

        String filterLutUrl = params.filterLutUrl;
        // With no LUT URL, an empty path goes straight to switchFilter and nothing is downloaded.
        if (filterLutUrl == null) {
            switchFilter(params, "");
            return;
        }


        presenter.downLoadFilterLut(filterLutUrl, new CallBackObject() {
            @Override
            public <T> void callSuc(T object) {
                // After a LUT download, the path goes to switchFilter, and attachUnit is updated
                // with params again when it is set.
                switchFilter(params, (String) object);
                if (attachUnit != null) {
                    attachUnit.updateCurFilterParam(params);
                }
            }

            @Override
            public <T> void callFailure(T object) {
                if (object instanceof String) {
                    MateToast.showToast((String) object);
                }
            }
        });
    }

    public void switchFilter(FilterParams params, String bitmap) {
        // The engine changes only when updateCurFilterParam returns true and an engine is present.
        // The strength is fixed at 1.0.
        if (attachUnit.updateCurFilterParam(params)) {
            if (slImageEngine != null) {
                slImageEngine.setSLFilter(bitmap, 1.0f);
            }
        }
    }

    public void switchFilter(FilterParams params, Bitmap bitmap) {
        // The bitmap is stored on params before the check, so it is kept even when the engine is
        // not updated.
        params.bitmap = bitmap;

        if (attachUnit.updateCurFilterParam(params)) {
            // 不是风格才会走这一步
            if (params.item == null) {
                if (slImageEngine != null) {
                    slImageEngine.setSLFilter(bitmap, 1.0f);
                }
            }
        }
    }

    public void switchSLREFilter(FilterParams params, String reFilterResourcePath) {
        if (attachUnit.updateCurFilterParam(params)) {
            // 不是风格才会走这一步
            if (params.item == null) {
                if (slImageEngine != null) {
                    slImageEngine.setSLREFilter(reFilterResourcePath);
                }
            }
        }
    }

    @Override
    protected boolean needRemoveView() {
        return false;
    }

    @Override
    protected FilterEditFuncPresenter getPresenter() {
        return new FilterEditFuncPresenter();
    }

    /**
     * Callbacks this mode needs from its host. supportListener is cast to this type in several
     * places, so a host that lacks it fails with ClassCastException.
     */
    public interface IFilterEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {

        void onComicFaceClick(ComicFace comicFace);

        void onFilterSelected(FilterParams filterId);

        void getFilter(OnGetFilterCallBack onGetFilterCallBack);


    }


}
