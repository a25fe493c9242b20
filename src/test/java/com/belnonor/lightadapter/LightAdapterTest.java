/*
 * Puts a LightAdapter holding one item into a RecyclerView laid out at 1080x1920, signals a
 * load-more error and checks the footer text before and after it is tapped. With a single data
 * item, the footer is the list's second child.
 */
package com.belnonor.lightadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonor.lightadapter.multiType.ItemProvider;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list whose next page failed to load: the person taps the footer to retry. */
@RunWith(RobolectricTestRunner.class)
public class LightAdapterTest {

    private static void layout(RecyclerView list) {
        // Idling before and after measuring lets posted adapter updates be applied and any work
        // posted by the layout itself run before views are read.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void footerShowsLoadingWhileRetrying() {
        Application app = RuntimeEnvironment.getApplication();
        LightAdapter<String> adapter = new LightAdapter<>(app, true);
        adapter.register(String.class, new ItemProvider<String, RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }
        });
        // An empty listener: no page ever arrives, so after the tap the footer can only show its
        // loading state.
        adapter.setLoadMoreListener((page, isReload) -> {
        });
        adapter.setDatas(Collections.singletonList("first"));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // With no item animator, changes show up at the next layout instead of animations keeping
        // old views on screen.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        layout(list);
        adapter.loadMoreError();
        layout(list);
        // Child 0 is the "first" item and child 1 is the footer, read as a TextView.
        TextView footer = (TextView) list.getChildAt(1);
        assertEquals("加载失败，点击重试", footer.getText().toString());

        footer.performClick();
        // Laying out again after the click picks up the footer's new text.
        layout(list);

        assertEquals("加载中…", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
