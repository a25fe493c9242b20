/*
 * Horizontal row of platform share cells. bindData pushes the ShareBean list into a ShareAdapter
 * this view owns, and a tap looks up the bean by position and reports its shareType to the
 * registered listener. With animation on, cells are created transparent; 300ms after binding, each
 * attached child is animated in with a 100ms stagger. setShowAnimation must be called before
 * bindData to take effect.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.square.share.adapter.ShareAdapter;
import cn.syvefen.android.square.share.bean.ShareBean;
import cn.syvefen.android.square.share.interfaces.OnShareItemClickListener;
import cn.syvefen.android.square.utils.AnimationUtil;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.List;

/**
 * Ringer界面分享平台的UI层面 类似微信,qq
 */
public class SharePlatformView extends BaseShareView<ShareBean> {
    private ShareAdapter shareAdapter = new ShareAdapter(null);
    private OnShareItemClickListener mOnShareItemClickListener;
    private boolean showAnimation;

    public SharePlatformView(Context context) {
        this(context, null);
    }

    public SharePlatformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SharePlatformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // Outer edges get 16dp and inner edges get 24 - 13 = 11dp per side, so
                // neighbouring cells sit 22dp apart; a lone cell gets 16dp on both sides.
                outRect.left = Dp2pxUtils.dip2px(itemPosition == 0 ? LEFT_MARGIN_FIRST : LEFT_MARGIN - 13);
                outRect.right = Dp2pxUtils.dip2px(itemPosition == shareAdapter.getItemCount() - 1 ? LEFT_MARGIN_FIRST : LEFT_MARGIN - 13);
            }
        });
        setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean shareBean = shareAdapter.getItem(position);
            if (mOnShareItemClickListener != null) {
                mOnShareItemClickListener.onShareItemClick(shareBean.shareType);
            }
        });

    }


    @Override
    public void bindData(List<ShareBean> shareDataList) {
        // Null or empty lists are ignored and the previous items stay displayed.
        if (!ListUtils.isEmpty(shareDataList)) {
            shareAdapter.setShowAnimation(showAnimation);
            shareAdapter.setList(shareDataList);
            if (showAnimation) {
                // The delay lets layout attach the new children before they are counted. Only
                // attached children are animated; for example, the fourth child starts at 300 + 3
                // × 100 = 600ms after binding.
                postDelayed(() -> {
                    for (int i = 0; i < getChildCount(); i++) {
                        final View childAt = getChildAt(i);
                        if (childAt != null) {
                            //每个子view动画执行的时间差
                            long dur = i * 100L;
                            childAt.postDelayed(() -> {
                                AnimationUtil.INSTANCE.startAnimator(childAt, null);
                            }, dur);
                        }
                    }
                }, 300);
            }
        }
    }

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.mOnShareItemClickListener = onShareItemClickListener;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }
}
