/*
 * Serializable system notice body: display text and link, jump target, type, time, id, icon,
 * lottery state and carousel entries. The State annotation groups int constants for prize status.
 * carousel starts as an empty list rather than null.
 */
package cn.syvefen.android.lib.common.bean;

import cn.syvefen.android.lib.common.log.Media;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 其他人发到我最后一条一条消息体
 */

public class SystemNotice implements Serializable {

    /**
     * Source retention keeps this annotation out of class files, while its constants stay usable
     * as ordinary ints. The values are not declared in ascending order: ADDRESSINVALID 45 comes
     * after GIFTMAIL 50.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int THANKS = 0;   //无奖品
        int NOGAIN = 5;    //未中奖
        int WAIT = 10;  //未开奖
        int SUCCESS = 20;  //中奖
        int ADDRESSWAIT = 30; //待填写地址，待领取
        int ADDRESSCONFIRMED = 40; //已填写地址
        int GIFTMAIL = 50;
        int ADDRESSINVALID = 45; //地址失效请重新填写地址
        int FAILED = 100; // 失败
        int OVERDUE = 110; // 过期
        int NOTJOIN = 120; // 未参与抽奖
    }
    /**
     * A fixed sentinel at Long.MIN_VALUE that code can compare against id.
     */
    public static final long RING_WARNING_ID = Long.MIN_VALUE;

    public List<NoticeSystemCarousel> carousel = new ArrayList<>();
    public int score;
    public String showMessage;
    public String imageDetail;
    public String userIdEcpt;
    public String tagName;
    public String activityType;
    //1-跳个人主页 2-跳动态详情
    public int jumpType;
    public long postId;
    //3-跳符合id的发帖页
    public String url;
    //2-跳符合id的系统信息页-无预览
    public String noticeId;
    // 消息展示
    public String txt;
    // 文本附加超链接
    public String extendLink;
    // 超链接文本消息
    public String extendTxt;
    // 消息类型
    public Media type;
    public long time;
    // 消息id
    public long id;

    public String iconUrl;

    /**
     * 1-打开
     * 2关闭
     * 3-展示节点加载中
     */
    public int lottState;

    public String txtMark; // 头部左侧信息

    public String txtType;

    public int reachStrategyId;

    /**
     * 外部链接
     */
    public String metadata;

}
