/*
 * Component service with seven startLauchActivity overloads that each take an Activity plus
 * differing extras. The extras are redirect targets, request codes, geography or post ids, push
 * and location flags, or one Serializable value. setIsInChat records a chat flag.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.app.Activity;

import cn.quarolor.android.component.IComponentService;

import java.io.Serializable;

public interface StService extends IComponentService {

    /**
     * 跳转到登录注册流程第一屏
     */
    void startLauchActivity(Activity activity, int redirectTo);

    void startLauchActivity(Activity activity, long geographyId, boolean needRoleImg);

    void startLauchActivity(Activity activity, int requestCode, int redirectTo);

    void startLauchActivity(Activity activity, int requestCode, int redirectTo, boolean hasPush);

    void startLauchActivity(Activity activity, String reportPostId, boolean needRoleImg, int geoId, int redirectTo, boolean hasPush);

    void startLauchActivity(Activity activity, boolean requestLocation, boolean defaultSignUp);

    <T extends Serializable> void startLauchActivity(Activity activity, T t);

    void setIsInChat(boolean isInChat);
}
