/*
 * Round-trips a GameShareModel through a Bundle written to a Parcel and read back, then checks
 * each field.
 */
package cn.syvefen.android.chatroom.bean;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game share handed to the publish page in a Bundle keeps its room, link and text. */
@RunWith(RobolectricTestRunner.class)
public class GameShareModelTest {

    @Test
    public void aShareReadBackFromABundleKeepsItsData() {
        GameShareModel model = new GameShareModel();
        model.setBizId(7);
        model.setRoomId("room-1");
        model.setRingUrl("https://example.com/game");
        model.setDesc("来玩吧");
        Bundle out = new Bundle();
        out.putParcelable("game", model);

        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first byte written.
        parcel.setDataPosition(0);
        Bundle in = Bundle.CREATOR.createFromParcel(parcel);
        // Without this class loader, the Bundle cannot find GameShareModel when it unparcels the
        // entry.
        in.setClassLoader(GameShareModel.class.getClassLoader());
        GameShareModel read = in.getParcelable("game");
        parcel.recycle();

        assertEquals(7, read.getBizId());
        // bizType is never set in this test, yet 3 is expected after the round trip.
        assertEquals(3, read.getBizType());
        assertEquals("room-1", read.getRoomId());
        assertEquals("https://example.com/game", read.getRingUrl());
        assertEquals("来玩吧", read.getDesc());
    }
}
