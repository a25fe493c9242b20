/*
 * Exposes a "user" JavaScript bridge that lets a mini program request the user's info after
 * consent and pay orders in Ring coins. getUserInfo shows a consent fragment and fetches basic or
 * real info only after the user agrees. pay queries the order, asks for confirmation in a dialog,
 * then calls payOrder to charge it. When the charge fails with code 32000, payOrder opens a
 * checkout web page and parks the JS callback in three fields; onPageResume later reads and clears
 * them, which is why the instance stays registered with EventBus from init until destory.
 */
package cn.syvefen.android.miniprogram.game.bridge

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.api.AppletsNet
import cn.syvefen.android.miniprogram.api.IOpenPlatformApi
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler
import cn.syvefen.android.miniprogram.game.AuthorizationFragment
import cn.syvefen.android.miniprogram.utils.jsonObj
import cn.syvefen.android.net.RingNet
import cn.syvefen.imlib.utils.GsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so dialogs and navigation are skipped rather than shown once it is
 * gone; appProperty supplies the appId, name and icons used in requests and dialogs.
 */
class UserModule(
    internal val activityRef: WeakReference<AppCompatActivity>,
    internal val appProperty: AppProperty
) :
    AppletsBridgeModule() {
    companion object {
        /**
         * Used as the fragment tag when the authorization sheet is shown.
         */
        private val TAG = UserModule::class.java.simpleName
    }

    /**
     * Chooses the checkout host from the stored env type: 1 gives the pre host, 3 the test host,
     * and 0, 2 or any other value keeps the default.
     */
    private fun getDomain(): String {
        var domain = "https://app.example/"
        val env = SKV.single().getInt("BuildConfig_ENV_TYPE", 0)
        when (env) {
            1 -> {
                domain = "http://pre-app.example/"
            }
            3 -> {
                domain = "http://test-app.example/"
            }
        }
        return domain
    }

    /**
     * Set only when payOrder opens checkout; onPageResume acts on it for one resume event and then
     * resets it.
     */
    private var waitingForCheckout = false
    /**
     * Only the latest pending callback is kept, so a second 32000 result before a resume replaces
     * the first handler and error.
     */
    private var payHandler: CompletionHandler<Any>? = null
    private var payObj: JSONObject? = null

    override fun nameSpace(): String {
        return "user"
    }

    /**
     * Registering here means every instance receives BridgeWebViewBean events until destory
     * unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
    }

    //应用内打开页面回到小程序时的的回调
    @Subscribe
    fun onPageResume(bean: BridgeWebViewBean) {
        // Other actions are ignored, and a resume with no pending checkout does nothing.
        when (bean.action) {
            "action_op_page_resume" -> {
                if (waitingForCheckout) {
                    waitingForCheckout = false
                    // JS receives the stored 32000 error object on return, regardless of what
                    // happened on the checkout page.
                    payHandler?.fail(payObj)

                    // Clearing the fields ensures a later resume cannot report the same payment
                    // twice.
                    payHandler = null
                    payObj = null
                }
            }
        }
    }

    override fun destory() {
        super.destory()
        EventBus.getDefault().unregister(this)
    }

    @JavascriptInterface
    fun getUserInfo(jsonObj: Any?, jsHandler: CompletionHandler<Any>?) {
        // A missing type yields an empty string, which is not "basic", so the real-info request is
        // used.
        val type = convert2JsonObj(jsonObj).optString("type")
        val appId = appProperty.appId

        activityRef.get()?.let {
            val fragment = AuthorizationFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("appName", appProperty.name)
            bundle.putString("icon", appProperty.icons[0].src)
            fragment.arguments = bundle
            fragment.show(it.supportFragmentManager, TAG)
            // The listener runs on any dismissal; the fragment's agreeAuth flag decides whether to
            // fetch.
            fragment.onFragmentDismissListener {
                // Declining fails with 11011003 and makes no network call.
                if (!fragment.agreeAuth) {
                    jsHandler?.fail(
                        jsonObj(
                            "code" to 11011003,
                            "message" to "用户拒绝授权",
                        ))
                    return@onFragmentDismissListener
                }
                val poster =
                    if (type == "basic") RingNet.obtain(IOpenPlatformApi::class.java).getUserInfo(
                        mapOf(
                            "appId" to appId
                        )
                    )
                    else RingNet.obtain(IOpenPlatformApi::class.java).getRealInfo(
                        mapOf(
                            "appId" to appId
                        )
                    )
                // A null response without a throwable produces no callback to JS.
                AppletsNet.request(
                    poster
                ) { response, throwable ->
                    if (throwable != null) {
                        jsHandler?.fail(throwable)
                    } else if (response != null) {
                        // Success hands JS the response serialized to a JSON string.
                        jsHandler?.complete(GsonUtils.entityToJson(response))
                    }
                }
            }
        }


    }

    @JavascriptInterface
    fun pay(jsonObj: Any?, jsHandler: CompletionHandler<Any>?) {
        val unifiedNo = convert2JsonObj(jsonObj).getString("unifiedNo") ?: ""
        AppletsNet.request(
            RingNet.obtain(IOpenPlatformApi::class.java).queryOrder(
                mapOf("unifiedNo" to unifiedNo),
            )
        ) { response, throwable ->
            if (throwable != null) {
                jsHandler?.fail(throwable)
            } else if (response != null) {
                // Only orderState 0 goes on to confirmation; any other state fails with 11021001
                // and echoes the state back.
                if (response.orderState != 0) {
                    jsHandler?.fail(
                        jsonObj(
                            "code" to 11021001,
                            "orderState" to response.orderState,
                        )
                    )
                } else {
                    val amount = response.amount
                    activityRef.get()?.let {
                        RingDialog.build(RingDialog.AttributeConfig().apply {
                            // In this title, indices 0 to 3 are the four characters and 4 is the
                            // first tab, so the range 5 to 6 covers only the second tab; both
                            // spans share it, making that spot an icon that opens the description
                            // dialog.
                            val spannableString2 = SpannableStringBuilder("交易提示\t\t")
                            spannableString2.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    showTransactionDescriptionDialog()
                                }
                            }, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableString2.setSpan(
                                RingImageSpan(
                                    it,
                                    R.drawable.icon_chatroom_rule_des
                                ), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            title = spannableString2
                            // For example, an amount of 30 gives the app name followed by
                            // "将扣除你30ring币" and the top-up-only note.
                            content = appProperty.name + "将扣除你" + amount + "ring币\n(仅可使用充值Ring币进行兑换)"
                            dialogType = RingDialogType.P12
                            confirmText = "同意"
                            cancelText = "不同意"
                            // Confirming charges the unifiedNo returned by the order query, not
                            // the string JS passed in.
                            confirmListener = {
                                payOrder(response.unifiedNo, jsHandler)
                            }
                            // Refusing fails with 11021002 and no charge request.
                            cancelListener = {
                                jsHandler?.fail(
                                    jsonObj(
                                        "code" to 11021002,
                                    )
                                )
                            }
                        }).showDialog(it.supportFragmentManager)
                    }
                }
            }
        }
    }

    internal fun payOrder(unifiedNo: String?, jsHandler: CompletionHandler<Any>?) {
        // A null unifiedNo is sent as an empty string.
        val payOrder = RingNet.obtain(IOpenPlatformApi::class.java).payOrder(mapOf("unifiedNo" to (unifiedNo ?: "")))
        // Errors with any code other than 32000 are passed straight to jsHandler, so the JS side
        // gets a failure callback in that case.
        AppletsNet.request(payOrder) { response, throwable ->
            if (throwable != null) {
                // 32000 时打开收银台页面，返回后在 onPageResume 中回调失败
                if(32000 == throwable.optInt("code")) {
                    // The flag is set before navigating, so the resume that follows the checkout
                    // page can find it.
                    waitingForCheckout = true
                    // The new-task flag lets navigation start outside the activity; the page opens
                    // transparent at the env-specific host's checkout path with a fixed
                    // sourceCode.
                    RingRouter.instance().build("/miniProgram/web").withFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                        .withString("url","${getDomain()}account/#/checkout?sourceCode=RC00100")
                        .withBoolean(
                            "transparent",
                            true
                        ).navigate()
                    payHandler = jsHandler
                    // The error object is kept so the same payload can be delivered to JS later by
                    // onPageResume.
                    payObj = throwable
                } else {
                    jsHandler?.fail(throwable)
                }
            } else if (response != null) {
                // A successful charge completes with the response serialized to JSON.
                jsHandler?.complete(GsonUtils.entityToJson(response))
            }
        }

    }

    /**
     * Shows a fixed three-point notice about pricing and top-up-only coins, only while the
     * activity is still alive.
     */
    internal fun showTransactionDescriptionDialog() {
        val description =
            "1.游戏内显示的价格为游戏方定价，实际支付时将以Ring币进行支付。由于不同游戏存在不同的定价规则及比例，请以在游戏内支付时实际显示所需扣除的Ring币数额为准。\n" +
                    "2.游戏内显示的定价与对应所需Ring币数额之间的比例，与您在充值购买Ring币时的比例并非完全一致，请以在游戏内支付时实际显示所需扣除的Ring币数额为准。\n" +
                    "3.本交易仅支持使用充值Ring币，不支持使用赠送Ring币，敬请谅解。"

        activityRef.get()?.supportFragmentManager?.let {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                content = description
                dialogType = RingDialogType.P9
                title = "交易说明"
                confirmText = "确定"
            }).showDialog(it)
        }
    }

    /**
     * orderState defaults to -1, which is distinct from 0, the only state pay treats as payable;
     * amount defaults to 0.
     */
    data class PayResult(
        val unifiedNo: String? = null,
        val outTradeNo: String? = null,
        val orderState: Int = -1,
        val amount: Int = 0,
    )


}
