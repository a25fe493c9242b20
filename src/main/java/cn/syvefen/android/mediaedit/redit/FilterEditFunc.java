/*
 * Drives the filter mode of the media editor: it fills a filter panel with entries fetched through
 * the host's support listener and applies a chosen entry to a video player or an image engine.
 * setFilter sends an entry down one of four routes: a comic face goes back to the host, a resource
 * archive or a lookup image is downloaded through the presenter and applied when the download
 * finishes, and an entry with neither is applied with an empty path. The bundle's "type" value
 * selects video or image handling, and initEditFunc must run first so the presenter has the unit's
 * download directories. Image results pass through the switch methods, which record the entry on
 * the unit. Only when that call returns true do they show an animated name tip and update the
 * engine.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.R;
import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextBuilder;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Alpha;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Parallel;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Slide;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.callback.OnInitFilterListener;
import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.StringUtils;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.widget.toast.MateToast;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import java.util.Iterator;
import java.util.List;

public class FilterEditFunc extends AbsEditFuc<FilterEditFuncPresenter, BeautifyEditFilterView> {

    /**
     * Filter panel passed to initEditFunc; it is null until then, which is why intoMode and its
     * delayed task both check it.
     */
    private BeautifyEditFilterView beautifyFilterView;
    /**
     * Media kind from the "type" bundle argument. Where the code uses "video".equals(type), any
     * other value, including null, takes the image path.
     */
    private String type;
    /**
     * Parent view from initEditFunc; showStyleTip looks up the text surface in this view's own
     * parent.
     */
    private View rootView;

    public FilterEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }

    @Override
    public FuncName funName() {
        return FuncName.FilterMode;
    }

    @Override
    protected void initArgsFunc(Bundle bundle) {
        // The filter list callback calls type.equals, so this must hold a value before the panel
        // asks for filters.
        this.type = bundle.getString("type");
    }

    @Override
    protected void intoMode() {
        if (beautifyFilterView != null) {
            // Toggles the panel 250 ms after the mode is entered. The field is checked again
            // inside the task because the task runs later, from the view's message queue.
            beautifyFilterView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (beautifyFilterView != null) {
                        beautifyFilterView.switchVisible();
                    }
                }
            }, 250);
        }
    }

    @Override
    protected void quitMode(boolean b) {

    }

    @Override
    protected void destroyEditFunc() {

    }

    @Override
    FilterEditFuncPresenter getPresenter() {
        return new FilterEditFuncPresenter();
    }

    @Override
    protected void initEditFunc(ViewGroup parentView, BeautifyEditFilterView childView) {
        // The presenter caches the unit's LUT and resource directories here, so this must come
        // before any download that setFilter starts.
        presenter.attatch(attachUnit);
        rootView = parentView;
        beautifyFilterView = childView;
        final IFilterEditFuncSupportListener supportListener = (IFilterEditFuncSupportListener) this.supportListener;
        // Filters are fetched only when the panel asks through this listener. The three callbacks
        // fill the panel, a static type-name array and a static type index.
        beautifyFilterView.setOnInitFilterListener(new OnInitFilterListener() {
            @Override
            public void initFilter() {
                ((IFilterEditFuncSupportListener) supportListener).getFilter(new OnGetFilterCallBack() {
                    @Override
                    public void onGetFilters(String mJsonFilters) {
                        List<FilterParams> list = GsonUtils.jsonToArrayEntity(mJsonFilters, FilterParams.class);
                        //过滤掉不符合条件的滤镜
                        Iterator<FilterParams> iterator = list.iterator();
                        // Removes entries whose applyFormatList lacks the current media code, 2
                        // for video and 1 for images; an entry with a null list is kept for both.
                        // For example, a list of [1] survives for an image but is removed for
                        // video.
                        while (iterator.hasNext()) {
                            FilterParams params = iterator.next();
                            if (type.equals("video")) {
                                //视频
                                if (params.applyFormatList != null
                                        && !params.applyFormatList.contains(2)) {
                                    iterator.remove();
                                }
                            } else {
                                //图片
                                if (params.applyFormatList != null
                                        && !params.applyFormatList.contains(1)) {
                                    iterator.remove();
                                }
                            }
                        }

                        beautifyFilterView.setFilterParams(list);
                    }

                    @Override
                    public void onGetFilterTypes(String[] types) {
                        // Stored in a static field, so every reader of CameraDataProvider sees it,
                        // not just this instance.
                        CameraDataProvider.cameraFilterType = types;

                    }

                    @Override
                    public void onGetFiltersTypeIndex(String json) {
                        List<CameraFilterTypeIndex> list = GsonUtils.jsonToArrayEntity(json, CameraFilterTypeIndex.class);
                        // The parsed list is copied into an array of the same size and published
                        // statically, like the type names.
                        CameraDataProvider.filterTypesIndex = list.toArray(new CameraFilterTypeIndex[list.size()]);
                    }
                });

            }
        });
    }

    public void onDownClick() {
        // Toggles the panel only when it reports being at its top; otherwise the click does
        // nothing.
        if (beautifyFilterView.arriveTop()) {
            beautifyFilterView.switchVisible();
        }
    }

    public void onHandleFilterClick(final FilterParams filterParams) {
        // The host is notified right after setFilter returns, which is before any download started
        // there has finished.
        setFilter(filterParams);
        ((IFilterEditFuncSupportListener) supportListener).onFilterSelected(filterParams);
    }

    /**
     * Callbacks the host supplies for this mode: comic-face selections go to the host, filter data
     * comes from the host through OnGetFilterCallBack, and each handled click is reported to the
     * host.
     */
    public interface IFilterEditFuncSupportListener<T>
            extends IEditFuncSupportListener<T> {
        void onComicFaceClick(ComicFace comicFace);

        void getFilter(OnGetFilterCallBack onGetFilterCallBack);

        void onFilterSelected(FilterParams filterParams);
    }

    /**
     * 应用filter
     *
     * @param params
     */
    public void setFilter(final FilterParams params) {
        if (params == null) {
            return;
        }
        final IFilterEditFuncSupportListener supportListener = (IFilterEditFuncSupportListener) this.supportListener;
        final ComicFace comicFace = params.comicFace;
        // A comic face outranks both URLs: the host handles it, and no download or filter change
        // happens here.
        if (comicFace != null) {
            supportListener.onComicFaceClick(comicFace);
            return;
        }
        // A resource archive URL takes precedence over a LUT URL. The presenter unpacks the
        // archive and passes the unpacked folder path to callSuc.
        if (!StringUtils.isEmpty(params.filterResourceUrl)) {
            presenter.downLoadFilterSLre(params.filterResourceUrl, new CallBackObject() {
                @Override
                public <T> void callSuc(T t) {
                    // For video the unpacked path goes straight to the player and the entry is
                    // recorded. For images switchSLREFilter records the entry and decides whether
                    // the engine is updated.
                    if ("video".equals(type)) {
                        if (attachUnit == null || attachUnit.getPlayerOperate() == null)
                            return;
                        attachUnit.getPlayerOperate().applyFilter((String) t);
                        attachUnit.updateCurFilterParam(params);
                    } else {
                        switchSLREFilter(params, (String) t);
                    }

                }

                @Override
                public <T> void callFailure(T t) {
                    if (t instanceof String)
                        MateToast.showToast((String) t);
                }
            });
            return;
        }
        // With no LUT URL the entry is applied with an empty path: video clears both the filter
        // and the lookup filter, and images go through switchFilter with "".
        if (params.filterLutUrl == null) {
            if ("video".equals(type)) {
                //视频,应用了filter
                if (attachUnit != null) {
                    if (attachUnit.getPlayerOperate() != null) {
                        attachUnit.getPlayerOperate().applyFilter("");
                        attachUnit.getPlayerOperate().applyLookupFilter("");
                    }
                    // Recorded whenever the unit exists, even if it has no player.
                    attachUnit.updateCurFilterParam(params);
                }
            } else {
                switchFilter(params, "");
            }
        } else {
            presenter.downLoadFilterLut(params.filterLutUrl, new CallBackObject() {
                @Override
                public <T> void callSuc(T t) {
                    if ("video".equals(type)) {
                        //视频,应用了filter
                        if (attachUnit != null && attachUnit.getPlayerOperate() != null) {
                            // Only the lookup filter is set on this path; applyFilter is not
                            // called.
                            attachUnit.getPlayerOperate().applyLookupFilter((String) t);
                        }
                    } else {
                        // switchFilter records the entry itself, so on the image path the update
                        // below is a second call with the same entry.
                        switchFilter(params, (String) t);
                    }
                    // Unlike the no-LUT branch, the current param is updated after a LUT download
                    // in both modes; on failure nothing changes and a message is shown.
                    if (attachUnit != null) {
                        attachUnit.updateCurFilterParam(params);
                    }
                }

                @Override
                public <T> void callFailure(T t) {
                    if (t instanceof String)
                        MateToast.showToast((String) t);
                }
            });
        }
    }

    public void showStyleTip(String nameCN, String nameENUI) {
        // Both names are required; if either is empty, no tip is shown.
        if (TextUtils.isEmpty(nameCN) || TextUtils.isEmpty(nameENUI)) {
            return;
        }
        // The surface is found through rootView's parent, so initEditFunc must have set rootView
        // first.
        TextSurface textSurface = ((ViewGroup)rootView.getParent()).findViewById(R.id.textSurface);
        // Offsets start at minus half the height, so positions are measured from the surface
        // centre, and dy lands 156 dp below the top edge. For example, a height of 1000 px at 2 px
        // per dp gives -500 + 312 = -188, and the title's y becomes -188 + 52 = -136.
        int dy = (int) (-textSurface.getHeight() / 2 + ScreenUtils.dpToPx(156));
        // Both lines start 20 dp in from the left edge; the title sits 26 dp below dy and the
        // subtitle 52 dp below. (-width) >> 1 rounds down, so an odd width of 1081 gives -541.
        Text mTitle = TextBuilder.create(nameCN)
                .setSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition((-textSurface.getWidth() >> 1) + ScreenUtils.dpToPx(20), dy + ScreenUtils.dpToPx(26))
                .build();

        Text mSubTitle = TextBuilder.create(nameENUI)
                .setSize(21)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition((-textSurface.getWidth() >> 1) + ScreenUtils.dpToPx(20), dy + ScreenUtils.dpToPx(52))
                .build();

        // The surface is reset before each play, so every selection runs its tip from the start.
        textSurface.reset();

        // Both lines slide in together, the subtitle with duration 800 against the title's 500,
        // while each also fades out with duration 1500 in the same parallel group.
        textSurface.play(
                new Parallel(
                        Slide.showFrom(16, mTitle, 500),
                        Slide.showFrom(16, mSubTitle, 800),
                        Alpha.hide(mTitle, 1500),
                        Alpha.hide(mSubTitle, 1500)
                )
        );
    }

    /**
     * @param params 切换滤镜
     */
    public void switchFilter(FilterParams params, String path) {
        //预览展示
        if (attachUnit.updateCurFilterParam(params)) {
            // The tip is shown whenever updateCurFilterParam returns true, for video as well as
            // images; only images update the engine.
            showStyleTip(params.nameCN, params.nameENUI);
            if (!"video".equals(type)) {
                //图片应用滤镜
                if (slImageEngine != null) {
                    // Applied at full strength, 1.0f.
                    slImageEngine.setSLFilter(path, 1.0f);
                }
            }
        }
    }

    public void switchSLREFilter(FilterParams params, String path) {
        //预览展示
        if(attachUnit.updateCurFilterParam(params)) {
            showStyleTip(params.nameCN, params.nameENUI);
            // Here and in the bitmap overload, an entry with a non-null item is still recorded and
            // still gets a tip, but the engine is left untouched.
            if (params.item == null) {
                if (!"video".equals(type)) {
                    //图片应用滤镜
                    if (slImageEngine != null) {
                        slImageEngine.setSLREFilter(path);
                    }
                }
            }
        }
    }

    public void switchFilter(FilterParams params, final Bitmap bitmap) {
        // Stored on the entry before it is recorded, so the unit's current entry carries the
        // bitmap even when the engine is not updated.
        params.bitmap = bitmap;
        //预览展示
        if (attachUnit.updateCurFilterParam(params)) {
            showStyleTip(params.nameCN, params.nameENUI);
            if (params.item == null) {
                if (!"video".equals(type)) {
                    //图片应用滤镜
                    if (slImageEngine != null) {
                        slImageEngine.setSLFilter(bitmap, 1.0f);
                    }
                }
            }
        }
    }
}
