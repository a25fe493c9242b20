/*
 * Declares the bell component service that hands out intents for opening its notice screens.
 */
package cn.syvefen.android.component.bell.service;

import android.content.Intent;

import cn.quarolor.android.component.IComponentService;

public interface IBellService extends IComponentService {


    Intent getNewNoticeListActivityIntent();

    Intent getOfficialNoticesActivityIntent();

    Intent getSystemNoticeActivityIntent();

}
