/*
 * Checks that NewYearResultViewModel's private dataCheck, called by reflection, recomputes the
 * resource's dataLegally flag on each call rather than keeping an earlier failure: a missing audio
 * file makes it false, and once the audio path names an existing file it is true again.
 */
package cn.syvefen.lib.sensetime.ui.newyear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewYearResultViewModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void checkPassesAgainAfterAnEarlierCheckFailed() throws Exception {
        NewYearResultViewModel viewModel = new NewYearResultViewModel(RuntimeEnvironment.getApplication());
        VideoResource resource = new VideoResource();
        viewModel.setVideoResource(resource);
        File audio = tmp.newFile("audio.mp3");
        File bundle = tmp.newFolder("bs");
        // dataCheck is private and takes no arguments, so it is looked up and opened by
        // reflection.
        Method dataCheck = NewYearResultViewModel.class.getDeclaredMethod("dataCheck");
        dataCheck.setAccessible(true);

        // The audio path names a file never created in the temporary folder, while the bundle
        // folder does exist.
        resource.setBsAudioPath(new File(tmp.getRoot(), "missing.mp3").getAbsolutePath());
        resource.setBsBundlePath(bundle.getAbsolutePath());
        dataCheck.invoke(viewModel);
        assertFalse(resource.getDataLegally());

        // A later request whose files are all present is legal again.
        resource.setBsAudioPath(audio.getAbsolutePath());
        dataCheck.invoke(viewModel);
        assertTrue(resource.getDataLegally());
    }
}
