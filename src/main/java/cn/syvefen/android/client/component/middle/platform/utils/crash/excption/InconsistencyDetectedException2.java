/*
 * Describes, as an IgnoreException, a RecyclerView trace whose context is a LocationPostActivity
 * instance, the entry again stopping at '@'.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class InconsistencyDetectedException2 implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("context:cn.syvefen.android.ui.post.poipost.LocationPostActivity@");
        stackString.add("androidx.recyclerview.widget.RecyclerView");
        return stackString;
    }

}
