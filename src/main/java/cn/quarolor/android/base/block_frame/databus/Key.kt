/*
 * Names a typed value slot and the location whose bus stores it; defineRoot gives a null location
 * that routes to the root bus. Keys compare by identity, so the same instance must be reused.
 */
package cn.quarolor.android.base.block_frame.databus

/**
 * KV Data Bus Key
 * key类型，用于存取及监听键值对
 */
class Key<T> private constructor(private val name:String,val location:DataBusLocation?){

    companion object{
        @JvmStatic
        fun <T>define(location:DataBusLocation,name:String):Key<T>{
            return Key(name,location)
        }
        @JvmStatic
        fun <T>defineRoot(name:String):Key<T>{
            return Key(name,null)
        }
    }
    fun isForeRoot():Boolean{
        return location == null
    }
    override fun toString(): String {
        return "Key#$name#$location@${hashCode()}"
    }
}
