/*
 * Hosts an image or video edit screen on top of BaseEditFragment. init binds the tool buttons to
 * the base class's text, paint, mosaic and poster modes, and picks one of two icon sets from the
 * content aspect. The fragment feeds expressions, emoticon bags and filters to the base editor
 * from the StApp call object and CameraDataProvider; most other editor hooks are left empty.
 * toPostRes exports the result. It writes the edited bitmap to a PNG, adds it to the media store,
 * finishes the activity and posts a SenseTimeEvent. For video, it first burns the PNG over the
 * original clip with VideoEncoder and publishes the encoded video instead. The export reads shared
 * base-class state: type, the origin path, the chosen filter and the start/end trim percents.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.fragment.BaseEditFragment;
import cn.syvefen.android.mediaedit.redit.StickyEditFunc;
import cn.syvefen.android.svideoedit.Region;
import cn.syvefen.android.svideoedit.VideoEncoder;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.android.svideoedit.WaterMarkInfo;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;
import cn.syvefen.lib.sensetime.utils.FileUtils;
import cn.syvefen.lib.sensetime.view.GifLoadingDialog;

import app.rx.MainThreadScheduler;

import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScreenShotEditFragment extends BaseEditFragment {
    private TextView tvProcessText;
    private TextView tvProcessPoint;
    private TextView tvProcessMosaic;
    private TextView tvProcessPaster;
    private TextView tvProcessFilter;
    private TextView tvProcessTailor;
    private TextView confirm;
    private ImageView close;
    /**
     * Created lazily by showLoadingDialog on the top activity; dismissLoadingDialog dereferences
     * it directly, so it relies on showLoadingDialog having run first.
     */
    private GifLoadingDialog gifLoadingDialog;
    private LinearLayout llOpt;

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_screen_shot_edit;
    }

    @Override
    protected void init() {
        tvProcessText = rootView.findViewById(R.id.tvProcessText);
        tvProcessPoint = rootView.findViewById(R.id.tvProcessPoint);
        tvProcessMosaic = rootView.findViewById(R.id.tvProcessMosaic);
        tvProcessPaster = rootView.findViewById(R.id.tvProcessPaster);
        tvProcessFilter = rootView.findViewById(R.id.tvProcessFilter);
        tvProcessTailor = rootView.findViewById(R.id.tvProcessTailor);
        confirm = rootView.findViewById(R.id.confirm);
        close = rootView.findViewById(R.id.close);
        llOpt = rootView.findViewById(R.id.llOpt);
        // Selecting text mode also fades out the close button, so the text editor is not covered
        // by it.
        tvProcessText.setOnClickListener((t) -> {
            setViewSelect(tvProcessText, true);
            viewFadeOutAndInAnim(close, false);
            enterTextEditMode();
        });
        tvProcessPoint.setOnClickListener((t) -> {
            setViewSelect(tvProcessPoint, true);
            enterPaintMode();
        });
        tvProcessMosaic.setOnClickListener((t) -> {
            setViewSelect(tvProcessMosaic, true);
            enterMosaicMode();
        });
        // The sticker button toggles. The first tap hides confirm, marks the button and enters
        // poster mode. A tap while it is already selected only fades confirm back in; it neither
        // leaves the mode nor clears the selection.
        tvProcessPaster.setOnClickListener((t) -> {
            if (!tvProcessPaster.isSelected()) {
                viewFadeOutAndInAnim(confirm, false);
                setViewSelect(tvProcessPaster, true);
                enterPosterMode();
            } else {
                viewFadeOutAndInAnim(confirm, true);
            }
        });
        // An aspect above 1.4 (for example 2.0) selects the full-screen icon set and turns on the
        // shadow overlays; 1.4 itself or lower (for example 1.33) keeps the default set with the
        // overlays hidden.
        if (getAspect() > 1.4) {
            isFullScreen = true;
            showOptionIcon(true);
        } else {
            isFullScreen = false;
            showOptionIcon(false);
        }
        setBackgroundColor(R.color.white);

    }

    @Override
    protected List<Expression> getExpressions() {
        return StApp.getInstance().getCall().expressionList();
    }

    @Override
    protected void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack onGetExpressionCallBack) {
        StApp.getInstance().getCall().getExpressionById(id, onGetExpressionCallBack);
    }

    @Override
    protected String getExpressionUrl(String url, String photoUrl) {
        // Joins the HTTPS image domain to the relative url, then lets CDNSwitchUtils add
        // parameters derived from photoUrl.
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + url, photoUrl);
    }

    @Override
    protected List<EmoticonBag> getEmojBag() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    @Override
    protected StickyEditFunc.IOnStickerOpt provideStickerOpt() {
        return new StickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerSelected(int x, String y) {

            }

            @Override
            public void onStickerDrag(boolean drag) {

            }

            @Override
            public void onStickerDeleted(int state, String id) {
            }
        };
    }

    @Override
    protected void addTempateView(Template template) {
    }

    @Override
    protected void onComicFaceClick(ComicFace comicFace) {

    }

    @Override
    protected void getEditStickerTypes(OnGetEditStickerTypesListener onGetEditStickerTypesListener) {
    }

    @Override
    protected int getTopLayoutHeight() {
        // No top bar height is reserved, so the base layout treats the editing area as starting at
        // the top edge.
        return 0;
    }

    @Override
    protected void getEditStickersByType(int type, UltraPagerAdapter.OnGetEditStickersCallBack onGetEditStickersCallBack) {
    }

    @Override
    protected void getTitleStyle(OnGetThumbTitleStyles onGetThumbTitleStyles) {
    }

    @Override
    protected void showTextCompleteView(boolean show) {
    }

    @Override
    protected void onKeyBoardChanged(boolean show) {

    }

    @Override
    protected void onGetGifFiles(List<String> list) {

    }

    @Override
    protected void onFilterSelected(FilterParams filterParams) {

    }

    /**
     * Video edits load filters with initEditFilter and other types with initFilter. Both success
     * paths hand the callback the same three things, in order: the filter type list, the type
     * index array as JSON, and the filter list as JSON. On failure the callback is never called,
     * so the caller receives no filters.
     */
    @Override
    protected void getFilter(OnGetFilterCallBack onGetFilterCallBack) {
        CameraDataProvider cameraDataProvider = new CameraDataProvider();
        if ("video".equals(type)) {
            cameraDataProvider.initEditFilter(new CallBackObject() {
                @Override
                public <T> void callSuc(T t) {
                    onGetFilterCallBack.onGetFilterTypes(CameraDataProvider.cameraFilterType);
                    List indexs = Arrays.asList(CameraDataProvider.filterTypesIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(indexs));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(cameraDataProvider.filters));
                }

                @Override
                public <T> void callFailure(T t) {

                }
            });
        } else {
            cameraDataProvider.initFilter(new CallBackObject() {
                @Override
                public <T> void callSuc(T t) {
                    onGetFilterCallBack.onGetFilterTypes(CameraDataProvider.cameraFilterType);
                    List indexs = Arrays.asList(CameraDataProvider.filterTypesIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(indexs));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(cameraDataProvider.filters));
                }

                @Override
                public <T> void callFailure(T t) {
                }
            });
        }
    }

    @Override
    protected void onAiFilterConfirm(boolean isUseAIFilter, AiFilterParams aiFilterParams) {

    }

    @Override
    protected void onVideoInit() {

    }

    @Override
    protected void onDrawPathOperation(boolean draw) {

    }

    /**
     * Builds the activity result. The result carries the chosen path and, when a filter with a
     * non-empty Chinese name is set, that name. A new output image is written and registered with
     * the media store, and it becomes the new origin path. Both branches return RESULT_OK and
     * finish; only the non-preview branch adds the from_edit flag.
     */
    private void confirm() {
        String path = getUsePath(true);
        Intent intent = new Intent();
        intent.putExtra("userPath", path);
        if (getFilter() != null && !EmptyUtils.textIsEmpty(getFilter().nameCN)) {
            intent.putExtra("useFilterName", getFilter().nameCN);
        }
        String imgPath = FileUtils.getOutputMediaFile().getAbsolutePath();
        FileUtil.writeImage(null, imgPath, 100);
        MediaUtils.insertImage(imgPath);
        // The new file joins Constant.mediaPaths only when the original path was already listed,
        // so untracked sources stay untracked.
        if (Constant.mediaPaths.contains(getOriginPath())){
            Constant.mediaPaths.add(imgPath);
        }
        setOriginPath(imgPath);
        // getArguments() must be non-null here, which newInstance ensures when it is given a
        // bundle.
        if ("publishPreview".equals(getArguments().getString("from"))) {
            toPostRes(null,false,103,-1);
            intent.putExtra("path", imgPath);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            intent.putExtra("path", imgPath);
            intent.putExtra("from_edit", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Factory that attaches the caller's bundle as arguments; confirm later reads its "from"
     * entry.
     */
    public static ScreenShotEditFragment newInstance(Bundle bundle) {
        ScreenShotEditFragment fragment = new ScreenShotEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * While the video UI is up, confirm, close and the option row fade out. On returning they fade
     * back in, and every option is deselected through setViewSelect.
     */
    @Override
    protected void showOperateUI(boolean showVideoUI) {
        viewFadeOutAndInAnim(confirm, !showVideoUI);
        viewFadeOutAndInAnim(close, !showVideoUI);
        viewFadeOutAndInAnim(rootView.findViewById(R.id.llOpt), !showVideoUI);
        if (!showVideoUI) {
            setViewSelect(rootView.findViewById(R.id.tvProcessMosaic), false);
        }
    }

    /**
     * Enforces a single selection across llOpt: all children are cleared first, then only v gets
     * the requested state. Passing false therefore leaves nothing selected.
     */
    private void setViewSelect(View v, boolean select) {
        for (int i = 0; i < llOpt.getChildCount(); i++) {
            llOpt.getChildAt(i).setSelected(false);
        }
        v.setSelected(select);
    }

    /**
     * A null bitmap returns at once, so nothing is written or posted. Otherwise the bitmap is
     * scaled to the video size when needed and saved as a PNG at quality 100. The video branch
     * encodes asynchronously and reports through the listener. The photo branch shows loading and,
     * after 500 ms on the UI thread, registers the PNG, finishes the activity and posts a "photo"
     * event carrying the two pass-through arguments.
     */
    void toPostRes(Bitmap sourceBitmap, boolean handSettingVideo, int videoReturnNeedRequestCode, int targetType) {
        if (sourceBitmap == null) {
            return;
        }
        final String logoPath = FileUtils.getOutputMediaFile("png").getAbsolutePath();
        FileUtil.writeImage(scaleBitmap(sourceBitmap), logoPath, 100);
        if ("video".equals(type)) {
            String videoPath = FileUtils.getOutputVideoFile().getAbsolutePath();
            showLoadingDialog();
            mergeVideo(getOriginPath(), videoPath, logoPath, new VideoEncoderListener() {
                @Override
                public void onPrepare() {
                }

                @Override
                public void onProgress(float p) {
                }

                @Override
                public void onFinish() {
                    // The 500 ms timer delays publishing after encoding ends. The subscriber runs
                    // on the main thread because it dismisses the dialog and finishes the
                    // activity. The "video" event is posted only after the activity is finished.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).map(Long::intValue)
                            .subscribe((integer -> {
                                MediaUtils.insertVideo(videoPath);
                                dismissLoadingDialog();
                                getActivity().finish();
                                MartianEvent.post(new SenseTimeEvent("video", videoPath,handSettingVideo,videoReturnNeedRequestCode));
                            }));
                }

                @Override
                public void onError(int errorCode) {
                    // On an encoder error only the dialog is dismissed; the activity stays open
                    // and no event is posted.
                    dismissLoadingDialog();
                }
            });
        } else {
            StApp.getInstance().getCall().showLoading(MartianApp.getInstance().getTopActivity());
            RxUtils.runOnUiThreadDelay(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    MediaUtils.insertImage(logoPath);
                    StApp.getInstance().getCall().dismissLoading();
                    getActivity().finish();
                    MartianEvent.post(new SenseTimeEvent("photo", logoPath,handSettingVideo,videoReturnNeedRequestCode));
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sets up a VideoEncoder that overlays imagePath on the source video and writes the result to
     * out. A lookup filter is added only when the selected filter has a positive bitmap resource
     * id. Any exception is printed and the dialog dismissed, but encoderListener is not told, so
     * no finish or error callback follows.
     */
    private void mergeVideo(String videoPath, String out, String imagePath, VideoEncoderListener encoderListener) {
        VideoEncoder videoDealWithUtils = new VideoEncoder();
        try {
            if (getFilter() != null && getFilter().filterBmgId > 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), getFilter().filterBmgId);
                videoDealWithUtils.addLookupFilter(0L, -1L).setBitmap(bitmap);
            }
            int[] v_w_h = VideoUtils.getWH_Q(CornerStone.getContext(), videoPath);
            // The overlay region spans the whole video frame, using the width and height read from
            // the source file.
            Region region = new Region(0, 0, v_w_h[0], v_w_h[1]);
            WaterMarkInfo waterMarkInfo = videoDealWithUtils.addWaterMarkFilter(0L, -1L);
            waterMarkInfo.setImage(imagePath, false);
            waterMarkInfo.setInterval(40);
            waterMarkInfo.setLoop(true);
            waterMarkInfo.setRegion(region);
            waterMarkInfo.setAngle(0);
            waterMarkInfo.setReferenceSize(1080, 1920);
            videoDealWithUtils.setEncodeParams(videoPath, out, -1);
            videoDealWithUtils.setListener(encoderListener);
            // An end percent of 0 or above 1 is treated as the full end. For example, start 0.2
            // with end 0 encodes from 0.2 to 1, and start 0.1 with end 0.6 keeps 0.1 to 0.6.
            videoDealWithUtils.setRegion(startPercent, endPercent == 0 || endPercent > 1 ? 1 : endPercent);
            videoDealWithUtils.doEncoding();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }


    /**
     * Skips dismissal when the dialog has no activity or its activity is already finishing.
     */
    private void dismissLoadingDialog() {
        if (null != gifLoadingDialog.getActivity()) {
            if (!gifLoadingDialog.getActivity().isFinishing()) {
                gifLoadingDialog.dismiss();
            }
        }
    }

    private void showLoadingDialog() {
        if (null == gifLoadingDialog) {
            gifLoadingDialog = new GifLoadingDialog(MartianApp.getInstance().getTopActivity());
        }
        gifLoadingDialog.show();
    }

    /**
     * Only video exports are resized, so the overlay PNG is no larger than the video frame; photo
     * bitmaps pass through untouched.
     */
    private Bitmap scaleBitmap(Bitmap tmp) {
        if (!"video".equals(type)) {
            return tmp;
        }
        int[] v_w_h = VideoUtils.getWH_Q(CornerStone.getContext(), getOriginPath());
        int w = tmp.getWidth();
        int h = tmp.getHeight();
        // A bitmap that fits within both video dimensions is returned as is; for example, 720x1280
        // over a 1080x1920 video is not enlarged.
        if (w <= v_w_h[0] && h <= v_w_h[1]) {
            return tmp;
        }
        // The scale is the smaller of the width and height ratios, and it applies whenever either
        // side exceeds the video. For example, a 1440x2560 bitmap over a 1080x1920 video gives
        // 1920/2560 = 0.75, which yields 1080x1920.
        float scale = Math.min((v_w_h[0]) / (float) w, (v_w_h[1]) / (float) h);
        Matrix mat = new Matrix();
        mat.postScale(scale, scale);
        // The same factor is used on both axes, so the aspect ratio is kept. Passing false
        // disables bilinear filtering when sampling the scaled pixels.
        tmp = Bitmap.createBitmap(tmp, 0, 0, w, h, mat, false);
        return tmp;
    }

    /**
     * Records the layout choice made in init from the aspect ratio.
     */
    private boolean isFullScreen;


    /**
     * Applies the "_w" selector variants, the matching close icon and the visible top and bottom
     * overlays when full screen is true. Otherwise it applies the default variants and hides both
     * overlays.
     */
    private void showOptionIcon(boolean isFullScreen) {
        tvProcessText.setBackgroundResource(isFullScreen ? R.drawable.selector_edit_word_w : R.drawable.selector_edit_word);
        tvProcessPoint.setBackgroundResource(isFullScreen ? R.drawable.selector_edit_paint_w : R.drawable.selector_edit_paint);
        tvProcessPaster.setBackgroundResource(isFullScreen ? R.drawable.selector_edit_sticker_w : R.drawable.selector_edit_sticker);
        tvProcessFilter.setBackgroundResource(isFullScreen ? R.drawable.selector_edit_filter_w : R.drawable.selector_edit_filter);
        tvProcessMosaic.setBackgroundResource(isFullScreen ? R.drawable.selector_edit_mosaic_w : R.drawable.selector_edit_mosaic);
        tvProcessTailor.setBackgroundResource(isFullScreen ? R.drawable.selector_edit_cut_w : R.drawable.selector_edit_cut);
        close.setImageResource(isFullScreen ? R.drawable.icon_camera_close_w : R.drawable.icon_camera_close_b);
        rootView.findViewById(R.id.v_shadow_top).setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.bottom_background).setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
    }
}
