/*
 * Each constant carries its numeric sex code. toInt returns that code (UNKNOWN gives -1), and
 * toGenderString returns the constant's name.
 */
package com.quarolor.component.componentlib.service.user.cons;

/**
 * 性别。接口里以枚举名（"MALE"/"FEMALE"）传递，数值参数 sex 为 女 0、男 1。
 */
public enum Gender {
    MALE(1),
    FEMALE(0),
    UNKNOWN(-1);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public String toGenderString() {
        return name();
    }
}
