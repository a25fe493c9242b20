package cn.syvefen.lib.sensetime.ui;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;

/**
 * The launch camera opened by the publish flows ("/camera/publishCameraActivity"): the callers pass
 * type, takeType, publishId, index, sourceFrom and fromFunction in the intent, which LaunchActivity
 * hands to NormalFragment; the shot is returned with setResult (navigate(2021, activity)).
 */
@Router(path = "/camera/publishCameraActivity")
@StatusBar(show = false)
public class PublishCameraActivity extends LaunchActivity {
}
