/*
 * Gives every list item except those at child positions 0 and 1 a 32 dp top gap, converted to
 * pixels through ScreenUtils, so the first two rows sit flush together at the top.
 */
package cn.syvefen.android.component.bell.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.utils.ScreenUtils;

public class SystemNoticeDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //前两个item不设置间距
        if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1) {
            outRect.top = 0;
            return;
        }
        //设置 item 间距
        outRect.top = (int) ScreenUtils.dpToPx(32);
    }
}
