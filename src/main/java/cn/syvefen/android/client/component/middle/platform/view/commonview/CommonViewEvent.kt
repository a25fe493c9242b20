/*
 * Lets a view receive a callback taking source view, event type and optional payload.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.view.View

interface CommonViewEvent {
    fun handleEvent(listener: (View, EventType, Any?) -> Unit)
}
