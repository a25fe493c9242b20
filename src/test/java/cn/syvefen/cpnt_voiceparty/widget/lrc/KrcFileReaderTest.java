/*
 * Writes a one-line krc file into a temporary folder and reads it with KrcFileReader. The header
 * [185072,4166] gives the line's start and its duration. Each <offset,length,0> tag precedes one
 * character. The expected line is the three characters joined, starting at 185072 and ending at
 * 185072 + 4166 = 189238.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData;
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LyricLineInfo;

/**
 * A KTV song's krc lyrics: each timed line is read with its text and the time span its header gives.
 */
public class KrcFileReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void timedLineLastsTheDurationOfItsHeader() throws Exception {
        File file = folder.newFile("song.krc");
        Files.write(file.toPath(),
                "[185072,4166]<0,534,0>机<534,444,0>车<978,314,0>导\n".getBytes(StandardCharsets.UTF_8));

        LrcData data = new KrcFileReader().readFile(file);

        LyricLineInfo line = data.getLyricInfo(0).getLyricLineInfo().get(0);
        assertEquals("机车导", line.getLineLyrics());
        assertEquals(185072L, line.getStartTime());
        assertEquals(185072L + 4166L, line.getEndTime());
    }
}
