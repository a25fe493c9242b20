package cn.syvefen.lib.sensetime.ui.avatar

/**
 * Values of the "source" extra the avatar pages are opened with (MetaHumanBundleViewModel.editAvatar
 * puts the caller's fromSource there).
 */
object SystemActivityIntent {
    object Action {
        /**
         * Opened to buy the make-up (the page does not step to the next avatar on open). The
         * number the Flutter page sends for it is not in the tree; -1 is no source any caller
         * passes, so every page steps on open.
         */
        const val ACTION_MAKE_UP_BUY = -1
    }
}
