/*
 * Common base for room assistants. It provides an empty exit-room hook and a check that a context
 * is a live FragmentActivity. It also provides a main-thread runner and updateUI overloads that
 * send BlockMessage values through the driver's container, skipped when getRingHouseDriver() or
 * its container is null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import java.io.Serializable

abstract class BaseAssistant: Serializable{

    open fun clearOnExitRoom(){

    }


    fun canShowDialog(context: Context?): Boolean{
        return context?.let {
            it is FragmentActivity && !it.isDestroyed && !it.isFinishing
        } ?: false
    }


    /**
     * Runs inline when already on the main looper; otherwise it posts to the UI handler and
     * returns without waiting.
     */
    fun runOnUI(runnable: Runnable){
        if(Looper.myLooper() == Looper.getMainLooper()){
            runnable.run()
        }else if(Looper.getMainLooper() != Looper.myLooper()){
            LightExecutor.getUIHandler().post(runnable)
        }else{
            runnable.run()
        }
    }

    fun updateUI(ringHouseDriver: RingHouseDriver?, msgType: BlockMessage){
        ringHouseDriver.getRingHouseDriver()?.container?.sendMessage(msgType)
    }

    fun updateUI(ringHouseDriver: RingHouseDriver?, msgType: BlockMessage, obj: Any?){
        ringHouseDriver.getRingHouseDriver()?.container?.sendMessage(msgType, obj)
    }

}
