package cn.syvefen.android.client.component.middle.platform.cons.h5.business;

/**
 * 超级朋友链接
 */
public @interface SuperFrom {
    /**超级朋友默认入口*/
    String SuperDefault = "000000";

    /** 超级会员- 同圈 回圈*/
    String SuperRingmateAcc = "010001";
    /** 超级会员 - 特别关心*/
    String SuperConcern = "020001";

    /** 超级会员 - 用户详情页红点*/
    String SuperConcern2 = "020002";
    /** 超级会员 - 特别关心*/
    String SuperUserConcern = "020002";
    /**距离女神30米以内 */
    String SuperMatch = "030001";
    /** 超级会员专属福利 -备案码*/
    String SuperBackup = "040001";
    /** 超级会员专属任性 - 表情*/
    String SuperFace = "050001";
    /** 超级会员专属任性 - 约会特权*/
    String SuperMeet = "060001";
    /** 超级会员专属任性 -礼物*/
    String SuperGift = "070001";
    /** 超级会员专属任性 -设置*/
    String SuperSetup = "080001";
    /** 响铃通知*/
    String NoticeRing = "090001";
    /** Push*/
    String Push = "100001";
    /**浏览他人主页*/
    String SuperUserInvisible = "110001";
    /** 软弹窗*/
    String Chat_Limit_Dialog = "120001";
    /** 动态气泡充值*/
    String Bubble_Recharge = "130001";
    /** 超级玩家- 超级玩家*/
    String SuperStar = "990001";
    /**浏览他人主页*/
    String Invisible_ToOther = "110001";
}
