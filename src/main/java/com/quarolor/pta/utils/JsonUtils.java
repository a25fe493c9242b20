package com.quarolor.pta.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the avatar editor's json files from the app's assets.
 */
public class JsonUtils {

    private final Context context;

    public JsonUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The face-shape (facepup) parameter keys that the json at the given assets path lists: the
     * items of a top-level array, or the names of a top-level object. An unreadable file gives
     * no keys.
     */
    public String[] readFacePupJson(String path) {
        List<String> keys = new ArrayList<>();
        try {
            String text = readAsset(path).trim();
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    keys.add(array.getString(i));
                }
            } else {
                Iterator<String> names = new JSONObject(text).keys();
                while (names.hasNext()) {
                    keys.add(names.next());
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return keys.toArray(new String[0]);
    }

    private String readAsset(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
