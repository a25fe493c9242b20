/*
 * Checks that AvailableClassifyProvider sets a row's RadioButton from the bound bean on every
 * bind. A holder rebound to another room type must drop the checked state, and a holder bound back
 * to the chosen type must regain it.
 */
package cn.syvefen.android.chatroom.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import cn.syvefen.android.chatroom.bean.RoomTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Room type rows whose views are reused while scrolling show their own checked state. */
@RunWith(RobolectricTestRunner.class)
public class AvailableClassifyProviderTest {

    private static RoomTypeBean type(int id) {
        RoomTypeBean bean = new RoomTypeBean();
        bean.id = id;
        bean.classifyName = "类型" + id;
        return bean;
    }

    @Test
    public void aReusedRowShowsItsOwnCheckedState() {
        Context context = RuntimeEnvironment.getApplication();
        AvailableClassifyProvider provider = new AvailableClassifyProvider() {
            // Fixes the chosen type id at 1, so type(1) is the row that should show as checked.
            @Override
            protected int initChoosedID() {
                return 1;
            }
        };
        AvailableClassifyProvider.VHolder holder =
                provider.createViewHolder(LayoutInflater.from(context), new FrameLayout(context));
        RadioButton button = (RadioButton) holder.itemView;
        RoomTypeBean chosen = type(1);

        provider.onBindViewHolder(context, chosen, holder, 0);
        // The same holder is rebound to id 9 at position 8, as a recycled row would be.
        provider.onBindViewHolder(context, type(9), holder, 8);
        assertFalse(button.isChecked());

        provider.onBindViewHolder(context, chosen, holder, 0);
        assertTrue(button.isChecked());
    }
}
