/*
 * Dice numbers plus a rule text; Gson reads the list from JSON key nums, and toString returns the
 * object as JSON.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.syvefen.imlib.utils.GsonUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DicePointSum implements Serializable {

    @SerializedName("nums")
    public List<Integer> list;

    public String rule;

    @Override
    public String toString() {
        return GsonUtils.entityToJson(this);
    }

}
