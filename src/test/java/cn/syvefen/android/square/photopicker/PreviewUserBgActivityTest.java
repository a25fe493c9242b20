/*
 * Writes a small JPEG into the cache directory and opens PreviewUserBgActivity with its path, a
 * user and the source "UserHome". It waits for the crop button, checks its label and that it has a
 * size, taps it, and expects UCropActivity to be started with the photo's file URI as its input.
 */
package cn.syvefen.android.square.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.brarilio.android.Tap;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

/** The home background's preview, opened from the background picker of my page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PreviewUserBgActivityTest {

    @Test
    public void theCropButtonHasItsWordAndCropsThePicture() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication()); // as the app's start does
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.jpg");
        // A new TYPE_INT_RGB image is all black, 60 by 40 pixels; writing it gives the activity a
        // real JPEG file to read.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The user travels in the intent as an extra with only the signature and registerDay set.
        User me = new User();
        me.signature = "小鹿";
        me.registerDay = "12";
        // as UserBgPhotoPickerActivity.jumpToPreview opens it for MeFragment ("source" UserHome)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewUserBgActivity.class)
                .putExtra("KEY_PHOTO", photo.getPath()).putExtra("KEY_USER", me).putExtra("KEY_SOURCE", "UserHome");
        PreviewUserBgActivity screen = Robolectric.buildActivity(PreviewUserBgActivity.class, intent).setup().get();
        TextView crop = screen.findViewById(R.id.tvCrop);
        // the crop button shows once the picture is known to be no GIF
        for (int i = 0; i < 100 && !crop.isShown(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // isShown alone would pass for a button that was never laid out; the width and height
        // checks require a real layout.
        assertTrue(crop.isShown() && crop.getWidth() > 0 && crop.getHeight() > 0);
        assertEquals("裁剪", crop.getText().toString());
        Tap.on(crop);
        // The crop tap must start uCrop's activity directly, not by way of another screen.
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), started.getComponent().getClassName());
        // The input URI must be the file URI of the very file passed in as KEY_PHOTO.
        assertEquals(Uri.fromFile(photo), started.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
