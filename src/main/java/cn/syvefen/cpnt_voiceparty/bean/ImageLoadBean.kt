/*
 * Serializable pairing of a changeable name with an optional, fixed drawable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.graphics.drawable.Drawable
import java.io.Serializable

class ImageLoadBean(var name: String, val drawable: Drawable?) : Serializable
