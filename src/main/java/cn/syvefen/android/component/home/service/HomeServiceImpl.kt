/*
 * Exposes the home component through the router: init() starts HomeApp with the application from
 * CornerStone, and the follow-screen methods build intents for FollowActivity. The Context
 * overload of init and removeToolBar do nothing.
 */
package cn.syvefen.android.component.home.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService
import cn.syvefen.android.component.home.HomeApp
import cn.syvefen.android.component.home.user.FollowActivity

@Router(path = "/service/homeService")

class HomeServiceImpl : HomeService {
    override fun init() {
        HomeApp.INSTANCE.init(CornerStone.getApplication())
    }

    override fun init(context: Context?) {
    }

    /**
     * The bundle's extras become the intent's extras, so the bundle must be non-null; !! throws on
     * null.
     */
    override fun jumpToFollowActivity(context: Activity, bundle: Bundle?) {
        val intent = Intent(context, FollowActivity::class.java)
        intent.putExtras(bundle!!)
        context.startActivity(intent)
    }

    /**
     * Only builds the intent; the caller adds extras and starts it.
     */
    override fun getUserFollowIntent(context: Context): Intent {
        return Intent(context, FollowActivity::class.java)
    }

    override fun removeToolBar(fragment: Fragment) {
    }
}
