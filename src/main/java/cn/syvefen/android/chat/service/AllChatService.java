/*
 * Component service contract answering a yes-or-no finish query for a given Activity.
 */
package cn.syvefen.android.chat.service;

import android.app.Activity;

import cn.quarolor.android.component.IComponentService;

public interface AllChatService extends IComponentService {
	boolean isFinishActivity(Activity activity);
}
