/*
 * Square adapter for the user feed: BaseSquareAdapter with the given data action plus
 * UpFetchModule, adding no members of its own.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.square.component.BaseSquareAdapter
import cn.syvefen.android.square.component.SquareAdapterDataAction
import com.chad.library.adapter.base.module.UpFetchModule

class SquareUserAdapter(extraDataAction: SquareAdapterDataAction) : BaseSquareAdapter(extraDataAction), UpFetchModule {
}
