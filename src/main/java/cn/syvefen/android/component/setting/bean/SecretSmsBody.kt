/*
 * Serializable body that wraps a list of strings named phoneEcpts.
 */
package cn.syvefen.android.component.setting.bean

import java.io.Serializable

data class SecretSmsBody(val phoneEcpts: List<String>) :Serializable{

}
