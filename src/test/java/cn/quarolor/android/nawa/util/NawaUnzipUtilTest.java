/*
 * Writes a one-file zip whose entry sits under a folder but has no folder entry of its own,
 * unpacks it with unzip2 and reads the file back. unzip2 has to create the missing parent folder
 * itself for the file to appear.
 */
package cn.quarolor.android.nawa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unpacking a downloaded avatar model archive into its folder. */
@RunWith(RobolectricTestRunner.class)
public class NawaUnzipUtilTest {

    /**
     * Gives each test its own folder, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anArchiveWhoseFilesSitInSubfoldersUnpacksFully() throws Exception {
        // many archives list only their files, not a separate entry for each folder
        File zip = tmp.newFile("model.zip");
        // try-with-resources closes the stream, which finishes the archive before unzip2 reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The name "model/config.json" needs a "model" folder that no entry declares.
            out.putNextEntry(new ZipEntry("model/config.json"));
            out.write("{}".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dest = tmp.newFolder("avatar");

        // unzip2 reports success with true; the file is then read at dest/model/config.json.
        assertTrue(new NawaUnzipUtil().unzip2(zip.getAbsolutePath(), dest.getAbsolutePath()));
        assertEquals("{}", new String(Files.readAllBytes(new File(dest, "model/config.json").toPath()), StandardCharsets.UTF_8));
    }
}
