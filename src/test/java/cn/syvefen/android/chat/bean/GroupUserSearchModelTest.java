/*
 * Puts a search model with paging counters into a Bundle and writes it to a Parcel. It then reads
 * the Bundle back and checks that all three counters survived.
 */
package cn.syvefen.android.chat.bean;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member search page handed over in a Bundle keeps its paging counters. */
@RunWith(RobolectricTestRunner.class)
public class GroupUserSearchModelTest {

    @Test
    public void searchPageReadBackFromABundleKeepsItsPaging() {
        GroupUserSearchModel model = new GroupUserSearchModel();
        // 250 results shown as page 3 of 3.
        model.setTotalSize(250);
        model.setCurrentPage(3);
        model.setTotalPageNum(3);
        Bundle out = new Bundle();
        out.putParcelable("search", model);

        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds to the start so reading begins at the first byte written.
        parcel.setDataPosition(0);
        Bundle in = Bundle.CREATOR.createFromParcel(parcel);
        // Gives the Bundle a class loader that can find GroupUserSearchModel when it unparcels the
        // entry.
        in.setClassLoader(GroupUserSearchModel.class.getClassLoader());
        GroupUserSearchModel read = in.getParcelable("search");
        // The model has already been read, so the parcel can go back to the pool.
        parcel.recycle();

        assertEquals(250, read.getTotalSize());
        assertEquals(3, read.getCurrentPage());
        assertEquals(3, read.getTotalPageNum());
    }
}
