/*
 * Passes a game id straight to H5GameBaseConfig.getUrl and returns its result unchanged.
 */
package cn.syvefen.android.h5.bean

object H5GameUrlHelper {

    @JvmStatic
    fun getGameUrl(gameId: String): String {
        return H5GameBaseConfig.getUrl(gameId)
    }

}
