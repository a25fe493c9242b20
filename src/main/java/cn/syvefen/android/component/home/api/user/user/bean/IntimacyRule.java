package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * Per-level values for intimacy actions. The letter marks the action and the digit marks the
 * level, 1 to 3.
 */
public class IntimacyRule implements Serializable {

    public int A1; //等级1的侧边
    public int A2; //等级2的侧边
    public int A3; //等级3的侧边

    public int O1; //等级1的点开
    public int O2; //等级2的点开
    public int O3; //等级3的点开

    public int U1; //等级1的＋1
    public int U2; //等级2的＋1
    public int U3; //等级3的＋1

    public int S1; //等级1的升级
    public int S2; //等级2的升级
    public int S3; //等级3的升级

    public int L1; //等级1的连接1天
    public int L2; //等级2的连接1天
    public int L3; //等级3的连接1天

    public int E1; //等级1的表情
    public int E2; //等级2的表情
    public int E3; //等级3的表情

    public int T1; //等级1的文字
    public int T2; //等级2的文字
    public int T3; //等级3的文字

    public int M1; //等级1的同城1周
    public int M2; //等级2的同城1周
    public int M3; //等级3的同城1周
}
