/*
 * Resolves paths under a "ring" folder in the app's internal files directory. createMiniInnerFile
 * creates the named subfolder on demand and returns a handle inside it without creating the file.
 * needUpdateRes looks under ring/smp/fw for a folder and a file that are both named by the MD5 of
 * the URL.
 */
package cn.syvefen.android.miniprogram.utils;

import android.content.Context;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;

import java.io.File;

public class SMPFileHelper {
    public static File createMiniInnerFile(Context context, String targetFileName, String dirName) {
        File parentFilePath = context.getFilesDir();
        if (parentFilePath == null) {
            return null;
        }

        String dirPath = parentFilePath.getAbsolutePath() + File.separator + "ring" + File.separator + dirName + File.separator;
        File dirFile = new File(dirPath);
        // A File is returned only when the folder already exists or mkdirs succeeds; otherwise the
        // result is null.
        if (dirFile.exists() || dirFile.mkdirs()) {
            return new File(dirFile, targetFileName);
        }
        return null;
    }

    //TODO-只判断是否存在，没判断是否是最新的
    public static boolean needUpdateRes(String url) {
        String filePath = CornerStone.getContext().getFilesDir().getAbsolutePath();
        if (StringUtils.isEmpty(filePath)) {
            return true;
        }
        File file = new File(filePath + File.separator + "ring/smp/fw" + File.separator + MD5Utils.md5String(url) + File.separator + MD5Utils.md5String(url));
        // Only existence is tested, so any file at that path counts as up to date.
        return !file.exists();
    }
}
