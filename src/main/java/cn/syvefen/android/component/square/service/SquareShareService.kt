/*
 * Declares a component service contract for uploading an expression file from a path while given
 * an ILoadingView.
 */
package cn.syvefen.android.component.square.service

import android.content.Context

import cn.quarolor.android.component.IComponentService
import cn.syvefen.lib.basic.mvp.ILoadingView

interface SquareShareService : IComponentService {
    fun uploadExpression(context: Context, filePath: String, loadingView: ILoadingView)
}
