/*
 * Builds an effect directory on disk whose config.json links a Graph part and a plain part, each
 * with a content.json naming the models it requires, and checks that getModelNameNeeded collects
 * the requirement keys of both parts. RingRenderFacade.enabled is a static switch turned on inside
 * the test and turned off again in tearDown.
 */
package cn.syvefen.media;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import project.android.fastimage.filter.ring.RingRenderFacade;

/** An effect's config lists its parts; the models every part needs must be found. */
@RunWith(RobolectricTestRunner.class)
public class RingRenderModelUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        RingRenderFacade.enabled = false;
    }

    private void write(File dir, String name, String json) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aPartAfterAGraphPartStillHasItsModelsFound() throws Exception {
        RingRenderFacade.enabled = true;
        File effect = tmp.newFolder("effect");
        // Link lists two parts in order: one nesting a Graph whose path is g, then one with path p
        // directly; the second must still be read after the Graph part.
        write(effect, "config.json", "{\"effect\":{\"Link\":[{\"Graph\":[{\"path\":\"g\"}]},{\"path\":\"p\"}]}}");
        write(new File(effect, "g"), "content.json", "{\"requirement\":{\"faceDetect\":1}}");
        write(new File(effect, "p"), "content.json", "{\"requirement\":{\"handGesture\":1}}");

        Set<String> names = RingRenderModelUtils.getModelNameNeeded(effect.getAbsolutePath());

        // Both sides become sorted sets, so neither the order of the names nor the Set type
        // returned matters.
        assertEquals(new TreeSet<>(Arrays.asList("faceDetect", "handGesture")), new TreeSet<>(names));
    }
}
