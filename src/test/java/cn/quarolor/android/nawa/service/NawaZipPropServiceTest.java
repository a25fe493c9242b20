/*
 * Builds a resource description that has no md5 and was never downloaded, then asks the service
 * whether it is present. Both the service's answer and the flag it leaves on the resource are
 * checked.
 */
package cn.quarolor.android.nawa.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quarolor.android.nawa.model.NawaZipResMo;
import cn.syvefen.android.client.component.middle.platform.CornerStone;

/** Checking whether a downloadable camera resource is already unpacked on the device. */
@RunWith(RobolectricTestRunner.class)
public class NawaZipPropServiceTest {

    @Test
    public void aResourceWithoutMd5ThatWasNeverDownloadedIsNotReportedAsPresent() {
        // CornerStone gets the application before the service is built, so the check runs with an
        // application in place.
        CornerStone.init(RuntimeEnvironment.getApplication());
        NawaZipResMo res = new NawaZipResMo();
        // No md5 is set anywhere on this resource; only its name, address, key and file name are
        // given.
        res.setName("faceBeautyNoMd5");
        res.setUrl("https://cdn.example.com/res/faceBeauty.zip");
        res.setKey("faceBeauty.zip");
        res.setFileName("faceBeauty.zip");

        NawaZipPropService service = new NawaZipPropService(res);

        // For this case check returns 2, and the test pins that exact value.
        assertEquals(2, service.check());
        // The check also leaves the resource marked as not existing.
        assertFalse(res.isExist());
    }
}
