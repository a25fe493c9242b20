/*
 * Round-trips a UserSchoolInfo through a Bundle written to a Parcel and read back, then checks
 * both counts and the error toast text.
 */
package cn.syvefen.android.chatroom.bean;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's school info handed over in a Bundle keeps its counts and texts. */
@RunWith(RobolectricTestRunner.class)
public class UserSchoolInfoTest {

    @Test
    public void schoolInfoReadBackFromABundleKeepsItsData() {
        UserSchoolInfo info = new UserSchoolInfo();
        info.setTotalOperationCnt(5);
        info.setCanOperationCnt(2);
        info.setErrorToast("已达上限");
        Bundle out = new Bundle();
        out.putParcelable("school", info);

        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Read back from position 0, where writing began, then given UserSchoolInfo's class loader
        // so getParcelable can rebuild the object.
        Bundle in = Bundle.CREATOR.createFromParcel(parcel);
        in.setClassLoader(UserSchoolInfo.class.getClassLoader());
        UserSchoolInfo read = in.getParcelable("school");
        parcel.recycle();

        assertEquals(5, read.getTotalOperationCnt());
        assertEquals(2, read.getCanOperationCnt());
        assertEquals("已达上限", read.getErrorToast());
    }
}
