/*
 * Robolectric test that the user home list adapter passes window attach and detach events on to
 * the post holder wrapped in a UserHomeViewHolder. An anonymous holder writes each callback into a
 * list. The adapter's hooks are then called by hand in attach-then-detach order, as a RecyclerView
 * would call them, and the list must show both in that order.
 */
package cn.syvefen.android.component.home.user.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import cn.syvefen.android.lib.common.RingMultiItem;
import cn.syvefen.android.square.component.BaseSquareViewHolder;
import cn.syvefen.android.square.component.SquareAdapterDataAction;
import cn.syvefen.android.square.databinding.ItemUserPostBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The user home list (posts and videos in one holder) tells a post row's holder when it enters and leaves the window. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeListAdapterBTest {

    @Test
    public void aRowThatScrollsInIsToldItIsAttachedAndOneThatScrollsOutDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> told = new ArrayList<>();
        // The create and bind overrides are empty, so only the two window callbacks add entries to
        // the list.
        BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding> post = new BaseSquareViewHolder<RingMultiItem, ItemUserPostBinding>(
                ItemUserPostBinding.inflate(LayoutInflater.from(activity))) {
            @Override public void onCreate() { }
            @Override public void onBind(RingMultiItem data, int pos) { }
            @Override public void onViewAttachedToWindow() { told.add("attached"); }
            @Override public void onViewDetachedFromWindow() { told.add("detached"); }
        };
        UserHomeViewHolder row = new UserHomeViewHolder(post);
        // No RecyclerView is involved; the adapter's hooks are called directly below.
        UserHomeListAdapterB adapter = new UserHomeListAdapterB(activity, null, "1", "", new SquareAdapterDataAction());

        adapter.onViewAttachedToWindow(row);
        adapter.onViewDetachedFromWindow(row);
        // The list must show attach before detach, one entry each, in call order.
        assertEquals("[attached, detached]", told.toString());
    }
}
