/*
 * Reports click events from the photo and video edit pages and the post-publish page to the
 * RingAnalyticsV2 singleton. Each static method builds a fresh parameter map, passes it to onEvent
 * with the event type "clk" and a fixed event name, and returns. The map is empty for plain clicks
 * and holds the caller's id or flags otherwise. Event names come from the private constants at the
 * top or from string literals inside the method. No state is kept between calls, and no call order
 * is required.
 */
package cn.syvefen.android.mediaedit.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机相机相关埋点事件
 */
public class CameraEventUtilsV3 {
    private static final String EDIT_PRE = "edit_";// 编辑页相关事件的前缀
    /**
     * From here down, each constant is used by exactly one track method, so renaming a value
     * changes only that one event.
     */
    private static final String EDIT_PAGE_EXIT = "edit_video_out";// 编辑页退出
    private static final String EDIT_PAGE_COMPLETE = "edit_video_complete";// 编辑页完成

    // 更换封面
    private static final String EDIT_PICK_VIDEO_COVER = "edit_videocover_pick";// 更换封面

    /**
     * Text-input group: editpage_text is the entry click, the colour, style, sticker and order
     * events happen inside that page, and edit_text_complete ends it.
     */
    private static final String EDIT_TEXT_ORDER = "edit_text_order";// 编辑页按钮随机
    private static final String EDIT_TEXT = "editpage_text";// 输入文字
    private static final String EDIT_TEXT_COLOR = "edit_text_color";// 输入文字选择颜色
    private static final String EDIT_TEXT_STYLE = "edit_text_style";// 输入文字选择字体
    private static final String EDIT_TEXT_PASTER = "edit_text_paster";// 输入文字选择贴纸
    private static final String EDIT_TEXT_COMPLETE = "edit_text_complete";// 输入文字完成

    /**
     * Brush group: edit_brush opens the tool, colour and size follow, then either edit_brush_out
     * (discard) or edit_brush_complete (save) closes it.
     */
    private static final String EDIT_BRUSH = "edit_brush";// 画笔
    private static final String EDIT_BRUSh_COLOR = "edit_brush_color";// 画笔选择颜色
    private static final String EDIT_BRUSH_SIZE = "edit_brush_size";// 画笔调节大小
    private static final String EDIT_BRUSH_EXIT = "edit_brush_out";// 画笔退出
    private static final String EDIT_BRUSH_COMPLETE = "edit_brush_complete";// 画笔完成

    /**
     * Mosaic group, arranged like the brush group: entry, brush style and size, then out or
     * complete.
     */
    private static final String EDIT_MOSAIC = "edit_mosaic";// 马赛克
    private static final String EDIT_MOSAIC_BRUSh_STYLE = "edit_mosaic_brushstyle";// 马赛克选择笔刷样式
    private static final String EDIT_MOSAIC_SIZE = "edit_mosaic_brushsize";// 马赛克调节笔刷大小
    private static final String EDIT_MOSAIC_EXIT = "edit_mosaic_out";// 马赛克退出
    private static final String EDIT_MOSAIC_COMPLETE = "edit_mosaic_complete";// 马赛克完成

    /**
     * The capital F in edit_Filter_pick is sent exactly as written, so it is a different name from
     * edit_filter_btn_clk further down.
     */
    private static final String EDIT_PICK_FILTER = "edit_Filter_pick";// 选择滤镜
    private static final String EDIT_PICK_PASTER = "edit_paster_pick";//  选择贴纸
    private static final String EDIT_PICK_TEXT_STYLE = "edit_video_textstyle_pick";// 选择文字样式
    /**
     * AutoAiFilter is both the event name and the prefix of its single parameter key.
     */
    private static final String EDIT_AI_CONTROL = "AutoAiFilter";// ai人脸检测


    /**
     * AI人脸识别Ai抠人封面上报
     */
    public static void trackAiDetectButton(boolean isAi) {
        Map<String, Object> params = new HashMap<>();
        // The state goes out as the string "on" or "off", whereas the other flag events put
        // Boolean objects into the map.
        params.put("AutoAiFilter_status", isAi ? "on" : "off");
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_AI_CONTROL, params);
    }

    /**
     * 视频编辑 - 点击返回
     *
     */
    public static void trackVideoEditExit() {
        // Plain clicks send an empty map, not null, so the analytics call always receives a map.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_PAGE_EXIT, params);
    }

    /**
     * 视频编辑 - 点击完成
     *
     */
    public static void trackVideoEditComplete() {
        // Counterpart of trackVideoEditExit; the two are the leaving branches of the edit page and
        // carry no parameters.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_PAGE_COMPLETE, params);
    }

    /**
     * 视频编辑 - 选者封面
     *
     */
    public static void trackVideoPickCover() {
        // Separate from videoEdit_cover_btn_clk and videoEdit_cover_selected, which
        // trackClickVideoEditCoverBtnClk and trackClickVideoEditCoverSelected send.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_PICK_VIDEO_COVER, params);
    }


    /**
     * 点击马赛克
     *
     */
    public static void trackMosaic() {
        // Entry click of a mosaic session; trackPickMosaicStyle and trackMosaicSize may follow,
        // and trackExitMosaic or trackMosaicComplete ends it.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_MOSAIC, params);
    }

    /**
     * 点击画笔
     *
     */
    public static void trackBrush() {
        // Entry click of a brush session; the colour and size events may follow, and
        // trackExitBrush or trackBrushComplete ends it.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_BRUSH, params);
    }

    /**
     * 选择画笔颜色
     *
     */
    public static void trackPickBrushColor() {
        // The chosen colour is not attached; only the click is counted.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_BRUSh_COLOR, params);
    }

    /**
     * 点击调节笔刷大小
     *
     */
    public static void trackBrushSize() {
        // As with colour, the chosen size is not sent.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_BRUSH_SIZE, params);
    }

    /**
     * 点击退出画笔,不保存画笔
     *
     */
    public static void trackExitBrush() {
        // Discarding branch of a brush session, paired with trackBrushComplete.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_BRUSH_EXIT, params);
    }

    /**
     * 点击完成画笔编辑，保存画笔
     *
     */
    public static void trackBrushComplete() {
        // Saving branch of a brush session, paired with trackExitBrush.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_BRUSH_COMPLETE, params);
    }

    /**
     * 点击选择文字样式
     *
     */
    public static void trackPickTextStyle() {
        // Sends edit_video_textstyle_pick, which is separate from edit_text_style sent by
        // trackTextStyle inside the text page.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_PICK_TEXT_STYLE, params);
    }

    /**
     * 选择滤镜
     *
     */
    public static void trackPickFilter() {
        // No filter id is attached; trackClickVideoEditFilterSelected is the variant that carries
        // one.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_PICK_FILTER, params);
    }


    /**
     * 点击输入文字
     *
     */
    public static void trackText() {
        // Entry click of the text page; trackTextComplete is its closing event.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_TEXT, params);
    }

    /**
     * 点击输入文字页面选择文字颜色
     *
     */
    public static void trackPickTextColor() {
        // The colour value is not sent.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_TEXT_COLOR, params);
    }

    /**
     * 点击贴纸
     *
     */
    public static void trackPickPaster() {
        // Sticker pick on the edit page itself, separate from edit_text_paster inside the text
        // page.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_PICK_PASTER, params);
    }

    /**
     * 点击输入文字页面的字体排序
     *
     */
    public static void trackTextOrder() {
        // Sends edit_text_order with no payload, so the resulting order is not recorded.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_TEXT_ORDER, params);
    }


    /**
     * 点击输入文字页面的字体样式
     *
     */
    public static void trackTextStyle() {
        // Font choice inside the text page, without the chosen font.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_TEXT_STYLE, params);
    }

    /**
     * 点击输入文字页面的贴纸
     *
     */
    public static void trackTextPaster() {
        // Sticker click inside the text page, separate from edit_paster_pick.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_TEXT_PASTER, params);
    }

    /**
     * 点击输入文字页面完成
     *
     */
    public static void trackTextComplete() {
        // Closes the text page session opened by trackText.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_TEXT_COMPLETE, params);
    }

    /**
     * 点击退出马赛克,不保存马赛克
     *
     */
    public static void trackExitMosaic() {
        // Discarding branch of a mosaic session, paired with trackMosaicComplete.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_MOSAIC_EXIT, params);
    }

    /**
     * 点击完成马赛克编辑，保存马赛克
     *
     */
    public static void trackMosaicComplete() {
        // Saving branch of a mosaic session, paired with trackExitMosaic.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_MOSAIC_COMPLETE, params);
    }

    /**
     * 点击马赛克画笔样式
     *
     */
    public static void trackPickMosaicStyle() {
        // The chosen brush style is not attached.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_MOSAIC_BRUSh_STYLE, params);
    }

    /**
     * 点击调节马赛克大小
     *
     */
    public static void trackMosaicSize() {
        // The chosen size is not attached.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                EDIT_MOSAIC_SIZE, params);
    }

    /**
     * 点击录制视频
     *
     */
    public static void trackClickPostPublishRecordVideo() {
        // From here on, event names are string literals instead of constants, so each name exists
        // only in its own method.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "PostPublish_record_video", params);
    }

    /**
     * 点击录制表情
     *
     */
    public static void trackClickPostPublishRecordExpression() {
        // Shares the PostPublish_ prefix with the video-record and ratio events.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "PostPublish_record_expression", params);
    }


    /**
     * 发布页：点击动态尺寸
     *
     */
    public static void trackClickPostPublishPictureRatioId(String id) {
        Map<String, Object> params = new HashMap<>();
        // The id is stored under ratioId as given; a null id becomes a null map value, which
        // HashMap accepts.
        params.put("ratioId", id);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "PostPublish_pictureRatio_id", params);
    }

    /**
     * 点击图片编辑页模板按钮
     *
     */
    public static void trackClickPictureEditTemplateBtnClk() {
        // The pictureEdit_* methods below mirror videoEdit_* ones further down for filter, brush,
        // text, sticker, topic, location, has_text and publish; the template events exist only for
        // pictures.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_template_btn_clk", params);
    }

    /**
     * 点击图片编辑页选择模板
     *
     */
    public static void trackClickPictureEditTemplateSelected(String templateID) {
        Map<String, Object> params = new HashMap<>();
        // The one payload is the template id under key templateID.
        params.put("templateID", templateID);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_template_selected", params);
    }

    /**
     * 点击图片编辑页滤镜按钮
     *
     */
    public static void trackClickPictureEditFilterBtnClk() {
        // Button click only; the picture page has no filter-selected event with an id here.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_filter_btn_clk", params);
    }

    /**
     * 点击图片编辑页画笔
     *
     */
    public static void trackClickPictureEditBrushBtnClk() {
        // Picture-page counterpart of videoEdit_brush_btn_clk.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_brush_btn_clk", params);
    }

    /**
     * 点击图片编辑页马赛克
     *
     */
    public static void trackClickPictureEditMosaicBtnClk() {
        // The mosaic button event exists only for the picture page among the pictureEdit_* and
        // videoEdit_* names.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_mosaic_btn_clk", params);
    }

    /**
     * 点击图片编辑页文本
     *
     */
    public static void trackClickPictureEditTextBtnClk() {
        // Picture-page counterpart of videoEdit_text_btn_clk.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_text_btn_clk", params);
    }

    /**
     * 点击图片编辑页贴纸
     *
     */
    public static void trackClickPictureEditStickerBtnClk() {
        // Sticker button only; unlike the video page, no sticker id event follows it.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_sticker_btn_clk", params);
    }

    /**
     * 点击图片编辑页话题
     *
     */
    public static void trackClickPictureEditTopicAdd() {
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_topic_add", params);
    }

    /**
     * edit_cut and edit_cut_complete use the plain edit_ prefix and form an open and complete
     * pair, like the brush and mosaic events.
     */
    public static void trackClickEditCut(){
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "edit_cut", params);
    }
    public static void trackClickEditCutComplete(){
        // Closing half of the edit_cut pair; no parameters are sent.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "edit_cut_complete", params);
    }


    /**
     * 点击图片编辑页所在位置
     *
     */
    public static void trackClickPictureEditLocationCancel() {
        // No location data is attached; the event name alone records the cancel.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_location_cancel", params);
    }

    /**
     * 点击图片编辑页图片是否编辑 是否有文字&画笔
     *
     */
    public static void trackClickPictureEditHasText() {
        // No flag is attached, so text or brush content is shown only by whether this event is
        // sent.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_has_text", params);
    }

    /**
     * 点击图片编辑页发布
     *
     */
    public static void trackClickPictureEditPublishBtnClk() {
        // Picture-page counterpart of videoEdit_publish_btn_clk.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "pictureEdit_publish_btn_clk", params);
    }

    /**
     * 点击视频编辑页选择配乐
     *
     */
    public static void trackClickVideoEditBgMusicSelected(String musicId) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The one payload is the music id under key music_id.
        params.put("music_id", musicId);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_bgMusic_selected", params);
    }

    /**
     * 点击视频编辑页配乐
     *
     */
    public static void trackClickVideoEditBgMusicBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Button click only; the selection with its id goes through
        // trackClickVideoEditBgMusicSelected.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_bgMusic_btn_clk", params);
    }

    /**
     * 点击视频编辑页画笔
     *
     */
    public static void trackClickVideoEditBrushBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Video-page counterpart of pictureEdit_brush_btn_clk.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_brush_btn_clk", params);
    }

    /**
     * 点击视频编辑页封面
     *
     */
    public static void trackClickVideoEditCoverBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Button click; the chosen cover is reported separately by
        // trackClickVideoEditCoverSelected.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_cover_btn_clk", params);
    }

    /**
     * 点击视频编辑页选择封面
     *
     */
    public static void trackClickVideoEditCoverSelected(String cover_id, boolean has_text) {
        Map<String, Object> params = new HashMap<String, Object>();
        // cover_id goes in as a string and has_text as a Boolean object through autoboxing, so the
        // two values have different types.
        params.put("cover_id", cover_id);
        params.put("has_text", has_text);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_cover_selected", params);
    }

    /**
     * 点击编辑页滤镜按钮
     *
     */
    public static void trackClickEditFilterBtnClk() {
        // Has no page prefix, unlike pictureEdit_filter_btn_clk above and videoEdit_filter_btn_clk
        // below.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "edit_filter_btn_clk", params);
    }

    /**
     * 点击视频编辑页滤镜按钮
     *
     */
    public static void trackClickVideoEditFilterBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Video-page filter button, followed by trackClickVideoEditFilterSelected when a filter is
        // chosen.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_filter_btn_clk", params);
    }

    /**
     * 点击视频编辑页选择滤镜
     *
     */
    public static void trackClickVideoEditFilterSelected(String filter_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The one payload is the filter id under key filter_id.
        params.put("filter_id", filter_id);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_filter_selected", params);
    }

    /**
     * 点击视频编辑页贴纸按钮
     *
     */
    public static void trackClickVideoEditStickerBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Button click; the chosen sticker is reported by trackClickVideoEditStickerSelected.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_sticker_btn_clk", params);
    }

    /**
     * 点击视频编辑页选择贴纸
     *
     */
    public static void trackClickVideoEditStickerSelected(String sticker_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The one payload is the sticker id under key sticker_id.
        params.put("sticker_id", sticker_id);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_sticker_selected", params);
    }

    /**
     * 点击视频编辑页文本按钮
     *
     */
    public static void trackClickVideoEditTextBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Video-page counterpart of pictureEdit_text_btn_clk.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_text_btn_clk", params);
    }

    /**
     * 点击视频编辑页语音按钮
     *
     */
    public static void trackClickVideoEditVoiceBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Button click; the chosen voice is reported by trackClickVideoEditVoiceSelected.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_voice_btn_clk", params);
    }

    /**
     * 点击视频编辑页选择语音
     *
     */
    public static void trackClickVideoEditVoiceSelected(String voice_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The one payload is the voice id under key voice_id.
        params.put("voice_id", voice_id);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_voice_selected", params);
    }

    /**
     * 点击视频编辑页话题
     *
     */
    public static void trackClickVideoEditTopicAdd() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Video-page counterpart of pictureEdit_topic_add.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_topic_add", params);
    }

    /**
     * 点击视频编辑页所在位置
     *
     */
    public static void trackClickVideoEditLocationCancel() {
        Map<String, Object> params = new HashMap<String, Object>();
        // No location data is attached, as on the picture page.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_location_cancel", params);
    }

    /**
     * 点击视频编辑页视频是否编辑 配乐是否设置
     *
     */
    public static void trackClickVideoEditHasChangeBgMusicVolume(boolean original_has_changed, boolean bg_has_changed) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Both flags are autoboxed to Boolean and sent together in one event, so a single call
        // reports both volume states.
        params.put("original_has_changed", original_has_changed);
        params.put("bg_has_changed", bg_has_changed);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_has_changeBgMusicVolume", params);
    }

    /**
     * 点击视频编辑页视频是否编辑 是否有文字&画笔
     *
     */
    public static void trackClickVideoEditHasText() {
        // Carries no flag, like pictureEdit_has_text; the event itself is the signal.
        Map<String, Object> params = new HashMap<String, Object>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_has_text", params);
    }

    /**
     * 点击视频编辑页发布
     *
     */
    public static void trackClickVideoEditPublishBtnClk() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Video-page counterpart of pictureEdit_publish_btn_clk; no parameters are sent.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "videoEdit_publish_btn_clk", params);
    }
}
