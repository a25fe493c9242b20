/*
 * Describes, as an IgnoreException, a RecyclerView trace tied to a WrapContentLinearLayoutManager
 * instance; the layout entry ends at '@', before the instance hash code.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class InconsistencyDetectedException1 implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("layout:cn.syvefen.android.view.WrapContentLinearLayoutManager@");
        stackString.add("androidx.recyclerview.widget.RecyclerView");
        stackString.add("androidx.recyclerview.widget.RecyclerView");
        return stackString;
    }
}
