/*
 * Keeps the values of different users apart in the shared SKV store: every read, write and removal
 * uses the caller's key with DataCenter.getUserIdEcpt() appended. Each method calls SKV.single()
 * and looks up the user at call time. So a value written under one user is not seen once the user
 * changes, and reads then fall back to defValue.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mmkv

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import kotlin.jvm.JvmStatic

/**
 * 不同用户数据隔离
 *
 */
object SKVExt {
    /**
     * The key and user suffix are joined with no separator, so key "tip" with suffix "42" is
     * stored under "tip42". A read must use the same base key while the same user is current.
     */
    @JvmStatic
    fun putBooleanWithUser(key:String, value:Boolean){
        SKV.single().putBoolean(key+ DataCenter.getUserIdEcpt(), value)
    }

    @JvmStatic
    fun getBooleanWithUser(key:String, defValue:Boolean=false):Boolean{
        return  SKV.single().getBoolean(key+DataCenter.getUserIdEcpt(), defValue)
    }

    @JvmStatic
    fun getFloatWithUser(key:String, defValue:Float=0f):Float {
        return  SKV.single().getFloat(key+DataCenter.getUserIdEcpt(), defValue)
    }

    @JvmStatic
    fun getIntWithUser(key:String, defValue:Int=0):Int {
        return SKV.single().getInt(key+DataCenter.getUserIdEcpt(), defValue)
    }

    @JvmStatic
    fun getLongWithUser(key:String, defValue:Long=0L): Long {
        return SKV.single().getLong(key+DataCenter.getUserIdEcpt(), defValue)
    }

    @JvmStatic
    fun getStringSetWithUser(key:String, defValue:Set<String>?=null):Set<String>? {
        return SKV.single().getStringSet(key+DataCenter.getUserIdEcpt(), defValue)
    }

    /**
     * When nothing is stored for this user, the default is an empty string rather than null.
     */
    @JvmStatic
    fun getStringWithUser(key:String, defValue:String?=""):String? {
        return SKV.single().getString(key+DataCenter.getUserIdEcpt(),defValue)
    }

    @JvmStatic
    fun putFloatWithUser(key:String, value:Float){
        SKV.single().putFloat(key+DataCenter.getUserIdEcpt(), value)
    }

    @JvmStatic
    fun putIntWithUser(key:String, value:Int){
        SKV.single().putInt(key+DataCenter.getUserIdEcpt(), value)
    }

    @JvmStatic
    fun putLongWithUser(key:String, value:Long){
        SKV.single().putLong(key+DataCenter.getUserIdEcpt(), value)
    }

    @JvmStatic
    fun putStringSetWithUser(key:String, value:Set<String>?) {
        SKV.single().putStringSet(key+DataCenter.getUserIdEcpt(), value)
    }

    @JvmStatic
    fun putStringWithUser(key:String, value:String?) {
        SKV.single().putString(key+DataCenter.getUserIdEcpt(),value)
    }

    /**
     * Only the current user's entry is removed; the same base key under other users stays.
     */
    @JvmStatic
    fun removeWithUser(key:String){
        SKV.single().remove(key+DataCenter.getUserIdEcpt())
    }


}
