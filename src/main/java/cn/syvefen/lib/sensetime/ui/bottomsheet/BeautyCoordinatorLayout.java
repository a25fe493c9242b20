/*
 * Builds the beauty bottom sheet: a tab strip and ViewPager whose page hosts a grid of beauty
 * items, plus a shared seek bar with a value label, a default-value marker, a reset button and a
 * fold button. Item selection and seek bar moves read and write values held by the BeautyTool
 * singleton. Each change is reported through the OnProgressChanged callback as a mode, an index
 * and a progress value. progressChange routes seek bar values, by the current pager item, to the
 * beauty or makeup path. initViews must have run before the public methods, because they use the
 * seek bar, label and pager adapter it creates.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.tools.RingDialogTools;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.CameraSingleSelectAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.SingleSelectBeautyAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.SingleSelectMakeupAdapter;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;
import cn.syvefen.lib.sensetime.utils.CameraEventUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BeautyCoordinatorLayout extends ItemSelectCoordinatorLayout<MakeupParams> {
    private static final String TAG = BeautyCoordinatorLayout.class.getSimpleName();
    /**
     * Indexed by tab position in addTab and by page position in getPageTitle, so every index used
     * there must exist here.
     */
    private static final String[] titles = new String[]{"美颜", "美妆"};
    private SeekBar seekBar;
    private TabLayout tabLayout;
    private BeautyPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Stays true until the user starts dragging the seek bar, and a confirmed reset sets it back
     * to true; while it is true the reset button does nothing.
     */
    private boolean flagInitIntensity = true;
    private OnProgressChanged onProgressChanged;

    /**
     * Only the first entry is read, by initLocalMakeupParams, which passes it for both numeric
     * arguments of the single makeup entry.
     */
    private final static int[] MAKEUP_VALUE = new int[]{80, 40, 40, 80, 70, 80, 70};
    private OnFoldClickListener onFoldClickListener;
    private TextView seekBarProgress;
    /**
     * Container of the seek bar and its value label; setProgressVisibility shows or hides this
     * whole row.
     */
    private View seekBarLayout;

    public BeautyCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BeautyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public BeautyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected void initViews(View view) {
        // The pager adapter creates both list adapters in its constructor, so pagerAdapter can
        // serve getCurrentAdapter as soon as it is assigned here.
        viewPager = view.findViewById(R.id.viewPager);
        pagerAdapter = new BeautyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tabLayout = view.findViewById(R.id.tabLayout);
        // The built-in indicator is removed because each tab's custom view carries its own
        // indicator image, which tabSelect and tabUnSelect toggle.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabUnSelect(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are added after the listener is registered, so selecting tab 0 on the next line
        // runs tabSelect, which colors its title and moves the pager to page 0.
        addTab();
        tabLayout.selectTab(tabLayout.getTabAt(0));

        seekBar = view.findViewById(R.id.seekBarW);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic setProgress calls elsewhere in this
                // class also reach progressChange and report the value to the listener whenever
                // the progress actually changes.
                progressChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                flagInitIntensity = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the final value once more when the drag ends, even if it equals the last
                // value sent during the drag.
                progressChange(seekBar.getProgress());
            }
        });
        seekBarProgress = view.findViewById(R.id.tvSeekBarProgressW);
        seekBarLayout = view.findViewById(R.id.llSeekBar);
        ImageView ivFold = view.findViewById(R.id.ivFold);
        ivFold.setOnClickListener(v -> {
            if (onFoldClickListener != null) {
                onFoldClickListener.onFoldClick();
            }
        });
        TextView reset = view.findViewById(R.id.reset);
        reset.setOnClickListener(v -> {
            // Reset is only offered after a user drag; a click before any drag, or after a
            // confirmed reset, shows no dialog.
            if (flagInitIntensity) {
                return;
            }
            RingDialogTools.showNormalDialog(getContext(), "确认恢复默认效果吗？", "确定", "取消", new RingDialogTools.DialogListener() {
                @Override
                public boolean onLeftBtnClick() {
                    // On confirm, BeautyTool restores its stored values first, so the loop below
                    // reads the restored values from getBeautyTypeValues.
                    flagInitIntensity = true;
                    BeautyTool.getInstance().resetBeautyIntensity();
                    BeautyTool.getInstance().resetMakeup();
                    viewPager.getCurrentItem();
                    setProgressVisibility(View.INVISIBLE);
                    if (onProgressChanged != null) {
                        BeautyTypeValue[] beautyTypeValues = BeautyTool.getInstance().getBeautyTypeValues();
                        for (int i = 0; i < beautyTypeValues.length; i++) {
                            BeautyTypeValue beautyTypeValue = beautyTypeValues[i];
                            // Each entry is reported twice: here immediately with its array index,
                            // and again by setBeautyIntensity, which posts a report keyed by the
                            // entry's beautyType.
                            onProgressChanged.onProgressChanged(BeautyMode.Beauty, i, beautyTypeValue.deValue);
                            setBeautyIntensity(beautyTypeValues[i].beautyType, beautyTypeValue.deValue);
                            // Only the currently selected type moves the seek bar, to its
                            // now-restored value.
                            if (BeautyTool.getInstance().getCurrentFaceBeautyType() == beautyTypeValue.beautyType) {
                                seekBar.setProgress(beautyTypeValue.value);
                            }

                        }
                    }
                    return false;
                }

                @Override
                public boolean onRightBtnClick() {
                    return false;
                }
            });
        });
        // behavior is the inherited bottom sheet behavior; disabling dragging means only code, not
        // user swipes, changes the sheet state.
        behavior = BottomSheetBehavior.from(view.findViewById(R.id.peekLayout));
        behavior.setDraggable(false);
    }

    /**
     * Posted to the label's queue, so both the label update and the callback run later on the UI
     * thread rather than inside the caller's stack. The label changes only if beautyType is still
     * the current selection when the runnable runs.
     */
    public void setBeautyIntensity(@BeautyType int beautyType, int progress) {
        seekBarProgress.post(new Runnable() {
            @Override
            public void run() {
                if (BeautyTool.getInstance().getCurrentFaceBeautyType() == beautyType) {
                    seekBarProgress.setText(String.valueOf(progress));
                }
                if (onProgressChanged != null && pagerAdapter != null) {
                    onProgressChanged.onProgressChanged(BeautyMode.Beauty, beautyType, progress);
                }
            }
        });

    }

    /**
     * Seek bar path for the beauty page: the label always shows the value, but the listener is
     * told only when BeautyTool has a current type, since -1 means nothing is selected.
     */
    public void setBeautyIntensity(int progress) {
        seekBarProgress.setText(String.valueOf(progress));
        int currentFaceBeautyType = BeautyTool.getInstance().getCurrentFaceBeautyType();
        if (currentFaceBeautyType >= 0) {
            onProgressChanged.onProgressChanged(BeautyMode.Beauty, currentFaceBeautyType, progress);
        }
    }

    public void setOnFoldClickListener(OnFoldClickListener onFoldClickListener) {
        this.onFoldClickListener = onFoldClickListener;
    }

    public void setOnProgressChanged(OnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    /**
     * -1 is a sentinel meaning leave the row as it is; other values are View visibility constants
     * and are applied only when they differ from the current one.
     */
    public void setProgressVisibility(int flag) {
        if (flag == -1) return;
        if (seekBarLayout.getVisibility() != flag) {
            seekBarLayout.setVisibility(flag);
        }
    }

    /**
     * The loop bound of 1 adds only the first title as a tab, matching the single page reported by
     * getCount.
     */
    private void addTab() {
        for (int i = 0; i < 1; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setCustomView(R.layout.layout_beauty_makeup_tab);
            TextView title = tab.getCustomView().findViewById(R.id.title);
            title.setText(titles[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * The current pager item decides the target; with getCount returning 1 the current item is 0,
     * so values take the beauty path.
     */
    private void progressChange(int progress) {
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case BeautyMode.Beauty://美颜
                setBeautyIntensity(progress);
                break;
            case BeautyMode.MakeUp://美妆
                setMakeupIntensity(progress);
                break;
            default:
                break;
        }
    }


    /**
     * 滑动滚动条以更新美妆参数的值
     *
     * @param progress 进度条的值
     */
    private void setMakeupIntensity(int progress) {
        seekBarProgress.setText(String.valueOf(progress));
        if (onProgressChanged != null && pagerAdapter != null) {
            CameraSingleSelectAdapter currentAdapter = pagerAdapter.getCurrentAdapter(BeautyMode.MakeUp);
            int selectedIndex = currentAdapter.getSelectedIndex();
            // Index 0 is the NONE entry that initLocalMakeupParams adds first, so moving the bar
            // while it is selected updates only the label.
            if (selectedIndex > 0) {
                onProgressChanged.onProgressChanged(BeautyMode.MakeUp, selectedIndex, progress);
            }
        }
    }


    private void tabSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        if (v != null) {
            TextView title = v.findViewById(R.id.title);
            ImageView indicatior = v.findViewById(R.id.indicatior);
            title.setTextColor(Color.parseColor("#25d4d0"));
            indicatior.setVisibility(View.VISIBLE);
            // Tab position equals page index, so selecting a tab moves the pager to the matching
            // page.
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    private void tabUnSelect(TabLayout.Tab tab) {
        View v = tab.getCustomView();
        if (v != null) {
            TextView title = v.findViewById(R.id.title);
            ImageView indicatior = v.findViewById(R.id.indicatior);
            title.setTextColor(Color.parseColor("#99ffffff"));
            indicatior.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resynchronizes the beauty page with BeautyTool. The grid selection is set to the current
     * type even when it is -1, and only then does -1 return early, leaving the label, marker and
     * seek bar untouched.
     */
    public void changeBeautyParams() {
        BeautyTypeValue[] beautyTypeValues = BeautyTool.getInstance().getBeautyTypeValues();
        int currentFaceBeautyType = BeautyTool.getInstance().getCurrentFaceBeautyType();
        pagerAdapter.getCurrentAdapter(BeautyMode.Beauty).setSelectionIndex(currentFaceBeautyType);
        if (currentFaceBeautyType == -1) return;
        if (beautyTypeValues != null && beautyTypeValues.length > 0) {
            for (int i = 0; i < beautyTypeValues.length; i++) {
                // For the selected entry, the label and listener get the stored value and the
                // marker is placed at the entry's default value. Setting the seek bar also fires
                // progressChange when the progress changes.
                if (i == currentFaceBeautyType) {
                    setBeautyIntensity(beautyTypeValues[i].beautyType, beautyTypeValues[i].value);//更新当前调整参数的值
                    setDefaultPoint(BeautyMode.Beauty, i, BeautyTool.getInstance().getBeautyTypeValues()[i].deValue);
                    seekBar.setProgress(beautyTypeValues[i].value);//切换时，给进度条的默认进度
                }
            }
        }
    }

    /**
     * Moves the makeup selection one step toward the end of its list and stops at the last index;
     * for example, with three entries, index 2 stays at 2.
     */
    public void slideMakeToNext() {
        if (pagerAdapter != null) {
            CameraSingleSelectAdapter currentAdapter = pagerAdapter.getCurrentAdapter(BeautyMode.MakeUp);
            if (currentAdapter != null) {
                int currentSelectIndex = currentAdapter.getSelectedIndex();
                if (currentSelectIndex < currentAdapter.getDataList().size() - 1) {
                    currentAdapter.setSelectionIndex(currentSelectIndex + 1);
                }
            }
        }
    }

    /**
     * Mirror of slideMakeToNext: steps back one entry and stops at index 0.
     */
    public void slideMakeToPrevious() {
        if (pagerAdapter != null) {
            BaseSingleSelectAdapter currentAdapter = pagerAdapter.getCurrentAdapter(BeautyMode.MakeUp);
            if (currentAdapter != null) {
                int currentSelectIndex = currentAdapter.getSelectedIndex();
                if (currentSelectIndex > 0) {
                    currentAdapter.setSelectionIndex(currentSelectIndex - 1);
                }
            }
        }
    }

    /**
     * When the sticker's enableBeauty flag is set, the beauty selection is cleared, the seek bar
     * row is hidden, and the entries whose names match the two labels below are disabled;
     * otherwise every entry is enabled again.
     */
    public void changeEnableForSticker(@NonNull StickerParams sticker) {
        if (pagerAdapter == null) return;
        SingleSelectBeautyAdapter currentAdapter = (SingleSelectBeautyAdapter) pagerAdapter.getCurrentAdapter(BeautyMode.Beauty);
        if (currentAdapter == null) return;
        List<BeautyTypeValue> dataList = currentAdapter.getDataList();
        if (sticker.enableBeauty) {
            currentAdapter.clearSelectedState();
            setProgressVisibility(View.INVISIBLE);
            for (BeautyTypeValue key : dataList) {
                if (key.beautyTypeName.equals("大眼") || key.beautyTypeName.equals("瘦脸")) {
                    key.enable = false;
                }
            }
        } else {
            for (BeautyTypeValue key : dataList) {
                key.enable = true;
            }
        }
        // Rebinds all rows after the enable flags change.
        currentAdapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bottom_beauty;
    }

    /**
     * Owns both list adapters for the panel's lifetime; they are created once in the constructor
     * and handed to the page view that instantiateItem inflates.
     */
    private class BeautyPagerAdapter extends PagerAdapter {
        private SingleSelectBeautyAdapter beautifyAdapter;
        private SingleSelectMakeupAdapter makeupAdapter;

        BeautyPagerAdapter() {
            mappingData();
        }

        private void mappingData() {
            BeautyTypeValue[] beautyTypeValues = BeautyTool.getInstance().getBeautyTypeValues();
            List<BeautyTypeValue> dataList = new ArrayList<>(Arrays.asList(beautyTypeValues));
            // When this check is true the last beauty entry is dropped from the displayed list,
            // and the grid in instantiateItem uses five columns instead of four.
            if (StableSoCheckUtil.isCV(CornerStone.getApplication())) {
                dataList.remove(dataList.size() - 1);
            }
            beautifyAdapter = new SingleSelectBeautyAdapter(getContext(), R.layout.item_face_beauty, dataList);
            makeupAdapter = new SingleSelectMakeupAdapter(getContext(), R.layout.item_beautify_makeup, initLocalMakeupParams());
        }

        private List<MakeupParams> initLocalMakeupParams() {
            // Holds one entry, the NONE item at index 0, which setMakeupIntensity treats as having
            // no adjustable intensity.
            List<MakeupParams> list = new ArrayList<>(12);
            list.add(new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_b, MAKEUP_VALUE[0], MAKEUP_VALUE[0]));
            return list;
        }

        @Override
        public int getCount() {
            return 1;
        }

        public CameraSingleSelectAdapter getCurrentAdapter(@BeautyMode int type) {
            // Any mode other than Beauty maps to the makeup adapter.
            return type == BeautyMode.Beauty ? beautifyAdapter : makeupAdapter;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // comparison is enough.
            return view == o;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View inflate;
            if (position == BeautyMode.Beauty) {//美颜
                inflate = View.inflate(getContext(), R.layout.layout_pager_beauty, null);
                beautifyAdapter.setOnItemSelect(new OnItemSelect<BeautyTypeValue>() {
                    @Override
                    public void onItemSelect(BeautyTypeValue t, int pos) {
                        // A negative position means the selection was cleared, so the seek bar row
                        // is hidden instead of loaded.
                        if (pos >= 0) {
                            CameraEventUtils.trackClickCameraSelectedBeauty(String.valueOf(pos));
                            // The selection is stored in BeautyTool before its value is read, so
                            // later seek bar moves report against this index.
                            BeautyTool.getInstance().setCurrentBeautySelectIndex(pos);
                            int value = BeautyTool.getInstance().getBeautyTypeValues()[pos].value;
                            setProgressVisibility(View.VISIBLE);
                            // Setting the bar fires progressChange when the value differs, which
                            // also reports the stored value back to the listener.
                            seekBar.setProgress(value);//切换时，给进度条的默认进度
                            seekBarProgress.setText(String.valueOf(value));
                            // position is the page index, 0 here, which selects the beauty case in
                            // setDefaultPoint.
                            setDefaultPoint(position, pos, BeautyTool.getInstance().getBeautyTypeValues()[pos].deValue);
                        } else {
                            setProgressVisibility(View.INVISIBLE);
                        }
                    }
                });
                RecyclerView rvBeauty = inflate.findViewById(R.id.rvBeauty);
                // The column count follows the same check that trimmed the data list in
                // mappingData.
                rvBeauty.setLayoutManager(new GridLayoutManager(getContext(), StableSoCheckUtil.isCV(CornerStone.getApplication()) ? 5 : 4));
                rvBeauty.setAdapter(beautifyAdapter);
            } else {//美妆
                inflate = View.inflate(getContext(), R.layout.layout_pager_makeup, null);
                makeupAdapter.setOnItemSelect(onItemSelect);
                // Makeup starts with the NONE entry selected.
                makeupAdapter.setSelectionIndex(0);

                RecyclerView rvMakeup = inflate.findViewById(R.id.rvMakeup);
                rvMakeup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvMakeup.setAdapter(makeupAdapter);
            }
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(inflate);
            return inflate;
        }
    }

    /**
     * Places the marker view above the seek bar at the default value beautyValue on a 0 to 100
     * scale; a default of 0 hides it. It runs in a post so the seek bar has normally been laid
     * out; if its width is still 0, the screen width minus 85 dp is used instead.
     */
    public void setDefaultPoint(int position, int pos, int beautyValue) {
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                View vProgress = findViewById(R.id.v_progress);
                if (beautyValue == 0) {
                    vProgress.setVisibility(View.GONE);
                } else {
                    vProgress.setVisibility(View.VISIBLE);
                    float screenWidth = seekBar.getWidth() == 0 ? ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(85) : seekBar.getWidth();
                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) vProgress.getLayoutParams();
                    float percent = 0;
                    float percent2 = 0;
                    switch (position) {
                        case 0://普通美颜
                            // With no selected item the runnable exits after making the marker
                            // visible, leaving its previous margin.
                            if (pos == -1) return;
                            percent = (beautyValue) / 100f;
                            // percent2 runs from -0.5 at value 0 to 0.5 at value 100 and scales
                            // the thumb-width correction, which is zero at the midpoint.
                            percent2 = (beautyValue - 50) / 100f;
                            break;
                        case 1://美妆
                            percent = (beautyValue) / 100f;
                            percent2 = (beautyValue - 50) / 100f;
                            break;
                    }
                    int intensityProgress = (int) (percent * screenWidth);
                    // 按滑块宽度修正默认值标记的位置
                    float offsetPercent = seekBar.getThumb().getIntrinsicWidth() * percent2;
                    // Worked example: a width of 600 px, beautyValue 40 and a 30 px thumb give
                    // intensityProgress 240 and offsetPercent 30 × -0.1 = -3, so leftMargin is 240
                    // minus 5 dp plus 6 px; values above 50 shift the marker left instead.
                    layout.leftMargin = intensityProgress - (int) ScreenUtils.dpToPx(5) - ((int) offsetPercent) * 2;
                    vProgress.requestLayout();
                }

            }
        });
    }

    /**
     * String keys for makeup looks; Normal holds the same NONE key used by the single local makeup
     * entry.
     */
    public @interface MakeupType {
        String QIZHI = "QIZHI";//气质
        String GEXING = "GEXING";//个性
        String LUOZHUANG = "LUOZHUANG";//裸妆
        String FENJU = "FENJU";//粉橘
        String Normal = "NONE";//无
        String TIANMEI = "TIANMEI";//甜美
        String YUANQI = "YUANQI";//元气
    }

    /**
     * Index constants for beauty types, with -1 for no selection as tested in changeBeautyParams
     * and setBeautyIntensity(int); used to annotate beautyType parameters.
     */
    public @interface BeautyType {
        int SUYAN = -1;
        int MOPI = 0;
        int FACEFIT = 1;
        int MEIBAI = 2;
        int BIGEYE = 3;
    }

    /**
     * A longer index set that shares -1 and the first three values with BeautyType but places
     * BIGEYE at 4 instead of 3.
     */
    public @interface CVBeautyType {
        int SUYAN = -1;
        int MOPI = 0;
        int FACEFIT = 1;
        int MEIBAI = 2;
        int COMPLEXION = 3;
        int BIGEYE = 4;
        int HAIRLINE = 5;
        int LONG_LEG = 6;
    }

    /**
     * Serves both as the page index and as the mode argument passed to OnProgressChanged.
     */
    public @interface BeautyMode {
        int Beauty = 0;//美颜
        int MakeUp = 1;//美妆
    }
}
