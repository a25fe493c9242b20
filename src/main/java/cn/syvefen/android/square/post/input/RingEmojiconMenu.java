/*
 * Flattens the emoji of every group into one list and lays it out as pages in the pager view. The
 * pager returns its page count, which sizes the dot indicator, and the selected dot then follows
 * each page swipe. Taps pass through to the listener held by RingEmojiconMenuBase. That listener
 * is read at tap time, so setEmojiconMenuListener may be called before or after init.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.square.databinding.PostEmojiconBinding;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel of the chat-style input menu: pages of emoji with page dots. init() takes the
 * emoji groups; taps go to the menu listener.
 */
public class RingEmojiconMenu extends RingEmojiconMenuBase {

    private PostEmojiconBinding binding;

    public RingEmojiconMenu(Context context) {
        super(context);
    }

    public RingEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<RingEmojiconGroupEntity> groups) {
        // The binding is inflated only on the first call, so a later init reuses the same pager
        // and indicator instead of adding a second layout.
        if (binding == null) {
            binding = PostEmojiconBinding.inflate(LayoutInflater.from(getContext()), this, true);
        }
        List<EaseEmojicon> all = new ArrayList<>();
        // A null group list, or a group whose emoji list is null, adds nothing; the other groups
        // keep their order in the flattened list.
        if (groups != null) {
            for (RingEmojiconGroupEntity group : groups) {
                if (group.getEmojiconList() != null) all.addAll(group.getEmojiconList());
            }
        }
        binding.pagerView.setPagerViewListener(new RingEmojiconPagerView.RingEmojiconPagerViewListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                if (listener != null) listener.onExpressionClicked(emojicon);
            }

            @Override
            public void onDeleteImageClicked() {
                if (listener != null) listener.onDeleteImageClicked();
            }
        });
        // The pager returns how many pages it built, e.g. 45 emoji give 3 pages, so the indicator
        // shows 3 dots.
        int pages = binding.pagerView.init(all);
        binding.indicatorView.init(pages);
        binding.pagerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is the pager's page index, the same index the indicator's dots were
                // created for.
                binding.indicatorView.selectTo(position);
            }
        });
    }
}
