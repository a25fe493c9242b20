/*
 * Builds the Chinese title and body strings shown in permission dialogs, pairing a "title…" and
 * "content…" value for each single or combined permission group. Every value is computed once,
 * when a PermissionText instance is constructed, and most of them splice in the app name from
 * BrarilioConstant.getBrarilioAppName().
 */
package cn.syvefen.lib.permissions

import cn.brarilio.android.app.constants.BrarilioConstant

/**
 * Each property is evaluated at construction, so an instance keeps the app name as it was then;
 * create a new instance to pick up a later change of name.
 */
class PermissionText {
    /**
     * The app name appears twice here, once as the requester and once as the owner of the video,
     * photo and video-sending features lost when the user declines.
     */
    val contentCamera =
        "请点击“允许”以允许" + BrarilioConstant.getBrarilioAppName() + "访问你的相机权限，" + "若点击“以后再说”" + "，你将无法使用" + BrarilioConstant.getBrarilioAppName() + "的视频聊天、拍摄照片、发送视频功能。"
    val titleCamera = BrarilioConstant.getBrarilioAppName() + "想访问你的相机"

    val contentLocation =
        "为了你能正常体验【附近】功能，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请位置权限。" + "如果不允许，你将无法使用地理位置定位，也无法基于地理位置进行推荐。"
    val titleLocation = BrarilioConstant.getBrarilioAppName() + "想访问你的地理位置"

    val contentStorage =
        "为了你能正常体验【保存图片】等功能，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请媒体文件存储权限。" + "如果不允许，你将无法存储和取用相册图片。"
    val titleStorage = BrarilioConstant.getBrarilioAppName() + "想访问你的媒体文件"

    val contentAudioRecord =
        "请点击“允许”以允许" + BrarilioConstant.getBrarilioAppName() + "访问你的麦克风权限，" + "若点击“以后再说”" + "，你将无法使用" + BrarilioConstant.getBrarilioAppName() + "的录制语音、语音通话、发送语音消息功能"
    val titleAudioRecord = BrarilioConstant.getBrarilioAppName() + "想访问你的麦克风"
    /**
     * This single-permission pair sits next to the combined device-plus-storage pair below, which
     * says both permissions are requested together.
     */
    val contentPhoneState = BrarilioConstant.getBrarilioAppName() + "需要获取访问设备权限，用于正常识别设备，运营商网络和本机号码，进行信息推送和安全保障等功能"
    val titlePhoneState = BrarilioConstant.getBrarilioAppName() + "想访问你的设备"
    val titlePhoneStorage = BrarilioConstant.getBrarilioAppName() + "想访问你的设备和媒体文件"
    val contentPhoneStorage =
        "为了正常识别设备、运营商网络和本机号码，保障账户安全，存储媒体文件，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请设备和存储权限。"

    /**
     * The combined texts name every permission in their group, so one dialog can precede a request
     * for several permissions at once.
     */
    val contentStorageCamera =
        "为了你能正常体验【拍摄照片】功能，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请相机和媒体文件存储权限。"
    val titleStorageCamera = BrarilioConstant.getBrarilioAppName() + "想访问你的相机和媒体文件"

    /**
     * Besides camera, microphone and storage, this text also tells the user that face and voice
     * information may be collected for calls.
     */
    val contentStorageCameraAudio =
        "为了你能正常体验【视频聊天】等功能，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请相机、麦克风和媒体文件存储权限，并可能会收集您的面部及语音信息，以实现语音、视频通话功能。"
    val titleStorageCameraAudio =
        BrarilioConstant.getBrarilioAppName() + "想访问你的相机、麦克风和媒体文件"

    val contentCameraAudio =
        "为了你能正常体验【视频聊天】等功能，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请相机和麦克风权限。"
    val titleCameraAudio = BrarilioConstant.getBrarilioAppName() + "想访问你的相机和麦克风"

    val contentStorageAudio =
        "为了你能正常体验【发送语音条】等功能，" + BrarilioConstant.getBrarilioAppName() + "需要向你申请麦克风和媒体文件存储权限。"
    val titleStorageAudio = BrarilioConstant.getBrarilioAppName() + "想访问你的麦克风和媒体文件"

    val titleApplist = BrarilioConstant.getBrarilioAppName() + "想访问你的应用列表"
    val contentApplist =
        "为了保障服务的安全运行，丰富您的画像，" + BrarilioConstant.getBrarilioAppName() + "需要向您申请读取应用安装列表权限"

    val titleContact = BrarilioConstant.getBrarilioAppName() + "想访问你的通讯录"
    /**
     * Unlike the other bodies, this text and contentNotice do not include the app name.
     */
    val contentContact = "屏蔽手机联系人等功能需要获取您的通讯录，我们会保护您的个人隐私安全"

    /**
     * The app name is wrapped in Chinese quotation marks only in this title.
     */
    val titleNotice = "“" + BrarilioConstant.getBrarilioAppName() + "”想给你发送通知"
    val contentNotice = "通知可能包括提醒、声音和图标标记，这些可在“设置”中配置。"
}
