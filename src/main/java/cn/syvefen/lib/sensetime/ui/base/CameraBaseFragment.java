/*
 * Provides an abstract camera screen that checks media, camera and audio permissions before
 * starting the camera. On the first successful enable it builds the preview and controller views,
 * then hands camera work to a presenter. Lifecycle callbacks (resume, pause, hidden changes) drive
 * enableCamera and disableCamera; init and presenter.init must run before the presenter starts
 * preview on a later frame. The functionMode field is shared state: the filter, beauty and sticker
 * sheet openers set it, the shared sheet callback resets it on hide, and tap, swipe and facing
 * handlers branch on it. Sheet selections go to the presenter and are recorded in materialsInfos,
 * while subclasses supply the capture view, the controller layout and the collapse/hide reactions.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextBuilder;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Alpha;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Parallel;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Slide;
import cn.melvono.syvefen.lib.lib_anisurface.contants.Align;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaCameraResLoadViewModel;
import cn.syvefen.android.utils.permissions.MediaPermissionHelper;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerAndAvatarWrapper;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.ui.ICameraView;
import cn.syvefen.lib.sensetime.ui.bottomsheet.BeautyCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.BottomSheetCallbackAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.FilterCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnFoldClickListener;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnItemSelect;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnProgressChanged;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerCoordinatorLayout;
import cn.syvefen.lib.sensetime.view.permission.OnPermissionGranted;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;
import cn.syvefen.lib.widget.toast.MateToast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.widget.OnPreviewTouchEvent;
import com.quarolor.slmediasdkandroid.capture.widget.TouchedGLTextureView;
import com.quarolor.slmediasdkandroid.ui.SLTouchFocusView;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * T is the presenter type behind the inherited presenter field used throughout. The fragment acts
 * as its own grant callback and back handler for the permission placeholders, and as the
 * ICameraView that receives presenter callbacks.
 */
public abstract class CameraBaseFragment<T extends CameraPresenter<?>> extends BasePlatformFragment<T> implements OnPermissionGranted, PlaceHolderCamera.OnBackClick, ICameraView {

    protected static final String TAG = "CameraFragment";

    private final int filterCoordinatorType = 0;
    private final int beautyCoordinatorType = 1;
    private final int stickerCoordinatorType = 2;
    public static final String MATERIAL_INFO_KEY = "material_info_key";
    /**
     * Square preview size of 263 dp per side, converted to pixels; doChangePreviewAnimation
     * detects the GIF layout by comparing a preview height against this height.
     */
    public static final Size GIF_SIZE = new Size((int) Dp2pxUtils.dip2px(263), (int) Dp2pxUtils.dip2px(263));
    protected boolean canSlideTop;
    /**
     * Filled with the preview's on-screen bounds once the preview has been laid out inside
     * createPreview; it stays empty before that.
     */
    protected final Rect previewRect = new Rect();
    /**
     * 当前界面顶部等比例预览呈现容器
     */
    protected TouchedGLTextureView previewView;
    /**
     * Holds one of the TakeMode values; showStyleTip does nothing in GIF mode, and
     * functionRecordClick passes the value to the presenter.
     */
    @TakeMode
    protected int takeMode = TakeMode.TAKE_MODE_PICTURE;
    /**
     * Optional listener: called with true when a sheet opens from its button, and with false for
     * all three when a preview tap closes the sheets; null is checked at every use.
     */
    protected OnSheetAction onSheetAction;
    /**
     * Values for functionMode. NONE is -1 and the others are positive, so the preview tap handler
     * can test for any open sheet with functionMode > 0.
     */
    public @interface PropFunctionMode {
        int FUNCTION_NONE = -1;
        int FUNCTION_BEAUTY_AND_MAKEUP = 1;
        int FUNCTION_FILTER = 2;
        int FUNCTION_STICKER = 3;
        int FUNCTION_AVATAR = 4;
    }

    /**
     * Sheet currently in use. The function*Click methods set it, and only sheetCallback resets it
     * to NONE, when a sheet reaches STATE_HIDDEN. While it is not NONE, interceptFunctionClick
     * blocks opening any sheet.
     */
    protected int functionMode = PropFunctionMode.FUNCTION_NONE;
    protected NawaCameraResLoadViewModel cameraLoadViewModel = null;

    protected CameraPropViewModel cameraPropViewModel;
    protected ArrayList<MaterialsInfo> materialsInfos = new ArrayList<>();
    /**
     * Shared by all three sheets. The nested checks reduce to one rule: when a sheet becomes
     * hidden, functionMode returns to NONE so another sheet can open; collapsed, expanded and
     * other states leave it unchanged.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback =
            new BottomSheetCallbackAdapter() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    super.onStateChanged(bottomSheet, newState);
                    if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            functionMode = PropFunctionMode.FUNCTION_NONE;
                        }
                    }
                }
            };

    /**
     * 滤镜页面view
     */
    protected FilterCoordinatorLayout filterView;
    /**
     * 美颜美妆页面view
     */
    protected BeautyCoordinatorLayout beautyView;
    /**
     * 贴纸页面view
     */
    protected StickerCoordinatorLayout stickerView;
    /**
     * 缺少权限授权view
     */
    private View placeHolder;
    /**
     * 是否已初始化
     */
    private boolean isInit;
    /**
     * Last 3D avatar picked in a sticker sheet; it stays set when a sticker or a null item is
     * chosen afterwards.
     */
    private NawaAvatarMo selectedAvatar3DMo;


    @Override
    protected int getRootLayoutRes() {
        // Root layout that holds the previewStub and controllerStub ViewStubs inflated by init and
        // createPreview.
        return R.layout.frag_camera_base;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Both view models are scoped to this fragment. Prop data starts loading right away,
        // before any camera permission check.
        cameraPropViewModel = new ViewModelProvider(this).get(CameraPropViewModel.class);
        cameraPropViewModel.loadData();
        // Must be assigned here, before initRealView and the beauty and sticker click handlers
        // read it.
        cameraLoadViewModel = new ViewModelProvider(this).get(NawaCameraResLoadViewModel.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always releases the camera. Showing again reopens it only if the fragment is
        // resumed; otherwise onResume does it later.
        if (hidden) {
            disableCamera();
        } else if (isResumed()) {
            enableCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on every pause pairs with onResume, so the camera is not held while the
        // fragment is paused.
        disableCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips reopening when the host activity is not the top activity of the running task, or
        // when that lookup fails.
        if (getActivity() == null || !isActivityTop(getActivity().getClass())) {
            return;
        }

        enableCamera();
    }


    /**
     * 1.权限判断、初始化view
     * 2.开启相机预览
     */
    @MainThread
    public void enableCamera() {
        // Returns when a permission is missing. The storage dialog's callback or the placeholder's
        // onGranted calls enableCamera again after a grant, which repeats every check.
        if (!preCheckEnvironmentForCamera()) {
            return;
        }
        // First-time setup only. init sets isInit, so later calls go straight to starting preview.
        if (!isInit && getContext() != null) {
            init();
            // Picks the largest 9:16 size that fits the screen. On 1080x2400, 1080*16/9 = 1920 <=
            // 2400 gives 1080x1920. On 1080x1800, 1920 > 1800, so the size is 1800*9/16 = 1012
            // (integer division) by 1800.
            Size size = (ScreenUtils.getScreenWidth() * 16) / 9 <= ScreenUtils.getScreenHeight() ? new Size(ScreenUtils.getScreenWidth(), ((ScreenUtils.getScreenWidth() * 16) / 9))
                    : new Size((ScreenUtils.getScreenHeight() * 9) / 16, ScreenUtils.getScreenHeight());
            // Receives the previewView that init has just inflated, so init must come first.
            presenter.init(getContext(), size, previewView);
            initRealView();
        }

        // Starting preview is deferred through the view's message queue and happens on every
        // enable, not only the first.
        previewView.post(() -> {
            //开启相机预览
            presenter.enableCamera();
        });
    }


    public void disableCamera() {
        // Stops preview in the presenter; enableCamera can start it again later.
        presenter.disableCamera();
    }

    /**
     * Reached from onComplete once resources are ready; turns on beauty rendering and does nothing
     * while the presenter is null.
     */
    protected void enableRingRender() {
        if (presenter != null) {
            presenter.enableBeauty();
        }
    }

    /**
     * 根据当前焦点区域 画出对焦框rect
     */
    private void addFocusAreaRectView(Rect rect) {
        // Draws the focus indicator at the tap rectangle's left and bottom coordinates, with a 50
        // dp size value.
        SLTouchFocusView focusView = (SLTouchFocusView) vh.getView(R.id.focusRect);
        focusView.show(rect.left, rect.bottom,
                cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils.dip2px(50));
    }

    private void init() {
        // Set before inflating because each ViewStub can be inflated only once; a second init
        // would fail on the already-replaced stubs.
        isInit = true;

        createPreview(true);

        //其他view
        ViewStub controllerViewStub = rootView.findViewById(R.id.controllerStub);
        // The subclass chooses the controller layout, and it is inflated in place of the stub
        // inside rootView.
        controllerViewStub.setLayoutResource(getControllerLayout());
        controllerViewStub.inflate();

        // initController runs 50 ms later on the main thread, after init returns. initCallBack
        // below therefore runs before the controller views are wired by the subclass.
        previewView.postDelayed(() -> initController(), 50);
        initCallBack();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createPreview(boolean isInit) {
        // Only the first call inflates the preview and schedules the layout fit; the touch
        // listener below is installed on every call.
        if (isInit) {
            ViewStub previewViewStub = rootView.findViewById(R.id.previewStub);
            previewViewStub.setLayoutResource(R.layout.gl_texture_view_render_surface);
            previewView = (TouchedGLTextureView) previewViewStub.inflate();
            // Runs after layout, so getGlobalVisibleRect and rootView.getHeight return real sizes.
            previewView.post(() -> {
                //定位预览可视范围
                previewView.getGlobalVisibleRect(previewRect);

                int limitMargin = 0;
                //预览区域ui适配等比例
                int barHeight = (int) ScreenUtils.dpToPx(50);
                // Space above a vertically centred 9:16 preview at full screen width. A 1080-wide
                // screen with a 2400-tall root gives (2400-1920)/2 = 240 px. A 1900-tall root
                // gives -10 and takes the else branch.
                int topMargin = (rootView.getHeight() - ((ScreenUtils.getScreenWidth() * 16) / 9)) / 2;
                if (topMargin > 0) {
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
                    layoutParams.topMargin = topMargin;
                    previewView.setLayoutParams(layoutParams);
                    limitMargin = topMargin;
                } else {
                    // When the 9:16 preview does not fit, the limit margin falls back to the 50 dp
                    // bar height.
                    limitMargin = barHeight;
                    // Resizes only when the root height is unknown (<= 0) or at least the screen
                    // height. The preview is then screen-height tall, its width comes from a 9:16
                    // ratio ("w," sets width from height), and it sits below the bar.
                    boolean isAdjust = rootView.getHeight() <= 0 || rootView.getHeight() >= ScreenUtils.getScreenHeight();
                    if (isAdjust) {
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
                        layoutParams.height = (int) ScreenUtils.getScreenHeight();
                        layoutParams.dimensionRatio = "w,9:16";
                        layoutParams.topMargin = barHeight;
                        previewView.setLayoutParams(layoutParams);
                    }
                }

                //子类viewfinder限制
                limitViewInPreviewRect(limitMargin);
            });
        }
        previewView.setOnPreviewTouchEvent(new OnPreviewTouchEvent() {
            @Override
            public void onClick(Rect rect) {
                // While any sheet is open, a tap only closes sheets: listeners are told that all
                // three are off, the open sheet hides and the tap does not focus.
                if (functionMode > 0) {//clear all status on screen
                    if (onSheetAction != null) {
                        onSheetAction.onStickerAction(false);
                        onSheetAction.onBeautyAction(false);
                        onSheetAction.onFilterAction(false);
                    }
                    hideFunctionBottomSheet();
                    return;
                }

                // With no sheet open, the same rectangle both draws the indicator and goes to the
                // presenter as the focus area.
                addFocusAreaRectView(rect);
                presenter.setFocusArea(rect);
            }

            @Override
            public void onDoubleClick() {
                presenter.switchCamera();
            }

            @Override
            public void onSlideLeft() {
                // Swiping left moves to the previous item and swiping right to the next; both act
                // only in filter or beauty mode.
                slideItemToPrevious();
            }

            @Override
            public void onSlideRight() {
                slideItemToNext();
            }

            @Override
            public void onSlideTop() {
                // The qualified call reaches the fragment's overridable hook rather than recursing
                // into this listener method.
                CameraBaseFragment.this.onSlideTop();
            }

            @Override
            public void onSlideBottom() {

            }
        });
    }


    public NawaAvatarMo getSelectedAvatar3DMo() {
        return selectedAvatar3DMo;
    }

    /**
     * Compares the class name of the top activity in the first running task with the given class.
     * It returns false with no context, no ActivityManager, or when the lookup throws, for example
     * when get(0) is called on an empty list.
     */
    private boolean isActivityTop(Class activity) {
        if (getContext() != null) {
            try {
                ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (manager == null) {
                    return false;
                }

                ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
                if (runningTaskInfo.topActivity.getClassName().equals(activity.getName())) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Only filter and beauty modes react. Sticker mode, NONE, and a sheet whose view has not been
     * created yet all ignore the swipe.
     */
    private void slideItemToNext() {
        if (functionMode == PropFunctionMode.FUNCTION_FILTER) {
            if (filterView != null) {
                filterView.slideFilterToNext();
            }
        } else if (functionMode == PropFunctionMode.FUNCTION_BEAUTY_AND_MAKEUP) {
            if (beautyView != null) {
                beautyView.slideMakeToNext();
            }
        }
    }

    private void slideItemToPrevious() {
        if (functionMode == PropFunctionMode.FUNCTION_FILTER) {
            if (filterView != null) {
                filterView.slideFilterToPrevious();
            }
        } else if (functionMode == PropFunctionMode.FUNCTION_BEAUTY_AND_MAKEUP) {
            if (beautyView != null) {
                beautyView.slideMakeToPrevious();
            }
        }
    }


    /**
     * Checks in a fixed order: media read/write, then camera, then audio, stopping at the first
     * one missing. Media is requested through a dialog; camera and audio through a placeholder
     * view. Returns true only when all three checks pass.
     */
    private boolean preCheckEnvironmentForCamera() {
        if (!Permissions.hasAllPermissions(getActivity(), MediaPermissionHelper.Companion.getReadWriteMediaImagesPermission())) {
            PermissionDialog.Builder.Companion.instance()
                    .activity(getActivity())
                    .fragmentManager(getParentFragmentManager())
                    .title("示例应用想访问你的媒体文件")
                    .content("为了你能正常体验【保存图片】等功能，示例应用需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                    .addPermCallback(new StorageCallback() {
                        @Override
                        public void onGranted(@NotNull PermResult permResult) {
                            // A denial only shows a toast; the camera stays off until enableCamera
                            // runs again.
                            if (!permResult.getGranted()) {
                                MateToast.showToast("没有存储权限");
                            } else {
                                enableCamera();
                            }
                        }
                    })
                    .build()
                    .show();
            return false;
        }
        if (!Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS)) {
            requestPermissionView(Manifest.permission.CAMERA);
            return false;
        } else if (!Permissions.hasAllPermissions(getActivity(), RecordAudioCallback.PERMISSIONS)) {
            requestPermissionView(Manifest.permission.RECORD_AUDIO);
            return false;
        }
        return true;
    }

    /**
     * 应用权限控制
     */
    private void requestPermissionView(String permission) {
        // Keeps at most one placeholder: any previous one is removed before the new one is added.
        if (placeHolder != null) {
            ((ViewGroup) rootView).removeView(placeHolder);
            placeHolder = null;
        }
        if (Manifest.permission.CAMERA.equals(permission)) {
            // Only the camera placeholder gets a back handler, which closes the screen through
            // onBack.
            placeHolder = new PlaceHolderCamera(getContext());
            ((PlaceHolderCamera) placeHolder).setPermissionCallback(this);
            ((PlaceHolderCamera) placeHolder).setOnBackClick(this);
        } else {
            placeHolder = new PlaceHolderAudio(getContext());
            ((PlaceHolderAudio) placeHolder).setPermissionCallback(this);
        }
        // Index childCount - 1 places the placeholder directly beneath the topmost child. With 3
        // children it goes in at index 2, ahead of the former last child.
        int index = ((ViewGroup) rootView).getChildCount();
        //放置 到 输入层之下
        ((ViewGroup) rootView).addView(placeHolder, index - 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @CallSuper
    public void onError() {

    }

    /**
     * Called when local resources check out or a download succeeds; the base version enables
     * beauty rendering, so overrides must call super.
     */
    @CallSuper
    public void onComplete() {
        enableRingRender();
    }

    /**
     * Called when the local check fails and a download begins; onProgress then receives each
     * non-null progress value.
     */
    @CallSuper
    public void onLoadStart() {
    }

    @CallSuper
    public void onProgress(int progress) {
    }


    @Override
    public void stickerSelected(StickerParams data) {
    }

    @Override
    public void avatarSelected(NawaAvatarMo data) {

    }

    /**
     * needReCreatePreview 为 true 时按切换后的 Size 重建预览
     */
    @Override
    public void changePreviewResolution(Size previousSize, Size currentSize, boolean needReCreatePreview) {
        // previousSize is ignored. Without needReCreatePreview, the layout is left unchanged.
        if (needReCreatePreview) {
            recreatePreview(currentSize);
        }
    }

    private void recreatePreview(Size size) {
        //刷新预览宽高和比例限制
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
        // Compares height:width with 4:3. 1080x1920 (16:9) is taller and gets a 9:16 preview
        // centred vertically. 1080x1440 or the GIF square is not taller and gets 3:4, 64 dp from
        // the top. Constraint id 0 is ConstraintLayout's PARENT_ID.
        if (AspectRatio.of(size.getHeight(), size.getWidth()).compareTo(AspectRatio.of(4, 3)) > 0) {//高>4:3
            layoutParams.dimensionRatio = "9:16";
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = 0;
            layoutParams.topMargin = (rootView.getHeight() - ((ScreenUtils.getScreenWidth() * 16) / 9)) / 2;
        } else {
            layoutParams.dimensionRatio = "3:4";
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = 0;
            layoutParams.topMargin = cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils.dip2px(64);
        }
        previewView.setLayoutParams(layoutParams);

        // The preview takes its new layout at once; afterwards only the mosaic mask animates.
        doChangePreviewAnimation(size);
    }

    /**
     * 动态变换预览宽高
     */
    private void doChangePreviewAnimation(Size previewSize) {
        ValueAnimator valueAnimator;
        // The mask's height animates over 300 ms from its current height to the target. Width and
        // top margin are interpolated each frame from values captured at the start.
        ImageView mosaicMask = (ImageView) vh.getView(R.id.mosaicMask);

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mosaicMask.getLayoutParams();
        // Read once before the animation starts, so every frame interpolates from the starting
        // margin rather than from the previous frame's margin.
        int topMargin = layoutParams.topMargin;
        // Target height is the GIF height for the GIF size; otherwise it is the screen width
        // scaled by height/width. A 1080-wide screen with size 1080x1440 gives 1080*1440/1080 =
        // 1440.
        int height = previewSize.getHeight() == GIF_SIZE.getHeight() ?   GIF_SIZE.getHeight() : (ScreenUtils.getScreenWidth() * previewSize.getHeight()) / previewSize.getWidth();
        valueAnimator = ValueAnimator.ofInt(mosaicMask.getHeight(), height).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("NewApi")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // percent is the interpolated fraction 0..1 used for width and margin; height
                // comes straight from the animated value.
                float percent = animation.getAnimatedFraction();
                layoutParams.height = (int) animation.getAnimatedValue();
                if (previewSize.getHeight() == GIF_SIZE.getHeight()) {
                    // Shrinking to the GIF square: width goes from screen width to GIF width, and
                    // the top moves to centre the square within a 3:4 area placed 64 dp down.
                    layoutParams.width = ScreenUtils.getScreenWidth() - (int) ((ScreenUtils.getScreenWidth() - GIF_SIZE.getWidth()) * percent);
                    int gifTop = (((ScreenUtils.getScreenWidth() * 4) / 3) - GIF_SIZE.getHeight()) / 2;
                    layoutParams.topMargin = topMargin + (int) ((gifTop + Dp2pxUtils.dip2px(64) - topMargin) * percent);
                } else {
                    // A mask narrower than the screen is growing back from the square. Its width
                    // returns to full screen width and its top moves to the 9:16 centring margin.
                    if (mosaicMask.getWidth() < ScreenUtils.getScreenWidth()) {
                        //如果当前宽没填充屏幕，需要限制宽度到填充屏幕
                        layoutParams.width = GIF_SIZE.getWidth() + (int) ((ScreenUtils.getScreenWidth() - GIF_SIZE.getWidth()) * percent);
                        int targetTop = (rootView.getHeight() - ((ScreenUtils.getScreenWidth() * 16) / 9)) / 2;
                        layoutParams.topMargin = topMargin - (int) ((topMargin - targetTop) * percent);
                    } else {
                        // For a full-width mask, exactly 3:4 slides the top to 64 dp. Any other
                        // ratio starts from the current top plus half of (4:3 height minus width),
                        // 180 px on a 1080 screen, and slides to the 9:16 centring margin.
                        if (AspectRatio.of(previewSize.getWidth(), previewSize.getHeight()).compareTo(AspectRatio.of(3, 4)) == 0) {
                            layoutParams.topMargin = topMargin + (int) ((Dp2pxUtils.dip2px(64) - topMargin) * percent);
                        } else {
                            int endTopMargin = (topMargin + (((ScreenUtils.getScreenWidth() * 4) / 3) - ScreenUtils.getScreenWidth()) / 2);
                            int targetTop = (rootView.getHeight() - ((ScreenUtils.getScreenWidth() * 16) / 9)) / 2;
                            layoutParams.topMargin = endTopMargin - (int) ((endTopMargin - targetTop) * percent);
                        }
                    }
                }
                mosaicMask.setLayoutParams(layoutParams);
            }

        });
        valueAnimator.start();
    }

    @Override
    public void renderStart() {
    }

    /**
     * show sticker prompt tip while sticker selected
     */
    @Override
    public void showStickerPrompt(String prompt) {
        // Null or empty prompts show nothing.
        if (TextUtils.isEmpty(prompt)) {
            return;
        }
        TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        Text text = TextBuilder
                .create(prompt)
                .setSize(26.0f)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(Align.SURFACE_CENTER)
                .build();
        // reset clears any text still playing. The prompt slides in over 500 ms while a 3500 ms
        // fade-out runs in parallel.
        textSurface.reset();
        Slide slide = Slide.showFrom(16, text, 500);
        Alpha alpha = Alpha.hide(text, 3500);
        textSurface.play(new Parallel(slide, alpha));
    }

    @Override
    public void showStyleTip(String title, String subtitle) {
        // Needs both title and subtitle, and is skipped in GIF mode.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(subtitle)) {
            return;
        }
        if (takeMode == TakeMode.TAKE_MODE_GIF) {
            return;
        }
        TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        // The -width/2 and -height/2 terms put the origin at the surface centre. Both lines start
        // 20 dp from the left edge; the title is 188+26 = 214 dp below the top and the subtitle 26
        // dp lower.
        float textHeight = (int) (-textSurface.getHeight() / 2 + ScreenUtils.dpToPx(188));
        Text text1 = TextBuilder
                .create(title)
                .setSize(26.0f)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(-textSurface.getWidth() / 2 + ScreenUtils.dpToPx(20),
                        textHeight + ScreenUtils.dpToPx(26))
                .build();
        Text text2 = TextBuilder
                .create(subtitle)
                .setSize(21.0f)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(-textSurface.getWidth() / 2 + ScreenUtils.dpToPx(20),
                        textHeight + ScreenUtils.dpToPx(52))
                .build();
        textSurface.reset();
        // The subtitle slides in more slowly than the title (800 vs 500 ms). Both fade over 1500
        // ms, and all four animations play together.
        Slide slideText1 = Slide.showFrom(16, text1, 500);
        Slide slideText2 = Slide.showFrom(16, text2, 800);
        Alpha alpha1 = Alpha.hide(text1, 1500);
        Alpha alpha2 = Alpha.hide(text2, 1500);
        textSurface.play(new Parallel(slideText1, slideText2, alpha1, alpha2));
    }

    @Override
    public void changeCameraFacing(int newFacing) {
        // Refreshes beauty parameters on a facing change only while the beauty sheet is the
        // current function.
        if (beautyView != null && functionMode == PropFunctionMode.FUNCTION_BEAUTY_AND_MAKEUP) {
            beautyView.changeBeautyParams();
        }
    }

    @Override
    public void startRecordSuccess(long startTime) {
        // Keeps the screen awake once recording has started, if a capture view exists.
        if (getCaptureView() != null) {
            getCaptureView().setKeepScreenOn(true);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void showRestrictTips(int cameraFacing) {
        // Facing values 1 and 2 each show their own toast; any other value shows nothing.
        if (cameraFacing == 1) {
            ToastUtils.show("该贴纸不支持使用前置摄像头");
        } else if (cameraFacing == 2) {
            ToastUtils.show("该贴纸不支持使用后置摄像头");
        }
    }

    protected void functionFilterClick() {
        // Tracking fires before the guard, so refused clicks are counted too.
        CameraTracks.cameraFilterBtnClk();
        // True whenever functionMode is not NONE, so the open sheet must reach the hidden state
        // before another can open.
        if (interceptFunctionClick()) {
            return;
        }
        if (onSheetAction != null) {
            onSheetAction.onFilterAction(true);
        }
        // Built on first use and reused afterwards. It is added at index 1, just above the root's
        // first child.
        if (filterView == null) {
            filterView = initFilterCoordinatorLayout();
            filterView.setOnItemSelect(new OnItemSelect<FilterParams>() {
                @Override
                public void onItemSelect(FilterParams filterParams, int filterPosition) {
                    //切换滤镜
                    presenter.switchFilter(filterParams);
                    CameraBaseFragment.this.filterView.unSelectDefault();
                    onCompleteParam(0, filterParams);
                }
            });
            filterView.setOnFoldClickListener(new OnFoldClickListener() {
                @Override
                public void onFoldClick() {
                    // Hiding resets functionMode through sheetCallback; the capture view is then
                    // restored.
                    filterView.setState(BottomSheetBehavior.STATE_HIDDEN);
                    startAnimatorForZoomInCaptureView();
                }
            });
            filterView.setStateChangeCallback(sheetCallback);
            ((ViewGroup) rootView).addView(filterView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The new mode is set before collapsing, so the subclass hook called during zoom-out gets
        // this mode.
        functionMode = PropFunctionMode.FUNCTION_FILTER;
        filterView.setState(BottomSheetBehavior.STATE_COLLAPSED);
        startAnimatorForZoomOutCaptureView(functionMode);
    }

    protected void functionBeautyClick() {
        CameraTracks.cameraBeautyBtnClk();
        if (interceptFunctionClick()) {
            return;
        }
        // Beauty needs the loaded resources. While loading, only a toast is shown; after a failed
        // load, a reload starts instead. Either way the sheet stays closed.
        if (cameraLoadViewModel.isLoading()) {
            MateToast.showToast(getString(R.string.l_cmr_resource_load_tip));
            return;
        } else if (cameraLoadViewModel.isLoadError() && getActivity() != null) {
            cameraLoadViewModel.load();
            return;
        }
        if (onSheetAction != null) {
            onSheetAction.onBeautyAction(true);
        }
        if (beautyView == null) {
            beautyView = new BeautyCoordinatorLayout(getContext());
            beautyView.setOnItemSelect(new OnItemSelect<MakeupParams>() {
                @Override
                public void onItemSelect(MakeupParams makeupParams, int pos) {
                    // Item 0 hides the intensity bar; any other makeup shows it with that item's
                    // default value.
                    beautyView.setProgressVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
                    //切换美妆选中后，默认 value 、progress、select
                    beautyView.setDefaultPoint(1, pos, makeupParams.defaultValue);
                    presenter.switchMakeup((makeupParams));
                    onCompleteParam(1, makeupParams);
                }
            });
            beautyView.setOnProgressChanged(new OnProgressChanged() {
                @Override
                public void onProgressChanged(int flag, int workId, int progress) {
                    beautyView.setProgressVisibility(progress != 0 ? View.VISIBLE : -1);
                    // flag 0 passes the raw progress as the level for workId's beauty setting.
                    // flag 1 scales progress to 0-1 for makeup, so 75 becomes 0.75.
                    if (flag == 0) {
                        presenter.setBeautyLevel(workId, progress);
                    } else if (flag == 1) {
                        presenter.setMakeupLevel((float) progress / 100.f);
                    }
                }
            });
            beautyView.setOnFoldClickListener(new OnFoldClickListener() {
                @Override
                public void onFoldClick() {
                    beautyView.setState(BottomSheetBehavior.STATE_HIDDEN);
                    startAnimatorForZoomInCaptureView();
                }
            });
            beautyView.setStateChangeCallback(sheetCallback);
            // A sticker already applied before this sheet existed is passed to the new sheet, as
            // later sticker picks are.
            if (presenter.getCurSticker() != null) {
                beautyView.changeEnableForSticker(presenter.getCurSticker());
            }
            ((ViewGroup) rootView).addView(beautyView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        functionMode = PropFunctionMode.FUNCTION_BEAUTY_AND_MAKEUP;
        beautyView.setState(BottomSheetBehavior.STATE_COLLAPSED);
        startAnimatorForZoomOutCaptureView(functionMode);
    }


    protected void functionTakePictureClick(boolean isFilterPhoto, String screenPath) {
        // Save mode: an empty screenPath skips the capture entirely; otherwise the presenter
        // captures and saves. Without the flag, screenPath is not checked.
        if (isFilterPhoto) {//保存到相册
            if (TextUtils.isEmpty(screenPath)) {
                return;
            }
            presenter.takePictureAndSave();
        } else {
            presenter.takePicture();
        }
    }

    /**
     * Empty hook reached by an upward swipe on the preview.
     */
    protected void onSlideTop() {

    }

    protected void functionRecordClick(String screenPath) {

        // Recording starts only with a non-empty screenPath; the presenter receives only the take
        // mode.
        if (TextUtils.isEmpty(screenPath)) {
            return;
        }

        presenter.startRecording(takeMode);
    }

    protected void functionStickerClick() {
        CameraTracks.trackCameraMain_AR();
        CameraTracks.cameraStickerBtnClk();
        if (interceptFunctionClick()) {
            return;
        }
        if (cameraLoadViewModel.isLoading()) {
            MateToast.showToast(getString(R.string.l_cmr_resource_load_tip));
            return;
        } else if (cameraLoadViewModel.isLoadError() && getActivity() != null) {
            cameraLoadViewModel.load();
            return;
        }
        if (onSheetAction != null) {
            onSheetAction.onStickerAction(true);
        }
        if (stickerView == null) {
            stickerView = initStickerCoordinatorLayout();
            // A non-null item carries either a sticker or an avatar. A sticker is also passed to
            // the beauty sheet when that sheet exists. A null item clears everything in the
            // presenter and skips clearSelected.
            stickerView.setOnItemSelect((item, position) -> {
                if (item != null) {
                    if (item.sticker != null) {
                        presenter.switchSticker(item.sticker, position);
                        if (beautyView != null) {
                            beautyView.changeEnableForSticker(item.sticker);
                        }
                    } else if (item.avatarMo != null) {
                        selectedAvatar3DMo = item.avatarMo;
                        presenter.switch3DAvatar(item.avatarMo, position);
                    }
                    stickerView.clearSelected();
                } else {
                    presenter.clearAll();
                }

                // Records the pick as type 2; a null item returns early there.
                onCompleteParam(2, item);
                stickerView.setDeleteIconState(item);

            });
            stickerView.setStateChangeCallback(sheetCallback);
            ((ViewGroup) rootView).addView(stickerView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        functionMode = PropFunctionMode.FUNCTION_STICKER;
        stickerView.setState(BottomSheetBehavior.STATE_COLLAPSED);
        startAnimatorForZoomOutCaptureView(functionMode);
    }


    @Override
    public void resourcesDownloadStart(int materialsType, Serializable response, int position) {
        // Type 3 refreshes the sticker item at position, using the response as payload. Type 2
        // redraws the filter item. Other types, missing views and negative positions are ignored;
        // all three download callbacks route this way.
        switch (materialsType) {
            case 3://下载中， 展示 动画   等待资源
                if (stickerView != null && position >= 0) {
                    stickerView.notifyItemChanged(position, response);
                }
                break;
            case 2:
                if (filterView != null && position >= 0) {
                    filterView.notifyItemChanged(position);
                }
                break;

        }
    }

    /**
     * 资源下载获取失败
     */
    @Override
    public void resourcesDownloadFailed(int materialsType, Serializable response, int position) {
        switch (materialsType) {
            case 3://下载失败，重试 动画
                if (stickerView != null && position >= 0) {
                    stickerView.notifyItemChanged(position, response);
                }
                break;
            case 2:
                if (filterView != null && position >= 0) {
                    filterView.notifyItemChanged(position);
                }
                break;
        }
    }

    @Override
    public void resourcesDownloadSuccess(int materialsType, Serializable response, int position) {
        switch (materialsType) {
            case 3://下载成功，正常显示 item
                if (stickerView != null && position >= 0) {
                    stickerView.notifyItemChanged(position, response);
                }
                break;
            case 2:
                if (filterView != null && position >= 0) {
                    filterView.notifyItemChanged(position);
                }
                break;
        }
    }

    @Override
    public void showDebugView(double cpuUsage, double freeMemory, float[] haveFacePoints, float[] handPoints) {
        // Only the first argument is shown, under an fps label; the rest are not displayed.
        vh.setText(R.id.fpsText, "fps:" + cpuUsage);

    }

    /**
     * 初始化资源下载状态
     */
    @CallSuper
    public void initResourceStatus() {
        // A true result goes to onComplete. False or null starts a download and calls onLoadStart.
        cameraLoadViewModel.getCheckStatusLiveData().observe(this, isSuccess -> {
            if (isSuccess != null && isSuccess) {
                onComplete();
            } else {
                cameraLoadViewModel.load();
                onLoadStart();
            }
        });
        cameraLoadViewModel.checkLocalResource();
    }

    /**
     * Runs once, in enableCamera's first-time branch. It wires the check status, progress and load
     * result to the hook methods through observers bound to this fragment's lifecycle.
     */
    protected void initRealView() {
        initResourceStatus();
        cameraLoadViewModel.getLoadingLiveData().observe(this, progress -> {
            if (progress != null) {
                onProgress(progress);
            }
        });
        cameraLoadViewModel.getLoadStatusLiveData().observe(this, isSuccess -> {
            if (isSuccess != null && isSuccess) {
                onComplete();
            } else {
                onError();
            }
        });
    }

    /**
     * 贴纸功能触发前，拦截操作规则
     */
    private boolean interceptFunctionClick() {
        return functionMode != PropFunctionMode.FUNCTION_NONE;
    }

    /**
     * Records chosen materials in materialsInfos. A type-2 sticker wrapper or bare StickerParams
     * writes code 2004 with name, id and image; a type-2 avatar writes 2003 with id "-1"; type-1
     * MakeupParams writes 2002 with useFlag set; type 0 records nothing. Null data returns after
     * the list is ensured to be non-null.
     */
    protected <T> void onCompleteParam(int type, T data) {
        if (materialsInfos == null) {
            materialsInfos = new ArrayList<>();
        }
        if (data == null) {
            return;
        }
        if (type == 0) {
            if (data instanceof FilterParams) {
            }
        } else if (type == 2) {
            if (data instanceof StickerAndAvatarWrapper) {
                if (data != null) {
                    if (((StickerAndAvatarWrapper) data).sticker != null) {
                        MaterialsInfo info = checkMaterialsInfo(2004);
                        info.name = ((StickerAndAvatarWrapper) data).sticker.nameEN;
                        info.id = ((StickerAndAvatarWrapper) data).sticker.id;
                        info.imgUrl = ((StickerAndAvatarWrapper) data).sticker.imageUrl;
                        info.type = 2004;
                        materialsInfos.add(info);
                    } else if (((StickerAndAvatarWrapper) data).avatar != null) {
                        MaterialsInfo info = checkMaterialsInfo(2003);
                        info.name = ((StickerAndAvatarWrapper) data).avatar.resourceName;
                        info.id = "-1";
                        info.type = 2003;
                        materialsInfos.add(info);
                    }
                }
            } else if (data instanceof StickerParams) {
                if (data != null) {
                    MaterialsInfo info = checkMaterialsInfo(2004);
                    info.name = ((StickerParams) data).nameEN;
                    info.id = ((StickerParams) data).id;
                    info.imgUrl = ((StickerParams) data).imageUrl;
                    info.type = 2004;
                    materialsInfos.add(info);
                }
            }
        } else if (type == 1) {
            if (data instanceof MakeupParams) {
                if (data != null) {
                    MaterialsInfo info = checkMaterialsInfo(2002);
                    info.useFlag = true;
                    info.type = 2002;
                    materialsInfos.add(info);
                }
            }
        }
    }

    /**
     * 检索materialInfos内此资源是否选择过
     */
    protected MaterialsInfo checkMaterialsInfo(int materialType) {
        // Returns the first entry whose type matches, otherwise a new MaterialsInfo; a null or
        // empty list is also replaced by a fresh one. Callers set the type on the result
        // themselves.
        if (materialsInfos == null || materialsInfos.size() == 0) {
            materialsInfos = new ArrayList<>();
            return new MaterialsInfo();
        }
        for (MaterialsInfo info : materialsInfos) {
            if (info.type == materialType) {
                return info;
            }
        }
        return new MaterialsInfo();
    }

    @Override
    public void onGranted() {
        enableCamera();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may hold a saved materials list plus one suggested sticker or filter, and the
        // sticker wins if both are present. Any cast or lookup failure is printed, and the finally
        // block leaves a non-null list.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                materialsInfos = (ArrayList<MaterialsInfo>) bundle.getSerializable(MATERIAL_INFO_KEY);
                if (bundle.getSerializable("adviceSticker") != null) {
                    onCompleteParam(2, (StickerParams) getArguments().getSerializable("adviceSticker"));
                } else if (bundle.getSerializable("adviceFilter") != null) {
                    onCompleteParam(0, (FilterParams) getArguments().getSerializable("adviceFilter"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (materialsInfos == null) {
                materialsInfos = new ArrayList<>();
            }
        }
        abilityTypeList.add("3DMM");
        abilityTypeList.add("faceDetect");
        abilityTypeList.add("handGesture");

    }

    /**
     * Overridable factory for the filter sheet, built with getContext.
     */
    protected FilterCoordinatorLayout initFilterCoordinatorLayout() {
        return new FilterCoordinatorLayout(getContext());
    }

    /**
     * Overridable factory for the sticker sheet, built with the activity and given a reference to
     * this fragment.
     */
    protected StickerCoordinatorLayout initStickerCoordinatorLayout() {
        StickerCoordinatorLayout stickerCoordinatorLayout = new StickerCoordinatorLayout(getActivity());
        stickerCoordinatorLayout.setFragment(this);
        return stickerCoordinatorLayout;
    }

    /**
     * Declared below its first use, but field initializers run at construction, so the list exists
     * when onCreate adds to it.
     */
    private ArrayList<String> abilityTypeList = new ArrayList<>();

    /**
     * Builds the filter sheet in advance, hidden, with the same handlers as functionFilterClick,
     * and adds it at index 1. A later functionFilterClick reuses it because filterView is then
     * non-null.
     */
    protected void initFilterView() {
        filterView = initFilterCoordinatorLayout();
        filterView.setState(BottomSheetBehavior.STATE_HIDDEN);
        filterView.setOnItemSelect(new OnItemSelect<FilterParams>() {
            @Override
            public void onItemSelect(FilterParams filterParams, int filterPosition) {
                //切换滤镜
                presenter.switchFilter(filterParams);

                filterView.unSelectDefault();
                onCompleteParam(0, filterParams);
            }
        });
        filterView.setOnFoldClickListener(new OnFoldClickListener() {
            @Override
            public void onFoldClick() {
                filterView.setState(BottomSheetBehavior.STATE_HIDDEN);
                startAnimatorForZoomInCaptureView();
            }
        });
        filterView.setStateChangeCallback(sheetCallback);
        ((ViewGroup) rootView).addView(filterView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the sticker sheet in advance, hidden. Unlike the handler in functionStickerClick,
     * this one does not pass stickers to the beauty sheet, call clearSelected or record the pick
     * through onCompleteParam.
     */
    protected void initStickerView() {
        stickerView = initStickerCoordinatorLayout();
        stickerView.setState(BottomSheetBehavior.STATE_HIDDEN);
        stickerView.setOnItemSelect((item, position) -> {
            if (item != null) {
                if (item.sticker != null) {
                    presenter.switchSticker(item.sticker, position);
                } else if (item.avatarMo != null) {
                    selectedAvatar3DMo = item.avatarMo;
                    presenter.switch3DAvatar(item.avatarMo, position);
                }
            } else {
                presenter.clearAll();
            }
            stickerView.setDeleteIconState(item);
        });
        stickerView.setStateChangeCallback(sheetCallback);
        ((ViewGroup) rootView).addView(stickerView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * May return null; the zoom animations and the keep-awake step skip it then.
     */
    protected abstract View getCaptureView();

    /**
     * @return controller layout resource ID
     */
    protected abstract int getControllerLayout();

    /**
     * Runs synchronously at the end of init, before the delayed initController.
     */
    protected abstract void initCallBack();

    /**
     * init views in controller layout
     */
    protected abstract void initController();

    /**
     * 对焦等预览区域viewFinder限制的view
     */
    protected abstract void limitViewInPreviewRect(int margin);

    /**
     * Receives the mode of the sheet being opened, just after the capture view starts shrinking.
     */
    protected abstract void onBottomFunctionCollapsed(@PropFunctionMode int functionMode);

    /**
     * Called after every hide path, including preview taps and hides when no sheet was open.
     */
    protected abstract void onBottomFunctionHidden();

    /**
     * Folding a sheet with its fold button does not notify this listener; only opening clicks and
     * preview taps do.
     */
    public interface OnSheetAction {
        void onBeautyAction(boolean checked);

        void onFilterAction(boolean checked);

        void onStickerAction(boolean checked);
    }

    /**
     * Values for takeMode; the default is PICTURE.
     */
    public @interface TakeMode {
        int TAKE_MODE_GIF = 0;
        int TAKE_MODE_PICTURE = 1;
        int TAKE_MODE_VIDEO = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragment lifecycle runs this after onDestroyView, which has already called the
        // presenter's onDestroy; the materials list is then emptied.
        presenter.destroy();
        if (materialsInfos != null) {
            materialsInfos.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the loader state and tells the presenter that the view is gone; onDestroy later
        // calls presenter.destroy.
        cameraLoadViewModel.reset();
        ((CameraPresenter) presenter).onDestroy();
    }

    protected void hideFunctionBottomSheet() {
        // Hides the sheet that functionMode names, and the resulting STATE_HIDDEN callback resets
        // functionMode. The capture view is restored even when no sheet was open.
        switch (functionMode) {
            case PropFunctionMode.FUNCTION_BEAUTY_AND_MAKEUP: {
                if (beautyView != null) {
                    beautyView.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            case PropFunctionMode.FUNCTION_FILTER: {
                if (filterView != null) {
                    filterView.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            case PropFunctionMode.FUNCTION_STICKER: {
                if (stickerView != null) {
                    stickerView.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            default:
                break;
        }
        startAnimatorForZoomInCaptureView();
    }


    private void startAnimatorForZoomInCaptureView() {
        View captureView = getCaptureView();
        if (captureView != null) {
            // Returns the capture view to full size and its original position over 300 ms.
            captureView.animate().scaleX(1.0f).scaleY(1.0f).translationY(0).setDuration(300).start();
        }
        onBottomFunctionHidden();
    }

    private void startAnimatorForZoomOutCaptureView(@PropFunctionMode int functionMode) {
        View captureView = getCaptureView();
        if (captureView != null) {
            // Scales the capture view to 67% and shifts it by the gap between the root's measured
            // height and the view's bottom, so its unscaled bottom would meet the root's bottom.
            // Root 2400 and bottom 1800 give a 600 px shift.
            captureView.animate().scaleX(0.67f).scaleY(0.67f).translationY(rootView.getMeasuredHeight() - captureView.getBottom()).setDuration(300).start();
        }
        onBottomFunctionCollapsed(functionMode);
    }

}
