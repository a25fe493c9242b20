/*
 * Component service contract whose implementations create audio library item views from a possibly
 * null context and build the publish activity intent.
 */
package cn.quarolor.android.lib.publish.service

import android.content.Context
import android.content.Intent

import cn.quarolor.android.component.IComponentService
import cn.quarolor.android.lib.publish.widget.AudioLibItem

interface AudioLibItemService: IComponentService {
    fun newAudioLibItemView(context: Context?): AudioLibItem?

    fun newPublishActivityIntetn(context: Context): Intent

    fun putTuyaExpression()
}
