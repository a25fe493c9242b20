/*
 * Shows a bottom sheet listing every account stored by AccountDbHelper, with one item row per
 * account followed by a single add-account row. The Manage and Cancel buttons switch the rows
 * between two display modes, and each button hides itself and shows the other. Tapping a row
 * switches to that account through AccountSwitchHelper and reopens the home page. Tapping delete
 * opens a confirmation dialog, which logs the account out. The result comes back through
 * accountViewModel.logoutLiveData, whose observer removes the account locally and then either
 * opens login or switches to the main user. initViews builds the rows first and calls
 * initViewModels last, so the view model is set before any delete can be confirmed.
 */
package cn.syvefen.android.component.home.user.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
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
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.widget.toast.MateToast

/**
 *
 * fileName: UserAccountDialogFragment
 * <p>
 * C端账号首页-二级管理窗
 *
 */
class UserAccountDialogFragment : BaseBottomDialogFragment(), IPageParams {
    //账号viewModel
    private var accountViewModel: AccountViewModel? = null

    /**
     * 账号Container
     */
    var accountContainer: LinearLayout? = null


    override fun getLayoutId(): Int {
        return R.layout.c_usr_layout_user_account_dialog_fragment
    }

    companion object {
        /**
         * No arguments are passed; the account list is read again from AccountDbHelper each time
         * the views are built.
         */
        fun newInstance(): UserAccountDialogFragment {
            val fragment = UserAccountDialogFragment()
            return fragment
        }
    }

    /**
     * 返回 用户账号列表
     */
    fun getUserAccounts(): MutableList<Mine> {
        // Reads the database on every call, so the add-click check below sees the current count,
        // not the one from when the sheet opened.
        return AccountDbHelper.getAllUsersList()
    }

    override fun initViews(view: View?) {
        if (view != null) {
            val signSlideBar = view.findViewById<View>(R.id.slide_bar)
            // The night-mode flag stored in SPUtils decides which slide-bar drawable is used.
            if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)) {
                signSlideBar?.setBackgroundResource(R.drawable.shape_share_slide_bar_night)
            } else {
                signSlideBar?.setBackgroundResource(R.drawable.shape_share_slide_bar)
            }
            // The layout must place slide_bar directly inside a TouchSlideLinearLayout, because
            // this cast throws for any other parent or a missing bar. The layout receives this
            // fragment so it can act on the dialog when the bar is dragged.
            val slBar = signSlideBar?.parent as TouchSlideLinearLayout
            slBar.setDialogFragment(this)
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvManage = view.findViewById<TextView>(R.id.tv_manage)
            accountContainer = view.findViewById(R.id.container)

            //账户列表
            val userAccounts = getUserAccounts()

            //现有账号列表显示
            val itemLayoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(64)
                )

            // Item rows are added in list order before the add row. So, when every row is created,
            // child index i matches userAccounts[i], which the Cancel handler relies on.
            for (mine in userAccounts) {
                val userAccountView: RingUserAccountItemView? = createUserAccountView()
                if (userAccountView != null) {
                    // Mode 1 with the account's main-user flag is the normal display; Cancel
                    // restores exactly this state.
                    userAccountView.bindData(1, mine.isMainUser, mine)

                    //添加视图到主容器中
                    accountContainer?.addView(userAccountView, itemLayoutParams)
                }
            }

            //添加账号View
            val userAccountAddView = createUserAccountAddView()
            // The add row goes last and uses the same 64dp row height as the account rows.
            if (userAccountAddView != null) {
                accountContainer?.addView(userAccountAddView, itemLayoutParams)
            }

            //取消按钮
            tvCancel?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is stored per view, so each button debounces separately. It is
                    // updated on every click, even ignored ones, so clicks at 0, 300 and 600 ms
                    // run only the first: 600 − 300 = 300 is under 500.
                    if (currentTimeMillis - v.lastClickTime >= 500) {
                        val container: LinearLayout? = accountContainer
                        //容器不为空，且子视图数大于0
                        if (container != null && container.childCount > 0) {
                            val childNum = container.childCount
                            for (childIndex in 0 until childNum) {
                                // Showing the add row again reverses the INVISIBLE set by Manage.
                                if (container[childIndex] is RingUserAccountAddView) {
                                    (container[childIndex] as RingUserAccountAddView).visibility = View.VISIBLE
                                } else if (container[childIndex] is RingUserAccountItemView) {
                                    // Looks up the account by child index, which is only correct
                                    // while item rows come before the add row and stay in list
                                    // order.
                                    val accountAtIndex = userAccounts.get(childIndex)
                                    (container[childIndex] as RingUserAccountItemView).updateDisplayMode(
                                        1, accountAtIndex.isMainUser
                                    )
                                }
                            }
                            tvManage?.visibility = View.VISIBLE
                            tvCancel.visibility = View.GONE
                        }
                    }
                    v.lastClickTime = currentTimeMillis
                }
            })


            //管理按钮
            tvManage?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Uses the same 500 ms debounce as Cancel.
                    if (currentTimeMillis - v.lastClickTime >= 500) {
                        val container: LinearLayout? = accountContainer
                        //容器不为空，且子视图数大于0
                        if (container != null && container.childCount > 0) {
                            val childNum = container.childCount
                            for (childIndex in 0 until childNum) {
                                // INVISIBLE rather than GONE keeps the add row's 64dp slot, so the
                                // list height does not change in manage mode.
                                if (container[childIndex] is RingUserAccountAddView) {
                                    (container[childIndex] as RingUserAccountAddView).visibility = View.INVISIBLE
                                } else if (container[childIndex] is RingUserAccountItemView) {
                                    (container[childIndex] as RingUserAccountItemView).updateDisplayMode(
                                        2, false
                                    )
                                }
                            }
                            tvCancel?.visibility = View.VISIBLE
                            tvManage.visibility = View.GONE
                        }
                    }
                    v.lastClickTime = currentTimeMillis
                }
            })
        }

        //初始化ViewModel
        initViewModels()
    }

    /**
     * 创建添加账号视图
     */
    private fun createUserAccountAddView(): RingUserAccountAddView? {
        val activity: Activity? = activity
        if (activity != null) {
            val userAccountAddView = RingUserAccountAddView(activity)

            // A tap checks the current account count against AccountDbHelper.LIMIT_SIZE. When the
            // count already equals or exceeds the limit, only a toast is shown and the sheet stays
            // open.
            userAccountAddView.mOnUserAccountAddClickListener = object : RingUserAccountAddView.OnUserAccountAddClickListener {
                override fun onUserAccountAddClick() {
                    val size: Int = getUserAccounts().size
                    if (size >= AccountDbHelper.LIMIT_SIZE) {
                        //超过登录限制
                        MateToast.showToast("最多可以登录" + AccountDbHelper.LIMIT_SIZE.toString() + "个账号")
                        return
                    }
                    // The sheet closes before the sub-user login screen opens.
                    dismiss()
                    //跳转到登录
                    AccountAddHelper().jumpToSubUserActivity()
                }
            }

            //返回
            return userAccountAddView
        }
        return null
    }

    /**
     * 创建账号视图
     */
    private fun createUserAccountView(): RingUserAccountItemView? {
        val activity = activity
        if (activity != null) {
            val userAccountView = RingUserAccountItemView(activity)

            userAccountView.mOnUserAccountItemClickListener = object : RingUserAccountItemView.OnUserAccountClickListener {
                override fun onUserAccountClick(mine: Mine) {
                    // Records the switch click with this fragment as the page source, using its
                    // params() and id().
                    UserEventUtil.trackClickSwitchAccount_Switch("1", this@UserAccountDialogFragment)
                    AccountSwitchHelper().switchUser(mine, { status: Int? ->
                        if (status == 1) {
                            dismiss()
                            // CLEAR_TOP with SINGLE_TOP brings back an existing home page instead
                            // of stacking a new one. The extras ask it to re-init and show tab
                            // "3".
                            RingRouter.instance().build("/common/homepage").withBoolean("reInitHeavenFragment", true)
                                .withString("tabType", "3")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity())
                        }
                    }, object : AccountSwitchHelper.TokenInvalidateDialogCallBack {
                        // Both buttons of the invalid-token dialog just close this sheet.
                        override fun confirmClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                            dismiss()
                        }

                        override fun cancelClick(clickMine: Mine?, clickMineIndexInDb: Int?) {
                            dismiss()
                        }
                    })
                }

                override fun onUserAccountDelete(mine: Mine) {
                    showUserDeleteDialog(mine)
                }
            }
            return userAccountView
        }
        return null
    }

    /**
     * Page parameters for analytics: tUid holds the value returned by DataCenter.getUserIdEcpt().
     */
    override fun params(): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        val userId = DataCenter.getUserIdEcpt()
        params["tUid"] = userId
        return params
    }

    override fun id(): String {
        return "HomePage_Main"
    }


    /**
     * 初始化ViewModels
     */
    private fun initViewModels() {
        // The view model is scoped to this fragment, and observing with this ties the observer to
        // the fragment's lifecycle.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        accountViewModel?.logoutLiveData?.observe(
            this
        ) { pair: Pair<Any?, Mine> ->
            val status = pair.first as String?
            val logoutMine = pair.second

            // The first element of the pair is treated as the text "true" or "false". Any other
            // value, including null, is ignored.
            if (status == "false") {
                MateToast.showToast("账号删除失败")
                return@observe
            }

            if (status == "true") {
                //关闭窗口
                if (activity != null) {
                    val currentActivity = activity
                    // Dismissing is skipped when the host activity is already destroyed.
                    if (currentActivity != null && !currentActivity.isDestroyed) {
                        dismiss()
                    }
                }

                //删除数据库中
                val deleteResult = AccountDbHelper.deleteUser(logoutMine)

                //删除未读数据
                AccountPushDbHelper().deleteSubUserUnReadMsg(logoutMine.userIdEcpt)
                // Unread push messages are removed whether or not the database delete succeeded.
                // The success toast, the second dismiss and the report happen only when
                // deleteResult is true.
                if (deleteResult) {
                    MateToast.showToast("已退出账号" + logoutMine.signature)
                    dismiss()
                    //上报
                    AccountRelationReporter.reportUserDeleted(
                        logoutMine.isMainUser, listOf(DataCenter.genUserIdFromEcpt(logoutMine.userIdEcpt))
                    )
                    //判断是否还有账号
                    if (AccountDbHelper.getAllUsersList().isEmpty()) {
                        //跳转到登录页
                        (RingRouter.instance().service(ILoginService::class.java) as ILoginService).launchNewTask()
                    } else if (logoutMine.isMainUser) {
                        //switch main user
                        AccountSwitchHelper().switchUser(AccountDbHelper.getMainUser(), { status: Int? ->
                            if (status == 1) {
                                // Same navigation as a manual switch, but the sheet is not
                                // dismissed here because it was already closed above.
                                RingRouter.instance().build("/common/homepage").withBoolean("reInitHeavenFragment", true)
                                    .withString("tabType", "3")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigate(AppListenerHelper.getTopActivity())
                            }
                        })

                    }
                } else {
                    MateToast.showToast("账号删除失败")
                }
            }
        }

    }

    /**
     * 显示用户删除弹框
     */
    private fun showUserDeleteDialog(mine: Mine) {
        // Confirming starts the logout; cancelling does nothing beyond closing the dialog.
        val dialog = RingDialog.build(RingDialog.AttributeConfig().also { config ->
            config.title = "删除账号" + mine.signature + "?"
            config.dialogType = RingDialogType.P35
            config.confirmText = "确定"
            config.cancelText = "取消"
            // With a null or empty token, the value "true" is set straight on logoutLiveData. This
            // skips the network call and runs the same local cleanup as a successful logout.
            // setValue works here because the click runs on the main thread.
            config.confirmListener = {
                MateToast.showToast("删除账号中~~")
                UserEventUtil.trackClickSwitchAccount_Delete("1", this)
                val token = DataCenter.getToken(mine.userIdEcpt)
                if (token == null || token.isEmpty()) {
                    //Token 为空
                    accountViewModel?.logoutLiveData?.setValue(Pair<String, Mine>("true", mine))
                } else {
                    //Token 可用，发送 logout 退出请求
                    accountViewModel?.logoutUser(mine)
                }
            }
        })
        // The dialog is shown on the current top activity, not on this fragment's host. If that
        // activity is not a FragmentActivity, nothing is shown.
        val activity = AppListenerHelper.getTopActivity()
        if (activity is FragmentActivity) {
            if (activity.supportFragmentManager != null) {
                dialog.showDialog(activity.supportFragmentManager)
            }
        }
    }

    /** 账号转换Item的动画 */
    private fun userAccountAddViewAnim(userAccountAddView: View, shouldShow: Boolean) {
        val animator: ValueAnimator
        if (shouldShow) {
            // Animates the row height from 0 up to 64dp when showing, and from 64dp down to 0 when
            // hiding.
            animator = ValueAnimator.ofInt(0, dpToPx(64))
        } else {
            animator = ValueAnimator.ofInt(dpToPx(64), 0)
        }
        animator.setDuration(500).addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // Each frame writes the animated height into the view's existing layout params.
                val value = valueAnimator.animatedValue as Int
                val params: ViewGroup.LayoutParams = userAccountAddView.layoutParams
                params.height = value
                //再把viewGroup.LayoutParams设置给View
                userAccountAddView.layoutParams = params
            }
        })
        // The duration is 500 ms; the height is applied frame by frame until it reaches the end
        // value.
        animator.start()
    }


    /**
     * Only calls the base class. The logout observer needs no manual removal because it is bound
     * to the fragment's lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
