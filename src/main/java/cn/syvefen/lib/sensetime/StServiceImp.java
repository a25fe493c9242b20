/*
 * Implements StService and is registered with the router at "/st/middleService", so other modules
 * reach this module only through that path. Each method forwards to this module: setIsInChat
 * writes the StApp singleton's flag, and every startLauchActivity overload calls the matching
 * LaunchActivity.launch overload with its arguments. init does nothing.
 */
package cn.syvefen.lib.sensetime;

import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.service.StService;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;

import java.io.Serializable;

@Router(path = "/st/middleService")
public class StServiceImp implements StService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void setIsInChat(boolean isInChat) {
        // Writes the same flag that the rest of the module reads back through
        // StApp.getInstance().isInChat().
        StApp.getInstance().setIsInChat(isInChat);
    }

    @Override
    public void startLauchActivity(Activity activity, int sourceType) {
        LaunchActivity.launch(activity,sourceType);
    }

    @Override
    public void startLauchActivity(Activity activity, int sourceType, int maxCount) {
        LaunchActivity.launch(activity,sourceType,maxCount);
    }

    @Override
    public void startLauchActivity(Activity activity, boolean isPhoto, boolean isCrop) {
        LaunchActivity.launch(activity,isPhoto,isCrop);
    }

    @Override
    public void startLauchActivity(Activity activity, int sourceType, int maxCount, boolean afterTakePhotoOut) {
        LaunchActivity.launch(activity,sourceType,maxCount, afterTakePhotoOut);
    }

    @Override
    public void startLauchActivity(Activity activity, String path, boolean isPublish, int stickerId, int topicType, boolean isFromVideoMatch) {
        // Only path, isPublish, stickerId and topicType reach LaunchActivity.
        LaunchActivity.launch(activity,path, isPublish, stickerId, topicType);
    }

    @Override
    public void startLauchActivity(Activity activity, long gifId, boolean isFromPublish) {
        LaunchActivity.launch(activity,gifId, isFromPublish);
    }

    @Override
    public <T extends Serializable> void startLauchActivity(Activity activity, T input) {
        LaunchActivity.launch(activity,input);
    }
}
