/*
 * Cuts the emoji list into pages of 20 and appends a delete marker to each page. Each page becomes
 * a seven-column GridView, and a PagerAdapter serves these prebuilt grids by index. A grid click
 * is sorted by the marker's text: the marker goes to onDeleteImageClicked and any other cell to
 * onExpressionClicked. init must run before the pager shows anything, and a later call rebuilds
 * every page.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji pages: each page is a grid of 3 rows by 7 columns whose last cell is the delete key.
 */
public class RingEmojiconPagerView extends ViewPager {

    public interface RingEmojiconPagerViewListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    private static final String DELETE = "em_delete_delete_expression";
    private RingEmojiconPagerViewListener pagerListener;
    private final List<View> pages = new ArrayList<>();

    public RingEmojiconPagerView(Context context) {
        super(context);
    }

    public RingEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerViewListener(RingEmojiconPagerViewListener listener) {
        this.pagerListener = listener;
    }

    public int init(List<EaseEmojicon> emojicons) {
        pages.clear();
        // One cell of the 3 by 7 grid is kept for the delete key, so each page holds 20 emoji.
        int perPage = COLUMNS * ROWS - 1;
        // Pages start at 0, 20, 40 and so on. For example, 45 emoji give pages of 20, 20 and 5,
        // each plus the delete cell, and init returns 3. An empty list builds no pages and returns
        // 0.
        for (int start = 0; start < emojicons.size(); start += perPage) {
            // The sublist is copied, so appending the delete marker never writes into the caller's
            // list.
            List<EaseEmojicon> page = new ArrayList<>(emojicons.subList(start, Math.min(start + perPage, emojicons.size())));
            EaseEmojicon delete = new EaseEmojicon();
            delete.setEmojiText(DELETE);
            page.add(delete);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            EmojiconGridAdapter adapter = new EmojiconGridAdapter(getContext(), R.layout.ease_row_expression, page, EaseEmojicon.Type.NORMAL);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener((parent, view, position, id) -> {
                // The listener is read at tap time, so it may be set after init; with none set,
                // taps do nothing.
                if (pagerListener == null) return;
                EaseEmojicon item = adapter.getItem(position);
                // The delete cell is told apart only by its text, the DELETE value set on the
                // marker above.
                if (item != null && DELETE.equals(item.getEmojiText())) {
                    pagerListener.onDeleteImageClicked();
                } else {
                    pagerListener.onExpressionClicked(item);
                }
            });
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key object, because instantiateItem returns the same
                // view it added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A removed view stays in pages, so a page swiped back into range is added again
                // rather than rebuilt.
                container.removeView((View) object);
            }
        });
        return pages.size();
    }
}
