/*
 * Shows one category's background music list in a vertical RecyclerView. newInstance packs a
 * position, a title index and a Parcelable BgmListBean into the arguments. onViewCreated reads
 * them back, builds a BgmLibAdapter, routes item clicks to the OnItemSelect callback and use
 * clicks to the BgmLibListener, then fills the adapter from the arguments if it is empty. The use
 * listener is handed over when the adapter is built, so it must be set before the view is created.
 * Other code calls notifyBgmDownloadStateChange and clearSelectedSticker to refresh a row or clear
 * the selection.
 */
package cn.syvefen.android.mediaedit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.BgmLibAdapter;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmListBean;
import cn.syvefen.android.mediaedit.entity.BgmSelectTitleIndex;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.views.BgmLibListener;
import cn.syvefen.android.mediaedit.views.OnItemSelect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 带分类的背景音乐
 */
public class BgmSubTypeFragment extends Fragment {
    private RecyclerView rvBgm;
    private int position;
    private BgmLibAdapter adapter;
    private BgmSelectTitleIndex titleIndex;
    private BgmLibListener bgmLibListener;
    private OnItemSelect<Bgm> onItemSelect;

    private void initAdapter() {
        rvBgm.setAdapter(adapter);
        // Loads from the arguments only while the adapter's list is empty, so an adapter that
        // already holds rows is not refilled.
        if (adapter.getDataList().size() == 0) {
            loadStickerCashData();
        }
    }

    private void loadStickerCashData() {
        // Does nothing when there are no arguments or no "bgms" entry. Otherwise it clears the
        // current rows before appending the parcelled list, so rows are not duplicated.
        if (getArguments() != null && getArguments().getParcelable("bgms") != null) {
            adapter.getDataList().clear();
            BgmListBean list = getArguments().getParcelable("bgms");
            List<Bgm> bgmList = list.bgmList;
            adapter.addDataList(bgmList);
        }
    }

    /**
     * The keys "position", "titleIndex" and "bgms" must match those read in initViewsAndEvents and
     * loadStickerCashData. Arguments set here are kept by Android when the fragment is recreated,
     * so the list is available again after recreation.
     */
    public static BgmSubTypeFragment newInstance(int position, BgmSelectTitleIndex titleIndex, BgmListBean bgms) {
        BgmSubTypeFragment fragment = new BgmSubTypeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("titleIndex", titleIndex);
        args.putParcelable("bgms", bgms);
        fragment.setArguments(args);
        return fragment;
    }

    public void clearSelectedSticker() {
        // adapter stays null until the view has been created, so a call made before then does
        // nothing.
        BaseSingleSelectAdapter selectAdapter = adapter;
        if (selectAdapter != null) {
            selectAdapter.clearSelectedState();
        }
    }

    protected int getRootLayoutRes() {
        return R.layout.frag_bgm_lib;
    }

    protected void initViewsAndEvents(View rootView) {
        // getArguments() is not null-checked here, so the fragment must be built through
        // newInstance or given the same arguments, or this throws NullPointerException. A missing
        // "position" key yields 0.
        position = getArguments().getInt("position");
        titleIndex = (BgmSelectTitleIndex) getArguments().getSerializable("titleIndex");

        rvBgm = rootView.findViewById(R.id.rvBgm);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvBgm.setLayoutManager(linearLayoutManager);
        // Starts with a null data list; initAdapter supplies the rows afterwards.
        adapter = new BgmLibAdapter(getContext(), R.layout.item_bgm_lib, null, position, titleIndex);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Bgm>() {
            @Override
            public boolean onItemClick(Bgm bgm, @NonNull @NotNull View view, int adapterPosition) {
                // onItemSelect is read when the click happens, so it can be set or replaced after
                // the view exists. While it is null, clicks do nothing here.
                if (onItemSelect != null) {
                    onItemSelect.onItemSelect(bgm, adapterPosition);
                }
                return false;
            }
        });
        // Passes the listener held at this moment; a later setBgmUseClickListener call changes
        // only the field, not this adapter.
        adapter.setUseClickListener(bgmLibListener);
        initAdapter();
    }

    public void notifyBgmDownloadStateChange(Bgm bgm) {
        if (adapter != null) {
            List<Bgm> bgmList = adapter.getDataList();
            if (!ListUtils.isEmpty(bgmList)) {
                // Finds the row through indexOf, which depends on Bgm.equals. It does nothing
                // before the view exists, when the list is empty, or when the item is absent
                // (index -1).
                int index = bgmList.indexOf(bgm);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getRootLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation, once the root view exists for findViewById.
        initViewsAndEvents(view);
    }

    public void setBgmUseClickListener(BgmLibListener bgmLibListener) {
        this.bgmLibListener = bgmLibListener;
    }

    public void setOnItemSelect(OnItemSelect<Bgm> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }
}
