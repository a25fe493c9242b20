/*
 * Screen that shows a live camera preview and lets the user tune beauty effects on it. Navigation
 * to it passes through BeautySettingInterceptor first. initView binds the layout, places the call
 * view in the video container, starts its preview and wires the beauty manager into that view's
 * camera recorder. The effect board opens once the resource check succeeds or whenever the beauty
 * icon is tapped. onDestroy removes the board fragment, destroys the preview and drops the call
 * view.
 */
package cn.brarilio.android.beauty

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnActivityBeautysettingBinding
import cn.brarilio.android.match.videoMatch.BeautyCallback
import project.android.fastimage.filter.ring.RingRenderFacade

@StatusBar(show = false)
@AnimationSwitch(enable = false)
@Router(path = "/setting/beauty", interceptors = [BeautySettingInterceptor::class])
@Unrecoverable
class BeautySettingActivity : BaseKotlinActivity() {
  var saCallView: NewSACallView? = null

  private val beautyManager = BeautyManager()

  private lateinit var binding: CWnActivityBeautysettingBinding

  override fun hasSwipe(): Boolean {
    return false
  }

  override fun getLayoutId(): Int {
    return R.layout.c_wn_activity_beautysetting
  }

  override fun initView() {
    // The base class puts the layout from getLayoutId into flContent, so the binding is taken from
    // its first child instead of inflating again.
    binding = CWnActivityBeautysettingBinding.bind(flContent.getChildAt(0))
    binding.ivBack.setOnClickListener { finish() }
    if (saCallView == null) {
      saCallView = NewSACallView(CornerStone.getApplication())
    }
    addCallView()
    saCallView?.initPreviewReceive(this, 0f, 0f, true, null)
    initBeauty()
    binding.ivBeauty.setOnClickListener { beautyManager.showBoardFragment(this@BeautySettingActivity,
        R.id.fl_effect_board) }
  }

  private fun addCallView() {
    if (binding.flVideo.childCount > 0) {
      binding.flVideo.removeAllViews()
    }
    // A view can have only one parent, so the call view is detached from any earlier container
    // before being added; addView would throw otherwise.
    if (saCallView?.parent != null) {
      (saCallView?.parent as FrameLayout).removeAllViews()
    }
    binding.flVideo.addView(saCallView)

  }

  private fun initBeauty() {
    RingRenderFacade.enabled = true
    beautyManager!!.init(this)
    // With no call view the effect callback is set to null.
    beautyManager!!.setIEffectCallback(saCallView?.let { BeautyCallback(it) })
    saCallView?.emCameraRecord?.setBeautyAndReshape(beautyManager.initBeautyNodes(this))

    // The board is opened automatically only when the SDK resource check passes; on failure the
    // user is told resources are still downloading.
    BeautyResUtils.getInstance().cvSDKCheck(
      CornerStone.getContext(),
      object : BeautyResUtils.FunctionCallback {
        override fun success() {
          beautyManager.showBoardFragment(this@BeautySettingActivity, R.id.fl_effect_board)
        }

        override fun fail() {
          MateToast.showToast("资源下载中，请稍后再试")
        }
      })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }


  override fun onDestroy() {
    super.onDestroy()
    beautyManager!!.removeBeautyFragment()
    saCallView?.destroyPreview()
    saCallView = null
  }
}
