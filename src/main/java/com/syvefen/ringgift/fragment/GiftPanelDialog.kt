/*
 * Shows a bottom dialog listing the gifts the server returns for the config's target, source and
 * play type in a four-column grid, with a send button that is enabled once a gift is picked. The
 * host's setters fill in the receivers, scene mode and callbacks, and onCreate restores the
 * config, send mode and default page from the arguments bundle. Picking a cell stores its index in
 * selected, which send reads. With a GiftCallBack set, send hands the gift and config to that
 * callback and the dialog stays open; otherwise send calls the heartfelt gift API itself, sends
 * the chat message and closes on success. Requests are held in disposables, which is cleared along
 * with the view.
 */
package com.syvefen.ringgift.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.event.square.HeartfeltGiftEvent
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.basic.utils.ToastUtils
import com.bumptech.glide.Glide
import com.syvefen.ringgift.api.IGiftService
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.bean.GiftUserBuyBean
import com.syvefen.ringgift.bean.NewFoolishGiftInfo
import com.syvefen.ringgift.bean.NewGiftListInfo
import com.syvefen.ringgift.bean.SceneMode
import com.syvefen.ringgift.bean.SendGiftMode
import com.syvefen.ringgift.callback.GiftCallBack
import com.syvefen.ringgift.service.IGiftMessageSendService
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * The gift panel: the gifts the server offers for the scene, in a grid, and a send button.
 * Scenes that send gifts themselves (rooms, group chats, video parties) set a GiftCallBack and get
 * the picked gift with its receivers; without one the panel gives the gift to the receiver of the
 * config itself and sends the gift message.
 */
class GiftPanelDialog : DialogFragment() {

    /** Told when the panel is closed. */
    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * onCreate replaces this with the copy from the arguments, so any setter that runs before
     * onCreate writes to this default object.
     */
    private var config: GiftDialogConfig = GiftDialogConfig()
    private var sendMode: SendGiftMode = SendGiftMode.SINGLE
    private var defaultPage: String? = null
    private var sceneMode: SceneMode? = null
    private var giftCallBack: GiftCallBack? = null
    private var dismissListener: OnDismissListener? = null
    private var playType: String? = null
    private var guests: List<RoomUser> = emptyList()
    private var pkUsers: List<RoomUser> = emptyList()
    private var auctioneer: RoomUser? = null

    private val gifts = ArrayList<GiftInfo>()
    /**
     * Index into gifts of the picked cell, or -1 when nothing is picked; every list reload resets
     * it.
     */
    private var selected = -1
    private var adapter: GiftAdapter? = null
    private var sendButton: Button? = null
    /**
     * Holds the list request and the send requests so that onDestroyView can cancel them together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val TAG = "GiftPanelDialog"
        private const val KEY_PARAMS = "key_params"
        private const val KEY_MODE = "key_mode"
        private const val KEY_PAGE = "key_page"

        // A null config becomes an empty GiftDialogConfig, so onCreate always restores one, and a
        // null defaultPage falls back to the config's own page; @JvmOverloads also gives Java
        // callers the two-argument form.
        @JvmStatic
        @JvmOverloads
        fun newInstance(config: GiftDialogConfig?, mode: SendGiftMode, defaultPage: String? = null): GiftPanelDialog {
            return GiftPanelDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PARAMS, config ?: GiftDialogConfig())
                    putSerializable(KEY_MODE, mode)
                    putString(KEY_PAGE, defaultPage ?: config?.defaultPage)
                }
            }
        }

        @JvmStatic
        fun create(config: GiftDialogConfig?, mode: SendGiftMode): GiftPanelDialog = newInstance(config, mode)
    }

    fun show(manager: FragmentManager?) {
        // Skips a second show while the dialog is already added, and skips showing once the
        // manager's state is saved, because the commit inside show would throw then.
        if (manager == null || isAdded || manager.isStateSaved) return
        show(manager, TAG)
    }

    fun setSceneMode(sceneMode: SceneMode?) {
        this.sceneMode = sceneMode
    }

    fun setGiftCallBack(callBack: GiftCallBack?) {
        giftCallBack = callBack
    }

    fun setCallback(callBack: GiftCallBack?) = setGiftCallBack(callBack)

    fun setGiftPanelCallback(callBack: GiftCallBack?) = setGiftCallBack(callBack)

    fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    fun setPlayType(playType: String?) {
        this.playType = playType
        // Also written onto config so the list request and the callback receive it; onCreate
        // copies it again onto the restored config.
        config.playType = playType
    }

    fun setGuests(guests: List<RoomUser>?) {
        this.guests = guests ?: emptyList()
        // Before onCreate, sendMode is still the default SINGLE, so in that case the guests are
        // copied only when send calls updateReceivers again.
        updateReceivers()
    }

    fun setGuestUsers(guests: List<RoomUser>?) = setGuests(guests)

    fun setPkUsers(users: List<RoomUser>?) {
        pkUsers = users ?: emptyList()
    }

    fun setAuctioneer(user: RoomUser?) {
        auctioneer = user
    }

    /** The picked receivers changed (group chat members). */
    fun updateRoomUsers(users: ArrayList<RoomUser>?) {
        config.currentRoomUserList = users ?: ArrayList()
        updateReceivers()
    }

    /** Something was bought elsewhere: the gift list (stock, free counts) is loaded again. */
    fun refreshAfterPurchase() {
        loadGifts()
    }

    fun refreshAfterBuy() = refreshAfterPurchase()

    fun onFirstRechargeClick(info: NewFoolishGiftInfo) {
        giftCallBack?.onDealNewFoolishGift(info)
    }

    fun onFoolishGiftClick() {
        giftCallBack?.onDealEggGift()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            (args.getSerializable(KEY_PARAMS) as? GiftDialogConfig)?.let { config = it }
            (args.getSerializable(KEY_MODE) as? SendGiftMode)?.let { sendMode = it }
            defaultPage = args.getString(KEY_PAGE)
        }
        // The config from the arguments replaces the one that setPlayType wrote to, so a play type
        // set before creation is copied onto it; if none was set, the field takes the config's
        // value.
        if (playType == null) playType = config.playType else config.playType = playType
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background leaves the root's dark color as the only backdrop, and
        // bottom gravity pins the dialog to the lower edge of the screen.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes the full screen width, and its height follows its content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#F2202020"))
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = config.title ?: "礼物"
            setTextColor(Color.WHITE)
            textSize = 16f
        })
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            minimumHeight = (220 * density).toInt()
        }
        adapter = GiftAdapter()
        list.adapter = adapter
        // The grid gets a fixed height of 260 dp, for example 780 px at density 3.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (260 * density).toInt()))
        sendButton = Button(context).apply {
            text = "赠送"
            // The button stays disabled until a cell is picked, and every list reload disables it
            // again.
            isEnabled = false
            setOnClickListener { send() }
        }
        root.addView(sendButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        })
        // This runs on each view creation, so a recreated view loads the list again.
        loadGifts()
        return root
    }

    private fun updateReceivers() {
        // Guests become receivers only in MULTI mode and only when no receivers are picked; a list
        // already set by updateRoomUsers is kept.
        if (sendMode == SendGiftMode.MULTI && guests.isNotEmpty() && config.currentRoomUserList.isEmpty()) {
            config.currentRoomUserList = ArrayList(guests)
        }
    }

    private fun loadGifts() {
        // A null target id is sent as an empty string.
        val target = config.snsUserId ?: ""
        disposables.add(
            ApiConstants.PAY.service(IGiftService::class.java)
                .getV3GiftsList(target, config.source, playType)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<NewGiftListInfo?>() {
                    override fun onNext(info: NewGiftListInfo?) {
                        gifts.clear()
                        info?.giftList?.let { gifts.addAll(it) }
                        // Indexes from the old list do not match the new one, so the pick and the
                        // enabled button are dropped; a null result or null list leaves the grid
                        // empty.
                        selected = -1
                        sendButton?.isEnabled = false
                        adapter?.notifyDataSetChanged()
                    }
                }))
        )
    }

    private fun send() {
        // getOrNull turns -1 or an out-of-range index into null, so nothing is sent without a
        // valid pick.
        val gift = gifts.getOrNull(selected) ?: return
        val callBack = giftCallBack
        if (callBack != null) {
            // Receivers are refreshed so that a MULTI panel with guests but no picked receivers
            // passes the guests in config; the callback does the sending, and the panel makes no
            // request and stays open.
            updateReceivers()
            callBack.onGiftBuyCallBack(GiftUserBuyBean(gift, null, config, sceneMode != null || config.source == 94, 0))
            return
        }
        val target = config.snsUserId
        // Without a callback the panel gives only to the config's single receiver, so an empty id
        // sends nothing.
        if (TextUtils.isEmpty(target)) return
        // The button is disabled while the request runs so that a second tap cannot send twice;
        // onNext and onError both enable it again.
        sendButton?.isEnabled = false
        // postId is sent only when it is positive; otherwise null is sent.
        disposables.add(
            ApiConstants.PAY.service(IGiftService::class.java)
                .giftHeartfeltV3(target, gift.itemIdentity, if (config.postId > 0) config.postId else null, config.source, config.bridgeSubSource)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftHeartfeltResult?>() {
                    override fun onNext(result: GiftHeartfeltResult?) {
                        sendButton?.isEnabled = true
                        result ?: return
                        // A toast appears when the config asks for one or when the server returns
                        // text, and the server's text is preferred over the default success words.
                        if (config.showToast || !TextUtils.isEmpty(result.toast)) {
                            ToastUtils.show(if (TextUtils.isEmpty(result.toast)) "赠送成功" else result.toast)
                        }
                        // The chat component is looked up through the router, and when nothing
                        // serves the interface the ?. call skips the message.
                        RingRouter.instance().service(IGiftMessageSendService::class.java)
                            ?.sendGiftHeartfeltMessage(target, result, config.source)
                        if (config.postId > 0) {
                            // Only gifts on a post are announced over EventBus, and the event
                            // carries the post id.
                            EventBus.getDefault().post(HeartfeltGiftEvent(config.postId))
                        }
                        // State loss is allowed because the reply can arrive after the host has
                        // saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss()
                    }

                    override fun onError(code: Int, message: String?) {
                        // After the base handling, the server's message is shown and the dialog
                        // stays open so the user can try again.
                        super.onError(code, message)
                        sendButton?.isEnabled = true
                        message?.let { ToastUtils.show(it) }
                    }
                }))
        )
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including the one after a successful send.
        dismissListener?.onDismiss()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so requests from the next
        // onCreateView can still be added; replies still pending for this view are dropped.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Binds each gift into a cell built in code: a 48 dp image above a one-line name and a price
     * line.
     */
    private inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.Holder>() {
        inner class Holder(val root: LinearLayout, val image: ImageView, val name: TextView, val price: TextView) :
            RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val image = ImageView(context)
            val name = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 12f
                gravity = Gravity.CENTER
                maxLines = 1
            }
            val price = TextView(context).apply {
                setTextColor(Color.parseColor("#BABABA"))
                textSize = 10f
                gravity = Gravity.CENTER
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                val padding = (6 * density).toInt()
                setPadding(padding, padding, padding, padding)
                addView(image, LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
                addView(name)
                addView(price)
            }
            return Holder(root, image, name, price)
        }

        override fun getItemCount(): Int = gifts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val gift = gifts[position]
            holder.name.text = gift.commodityName
            // A gift with free uses shows their count, for example freeTimes 2 gives "免费x2";
            // otherwise the price is cut to a whole number, so 9.9 shows as 9.
            holder.price.text = if (gift.freeTimes > 0) "免费x${gift.freeTimes}" else "${gift.price.toLong()}"
            Glide.with(holder.image).load(gift.commodityUrl).into(holder.image)
            // Holders are reused, so every cell sets its background here: tinted for the picked
            // cell, cleared for all others.
            holder.root.setBackgroundColor(if (position == selected) Color.parseColor("#33FF36A0") else Color.TRANSPARENT)
            holder.root.setOnClickListener {
                val previous = selected
                // Reads the holder's current position rather than the position it was bound with,
                // which can be stale after the list changes.
                selected = holder.bindingAdapterPosition
                // The old cell is redrawn to lose its highlight and the new one to gain it.
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(selected)
                sendButton?.isEnabled = selected >= 0
            }
        }
    }
}
