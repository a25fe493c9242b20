/*
 * Fixed H5GameBaseConfig for the pet game, with a constant route, id and name; only the query
 * varies. Instances come only from getPetGameConfig, because the constructor is private.
 */
package cn.syvefen.android.h5.bean

class ElectronicPetGameConfig private constructor(private val query: String?) :
    H5GameBaseConfig {

    override fun routerPath(): String {
        return "/ep/ElectronicPet"
    }

    override fun query(): String? {
        return query
    }

    override fun gameId(): Int = 1000002

    override fun gameName(): String = "pet"

    companion object {
        @JvmStatic
        fun getPetGameConfig(query: String? = null): H5GameBaseConfig {
            return ElectronicPetGameConfig(query)
        }
    }
}
