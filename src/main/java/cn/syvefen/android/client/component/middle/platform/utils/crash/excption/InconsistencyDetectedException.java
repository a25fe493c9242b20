/*
 * Describes, as an IgnoreException, a RecyclerView trace tied to a ReflectEmojiAdapter instance.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class InconsistencyDetectedException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        // The entry ends at the '@', so no instance hash code is included.
        stackString.add("adapter:cn.syvefen.android.component.chat.adapter.ReflectEmojiAdapter@");
        stackString.add("androidx.recyclerview.widget.RecyclerView");
        return stackString;
    }
}
