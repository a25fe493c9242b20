/*
 * Base activity that hosts an avatar-making fragment supplied by a subclass. On creation it reads
 * the avatar model from the intent under MODEL_DATA and closes if the model lacks owned-avatar
 * info. It then adjusts the model translation for tall screens and attaches the fragment to
 * fl_fragment, or finds it again after recreation, before calling observerData. Back presses and
 * the save calls go to that fragment, and both entry and exit use a fade transition.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.os.Bundle
import android.view.WindowManager
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.utils.MediaLog
import com.quarolor.utils.MiscUtil
import java.util.HashMap

abstract class AbsAvatarDriveActivity : BaseActivity<IPresenter>(), IPageParams {

    protected var totalRot =0f

    protected var uploadAvatarData: NawaAvatarMo? = null

    protected var avatarMakeFragment: AbsAvatarMakeFragment? = null
    private var isFromCamera = false
    /**
     * Built when the instance is constructed, so by default it is [0, 80, 190]. It reads
     * makeTranslationY from the companion, so a value that adaptScreen set in an earlier instance
     * carries over to this one.
     */
    private var translation = floatArrayOf(0f, makeTranslationY.toFloat(), MAKE_TRANSLATION_Z.toFloat())
    var isCanController = true

    companion object {
        const val MODEL_DATA = "MODEL_DATA"

        const val CUSTOM_TRANSLATION_Y = 0

        /**
         * CUSTOM_TRANSLATION_Y is the constant 0, so this always starts at 80.
         */
        var makeTranslationY = if (CUSTOM_TRANSLATION_Y == 0) 80 else CUSTOM_TRANSLATION_Y


        /**
         * Evaluates to 190; adaptScreen adds 19 on tall screens, giving 209.
         */
        var MAKE_TRANSLATION_Z = 10 * 19
    }


    /**
     * On a 2400x1080 screen the ratio is about 2.22, so y becomes 230 and z becomes 209. A 16:9
     * screen at 1.78 keeps the defaults.
     */
    private fun adaptScreen() {
        // 如果屏幕高宽比大于2，设置makeTranslationY为230，并调整translation
        if (ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth().toFloat() > 2) {
            makeTranslationY = 230
            translation = floatArrayOf(0f, makeTranslationY.toFloat(), (MAKE_TRANSLATION_Z + 19).toFloat())
        }
    }

    abstract fun initAvatarMakeFragment(): AbsAvatarMakeFragment

    /** Saves the avatar under the uploaded icon url as a new one (the fragment's save step). */
    fun loadAnchorNewUserAvatar(imageUrl: String, avatarData: NawaAvatarMo) {
        // The fragment is passed both as the receiver and as the first argument. When no fragment
        // is attached, this call does nothing.
        avatarMakeFragment?.let { it.purchesNewOrEditAvatarLambda22(it, true, imageUrl, "") }
    }

    /** Saves the edited avatar under the uploaded icon url (the fragment's save step). */
    fun loadAnchorOldUserAvatar(imageUrl: String, avatarData: NawaAvatarMo) {
        avatarMakeFragment?.let { it.purchesNewOrEditAvatarLambda22(it, true, imageUrl, "") }
    }

    //监听上层的数据 到封装层用
    abstract fun observerData()
    abstract fun setAvatarConfig(avatarData: RingCustomAvatarData)
    abstract fun getLayout(): Int

    //正面角度
    abstract fun resetFront()

    //侧面角度
    abstract fun resetSide()

    abstract fun resetAll()

    abstract fun setSnapShot()


    /**
     * The fade runs after finish, so it covers every exit path, including the early exit in
     * onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    override fun init(bundle: Bundle?) {

        // 设置窗口切换动画为渐隐渐现
        overridePendingTransition(
            R.anim.anim_alpha_in,
            R.anim.anim_alpha_out
        )
    }

    override fun onBackPressed() {
        // The fragment takes over back handling entirely, so the activity does not finish here
        // unless the fragment ends it.
        if (avatarMakeFragment != null) {
            avatarMakeFragment!!.backPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leave fullscreen mode on notch screens
        if (ScreenUtils.hasNotchInScreen(this)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawable(null)
        MiscUtil.checkPermission(this)
        setContentView(getLayout())

        // Callers must supply MODEL_DATA, because a missing extra makes this non-null cast throw.
        uploadAvatarData = intent.getSerializableExtra(MODEL_DATA) as NawaAvatarMo
        // Returning early skips both the fragment setup and observerData for an invalid model.
        if (uploadAvatarData!!.userOwnAvatarInfo == null) {
            MediaLog.w("NAWA", "初始头套数据异常")
            MateToast.showToast("资源加载失败，请重新进入")
            finish()
            return
        }

        //来自外部相机 还是来自图库
        isFromCamera = intent.getBooleanExtra("isFromCamera", false)
        adaptScreen()
        // On recreation the FragmentManager restores the fragment itself. Looking it up by
        // container id instead of adding another one avoids stacking a duplicate.
        if (savedInstanceState == null) {
            var transaction = supportFragmentManager.beginTransaction()

            if (avatarMakeFragment == null) {
                avatarMakeFragment = initAvatarMakeFragment()
                //三个参数
                avatarMakeFragment?.saveBundle(uploadAvatarData, isFromCamera, avatarMakeFragment)
                transaction.add(R.id.fl_fragment, avatarMakeFragment!!, avatarMakeFragment?.myTAG)
            } else {
                transaction.show(avatarMakeFragment!!)
            }
            transaction.commit()
            // commit only schedules the transaction, so the animation is requested before the
            // fragment is attached.
            avatarMakeFragment?.startMakeAnimation()
        } else {
            avatarMakeFragment = supportFragmentManager.findFragmentById(R.id.fl_fragment) as? AbsAvatarMakeFragment
        }
        observerData()
    }

    override fun params(): MutableMap<String, Any> {
        // 传递参数，表示数据来源于相机（camera）
        var map = HashMap<String, Any>()
        // The source is always reported as camera, whatever value isFromCamera holds.
        map["from"] = "camera"
        return map
    }

    override fun id(): String {
        return "Create_3D_Main"
    }


    /**
     * This page uses no presenter.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {
    }


}
