/*
 * Collects the nickname on the last registration page, with optional random suggestions. It then
 * sends that name with the earlier profile values carried in a Params extra. complete stores the
 * name through RegisterControl and posts the whole profile with updateUserInfoV2. On success it
 * reloads the login user through IUserService before going home. RegisterFinishEvent is posted
 * only when that reload succeeds. A missing service or a failed reload still leads home, but
 * without the event.
 */
package cn.syvefen.android.component.login.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.push.PushUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.Params
import cn.syvefen.android.client.component.middle.platform.utils.user.RegisterControl
import cn.syvefen.android.component.login.account.api.LoginService
import cn.syvefen.android.component.login.databinding.CLgActivityNickNameBinding
import cn.syvefen.android.component.login.util.LoginFlowControl
import cn.syvefen.android.component.login.util.LoginFlowTrack
import cn.syvefen.android.lib.common.event.RegisterFinishEvent
import cn.syvefen.android.square.AccountService
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

/**
 * Last registration step: the nickname (stored as the signature). Completing it sends the
 * collected profile (avatar, birthday, sex, nickname) and enters the home page.
 */
@Router(path = "/login/NickName")
class NickNameActivity : BaseActivity<IPresenter>() {

    private lateinit var binding: CLgActivityNickNameBinding
    /**
     * Null when the extra is missing or of another type. Every profile field then falls back to an
     * empty string.
     */
    private var params: Params? = null
    /**
     * Suggestion list and cursor. The cursor only grows and is wrapped with a modulo when read.
     */
    private var randomNames: ArrayList<String> = ArrayList()
    private var randomIndex = 0
    private var submitting = false

    override fun init(savedInstanceState: Bundle?) {
        binding = CLgActivityNickNameBinding.inflate(layoutInflater)
        params = intent.getSerializableExtra(KEY_PARAM) as? Params
        setContentView(binding.root)
    }

    override fun bindEvent() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivClear.setOnClickListener { binding.etName.setText("") }
        binding.tvRandomName.setOnClickListener { nextRandomName() }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text made only of spaces counts as empty, matching the trim in complete.
                val empty = s.isNullOrBlank()
                binding.ivClear.visibility = if (empty) View.GONE else View.VISIBLE
                binding.tvComplete.isEnabled = !empty
            }
        })
        // Disabled until something non-blank is typed.
        binding.tvComplete.isEnabled = false
        binding.tvComplete.setOnClickListener { complete() }
        loadRandomNames()
    }

    /** Random nicknames for the sex (gender "0" for sex 1, "1" otherwise, as the profile). */
    private fun loadRandomNames() {
        LoginService.getNickNames(gender(), object : IHttpCallback<ArrayList<String>> {
            override fun onNext(names: ArrayList<String>?) {
                // A null response gives an empty list, so the next tap loads again.
                randomNames = names ?: ArrayList()
                randomIndex = 0
            }

            // A load error keeps the previous list. If that list is empty, the next tap retries.
            override fun onError(code: Int, message: String?) {
            }
        })
    }

    private fun nextRandomName() {
        // When nothing is loaded, a tap only starts the load, and a name appears on a later tap.
        if (randomNames.isEmpty()) {
            loadRandomNames()
            return
        }
        // Example: with 3 names and randomIndex 4, this shows names[1].
        val name = randomNames[randomIndex % randomNames.size]
        randomIndex++
        binding.etName.setText(name)
        // Puts the cursor after the inserted name.
        binding.etName.setSelection(name.length)
    }

    /**
     * Params that are null also give "1".
     */
    private fun gender(): String = if (params?.sex == 1) "0" else "1"

    private fun complete() {
        val name = binding.etName.text?.toString()?.trim().orEmpty()
        // Ignores taps while a request is running.
        if (name.isEmpty() || submitting) return
        // Only onError clears this flag. On success the page finishes instead.
        submitting = true
        RegisterControl.updateSignature(name)
        val map = HashMap<String, String>()
        map["avatarName"] = params?.avatarName ?: ""
        map["avatarParams"] = params?.avatarParam ?: ""
        map["oriAvatarName"] = params?.oriAvatarName ?: ""
        map["birthday"] = params?.birthday ?: ""
        map["gender"] = gender()
        map["signature"] = name
        map["autoMeasure"] = "false"
        map["channel"] = LoginFlowControl.REGISTER_CHANNEL.toString()
        AccountService.updateUserInfoV2(map, object : IHttpCallback<UpdateResponse?> {
            override fun onNext(updateResponse: UpdateResponse?) {
                // Runs only after the server accepted the profile.
                PushUtils.reportImInfo(true)
                LoginFlowTrack.trackLoginFlow("REGISTER_INFO_COMPLETE", "注册资料填写完成")
                enterHome()
            }

            override fun onError(code: Int, message: String?) {
                submitting = false
                MateToast.showToast(message)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun enterHome() {
        val service = RingRouter.instance().service(IUserService::class.java)
        // Without the user service, the app goes home without refreshing user data or posting
        // RegisterFinishEvent.
        if (service == null) {
            goHome()
            return
        }
        service.getUserLogin()
            .compose(RxSchedulers.observableToMain())
            .subscribe({ mine: Mine? ->
                DataCenter.updateWhenUserLogin(mine, "")
                // Tells the other registration pages that finish on this event, such as the
                // birthday page, to close.
                MartianEvent.post(RegisterFinishEvent())
                goHome()
            }, {
                // A failed reload still goes home, but without updating DataCenter or posting the
                // event.
                goHome()
            })
    }

    private fun goHome() {
        // SINGLE_TOP with CLEAR_TOP reuses an existing home page and closes the activities above
        // it.
        RingRouter.instance()
            .build("/common/homepage")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigate(this)
        finish()
    }

    override fun createPresenter(): IPresenter? = null

    companion object {
        /**
         * Extra holding the Params read in init.
         */
        const val KEY_PARAM = "param"
    }
}
