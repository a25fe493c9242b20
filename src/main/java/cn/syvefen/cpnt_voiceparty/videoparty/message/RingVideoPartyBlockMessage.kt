package cn.syvefen.cpnt_voiceparty.videoparty.message

/**
 * Message keys for the video party block. Each constant is identified by name and ordinal, so
 * inserting or reordering entries shifts the ordinals of all later ones.
 */
enum class RingVideoPartyBlockMessage {
    //房间人数变化
    MSG_ROOM_USERS_UPDATE,

    //用户进入
    MSG_USER_ENTER,

    //进场动画合怪
    MSG_ENTER_MERGE,

    //关闭合怪
    MSG_CLOSE_ENTER_MERGE,

    //用户列表更新
    MSG_UPDATE_USER_LIST,

    //弹出usercard
    MSG_SHOW_USER_CARD,

    //声音大小
    MSG_SOUND_LEVEL_CHANGE,

    //打开房间公告
    MSG_SHOW_NOTICE_DIALOG,

    //更换选择公告
    MSG_UPDATE_SELECT_NOTICE,

    //房间公告更新
    MSG_UPDATE_NOTICE_ENTRANCE,

    //全屏动画
    MSG_FULL_SCREEN_ANIM,

    //礼物身上的全屏动画
    MSG_FULL_SCREEN_PENDANT_ANIM,

    //跟自己相关的全屏动画
    MSG_FULL_SCREEN_ANIM_MYSELF,

    //播放status标签升级动画
    MSG_PLAY_LEVEL_UP_ANIMATION,

    //播放进场动画
    MSG_ENTER_ANIM_MYSELF,

    //停止全屏动画
    MSG_STOP_FULL_SCREEN_ANIM_MYSELF,

    //金额礼物通知
    MSG_REWARD_GIFT_MSG,

    //显示上麦弹窗
    MSG_SHOW_UP_SEAT_DIALOG,

    //用户申请上麦
    MSG_APPLY_UP_SEAT,

    //邀请麦上用户
    MSG_INVITE_UP_SEAT,

    //上座聊天室发言提示
    MSG_INVITE_UP_SEAT_ON_TIP,

    //用户收到上麦邀请
    MSG_RECEIVE_UP_SEAT_INVITE,

    //用户同意上麦后麦克风开启
    MSG_OPEN_MICRO,

    //麦位上用户主动下麦
    MSG_LEAVE_SEAT_LOCAL,

    //开关麦克风
    MSG_TOGGLE_LOCAL_MIC,

    //用户被动上麦
    MSG_UP_SEAT_BY_SERVER,

    //下麦
    MSG_LEAVE_SEAT,

    //用户收到管理邀请
    MSG_RECEIVE_MANAGER_INVITE,

    //解除管理员
    MSG_FIRE_MANAGER,

    //关闭上座弹窗
    MSG_CLOSE_INVITED_MANAGER_DIALOG,

    //请求房间内礼物列表
    MSG_GET_ROOM_SCENE_GIFT,

    //打开礼物面板
    MSG_OPEN_GIFT_DIALOG,

    //关闭礼物面板
    MSG_DISMISS_GIFT_DIALOG,

    //加载gift icon
    MSG_LOAD_GIFT_ICON,

    //打开礼物面板并跳转tab
    MSG_OPEN_GIFT_DIALOG_TO_TAB,

    //打开擦一擦页面
    MSG_OPEN_ERASE_GIFT_DIALOG,

    //展示combo礼物动画
    MSG_SHOW_COMBO_ACTION_VIEW,

    //播放连击礼物动画
    MSG_PLAY_GIFT_COMBO_ANIM,

    //停止连击礼物动画
    MSG_STOP_GIFT_COMBO_ANIM,

    //飞行礼物动画
    MSG_PLAY_FLY_GIFT_ANIM,

    //飞行礼物初始化
    MSG_PLAY_FLY_GIFT_INIT,

    //接收飘礼物动画
    MSG_PLAY_FLY_GIFT_RECEIVER_ANIM,

    //礼物弹幕消息
    MSG_PLAY_FLY_GIFT_MSG,

    //涨价礼物动画
    MSG_PLAY_GIFT_DRIFT_NOTICE,

    //修改good owner
    MSG_GOOD_OWNER_STATUS,

    //房主升级通知
    MSG_CHECK_LEVEL_UP_MSG,

    //踢出用户
    MSG_KICK_OUT_USER,

    //@用户
    MSG_AT_USER,

    //房主关注通知
    MSG_FOLLOW_OWNER_NOTIFY,

    //更新房间title
    MSG_UPDATE_ROOM_TITLE,

    //更新公会信息
    MSG_UPDATE_OWNER_RANK_TITLE,

    //房间buff剩余提示
    MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER,

    //开启直播任务触发前弹动画
    MSG_SHOW_OWNER_TASK_DONE,

    //房间buffer开始计时
    MSG_ROOM_BUFF_START,

    //双倍时间弹出
    MSG_DOUBLE_BUFF_NOTICE_ANIM,

    //buff状态同步
    MSG_SYNC_SERVER_BUFF_STATE,

    //本地热聊挑战buff的状态同步
    MSG_SYNC_LOCAL_HOT_CHALLENGE_STATE,

    //播挑战热聊结束动画
    MSG_PLAY_CHALLENGE_COMPLETE,

    //福袋领取包裹，进入灵感包
    MSG_GET_LUCK_BAG_PACK,

    //展示福袋包裹
    MSG_SHOW_LUCK_BAG_PACK,

    //牛力挑战对接
    MSG_UNLOCK_HOT_POWER_CHALLENGE,

    //更新挑战推荐状态
    MSG_UPDATE_CHALLENGE_RECOMMEND_STATE,

    //更新魅力奖励榜列表
    MSG_UPDATE_REWARD_RANK_LIST,

    //播放top1魅力动效
    MSG_PLAY_REWARD_TOP_ONE_ANIM,

    //播放热力乐队动效
    MSG_PLAY_HOT_BAND_ANIM,

    //更新房间话题
    MSG_UPDATE_HOT_TOPIC,

    //接收开启房间配置dialog
    MSG_SHOW_ROOM_CONFIG_DIALOG,

    //显示全屏航海弹窗
    MSG_SHOW_OWNER_GUIDE,

    //播放下一首歌
    MSG_PLAY_NEXT_MUSIC,

    //更新房间背景
    MSG_UPDATE_ROOM_BG,

    //座驾选择
    MSG_OWNER_SELECT_ATMOSPHERE,

    //音乐选择
    MSG_OWNER_SELECT_MUSIC,

    //背景色选择
    MSG_OWNER_SELECT_BG,

    //关闭音乐
    MSG_OWNER_CLOSE_MUSIC,

    //切换前后台重新恢复发言状态
    MSG_RESUME_BEFORE_MIC_STATE,

    //邀请角色关闭弹窗
    MSG_CLOSE_INVITED_SEAT_DIALOG,

    //展示礼物
    MSG_SHOW_GIFT_REMINDER,

    //展示盲盒礼物提示框
    MSG_SHOW_BLIND_GIFT_REMINDER,

    //请求快捷礼物列表
    MSG_REQUEST_QUICK_GIFT,

    //展示快捷礼物
    MSG_SHOW_QUICK_GIFT,

    //发送消息
    MSG_SEND_MSG,

    //免费礼物领取倒计时消息
    MSG_FREE_COUNTDOWN_GIFT_TIMER,

    //弹出免费礼物领取弹窗
    MSG_FREE_GIFT_TIMER_POP_SHOW,

    //更新灵感礼物动效
    MSG_UPDATE_LUCKY_BAG,

    //更新灵感礼物动效new
    //服务器发送的通知在dialog消失后才收到,dialog会dismiss并清理事件
    //延迟再发送一次,做动画数量2个 当有更新数量时出发此事件
    MSG_UPDATE_LUCKY_BAG_NEW,

    //叫人数增加
    MSG_ADD_CALLING_PEOPLE_COUNT,

    //获取盲盒礼物列表
    MSG_GET_BLIND_GIFT,

    //跳出房间后,隐藏回到上次房间banner
    MSG_HIDE_RETURN_LAST_ROOM,

    //更新随机话题
    MSG_CREATE_RANDOM_TOPIC,

    // 用户加入房间.用于webRTC
    MSG_UPDATE_USER_JOIN,
    /**
     * Pairs with MSG_UPDATE_USER_JOIN and, like it, is used for WebRTC user state updates.
     */
    MSG_UPDATE_USER_EXIT,
    /**
     * The WebRTC group continues with seat state, mic state and role changes, each sent as a
     * separate message.
     */
    MSG_UPDATE_USER_SEAT_STATE,
    MSG_UPDATE_USER_MIC_STATE,
    MSG_UPDATE_USER_ROLE,

    //更新人数时检查userlist
    MSG_CHECK_USER_LIST,
    //更新话题
    MSG_GET_TOPIC_UPDATE,
    //更新话题tips
    MSG_UPDATE_TOPIC_TIP_STATUS,

    //自定义公告通知
    MSG_UPDATE_CUSTOM_NOTICE,

    // 更新拍卖
    MSG_UPDATE_AUCTION_INFO,

    // 开始拍卖
    MSG_AUCTION_OPEN,

    // 关闭拍卖
    MSG_AUCTION_CLOSE,

    // 收到拍卖邀请
    MSG_RECEIVE_AUCTION_INVITE,

    // 更新拍卖内容 (开始/进展中/暂停)
    MSG_UPDATE_AUCTION_CONTENT,

    // 拍卖失败
    MSG_MAKE_AUCTION_FAIL,

    /**
     * Sent on back key to clear full screen animations still playing.
     */
    MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK,

    /**
     * Keyboard show and hide are separate messages, so each show should be followed by a matching
     * hide.
     */
    MSG_KEYBOARD_SHOW,
    MSG_KEYBOARD_HIDE,

    /**
     * The trailing comment marks this as message withdrawal.
     */
    MSG_WITHDRAW_MESSAGE, //撤回消息

    /**
     * Search and add dialogs share one hide message, MSG_HIDE_MUSIC_DIALOG.
     */
    MSG_SHOW_MUSIC_SEARCH_DIALOG,
    MSG_SHOW_MUSIC_ADD_DIALOG,
    MSG_HIDE_MUSIC_DIALOG,
    MSG_SHOW_MUSIC_BAR,
    /**
     * Hiding the music bar also clears the current song; there is no hide that keeps it.
     */
    MSG_HIDE_MUSIC_BAR_AND_CLEAR_CURRENT_SONG,
    //改版新增快速麦位用户的KTV弹窗
    MSG_TOGGLE_KTV_VIEW,

    //加载K歌房信息消息
    MSG_LOAD_KTV_INFO,
    // 开始唱歌
    MSG_SINGER_START_SING,
    /**
     * The KTV queue messages follow: next song, queue size change, song picker and empty next
     * song.
     */
    MSG_PLAY_NEXT_KTV_SONG,
    MSG_KTV_SONG_SIZE_CHANGE,
    MSG_SHOW_CHOOSE_KTV_SONG_DIALOG,
    /**
     * Marks that no next KTV song exists in the queue.
     */
    MSG_NEXT_KTV_SONG_EMPTY,
    //ktv歌曲状态改变
    MSG_KTV_SONG_STATE_CHANGE,
    //歌手控制关麦，开麦，切歌
    MSG_CONTROL_KTV_SONG_STATE,
    //自然播放完毕切换到下一首
    MSG_FINISH_TO_NEXT_SONG,
    //房主切歌后重新播放歌曲
    MSG_PLAY_OR_RESUME_MUSIC_BY_OWNER,
    //关闭一起听歌
    MSG_CLOSE_LISTEN_TOGETHER_MUSIC,
    //一起听歌
    MSG_SYNC_LISTEN_TOGETHER,
    //停止麦位音乐，电台音乐
    MSG_STOP_MUSIC_RADIO_OR_ATOM,
    //道具连麦时刷新combo number
    MSG_REFRESH_GIFT_COMBO_NUM,

    //push直播间推荐信息
    MSG_ROOM_RECOMMEND,

    //显示/关闭 群聊弹窗
    MSG_SHOW_GROUP_CHAT_NOTICE,
    /**
     * Closes the group chat notice opened by MSG_SHOW_GROUP_CHAT_NOTICE.
     */
    MSG_CLOSE_GROUP_CHAT_NOTICE,

    //接收到确认群聊成功
    MSG_GROUP_CHAT_SUCCESS,

    //显示关闭红点
    MSG_SHOW_RED_POINT,
    /**
     * Pairs with MSG_SHOW_RED_POINT.
     */
    MSG_HIDE_RED_POINT,

    //显示大秀弹窗
    MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS,
    //大秀升级
    MSG_LEVEL_UP,
    //大秀保级
    MSG_KEEP_LEVEL,

    //道具发送支持横竖屏操作
    MSG_ORIENTATION_CHANGE, //设置横屏
    /**
     * Undoes MSG_ORIENTATION_CHANGE and returns to portrait.
     */
    MSG_ORIENTATION_RECOVER,//设置竖屏

    /**
     * Controls animation playback state.
     */
    MSG_CTRL_ANIM_STATE,//控制播放状态

    /**
     * Opens the mic after a prop's barrage or private chat.
     */
    MSG_GAME_TOGGLE_MIC,//用户收到道具的弹幕和私聊，打开麦克风
    /**
     * Updates the local user's own medal.
     */
    MSG_UPDATE_USER_MEDAL, //自己获得勋章，更新勋章
    //进入房间放置宠物
    MSG_SEND_PET_MEDAL,

    //发送申请允许麦克风权限消息
    MSG_APPLY_MICROPHONE_ON,

    //私密房间贵族等级不够，点击某个位置，弹窗提示拍卖官
    MSG_SHOW_AUCTIONEER_DIALOG,

    //机器人坐等活动 up 用户坐到CP座位上
    MSG_UPDATE_CP_SEAT_STATE,
    /**
     * Has no MSG_ prefix, so a name-prefix filter would miss it.
     */
    FULL_SCREEN_GIFT_DIALOG,   //房间内滑动麦位打开礼物面板

    //PK消息
    MSG_CLOSE_PK,               //关闭PK
    /**
     * The PK messages follow: open, invite, accept and restore state.
     */
    MSG_OPEN_PK,                //开启PK
    /**
     * The inviting side receives this without a second confirmation.
     */
    MSG_INVITE_USER_PK,         //邀请方接收不需要二次确认
    /**
     * The invited side must confirm acceptance.
     */
    MSG_ACCEPT_PK,              //被邀请方接收确认
    /**
     * Restores PK state when a PK becomes invalid.
     */
    MSG_UPDATE_PK,              //PK无效时恢复PK的状态

    //高等级礼物动画
    HIGH_LEVEL_MSG,
    /**
     * Red envelope rain.
     */
    RED_ENVELOPE_RAIN_MSG, //红包雨
    /**
     * Site-wide room notice.
     */
    MSG_ALL_ROOM_NOTICE, //全站房公告
    /**
     * Turtle soup game messages: open, start, clue, finish, end, close and clue cache.
     */
    OPEN_TURTLE_SOUP, //展示身为裁判海龟汤玩法动画
    /**
     * Sent when the judge formally starts the game.
     */
    START_TURTLE_SOUP_GAME, //裁判正式开启海龟汤游戏
    /**
     * The judge publishes the next clue.
     */
    PUBLISH_TURTLE_SOUP_CLUE, //裁判发布下个线索
    /**
     * Notice that the owner has finished the game.
     */
    RECEIVE_TURTLE_SOUP_FINISH, //接收到房主完成海龟汤消息
    /**
     * Ends the game's timed session.
     */
    END_TURTLE_SOUP_GAME, //结束海龟汤游戏时间
    /**
     * Sent when the game has been closed.
     */
    CLOSE_TURTLE_SOUP, //涂色那作者已关闭游戏的时候
    /**
     * Clue cache message.
     */
    TURTLE_SOUP_CLUE_MSG, //海龟汤线索缓存
    /**
     * Shows the quick flash rule.
     */
    MSG_SHOW_QUICK_FLASH_RULE,//Show quick flash rule
    /**
     * Click on a medal item.
     */
    MEDAL_ITEM_CLICK,   //Medal item click

    /**
     * Shows the room banner.
     */
    MSG_SHOW_ROOM_BANNER,
    /**
     * Opening and closing the user list are separate messages.
     */
    MSG_SHOW_USER_LIST,          //Show user list
    MSG_CLOSE_USER_LIST,         //关闭用户列表
    /**
     * Shows a user info card.
     */
    MSG_SHOW_USER_INFO_CARD,     //Show user info card

    /**
     * Connection flow: invite, hold, apply, receive apply or agree, invite receipt, leave, mode
     * and count.
     */
    MSG_INVITE_USER_CONNECTION,   //Send "Invite user connection" message
    /**
     * Holds down a connection.
     */
    MSG_HOLD_DOWN_CONNECTION,     //Send "Hold down connection" message
    /**
     * Applies for a connection.
     */
    MSG_APPLY_CONNECTION,         //Send "Apply connection" message
    /**
     * Receipt of a connection application.
     */
    MSG_RECEIVE_APPLY_CONNECTION, //Send "Receive apply connection" message
    /**
     * Receipt of agreement to an application.
     */
    MSG_RECEIVE_AGREE_APPLY_CONNECTION, //Send "Receive agree apply connection" message
    /**
     * Receipt of a connection invite.
     */
    MSG_RECEIVE_CONNECTION_INVITE, //Send "Receive connection invite" message
    /**
     * A party leaves the connection.
     */
    MSG_CONNECTION_LEAVE,         //Send "Connection leave" message
    /**
     * Chooses the connection mode.
     */
    MSG_SELECT_CONNECTION_MODE,   //Send "Select connection mode" message
    /**
     * Updates the party connection type.
     */
    MSG_UPDATE_PARTY_CONNECTION_TYPE, //Send "Update party connection type" message
    /**
     * Updates the gift rank.
     */
    MSG_UPDATE_GIFT_RANK,         //Send "Update gift rank" message
    /**
     * Sets the number of connections.
     */
    MSG_SELECT_CONNECTION_NUM,    //Send "Select connection number" message
    /**
     * Rejects a connection.
     */
    MSG_REJECT_CONNECTION,
    /**
     * Changes the room timer.
     */
    MSG_CHANGE_ROOM_TIMER,

    /**
     * Video party list and seat messages follow.
     */
    MSG_LOAD_VIDEO_PARTY_LIST,
    /**
     * Updates the video seat state.
     */
    MSG_UPDATE_VIDEO_SEAT_STATE,
    /**
     * Switches the party mode.
     */
    MSG_SWITCH_PARTY_MODE,
    /**
     * Opens the local mic.
     */
    MSG_OPEN_MICRO_LOCAL,
    /**
     * Has no MSG_ prefix, like other unprefixed entries here.
     */
    UPDATE_VIDEO_PARTY_PERSON_LIST,

    /**
     * Requests user certification; the result comes back as MSG_USER_CERTIFICATION_CALLBACK.
     */
    MSG_USER_CERTIFICATION,         //用户认证
    MSG_USER_CERTIFICATION_CALLBACK,//用户认证回调
    /**
     * Shows a warning dialog.
     */
    MSG_WARNING_DIALOG,
    /**
     * Shows a user dialog.
     */
    MSG_USER_DIALOG,
    /**
     * Animation messages are consumed in the fragment, not here.
     */
    MSG_ROOM_MSG_APPEND,//添加普通消息 动画消息消费在fragment
    /**
     * Inserts a room message.
     */
    MSG_ROOM_MSG_INSERT,
    /**
     * Consumes a room message.
     */
    MSG_ROOM_MSG_CONSUME,

    /**
     * Updates the title.
     */
    MSG_UPDATE_VIDEO_PARTY_TITLE, //更新title
    /**
     * Heartbeat match end screen.
     */
    HEART_BEAT_MATCH_END, //电影节匹配界面

    /**
     * Foreground and background switch.
     */
    MSG_SWITCH_FG_BG,//切换前台后台

    /**
     * Open, data and close messages for a game.
     */
    MSG_OPEN_GAME,
    /**
     * Delivers game data.
     */
    MSG_OPEN_GAME_DATA,
    /**
     * Closes the game.
     */
    MSG_CLOSE_GAME,

    /**
     * The bomb game runs from open through start, confirm and result to punishment.
     */
    MSG_OPEN_GAME_BOMB,//开启拆弹
    /**
     * Closes the bomb game.
     */
    MSG_CLOSE_GAME_BOMB,//关闭拆弹

    /**
     * Starts the bomb game.
     */
    MSG_GAME_BOMB_START,//开始拆弹
    /**
     * Resets the bomb card list.
     */
    MSG_GAME_BOMB_RESET_VIEW,//重置拆弹牌列表
    /**
     * Confirms the selected bomb count.
     */
    MSG_GAME_BOMB_CONFIRM_NUM,//确认已选拆弹数

    /**
     * Reveals the bomb result.
     */
    MSG_GAME_BOMB_SHOW_RESULT,//展开拆弹结果
    MSG_UPDATE_BOMB_STATE,//更新拆弹状态
    /**
     * Applies the punishment after the bomb result.
     */
    MSG_BOMB_PUNISH,//惩罚

    /**
     * Resets game state.
     */
    MSG_RESET_GAME_STATE,//重置游戏状态
    /**
     * Bomb game tips.
     */
    MSG_BOMB_GAME_TIP,//拆弹相关提示

    /**
     * Refreshes the user.
     */
    MSG_USER_REFRESH,//用户刷新
    /**
     * Updates extra user info fields.
     */
    VIDEO_PARTY_USER_INFO_EXT_UPDATE,//更新用户信息字段

    /**
     * Opens the share dialog.
     */
    MSG_SHOW_SHARE_DIALOG,//打开分享弹窗

    /**
     * Opens the game dialog directly, while the next entry opens the apply dialog.
     */
    MSG_OPEN_GAME_DIALOG,
    /**
     * Opens the dialog to apply for a game.
     */
    MSG_APPLY_OPEN_GAME_DIALOG,//打开申请游戏弹窗
    /**
     * Switches to another room.
     */
    MSG_CHANGE_ROOM,      //Change room
    /**
     * 罗特星夜开启后，展示生日礼物盒子
     */
    SHOW_PLANET_NIGHT_GIFT_BOX,
    /**
     * 结束礼物盒子展示
     */
    HIDE_PLANET_NIGHT_GIFT_BOX,
    /**
     * 显示min_player pk排行面板
     */
    SHOW_BEAUTY_AND_BEST_ASSITANT,
    /**
     * 最x的全明星投票 订阅服务端推送的排行榜头像变更通知，下发设值，不弹窗；
     */
    VIDEO_PARTY_PLANET_NIGHT_TOP_VALUE,
    /**
     * 最x的全明星投票 订阅服务端推送的排行榜通知，更新排行榜数据，不弹窗；
     */
    VIDEO_PARTY_PLANET_NIGHT_BILLBOARD,
    /**
     * 清除top value数据，并把video party count设为0
     */
    CLEAR_TOP_VALUE_AND_VIDEO_COUNT
}
