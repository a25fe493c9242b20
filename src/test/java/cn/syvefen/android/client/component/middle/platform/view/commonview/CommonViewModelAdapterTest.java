/*
 * Checks that a CommonViewModelAdapter put into a Bundle survives writing the Bundle to a Parcel
 * and reading it back. Its id, type and JSON must be unchanged after the round trip.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A card's model handed to another screen in a Bundle keeps its id, type and content. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewModelAdapterTest {

    @Test
    public void aModelReadBackFromABundleKeepsItsData() {
        CommonViewModelAdapter model = new CommonViewModelAdapter();
        model.setBizId(12);
        model.setBizNewType(3);
        model.setBizJson("{\"title\":\"Hello\"}");
        Bundle out = new Bundle();
        out.putParcelable("card", model);

        // Writing the whole Bundle, not just the model, follows the path a Bundle takes when it is
        // handed to another screen.
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // The read position has to go back to 0, or createFromParcel would start reading at the
        // end of what was written.
        parcel.setDataPosition(0);
        Bundle in = Bundle.CREATOR.createFromParcel(parcel);
        // Without the model's class loader on the Bundle, getParcelable could not find the model's
        // CREATOR when it unparcels it.
        in.setClassLoader(CommonViewModelAdapter.class.getClassLoader());
        CommonViewModelAdapter read = in.getParcelable("card");
        parcel.recycle();

        // The getters return Integer, so the expected values are boxed to compare as objects.
        assertEquals(Integer.valueOf(12), read.getBizId());
        assertEquals(Integer.valueOf(3), read.getBizNewType());
        assertEquals("{\"title\":\"Hello\"}", read.getBizJson());
    }
}
