/*
 * Records a guard prop given to another user. insertPropGiveHistory copies the begin time, end
 * time, name and URL from a BuyProp into a new GuardPropGiveHistory row, stamps it with the
 * current user's id from DataCenter and the target id, then inserts it through the chat database's
 * guard-prop DAO.
 */
package cn.syvefen.android.component.chat.service;

import android.content.Context;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.db.chat.ChatDatabaseManager;
import cn.syvefen.android.component.db.chat.GuardPropGiveHistory;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.service.IGuardDaoService;

@Router(path = "/gift/guardDao")
public class GuardDaoServiceImp implements IGuardDaoService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void insertPropGiveHistory(BuyProp buyProp, String targetUserID) {
        GuardPropGiveHistory item = new GuardPropGiveHistory();
        // Every new row starts with expireTipsPrompted set to 0.
        item.expireTipsPrompted = 0;
        // If buyProp is null, a NullPointerException is thrown here, before any row is built or
        // written.
        item.expireTime = buyProp.endTime;
        item.propUrl = buyProp.commodityUrl;
        item.beginTime = buyProp.beginTime;
        item.propName = buyProp.commodityName;
        item.userId = DataCenter.getUserIdEcpt();
        item.targetUserId = targetUserID;
        ChatDatabaseManager.getInstance()
                .getChatDatabase()
                .getGuardPropExpireDao()
                .insertPropGiveHistory(item);
    }
}
