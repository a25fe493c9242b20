/*
 * Router interceptor that holds navigation to the common edit and video clip screens behind a
 * StableSolibUtils check. When that check's callback runs, rendering is enabled, routing
 * continues, and the top activity may be finished. Every other path, including a null node,
 * continues at once.
 */
package cn.syvefen.android.component.startup.interceptor;

import android.app.Activity;

import cn.quarolor.android.component.annotation.Interceptor;
import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.node.RouterNode;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;

import project.android.fastimage.filter.ring.RingRenderFacade;

@Interceptor(name = "media_so", priority = 527)
public class MediaSoInterceptor extends IInterceptor {
    private static final String TAG = "MediaSoInterceptor";

    @Override
    public void process(RouterNode node, InterceptorCallback callback) {
        if (node != null && ("/edit/commonEditActivity".equals(node.getPath())
                || "/edit/videoClipActivity".equals(node.getPath()))) {
            // The top activity is captured before the check, so the later finish closes the
            // activity that was on top when routing started, not whichever one is on top when the
            // callback runs.
            Activity activity = AppListenerHelper.getTopActivity();
            // Continue routing only once the media native libraries are available
            StableSolibUtils.shouldDownloadSo(activity, true, () -> {
                RingRenderFacade.enabled = true;
                callback.onContinue(node);
                if (node.mBundle.getBoolean("FINISH_TOP_ACTIVITY")) {
                    activity.finish();
                }
            });
        } else {
            callback.onContinue(node);
        }
    }
}
