/*
 * Shows a test screen of 33 tappable rows, each of which opens a different sample dialog from
 * DialogSample, plus a toggle that changes the Boolean passed to every dialog factory. onCreate
 * sets the layout and calls DialogSample.init(this) before any dialog can be built. It then
 * registers this activity as the click listener for every row. onClick maps the tapped view's id
 * to the matching dialog_P factory and shows the result through the support fragment manager. The
 * only shared state is outsideCancel: the toggle flips it and each click reads it, so a change
 * applies only to dialogs built after it.
 */
package cn.syvefen.android.component.setting.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.quarolor.lib_dialog.sample.DialogSample
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.lib.basic.mvp.IPresenter

import kotlin.jvm.JvmStatic

class ListDialogActivity : BaseActivity<IPresenter>(), View.OnClickListener {

    /**
     * Starts false and only the tv_change_mode listener flips it. Each click passes it as the only
     * argument to the chosen dialog_P factory, so a dialog already on screen keeps the value it
     * was built with.
     */
    private var outsideCancel = false

    /**
     * Returns null because this screen builds no presenter of its own.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * A dialog_P1 is built first so that dialog always holds a value. Any id that no branch
     * matches keeps that default. For example, with outsideCancel true, tapping tv_p7 builds
     * dialog_P1(true), then replaces it with dialog_P7(true), which is the dialog that gets shown.
     */
    override fun onClick(v: View?) {
        var dialog = if (outsideCancel) DialogSample.dialog_P1(true) else DialogSample.dialog_P1(false)
        // For a null view, v?.id is null and matches no branch, so the default dialog stays
        // assigned but is not shown.
        when (v?.id) {
            R.id.tv_p1 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P1(true) else DialogSample.dialog_P1(false)
            }
            R.id.tv_p2 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P2(true) else DialogSample.dialog_P2(false)
            }
            R.id.tv_p3 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P3(true) else DialogSample.dialog_P3(false)
            }
            R.id.tv_p4 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P4(true) else DialogSample.dialog_P4(false)
            }
            R.id.tv_p5 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P5(true) else DialogSample.dialog_P5(false)
            }
            R.id.tv_p6 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P6(true) else DialogSample.dialog_P6(false)
            }
            R.id.tv_p7 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P7(true) else DialogSample.dialog_P7(false)
            }
            R.id.tv_p8 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P8(true) else DialogSample.dialog_P8(false)
            }
            R.id.tv_p9 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P9(true) else DialogSample.dialog_P9(false)
            }
            R.id.tv_p10 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P10(true) else DialogSample.dialog_P10(false)
            }
            R.id.tv_p11 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P11(true) else DialogSample.dialog_P11(false)
            }
            R.id.tv_p12 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P12(true) else DialogSample.dialog_P12(false)
            }
            R.id.tv_p13 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P13(true) else DialogSample.dialog_P13(false)
            }
            R.id.tv_p14 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P14(true) else DialogSample.dialog_P14(false)
            }
            R.id.tv_p15 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P15(true) else DialogSample.dialog_P15(false)
            }
            R.id.tv_p16 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P16(true) else DialogSample.dialog_P16(false)
            }
            R.id.tv_p17 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P17(true) else DialogSample.dialog_P17(false)
            }
            R.id.tv_p18 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P18(true) else DialogSample.dialog_P18(false)
            }
            R.id.tv_p19 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P19(true) else DialogSample.dialog_P19(false)
            }
            R.id.tv_p20 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P20(true) else DialogSample.dialog_P20(false)
            }
            R.id.tv_p21 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P21(true) else DialogSample.dialog_P21(false)
            }
            R.id.tv_p22 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P22(true) else DialogSample.dialog_P22(false)
            }
            R.id.tv_p23 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P23(true) else DialogSample.dialog_P23(false)
            }
            R.id.tv_p24 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P24(true) else DialogSample.dialog_P24(false)
            }
            R.id.tv_p25 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P25(true) else DialogSample.dialog_P25(false)
            }
            R.id.tv_p26 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P26(true) else DialogSample.dialog_P26(false)
            }
            R.id.tv_p27 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P27(true) else DialogSample.dialog_P27(false)
            }
            R.id.tv_p28 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P28(true) else DialogSample.dialog_P28(false)
            }
            R.id.tv_p29 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P29(true) else DialogSample.dialog_P29(false)
            }
            R.id.tv_p30 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P30(true) else DialogSample.dialog_P30(false)
            }
            R.id.tv_p31 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P31(true) else DialogSample.dialog_P31(false)
            }
            R.id.tv_p32 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P32(true) else DialogSample.dialog_P32(false)
            }
            R.id.tv_p33 -> {
                dialog = if (outsideCancel) DialogSample.dialog_P33(true) else DialogSample.dialog_P33(false)
            }
        }

        // Shows the dialog only when there is a real view. The fragment tag is the view's hash
        // code as a string, so repeated taps on the same row reuse the same tag.
        if (v != null) {
            dialog.show(supportFragmentManager, v.hashCode().toString())
        }

    }

    /**
     * Left empty: all listener setup happens in onCreate.
     */
    override fun bindEvent() {
    }

    /**
     * Left empty: layout and initialisation happen in onCreate.
     */
    override fun init(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_st_list_dialog_activity)
        // Must run before any click can reach onClick, since every dialog_P factory is called only
        // after this point.
        DialogSample.init(this)

        // Every row sends its taps to this activity's onClick. A new row needs both a line here
        // and a branch there. Without the line its taps do nothing, and without the branch it
        // shows the default P1 dialog.
        findViewById<TextView>(R.id.tv_p1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p6).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p7).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p8).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p9).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p10).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p11).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p12).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p13).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p14).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p15).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p16).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p17).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p18).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p19).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p20).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p21).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p22).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p23).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p24).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p25).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p26).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p27).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p28).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p29).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p30).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p31).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p32).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p33).setOnClickListener(this)

        // The toggle uses its own lambda instead of onClick, so tapping it never opens a dialog;
        // it only inverts outsideCancel.
        findViewById<View>(R.id.tv_change_mode).setOnClickListener {
            outsideCancel = !outsideCancel
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ListDialogActivity::class.java))
        }
    }
}
