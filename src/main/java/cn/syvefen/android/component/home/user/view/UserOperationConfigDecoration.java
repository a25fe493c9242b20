/*
 * Adds horizontal item spacing based on the adapter's item count. With two items, the first gets
 * 20dp on the left and the second gets 16dp on the left and 20dp on the right. With more than two,
 * every item gets 16dp on the left and the last also gets 16dp on the right. With zero or one
 * item, no offset is added.
 */
package cn.syvefen.android.component.home.user.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.utils.ScreenUtils;

public class UserOperationConfigDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 2) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = (int) ScreenUtils.dpToPx(20);
            } else if (parent.getChildPosition(view) == itemCount - 1) {
                int itemMargin = (int) ScreenUtils.dpToPx(16);
                outRect.left = itemMargin;
                outRect.right = (int) ScreenUtils.dpToPx(20);
            }
        } else if (itemCount > 2) {
            if (parent.getChildPosition(view) == itemCount - 1) {
                int itemMargin = (int) ScreenUtils.dpToPx(16);
                outRect.right = itemMargin;
            }
            // Applied to every item when there are more than two. The first item therefore gets
            // 16dp here, not the 20dp used in the two-item case.
            int itemMargin = (int) ScreenUtils.dpToPx(16);
            outRect.left = itemMargin;
        }
    }
}
