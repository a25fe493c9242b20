/*
 * Fetches the permission list through UserService and caches it in SquareDataCenter.permissionMap,
 * keyed by permissionCode. requestPermissionListIfNeed sends the request only while that map is
 * empty, so it can be called repeatedly.
 */
package cn.syvefen.android.square.api.user

import cn.syvefen.android.square.bean.PermissionModel
import cn.syvefen.android.square.data.SquareDataCenter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object UserApiHandler {

    fun requestPermissionList() {
        UserService.getPermissionList(object : SimpleHttpCallback<List<PermissionModel>?>() {
            override fun onNext(t: List<PermissionModel>?) {
                // The map is cleared before the null check, so a null response leaves it empty and
                // the next IfNeed call fetches again.
                SquareDataCenter.permissionMap.clear()
                if (t != null) {
                    t.filter{
                        it.permissionCode != null
                    }.forEach {
                        SquareDataCenter.permissionMap[it.permissionCode!!] = it
                    }
                }
            }
        })
    }

    fun requestPermissionListIfNeed() {
        if (SquareDataCenter.permissionMap.isEmpty()) {
            requestPermissionList()
        }
    }
}
