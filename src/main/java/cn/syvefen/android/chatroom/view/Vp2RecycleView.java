/*
 * Decides parent interception per touch event through its own two-argument request method, passing
 * the vertical step since the previous event as the value. By default, a horizontal step beyond
 * touch slop keeps the parent out and anything else lets it intercept. After
 * shouldInterceptor(true), the decision follows scroll position instead, keeping the gesture while
 * the list can still scroll in the drag's direction. Exceptions from normal dispatch are logged
 * and swallowed.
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

import cn.quarolor.insight.log.core.SLogKt;

public class Vp2RecycleView extends RecyclerView {
    private int lastXIntercepted;
    private int lastYIntercepted;
    private int startX;
    private int startY;
    private int touchSlop = 0;//判断是否滑动

    private boolean interceptor;

    public Vp2RecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Vp2RecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Vp2RecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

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
        // Not inverted: canScroll true forbids the parent from intercepting.
        getParent().requestDisallowInterceptTouchEvent(canScroll);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The list counts as at the bottom when visible extent plus scrolled offset reaches the full
     * range, e.g. 800 + 1200 >= 2000. A null list counts as not at the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        else
            return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            // Down passes value 0, which in interceptor mode falls to the downward branch.
            case MotionEvent.ACTION_DOWN: {
                startX = (int) event.getX();
                startY = (int) event.getY();

                //子view 滚动，父view不拦截，防止父view拦截
                requestDisallowInterceptTouchEvent(true, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                //获取DX DY
                int dx = x - lastXIntercepted;
                // Deltas come from the previous event, so each move is judged on its own step. dy
                // is also the value that steers interceptor mode, with a negative value meaning
                // the finger moved up.
                int dy = y - lastYIntercepted;

                //横向滑动，当横向滑动超过手机滑动最小移动距离
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > touchSlop) {
                    //子view 滚动，父view不拦截，防止父view拦截
                    requestDisallowInterceptTouchEvent(true, dy);
                } else { //竖向滑动
                    //子view 滚动，父view拦截
                    requestDisallowInterceptTouchEvent(false, dy);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                requestDisallowInterceptTouchEvent(false, 0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                //子view 结束滑动，viewpager2可以滑动
                requestDisallowInterceptTouchEvent(false, 0);
                break;
            }
        }

        lastXIntercepted = x;
        lastYIntercepted = y;
        // Any exception from normal dispatch is printed and logged, and the event is reported as
        // unhandled instead of propagating.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            SLogKt.SLogApi.e("Vp2RecycleView", "dispatchTouchEvent exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * In interceptor mode disallowIntercept is ignored. A value below 0 keeps the gesture until
     * the list reaches the bottom. Otherwise the gesture stays here while an item above is hidden
     * or the list can still scroll up, so the parent gets the drag only at the top. Non-linear
     * layout managers get no request at all.
     */
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept, int value) {
        if (interceptor) {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager ll = (LinearLayoutManager) getLayoutManager();
                int firstVisibleItemPosition = ll.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = ll.findLastCompletelyVisibleItemPosition();
                //手指向上滑动看最新消息
                if (value < 0) {
                    handleScroll(!isSlideToBottom(this));
                } else {
                    //手指向下滑动回看
                    boolean arrivedTop = firstVisibleItemPosition > 0 || this.canScrollVertically(-1);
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
