/*
 * Config for any game named by a caller-supplied id and name, with an empty route and a null
 * query.
 */
package cn.syvefen.android.h5.bean

class OtherGameConfig(private val iGameId: String, private val iGameName: String) : H5GameBaseConfig {

    override fun routerPath(): String {
        return ""
    }

    override fun gameId(): Int {
        // toInt throws NumberFormatException if the id is not numeric.
        return iGameId.toInt()
    }

    override fun query(): String? {
        return null
    }

    override fun gameName(): String {
        return iGameName
    }

    companion object {
        @JvmStatic
        fun createGameConfig(gameId: String, gameName: String = ""): OtherGameConfig {
            return OtherGameConfig(gameId, gameName)
        }
    }
}
