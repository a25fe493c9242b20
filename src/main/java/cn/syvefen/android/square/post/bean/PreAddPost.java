/*
 * Serializable holder for answerer counts, answerer display flag, registration-time check and ad
 * image recommendation switch.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class PreAddPost implements Serializable {
    public int answerManCount; //答主人数
    public int anonymousCount; //匿名答主人数
    public boolean showAnswerMan;   //是否展示答主
    public boolean meetRegTime; //是否满足注册时间

    public boolean adPostImgRec;    //是否开启广告组推荐大图
}
