/*
 * Builds a one-row RecyclerView around PoiChatSearchAdapter in a Robolectric activity and reads
 * the bound row back through its view holder. The place gets a name and no address, so the check
 * is that the title shows the name and the subtitle text comes out empty.
 */
package cn.syvefen.android.component.chat.poi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.utils.TextHighLightUtil;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The places a location search finds, as the chat's location picker lists them: each row shows the
 * place's name and, under it, its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PoiChatSearchAdapterTest {

    @Test
    public void aFoundPlaceWithoutAnAddressShowsItsNameAndNoAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the name is set; the address keeps its PoiInfo default, which is the no-address
        // case under test.
        PoiInfo place = new PoiInfo();
        place.name = "西湖";
        List<PoiInfo> found = new ArrayList<>();
        found.add(place);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PoiChatSearchAdapter(activity, found, new TextHighLightUtil(), TextHighLightUtil.CASE_INSENSITIVE_MATCHER));
        activity.setContentView(list);
        // Running the main looper for a second lets the list lay out and bind position 0; without
        // it findViewHolderForAdapterPosition could return null and reading the row would throw.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        PoiChatViewHolder row = (PoiChatViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("西湖", row.titleView.getText().toString());
        assertEquals("", row.subTitleView.getText().toString());
    }
}
