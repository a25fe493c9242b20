/*
 * Shows a media grid inside a draggable bottom sheet where the user picks photos and videos, opens
 * a camera, expression or doodle screen, and previews, edits or crops items. onCreate builds the
 * ViewModel from the arguments and asks for storage permission; initViewsAndEvents then wires the
 * views, the adapter and the folder list, loads media on an IO thread and builds the sheet.
 * Selection lives in the PhotoPickerManager instance, which calls back onPhotoSelected so the top
 * or bottom counter and the check marks are refreshed. The photoSource argument picks visibility,
 * routing, cropping and sheet rules throughout. Hosts drive the sheet through changeState,
 * updatePeekHeight and the listener setters, and EventBus events refresh counts and insert new
 * media.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.photopicker.GridSpacingItemDecoration;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.event.EventTracks;
import cn.syvefen.android.lib.photopicker.event.RefreshPhotoEvent;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnActionListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnBottomSheetCallback;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoMediaScannerManager;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.lib.photopicker.utils.RingImageLoader;
import cn.syvefen.android.lib.photopicker.view.NewBottomSheetBehavior;
import cn.syvefen.android.lib.photopicker.view.PhotoFolderView;
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Description 多媒体选择器界面
 */
@RegisterEventBus
public class PhotoPickerFragment extends BasePlatformFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, MediaSelectedListener {
  private boolean mIsPlanA = false;
  private PhotoAdapter photoAdapter;
  private LinearLayout llPhoto;
  private RecyclerView recyclerView;
  private FrameLayout.LayoutParams recyclerViewLayoutParams;
  private int photoSource;
  /**
   * Adapter list: the media of the shown folder, with the camera, expression and scrawl entries
   * put in front when the config enables them.
   */
  private List<Photo> photos = new ArrayList<>();
  private List<PhotoFolder> folders = new ArrayList<>();
  /**
   * Media-only list, without the leading entries; adapter positions map into it through getIndex
   * before preview or crop. showPhotos points it at the folder's own list instead of copying it.
   */
  private List<Photo> realPhotos = new ArrayList<>();
  /**
   * Mirrors whether the folder list is open; flipped by handlePhotoFolderClick and cleared when
   * the folder view reports that it hid.
   */
  private boolean isPhotoFolderExpand;
  /**
   * Set by updateSlideBar; while true, a state change other than 4 leaves the slide bar as it is.
   */
  private boolean isPhotoExpand;
  private View maskView;
  private NewBottomSheetBehavior bottomSheetBehavior;
  private RelativeLayout rlTitle;
  private LinearLayout.LayoutParams titleLayoutParams;
  private LinearLayout llContent;
  private RelativeLayout.LayoutParams coordinatorLayoutLayoutParams;
  private View slideBar;
  private FrameLayout.LayoutParams slideBarLayoutParams;
  private ImageView ivBack;
  private TextView tvPhotoFolder;
  private TextView ivArrow;
  private TextView tvPhotoCount;
  private PhotoFolderView photoFolderView;
  private View permissionLayout;
  private ImageView ivPermission;
  private View bottomBar;
  private TextView tvPreview;
  private CheckBox cbOriginPic;
  private TextView tvSend;
  /**
   * When false, handleMaskClick shows a toast and stops before any other check; setMediaListEnable
   * also passes the value to the adapter.
   */
  private boolean mediaListEnable = true;
  private boolean isFragmentVisible = true;
  /**
   * When false, the sheet callback turns a new state of 1 back into state 4.
   */
  private boolean isDragging = true;
  private MateAlbumViewModel mateAlbumViewModel;

  private OnActionListener mOnActionListener;

  /**
   * Written on the IO thread in getPhotos and read by the UI-thread callback that getPhotos posts.
   */
  private Map<String, PhotoFolder> photoFolderMap;

  /**
   * Only the photo source is set, so initParams reads publishId as 0 and edit and camera routes
   * get 0 unless a photo carries its own id.
   */
  public static PhotoPickerFragment newInstance(int photoSource) {
    PhotoPickerFragment fragment = new PhotoPickerFragment();
    Bundle args = new Bundle();
    args.putInt("key_photo_source", photoSource);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A positive publishId is also stamped on every photo of the first folder in initMenu.
   */
  public static PhotoPickerFragment newInstance(int photoSource, long publishId) {
    PhotoPickerFragment fragment = new PhotoPickerFragment();
    Bundle args = new Bundle();
    args.putInt("key_photo_source", photoSource);
    args.putLong("key_publish_id", publishId);
    fragment.setArguments(args);
    return fragment;
  }

  public static PhotoPickerFragment newInstance(int photoSource, long publishId, int source) {
    PhotoPickerFragment fragment = new PhotoPickerFragment();
    Bundle args = new Bundle();
    args.putInt("key_photo_source", photoSource);
    args.putLong("key_publish_id", publishId);
    fragment.setArguments(args);
    return fragment;
  }

  private long publishId;
  private ArrayList<MaterialsInfo> materialsInfoList;

  @Override
  protected int getRootLayoutRes() {
    return R.layout.layout_photo_picker_fragment;
  }

  @Override
  protected IPresenter createPresenter() {
    return null;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The ViewModel is scoped to this fragment and receives the raw arguments; initViewsAndEvents
    // later reads its AlbumConfig, so this has to run first.
    mateAlbumViewModel = new ViewModelProvider(this).get(MateAlbumViewModel.class);
    Bundle arguments = getArguments();
    if (arguments != null) {
      mateAlbumViewModel.initParams(arguments);
    }
    // Asked for at creation; the grid itself is filled only once the permission check in getPhotos
    // passes, on view setup, on a grant event or on resume.
    requestPermissions();
  }

  @Override
  protected void initViewsAndEvents(View rootView) {
    // Registering here pairs with the removal in onDestroy; every selection change in the manager
    // then reaches onPhotoSelected.
    photoPickerManager = PhotoPickerManager.instance();
    photoPickerManager.addOnMediaSelectedListener(this);
    photoPickerConfig = mateAlbumViewModel.getAlbumConfig();
    // photoSource, publishId and materialsInfoList must be read before changeViewState and the
    // click handlers use them.
    initParams();
    maskView = rootView.findViewById(R.id.mask_view);
    rlTitle = rootView.findViewById(R.id.rl_title);
    titleLayoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
    slideBar = rootView.findViewById(R.id.slide_bar);
    slideBarLayoutParams = (FrameLayout.LayoutParams) slideBar.getLayoutParams();
    ivBack = rootView.findViewById(R.id.iv_back);
    tvPhotoFolder = rootView.findViewById(R.id.tv_photo_folder);
    ivArrow = rootView.findViewById(R.id.iv_arrow);
    tvPhotoCount = rootView.findViewById(R.id.tv_photo_count);
    permissionLayout = rootView.findViewById(R.id.permission_layout);
    ivPermission = rootView.findViewById(R.id.request_permission);
    bottomBar = rootView.findViewById(R.id.rl_bottom_bar);
    tvPreview = rootView.findViewById(R.id.tv_preview);
    cbOriginPic = rootView.findViewById(R.id.check_origin_pic);
    tvSend = rootView.findViewById(R.id.tv_send);
    llContent = rootView.findViewById(R.id.ll_content);
    llPhoto = rootView.findViewById(R.id.ll_photo);
    coordinatorLayoutLayoutParams = (RelativeLayout.LayoutParams) llPhoto.getLayoutParams();
    // The content container gets the configured maximum height before the sheet is built;
    // updatePhotoMaxHeight also writes the value back into the config.
    updatePhotoMaxHeight(photoPickerConfig.getMaxHeight());
    recyclerView = rootView.findViewById(R.id.rv_photo);
    recyclerViewLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
    GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), photoPickerConfig.getImageSpanCount());
    recyclerView.setLayoutManager(gridLayoutManager);
    // Column count and spacing share the config's span count so the decoration matches the grid;
    // dpToPx(3) is the gap between cells.
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(photoPickerConfig.getImageSpanCount(), dpToPx(3), false));
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    // Change animations are turned off and then the animator is removed altogether, so selection
    // redraws happen without item animations.
    if (itemAnimator != null) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
      recyclerView.setItemAnimator(null);
    }
    // Scroll events are only forwarded; the host listener set through setOnActionListener may be
    // null and is checked on every call.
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
    photoAdapter = new PhotoAdapter(new MediaClickListener() {
      @Override
      public boolean isCanSelected(@NonNull BaseViewHolder holder, @NonNull View view, Photo data, int position, boolean isSelected, List<Photo> selectedDatas) {
        // Always allows selection; limits are enforced in onChildClick and on the mask path
        // instead.
        return true;
      }

      @Override
      public void onCoverClick(@NotNull BaseViewHolder holder, @NotNull View view, Photo data, int position) {
        // The cover only routes to the mask check, which tells the user why an item cannot be
        // picked.
        handleMaskClick(data);
      }

      @Override
      public void onSelectClick(@NotNull BaseViewHolder holder, @NotNull View view, Photo data, int position, boolean isCheck) {
      }

      @Override
      public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, Photo data, int position) {
        // The select mark toggles the photo in the shared selection (a full selection shows the
        // mask's limit toast instead), the edit button edits, and the shadow is the mask.
        int id = view.getId();
        if (id == R.id.fl_select_mark) {
          if (photoPickerManager.isPhotoSelect(data)) {
            photoPickerManager.addSelectedPhotoItem(false, data, position);
          } else if (photoPickerManager.getSelectPhotoCount() < photoPickerConfig.getMaxSelectNum()) {
            photoPickerManager.addSelectedPhotoItem(true, data, position);
          } else {
            handleMaskClick(data);
          }
        } else if (id == R.id.tv_edit) {
          onEditClick(helper, view, data, position);
        } else if (id == R.id.iv_shadow) {
          handleMaskClick(data);
        }
      }

      @Override
      public void onEditClick(@NotNull BaseViewHolder holder, @NotNull View view, Photo data, int position) {
        // Videos open the clip editor with their position in the current selection, where
        // List.indexOf gives -1 for an unselected video; images open the common editor with the
        // preview flag set.
        if (data.getType() == MediaType.VIDEO) {
          RingRouter.instance().build("/edit/videoClipActivity")
                  .withString("videoFilePath", data.getPath())
                  .withInt("source", photoSource == 4 ? 0 : 1)
                  .withInt("index", photoPickerManager.getSelectedPhotos().indexOf(data))
                  .withLong("publicId", data.publishId == 0 ? publishId : data.publishId)
                  .withSerializable("material_info_key", materialsInfoList)
                  .navigate();
        } else {
          RingRouter.instance().build("/edit/commonEditActivity")
                  .withString("path", data.getPath())
                  .withString("type", "image")
                  .withInt("source", photoSource == 4 ? 0 : 1)
                  .withBoolean("fromVote", false)
                  .withBoolean("fromChat", false)
                  .withBoolean("fromPreview", true)
                  .withSerializable("material_info_key", materialsInfoList)
                  .navigate();
        }
      }

      @Override
      public void onItemClick(@NotNull BaseViewHolder holder, @NotNull View itemView, Photo data, int position) {
        // Types 3, 4 and 5 are the entries showPhotos creates for camera, expression and scrawl;
        // types 0 and 1 are media and lead to image and video handling below.
        int itemType = photoAdapter.getItemType(data);
        if (itemType == 3) {
          // Camera capture is refused silently while the voice engine reports an active call; the
          // expression entry below does the same.
          if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
          }
          // The route opens only from the callback, after shouldDownloadSo has had its chance to
          // fetch native libraries.
          StableSolibUtils.shouldDownloadSo(activity, true, () -> {
            EventTracks.trackPublishTakePhoto();
            // The next capture is placed after the current selection, e.g. two selected photos
            // give index 2; an empty or null selection gives 0.
            int index = 0;
            if (!ListUtils.isEmpty(photoPickerManager.getSelectedPhotos())) {
              index = photoPickerManager.getSelectedPhotos().size();
            }
            // Sources 12 and 13 use the card camera and all others the publish camera; both pass
            // the same extras and request code 2021 on the host activity.
            if (photoSource == 13 || photoSource == 12) {
              RingRouter.instance().build("/camera/cardCameraActivity")
                      .withInt("type", 1)
                      .withInt("takeType", 0)
                      .withLong("publishId", publishId)
                      .withInt("index", index)
                      .withInt("sourceFrom", 1000)
                      .withInt("fromFunction", photoSource)
                      .withSerializable("material_info_key", materialsInfoList)
                      .navigate(2021, activity);
            } else {
              RingRouter.instance().build("/camera/publishCameraActivity")
                      .withInt("type", 1)
                      .withInt("takeType", 0)
                      .withLong("publishId", publishId)
                      .withInt("index", index)
                      .withInt("sourceFrom", 1000)
                      .withInt("fromFunction", photoSource)
                      .withSerializable("material_info_key", materialsInfoList)
                      .navigate(2021, activity);
            }
          });
        } else if (itemType == 4) {
          if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
          }
          StableSolibUtils.shouldDownloadSo(activity, true, () -> {
            EventTracks.trackPublishRecordEmotion();
            RingRouter.instance().build("/camera/takeExpression").withString("saveImg", "PUBLISH_PHOTO").navigate();
          });
        } else if (itemType == 5) {
          EventTracks.trackClickPostPublish_RecordDoodle();
          RingRouter.instance().route("/tool/tuyaActivity")
                  .withInt("source", photoSource != 4 ? 0 : 1)
                  .navigate();
        } else if (itemType == 0) {
          // For sources 7, 12 and 13 tapping an image starts cropping instead of the preview;
          // getIndex removes the leading entries first.
          if (photoSource == 7 || photoSource == 12
                  || photoSource == 13) {
            crop(realPhotos.get(getIndex(position)));
            return;
          }
          // The preview opens on the folder's full media list at the tapped item, using the tapped
          // view's rectangle as the start bounds.
          photoPickerManager.launchPhotoPreview(activity, realPhotos, getIndex(position), false,
                  false, ImagePreviewHelper.getViewRect(itemView), photoSource, publishId, materialsInfoList);
        } else if (itemType == 1) {
          // Video preview is blocked while the running audio holder is of the chat room type.
          IAudioService runningAudioHolder = AudioServiceManager.findRunningAudioHolder();
          if (runningAudioHolder != null && runningAudioHolder.isRunning() && runningAudioHolder.getHolderType() == HolderType.ChatRoom) {
            ToastUtils.show("正在聊天室中");
            return;
          }
          // Source 4 rejects any video above 300999; the toast shows the configured maximum in
          // whole minutes, e.g. a maximum of 900000 prints 15 through integer division.
          if (photoSource == 4 && data.getVideoEntity() != null && data.getVideoEntity().duration > 300999) {
            ToastUtils.show(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000L));
            return;
          }
          // Other sources split by user status: without ssr or VIP, a video above 600999 is
          // refused and one above 300999 up to 600999 gets a dialog offering the clip editor, e.g.
          // 400000 shows the dialog; with either flag only the 600999 limit applies.
          if (photoSource != 4 && data.getVideoEntity() != null) {
            if (!DataCenter.getUser().ssr && !DataCenter.getVIP()) {
              if (data.getVideoEntity().duration > 600999) {
                ToastUtils.show(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000L));
                return;
              } else if (data.getVideoEntity().duration > 300999) {
                DialogUtils.A(activity, CornerStone.getContext()
                        .getString(R.string.video_too_long_opening_super_star_tips, 5), new DialogUtils.OnBtnClick() {
                  @Override
                  public void sure() {
                    // Here index is the grid position, not the position within the selection used
                    // by onEditClick.
                    RingRouter.instance().build("/edit/videoClipActivity")
                            .withString("videoFilePath", data.getPath())
                            .withInt("source", 1)
                            .withInt("index", position)
                            .withLong("publicId", data.publishId == 0 ? publishId : data.publishId)
                            .withSerializable("material_info_key", materialsInfoList)
                            .navigate();
                  }

                  @Override
                  public void cancel() {
                  }
                });
                return;
              }
            } else {
              if (data.getVideoEntity().duration > 600999) {
                ToastUtils.show(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000L));
                return;
              }
            }
          }
          // A video that passed every check opens the preview the same way as an image, with the
          // video flag set.
          photoPickerManager.launchPhotoPreview(activity, realPhotos, getIndex(position), true,
                  false, ImagePreviewHelper.getViewRect(itemView), photoSource, publishId, materialsInfoList);
        }
      }

    });
    recyclerView.setAdapter(photoAdapter);

    photoFolderView = rootView.findViewById(R.id.photo_folder_view);
    // Picking a folder renames the title and asks the ViewModel to show its media; a null folder
    // is ignored.
    photoFolderView.setOnPhotoFolderChangedListener(new PhotoFolderView.OnPhotoFolderChangedListener() {
      @Override
      public void onPhotoFolderChanged(PhotoFolder photoFolder) {
        if (photoFolder != null) {
          tvPhotoFolder.setText(photoFolder.getName());
          mateAlbumViewModel.showPhotos(photoFolder);
        }
      }

      @Override
      public void onPhotoFolderHide() {
        // The hide callback makes the grid the sheet's nested scrolling view again, undoing what
        // handlePhotoFolderClick did when opening.
        isPhotoFolderExpand = false;
        setDrawableLeft(R.drawable.layer_photo_arrow_down);
        photoFolderView.setVisibility(View.GONE);
        photoFolderView.getScrollingView().setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(true);
        bottomSheetBehavior.setScrollView(recyclerView);
      }
    });

    // Needs photoPickerConfig and photoSource, both set above.
    changeViewState();

    // Without storage permission the permission layout takes the grid's place; tapping it leads to
    // handlePermissionRequest.
    if (Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
      getPhotos(MartianApp.getInstance());
    } else {
      permissionLayout.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
    // Built after the views so its state and the grid height can be applied at once; a state
    // queued earlier by changeState is applied at its end.
    initBottomSheetBehavior();
    rlTitle.setOnClickListener(this);
    ivBack.setOnClickListener(this);
    tvPhotoFolder.setOnClickListener(this);
    ivArrow.setOnClickListener(this);
    tvPhotoCount.setOnClickListener(this);
    ivPermission.setOnClickListener(this);
    tvPreview.setOnClickListener(this);
    tvSend.setOnClickListener(this);
    cbOriginPic.setOnCheckedChangeListener(this);
  }

  /**
   * The back button is hidden for embedded sources 1, 4, 3, 6 and 10. The top "完成" counter is
   * shown for sources 1, 5 and 10, and where the caller's config asks for it (showTopConfirmButton).
   */
  private void changeViewState() {
    if (photoSource == 1
            || photoSource == 4
            || photoSource == 3
            || photoSource == 6
            || photoSource == 10) {
      ivBack.setVisibility(View.GONE);
    } else {
      ivBack.setVisibility(View.VISIBLE);
    }
    if (photoSource == 1 || photoSource == 5 || photoSource == 10 || photoPickerConfig.getShowTopConfirmButton()) {
      tvPhotoCount.setVisibility(View.VISIBLE);
      updateTopPhotoState();
    } else {
      tvPhotoCount.setVisibility(View.GONE);
    }
  }

  private void handlePhotoFolderClick() {
    // Does nothing until getPhotosSuccess has filled the folder list.
    if (ListUtils.isEmpty(folders)) {
      return;
    }
    // Only one view scrolls with the sheet at a time: opening hands nested scrolling and the
    // sheet's scroll view to the folder list, and closing is finished by onPhotoFolderHide.
    if (isPhotoFolderExpand) {
      photoFolderView.hide();
      setDrawableLeft(R.drawable.layer_photo_arrow_down);
    } else {
      photoFolderView.setVisibility(View.VISIBLE);
      recyclerView.setNestedScrollingEnabled(false);
      photoFolderView.getScrollingView().setNestedScrollingEnabled(true);
      bottomSheetBehavior.setScrollView(photoFolderView.getScrollingView());
      photoFolderView.show();
      setDrawableLeft(R.drawable.layer_photo_arrow_up);
    }
    // Toggled after both branches, so the flag names the state just entered.
    isPhotoFolderExpand = !isPhotoFolderExpand;
  }

  /**
   * Doubles as a loaded check in onResume, since getPhotos is what makes the grid visible.
   */
  private boolean isPhotoShow() {
    return recyclerView.getVisibility() == View.VISIBLE;
  }

  private void setDrawableLeft(int id) {
    // Bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds variant,
    // draws the drawable with whatever bounds it already has.
    Drawable drawable = getResources().getDrawable(id);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    ivArrow.setCompoundDrawables(drawable, null, null, null);
  }

  @Override
  protected void initData() {

  }

  private void initBottomSheetBehavior() {
    // The behavior is attached to the content layout and follows the grid for nested scrolling.
    bottomSheetBehavior = NewBottomSheetBehavior.from(llContent);
    bottomSheetBehavior.setScrollView(recyclerView);
    // Full screen starts in state 3 with an opaque mask and a 36dp title; otherwise state 4 with a
    // clear mask and a zero-height title, matching what onSlide produces at offsets 1 and 0.
    if (photoPickerConfig.getFullScreen()) {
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
    updateRecyclerViewHeight();
    // Sources 1, 4, 6 and 3 keep a strip of the configured peek height and cannot hide; the others
    // can hide, skip the collapsed state and have no peek.
    if (photoSource == 1 || photoSource == 4
            || photoSource == 6 || photoSource == 3) {
      bottomSheetBehavior.setHideable(false);
      bottomSheetBehavior.setPeekHeight(photoPickerConfig.getPeekHeight());
    } else {
      bottomSheetBehavior.setHideable(true);
      bottomSheetBehavior.setSkipCollapsed(true);
      bottomSheetBehavior.setPeekHeight(0);
    }
    bottomSheetBehavior.setBottomSheetCallback(new NewBottomSheetBehavior.BottomSheetCallback() {

      @Override
      public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {
        // Source 7 only fades the mask and ignores negative offsets.
        if (photoSource == 7) {
          if (slideOffset >= 0 && maskView != null) {
            maskView.setAlpha(slideOffset);
          }
        } else {
          // The title grows with the offset, e.g. offset 0.5 gives 18dp of the 36dp.
          titleLayoutParams.height = (int) (dpToPx(36) * slideOffset);
          rlTitle.setLayoutParams(titleLayoutParams);
          if (maskView != null) {
            maskView.setAlpha(slideOffset);
          }
          // The title texts stay invisible in the lower half and fade in over the upper half, e.g.
          // offset 0.75 gives alpha (0.75 - 0.5) * 2 = 0.5.
          if (slideOffset < 0.5) {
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
          }
        }
        if (mOnBottomSheetCallback != null) {
          mOnBottomSheetCallback.onSlide(bottomSheet, slideOffset);
        }
      }

      @Override
      public void onStateChanged(@androidx.annotation.NonNull View bottomSheet, int newState) {
        // dragging disabled: snap back to collapsed
        if (!isDragging && newState == 1) {
          bottomSheetBehavior.setState(4);
          return;
        }
        // State 4 shows the collapse icon; any other state shows the thin bar unless it already
        // does.
        if (newState == 4) {
          updateSlideBar(false);
        } else if (!isPhotoExpand) {
          updateSlideBar(true);
        }
        // The grid height depends on the state, so it is recomputed on every change.
        updateRecyclerViewHeight();
        if (mOnBottomSheetCallback != null) {
          mOnBottomSheetCallback.onStateChanged(bottomSheet, newState);
        }
      }

    });
    if (pendingState != null) {
      bottomSheetBehavior.setState(pendingState);
      pendingState = null;
    }
  }

  @Subscribe
  public void handleEvent(EventMessage event) {
    // Loads on a storage grant event; getPhotos checks the permission again itself.
    if (event.action == EventAction.ACTION_STORAGE_PERMISSION_GRANT) {
      getPhotos(MartianApp.getInstance());
    }
  }

  private PhotoPickerManager photoPickerManager;
  /**
   * Name of the folder whose list is shown first; set on the IO thread together with the map.
   */
  private String folderKey;

  private void getPhotos(Context context) {
    // Without permission nothing changes, so the permission layout stays as it was.
    if (!Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
      return;
    }
    recyclerView.setVisibility(View.VISIBLE);
    permissionLayout.setVisibility(View.GONE);
    LightExecutor.executeIO(new MateRunnable("") {
      @Override
      public void execute() {
        try {
          // Source 14 loads only mp4 or mov videos within the configured duration range, with a
          // 1024 * 1024 * 1024 size argument, and starts on "视频"; other sources load all folders
          // and start on "相机胶卷".
          if (photoSource != 14) {
            photoFolderMap = PhotoUtils.getAllPhotoFolder(context, true, true);
            folderKey = "相机胶卷";
          } else {
            folderKey = "视频";
            photoFolderMap = PhotoUtils.getRangeVideoFiles(context, photoPickerConfig.getVideoMinDuration(), photoPickerConfig.getVideoMaxDuration(), Arrays.asList("mp4", "mov"), 1024L * 1024 * 1024);
          }
          // Views are touched only back on the UI thread.
          LightExecutor.ui(() -> {
            getPhotosSuccess(photoFolderMap, photoFolderMap.get(folderKey).getPhotoList());
          });
        } catch (Exception e) {
          SLogKt.SLogApi.w("PhotoPicker", "load photo error:" + Log.getStackTraceString(e));
          LightExecutor.ui(() -> {
            recyclerView.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
          });
        }
      }
    });
  }

  private void getPhotosSuccess(Map<String, PhotoFolder> map, List<Photo> data) {
    // With an empty starting folder only the fixed entries are shown and the folder list is not
    // rebuilt.
    if (ListUtils.isEmpty(data)) {
      showPhotos(data);
    } else {
      folders.clear();
      // The two starting folders are moved to the front and the others keep the map's iteration
      // order; initMenu reads folders.get(0) and relies on this.
      for (String dir : map.keySet()) {
        if ("相机胶卷".equals(dir)
                || "视频".equals(dir)) {
          folders.add(0, map.get(dir));
        } else {
          folders.add(map.get(dir));
        }
      }
      photoFolderView.bindData(folders);
      initMenu();
    }
  }

  private void initMenu() {
    tvPhotoFolder.setText(folders.get(0).getName());
    // Only sources 4, 3 and 6 have the bottom bar, and only 4 and 6 show the original-picture box.
    if (photoSource == 4 || photoSource == 3
            || photoSource == 6) {
      bottomBar.setVisibility(View.VISIBLE);
      cbOriginPic.setVisibility(photoSource == 4 || photoSource == 6 ? View.VISIBLE : View.GONE);
      updateBottomPhotoState();
    } else {
      bottomBar.setVisibility(View.GONE);
    }
    List<Photo> photos = folders.get(0).getPhotoList();
    // A positive publishId is written onto every item of the first folder, so later edit routes
    // carry it.
    if (publishId > 0) {
      for (Photo photo : photos) {
        photo.publishId = publishId;
      }
    }
    showPhotos(photos);
  }

  private void updateBottomPhotoState() {
    // Preview and send work only with at least one selected item; the send label carries the
    // count, e.g. three items give "发送(3)".
    if (photoPickerManager.getSelectPhotoCount() > 0) {
      tvPreview.setEnabled(true);
      tvSend.setEnabled(true);
      tvSend.setText("发送" + "(" + photoPickerManager.getSelectPhotoCount() + ")");
    } else {
      tvPreview.setEnabled(false);
      tvSend.setEnabled(false);
      tvSend.setText("发送");
    }
  }

  public void updateTopPhotoState() {
    // Callable before view setup, while the manager is still null; the button then shows the plain
    // label, disabled.
    if (photoPickerManager != null && photoPickerManager.getSelectPhotoCount() > 0) {
      tvPhotoCount.setEnabled(true);
      tvPhotoCount.setText("完成" + "(" + photoPickerManager.getSelectedPhotos().size() + ")");
    } else {
      tvPhotoCount.setEnabled(false);
      tvPhotoCount.setText("完成");
    }
  }

  private void showPhotos(List<Photo> data) {
    // Fixed entries are added at index 0 in the order scrawl, expression, camera, so the final
    // order is camera, expression, scrawl, which getIndex and getInsertIndex depend on.
    photos.clear();
    if (!ListUtils.isEmpty(data)) {
      photos.addAll(data);
      // With empty data, realPhotos keeps the previous list.
      realPhotos = data;
    }
    if (photoPickerConfig.getShowScrawl()) {
      Photo scrawlPhoto = new Photo("custom_open_tuya");
      scrawlPhoto.setItemType(5);
      photos.add(0, scrawlPhoto);
    }
    if (photoPickerConfig.getShowEmoji()) {
      Photo expressionPhoto = new Photo("custom_expression_add");
      expressionPhoto.setItemType(4);
      photos.add(0, expressionPhoto);
    }
    if (photoPickerConfig.getShowCamera()) {
      Photo cameraPhoto = new Photo("custom_open_camera");
      cameraPhoto.setItemType(3);
      photos.add(0, cameraPhoto);
    }
    photoAdapter.setList(photos);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      bottomSheetBehavior.setState(5);
    } else if (id == R.id.tv_photo_folder || id == R.id.iv_arrow) {
      handlePhotoFolderClick();
    } else if (id == R.id.tv_photo_count) {
      // Sources 1 and 5 set the sheet to state 4 before the host is told about the tap.
      if (photoSource == 1 || photoSource == 5) {
        bottomSheetBehavior.setState(4);
      }
      if (mOnActionListener != null) {
        mOnActionListener.onPhotoCountClick();
      }
    } else if (id == R.id.request_permission) {
      handlePermissionRequest();
    } else if (v.getId() == R.id.tv_preview) {
      handlePreviewClick();
    }
  }

  private void handlePermissionRequest() {
    // Opens the system settings; if that throws it tries loading directly, which returns early
    // while permission is still missing.
    try {
      SystemUtils.toSetting(activity);
    } catch (Exception e) {
      getPhotos(MartianApp.getInstance());
    }
  }

  /**
   * Only explains refusals with a toast and never selects. Checks run in order: list disabled,
   * selection full, source 10 video too long, video too short, video too long, then the long-video
   * rules.
   */
  private void handleMaskClick(Photo data) {
    if (!mediaListEnable) {
      ToastUtils.show("多媒体不可用~");
      return;
    }
    if (photoPickerManager.getSelectPhotoCount() >= photoPickerConfig.getMaxSelectNum()) {
      ToastUtils.show(getString(R.string.max_select_media_limit, photoPickerConfig.getMaxSelectNum()));
      return;
    }
    if (photoSource == 10 && data != null && data.getVideoEntity() != null
            && data.getVideoEntity().duration > photoPickerConfig.getVideoMaxDuration()) {
      ToastUtils.show("只能分享不超过15s的视频哦");
      return;
    }
    if (data != null && data.getVideoEntity() != null && data.getVideoEntity().duration < photoPickerConfig.getVideoMinDuration()) {
      // Limits in messages come from the config, e.g. a minimum of 3000 prints 3.
      ToastUtils.show(getString(R.string.video_duration_less_1s, photoPickerConfig.getVideoMinDuration() / 1000L));
      return;
    }
    if (data != null && data.getVideoEntity() != null && data.getVideoEntity().duration > photoPickerConfig.getVideoMaxDuration()) {
      ToastUtils.show(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000L));
      return;
    }
    photoPickerManager.getSelectedPhotos();
    // When the first selected item is a long video the toast passes 30 as its format argument;
    // otherwise a long tapped video gets the selection-limit message.
    if (photoPickerManager.getSelectPhotoCount() > 0 && PhotoUtils.isLongVideo(photoPickerManager.getSelectedPhotos().get(0))) {
      ToastUtils.show(getString(R.string.video_duration_more_15s, 30));
    } else if (PhotoUtils.isLongVideo(data)) {
      ToastUtils.show(getString(R.string.max_select_media_limit, photoPickerConfig.getMaxSelectNum()));
    }
  }

  private void handlePreviewClick() {
    // The preview starts at the first selected item and takes its video flag from that item.
    if (photoPickerManager.getSelectPhotoCount() > 0) {
      List<Photo> photoList = photoPickerManager.getSelectedPhotos();
      photoPickerManager.launchPhotoPreview(activity, photoList, 0, photoList.get(0).getType() == MediaType.VIDEO, false,
              ImagePreviewHelper.getViewRect(tvPreview), photoSource, publishId, materialsInfoList);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
  }

  public void crop(Photo photoEntity) {
    // HEIC images are refused before any crop screen opens.
    if (PhotoUtils.isHeic(photoEntity)) {
      ToastUtils.show("此图片暂不支持裁剪哦~");
      return;
    }
    // Kept so the host can read the source path through getOriginImagePath after the crop.
    originImagePath = photoEntity.getPath();
    Uri uri;
    // Content URIs are used as given; plain paths are wrapped as file URIs.
    if (PathHelper.isContentUri(photoEntity.getPath())) {
      uri = Uri.parse(photoEntity.getPath());
    } else {
      uri = Uri.fromFile(new File(photoEntity.getPath()));
    }
    // Output goes to a new cache file named with the current time in milliseconds, so each crop
    // writes a fresh file.
    UCrop uCrop = UCrop.of(uri, Uri.fromFile(
            new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg"))
    );
    uCrop.useSourceImageAspectRatio();
    UCrop.Options options = new UCrop.Options();
    options.setFreeStyleCropEnabled(false);
    // Sources 12 and 13 take 4:3 or 9:16 for crop ratio values 3 and 6, and any other value keeps
    // the source ratio set above; all other sources are forced to 1:1.
    if (photoSource == 12 || photoSource == 13) {
      if (photoPickerConfig.getPhotoCropRatio() == 3) {
        options.withAspectRatio(4, 3);
      } else if (photoPickerConfig.getPhotoCropRatio() == 6) {
        options.withAspectRatio(9, 16);
      }
    } else {
      options.withAspectRatio(1, 1);
    }
    options.setShowAspect(false);
    options.setShowReduction(false);
    options.setShowRotate(false);
    options.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary));
    options.setToolbarColor(ResUtils.getColor(R.color.colorPrimary));
    options.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary));
    uCrop.withOptions(options);
    // Started on the host activity, so the crop result goes to that activity's onActivityResult,
    // not to this fragment.
    uCrop.start(activity);
  }

  private String originImagePath;

  public String getOriginImagePath() {
    return originImagePath;
  }

  // Maps an adapter position to an index in realPhotos, skipping the leading camera/emoji/scrawl entries
  private int getIndex(int position) {
    // Example: with camera and expression shown and scrawl off, adapter position 2 maps to index 0
    // in realPhotos.
    int index = position;
    if (photoPickerConfig.getShowCamera()) {
      index = index - 1;
    }
    if (photoPickerConfig.getShowEmoji()) {
      index = index - 1;
    }
    if (photoPickerConfig.getShowScrawl()) {
      index = index - 1;
    }
    return index;
  }

  public void addPhoto(Photo photo) {
    // Ignored until the folders are loaded.
    if (ListUtils.isEmpty(folders)) {
      return;
    }
    // An empty first folder gets the item appended, otherwise it goes to the front; the contains
    // check guards only the folder list, and the adapter insert below runs either way.
    if (ListUtils.isEmpty(folders.get(0).getPhotoList())) {
      if (!folders.get(0).getPhotoList().contains(photo)) {
        folders.get(0).getPhotoList().add(photo);
      }
    } else {
      if (!folders.get(0).getPhotoList().contains(photo)) {
        folders.get(0).getPhotoList().add(0, photo);
      }
    }
    // Inserted right after the fixed entries; getInsertIndex counts them the same way getIndex
    // subtracts them.
    photoAdapter.getData().add(getInsertIndex(), photo);
    updateSelectState();
  }

  private int getInsertIndex() {
    int index = 0;
    if (photoPickerConfig.getShowCamera()) {
      index++;
    }
    if (photoPickerConfig.getShowEmoji()) {
      index++;
    }
    if (photoPickerConfig.getShowScrawl()) {
      index++;
    }
    return index;
  }

  /**
   * A host may set the state before the view setup has built the bottom sheet behavior; the state
   * is kept and applied once the behavior is built.
   */
  public void changeState(int state) {
    if (bottomSheetBehavior == null) {
      pendingState = state;
      return;
    }
    bottomSheetBehavior.setState(state);
  }

  private Integer pendingState;

  public int getBottomState() {
    // Returns 0 before the behavior exists.
    return bottomSheetBehavior == null ? 0 : bottomSheetBehavior.getState();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Tracks show and hide only; the field starts as true.
    isFragmentVisible = !hidden;
  }

  public boolean isFragmentVisible() {
    return isFragmentVisible;
  }

  private OnBottomSheetCallback mOnBottomSheetCallback;

  public void setOnBottomSheetCallback(OnBottomSheetCallback onBottomSheetCallback) {
    this.mOnBottomSheetCallback = onBottomSheetCallback;
  }

  /**
   * The parameter also sets isPhotoExpand: true gives the 4dp bar shape, false the 10dp collapse
   * icon.
   */
  private void updateSlideBar(boolean showCount) {
    if (showCount) {
      slideBar.setBackgroundResource(R.drawable.shape_photo_slide_bar);
      slideBarLayoutParams.height = dpToPx(4);
    } else {
      slideBar.setBackgroundResource(R.drawable.icon_photo_slide_collapse);
      slideBarLayoutParams.height = dpToPx(10);
    }
    slideBar.setLayoutParams(slideBarLayoutParams);
    isPhotoExpand = showCount;
  }

  public void setMediaClickListener(MediaClickListener listener) {
    mediaClickListener = listener;
  }

  private MediaClickListener mediaClickListener;

  public void setMediaListEnable(boolean mediaListEnable) {
    // Stored even before view setup; the adapter receives it only if it already exists.
    this.mediaListEnable = mediaListEnable;
    if (photoAdapter != null) {
      photoAdapter.setMediaListEnable(mediaListEnable);
    }
  }

  /**
   * The selection count is shown on top for sources 1, 5 and 10 (and where the config shows the
   * top confirm button) and on the bottom bar for 4, 3 and 6, matching where changeViewState and
   * initMenu show the counters.
   */
  @Override
  public void onPhotoSelected(boolean isSelected, Photo data, int position) {
    if (photoSource == 1 || photoSource == 5
            || photoSource == 10 || photoPickerConfig.getShowTopConfirmButton()) {
      updateTopPhotoState();
    } else if (photoSource == 4 || photoSource == 3 || photoSource == 6) {
      updateBottomPhotoState();
    }
    // Check marks are refreshed whichever counter was updated.
    updateSelectState();
  }

  public void updateSelectState() {
    // Both views are null-checked because this method is public and may run before view setup.
    if (photoAdapter != null) {
      photoAdapter.updateSelectState();
    }
    if (photoFolderView != null) {
      photoFolderView.updateSelectState();
    }
  }

  public void setOnActionListener(OnActionListener onActionListener) {
    this.mOnActionListener = onActionListener;
  }

  public void setDraggingEnable(boolean draggingEnable) {
    // Read by the sheet callback when a drag starts.
    isDragging = draggingEnable;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The grid becomes visible only through getPhotos, so coming back to the screen retries
    // loading, e.g. after permission was granted in settings.
    if (!isPhotoShow()) {
      getPhotos(MartianApp.getInstance());
    }
  }

  private AlbumConfig photoPickerConfig;

  private void requestPermissions() {
    // onGranted does nothing here; loading follows from the grant event, onResume or view setup.
    Permissions.applyPermissions(this, new StorageCallback(false, "") {
      @Override
      public void onGranted(@NotNull PermResult result) {
      }

      @Override
      public void onDenied(@NotNull PermResult result) {
        super.onDenied(result);
        // A denial stores a true flag under key_photo_storage_permission.
        SKV.single().putBoolean("key_photo_storage_permission", true);
      }
    });
  }

  @Override
  public void onDestroy() {
    // Unregisters from the manager before the base teardown; the manager is null when the view was
    // never set up.
    if (photoPickerManager != null) {
      photoPickerManager.removeOnImageSelectedListener(this);
    }
    super.onDestroy();
    if (mIsPlanA) {
      RingImageLoader.getInstance().release();
    }
  }

  private void initParams() {
    if (getArguments() != null) {
      Bundle bundle = getArguments();
      photoSource = bundle.getInt("key_photo_source");
      publishId = bundle.getLong("key_publish_id");
      // None of the newInstance factories put this key, so the list stays null unless the host
      // adds it to the arguments.
      materialsInfoList = (ArrayList<MaterialsInfo>) bundle.getSerializable("material_info_key");
    }
  }


  public void updatePeekHeight(int peekHeight, int maxHeight) {
    // Does nothing before the sheet exists; a changed peek height is also written to the config,
    // which updateRecyclerViewHeight reads.
    if (bottomSheetBehavior != null) {
      if (bottomSheetBehavior.getPeekHeight() != peekHeight) {
        bottomSheetBehavior.setPeekHeight(peekHeight);
        if (photoPickerConfig != null) {
          photoPickerConfig.setPeekHeight(peekHeight);
        }
      }
      updatePhotoMaxHeight(maxHeight);
    }
  }

  private void updatePhotoMaxHeight(int maxHeight) {
    // Skips the layout pass when the height is unchanged.
    if (coordinatorLayoutLayoutParams.height != maxHeight) {
      coordinatorLayoutLayoutParams.height = maxHeight;
      llPhoto.setLayoutParams(coordinatorLayoutLayoutParams);
      if (photoPickerConfig != null) {
        photoPickerConfig.setMaxHeight(maxHeight);
      }
    }
  }

  private void updateRecyclerViewHeight() {
    if (bottomSheetBehavior != null) {
      // In state 4 the grid is the peek minus 16dp, e.g. a 600px peek with dpToPx(16) at 48 gives
      // 552; otherwise it fills the parent, set only when it does not already.
      if (bottomSheetBehavior.getState() == 4) {
        recyclerViewLayoutParams.height = photoPickerConfig.getPeekHeight() - dpToPx(16);
        recyclerView.setLayoutParams(recyclerViewLayoutParams);
      } else {
        if (recyclerViewLayoutParams.height != FrameLayout.LayoutParams.MATCH_PARENT) {
          recyclerViewLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
          recyclerView.setLayoutParams(recyclerViewLayoutParams);
        }
      }
    }
  }

  @Subscribe
  public void handleEvent(PhotoPreviewConfirmEvent event) {
    // The selection can change inside the preview, so the top counter is refreshed on confirm.
    updateTopPhotoState();
  }


  @Subscribe
  public void handleEvent(RefreshPhotoEvent event) {
    // Events without a photo are ignored.
    if (event == null || event.getPhoto() == null) {
      return;
    }
    addPhoto(event.getPhoto());
    // After insertion the file path is handed to the media scanner.
    PhotoMediaScannerManager.instance(CornerStone.getContext()).scanFile(event.getPhoto().getPath());
  }
}
