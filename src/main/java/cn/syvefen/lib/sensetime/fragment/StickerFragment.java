/*
 * A pager tab fragment that shows a five-column grid of either face avatars (tabType 2 or 3) or
 * stickers (any other tabType). Each list is taken from a static cache in BeautifyFilterExtendView
 * when one exists for its key, and otherwise from CameraApiService. Stickers are split into a
 * normal list and a gif list by their scene codes, and isGifMode picks which list fills the
 * adapter. The selection is kept in step with the current sticker held by the shared
 * StickerPageAdapter. EventBus events reload the face list. The click listeners, the page adapter
 * and the host fragment must be set before data loads or items are clicked.
 */
package cn.syvefen.lib.sensetime.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.adapter.FaceStickerAdapter;
import cn.syvefen.lib.sensetime.adapter.StickerPageAdapter;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.event.UpdateFaceEvent;
import cn.syvefen.lib.sensetime.ui.page.launch.NormalFragment;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import cn.syvefen.lib.sensetime.ui.page.square.CameraPreviewFragment;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 贴纸背景页面选项卡
 */
@RegisterEventBus
public class StickerFragment extends BasePlatformFragment {

    /**
     * Static, so it is shared by every instance; when true, page 0 clears its selection after
     * loading instead of auto-clicking its first sticker.
     */
    public static boolean autoFstMask = false;

    /**
     * Sticker category read from the arguments; it is the key into sHmStickerType and the argument
     * to getStickerTypeList.
     */
    private int type;
    /**
     * Page index; only page 0 may auto-select its first sticker after loading.
     */
    private int position;
    /**
     * Set in newInstance directly rather than through the arguments bundle; it holds the current
     * sticker shared across pages.
     */
    private StickerPageAdapter stickerPageAdapter;
    private RecyclerView rvSticker;
    private final int COLUMN_NUM = 5;

    /**
     * Only one of this adapter and faceStickerAdapter is created per instance, chosen by tabType
     * in initViewsAndEvents.
     */
    private StickerAdapter stickerAdapter;
    private FaceStickerAdapter faceStickerAdapter;
    private SpaceItemDecoration spaceItemDecoration;
    private OnStickerItemClick onStickerItemClick;
    private OnFaceItemClick onFaceItemClick;
    /**
     * Set by setTarget3DFace; when non-null, loadFaceCashData preselects the avatar whose model id
     * matches it.
     */
    private VideoChatAvatarBean adviceAvatar;
    /**
     * Host fragment set by setFragment; whether it is a CameraPreviewFragment or a NormalFragment
     * decides auto-selection and how events are handled.
     */
    private Fragment mFragment;

    // 2 普通人脸 3 官方人脸
    private int tabType;
    /**
     * Holds the last loaded stickers split by scene: code 1 goes to normalStickers and code 2 to
     * gifStickers, so a sticker with both codes sits in both lists.
     */
    private boolean isGifMode;
    List<StickerParams> gifStickers = new ArrayList<>();
    List<StickerParams> normalStickers = new ArrayList<>();

    /**
     * Only a holder for the tabType values; any other tabType value shows stickers.
     */
    private @interface FaceType {
        int NormalFace = 2;
        int OfficialFace = 3;
    }

    /**
     * The ints go into the arguments bundle and are read back in initViewsAndEvents.
     */
    public static StickerFragment newInstance(int type, int tabType, int position, StickerPageAdapter stickerPageAdapter) {
        StickerFragment fragment = new StickerFragment();
        fragment.setStickerPageAdapter(stickerPageAdapter);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putInt("tabType", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_sticker;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        position = bundle.getInt("position");
        tabType = bundle.getInt("tabType");
        rvSticker = (RecyclerView) rootView.findViewById(R.id.rv_sticker);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMN_NUM);
        rvSticker.setLayoutManager(layoutManager);
        if (tabType == FaceType.NormalFace || tabType == FaceType.OfficialFace) {
            // The adapter and its first load are set up only once per fragment instance.
            if (faceStickerAdapter == null) {
                faceStickerAdapter = new FaceStickerAdapter(getActivity());
                faceStickerAdapter.setOnItemClick((view, data) -> {
                    // Called without a null check, so setOnFaceItemClick must be called before any
                    // face item can be clicked.
                    onFaceItemClick.onItemClick(view, data);
                });
                initFaceAdapter();
            }
        } else if (stickerAdapter == null) {
            stickerAdapter = new StickerAdapter(getActivity());
            stickerAdapter.setOnItemClick((view, data) -> {
                if (onStickerItemClick != null) {
                    onStickerItemClick.onStickerClick(view, data);
                }
                // Math.abs(top - bottom) is the visible height. For example, with a 200 px item
                // showing 120 px, distance is 80 px plus 10 dp. If the visible bottom is within 10
                // dp of the screen bottom, the item is cut off below and the list scrolls down;
                // otherwise it is cut off above and the list scrolls up.
                Rect globalRect = new Rect();
                view.getGlobalVisibleRect(globalRect);
                // 条目未完全可见时滚动列表使其露出
                if (Math.abs(globalRect.top - globalRect.bottom) < view.getHeight()) {
                    int distance = view.getHeight() - Math.abs(globalRect.top - globalRect.bottom) + (int) ScreenUtils.dpToPx(10);
                    if (globalRect.bottom > ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(10)) {
                        rvSticker.scrollBy(0, distance);
                    } else {
                        rvSticker.scrollBy(0, -distance);
                    }
                }
            });
            initAdapter();
        }
    }

    /**
     * The boolean passed to getFaceStickerList is true only for the official-face tab (3).
     */
    private void initFaceAdapter() {
        rvSticker.setAdapter(faceStickerAdapter);
        if (BeautifyFilterExtendView.sHmFaceType.get(tabType) != null) {
            loadFaceCashData(BeautifyFilterExtendView.sHmFaceType.get(tabType));
        } else {
            CameraApiService.getFaceStickerList(tabType == FaceType.OfficialFace, new SimpleHttpCallback<List<VideoChatAvatarBean>>() {
                @Override
                public void onNext(List<VideoChatAvatarBean> data) {
                    loadFaceCashData(data);
                }
            });
        }
    }

    /**
     * Replaces the adapter contents. A selection is set only when adviceAvatar is set, and it
     * defaults to index 1 when no model id matches. For example, if the match is the third item,
     * index becomes 2.
     */
    private void loadFaceCashData(List<VideoChatAvatarBean> data) {
        faceStickerAdapter.clear();
        faceStickerAdapter.addAll(data);
        if (adviceAvatar == null) {
            return;
        }
        int index = 1;
        for (VideoChatAvatarBean bean : data) {
            if (bean.vcAvatarModel == null) {
                continue;
            }
            if (adviceAvatar == null) {
                continue;
            }
            if (adviceAvatar.vcAvatarModel == null) {
                continue;
            }
            if (adviceAvatar.vcAvatarModel.id == bean.vcAvatarModel.id) {
                index = data.indexOf(bean);
                break;
            }
        }
        faceStickerAdapter.setCurrentPosition(index);
        faceStickerAdapter.notifyDataSetChanged();
    }

    /**
     * The decoration is added only once, so repeated calls do not stack extra 15 dp gaps. Data
     * loads only while the adapter is empty.
     */
    private void initAdapter() {
        rvSticker.setAdapter(stickerAdapter);
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpaceItemDecoration((int) ScreenUtils.dpToPx(15));
            rvSticker.addItemDecoration(spaceItemDecoration);
        }
        if (stickerAdapter.getAllData().size() == 0) {
            if (BeautifyFilterExtendView.sHmStickerType.get(type) != null) {
                loadStickerCashData(BeautifyFilterExtendView.sHmStickerType.get(type));
            } else {
                CameraApiService.getStickerTypeList(type, new SimpleHttpCallback<List<StickerParams>>() {
                    @Override
                    public void onNext(List<StickerParams> data) {
                        loadStickerCashData(data);
                    }
                });
            }
        }
    }


    /**
     * Refills normalStickers and gifStickers, so loading twice does not duplicate entries.
     */
    private void loadStickerCashData(List<StickerParams> data) {

        // Null or empty input returns early and leaves the previous lists and adapter contents
        // unchanged.
        if (ListUtils.isEmpty(data)) return;
        normalStickers.clear();
        gifStickers.clear();
        // Items with a null sceneList go into neither list, and a sceneList of [1, 2] puts the
        // item into both.
        for (StickerParams params : data) {
            if (params.sceneList != null) {
                if (params.sceneList.contains(1)) {
                    normalStickers.add(params);
                }
            }
            if (params.sceneList != null) {
                if (params.sceneList.contains(2)) {
                    gifStickers.add(params);
                }
            }
        }

        stickerAdapter.clear();

        if (isGifMode) {
            stickerAdapter.addAll(gifStickers);
        } else {
            stickerAdapter.addAll(normalStickers);
        }

        // When the page adapter has no tag sticker, pages other than 0 clear their selection. Page
        // 0 auto-clicks its first item only inside a CameraPreviewFragment with autoFstMask off.
        // When a tag sticker exists, the selection is always cleared.
        if (stickerPageAdapter != null && stickerPageAdapter.getStickeTagSticker() == null) {
            if (position != 0) {
                stickerAdapter.clearSelected();
            } else if (position == 0 && stickerAdapter.getCount() > 0) {
                if (mFragment != null && mFragment instanceof CameraPreviewFragment && !autoFstMask) {
                    // The click is posted with a delay because findViewByPosition returns null for
                    // positions the layout manager has not laid out yet. onStickerItemClick is
                    // called unchecked here, so it must already be set.
                    rvSticker.postDelayed(() -> {
                        onStickerItemClick.onStickerClick(
                                rvSticker.getLayoutManager().findViewByPosition(0),
                                stickerAdapter.getItem(0));
                    }, 200);
                } else {
                    stickerAdapter.clearSelected();
                }
            }
        } else {
            stickerAdapter.clearSelected();
        }
        // Re-marks the sticker current across pages if it appears on this page; this runs after
        // the auto-select logic.
        if (stickerPageAdapter != null) {
            checkSameSticker(stickerPageAdapter.getCurStiker());
        }
    }

    /**
     * Finds the first item whose id equals item.id, so item.id must be non-null. It redraws the
     * old position (-1 means none) and the new position only when they differ. With no match the
     * selection is left as it was.
     */
    public void checkSameSticker(StickerParams item) {
        if (item == null) return;
        for (int i = 0; i < stickerAdapter.getAllData().size(); i++) {
            StickerParams stickerParams = stickerAdapter.getAllData().get(i);
            if (item.id.equals(stickerParams.id)) {
                int currentPosition = stickerAdapter.getCurrentPosition();
                if (currentPosition != i) {
                    if (currentPosition != -1) {
                        stickerAdapter.notifyItemChanged(currentPosition);
                    }
                    stickerAdapter.setCurrentPosition(i);
                    stickerAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }


    /**
     * Clears whichever adapters this instance created; they can be null before the views are
     * initialized.
     */
    public void clearSelectedSticker() {
        if (stickerAdapter != null) {
            stickerAdapter.clearSelected();
        }
        if (faceStickerAdapter != null) {
            faceStickerAdapter.clearSelected();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Gives each grid cell only a bottom gap of the given pixel size and no side spacing.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;

        }
    }

    public interface OnStickerItemClick {
        void onStickerClick(View view, StickerParams sticker);
    }

    public interface OnFaceItemClick {
        void onItemClick(View view, VideoChatAvatarBean bean);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public int getType() {
        return type;
    }

    public void setStickerPageAdapter(StickerPageAdapter stickerPageAdapter) {
        this.stickerPageAdapter = stickerPageAdapter;
    }

    /**
     * Each time the page becomes visible, it resyncs the selection with the shared current sticker
     * and refetches if the list is empty. Before the views exist, stickerAdapter is null and both
     * steps do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (stickerPageAdapter != null) {
            StickerParams curStiker = stickerPageAdapter.getCurStiker();
            if (isVisibleToUser) {
                if (stickerAdapter != null) {
                    if (curStiker != null) {
                        checkSameSticker(curStiker);
                    }
                }
                reloadData();
            }
        }
    }

    /**
     * Applies only to sticker tabs with an empty list. It always fetches from the network,
     * bypassing the static cache. It splits the data the same way as loadStickerCashData but skips
     * the auto-select step, and errors are ignored.
     */
    public void reloadData() {
        if (stickerAdapter != null) {
            List<StickerParams> stickerParams = stickerAdapter.getAllData();
            if (ListUtils.isEmpty(stickerParams)) {
                CameraApiService.getStickerTypeList(type, new SimpleHttpCallback<List<StickerParams>>() {
                    @Override
                    public void onNext(List<StickerParams> data) {
                        if (ListUtils.isEmpty(data)) return;
                        normalStickers.clear();
                        gifStickers.clear();
                        for (StickerParams params : data) {
                            if (params.sceneList != null) {
                                if (params.sceneList.contains(1)) {
                                    normalStickers.add(params);
                                }
                            }
                            if (params.sceneList != null) {
                                if (params.sceneList.contains(2)) {
                                    gifStickers.add(params);
                                }
                            }
                        }
                        stickerAdapter.clear();

                        if (isGifMode) {
                            stickerAdapter.addAll(gifStickers);
                        } else {
                            stickerAdapter.addAll(normalStickers);
                        }

                        if (stickerPageAdapter != null) {
                            checkSameSticker(stickerPageAdapter.getCurStiker());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        }
    }

    /**
     * Only instances hosted in a CameraPreviewFragment react. loadAvatarList posts this event from
     * NormalFragment hosts, so a face change there refreshes the camera preview's list.
     */
    @Subscribe
    public void handleEvent(UpdateFaceEvent event){
        if (mFragment instanceof CameraPreviewFragment) {
            updateFaceData();
        }
    }

    /**
     * Replaces the face items without touching the current selection.
     */
    private void updateFaceData() {
        if (faceStickerAdapter == null) return;
        CameraApiService.getFaceStickerList(tabType == FaceType.OfficialFace, new SimpleHttpCallback<List<VideoChatAvatarBean>>() {
            @Override
            public void onNext(List<VideoChatAvatarBean> data) {
                faceStickerAdapter.clear();
                faceStickerAdapter.addAll(data);
            }
        });
    }

    /**
     * The mode is stored even before the adapter exists, so a later load honours it. Switching
     * modes swaps the cached lists without refetching.
     */
    public void setIsGifMode(boolean isGifMode) {
        this.isGifMode = isGifMode;
        if (stickerAdapter == null) {
            return;
        }
        stickerAdapter.clear();

        if (isGifMode) {
            stickerAdapter.addAll(gifStickers);
        } else {
            stickerAdapter.addAll(normalStickers);
        }
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * 默认初始化选中 第一个
     */
    public void setFstSticker() {
        // The old position is redrawn to drop its highlight and position 0 is redrawn to show one.
        // stickerPageAdapter must be set whenever the list is non-empty.
        if (stickerAdapter == null) {
            return;
        }
        int pos = stickerAdapter.getCurrentPosition();
        stickerAdapter.setCurrentPosition(0);
        stickerAdapter.notifyItemChanged(pos);
        stickerAdapter.notifyItemChanged(0);
        if (!stickerAdapter.getAllData().isEmpty()) {
            stickerPageAdapter.setCurStiker(stickerAdapter.getAllData().get(0));
        }
    }

    /**
     * Only the normal-face tab reacts. EventBus delivers on the poster's thread by default, so
     * loading is moved onto the UI thread.
     */
    @Subscribe
    public void handleEvent(DoAvatarFinish avatarFinish) {
        if (tabType == FaceType.NormalFace) {
            if (mFragment instanceof CameraPreviewFragment) {
                if (((CameraPreviewFragment) mFragment).isCameraExit()) {
                    //已经退出 拍摄页直接返回不处理
                    return;
                }
            }
            // Passing the event lets loadAvatarList select the newly finished avatar by its
            // avatarId.
            AsyncHelper.runOnUiThread(() -> loadAvatarList(avatarFinish));
        }
    }

    @Subscribe
    public void handleEvent(RefreshFaceEvent refreshFaceEvent) {
        if (tabType == FaceType.NormalFace) {
            if (mFragment instanceof CameraPreviewFragment) {
                if (((CameraPreviewFragment) mFragment).isCameraExit()) {
                    //已经退出 拍摄页直接返回不处理
                    return;
                }
            }
            // Passing null makes loadAvatarList select the default index 1 after reloading.
            AsyncHelper.runOnUiThread(() -> loadAvatarList(null));
        }
    }

    /**
     * Reloads the face list, then selects the avatar whose model id equals finish.avatarId, or
     * index 1 when finish is null or nothing matches. It then fires onFaceItemClick for that item
     * so the listener receives it as if clicked, which requires the listener to be set.
     * NormalFragment hosts then broadcast UpdateFaceEvent.
     */
    private synchronized void loadAvatarList(DoAvatarFinish finish) {
        CameraApiService.getFaceStickerList(tabType == FaceType.OfficialFace, new SimpleHttpCallback<List<VideoChatAvatarBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onNext(List<VideoChatAvatarBean> data) {
                faceStickerAdapter.clear();
                faceStickerAdapter.addAll(data);
                int sID = 1;
                if (finish != null) {
                    for (VideoChatAvatarBean bean : data) {
                        if (bean.vcAvatarModel != null && finish.avatarId == bean.vcAvatarModel.id) {
                            sID = data.indexOf(bean);
                            break;
                        }
                    }
                }
                faceStickerAdapter.selectAvatar(sID);
                faceStickerAdapter.notifyDataSetChanged();
                onFaceItemClick.onItemClick(rvSticker.getLayoutManager().findViewByPosition(sID), faceStickerAdapter.getItem(sID));
                if (mFragment instanceof NormalFragment) {
                    MartianEvent.post(new UpdateFaceEvent());
                }
            }
        });
    }

    public void setOnStickerItemClick(OnStickerItemClick onStickerItemClick) {
        this.onStickerItemClick = onStickerItemClick;
    }

    public void setOnFaceItemClick(OnFaceItemClick onFaceItemClick) {
        this.onFaceItemClick = onFaceItemClick;
    }

    /**
     * Read only when loadFaceCashData runs, so it must be set before the face list first loads to
     * affect preselection.
     */
    public void setTarget3DFace(VideoChatAvatarBean vcAvatar) {
        adviceAvatar = vcAvatar;
    }
}
