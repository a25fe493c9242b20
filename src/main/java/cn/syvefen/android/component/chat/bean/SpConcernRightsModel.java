/*
 * Serializable holder for a special-concern rights end time string.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class SpConcernRightsModel implements Serializable {
    public String endTime;
}
