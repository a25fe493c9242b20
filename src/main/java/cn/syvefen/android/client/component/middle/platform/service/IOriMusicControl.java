/*
 * Component service interface whose one method takes a status string.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import cn.quarolor.android.component.IComponentService;

public interface IOriMusicControl extends IComponentService {
    void setWithStatus(String status);
}
