/*
 * Reads typed values out of a Map<String, Object> without throwing. Each getter first tries the
 * stored object as the target type, then works from it as a String, and falls back to a default
 * (0, false or "") when both steps fail. parseJson wraps the map in a JSONObject.
 */
package cn.syvefen.android.lib.common.utils;

import java.util.Map;

import org.json.JSONObject;

public class MapParamsUtils {

    public static double getDouble(Map<String, Object> params, String key) {
        double result;
        try {
            // Only a boxed Double unboxes here. An Integer or Float fails the cast and goes on to
            // the String parse, then to 0. A missing key also ends at 0.
            result = (double) params.get(key);
        } catch (Exception e) {
            try {
                result = Double.parseDouble((String) params.get(key));
            } catch (Exception e1) {
                result = 0;
            }
        }
        return result;
    }

    public static float getFloat(Map<String, Object> params, String key) {
        float result;
        try {
            // Any boxed number (Float, Double, ...) is converted; other values fall through to the
            // String attempt.
            result = ((Number) params.get(key)).floatValue();
        } catch (Exception e) {
            try {
                result = Float.parseFloat((String) params.get(key));
            } catch (Exception e1) {
                result = 0;
            }
        }
        return result;
    }


    public static int getInt(Map<String, Object> params, String key) {
        int result;
        try {
            // A Long or other non-Integer number is narrowed to int.
            result = ((Number) params.get(key)).intValue();
        } catch (Exception e) {
            try {
                result = Integer.parseInt((String) params.get(key));
            } catch (Exception e1) {
                result = 0;
            }
        }
        return result;
    }


    public static String getString(Map<String, Object> params, String key) {
        String result;
        try {
            // A cast of null succeeds, so a missing key returns null rather than "". A non-String
            // value fails the cast and is turned into text by String.valueOf, so Integer 5 gives
            // "5".
            result = (String) params.get(key);
        } catch (Exception e) {
            try {
                result = String.valueOf(params.get(key));
            } catch (Exception e1) {
                result = "";
            }
        }
        return result;
    }

    public static boolean getBoolean(Map<String, Object> params, String key) {
        boolean result;
        try {
            // A missing key throws on unboxing, and Boolean.parseBoolean then receives null and
            // returns false. Only "true", with case ignored, parses as true.
            result = (boolean) params.get(key);
        } catch (Exception e) {
            try {
                result = Boolean.parseBoolean((String) params.get(key));
            } catch (Exception e1) {
                result = false;
            }
        }
        return result;
    }

    public static JSONObject parseJson(Map<String,Object> params){
        try {
            // Any exception yields an empty object instead.
            return new JSONObject(params);
        } catch (Exception e) {
        }
        return new JSONObject();
    }
}
