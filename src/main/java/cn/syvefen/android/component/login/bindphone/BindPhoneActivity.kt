/*
 * Shows a phone-binding screen that offers either a one-tap bind of the carrier-detected number or
 * manual entry of a phone number and SMS code. onCreate gets the view model and layout, then
 * initState asks FastLoginHelper for the masked number: success shows the one-tap panel, failure
 * shows the code form. In the code form, text watchers re-run checkConfirm to enable or disable
 * the get-code and confirm buttons. A true verifyCodeLiveData starts countDown, which shares the
 * countingDown flag with checkConfirm. A true bindResultLiveData reloads the user and finishes the
 * screen.
 */
package cn.syvefen.android.component.login.bindphone

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.util.FastLoginHelper
import cn.syvefen.android.component.login.util.LoginFlowControl
import cn.syvefen.android.component.login.util.LoginFlowTrack
import cn.syvefen.android.component.login.view.CountryActivity
import cn.syvefen.android.component.login.view.FastLoginActivity
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.android.view.CaptureTouchEditText
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.utils.ext.invisiable
import cn.syvefen.lib.utils.ext.visiable

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

import java.util.concurrent.TimeUnit


import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler
import com.meituan.android.walle.WalleChannelReader

import razerdp.util.KeyboardUtils

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val BindPhoneActivity.code: cn.syvefen.android.view.CaptureTouchEditText
    get() = findViewById(R.id.code)
private val BindPhoneActivity.etPhone: cn.syvefen.android.component.login.view.PhoneEditText
    get() = findViewById(R.id.etPhone)
private val BindPhoneActivity.img_close: android.widget.ImageView
    get() = findViewById(R.id.img_close)
private val BindPhoneActivity.lotLoading: com.airbnb.lottie.LottieAnimationView
    get() = findViewById(R.id.lotLoading)
private val BindPhoneActivity.phone_Layout: android.widget.LinearLayout
    get() = findViewById(R.id.phone_Layout)
private val BindPhoneActivity.place_blank: android.view.View
    get() = findViewById(R.id.place_blank)
private val BindPhoneActivity.rlConfirm: android.widget.RelativeLayout
    get() = findViewById(R.id.rlConfirm)
private val BindPhoneActivity.rlConfirmUp: cn.syvefen.android.view.CaptureTouchRelativeLayout
    get() = findViewById(R.id.rlConfirmUp)
private val BindPhoneActivity.rl_one_login: android.widget.RelativeLayout
    get() = findViewById(R.id.rl_one_login)
private val BindPhoneActivity.tvConfirm: android.widget.TextView
    get() = findViewById(R.id.tvConfirm)
private val BindPhoneActivity.tvCountryCode: android.widget.TextView
    get() = findViewById(R.id.tvCountryCode)
private val BindPhoneActivity.tv_action_bind: cn.syvefen.android.view.CaptureTouchTextView
    get() = findViewById(R.id.tv_action_bind)
private val BindPhoneActivity.tv_contract: android.widget.TextView
    get() = findViewById(R.id.tv_contract)
private val BindPhoneActivity.tv_get_code: android.widget.TextView
    get() = findViewById(R.id.tv_get_code)
private val BindPhoneActivity.tv_mask_no: android.widget.TextView
    get() = findViewById(R.id.tv_mask_no)
private val BindPhoneActivity.tv_other_login: cn.syvefen.android.view.CaptureTouchTextView
    get() = findViewById(R.id.tv_other_login)

/**
 * The class is registered under the route path "/login/bindphone", with BindPhoneInterceptor
 * listed as its interceptor.
 */
@Router(path = "/login/bindphone", interceptors = [BindPhoneInterceptor::class])
class BindPhoneActivity : AppCompatActivity() {
    // Assigned first thing in onCreate, before initState registers observers on it.
    lateinit var viewModel: BindPhoneViewModel
    // True from the start of countDown until it emits 0; while true, checkConfirm never re-enables
    // the get-code button.
    private var countingDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(BindPhoneViewModel::class.java)
        super.onCreate(savedInstanceState)
        // The 100 ms delay sets the dimmed translucent background after the window is first drawn;
        // a successful bind later swaps it for a transparent one.
        window.decorView.postDelayed({
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        }, 100)
        setContentView(R.layout.c_lg_act_bindphone)
        initState()
        LoginFlowTrack.trackExposure("Overall_Phone_Bind_Window_Imp")
    }

    // Applies length rules per country code: "+86" needs 11 digits, "+1" needs 10, any other code
    // needs 4. For example, "+86" with 10 digits greys out get-code and keeps confirm disabled,
    // while "+44" with 4 digits and a 4-character code enables confirm.
    private fun checkConfirm() {
        val phoneNum = etPhone.getPhone()
        val countryCode = tvCountryCode.text.toString().trim { it <= ' ' }
        if (TextUtils.equals("+86", countryCode) && phoneNum.length < 11) {
            tv_get_code.setTextColor(resources.getColor(R.color.color_s_06))
            tv_get_code.setClickable(false)
            tv_get_code.setEnabled(false)
        } else if (TextUtils.equals("+1", countryCode) && phoneNum.length < 10) {
            tv_get_code.setTextColor(resources.getColor(R.color.color_s_06))
            tv_get_code.setClickable(false)
            tv_get_code.setEnabled(false)
        } else if (phoneNum.length < 4) {
            tv_get_code.setTextColor(resources.getColor(R.color.color_s_06))
            tv_get_code.setClickable(false)
            tv_get_code.setEnabled(false)
        } else if (!countingDown) {
            tv_get_code.setTextColor(resources.getColor(R.color.brarilio_main_color))
            tv_get_code.setClickable(true)
            tv_get_code.setEnabled(true)
        }
        // Recomputes the same phone rules as above, then confirm also needs a code of at least 4
        // characters after trimming.
        var allFinish = true
        if (!TextUtils.equals("+86", countryCode) && !TextUtils.equals("+1", countryCode)) {
            allFinish = phoneNum.length >= 4
        } else {
            allFinish = !((TextUtils.equals("+86", countryCode) && phoneNum.length < 11) || (TextUtils.equals("+1", countryCode) && phoneNum.length < 10))
        }
        val verifyCode = findViewById<CaptureTouchEditText>(R.id.code).text.toString().trim { it <= ' ' }
        allFinish = allFinish && verifyCode.length >= 4
        if (allFinish) {
            rlConfirm.setClickable(true)
            rlConfirm.setEnabled(true)
            tvConfirm.setTextColor(resources.getColor(R.color.color_s_00))
            // rlConfirmUp fades in over 300 ms when the form is complete and fades out otherwise.
            rlConfirmUp.animate().alpha(1f).setDuration(300).start()
        } else {
            rlConfirm.setClickable(false)
            rlConfirm.setEnabled(false)
            tvConfirm.setTextColor(resources.getColor(R.color.color_s_19))
            rlConfirmUp.animate().alpha(0f).setDuration(300).start()
        }
    }


    private fun hideOneLogin() {
        rl_one_login.invisiable()
    }

    @SuppressLint("AutoDispose")
    private fun initState() {
        // The callback decides which panel appears: a masked number opens one-tap binding, and any
        // failure falls back to manual code entry.
        FastLoginHelper.getInstance().getMastPhone(object : FastLoginHelper.OnMaskCodeListener {
            override fun onSuccess(loginPhoneInfo: LoginPhoneInfo) {
                showOneLogin(FastLoginActivity.Params(loginPhoneInfo.phoneNumber, loginPhoneInfo.vendor, loginPhoneInfo.protocolName, loginPhoneInfo.protocolUrl))
            }

            override fun onFailed(msg: String) {
                showCodeVerify()
            }
        })

        // The confirm label depends on the channel reported by WalleChannelReader, with "ring" passed
        // as the fallback.
        tvConfirm.text = if ("huawei" == WalleChannelReader.getChannel(CornerStone.getContext(), "ring")) {
            "同意协议并一键绑定"
        } else {
            "立即绑定"
        }

        // The view model posts true once a code request succeeds, and only then does the 60-second
        // countdown start.
        viewModel.verifyCodeLiveData.observe(this) {
            if (it) {
                countDown()
            }
        }
        viewModel.bindResultLiveData.observe(this) {

            // The keyboard is hidden for any result; a false result leaves the screen open so the
            // user can retry.
            KeyboardHelper.showKeyboard(this, false)
            if (it) {
                // After a successful bind, the current user is fetched again and stored without
                // touching the token. The screen finishes whether that request succeeds, returns
                // null or fails.
                RingRouter.instance()
                    .service(IUserService::class.java)
                    ?.getUserLogin()
                    ?.compose(RxSchedulers.observableToMain())
                    ?.subscribe({
                        if (it != null) {
                            DataCenter.updateWithOutToken(it)
                            DataCenter.getUser().role = it.role
                            BindPhoneHelper().handleUserSwitchSuccess(it, null)
                        }
                        finish()
                    }, { finish() })
                // This runs right after the request is subscribed, so the dim background is
                // cleared before the user fetch completes.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    // Entered from the failed masked-number lookup or from the "other login" link. It shows the
    // form, runs checkConfirm once so the buttons start out disabled, and then wires the input
    // listeners.
    private fun showCodeVerify() {
        phone_Layout.visiable()
        checkConfirm()
        tvCountryCode.setOnClickListener {
            startActivityForResult(Intent(this, CountryActivity::class.java), 20001)
        }
        etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Spaces are removed first, so a field holding only formatting spaces still hides
                // the clear icon.
                val content = s.toString().replace(" ", "")
                img_close.visibility = if (TextUtils.isEmpty(content)) View.INVISIBLE else View.VISIBLE
                checkConfirm()
            }
        })
        code.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                checkConfirm()
            }
        })
        img_close.setOnClickListener {
            // Clearing the text fires the watcher above, which hides the icon and disables both
            // buttons through checkConfirm.
            etPhone.setText(null)
        }

        tv_get_code.setOnClickListener {
            val phone = etPhone.getPhone()
            var countryCode = tvCountryCode.text.toString().trim { it <= ' ' }
            // The server expects the code without its sign, so "+86" is sent as "86".
            if (countryCode.startsWith("+")) countryCode = countryCode.substring(1)
            viewModel.getVerifyCode(countryCode, phone)
        }

        rlConfirm.setOnClickListener {
            val phone = etPhone.getPhone()
            var countryCode = tvCountryCode.text.toString().trim { it <= ' ' }
            var verifyCode = code.text.toString().trim { it <= ' ' }
            // The loading animation starts before the request; the result arrives through
            // bindResultLiveData.
            lotLoading.playAnimation()
            if (countryCode.startsWith("+")) countryCode = countryCode.substring(1)
            viewModel.doValidPhone(countryCode, phone, verifyCode)
            LoginFlowTrack.trackClick("Overall_Phone_Bind_Window_Commit")
        }


        // 键盘弹出时隐藏底部占位
        KeyboardUtils.observerKeyboardChange(this@BindPhoneActivity) { rect, isOpen ->
            place_blank.visibility = if (isOpen) View.GONE else View.VISIBLE
        }
    }

    // Fills the one-tap panel with the masked number and the contract text, and wires its two
    // actions.
    private fun showOneLogin(params: FastLoginActivity.Params) {
        rl_one_login.visiable()
        // LinkMovementMethod makes the links in the contract text tappable, and the transparent
        // highlight removes the tint a tap would otherwise show.
        tv_contract.movementMethod = LinkMovementMethod()
        tv_contract.highlightColor = Color.TRANSPARENT
        tv_mask_no.text = params.phoneNumber

        // For the "huawei" channel the prefix is empty, and the contract text is built from params
        // alone.
        val policy = if ("huawei" == WalleChannelReader.getChannel(CornerStone.getContext(), "ring")) {
            ""
        } else {
            "绑定代表同意"
        }

        tv_contract.text = LoginFlowControl.getContractContent(this, policy, params)
        tv_other_login.setOnClickListener {
            // Leaves one-tap binding for manual phone and code entry on the same screen.
            hideOneLogin()
            showCodeVerify()
        }
        tv_action_bind.setOnClickListener {
            // The one-tap bind result is also delivered through bindResultLiveData, so success
            // follows the same finish path as code binding.
            viewModel.oneLoginBind()
            LoginFlowTrack.trackClick("Overall_Phone_Bind_Window_Commit")
        }
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun countDown() {
        // interval emits 0, 1, 2 and so on each second, starting at once. take(61) keeps 0 through
        // 60, which map to 60 down to 0, so the label reads "重新发送(60)" through "重新发送(1)" and then
        // resets at 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .take(61).map {
                60 - it
            }
            .doOnSubscribe {
                // Only clickability is turned off here; the enabled state left by checkConfirm is
                // not changed.
                countingDown = true
                tv_get_code.setClickable(false)
            }
            .subscribe {
                // The mapped value reaches 0 on the 61st emission, at about 60 seconds, which ends
                // the countdown.
                if (it.toString() == "0") {
                    countingDown = false
                    // countingDown is cleared first so that checkConfirm can act on the button
                    // again. The next lines then set the main colour, clickability and the
                    // original label.
                    checkConfirm()
                    tv_get_code.setTextColor(resources.getColor(R.color.brarilio_main_color))
                    tv_get_code.setClickable(true)
                    tv_get_code.text = "获取验证码"
                } else {
                    tv_get_code.setTextColor(resources.getColor(R.color.color_s_06))
                    tv_get_code.text = "重新发送(" + (it.toString()) + ")"
                }
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20001 matches the request sent to CountryActivity; on result code 200 with data the
        // picked code (sent without its sign, e.g. "1") shows as "+1" and the phone field is cleared.
        if (requestCode == 20001 && resultCode == 200) {
            data?.let {
                tvCountryCode.text = "+" + it.getStringExtra("area")
                etPhone.setText("")
            }
        }
    }

    // Within this class, the screen closes only through the finish() calls in the bind-result
    // observer.
    override fun onBackPressed() {
        // 屏蔽返回键
    }

}
