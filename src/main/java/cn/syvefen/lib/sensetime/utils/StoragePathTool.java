/*
 * Builds storage paths under the app's external files directory, using the Context from
 * CornerStone. The getters compute their path on every call, while the three public fields are
 * computed once when the class is first loaded, so the context must be available by then.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;

import java.io.File;

/**
 * Description : 存储路径配置, 集中管理
 */

public class StoragePathTool {
    public static String getFilterLutPath() {
        return CornerStone.getContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator +"ring/camera/filterlut/";
    }

    public static String getFilterSrcPath(){
        // Joins with "/" where the matching field uses File.separator; on Android both give the
        // same path.
        return CornerStone.getContext().getExternalFilesDir(null).getAbsolutePath()+"/ring/";
    }
    public static String getMaskMusicPath() {
        return CornerStone.getContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator +"ring/camera/stickerbundle/music/";
    }

    public static String maskMusicPath = CornerStone.getContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator +"ring/camera/stickerbundle/music/";
    public static String filterLutPath = CornerStone.getContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator +"ring/camera/filterlut/";
    public static String filterSrcPath =  CornerStone.getContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator + "ring/";
}
