/*
 * Renames a file and returns the resulting path. It returns null when the source does not exist,
 * the trimmed new name is empty, or renameTo fails or throws.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

import cn.quarolor.insight.log.core.SLogKt;

import java.io.File;

public class FileUtil {
    //重命名文件的名字
    public static String renameFileName(String file, String newname) {
        //建一个对当前文件封装的对象
        File f = new File(file);
        if (!f.exists()) {  //判断原文件是否存在
            return null;
        }

        // newname must be non-null, since trim is called before any check.
        newname = newname.trim();
        String newfile = newname;
        if ("".equals(newfile) || newfile == null) //文件名不能为空
            return null;
        //判断是否为文件夹
        if (f.isDirectory()) {
            // A directory is renamed beside itself under the parent before the last "/", so "/a/b"
            // with "c" becomes "/a/c". For a plain file, newname is used as the whole target path.
            newfile = file.substring(0, file.lastIndexOf("/")) + "/" + newname;
        }

        //用新的名字建立File对象
        File nf = new File(newfile);

        boolean isrename = false;
        //重命名：以一个抽象路径名为参数，返回值是重命名是否成功
        try {
            isrename = f.renameTo(nf);
        } catch (Exception e) {
            SLogKt.SLogApi.e("FileUtil", "renameFileName : " + e.getMessage().toString());
            return null;
        }

        if (!isrename) //如果isrename是false也就是重命名失败
            return null;
        return newfile;
    }
}
