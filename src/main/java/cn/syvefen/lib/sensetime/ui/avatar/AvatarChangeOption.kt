package cn.syvefen.lib.sensetime.ui.avatar

/**
 * What the avatar body page is dressing: the face (head framing) or the clothes (whole body);
 * AvatarBodyActivity.setSuitType moves the camera to match.
 */
object AvatarChangeOption {
    const val TYPE_FACE = 1
    const val TYPE_CLOTHES = 2
}
