/*
 * Binds one page of a minimal BaseBannerAdapter and checks that an image request was placed on the
 * page's ImageView.
 */
package cn.syvefen.android.chatroom.banner.adapter;

import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bound banner page starts loading its item's picture. */
@RunWith(RobolectricTestRunner.class)
public class BaseBannerAdapterTest {

    @Test
    public void aBoundPageLoadsTheItemsImage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Fixed size of 300 by 100, and the data string itself serves as the image path.
        BaseBannerAdapter<String> adapter = new BaseBannerAdapter<String>() {
            @Override
            public int getBannerWidth() {
                return 300;
            }

            @Override
            public int getBannerHeight() {
                return 100;
            }

            @Override
            public String getImagePath(String data) {
                return data;
            }
        };
        adapter.setDatas(Collections.singletonList("https://example.com/banner.png"));
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(holder, 0);

        // A new DrawableImageViewTarget over the same view reads the request Glide keeps on that
        // view, so a non-null result means binding started a load.
        assertNotNull(new DrawableImageViewTarget((ImageView) holder.itemView).getRequest());
    }
}
