/*
 * Shows a post's risk notice and, on tap, one of two dialogs. When riskContent is empty the view
 * is hidden; otherwise the text is shown and a new click listener is bound to the current post.
 * Authors tapping their own out-of-site posts get an appeal dialog, and every other tap gets an
 * explanatory dialog whose text comes from the config center.
 */
package cn.syvefen.android.component.square.post.component

import android.text.TextUtils
import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentRiskBinding
import cn.syvefen.android.square.post.bean.Post

class PostRiskComponent(bind: PostComponentRiskBinding) :
    BaseComponent<PostComponentRiskBinding, Post>(bind) {
    var bind: PostComponentRiskBinding

    init {
        this.bind = bind
    }


    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        if (!TextUtils.isEmpty(data.riskContent)) {
            getItemView().visibility = View.VISIBLE
            binding.riskTipText.text = data.riskContent
            // Read once per bind, not on each tap; a null or blank value falls back to the
            // built-in four-point text below.
            val tipsContent = RingConfigCenter.getString("ugc_post_risk_tips")
            this.getItemView().setOnClickListener {
                //如果是站外内容，且是自己的帖子，则弹出样式2
                if ("OUT_WEBSITE" == data.riskSource && DataCenter.getUserIdEcpt() == data.authorIdEcpt) {
                    val config = RingDialog.AttributeConfig()
                    config.dialogType = RingDialogType.P34
                    config.confirmText = "取消"
                    config.title = "若该内容存在疑问可以点击下方按钮申诉"
                    config.confirmListener = {
                    }
                    // The appeal action sits on the cancel button, while the confirm listener does
                    // nothing.
                    config.cancelText = "前往申诉"
                    config.cancelListener = {
                        if (data.riskUrl?.isNotEmpty() == true){
                            if (data.riskUrl.startsWith("http") || data.riskUrl.startsWith("ring://")){
                                RingRouter.instance().build(data.riskUrl).navigate()
                            }
                        }
                        null
                    }
                    val dialog = RingDialog.build(config)
                    dialog.showDialog(context.supportFragmentManager)
                } else {
                    val config = RingDialog.AttributeConfig()
                    config.dialogType = RingDialogType.P9
                    config.title = "提示说明"
                    config.confirmText = "我知道了"
                    config.isContentLeft = true
                    config.content = if (tipsContent.isNullOrBlank()) {
                        "1.若同一用户在Ring多次发布同一内容，不会出现该提示\n2.Ring内首发原创的内容，不会出现该提示\n3.该提示仅对内容浏览者可见，作者不可见\n4.识别不是百分百准确，没有该提示的内容不代表一定是首发/原创内容"
                    } else {
                        tipsContent
                    }
                    val builder = RingDialog.build(config)
                    builder.showDialog(context.supportFragmentManager)
                }
            }
        } else {
            getItemView().visibility = View.GONE
        }
    }


}
