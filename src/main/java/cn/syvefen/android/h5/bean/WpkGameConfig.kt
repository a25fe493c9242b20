/*
 * Singleton game config for id 1000001, named "wpk", with no query and the
 * "/wpk/DownloadWPKActivity" route.
 */
package cn.syvefen.android.h5.bean

object WpkGameConfig : H5GameBaseConfig {

    override fun gameId(): Int {
        return 1000001
    }

    override fun gameName(): String {
        return "wpk"
    }

    override fun query(): String? {
        return null
    }

    override fun routerPath(): String {
        return "/wpk/DownloadWPKActivity"
    }

}
