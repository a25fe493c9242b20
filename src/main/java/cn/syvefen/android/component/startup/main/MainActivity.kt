/*
 * Main shell activity reached through the home route and its aliases. It forwards creation, new
 * intents, results, back presses and destruction to a MainScheduler built with this activity. It
 * also implements the Puppet stage actions, which either replace flContent with a welcome, login
 * or HeavenFragment screen or navigate to registration steps. The heaven field is set only while
 * HeavenFragment is current, so results, back presses and intents reach that fragment only then.
 */
package cn.syvefen.android.component.startup.main

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.insight.launchpipeline.core.SAppLaunchApi
import cn.syvefen.android.client.component.middle.platform.utils.DiskFullHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.Params
import cn.syvefen.android.client.component.middle.platform.utils.user.RegisterControl
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.TimeCostCount
import cn.syvefen.android.component.startup.TrackStartUtils
import cn.syvefen.android.component.startup.interceptor.MainActivityIntercepter
import cn.syvefen.android.component.startup.receiver.PhoneStateReceiverWrapper
import cn.syvefen.android.component.startup.utils.BugfixUtils
import cn.syvefen.android.component.startup.utils.ColdStartupTiming
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.MartianActivity

/**
 * With CLEAR_TOP and SINGLE_TOP, routing to any of these paths while an instance is on top
 * delivers the intent to onNewIntent instead of stacking a new activity.
 */
@Router(path = "/common/homepage", alias = ["/main/mainActivity", "/common/wxsmp", "/common/otherApp", "/web/outApp"],
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, interceptors = [MainActivityIntercepter::class])
@AnimationSwitch(enable = false)
@StatusBar(show = false)
class MainActivity : MartianActivity(), Puppet<AppCompatActivity> {
    private val scheduler = MainScheduler(this)
    private var isADShowed = false
    /**
     * Non-null only between doHeavenInit and the next doLogin or doWelcome.
     */
    private var heaven: HeavenFragment? = null

    override fun self(): AppCompatActivity {
        return this
    }

    override fun doChooseAvatar() {
        val info = RegisterControl.acquireRegisterInfo()
        // The avatar step needs both a sex and a non-empty birthday; for example, a known sex with
        // an empty birthday falls back to doLogin.
        if (info.sex != null && !TextUtils.isEmpty(info.birthday)) {
            RingRouter.instance()
                .build("/login/AvatarChoice")
                .withInt("sex", info.sex!!)
                .withString("birthday", info.birthday)
                .navigate()
        } else {
            doLogin()
        }
    }

    override fun doChooseBirthday() {
        val info = RegisterControl.acquireRegisterInfo()
        // Only sex is required for the birthday step; without it the flow restarts at login.
        if (info.sex == null) {
            doLogin()
        } else {
            RingRouter.instance()
                .build("/login/ChoiceBirthday")
                .withInt("sex", info.sex!!)
                .navigate()
        }
    }

    override fun doChooseSex() {
        RingRouter.instance()
            .build("/login/SexChoice")
            .navigate()
    }

    override fun doChooseSignature() {
        val info = RegisterControl.acquireRegisterInfo()
        // The nickname step needs sex, birthday and avatar name, and all three go into Params
        // along with the avatar parameter and original avatar name.
        if (info.sex != null && !TextUtils.isEmpty(info.birthday) && !TextUtils.isEmpty(info.avatarName)) {
            RingRouter.instance()
                .build("/login/NickName")
                .withSerializable("param", Params(info.avatarName, info.avatarParam, info.oriAvatarName, info.birthday, info.sex!!))
                .navigate()
        } else {
            doLogin()
        }
    }

    override fun doDiskFullWarning() {
        DiskFullHelper.showDiskFullDialog(this, true)
    }

    override fun doHeavenInit() {
        TimeCostCount.record("app_main_heaven_init")
        SAppLaunchApi.markExtMainDoHeavenInit()
        // Each call builds a new HeavenFragment and replaces whatever occupies flContent; the
        // record calls bracket this for timing.
        heaven = HeavenFragment.newInstance(false)
        replaceFragment(heaven!!, R.id.flContent)
        TimeCostCount.record("app_main_heaven_init_end")
    }

    override fun doHeavenRunning() {
        TimeCostCount.record("app_main_heaven_running")
        SAppLaunchApi.markExtMainDoHeavenRunning()
        TimeCostCount.record("app_main_heaven_running_end")
    }

    override fun doLogin() {
        SAppLaunchApi.markExtMainDoLogin()
        // navigate returns the routed object, and the cast throws if that object is null or not a
        // Fragment.
        val login = RingRouter.instance().build("/login/loginFragment").navigate() as Fragment
        replaceFragment(login, R.id.flContent)
        TrackStartUtils.trackFragment(login)
        // Clearing heaven turns the forwarding methods below into no-ops while login is shown.
        heaven = null
    }

    override fun doOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        heaven?.onActivityResult(requestCode, resultCode, data)
    }

    override fun doOnBackPressed() {
        heaven?.onBackPressed()
    }

    override fun doOnNewIntent(intent: Intent) {
        heaven?.handleIntent(intent, false)
    }

    override fun doShowAd() {
        TimeCostCount.record("app_main_show_ad")
        isADShowed = true
        TimeCostCount.record("app_main_show_ad_end")
    }

    override fun doWelcome() {
        val welcome = RingRouter.instance().route("/common/welcomeFragment").navigate()
        replaceFragment(welcome as Fragment, R.id.flContent)
        heaven = null
    }

    override fun bindEvent() {

    }

    /**
     * Null whenever HeavenFragment is not the current screen.
     */
    fun getHeavenFragments(): ArrayList<Fragment>? {
        return heaven?.getFragments()
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        scheduler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so back handling rests entirely with the scheduler and the activity
        // is not finished here by default.
        scheduler.onBackPressed()
    }

    /** Call states become PhoneStateEvent for the audio views while the main shell lives. */
    private val phoneStateReceiver = PhoneStateReceiverWrapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        TimeCostCount.record("app_main_activity_create")

        // Dropping the saved fragment state before super.onCreate keeps FragmentManager from
        // restoring old fragments, so flContent is filled only by the stage actions; done after
        // super it would be too late.
        savedInstanceState?.remove("android:support:fragments")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_sp_act_main)
        scheduler.onCreate()
        phoneStateReceiver.registerPhoneReceiver()

        TimeCostCount.record("app_main_activity_create_end")
    }

    override fun onDestroy() {
        super.onDestroy()
        scheduler.onDestroy()
        phoneStateReceiver.unregisterPhoneReceiver()
        ColdStartupTiming.disable()
    }

    override fun onNewIntent(intent: Intent) {
        // A launcher tap on a running task (MAIN with the LAUNCHER category) is ignored entirely.
        // The intent is not stored and the scheduler is not told, so the current screen stays.
        if (intent.action == Intent.ACTION_MAIN) {
            val categories = intent.categories
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                return
            }
        }
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras.
        setIntent(intent)
        scheduler.onNewIntent(intent)
        ColdStartupTiming.disable()
    }

    override fun onRestart() {
        super.onRestart()
        ColdStartupTiming.disable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        BugfixUtils.fixImMessageInBundleCrash(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        BugfixUtils.fixImMessageInBundleCrash(outState)
        BugfixUtils.fixImMessageInBundleCrash(outPersistentState)
    }
    
    private fun getBundleData(): String {
        // Builds one key=value; entry per extra, so extras a=1 and b=x give a=1; b=x; in keySet
        // order. The result is an empty string when there is no intent or no extras.
        val args = intent ?: return ""
        val bundle = args.extras ?: return ""
        val keyItr = bundle.keySet().iterator()
        var dataStr = ""
        while (keyItr.hasNext()) {
            val key = keyItr.next()
            val value = bundle.get(key)
            dataStr += "$key=$value; "
        }
        return dataStr
    }
    
    private fun replaceFragment(fragment: Fragment, resId: Int) {
        StringBuilder().append("fragment为：").append(fragment.javaClass)
        // commitAllowingStateLoss lets a swap happen after state was saved without throwing, at
        // the cost that this change can be lost if the activity is restored.
        supportFragmentManager.beginTransaction().replace(resId, fragment).commitAllowingStateLoss()
    }
}
