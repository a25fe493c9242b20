/*
 * Plain bean for one editor step: a direction plus four key/value pairs, one for each side of the
 * horizontal and vertical axes. The getters and setters only copy fields, with no checks.
 */
package com.quarolor.pta.bean;

/**
 * One step of the face-shape editor's undo and redo stacks: the direction the point moved in
 * (0 horizontal, 1 vertical, 2 both) and the parameter keys with the values they held.
 */
public class RecordBean {

    /**
     * Uses the same codes as EditFacePoint.direction.
     */
    private int direction;
    /**
     * The keys are null until set; nothing here checks that they match the direction.
     */
    private String leftKey;
    private String rightKey;
    private String upKey;
    private String downKey;
    /**
     * The values default to 0f until set, so an unset side reads as zero.
     */
    private float leftValue;
    private float rightValue;
    private float upValue;
    private float downValue;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getLeftKey() {
        return leftKey;
    }

    public void setLeftKey(String leftKey) {
        this.leftKey = leftKey;
    }

    public String getRightKey() {
        return rightKey;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }

    public String getUpKey() {
        return upKey;
    }

    public void setUpKey(String upKey) {
        this.upKey = upKey;
    }

    public String getDownKey() {
        return downKey;
    }

    public void setDownKey(String downKey) {
        this.downKey = downKey;
    }

    public float getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(float leftValue) {
        this.leftValue = leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public void setRightValue(float rightValue) {
        this.rightValue = rightValue;
    }

    public float getUpValue() {
        return upValue;
    }

    public void setUpValue(float upValue) {
        this.upValue = upValue;
    }

    public float getDownValue() {
        return downValue;
    }

    public void setDownValue(float downValue) {
        this.downValue = downValue;
    }
}
