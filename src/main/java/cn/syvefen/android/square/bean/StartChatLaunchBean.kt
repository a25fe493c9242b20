/*
 * A Serializable class with no fields, so an instance carries no data beyond its type.
 */
package cn.syvefen.android.square.bean

import java.io.Serializable

class StartChatLaunchBean : Serializable
