/*
 * Builds an avatar whose data holds a single part, of type AVATAR_FACE_HAT, and asks for its hair
 * bundle name. With no part of the hair type present, the lookup must return "" rather than null
 * or another part's bundle.
 */
package cn.syvefen.lib.sensetime.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An avatar's chosen parts, looked up by component type. */
@RunWith(RobolectricTestRunner.class)
public class RingAvatarDataBackTest {

    @Test
    public void anAvatarWithoutHairHasNoHairBundle() {
        RingAvatarDataBack.AspectData hat = new RingAvatarDataBack.AspectData();
        // A hat is the only part, so a lookup keyed on component type has no hair entry to find.
        hat.componentType = RingAvatarDataBack.AVATAR_FACE_HAT;
        List<RingAvatarDataBack.AspectData> data = new ArrayList<>();
        data.add(hat);
        RingAvatarDataBack avatar = new RingAvatarDataBack();
        avatar.setData(data);

        assertEquals("", avatar.getAvatarHairBundleName());
    }
}
