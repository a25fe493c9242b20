/*
 * Serializable set of membership rights: flags for super VIP, the fly package and the my-meet
 * features, a remaining-day count, and a subscription-cancel flag that gates leftDay. Fields are
 * private and read through getters; every field except leftDay also has a setter.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class RightInfo implements Serializable {
    // 开通SuperVip
    private boolean superVIP;
    // 展示开通SuperVip按钮
    private boolean showSuperVIP;
    // 是否是开通了英雄金装会员的
    private boolean hasFlyPackage;
    // 展示英雄金装会员剩余时长
    private long remainDay;
    //情侣心意、颜值测试是否可用的（返回描述的是会员到期时间，前端自己计算）
    private boolean hasMyMeet;
    /**
     * Gates getLeftDay: while this is false, leftDay stays hidden behind a null result.
     */
    private boolean hasCancelVIPSubscription;
    //会员截止时间
    private Long leftDay = null;

    /**
     * Returns null whenever hasCancelVIPSubscription is false, even if leftDay holds a value such
     * as 30; callers must null-check before unboxing.
     */
    public Long getLeftDay() {
        if (!hasCancelVIPSubscription){
            return null;
        }
        return leftDay;
    }

    public long getRemainDay() {
        return remainDay;
    }

    public boolean isHasCancelVIPSubscription() {
        return hasCancelVIPSubscription;
    }

    public boolean isHasFlyPackage() {
        return hasFlyPackage;
    }

    public boolean isHasMyMeet() {
        return hasMyMeet;
    }

    public boolean isShowSuperVIP() {
        return showSuperVIP;
    }

    public boolean isSuperVIP() {
        return superVIP;
    }

    public void setHasCancelVIPSubscription(boolean hasCancelVIPSubscription) {
        this.hasCancelVIPSubscription = hasCancelVIPSubscription;
    }

    public void setHasFlyPackage(boolean hasFlyPackage) {
        this.hasFlyPackage = hasFlyPackage;
    }

    public void setHasMyMeet(boolean hasMyMeet) {
        this.hasMyMeet = hasMyMeet;
    }

    public void setRemainDay(long remainDay) {
        this.remainDay = remainDay;
    }

    public void setShowSuperVIP(boolean showSuperVIP) {
        this.showSuperVIP = showSuperVIP;
    }

    public void setSuperVIP(boolean superVIP) {
        this.superVIP = superVIP;
    }
}
