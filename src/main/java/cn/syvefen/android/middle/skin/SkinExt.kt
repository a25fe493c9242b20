/*
 * Applies Color and Icon values to views, drawables and the status bar. Each helper returns at
 * once on a null receiver. A non-empty hex string wins over a resource id, and a resource id
 * counts only when it is above 0, so the default -1 skips it. The helpers differ on a null or
 * empty value: some clear the existing tint and others leave the view unchanged.
 */
package cn.syvefen.android.middle.skin

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quarolor.ringglide.extension.GlideApp

fun View?.setSkinBackground(color: Color?) {
    if (this == null) return
    if (color == null) return
    // parseColor throws IllegalArgumentException for a malformed hex string, so a bad config value
    // fails here and is not ignored.
    if (!TextUtils.isEmpty(color.color)) {
        setBackgroundColor(android.graphics.Color.parseColor(color.color))
    } else if (color.colorRes > 0) {
        setBackgroundResource(color.colorRes)
    }
}

/**
 * 设置背景色
 */
fun View?.setSkinBackgroundTint(color: Color?) {
    if (this == null) return
    if (color == null) {
        backgroundTintList
        return
    }
    if (!TextUtils.isEmpty(color.color)) {
        backgroundTintList = ColorStateList.valueOf(android.graphics.Color.parseColor(color.color))
    } else if (color.colorRes > 0) {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color.colorRes))
    } else {
        // A Color with neither a usable string nor a resource clears any earlier tint.
        backgroundTintList = null
    }
}

/**
 * 设置TextView的文本颜色
 */
fun TextView?.setSkinColor(color: Color?) {
    if (this == null) return
    if (color == null) return
    if (!TextUtils.isEmpty(color.color)) {
        setTextColor(android.graphics.Color.parseColor(color.color))
    } else if (color.colorRes > 0) {
        setTextColor(ContextCompat.getColor(context, color.colorRes))
    }
}

/**
 * 设置Icon
 */
fun ImageView?.setSkinIcon(icon: Icon?) {
    if (this == null) return
    if (icon == null) return
    // Tint is set or cleared on every call, so an icon with an empty tint removes the tint from a
    // previous skin.
    imageTintList = if (TextUtils.isEmpty(icon.tint)) {
        null
    } else {
        ColorStateList.valueOf(android.graphics.Color.parseColor(icon.tint))
    }
    if (!TextUtils.isEmpty(icon.url)) {
        // Glide loads the url asynchronously, bound to this view's lifecycle, so the image appears
        // later.
        GlideApp.with(this).load(icon.url).into(this)
    } else if (icon.res > 0) {
        setImageResource(icon.res)
    }
}

fun Drawable?.setSkinTint(icon: Icon?){
    if (this == null) return
    if (icon == null) return
    // Unlike setSkinIcon, an empty tint leaves the drawable's current tint in place.
    if(TextUtils.isEmpty(icon.tint))return
    setTint(android.graphics.Color.parseColor(icon.tint))
}

fun ImageView?.setSkinColor(color: Color?) {
    if (this == null) return
    // Unlike TextView.setSkinColor, a null color here clears the tint.
    if (color == null) {
        imageTintList = null
        return
    }

    if (!TextUtils.isEmpty(color.color)) {
        // 设置ImageView的icon变色
        imageTintList = ColorStateList.valueOf(android.graphics.Color.parseColor(color.color))
    } else if (color.colorRes > 0) {
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color.colorRes))
    } else {
        imageTintList = null
    }
}

/**
 * @param activity 当前的activity
 * @param isLight 颜色是否是亮色
 */
fun setStatusBarLight(activity: FragmentActivity?, isLight: Boolean) {
    if (activity == null) return
    // These flags let content lay out under the status bar.
    var systemUIOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    // The light status bar flag exists only from API 23, so on older devices isLight has no
    // effect.
    if (isLight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        systemUIOption =
            systemUIOption or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // This replaces the whole systemUiVisibility value, so any flags set earlier on the decor view
    // are dropped.
    activity.window?.decorView?.systemUiVisibility = systemUIOption
}
