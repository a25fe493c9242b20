/*
 * Describes, as an IgnoreException, a Canvas restore underflow, with more restores than saves,
 * raised from Lottie layer drawing.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class LottieException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("Underflow in restore - more restores than saves");
        stackString.add("android.graphics.Canvas.restore(Canvas.java");
        // This entry is only the Lottie layer package name, not a full frame.
        stackString.add("com.airbnb.lottie.model.layer");
        return stackString;
    }
}
