/*
 * Shows the device's photos and videos in a grid inside a bottom-sheet style panel, and lets the
 * user pick from them under limits set by an AlbumConfig. The MatePhotoViewModel is created in
 * onCreate and holds the config, the loaded photos and folders, and the current selection.
 * initViewsAndEvents reads the config from it, builds the views and adapter, then loads media once
 * storage permission is held. LiveData observers fill the grid and the folder picker, and every
 * selection change goes through updateSelectStatus to refresh the counters, the adapter and the
 * folder view. Event-bus handlers and host callbacks such as onSlide, onStateChange and
 * setBottomSheetBehavior tie the panel to the screen that embeds it.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.daldedex.android.Mate;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.GridSpacingItemDecoration;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.MatePhotoAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.event.RefreshPhotoEvent;
import cn.syvefen.android.lib.photopicker.interfaces.OnActionListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnItemClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnMatePhotoListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnMediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.utils.AnimUtils;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.lib.photopicker.utils.VideoUtil;
import cn.syvefen.android.lib.photopicker.view.NewBottomSheetBehavior;
import cn.syvefen.android.lib.photopicker.view.PhotoFolderView;
import cn.syvefen.android.lib.photopicker.viewmodel.MatePhotoViewModel;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.bean.PickPhotoEvent;
import cn.syvefen.lib.widget.toast.MateToast;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@RegisterEventBus
public class MatePhotoFragment extends BasePlatformFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Read once, in initViewsAndEvents, to choose top-bar padding, so it has to be set before the
     * view is built.
     */
    public boolean showTopBar = false;
    /**
     * Created in onCreate. Every method that runs before that finds it null, which is why the
     * public getters and the select helpers check it first.
     */
    protected MatePhotoViewModel albumViewModel;
    private View vStatusBarPlace;
    /**
     * Taken from the view model in initViewsAndEvents and null until then, hence the null checks
     * in updateSelectStatus and updatePhotoMaxHeight.
     */
    private AlbumConfig albumConfig;
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private LinearLayout llContent;
    private TextView tvPhotoFolder;
    private TextView ivArrow;
    private TextView tvPhotoCount;
    private RecyclerView recyclerView;
    private FrameLayout.LayoutParams recyclerViewLayoutParams;
    private LinearLayout llPhoto;
    /**
     * Layout params of llPhoto, kept so that updatePhotoMaxHeight can change the panel height
     * without looking them up again.
     */
    private RelativeLayout.LayoutParams coordinatorLayoutLayoutParams;
    /**
     * Height of the title row, switched between 0 and 36dp by the full-screen setting, onSlide and
     * onStateChange.
     */
    private LinearLayout.LayoutParams titleLayoutParams;
    private View slideBar;
    private FrameLayout.LayoutParams slideBarLayoutParams;
    private MatePhotoAdapter photoAdapter;
    private PhotoFolderView photoFolderView;
    private OnItemClickListener onItemClickListener;
    private NewBottomSheetBehavior bottomSheetBehavior;
    private OnPhotoConfirmListener onPhotoConfirmListener;
    private View permissionLayout;
    private ImageView ivPermission;
    /**
     * Whether the folder list is open. handlePhotoFolderClick flips it, and onPhotoFolderHide
     * forces it back to false.
     */
    private boolean isPhotoFolderExpand;
    /**
     * Mirrors the last value passed to updateSlideBar, so onStateChange can skip re-expanding a
     * bar that is already expanded.
     */
    private boolean isPhotoExpand;
    /**
     * Read by the adapter through isMediaEnable and passed to onHandleMaskClick.
     * setMediaListEnable redraws every cell when it changes.
     */
    private boolean mediaListEnable = true;
    private View bottomBar;
    private CheckBox cbOriginPic;
    private TextView tvPreview;
    private TextView tvSend;
    private View topBar;
    /**
     * Starts true and changes only in onHiddenChanged.
     */
    private boolean isFragmentVisible = true;
    private OnMediaSelectedListener onMediaSelectedListener;

    private OnActionListener mOnActionListener;

    /**
     * Applies the config's top-bar flags. When the confirm/count button is shown, its text is also
     * filled with the current selection count.
     */
    private void changeViewState() {
        if (albumConfig.getShowTopCancelButton()) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }

        if (albumConfig.getShowTopConfirmButton()) {
            tvPhotoCount.setVisibility(View.VISIBLE);
            updateTopPhotoState();
        } else {
            tvPhotoCount.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the number of preset option photos from the config, or 0 when that list is empty.
     * For example, two options give 2.
     */
    private int getInsertIndex() {
        int insertIndex;

        List<Photo> options = albumConfig.getPhotoOptions();
        if (!ListUtils.isEmpty(options)) {
            insertIndex = options.size();
        } else {
            insertIndex = 0;
        }
        return insertIndex;
    }

    /**
     * 获取照片列表
     *
     * @param context
     */
    private void getPhotos(Context context) {
        // Without the storage permissions nothing changes, so whatever the caller last showed
        // (usually the permission layout) stays on screen.
        if (!Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
            return;
        }
        initBottomBar();
        recyclerView.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        // loadData fills the photo and folder LiveData that observeData listens to, so the grid
        // fills in when those values arrive.
        albumViewModel.loadData(context);
    }

    /**
     * Opens the system settings so the user can grant access. If that throws, it tries to load
     * directly, which does nothing unless permission is already held.
     */
    private void handlePermissionRequest() {
        try {
            SystemUtils.toSetting(activity);
        } catch (Exception e) {
            getPhotos(getContext());
        }
    }

    private void handlePhotoFolderClick() {
        // Folders are not loaded yet, so there is nothing to open.
        if (albumViewModel.getFoldersLiveData().getValue() == null) {
            return;
        }
        if (isPhotoFolderExpand) {
            photoFolderView.hide();
            setDrawableLeft(R.drawable.layer_photo_arrow_down);
        } else {
            photoFolderView.setVisibility(View.VISIBLE);
            // While the folder list is open, nested scrolling moves from the grid to the folder
            // list. onPhotoFolderHide moves it back.
            recyclerView.setNestedScrollingEnabled(false);
            photoFolderView.getScrollingView().setNestedScrollingEnabled(true);
            photoFolderView.show();
            setDrawableLeft(R.drawable.layer_photo_arrow_up);
        }
        isPhotoFolderExpand = !isPhotoFolderExpand;
    }

    /**
     * Opens the preview activity on the selected items only, starting at index 0. With nothing
     * selected it does nothing.
     */
    private void handlePreviewClick() {
        if (albumViewModel.selectCount() > 0) {
            ArrayList<Photo> selectPhotos = albumViewModel.getSelectedPhotos();
            Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
            intent.putExtra("key_photo_index", 0);
            // The preview button's on-screen rectangle is passed as the starting bounds for the
            // preview.
            intent.putExtra("key_start_rect", ImagePreviewHelper.getViewRect(tvPreview));
            intent.putExtra("key_photo_source", albumViewModel.getPhotoSource());
            intent.putExtra("key_publish_id", albumViewModel.getPublishId());
            intent.putExtra("album_config", albumConfig);
            // A new list is passed, so the preview gets its own list object rather than the one
            // returned by the view model.
            intent.putExtra("key_all_photo", new ArrayList<>(selectPhotos));
            intent.putExtra("material_info_key", albumViewModel.getMaterialsInfoList());
            startActivity(intent);
        }
    }

    /**
     * Applies the bottom-bar and original-photo checkbox visibility from the config, and fills the
     * send and preview state when the bar is shown.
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

    /**
     * A visible grid is taken to mean media are loaded. onResume retries loading when it is not
     * visible, for example after a trip to the settings screen.
     */
    private boolean isPhotoShow() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * The source is stored under "key_photo_source" and reaches the view model through initParams
     * in onCreate.
     */
    public static MatePhotoFragment newInstance(int photoSource) {
        MatePhotoFragment fragment = new MatePhotoFragment();
        Bundle args = new Bundle();
        args.putInt("key_photo_source", photoSource);
        fragment.setArguments(args);
        return fragment;
    }

    private void observeData() {
        // When photos arrive, any paths marked as selected by default are matched to photos and
        // selected before the adapter gets the list, so the cells show their marks at once.
        albumViewModel.getPhotosLiveData().observe(this, photoList -> {
            if (photoList != null) {
                List<String> defaultSelectedList = albumViewModel.getDefaultSelectList();
                if (!ListUtils.isEmpty(defaultSelectedList)) {
                    for (Photo photo : photoList) {
                        // Each matched path is removed from the list it was returned in, so a path
                        // that appears twice in photoList selects only its first photo.
                        if (!defaultSelectedList.isEmpty() && defaultSelectedList.contains(photo.getPath())) {
                            defaultSelectedList.remove(photo.getPath());
                            selectPhoto(photo);
                        }
                    }
                }
                photoAdapter.setList(photoList);
            }
        });
        albumViewModel.getFoldersLiveData().observe(this, photoFolders -> {
            // An empty folder list is handled like a lack of access: the grid is hidden and the
            // permission layout is shown.
            if (ListUtils.isEmpty(photoFolders)) {
                recyclerView.setVisibility(View.GONE);
                permissionLayout.setVisibility(View.VISIBLE);
            } else {
                // The first folder's name becomes the title text. The whole list goes to the
                // folder picker.
                PhotoFolder defaultFolder = photoFolders.get(0);
                if (defaultFolder != null) tvPhotoFolder.setText(defaultFolder.getName());
                photoFolderView.bindData(photoFolders);
            }
        });
    }

    /**
     * Toggles selection from a cell's select mark. Adding runs these checks in order: the
     * max-count limit, then the video rules or the image rules, then the view model's
     * onVideoSelect, which has the final say.
     */
    private void onItemSelect(RecyclerView.ViewHolder viewHolder, final Photo photo, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // zoom animation needs the cell's view.
        if (viewHolder == null) {
            return;
        }
        int itemType = photo.getItemType();
        if (isPhotoSelect(photo)) {
            // 取消选择
            AnimUtils.zoomAnim(viewHolder.itemView.findViewById(R.id.iv_photo));
            unSelectPhoto(photo);
        } else {
            // 选择
            if (albumViewModel.isMaxLimit()) {
                int mode = albumConfig.getAlbumMode();

                if (mode == 2) {
                    MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_video_limit, albumConfig.getMaxSelectNum()));
                } else if (mode == 4) {
                    MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_video_limit, albumConfig.getMaxSelectNum()));
                } else if (mode == 1 || mode == 3) {
                    MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_image_limit, albumConfig.getMaxSelectNum()));
                } else {
                    MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_media_limit, albumConfig.getMaxSelectNum()));
                }
                return;
            }

            // Item type 1 goes through the video checks. Every other type goes through the image
            // check below.
            if (itemType == 1) {
                // 视频限制
                if (photo.getVideoEntity() == null) {
                    return;
                }
                int selectCount = albumViewModel.selectCount();
                // With exactly one item already selected and that item a long video, nothing more
                // can be added.
                if (selectCount == 1) {
                    if (albumViewModel.isFirstSelectLongVideo()) {
                        MateToast.showToast(CornerStone.getContext().getString(R.string.video_duration_more_15s, 30));
                        return;
                    }
                }

                long minDuration = albumConfig.getVideoMinDuration();
                // Videos shorter than the configured minimum are rejected. The message shows the
                // minimum divided by 1000, so 1000 becomes 1.
                if (photo.getVideoEntity().duration < minDuration) {
                    MateToast.showToast(CornerStone.getContext().getString(R.string.video_duration_less_1s, albumConfig.getVideoMinDuration() / 1000));
                    return;
                }

                // 已有选中项时不能再选长视频
                if (selectCount > 0 && PhotoUtils.isLongVideo(photo)) {
                    // When the maximum is exactly 9, this refusal is skipped and the later checks
                    // decide.
                    if (albumConfig.getMaxSelectNum() != 9) {
                        MateToast.showToast(CornerStone.getContext().getString(R.string.max_select_media_limit, albumConfig.getMaxSelectNum()));
                        return;
                    }
                }

                // A true result from checkVideoToast means the video was refused, so selection
                // stops here.
                if (VideoUtil.INSTANCE.checkVideoToast(albumConfig, photo)) return;

                // 视频超过裁剪时长时先裁剪再选择
                if (albumConfig.getEnableVideoClip()) {
                    // A video longer than the clip duration is not selected. Instead, a dialog
                    // offers to open the clip editor. The message shows the duration in whole
                    // minutes by integer division, so 90000 gives 1.
                    if (photo.getVideoEntity().duration > albumConfig.getVideoClipDuration()) {
                        String message = ViewTools.getResourceStr(R.string.video_too_long_opening_super_star_tips,
                                albumConfig.getVideoClipDuration() / (60 * 1000)
                        );

                        DialogUtils.A(getActivity(), message, new DialogUtils.OnBtnClick() {
                            @Override
                            public void cancel() {
                                //取消什么都不做
                            }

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
                        });
                        return;
                    }
                }
            } else {
                // 图片限制
                if (albumConfig.getMaxSelectNum() == 1 && PhotoUtils.isGif(photo)) {
                    File file = new File(photo.getPath());
                    long MAX_SIZE = 1024 * 1024;
                    if (file.length() > MAX_SIZE) {
                        MateToast.showToast("图片过大");
                        return;
                    }
                }
            }

            // The mark is animated and the selection recorded only when the view model accepts the
            // item.
            if (albumViewModel.onVideoSelect(photo)) {
                AnimUtils.zoomAnim(viewHolder.itemView.findViewById(R.id.iv_photo));
                selectPhoto(photo);
            }
        }
    }

    /**
     * Handles a tap on a video cell's body (not its select mark): it either offers the clip editor
     * or opens the media preview.
     */
    private void onVideoItemClick(Photo photo, int position, View fromView) {
        // 判断是否存在流在跑
        IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
        // 如果存在声音流，不执行该点击操作
        if (null != audioService && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
            MateToast.showToast("正在聊天室中");
            return;
        }

        if (VideoUtil.INSTANCE.checkVideoToast(albumConfig, photo)) return;

        if (albumConfig.getEnableVideoClip()) {
            // A video without a video entity skips the clip check and goes to preview.
            if (photo.getVideoEntity() != null && photo.getVideoEntity().duration > albumConfig.getVideoClipDuration()) {
                String message = CornerStone.getContext().getString(R.string.video_too_long_opening_super_star_tips,
                        albumConfig.getVideoClipDuration() / (60 * 1000)
                );

                DialogUtils.A(activity, message, new DialogUtils.OnBtnClick() {
                    @Override
                    public void cancel() {
                        //取消什么都不做
                    }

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
                });
                return;
            }
        }
        // A video that needs no clipping, or one with clipping disabled, opens the media preview,
        // animated from the tapped view.
        jumpToMediaPreView(getActivity(), photo, fromView);
    }

    /**
     * Called from onCreate. Loading after a grant is not started here but by
     * handleEvent(EventMessage) and onResume.
     */
    private void requestPermissions() {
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
     * setCompoundDrawables does not size the drawable itself, so the bounds are set to its minimum
     * size first, or it would not show.
     */
    private void setDrawableLeft(int photoArrowUp) {
        Drawable drawable = ContextCompat.getDrawable(CornerStone.getContext(), photoArrowUp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        ivArrow.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * When the top bar is shown, the panel is padded down by the status bar height so the bar sits
     * below it.
     */
    private void showTopBar(boolean show) {
        if (show) {
            llPhoto.setPadding(0, MateScreenUtil.INSTANCE.getStatusBarHeight(), 0, 0);
            topBar.setVisibility(View.VISIBLE);
        } else {
            llPhoto.setPadding(0, 0, 0, 0);
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Enables preview and send only while something is selected, and puts the count in the send
     * label.
     */
    private void updateBottomPhotoState() {
        int selectCount = albumViewModel.selectCount();
        if (selectCount > 0) {
            tvPreview.setEnabled(true);
            tvSend.setEnabled(true);
            tvSend.setText(Mate.appContext.getString(R.string.l_pp_photo_bottom_bar_send1, selectCount));
        } else {
            tvPreview.setEnabled(false);
            tvSend.setEnabled(false);
            tvSend.setText(Mate.appContext.getString(R.string.l_pp_photo_bottom_bar_send2));
        }
    }

    /**
     * A maxHeight of 0 means fill the parent. The value is also written back into the config so
     * later reads of getMaxHeight match what is applied.
     */
    private void updatePhotoMaxHeight(int maxHeight) {
        if (maxHeight == 0) {
            coordinatorLayoutLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (coordinatorLayoutLayoutParams.height != maxHeight) {
                coordinatorLayoutLayoutParams.height = maxHeight;
            }
        }
        llPhoto.setLayoutParams(coordinatorLayoutLayoutParams);
        if (albumConfig != null) albumConfig.setMaxHeight(maxHeight);
    }

    /**
     * Expanded shows a 4dp bar shape, and collapsed a 10dp collapse icon. isPhotoExpand is updated
     * even when the bar view is missing.
     */
    private void updateSlideBar(boolean isExpand) {
        if (slideBar != null) {
            if (isExpand) {
                //展开
                slideBar.setBackgroundResource(R.drawable.shape_photo_slide_bar);
                slideBarLayoutParams.height = dpToPx(4);
            } else {
                //收起
                slideBar.setBackgroundResource(R.drawable.icon_photo_slide_collapse);
                slideBarLayoutParams.height = dpToPx(10);
            }
            slideBar.setLayoutParams(slideBarLayoutParams);
        }
        isPhotoExpand = isExpand;
    }

    /**
     * The view model decides where the new item goes, and the adapter inserts it at that same
     * position so the two lists stay aligned.
     */
    public void addPhoto(Photo photo) {
        int position = albumViewModel.addItem(photo);
        photoAdapter.addData(position, photo);
        updateSelectStatus();
    }

    /**
     * Does nothing before onCreate has created the view model.
     */
    public void clearSelect() {
        if (albumViewModel == null) {
            return;
        }
        albumViewModel.clearSelect();
        updateSelectStatus();
    }

    public MatePhotoViewModel getAlbumViewModel() {
        return albumViewModel;
    }

    /**
     * Returns an empty string before onCreate has created the view model.
     */
    public String getOriginImagePath() {
        if (albumViewModel == null) {
            return "";
        }
        return albumViewModel.getOriginImagePath();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.layout_album_photo_fragment;
    }

    /**
     * Returns null, not an empty list, before onCreate has created the view model.
     */
    public List<Photo> getSelectedPhotos() {
        if (albumViewModel == null) {
            return null;
        }
        return albumViewModel.getSelectedPhotos();
    }

    @Subscribe
    public void handleEvent(EventMessage message) {
        // Reloads media when the storage-grant action arrives, using the application instance as
        // the context.
        if (message.action == EventAction.ACTION_STORAGE_PERMISSION_GRANT) {
            getPhotos(MartianApp.getInstance());
        }
    }

    /**
     * Depends on albumViewModel from onCreate, because the config is read from it first. Views,
     * adapter and listeners are set up before observeData, since the observers write into them.
     */
    @Override
    protected void initViewsAndEvents(View view) {
        albumConfig = albumViewModel.getAlbumConfig();

        rlTitle = view.findViewById(R.id.rl_title);
        titleLayoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();

        topBar = view.findViewById(R.id.ll_top_bar);
        slideBar = view.findViewById(R.id.slide_bar);
        slideBarLayoutParams = (FrameLayout.LayoutParams) slideBar.getLayoutParams();
        ivBack = view.findViewById(R.id.iv_back);
        tvPhotoFolder = view.findViewById(R.id.tv_photo_folder);
        ivArrow = view.findViewById(R.id.iv_arrow);
        tvPhotoCount = view.findViewById(R.id.tv_photo_count);
        permissionLayout = view.findViewById(R.id.permission_layout);
        ivPermission = view.findViewById(R.id.request_permission);

        bottomBar = view.findViewById(R.id.rl_bottom_bar);
        tvPreview = view.findViewById(R.id.tv_preview);
        cbOriginPic = view.findViewById(R.id.check_origin_pic);
        tvSend = view.findViewById(R.id.tv_send);

        llContent = view.findViewById(R.id.ll_content);

        llPhoto = view.findViewById(R.id.ll_photo);
        // The params must be captured before updatePhotoMaxHeight, which writes the height into
        // them.
        coordinatorLayoutLayoutParams = (RelativeLayout.LayoutParams) llPhoto.getLayoutParams();
        updatePhotoMaxHeight(albumConfig.getMaxHeight());

        showTopBar(showTopBar);

        recyclerView = view.findViewById(R.id.rv_photo);
        // The behavior gets the grid as its scroll view only if setBottomSheetBehavior was called
        // before this point.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setScrollView(recyclerView);
        }
        recyclerViewLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();

        // The span count comes from the config, with 3dp spacing between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), albumConfig.getImageSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(albumConfig.getImageSpanCount(), dpToPx(3), false));
        // Change animations are turned off and then the animator is removed altogether. The cast
        // assumes the default animator is a SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) animator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mOnActionListener != null) {
                    mOnActionListener.onScrollStateChanged(recyclerView, newState);
                }
                // When scrolling stops and the list cannot move further up, it is at the top, and
                // ACTION_CHAT_MEDIA_ARR_TOP is posted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    MartianEvent.post(new EventMessage(EventAction.ACTION_CHAT_MEDIA_ARR_TOP));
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

        // The adapter asks for selection state through these callbacks each time instead of
        // keeping its own copy, so updateSelectState only has to redraw.
        photoAdapter = new MatePhotoAdapter(albumConfig, new OnMatePhotoListener() {
            @Override
            public int getSelectCount() {
                return albumViewModel.selectCount();
            }

            @Override
            public boolean isFirstSelectLongVideo() {
                return albumViewModel.isFirstSelectLongVideo();
            }

            @Override
            public boolean isMediaEnable() {
                return mediaListEnable;
            }

            @Override
            public boolean isSelected(@NotNull Photo photo) {
                return albumViewModel.isPhotoSelect(photo);
            }

            @Override
            public int selectPosition(@NotNull Photo photo) {
                return albumViewModel.selectPosition(photo);
            }
        });
        // An outside listener that returns true takes over the click, and none of the default
        // handling runs.
        photoAdapter.setOnItemClickListener((adapter, clickedView, position) -> {
            Photo photo = photoAdapter.getItem(position);
            if (onItemClickListener != null) {
                if (onItemClickListener.onItemClick(clickedView, photo, position)) {
                    return;
                }
            }

            // Item types 3, 4 and 5 start the camera, expression camera and scrawl flows, 6 routes
            // to the item's jumpUrl, 0 is an image and 1 is a video. Any other type does nothing.
            int itemType = photo.getItemType();
            if (itemType == 3) {
                albumViewModel.jumpToCamera(activity);
            } else if (itemType == 4) {
                albumViewModel.jumpToExpressionCamera(activity);
            } else if (itemType == 5) {
                albumViewModel.jumpToScrawl(activity);
            } else if (itemType == 6) {
                RingRouter.instance().build(photo.jumpUrl).navigate(getActivity());
            } else if (itemType == 0) {
                // Images go straight to preview (or a single pick in selection mode 3) when the
                // crop ratio is 1 or the image is a GIF. Other images open the cropper first.
                if (albumConfig.getPhotoCropRatio() == 1 || PhotoUtils.isGif(photo)) {
                    if (albumConfig.getSelectionMode() == 3) {
                        onlySingleSelect(getActivity(), photo);
                    } else {
                        jumpToMediaPreView(getActivity(), photo, clickedView);
                    }
                } else {
                    //去裁剪
                    jumpToCrop(getActivity(), photo);
                }
            } else if (itemType == 1) {
                if (albumConfig.getSelectionMode() == 3) {
                    onlySingleSelect(getActivity(), photo);
                } else {
                    onVideoItemClick(photo, position, clickedView);
                }
            }
        });
        // Child clicks on the select mark toggle selection, the edit label opens editing, and the
        // shadow mask is handled by the view model together with the enable flag.
        photoAdapter.setOnItemChildClickListener((adapter, clickedView, position) -> {
            int viewId = clickedView.getId();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            Photo photo = photoAdapter.getItem(position);
            if (viewId == R.id.fl_select_mark) {
                onItemSelect(viewHolder, photo, position);
            } else if (viewId == R.id.tv_edit) {
                albumViewModel.onEditClick(photo);
            } else if (viewId == R.id.iv_shadow) {
                albumViewModel.onHandleMaskClick(mediaListEnable, photo);
            }
        });
        recyclerView.setAdapter(photoAdapter);

        photoFolderView = view.findViewById(R.id.photo_folder_view);
        // Choosing a folder sets its name as the title and has the view model show that folder's
        // photos.
        photoFolderView.setOnPhotoFolderChangedListener(new PhotoFolderView.OnPhotoFolderChangedListener() {
            @Override
            public void onPhotoFolderChanged(PhotoFolder photoFolder) {
                if (photoFolder != null) {
                    tvPhotoFolder.setText(photoFolder.getName());
                    albumViewModel.showPhotos(photoFolder);
                }
            }

            @Override
            public void onPhotoFolderHide() {
                isPhotoFolderExpand = false;
                setDrawableLeft(R.drawable.layer_photo_arrow_down);
                photoFolderView.setVisibility(View.GONE);
                photoFolderView.getScrollingView().setNestedScrollingEnabled(false);
                recyclerView.setNestedScrollingEnabled(true);
            }
        });

        // Visibility flags are applied before loading. Without permission the grid is hidden and
        // the permission layout is shown instead.
        changeViewState();
        if (Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
            getPhotos(CornerStone.getContext());
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Full screen starts with a 36dp title and an expanded slide bar. Otherwise the title is
        // hidden and the bar shows as collapsed.
        if (albumConfig.getFullScreen()) {
            titleLayoutParams.height = dpToPx(36);
            updateSlideBar(true);
        } else {
            titleLayoutParams.height = 0;
            updateSlideBar(false);
        }
        rlTitle.setLayoutParams(titleLayoutParams);

        rlTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvPhotoFolder.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        tvPhotoCount.setOnClickListener(this);
        ivPermission.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        cbOriginPic.setOnCheckedChangeListener(this);

        // Observers are registered last, so the adapter and folder view already exist when data is
        // delivered.
        observeData();
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public boolean isPhotoSelect(Photo photo) {
        if (albumViewModel == null) {
            return false;
        }
        return albumViewModel.isPhotoSelect(photo);
    }

    public void jumpToCrop(Activity activity, Photo photo) {
        if (albumViewModel == null || activity == null) {
            return;
        }
        albumViewModel.jumpToCrop(activity, photo);
    }

    public void jumpToMediaPreView(Activity activity, Photo photo, View fromView) {
        if (albumViewModel == null || activity == null) {
            return;
        }
        albumViewModel.jumpToMediaPreView(activity, photo, ImagePreviewHelper.getViewRect(fromView));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_photo_folder || id == R.id.iv_arrow) {
            handlePhotoFolderClick();
        } else if (id == R.id.tv_photo_count) {
            // The count button notifies both listeners if both are set: the action listener first,
            // then the confirm listener with the current selection.
            if (mOnActionListener != null) {
                mOnActionListener.onPhotoCountClick();
            }
            if (onPhotoConfirmListener != null) {
                onPhotoConfirmListener.onPhotoConfirm(albumViewModel.getSelectedPhotos());
            }
        } else if (id == R.id.request_permission) {
            handlePermissionRequest();
        } else if (id == R.id.tv_preview) {
            handlePreviewClick();
        } else if (id == R.id.tv_send) {
            send();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    /**
     * The view model is scoped to this fragment and receives the arguments from newInstance before
     * the permission request goes out.
     */
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumViewModel = new ViewModelProvider(this).get(MatePhotoViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            albumViewModel.initParams(bundle);
        }
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps isFragmentVisible in step with show and hide calls.
        isFragmentVisible = !hidden;
    }

    protected void onPhotoSelected(boolean selected, Photo photo) {
        updateSelectStatus();
        if (onMediaSelectedListener != null) {
            onMediaSelectedListener.onSelected(photo, selected);
        }
    }

    /**
     * Retries loading whenever the grid is hidden. That covers returning from the settings screen
     * with permission now granted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isPhotoShow()) {
            getPhotos(CornerStone.getContext());
        }
    }

    /**
     * Driven by the host while the sheet slides. Below 0.5 the title items are transparent. From
     * 0.5 up, alpha = (offset - 0.5) * 2, so 0.75 gives 0.5 and a title half of 36dp tall, and 1.0
     * gives full opacity and the full height.
     */
    public void onSlide(float slideOffset) {
        if (tvPhotoFolder == null || ivArrow == null || tvPhotoCount == null) return;

        if (slideOffset < 0.5) {
            // Alpha is set only once when dropping below 0.5, and the title height is left as it
            // was.
            if (tvPhotoFolder.getAlpha() != 0) {
                tvPhotoFolder.setAlpha(0);
                ivArrow.setAlpha(0);
                tvPhotoCount.setAlpha(0);
            }
        } else {
            float alpha = (slideOffset - 0.5f) * 2;
            tvPhotoFolder.setAlpha(alpha);
            ivArrow.setAlpha(alpha);
            tvPhotoCount.setAlpha(alpha);
            if (rlTitle != null) {
                titleLayoutParams.height = (int) (dpToPx(36) * alpha);
                rlTitle.setLayoutParams(titleLayoutParams);
            }
        }
    }

    /**
     * Called by the host with the sheet's new state. Every state other than 4 expands the slide
     * bar, unless it is already expanded.
     */
    public void onStateChange(int newState) {
        // 4: collapsed
        if (newState == 4) {
            updateSlideBar(false);
            if (rlTitle != null) {
                titleLayoutParams.height = 0;
                rlTitle.setLayoutParams(titleLayoutParams);
            }
        } else {
            if (!isPhotoExpand) {
                updateSlideBar(true);
            }
        }
    }

    /**
     * Posts a pick event with the single item's path and whether it is a video, without touching
     * the selection state.
     */
    public void onlySingleSelect(Activity activity, Photo item) {
        ArrayList<String> path = new ArrayList<>();
        path.add(item.getPath());

        boolean isVideo = item.getType() == MediaType.VIDEO;
        MartianEvent.post(new PickPhotoEvent(path, isVideo));
    }

    /**
     * Records the selection in the view model, refreshes every counter and cell, then tells the
     * media listener.
     */
    protected void selectPhoto(Photo photo) {
        if (albumViewModel == null) {
            return;
        }
        albumViewModel.selectPhoto(photo);
        updateSelectStatus();
        if (onMediaSelectedListener != null) {
            onMediaSelectedListener.onSelected(photo, true);
        }
    }

    /**
     * Posts the selected items along with the original-photo checkbox state.
     * handleEvent(PhotoPreviewConfirmEvent) in this class subscribes to the same event type.
     */
    public void send() {
        PhotoPreviewConfirmEvent event = new PhotoPreviewConfirmEvent(cbOriginPic.isChecked());
        event.photoList = albumViewModel.getSelectedPhotos();

        MartianEvent.post(event);
    }

    public void setBottomSheetBehavior(NewBottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    /**
     * The adapter reads the flag through isMediaEnable, so every cell is redrawn to pick up the
     * new value.
     */
    public void setMediaListEnable(boolean mediaListEnable) {
        this.mediaListEnable = mediaListEnable;
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMediaSelectedListener(OnMediaSelectedListener onMediaSelectedListener) {
        this.onMediaSelectedListener = onMediaSelectedListener;
    }

    public void setOnPhotoConfirmListener(OnPhotoConfirmListener onPhotoConfirmListener) {
        this.onPhotoConfirmListener = onPhotoConfirmListener;
    }

    protected void unSelectPhoto(Photo photo) {
        if (albumViewModel == null) {
            return;
        }
        albumViewModel.unSelectPhoto(photo);
        updateSelectStatus();
        if (onMediaSelectedListener != null) {
            onMediaSelectedListener.onSelected(photo, false);
        }
    }

    /**
     * Hands the list to the view model's updateSelectPhoto, then refreshes the UI. No media
     * listener is notified.
     */
    public void updateSelectPhoto(List<Photo> selectList) {
        if (albumViewModel == null) {
            return;
        }
        albumViewModel.updateSelectPhoto(selectList);
        updateSelectStatus();
    }

    /**
     * The single place that redraws after a selection change. The top and bottom counters refresh
     * only when the config shows them, and the adapter and folder view only once they exist.
     */
    protected void updateSelectStatus() {
        if (albumConfig != null) {
            if (albumConfig.getShowTopConfirmButton()) {
                updateTopPhotoState();
            }
            if (albumConfig.getShowBottomBar()) {
                updateBottomPhotoState();
            }
        }

        if (photoAdapter != null) {
            photoAdapter.updateSelectState();
        }
        if (photoFolderView != null) {
            photoFolderView.updateSelectState();
        }
    }

    /**
     * Enables the top confirm text only while something is selected, and puts the count in it.
     */
    public void updateTopPhotoState() {
        int selectCount = albumViewModel.selectCount();
        if (selectCount > 0) {
            tvPhotoCount.setEnabled(true);
            tvPhotoCount.setText(Mate.appContext.getString(R.string.l_pp_photo_list_confirm1, selectCount));
        } else {
            tvPhotoCount.setEnabled(false);
            tvPhotoCount.setText(Mate.appContext.getString(R.string.l_pp_photo_list_confirm2));
        }
    }

    @Subscribe
    public void handleEvent(RefreshPhotoEvent event) {
        // The item type is set from the media type before adding, so click dispatch treats the
        // item as a video (1) or image (0). Other media types keep their existing item type.
        if (event != null && event.getPhoto() != null) {
            if (event.getPhoto().getType() == MediaType.VIDEO) {
                event.getPhoto().setItemType(1);
            } else if (event.getPhoto().getType() == MediaType.IMAGE) {
                event.getPhoto().setItemType(0);
            }
            addPhoto(event.getPhoto());
        }
    }

    /**
     * List form of onPhotoSelected: refreshes the UI and passes the whole list to the media
     * listener.
     */
    protected void onPhotoSelected(boolean selected, List<Photo> photos) {
        updateSelectStatus();
        if (onMediaSelectedListener != null) {
            onMediaSelectedListener.onSelected(photos, selected);
        }
    }

    /**
     * Selects many items at once. The UI is refreshed and the listener notified once for the whole
     * list, not per item.
     */
    protected void selectPhoto(List<Photo> photos) {
        if (albumViewModel == null) {
            return;
        }
        albumViewModel.selectPhoto(photos);
        updateSelectStatus();
        if (onMediaSelectedListener != null) {
            onMediaSelectedListener.onSelected(photos, true);
        }
    }

    /**
     * Deselects many items with a single UI refresh and a single listener call.
     */
    protected void unSelectPhoto(List<Photo> photos) {
        if (albumViewModel == null) {
            return;
        }
        albumViewModel.unSelectPhoto(photos);
        updateSelectStatus();
        if (onMediaSelectedListener != null) {
            onMediaSelectedListener.onSelected(photos, false);
        }
    }

    /**
     * Syncs selection with what the preview confirmed. A null list changes only the top text, an
     * empty list clears the selection, and any other list replaces the current selection. The top
     * text is refreshed first, before the change, and refreshed again through updateSelectStatus.
     */
    @Subscribe
    public void handleEvent(PhotoPreviewConfirmEvent event) {
        updateTopPhotoState();
        if (event.photoList != null) {
            if (event.photoList.isEmpty()) {
                clearSelect();
            } else {
                albumViewModel.clearSelect();
                selectPhoto(event.photoList);
            }
        }
    }
}
