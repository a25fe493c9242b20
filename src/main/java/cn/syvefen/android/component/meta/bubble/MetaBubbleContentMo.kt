/*
 * Serializable holder for edit-box text, and @Keep stops code shrinking from removing it.
 */
package cn.syvefen.android.component.meta.bubble

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MetaBubbleContentMo :Serializable{
     var editTextContent:String? = null
}
