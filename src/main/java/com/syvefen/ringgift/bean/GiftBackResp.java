/*
 * Serializable response carrying a dialog title, content lines and button text, plus the
 * GiftBackGroup list to show.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

public class GiftBackResp implements Serializable {

    public String dialogTitle;
    public List<String> dialogContent;
    public String dialogButton;
    public List<GiftBackGroup> giftBackList;
}
