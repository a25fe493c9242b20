/*
 * Provides a bottom-sheet panel with two pages that cannot be swiped: page 0 is a horizontal list
 * of recommended background music, page 1 has video and music volume seek bars. The bgm and volume
 * tabs switch between the pages. initViews loads a remote resource, flattens its sub-type sources
 * into a set, takes up to six, and hands them to the pager adapter, which puts an empty entry in
 * front. Selection, download-state and volume calls are forwarded to that adapter, which reports
 * taps and volume changes through a BgmOperationCallback. setCallback must run before
 * recommendations arrive, because updateDataSet reads callback.isDefault().
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.view.CtrScrollViewPager;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.BgmHistoryAdapter;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmExt;
import cn.syvefen.android.mediaedit.entity.BgmType;
import cn.syvefen.android.mediaedit.entity.RemoteBgm;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BgmCoordinatorLayout extends ItemSelectCoordinatorLayout<Bgm> {

    private static final String TAG = "BgmCoordinatorLayout";

    /**
     * Created in initViews; getVideoVolume, getBgmVolume and updateSelectState use it without a
     * null check, so they need initViews to have run.
     */
    private BgmPagerAdapter pagerAdapter;
    private CtrScrollViewPager viewPager;

    public BgmCoordinatorLayout(@NonNull @NotNull Context context) {
        super(context);
    }

    public BgmCoordinatorLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgmCoordinatorLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_bgm;
    }


    public void clearSelectState(){
        if(pagerAdapter != null){
            pagerAdapter.clearSelectState();
        }
    }

    /**
     * Posting defers the load to a later main-thread turn. If the list page's adapter still does
     * not exist when the data is delivered, updateDataSet drops it.
     */
    public void getRandomBgm() {
        post(new Runnable() {

            @Override
            public void run() {
                RemoteBgm bgmData = RingResourcesManager.get("17", RemoteBgm.class);
                if (bgmData != null) {
                    // Duplicates are merged according to Bgm's equals and hashCode. Because
                    // HashSet order is unspecified, the picked tracks are whichever the set's
                    // iteration yields first.
                    HashSet<Bgm> data = new HashSet<>();
                    if (!ListUtils.isEmpty(bgmData.subTypes)) {
                        for (BgmType bgmType : bgmData.subTypes) {
                            if (!ListUtils.isEmpty(bgmType.sources)) {
                                for (Bgm bgm : bgmType.sources) {
                                    // Each source is tagged with the name of the sub-type it was
                                    // listed under.
                                    bgm.type = bgmType.getName();
                                    data.add(bgm);
                                }
                            }
                        }
                    }
                    if (!data.isEmpty()) {
                        List<Bgm> choose = new ArrayList<>(6);
                        int len = 6;
                        // The count is capped at six, e.g. 10 tracks give 6 and 4 tracks give 4;
                        // the iterator is therefore never advanced past the set's end.
                        int size = Math.min(len, data.size());
                        Iterator<Bgm> iterator = data.iterator();
                        while (size > 0) {
                            choose.add(iterator.next());
                            size--;
                        }
                        pagerAdapter.updateDataSet(choose);
                    }
                }
            }
        });
    }

    public float getVideoVolume() {
        return pagerAdapter.getVideoVolume();
    }

    @Override
    protected void initViews(View rootView) {
        viewPager = rootView.findViewById(R.id.viewPager);
        // With scrolling disabled, pages change only through the tabs or setCurrentItem.
        viewPager.setEnableScroll(false);
        viewPager.setAdapter(pagerAdapter = new BgmPagerAdapter(getContext()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TextView bgm = rootView.findViewById(R.id.bgm);
        TextView volume = rootView.findViewById(R.id.volume);
        // The bgm tab starts selected to match page 0, which the pager shows first.
        bgm.setSelected(true);
        bgm.setOnClickListener(v -> {
            bgm.setSelected(true);
            volume.setSelected(false);
            viewPager.setCurrentItem(0);
        });
        volume.setOnClickListener(v -> {
            bgm.setSelected(false);
            volume.setSelected(true);
            viewPager.setCurrentItem(1);
        });
        // The sheet cannot be dragged and starts hidden. getRandomBgm comes after the pager
        // adapter has been assigned above.
        behavior = BottomSheetBehavior.from(rootView.findViewById(R.id.peekLayout));
        behavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
        getRandomBgm();
    }

    public void notifyBgmDownloadStateChange(Bgm newData) {
        if(pagerAdapter != null){
            pagerAdapter.notifyBgmDownloadStateChange(newData);
        }
    }

    public void setCallback(BgmOperationCallback callback) {
        if(pagerAdapter != null){
            pagerAdapter.setCallback(callback);
        }
    }

    /**
     * Keeps the tab highlight in step with the page; any position other than 0 highlights the
     * volume tab.
     */
    public void setCurrentItem(int position){
        viewPager.setCurrentItem(position);
        TextView bgm = findViewById(R.id.bgm);
        TextView volume = findViewById(R.id.volume);
        if(position ==0){
            bgm.setSelected(true);
            volume.setSelected(false);
        }else {
            bgm.setSelected(false);
            volume.setSelected(true);
        }
    }

    public float getBgmVolume() {
        return pagerAdapter.getBgmVolume();
    }

    public void updateSelectState(Bgm data){
        pagerAdapter.updateSelectState(data);
    }

    /**
     * Supplies exactly two pages and builds each view when the pager first asks for it. The list
     * adapter, the RecyclerView and the two seek bars stay null until their page has been
     * instantiated.
     */
    private static class BgmPagerAdapter extends PagerAdapter {

        BgmHistoryAdapter adapter;
        RecyclerView bgmHistroy;
        private Context context;
        private BgmOperationCallback callback;
        private List<Bgm> recommandBgms = new ArrayList<>(6);
        private SeekBar videoVolumeSeekBar;
        private SeekBar bgmVolumeSeekBar;
        private int defaultPosition = -1;

        BgmPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are inflated without a root, added to the container, and returned as their own
            // key, which is what isViewFromObject compares against.
            View view;
            if (position == 0) {
                view = View.inflate(context, R.layout.layout_bgm_select, null);
                initBgmSelectedHistroy(view);
            } else {
                view = View.inflate(context, R.layout.layout_volume_setting, null);
                initBgmVolumeSetting(view);
            }
            container.addView(view);
            return view;
        }

        private void initBgmSelectedHistroy(View view) {
            bgmHistroy = view.findViewById(R.id.bgmHistoryView);
            bgmHistroy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Starts with no data; updateDataSet fills it once recommendations arrive.
            adapter = new BgmHistoryAdapter(context, R.layout.item_bgm_history, null);
            bgmHistroy.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Bgm>() {
                @Override
                public boolean onItemClick(Bgm data, @NonNull @NotNull View view, int position) {
                    if (callback != null) {
                        callback.onItemSelect(position, data);
                        return true;
                    }
                    return false;
                }
            });
            view.findViewById(R.id.bgmCutting).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onCuttingClick();
                }
            });
        }

        /**
         * Each seek bar shows its progress as a percent label that follows the thumb, and forwards
         * the value to the callback.
         */
        private void initBgmVolumeSetting(View view) {
            videoVolumeSeekBar = view.findViewById(R.id.videoVolumeSeek);
            final TextView videoVolumeValue = view.findViewById(R.id.videoVolumeValue);
            videoVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    videoVolumeValue.setText(progress + "%");
                    setProgressTextMargin(videoVolumeSeekBar, videoVolumeValue);
                    if (callback != null) {
                        callback.onVideoVolumeChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            bgmVolumeSeekBar = view.findViewById(R.id.bgmVolumeSeek);
            final TextView bgmVolumeValue = view.findViewById(R.id.bgmVolumeValue);
            bgmVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgmVolumeValue.setText(progress + "%");
                    setProgressTextMargin(bgmVolumeSeekBar, bgmVolumeValue);
                    if (callback != null) {
                        callback.onBgmVolumeChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // After 200 ms both bars are set to 100; each change fires onProgressChanged, so the
            // labels read 100% and the callback receives 100. The overload that takes an animate
            // flag exists only from API 24 (N).
            videoVolumeSeekBar.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    videoVolumeSeekBar.setProgress(100, false);
                }else {
                    videoVolumeSeekBar.setProgress(100);
                }
            }, 200);
            bgmVolumeSeekBar.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bgmVolumeSeekBar.setProgress(100, false);
                }else {
                    bgmVolumeSeekBar.setProgress(100);
                }
            }, 200);
        }

        /**
         * The label's left margin is the thumb's left bound plus 16dp, e.g. a thumb at 120px with
         * 16dp equal to 32px gives a margin of 152px.
         */
        private void setProgressTextMargin(SeekBar seekBar, View textView) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            layoutParams.leftMargin = (int) (seekBar.getThumb().copyBounds().left + ScreenUtils.dpToPx(16));
        }

        /**
         * Replaces the list contents and inserts the empty entry at index 0, so real tracks start
         * at index 1; six tracks become seven rows.
         */
        private void updateDataSet(List<Bgm> data) {
            if (adapter != null) {
                recommandBgms.clear();
                recommandBgms.addAll(data);
                recommandBgms.add(0, Bgm.EMPTY_BGM);
                adapter.updateDataSet(recommandBgms);

                // In default mode, and while defaultPosition is -1, this triggers the click
                // handler of the second attached item view after 200 ms. The null check covers a
                // list that has fewer than two laid-out children.
                if (callback.isDefault() && defaultPosition == -1) {
                    bgmHistroy.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(bgmHistroy.getLayoutManager().getChildAt(1) != null){
                                bgmHistroy.getLayoutManager().getChildAt(1).callOnClick();
                            }
                        }
                    }, 200);
                }
            }
        }

        public void clearSelectState(){
            if(adapter != null){
                adapter.clearSelectedState();
            }
        }

        /**
         * Refreshes the row of each track whose music URL matches.
         */
        public void notifyBgmDownloadStateChange(Bgm newData) {
            // Nothing happens until the list page exists and holds data.
            if (adapter == null || ListUtils.isEmpty(recommandBgms)) {
                return;
            }
            BgmExt oldDataExt;
            for (Bgm oldData : recommandBgms) {
                // Rows match only when both tracks carry ext data and the new track has a non-null
                // musicUrl equal to the old one. indexOf then locates the row by equals.
                if ((oldDataExt = oldData.ext) != null
                        && newData.ext != null
                        && newData.ext.musicUrl != null
                        && newData.ext.musicUrl.equals(oldDataExt.musicUrl)) {
                    adapter.notifyItemChanged(recommandBgms.indexOf(oldData));
                }
            }
        }

        public void setCallback(BgmOperationCallback callback) {
            this.callback = callback;
        }

        /**
         * Maps progress 0 to 100 onto 0 to 1, e.g. 75 gives 0.75. The seek bar exists only after
         * the volume page has been instantiated.
         */
        public float getBgmVolume() {
            return bgmVolumeSeekBar.getProgress() / 100F;
        }

        public float getVideoVolume() {
            return videoVolumeSeekBar.getProgress() / 100F;
        }

        /**
         * Matches tracks by name. If one is found, its row is selected. Otherwise the new item is
         * inserted at index 1, just after the empty entry, the list is refreshed, and that row is
         * selected; each unmatched item makes the list one longer.
         */
        public void updateSelectState(Bgm newItem){
            if(adapter == null || ListUtils.isEmpty(recommandBgms)){
                return;
            }
            boolean findIt = false;
            for (Bgm oldItem : recommandBgms) {
                if(oldItem != null && newItem != null && oldItem.getName() != null && oldItem.getName().equals(newItem.getName())){
                    findIt = true;
                    int index = recommandBgms.indexOf(oldItem);
                    adapter.setSelectionIndex(index);
                    break;
                }
            }
            if(!findIt){
                recommandBgms.add(1, newItem);
                adapter.updateDataSet(recommandBgms);
                adapter.clearSelectedState();
                adapter.setSelectionIndex(1);
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the separate bgm and volume TextViews act as the tabs.
            return "";
        }
    }
}
