/*
 * Checks that findCutomAspectParamBundle, given an avatar with no data entries, creates an entry
 * and stores that same object in the avatar's list, so an edit made through the returned entry is
 * kept in the avatar.
 */
package cn.syvefen.lib.sensetime.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;

import org.junit.Test;

/** Face-shape edits of the avatar maker go into the avatar's data. */
public class AvatarFaceHelperTest {

    @Test
    public void theFirstFaceEditOfAnAvatarWithNoEntriesIsKeptInIt() {
        RingCustomAvatarData avatar = new RingCustomAvatarData();

        AvatarBundleMo entry = AvatarFaceHelper.findCutomAspectParamBundle(avatar, 5);
        entry.getFacepupInfo().getData().put("12", 0.4f);

        assertEquals(1, avatar.getData().size());
        assertSame(entry, avatar.getData().get(0));
    }
}
