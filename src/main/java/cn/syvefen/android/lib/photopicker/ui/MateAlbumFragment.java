/*
 * Hosts a photo and video picker grid inside a draggable bottom sheet, with a folder switcher, a
 * top confirm button, a bottom preview and send bar, and an optional photo-to-video entry view.
 * The fragment builds its views from the AlbumConfig held by MateAlbumViewModel. It loads media
 * only once storage permission is present, and retries on resume or on a permission-granted event.
 * Taps on grid cells pass through a chain of config and media checks before selection changes are
 * written to the shared PhotoPickerManager singleton. That singleton calls back onPhotoSelected,
 * which refreshes the counters and selection marks. Bottom sheet state and slide offset drive the
 * title height, mask alpha, slide bar and grid height, and are forwarded to optional host
 * listeners.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.GridSpacingItemDecoration;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.event.RefreshPhotoEvent;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnActionListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnBottomSheetCallback;
import cn.syvefen.android.lib.photopicker.interfaces.OnItemClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnMediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.AnimUtils;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.lib.photopicker.utils.VideoUtil;
import cn.syvefen.android.lib.photopicker.view.NewBottomSheetBehavior;
import cn.syvefen.android.lib.photopicker.view.PhotoFolderView;
import cn.syvefen.android.lib.photopicker.view.PublishPhoto2VideoEnterView;
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel;
import cn.syvefen.android.utils.LogWithLine;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.bean.PickPhotoEvent;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.brarilio.android.app.constants.BrarilioConstant;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@RegisterEventBus
public class MateAlbumFragment extends BasePlatformFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MediaSelectedListener, IPageParams {

    private ImageView ivBack;
    private TextView tvPhotoFolder;
    private TextView ivArrow;
    private TextView tvPhotoCount;
    private LinearLayout permissionLayout;
    private ImageView ivPermission;
    private RecyclerView recyclerView;
    private View bottomBar;
    private TextView tvPreview;
    private CheckBox cbOriginPic;
    private TextView tvSend;
    private PhotoFolderView photoFolderView;
    private PhotoAdapter photoAdapter;
    private NewBottomSheetBehavior bottomSheetBehavior;

    /**
     * Optional host callback that receives every bottom sheet state change and slide offset after
     * this fragment has applied its own layout updates.
     */
    private OnBottomSheetCallback mOnBottomSheetCallback;

    private LinearLayout llContent;
    private LinearLayout llPhoto;

    private RelativeLayout rlTitle;
    private View slideBar;
    private View vStatusBarPlace;

    /**
     * Created in onCreate and scoped to this fragment. It owns the AlbumConfig, the photo and
     * folder LiveData, and every navigation out of the picker.
     */
    protected MateAlbumViewModel albumViewModel;
    /**
     * Read from the view model in initViewsAndEvents; most methods dereference it, so they must
     * not run before the views are built.
     */
    private AlbumConfig albumConfig;

    /**
     * Passed to the view model when a cell's mask view is tapped, and forwarded to the adapter by
     * setMediaListEnable.
     */
    private boolean mediaListEnable = true;
    /**
     * 判断页面是否处于显示状态
     */
    private boolean isFragmentVisible = true;

    /**
     * Only stored by setMediaClickListener; the grid adapter is given its own anonymous
     * MediaClickListener instead.
     */
    private MediaClickListener mediaClickListener;

    private OnPhotoConfirmListener onPhotoConfirmListener;
    private OnItemClickListener onItemClickListener;
    private OnMediaSelectedListener onMediaSelectedListener;

    private LinearLayout.LayoutParams titleLayoutParams;
    private FrameLayout.LayoutParams recyclerViewLayoutParams;
    private RelativeLayout.LayoutParams coordinatorLayoutLayoutParams;

    private FrameLayout.LayoutParams slideBarLayoutParams;
    /**
     * Tracks which slide bar style updateSlideBar last applied. onStateChanged reads it so the
     * expanded style is not re-applied on every non-collapsed state.
     */
    private boolean isPhotoExpand;
    private View maskView;
    /**
     * Toggled by handlePhotoFolderClick and reset in onPhotoFolderHide; decides whether the next
     * title tap shows or hides the folder list.
     */
    private boolean isPhotoFolderExpand;
    private PublishPhoto2VideoEnterView photo2VideoEnterView;
    /**
     * When false, onStateChanged pushes any state 1 straight back to state 4, so the user cannot
     * drag the sheet.
     */
    private boolean isDragging = true;
    /**
     * When true, tapping the top confirm button also sets the bottom sheet to state 4 before the
     * confirm callbacks run.
     */
    private boolean topConfirmTapCollapse = true;

    /**
     * Host listener for grid scroll events, photo-to-video clicks and top confirm taps; every call
     * site null-checks it.
     */
    private OnActionListener mOnActionListener;

    /**
     * Stores only the photo source; onCreate hands the whole argument bundle to the view model's
     * initParams.
     */
    public static MateAlbumFragment newInstance(int photoSource) {
        MateAlbumFragment fragment = new MateAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_photo_source", photoSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the photo source and publish id into the argument bundle that onCreate forwards to
     * the view model.
     */
    public static MateAlbumFragment newInstance(int photoSource, long publishId, int index) {
        MateAlbumFragment fragment = new MateAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_photo_source", photoSource);
        bundle.putLong("key_publish_id", publishId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same bundle as the three-argument factory: photo source plus publish id under the same keys.
     */
    public static MateAlbumFragment newInstance(int photoSource, long publishId) {
        MateAlbumFragment fragment = new MateAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_photo_source", photoSource);
        bundle.putLong("key_publish_id", publishId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String id() {
        // Page id reported to the analytics page tracking started in onResume; always empty here.
        return "";
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.layout_photo_picker_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; all logic goes through the view model instead.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) returns the same instance for this fragment across configuration
        // changes, so config and loaded lists survive recreation.
        albumViewModel = new ViewModelProvider(this).get(MateAlbumViewModel.class);
        Bundle arguments = getArguments();
        boolean requestPermission = true;
        if (arguments != null) {
            albumViewModel.initParams(arguments);
            // The caller can opt out of the permission request with this flag; with no arguments
            // at all the request is still made, because the default stays true.
            requestPermission = arguments.getBoolean("key_album_request_permi", true);
        }
        if (requestPermission) {
            requestPermissions();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Registration is undone in onDestroy. Without that, the singleton would keep calling a
        // destroyed fragment.
        PhotoPickerManager.instance().addOnMediaSelectedListener(this);
        albumConfig = albumViewModel.getAlbumConfig();

        maskView = rootView.findViewById(R.id.mask_view);
        rlTitle = rootView.findViewById(R.id.rl_title);
        titleLayoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();

        slideBar = rootView.findViewById(R.id.slide_bar);
        slideBarLayoutParams = (FrameLayout.LayoutParams) slideBar.getLayoutParams();

        ivBack = rootView.findViewById(R.id.iv_back);
        tvPhotoFolder = rootView.findViewById(R.id.tv_photo_folder);
        ivArrow = rootView.findViewById(R.id.iv_arrow);
        tvPhotoCount = rootView.findViewById(R.id.tv_photo_count);

        permissionLayout = rootView.findViewById(R.id.ll_permission_layout);

        bottomBar = rootView.findViewById(R.id.rl_bottom_bar);
        tvPreview = rootView.findViewById(R.id.tv_preview);
        cbOriginPic = rootView.findViewById(R.id.check_origin_pic);
        tvSend = rootView.findViewById(R.id.tv_send);

        llContent = rootView.findViewById(R.id.ll_content);

        llPhoto = rootView.findViewById(R.id.ll_photo);
        // Top padding equal to the status bar height keeps the sheet content below the status bar.
        llPhoto.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        // These params must be captured before updatePhotoMaxHeight runs, since that method writes
        // into them.
        coordinatorLayoutLayoutParams = (RelativeLayout.LayoutParams) llPhoto.getLayoutParams();
        updatePhotoMaxHeight(albumConfig.getMaxHeight());

        recyclerView = rootView.findViewById(R.id.rv_photo);
        recyclerViewLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        final GridLayoutManager manager = new GridLayoutManager(rootView.getContext(), albumConfig.getImageSpanCount());
        recyclerView.setLayoutManager(manager);
        // Grid spacing of 3 dp between cells, with the same span count as the layout manager so
        // the decoration matches the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(albumConfig.getImageSpanCount(), dpToPx(3), false));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off first and then the animator is removed entirely, so
        // selection-mark updates redraw cells without cross-fades.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        // Scroll events are only forwarded; the fragment itself does nothing on scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mOnActionListener != null) {
                    mOnActionListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnActionListener != null) {
                    mOnActionListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        // All cell taps route through this listener. Child views are told apart by id, and
        // whole-cell taps by the Photo's item type.
        photoAdapter = new PhotoAdapter(new MediaClickListener() {
            @Override
            public void onChildClick(@NonNull BaseViewHolder holder, @NonNull View view, Photo data, int position) {
                int id = view.getId();
                // The select-mark area toggles selection, the edit label opens editing, and the
                // shadow view goes to the view model together with the current enable flag.
                if (id == R.id.fl_select_mark) {
                    onItemSelect(holder, data, position);
                } else if (id == R.id.tv_edit) {
                    albumViewModel.onEditClick(data);
                } else if (id == R.id.iv_shadow) {
                    albumViewModel.onHandleMaskClick(mediaListEnable, data);
                }
            }

            @Override
            public boolean isCanSelected(@NonNull BaseViewHolder holder, @NonNull View view, Photo data, int position, boolean isChecked, List<Photo> mSelectMedias) {
                // Always allows selection; the real limits are enforced in onItemSelect.
                return true;
            }

            @Override
            public void onSelectClick(@NonNull BaseViewHolder holder, @NotNull View view, Photo data, int position, boolean isChecked) {

            }


            @Override
            public void onEditClick(@NonNull BaseViewHolder holder, @NotNull View view, Photo data, int position) {

            }

            @Override
            public void onCoverClick(@NonNull BaseViewHolder holder, @NotNull View view, Photo data, int position) {

            }

            @Override
            public void onItemClick(@NotNull BaseViewHolder holder, @NotNull View view, Photo data, int position) {

                // A host listener that returns true consumes the tap, and none of the built-in
                // handling runs.
                if (onItemClickListener != null && onItemClickListener.onItemClick(view, data, position)) {
                    return;
                }
                int itemType = data.getItemType();
                // Item type 3 opens the camera, 4 opens the expression camera unless
                // photo-to-video is selected, 5 opens scrawl, and 6 routes to the item's own
                // jumpUrl.
                if (itemType == 3) {
                    albumViewModel.jumpToCamera(activity);
                } else if (itemType == 4) {
                    if (albumConfig.getPhoto2VideoSelected()) {
                        MateToast.showToast("Gif暂无法合成视频哦");
                        return;
                    }
                    albumViewModel.jumpToExpressionCamera(activity);
                } else if (itemType == 5) {
                    albumViewModel.jumpToScrawl(activity);
                } else if (itemType == 6) {
                    RingRouter.instance().build(data.jumpUrl).navigate(getActivity());
                } else if (itemType == 0) {
                    // Type 0 items skip cropping when the crop ratio is 1 or the file is a GIF.
                    // Selection mode 3 then returns the item at once; other modes open the
                    // preview.
                    if (albumConfig.getPhotoCropRatio() == 1 || PhotoUtils.isGif(data)) {
                        if (albumConfig.getSelectionMode() == 3) {
                            onlySingleSelect(getActivity(), data);
                        } else {
                            jumpToMediaPreView(getActivity(), data, view);
                        }
                    } else {
                        jumpToCrop(getActivity(), data);
                    }
                } else if (itemType == 1) {
                    // Video items are refused while photo-to-video is selected. Otherwise mode 3
                    // returns the video directly, and other modes go through the video checks in
                    // onVideoItemClick.
                    if (albumConfig.getPhoto2VideoSelected()) {
                        MateToast.showToast("暂时无法合成多段视频哦");
                        return;
                    }

                    if (albumConfig.getSelectionMode() == 3) {
                        onlySingleSelect(getActivity(), data);
                    } else {
                        onVideoItemClick(data, position, view);
                    }
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);

        photoFolderView = rootView.findViewById(R.id.photo_folder_view);
        photoFolderView.setOnPhotoFolderChangedListener(new PhotoFolderView.OnPhotoFolderChangedListener() {
            @Override
            public void onPhotoFolderChanged(PhotoFolder photoFolder) {
                // A null folder is ignored, so the title and grid keep showing the previous
                // folder.
                if (photoFolder != null) {
                    tvPhotoFolder.setText(photoFolder.getName());
                    albumViewModel.showPhotos(photoFolder);
                }
            }

            @Override
            public void onPhotoFolderHide() {
                // Hiding the folder list hands nested scrolling back to the grid and points the
                // bottom sheet at it again, reversing what handlePhotoFolderClick did when showing
                // the list.
                isPhotoFolderExpand = false;
                setDrawableLeft(R.drawable.layer_photo_arrow_down);
                photoFolderView.setVisibility(View.GONE);

                photoFolderView.getScrollingView().setNestedScrollingEnabled(false);
                recyclerView.setNestedScrollingEnabled(true);
                bottomSheetBehavior.setScrollView(recyclerView);
            }
        });


        photo2VideoEnterView = rootView.findViewById(R.id.photo2VideoEnterView);
        // The entry view is set up before changeViewState and before the bottom sheet, because
        // initBottomSheetBehavior and updatePhoto2VideoNextState read its visibility and padding
        // effects.
        initPhoto2VideoEnterView();
        updatePhoto2VideoNextState();

        changeViewState();

        // With storage permission the grid loads now. Without it, the permission prompt replaces
        // the grid, and onResume or the permission event loads later.
        if (Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
            LogWithLine.INSTANCE.e("有权限", StorageCallback.PERMISSIONS.toString());
            getPhotos(CornerStone.getContext());
        } else {
            LogWithLine.INSTANCE.e("没有权限", StorageCallback.PERMISSIONS.toString());
            permissionLayout.setVisibility(View.VISIBLE);
            initPermissionLayout();
            recyclerView.setVisibility(View.GONE);
        }
        // Must run after recyclerView and the layout params are captured, because it sets the grid
        // as the sheet's scroll view and resizes it right away.
        initBottomSheetBehavior();

        rlTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvPhotoFolder.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        tvPhotoCount.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        cbOriginPic.setOnCheckedChangeListener(this);

        // Observers are attached last, so any LiveData value already present is delivered to fully
        // initialised views.
        observeData();


    }

    /**
     * Applies the cancel and confirm button visibility from config; called once during view setup.
     */
    private void changeViewState() {
        if (albumConfig.getShowTopCancelButton()) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        changeTopConfirmState();
    }

    /**
     * Public so a host can re-apply the confirm button after changing config. When the button is
     * shown, its text and enabled state are refreshed from the current selection.
     */
    public void changeTopConfirmState() {
        if (albumConfig.getShowTopConfirmButton()) {
            tvPhotoCount.setVisibility(View.VISIBLE);
            updateTopPhotoState();
        } else {
            tvPhotoCount.setVisibility(View.GONE);
        }
    }

    private void observeData() {
        // Observed with the fragment as lifecycle owner; a null list is ignored, so the adapter
        // keeps its previous items.
        albumViewModel.getPhotosLiveData().observe(this, new Observer<List<Photo>>() {
            @Override
            public void onChanged(List<Photo> photos) {
                if (photos != null) {
                    photoAdapter.setList(photos);
                }
            }

        });
        albumViewModel.getFoldersLiveData().observe(this, new Observer<List<PhotoFolder>>() {
            @Override
            public void onChanged(List<PhotoFolder> photoFolders) {
                // The first folder names the title. An empty or null folder list hides the grid
                // and shows the permission layout instead.
                if (!ListUtils.isEmpty(photoFolders)) {
                    PhotoFolder photoFolder = photoFolders.get(0);
                    if (photoFolder != null) {
                        tvPhotoFolder.setText(photoFolder.getName());
                    }
                    photoFolderView.bindData(photoFolders);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 初始化权限提示页面
     */
    private void initPermissionLayout() {
        // Builds the permission prompt whose action button opens system settings through
        // handlePermissionRequest.
        CommonEmptyView emptyView = new CommonEmptyView(permissionLayout.getContext());
        emptyView.setEmptyActionText("立即开启");
        emptyView.setOnActionClickListener(v -> {
            handlePermissionRequest();
        });
        emptyView.setEmptyDesc("需要开启存储权限\n" + "开启后才能在" + BrarilioConstant.getBrarilioAppName() + "中分享和保存图片或视频哦～");
        emptyView.setEmptyImage(R.drawable.c_pb_photo_permission);
        permissionLayout.addView(emptyView);
    }


    private void requestPermissions() {
        // The callback's grant branch does nothing. After a grant, loading happens through
        // onResume or the permission-granted event.
        Permissions.applyPermissions(this, new StorageCallback(false, "") {

            @Override
            public void onDenied(@NotNull PermResult result) {
                super.onDenied(result);
            }

            @Override
            public void onGranted(@NotNull PermResult result) {

            }
        });
    }

    /**
     * 在 onResume时判断是否赋予了权限
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hidden grid means photos were never loaded, usually because permission was missing.
        // Returning from system settings therefore retries the load here.
        if (!isPhotoShow()) {
            getPhotos(CornerStone.getContext());
        }
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * 获取图片列表
     */
    private void getPhotos(Context context) {
        // Re-checks permission on every call. On success it shows the bottom bar per config, swaps
        // the prompt for the grid and starts the view model load; otherwise it only logs.
        if (Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
            initBottomBar();
            recyclerView.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
            albumViewModel.loadData(context);
        } else {
            LogWithLine.INSTANCE.e("没有权限", StorageCallback.PERMISSIONS.toString());
        }
    }


    /**
     * 处理权限申请
     */
    private void handlePermissionRequest() {
        // Opens the system settings page. If that throws, it falls back to trying to load photos
        // directly.
        try {
            SystemUtils.toSetting(activity);
        } catch (Exception e) {
            getPhotos(getContext());
        }
    }

    /**
     * Called from getPhotos, so the bottom bar and original-photo checkbox appear only once media
     * can load.
     */
    private void initBottomBar() {
        if (albumConfig.getShowBottomBar()) {
            bottomBar.setVisibility(View.VISIBLE);
            updateBottomPhotoState();
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        if (albumConfig.getShowOriginalPhoto()) {
            cbOriginPic.setVisibility(View.VISIBLE);
        } else {
            cbOriginPic.setVisibility(View.GONE);
        }
    }

    private void updateBottomPhotoState() {
        // Send text carries the selected count, e.g. 3 selected gives the send1 string formatted
        // with 3. With nothing selected, preview and send are disabled and send2 is shown.
        if (PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
            tvPreview.setEnabled(true);
            tvSend.setEnabled(true);
            tvSend.setText(CornerStone.getContext().getString(R.string.l_pp_photo_bottom_bar_send1, PhotoPickerManager.instance().getSelectPhotoCount()));
        } else {
            tvPreview.setEnabled(false);
            tvSend.setEnabled(false);
            tvSend.setText(CornerStone.getContext().getString(R.string.l_pp_photo_bottom_bar_send2));
        }
    }

    /**
     * 初始化照片编辑小视频视图
     */
    private void initPhoto2VideoEnterView() {
        // When the entry view is shown, the grid gets 50 dp bottom padding so its last row can
        // scroll clear of the overlaying entry view.
        if (albumConfig.getShowPhoto2Video()) {
            photo2VideoEnterView.setVisibility(View.VISIBLE);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), dpToPx(50));
            photo2VideoEnterView.setMOnPhoto2VideoEnterListener(new PublishPhoto2VideoEnterView.OnPhoto2VideoEnterListener() {
                @Override
                public void onPhoto2VideoNextClick() {
                    // Logs an analytics click event before forwarding the tap to the host.
                    RingAnalyticsV2.getInstance().onEvent("clk", "camera_oneKeyFilm_click", new HashMap<>());
                    if (mOnActionListener != null) {
                        mOnActionListener.onPhoto2VideoNextClick();
                    }
                }

                @Override
                public void onPhoto2VideoStateChanged() {
                    if (mOnActionListener != null) {
                        mOnActionListener.onPhoto2VideoStateChanged();
                    }
                }
            });
        } else {
            photo2VideoEnterView.setVisibility(View.GONE);
        }
    }

    /**
     * setCompoundDrawables uses a drawable's existing bounds, so the bounds are set to its
     * intrinsic minimum size first, otherwise the arrow would not draw.
     */
    private void setDrawableLeft(int resId) {
        Drawable photoDrawable = ContextCompat.getDrawable(CornerStone.getContext(), resId);
        photoDrawable.setBounds(0, 0, photoDrawable.getMinimumWidth(), photoDrawable.getMinimumHeight());
        ivArrow.setCompoundDrawables(photoDrawable, null, null, null);
    }

    private void initBottomSheetBehavior() {
        // The behavior is attached to llContent, and the grid is its scroll view until the folder
        // list takes over.
        bottomSheetBehavior = NewBottomSheetBehavior.from(llContent);
        bottomSheetBehavior.setScrollView(recyclerView);
        // Full screen starts in state 3 with an opaque mask and a 36 dp title. Otherwise it starts
        // in state 4 with a transparent mask, zero-height title and the collapse-style slide bar.
        if (albumConfig.getFullScreen()) {
            bottomSheetBehavior.setState(3);
            maskView.setAlpha(1);
            titleLayoutParams.height = dpToPx(36);
            updateSlideBar(true);
        } else {
            bottomSheetBehavior.setState(4);
            maskView.setAlpha(0);
            titleLayoutParams.height = 0;

            updateSlideBar(false);
        }
        rlTitle.setLayoutParams(titleLayoutParams);
        // The sheet state has just been set, so the grid height is recomputed to match it.
        updateRecyclerViewHeight();

        // A positive peek height keeps the sheet at that height and prevents hiding. Zero makes it
        // hideable, skips the collapsed state and sets peek to 0.
        if (albumConfig.getPeekHeight() > 0) {
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(albumConfig.getPeekHeight());
        } else {
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setPeekHeight(0);
        }
        bottomSheetBehavior.setBottomSheetCallback(new NewBottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int state) {
                // 禁止拖动时，拖动状态直接回到折叠状态
                if (!isDragging) {
                    if (state == 1) {
                        bottomSheetBehavior.setState(4);
                        return;
                    }
                }
                // State 4 switches to the collapse-style slide bar; any other state applies the
                // expanded style once, guarded by isPhotoExpand.
                if (state == 4) {
                    updateSlideBar(false);
                } else {
                    if (!isPhotoExpand) {
                        updateSlideBar(true);
                    }
                }
                // Every state change re-sizes the grid and refreshes the photo-to-video next
                // button, which depends on state 3.
                updateRecyclerViewHeight();
                updatePhoto2VideoNextState();

                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onStateChanged(bottomSheet, state);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //slideOffset 0-1
                int height = dpToPx(36);
                titleLayoutParams.height = (int) (height * slideOffset);
                rlTitle.setLayoutParams(titleLayoutParams);
                if (maskView != null) {
                    maskView.setAlpha(slideOffset);
                }
                // The header texts stay invisible until the offset reaches 0.5, then fade in over
                // the second half. At 0.75 the alpha is (0.75 - 0.5) * 2 = 0.5, and at 1 it is
                // fully opaque.
                if (slideOffset < 0.5) {
                    if (tvPhotoFolder.getAlpha() != 0) {
                        tvPhotoFolder.setAlpha(0);
                        ivArrow.setAlpha(0);
                        tvPhotoCount.setAlpha(0);
                    }
                } else {
                    float tempAlpha = (slideOffset - 0.5f) * 2;
                    tvPhotoFolder.setAlpha(tempAlpha);
                    ivArrow.setAlpha(tempAlpha);
                    tvPhotoCount.setAlpha(tempAlpha);

                }
                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from the shared manager. Unless the remote config flag is set to false, it
        // also clears the shared selection so the next picker starts empty.
        if (PhotoPickerManager.instance() != null) {
            PhotoPickerManager.instance().removeOnImageSelectedListener(this);
            if (RingConfigCenter.INSTANCE.getBoolean("MateAlbumClearSelect", true)) {
                PhotoPickerManager.instance().clearSelect();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Keeps isFragmentVisible in step with show and hide transactions; other lifecycle changes
        // do not update it.
        super.onHiddenChanged(hidden);
        //页面可见即为false,否则为true
        isFragmentVisible = !hidden;
    }

    @Override
    public void onPhotoSelected(boolean isCheckBoxTurn, Photo photo, int mCurrentNumber) {
        if (albumConfig.getShowTopConfirmButton()) {
            updateTopPhotoState();
        }
        if (albumConfig.getShowBottomBar()) {
            updateBottomPhotoState();
        }
        updateSelectState();
    }

    /**
     * 判断列表是否显示
     */
    private boolean isPhotoShow() {
        // Grid visibility doubles as the "photos loaded" flag; getPhotos is the only place shown
        // that makes the grid visible.
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    public int getBottomState() {
        // Returns 0 when the sheet has not been created yet, so callers such as
        // updatePhoto2VideoNextState never see state 3 before setup.
        return bottomSheetBehavior == null ? 0 : bottomSheetBehavior.getState();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPhotoConfirmListener(OnPhotoConfirmListener onPhotoConfirmListener) {
        this.onPhotoConfirmListener = onPhotoConfirmListener;
    }

    public void setOnMediaSelectedListener(OnMediaSelectedListener onMediaSelectedListener) {
        this.onMediaSelectedListener = onMediaSelectedListener;
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // The back button sets the sheet to state 5 rather than finishing the activity.
            bottomSheetBehavior.setState(5);
        } else if (id == R.id.tv_photo_folder || id == R.id.iv_arrow) {
            handlePhotoFolderClick();
        } else if (id == R.id.tv_photo_count) {
            // The optional collapse runs first, then the host action listener, then the confirm
            // listener, which receives the manager's current selected list.
            if (topConfirmTapCollapse) {
                bottomSheetBehavior.setState(4);
            }
            if (mOnActionListener != null) {
                mOnActionListener.onPhotoCountClick();
            }
            if (onPhotoConfirmListener != null) {
                onPhotoConfirmListener.onPhotoConfirm(PhotoPickerManager.instance().getSelectedPhotos());
            }
        } else if (id == R.id.tv_preview) {
            handlePreviewClick();
        } else if (id == R.id.tv_send) {
            send();
        }
    }

    /**
     * 处理预览点击事件
     */
    private void handlePreviewClick() {
        // Opens preview only when something is selected, passing a copy of the selected list plus
        // the config, source, publish id and material info it needs.
        if (PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
            List<Photo> allSelectedPhotos = PhotoPickerManager.instance().getSelectedPhotos();
            Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
            //因为只预览选中的图
            intent.putExtra("key_photo_index", 0);
            intent.putExtra("key_start_rect", ImagePreviewHelper.getViewRect(tvPreview));
            intent.putExtra("key_photo_source", albumViewModel.getPhotoSource());
            intent.putExtra("key_publish_id", albumViewModel.getPublishId());
            intent.putExtra("album_config", albumConfig);
            intent.putExtra("key_all_photo", new ArrayList<>(allSelectedPhotos));
            intent.putExtra("material_info_key", albumViewModel.getMaterialsInfoList());
            startActivity(intent);
        }
    }

    /**
     * 处理相册列表点击事件
     */
    private void handlePhotoFolderClick() {
        // Ignored until the folder LiveData has a value, so the list cannot open empty before
        // loading.
        if (albumViewModel.getFoldersLiveData().getValue() == null) {
            return;
        }
        if (isPhotoFolderExpand) {
            photoFolderView.hide();
            setDrawableLeft(R.drawable.layer_photo_arrow_down);
        } else {
            photoFolderView.setVisibility(View.VISIBLE);
            // While the folder list is open, nested scrolling moves from the grid to the list, and
            // the sheet tracks the list's scrolling view so drags scroll folders instead of
            // photos.
            recyclerView.setNestedScrollingEnabled(false);

            photoFolderView.getScrollingView().setNestedScrollingEnabled(true);
            bottomSheetBehavior.setScrollView(photoFolderView.getScrollingView());
            photoFolderView.show();
            setDrawableLeft(R.drawable.layer_photo_arrow_up);
        }
        // The flag flips after either branch; onPhotoFolderHide also clears it when the list hides
        // itself.
        isPhotoFolderExpand = !isPhotoFolderExpand;
    }

    public void jumpToCrop(Activity activity, Photo photo) {
        // Skipped when the activity is null, e.g. once the fragment is detached.
        if (albumViewModel != null && activity != null) {
            albumViewModel.jumpToCrop(activity, photo);
        }
    }


    public void send() {
        // Sends by posting an event carrying the original-photo checkbox state; this fragment also
        // subscribes to that event type below and refreshes its top counter.
        MartianEvent.post(new PhotoPreviewConfirmEvent(cbOriginPic.isChecked()));
    }


    public void onlySingleSelect(Activity activity, Photo photo) {
        // Single-selection mode bypasses the shared selection and posts the item's path and media
        // kind straight away.
        ArrayList<String> selectionPaths = new ArrayList<>();
        selectionPaths.add(photo.getPath());
        boolean isVideo = photo.getType() == MediaType.VIDEO;
        MartianEvent.post(new PickPhotoEvent(selectionPaths, isVideo));
    }

    /**
     * 更新recyclerView的高度
     */
    private void updateRecyclerViewHeight() {
        // With the sheet in state 4 the grid is sized to the peek height minus 16 dp, e.g. a 600
        // px peek on a 3x density screen gives 600 - 48 = 552 px; any other state fills the
        // parent.
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() == 4) {
                recyclerViewLayoutParams.height = albumConfig.getPeekHeight() - dpToPx(16);
                recyclerView.setLayoutParams(recyclerViewLayoutParams);
            } else {
                // Layout is only requested when the height actually changes, which avoids a
                // relayout on every state change.
                if (recyclerViewLayoutParams.height != RecyclerView.LayoutParams.MATCH_PARENT) {
                    recyclerViewLayoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
                    recyclerView.setLayoutParams(recyclerViewLayoutParams);
                }
            }
        }
    }

    /**
     * Expanded uses a 4 dp bar shape; collapsed uses a 10 dp collapse icon. The flag is stored so
     * onStateChanged can skip repeat calls.
     */
    private void updateSlideBar(boolean isExpand) {
        if (isExpand) {
            slideBar.setBackgroundResource(R.drawable.shape_photo_slide_bar);
            slideBarLayoutParams.height = dpToPx(4);
        } else {
            slideBar.setBackgroundResource(R.drawable.icon_photo_slide_collapse);
            slideBarLayoutParams.height = dpToPx(10);
        }
        slideBar.setLayoutParams(slideBarLayoutParams);
        isPhotoExpand = isExpand;
    }

    /**
     * @param isChecked check状态
     * @param button    checkBox
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

    }

    /**
     * Reflects only hide and show transactions as recorded in onHiddenChanged, not whether the
     * fragment is resumed.
     */
    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * @param enable 媒体列表是否可用
     */
    public void setMediaListEnable(boolean enable) {
        // Stored even before the adapter exists; the adapter is updated only if already created.
        this.mediaListEnable = enable;
        if (photoAdapter != null) {
            photoAdapter.setMediaListEnable(enable);
        }
    }

    public void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * 处理视频点击，超过剪辑时长时提示剪辑，否则进入预览
     *
     * @param data     选中的视频数据
     * @param position 当前选中视频的位置
     */
    private void onVideoItemClick(final Photo data, final int position, View itemView) {
        // Video taps are refused while an audio holder of type ChatRoom is running.
        IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
        if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
            MateToast.showToast("正在聊天室中");
            return;
        }

        // 视频合法性校验
        if (VideoUtil.INSTANCE.checkVideoToast(albumConfig, data)) {
            return;
        }
        // With clipping enabled, a video longer than the clip limit asks the user to open the clip
        // editor instead of previewing. The limit is divided by 60000 for the message, e.g. 300000
        // becomes 5.
        if (albumConfig.getEnableVideoClip()) {
            if (data.getVideoEntity() != null && data.getVideoEntity().duration > albumConfig.getVideoClipDuration()) {
                String message = CornerStone.getContext().getString(R.string.video_too_long_opening_super_star_tips, albumConfig.getVideoClipDuration() / 60000);
                DialogUtils.A(activity, message, new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        RingRouter.instance()
                                .build("/edit/videoClipActivity")
                                .withString("videoFilePath", data.getPath())
                                .withInt("source", albumViewModel.getPhotoSource())
                                .withInt("index", position)
                                .withLong("publicId", data.publishId == 0 ? albumViewModel.getPublishId() : data.publishId)
                                .withSerializable("material_info_key", albumViewModel.getMaterialsInfoList())
                                .withSerializable("album_config", albumConfig)
                                .navigate();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                return;
            }
        }
        // Reached only when the chat room, validation and clip checks all pass.
        jumpToMediaPreView(getActivity(), data, itemView);
    }

    /**
     * 进入预览界面
     */
    public void jumpToMediaPreView(Activity activity, Photo data, View itemView) {
        if (albumViewModel != null && activity != null) {
            // The tapped cell's screen rect is passed so the preview can animate from it.
            albumViewModel.jumpToMediaPreView(activity, data, ImagePreviewHelper.getViewRect(itemView));
        }
    }

    public String getOriginImagePath() {
        // Returns an empty string before the view model exists.
        if (albumViewModel == null) {
            return "";
        }
        return albumViewModel.getOriginImagePath();
    }

    /**
     * 处理选中
     */
    private void onItemSelect(BaseViewHolder holder, Photo photo, int position) {
        // An already selected item is deselected unconditionally. The limit and media checks below
        // apply only when adding.
        int itemType = photo.getItemType();
        if (PhotoPickerManager.instance().isPhotoSelect(photo)) {
            // 缩小动画
            AnimUtils.zoomAnim(holder.getView(R.id.iv_photo));
            TextView selectMarkImg = holder.getView(R.id.tv_select_mark);
            selectMarkImg.setSelected(false);
            selectMarkImg.setText("");
            PhotoPickerManager.instance().addSelectedPhotoItem(false, photo, 2);
        } else {
            // At the selection limit the toast wording depends on album mode: modes 1 and 3 use
            // the image limit text, 2 and 4 the video limit text, and others the generic media
            // text.
            if (PhotoPickerManager.instance().getSelectPhotoCount() >= albumConfig.getMaxSelectNum()) {
                switch (albumConfig.getAlbumMode()) {
                    case 1:
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_image_limit, albumConfig.getMaxSelectNum()));
                        break;
                    case 2:
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_video_limit, albumConfig.getMaxSelectNum()));
                        break;
                    case 3:
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_image_limit, albumConfig.getMaxSelectNum()));
                        break;
                    case 4:
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_video_limit, albumConfig.getMaxSelectNum()));
                        break;
                    default:
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_media_limit, albumConfig.getMaxSelectNum()));
                }
                return;
            }

            // With photo-to-video selected, videos are refused, and images are refused if they are
            // GIFs or very tall photos.
            if (albumConfig.getPhoto2VideoSelected()) {
                if (itemType == 1) {
                    MateToast.showToast("暂时无法合成多段视频哦");
                    return;
                } else if (itemType == 0) {
                    if (PhotoUtils.isGif(photo)) {
                        MateToast.showToast("Gif暂无法合成视频哦");
                        return;
                    }
                    if (PhotoUtils.isLargePhoto(photo)) {
                        MateToast.showToast("超长图暂无法合成视频哦");
                        return;
                    }
                }
            }

            // Video selection requires video metadata. The checks run in order: first-long-video
            // rule, minimum duration, long video alongside others, config validation, then the
            // clip-length prompt.
            if (itemType == 1) {
                if (photo.getVideoEntity() == null) {
                    return;
                }
                // With exactly one item already selected and the view model judging the selection
                // as starting with a long video, adding another video is refused.
                if (PhotoPickerManager.instance().getSelectPhotoCount() == 1 && albumViewModel.isFirstSelectLongVideo(PhotoPickerManager.instance().getSelectedPhotos())) {
                    //第一次选择长视频，弹出
                    MateToast.showToast(CornerStone.getContext().getString(R.string.video_duration_more_15s, 30));
                    return;
                }
                //最短视频提醒 最短视频判断
                if (photo.getVideoEntity().duration < albumConfig.getVideoMinDuration()) {
                    // The minimum is shown in seconds via integer division, e.g. 1500 becomes 1.
                    MateToast.showToast(CornerStone.getContext().getString(R.string.video_duration_less_1s, albumConfig.getVideoMinDuration() / 1000L));
                    return;
                }

                if (PhotoPickerManager.instance().getSelectPhotoCount() > 0 && PhotoUtils.isLongVideo(photo)) {
                    // Adding a long video to a non-empty selection is allowed only when the limit
                    // is 9.
                    if (albumConfig.getMaxSelectNum() != 9) {
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_media_limit, albumConfig.getMaxSelectNum()));
                        return;
                    }
                }
                if (VideoUtil.INSTANCE.checkVideoToast(albumConfig, photo)) {
                    return;
                }
                //视频
                if (albumConfig.getEnableVideoClip()) {
                    // Same clip prompt as onVideoItemClick: too-long videos are routed to the clip
                    // editor instead of being selected.
                    if (photo.getVideoEntity().duration > albumConfig.getVideoClipDuration()) {
                        String message = ViewTools.getResourceStr(R.string.video_too_long_opening_super_star_tips, albumConfig.getVideoClipDuration() / 60000);
                        DialogUtils.A(getActivity(), message, new DialogUtils.OnBtnClick() {
                            @Override
                            public void sure() {
                                RingRouter.instance()
                                        .build("/edit/videoClipActivity")
                                        .withString("videoFilePath", photo.getPath())
                                        .withInt("source", albumViewModel.getPhotoSource())
                                        .withInt("index", position)
                                        .withLong("publicId", photo.publishId == 0 ? albumViewModel.getPublishId() : photo.publishId)
                                        .withSerializable("material_info_key", albumViewModel.getMaterialsInfoList())
                                        .withSerializable("album_config", albumConfig)
                                        .navigate();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        return;
                    }
                }
            } else {
                // In single-pick mode, GIFs larger than 1024 * 1024 bytes (1 MiB) are refused.
                if (albumConfig.getMaxSelectNum() == 1) {
                    if (PhotoUtils.isGif(photo) && new File(photo.getPath()).length() > 1024 * 1024) {
                        MateToast.showToast("图片过大");
                        return;
                    }
                }
            }


            // Final gate from the view model, called for every item type that reaches this point;
            // only on success are the mark and shared selection updated.
            boolean isSuccess = albumViewModel.onVideoSelect(photo);
            if (isSuccess) {
                // 放大动画
                AnimUtils.zoomAnim(holder.getView(R.id.iv_photo));

                TextView selectMarkImg = holder.getView(R.id.tv_select_mark);
                selectMarkImg.setSelected(true);
                // The count is read before the item is added, so + 1 shows the number it is about
                // to take, e.g. 2 already selected shows "3".
                selectMarkImg.setText(String.valueOf(PhotoPickerManager.instance().getSelectPhotoCount() + 1));
                PhotoPickerManager.instance().addSelectedPhotoItem(true, photo, 1);
            }
            if (onMediaSelectedListener != null) {
                onMediaSelectedListener.onSelected(photo, !PhotoPickerManager.instance().isPhotoSelect(photo));
            }
        }

    }

    /**
     * 更新状态
     */
    public void updateSelectState() {
        // Each part is null-checked because selection callbacks can arrive before the views exist.
        if (photoAdapter != null) {
            photoAdapter.updateSelectState();
        }

        if (photoFolderView != null) {
            photoFolderView.updateSelectState();
        }
    }


    public void updateTopPhotoState() {
        // The label is formatted with the size of the selected list, and falls back to confirm2
        // when nothing is selected.
        if (PhotoPickerManager.instance() != null && PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
            tvPhotoCount.setEnabled(true);
            tvPhotoCount.setText(CornerStone.getContext().getString(R.string.l_pp_photo_list_confirm1, PhotoPickerManager.instance().getSelectedPhotos().size()));
        } else {
            tvPhotoCount.setEnabled(false);
            tvPhotoCount.setText(CornerStone.getContext().getString(R.string.l_pp_photo_list_confirm2));
        }
    }

    /**
     * 更新下一步小视频状态
     */
    public void updatePhoto2VideoNextState() {
        // Only applies when the entry view is shown. In state 3 without photo-to-video selected,
        // it shows a counted completion label; otherwise "下一步", enabled only if photo-to-video is
        // selected and something is chosen.
        if (photo2VideoEnterView != null && albumConfig.getShowPhoto2Video()) {
            if (!albumConfig.getPhoto2VideoSelected() && getBottomState() == 3) {
                if (PhotoPickerManager.instance() != null && PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
                    setPhoto2VideoNextEnabled(true);
                    photo2VideoEnterView.setNextText(CornerStone.getContext().getString(R.string.l_pp_photo_list_complete1, PhotoPickerManager.instance().getSelectedPhotos().size()));
                } else {
                    setPhoto2VideoNextEnabled(false);
                    photo2VideoEnterView.setNextText(CornerStone.getContext().getString(R.string.l_pp_photo_list_complete2));
                }
            } else {
                setPhoto2VideoNextEnabled(albumConfig.getPhoto2VideoSelected() && PhotoPickerManager.instance().getSelectPhotoCount() > 0);
                photo2VideoEnterView.setNextText("下一步");
            }
        }
    }

    // 精细化事件订阅
    @Subscribe
    public void handleEvent(EventMessage event) {
        // A storage permission grant broadcast elsewhere triggers a load, using the application
        // context.
        if (event.action == EventAction.ACTION_STORAGE_PERMISSION_GRANT) {
            getPhotos(MartianApp.getInstance());
        }
    }

    @Subscribe
    public void handleEvent(PhotoPreviewConfirmEvent event) {
        // Posted by send and possibly by other screens; only the top counter is refreshed.
        updateTopPhotoState();
    }

    @Subscribe
    public void handleEvent(RefreshPhotoEvent event) {
        // A refreshed item gets item type 1 for video or 0 for image, so the grid renders it as
        // media before it is inserted.
        if (event != null && event.getPhoto() != null) {
            if (event.getPhoto().getType() == MediaType.VIDEO) {
                event.getPhoto().setItemType(1);
            } else if (event.getPhoto().getType() == MediaType.IMAGE) {
                event.getPhoto().setItemType(0);
            }
            addPhoto(event.getPhoto());
        }
    }

    public void addPhoto(Photo photo) {
        // The view model chooses the position and returns it, and the adapter's list gets the same
        // item at that index; then selection marks are refreshed.
        int insertIndex = albumViewModel.addItem(photo);
        photoAdapter.getData().add(insertIndex, photo);
        updateSelectState();
    }

    /**
     * Index after any configured option items, e.g. two photo options give 2, and none gives 0.
     */
    private int getInsertIndex() {
        List<Photo> photoOptions = albumConfig.getPhotoOptions();
        if (!ListUtils.isEmpty(photoOptions)) {
            return photoOptions.size();
        }
        return 0;
    }

    public void setPhoto2VideoTip(String tip) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoTip(tip);
        }
    }

    /**
     * The enabled state is mirrored into the config so later reads of the config agree with the
     * view.
     */
    public void setPhoto2VideoNextEnabled(boolean enable) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoNextEnabled(enable);
        }
        if (albumConfig != null) {
            albumConfig.setPhoto2VideoNextEnabled(enable);
        }
    }

    public void updatePeekHeight(int peekHeight, int maxHeight) {
        if (bottomSheetBehavior != null) {
            // The peek height is applied and saved to config only when it changes; the max height
            // is always re-applied.
            if (bottomSheetBehavior.getPeekHeight() != peekHeight) {
                bottomSheetBehavior.setPeekHeight(peekHeight);
                if (albumConfig != null) {
                    albumConfig.setPeekHeight(peekHeight);
                }
            }
            updatePhotoMaxHeight(maxHeight);
        }
    }

    private void updatePhotoMaxHeight(int maxHeight) {
        // A max height of 0 means fill the parent; any other value is used as a pixel height and
        // saved back into the config.
        if (maxHeight == 0) {
            coordinatorLayoutLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            if (coordinatorLayoutLayoutParams.height != maxHeight) {
                coordinatorLayoutLayoutParams.height = maxHeight;
            }
        }
        llPhoto.setLayoutParams(coordinatorLayoutLayoutParams);
        if (albumConfig != null) {
            albumConfig.setMaxHeight(maxHeight);
        }
    }

    /**
     * Lets the host decide whether tapping the top confirm button also sets the sheet to state 4.
     */
    public void setTopConfirmTapCollapse(boolean topConfirmTapCollapse) {
        this.topConfirmTapCollapse = topConfirmTapCollapse;
    }

    public void setOnBottomSheetCallback(OnBottomSheetCallback mOnBottomSheetCallback) {
        this.mOnBottomSheetCallback = mOnBottomSheetCallback;
    }

    /**
     * The view and the config are updated together, because the click and selection checks read
     * the flag from the config.
     */
    public void setPhoto2VideoSelected(boolean photo2VideoSelected) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoSelected(photo2VideoSelected);
        }
        if (albumConfig != null) {
            albumConfig.setPhoto2VideoSelected(photo2VideoSelected);
        }
    }

    /**
     * Like the setters above, writes the flag to both the entry view and the config when they
     * exist.
     */
    public void setPhoto2VideoSelectEnabled(boolean enable) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoSelectEnabled(enable);
        }
        if (albumConfig != null) {
            albumConfig.setPhoto2VideoSelectEnabled(enable);
        }
    }

    /**
     * Takes effect on the next state change; when false, drags are bounced back to state 4 in
     * onStateChanged.
     */
    public void setDraggingEnable(boolean draggingEnable) {
        isDragging = draggingEnable;
    }

    public MateAlbumViewModel getPhotoPickerViewModel() {
        return albumViewModel;
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are reported for this page.
        return new HashMap<>();
    }

    public void setOnActionListener(OnActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
    }

    public void changeState(int newState) {
        // Builds the behavior on demand when called before setup. This still requires the views
        // from initViewsAndEvents, since initBottomSheetBehavior reads them.
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        bottomSheetBehavior.setState(newState);
    }
}
