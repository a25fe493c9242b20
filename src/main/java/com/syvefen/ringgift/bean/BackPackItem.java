/*
 * Backpack entry that extends GiftInfo with balance, amount and timestamps, plus a check for
 * special props whose matching values differ between test and production environments.
 */
package com.syvefen.ringgift.bean;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.utils.env.ApiEnv;

import java.util.HashMap;

public class BackPackItem extends GiftInfo{
    public long balance;
    public long amount;
    public long receivedTime;

    /**
     * 过期时间
     */
    public long expiredTime;
    /**
     * Transient, so the checked state is not kept when the item is serialized.
     */
    public transient boolean checked;
    public boolean isGray;



    public String toast;

    /**
     * Returns true when itemIdentity, firstCategory or the extMap "proptype" entry matches fixed
     * values; ApiEnv.isTest() picks which set of values applies, and only the test branch also
     * accepts firstCategory "0095".
     */
    public boolean isSpecialProp(){
        if (ApiEnv.isTest()) {
            return TextUtils.equals("91050901",itemIdentity) || "123".equals(firstCategory) ||( extMap != null && TextUtils.equals("CPMagic", extMap.get("proptype")) || "0095".equals(firstCategory));
        } else {
            return TextUtils.equals("91080001",itemIdentity) || "1005".equals(firstCategory) ||( extMap != null && TextUtils.equals("CPMagic", extMap.get("proptype")));
        }
    }
}
