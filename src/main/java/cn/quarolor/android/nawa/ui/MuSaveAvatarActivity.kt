/*
 * Presents a finished avatar image and lets the user save it to the device, share it to a post, or
 * set it as their profile avatar, with the last option gated on a subscription state fetched from
 * the view model. initView reads the launch extras, picks the pay layout, registers LiveData
 * observers and only then queries member benefits. The benefits result drives bindSaveAvatarView
 * and every click decision through the shared avatarMemberBenefitsMo field. A purchase goes
 * through applyMemberBenefits, and its success code leads to setAvatar, which uploads the file and
 * passes the URL to updateAvatar. That result updates the cached user and closes the screen with a
 * result.
 */
package cn.quarolor.android.nawa.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.ui.viewmodel.MuAvatarSaveViewModel
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.quarolor.android.upload.RingOssUploadHelper
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.BottomBarUpdateEvent
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.databinding.LCmMetaAvatarSaveActivityBinding
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.request.callback.CallbackAdapter
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.rx.MainThreadScheduler
import java.io.File

/**
 * Reached through the router path given here, with the status bar hidden while it shows.
 */
@Router(path = "/avatar/save")
@StatusBar(show = false, dark = false)
class MuSaveAvatarActivity : BaseBindingActivity<LCmMetaAvatarSaveActivityBinding>() {

    /**
     * Launch values read in initParams; each falls back to 0 when the intent carries no extras.
     */
    private var colorProgress = 0
    private var colorIndex = 0
    private var actionIndex = 0

    private val disposables = CompositeDisposable()
    /**
     * Local image path from the launch extras, shared by the preview, the save to device, the
     * share post and the upload; empty when absent.
     */
    private var avatarPath = ""
    /**
     * Chooses between the clPayOpen and clPayClose layouts in changeLayoutBySwitch.
     */
    private var paySwitch = true
    /**
     * Comma-joined tag list handed to the post screen when sharing.
     */
    private var tags = ""
    /**
     * Null until the first benefits result arrives, and every read is null-safe, so
     * state-dependent views and clicks do nothing before then; its autoSubscribe is also written
     * locally by the observers and updateAutoRenewState.
     */
    private var avatarMemberBenefitsMo: AvatarMemberBenefitsMo? = null
    /**
     * Created on first access and scoped to this activity through ViewModelProvider.
     */
    private val viewModel: MuAvatarSaveViewModel by lazy {
        ViewModelProvider(this).get(MuAvatarSaveViewModel::class.java)
    }

    override fun initView() {
        // initParams must run first, because the layout switch, the avatar preview and the share
        // tags all read the fields it fills.
        initParams()
        changeLayoutBySwitch()
        bindAvatar()
        bindListener()
        // Observers are registered before the query below, so its result is rendered by
        // bindSaveAvatarView.
        observeLiveData()
        viewModel.queryMemberBenefits()
    }

    private fun changeLayoutBySwitch() {
        if (paySwitch) {
            binding.clPayOpen.letVisible()
            binding.clPayClose.letGone()
        } else {
            binding.clPayOpen.letGone()
            binding.clPayClose.letVisible()
        }
    }

    private fun initParams() {
        // Each fallback applies only when the intent or its extras is null.
        avatarPath = intent?.extras?.getString("key_avatar_path") ?: ""
        colorIndex = intent?.extras?.getInt("colorIndex") ?: 0
        actionIndex = intent?.extras?.getInt("actionIndex") ?: 0
        colorProgress = intent?.extras?.getInt("colorProgress") ?: 0
        // Bundle.getBoolean yields false for a missing key, so the true fallback applies only when
        // there are no extras at all.
        paySwitch = intent?.extras?.getBoolean("paySwitch") ?: true
        // Joins the list with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c", while
        // an absent or empty list leaves tags empty.
        intent?.extras?.getStringArrayList("tagList")?.let {
            for (i in it.indices) {
                tags = tags + if (i != it.size - 1) {
                    it[i] + ","
                } else {
                    it[i]
                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel.avatarMemberBenefitsLiveData.observe(this) {
            avatarMemberBenefitsMo = it
            // The fresh model takes its autoSubscribe from the current checkbox: 1 when ivAgreeCkb
            // is selected, otherwise 0.
            avatarMemberBenefitsMo?.apply {
                autoSubscribe = if (binding.ivAgreeCkb.isSelected) 1 else 0
            }
            bindSaveAvatarView()
        }

        viewModel.applyMemberBenefitsLiveData.observe(this) {
            // On 10001 the purchase took effect, so the renew switch is flipped, autoSubscribe is
            // recomputed, analytics are sent and the avatar upload starts through setAvatar.
            when (it.code) {
                10001 -> {
                    binding.ivRenewSwitch.isSelected = !binding.ivRenewSwitch.isSelected
                    updateAutoRenewState()
                    if (avatarMemberBenefitsMo?.state == 0) { //试用
                        RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_try", mapOf("page" to 1))
                    }
                    RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_buy_success", emptyMap())
                    setAvatar()
                }

                10002 -> {//余额不足
                    toast("Ring币不够，请先充值~")
                    // Sends the user to the recharge page rather than retrying the purchase.
                    val rechargeEvent = ReChargeEvent()
                    rechargeEvent.sourceCode = "8888"
                    PayKit.openRechargePage(rechargeEvent)
                }
                else -> {
                    // A null message shows an empty toast.
                    toast(it.message ?: "")
                }
            }
        }

        viewModel.updateAvatarLiveData.observe(this) {
            // Only a non-null result updates the user; a null value leaves the screen open.
            it?.let {
                MateToast.showToast("已设置为头像！")
                val user: Mine = DataCenter.getUser()
                user.avatarName = it.avatarName
                // Both names take the new value before the user is written back through DataCenter
                // and the modify-avatar event is posted.
                user.oriAvatarName = user.avatarName
                DataCenter.update(user)
                MartianEvent.post(EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR))

                val intent = Intent()
                intent.putExtra("isFinish", true)
                // The result code is 1024 + 999 = 2023, sent with isFinish true for the caller to
                // read once this screen closes.
                setResult(1024 + 999, intent)
                finish()
            }
        }
    }

    private fun bindAvatar() {
        // Fixed background asset, while the avatar itself comes from the local path.
        binding.ivAvatarBg.load("https://cdn.example/app-source-prod/app-1/50/l_cm_icon_meta_avatar_bg.png")
        binding.mivAvatar.load(avatarPath)
    }

    private fun bindSaveAvatarView() {
        // Padding is reset on every benefits result; a null state matches no branch, so only this
        // reset happens.
        binding.tvOperationBtn.setPadding(0, 0, 0, 0)
        // State 0 shows the trial agreement and free tag, state 3 the auto-renew row and priced
        // button, and states 1 and 2 hide the material and show the expiry line with the renew
        // entry.
        when (avatarMemberBenefitsMo?.state) {
            0 -> {
                binding.tvRenewBtn.letGone()
                binding.ivAgreeCkb.letVisible()
                binding.tvAgreeDealDesc.letVisible()
                binding.ivFreeTag.letVisible()
                binding.llRenewContainer.letGone()
                binding.tvOperationBtn.text = "订阅并设置头像"
                bindAgreeDealView()
                bindMaterial()
            }

            3 -> {
                binding.tvRenewBtn.letGone()
                bindMaterial()
                bindRenewView()
                bindRenewBtn()
            }
            1, 2 -> {
                (binding.ivAvatarClip.layoutParams as ConstraintLayout.LayoutParams).topMargin = dp(90)
                binding.ivMaterialBg.letGone()
                binding.ivMaterial.letGone()
                binding.ivRingDeskTag.letGone()
                binding.ivAgreeCkb.letGone()
                binding.tvAgreeDealDesc.letGone()
                binding.llRenewContainer.letGone()
                binding.tvOperationBtn.text = "设置头像"
                binding.ivFreeTag.letGone()
                // State 1 shows the trial length and expiry; state 2 reaches the else branch,
                // where the inner check is also false, so it names the basic package.
                binding.tvMaterialDesc.text = if (avatarMemberBenefitsMo?.state == 1) {
                    "「${avatarMemberBenefitsMo?.trial}天免费试用」将于${avatarMemberBenefitsMo?.getOverDueTimeStr()}到期"
                } else {
                    "「${if (avatarMemberBenefitsMo?.state == 1) "7天免费试用" else "基础创意包"}」将于${avatarMemberBenefitsMo?.getOverDueTimeStr()}到期"
                }
                binding.tvRenewBtn.letVisible()
            }
        }
    }

    private fun bindRenewBtn() {
        // Builds the button label from text, the renew icon and the monthly price; with a price of
        // 30 it reads "订阅并设置头像 [icon] 30/月".
        SpanUtils
            .with(binding.tvOperationBtn)
            .append("订阅并设置头像 ")
            .appendImage(cn.syvefen.lib.sensetime.R.drawable.l_cm_icon_meta_renew_icon)
            .append(" ${avatarMemberBenefitsMo?.price}/月")
            .create()
    }

    private fun bindRenewView() {
        binding.llRenewContainer.letVisible()
        // The switch starts selected only when the model's autoSubscribe is 1.
        binding.ivRenewSwitch.isSelected = avatarMemberBenefitsMo?.autoSubscribe == 1
        // Only the terms clause is clickable, and it opens the renewal terms page through the
        // router.
        SpanUtils
            .with(binding.tvRenewDesc)
            .append("自动续费 ").setFontSize(14, true).setBold()
            .append("开启即同意").setFontSize(10, true).cancelBold()
            .append("《自动续费条款》")
            .setClickSpan(Color.parseColor("#25D4D0"), false) {
                RingRouter.instance().build(Const.H5URL.RENEW_DEAL).navigate()
            }
            .setFontSize(10, true).setForegroundColor(Color.parseColor("#25d4d0"))
            .create()
    }

    private fun bindMaterial() {
        binding.ivMaterialBg.letVisible()
        binding.ivMaterial.letVisible()
        binding.ivRingDeskTag.letVisible()
        SpanUtils
            .with(binding.tvMaterialDesc)
            .append("头像包含艺术家制作的创意素材，")
            .setForegroundColor(Color.WHITE)
            .append("\n")
            .append("设置头像需要先订阅创意包哦")
            .setForegroundColor(Color.parseColor("#2BDFDB"))
            .create()
        // Glide loads are skipped once the activity is finishing, since the benefits result can
        // arrive after the user has left.
        if (!MateActivityUtil.isActivityFinished(this)) {
            Glide.with(binding.ivMaterial).load(avatarMemberBenefitsMo?.bgUrl).into(binding.ivMaterial)
            Glide.with(binding.ivRingDeskTag).load(avatarMemberBenefitsMo?.displayUrl).into(binding.ivRingDeskTag)
        }
    }

    private fun bindAgreeDealView() {
        SpanUtils
            .with(binding.tvAgreeDealDesc)
            .append("同意")
            .append("《自动续费条款》")
            .setForegroundColor(Color.parseColor("#25D4D0"))
            .setClickSpan(Color.parseColor("#25D4D0"), false) {
                RingRouter.instance().build(Const.H5URL.RENEW_DEAL).navigate()
            }
            .append("，${avatarMemberBenefitsMo?.trial}天免费试用，到期自动续费 ")
            .setForegroundColor(Color.parseColor("#91A0D3"))
            .append("${avatarMemberBenefitsMo?.price} Ring币/月")
            .setForegroundColor(Color.parseColor("#D2C760"))
            .append("，\n可随时取消")
            .setForegroundColor(Color.parseColor("#91A0D3"))
            .create()
    }

    private fun bindListener() {
        binding.ivBack.singleClick(500) { onBackPressed() }

        binding.ivSave.singleClick(500) { saveAvatarWithRequestPermission() }

        // Opens the material H5 page; bindSaveAvatarView hides this button in states 0 and 3 and
        // shows it in states 1 and 2.
        binding.tvRenewBtn.singleClick(500) { RingRouter.instance().build(Const.H5URL.AVATAR_MATERIAL).navigate() }

        // Turning the switch on goes through the renewal dialog and a purchase, while turning it
        // off only deselects the view and sends no request.
        binding.ivRenewSwitch.singleClick(500) {
            if (!binding.ivRenewSwitch.isSelected) {
                openAutoRenewDialog()
            } else {
                binding.ivRenewSwitch.isSelected = false
            }
        }

        binding.ivAgreeCkb.singleClick(500) {
            // An unchecked box asks for agreement first, and a checked one applies for the trial
            // directly with arguments (1, 0).
            if (!binding.ivAgreeCkb.isSelected) {
                openAgreeDialog()
            } else {
                viewModel.applyMemberBenefits(1, 0)
            }
        }

        binding.tvOperationBtn.singleClick(500) {
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_buy_click", emptyMap())
            // Follows the states from bindSaveAvatarView: 0 is the trial path, 1 and 2 set the
            // avatar without paying, and 3 buys with auto-renew once the switch is on; a null
            // model does nothing beyond the analytics event.
            when (avatarMemberBenefitsMo?.state) {
                0 -> {
                    if (!binding.ivAgreeCkb.isSelected) {
                        openAgreeDialog()
                    } else {
                        viewModel.applyMemberBenefits(1, 0)
                    }
                }
                1, 2 -> {
                    setAvatar()
                }
                3 -> {
                    if (!binding.ivRenewSwitch.isSelected) {
                        openAutoRenewDialog()
                    } else {
                        viewModel.applyMemberBenefits(1, 1)
                    }
                }
            }
        }

        binding.tvShare.singleClick(500) {
            // Hands the local path and tags to the post screen, asks the bottom bar to show again
            // and closes this screen.
            RingAnalyticsV2.getInstance().onEvent("clk", "3DMeta_share_clk", emptyMap())
            RingRouter.instance().build("/post/postMoment")
                .withString("path", avatarPath)
                .withString("tags", tags)
                .withBoolean("finishPage", true)
                .navigate()
            val event = BottomBarUpdateEvent()
            event.setShow(true)
            MartianEvent.post(event)
            finish()
        }
    }

    private fun updateAutoRenewState() {
        // autoSubscribe becomes 1 only when both ivAgreeCkb and ivRenewSwitch are unselected; the
        // success branch flips the switch just before calling this, so the new switch state is
        // what counts.
        avatarMemberBenefitsMo?.autoSubscribe = if (!binding.ivAgreeCkb.isSelected && !binding.ivRenewSwitch.isSelected) 1 else 0
    }

    private fun openAgreeDialog() {
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P35
        config.title = "7天免费试用需要先打开「自动\n续费」开关，并同意《自动续\n费条款》"
        config.confirmText = "打开并继续"
        config.cancelText = "取消试用"
        // Confirming applies with (1, 0), the same call the checked box and the state 0 button
        // make; cancelling only closes the dialog.
        config.confirmListener = {
            viewModel.applyMemberBenefits(1, 0)
        }
        RingDialog.build(config).showDialog(supportFragmentManager)
    }

    private fun openAutoRenewDialog() {
        RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_renewal_show", emptyMap())
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P35
        config.title = "打开到期自动续费，省心省力"
        config.confirmText = "打开并订阅"
        config.cancelText = "只订阅单月"
        // The first argument is 1 when the user opens auto-renew and 0 when the user picks a
        // single month, and both paths buy with 1 as the second argument.
        config.confirmListener = {
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_renewal_success", emptyMap())
            viewModel.applyMemberBenefits(1, 1)
        }
        config.cancelListener = {
            RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_renewal_fail", emptyMap())
            viewModel.applyMemberBenefits(0, 1)
        }
        RingDialog.build(config).showDialog(supportFragmentManager)
    }

    private fun saveAvatar() {
        // Copies the file into the public image directory under a generated .png name and reports
        // the outcome by toast.
        Storage.storeImgPublishDir(this, File(avatarPath), FileHelper.getDefaultImageFileName(".png"), object : CallbackAdapter() {
            override fun onSuccess(context: Context, result: StorageResult) {
                MateToast.showToast("已保存到本地")
            }

            override fun onFailed(context: Context, result: StorageResult) {
                MateToast.showToast("保存失败")
            }
        })
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun saveAvatarWithRequestPermission() {
        val rxPermissions = RxPermissions(this)
        // If permission is refused, the request ends with no save and no message.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        saveAvatar()
                    }
                }
        } else {
            saveAvatar()
        }
    }

    @SuppressLint("AutoDispose")
    fun setAvatar() {
        val disposable = Observable.just(avatarPath)
            .flatMap {
                // Sends the file uncompressed under the "meta" business tag, and the upload's
                // Observable is flattened into this chain.
                val request = RingOssUploadRequest(it, "IMAGE").apply {
                    compress = false
                    business = "meta"
                }
                RingOssUploadHelper.upload(request)
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                {
                    // A response with no URL ends without a message; a URL goes to updateAvatar,
                    // whose result closes the screen in observeLiveData.
                    it?.data?.url?.let { url ->
                        viewModel.updateAvatar(url)
                    }
                },
                {
                    // Upload errors are logged, and the user is told the avatar was not set.
                    it.printStackTrace()
                    MateToast.showToast("头像设置失败，请重试")
                }
            )
        // Kept so that onDestroy can cancel an upload still running when the screen closes.
        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops upload callbacks from reaching the activity after it is destroyed.
        disposables.dispose()
    }
}
