/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), written from the calls this
 * project makes, because no registry here serves that library. The short method names are the
 * ones the project calls.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes an item by its place: 0 at the centre, -1 / 1 one item before / after it. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
