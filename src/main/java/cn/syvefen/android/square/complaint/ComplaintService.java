/*
 * Builds Complaint objects for the different things a user can report, such as posts, room users,
 * signatures, profile backgrounds and privacy tags. Each one is sent through IComplaintApi.add.
 * Every method gets the service from ApiConstants.APIA and passes the resulting Observable to
 * APIA.toSubscribe together with the caller's SimpleHttpCallback. The class holds no state. Each
 * method fills a different subset of Complaint fields and leaves the rest at their defaults.
 */
package cn.syvefen.android.square.complaint;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.constant.ComplaintType;
import cn.syvefen.android.square.post.bean.Post;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class ComplaintService {

    /**
     * Looked up on every call rather than kept in a field; whether APIA.service hands back a
     * shared instance is decided inside APIA.
     */
    private static IComplaintApi getApi() {
        return ApiConstants.APIA.service(IComplaintApi.class);
    }

    /**
     * 通用举报接口
     *
     * @param post 帖子实体
     * @param reason 举报理由
     * @param callback 回调
     */
    public static void report(Post post, String reason, SimpleHttpCallback<Object> callback) {
        // post must be non-null, since its id, authorIdEcpt and content are read directly. The
        // post id fills both targetId and targetPostId, and the reporter id comes from DataCenter.
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.POST;
        complaint.targetId = post.id;
        complaint.targetUserIdEcpt = post.authorIdEcpt;
        complaint.targetPostId = post.id;
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        complaint.reason = reason;
        complaint.content = post.content;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * 举报假青少年
     *
     * @param targetId 目标id
     * @param callback 回调
     */
    public static void reportFakeTeenager(String targetId, SimpleHttpCallback<Object> callback, ComplaintType complaintType) {
        // The single targetId string fills both targetIdEcpt and targetUserIdEcpt, and the
        // complaint type comes from the caller.
        Complaint complaint = new Complaint();
        complaint.targetType = complaintType;
        complaint.targetIdEcpt = targetId;
        complaint.targetUserIdEcpt = targetId;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * 举报隐私标签
     *
     * @param targetIdEcpt 目标id
     * @param callback 回调
     */
    public static void reportPrivacyTag(String targetIdEcpt, SimpleHttpCallback<Object> callback) {
        // Same field layout as reportFakeTeenager, but with the type fixed to PRIVACY_TAG.
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.PRIVACY_TAG;
        complaint.targetIdEcpt = targetIdEcpt;
        complaint.targetUserIdEcpt = targetIdEcpt;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * 举报房间内用户
     */
    public static void reportRoomUser(long targetId, String type, String targetIdEcpt, String content,
                                      String reason, String imageUrl, String explainTxt, SimpleHttpCallback<Object> callback) {
        Complaint complaint = new Complaint();
        // Maps the type text case-sensitively: "ROOM" to ROOM, "CHAT" to CHAT, "VIDEO" to
        // VIDEO_CHAT, and any other non-null text to ROOMER. A null type leaves targetType unset.
        if (type != null) {
            if (type.equals("ROOM")) {
                complaint.targetType = ComplaintType.ROOM;
            } else if (type.equals("CHAT")) {
                complaint.targetType = ComplaintType.CHAT;
            } else if (type.equals("VIDEO")) {
                complaint.targetType = ComplaintType.VIDEO_CHAT;
            } else {
                complaint.targetType = ComplaintType.ROOMER;
            }
        }
        // Sets the numeric targetId and targetUserIdEcpt, but neither targetIdEcpt nor a reporter
        // id.
        complaint.targetId = targetId;
        complaint.targetUserIdEcpt = targetIdEcpt;
        complaint.content = content;
        complaint.reason = reason;
        complaint.imageUrl = imageUrl;
        complaint.explainTxt = explainTxt;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * 举报/我要反馈个性签名
     *
     * @param content 内容
     * @param targetIdEcpt 目标用户id
     * @param callback 回调
     */
    public static void reportSignature(String content, String targetIdEcpt, SimpleHttpCallback<Object> callback) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.USER_SIGNATURE;
        complaint.targetIdEcpt =  targetIdEcpt;
        complaint.targetUserIdEcpt = targetIdEcpt;
        complaint.content = content;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * 个人主页背景
     *
     * @param imageUrl 背景图片地址
     * @param targetIdEcpt 目标用户id
     * @param callback 回调
     */
    public static void reportUserBg(String imageUrl, String targetIdEcpt, SimpleHttpCallback<Object> callback) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.USER_BG_IMG;
        complaint.targetIdEcpt =  targetIdEcpt;
        complaint.targetUserIdEcpt = targetIdEcpt;
        complaint.imageUrl = imageUrl;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * Fills the id and author fields as the two-argument post report does, but takes content from
     * the caller instead of post.content and adds an image URL.
     */
    public static void report(Post post, String imageUrl, String reason, String content, SimpleHttpCallback<Object> callback) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.POST;
        complaint.targetId = post.id;
        complaint.targetUserIdEcpt = post.authorIdEcpt;
        complaint.targetPostId = post.id;
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        complaint.reason = reason;
        complaint.imageUrl = imageUrl;
        complaint.content = content;
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }

    /**
     * Sends a complaint the caller has built entirely, without filling in any fields here.
     */
    public static void report(Complaint complaint, SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.toSubscribe(getApi().add(complaint), callback);
    }
}
