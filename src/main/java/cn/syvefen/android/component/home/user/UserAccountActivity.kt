/*
 * Shows every account stored by AccountDbHelper as a row in a LinearLayout, followed by one row
 * for adding an account, and lets the user switch to, add or delete accounts. initView builds the
 * rows in database order, so a row's child index equals that account's position in
 * getAllUsersList(). The deletion and token-invalid paths rely on that match to choose which row
 * to remove. The title buttons toggle between a normal mode and an edit mode by walking the same
 * children. Deletion runs from a confirm dialog into logoutLiveData, whose observer removes the
 * row, clears stored data and then either restarts login or switches to the main account.
 */
package cn.syvefen.android.component.home.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.report.AccountRelationReporter
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.viewModel.AccountViewModel
import cn.syvefen.android.component.home.user.account.AccountAddHelper
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper
import cn.syvefen.android.component.home.user.view.RingUserAccountAddView
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView
import cn.syvefen.android.component.home.util.UserEventUtil
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast

/**
 * 多账号页面
 */
@Router(path = "/account/accountManager")
class UserAccountActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Title bar controls: leftBtn and rightBtn are visible in normal mode and tvCancel only in
     * edit mode; the click handlers in initView swap their visibility.
     */
    private var leftBtn: ImageView? = null
    private var rightBtn: TextView? = null
    private var tvCancel: TextView? = null
    private var accountContainer: LinearLayout? = null

    /**
     * Created in initViewModels, which initView calls last, so it stays null until the rows exist;
     * the delete dialog writes to its logoutLiveData and the observer reads it.
     */
    private var accountViewModel: AccountViewModel? = null

    /**
     * 用户账号新增view
     */
    private fun createUserAccountAddView(): RingUserAccountAddView {
        val accountAddView = RingUserAccountAddView(this)
        accountAddView.mOnUserAccountAddClickListener = object : RingUserAccountAddView.OnUserAccountAddClickListener {
            override fun onUserAccountAddClick() {
                // 点击添加时检查是否已达上限
                if (userAccounts.size >= AccountDbHelper.LIMIT_SIZE) {
                    MateToast.showToast("最多可以登录" + AccountDbHelper.LIMIT_SIZE + "个账号")
                    return
                }
                // 进入新的登录流程
                val accountAddHelper = AccountAddHelper()
                accountAddHelper.jumpToSubUserActivity()
            }
        }
        return accountAddView
    }

    /**
     * 用户账号view
     */
    private fun createUserAccountView(): RingUserAccountItemView {
        // Each account row gets its own listener object: a tap starts an account switch, and the
        // delete action opens showUserDeleteDialog for that row's account.
        val accountView = RingUserAccountItemView(this)
        accountView.mOnUserAccountItemClickListener = object : RingUserAccountItemView.OnUserAccountClickListener {
            override fun onUserAccountClick(mine: Mine) {
                // Records the switch click before AccountSwitchHelper runs; a finishCode of 1 then
                // opens the homepage on tab "3" with CLEAR_TOP and SINGLE_TOP, so if the homepage
                // is already in the task the activities above it are cleared.
                UserEventUtil.trackClickSwitchAccount_Switch("2", this@UserAccountActivity)
                // 切换账号逻辑
                AccountSwitchHelper().switchUser(mine, { finishCode ->
                        if (finishCode == 1) {
                            // 清除栈
                            RingRouter.instance().build("/common/homepage")
                                    .withString("tabType", "3")
                                    .withBoolean("reInitHeavenFragment", true)
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity())
                        }
                    }, object : AccountSwitchHelper.TokenInvalidateDialogCallBack {
                        override fun cancelClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                            // For -1 nothing is removed; any other index is used directly as the
                            // child position, which matches because the rows were added in
                            // database order.
                            if (clickMineIndexInDb != null && clickMineIndexInDb == -1) {
                                return
                            }
                            val index = clickMineIndexInDb!!
                            // ui删除账号元素
                            accountContainer?.removeViewAt(index)
                        }

                        override fun confirmClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                            if (clickMineIndexInDb != null && clickMineIndexInDb == -1) {
                                return
                            }
                            val index = clickMineIndexInDb!!
                            // ui删除账号元素
                            accountContainer?.removeViewAt(index)
                            // Unlike cancelClick, confirming also closes this page after removing
                            // the row.
                            finish()
                        }
                    })
            }

            override fun onUserAccountDelete(mine: Mine) {
                // 删除弹窗
                showUserDeleteDialog(mine)
            }
        }
        return accountView
    }

    private fun initViewModels() {
        // Scoped to this activity through ViewModelProvider, so the same AccountViewModel and its
        // logoutLiveData survive configuration changes while the activity lives.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // resource.first is compared with the strings "true" and "false", and resource.second
        // carries the account; any other first value is ignored. For accounts without a token, the
        // "true" case comes straight from the delete dialog.
        accountViewModel?.logoutLiveData?.observe(this, { resource ->
            val mine = resource.second
            // 退出账号失败
            if ("false" == resource.first) {
                MateToast.showToast("账号删除失败")
            } else if ("true" == resource.first) {
                // 删除ui数据
                if (accountContainer != null) {
                    // The index is taken before deleteUser runs, while the account is still
                    // listed, so it matches the row's child position: deleting the third stored
                    // account removes child 2, never the add row at the end. If the account is not
                    // found, indexOf gives -1, getChildAt returns null and no row is removed.
                    val deletePosition = AccountDbHelper
                        .getAllUsersList().indexOf(mine)
                    val view: View? = accountContainer!!.getChildAt(deletePosition)
                    if (view != null) {
                        accountContainer!!.removeView(view)
                    }
                }
                // Runs after the row is already removed; the unread push messages for the account
                // are deleted whatever success returns.
                val success = AccountDbHelper.deleteUser(mine)
                // 删除数据库未读推送消息
                AccountPushDbHelper().deleteSubUserUnReadMsg(mine.userIdEcpt)
                // When no account is left, login restarts through ILoginService.launchNewTask.
                // Otherwise, deleting the main account switches to whatever getMainUser returns
                // after the delete, and reopens the homepage the same way as a manual switch.
                // Deleting a sub account needs no switch.
                if (success) {
                    MateToast.showToast("已退出账号${mine.signature}")
                    // 上报删除
                    AccountRelationReporter.reportUserDeleted(mine.isMainUser,
                        mutableListOf(DataCenter.genUserIdFromEcpt(mine.userIdEcpt)))

                    // 处理切换账号事件
                    if (AccountDbHelper.getAllUsersList().isEmpty()) {
                        // 已全部清除，重走登录流程
                        val loginService = RingRouter.instance().service(ILoginService::class.java) as ILoginService
                        loginService.launchNewTask()
                    } else {
                        // 如果是主账号需要进行切换
                        if (mine.isMainUser) {
                            // 切换到主账号
                            AccountSwitchHelper().switchUser(AccountDbHelper.getMainUser(), { finishCode ->
                                    if (finishCode == 1) {
                                        // 清除栈
                                        RingRouter.instance().build("/common/homepage")
                                            .withBoolean("reInitHeavenFragment", true)
                                            .withString("tabType", "3")
                                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .navigate(AppListenerHelper.getTopActivity())
                                    }
                                })
                        }
                    }
                } else {
                    MateToast.showToast("账号删除失败")
                }
            }
        })
    }

    /**
     * 用户删除弹窗
     */
    private fun showUserDeleteDialog(mine: Mine) {
        val cfg = RingDialog.AttributeConfig()
        cfg.title = "删除账号" + mine.signature + "?"
        cfg.dialogType = RingDialogType.P35
        cfg.confirmText = "确定"
        cfg.cancelText = "取消"
        // Runs only on confirm. An account with an empty token is removed locally by pushing
        // ("true", mine) straight into logoutLiveData, so no logout request is made; otherwise
        // logoutUser is asked to log the account out.
        cfg.confirmListener = { // 执行删除
            MateToast.showToast("删除账号中~~")
            UserEventUtil.trackClickSwitchAccount_Delete("2", this)
            // 该账号是否有登录token
            val ecptLoginStat: Boolean = !TextUtils.isEmpty(DataCenter.getToken(mine.userIdEcpt))
            if (!ecptLoginStat) {
                // 未登录直接本地执行删除
                accountViewModel?.logoutLiveData?.setValue(Pair("true", mine))
            } else {
                accountViewModel?.logoutUser(mine)
            }
        }
        RingDialog.build(cfg)
            .showDialog(this.supportFragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_layout_user_account_activity
    }

    /**
     * 获取用户账号列表
     */
    val userAccounts: List<Mine>
        get() = AccountDbHelper.getAllUsersList()

    /**
     * Builds one item row per stored account and then the add row, all full width and 64 dp tall
     * and sharing one LayoutParams object, so the add row sits after every account row.
     */
    override fun initView() {
        leftBtn = findViewById(R.id.left_button)
        tvCancel = findViewById(R.id.tv_cancel)
        rightBtn = findViewById(R.id.right_btn)
        accountContainer = findViewById(R.id.container)
        val accounts: List<Mine> = userAccounts
        val layoutParams: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(64f).toInt()
        )
        var view: RingUserAccountItemView
        for (mine in accounts) {
            view = createUserAccountView()
            // Mode 1 is the same value that the cancel handler restores when leaving edit mode.
            view.bindData(1, mine.isMainUser, mine)
            accountContainer?.addView(view, layoutParams)
        }
        val accountAddView: RingUserAccountAddView = createUserAccountAddView()
        accountContainer?.addView(accountAddView, layoutParams)
        // Each title button ignores a click that comes less than 500 ms after the previous one on
        // the same view, but still stores the new time, so a burst keeps being ignored. With
        // clicks at 0, 300 and 700 ms where the first is accepted, the later two are dropped,
        // because their gaps of 300 and 400 ms are both below 500.
        leftBtn?.setOnClickListener { v ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - v.lastClickTime >= 500) {
                finish()
            }
            v.lastClickTime = curClickTime
        }
        tvCancel?.setOnClickListener { v ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - v.lastClickTime >= 500) {
                // Leaves edit mode. The add row becomes visible again, and each account row goes
                // back to mode 1 with its main-account flag. The title buttons then return to
                // their normal state.
                if (accountContainer != null && accountContainer!!.childCount > 0) {
                    val childCount: Int = accountContainer!!.childCount
                    for (i in 0 until childCount) {
                        val child: View = accountContainer!!.get(i)
                        if (child is RingUserAccountAddView) {
                            child.visibility = View.VISIBLE
                        } else if (child is RingUserAccountItemView) {
                            // The account list is read again here so that index i follows the
                            // current database order, which the remaining item views still match
                            // after a delete.
                            val mine = userAccounts[i]
                            child.updateDisplayMode(
                                1,
                                mine.isMainUser
                            )
                        }
                    }
                    leftBtn?.visibility = View.VISIBLE
                    rightBtn?.visibility = View.VISIBLE
                    tvCancel?.visibility = View.GONE
                }
            }
            v.lastClickTime = curClickTime
        }
        rightBtn?.setOnClickListener { v ->
            val curClickTime: Long = System.currentTimeMillis()
            if (curClickTime - v.lastClickTime >= 500) {
                // Enters edit mode. The add row is hidden, and every account row is put into mode
                // 2 with the main flag false. Then only tvCancel stays visible in the title bar.
                // Nothing changes when the container is missing or empty.
                if (accountContainer != null && accountContainer!!.childCount > 0) {
                    val childCount: Int = accountContainer!!.childCount
                    for (i in 0 until childCount) {
                        val child: View = accountContainer!!.get(i)
                        if (child is RingUserAccountAddView) {
                            child.visibility = View.GONE
                        } else if (child is RingUserAccountItemView) {
                            child.updateDisplayMode(2, false)
                        }
                    }
                    tvCancel?.visibility = View.VISIBLE
                    rightBtn?.visibility = View.GONE
                    leftBtn?.visibility = View.GONE
                }
            }
            v.lastClickTime = curClickTime
        }
        // Registered after the rows are built, so the observer removes rows from an already filled
        // container.
        initViewModels()
    }

    /**
     * Page id reported through IPageParams; params adds the value of DataCenter.getUserIdEcpt()
     * under the key tUid.
     */
    override fun id(): String {
        return "HomePage_Main"
    }

    override fun params(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        val tUid: String = DataCenter.getUserIdEcpt()
        params["tUid"] = tUid
        return params
    }
}
