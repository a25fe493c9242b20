/*
 * Builds a paged grid of extension-board items. fillPages reloads the item list through
 * getMoreData and splits it into pages of eight. For each page, fillData inflates a four-column
 * RecyclerView backed by a new BoardExtendAdapter, and the page views go into an
 * ExtendPagerAdapter set on this pager. A row of dot views in the caller's LinearLayout follows
 * the selected page through a page-change listener, so initView must run before fillPages, which
 * writes into linDot. Item taps from every page adapter are passed to the one listener set with
 * setItemClickListener.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.adapter.BoardExtendAdapter;
import cn.syvefen.lib_input.adapter.GridHeightItemDecoration;
import cn.syvefen.lib_input.bean.BoardExtendData;
import cn.syvefen.lib_input.util.DensityUtil;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtendPagerView extends ViewPager {

    /**
     * Items for all pages, replaced by each getMoreData call; each page is built from a subList
     * view of this list.
     */
    private List<BoardExtendData> mDataList;
    /**
     * Page root views in page order; this same list object is handed to ExtendPagerAdapter.
     */
    private List<View> mViewList;
    /**
     * Index of the dot currently marked selected. fillPages does not reset it, so after a rebuild
     * addDot marks the dot at the last selected position.
     */
    private int dotSelectIndex;
    private LinearLayout linDot;
    /**
     * One adapter per page, cleared and refilled on every fillPages so getBoardExtendAdapters
     * matches the current pages.
     */
    private List<BoardExtendAdapter> boardExtendAdapters = new ArrayList<>();



    public ExtendPagerView(Context context) {
        super(context);
    }

    public ExtendPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Serves pre-built page views; each page's key object is the View itself, which is why
     * isViewFromObject compares by identity.
     */
    class ExtendPagerAdapter extends PagerAdapter {

        private List<View> views;

        ExtendPagerAdapter(List<View> views) {
            this.views = views;
        }

        public void addView(View view) {
            views.add(view);
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // fillPages keeps every page alive through setOffscreenPageLimit, so a view may still
            // be attached, and adding a view that already has a parent throws
            // IllegalStateException; it is only added when detached.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        public List<View> getViews() {
            return views;
        }
    }

    /**
     * Creates one dot for page i, selected only when i equals dotSelectIndex, and appends it so
     * dot i lines up with page i.
     */
    private void addDot(int i, LinearLayout.LayoutParams dotParam) {
        View view = new View(this.getContext());
        view.setBackgroundResource(R.drawable.board_extend_dot_selector);
        view.setLayoutParams(dotParam);
        if (i == dotSelectIndex) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        linDot.addView(view);
    }

    private boolean fromGroupChat = false;
    private String toUserId  = "";

    /**
     * Keeps the type 15 game entry at the head of mDataList. When shown, it either updates the
     * existing head item or inserts a new one whose icon and label follow the per-user closed
     * flag. When hidden, it removes the head item only if that item is type 15.
     */
    private void addGameEntrance(Boolean showGameFloat, String userId) {
        if (showGameFloat) {
            boolean isMaskGameClose = SKVExt.getBooleanWithUser("showGameFloat:" + userId, false);
            if (mDataList != null && mDataList.size() > 0 && mDataList.get(0) != null && mDataList.get(0).type == 15) {
                updateMaskGameItem(isMaskGameClose);
            } else {
                BoardExtendData data = new BoardExtendData(isMaskGameClose ? R.drawable.icon_more_mask_game_close : R.drawable.icon_more_mask_game, isMaskGameClose ? "关闭猜拳" : "猜拳邀请", false, 15);
                mDataList.add(0, data);
            }
        } else {
            if (mDataList != null && mDataList.size() > 0) {
                BoardExtendData data = mDataList.get(0);
                if (data != null && data.type == 15) {
                    mDataList.remove(0);
                }
            }
        }
    }

    /**
     * Re-reads the per-user entrance flag and rebuilds every page; fillPages reloads mDataList
     * through getMoreData, which applies the same flag again on the fresh list.
     */
    public void refreshMaskGameData() {
        boolean showGameFloat = SKVExt.getBooleanWithUser("showGameEntrance:" + toUserId, false);
        addGameEntrance(showGameFloat, toUserId);
        fillPages();
    }

    /**
     * Starts a fresh list holding only the optional game entry. In group chat it appends three
     * placeholders of type -1; otherwise it only sends exposure events gated on experiment values
     * and adds no items.
     */
    private List<BoardExtendData> getMoreData() {
        mDataList = new ArrayList<>();
        boolean showGameEntrance = SKVExt.getBooleanWithUser("showGameEntrance:" + toUserId, false);
        addGameEntrance(showGameEntrance, toUserId);
        if (fromGroupChat) {
            mDataList.add(new BoardExtendData(0, "", false, -1));        //占位
            mDataList.add(new BoardExtendData(0, "", false, -1));            //占位
            mDataList.add(new BoardExtendData(0, "", false, -1));            //占位

        } else {
            if (ExpCompact.getValue("210778", char.class) == 'a' || ExpCompact.getValue("210778", char.class) == 'b') {
                HashMap<String, Object> map = new HashMap<>();
                // Member is 1 for VIP, else 2 when getHasFlyPackage() is true, else 0.
                int member;
                if (DataCenter.getVIP()) {
                    member = 1;
                } else {
                    member = DataCenter.getHasFlyPackage() ? 2 : 0;
                }
                map.put("Member", member);
                RingAnalyticsV2.getInstance().onEvent("exp", "Superlike_GeneralEntrance", map);
            }
            if (ExpCompact.getValue("210391", char.class) == 'a' && DataCenter.getUser().gender == Gender.FEMALE) {
                PlatformUBTRecorder.onExposureEvent("smartreply_tool_show");
            }
        }

        return mDataList;
    }

    /**
     * Builds one page: inflates the grid layout, sets four columns with an 18dp item decoration,
     * copies the page's items into a new adapter wired to the shared click handler, records the
     * adapter and appends the page root to mViewList.
     */
    public void fillData(List<BoardExtendData> mDataList, List<View> mViewList) {
        FrameLayout fl = (FrameLayout) View.inflate(this.getContext(), R.layout.layout_extend_gridview, null);

        RecyclerView gridView = fl.findViewById(R.id.gridview);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        gridView.setLayoutManager(layoutManager);

        int span = DensityUtil.dp2px(18);
        GridHeightItemDecoration decoration = new GridHeightItemDecoration(1, span);
        gridView.addItemDecoration(decoration);

        BoardExtendAdapter boardExtendAdapter = new BoardExtendAdapter(getContext());
        boardExtendAdapter.getDataList().addAll(mDataList);
        initAdapterItemClick(boardExtendAdapter);
        gridView.setAdapter(boardExtendAdapter);
        boardExtendAdapters.add(boardExtendAdapter);

        mViewList.add(fl);
    }

    public List<BoardExtendAdapter> getBoardExtendAdapters() {
        return boardExtendAdapters;
    }


    public void initView(LinearLayout linDot, boolean fromGroupChat, String toUserId) {
        this.linDot = linDot;
        this.fromGroupChat = fromGroupChat;
        this.toUserId = toUserId;
        fillPages();
    }

    /**
     * Replaces the adapters, view list, data, dots and pager adapter on each call.
     */
    public void fillPages() {
        boardExtendAdapters.clear();
        mViewList = new ArrayList<>();
        mDataList = getMoreData();
        int size = mDataList.size();
        int validCount = 8;
        // Ceiling division into pages of eight: 11 items give 11 / 8 + 1 = 2 pages, 16 give
        // exactly 2, and an empty list gives 0 pages and an empty pager.
        int count = size % validCount == 0 ? size / validCount : size / validCount + 1;
        LinearLayout.LayoutParams dotParam = null;
        linDot.removeAllViews();
        for (int i = 0; i < count; i++) {
            // Every page but the last spans eight items and the last ends at size, so 11 items
            // give pages [0, 8) and [8, 11).
            List<BoardExtendData> subList = mDataList.subList(i * validCount, i < count - 1 ? (i + 1) * validCount : size);
            fillData(subList, mViewList);
            // Dots appear only with two or more pages; the shared layout params are created once,
            // at the first dot.
            if (count > 1) {
                if (dotParam == null) {
                    linDot.setVisibility(View.VISIBLE);
                    dotParam = new LinearLayout.LayoutParams(DensityUtil.dp2px(8), DensityUtil.dp2px(8));
                    // These margins are raw pixels, unlike the dp-converted dot size.
                    dotParam.leftMargin = 8;
                    dotParam.rightMargin = 8;
                }
                addDot(i, dotParam);
            }
        }
        setOffscreenPageLimit(mViewList.size());
        ExtendPagerAdapter pagerAdapter = new ExtendPagerAdapter(mViewList);
        setAdapter(pagerAdapter);
        // The listener is only added when dots exist, because onPageSelected indexes into linDot's
        // children.
        if (count > 1) {
            initPageScrollListener();
        }
    }

    private void initPageScrollListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selection from the previous dot to the new page's dot, which relies on
                // each dot's index equalling its page position.
                linDot.getChildAt(dotSelectIndex).setSelected(false);
                linDot.getChildAt(position).setSelected(true);
                dotSelectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rewrites the icon and label of whatever item is at index 0 for the given closed state;
     * addGameEntrance calls it only after checking that this item is type 15.
     */
    public void updateMaskGameItem(boolean showGameEntrance) {
        if (mDataList != null && mDataList.get(0) != null) {
            BoardExtendData data = mDataList.get(0);
            data.iconId = showGameEntrance ? R.drawable.icon_more_mask_game_close : R.drawable.icon_more_mask_game;
            data.desc = showGameEntrance ? "关闭猜拳" : "猜拳邀请";
        }
    }

    protected BaseAdapter.OnItemClickListener<BoardExtendData> mItemClickListener;

    public void setItemClickListener(BaseAdapter.OnItemClickListener<BoardExtendData> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Null items are ignored, and the click is reported as handled (true) whether or not a
     * view-level listener is set.
     */
    private void initAdapterItemClick(BoardExtendAdapter boardExtendAdapter) {
        boardExtendAdapter.setOnItemClickListener((item, view, position) -> {
            if (item == null) {
                return true;
            }
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(item, view, position);
            }
            return true;
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
