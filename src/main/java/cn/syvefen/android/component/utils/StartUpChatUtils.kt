/*
 * Registers three StartupBooster tasks, under the keys ChatViewInflate, AddressViewInflate and
 * ConversationListHeaderInflate, that each inflate one chat layout with the given activity's
 * inflater and store the View in the task's value. Nothing is inflated here; the work runs when
 * StartupBooster calls execute.
 */
package cn.syvefen.android.component.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster
import cn.syvefen.android.component.chat.R

/**
 * 启动阶段预先加载聊天相关布局
 */
object StartUpChatUtils {

    @JvmStatic
    fun inflateChatView(act: Activity){
        // 会话列表
        StartupBooster.put("ChatViewInflate",object : StartupBooster.Task<View>(){
            override fun execute() {
                // With a null root and attachToRoot false, the layout_ attributes of the layout's
                // root element are ignored, so whoever adds this view must supply its layout
                // params.
                value = LayoutInflater.from(act).inflate(R.layout.c_ct_fragment_msg, null, false)
            }
        })

        // 通讯录
        StartupBooster.put("AddressViewInflate",object : StartupBooster.Task<View>(){
            override fun execute() {
                value = LayoutInflater.from(act).inflate(R.layout.c_ct_fragment_address_list, null, false)
            }
        })

        // 会话列表头部
        StartupBooster.put("ConversationListHeaderInflate",object : StartupBooster.Task<View>(){
            override fun execute() {
                value = LayoutInflater.from(act).inflate(R.layout.c_ct_layout_header, null, false)
            }
        })
    }
}
