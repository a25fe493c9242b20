/*
 * Holds a float count, a captured bitmap and a new-user flag in a companion object for the whole
 * process. The flag is saved in SKV under first_enter_meta.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.tool

import android.graphics.Bitmap
import cn.syvefen.android.lib.common.utils.mmkv.SKV

class MuCameraTool {

    companion object {

        private var newUserFlag:Boolean? = null
        /**
         * This is held in memory only and is released only when setTakeBitmap(null) replaces it.
         */
        private var takeBitmap: Bitmap? = null
        private var floatCount = 0

        val isAICamera: Boolean
            get() = true

        fun setFloatCount(count :Int){
            floatCount = count
        }

        fun getFloatCount() = floatCount

        /**
         * This writes only the saved value. isNewUser reports the change only after
         * getNewUserStatus runs again.
         */
        fun setNewUser(isNewUser : Boolean){
            SKV.single().putBoolean("first_enter_meta",isNewUser)
        }

        /**
         * Returns true until getNewUserStatus has loaded the saved flag, and that load itself
         * defaults to true when the key is unset.
         */
        fun isNewUser():Boolean{
            return newUserFlag?:true
        }
        fun getNewUserStatus(){
            newUserFlag = SKV.single().getBoolean("first_enter_meta",true)
        }

        fun setTakeBitmap(bitmap: Bitmap?){
            takeBitmap = bitmap
        }

        fun getTakeBitmap():Bitmap?{
            return takeBitmap
        }
    }

}
