/*
 * Hosts the star rank screen at the "/square/medalRank" route. init injects the launch extras,
 * inflates the layout, makes the back button finish, and adds a RingStarRankFragment seeded with a
 * vertical code. The code comes from the verticalCode extra, or else from the verticalCode key of
 * the flutterJsonParams JSON string.
 */
package cn.syvefen.android.square

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.lib.basic.mvp.IPresenter
import org.json.JSONObject

@Router(path = "/square/medalRank")
class StarRankActivity : BaseActivity<IPresenter>(), IInjectable {

    // 垂类CODE参数
    @Inject
    var verticalCode: String? = ""

    @Inject
    var flutterJsonParams: String? = ""


    /**
     * Every presenter callback is empty, so lifecycle and result events reach no logic here.
     */
    override fun createPresenter(): IPresenter = object : IPresenter {
        override fun getHandler(): Handler = Handler()

        override fun onCreate() {
        }

        override fun onStart() {
        }

        override fun onResume() {
        }

        override fun onPause() {
        }

        override fun onStop() {
        }

        override fun detachView() {
        }

        override fun onDestroy() {
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        }

        override fun onNewIntent(intent: Intent?) {
        }

    }

    override fun bindEvent() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Comes before getDefaultVerticalCode, which reads the injected fields.
        RingRouter.inject(this)
        setContentView(R.layout.c_sq_activity_star_rank)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        val defaultVerticalCode: String = getDefaultVerticalCode()
        val fragment = RingStarRankFragment()
        fragment.defaultVerticalCode = defaultVerticalCode
        // Adding only on a fresh start avoids a duplicate fragment after recreation, when the
        // fragment manager restores the earlier one. The fragment built above then goes unused.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.layout_container, fragment).commit()
    }

    private fun getDefaultVerticalCode(): String {
        if (!verticalCode.isNullOrEmpty()) return verticalCode ?: ""
        // 未传入垂类CODE时从 flutter 参数中读取
        val jsonObject = if (flutterJsonParams.isNullOrEmpty()) null else JSONObject(flutterJsonParams)
        return jsonObject?.optString("verticalCode") ?: ""
    }

    override fun `autoSynthetic$FieldInjectRingComponent`() {
        val launchIntent: Intent? = intent
        launchIntent ?: return
        // getStringExtra gives null for an absent extra, which getDefaultVerticalCode treats as
        // empty.
        verticalCode = launchIntent.getStringExtra("verticalCode")
        flutterJsonParams = launchIntent.getStringExtra("flutterJsonParams")
    }
}
