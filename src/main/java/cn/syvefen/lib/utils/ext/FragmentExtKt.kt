/*
 * Adds or replaces a fragment in a container view of an activity or a parent fragment, each call
 * opening one transaction through transaction and committing it. Activity variants use the support
 * fragment manager and fragment variants use the child fragment manager, so nested fragments
 * follow their host's lifecycle. The JvmName-annotated top-level functions take the host as a
 * plain argument instead of a receiver.
 */
@file:JvmName("FragmentExtKt")

package cn.syvefen.lib.utils.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Fragment 拓展
 */

/**
 * 将fragment添加到activity容器中
 */
fun FragmentActivity.addFragment(fragment: Fragment, containerId: Int) {
    supportFragmentManager.transaction { add(containerId, fragment) }
}

/**
 * 替换activity容器中的fragment
 */
fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int) {
    supportFragmentManager.transaction { replace(containerId, fragment) }
}

/**
 * 快速执行fragment事务并提交
 */
inline fun FragmentManager.transaction(function: FragmentTransaction.() -> FragmentTransaction) {
    // The block must return the transaction, as add and replace do. commit schedules the work
    // asynchronously and throws IllegalStateException if the host has already saved its state.
    beginTransaction().function().commit()
}

/**
 * 将fragment添加到另一个fragment容器中
 */
fun Fragment.addFragment(fragment: Fragment, containerId: Int) {
    childFragmentManager.transaction { add(containerId, fragment) }
}

/**
 * 替换另一个fragment容器中的fragment
 */
fun Fragment.replaceFragment(fragment: Fragment, containerId: Int) {
    childFragmentManager.transaction { replace(containerId, fragment) }
}

// The same helpers called with the host activity or fragment as first argument.
@JvmName("addFragmentTo")
fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) = activity.addFragment(fragment, containerId)

/**
 * The distinct JVM names keep these functions from clashing with the extensions above, which
 * compile to the same static signatures in this file class.
 */
@JvmName("replaceFragmentIn")
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) =
    activity.replaceFragment(fragment, containerId)

@JvmName("addChildFragmentTo")
fun addFragment(host: Fragment, fragment: Fragment, containerId: Int) = host.addFragment(fragment, containerId)

@JvmName("replaceChildFragmentIn")
fun replaceFragment(host: Fragment, fragment: Fragment, containerId: Int) = host.replaceFragment(fragment, containerId)
