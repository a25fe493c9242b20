/*
 * Serializable pair of a campus's school id and display name.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class SchoolCampusModel implements Serializable {
    public int schoolId;//id
    public String name;//校区名称
}
