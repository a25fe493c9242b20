/*
 * Component service contract with two calls: stop music, and exclude a given Activity.
 */
package cn.syvefen.android.square.compoentservice;

import android.app.Activity;

import cn.quarolor.android.component.IComponentService;

public interface LoveBellingService extends IComponentService {
    void stopMusic();
    void excludePage(Activity activity);
}
