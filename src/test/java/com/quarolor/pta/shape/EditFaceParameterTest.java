/*
 * Exercises EditFaceParameter against a fake IAvatarEngine that only records what setFacePupParams
 * receives, starting from a saved face with keys 10, 11, 12, 13, 74 and 75 all at 0. Tests move
 * points with setParamFaceShape, and drag() wraps each move in the copyLast and recordBack calls
 * the editor makes. The tests then check the stored values, what reached the engine, the change
 * flags and the undo and redo stacks. The cases cover two keys acting as one signed axis with
 * clamping, a vertical point, a damped key pair, a point with an unknown key, and reset.
 */
package com.quarolor.pta.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The avatar face editor's point drags: values on a two-key axis, sent to the engine, with undo and redo. */
@RunWith(RobolectricTestRunner.class)
public class EditFaceParameterTest {

    /**
     * Keeps engine calls in arrival order; a later value for a key replaces an earlier one.
     */
    private final Map<String, Float> engineValues = new LinkedHashMap<>();
    private EditFaceParameter parameter;

    @Before
    public void setUp() {
        IAvatarEngine engine = new IAvatarEngine() {
            @Override public void setFacePupParams(String id, float value) { engineValues.put(id, value); }
            @Override public void setPosition(float x, float y, float z) { }
            // getPoint returns a zero point and the other engine calls do nothing, since only face
            // values are checked.
            @Override public float[] getPoint(int value) { return new float[2]; }
            @Override public void setView(int w, int h) { }
            @Override public void setRotationDelta(float delta) { }
            @Override public void setRotation(float rot) { }
            @Override public void setAvatarComponent(int part, String bytes) { }
            @Override public void setAvatarComponentColor(int part, float r, float g, float b) { }
            @Override public void saveBundle(String bytes, String bytes2) { }
        };
        parameter = new EditFaceParameter(RuntimeEnvironment.getApplication(), engine);
        HashMap<String, Float> saved = new HashMap<>();
        for (String key : new String[]{"10", "11", "12", "13", "74", "75"}) {
            saved.put(key, 0f);
        }
        // The starting face; the reset test expects resetToTemp to return every key to these
        // zeros.
        parameter.saveParamMap(saved);
    }

    private static EditFacePoint horizontal(String left, String right) {
        // These points have only left and right keys; the vertical points in the tests use 2 and
        // only up and down keys.
        return new EditFacePoint(1, 0, 0, left, right, "", "");
    }

    /** One drag as the editor does it: snapshot on touch, values while moving, record on release. */
    private void drag(EditFacePoint point, float h, float v) {
        parameter.copyLast(point);
        parameter.setParamFaceShape(point, h, v);
        parameter.recordBack();
    }

    @Test
    public void aDraggedPointChangesTheFaceAndCanBeUndoneAndRedone() {
        EditFacePoint cheek = horizontal("10", "11");
        drag(cheek, 0.5f, 0f);

        assertEquals(0.5f, parameter.getParamByKey("10"), 0f);
        // A positive 0.5 goes to the left key 10, and the right key 11 is sent 0.
        assertEquals(0.5f, engineValues.get("10"), 0f);
        assertEquals(0f, engineValues.get("11"), 0f);
        assertTrue(parameter.isShapeChangeValues());

        // Undoing the single recorded step restores 0 in the parameter and the engine, clears the
        // change flag and empties the back stack.
        parameter.revokeLast();
        assertEquals(0f, parameter.getParamByKey("10"), 0f);
        assertEquals(0f, engineValues.get("10"), 0f);
        assertFalse(parameter.isShapeChangeValues());
        assertTrue(parameter.getRecordBackStackIsEmpty());

        // Redo applies 0.5 again and uses up the one forward entry.
        parameter.goAheadLast();
        assertEquals(0.5f, parameter.getParamByKey("10"), 0f);
        assertEquals(0.5f, engineValues.get("10"), 0f);
        assertTrue(parameter.getRecordGoAheadStackIsEmpty());
    }

    @Test
    public void theTwoKeysActAsOneSignedAxisClampedToOne() {
        EditFacePoint cheek = horizontal("10", "11");
        // Values add up on one signed axis: -0.4 puts 0.4 on key 11; adding 0.3 gives -0.1, so key
        // 11 holds 0.1; adding 1.5 gives 1.4, which is clamped to 1 on key 10 with key 11 back at
        // 0.
        parameter.setParamFaceShape(cheek, -0.4f, 0f);
        assertEquals(0f, parameter.getParamByKey("10"), 0f);
        assertEquals(0.4f, parameter.getParamByKey("11"), 1e-6f);

        parameter.setParamFaceShape(cheek, 0.3f, 0f);
        assertEquals(0f, parameter.getParamByKey("10"), 0f);
        assertEquals(0.1f, parameter.getParamByKey("11"), 1e-6f);

        parameter.setParamFaceShape(cheek, 1.5f, 0f);
        assertEquals(1f, parameter.getParamByKey("10"), 0f);
        assertEquals(0f, parameter.getParamByKey("11"), 0f);
    }

    @Test
    public void aVerticalPointMovesItsUpDownKeysAndDampedKeysMoveLess() {
        // For this vertical point the horizontal 0.9 is ignored, 0.2 lands on up key 12, and key
        // 10 is untouched.
        parameter.setParamFaceShape(new EditFacePoint(2, 1, 0, "", "", "12", "13"), 0.9f, 0.2f);
        assertEquals(0.2f, parameter.getParamByKey("12"), 1e-6f);
        assertEquals(0f, parameter.getParamByKey("10"), 0f);

        // Keys 74 and 75 are damped: a move of 0.5 stores 0.35, a factor of 0.7.
        parameter.setParamFaceShape(horizontal("74", "75"), 0.5f, 0f);
        assertEquals(0.35f, parameter.getParamByKey("74"), 1e-6f);
    }

    @Test
    public void aPointWhoseKeysTheFaceLacksChangesNothing() {
        // Key 99 is not in the saved face, so the whole move is dropped: key 10 stays 0 and
        // nothing reaches the engine.
        parameter.setParamFaceShape(horizontal("10", "99"), 0.5f, 0f);
        assertEquals(0f, parameter.getParamByKey("10"), 0f);
        assertTrue(engineValues.isEmpty());
    }

    @Test
    public void resetGoesBackToTheStartAndForgetsTheHistory() {
        drag(horizontal("10", "11"), 0.5f, 0f);
        drag(horizontal("10", "11"), 0.2f, 0f);
        drag(new EditFacePoint(2, 1, 0, "", "", "12", "13"), 0f, -0.3f);

        // After three recorded drags on two points, reset must bring the values back to the saved
        // zeros, and both change checks must then report no change.
        parameter.resetToTemp();

        assertEquals(0f, parameter.getParamByKey("10"), 0f);
        assertEquals(0f, parameter.getParamByKey("13"), 0f);
        assertFalse(parameter.isShapeChangeValues());
        assertFalse(parameter.judgeShapeChangeValues());
    }
}
