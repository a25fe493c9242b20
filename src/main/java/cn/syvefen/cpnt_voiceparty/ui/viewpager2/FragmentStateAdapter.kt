package cn.syvefen.cpnt_voiceparty.ui.viewpager2

import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Pager adapter whose pages are fragments, for the room pagers (ViewPager2).
 *
 * Each page's fragment is made by [createFragment] when the page is first bound, kept in mFragments
 * by item id (the position by default), added into the page's container under the tag "f" + item id
 * when the page is attached, and removed when the page is recycled. Only the current page's
 * fragment runs up to RESUMED (and is reported through [onFragmentActive]); the others stop at
 * STARTED. Unlike the library adapter, the binding and attach steps are open so subclasses can
 * follow them.
 */
abstract class FragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<FragmentViewHolder>() {

    /** Fragments of the pages, by item id (read by reflection by RingHouseStateAdapter.release). */
    private val mFragments = LongSparseArray<Fragment>()

    private var pager: androidx.viewpager2.widget.ViewPager2? = null
    private var primaryItemId = RecyclerView.NO_ID

    private val pageCallback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateFragmentMaxLifecycle()
        }

        override fun onPageScrollStateChanged(state: Int) {
            updateFragmentMaxLifecycle()
        }
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            mFragments.clear()
        }
    }

    init {
        super.setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    /** Called with the fragment of the page that has just become the current one. */
    open fun onFragmentActive(fragment: Fragment?) {}

    override fun getItemId(position: Int): Long = position.toLong()

    /** Whether a page with [itemId] is still in the data; the default matches the positional ids. */
    open fun containsItem(itemId: Long): Boolean = itemId >= 0 && itemId < itemCount

    /** The fragment shown by [holder], if it has one. */
    fun getFragment(holder: FragmentViewHolder): Fragment? = mFragments[holder.itemId]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder =
        FragmentViewHolder.create(parent)

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        val itemId = holder.itemId
        if (mFragments[itemId] == null) {
            mFragments.put(itemId, createFragment(position))
        }
        if (holder.container.isAttachedToWindow) {
            placeFragmentInViewHolder(holder)
        }
        gcFragments()
    }

    override fun onViewAttachedToWindow(holder: FragmentViewHolder) {
        placeFragmentInViewHolder(holder)
        gcFragments()
    }

    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {}

    override fun onViewRecycled(holder: FragmentViewHolder) {
        removeFragment(holder.itemId)
    }

    override fun onFailedToRecycleView(holder: FragmentViewHolder): Boolean = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        pager = recyclerView.parent as? androidx.viewpager2.widget.ViewPager2
        pager?.registerOnPageChangeCallback(pageCallback)
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = null
        lifecycle.removeObserver(lifecycleObserver)
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable ids are required by this adapter")
    }

    private fun placeFragmentInViewHolder(holder: FragmentViewHolder) {
        val fragment = mFragments[holder.itemId] ?: return
        val container = holder.container
        if (fragment.isAdded) {
            val view = fragment.view ?: return
            if (view.parent !== container) {
                (view.parent as? ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
            }
            return
        }
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        fragmentManager.beginTransaction()
            .add(container.id, fragment, "f${holder.itemId}")
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitNow()
        updateFragmentMaxLifecycle()
    }

    private fun removeFragment(itemId: Long) {
        val fragment = mFragments[itemId] ?: return
        if (fragment.isAdded && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        mFragments.remove(itemId)
        if (primaryItemId == itemId) primaryItemId = RecyclerView.NO_ID
    }

    /** Drops the fragments of pages no longer in the data. */
    private fun gcFragments() {
        val gone = ArrayList<Long>()
        for (i in 0 until mFragments.size()) {
            val itemId = mFragments.keyAt(i)
            if (!containsItem(itemId)) gone.add(itemId)
        }
        gone.forEach { removeFragment(it) }
    }

    private fun updateFragmentMaxLifecycle() {
        val viewPager = pager ?: return
        if (viewPager.scrollState != androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) return
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed || mFragments.size() == 0) return
        val current = viewPager.currentItem
        if (current < 0 || current >= itemCount) return
        val currentId = getItemId(current)
        if (currentId == primaryItemId && mFragments[currentId]?.isResumed == true) return
        var active: Fragment? = null
        val transaction = fragmentManager.beginTransaction()
        for (i in 0 until mFragments.size()) {
            val fragment = mFragments.valueAt(i)
            if (!fragment.isAdded) continue
            if (mFragments.keyAt(i) == currentId) {
                active = fragment
            } else {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                fragment.setMenuVisibility(false)
            }
        }
        if (active != null) {
            transaction.setMaxLifecycle(active, Lifecycle.State.RESUMED)
            active.setMenuVisibility(true)
        }
        if (!transaction.isEmpty()) transaction.commitNow()
        primaryItemId = currentId
        if (active != null) onFragmentActive(active)
    }
}
