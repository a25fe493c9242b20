package com.syvefen.ringgift.service;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.IComponentService;

import com.syvefen.ringgift.bean.GiftDialogConfig;

/** Opens the gift panel for modules that do not depend on the gift module ("/service/giftService"). */
public interface GiftService extends IComponentService {
    void showGiftDialog(GiftDialogConfig config, FragmentManager manager);
}
