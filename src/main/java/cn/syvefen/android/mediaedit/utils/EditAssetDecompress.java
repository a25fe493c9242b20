package cn.syvefen.android.mediaedit.utils;

import cn.syvefen.android.lib.common.utils.AssetDecompress;

/**
 * Unpacks the editor's downloaded zips (filters, patterns) into a folder and tells whether it
 * worked.
 */
public class EditAssetDecompress {

    /** Extracts zipPath into destDir; false when the zip can't be read or written out. */
    public static boolean unzip(String zipPath, String destDir) {
        try {
            AssetDecompress.unzip(zipPath, destDir);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
