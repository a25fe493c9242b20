/*
 * Shows a horizontal strip of selectable text style entries backed by PublishRichTextBgAdapter,
 * with a close button, and forwards item taps and close taps to one OnRichColorClickListener. The
 * adapter starts empty and is filled by bindData or updateRichColorModel, while the selection and
 * the video bean pass straight through to it. Item taps go through a 500 ms debounce whose
 * last-click time is static, so every instance shares it. updateRichColorModel also switches
 * between a full-width layout with the close button and an inset one without it.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.handcard.adapter.PublishRichTextBgAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * @Description 文字颜色列表
 */
public class PublishRichColorView extends FrameLayout {

    private ConstraintLayout rootView;
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private PublishRichTextBgAdapter mAdapter;
    private OnRichColorClickListener mOnRichColorClickListener;
    /**
     * Captured once in initViews; updateRichColorModel mutates this same object and reapplies it
     * to the list.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    public PublishRichColorView(@NonNull Context context) {
        this(context, null);
    }

    public PublishRichColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishRichColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_publish_rich_color_view, this);
        initViews();
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        ivClose = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.rv_rich_color);
        mAdapter = new PublishRichTextBgAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The cast holds for RecyclerView's default animator. After change animations are cleared,
        // the animator is removed altogether, so notifyItemRangeChanged rebinds rows in place.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // 关闭 RecyclerView 动画
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Fast taps are dropped before the item is looked up, and the callback runs only when
            // a listener is set; the close button below has no debounce.
            if (isFastClick()) return;
            PublishRichTextBean item = (PublishRichTextBean) adapter.getItem(position);
            if (mOnRichColorClickListener != null) {
                mOnRichColorClickListener.onColorClick(item, position);
            }
        });
        ivClose.setOnClickListener(view -> {
            if (mOnRichColorClickListener != null) {
                mOnRichColorClickListener.onCloseClick();
            }
        });
        layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
    }

    public void bindData(List<PublishRichTextBean> richTextBeanList) {
        // When ListUtils.isEmpty reports the list empty, the adapter keeps its current items
        // rather than being cleared.
        if (ListUtils.isEmpty(richTextBeanList)) {
            return;
        }
        mAdapter.setList(richTextBeanList);
    }

    public void setSelectedId(int selectedId) {
        mAdapter.setSelectedId(selectedId);
    }

    public void setPublishRichVideoBean(PublishRichVideoBean bean) {
        mAdapter.setPublishRichVideoBean(bean);
    }

    public PublishRichTextBean getSelectRichText() {
        return mAdapter.getSelectRichText();
    }

    /**
     * 判断是否是快速点击
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so a tap in any instance starts the window for all of them.
     */
    private static long lastClickTime;

    /**
     * A tap within 500 ms of the previous one, inclusive, counts as fast. The time is updated even
     * for rejected taps, so with taps at 1000, 1400 and 1800 ms the last two are both rejected,
     * each being 400 ms after the one before.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public void setOnRichColorClickListener(OnRichColorClickListener onRichColorClickListener) {
        mOnRichColorClickListener = onRichColorClickListener;
    }

    public interface OnRichColorClickListener {
        void onColorClick(PublishRichTextBean richTextBean, int position);

        void onCloseClick();
    }


    /**
     * 更新颜色model
     */
    public void updateRichColorModel(List<PublishRichTextBean> richTextBeans, boolean isShowFullWidth) {
        // Full width shows the close button and drops the left inset; otherwise the button is
        // hidden and the list starts 12 dp in.
        ivClose.setVisibility(isShowFullWidth ? VISIBLE : GONE);
        rootView.setBackgroundResource(R.drawable.shape_publish_rich_bottom);
        if (isShowFullWidth) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(12.0F);
        }
        recyclerView.setLayoutParams(layoutParams);
        // An empty list leaves the old items in place, since bindData returns early.
        bindData(richTextBeans);
    }

    public void notifyItemRangeChanged() {
        // Rebinds every current row from the adapter's state without replacing its list.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
    }

    /**
     * 生成图片id
     */
    public int generateRichPhotoId() {
        List<PublishRichTextBean> richFontList = mAdapter.getData();
        if (!ListUtils.isEmpty(richFontList)) {
            // The minimum is taken by PublishRichTextBean's own compareTo, and its id is returned
            // only when negative; otherwise, or for an empty list, the result is -2. For example,
            // a minimum with id -5 yields -5, and one with id 3 yields -2.
            PublishRichTextBean publishRichTextBean = Collections.min(richFontList);
            if (publishRichTextBean != null && publishRichTextBean.id < 0) {
                return publishRichTextBean.id;
            }
        }
        return -2;
    }
}
