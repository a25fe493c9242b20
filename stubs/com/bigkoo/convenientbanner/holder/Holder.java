/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), written from the calls this project
 * makes, because no registry here serves that library. The short method names are the ones the
 * project calls.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and fills it with the page's item. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
