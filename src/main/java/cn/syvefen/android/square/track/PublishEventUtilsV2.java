/*
 * Static helpers that record publish-page analytics events. Each one builds a fresh parameter map
 * from its arguments and passes it to the RingAnalyticsV2 singleton's onEvent, together with an
 * event type ("clk", "exp" or "pef") and a fixed event name. Some overloads also pass the page id
 * and page params from an IPageParams argument; it is dereferenced without a null check, so
 * callers must supply one. No state is kept between calls. trackPublishOutLimit also queries
 * PublishUploadManager's task lists and the canPublish values of five publish services, and sends
 * them as a diagnostic snapshot.
 */
package cn.syvefen.android.square.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.publish.publishservice.APublishService;
import cn.syvefen.android.square.publish.publishservice.BPublishService;
import cn.syvefen.android.square.publish.publishservice.CPublishService;
import cn.syvefen.android.square.publish.publishservice.DPublishService;
import cn.syvefen.android.square.publish.publishservice.EPublishService;
import cn.syvefen.android.square.task.PublishUploadManager;

import java.util.HashMap;
import java.util.Map;

public class PublishEventUtilsV2 {

    /**
     * 埋点
     * 发布页-图片视频编辑-点击
     */
    public static void trackClickPostPublish_ImageVideoEdit_clk(String editSource) {
        // The edit source is forwarded as given; a null value is stored as is, since HashMap
        // accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("EditSource", editSource);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_ImageVideoEdit_clk", params);
    }

    /**
     * 埋点
     * 发布页-发布按钮-点击
     */
    public static void trackClickPostPublish_Submit_clk(String ringStickerId, String voiceChangerId, String qid,
                                                        String cardId, String postType, String filterId, String pictureSource,
                                                        String atWho, String videoCover, String cardMusicId, String AIvoiceId, String wordId, String isBrush,
                                                        String mosaicId, String aiFilterId) {
        // The fifteen arguments map one-to-one onto keys whose mixed spellings (underscores,
        // capitals) are exactly what this event sends, so renaming a key changes the reported
        // field. Every value is forwarded unchecked, null included.
        Map<String, Object> params = new HashMap<>();
        params.put("RingSticker_id", ringStickerId);
        params.put("VoiceChanger_id", voiceChangerId);
        params.put("qid", qid);
        params.put("Card_id", cardId);
        params.put("post_type", postType);
        params.put("filter_id", filterId);
        params.put("PictureSource", pictureSource);
        //是否@了好友
        params.put("AtWho", atWho);
        //是否使用视频封面
        params.put("VideoCover", videoCover);
        //是否选择了音乐;音乐id
        params.put("CardMusic_id", cardMusicId);
        //是否使用AI变声
        params.put("AI_voice_id", AIvoiceId);
        //是否有上屏联想词词条
        params.put("WordId", wordId);
        //是否使用了擦除笔
        params.put("is_brush", isBrush);
        //是否使用了马赛克
        params.put("MosaicId", mosaicId);
        //是否使用了Ai滤镜
        params.put("AI_filter_id", aiFilterId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_Submit_clk", params);
    }

    /**
     * 埋点
     * 发布页-发布按钮-点击
     */
    public static void trackClickPostPublish_Submit_clk(Map<String, Object> params) {
        // This overload is for callers that assemble their own map. The map is passed straight
        // through and reaches the same PostPublish_Submit_clk event as the field-by-field variant.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_Submit_clk", params);
    }

    /**
     * 埋点
     * 发布页-AI朗读-跳过
     */
    public static void trackAiReaderIgnore(Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_AIReadSkip", params);
    }

    /**
     * 埋点
     * 发布页-AI朗读-提交
     */
    public static void trackAiReaderSubmit(Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_AIReadSubmit", params);
    }

    /**
     * 埋点
     * 选择图片功能埋点
     */
    public static void trackImageInput() {
        // No parameters accompany this click, but the empty map still fills the params argument of
        // onEvent; the other input-button trackers below follow the same pattern.
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_ImageInput",
                params);
    }

    /**
     * 埋点
     * 发布页-选择语音-点击
     */
    public static void trackVoiceInput() {
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_VoiceInput",
                params);
    }

    /**
     * 埋点
     * 发布页-打卡功能-点击
     */
    public static void trackPunchInput() {
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_PunchInput",
                params);
    }


    /**
     * 埋点
     * 发布页-投票功能-点击
     */
    public static void trackVoteInput() {
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_VoteInput",
                params);
    }

    /**
     * 发布页-语音转moji
     */
    public static void trackVoiceMojiEnter() {
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_Voiceaddmoji",
                params);
    }

    /**
     * 埋点
     * 发布页-语音转moji重录
     */
    public static void trackVoiceMojiRecord() {
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_Voiceaddmoji_reedit",
                params);
    }

    /**
     * 埋点
     * 发布页-语音转moji返回
     */
    public static void trackVoiceMojiBack() {
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostPublish_Voiceaddmojiback",
                params);
    }

    /**
     * 埋点
     * 发布页-点击-选择图片
     */
    public static void trackPostPublish_SelectPic() {
        // This follows the same click-type, empty-map pattern as the input trackers, but declares
        // the map as HashMap<String, Object>.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_SelectPic", map);
    }

    /**
     * 埋点
     * 发布页-图片按钮-点击
     */
    public static void trackClickPostPublish_PhotoIcon_clk() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_PhotoIcon_clk", map);
    }

    /**
     * 发布状态
     */
    public static void trackPostPublish_SubmitStatus(Map<String, Object> params) {
        // This is reported under the "exp" type rather than "clk", and the caller's status map is
        // forwarded unchanged.
        RingAnalyticsV2.getInstance().onEvent("exp", "PostPublish_SubmitStatus", params);
    }

    /**
     * 可见性、限制、评论权限设置完成
     */
    public static void trackPostPublishSetting_Complete(String visible, String limit, String allowShare, IPageParams ipage) {
        // The allowShare argument is written under the CommentPermit key, so its value is what the
        // event reports for that field.
        Map<String, Object> map = new HashMap();
        map.put("Visible", visible);
        map.put("Limit", limit);
        map.put("CommentPermit", allowShare);
        // This onEvent overload also takes the page id and page params from ipage; a null ipage
        // throws NullPointerException here.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublishSetting_Complete", ipage.id(), ipage.params(), map);
    }

    /**
     * 发布页-设置-点击
     */
    public static void trackPostPublish_Setting(IPageParams ipage) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_Setting", ipage.id(), ipage.params(), map);
    }

    /**
     * 带图发布-退出时保存草稿
     */
    public static void trackPublishSaveDraft(boolean textLength, boolean hasMedia, IPageParams ipage) {
        // The capacity of 2 matches the two keys put below. Each boolean becomes 1 or 0: with text
        // present and no media, the event gets has_text=1 and has_media=0.
        Map<String, Object> params = new HashMap<>(2);
        params.put("has_text", textLength ? 1 : 0);
        params.put("has_media", hasMedia ? 1 : 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_ExitSaveDraft", ipage.id(), ipage.params(), params);

    }

    /**
     * This mirrors trackPublishSaveDraft, with the same 1/0 encoding of has_text and has_media and
     * the same page context; only the event name differs.
     */
    public static void trackPublishDonotSaveDraft(boolean textLength, boolean hasMedia, IPageParams ipage) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("has_text", textLength ? 1 : 0);
        params.put("has_media", hasMedia ? 1 : 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_ExitDonotSaveDraft", ipage.id(), ipage.params(), params);

    }

    /**
     * 社区弹框发布首条成功埋点
     *
     * @param num 第几条帖子
     * @param pId 帖子id
     */
    public static void trackPublishDialogPostSuccess(int num, String pId) {
        // num is boxed to Integer and sent with the post id under the "exp" type.
        Map<String, Object> params = new HashMap<>(2);
        params.put("num", num);
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("exp", "RecommendSquare_PublishFirstPostSuccess", params);
    }

    public static void trackPublishFailRetryClick(long id) {
        // The id is boxed to Long under publishId and reported with the "pef" type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("publishId", id);
        RingAnalyticsV2.getInstance().onEvent("pef", "PublishFailRetry", map);
    }

    public static void trackPublishOutLimit(String source) {
        HashMap<String, Object> map = new HashMap<>();
        // Each list getter is called twice, once for the null check and once for size, so a null
        // list counts as 0. For example, three tasks and one failed task give tasksCount=3 and
        // failTasksCount=1.
        map.put("tasksCount", PublishUploadManager.getInstance().getTasksList() == null ? 0 : PublishUploadManager.getInstance().getTasksList().size());
        map.put("failTasksCount", PublishUploadManager.getInstance().getFailTasks() == null ? 0 : PublishUploadManager.getInstance().getFailTasks().size());
        map.put("source", source);
        // The five static canPublish values are concatenated into one comma-separated string of
        // the form "APublishService=…,BPublishService=…", so a single field records every
        // service's value at the time of the call.
        map.put("canPublish", "APublishService=" + APublishService.canPublish +
                ",BPublishService=" + BPublishService.canPublish +
                ",CPublishService=" + CPublishService.canPublish +
                ",DPublishService=" + DPublishService.canPublish +
                ",EPublishService=" + EPublishService.canPublish);
        RingAnalyticsV2.getInstance().onEvent("pef", "PublishOutLimit", map);
    }

    public static void trackPublishAudioExtractFail(String failReason) {
        HashMap<String, Object> map = new HashMap<>();
        // The reason string is forwarded as given under failReason, with the "pef" type.
        map.put("failReason", failReason);
        RingAnalyticsV2.getInstance().onEvent("pef", "PublishAudioExtractFail", map);
    }

}
