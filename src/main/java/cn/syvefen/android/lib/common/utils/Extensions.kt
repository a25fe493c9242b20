/*
 * Extension and top-level helpers for views, fragments, strings, collections, logging and toasts.
 * Click debouncing keeps one weak map of last-click times per view: singleClick reads it through
 * getLastClickTime and writes it through setLastClickTime. The fragment helpers all go through
 * transaction, which begins, edits and commits in a single call. They use the activity's
 * supportFragmentManager or a fragment's childFragmentManager. Several helpers have a @JvmName
 * twin that takes the receiver as its first argument, so the same logic can be called in either
 * form.
 */
package cn.syvefen.android.lib.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.syvefen.lib.widget.toast.MateToast
import java.util.WeakHashMap

/** View扩展 */
inline fun <reified V : View> ViewGroup.createView(init: V.() -> Unit): V {
    // Reflection requires V to have a public constructor taking only a Context; otherwise
    // getConstructor throws NoSuchMethodException.
    val constructor = V::class.java.getConstructor(Context::class.java)
    return (constructor.newInstance(context) as V).also {
        // The view is attached before init runs, so init already sees the view inside this parent.
        addView(it)  // 自动添加到父容器
        it.init()    // 应用初始化逻辑
    }
}

@SuppressLint("CheckResult")
fun <T : View> T.singleClick(
    delayTime: Long,
    block: () -> Unit
) {
    this.setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // With no stored time the default is 0, so the first tap on a view always passes.
        if (currentTimeMillis - getLastClickTime() >= delayTime) {
            block()
        }
        // The time is stored even for blocked taps, so steady tapping keeps blocking. With
        // delayTime 500, taps at 0, 300 and 700 ms fire only at 0, because 700 minus 300 is under
        // 500.
        setLastClickTime(currentTimeMillis)
    }
}

/**
 * Same as the overload above with delayTime fixed at 500 ms; setOnClickListener replaces any
 * earlier listener on the view.
 */
@SuppressLint("CheckResult")
fun <T : View> T.singleClick(block: () -> Unit) {
    this.setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime() >= 500L) {
            block()
        }
        setLastClickTime(currentTimeMillis)
    }
}

// Last click times are held per view; weak keys let a discarded view be collected.
private val lastClickTimes = WeakHashMap<View, Long>()

fun <T : View> T.setLastClickTime(value: Long) { lastClickTimes[this] = value }

/**
 * Returns 0 for a view that has never been clicked through singleClick.
 */
fun <T : View> T.getLastClickTime(): Long {
    return lastClickTimes[this] ?: 0L
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

// The same helpers called with the view as first argument.
@JvmName("setLastClickTimeOf")
fun <T : View> setLastClickTime(view: T, value: Long) = view.setLastClickTime(value)

@JvmName("getLastClickTimeOf")
fun <T : View> getLastClickTime(view: T): Long = view.getLastClickTime()

@JvmName("visibleOrGoneOf")
fun visibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)

@JvmName("visibleOrInvisibleOf")
fun visibleOrInvisible(view: View, visible: Boolean) = view.visibleOrInvisible(visible)

/**
 * dp转像素
 */
fun Int.dp(): Int = (this * (Resources.getSystem().displayMetrics.density) + 0.5f).toInt()

/**
 * Returns the list's size; an empty list gives 0.
 */
fun <T> List<T>.getSafeSize() = if (this.isNotEmpty()) this.size else 0

/**
 * Log扩展
 */
fun logD(message: Any): Int = Log.d("Kotlin Log", message.toString())

// Fragment事务
inline fun FragmentManager.transaction(
    function: FragmentTransaction.() -> FragmentTransaction
) {
    // The lambda must return the transaction it edits. commit schedules the change rather than
    // running it at once, and FragmentManager throws IllegalStateException if commit is called
    // after the host's state has been saved.
    beginTransaction().function().commit()
}

// 扩展函数添加Fragment
fun FragmentActivity.addFragment(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.transaction { add(containerId, fragment) }
}

// 替换Fragment
fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.transaction { replace(containerId, fragment) }
}

fun Fragment.addFragment(fragment: Fragment, @IdRes containerId: Int) {
    // Uses childFragmentManager, so containerId must be a view inside this fragment's own layout.
    childFragmentManager.transaction { add(containerId, fragment) }
}

// 替换
fun Fragment.replaceFragment(fragment: Fragment, @IdRes containerId: Int) {
    childFragmentManager.transaction { replace(containerId, fragment) }
}

// The same helpers called with the host activity or fragment as first argument.
@JvmName("addFragmentTo")
fun addFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int) =
    activity.addFragment(fragment, containerId)

@JvmName("replaceFragmentIn")
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int) =
    activity.replaceFragment(fragment, containerId)

@JvmName("addChildFragmentTo")
fun addFragment(host: Fragment, fragment: Fragment, @IdRes containerId: Int) = host.addFragment(fragment, containerId)

@JvmName("replaceChildFragmentIn")
fun replaceFragment(host: Fragment, fragment: Fragment, @IdRes containerId: Int) = host.replaceFragment(fragment, containerId)

/**
 * 扩展Toast
 */
fun toast(message: Any): Unit = MateToast.showToast(message.toString())

/** The receiver form callers also use ("...".toast()). */
@JvmName("toastExt")
fun Any.toast(): Unit = toast(this)



/**
 * 字符串判空
 */
fun String?.isStrEmpty() = TextUtils.isEmpty(this)

/**
 * Null and zero-length text both count as empty.
 */
fun Editable?.isEmpty() = this == null || this.length <= 0

fun TextView.getTrimText() = text.trim().toString()

/**
 * A null string counts as empty, so null gives false.
 */
fun String?.isNotEmpty() = !this.isStrEmpty()

/** The same check called with the text as argument. */
@JvmName("isNotEmptyOf")
fun isNotEmpty(str: String?) = str.isNotEmpty()

/**
 * The block runs only when both values are non-null, and it receives them as non-null types.
 */
fun <T1: Any, T2: Any>ifBothNotNull(value1: T1?, value2: T2?,
                                    bothNotNull: (value1: T1, value2: T2) -> Unit){
    if(value1 != null && value2 != null){
        bothNotNull(value1,value2)
    }
}

//断言，两个集合必须相同：内容相同，顺序可以不同
// example：   a.isEquals(b)
fun <T> Collection<T>.isEquals(target: List<T>?): Boolean {
    // Because the sizes are equal, matching counts for every element of target is enough to show
    // both hold the same elements. For example, [a, b] against [b, a] gives true. Each count scans
    // the whole collection, so the cost grows with the square of the size.
    target ?: return false

    // Counts matter: [a, a, b] equals neither [a, b] nor [a, b, b].
    return target.size == size && target.all { t -> count { it == t } == target.count { it == t } }
}

/**
 * 三元操作符
 */
fun <T> select(isTrue: Boolean, p1: T, p2: T) = if (isTrue) p1 else p2

/** The receiver form callers also use (condition.select(a, b)). */
@JvmName("selectExt")
fun <T> Boolean.select(p1: T, p2: T): T = select(this, p1, p2)

/**
 * Only the chosen lambda is invoked, so the other branch's work never runs.
 */
fun <T> select(isTrue: Boolean, p1: () -> T, p2: () -> T): T =
    if (isTrue) p1.invoke() else p2.invoke()
