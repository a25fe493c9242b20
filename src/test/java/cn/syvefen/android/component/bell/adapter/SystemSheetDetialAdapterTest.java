/*
 * Binds one ranking-list item to a SheetViewHolder built on the real card layout and checks that
 * the third ranked slot is visible and holds the third topic's name. Before the holder is made,
 * the test swaps each of the card's three slot views for a plain FrameLayout holding views under
 * the ids the binder reads. The ranking has four topics while the card has three slots, so the
 * fourth topic must not displace the third.
 */
package cn.syvefen.android.component.bell.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.bean.OfficialNoticeDetailInfoBean;
import cn.syvefen.android.component.bell.bean.OfficialNoticeInfoBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "view more" cards of official notices show a ranking list's first topics. */
@RunWith(RobolectricTestRunner.class)
public class SystemSheetDetialAdapterTest {

    @Test
    public void aRankingListOfFourTopicsShowsTheFirstThree() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated against a parent only for its layout params and not attached, so the card can
        // be edited freely before the holder is built.
        ViewGroup card = (ViewGroup) LayoutInflater.from(page)
                .inflate(R.layout.c_bl_item_system_sheet_child_detail, new FrameLayout(page), false);
        // each of the card's three ranked rows holds an index, an icon, a title and a heat
        for (int slotId : new int[]{R.id.system_sub_item_one, R.id.system_sub_item_two, R.id.system_sub_item_three}) {
            // The old slot is removed and a new one added under the same id; addView appends it at
            // the end of the card, so the id lookup still finds it although its position among the
            // card's children changes.
            card.removeView(card.findViewById(slotId));
            FrameLayout slot = new FrameLayout(page);
            slot.setId(slotId);
            // Three TextViews and one ImageView per slot, each under the id the binder looks up;
            // the assertion reads only the title view.
            for (int part : new int[]{R.id.system_sheet_item_index, R.id.system_sheet_item_title, R.id.system_sheet_item_subtitle}) {
                TextView text = new TextView(page);
                text.setId(part);
                slot.addView(text);
            }
            ImageView icon = new ImageView(page);
            icon.setId(R.id.system_sheet_item_icon);
            slot.addView(icon);
            card.addView(slot);
        }
        OfficialNoticeInfoBean.RingRankList ranking = new OfficialNoticeInfoBean.RingRankList();
        ranking.topTopicList = new ArrayList<>();
        // Four topics named 话题1 to 话题4; with three slots, 话题3 must land in the third slot.
        for (int i = 1; i <= 4; i++) {
            OfficialNoticeInfoBean.TopTopic topic = new OfficialNoticeInfoBean.TopTopic();
            topic.topicName = "话题" + i;
            ranking.topTopicList.add(topic);
        }
        OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO item = new OfficialNoticeDetailInfoBean.OfficialModuleItemsDTO();
        item.setRankingList(ranking);
        // Built after the swap, so any view the holder looks up when it is created is one of the
        // new slots.
        SystemSheetDetialAdapter.SheetViewHolder holder = new SystemSheetDetialAdapter.SheetViewHolder(card);

        // Called directly, with the activity as context and position 0, without any RecyclerView
        // around the holder.
        new SystemSheetDetialAdapter().onBindViewHolder(page, item, holder, 0);

        View third = card.findViewById(R.id.system_sub_item_three);
        assertEquals(View.VISIBLE, third.getVisibility());
        assertEquals("话题3", ((TextView) third.findViewById(R.id.system_sheet_item_title)).getText().toString());
    }
}
