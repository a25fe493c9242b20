/*
 * Holds a leave-day count, a chat text and three user lists; none of the lists is initialized, so
 * each may be null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BackFlowBean implements Serializable {
    public int leaveDays;
    public String myChatText;
    public ArrayList<BackFlowUserBean> rc1;//ca级别
    public ArrayList<BackFlowUserBean> rc2;//cb
    public ArrayList<BackFlowUserBean> rc3;//cc
}
