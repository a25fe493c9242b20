/*
 * Serializable gift or prop model whose lazy getters turn JSON string fields into typed objects on
 * first use. getExt, getAvatarInfo and getKickPearInfo each parse extAttributes,
 * getShowKickPearInfo parses gameResult, and getExtMapObj round-trips extMap through JSON. The
 * first four cache their result, falling back to a new empty object when parsing yields null, so
 * they never return null. getType reads the "Itemtype" entry of extMap, and the is-checks compare
 * that type or the category codes against fixed strings.
 */
package com.syvefen.ringgift.bean;

import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.GsonTool;

import com.google.gson.annotations.Expose;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftInfo implements Serializable {
    /**
     * Cache for getExt; null until getExt parses extAttributes or setExt assigns it.
     */
    @Expose
    private GiftExtraInfo ext;
    @Expose
    private AvatarInfoBean avatarInfo;

    public int commodityLevel;

    public String id;
    public String commodityName;
    public String commodityIntro;
    public String cornerMarkUrl;
    public String newCornerMarkUrl;
    public String cornerMarkText;
    public String commodityUrl;
    public String itemIdentity;
    public String firstCategory;
    public String secondCategory;
    public String extAttributes;
    public String description;      //礼物描述
    public String purchaseCode;     //订单id
    public int snapShotId;     //快照id
    public int chatGiftPoint;
    public double price;   //价格
    public int currencyType;
    public String priceIconUrl;//价格图标
    public boolean genCommodity;//是否是衍生礼物
    public NewGiftInfoConfig genConfig;//衍生信息
    public String priceIconName;//价格图标
    public String effectTag;
    public int stockType;
    public HashMap<String, String> extMap;
    public String gameResult;
    public int freeTimes;
    public boolean vipExclusive;
    public boolean blindBox;
    public String salesUnit;
    public int salesUnitValue;
    public boolean canBuy;
    public int originPriceSnapshotId;
    public double originalPrice;
    public double disCount;
    public int priceType;
    public String subtitle;
    public int supportKnock;
    public String appVersion;
    public int dayCanBuyTimes;
    public int dayNowBuyTimes;
    public int labelType;

    /**
     * Excluded from Gson reading and writing when the Gson instance honours Expose annotations;
     * filled lazily by getExtMapObj.
     */
    @Expose(deserialize = false, serialize = false)
    public ExtMapObj extMapObj;
    public List<String> receiveGiftUserIds;
    public int sendAmount = 1;
    public boolean isTogetherStyle;

    /**
     * Cache for getKickPearInfo, parsed from extAttributes.
     */
    @Expose
    private KickPearInfo kickPearInfo;
    /**
     * Cache for getShowKickPearInfo, parsed from gameResult rather than extAttributes.
     */
    @Expose
    private KickPearInfo showKickPearInfo;

    /**
     * Returns the extMap "Itemtype" value, or "" when extMap is null or the value is empty or "0";
     * e.g. Itemtype "4" gives "4" so isSuperHorn is true, while "0" gives "" so isProp is false.
     */
    public String getType() {
        // Logs a client error with the current user id when the commodity name matches the fixed
        // super-horn name but extMap is missing, since its type cannot be read then.
        if ("超级喇叭".equals(commodityName) && extMap == null) {
            SLogKt.SLogApi.writeClientError(100709004, "用户点击了超级喇叭，但是extMap是空了!!  用户ID-->" + DataCenter.getUserId());
        }
        if (extMap != null) {
            if (!TextUtils.isEmpty(extMap.get("Itemtype")) && !"0".equals(extMap.get("Itemtype"))) {
                return extMap.get("Itemtype");
            }
        }

        return "";
    }

    public boolean isMetaAvatarGift() {
        return "510".equals(firstCategory) && ("5100002".equals(secondCategory) || "5100001".equals(secondCategory));
    }

    public boolean isSuperHorn() {
        return "4".equals(getType());
    }

    public boolean isGiftStorm() {
        return "3".equals(getType());
    }

    public boolean isHornProp() {
        return "2".equals(getType());
    }

    public boolean isRedEnvelopeRainProp() {
        return "1".equals(getType());
    }

    public boolean isGiftSpeed() {
        return "6".equals(getType());
    }

    public boolean isRingmateLight() {
        return "5".equals(getType());
    }

    /**
     * Any non-empty type counts as a prop, including type values that none of the specific checks
     * above match.
     */
    public boolean isProp() {
        return !TextUtils.isEmpty(getType());
    }

    public boolean isPendantGift() {
        return "800".equals(firstCategory);
    }

    /**
     * Full-screen play is always allowed when supportKnock is 1 or price is at least 200;
     * otherwise the config flag decides, e.g. price 50 with the flag set to true returns false.
     */
    public boolean canFullScreenPlay() {
        if (supportKnock != 1 && price < 200) {
            return !RingConfigCenter.INSTANCE.getBoolean("video_party_low_value_gift_animation");
        }
        return true;
    }


    /**
     * Parses extAttributes once into the cached ext; because the returned object is the cached
     * one, edits to it persist in this object but reach extAttributes only through replaceAttr.
     */
    public GiftExtraInfo getExt() {
        if (ext == null) {
            ext = GsonTool.jsonToEntity(extAttributes, GiftExtraInfo.class);
        }
        if (ext == null) {
            ext = new GiftExtraInfo();
        }
        return ext;
    }

    public AvatarInfoBean getAvatarInfo() {
        if (avatarInfo == null) {
            avatarInfo = GsonTool.jsonToEntity(extAttributes, AvatarInfoBean.class);
        }
        if (avatarInfo == null) {
            avatarInfo = new AvatarInfoBean();
        }
        return avatarInfo;
    }

    /**
     * Writes the cached ext back into extAttributes as JSON; call it after changing the object
     * from getExt or setExt, or the JSON string stays stale. Caches already built by getAvatarInfo
     * and getKickPearInfo are not refreshed by this.
     */
    public void replaceAttr() {
        extAttributes = GsonTool.entityToJson(ext);
    }

    /**
     * Replaces only the cache; extAttributes changes only after replaceAttr.
     */
    public void setExt(GiftExtraInfo newExt) {
        this.ext = newExt;
    }

    /**
     * Converts extMap to JSON and back so its keys land on ExtMapObj fields; once set, extMapObj
     * no longer follows later extMap changes, and unlike the other getters the empty fallback is
     * not cached, so each call with a null extMap builds a new ExtMapObj.
     */
    @NonNull
    public ExtMapObj getExtMapObj() {
        if (extMapObj != null) return extMapObj;
        if (extMap != null) {
            String json = GsonTool.entityToJson(extMap);
            extMapObj = GsonTool.jsonToEntity(json, ExtMapObj.class);
        }
        if (extMapObj != null) return extMapObj;
        return new ExtMapObj();
    }

    public KickPearInfo getKickPearInfo() {
        if (kickPearInfo == null) {
            kickPearInfo = GsonTool.jsonToEntity(extAttributes, KickPearInfo.class);
        }
        if (kickPearInfo == null) {
            kickPearInfo = new KickPearInfo();
        }
        return kickPearInfo;
    }

    public KickPearInfo getShowKickPearInfo() {
        if (showKickPearInfo == null) {
            showKickPearInfo = GsonTool.jsonToEntity(gameResult, KickPearInfo.class);
        }
        if (showKickPearInfo == null) {
            showKickPearInfo = new KickPearInfo();
        }
        return showKickPearInfo;
    }

    /**
     * Returns a new empty list when unset, so adding to it on that path stores nothing in this
     * object.
     */
    public List<String> getReceiveGiftUserIds() {
        return receiveGiftUserIds == null ? new ArrayList<>() : receiveGiftUserIds;
    }

    public void setReceiveGiftUserIds(List<String> receiveGiftUserIds) {
        this.receiveGiftUserIds = receiveGiftUserIds;
    }

    /**
     * Field names match extMap keys, which getExtMapObj maps onto this type.
     */
    public static class ExtMapObj implements Serializable {
        public String SPcornerMarkUrl;
        public String SPdescription;
        public String SPjumpUrl;
        public String SPshowImage;
    }
}
