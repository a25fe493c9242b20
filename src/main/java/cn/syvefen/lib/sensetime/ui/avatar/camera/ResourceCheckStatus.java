/*
 * Defines the four int values, 0 through 3, that @IntDef allows for a resource's verification
 * state, from unchecked to passed or failed.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera;

import androidx.annotation.IntDef;

@IntDef({
        ResourceCheckStatus.UNCHECK,
        ResourceCheckStatus.CHECKING,
        ResourceCheckStatus.CHECK_FAILURE,
        ResourceCheckStatus.CHECK_SUCCESS,
})
public @interface ResourceCheckStatus {

    int UNCHECK = 0; // 未验证
    int CHECKING = 1; // 验证中
    int CHECK_FAILURE = 2; // 验证失败
    int CHECK_SUCCESS = 3; // 验证通过
}
