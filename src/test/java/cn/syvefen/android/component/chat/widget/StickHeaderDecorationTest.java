/*
 * Builds the media history list as a SuperRecyclerView with a four-column grid, a
 * StickHeaderDecoration and a LightAdapter, and gives the decoration and the adapter the same
 * empty list. It then measures and lays out the view and draws it into an offscreen bitmap. The
 * test passes when that draw, which runs the decoration over no items, returns normally and the
 * inner RecyclerView has no children.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;

import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.view.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The media history grid of a chat (MediaHistoryActivity joins the sticky date header to its list
 * this way).
 */
@RunWith(RobolectricTestRunner.class)
public class StickHeaderDecorationTest {

    @Test
    public void aChatWithNoMediaDrawsItsEmptyHistory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperRecyclerView mediaListView = new SuperRecyclerView(activity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        StickHeaderDecoration decoration = new StickHeaderDecoration(activity);
        mediaListView.setLayoutManager(layoutManager);
        mediaListView.c(decoration);
        LightAdapter<MediaHistory> adapter = new LightAdapter<>(activity, true);
        mediaListView.setAdapter(adapter);
        activity.setContentView(mediaListView);

        // The history holds no image, video or expression.
        List<MediaHistory> mediaHistories = new ArrayList<>();
        decoration.setMediaList(mediaHistories);
        // Both calls get the same list object, so the decoration and the adapter are given the
        // same zero items.
        adapter.setDatas(mediaHistories);
        // Runs any work posted by setDatas before measuring, so layout works on the final, empty
        // data.
        shadowOf(Looper.getMainLooper()).idle();
        mediaListView.measure(0, 0);
        mediaListView.layout(0, 0, 1080, 1920);
        mediaListView.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));

        assertEquals(0, mediaListView.getRecyclerView().getChildCount());
    }
}
