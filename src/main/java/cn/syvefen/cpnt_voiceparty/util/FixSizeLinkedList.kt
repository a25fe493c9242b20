/*
 * A LinkedList whose add(element) first drops the head element once size reaches capacity, so the
 * list keeps only the newest entries.
 */
package cn.syvefen.cpnt_voiceparty.util

import java.util.LinkedList

class FixSizeLinkedList<T>(var capacity:Int) : LinkedList<T>() {
    override fun add(element: T): Boolean {
        if(size >= capacity){
            super.removeFirst()
        }
        return super.add(element)
    }
}
