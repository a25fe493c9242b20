/*
 * Keeps an avatar's face-shaping parameters as a key-to-value map, sends each edit to the avatar
 * engine, and keeps undo and redo history for the point editor. The keys come from a bundled JSON
 * file at construction, all starting at zero, and a second map keeps those zero defaults to tell
 * whether the face has changed. An edit runs as copyLast on the touched point, then
 * setParamFaceShape to move its key pair, then recordBack to push the pre-edit values as the next
 * undo step. Undo and redo both go through operateRevoke, which applies a record, puts a record of
 * the values it overwrote on the opposite stack, and returns the matching point. resetCopy with
 * resetParamMap, and getFaceInfoModel with saveParamMap, snapshot and restore values outside that
 * history.
 */
package com.quarolor.pta.shape;

import android.content.Context;

import com.quarolor.pta.bean.RecordBean;
import com.quarolor.pta.utils.JsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class EditFaceParameter {

    /**
     * 二次编辑界面需要屏蔽的参数key
     */
    public String[] lpoint = {
            "29",
            "31",
            "32",
            "33",
            "34",
            "35",
            "51",
            "52",
            "53",
            "54"
    };

    /**
     * 二次编辑界面需要屏蔽的参数keyList
     */
    public List<String> lpointList;

    private static final String TAG = "EditFaceParameter";

    /**
     * 保存默认值
     */
    private LinkedHashMap<String, Float> mDefaultMap;

    /**
     * 参数结果
     */
    private LinkedHashMap<String, Float> mMap;

    /**
     * 记录返回操作
     */
    private Stack<RecordBean> recordBackStack;

    /**
     * 记录往前一步操作
     */
    private Stack<RecordBean> recordGoHeadStack;

    /**
     * Loads the keys through the given context; a key listed twice ends up once, in its first
     * position.
     */
    public EditFaceParameter(Context context, IAvatarEngine avatarEngine) {
        this.avatarEngine = avatarEngine;
        this.mMap = new LinkedHashMap<>();
        this.mDefaultMap = new LinkedHashMap<>();
        // Arrays.asList gives a fixed-size list backed by lpoint: a write to either shows in the
        // other, and adding or removing throws.
        lpointList = Arrays.asList(lpoint);

        this.recordBackStack = new Stack<>();
        this.recordGoHeadStack = new Stack<>();
        jsons = new JsonUtils(context).readFacePupJson("new/facepup.json");

        for (String json : jsons) {
            mMap.put(json, 0.0f);
        }
        // Gives mDefaultMap the same keys in the same order, every default being 0, which
        // isShapeChangeValues compares against.
        for (Map.Entry<String, Float> entry : mMap.entrySet()) {
            entry.setValue(0.0f);
            mDefaultMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Finds the editor point a history record belongs to and copies the record's values into it.
     * Only the point sets of types 11, 9, 6, 5, 3 and -1 are searched, in that order, and the
     * first point whose keys match wins: left and right keys for direction 0, up and down for
     * direction 1, all four for any other direction. Returns null when nothing matches.
     */
    private EditFacePoint getEditFacePointFromRecordBean(RecordBean bean) {
        for (int type = 11; type >= -1; type--) {
            if ((type != 11)
                    && (type != 9)
                    && (type != 6)
                    && (type != 3)
                    && (type != -1)
                    && (type != 5)) {
                continue;
            }
            EditFacePoint[] points = EditFacePointFactory.getRingEditPoints(type);

            for (EditFacePoint point : points) {
                String leftKey = point.leftKey;
                String rightKey = point.rightKey;
                String upKey = point.upKey;

                String downKey = point.downKey;
                if (bean.getDirection() == 0) {
                    if (leftKey.equals(bean.getLeftKey()) && rightKey.equals(bean.getRightKey())) {
                        point.leftValue = bean.getLeftValue();
                        point.rightValue = bean.getRightValue();

                        return point;
                    }
                } else if (bean.getDirection() == 1) {
                    if (upKey.equals(bean.getUpKey()) && downKey.equals(bean.getDownKey())) {
                        point.upValue = bean.getUpValue();
                        point.downValue = bean.getDownValue();

                        return point;
                    }
                } else if (leftKey.equals(bean.getLeftKey()) && rightKey.equals(bean.getRightKey()) && upKey.equals(bean.getUpKey()) && downKey.equals(bean.getDownKey())) {
                    point.leftValue = bean.getLeftValue();
                    point.rightValue = bean.getRightValue();

                    point.upValue = bean.getUpValue();
                    point.downValue = bean.getDownValue();

                    return point;
                }
            }
        }

        return null;
    }

    /**
     * 操作撤销
     */
    private EditFacePoint operateRevoke(boolean isBack) {
        // Shared by undo (isBack true) and redo; peek throws EmptyStackException on an empty
        // stack, so revokeLast and goAheadLast check first. bean collects the values about to be
        // overwritten, read through getValue, so null or negative ones are stored as 0.
        RecordBean bean = new RecordBean();
        RecordBean recordBean = isBack ? recordBackStack.peek() : recordGoHeadStack.peek();
        bean.setDirection(recordBean.getDirection());

        switch (recordBean.getDirection()) {
            case 0:
                bean.setLeftKey(recordBean.getLeftKey());
                bean.setLeftValue(getValue(mMap.get(recordBean.getLeftKey())));
                bean.setRightKey(recordBean.getRightKey());
                bean.setRightValue(getValue(mMap.get(recordBean.getRightKey())));
                mMap.put(recordBean.getLeftKey(), recordBean.getLeftValue());
                mMap.put(recordBean.getRightKey(), recordBean.getRightValue());

                avatarEngine.setFacePupParams(recordBean.getLeftKey(), recordBean.getLeftValue());
                avatarEngine.setFacePupParams(recordBean.getRightKey(), recordBean.getRightValue());
                break;
            case 1:
                bean.setUpKey(recordBean.getUpKey());
                bean.setUpValue(getValue(mMap.get(recordBean.getUpKey())));

                bean.setDownKey(recordBean.getDownKey());
                bean.setDownValue(getValue(mMap.get(recordBean.getDownKey())));

                mMap.put(recordBean.getUpKey(), recordBean.getUpValue());
                mMap.put(recordBean.getDownKey(), recordBean.getDownValue());

                avatarEngine.setFacePupParams(recordBean.getUpKey(), recordBean.getUpValue());
                avatarEngine.setFacePupParams(recordBean.getDownKey(), recordBean.getDownValue());

                //range eye shape

                boolean isMid = false;
                // Tells whether the recorded up and down pair is exactly a middle-eye front point.
                for (EditFacePoint point : EditFacePointFactory.mRingMidEyeFrontPoints) {
                    if (recordBean.getDownKey().equals(point.downKey) && recordBean.getUpKey().equals(point.upKey)) {
                        isMid = true;
                        break;
                    }
                }

                if (isMid) {
                    // Averages the two keys as integers with integer division, e.g. keys 10 and 13
                    // give 23 / 2 = 11; the first middle-eye front point with 11 as its up or down
                    // key then gets the same up and down values.
                    int key = (Integer.parseInt(recordBean.getDownKey()) + Integer.parseInt(recordBean.getUpKey())) / 2;
                    for (EditFacePoint point : EditFacePointFactory.mRingMidEyeFrontPoints) {
                        if (Integer.parseInt(point.downKey) == key || Integer.parseInt(point.upKey) == key) {
                            avatarEngine.setFacePupParams(point.upKey, recordBean.getUpValue());
                            avatarEngine.setFacePupParams(point.downKey, recordBean.getDownValue());

                            mMap.put(point.upKey, recordBean.getUpValue());
                            mMap.put(point.downKey, recordBean.getDownValue());
                            break;
                        }
                    }
                }
                break;
            case 2:
                bean.setLeftKey(recordBean.getLeftKey());
                bean.setLeftValue(getValue(mMap.get(recordBean.getLeftKey())));

                bean.setRightKey(recordBean.getRightKey());
                bean.setRightValue(getValue(mMap.get(recordBean.getRightKey())));

                bean.setUpKey(recordBean.getUpKey());
                bean.setUpValue(getValue(mMap.get(recordBean.getUpKey())));

                bean.setDownKey(recordBean.getDownKey());
                bean.setDownValue(getValue(mMap.get(recordBean.getDownKey())));

                avatarEngine.setFacePupParams(recordBean.getLeftKey(), recordBean.getLeftValue());
                avatarEngine.setFacePupParams(recordBean.getRightKey(), recordBean.getRightValue());

                avatarEngine.setFacePupParams(recordBean.getUpKey(), recordBean.getUpValue());
                avatarEngine.setFacePupParams(recordBean.getDownKey(), recordBean.getDownValue());

                mMap.put(recordBean.getLeftKey(), recordBean.getLeftValue());
                mMap.put(recordBean.getRightKey(), recordBean.getRightValue());

                mMap.put(recordBean.getUpKey(), recordBean.getUpValue());
                mMap.put(recordBean.getDownKey(), recordBean.getDownValue());

                boolean isMidEye = false;
                for (EditFacePoint point : EditFacePointFactory.mRingMidEyeFrontPoints) {
                    if (recordBean.getDownKey().equals(point.downKey) && recordBean.getUpKey().equals(point.upKey)) {
                        // In the four-key case only the middle-eye front point with index 403
                        // triggers the extra write of its up and down values to keys 36 and 29.
                        if (point.index == 403) {
                            isMidEye = true;
                            break;
                        }

                    }
                }

                if (isMidEye) {
                    avatarEngine.setFacePupParams("36", recordBean.getUpValue());
                    avatarEngine.setFacePupParams("29", recordBean.getDownValue());

                    mMap.put("36", recordBean.getUpValue());
                    mMap.put("29", recordBean.getDownValue());

                }
                break;

            default:
                break;
        }

        // The applied record leaves its stack and the record of overwritten values goes onto the
        // other, so each call moves one entry across and undo followed by redo returns the
        // recorded keys to the same values.
        if (isBack) {
            recordBackStack.pop();
            recordGoHeadStack.push(bean);
        } else {
            recordGoHeadStack.pop();
            recordBackStack.push(bean);
        }

        // Uses the applied record, so the returned point carries the values now in effect.
        return getEditFacePointFromRecordBean(recordBean);
    }

    /**
     * 清空撤回
     */
    public void clearRevoke() {
        // Drops all history; values in the map and the engine stay as they are.
        while (!recordBackStack.isEmpty()) {
            recordBackStack.pop();
        }

        while (!recordGoHeadStack.isEmpty()) {
            recordGoHeadStack.pop();
        }
    }

    /**
     * 复制最后一个
     */
    public void copyLast(EditFacePoint point) {
        // Snapshots the direction, the keys the point moves and their current values (null or
        // negative read as 0) for recordBack; call it before changing the point so the snapshot
        // holds what undo returns to. Fields the direction does not use keep earlier values, which
        // recordBack ignores.
        direction = point.direction;
        switch (point.direction) {
            case 0:
                leftKey = point.leftKey;
                rightKey = point.rightKey;

                leftValue = getValue(mMap.get(leftKey));
                rightValue = getValue(mMap.get(rightKey));
                break;
            case 1:
                upKey = point.upKey;
                downKey = point.downKey;
                upValue = getValue(mMap.get(upKey));
                downValue = getValue(mMap.get(downKey));
                break;
            case 2:
                leftKey = point.leftKey;
                rightKey = point.rightKey;
                upKey = point.upKey;
                downKey = point.downKey;
                leftValue = getValue(mMap.get(leftKey));
                rightValue = getValue(mMap.get(rightKey));

                upValue = getValue(mMap.get(upKey));
                downValue = getValue(mMap.get(downKey));
                break;
            default:
                break;
        }

        new StringBuilder().append("copyLast -- leftValue = ")
                .append(leftValue).append(" ,rightValue = ")
                .append(rightValue).append(" ,upValue = ")
                .append(upValue).append(" ,downValue = ")
                .append(downValue);
    }

    /**
     * getMap.
     *
     * @return LinkedHashMap
     */
    public LinkedHashMap<String, Float> getMap() {
        // The live map itself, so changes made through it reach neither the engine nor the
        // history.
        return mMap;
    }

    /**
     * 根据key获取map存储value
     *
     * @param key key
     */
    public Float getParamByKey(String key) {
        return mMap.get(key);
    }

    /**
     * 得到recordBackStack是否为空
     *
     * @return true 为空 false 不为空
     */
    public boolean getRecordBackStackIsEmpty() {
        return recordBackStack.size() < 1;
    }

    /**
     * 得到recordGoHeadStack是否为空
     *
     * @return true 为空 false 不为空
     */
    public boolean getRecordGoAheadStackIsEmpty() {
        return recordGoHeadStack.size() < 1;
    }

    /**
     * 得到value
     */
    public float getValue(Object value) {
        // Null and any negative value both give 0, e.g. -0.3 gives 0 while 0.45 stays 0.45; a
        // value that is not a Float throws ClassCastException.
        if (value == null) {
            return 0.0F;
        }

        Float objectValue = (Float) value;
        if (objectValue < 0.0F) {
            return 0.0F;
        } else {
            return objectValue;
        }
    }

    /**
     * 往前一步
     */
    public EditFacePoint goAheadLast() {
        if (recordGoHeadStack.size() < 1) {
            return null;
        }

        return operateRevoke(false);
    }

    /**
     * 判断形象是否变化
     *
     * @return 有变化返回true
     */
    public boolean isShapeChangeValues() {
        // True once any key differs exactly from its default; a key missing from mDefaultMap, such
        // as one added by saveParamMap, and a null value count as 0, so with all defaults 0 any
        // non-zero value means a change.
        for (Map.Entry<String, Float> entry : mMap.entrySet()) {
            float value1 = mDefaultMap.get(entry.getKey()) == null ? 0.0F : mDefaultMap.get(entry.getKey());
            float value2 = entry.getValue() == null ? 0.0F : entry.getValue();
            if (value1 != value2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断 参数map 是否改变
     */
    public boolean judgeShapeChangeValues() {
        // Looks at history only, so a change undone back to the start still counts while it sits
        // on the redo stack.
        return !recordBackStack.isEmpty() || !recordGoHeadStack.isEmpty();
    }

    /**
     * 记录返回
     *
     */
    public void recordBack() {
        // Pushes the copyLast snapshot, holding the pre-edit values, as the next undo step. A
        // direction outside 0 to 2 gives a record with only its direction; before any copyLast the
        // direction is 0 with null keys.
        RecordBean bean = new RecordBean();
        bean.setDirection(direction);
        switch (direction) {
            case 0:
                bean.setLeftKey(leftKey);
                bean.setLeftValue(leftValue);

                bean.setRightKey(rightKey);
                bean.setRightValue(rightValue);
                break;
            case 1:
                bean.setUpKey(upKey);
                bean.setUpValue(upValue);

                bean.setDownKey(downKey);
                bean.setDownValue(downValue);
                break;
            case 2:
                bean.setLeftKey(leftKey);
                bean.setLeftValue(leftValue);
                bean.setRightKey(rightKey);
                bean.setRightValue(rightValue);

                bean.setUpKey(upKey);
                bean.setUpValue(upValue);

                bean.setDownKey(downKey);
                bean.setDownValue(downValue);

                break;

            default:
                break;
        }

        new StringBuilder().append("recordBack = ").append(bean);
        recordBackStack.push(bean);
    }

    /**
     * 恢复 参数map
     */
    public void resetParamMap() {
        // Restores the resetCopy snapshot into the map and the engine, null as 0, then discards
        // it, so repeating the call without a new resetCopy does nothing. Keys not in the snapshot
        // and the history are left as they are.
        if (mLastMap == null) {
            return;
        }

        for (Map.Entry<String, Float> entry : mLastMap.entrySet()) {
            this.mMap.put(entry.getKey(), entry.getValue() == null ? 0.0F : entry.getValue());
            IAvatarEngine avatarEngine = this.avatarEngine;
            avatarEngine.setFacePupParams(entry.getKey(), entry.getValue() == null ? 0.0F : entry.getValue());
        }

        mLastMap.clear();
        mLastMap = null;
    }

    /**
     * Zeroes the map only; the engine and history are untouched. Putting existing keys is not a
     * structural change, so the keySet loop does not fail.
     */
    public void resetParamsMap() {
        if (this.mMap != null && this.mMap.size() > 0) {
            for (String key : this.mMap.keySet()) {
                this.mMap.put(key, 0.0f);
            }
        }
    }

    /**
     * 重置至初始点
     */
    public void resetToTemp() {
        // The size is read once because each undo moves an entry to the redo stack; after every
        // recorded step is undone and sent to the engine, clearRevoke drops the redo entries too,
        // so the reset cannot be redone.
        int size = recordBackStack.size();
        for (int iterator = 0; iterator < size; iterator++) {
            revokeLast();
        }

        // 清空相关操作记录缓存数据
        clearRevoke();
    }

    /**
     * 撤消recordbackstack中的最后一个
     */
    public EditFacePoint revokeLast() {
        if (recordBackStack.size() < 1) {
            return null;
        }

        return operateRevoke(true);
    }

    /**
     * Point editor's reset: undoes every recorded step (each can be redone with goAheadPoint) and
     * returns the point set that holds the earliest step's point (the one to show), or null when
     * there was nothing to undo.
     */
    public EditFacePoint[] revokePoint() {
        EditFacePoint point = null;
        while (!recordBackStack.isEmpty()) {
            point = operateRevoke(true);
        }
        return pointsOf(point);
    }

    /**
     * Point editor's redo: redoes the step undone last and returns the point set holding its point.
     */
    public EditFacePoint[] goAheadPoint() {
        return pointsOf(goAheadLast());
    }

    /**
     * Point editor's undo: undoes the last recorded step and returns the point set holding its point.
     */
    public EditFacePoint[] backPoint() {
        return pointsOf(revokeLast());
    }

    /**
     * Expands a point to the full set of its type for the editor to redraw; null, as when there
     * was nothing to undo or redo, gives null.
     */
    private EditFacePoint[] pointsOf(EditFacePoint point) {
        return point == null ? null : EditFacePointFactory.getRingEditPoints(EditFacePointFactory.getPointType(point));
    }

    /**
     * Keeps a copy of the current parameters as the state resetParamMap goes back to.
     */
    public void resetCopy() {
        // A separate map, so later edits to mMap do not reach it; Float values are immutable, so a
        // shallow copy suffices.
        mLastMap = new LinkedHashMap<>(mMap);
    }

    /**
     * The face's current parameters (key -> value), as a copy that saveParamMap takes back.
     */
    public HashMap<String, Float> getFaceInfoModel() {
        return new HashMap<>(mMap);
    }

    /**
     * Notes the point group now edited (1 side, 2 front) and tells whether the face is still new,
     * i.e. no parameter differs from its default.
     */
    public boolean checkFaceNew(int type) {
        this.type = type;
        return !isShapeChangeValues();
    }

    /**
     * 保存参数map
     */
    public void saveParamMap(HashMap<String, Float> map) {
        // Merges values into the map without engine calls or history; null becomes 0, new keys are
        // added, and keys absent from the argument keep their values.
        if (map == null) {
            return;
        }

        for (Map.Entry<String, Float> entry : map.entrySet()) {
            this.mMap.put(entry.getKey(), entry.getValue() == null ? 0.0F : entry.getValue());
        }
    }

    /**
     * 更改形象参数
     */
    public void setParamFaceShape(EditFacePoint point, float leftValue, float upValue) {
        // The floats are amounts to add, not targets: leftValue moves the left and right pair,
        // upValue the up and down pair, as the direction allows; any other direction changes
        // nothing.
        switch (point.direction) {
            case 0:
                setParamFaceShape(point.leftKey, point.rightKey, leftValue);
                break;
            case 1:
                setParamFaceShape(point.upKey, point.downKey, upValue);

                break;
            case 2:
                setParamFaceShape(point.leftKey, point.rightKey, leftValue);
                setParamFaceShape(point.upKey, point.downKey, upValue);
                break;
            default:
                break;
        }
    }

    /**
     * 重置参数设置参数
     *
     * @param keyLeft  keyLeft
     * @param keyRight keyRight
     * @param value    value
     */
    private void setParamFaceShape(String keyLeft, String keyRight, float value) {
        // One signed position from -1 to 1 is split across two keys: a positive one in keyLeft
        // with keyRight 0, a negative one as its size in keyRight with keyLeft 0; for the vertical
        // pair up plays keyLeft. If either key is missing nothing changes.
        if ((this.mMap.get(keyLeft) != null) && (this.mMap.get(keyRight) != null)) {
            float valueLeft = this.mMap.get(keyLeft);
            float valueRight = this.mMap.get(keyRight);
            // 左右两个参数合成一个 -1 ~ 1 的当前值
            if (!(valueLeft > 0.0F)) {
                // With no positive amount in keyLeft the position is read from keyRight as
                // negative.
                valueLeft = -valueRight;
            }
            if (value != 0.0F) {
                // Damps steps on some right keys, e.g. position -0.4 (right 0.4) moved 0.5 on key
                // 80 adds 0.5 × 0.65 = 0.325 and ends at -0.075.
                if (("75".equals(keyRight) || "77".equals(keyRight)) || ("78".equals(keyRight) || "79".equals(keyRight))) {
                    value *= 0.7F;
                } else if ("80".equals(keyRight) || "81".equals(keyRight)) {
                    value *= 0.65F;
                }
            }
            float resultValue = valueLeft + value;
            // E.g. 0.8 plus an undamped 0.5 gives 1.3, stored as 1.
            if (resultValue > 1.0F) {
                resultValue = 1.0F;
            } else if (resultValue < -1.0F) {
                resultValue = -1.0F;
            }
            // -0.075 gives left 0 and right 0.075; exactly 0 takes the else branch and leaves both
            // keys 0.
            if (resultValue > 0.0F) {
                valueLeft = resultValue;
                valueRight = 0.0F;
            } else {
                valueLeft = 0.0F;
                valueRight = Math.abs(resultValue);
            }
            this.mMap.put(keyLeft, valueLeft);
            this.mMap.put(keyRight, valueRight);
            IAvatarEngine avatarEngine = this.avatarEngine;
            avatarEngine.setFacePupParams(keyLeft, valueLeft);
            avatarEngine.setFacePupParams(keyRight, valueRight);
        } else {
            new StringBuilder().append("setParamFaceShape error ")
                    .append(keyLeft).append(":")
                    .append(mMap.get(keyLeft)).append(" ")
                    .append(keyRight).append(":")
                    .append(mMap.get(keyRight));
        }
    }

    /**
     * Pending edit written by copyLast and read by recordBack: direction 0 uses the left and right
     * pair, 1 the up and down pair, 2 both; the keys and pre-edit values follow.
     */
    private int direction;
    private String leftKey;
    private String rightKey;
    private String downKey;
    private String upKey;
    private float downValue;
    private float upValue;
    private float leftValue;
    private float rightValue;
    /**
     * Point group stored by checkFaceNew.
     */
    private int type;

    /**
     * Receives the values set by setParamFaceShape, undo, redo and resetParamMap.
     */
    private IAvatarEngine avatarEngine;

    /**
     * Parameter keys read in the constructor, in file order.
     */
    private String[] jsons;

    //edit facepup
    private LinkedHashMap<String, Float> mLastMap;
}
