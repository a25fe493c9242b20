/*
 * Serializable record of the figures describing a relationship between two users: counters, a
 * grade, display flags, a status text and a creation time. All of them are public fields with no
 * logic. letterValue starts as an empty string, while stateContent has no initializer and stays
 * null until it is set.
 */
package com.quarolor.component.componentlib.service.msg.bean;

import java.io.Serializable;

/**
 * 用户与用户的亲密度
 */
public class UserIntimacy implements Serializable {
    /**
     * 圆环数
     */
    public  int roundCount;

    /**
     * 流星数
     */
    public  int heartCount;

    /**
     * 悄悄话
     */
    public String letterValue = "";

    /**
     * 关系等级
     */
    public int grade;

    /**
     * 性别关系(展示)
     */
    public int genderelation;


    /**
     * 是否第一次收到他的名片
     */
    public boolean chatCard;

    /***
     * 状态的内容
     */
    public String stateContent;

    /**
     * 收到的流星总数
     */
    public  int heartTotalCount;
    /**
     * 通知的无效
     */
    public  int heartNotice;

    /**
     * 创建时间
     */
    public long createTime;

    @Override
    public String toString() {
        // Quotes letterValue and stateContent, so an unset stateContent prints as 'null' and the
        // empty default letterValue prints as ''.
        return "UserIntimacy{" +
                "roundCount=" + roundCount +
                ", heartCount=" + heartCount +
                ", letterValue='" + letterValue + '\'' +
                ", grade=" + grade +
                ", genderelation=" + genderelation +
                ", chatCard=" + chatCard +
                ", stateContent='" + stateContent + '\'' +
                ", heartTotalCount=" + heartTotalCount +
                ", heartNotice=" + heartNotice +
                ", createTime=" + createTime +
                '}';
    }
}
