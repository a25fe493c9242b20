/*
 * Serializable speed-up state: boxed double and single speeds and a card number, free-card and
 * speed-up flags for both sides, and a super-user flag. Only targetSpeedUpStatus can be changed
 * through a method.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class SpeedState implements Serializable {
    /**
     * These Double fields start as null and the getters return them unchanged, so unboxing an
     * unset result to double throws NullPointerException.
     */
    Double doubleSpeed;//获得双倍速度
    Double singleSpeed;//获得的单倍速度
    boolean freeSpeedUp;//获得免费加速卡
    Double speedUpNum;//哪种加速卡
    boolean speedUpStatus;
    boolean targetSpeedUpStatus;
    boolean superUser;

    public Double getDoubleSpeed() {
        return doubleSpeed;
    }

    public Double getSingleSpeed() {
        return singleSpeed;
    }

    public Double getSpeedUpNum() {
        return speedUpNum;
    }

    public boolean isFreeSpeedUp() {
        return freeSpeedUp;
    }

    public boolean isSpeedUpStatus() {
        return speedUpStatus;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isTargetSpeedUpStatus() {
        return targetSpeedUpStatus;
    }

    public void setTargetSpeedUpStatus(boolean targetSpeedUpStatus) {
        this.targetSpeedUpStatus = targetSpeedUpStatus;
    }
}
