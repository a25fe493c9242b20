package cn.syvefen.android.h5.api.signin.bean;

import java.io.Serializable;

/**
 * 签到实体
 */
public class SignIn implements Serializable {

    /**
     * 签到天数
     */
    public int consecutiveDays;

    /**
     * 获取金币数
     */
    public int coin;
}
