/*
 * Coordinates touch handling with ancestors. On touch-down it turns off swiping on the nearest
 * ViewPager2 ancestor and forbids its parent from intercepting. Each move then lets the parent
 * intercept unless the drag from the down point is mainly horizontal and past touch slop, and up
 * or cancel restores both. A separate two-argument request method, switched by shouldInterceptor,
 * can decide interception from list position instead.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Vp2PlayAreaRecycleView extends RecyclerView {
    private int lastXIntercepted;
    private int lastYIntercepted;
    private int startX;
    private int startY;
    private int touchSlop = 0;//判断是否滑动

    /**
     * When true, the two-argument request method ignores its flag and judges by list position.
     */
    private boolean interceptor;

    public Vp2PlayAreaRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Vp2PlayAreaRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Vp2PlayAreaRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Climbs from the given view's parent upward until it finds a ViewPager2, then toggles that
     * pager's swipe input. It stops silently at the first ancestor that has no parent.
     */
    private void handleEventConflic(View view, boolean enable) {
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof ViewPager2) {
            ((ViewPager2) view.getParent()).setUserInputEnabled(enable);
        } else {
            handleEventConflic((View) view.getParent(), enable);
        }
    }

    /**
     * 是否可以ChildView滑动
     *
     * @param canScroll
     */
    private void handleScroll(boolean canScroll) {
        // Inverted: canScroll true lets the parent intercept, and false keeps the gesture here.
        getParent().requestDisallowInterceptTouchEvent(!canScroll);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            // Pager swiping is switched off before any move. Even when a vertical move later
            // clears the parent's disallow flag, the pager still cannot swipe until up or cancel.
            case MotionEvent.ACTION_DOWN: {
                startX = (int) event.getX();
                startY = (int) event.getY();

                //子view 滚动，viewpager2取消事件拦截，防止viewpager2拦截
                handleEventConflic((View) getParent(), false);
                //子view 滚动，父view不拦截，防止父view拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                //获取DX DY
                int dx = x - startX;
                // Deltas are measured from the down point, not the previous event. With touchSlop
                // 8, dx 30 and dy 10 count as horizontal and keep the parent out, while dx 5
                // (within slop) hands interception back to the parent.
                int dy = y - startY;

                //横向滑动，当横向滑动超过手机滑动最小移动距离
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > touchSlop) {
                    //子view 滚动，父view不拦截，防止父view拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else { //竖向滑动
                    //子view 滚动，父view拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }

            // Cancel and up both undo what down set, including re-enabling the pager's swiping.
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                handleEventConflic((View) getParent(), true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                //子view 结束滑动，viewpager2可以滑动
                getParent().requestDisallowInterceptTouchEvent(false);
                //子view 结束滑动，viewpager2可以滑动
                handleEventConflic((View) getParent(), true);
                break;
            }
        }

        lastXIntercepted = x;
        lastYIntercepted = y;
        return super.dispatchTouchEvent(event);
    }

    /**
     * Not an override of the one-argument framework method. With interceptor set and a
     * LinearLayoutManager, value <= 0 lets the parent intercept only once the last item is
     * completely visible. A value above 0 does so only when the first completely visible position
     * is 0 or -1, where -1 means no item is fully shown. Other layout managers get no request, and
     * without interceptor the flag goes straight to the parent.
     */
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept, int value) {
        if (interceptor) {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager ll = (LinearLayoutManager) getLayoutManager();
                int firstVisibleItemPosition = ll.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = ll.findLastCompletelyVisibleItemPosition();
                //手指向上滑动
                if (value <= 0) {
                    boolean arrivedTop = lastVisibleItemPosition >= ll.getItemCount() - 1;
                    handleScroll(arrivedTop);
                } else {
                    //手指向下滑动
                    boolean arrivedTop = firstVisibleItemPosition <= 0;
                    handleScroll(arrivedTop);
                }
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public void shouldInterceptor(boolean flag) {
        interceptor = flag;
    }
}
