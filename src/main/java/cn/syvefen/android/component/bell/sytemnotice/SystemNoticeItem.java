/*
 * Renders one official-notice module as a card with a title, a horizontally scrolling child list
 * and a "look more" link. onBindViewHolder hides the card for a null module; otherwise
 * ViewHolder.bindData copies the module's content list into myContentList, picks a child adapter
 * by module code and shows the link only when there are more than six entries. A scroll listener
 * on the child list calls handleCurrentVisibleItems. That method sends an exposure event each time
 * a child becomes fully visible. For lists of exactly two children, it also snaps the list to one
 * of them once scrolling settles. myContentList and positionSparseArray are per-holder state that
 * bindData resets when it binds a non-empty list.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.adapter.SystemSheetAdapter;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;
import cn.syvefen.android.component.home.user.view.HorizontalRecyclerview;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.belnonor.lightadapter.multiType.ItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息模块条目，内含横向滑动的子列表
 */
public class SystemNoticeItem extends ItemProvider<OfficialNoticeInfoBean.OfficialModulesDTO, SystemNoticeItem.ViewHolder> {
    /**
     * The constructor's context, not the adapterContext passed to onBindViewHolder, is what the
     * holder's layout manager and SystemNoticeChildItem receive.
     */
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The view is not attached here because the RecyclerView attaches it itself.
        View view = layoutInflater.inflate(R.layout.c_bl_item_system_notice_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public SystemNoticeItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(Context adapterContext, @NonNull OfficialNoticeInfoBean.OfficialModulesDTO officialModulesDTO, @NonNull ViewHolder instanceViewHolder, int position) {
        // A null module collapses the whole card with GONE, so it takes no space in the parent
        // list.
        if (officialModulesDTO != null) {
            instanceViewHolder.item.setVisibility(View.VISIBLE);
            instanceViewHolder.bindData(officialModulesDTO);
        } else {
            instanceViewHolder.item.setVisibility(View.GONE);
        }
    }

    /**
     * Declared as an inner class so the constructor and bindData can read the outer context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private LinearLayout item;
        private TextView tvLookMore;
        private HorizontalRecyclerview listChild;
        /**
         * Keyed by child adapter position: 1 means the child was reported while fully visible, and
         * -1 means it has since been partly hidden. A missing key reads as 0, so any value other
         * than 1 makes the child eligible for a new exposure event.
         */
        private SparseIntArray positionSparseArray = new SparseIntArray(); //用于记录list曝光时的数据信息
        private List<OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO> myContentList = new ArrayList<>();
        /**
         * Starts true, and onScrolled overwrites it on every scroll; dx of zero or more counts as
         * leftward, meaning toward later children.
         */
        private boolean isScrollLeft = true;//是否是向左滑动

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            item = itemView.findViewById(R.id.item);
            tvLookMore = itemView.findViewById(R.id.tv_look_more);
            listChild = itemView.findViewById(R.id.list_child);
            // A horizontal, non-reversed layout; the decoration below also reads its item count to
            // find the last child.
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            listChild.setLayoutManager(layoutManager);
            listChild.setHorizontalScrollBarEnabled(false);
            listChild.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing rule: the first child gets 16dp on the left, the last gets 8dp left
                    // and 16dp right, and the others get 8dp left. A single child matches only the
                    // first branch, so it gets 16dp left and no right inset.
                    if (parent.getChildPosition(view) == 0) {
                        outRect.left = (int) ScreenUtils.dpToPx(16);
                        outRect.right = 0;
                    } else if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                        outRect.left = (int) ScreenUtils.dpToPx(8);
                        outRect.right = (int) ScreenUtils.dpToPx(16);
                    } else {
                        outRect.left = (int) ScreenUtils.dpToPx(8);
                        outRect.right = 0;
                    }
                }
            });
            addListScrollListener();
        }

        private void addListScrollListener() {
            listChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The snap pass runs only for two-child lists, when scrolling goes idle or
                    // starts settling after a fling.
                    if (myContentList.size() == 2 && (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                        handleCurrentVisibleItems(recyclerView, true);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx >= 0) {
                        isScrollLeft = true;
                    } else {
                        isScrollLeft = false;
                    }
                    // Every scroll delta also runs the exposure pass, with autoScroll false.
                    handleCurrentVisibleItems(recyclerView, false);
                }
            });
        }

        /**
         * 收集目前屏幕可见的item条目信息
         * 1. 收集屏幕内完全可见的item位置信息，用于曝光上报
         * 2. 当只有两个元素时，滑动停止后做临边检测，露出部分足够大时自动滑动列表
         */
        private void handleCurrentVisibleItems(RecyclerView recyclerView, boolean autoScroll) {
            // Skips the whole pass when the list is hidden, not shown, or has no on-screen area,
            // since visibility measurements would be meaningless then.
            if (null == recyclerView || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown() || !recyclerView.getGlobalVisibleRect(new Rect())) return;
            try {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The range includes partly visible children, so both the exposure and the snap
                // checks see edge items.
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    View itemView = manager.findViewByPosition(i);
                    // A missing or off-screen child ends the whole pass, not just this position,
                    // so later positions are not checked in this call.
                    if (null == itemView || itemView.getVisibility() != View.VISIBLE || !itemView.isShown() || !itemView.getGlobalVisibleRect(new Rect()))   return;
                    Rect itemRect = new Rect();
                    boolean itemVisible = itemView.getGlobalVisibleRect(itemRect);
                    // Fully visible means the on-screen rect is at least the measured size in both
                    // axes; a 300px-wide child showing 300px counts, while one showing 200px does
                    // not.
                    boolean itemTotalVisible = itemRect.height() >= itemView.getMeasuredHeight();
                    boolean itemTotalVisibleWidth = itemRect.width() >= itemView.getMeasuredWidth();
                    boolean itemAllVisible = itemVisible && itemTotalVisible && itemTotalVisibleWidth;
                    if (!autoScroll) {//收集数据，在不跟滑动相关的方法中
                        //如果之前收集过本item的信息，判断如果本条目已经不完全可见，则将本条目删除，以便再次出现的时候能够再次收集
                        if (positionSparseArray.get(i) == 1) {
                            if (!itemAllVisible) {
                                positionSparseArray.put(i, -1);
                            }
                        } else {
                            if (itemAllVisible) {
                                positionSparseArray.put(i, 1);
                                if (i >= 0) {
                                    Object object = myContentList.get(i);
                                    if (null != object && object instanceof OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO) {
                                        OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO recommended = (OfficialNoticeInfoBean.OfficialModulesDTO.ContentListDTO) object;
                                        // The event carries the child's id as a string under
                                        // reach_strategy_id.
                                        PlatformUBTRecorder.onEvent("exp", "RingOfficial_Main_ExposeBanner", "reach_strategy_id", String.valueOf(recommended.getId()));
                                    }
                                }
                            }
                        }
                    }
                    // Only partly visible children count here; a fully visible child already sits
                    // in place and never triggers a snap.
                    if (myContentList.size() == 2 && autoScroll && itemVisible && itemRect.width() < itemView.getMeasuredWidth()) {//list item的右侧或左侧露出超过1/5之后，自动滑动
                        // Integer one fifth of the measured width: for a 500px child, an on-screen
                        // width from 100px to 499px triggers a snap.
                        if (itemRect.width() >= itemView.getMeasuredWidth() / 5) {
                            //自动滚动，判断谁该滚到位置
                            if (isScrollLeft && i == 1) {//向左滑动，滚动到第二个item
                                recyclerView.smoothScrollToPosition(i);
                            }
                            if (!isScrollLeft && i == 0) {//向右滑动，滚动到第一个item
                                recyclerView.smoothScrollToPosition(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a failed cast or list index, silently ends the current
                // pass.
                e.toString();
            }
        }

        public void bindData(OfficialNoticeInfoBean.OfficialModulesDTO officialModulesDTO) {
            // A null or empty module name shows empty text.
            tvTitle.setText(TextUtils.isEmpty(officialModulesDTO.getModuleName()) ? "" : officialModulesDTO.getModuleName());
            // In this branch myContentList and positionSparseArray keep whatever an earlier bind
            // stored.
            if (ListUtils.isEmpty(officialModulesDTO.getContentList())) {
                listChild.setVisibility(View.GONE);
                tvLookMore.setVisibility(View.GONE);
            } else {
                listChild.setVisibility(View.VISIBLE);
                // Both collections are cleared before refilling so a recycled holder does not mix
                // old children or suppress exposure events for the new data.
                myContentList.clear();
                positionSparseArray.clear();
                myContentList.addAll(officialModulesDTO.getContentList());
                // Modules whose code equals "13" use SystemSheetAdapter; every other code uses
                // SystemNoticeChildItem with the same content list.
                if ("13".equals(officialModulesDTO.getCode())) {
                    SystemSheetAdapter childItem = new SystemSheetAdapter(officialModulesDTO.getContentList());
                    listChild.setAdapter(childItem);
                } else {
                    SystemNoticeChildItem childItem = new SystemNoticeChildItem(context, officialModulesDTO.getContentList());
                    listChild.setAdapter(childItem);
                }
                // Strictly more than six; a list of exactly six hides the link.
                if (officialModulesDTO.getContentList().size() > 6) {
                    tvLookMore.setVisibility(View.VISIBLE);
                } else {
                    tvLookMore.setVisibility(View.GONE);
                }
            }
            //点击查看更多
            tvLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener is set on every bind and captures the current module, so
                    // navigation uses the latest data and needs both a non-empty code and a
                    // non-empty name.
                    if (!TextUtils.isEmpty(officialModulesDTO.getCode()) && !TextUtils.isEmpty(officialModulesDTO.getModuleName())) {
                        RingRouter.instance().route("/bell/SystemNoticeDetailActivity")
                                .withString("moduleCode", officialModulesDTO.getCode())
                                .withString("moduleName", officialModulesDTO.getModuleName())
                                .navigate();
                    }
                }
            });
        }
    }
}
