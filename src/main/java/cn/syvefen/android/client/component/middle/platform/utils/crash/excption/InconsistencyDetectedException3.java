/*
 * Describes, as an IgnoreException, a RecyclerView trace tied to a ScrollSpeedLinearLayoutManger
 * layout manager, the entry stopping at '@' before the hash code.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class InconsistencyDetectedException3 implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("layout:cn.syvefen.android.square.utils.ScrollSpeedLinearLayoutManger@");
        stackString.add("androidx.recyclerview.widget.RecyclerView");
        return stackString;
    }

}
