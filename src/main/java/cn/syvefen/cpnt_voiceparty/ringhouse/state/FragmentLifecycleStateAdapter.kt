/*
 * Extends FragmentStateAdapter so that page fragments implementing IFragmentCardLifecycleProvider
 * get card lifecycle steps from RecyclerView and FragmentManager events. Bind creates, window
 * attach appears, onFragmentActive activates, window detach disappears and recycling destroys.
 * Fragment view creation opens the performer's queue. View destruction destroys before closing it.
 * Subclasses can pass cardActiveStore to their performers so that only one page is active at a
 * time.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.state

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.FragmentStateAdapter
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.FragmentViewHolder

abstract class FragmentLifecycleStateAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle,
) {

    /**
     * Protected so subclasses can hand it to page performers; performers that share it deactivate
     * each other.
     */
    protected val cardActiveStore = CardLifecyclePerformer.CardActiveStore()
    private val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?,
            ) {
                // Opening the gate first replays any queued steps; create() is then a no-op if a
                // queued CREATED already ran.
                getCardLifecyclePerformer(f)?.onFragmentViewCreated()
                getCardLifecyclePerformer(f)?.create()
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                // Destroy runs while the gate is still open, so it reaches the inner performer at
                // once instead of being queued.
                getCardLifecyclePerformer(f)?.destroy()
                getCardLifecyclePerformer(f)?.onFragmentViewDestroyed()
            }
        }

    /**
     * Null, and fragments not implementing IFragmentCardLifecycleProvider, give null, so every
     * hook here skips them.
     */
    private fun getCardLifecyclePerformer(fragment: Fragment?): FragmentCardLifecyclePerformer? {
        return (fragment as? IFragmentCardLifecycleProvider)?.getCardLifecyclePerformer()
    }

    private fun getCardLifecyclePerformer(holder: FragmentViewHolder): FragmentCardLifecyclePerformer? {
        return getCardLifecyclePerformer(getFragment(holder))
    }

    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Registered non-recursively, so only fragments directly managed by this FragmentManager
        // are observed.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
        super.onAttachedToRecyclerView(recyclerView)
    }

    @CallSuper
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Paired with the registration in onAttachedToRecyclerView, so a detached adapter stops
        // receiving fragment callbacks.
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    override fun onFragmentActive(fragment: Fragment?) {
        // This only requests activation; the performer waits for appear, and the shared store
        // deactivates the previous page.
        getCardLifecyclePerformer(fragment)?.active()
    }

    @CallSuper
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Binding can come before the fragment's view exists; the create is then queued until
        // onFragmentViewCreated.
        getCardLifecyclePerformer(holder)?.create()
    }

    override fun onViewAttachedToWindow(holder: FragmentViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Window attach and detach map to appear and disappear; disappear also deactivates an
        // active card.
        getCardLifecyclePerformer(holder)?.appear()
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getCardLifecyclePerformer(holder)?.disAppear()
    }

    @CallSuper
    override fun onViewRecycled(holder: FragmentViewHolder) {
        // The fragment is looked up and destroyed before super.onViewRecycled processes the
        // holder.
        getCardLifecyclePerformer(holder)?.destroy()
        super.onViewRecycled(holder)
    }
}
