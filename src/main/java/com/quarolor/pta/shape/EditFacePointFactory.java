package com.quarolor.pta.shape;

import android.content.Context;

import cn.syvefen.media.DataCenterConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The face-shape editor's points, by point type (the face part being edited: 3, 5, 6, 9, 11, and
 * -1 for the side view of type 3), read from the mesh point description that the avatar assets
 * ship (DataCenterConstant's MeshPoints json): an object whose names are the point types, each
 * holding the points as {index, direction, mesh, leftKey, rightKey, upKey, downKey, matchIndex},
 * and "midEyeFront" holding the front eye points that move together.
 */
public class EditFacePointFactory {

    private static final String MID_EYE_FRONT = "midEyeFront";

    private static final EditFacePoint[] NO_POINTS = new EditFacePoint[0];

    private static final Map<Integer, EditFacePoint[]> mRingEditPoints = new LinkedHashMap<>();

    /** The front eye points: editing one of them moves its partner on the other eye too. */
    public static EditFacePoint[] mRingMidEyeFrontPoints = NO_POINTS;

    /**
     * Reads the points once; ring picks the ring avatar's mesh point file (the one at the assets'
     * root) over the one under "new/".
     */
    public static synchronized void init(Context context, boolean ring) {
        if (!mRingEditPoints.isEmpty()) {
            return;
        }
        String path = ring ? DataCenterConstant.MESHPOINTS_RING_PATH : DataCenterConstant.MESHPOINTS_PATH_new;
        try {
            JSONObject json = new JSONObject(readAsset(context, path));
            Iterator<String> names = json.keys();
            while (names.hasNext()) {
                String name = names.next();
                EditFacePoint[] points = parsePoints(json.getJSONArray(name));
                if (MID_EYE_FRONT.equals(name)) {
                    mRingMidEyeFrontPoints = points;
                } else {
                    mRingEditPoints.put(Integer.parseInt(name), points);
                }
            }
        } catch (IOException | JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** The points of a point type; a type without points gives an empty array. */
    public static EditFacePoint[] getRingEditPoints(int type) {
        EditFacePoint[] points = mRingEditPoints.get(type);
        return points == null ? NO_POINTS : points;
    }

    /** The point type whose set holds this point, or -1 where none does. */
    public static int getPointType(EditFacePoint point) {
        for (Map.Entry<Integer, EditFacePoint[]> entry : mRingEditPoints.entrySet()) {
            for (EditFacePoint p : entry.getValue()) {
                if (p == point) {
                    return entry.getKey();
                }
            }
        }
        for (Map.Entry<Integer, EditFacePoint[]> entry : mRingEditPoints.entrySet()) {
            for (EditFacePoint p : entry.getValue()) {
                if (p.index == point.index) {
                    return entry.getKey();
                }
            }
        }
        return -1;
    }

    /** The mirrored point of this one among the points of the type, or null where it has none. */
    public static EditFacePoint findRingMatchPoint(int type, EditFacePoint point) {
        if (point == null || point.matchIndex < 0) {
            return null;
        }
        for (EditFacePoint p : getRingEditPoints(type)) {
            if (p.index == point.matchIndex) {
                return p;
            }
        }
        return null;
    }

    private static EditFacePoint[] parsePoints(JSONArray array) throws JSONException {
        EditFacePoint[] points = new EditFacePoint[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            EditFacePoint point = new EditFacePoint(item.getInt("index"), item.getInt("direction"),
                    item.optInt("mesh"), item.optString("leftKey"), item.optString("rightKey"),
                    item.optString("upKey"), item.optString("downKey"));
            point.matchIndex = item.optInt("matchIndex", -1);
            points[i] = point;
        }
        return points;
    }

    private static String readAsset(Context context, String path) throws IOException {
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
