/*
 * Serializable holder for a single message text shown for an age check.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class AgeCheck implements Serializable {
    public String showMessage;
}
