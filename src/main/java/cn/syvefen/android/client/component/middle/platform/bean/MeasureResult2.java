/*
 * Serializable measurement result with text fields, four number strings, four URL strings, a
 * content list, a grade, several ring scores and two status flags. The constructor sets num1 to
 * num4 and url1 to url4 to empty strings so they start non-null, while other reference fields such
 * as contents and comeFromNew start null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Des:测鸡儿要素
 */

public class MeasureResult2 implements Serializable {

    public String qige;

    public String xinge;

    public String userIdEcpt;
    public String avatarColor;//测鸡儿背景色
    public String avatarName;//测鸡儿头像
    public String num1;
    public String num2;
    public String num3;
    public String num4;

    public String url1;
    public String url2;
    public String url3;
    public String url4;

    public List<String> contents;
    public int grades;
    public int ring_syx;
    public int ring_zdx;
    public int ring_tlx;

    public boolean lingXingStatus;
    public boolean chouHenStatus;
    public int ring_lmd;
    public int measureTxtCountsHasDo;

    public String comeFromNew;

    public MeasureResult2() {
        this.num1 = "";
        this.num2 = "";
        this.num3 = "";
        this.num4 = "";

        this.url1 = "";
        this.url2 = "";
        this.url3 = "";
        this.url4 = "";
    }
}
