/*
 * Binds one PostRoomProfileModel into an inflated party card: a background image, name, topic, and
 * then either a closed state or a live member count with up to three avatar slots. The view holds
 * three caller-supplied lambdas. setAvatar must be set before onBind, because avatars are drawn
 * only during binding. onCreate registers a single click listener. That listener reads the stored
 * model and callbacks at click time, so callbacks and rebinds can change after registration
 * without registering again.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.melvono.lib.ring_view.databinding.ItemSquareRoomBinding
import cn.quarolor.android.widget.image.CDNHelper
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import com.bumptech.glide.Glide

/**
 * 广场派对item
 */
class SquareRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last bound model. The click listener from onCreate reads its closed flag at click
     * time.
     */
    var model: PostRoomProfileModel? = null
    private var onJoinClick: (() -> Unit)? = null
    private var onMoreClick: (() -> Unit)? = null
    /**
     * Renders one avatar into the given ImageView. If it is null, onBind still makes the avatar
     * slots visible but puts nothing into them.
     */
    private var setAvatar: ((iv: ImageView, avatarName: String?, avatarColor: String?) -> Unit)? = null
    /**
     * Lazy, so the layout is inflated and attached to this FrameLayout on the first call to onBind
     * or onCreate.
     */
    private val binding by lazy {
        ItemSquareRoomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun onBind(model: PostRoomProfileModel?) {
        this.model = model
        visibility = View.GONE
        if (model == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // When the CDN test switch is on, the background is requested through CDNHelper at a 70dp
        // square in pixels, using system display metrics. For example, at density 3.0 the request
        // is 210 by 210.
        if (CDNSwitchUtils.isCutTestA()) {
            Glide.with(this).load(CDNHelper.getCDNUrl(model.backgroundModel?.backgroundUrl,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    70F,
                    Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    70F,
                    Resources.getSystem().displayMetrics).toInt()))
                .into(binding.ivBackground)
        } else {
            Glide.with(this).load(model.backgroundModel?.backgroundUrl)
                .into(binding.ivBackground)
        }


        binding.tvName.text = model.classifyName
        binding.tvDesc.text = model.topic

        // A closed room hides the count marker and the avatars, relabels the button, and stops the
        // cover animation. It returns early, so the avatar images keep whatever they last showed.
        if (model.closed) {
            binding.tvCount.text = "派对已关闭"
            binding.flAvatar1.visibility = View.GONE
            binding.flAvatar2.visibility = View.GONE
            binding.flAvatar3.visibility = View.GONE
            binding.viewCountStart.visibility = View.GONE
            binding.tvJoin.text = "查看更多派对"
            binding.lotCover.cancelAnimation()
            return
        }
        // For example, a roomerNum of 5 shows "5人在聊".
        binding.tvCount.text = "${model.roomerNum}人在聊"
        binding.tvJoin.text = "加入派对"
        binding.lotCover.playAnimation()


        // A null or empty avatar list hides the whole avatar row and ends binding here.
        if (model.roomerAvatars.isNullOrEmpty()) {
            binding.flAvatar1.visibility = View.GONE
            binding.flAvatar2.visibility = View.GONE
            binding.flAvatar3.visibility = View.GONE
            binding.viewCountStart.visibility = View.GONE
            return
        }

        // Shows the first min(size, 3) avatars in order. A list of five takes the else branch and
        // uses only indices 0 to 2.
        when (model.roomerAvatars.size) {
            0 -> {
                binding.flAvatar1.visibility = View.GONE
                binding.flAvatar2.visibility = View.GONE
                binding.flAvatar3.visibility = View.GONE
                binding.viewCountStart.visibility = View.GONE
            }
            1 -> {
                binding.viewCountStart.visibility = View.VISIBLE
                binding.flAvatar1.visibility = View.VISIBLE
                binding.flAvatar2.visibility = View.GONE
                binding.flAvatar3.visibility = View.GONE
                val data = model.roomerAvatars[0]
                setAvatar?.invoke(binding.ivAvatar1,
                    data.avatarName,
                    data.avatarColor)
            }
            2 -> {
                binding.viewCountStart.visibility = View.VISIBLE
                binding.flAvatar1.visibility = View.VISIBLE
                binding.flAvatar2.visibility = View.VISIBLE
                binding.flAvatar3.visibility = View.GONE
                val data = model.roomerAvatars[0]
                setAvatar?.invoke(binding.ivAvatar1,
                    data.avatarName,
                    data.avatarColor)
                val data2 = model.roomerAvatars[1]
                setAvatar?.invoke(binding.ivAvatar2,
                    data2.avatarName,
                    data2.avatarColor)
            }
            else -> {
                binding.viewCountStart.visibility = View.VISIBLE
                binding.flAvatar1.visibility = View.VISIBLE
                binding.flAvatar2.visibility = View.VISIBLE
                binding.flAvatar3.visibility = View.VISIBLE
                val data = model.roomerAvatars[0]
                setAvatar?.invoke(binding.ivAvatar1,
                    data.avatarName,
                    data.avatarColor)
                val data2 = model.roomerAvatars[1]
                setAvatar?.invoke(binding.ivAvatar2,
                    data2.avatarName,
                    data2.avatarColor)
                val data3 = model.roomerAvatars[2]
                setAvatar?.invoke(binding.ivAvatar3,
                    data3.avatarName,
                    data3.avatarColor)
            }
        }
    }


    /**
     * Must be called for the card to respond to taps. A closed model routes to onMoreClick.
     * Anything else, including a null model, routes to onJoinClick.
     */
    fun onCreate() {
        binding.root.setOnClickListener {
            if (model?.closed == true) {
                onMoreClick?.invoke()
            } else {
                onJoinClick?.invoke()
            }
        }
    }

    /**
     * Replaces the stored join callback. Passing null makes taps on an open card do nothing.
     */
    fun onJoinClick(onJoinClick: (() -> Unit)?) {
        this.onJoinClick = onJoinClick
    }

    fun onMoreClick(onMoreClick: (() -> Unit)?) {
        this.onMoreClick = onMoreClick
    }

    /**
     * Call this before onBind. Avatars bound earlier are not redrawn when the loader changes.
     */
    fun setAvatar(setAvatar: ((iv: ImageView, avatarName: String?, avatarColor: String?) -> Unit)?) {
        this.setAvatar = setAvatar
    }
}
