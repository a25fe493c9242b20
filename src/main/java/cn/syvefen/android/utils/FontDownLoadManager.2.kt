package cn.syvefen.android.utils

import android.graphics.Typeface
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.app.MartianApp
import java.io.File

/**
 * 设置本地字体
 */
fun TextView.setLocalTypeface(fontFileName: String) {
    // The font is read from the app's private files dir under "fonts/", keyed by its bare file
    // name.
    var filePath: String = MartianApp.getInstance().filesDir.toString() + "/fonts/" + fontFileName
    val file = File(filePath);
    if (file.exists()) {
        // Inside the exists branch this reduces to the SKV flag for fontFileName being true, so an
        // existing file is applied only once that flag is set.
        if (!file.exists() || file.exists() && SKV.single().getBoolean(fontFileName, false)) {
            val typeface: Typeface = Typeface.createFromFile(filePath)
            this.setTypeface(typeface)
        }
    }
}
