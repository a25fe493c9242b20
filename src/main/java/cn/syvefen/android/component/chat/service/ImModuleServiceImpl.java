/*
 * Forwards a request for the unread system-notice count to NoticeService through one shared
 * instance; the count arrives only through the IHttpCallback.
 */
package cn.syvefen.android.component.chat.service;

import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.lib.common.bean.NoticeSystemCount;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class ImModuleServiceImpl {
    public static ImModuleServiceImpl getInstance() {
        return SingletonHolder.instance;
    }

    public void getSystemNoticeUnreadCount(IHttpCallback<NoticeSystemCount> httpCallback) {
        NoticeService.getUnreadSystemNoticeCount(httpCallback);
    }

    /**
     * The holder's static field is set when the JVM initialises the class, which happens at most
     * once and on the first getInstance call, so every caller gets the same instance without
     * locking.
     */
    private static class SingletonHolder {
        private static ImModuleServiceImpl instance = new ImModuleServiceImpl();
    }

    private ImModuleServiceImpl() {
    }
}
