/*
 * Defines the four int values, 0 through 3, that @IntDef allows for a resource's load state, from
 * unused through loading to error or finished.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera;

import androidx.annotation.IntDef;

@IntDef({
        ResourceLoadStatus.DEFAULT,
        ResourceLoadStatus.LOADING,
        ResourceLoadStatus.LOAD_ERROR,
        ResourceLoadStatus.LOAD_FINISH,
})
public @interface ResourceLoadStatus {

    int DEFAULT = 0; // 未使用
    int LOADING = 1; // 加载中
    int LOAD_ERROR = 2; // 加载错误
    int LOAD_FINISH = 3; // 加载完成
}
