/*
 * Registers a do-nothing LoveBellingService under the router path "/service/LoveBelling", nested
 * inside an exposed holder class. Every method returns at once, so any caller that looks up this
 * service gets a working object that ignores stop, init and page-exclusion requests.
 */
package cn.syvefen.android.component.startup.service.planet;

import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.square.compoentservice.LoveBellingService;

@ClassExposed
public class LoveBellingManager {
    @Router(path = "/service/LoveBelling")
    public static class LoveBellingServiceImpl implements LoveBellingService {

        @Override
        public void stopMusic() {

        }

        @Override
        public void init(Context context) {

        }

        @Override
        public void excludePage(Activity activity) {

        }
    }
}
