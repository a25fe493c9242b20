/*
 * Builds parameter maps for camera capture, editing, preview and cover events and passes each one,
 * with an event type and a name, to the onEvent method of the RingAnalyticsV2 singleton. Every
 * method is static and keeps no state: it makes a new HashMap for each call and fills it from its
 * arguments. Three methods also read the current makeup type from the BeautyTool singleton.
 * Optional string values are replaced with the placeholder "-100" when empty, so each key is
 * present even when nothing was chosen. Most events use type "clk"; the two page-view helpers use
 * "pv" with "PV_REPORT" and an extra empty map.
 */
package cn.syvefen.lib.sensetime.utils;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;

import java.util.HashMap;
import java.util.Map;

public class CameraEventUtilsV2 {

    /**
     * Returns the AI filter model name, or "-100" when params are null or modelName is exactly
     * "none". The match is case-sensitive. A null modelName comes back as null, because
     * "none".equals(null) is false. Example: modelName "sketch" gives "sketch"; modelName "none"
     * gives "-100".
     */
    public static String getAiFilterName(AiFilterParams aiFilterParams) {
        if (aiFilterParams != null && !"none".equals(aiFilterParams.modelName)) {
            return aiFilterParams.modelName;
        }
        return "-100";
    }

    /**
     * The id is stored exactly as passed under reach_strategy_id, with no "-100" substitution.
     */
    public static void trackCameraCameraEdit_Filter(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("reach_strategy_id", id);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_Filter", map);
    }

    /**
     * 拍摄编辑—完成
     *
     * @param type                   1-视频，2-照片
     * @param clickParValue          点击控件
     * @param ringStickerParValue    关联铃音
     * @param cameraToolParValue     关联变声
     * @param filterParValue         关联滤镜
     * @param clickAiFilterParValue  关联Ai滤镜
     * @param textBubbleLabelIdParam 关联Id
     */
    public static void trackCameraComplete(int type, String clickParValue, String ringStickerParValue,
                                           String cameraToolParValue, String filterParValue, String clickAiFilterParValue, String textBubbleLabelIdParam) {
        // Only "type" and "eidtpar" are stored unchanged; the other string arguments become "-100"
        // when empty. AiFilter and WordArt use Android's TextUtils.isEmpty, so both null and
        // zero-length values become "-100".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("filter", StringUtils.isEmpty(filterParValue) ? "-100" : filterParValue);
        map.put("eidtpar", clickParValue);
        // Makeup is read from BeautyTool twice, once for the check and once for the value. Unlike
        // trackCameraEditAccomplish, this method passes a "NONE" label through as is.
        map.put("makeup", StringUtils.isEmpty(BeautyTool.getInstance().getCurMakeupType()) ? "-100" : BeautyTool.getInstance().getCurMakeupType());
        map.put("RingSticker_id", StringUtils.isEmpty(ringStickerParValue) ? "-100" : ringStickerParValue);
        map.put("VoiceChanger", StringUtils.isEmpty(cameraToolParValue) ? "-100" : cameraToolParValue);
        map.put("AiFilter", TextUtils.isEmpty(clickAiFilterParValue) ? "-100" : clickAiFilterParValue);
        map.put("WordArt", TextUtils.isEmpty(textBubbleLabelIdParam) ? "-100" : textBubbleLabelIdParam);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_Complete", map);
    }

    /**
     * 视频拍完成处点击返回 or 物理返回
     *
     * @param chooseType       1-视频，2-照片
     * @param parameter1       关联变声
     * @param parameter2       点击控件
     * @param parameter3       滤镜id，没有选择滤镜传空
     * @param parameter4       关联铃音
     * @param parameter5       是否添加文字
     * @param aiFilterParValue 拍摄-编辑-AiFilter
     */
    public static void trackCameraEditAccomplish(int chooseType, String parameter1, String parameter2, String parameter3, String parameter4, boolean parameter5, String aiFilterParValue) {
        // A makeup label of exactly "NONE" is blanked, so the empty check below records it as
        // "-100". Other spellings, such as "none", are kept.
        String currentLabel = BeautyTool.getInstance().getCurMakeupType();
        if ("NONE".equals(currentLabel)) {
            currentLabel = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", chooseType);
        map.put("eidtpar", parameter2);
        map.put("makeup", StringUtils.isEmpty(currentLabel) ? "-100" : currentLabel);
        map.put("RingSticker_id", StringUtils.isEmpty(parameter4) ? "-100" : parameter4);
        map.put("VoiceChanger", StringUtils.isEmpty(parameter1) ? "-100" : parameter1);
        map.put("filter", StringUtils.isEmpty(parameter3) ? "-100" : parameter3);
        // The boolean becomes "1" when true and "-100" when false, matching the placeholder used
        // for absent string values.
        map.put("Text", parameter5 ? "1" : "-100");
        map.put("AiFilter", TextUtils.isEmpty(aiFilterParValue) ? "-100" : aiFilterParValue);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_Accomplish", map);
    }

    /**
     * 发送聊天
     *
     * @param type                   1-视频，2-照片
     * @param clickParValue          点击控件
     * @param ringStickerParValue    关联铃音
     * @param cameraToolParValue     关联变声
     * @param filterParValue         关联滤镜
     * @param aiFilterParValue       关联Ai滤镜
     * @param textBubbleLabelIdParam 关联Label
     */
    public static void trackCameraEditChatSend(int type, String clickParValue, String ringStickerParValue, String cameraToolParValue, String filterParValue, String aiFilterParValue, String textBubbleLabelIdParam) {
        // Uses the same keys and placeholder rules as trackCameraComplete, including makeup read
        // from BeautyTool, under the event name CameraEdit_ChatSend.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("eidtpar", clickParValue);
        map.put("makeup", StringUtils.isEmpty(BeautyTool.getInstance().getCurMakeupType()) ? "-100" : BeautyTool.getInstance().getCurMakeupType());
        map.put("RingSticker_id", StringUtils.isEmpty(ringStickerParValue) ? "-100" : ringStickerParValue);
        map.put("filter", StringUtils.isEmpty(filterParValue) ? "-100" : filterParValue);
        map.put("VoiceChanger", StringUtils.isEmpty(cameraToolParValue) ? "-100" : cameraToolParValue);
        map.put("AiFilter", TextUtils.isEmpty(aiFilterParValue) ? "-100" : aiFilterParValue);
        map.put("WordArt", TextUtils.isEmpty(textBubbleLabelIdParam) ? "-100" : textBubbleLabelIdParam);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_ChatSend", map);
    }

    /**
     * 拍摄—完成编辑
     *
     * @param type                   1-视频，2-照片
     * @param clickParValue          点击控件
     * @param ringStickerParValue    关联铃音
     * @param cameraToolParValue     关联变声
     * @param filterParValue         关联滤镜
     * @param aiFilterParValue       关联AI滤镜
     * @param textBubbleLabelIdParam 关联Id
     */
    public static void trackCameraEditComplete(int type, String clickParValue, String ringStickerParValue, String cameraToolParValue, String filterParValue, String aiFilterParValue, String textBubbleLabelIdParam) {
        // Carries the same fields as trackCameraEditChatSend except makeup, which this event
        // leaves out.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("eidtpar", clickParValue);
        map.put("RingSticker_id", StringUtils.isEmpty(ringStickerParValue) ? "-100" : ringStickerParValue);
        map.put("VoiceChanger", StringUtils.isEmpty(cameraToolParValue) ? "-100" : cameraToolParValue);
        map.put("filter", StringUtils.isEmpty(filterParValue) ? "-100" : filterParValue);
        map.put("AiFilter", TextUtils.isEmpty(aiFilterParValue) ? "-100" : aiFilterParValue);
        map.put("WordArt", TextUtils.isEmpty(textBubbleLabelIdParam) ? "-100" : textBubbleLabelIdParam);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_FinishEdit", map);
    }

    /**
     * 下载
     *
     * @param type 1-视频，2-照片
     */
    public static void trackCameraEditDownload(int type) {
        Map<String, Object> map = new HashMap<>();
        // type is stored as a boxed Integer, not a string.
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_Download", map);
    }

    /**
     * 视频拍完成页点击添加铃音
     */
    public static void trackCameraEditRingSticker(String reachStrategyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("reach_strategy_id", reachStrategyId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_RingSticker", map);
    }

    /**
     * 视频封面点击
     */
    public static void trackCameraMainVideoCoverClick() {
        // Events without arguments still pass a new empty map rather than null.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_Cover", map);
    }

    /**
     * 封面选择完成
     */
    public static void trackCameraMainVideoCoverFinishClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "VideoCover_finish", map);
    }

    /**
     * 拍摄页点击制作3D形象入口
     */
    public static void trackCameraMain_3DMakeAvatarCreate() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraMain_3DMakeAvatarCreate", map);

    }

    /**
     * 拍摄页点击编辑3D形象入口
     */
    public static void trackCameraMain_3DMakeAvatarEdit() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraMain_3DMakeAvatarEdit", map);

    }

    /**
     * 拍摄预览页编辑按钮点击
     */
    public static void trackCameraPreviewEditButton() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraPreview_EditButton", map);
    }

    /**
     * 拍摄预览页直接完成按钮点击
     */
    public static void trackCameraPreviewOkayButton() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraPreview_OkayButton", map);
    }

    /**
     * 拍摄预览页确认直接发送按钮点击
     */
    public static void trackCameraPreviewSendButton() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraPreview_SendButton", map);
    }

    /**
     * 拍摄
     */
    public static void trackCamera_ImageVideoEdit_vp(String mediaType, String reachSource) {
        Map<String, Object> map = new HashMap<>();
        map.put("MediaType", mediaType);
        map.put("ReachSource", reachSource);
        // Page-view form of onEvent. It takes type "pv", category "PV_REPORT", the page name, the
        // filled map and a second empty map. Both values are stored without the "-100" fallback.
        RingAnalyticsV2.getInstance().onEvent("pv", "PV_REPORT", "Camera_ImageVideoEdit_pv", map, new HashMap<>());
    }

    /**
     * 视频拍摄—拍摄页ai滤镜面板—点击一级（二级）标签—点击任意ai模型
     */
    public static void trackClickCameraEditAiFilter() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_AiFilter", map);
    }

    /**
     * 拍摄编辑页点击完成
     */
    public static void trackClickCameraEdit_EditComplete_clk(String content, String content1, String content2, String content3, String type, String content4, String content5, String content6, String content7, String content8) {
        // Positional strings map to keys in this order: content to RingSticker_id, content1 to
        // VoiceChanger_id, content2 to template, content3 to filter_id, type to PictureSource,
        // then content4 to content8 to WordId, is_brush, MosaicId, AI_filter_id and MediaType.
        // template, PictureSource and MediaType are kept as passed; the rest fall back to "-100".
        // Swapping two arguments silently swaps their keys.
        Map<String, Object> map = new HashMap<>();
        map.put("RingSticker_id", StringUtils.isEmpty(content) ? "-100" : content);
        map.put("VoiceChanger_id", StringUtils.isEmpty(content1) ? "-100" : content1);
        map.put("template", content2);
        map.put("filter_id", StringUtils.isEmpty(content3) ? "-100" : content3);
        map.put("PictureSource", type);
        map.put("WordId", StringUtils.isEmpty(content4) ? "-100" : content4);
        map.put("is_brush", StringUtils.isEmpty(content5) ? "-100" : content5);
        map.put("MosaicId", StringUtils.isEmpty(content6) ? "-100" : content6);
        map.put("AI_filter_id", TextUtils.isEmpty(content7) ? "-100" : content7);
        map.put("MediaType", content8);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_EditComplete_clk", map);
    }

    /**
     * 拍摄页点击拍摄
     */
    public static void trackClickCameraMain_Record_clk(String s, String content, String content1, String content2, String content3) {
        // s fills filter_id, content fills MediaType, content1 fills Make3DAvatar, content2 fills
        // camera_tool_id and content3 fills camera_tool_type. Only MediaType skips the "-100"
        // fallback.
        Map<String, Object> map = new HashMap<>();
        map.put("filter_id", StringUtils.isEmpty(s) ? "-100" : s);
        map.put("MediaType", content);
        map.put("Make3DAvatar", StringUtils.isEmpty(content1) ? "-100" : content1);
        map.put("camera_tool_id", StringUtils.isEmpty(content2) ? "-100" : content2);
        map.put("camera_tool_type", StringUtils.isEmpty(content3) ? "-100" : content3);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraMain_Record_clk", map);
    }

    /**
     * 按事件名上报点击事件
     */
    public static void trackClickEvent(String content) {
        // The caller supplies the whole event name, so any parameterless "clk" event can be sent
        // through here.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", content, map);
    }

    /**
     * 编辑页点击完成
     */
    public static void trackClickPostCameraMain_Submit(String content, String content1, String content2, String type, String content3, String content4, String content5, String content6) {

        // Same mapping as trackClickCameraEdit_EditComplete_clk without template and MediaType,
        // with positions shifted. content2 is filter_id, and content3 to content6 fill WordId,
        // is_brush, MosaicId and AI_filter_id.
        Map<String, Object> map = new HashMap<>();
        map.put("RingSticker_id", StringUtils.isEmpty(content) ? "-100" : content);
        map.put("VoiceChanger_id", StringUtils.isEmpty(content1) ? "-100" : content1);
        map.put("filter_id", StringUtils.isEmpty(content2) ? "-100" : content2);
        map.put("PictureSource", type);
        map.put("WordId", StringUtils.isEmpty(content3) ? "-100" : content3);
        map.put("is_brush", StringUtils.isEmpty(content4) ? "-100" : content4);
        map.put("MosaicId", StringUtils.isEmpty(content5) ? "-100" : content5);
        map.put("AI_filter_id", TextUtils.isEmpty(content6) ? "-100" : content6);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostCameraMain_Submit", map);
    }

    public static void trackEditBgmDelete() {
        HashMap<String, Object> map = new HashMap<>();
        // Parameterless click under a fixed event name, with a fresh empty map as in the other
        // no-argument helpers.
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraEdit_BgmDelete", map);
    }

    public static void trackPet() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "M0miao0_Post", map);
    }

    public static void trackRingCamera_Main_vp(String reachSource) {
        Map<String, Object> map = new HashMap<>();
        map.put("ReachSource", reachSource);
        // Uses the same five-argument page-view call as trackCamera_ImageVideoEdit_vp, with
        // ReachSource stored as passed.
        RingAnalyticsV2.getInstance().onEvent("pv", "PV_REPORT", "RingCamera_Main", map, new HashMap<>());
    }

    public static void trackSquarePaintCardPublish(int cardId) {
        Map<String, Object> map = new HashMap<>();
        // The card id is stored as a boxed Integer under Card_id.
        map.put("Card_id", cardId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CameraCardPreview_Finish", map);
    }

}
