package cn.syvefen.android.square.post

/**
 * A page that can tell whether it is the one the user currently sees.
 */
interface FragmentVisible {
    fun isFragmentVisible(): Boolean
}
