/*
 * Carries a push payload of text, links, channel and tracking identifiers and a style code; every
 * field is nullable and defaults to null, and the class is Java-serializable.
 */
package cn.syvefen.android.client.component.middle.platform.push

data class TransData(
    var imgUrl:String?=null,
    var pushStyle:Int? =null,
    var badge:String? =null,
    var subTitle:String? =null,
    var ADMIN_PUSH:String? =null,
    var ringUrl:String?=null,
    var trackId:String?=null,
    var channelType:String?=null,
    var text:String?=null,
    var type:String?=null,
    var chatId:String? =null,
    var channelId:String? =null,
    var linkUrl:String?=null,
    var title:String? =null,
    var pushStyleData:String? =null
):java.io.Serializable
