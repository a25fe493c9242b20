/*
 * Implements AllChatService with no behaviour: init does nothing, and isFinishActivity returns
 * false for every activity passed in.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.service.AllChatService;

@Router(path = "/service/allChat")
public class AllChatServiceImpl implements AllChatService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isFinishActivity(Activity activity) {
        return false;
    }
}
