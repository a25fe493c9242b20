/*
 * Serializable holder for a college's name, id and icon URL.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class CollegeCircleBean implements Serializable {
    public String collegeName;
    public String collegeId;
    public String collegeIconUrl;
}
