/*
 * Puts a MeetingBean with a VipMedal, a remark and a room id into a Bundle, writes that Bundle to
 * a Parcel and reads it back, then checks that all three fields came through unchanged.
 */
package cn.syvefen.android.component.chat.bean;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A person met again travels between screens in a Bundle. */
@RunWith(RobolectricTestRunner.class)
public class MeetingBeanTest {

    @Test
    public void theMemberMedalComesThroughABundle() {
        MeetingBean met = new MeetingBean();
        met.setRemark("晚风");
        met.setMedal(new VipMedal("m1", "vip", "3", "星耀", "https://a.b/m1.png", "https://a.b/m1"));
        met.setRoomId("r-9");
        Bundle out = new Bundle();
        out.putParcelable("meeting", met);
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds the parcel so that readBundle starts from the first byte written.
        parcel.setDataPosition(0);

        // MeetingBean's class loader is passed so the Bundle can instantiate the bean when it
        // unparcels the entry.
        Bundle in = parcel.readBundle(MeetingBean.class.getClassLoader());
        MeetingBean got = in.getParcelable("meeting");

        // The medal read back is a newly built object, so this comparison depends on VipMedal's
        // equals.
        assertEquals(met.getMedal(), got.getMedal());
        assertEquals("晚风", got.getRemark());
        assertEquals("r-9", got.getRoomId());
    }
}
