/*
 * Serializable user filter limits: maximum distance, gender, and an age range.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class UserFilterConf implements Serializable {
    public int distanceMax;
    public int gender;
    public int ageMin;
    public int ageMax;
}
