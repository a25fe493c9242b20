/*
 * Registers the bell component's service under the router path "/bell/BellService" and builds
 * explicit intents for its notice screens from the context stored by init. init must run before
 * any getter, since each intent is built from that context. The new-notice and official-notice
 * getters both return an intent for the same activity.
 */
package cn.syvefen.android.component.bell.service;

import android.content.Context;
import android.content.Intent;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.component.bell.newnotice.NewNoticeListActivity;
import cn.syvefen.android.component.bell.sytemnotice.SystemNoticeNewActivity;

@Router(path = "/bell/BellService")
public class BellServiceImpl implements IBellService {

    private Context mContext;

    @Override
    public Intent getNewNoticeListActivityIntent() {
        return new Intent(mContext, NewNoticeListActivity.class);
    }

    @Override
    public Intent getOfficialNoticesActivityIntent() {
        return new Intent(mContext, NewNoticeListActivity.class);
    }

    @Override
    public Intent getSystemNoticeActivityIntent() {
        return new Intent(mContext, SystemNoticeNewActivity.class);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
