/*
 * Defines bit flags for face, hand and body triggers, and a callback that receives a trigger type
 * as a long. Each constant sets a single distinct bit, so several flags can be combined with
 * bitwise OR and tested with AND.
 */
package com.quarolor.slmediasdkandroid.interfaces;

public interface ISLStickerTriggerListener {
    long ST_MOBILE_EYE_BLINK = 0x00000002;
    long ST_MOBILE_MOUTH_AH = 0x00000004;
    long ST_MOBILE_HAND_GOOD = 0x00000800;
    long ST_MOBILE_HEAD_YAW = 0x00000008;            ///< 摇头
    long ST_MOBILE_HEAD_PITCH = 0x00000010;            ///< 点头
    long ST_MOBILE_SEG_BACKGROUND = 0x00010000;    ///< 返回背景数据

    long ST_MOBILE_HAND_FINGER_HEART = 0x00040000;//双手比心

    long ST_MOBILE_HAND_BLESS = 0x00800000;//双手合十

    long ST_MOBILE_BODY_KEYPOINTS = 0x08000000;//肢体关键点

    long ST_MOBILE_HAND_LOVE = 0x00004000;             ///< OK手势（比心）

    long ST_MOBILE_HAND_HOLDUP = 0x00008000;             ///< 托手手势（便神书）

    long ST_MOBILE_HAND_CONGRATULATE = 0x00020000;        ///< 抱拳作揖（恭贺新禧）

    long ST_MOBILE_HAND_FIST = 0x00200000;             ///< OK手势（拳头）

    long ST_MOBILE_HAND_666 = 0x00400000;             ///< OK手势（666）

    long ST_MOBILE_HAND_FINGER_INDEX = 0x00100000;        ///< 食指指尖关键点，输出关键点，不直接返回Action

    /**
     * This flag is bit 40, beyond the 32-bit int range, so the constants and the callback
     * parameter must be long.
     */
    long ST_MOBILE_HAND_ILOVEYOU = 0x10000000000l;     ///< 我爱你

    long ST_MOBILE_HAND_PISTOL = 0x00002000;             ///< 手枪手势

    long ST_MOBILE_HAND_PALM = 0x00001000;             ///< 手掌

    long ST_MOBILE_HAND_OK = 0x00000200;             ///< OK手势（OK）

    long ST_MOBILE_HAND_SCISSOR = 0x00000400;             ///< OK手势（剪刀手）

    long ST_MOBILE_BROW_JUMP = 0x0000000000000020;    ///< 挑眉
    
    long ST_MOBILE_DETECT_EXTRA_FACE_POINTS = 0x1000000;   ///<扩展人脸关键点

    long ST_MOBILE_DETECT_EYEBALL_CENTER = 0x2000000;   ///< 检测眼球中心点，不需要再初始化EyeBallContour相关模块

    long ST_MOBILE_DETECT_EYEBALL_CONTOUR = 0x4000000;   ///< 检测眼球轮廓点，需要再初始化EyeBallContour相关模块

    /**
     * To test a type against one flag, check whether (type & ST_MOBILE_HAND_OK) != 0; a combined
     * mask can hold several flags at once.
     */
    void onStickerTriggerType(long type);
}
