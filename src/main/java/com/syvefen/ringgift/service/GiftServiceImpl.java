/*
 * Serves GiftService for router lookup: showGiftDialog opens the gift panel in SINGLE mode for the
 * given config, and init does nothing.
 */
package com.syvefen.ringgift.service;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.annotation.Router;

import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.SendGiftMode;
import com.syvefen.ringgift.fragment.GiftPanelDialog;

@Router(path = "/service/giftService")
public class GiftServiceImpl implements GiftService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void showGiftDialog(GiftDialogConfig config, FragmentManager manager) {
        // A null config or a null manager opens nothing.
        if (config == null || manager == null) {
            return;
        }
        // The default page comes from the config, and the panel's own show skips the call while
        // already added or after state is saved.
        GiftPanelDialog.newInstance(config, SendGiftMode.SINGLE).show(manager);
    }
}
