package cn.syvefen.android.client.component.middle.platform.version;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A finished download takes the place of the apk file name it was downloaded for. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aFreshDownloadReplacesAnEarlierBrokenApkOfTheSameName() throws Exception {
        File broken = dir.newFile("abc.apk");
        Files.write(broken.toPath(), "half an apk".getBytes(StandardCharsets.UTF_8));
        File download = dir.newFile("abc.apktmp");
        Files.write(download.toPath(), "the whole apk".getBytes(StandardCharsets.UTF_8));

        // renameFile is internal in Kotlin, so Java sees it under a module-suffixed name.
        Method renameFile = null;
        for (Method m : UpdateManager.class.getDeclaredMethods()) {
            if (m.getName().startsWith("renameFile")) {
                renameFile = m;
            }
        }
        String installed = (String) renameFile.invoke(null, download.getAbsolutePath(), broken);

        assertEquals("the whole apk", new String(Files.readAllBytes(new File(installed).toPath()), StandardCharsets.UTF_8));
    }
}
