/*
 * Shows a card built from a JSON payload. bindData parses the JSON with Gson into a
 * RingCommonViewModel, and update fills a flag label, cover image, title, content, up to three
 * small avatars, status text and an action button. The flag and button backgrounds use a skin
 * color resolved by resource name, and they are cached across updates until that color changes.
 * Clicking the card or the button routes to the model's jumpUrl unless source is "publish", and a
 * failed route shows a toast.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.common

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.utils.getRectShapeDrawable
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.utils.SquarePostUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.isNotEmpty as isNotEmptyList
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidLayoutCommonViewBinding

class RingCommonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CommonView {

    private val binding: CMidLayoutCommonViewBinding
    private var actionDrawable: Drawable? = null
    private var flagDrawable: Drawable? = null
    private var drawableColor: Int? = null
    var source: String? = null

    init {
        // Inflated with attachToRoot true, so the binding's views become children of this
        // ConstraintLayout.
        binding = CMidLayoutCommonViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The card background uses color_s_14 and 12dp, converted to pixels with the system
        // display metrics.
        binding.rootLayout.background =
            getRectShapeDrawable(
                resources.getColor(R.color.color_s_14),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            )
    }

    /**
     * Looks up a color resource named color_s_ plus skinColorNo, so "05" gives color_s_05.
     * getIdentifier returns 0 when no such resource exists, and color_s_01 is then used. An empty
     * skinColorNo skips the lookup and also falls back to color_s_01.
     */
    private fun getBgColor(model: RingCommonViewModel): Int {
        var resId = 0
        if (model.skinColorNo.isNotEmpty()) {
            resId = resources.getIdentifier(
                "color_s_${model.skinColorNo}",
                "color",
                context.packageName
            )
        }
        var colorId = if (resId != 0) resId else R.color.color_s_01
        return resources.getColor(colorId)
    }

    private fun setActionDrawable(model: RingCommonViewModel) {
        // The drawable is cached and rebuilt only when the model's skin color changes.
        if (actionDrawable == null) {
            actionDrawable = getRectShapeDrawable(
                getBgColor(model),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            )
        }
        binding.action.background = actionDrawable
    }

    private fun setFlagDrawable(model: RingCommonViewModel) {
        if (flagDrawable == null) {
            // Unlike the action drawable, this one passes four separate values after the color: 0,
            // 8dp, 0 and 8dp.
            flagDrawable = getRectShapeDrawable(
                getBgColor(model),
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
            )
        }
        binding.flag.background = flagDrawable
    }

    private fun update(model: RingCommonViewModel) {
        val bgColor = getBgColor(model)
        // drawableColor starts null, so the first update always clears both caches.
        // setFlagDrawable and setActionDrawable then rebuild them with the new color.
        if (bgColor != drawableColor) {
            actionDrawable = null
            flagDrawable = null
            drawableColor = bgColor
        }
        // 顶部标签
        val flagText = model.flagText
        binding.flag.isVisible = !flagText.isNullOrEmpty()
        binding.flag.text = model.flagText
        setFlagDrawable(model)

        // 封面
        if (model.photoStyle == "1") {
            binding.avatarImage.setCircleType(1)
        } else {
            binding.avatarImage.setCircleType(2)
            binding.avatarImage.setRadius(8, 0)
        }
        binding.avatarImage.load(model.imageUrl)

        // 标题、文本
        binding.titleText.text = model.title
        val content = model.content
        binding.content.isVisible = !content.isNullOrEmpty()
        binding.content.text = model.content

        // 小头像
        val showAvatars = if (model.useSysPhoto == 1) {
            true
        } else {
            model.users.isNotEmptyList()
        }
        binding.smallAvatarLayout.isVisible = showAvatars
        // Random avatar URLs are requested once and stored on the model, so another update of the
        // same instance keeps the same three images.
        if (model.useSysPhoto == 1 && (model.localRandomAvatar.isNullOrEmpty())) {
            model.localRandomAvatar = SquarePostUtil.getRandomAvatarUrlList(3)
        }
        updateSmallAvatar(model, 0, binding.avatarFirst)
        updateSmallAvatar(model, 1, binding.avatarSecond)
        updateSmallAvatar(model, 2, binding.avatarThird)

        // 状态
        val statusText = model.statusText
        binding.desc.isVisible = !statusText.isNullOrEmpty()
        binding.desc.text = model.statusText
        // The row holding the avatars and the status stays visible if either part has content.
        binding.extraInfoLayout.isVisible = showAvatars || model.statusText.isNotEmpty()

        // 按钮
        val buttonText = model.buttonText
        binding.action.isVisible = !buttonText.isNullOrEmpty()
        binding.action.text = model.buttonText
        setActionDrawable(model)

        // 跳转
        binding.rootLayout.setOnClickListener {
            if ("publish" != source) {
                RingRouter.instance().build(model.jumpUrl)
                    .navigate(null, navigateCallback)
            }
        }
        binding.action.setOnClickListener {
            if ("publish" != source) {
                RingRouter.instance().build(model.jumpUrl)
                    .navigate(null, navigateCallback)
            }
        }
    }

    /**
     * Both failure callbacks show the same toast, telling the user the app version is too old to
     * open the full post. A found route needs no action.
     */
    private val navigateCallback = object : RingRouter.NavigateCallback {
        override fun onError(node: RouterNode?, e: Exception?) {
            ToastUtils.show("您的版本过低，升级查看完整帖子")
        }

        override fun onLost(name: String?) {
            ToastUtils.show("您的版本过低，升级查看完整帖子")
        }

        override fun onFound(node: RouterNode?) {
        }
    }

    /**
     * Picks the system-photo list or users and reads it by index. A missing list, an out-of-range
     * index or a null entry yields an empty URL and hides the image; for example, two users leave
     * the third avatar hidden.
     */
    private fun updateSmallAvatar(model: RingCommonViewModel, index: Int, imageView: MateImageView) {
        val urls = if (model.useSysPhoto == 1) {
            model.localRandomAvatar
        } else {
            model.users
        }
        val url = if (urls != null && index >= 0 && index < urls.size) {
            urls[index] ?: ""
        } else {
            ""
        }
        if (url.isNotEmpty()) {
            imageView.isVisible = true
            imageView.load(url)
        } else {
            imageView.isVisible = false
        }
    }

    override fun bindData(json: String?) {
        // A null json, or parsing that yields null, leaves the current display unchanged.
        val model = json?.let { GsonTool.jsonToEntity(it, RingCommonViewModel::class.java) }
        if (model != null) {
            update(model)
        }
    }
}
