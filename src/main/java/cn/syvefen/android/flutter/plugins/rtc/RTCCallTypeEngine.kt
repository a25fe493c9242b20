package cn.syvefen.android.flutter.plugins.rtc

/**
 * Constants sent across the Flutter bridge to pick an RTC operation; if they are matched by name
 * or ordinal, renaming or reordering entries changes which operation a call reaches.
 */
enum class RTCCallTypeEngine {
    //初始化
    kTypeInitialize,
    //释放引擎
    kTypeRelease,
    //续签token
    kTypeRenewToken,
    //开启高码
    kTypeEnableHighBitrate,
    //创建推音视频流推
    kTypeEnablePublishCameraTrack,
    //开启拉流推流
    kTypeOpenFetchPublish,
    //播放音效使用
    kTypePlayAudioList,
    //播放音频，以mediaPlayer形式
    kTypePlayMediaList,
    /**
     * Plays a single sound effect; pairs with kTypeStopEffect.
     */
    kTypePlayEffect,
    kTypeStopEffect,
    //加入房间
    kTypeJoinChannel,
    //切换房间
    kTypeSwitchChannel,
    //离开房间
    kTypeLeaveChannel,
    //重新离开房间
    kTypeReLeaveChanel,
    //开启推流
    kTypeStartLive,
    //关闭推流
    kTypeStopLive,
    //设置声音效果（默认，音乐，房间，个人相关）
    kTypeSetAudioEffect,
    //打开本地流 Mute
    kTypeMute,
    //关闭本地流 Unmute
    kTypeUnmute,
    //根据id关闭远端流
    kTypeMuteUserById,
    //根据id开启远端流
    kTypeUnmuteUserById,
    //开启回声消除
    kTypeEnableLoopback,
    //停止本地音视频流之上的所有流状态,引擎暂停
    kTypePauseModule,
    //根据对应的音视频状态自动还原音视频流状态，引擎重启
    kTypeResumeModule,
    //获取厂商以及sdk版本号
    kTypeGetServiceType,
    //设置直播角色（ZEGO）
    kTypeSetClientRole,
    /**
     * Turns video on or off for the session, apart from kTypeDisableVideo below.
     */
    kTypeSetVideoEnable,
    /**
     * Mutes only the local audio stream, next to kTypeMute and kTypeUnmute above.
     */
    kTypeMuteLocalAudioStream,
    //带文本消息事件回调文本值
    kTypeSendMessage,
    //设置默认Speaker配置
    kTypeSetDefaultAudioRouteToSpeakerphone,
    kTypeSetEnableSpeakerphone,
    /**
     * Local voice effect setters: band equalization, reverb type and pitch.
     */
    kTypeSetLocalVoiceEqualizationOfBandFrequency,
    kTypeSetLocalVoiceReverbOfType,
    kTypeSetLocalVoicePitch,
    /**
     * Queries whether the speakerphone is currently enabled.
     */
    kTypeGetAgoraKitSpeakerphoneEnabled,
    /**
     * In-ear monitoring switch and its volume.
     */
    kTypeEnableInEarMonitoring,
    kTypeSetInEarMonitoringVolume,
    kTypeDisableVideo,
    //view start
    kTypeStartPreview,
    //停止本地的预览，并不影响拉流
    kTypeStopPreview,
    //用作于速配等场景使用，暂时本地流预览，引擎并不暂停
    kTypePausePreview,
    /**
     * Counterpart of kTypePausePreview; restores the local preview.
     */
    kTypeResumePreview,
    //加载背景贴图
    kTypeLoadAvatar,
    //开始混音
    kTypeStartAudioMixing,
    /**
     * Playback controls for the audio list started by kTypePlayAudioList.
     */
    kTypePlayNextAudio,
    kTypeResumePlay,
    kTypePausePlay,
    kTypeStopAudio,
    /**
     * Volume setters for the local voice, a single remote user and playback.
     */
    kTypeSetVoiceVolume,
    kTypeSetVolumeForUser,
    kTypeAdjustPlaybackVolume,
    //获取背景音乐音量
    kTypeCurrentMusicVolume,
    //获取本地麦克风音量
    kTypeCurrentVoiceInfo,
    //获取远端用户音量
    kTypeCurrentUserVolume,
    //获取mediaPlayer播放器音量
    kTypeCurrentMediaPlayVolume,
    //获取混流Id
    kTypeStreamId,
    /**
     * Sets the local video canvas; remote canvases follow below.
     */
    kTypeSetLocalCanvas,
    //设置远端画面
    kTypeSetRemoteCanvas,
    //设置waterpay 远端画面
    kTypeSetVideoPartyRemoteCanvas,
    //释放指定远端画面
    kTypeDestroyVideoPartyRemoteCanvas,
    //释放所有画布
    kTypeDestroyCanvas,
    //释放指定用户画面
    kTypeDestroyRemoteCanvas,
    //设置mediaPlayer播放器窗口
    kTypeSetLocalMediaPlayerRenderMode,
    /**
     * Sets the play state of a remote media player.
     */
    kTypeSetRemoteMediaPlayState,
    //启动mediaPlayer播放器
    kTypeStartMediaPlayer,
    //暂停mediaPlayer播放器
    kTypePauseMediaPlayer,
    //播放完毕停止mediaPlayer播放器
    kTypeStopMediaPlayer,
    //销毁播放器数据
    kTypeDestroyMediaPlayer,
    //选择音轨播放声源
    kTypeSelectMediaAudioTrack,
    //发送外部视频数据
    kTypePushBuffer,
    //视频流镜像
    kTypeVideoInMosaic,
    //视频流关闭高清
    kTypeDualStream,
    //视频流分辨率调整
    kTypeVideoDimension,
    //销毁引擎
    kTypeDestroyMediaEngine,
    //使用完毕iosAudioSessionError 恢复idleAmbient状态
    kTypeRevertAudioSessionCategory,
    //iosAudioSessionError靠处理过后进行音频错乱还原
    kTypeRestoreAudioSessionCategory,
    //视频截屏信令处理
    kTypeScreenshots,
    //视频流上传截屏
    kTypeUploadScreenshots,
    //截屏生成本地路径信令处理后会进行sei帧传递
    kTypeScreenshotsPath,
    //更新realRtc渲染资源
    kTypeUpdateRenderFrame
}
