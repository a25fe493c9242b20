/*
 * Declared as an annotation, but it has no elements and holds only int constants, which are
 * implicitly public, static and final. Codes group by leading digit: 1xxx for text editing tools,
 * 2xxx for bundles, 3001 for music, 4xxx for recording packs, and 10086 outside these ranges.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public @interface MaterialType {

    /**
     * 文本编辑-文本
     */
    int TEXT = 1001;
    /**
     * 文本编辑-画笔
     */
    int PAINT = 1002;
    /**
     * 文本编辑-贴纸
     */
    int EDIT_STICKER = 1003;
    /**
     * 文本编辑-字体滤镜
     */
    int FILTER_TEMPLATE = 1004;
    /**
     * 文本编辑-滤镜
     */
    int FILTER = 1005;
    /**
     * 文本编辑-语音变声
     */
    int EDIT_VOICE_CHANGE = 1006;
    /**
     * 文本编辑-背景音乐
     */
    int BGM = 1007;
    /**
     * 文本编辑-AI滤镜
     */
    int AI_FILTER = 1008;
    /**
     * Animoji录制界面素材包
     */
    int ANIMOJI = 4001;
    /**
     * 录语音-变声素材包
     */
    int RECORD_VOICE_CHANGE = 4002;
    /**
     * Avatar Bundle
     */
    int AVATAR_BUNDLE = 2003;
    /**
     * Beauty&Reshape Bundle
     */
    int BEAUTY = 2002;
    /**
     * 贴纸Sticker Bundle
     */
    int STICKER_BUNDLE = 2004;
    /**
     * QQ音乐
     */
    int QQ_MUSIC = 3001;

    /**
     * AIGC编辑界面素材包
     */
    int AIGC = 10086;

}
