package cn.syvefen.lib.sensetime.ui.avatar

/**
 * Bundle ids the avatar body page treats specially. siliJXBM is the bundle whose page also selects
 * a body model on open when none is selected (AvatarBodyFragment); its server id is not in the
 * tree, so it is empty here, which no opened page carries (a page without a bundle id has null).
 */
object AvatarComponentConst {
    const val siliJXBM = ""
}
