/*
 * Event asking for a plaza user refresh, and publishBubble must always be given.
 */
package cn.quarolor.android.nawa.ui.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class RefreshMetaPlazaUserEvent(val publishBubble: Boolean): Serializable
