/*
 * Inflates the picker's option cell, binds a Photo that carries a Lottie raw resource through
 * MateOptionProvider.convert, and checks that the LottieAnimationView ends up holding a
 * LottieDrawable. Lottie's task executor is swapped for a same-thread one during the bind and put
 * back in finally. The composition then loads before the assertion, and the swap does not carry
 * over into other tests.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's option cell (e.g. "take a photo") that shows an animation. */
@RunWith(RobolectricTestRunner.class)
public class MateOptionProviderTest {

    @Test
    public void anOptionWithAnAnimationShowsTheAnimation() {
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_media_type_option, null);
        // The option gets an empty path, and lottieRes is the only other field set on it.
        Photo option = new Photo("");
        option.lottieRes = R.raw.lot_loading;
        // The animation loads at once instead of on Lottie's background thread.
        Executor lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
        try {
            new MateOptionProvider(new AlbumConfig(), null).convert(new BaseViewHolder(item), option);
            // Results that the load posts to the main thread are delivered before the executor is
            // restored and the view is checked.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LottieTask.EXECUTOR = lottieExecutor;
        }
        LottieAnimationView animation = item.findViewById(R.id.image_lottie);
        assertTrue(animation.getDrawable() instanceof LottieDrawable);
    }
}
