/*
 * Serializable record of a pack URL, owner id, pixel size, numeric id and review state.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class ExpressionTuyaBean implements Serializable {
    public String packUrl;
    public String userIdEcpt;
    public int width;
    public int height;
    public int id;
    public int reviewState;
}
