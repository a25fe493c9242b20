package cn.syvefen.android.component.chat.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a right gap after every item except the last, for horizontal lists.
 */
public class SingleItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SingleItemDecoration(int space) {
        this.space = space;
    }

    /**
     * @param outRect 所绘制区域
     * @param view    即将绘制的 Item 的 View，我们可以通过 view 获取一些必须的数据
     * @param parent  RecyclerView
     * @param state   RecyclerView 的一些状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //屏蔽最后一个
        if (parent.getAdapter() != null && parent.getAdapter().getItemCount() - 1 != parent.getChildAdapterPosition(view)) {
            // Also applied when getChildAdapterPosition returns NO_POSITION (-1), for example
            // while the view is being removed.
            outRect.right = space;
        }
    }
}
