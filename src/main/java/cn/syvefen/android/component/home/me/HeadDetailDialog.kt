/*
 * A square avatar detail dialog for the user set through setUser, which must be called before the
 * dialog is shown. initViews sizes the image area and draws the avatar, using private data while
 * the avatar is under audit. It also wires buttons for the avatar guard, avatar editing and a
 * hidden avatar store. After the views are bound, it fetches avatar extras, writes them into
 * DataCenter's user, and reveals the history entry when records exist. The guard label and action
 * depend on setJumpUrl. Editing first passes through a storage-permission dialog and then opens a
 * mini program.
 */
package cn.syvefen.android.component.home.me

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.SPUtilsKeyName
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.user.user.UserService
import cn.syvefen.android.component.home.tracker.HomeEventUtils
import cn.syvefen.android.component.home.util.HomeHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.utils.CustomAvatarUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.StorageCallback
import cn.syvefen.lib.utils.ext.gone
import com.quarolor.component.componentlib.service.user.bean.User
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.talnodor.rxretrofit.interfaces.IHttpCallback

class HeadDetailDialog : BaseDialogFragment() {
    private var user: User? = null
    /**
     * An empty value means the guard opens a gift dialog. A non-empty value means it routes to
     * this URL and the label reads "我的守护".
     */
    private var jumpUrl: String? = ""
    /**
     * Legacy avatar names are read once from resources when the dialog is constructed. isOldHead
     * uses them to choose which HeadHelper renderer draws the avatar.
     */
    private val headers: Array<String> = CornerStone.getContext().resources.getStringArray(R.array.avatar)
    private lateinit var rlImageview: View
    private var tv_guard: TextView? = null
    private lateinit var historyPoint: View
    private lateinit var history: View
    /**
     * This uses history and historyPoint, which are lateinit, so it must run only after initViews
     * has bound them. Errors are ignored and both views stay as the layout defines them.
     */
    private fun getAvatarParam() {
        UserService.getAvatarParam(object : IHttpCallback<UserextinfoDto> {
            override fun onNext(userextinfoDto: UserextinfoDto) {
                // This local user shadows the field. It is DataCenter's stored user that gets
                // updated, not the user this dialog displays.
                val user = DataCenter.getUser()
                user.avatarParams = userextinfoDto.avatarParams
                user.oriAvatarName = userextinfoDto.oriAvatarName
                DataCenter.update(user)
                // A null or empty list returns here, after the DataCenter update has already run.
                if (userextinfoDto.avatarModelList == null
                    || userextinfoDto.avatarModelList.size <= 0
                ) {
                    // 用户无记录
                    return
                }
                history.visibility = View.VISIBLE
                history.setOnClickListener {
                    RingRouter.instance()
                        .build("/web/web")
                        .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "avatar/#/history?disableShare=true&viewport=cover", null))
                        .navigate()
                    UserEventV2Utils.trackMeHomeLookHistoryAvatarClick(false)
                    dismiss()
                }
                // The red point shows only when a near-expiry avatar is reported.
                if (userextinfoDto.almostExpiredAvatar != null) {
                    historyPoint.visibility = View.VISIBLE
                } else {
                    historyPoint.visibility = View.GONE
                }
            }

            override fun onError(code: Int, message: String) {}
        })
    }

    fun setUser(user: User) {
        this.user = user
    }

    /**
     * Both arguments come from initViews, so they already reflect the audit-time swap to private
     * name and color. The gift dialog is hosted on childFragmentManager, and its analytics event
     * is sent with an empty parameter map.
     */
    private fun goGuard(avatarName: String?, avatarBgColor: String?) {
        if (!jumpUrl.isNullOrEmpty()) {
            RingRouter.instance().build(jumpUrl).navigate()
        } else {
            val dto = GiftDialogConfig(user?.userIdEcpt, avatarName, avatarBgColor, 97)
            dto.setTitle("守护")
            HomeHelper.showGiftDialog(dto, childFragmentManager)
            val param: MutableMap<String, Any> = HashMap()
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SendMeProp", param)
        }
    }

    /**
     * This returns without doing anything when the fragment has no activity. The permission dialog
     * is shown on the activity's supportFragmentManager, so it is not hosted by this dialog's own
     * fragment manager.
     */
    private fun goNielian() {
        if (activity == null) {
            return
        }
        PermissionDialog.Builder.instance()
            .activity(activity)
            .fragmentManager(activity?.supportFragmentManager)
            .title("聊有伴想访问你的媒体文件")
            .content("为了你能正常体验【保存图片】等功能，聊有伴需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
            .addPermCallback(object : StorageCallback() {
                override fun onGranted(result: PermResult) {
                    SPUtils.put(R.string.sp_setting_custom_avatar_red_pot, true)
                    val param: MutableMap<String, String> = HashMap()
                    // The mini program receives "0" for female and "1" otherwise. This is the
                    // reverse of the gender code used for the store URL in initViews.
                    param["sex"] = if (DataCenter.getUser().gender == Gender.FEMALE) "0" else "1"
                    SMPManager.getInstance().loadMiniProgram(
                        DataCenter.getUserId(),
                        CustomAvatarUtils.getAvatarOpenAppId(),
                        null,
                        param
                    )
                    // The !! throws if no IWebService is registered with the router.
                    val iWebService = RingRouter.instance().service(IWebService::class.java)!!
                    iWebService.setAvatarSource(2)
                    dismiss()
                    // The flag key is built by prefixing Face_DB with the current user's
                    // userIdEcpt, so it is stored per user.
                    SPUtils.put(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Face_DB, true)
                }
            }).build().show()
    }

    private fun isOldHead(url: String): Boolean {
        return headers.contains(url)
    }


    override fun getLayoutId(): Int = R.layout.c_usr_dialog_head_detail

    /**
     * When user was never set, the dialog closes at once and no views or listeners are bound.
     */
    override fun initViews(rootView: View) {
        if (user == null) {
            dismiss()
            return
        }
        tv_guard = rootView.findViewById(R.id.tv_guard)
        history = rootView.findViewById(R.id.tv_look_history_me)
        historyPoint = rootView.findViewById(R.id.history_point)
        rlImageview = rootView.findViewById(R.id.rl_imageview)
        val imgHead: ImageView = rootView.findViewById(R.id.img_head)
        // The side of the square is the smaller of screen width minus 100dp and screen height
        // minus 100dp. For example, a 1080x2340 px screen at density 3 gives min(780, 2040), which
        // is 780 px.
        rlImageview.let {
            val layoutParams = it.layoutParams
            val max = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(100f)
            val may = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(100f)
            layoutParams.width = minOf(max, may).toInt()
            layoutParams.height = minOf(max, may).toInt()
            rlImageview.layoutParams = layoutParams
        }
        // oriAvatarName is used when present. Otherwise avatarName is used, and an empty string if
        // that is null too.
        val avatarName = let {
            if (user!!.oriAvatarName.isNullOrEmpty()) {
                user!!.avatarName ?: ""
            } else {
                user!!.oriAvatarName
            }
        }
        var avatarBgColor = user!!.avatarBgColor ?: ""
        var finalAvatarName = avatarName
        // While the avatar is under audit, the private name and color replace the public ones for
        // both drawing and the guard gift config.
        if (user!!.avatarAuditing) {
            finalAvatarName = user!!.avatarNamePrivate
            avatarBgColor = user!!.avatarBgColorPrivate
        }
        // Names found in the legacy array use the old renderer. All other names use the background
        // renderer with the extra argument 8.
        if (!isOldHead(finalAvatarName)) {
            HeadHelper.setUserBgAvatar(
                finalAvatarName, avatarBgColor, imgHead, 1f, 8
            )
        } else {
            HeadHelper.setUserAvatarForOld(
                finalAvatarName, avatarBgColor, imgHead, 1f
            )
        }
        val rlNielian = rootView.findViewById<View>(R.id.rl_nielian)
        // Alpha 51 out of 255 leaves the edit button about 20% opaque while the avatar is being
        // audited.
        rlNielian.background.alpha = if (user!!.avatarAuditing) 51 else 255 //不透明度：透明 ~ 不透明(255)
        // The same rl_nielian view is fetched again as a TextView, so the layout must declare it
        // as a TextView.
        val tvNielian: TextView = rootView.findViewById(R.id.rl_nielian)
        val tvHeadStore: TextView = rootView.findViewById(R.id.tv_head_store)
        tv_guard?.visibility = View.VISIBLE
        if (!jumpUrl.isNullOrEmpty()) {
            tv_guard?.text = "我的守护"
        } else {
            tv_guard?.text = "设置头像守护"
        }
        tv_guard?.setOnClickListener {
            goGuard(finalAvatarName, avatarBgColor)
        }
        // The click is tracked before the checks, so it is recorded even when the account is
        // frozen or the avatar is under audit.
        tvNielian.setOnClickListener {
            UserEventV2Utils.trackHomePageSetupMyAvatarClick()
            if (DataCenter.isFreeze(activity)) {
                return@setOnClickListener
            }
            if (user!!.avatarAuditing) {
                ToastUtils.show("头像审核中，不能进行编辑哦~")
                return@setOnClickListener
            }
            // This dialog dismisses right after requesting the permission dialog. The grant
            // callback can still call dismiss again later.
            goNielian()
            dismiss()
        }
        // The store entry is hidden but keeps its listener. Its URL sends gender 1 for female and
        // 0 otherwise.
        tvHeadStore.gone()
        tvHeadStore.setOnClickListener {
            HomeEventUtils.trackHomePage_AvatarShop()
            val gender = if (DataCenter.getUser().gender == Gender.FEMALE) 1 else 0
            RingRouter.instance().build("/web/web").withString(
                "url",
                H5Helper.buildUrl(Const.BASE_H5_URL + "avatar/#/market?disableShare=true&gender=$gender", null)
            )
                .navigate()
            dismiss()
        }
        rootView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // This runs last because the fetch callback touches history and historyPoint, which are
        // assigned above.
        getAvatarParam()
        UserEventV2Utils.trackMeHomeNewHeadPop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null value is stored as "", which initViews and goGuard treat the same as no URL.
     */
    fun setJumpUrl(jumpUrl: String?) {
        this.jumpUrl = jumpUrl ?: ""
    }
}
