/*
 * Event asking the plaza to refresh. firstActive defaults to false.
 */
package cn.quarolor.android.nawa.ui.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class RefreshMetaPlazaEvent(val firstActive: Boolean = false): Serializable
