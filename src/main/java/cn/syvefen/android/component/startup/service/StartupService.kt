/*
 * Router-registered service that answers queries about the main screen from shared static state.
 * It reports the current tab and created flag held by HeavenFragment, and whether StagePublisher's
 * stage history is empty.
 */
package cn.syvefen.android.component.startup.service

import android.content.Context
import androidx.fragment.app.Fragment
import cn.melvono.lib.ring_interface.startup.IStartupService
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.main.HeavenFragment
import cn.syvefen.android.component.startup.main.MainActivity
import cn.syvefen.android.component.startup.utils.StagePublisher

@Router(path = "/service/startupService")
class StartupService : IStartupService {
    override fun getCurrentMainTab(): Int {
        return HeavenFragment.currentItem
    }

    override fun getMainFragments(): ArrayList<Fragment> {
        // Finds the live MainActivity through AppListenerHelper; if none is tracked, or the found
        // activity is not a MainActivity, a new empty list is returned.
        return (AppListenerHelper.getActivityByClass(MainActivity::class.java) as? MainActivity)?.getHeavenFragments()
            ?: ArrayList()
    }

    override fun isHeavenRunning(): Boolean {
        return HeavenFragment.mainActivityIsCreated
    }

    override fun isStageHistoryEmpty(): Boolean {
        return StagePublisher.getStageHistory().isEmpty()
    }

    override fun init(context: Context?) {
    }
}
