/*
 * Runs a screen where the user fills three avatar slots from a required list and an optional list,
 * then asks GifAvatarMergeViewModel to merge the chosen avatars into one GIF at outputPath.
 * gifHoleArray holds the three slot entries and is the shared state. The adapters' isSelected
 * flags, the slot image views' visibility, the Lottie prompt animations and the merge button's
 * selected state are all kept in step with it. Data arrives in this order: gifAvatarSourceLiveData
 * builds the lists. A list tap puts the item in a slot and asks the view model to fetch it, and
 * gifSelectLiveData then reveals the slot image. Tapping the merge button calls merge, and
 * mergeLiveData then opens the result view or restores the screen.
 */
package cn.quarolor.android.nawa.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.intercepter.GifMergeInterceptor
import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.GifMustSelectMo
import cn.quarolor.android.nawa.model.GifNotMustSelectMo
import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.ui.adapter.GifMustSelectAdapter
import cn.quarolor.android.nawa.ui.adapter.GifNotMustSelectAdapter
import cn.quarolor.android.nawa.ui.viewmodel.GifAvatarMergeViewModel
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActGifAvatarMergeBinding
import cn.syvefen.lib.widget.toast.MateToast
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.utils.MediaLog

@Router(
    path = "/account/superCompound",
    interceptors = [GifMergeInterceptor::class])
@StatusBar(show = false)
class GifAvatarMergeActivity : BaseKotlinActivity(), IPageParams {

    /**
     * Bound in initView to the layout's content view, so it must not be read before initView runs.
     */
    private lateinit var viewBinding: ActGifAvatarMergeBinding
    /**
     * Obtained in initView from ViewModelProvider, so it is kept across configuration changes.
     * Calls go through ?. and do nothing while it is null.
     */
    private var gifAvatarMergeViewModel: GifAvatarMergeViewModel? = null
    private var notMustSelectAdapter: GifNotMustSelectAdapter? = null
    private var mustSelectAdapter: GifMustSelectAdapter? = null
    /**
     * Set once in initView, and every merge call and result view is given this same path.
     */
    private lateinit var outputPath: String
    /**
     * True only while a GifAvatarResultView is shown, and onBackPressed ignores back presses while
     * it is set. The result listener's site(true) and close() reset it to false.
     */
    internal var inResultView: Boolean = false
    // 三个槽位当前放入的头像
    internal val gifHoleArray = arrayOf<GifSelectMo?>(null, null, null)

    override fun getLayoutId(): Int {
        return R.layout.act_gif_avatar_merge
    }

    override fun initView() {
        // Both viewBinding and findViewById reach the same views, because the binding wraps the
        // content view.
        viewBinding = ActGifAvatarMergeBinding.bind(findViewById<View>(R.id.content))
        gifAvatarMergeViewModel = ViewModelProvider(this).get(GifAvatarMergeViewModel::class.java)
        // The directory string and the file name are joined with no separator added.
        outputPath = "${NawaResourceUtil.getGifAvatarDir()}output_merge.gif"
        viewBinding.ivTopBg.load("https://img.example/app-source-prod/app-1/19/img_xuanying_bg_2.png")

        viewBinding.ivAvatarSample.load("https://img.example/app-source-prod/app-1/19/xuanying_top_sample_webp_animation.webp")

        // The observers and listeners are set up before loadData is called, so the source list it
        // produces is handled by initAdapter.
        observeData()
        initListener()
        adjustLayout()

        // A selected merge button means all three slots are shown and a merge may start. It starts
        // unselected because the slots are empty.
        viewBinding.tvMerge.isSelected = false
        gifAvatarMergeViewModel?.loadData()
        // Starts with the "to select" prompt on slot 1 and the idle animation on slots 2 and 3.
        firstSelectLotPlay()
        RingAnalyticsV2.getInstance().onEvent("pv", "dazzle_main_show", mutableMapOf())
    }

    private fun initListener() {
        viewBinding.tvMerge.setOnClickListener {
            // A selected state means all three slot views are visible. A merge also needs at least
            // one required avatar (isMust == 0) among the slots.
            if (findViewById<TextView>(R.id.tvMerge).isSelected) {
                if (containsHaveMust()) {
                    RingAnalyticsV2.getInstance().onEvent("clk", "dazzle_unlock_click", mutableMapOf())
                    gifAvatarMergeViewModel?.merge(this, gifHoleArray, outputPath)
                    // The static sample is swapped for the merging animation until mergeLiveData
                    // reports a result.
                    findViewById<MateImageView>(R.id.ivAvatarSample).visibility = View.GONE
                    (findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavMerging)).visibility = View.VISIBLE
                    (findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavMerging)).playAnimation()
                    // All three slots play the prompt animation while the merge runs.
                    allSelectLotPlay()
                    // Deselecting the button makes a second tap during the merge fall into the
                    // else branch, so no second merge is started. The mergeLiveData handler sets
                    // the state again afterwards.
                    findViewById<TextView>(R.id.tvMerge).isSelected = false
                } else {
                    MateToast.showToast("缺少必选头像，无法解锁！")
                }
            } else {
                // When the button is unselected but the slots are full, for example while a merge
                // runs, a tap shows no toast.
                if (!holesIsFull()) {
                    MateToast.showToast("选择3个头像，才能解锁！")
                }
            }
        }

        viewBinding.ivBack.setOnClickListener { finish() }

        viewBinding.ivShare.setOnClickListener {
            // FastClickUtil drops rapid repeated taps, so only one share dialog opens per burst.
            if (!FastClickUtil.canClick()) {
                return@setOnClickListener
            }
            RingAnalyticsV2.getInstance().onEvent("clk", "dazzle_share_click", mutableMapOf())
            GifAvatarShareDialog().show(supportFragmentManager, "")
        }

        viewBinding.ivRule.setOnClickListener {
            RingRouter.instance().build("/web/web")
                .withString(
                    "url",
                    Const.BASE_H5_URL + "ashe/?disableShare=true&activityIdEcpt=S2QrRWpheTNjZ2M9&pageIdEcpt=N3hSN0hFNUVBTms9&pageType=3&off=1"
                )
                .navigate()
        }

        // cancelSelectPosition reads the slot entry to find and unselect the matching list item,
        // so it must run before the entry is set to null. It only acts if the slot view is
        // visible.
        viewBinding.ivHole1.setOnClickListener {
            cancelSelectPosition(it, gifHoleArray[0])
            gifHoleArray[0] = null
            // Moves the prompt to the first slot whose view is now hidden.
            moveToSelectLottie()
        }

        viewBinding.ivHole2.setOnClickListener {
            cancelSelectPosition(it, gifHoleArray[1])
            gifHoleArray[1] = null
            moveToSelectLottie()
        }

        viewBinding.ivHole3.setOnClickListener {
            cancelSelectPosition(it, gifHoleArray[2])
            gifHoleArray[2] = null
            moveToSelectLottie()
        }

        viewBinding.tvBuy1.setOnClickListener { jumpToBuyPage() }
        viewBinding.tvBuy2.setOnClickListener { jumpToBuyPage() }
        viewBinding.tvBuy3.setOnClickListener { jumpToBuyPage() }
    }

    /**
     * All three buy buttons open the same H5 market page through the router.
     */
    private fun jumpToBuyPage() {
        RingRouter.instance().build("/web/web")
            .withString("url", Const.BASE_H5_URL + "avatar/#/market/limit").navigate()
    }

    private fun moveToSelectLottie() {
        // The first hidden slot view gets the prompt and the other two get the idle animation. If
        // all three views are visible, no branch matches and the animations stay as they are. For
        // example, with slot 1 shown and slot 2 hidden, lav2 plays the prompt and lav1 and lav3
        // play the idle animation.
        when {
            findViewById<MateImageView>(R.id.ivHole1).visibility == View.GONE -> {
                firstSelectLotPlay()
            }

            findViewById<MateImageView>(R.id.ivHole2).visibility == View.GONE -> {
                selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
                defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
                defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
            }

            findViewById<MateImageView>(R.id.ivHole3).visibility == View.GONE -> {
                selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
                defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
                defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
            }
        }
    }

    /**
     * Fullness is judged by slot view visibility, not by gifHoleArray. An entry added to the array
     * stays "not full" here until gifSelectLiveData reveals its view.
     */
    private fun holesIsFull(): Boolean {
        if (findViewById<MateImageView>(R.id.ivHole1).visibility == View.VISIBLE
            && findViewById<MateImageView>(R.id.ivHole2).visibility == View.VISIBLE
            && findViewById<MateImageView>(R.id.ivHole3).visibility == View.VISIBLE
        ) {
            return true
        }
        return false
    }

    /**
     * 调整布局
     */
    private fun adjustLayout() {
        // The three top views are sized to the screen width, and the scroll area and empty view
        // are pushed below them.
        viewBinding.ivTopBg.layoutParams?.let {
            setTopLayoutParams(viewBinding.ivTopBg, it)
        }

        viewBinding.ivAvatarSample.layoutParams?.let {
            setTopLayoutParams(viewBinding.ivAvatarSample, it)
        }

        viewBinding.lavMerging.layoutParams?.let {
            setTopLayoutParams(viewBinding.lavMerging, it)
        }

        viewBinding.scrollView.layoutParams?.let {
            setBottomLayoutParams(viewBinding.scrollView, it)
        }

        viewBinding.flNull.layoutParams?.let {
            setBottomLayoutParams(viewBinding.flNull, it)
        }
    }

    /**
     * The cast requires the view's parent to be a ConstraintLayout, or it throws
     * ClassCastException. The height keeps a 375:410 ratio to the width, using integer division.
     * For example, a width of 1080 gives 1080 * 410 / 375 = 1180 px.
     */
    private fun setTopLayoutParams(view: View, params: ViewGroup.LayoutParams) {
        val preParams = params as ConstraintLayout.LayoutParams
        preParams.width = MateScreenUtil.getScreenRealWidth()
        preParams.height = MateScreenUtil.getScreenRealWidth() * 410 / 375
        view.layoutParams = preParams
    }

    /**
     * The top margin is the top area's height minus 14dp, so the lower content overlaps the top
     * area by 14dp. For example, with a width of 1080 at 3x density, the margin is 1180 - 42 =
     * 1138 px.
     */
    private fun setBottomLayoutParams(view: View, params: ViewGroup.LayoutParams) {
        val preParams = params as ConstraintLayout.LayoutParams
        preParams.topMargin = MateScreenUtil.getScreenRealWidth() * 410 / 375 - MateScreenUtil.dp2px(14f)
        view.layoutParams = preParams
    }


    private fun observeData() {
        gifAvatarMergeViewModel?.mergeLiveData?.observe(this) {
            // Only an exact true counts as success, so both false and null take the failure
            // branch.
            if (it == true) {
                RingAnalyticsV2.getInstance().onEvent("exp", "dazzle_unlock_success", mutableMapOf())
                (findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavMerging)).cancelAnimation()
                (findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavMerging)).visibility = View.GONE
                findViewById<MateImageView>(R.id.ivAvatarSample).visibility = View.VISIBLE
                // The result view gets the output file and the current slots, and its listener
                // decides what happens to the selection afterwards.
                val resultView = GifAvatarResultView()
                resultView.show(this@GifAvatarMergeActivity, outputPath, gifHoleArray)
                inResultView = true
                resultView.setResultListener(object : GifAvatarResultView.IResultListener {
                    // With isSite true, everything is reset: the slot views are hidden and the
                    // list items unselected, then the entries are cleared. The views go before the
                    // entries because cancelSelectPosition needs the entries to find the list
                    // items. A false value changes nothing.
                    override fun site(isSite: Boolean) {
                        if (isSite) {
                            inResultView = false
                            cancelSelectPosition(
                                findViewById<MateImageView>(R.id.ivHole1),
                                gifHoleArray[0],
                            )
                            cancelSelectPosition(
                                findViewById<MateImageView>(R.id.ivHole2),
                                gifHoleArray[1],
                            )
                            cancelSelectPosition(
                                findViewById<MateImageView>(R.id.ivHole3),
                                gifHoleArray[2],
                            )
                            gifHoleArray[0] = null
                            gifHoleArray[1] = null
                            gifHoleArray[2] = null
                            findViewById<TextView>(R.id.tvMerge).isSelected = false
                            firstSelectLotPlay()
                        }
                    }

                    // Closing keeps the slots filled, so the button is selected again and the same
                    // three avatars can be merged again.
                    override fun close() {
                        findViewById<TextView>(R.id.tvMerge).isSelected = true
                        inResultView = false
                    }
                })

            } else {
                MediaLog.d("GIF_AVATAR", "合成失败")
                (findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavMerging)).cancelAnimation()
                (findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavMerging)).visibility = View.GONE
                findViewById<MateImageView>(R.id.ivAvatarSample).visibility = View.VISIBLE
                // After a failure, the button is selected again only if all three slot views are
                // still visible.
                findViewById<TextView>(R.id.tvMerge).isSelected = holesIsFull()
            }
        }

        // Each non-null source value builds new adapters through initAdapter.
        gifAvatarMergeViewModel?.gifAvatarSourceLiveData?.observe(this) {
            it?.let {
                initAdapter(it)
            }
        }

        gifAvatarMergeViewModel?.gifSelectLiveData?.observe(this) {
            // The emitted avatar is matched to a slot by avatarUrl. The entry put there by
            // addGifToArray is replaced by the emitted object, and its path is shown. With -1 (no
            // match) no branch runs, and only the button state below is updated.
            val index = findHoleIndex(it)
            when (index) {
                0 -> {
                    // A slot whose view is already visible is not replaced. A null path also
                    // leaves the slot unchanged.
                    if (findViewById<MateImageView>(R.id.ivHole1).visibility == View.GONE) {
                        it?.path?.let { path ->
                            setHoleVisible(findViewById<MateImageView>(R.id.ivHole1), path)
                            gifHoleArray[0] = it

                            defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
                            // The prompt moves to the first other slot whose entry has no path
                            // yet. An entry that is in the array but still has a null path counts
                            // as empty here. If both other slots have paths, the prompts are left
                            // as they are.
                            if (gifHoleArray[1]?.path == null) {
                                selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
                            } else {
                                if (gifHoleArray[2]?.path == null) {
                                    selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
                                }
                            }
                        }
                    }
                }

                1 -> {
                    if (findViewById<MateImageView>(R.id.ivHole2).visibility == View.GONE) {
                        it?.path?.let { path ->
                            setHoleVisible(findViewById<MateImageView>(R.id.ivHole2), path)
                            gifHoleArray[1] = it

                            defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
                            if (gifHoleArray[0]?.path == null) {
                                selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
                            } else {
                                if (gifHoleArray[2]?.path == null) {
                                    selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
                                }
                            }
                        }
                    }
                }

                2 -> {
                    if (findViewById<MateImageView>(R.id.ivHole3).visibility == View.GONE) {
                        it?.path?.let { path ->
                            setHoleVisible(findViewById<MateImageView>(R.id.ivHole3), path)
                            gifHoleArray[2] = it

                            defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
                            if (gifHoleArray[0]?.path == null) {
                                selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
                            } else {
                                if (gifHoleArray[1]?.path == null) {
                                    selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
                                }
                            }
                        }
                    }
                }
            }
            // This runs after every emission, so the button becomes selected once the third slot
            // view is revealed.
            findViewById<TextView>(R.id.tvMerge).isSelected = holesIsFull()

        }
    }

    /**
     * The url is the avatar's path from gifSelectLiveData, and it is passed to MateImageView.load.
     */
    private fun setHoleVisible(view: MateImageView, url: String) {
        view.visibility = View.VISIBLE
        view.load(url)
    }

    /**
     * Returns the first slot whose non-null entry has the same avatarUrl as the argument, or -1
     * when none does.
     */
    private fun findHoleIndex(it: GifSelectMo?): Int {
        gifHoleArray.forEachIndexed { index, gifSelectMo ->
            if (gifSelectMo != null && gifSelectMo.avatarUrl == it?.avatarUrl) {
                return index
            }
        }
        return -1
    }

    /**
     * An empty state is picked from the two lists. When both are null or empty, only the empty
     * frame is shown and no adapters are built. With no required items, the merge frame and
     * required list are hidden. With no optional items and fewer than three required ones, three
     * slots cannot be filled, so the merge frame is hidden too. With three or more required items,
     * only the optional list is hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter(it: GifAvatarSourceMo) {

        if (it.requiredList.isNullOrEmpty() && it.optionalList.isNullOrEmpty()) {
            findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flMerge).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flNull).visibility = View.VISIBLE
            return
        }

        if (it.requiredList.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.flMerge).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvMust).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flMustNull).visibility = View.VISIBLE
        } else if (it.optionalList.isNullOrEmpty()) {
            if (it.requiredList!!.size < 3) {
                findViewById<FrameLayout>(R.id.flMerge).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvNotMust).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flNotMustNull).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rvNotMust).visibility = View.GONE
            }
        }

        findViewById<RecyclerView>(R.id.rvMust).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mustSelectAdapter = GifMustSelectAdapter()
        // Tapping a selected item frees its slot. Tapping an unselected item, while any slot entry
        // is null, puts it in the first free slot, asks the view model to fetch it and marks it
        // selected. When the array is full, only a toast is shown.
        mustSelectAdapter?.setOnItemClickListener { adapter, _, position ->
            if (mustSelectAdapter?.data!![position].isSelected) {
                cancelHoleSelect(mustSelectAdapter?.data!![position])
                mustSelectAdapter?.data!![position].isSelected = false
                adapter.notifyDataSetChanged()
            } else {
                if (!arrayIsFull() ||  mustSelectAdapter?.data!![position].isSelected) {
                    if (!mustSelectAdapter?.data!![position].isSelected) {
                        addGifToArray(mustSelectAdapter?.data!![position])
                        downGifAvatar(mustSelectAdapter?.data!![position])
                        mustSelectAdapter?.data!![position].isSelected = true
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    MateToast.showToast("槽位已经满了，卸下头像再试！")
                }
            }
        }
        if (it.requiredList != null) {
            // Required items are marked with isMust = 0, which containsHaveMust and
            // cancelSelectPosition use to tell the two lists apart.
            it.requiredList!!.onEach { must-> must.isMust = 0 }
            mustSelectAdapter?.addData(it.requiredList!!)
            viewBinding.rvMust.adapter = mustSelectAdapter
        }

        // Optional avatars are laid out in a grid with 4 columns.
        findViewById<RecyclerView>(R.id.rvNotMust).layoutManager = GridLayoutManager(this, 4)

        notMustSelectAdapter = GifNotMustSelectAdapter()
        // Works the same as the required list's click handler, but on the optional adapter's data.
        notMustSelectAdapter?.setOnItemClickListener { adapter, _, position ->
            if (notMustSelectAdapter?.data!![position].isSelected) {
                cancelHoleSelect(notMustSelectAdapter?.data!![position])
                notMustSelectAdapter?.data!![position].isSelected = false
                adapter.notifyDataSetChanged()
            } else {
                if (!arrayIsFull() || notMustSelectAdapter?.data!![position].isSelected) {
                    if (!notMustSelectAdapter?.data!![position].isSelected) {
                        addGifToArray(notMustSelectAdapter?.data!![position])
                        downGifAvatar(notMustSelectAdapter?.data!![position])
                        notMustSelectAdapter?.data!![position].isSelected = true
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    MateToast.showToast("槽位已经满了，卸下头像再试！")
                }
            }
        }

        if (it.optionalList != null) {
            // Optional items are marked with isMust = 1.
            it.optionalList!!.onEach { must-> must.isMust = 1 }
            notMustSelectAdapter?.addData(it.optionalList!!)
            viewBinding.rvNotMust.adapter = notMustSelectAdapter
        }
    }

    /**
     * Only forwards to the view model. The result comes back through gifSelectLiveData.
     */
    private fun downGifAvatar(gifSelectMo: GifSelectMo) {
        gifAvatarMergeViewModel?.downGifAvatar(gifSelectMo)
    }

    /**
     * Fills the first null slot in the order 0, 1, 2. If none is null, nothing is stored, which is
     * why the click handlers check arrayIsFull first.
     */
    private fun addGifToArray(gifSelectMo: GifSelectMo) {
        if (gifHoleArray[0] == null) {
            gifHoleArray[0] = gifSelectMo
        } else if (gifHoleArray[1] == null) {
            gifHoleArray[1] = gifSelectMo
        } else if (gifHoleArray[2] == null) {
            gifHoleArray[2] = gifSelectMo
        }
    }

    /**
     * Unlike holesIsFull, this checks the array entries, so a slot still waiting for its image
     * already counts as taken.
     */
    private fun arrayIsFull(): Boolean {
        gifHoleArray.forEach {
            if (it == null) {
                return false
            }
        }
        return true
    }

    private fun cancelHoleSelect(gifSelectMo: GifSelectMo) {
        // selectIndex starts at 0, so when no slot entry matches the avatarUrl, the first slot is
        // cleared.
        var selectIndex = 0
        for ((index, gifNotMustSelectMo) in gifHoleArray.withIndex()) {
            if (gifNotMustSelectMo != null && gifNotMustSelectMo.avatarUrl == gifSelectMo.avatarUrl) {
                selectIndex = index
                break
            }
        }
        when (selectIndex) {
            0 -> {
                findViewById<MateImageView>(R.id.ivHole1).visibility = View.GONE
                gifHoleArray[0] = null
            }

            1 -> {
                findViewById<MateImageView>(R.id.ivHole2).visibility = View.GONE
                gifHoleArray[1] = null
            }

            2 -> {
                findViewById<MateImageView>(R.id.ivHole3).visibility = View.GONE
                gifHoleArray[2] = null
            }
        }
        // After clearing a slot, the prompt moves to the first hidden slot and the button is
        // unselected, because three avatars are no longer in place.
        moveToSelectLottie()
        findViewById<TextView>(R.id.tvMerge).isSelected = false
    }

    /**
     * Acts only when the slot view is visible. It hides the view and unselects the button. It then
     * clears isSelected on the first item in the required (isMust 0) or optional adapter with the
     * same avatarUrl, and returns right after refreshing that adapter. It never changes
     * gifHoleArray, so callers clear the entry themselves. The adapter for the entry's list must
     * exist, because its data is read with !!.
     */
    internal fun cancelSelectPosition(view: View, gifNotMustSelectMo: GifSelectMo?) {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            findViewById<TextView>(R.id.tvMerge).isSelected = false
            if (gifNotMustSelectMo != null) {
                if (gifNotMustSelectMo.isMust == 0) {
                    mustSelectAdapter?.data!!.forEach {
                        val gifMustMo = it
                        if (gifNotMustSelectMo.avatarUrl == gifMustMo.avatarUrl) {
                            gifMustMo.isSelected = false
                            mustSelectAdapter?.notifyDataSetChanged()
                            return
                        }
                    }
                } else {
                    notMustSelectAdapter?.data!!.forEach {
                        val gifNotMustMo = it
                        if (gifNotMustSelectMo.avatarUrl == gifNotMustMo.avatarUrl) {
                            gifNotMustMo.isSelected = false
                            notMustSelectAdapter?.notifyDataSetChanged()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * True as soon as any slot holds an item from the required list (isMust == 0).
     */
    private fun containsHaveMust(): Boolean {
        for (gifSelectMo in gifHoleArray) {
            if (gifSelectMo != null && gifSelectMo.isMust == 0) {
                return true
            }
        }
        return false
    }

    private fun allSelectLotPlay() {
        selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
        selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
        selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
    }

    /**
     * Loads the "to select" prompt from the app assets. A repeatCount of -1 is Lottie's infinite
     * repeat, so the animation loops until another animation is set or it is cancelled.
     */
    private fun selectLotPlay(lav: LottieAnimationView) {
        lav.setAnimation("gifavatar/toselect/data.json")
        lav.imageAssetsFolder = "gifavatar/toselect/images/"
        lav.repeatCount = -1
        lav.playAnimation()
    }

    /**
     * Resets the prompt to slot 1, and is used both at start-up and after the result view clears
     * all slots.
     */
    internal fun firstSelectLotPlay() {
        selectLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav1))
        defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav2))
        defaultLotPlay(findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lav3))
    }

    /**
     * The idle animation for slots that are filled or not next in turn, also looping forever.
     */
    private fun defaultLotPlay(lav: LottieAnimationView) {
        lav.setAnimation("gifavatar/default/data.json")
        lav.imageAssetsFolder = "gifavatar/default/images/"
        lav.repeatCount = -1
        lav.playAnimation()
    }

    override fun params(): Map<String, Any> {
        return mutableMapOf()
    }

    override fun id(): String {
        return ""
    }

    /**
     * Reports a page start to RingAnalyticsV2 on every resume, using this activity as the
     * IPageParams source.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * While the result view is shown, the back press is swallowed, and the view's own close or
     * site callback must clear inResultView first.
     */
    override fun onBackPressed() {
        if (!inResultView) {
            super.onBackPressed()
        }
    }

}
