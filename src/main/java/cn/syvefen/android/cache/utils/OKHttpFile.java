/*
 * Opens a cached response body for a URL from a directory whose entries are named by the hex MD5
 * of the URL's UTF-8 bytes, with headers in the .0 file and the body in the .1 file. If a header
 * line names both Content-Encoding and gzip, the body stream is wrapped in an okio gzip
 * decompressor. It returns null for an empty URL, a missing file or any read error, and the caller
 * owns and closes the stream it returns.
 */
package cn.syvefen.android.cache.utils;

import android.text.TextUtils;

import okio.GzipSource;
import okio.Okio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.Source;

public class OKHttpFile {
    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;

    public static InputStream getCacheFile(File dir, String url) {
        InputStream in = null;

        if (TextUtils.isEmpty(url)) {
            return in;
        }

        String key = ByteString.encodeUtf8(url).md5().hex();

        File header = new File(dir.getAbsolutePath(), key + "." + ENTRY_METADATA);
        File body = new File(dir.getAbsolutePath(), key + "." + ENTRY_BODY);

        if (!header.exists() || !body.exists()) {
            return in;
        }

        try {
            boolean isGzip = false;

            // The header reader is closed once the headers have been scanned.
            BufferedReader reader = new BufferedReader(new FileReader(header), 1024);
            String info;

            try {
                while ((info = reader.readLine()) != null) {
                    // A plain substring test on each whole line: the first line holding both words
                    // sets the flag and ends the scan.
                    if (info.contains("Content-Encoding") && info.contains("gzip")) {
                        isGzip = true;
                        break;
                    }
                }
            } finally {
                reader.close();
            }

            in = new FileInputStream(body);

            if (isGzip) {
                Source source = Okio.source(in);
                in = Okio.buffer(new GzipSource(source)).inputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return in;
    }
}
