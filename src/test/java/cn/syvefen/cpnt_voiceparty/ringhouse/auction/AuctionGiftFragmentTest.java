/*
 * Hosts AuctionGiftFragment inside AuctionPanel, a parent fragment that implements the page's
 * callback, logs each pick, drop and amount change as a text event, and keeps the picked list the
 * page reads back through getSelectGiftList. open builds an activity, adds the panel, idles the
 * main looper, then measures and lays out the gift list at 1080 by 1920 so its rows exist. tap
 * clicks a view inside a row and idles again so the callbacks have run before assertions. Tests
 * check event order, the picked list, each gift's amount, the mutex toast and the remaining-time
 * label.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftInfo;

/**
 * Putting gifts up in a room auction: a tap picks a gift, plus/minus set how many of it (1 up to what
 * the user has), and a gift that excludes one already picked cannot be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionGiftFragmentTest {

    /** The auction panel that hosts a gift page, as the room's auction dialog does. */
    public static class AuctionPanel extends Fragment implements AuctionGiftFragment.IAuctionGiftCallback {
        /**
         * Returned by getSelectGiftList, so what the page treats as already picked is this very
         * list.
         */
        final ArrayList<AuctionGiftInfo> picked = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        /**
         * Must be set before the panel is added, because onViewCreated hands it to createFragment.
         */
        ArrayList<AuctionGiftInfo> gifts;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A frame with a generated id gives the child transaction a container id that exists
            // in this view.
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(View.generateViewId());
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            // commitNow attaches the gift page at once, so it is in place before open looks up the
            // list.
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), AuctionGiftFragment.createFragment(gifts, true)).commitNow();
        }

        @Override
        public void onSelectGift(AuctionGiftInfo giftInfo) {
            // isSelected is read after the page has flipped it: selected adds, otherwise removes;
            // remove goes by equals, so a gift not in the list leaves it unchanged.
            if (giftInfo.isSelected()) {
                picked.add(giftInfo);
            } else {
                picked.remove(giftInfo);
            }
            events.add((giftInfo.isSelected() ? "picked " : "dropped ") + giftInfo.getCommodityName());
        }

        @Override
        public void updateSelectGift(AuctionGiftInfo giftInfo) {
            // Amount changes log as name, " x" and the new amount, for example "Rose x2".
            events.add(giftInfo.getCommodityName() + " x" + giftInfo.getAmount());
        }

        @Override
        public ArrayList<AuctionGiftInfo> getSelectGiftList() {
            return picked;
        }
    }

    /**
     * Every test gift carries the same mutex reason, which is the text the toast assertion
     * compares.
     */
    private static AuctionGiftInfo gift(String name, int have, String mutexType) {
        AuctionGiftInfo gift = new AuctionGiftInfo();
        gift.setCommodityName(name);
        gift.setQuantity(have);
        gift.setMutexType(mutexType);
        gift.setMutexReason("Only one ring per auction");
        return gift;
    }

    private RecyclerView list;

    private AuctionPanel open(AuctionGiftInfo... gifts) {
        AuctionPanel panel = new AuctionPanel();
        panel.gifts = new ArrayList<>(List.of(gifts));
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        ShadowLooper.idleMainLooper();
        list = room.findViewById(R.id.rvAuctionGift);
        // findViewByPosition only finds rows the layout manager has laid out, so the list is
        // measured and laid out by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return panel;
    }

    private void tap(int position, int id) {
        // Finds the row at the position, then the child with the id inside it, and clicks that
        // child.
        Tap.on(list.getLayoutManager().findViewByPosition(position).findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedGiftsCountGoesFromOneUpToWhatTheUserHas() {
        AuctionGiftInfo rose = gift("Rose", 3, null);
        AuctionPanel panel = open(rose);

        // With 3 held: the pick logs "picked Rose" at amount 1, two pluses give x2 and x3, the
        // third plus at the cap logs nothing, and the minus gives x2, so four events in all.
        tap(0, R.id.giftContainer);
        tap(0, R.id.tvGiftPlus);
        tap(0, R.id.tvGiftPlus);
        tap(0, R.id.tvGiftPlus);
        tap(0, R.id.tvGiftReduce);

        assertEquals(List.of("picked Rose", "Rose x2", "Rose x3", "Rose x2"), panel.events);
        assertEquals(List.of(rose), panel.picked);
        assertEquals(2, rose.getAmount());
    }

    @Test
    public void giftExcludingOneAlreadyPickedIsNotPickedAndDroppingResetsTheCount() {
        AuctionGiftInfo gold = gift("Gold ring", 2, "ring");
        AuctionGiftInfo silver = gift("Silver ring", 1, "ring");
        AuctionPanel panel = open(gold, silver);

        // Gold is picked and raised to 2; silver shares the "ring" mutex type, so tapping it
        // leaves it unselected and shows its mutex reason.
        tap(0, R.id.giftContainer);
        tap(0, R.id.tvGiftPlus);
        tap(1, R.id.giftContainer);
        assertFalse(silver.isSelected());
        assertEquals(List.of(gold), panel.picked);
        Toast told = ShadowToast.getLatestToast();
        assertEquals("Only one ring per auction", ((TextView) told.getView()).getText().toString());

        // Dropping gold empties the picked list and its amount goes back to 1, not the 2 it had.
        tap(0, R.id.giftContainer);
        assertTrue(panel.picked.isEmpty());
        assertEquals(1, gold.getAmount());
    }

    @Test
    public void giftWithWholeMinutesLeftShowsTheTimeLeftNotExpired() {
        AuctionGiftInfo rose = gift("Rose", 1, null);
        open(rose);
        // Five minutes plus 1.9 s ahead, so the few milliseconds until the row binds still leave
        // whole 5 minutes for the label.
        rose.setExpiredTime(String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000 + 1900));
        // The row was bound before the expiry was set, so it is rebound and laid out again to read
        // the new value.
        list.getAdapter().notifyItemChanged(0);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        TextView left = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvAuctionTime);
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("5分"));
    }
}
