/*
 * Loads official notice pages and deletes notices for OfficialNoticesFragment, reporting results
 * through its callbacks. The ring warning notice is built locally with id Long.MIN_VALUE. Deleting
 * that id only sets a per-user preference flag instead of calling the notice service, and
 * showRingWarning reads the same flag.
 */
package cn.syvefen.android.component.bell.newnotice;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.notice.bean.OfficialNotices;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.photopicker.utils.LogUtils;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;

public class OfficialNoticesPresenter extends MartianPresenter<OfficialNoticesFragment, IModel> {
    /**
     * Prefix for the preference key; the encrypted user id is appended so each user has a separate
     * flag.
     */
    private static final String HIDDEN_TOP_NOTICE = "hidden_top_notice";

    public OfficialNoticesPresenter(OfficialNoticesFragment fragment) {
        super(fragment);
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    /**
     * 仅仅隐藏铃声异常的顶部通知
     */
    public static void deleteRingWarning() {
        // Stores true under the per-user key; showRingWarning returns false from then on.
        SPUtils.put(HIDDEN_TOP_NOTICE + DataCenter.getUserIdEcpt(), true);
    }

    /**
     * 是否显示铃声异常的顶部通知
     */
    public static boolean showRingWarning() {
        return !SPUtils.getBoolean(HIDDEN_TOP_NOTICE + DataCenter.getUserIdEcpt());
    }

    public void deleteSystemNotice(final long noticeId) {
        // The sentinel id never reaches the server. The fragment is told at once, so it removes
        // the row whose id is the sentinel.
        if(noticeId == Long.MIN_VALUE){
            deleteRingWarning();
            iView.onNoticeDeleted();
        }else {
            NoticeService.deleteSystemNoitce(noticeId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    LogUtils.i("noticeId",noticeId + "");
                    if (iView != null) {
                        iView.onNoticeDeleted();
                    }
                }
            });
        }
    }

    /**
     * The flag is the fragment's paging cursor. The callback gets isRefresh so the fragment knows
     * whether to replace or append.
     */
    public void getOfficialNotices(String flag, final boolean isRefresh) {
        NoticeService.getOfficialNotices(flag, new SimpleHttpCallback<OfficialNotices>() {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                if (iView != null) {
                    iView.onLoadNoticesFail(errCode, msg);
                }
            }

            @Override
            public void onNext(OfficialNotices notices) {
                // On a refresh that still shows the warning, a null list becomes an empty list, so
                // the fragment receives a non-null list.
                if (isRefresh && showRingWarning() && notices.notices == null) {
                    notices.notices = new ArrayList<>(1);
                }
                if (iView != null) {
                    iView.onLoadNoticesSuccess(notices, isRefresh);
                }
            }
        });
    }

    /**
     * 铃声异常提示
     */
    public SystemNotice getRingWarning() {
        // Builds the warning notice with the WARN type, which the fragment draws with
        // SystemItemWarn, and the sentinel id that deleteSystemNotice handles locally.
        SystemNotice notice = new SystemNotice();
        notice.txt = CornerStone.getContext().getString(R.string.c_bl_ring_official_warn_msg);
        notice.tagName = CornerStone.getContext().getString(R.string.c_bl_ring_offical_warn_title);
        notice.type = Media.WARN;
        notice.id = Long.MIN_VALUE;
        return notice;
    }
}
