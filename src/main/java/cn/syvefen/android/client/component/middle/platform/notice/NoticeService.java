package cn.syvefen.android.client.component.middle.platform.notice;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystem;
import cn.syvefen.android.client.component.middle.platform.notice.bean.OfficialNotices;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.NoticeSystemCount;
import cn.syvefen.android.lib.common.bean.OfficialPage;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

/**
 * Entry points for the notice list, system and official notices, and the push-setting switches.
 * Every call goes through the APIA factory; a null callback sends the request and ignores the
 * result.
 */
public class NoticeService {

    private static INoticeApi api() {
        return ApiConstants.APIA.service(INoticeApi.class);
    }

    private static RingApiFactory factory() {
        return ApiConstants.APIA;
    }

    public static void getOffcialPage(IHttpCallback<OfficialPage> callback) {
        factory().toSubscribe(api().getOffcialPage(), callback);
    }

    public static void noticeList(int pageIndex, IHttpCallback<NoticeInfo> callback) {
        factory().toSubscribe(api().noticeList(pageIndex), callback);
    }

    public static void systemNotices(String lastId, IHttpCallback<NoticeSystem> callback) {
        factory().toSubscribe(api().systemNotices(lastId), callback);
    }

    public static void getUnreadSystemNoticeCount(IHttpCallback<NoticeSystemCount> callback) {
        factory().toSubscribe(api().getUnreadSystemNoticeCount(), callback);
    }

    public static void deleteSystemNoitce(long noticeId, IHttpCallback<Object> callback) {
        factory().toSubscribe(api().deleteSystemNoitce(noticeId), callback);
    }

    public static void getOfficialNotices(String flag, IHttpCallback<OfficialNotices> callback) {
        factory().toSubscribe(api().getOfficialNotices(flag), callback);
    }

    public static void thankPostiftNotice(String targetUserId, String postId, IHttpCallback<Object> callback) {
        factory().toSubscribe(api().thankPostiftNotice(targetUserId, postId), callback);
    }

    public static void getSwitchPushMsgShowStatus(IHttpCallback<PMSSetting> callback) {
        factory().toSubscribe(api().getSwitchPushMsgShowStatus(), callback);
    }

    public static void switchPushMsgShow(boolean showPushMsg, IHttpCallback<Object> callback) {
        factory().toSubscribe(api().switchPushMsgShow(showPushMsg), callback);
    }

    public static void switchFollowCountShow(boolean showFollowCount, IHttpCallback<Object> callback) {
        factory().toSubscribe(api().switchFollowCountShow(showFollowCount), callback);
    }

    public static void switchNotifyStateV3(int state, String type, IHttpCallback<Object> callback) {
        factory().toSubscribe(api().switchNotifyStateV3(state, type), callback);
    }

    /** state: the daily-push switch asked for (1 on, 0 off). */
    public static void setMostMatchPush(IHttpCallback<Object> callback, int state) {
        factory().toSubscribe(api().setMostMatchPush(state), callback);
    }

    public static void getMostMatchPushStatus(IHttpCallback<Integer> callback) {
        factory().toSubscribe(api().getMostMatchPushStatus(), callback);
    }
}
