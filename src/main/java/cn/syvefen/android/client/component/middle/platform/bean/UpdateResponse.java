/*
 * Serializable reply carrying one message string to show.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    public String showMessage;
}
