package cn.syvefen.lib.sensetime.ui;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;

/**
 * The launch camera for the rich-card sources ("/camera/cardCameraActivity", fromFunction 12/13:
 * NormalFragment.PhotoSource.PHOTO_SOURCE_RICH_CARD*), which NormalFragment shoots without the size,
 * sticker, filter and album controls.
 */
@Router(path = "/camera/cardCameraActivity")
@StatusBar(show = false)
public class CardCameraActivity extends LaunchActivity {
}
