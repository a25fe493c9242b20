/*
 * A fragment that switches between two child PublishMediaFragment pages in media_container: the
 * image page (position 0) and the video page (position 1). showPage creates each page the first
 * time it is needed, then hides and shows them on later calls. setData, setMediaEnable and
 * setSelectedPhotos store their values here and also pass them to any page that already exists, so
 * a page created later still gets them. Tapping the image tab while it is showing opens or closes
 * the folder menu through toggleFolderList. marginTop sets the height of llFaceContainer, and
 * setParam applies it again on resume and whenever the fragment is shown.
 */
package cn.syvefen.android.square.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片/视频选择面板，切换图片页与视频页
 */
public class BoardMediaNew extends BasePlatformFragment {

    /**
     * Stays null until the first showPage(0), then is reused for the fragment's lifetime;
     * galleryVideo works the same way for showPage(1).
     */
    private PublishMediaFragment galleryImg;
    private PublishMediaFragment galleryVideo;
    /**
     * 0 while the image page is shown and 1 while the video page is shown; only showPage writes
     * it.
     */
    private int curPosition;
    FrameLayout tabImg;
    FrameLayout tabVideo;
    ImageView arrowImg;
    TextView albumName;
    /**
     * The map key of the folder that is placed first in folders and whose photos fill the image
     * page.
     */
    public final static String ALL_PHOTO = "相机胶卷";
    Map<String, PhotoFolder> photoFolderMap;
    List<PhotoFolder> folders;
    List<Photo> videos;
    /**
     * Makes initMenu run only on the first toggleFolderList call; later calls only toggle.
     */
    boolean isFolderViewInit = false;
    LinearLayout llFaceContainer;
    private boolean mFromComment;
    private int keyBoardType;
    List<Photo> selectedPhotos;
    private boolean hideEdit;
    //用于调整相册页面的不同高度
    int marginTop;


    /**
     * hide_edit is left out, so onViewCreated reads the Bundle default of false.
     */
    public static BoardMediaNew newInstance(int type) {
        BoardMediaNew bmn = new BoardMediaNew();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", type);
        bmn.setArguments(bundle);
        return bmn;
    }

    public static BoardMediaNew newInstance(int type, boolean hideEdit) {
        BoardMediaNew bmn = new BoardMediaNew();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", type);
        bundle.putBoolean("hide_edit", hideEdit);
        bmn.setArguments(bundle);
        return bmn;
    }

    /**
     * Needs galleryImg to exist, which holds once showPage(0) has run from onViewCreated.
     */
    private void toggle() {
        galleryImg.toggle(arrowImg);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.board_media_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        arrowImg = rootView.findViewById(R.id.arrowImg);
        tabImg = rootView.findViewById(R.id.tab_img);
        tabVideo = rootView.findViewById(R.id.tab_video);
        llFaceContainer = rootView.findViewById(R.id.ll_face_container);
        tabImg.setOnClickListener(this::OnImgVideoTabClick);
        tabVideo.setOnClickListener(this::OnImgVideoTabClick);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setParam();
        }
    }

    /**
     * Kept so pages created later, and onResume, pick up the last value set.
     */
    private boolean mediaEnable = true;

    @Override
    public void onResume() {
        super.onResume();
        setMediaEnable(mediaEnable);
        setParam();
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read before showPage(0), so the first image page is built with
        // keyBoardType and hideEdit.
        if (getArguments() != null) {
            keyBoardType = getArguments().getInt("keyBoardType");
            hideEdit = getArguments().getBoolean("hide_edit");
        }
        // Keyboard type 1 never marks the tabs as selected.
        if (keyBoardType != 1) {
            ViewUtils.setSelectedAll(tabImg, true);
        }
        arrowImg.setImageResource(R.drawable.album_up);
        showPage(0);
    }

    /**
     * Tapping the image tab while it is already showing opens or closes the folder list instead of
     * reloading the page; tapping the video tab while it is current does nothing.
     */
    void OnImgVideoTabClick(View view) {
        if (keyBoardType != 1) {
            ViewUtils.setSingleSelected(view);
        }
        if (view.getId() == R.id.tab_img) {
            arrowImg.setVisibility(View.VISIBLE);
            if(curPosition == 0){
                toggleFolderList(folders);
            } else {
                showPage(0);
            }

        } else if (view.getId() == R.id.tab_video) {
            if (curPosition == 1) {
                return;
            }
            showPage(1);
        }
    }

    public void setAlbumName(TextView albumName) {
        this.albumName = albumName;
    }

    /**
     * A null map makes the call do nothing, so the videos passed with it are dropped too.
     */
    public void setData(Map<String, PhotoFolder> photoFolderMap, List<Photo> videos) {
        if (photoFolderMap == null) {
            return;
        }
        this.photoFolderMap = photoFolderMap;
        this.videos = videos;
        folders = new ArrayList<>();
        // The ALL_PHOTO folder is marked selected and moved to the front, and the other folders
        // follow in map order; for example, an iteration order of A, ALL_PHOTO, B gives
        // [ALL_PHOTO, A, B].
        for (Map.Entry<String, PhotoFolder> folder : photoFolderMap.entrySet()) {
            if (ALL_PHOTO.equals(folder.getKey())) {
                PhotoFolder allPhotoFolder = folder.getValue();
                allPhotoFolder.setIsSelected(true);
                folders.add(0, allPhotoFolder);
            } else {
                folders.add(photoFolderMap.get(folder.getKey()));
            }
        }
        if (galleryImg != null && photoFolderMap.size() > 0) {
            galleryImg.setPhotos(photoFolderMap.get(ALL_PHOTO).getPhotoList(), false);
        }
        if (galleryVideo != null) {
            galleryVideo.setPhotos(videos, false);
        }
    }

    public void setFromComment(boolean fromComment) {
        mFromComment = fromComment;
    }
    public void setMarginTop(int marginTop){
        this.marginTop = marginTop;
        setParam();
    }


    /**
     * Applies only to pages that exist now; showPage gives the stored value to pages it creates
     * later.
     */
    public void setMediaEnable(boolean enable) {
        this.mediaEnable = enable;
        if (galleryImg != null) {
            galleryImg.setMediaEnable(enable);
        }
        if (galleryVideo != null) {
            galleryVideo.setMediaEnable(enable);
        }
    }

    /**
     * -1 is MATCH_PARENT for the width, and marginTop sets the height in pixels; this is skipped
     * until initViewsAndEvents has bound the view.
     */
    void setParam() {
        if (llFaceContainer != null) {
            llFaceContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, marginTop));
        }

    }

    public void setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos = photos;
        if (galleryImg != null) {
            galleryImg.setSelectedPhotos(photos);
        }
        if (galleryVideo != null) {
            galleryVideo.setSelectedPhotos(photos);
        }
    }

    /**
     * Each call adds a page only the first time, then hides the other page and shows the chosen
     * one in a single transaction.
     */
    void showPage(int position) {
        curPosition = position;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (position == 0) {
            arrowImg.setVisibility(View.VISIBLE);
            if (galleryImg == null) {
                galleryImg = PublishMediaFragment.newHideEditInstance(keyBoardType, hideEdit);
                galleryImg.setFromComment(mFromComment);
                galleryImg.setMediaEnable(mediaEnable);
                galleryImg.setShowCustomer(false);
                transaction.add(R.id.media_container, galleryImg);
            }
            // The image page is reloaded from ALL_PHOTO each time it is shown, so an earlier
            // folder choice made in its menu is replaced.
            if (photoFolderMap != null && photoFolderMap.size() > 0) {
                galleryImg.setPhotos(photoFolderMap.get(ALL_PHOTO).getPhotoList(), false);
            }
            if (galleryVideo != null) {
                transaction.hide(galleryVideo);
            }
            transaction.show(galleryImg).commit();

        } else {
            arrowImg.setVisibility(View.GONE);
            if (galleryVideo == null) {
                // Unlike the image page, the video page gets no comment flag and no hideEdit.
                galleryVideo = PublishMediaFragment.newInstance(keyBoardType, false);
                galleryVideo.setMediaEnable(mediaEnable);
                transaction.add(R.id.media_container, galleryVideo);
            }
            if (videos != null) {
                galleryVideo.setPhotos(videos, false);
            }
            if (galleryImg != null) {
                transaction.hide(galleryImg);
            }
            // selectedPhotos is given to the video page each time it is shown, but the image page
            // only receives it through setSelectedPhotos.
            galleryVideo.setSelectedPhotos(selectedPhotos);
            transaction.show(galleryVideo).commit();
        }
    }

    /**
     * The menu is built from the folders list passed in on the first call only; after that,
     * changes to folders do not reach the menu.
     */
    public void toggleFolderList(List<PhotoFolder> folders) {
        if (!isFolderViewInit) {
            galleryImg.initMenu(folders, albumName, arrowImg);
            isFolderViewInit = true;
        }
        toggle();
    }
}
