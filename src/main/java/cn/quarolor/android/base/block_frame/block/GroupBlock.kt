/*
 * A GroupBlock builds its own child blocks from children() and stands in for them toward the
 * container. The container treats it as a receiver of a message type when any child accepts that
 * type, and it forwards lifecycle callbacks after running its own. Children are built with the
 * group's container, so they share its provider and message channel.
 */
package cn.quarolor.android.base.block_frame.block

import android.view.ViewGroup

/**
 * 包含子Block的Block，将生命周期和消息分发给子Block。
 */
abstract class GroupBlock(baseContainer: Container):Block(baseContainer) {

    private val children = ArrayList<Block>()

    abstract fun children():List<Class<out Block>>

    override fun onReceiveMessage(msgType: Int, obj: Any?) {
        for (c in children){
            if(c.canReceiveMessage(msgType)){
                c.onReceiveMessage(msgType,obj)
            }
        }
    }

    /**
     * Scans children in order and stops at the first that accepts; with no children it returns
     * false.
     */
    override fun canReceiveMessage(msgType: Int): Boolean {
        for (c in children){
            if(c.canReceiveMessage(msgType)) return true
        }
        return false
    }


    /**
     * 子Block挂载的父View，为空时使用root
     */
    open fun getGroupView():ViewGroup?{
        return null
    }

    /**
     * super.onCreateView runs onCreate while children is still empty, so the group's onCreate
     * reaches no child; each child gets onCreate from its own onCreateView instead. A child that
     * fails to construct or build is printed and skipped.
     */
    override fun onCreateView(root: ViewGroup) {
        super.onCreateView(root)
        val viewRoot = getGroupView()?:root
        if(children().isNotEmpty()){
            for (c in children()){
                try {
                    val bk = c.getConstructor(Container::class.java).newInstance(container) as Block
                    bk.onCreateView(viewRoot)
                    children.add(bk)
                }catch (e:Throwable){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (c in children){
            c.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        for (c in children){
            c.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        for (c in children){
            c.onStop()
        }
    }

    override fun onStart() {
        super.onStart()
        for (c in children){
            c.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        for (c in children){
            c.onResume()
        }
    }

    override fun onCreate() {
        super.onCreate()
        for (c in children){
            c.onCreate()
        }
    }
}
