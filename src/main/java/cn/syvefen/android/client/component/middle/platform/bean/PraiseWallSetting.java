/*
 * Serializable holder for a single flag that turns the praise wall on or off.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class PraiseWallSetting implements Serializable {
    public boolean enablePraiseWall;
}
