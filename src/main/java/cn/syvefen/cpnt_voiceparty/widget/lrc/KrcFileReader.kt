/*
 * Turns a krc lyric file into LrcData and, separately, a pitch XML file into a list of MusicPitch.
 * readFile reads the file as UTF-8 line by line. It hands each kept line, together with one tag
 * map created per read, to parseLyricLineInfo. That method returns a one-element list whose
 * LyricInfo holds a title or artist for those tags, a single timed line with its inline tags
 * stripped, or no lines for other tag lines. Because the map is shared, an offset tag recorded on
 * any line is visible from every entry. parsePitchLists walks nested midi_lrc, paragraph, sentence
 * and tone elements with a pull parser, passing other elements to skip.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc

import android.util.Xml
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LyricInfo
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LyricLineInfo
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.MusicPitch
import org.xmlpull.v1.XmlPullParser
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

/**
 * krc 解析
 */
class KrcFileReader : LyricFileReader() {

    private val MIN_VALID_TIME = 350
    /**
     * readFile drops a line only when it equals exactly this byte-order mark character; a mark in
     * front of text stays part of that line.
     */
    private val UTF_8BOM = "\uFEFF"
    /**
     * Header-tag prefixes tested with case-sensitive startsWith against the start of each raw
     * line, in the order of the if-chain in parseLyricLineInfo.
     */
    companion object {
        private const val PREFIX_SONG_NAME = "[ti:"
        private const val PREFIX_SINGER_NAME = "[ar:"
        private const val PREFIX_OFFSET = "[offset:"
        private const val PREFIX_BY = "[by:"
        private const val PREFIX_SONG_ID = "[id:"
        private const val PREFIX_HASH = "[hash:"
        private const val PREFIX_SIGN = "[sign:"
        private const val PREFIX_TOTAL = "[total:"
        private const val PREFIX_AL = "[al:"
        private const val PREFIX_QQ = "[qq:"
        private const val PREFIX_LANGUAGE = "[language:"
    }


    override val fileExt: String
        get() = "krc"

    /**
     * Compares case-insensitively, so "KRC" is accepted; a null extension yields false.
     */
    override fun isFileSupported(ext: String?): Boolean {
        return ext.equals("krc", ignoreCase = true)
    }

    //获取歌词结束时间
    private fun getLastLineTime(lastLineInfo: String): Long {
        // Sums the first two comma-separated numbers in the first <...> tag, e.g. "<1292,190,0>"
        // gives 1292 + 190 = 1482; an empty line, a missing or reversed bracket pair, or a single
        // field gives 0, and a non-numeric field throws NumberFormatException.
        if (lastLineInfo.isNotEmpty()) {
            val startIndex = lastLineInfo.indexOf("<") + 1
            val endIndex = lastLineInfo.indexOf(">")
            if (lastLineInfo.length > startIndex && lastLineInfo.length > endIndex && endIndex > startIndex) {
                val timeInfo = lastLineInfo.substring(startIndex,endIndex)
                val infos = timeInfo.split(",")
                if (infos.size > 1) {
                    return infos[0].toLong() + infos[1].toLong()
                }
            }
        }
        return 0
    }

    /**
     * Wraps one raw line in a fresh LyricInfo; lyricTags is stored on it by reference and written
     * for offset lines, so every entry from one read shares the same map.
     */
    private fun parseLyricLineInfo(lineInfo: String, lyricTags: MutableMap<String, Any>): ArrayList<LyricInfo> {
        val lyricInfos = ArrayList<LyricInfo>()
        val lyricInfo = LyricInfo()
        val lrcLineInfos = ArrayList<LyricLineInfo>()
        if (lineInfo.startsWith(PREFIX_SONG_NAME)) {
            // 4 is the length of "[ti:" and "[ar:"; a line without ']' gives an end index of -1,
            // so substring throws StringIndexOutOfBoundsException and it propagates out of
            // readFile.
            val songName = lineInfo.substring(4, lineInfo.indexOf("]"))
            lyricInfo.title = songName
        } else if (lineInfo.startsWith(PREFIX_SINGER_NAME)) {
            val singerName = lineInfo.substring(4, lineInfo.indexOf("]"))
            lyricInfo.artist = singerName
        } else if (lineInfo.startsWith(PREFIX_OFFSET)) {
            // Key and value come from the text between the brackets split on ':', e.g.
            // "[offset:500]" stores "offset" → "500" as a String.
            val content = lineInfo.substring(lineInfo.indexOf("[") + 1, lineInfo.indexOf("]"))
            val contents =
                content.split(":")
            lyricTags[contents[0]] = if (contents.size == 1) "" else contents[1]
        } else if (lineInfo.startsWith(PREFIX_BY)
            || lineInfo.startsWith(PREFIX_HASH)
            || lineInfo.startsWith(PREFIX_SIGN)
            || lineInfo.startsWith(PREFIX_SONG_ID)
            || lineInfo.startsWith(PREFIX_QQ)
            || lineInfo.startsWith(PREFIX_TOTAL)
            || lineInfo.startsWith(PREFIX_AL)
        ) {
            // 其余标签行忽略
        } else if (lineInfo.startsWith(PREFIX_LANGUAGE)) {
        }else {
            // Any line matching no prefix is treated as a timed lyric line; without a
            // [digits,digits] header it contributes an entry with no lines.
            val lineLyricInfo = LyricLineInfo()
            //示例数据： [185072,4166]<0,534,0>机<534,444,0>车<978,314,0>导<1292,190,0>
            val startInfoPattern =
                Pattern.compile("\\[\\d+,\\d+\\]");
            val startInfoMatcher = startInfoPattern.matcher(lineInfo);
            // find() accepts the first such header anywhere in the line, not only at its start,
            // and the lyric text is taken from after it.
            if (startInfoMatcher.find()) {
                val timeInfo = lineInfo.substring(
                    startInfoMatcher.start() + 1,
                    startInfoMatcher.end() - 1
                )
                val

                infos = timeInfo.split(",")
                val startTime = infos[0].toLong()
                // End time is line start plus the line duration in the header: for
                // "[185072,4166]<0,534,0>" this gives 185072 + 4166 = 189238.
                lineLyricInfo.endTime = startTime + infos[1].toLong() //取整行的【开始时间+时长】
                lineLyricInfo.startTime = startTime
                // Remaining text, e.g. "<0,534,0>机<534,444,0>车", still carries per-word timing
                // tags, which are discarded below.
                val lyricStr = lineInfo.substring(startInfoMatcher.end())
                // Marks each tag start for splitting: "@@<0,534,0>机@@<534,444,0>车".
                val lyricChart = lyricStr.replace("<", "@@<")
                var parseLyricStr = StringBuilder()
                if (lyricChart.length > 1) {
                    // Dropping the first character and splitting on "@@" gives ["@<0,534,0>机",
                    // "<534,444,0>车"]; the stray '@' sits before the '>' and is removed next.
                    val endIndex = lyricChart.substring(1)
                    val lyricTypeInfos = endIndex.split("@@")
                    lyricTypeInfos.forEach { lyricInfo ->
                        if (lyricInfo.isNotEmpty()) {
                            // Keeps only text after the piece's last '>', so the example above
                            // yields "机车"; a piece with no '>' is appended whole.
                            val str = lyricInfo.substring(lyricInfo.lastIndexOf(">") + 1)
                            parseLyricStr.append(str)
                        }
                    }
                }
                lineLyricInfo.lineLyrics = parseLyricStr.toString()
                lrcLineInfos.add(lineLyricInfo)
            }
        }
        // Same map instance as the caller's, so later offset lines also show up on this entry.
        lyricInfo.lyricTags = lyricTags
        lyricInfo.lyricLineInfo = lrcLineInfos
        lyricInfos.add(lyricInfo)
        return lyricInfos
    }

    /**
     * Returns null for a null or missing file and for any exception while parsing, including a
     * tone without begin or end or a non-numeric attribute; otherwise returns the tones in
     * document order, possibly empty.
     */
    fun parsePitchLists(lrcFile: File?):List<MusicPitch>? {
        var lists = ArrayList<MusicPitch>()
        if (null == lrcFile || !lrcFile.exists()) {
            return null
        }
        try {
            FileInputStream(lrcFile).use { inputStream ->
                val parser = Xml.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(inputStream, null)
                // Moves to the root element's start tag; the loop below scans the root's children,
                // so midi_lrc is expected one level under the root.
                parser.nextTag()
                // Each nested loop reads children until next() returns an END_TAG and hands any
                // element other than the expected name to skip.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        continue
                    }
                    if (parser.name == "midi_lrc") {
                        parser.require(XmlPullParser.START_TAG, null, "midi_lrc");
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.eventType != XmlPullParser.START_TAG) {
                                continue
                            }
                            if (parser.name == "paragraph") {
                                parser.require(XmlPullParser.START_TAG, null, "paragraph");
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.eventType != XmlPullParser.START_TAG) {
                                        continue
                                    }
                                    if (parser.name == "sentence") {
                                        parser.require(XmlPullParser.START_TAG, null, "sentence")
                                        parser.getAttributeValue(null, "mode")
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.eventType != XmlPullParser.START_TAG) {
                                                continue
                                            }
                                            if (parser.name == "tone") {
                                                parser.require(XmlPullParser.START_TAG, null, "tone")
                                                // A missing pitch attribute becomes 0.
                                                var pitch = parser.getAttributeValue(null, "pitch")
                                                                ?.toFloat() ?: 0F

                                                val begin = parser.getAttributeValue(
                                                    null,
                                                    "begin"
                                                )
                                                    .toFloat()
                                                // begin and end are read as seconds and turned into
                                                // whole milliseconds by truncation, e.g. "1.25"
                                                // becomes 1250.
                                                val end = (parser.getAttributeValue(
                                                    null,
                                                    "end"
                                                )
                                                    .toFloat() * 1000).toLong()
                                                lists.add(
                                                    MusicPitch(
                                                        startTime = (begin * 1000).toLong(),
                                                        endTime = end,
                                                        pitch = pitch
                                                    )
                                                )
                                                continue
                                            }
                                            skip(parser);
                                        }
                                        continue
                                    }
                                    skip(parser);
                                }
                                continue
                            }
                            skip(parser);
                        }
                        continue
                    }
                    skip(parser)
                }
            }
            return lists
        }catch (e:Exception) {
            e.printStackTrace()
        }
        return null;
    }

    /**
     * Consumes the current element with all its descendants by counting nesting depth: for
     * <a><b/></a> depth goes 1, 2, 1, 0, stopping on a's END_TAG; calling it off a START_TAG makes
     * check throw IllegalStateException.
     */
    private fun skip(parser: XmlPullParser) {
        check(parser.eventType == XmlPullParser.START_TAG)
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    /**
     * Returns null for a null or missing file; otherwise always reads as UTF-8 (neither
     * defaultCharset nor getCharsetName is used here), and on an IOException returns the entries
     * gathered so far.
     */
    override fun readFile(file: File?): LrcData? {
        if (file == null || !file.exists()) {
            return null
        }
        var data = LrcData(LrcData.Type.Default);
        var lyricInfos = ArrayList<LyricInfo>()
        var lyricTags = HashMap<String,Any>();
        try {
            BufferedReader(
                InputStreamReader(FileInputStream(file), "utf-8")
            ).use { bufferedReader ->
                var line = ""
                while (bufferedReader.readLine()?.also {
                        line = it
                    } != null) {
                    // Skipping these keeps blank and BOM-only lines from adding empty entries;
                    // whitespace-only lines still go through and add one.
                    if (line.isEmpty() || line == UTF_8BOM) {
                        continue
                    }
                    val infos = parseLyricLineInfo(line,lyricTags)
                    lyricInfos.addAll(infos)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        data.entrys = lyricInfos
        return data
    }

}
