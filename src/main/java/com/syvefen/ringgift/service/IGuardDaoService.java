package com.syvefen.ringgift.service;

import cn.quarolor.android.component.IComponentService;

import com.syvefen.ringgift.bean.BuyProp;

/** Keeps the history of guard props given; the chat component serves it from its database. */
public interface IGuardDaoService extends IComponentService {
    void insertPropGiveHistory(BuyProp buyProp, String targetUserID);
}
