/*
 * Maps an integer media type to a new media operator: 1 is image, 2 is video, 3 is audio and 4 is
 * download.
 */
package cn.syvefen.lib.storage.operator.media.factory

import cn.syvefen.lib.storage.operator.media.IMediaOperator
import cn.syvefen.lib.storage.operator.media.MediaAudioOperator
import cn.syvefen.lib.storage.operator.media.MediaDownloadOperator
import cn.syvefen.lib.storage.operator.media.MediaEmptyOperator
import cn.syvefen.lib.storage.operator.media.MediaImageOperator
import cn.syvefen.lib.storage.operator.media.MediaVideoOperator

internal object MediaOperatorFactory {

    @JvmStatic
    fun createOperator(mediaType: Int): IMediaOperator = when (mediaType) {
        1 -> MediaImageOperator()
        2 -> MediaVideoOperator()
        3 -> MediaAudioOperator()
        4 -> MediaDownloadOperator()
        else -> MediaEmptyOperator()
    }

}
