/*
 * Shows a grid of photos for choosing media, with an optional drop-down list of photo folders that
 * slides over the grid. The factory methods put a keyboard type and flags into the arguments, and
 * initData copies those and the flags stored by the setters into the grid adapter. Setters keep
 * their value in a field so it outlives the adapter, and forward it when the adapter exists.
 * initMenu builds the folder list and its animators, which toggle then plays; a folder click swaps
 * the grid contents through setPhotos. An idle scroll back to the top posts an event.
 */
package cn.syvefen.android.square.publish;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.adapter.FolderAdapter;
import cn.syvefen.android.square.photopicker.utils.OtherUtils;
import cn.syvefen.android.square.publish.event.EventShowSmallImgWindow;
import cn.syvefen.android.square.view.NoScrollGridView;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishMediaFragment extends BasePlatformFragment {

    NoScrollGridView gridView;
    ViewStub folderStub;
    PublishMediaAdapter adapter;
    FolderAdapter folderAdapter;
    List<Photo> photos;
    /**
     * One list instance is kept for the fragment's life: setSelectedPhotos refills it in place, so
     * both adapters that were handed it see the new contents.
     */
    List<Photo> selectedPhotos = new ArrayList<>(4);
    private int keyBoardType;
    private boolean intercept;
    private boolean isHideFlash;
    private boolean isChat;
    private boolean mediaEnable;
    private String mToChatIdEcpt;
    /**
     * Flipped only by toggle; the dim layout's touch listener reads it to decide whether to
     * consume a touch.
     */
    public boolean isFolderViewShow = false;
    /**
     * Both sets stay empty until initMenu calls initAnimation.
     */
    AnimatorSet inAnimatorSet = new AnimatorSet();
    AnimatorSet outAnimatorSet = new AnimatorSet();
    private ListView floderListView;
    private boolean isPublish;
    private boolean fromRoom;
    private boolean fromGroupChat;
    private long publishId;
    private boolean mFromComment;
    private boolean hideEdit;
    Unbinder unbinder;
    private boolean isShowCustomer = true;

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Needs floderListView already found, because the translation animators target it. The list
     * slides from a full screen height above its place down to 0 while the dim layer fades in to
     * 0.7 alpha, and the out set reverses both. For example, with a 1920 px screen the list moves
     * from -1920 to 0 over 300 ms at a linear rate.
     */
    private void initAnimation(View dim_layout) {
        int screenHeight = OtherUtils.getHeightInPx(getContext());
        /** 黑色背景的透明度动画 */
        ObjectAnimator alphaInAnimator = ObjectAnimator.ofFloat(dim_layout, "alpha", 0f, 0.7f);
        ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(dim_layout, "alpha", 0.7f, 0f);
        /** listview 的位移动画 */
        ObjectAnimator heightInAnimator = ObjectAnimator.ofFloat(floderListView, "translationY", -screenHeight, 0);
        ObjectAnimator heightOutAnimator = ObjectAnimator.ofFloat(floderListView, "translationY", 0, -screenHeight);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // play(...).with(...) runs the slide and the fade together rather than one after the
        // other.
        inAnimatorSet.play(heightInAnimator).with(alphaInAnimator);
        inAnimatorSet.setDuration(300);
        inAnimatorSet.setInterpolator(linearInterpolator);
        outAnimatorSet.play(heightOutAnimator).with(alphaOutAnimator);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.setInterpolator(linearInterpolator);
    }

    @NonNull
    public static PublishMediaFragment newInstance(int keyBoardType) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", keyBoardType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets intercept to false explicitly and adds the hide_edit flag, which initData reads into
     * the adapter's hideEdit field.
     */
    public static PublishMediaFragment newHideEditInstance(int keyBoardType, boolean hideEdit) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", keyBoardType);
        bundle.putBoolean("intercept", false);
        bundle.putBoolean("hide_edit", hideEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PublishMediaFragment newInstance(int keyBoardType, boolean intercept) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", keyBoardType);
        bundle.putBoolean("intercept", intercept);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public static PublishMediaFragment newInstance(int keyBoardType, boolean intercept, boolean fromRoom) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", keyBoardType);
        bundle.putBoolean("intercept", intercept);
        bundle.putBoolean("fromRoom", fromRoom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public static PublishMediaFragment newInstance(int keyBoardType, String chatUserIdEcpt) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyBoardType", keyBoardType);
        bundle.putString("toChatUserIdEcpt", chatUserIdEcpt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_publsih_media;
    }

    @Override
    protected void initData() {
        // publishId and mFromComment are read here, before anything else, so setPublishId and
        // setFromComment only take effect when called before initData; unlike other setters they
        // never forward to the adapter later.
        adapter = new PublishMediaAdapter(getActivity());
        adapter.setPublishId(publishId);
        adapter.setFromComment(mFromComment);
        if (getArguments() != null) {
            keyBoardType = getArguments().getInt("keyBoardType");
            intercept = getArguments().getBoolean("intercept", false);
            fromRoom = getArguments().getBoolean("fromRoom", false);
            mToChatIdEcpt = getArguments().getString("toChatUserIdEcpt");
            hideEdit = getArguments().getBoolean("hide_edit", false);
        }
        adapter.hideEdit = hideEdit;
        // The maximum selection is the square of one plus the keyboard type: type 0 gives 1, type
        // 1 gives 4, type 2 gives 9.
        adapter.setMaxCount((int) Math.pow(1 + this.keyBoardType, 2));
        adapter.setMediaEnable(mediaEnable);
        adapter.setHideFlash(isHideFlash);
        adapter.setChat(isChat, mToChatIdEcpt);
        adapter.setFromPublish(isPublish);
        adapter.setFromRoom(fromRoom);
        adapter.setFromGroupChat(fromGroupChat);
        // Relies on gridView having been assigned in initViewsAndEvents.
        gridView.setInterceptMoveEvent(intercept);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getChildAt(0) returns null when the grid has no children, so the check throws
                // and the catch drops it, posting nothing.
                try {
                    // The grid counts as at the top when it is idle, item 0 is the first visible,
                    // and that child's top is not above the top padding.
                    if (scrollState == SCROLL_STATE_IDLE
                            && gridView.getFirstVisiblePosition() == 0
                            && gridView.getChildAt(0).getTop() >= gridView
                            .getPaddingTop()) { // 滚动了顶端
                        EventMessage eventMessage = new EventMessage(EventAction.ACTION_CHAT_MEDIA_ARR_TOP);
                        MartianEvent.post(eventMessage);
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * A null folder list leaves the stub uninflated, and later toggle calls then play empty
     * animator sets. A ViewStub can be inflated only once, so this belongs to a single call per
     * view.
     */
    public void initMenu(List<PhotoFolder> photoFolders, TextView album_name, ImageView arrow) {
        if (photoFolders == null) {
            return;
        }
        folderStub.inflate();
        View dim_layout = getRootView().findViewById(R.id.dim_layout);
        floderListView = getRootView().findViewById(R.id.listview_floder);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floderListView.getLayoutParams();
        // Each folder row is reckoned at 74 dp. At 3 px per dp, 10 folders need 2220 px; on a 1920
        // px screen that exceeds the height and the list fills its parent, while 5 folders get
        // exactly 1110 px.
        if (photoFolders.size() * Dp2pxUtils.dip2px(getContext(), 74) > ScreenUtils.getScreenHeight()) {
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = photoFolders.size() * Dp2pxUtils.dip2px(getContext(), 74);
        }
        folderAdapter = new FolderAdapter(getContext(), photoFolders, selectedPhotos);
        floderListView.setAdapter(folderAdapter);
        floderListView.setOnItemClickListener((parent, view, position, id) -> {
            PhotoFolder photoFolder = photoFolders.get(position);
            // The clicked folder's selected flag is set and all other folders are cleared
            // here; FolderAdapter decides how that shows.
            for (PhotoFolder folder : photoFolders) {
                folder.setIsSelected(false);
            }
            photoFolder.setIsSelected(true);
            if (album_name != null) {
                album_name.setText(photoFolder.getName());
            }
            folderAdapter.notifyDataSetChanged();
            // The folder's list is copied into a new ArrayList before it goes to the adapter, and
            // the camera flag is the one last stored by setPhotos.
            setPhotos(new ArrayList<>(photoFolder.getPhotoList()), isShowOpenCamera);
            toggle(arrow);
        });
        // Touches on the dim layer are consumed only while the folder list is open, where they
        // close it; otherwise they pass through.
        dim_layout.setOnTouchListener((v, event) -> {
            if (isFolderViewShow) {
                toggle(arrow);
                return true;
            }
            return false;
        });

        initAnimation(dim_layout);
    }

    @Override
    protected void initViewsAndEvents(View savedInstanceState) {
        // The parameter is the inflated root view despite its name; both the grid and the stub are
        // looked up in it.
        gridView = savedInstanceState.findViewById(R.id.gridView);
        folderStub = savedInstanceState.findViewById(R.id.folder_stub);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        rootView.setTag(0);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // The adapter is unregistered before the ButterKnife bindings are released.
            adapter.unregister();
        }
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Scrolls so the first selected photo sits at the top; its position comes from indexOf,
        // which matches by Photo.equals.
        if (!hidden && !ListUtils.isEmpty(selectedPhotos) && !ListUtils.isEmpty(photos)) {
            int index = photos.indexOf(selectedPhotos.get(0));
            gridView.smoothScrollToPositionFromTop(index, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setShowCustomer(isShowCustomer);
            // Re-sends the stored list and camera flag on each resume, so the adapter catches up
            // with setPhotos calls made while no adapter existed.
            adapter.setmDatas(photos, isShowOpenCamera);
        }

    }

    public void setChat(boolean isChat) {
        this.isChat = isChat;
        if (adapter != null) {
            adapter.setChat(isChat, mToChatIdEcpt);
        }
    }

    public void setFromComment(boolean mFromComment) {
        this.mFromComment = mFromComment;
    }

    public void setFromGroupChat(boolean fromGroupChat) {
        this.fromGroupChat = fromGroupChat;
        if (adapter != null) {
            adapter.setFromGroupChat(fromGroupChat);
        }
    }

    public void setHideFlash(boolean hideFlash) {
        isHideFlash = hideFlash;
    }

    public void setInterceptMoveEvent(boolean intercept) {
        if (gridView != null) {
            if (intercept) {
                // Before interception is turned on, the grid jumps to position 0 with zero
                // duration.
                gridView.smoothScrollToPositionFromTop(0, 0, 0);
            }
            gridView.setInterceptMoveEvent(intercept);
        }
    }

    public void setMediaEnable(boolean mediaEnable) {
        this.mediaEnable = mediaEnable;
        if (adapter != null) {
            adapter.setMediaEnable(mediaEnable);
        }
    }

    public void setMutualFollow(boolean hasMutualFollow) {
        if (adapter != null) {
            adapter.setMutualFollow(hasMutualFollow);
        }
    }

    private boolean isShowOpenCamera;

    public void setPhotos(List<Photo> photos, boolean isShowOpenCamera) {
        this.photos = photos;
        // An empty or null list leaves the stored camera flag unchanged, though the adapter below
        // still gets the value passed in; onResume and folder clicks reuse the stored flag.
        if (!ListUtils.isEmpty(photos)) {
            this.isShowOpenCamera = isShowOpenCamera;
        }
        if (adapter != null) {
            adapter.setShowCustomer(isShowCustomer);
            adapter.setmDatas(photos, isShowOpenCamera);
        }
    }

    public void setPublish(boolean isPublish) {
        this.isPublish = isPublish;
        if (adapter != null) {
            adapter.setFromPublish(isPublish);
        }
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        // Clearing and refilling keeps the shared instance; a null argument makes addAll throw
        // after the list has already been emptied.
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        if (adapter != null) {
            adapter.setSelectList(this.selectedPhotos);
        }
        if (folderAdapter != null) {
            folderAdapter.setSelectList(this.selectedPhotos);
        }
    }

    public void setShowCustomer(boolean isShowCustomer) {
        this.isShowCustomer = isShowCustomer;
    }

    /**
     * arrow must be non-null. Closing posts an EventShowSmallImgWindow whose first flag is true
     * and plays the out set. Opening refreshes the folder rows first, so selection changes made
     * since the last open show, then plays the in set and posts the first flag as false.
     */
    public void toggle(ImageView arrow) {
        if (isFolderViewShow) {
            EventBus.getDefault().post(new EventShowSmallImgWindow(true, true, true));
            outAnimatorSet.start();
            isFolderViewShow = false;
            arrow.setImageResource(R.drawable.album_down);
        } else {
            if (folderAdapter != null) {
                folderAdapter.notifyDataSetChanged();
            }
            inAnimatorSet.start();
            isFolderViewShow = true;
            EventBus.getDefault().post(new EventShowSmallImgWindow(false, true, true));
            arrow.setImageResource(R.drawable.album_up);
        }
    }
}
