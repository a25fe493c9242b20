/*
 * Serializable wrapper for a list of PreviewMedia. The constructor stores the given list reference
 * without copying it.
 */
package cn.syvefen.android.client.component.middle.platform.bean.im;

import java.io.Serializable;
import java.util.List;

public class PreviewWrapper implements Serializable {
    public List<PreviewMedia> medias;

    public PreviewWrapper(List<PreviewMedia> medias){
        this.medias = medias;
    }
}
