/*
 * Serializable wrapper around a list of remark entries; the list stays null until assigned.
 */
package cn.syvefen.android.component.group.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRemarkList implements Serializable {

    public ArrayList<GroupRemarkBean> ringRemarkModelList;
}
