/*
 * Gson maps the JSON keys jumpType, jumpObject and showImage onto type, target and image;
 * reachStrategyId keeps its own name.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import com.google.gson.annotations.SerializedName;

public class OperationConfig {
    @SerializedName("jumpType")
    public int type;
    @SerializedName("jumpObject")
    public String target;
    @SerializedName("showImage")
    public String image;
    public int reachStrategyId;
}
