/*
 * Shows a five-column grid of camera prop items, either stickers or avatars, that arrive through
 * fragment arguments, and keeps track of one selected item. initViewsAndEvents reads the
 * arguments, builds the adapter and picks the avatar or the sticker setup by tab type. Avatar tabs
 * observe a view model: each list it emits replaces the grid, and its default item is selected.
 * Sticker tabs split the items into normal and gif lists. selectItem sets the selection flag,
 * currentIndex and currentPropItem, and notifies the listener; clearSelected drops the selection,
 * and event bus events reload the avatar list.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.event.UpdateFaceEvent;
import cn.syvefen.lib.sensetime.ui.base.CameraPropViewModel;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.CameraPropAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation registers the fragment on the event bus, so the three handleEvent methods receive
 * posted events.
 */
@RegisterEventBus
public class StickerAndAvatarFragment extends BasePlatformFragment {
    private RecyclerView rvSticker;
    protected CameraPropAdapter cameraPropAdapter;
    /**
     * Chooses which sticker list is shown. It is read when the sticker adapter is built and
     * changed later through setIsGifMode.
     */
    private boolean isGifMode;
    /**
     * Comes from the "tabType" argument and stays 0 when there are no arguments. The values 2 and
     * 3 select the avatar setup.
     */
    private int tabType;
    private final int COLUMN_NUM = 5;
    /**
     * The items passed in as arguments. initStickerAdapter iterates them, so sticker tabs need
     * this argument.
     */
    private ArrayList<CameraPropItemMo> itemList;
    /**
     * Receives the selected item and its adapter position from selectItem and from taps on type 3
     * avatars.
     */
    private OnItemSelect<CameraPropItemMo> onItemSelect;
    /**
     * Created only in the avatar setup and null otherwise, which is why the event handlers check
     * it.
     */
    private CameraPropViewModel cameraPropViewModel;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_sticker;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // "adviceWrapper" becomes the initial selection, applied only after the adapter has been
        // filled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabType = bundle.getInt("tabType");
            currentPropItem = (CameraPropItemMo) bundle.getSerializable("adviceWrapper");
            itemList = (ArrayList<CameraPropItemMo>) bundle.getSerializable("wrappers");
        }
        rvSticker = rootView.findViewById(R.id.rv_sticker);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), COLUMN_NUM);
        rvSticker.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data and is filled by one of the two init methods below.
        cameraPropAdapter = new CameraPropAdapter(R.layout.item_skicker, null);
        cameraPropAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object object = adapter.getItem(position);
                if (object instanceof CameraPropItemMo) {
                    CameraPropItemMo wrapper = (CameraPropItemMo) object;
                    NawaAvatarMo avatarMo = wrapper.avatarMo;
                    // Avatars of type 3 skip selection. They go straight to the listener, and the
                    // selection flags and currentIndex stay unchanged.
                    if (avatarMo != null && avatarMo.getType() == 3) {
                        if (onItemSelect != null) {
                            onItemSelect.onItemSelect(wrapper, position);
                        }
                        return;
                    }
                    // Tapping the cell that is already selected does nothing. This compares both
                    // currentIndex and the selected item, and clearSelected resets them.
                    if (currentIndex != position || currentPropItem != wrapper) {
                        selectItem(wrapper);
                    }

                }
            }
        });
        // Any tab type other than 2 or 3 is treated as a sticker tab.
        if (tabType == FaceType.NormalFace || tabType == FaceType.OfficialFace) {
            iniAvatarAdapter();
        } else {
            initStickerAdapter();
        }
        if (currentPropItem != null) {
            selectItem(currentPropItem);
        }

    }

    @Override
    protected void initData() {
    }

    private @interface FaceType {
        int NormalFace = 2;//捏脸
        int OfficialFace = 3;//捏脸(官方)
    }


    /**
     * Adds space only below each cell, with no horizontal gap; both setups pass 15dp converted to
     * pixels.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    /**
     * 捏脸页面的适配
     */
    private void iniAvatarAdapter() {
        rvSticker.setAdapter(cameraPropAdapter);
        rvSticker.addItemDecoration(new SpaceItemDecoration((int) ScreenUtils.dpToPx(15)));
        // Clears the data, then shows the argument items until the view model emits its first
        // list.
        cameraPropAdapter.getData().clear();
        cameraPropAdapter.addData(itemList);
        cameraPropViewModel = new ViewModelProvider(this).get(CameraPropViewModel.class);
        // Each emitted list replaces the whole grid; this callback does not restore the selection.
        cameraPropViewModel.getAvatarListLiveData().observe(getViewLifecycleOwner(), data -> {
            cameraPropAdapter.setNewInstance(data);
        });
        // The default avatar may be a different instance from the row in the grid, so selectItem
        // falls back to matching by avatar id.
        cameraPropViewModel.getDefaultAvatarLiveData().observe(getViewLifecycleOwner(), data -> {
            selectItem(data);
        });
    }

    /**
     * 表情页面的适配
     */
    private void initStickerAdapter() {
        rvSticker.setAdapter(cameraPropAdapter);
        rvSticker.addItemDecoration(new SpaceItemDecoration((int) ScreenUtils.dpToPx(15)));
        cameraPropAdapter.getData().clear();
        normalWrappers.clear();
        gifWrappers.clear();
        // An item lands in normalWrappers when its scene list contains 1 and in gifWrappers when
        // it contains 2, and in both when it has both. An item whose isRing is false is left out
        // of both lists.
        for (CameraPropItemMo wrapper : itemList) {
            StickerParams stickerParams = wrapper.sticker;
            if (stickerParams != null) {
                if (stickerParams.sceneList != null && stickerParams.sceneList.contains(1) && stickerParams.isRing) {
                    normalWrappers.add(wrapper);
                }
                if (stickerParams.sceneList != null && stickerParams.sceneList.contains(2) && stickerParams.isRing) {
                    gifWrappers.add(wrapper);
                }
            }
        }
        if (isGifMode) {
            cameraPropAdapter.addData(gifWrappers);
        } else {
            cameraPropAdapter.addData(normalWrappers);
        }
    }

    @SuppressLint("AutoDispose")
    private void loadAvatarList(DoAvatarFinish finish) {
        if (cameraPropViewModel == null) {
            return;
        }
        if (finish == null) {
            cameraPropViewModel.loadAvatarList(null);
        } else {
            cameraPropViewModel.loadAvatarList(finish.avatarId);
        }
    }

    @Subscribe
    public void handleEvent(DoAvatarFinish finish) {
        // Only the NormalFace tab reacts to this event; OfficialFace does not.
        if (tabType == FaceType.NormalFace) {
            loadAvatarList(finish);
        }
    }

    @Subscribe
    public void handleEvent(UpdateFaceEvent event) {
        updateFaceData();
    }

    @Subscribe
    public void handleEvent(RefreshFaceEvent event) {
        if (tabType == FaceType.NormalFace && cameraPropViewModel != null) {
            // Passes the selected adapter position, which is -1 when nothing is selected, rather
            // than an avatar id.
            cameraPropViewModel.loadAvatarList(currentIndex);
        }
    }

    @SuppressLint("AutoDispose")
    private void updateFaceData() {
        if (cameraPropAdapter != null && cameraPropViewModel != null) {
            cameraPropViewModel.loadAvatarList(null);
        }
    }

    /**
     * Does a linear scan by sticker id and selects only the first match. The id must be non-null
     * because equals is called on it.
     */
    public void posStickerById(String id) {
        for (int i = 0; i < cameraPropAdapter.getData().size(); i++) {
            StickerParams stickerParams = cameraPropAdapter.getData().get(i).sticker;
            if (stickerParams != null && id.equals(stickerParams.id)) {
                cameraPropAdapter.notifyItemChanged(i);
                selectItem(cameraPropAdapter.getData().get(i));
                break;
            }
        }

    }

    private int currentIndex = -1;

    /**
     * Clears the previous item's flag, then looks up the item instance in the adapter data. If the
     * instance is absent, it scans for a row with the same sticker id or the same avatar id and
     * selects that row instead. For example, a default avatar with avatarId 7 selects the grid row
     * whose own avatar info also has id 7.
     */
    public void selectItem(CameraPropItemMo item) {
        if (item == null) {
            return;
        }
        if (currentPropItem != null) {
            currentPropItem.isSelected = false;
            int index = cameraPropAdapter.getData().indexOf(currentPropItem);
            if (index >= 0) {
                cameraPropAdapter.notifyItemChanged(index);
            }
        }

        int index = cameraPropAdapter.getData().indexOf(item);
        // The instance is missing, for instance after the list was replaced, so rows are matched
        // by content.
        if (index < 0) {
            for (int i = 0; i < cameraPropAdapter.getData().size(); i++) {
                CameraPropItemMo inner = cameraPropAdapter.getData().get(i);
                StickerParams stickerParams = inner.sticker;
                NawaAvatarMo avatarMo = inner.avatarMo;
                if (stickerParams != null && item.sticker.id.equals(stickerParams.id)) {
                    currentIndex = i;
                    inner.isSelected = true;
                    currentPropItem = inner;
                    index = i;
                    break;
                } else if (avatarMo != null && avatarMo.getUserOwnAvatarInfo() != null) {
                    if (item.avatarMo != null && item.avatarMo.getUserOwnAvatarInfo() != null && Objects.equals(item.avatarMo.getUserOwnAvatarInfo().getAvatarId(), avatarMo.getUserOwnAvatarInfo().getAvatarId())) {
                        index = i;
                        currentIndex = i;
                        inner.isSelected = true;
                        currentPropItem = inner;
                        break;
                    }

                }
            }
        } else {
            item.isSelected = true;
            currentPropItem = item;
            currentIndex = index;
        }
        // The new row is redrawn here, together with the callback, only when a listener is set and
        // a row was found.
        if (onItemSelect != null && currentPropItem != null && index >= 0) {
            cameraPropAdapter.notifyItemChanged(index);
            onItemSelect.onItemSelect(currentPropItem, index);
        }
    }

    /**
     * Both lists are filled by initStickerAdapter and handed to the adapter when the gif mode
     * changes.
     */
    List<CameraPropItemMo> gifWrappers = new ArrayList<>();
    List<CameraPropItemMo> normalWrappers = new ArrayList<>();

    public void setIsGifMode(boolean isGifMode) {
        this.isGifMode = isGifMode;
        if (cameraPropAdapter != null) {
            // Avatar tabs ignore gif mode; only sticker tabs swap lists.
            if (tabType != FaceType.NormalFace && tabType != FaceType.OfficialFace) {
                if (isGifMode) {
                    cameraPropAdapter.setNewInstance(gifWrappers);
                } else {
                    cameraPropAdapter.setNewInstance(normalWrappers);
                }
            }
        }
    }

    private CameraPropItemMo currentPropItem = null;

    /**
     * Does nothing before the adapter exists or when nothing is selected. Resetting currentIndex
     * to -1 lets a later tap on the same cell select it again.
     */
    public void clearSelected() {
        if (cameraPropAdapter != null && currentPropItem != null) {
            currentIndex = -1;
            currentPropItem.isSelected = false;
            int index = cameraPropAdapter.getData().indexOf(currentPropItem);
            if (index >= 0) {
                cameraPropAdapter.notifyItemChanged(index);
            }
            currentPropItem = null;
        }
    }

    public void setOnItemSelect(OnItemSelect<CameraPropItemMo> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }
}
