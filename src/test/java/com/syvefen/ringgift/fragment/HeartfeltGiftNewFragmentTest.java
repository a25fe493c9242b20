/*
 * Robolectric tests that add a HeartfeltGiftNewFragment holding three gifts to a bare
 * FragmentActivity and check what its RecyclerView cards show, and how taps and countdown events
 * change them. open() builds the page, wires a callback that records every click and selection as
 * a string in picked, commits, and idles the main looper so the cards exist. Each test then reads
 * cards by adapter position. Event tests go through countChanged, which feeds
 * handleTimeGiftCountEvent directly and idles again, so open must run first.
 */
package com.syvefen.ringgift.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.callback.GiftSelectedCallBack;

import java.util.ArrayList;
import java.util.List;

import event.TimeGiftCountEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Picking a gift on the gift panel's heartfelt page (the panel shows one page per gift tab). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class HeartfeltGiftNewFragmentTest {

    /**
     * Each entry reads "click <name> <pageIndex>" or "selected <name> <pageIndex>". JUnit builds a
     * new instance per test, so the list starts empty in each test but gathers entries across both
     * open calls in the last test.
     */
    private final List<String> picked = new ArrayList<>();
    /**
     * Set by every open call and replaced by a later one; countChanged sends its events to
     * whichever page was opened last.
     */
    private HeartfeltGiftNewFragment page;

    /**
     * Only id, name, price, canBuy and freeTimes are set. In the tests, canBuy false gives a
     * dimmed card (alpha 0.5) and a freeTimes above zero gives a free-uses label.
     */
    private static GiftInfo gift(String id, String name, double price, boolean canBuy, int freeTimes) {
        GiftInfo info = new GiftInfo();
        info.itemIdentity = id;
        info.commodityName = name;
        // Gift art from this phone (no network in tests); it is not there, so the card keeps its placeholder.
        info.commodityUrl = "file:///nonexistent/gift/" + id + ".webp";
        info.price = price;
        info.canBuy = canBuy;
        info.freeTimes = freeTimes;
        return info;
    }

    /**
     * The three gifts cover the cases under test: g1 is buyable at 520, g2 cannot be bought, and
     * g3 costs 10 with 2 free uses. The 1 passed to newInstance comes back as the pageIndex in
     * both callbacks.
     */
    private RecyclerView open(GiftDialogConfig config) {
        ArrayList<GiftInfo> gifts = new ArrayList<>();
        gifts.add(gift("g1", "玫瑰", 520, true, 0));
        gifts.add(gift("g2", "城堡", 1314, false, 0));
        gifts.add(gift("g3", "棒棒糖", 10, true, 2));
        // setup() drives the activity to resumed, so the fragment added below reaches its view
        // right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = HeartfeltGiftNewFragment.newInstance(config, gifts, 1);
        page.setGiftSelectedCallback(new GiftSelectedCallBack<GiftInfo>() {
            @Override public void onGiftClick(GiftInfo gift, int pageIndex) { picked.add("click " + gift.commodityName + " " + pageIndex); }
            @Override public void onGiftSelected(GiftInfo gift, int pageIndex) { picked.add("selected " + gift.commodityName + " " + pageIndex); }
        });
        // commitNow attaches the fragment synchronously, so getView() is not null on the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Lets the list lay out its rows; until then findViewHolderForAdapterPosition finds no
        // holder and card() would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView().findViewById(R.id.recycler);
    }

    private static String toast() {
        // Idles first, so any work the tap posted has run before the latest toast's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static View card(RecyclerView list, int position) {
        // Works only for positions already laid out; the three-item list fits, so every position
        // here has a holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theGiftsShowWithTheirPricesAndTappingOneSelectsIt() {
        RecyclerView list = open(new GiftDialogConfig());
        // The card texts follow the gift data: price 520 shows as "520 金币", and freeTimes 2 on g3
        // shows as "2次免费". Card 1 (g2, canBuy false) is drawn at alpha 0.5.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("玫瑰", text(card(list, 0), R.id.name));
        assertEquals("520 金币", text(card(list, 0), R.id.price));
        assertEquals("2次免费", text(card(list, 2), R.id.free_price_times));
        assertEquals(0.5f, card(list, 1).findViewById(R.id.fl_item).getAlpha(), 0.001f);

        // The tap is followed by an idle; both callbacks then carry g1's name and page index 1.
        Tap.on(card(list, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picked.toString(), picked.contains("selected 玫瑰 1"));
        assertTrue(picked.toString(), picked.contains("click 玫瑰 1"));
    }

    private void countChanged(String id, boolean usedOut, long countdown) {
        TimeGiftCountEvent event = new TimeGiftCountEvent();
        // Only the id matters to the page here, since name and price are blank; "g3" targets the
        // card at position 2.
        event.gift = gift(id, "", 0, true, 0);
        event.usedOut = usedOut;
        event.countdown = countdown;
        page.handleTimeGiftCountEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whenTheCountdownEndsThePriceIsNoLongerStruckThrough() {
        RecyclerView list = open(new GiftDialogConfig());
        // The view is held across the event and read again afterwards, so the check expects the
        // same card view to be updated.
        TextView price = card(list, 2).findViewById(R.id.price);
        // With 2 free uses left, g3's price starts struck through.
        assertNotEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // A countdown of 0 without usedOut restores the plain price: the label reads "10 金币" and
        // the strike flag is cleared.
        countChanged("g3", false, 0L);
        assertEquals("10 金币", price.getText().toString());
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void aUsedOutGiftLosesItsFreeUsesLabelAndShowsNoEmptyMark() {
        RecyclerView list = open(new GiftDialogConfig());
        assertEquals(View.VISIBLE, card(list, 2).findViewById(R.id.free_price_times).getVisibility());

        // usedOut dims g3 to 0.5, like the unbuyable g2. The free label only has to be not
        // VISIBLE, so either GONE or INVISIBLE passes.
        countChanged("g3", true, 0L);
        assertEquals(0.5f, card(list, 2).findViewById(R.id.fl_item).getAlpha(), 0.001f);
        assertNotEquals(View.VISIBLE, card(list, 2).findViewById(R.id.free_price_times).getVisibility());
        // The gift has no corner mark, so no empty mark is shown either.
        assertEquals(View.GONE, card(list, 2).findViewById(R.id.gift_tag).getVisibility());
    }

    @Test
    public void aSoldOutGiftOrARoomWithNobodyToReceiveRefusesThePick() {
        RecyclerView list = open(new GiftDialogConfig());
        // g2 has canBuy false, so the tap yields the today_sell_over_only toast instead of a pick.
        Tap.on(card(list, 1));
        assertEquals(list.getContext().getString(R.string.today_sell_over_only), toast());

        GiftDialogConfig room = new GiftDialogConfig();
        // After setSource(94), even the buyable g1 is refused with please_select_user_to_send.
        // open builds a new activity and page for this second case.
        room.setSource(94);
        list = open(room);
        Tap.on(card(list, 0));
        assertEquals(list.getContext().getString(R.string.please_select_user_to_send), toast());
        // Empty because neither refused tap reached the callback, not even in the first half of
        // this test.
        assertTrue(picked.toString(), picked.isEmpty());
    }
}
