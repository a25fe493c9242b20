/*
 * Game config for id 1000003, named "pet" and routed to "/vp/VirtualPet", that carries an optional
 * query string fixed when it is created.
 */
package cn.syvefen.android.h5.bean

class VirtualPetGameConfig private constructor(private val query: String?) :H5GameBaseConfig {

    companion object {

        @JvmStatic
        fun getPetGameConfig(query: String? = null): H5GameBaseConfig {
            return VirtualPetGameConfig(query)
        }

    }

    override fun query(): String? {
        return query
    }

    override fun gameId(): Int {
        return 1000003
    }

    override fun gameName(): String {
        return "pet"
    }

    override fun routerPath(): String {
        return "/vp/VirtualPet"
    }
}
