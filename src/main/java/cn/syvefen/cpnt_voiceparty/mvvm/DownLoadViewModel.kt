/*
 * Exposes download progress as an Int LiveData; nothing here sets it, so callers must.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.lib.common.bean.RxViewModel

class DownLoadViewModel(app: Application) : RxViewModel(app) {

    var progressResult = MutableLiveData<Int>()
}
