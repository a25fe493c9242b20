/*
 * Hosts the chat keyboard's photo panel: a PublishMediaFragment child in R.id.media_container, a
 * title bar with album name, arrow and close button, and a send bar with original and flash check
 * boxes. Callers push state through setters such as setData, setSelectedPhotos, setMediaEnable and
 * setMutualFollow. Each value is kept in a field and forwarded to the picker once it exists, and
 * onViewCreated copies the stored values into a new or restored picker. Sending posts an
 * EventSendMedia through MartianEvent and resets the selection. onResume compares the read-images
 * permission with the value recorded in onViewCreated.
 */
package cn.syvefen.android.square.post.input;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.event.EventSendMedia;
import cn.syvefen.android.square.publish.PublishMediaFragment;
import cn.syvefen.android.utils.permissions.MediaPermissionHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ViewUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsResultAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No subscriber methods appear in this class; it only posts events through MartianEvent.
 */
@RegisterEventBus(isRegister = false)
public class ChatBoardMediaFragment extends BasePlatformFragment {

    /**
     * Folder-map key whose folder setData marks as selected and moves to the head of the folder
     * list.
     */
    public static final String ALL_PHOTO = "相机胶卷";

    LinearLayout llFaceContainer;
    ImageView arrowImg;
    TextView tvAlbum;
    RelativeLayout titleLayout, selectorBar;
    TextView sendImages;
    CheckBox isOrigin, isFlash;
    View permissionLayout;
    TextView albumName;

    /**
     * Kept so that onViewCreated can hand the photos to a picker that is created after setData has
     * run.
     */
    List<Photo> medias;
    List<PhotoFolder> folders;
    /**
     * Read from the arguments in initViewsAndEvents. Type 1 skips single-select styling on tab
     * clicks, type 2 shows the send bar, and the value sets the selection limit in
     * setSelectedPhotos.
     */
    private int keyBoardType;
    private PublishMediaFragment mediaFragment;
    private OnCloseCallback onCloseCallback;
    private OnAlbumCallback onAlbumCallback;
    private boolean fromGroupChat;
    /**
     * initMenu runs only on the first folder-list toggle; later toggles reuse that menu.
     */
    boolean isFolderViewInit = false;
    List<Photo> selectedPhotos;
    private String mToChatUserIdEcpt;
    Map<String, PhotoFolder> photoFolderMap;
    /**
     * Used by setParam as the height of llFaceContainer, not as a margin.
     */
    int marginTop;
    private boolean mediaEnable = true;
    private boolean mutualFollow = true;
    private boolean permissionChange;
    private boolean layoutFinish;
    private boolean showCustomer;
    private boolean isShowOpenCamera;

    /**
     * Stores the type under the same "keyBoardType" key that initViewsAndEvents reads. The
     * isHideFlash argument is not set here, so onViewCreated falls back to false.
     */
    public static ChatBoardMediaFragment newInstance(int keyBoardType) {
        ChatBoardMediaFragment fragment = new ChatBoardMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", keyBoardType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void toggle() {
        mediaFragment.toggle(arrowImg);
    }

    /**
     * Shared by the arrow and the album name. It passes folders as last built by setData, so it
     * should only run after setData.
     */
    void OnImgVideoTabClick(View view) {
        if (keyBoardType != 1) {
            ViewUtils.setSingleSelected(view);
        }
        toggleFolderList(folders);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_chat_board_media;
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }


    @Override
    protected void initViewsAndEvents(View rootView) {
        llFaceContainer = rootView.findViewById(R.id.ll_face_container);
        arrowImg = rootView.findViewById(R.id.arrowImg);
        tvAlbum = rootView.findViewById(R.id.tvAlbum);
        titleLayout = rootView.findViewById(R.id.titleLayout);
        selectorBar = rootView.findViewById(R.id.selector_bar);
        sendImages = rootView.findViewById(R.id.send_imgs);
        isFlash = rootView.findViewById(R.id.check_flash_media);
        isOrigin = rootView.findViewById(R.id.check_origin_pic);
        permissionLayout = rootView.findViewById(R.id.permission_layout);
        albumName = vh.getView(R.id.album_name);
        arrowImg.setOnClickListener(this::OnImgVideoTabClick);
        albumName.setOnClickListener(this::OnImgVideoTabClick);
        rootView.findViewById(R.id.close).setOnClickListener(v -> onFullScreenCloseClick());
        tvAlbum.setOnClickListener(v -> onAlbumClick());
        sendImages.setOnClickListener(v -> onChatMediaSendClick());
        rootView.findViewById(R.id.request_permission).setOnClickListener(v -> onPermissionClick());
        if (getArguments() != null) {
            keyBoardType = getArguments().getInt("keyBoardType");
        }
        // Only keyboard type 2 shows the send bar and its check boxes.
        selectorBar.setVisibility(keyBoardType == 2 ? View.VISIBLE : View.GONE);
        // Both listeners do nothing; the check states are read only in onChatMediaSendClick.
        isOrigin.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        isFlash.setVisibility(Constant.chatAlbumBar ? View.VISIBLE : View.GONE);
        isFlash.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        // One-shot listener that removes itself after the first layout pass, so layoutFinish flips
        // to true once.
        llFaceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutFinish = true;
                llFaceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        vh.setVisible(R.id.next_step, false);
    }

    void onAlbumClick() {
        if (onAlbumCallback != null) {
            onAlbumCallback.onAlbumClick();
        }
    }

    /**
     * Does nothing when nothing is selected. After posting, the list is cleared in place and
     * handed back to the picker, picking is re-enabled, and the label and both check boxes return
     * to their defaults.
     */
    void onChatMediaSendClick() {
        if (!ListUtils.isEmpty(selectedPhotos)) {
            MartianEvent.post(new EventSendMedia(selectedPhotos, isFlash.isChecked(), isOrigin.isChecked()));
            selectedPhotos.clear();
            mediaFragment.setSelectedPhotos(selectedPhotos);
            setMediaEnable(true);
            sendImages.setText(getString(R.string.send));
            isOrigin.setText(getString(R.string.chat_origin_pic));
            isOrigin.setChecked(false);
            isFlash.setChecked(false);
        }
    }

    void onFullScreenCloseClick() {
        // An open folder list is collapsed before the close callback runs.
        if (mediaFragment.isFolderViewShow) {
            toggle();
        }
        if (onCloseCallback != null) {
            onCloseCallback.onClose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The height is reapplied whenever the fragment becomes visible again, because marginTop
        // may have changed while it was hidden.
        if (!hidden) {
            setParam();
        }
    }

    void onPermissionClick() {
        // Opening the system settings page is tried first. The read-media permission is requested
        // at runtime only if that call throws. A grant hides the prompt, shows the picker and
        // posts the storage-grant event, while a denial leaves the prompt showing.
        try {
            SystemUtils.toSetting(getActivity());
        } catch (Exception e) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    MediaPermissionHelper.Companion.getReadMediaPermission(), new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            permissionLayout.setVisibility(View.GONE);
                            vh.setVisible(R.id.media_container, true);
                            MartianEvent.post(new EventMessage(EventAction.ACTION_STORAGE_PERMISSION_GRANT));
                        }

                        @Override
                        public void onDenied(String permission) {

                        }
                    });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the stored enable flag is pushed to the picker and the container height
        // is reapplied.
        setMediaEnable(mediaEnable);
        setParam();
        // permissionChange holds the last known read-images permission result; when it changes,
        // the media grid is shown and event 1201 is posted.
        boolean granted = PermissionsManager.getInstance().hasPermission(getContext(), readImagesPermission());
        // The baseline comes from onViewCreated. For example, false there and true after returning
        // from the settings page triggers this block once; later resumes with no change skip it.
        if (permissionChange != granted) {
            permissionChange = granted;
            vh.setVisible(R.id.permission_layout, false);
            vh.setVisible(R.id.media_container, true);
            MartianEvent.post(new EventMessage(EventAction.ACTION_STORAGE_PERMISSION_GRANT));
        }
    }

    /**
     * READ_MEDIA_IMAGES from API 33 on, READ_EXTERNAL_STORAGE below that.
     */
    private String readImagesPermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A picker already restored into the container is reused. Otherwise a new one is built
        // from keyBoardType and the chat user id, so setToChatUserIdEcpt only takes effect if it
        // is called before the view is created.
        mediaFragment = getChildFragmentManager().findFragmentById(R.id.media_container) instanceof PublishMediaFragment
                ? (PublishMediaFragment) getChildFragmentManager().findFragmentById(R.id.media_container)
                : PublishMediaFragment.newInstance(keyBoardType, mToChatUserIdEcpt);
        // Values set before the picker existed are copied in here. showCustomer is not among them;
        // it reaches the picker only through setData.
        mediaFragment.setMediaEnable(mediaEnable);
        mediaFragment.setHideFlash(getArguments() != null && getArguments().getBoolean("isHideFlash", false));
        if (!ListUtils.isEmpty(medias)) {
            mediaFragment.setPhotos(medias, isShowOpenCamera);
        }
        if (!ListUtils.isEmpty(selectedPhotos)) {
            mediaFragment.setSelectedPhotos(selectedPhotos);
        }
        mediaFragment.setChat(true);
        mediaFragment.setFromGroupChat(fromGroupChat);
        mediaFragment.setMutualFollow(mutualFollow);
        // The picker is added into R.id.media_container inside this fragment's layout unless a
        // restored one is already there.
        if (!mediaFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.media_container, mediaFragment)
                    .show(mediaFragment).commit();
        }
        // Baseline for the permission comparison in onResume.
        permissionChange = PermissionsManager.getInstance().hasPermission(getContext(), readImagesPermission());

    }

    @Override
    protected void initData() {

    }

    /**
     * The null checks allow calling this before the views are bound. The permission prompt takes
     * the picker's place.
     */
    public void permissionDeny() {
        if (permissionLayout != null) {
            permissionLayout.setVisibility(View.VISIBLE);
        }
        if (vh != null) {
            vh.setVisible(R.id.media_container, false);
        }
    }

    public void setAlbumVisible(int visible) {
        if (tvAlbum == null) {
            return;
        }
        tvAlbum.setVisibility(visible);
    }

    /**
     * A null map is ignored and keeps the previous data. The ALL_PHOTO folder is marked selected
     * and put at index 0, and the others follow in map iteration order, so keys {A, ALL_PHOTO, B}
     * give [ALL_PHOTO, A, B]. Once the menu is built, a new list is not passed to initMenu again.
     */
    public void setData(Map<String, PhotoFolder> photoFolderMap, List<Photo> medias) {
        if (photoFolderMap == null) {
            return;
        }
        this.photoFolderMap = photoFolderMap;
        this.medias = medias;
        folders = new ArrayList<>();

        for (Map.Entry<String, PhotoFolder> entry : photoFolderMap.entrySet()) {
            if (ALL_PHOTO.equals(entry.getKey())) {
                PhotoFolder photoFolder = entry.getValue();
                photoFolder.setIsSelected(true);
                folders.add(0, photoFolder);
            } else {
                folders.add(photoFolderMap.get(entry.getKey()));
            }
        }

        // Before the picker exists, only the fields are updated and onViewCreated passes the
        // photos later.
        if (mediaFragment != null) {
            mediaFragment.setShowCustomer(showCustomer);
            mediaFragment.setPhotos(medias, isShowOpenCamera);
        }
    }

    public void setFromGroupChat(boolean fromGroupChat) {
        this.fromGroupChat = fromGroupChat;
    }

    public void setInterceptMoveEvent(boolean isIntercept) {
        if (mediaFragment != null) {
            mediaFragment.setInterceptMoveEvent(isIntercept);
        }
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        setParam();
    }

    public void setMediaEnable(boolean mediaEnable) {
        this.mediaEnable = mediaEnable;
        if (mediaFragment != null) {
            mediaFragment.setMediaEnable(mediaEnable);
        }
    }

    public void setMutualFollow(boolean isMutualFollow) {
        this.mutualFollow = isMutualFollow;
        if (mediaFragment != null) {
            mediaFragment.setMutualFollow(mutualFollow);
        }
    }

    public void setOnAlbumCallback(OnAlbumCallback onAlbumCallback) {
        this.onAlbumCallback = onAlbumCallback;
    }

    public void setOnCloseCallback(OnCloseCallback onCloseCallback) {
        this.onCloseCallback = onCloseCallback;
    }

    /**
     * Replaces llFaceContainer's layout params with full width and a height of marginTop. Skipped
     * until the view is bound.
     */
    void setParam() {
        if (llFaceContainer != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, marginTop);
            llFaceContainer.setLayoutParams(layoutParams);
        }

    }

    /**
     * The limit is (keyBoardType + 1) squared: type 2 allows 9, so a ninth pick disables picking
     * and dropping back to 8 re-enables it, while type 0 allows 1. The send label, for example
     * "(3)" after the send text, updates only once the picker exists.
     */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        int type = keyBoardType + 1;
        setMediaEnable(!(selectedPhotos.size() >= Math.pow(type, 2)));
        if (mediaFragment != null) {
            mediaFragment.setSelectedPhotos(selectedPhotos);
            if (selectedPhotos.size() > 0) {
                sendImages.setEnabled(true);
                sendImages.setTextColor(getResources().getColor(R.color.color_s_00));
                sendImages.setText(getString(R.string.send) + "(" + selectedPhotos.size() + ")");
            } else {
                sendImages.setEnabled(false);
                sendImages.setTextColor(getResources().getColor(R.color.color_s_18));
                sendImages.setText(getString(R.string.send));
            }
        }
    }

    public void setShowCustomer(boolean showCustomer) {
        this.showCustomer = showCustomer;
    }

    public void setShowOpenCamera(boolean showOpenCamera) {
        isShowOpenCamera = showOpenCamera;
    }

    public void setToChatUserIdEcpt(String toChatUserIdEcpt) {
        mToChatUserIdEcpt = toChatUserIdEcpt;
    }

    /**
     * Shows or hides the whole panel container; ignored before the view is bound.
     */
    public void setVisibility(int visibility) {
        if (llFaceContainer != null) {
            llFaceContainer.setVisibility(visibility);
        }
    }

    public void showTitle(boolean show) {
        if (titleLayout != null) {
            titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The menu is built from the first list passed in and reused afterwards. Each call then opens
     * or closes it through the picker.
     */
    public void toggleFolderList(List<PhotoFolder> photoFolders) {
        if (!isFolderViewInit) {
            mediaFragment.initMenu(photoFolders, albumName, arrowImg);
            isFolderViewInit = true;
        }
        toggle();
    }

    @Override
    protected MartianPresenter createPresenter() {
        // This fragment uses no presenter.
        return null;
    }

    /**
     * Set by the host and invoked when the album text is clicked.
     */
    public interface OnAlbumCallback {
        /**
         * 相册点击
         */
        void onAlbumClick();
    }

    /**
     * Set by the host and invoked after a close click, once any open folder list has been
     * collapsed.
     */
    public interface OnCloseCallback {
        /**
         * 关闭
         */
        void onClose();
    }
}
