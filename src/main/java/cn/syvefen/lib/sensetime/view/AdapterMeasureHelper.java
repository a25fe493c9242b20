/*
 * Sizes and spaces the items of a horizontal RecyclerView. At creation each item gets a fixed
 * width of 78dp. At bind time every item gets the page padding on both sides, and only the first
 * and last items get an extra outer margin. Both settings are stored in dp and converted at bind
 * time, so the setters take effect on the next bind.
 */
package cn.syvefen.lib.sensetime.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.lib.basic.utils.ScreenUtils;

public class AdapterMeasureHelper {

    private int mPagePadding = 5;
    private int mShowLeftCardWidth = 0;

    /**
     * Writes the margins only when one of them differs, which skips a setLayoutParams call on
     * rebinds with unchanged values. The cast throws if the view's params are not
     * MarginLayoutParams.
     */
    private void setViewMargin(View holder, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getLayoutParams();
        if (layoutParams.leftMargin != l || layoutParams.topMargin != t || layoutParams.rightMargin != r || layoutParams.bottomMargin != b) {
            layoutParams.setMargins(l, t, r, b);
            holder.setLayoutParams(layoutParams);
        }
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = (int) ScreenUtils.dpToPx(mPagePadding);
        itemView.setPadding(padding, 0, padding, 0);
        // With the defaults (5dp padding, 0dp extra), item 0 gets a left margin of dpToPx(5) and
        // middle items get 0. With itemCount 1, the single item gets both margins.
        int leftMarin = position == 0 ? (int) (padding + ScreenUtils.dpToPx(mShowLeftCardWidth)) : 0;
        int rightMarin = position == itemCount- 1 ? (int) (padding + ScreenUtils.dpToPx(mShowLeftCardWidth)) : 0;
        setViewMargin(itemView, leftMarin, 0, rightMarin, 0);
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        // The item must already carry RecyclerView.LayoutParams or the cast fails. Only the width
        // is replaced; the height is kept.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)
                itemView.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.dpToPx(78.0F);
        itemView.setLayoutParams(layoutParams);
    }


    /**
     * 页面布局两边留下页边距的宽度。
     *
     * @param padding 宽度。dp单位
     */
    public void setPagePadding(int padding) {
        mPagePadding = padding;
    }

    /**
     * 同时设置左边被缩小的卡片宽度。默认是0.dp单位
     *
     * @param showLeftCardWidth 宽度
     */
    public void setShowLeftCardWidth(int showLeftCardWidth) {
        mShowLeftCardWidth = showLeftCardWidth;
    }
}
