/*
 * Builds a GlFilterGroup from one GlEffectFilter and adds that same filter again. It then checks
 * that the group holds the filter just once and that the filter still returns the path it was
 * created with.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A filter group whose single filter is swapped in with add. */
@RunWith(RobolectricTestRunner.class)
public class GlFilterGroupTest {

    @Test
    public void addingTheFilterTheGroupWasBuiltWithKeepsItAndItsEffect() {
        GlEffectFilter effect = new GlEffectFilter("/effects/glow/");
        GlFilterGroup group = new GlFilterGroup(effect);

        group.add(effect);

        assertEquals(Collections.singletonList(effect), group.getFilters());
        assertEquals("/effects/glow/", effect.getFilterParams());
    }
}
