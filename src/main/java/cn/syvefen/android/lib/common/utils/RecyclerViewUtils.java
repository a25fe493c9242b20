/*
 * Helpers that install fade item animators on a RecyclerView, remove the animator, or scroll a
 * given adapter position to the top. moveToPosition compares the target with the layout positions
 * of the first and last attached children. It then either jumps with scrollToPosition, fine-tunes
 * with adjustScrollY, or does both. adjustScrollY posts its work to the view, so it runs after
 * work already queued there, such as the layout that a preceding scrollToPosition requests.
 */
package cn.syvefen.android.lib.common.utils;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

public class RecyclerViewUtils {

    public static void addFadInAnim(RecyclerView listView) {
        RecyclerView.ItemAnimator animator = new FadeInAnimator();
        // Durations are in milliseconds.
        animator.setAddDuration(300);
        animator.setRemoveDuration(300);
        listView.setItemAnimator(animator);
    }

    public static void addFadInDownAnim(RecyclerView listView) {
        RecyclerView.ItemAnimator animator = new FadeInDownAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(300);
        animator.setChangeDuration(300);
        animator.setMoveDuration(300);
        listView.setItemAnimator(animator);
    }

    private static void adjustScrollY(RecyclerView recyclerView, int topPosition) {
        recyclerView.post(() -> {

            // The target's index among the attached children, e.g. first visible position 10 and
            // target 13 give child 3; scrolling by that child's top moves it to the top edge, and
            // a target that is not attached does nothing.
            int n = topPosition - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            if (0 <= n && n < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(n).getTop();
                recyclerView.scrollBy(0, top);
            }
        });
    }

    /**
     * RecyclerView定位到指定positon放到顶部
     */
    public static void moveToPosition(RecyclerView recyclerView, int n) {
        if (recyclerView == null) {
            return;
        }

        // With no attached children there is no first or last position to compare against.
        if (recyclerView.getChildCount() == 0) {
            return;
        }


        //  从第一个item到最后一个item
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        //然后区分情况
        if (n < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            adjustScrollY(recyclerView, n);

        } else if (n > lastItem) {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            // scrollToPosition only brings the item on screen; the posted adjustScrollY then
            // shifts it to the top once it has been laid out.
            adjustScrollY(recyclerView, n);
        }
    }


    /**
     * 移除动画
     */
    public static void removeAnim(RecyclerView listView) {
        // A null animator turns off add, remove, change and move animations for the list.
        listView.setItemAnimator(null);
    }
}
