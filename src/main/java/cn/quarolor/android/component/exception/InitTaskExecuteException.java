/*
 * Unchecked exception that passes its caller-supplied message unchanged to RuntimeException.
 */
package cn.quarolor.android.component.exception;

/**
 * RingKhala InitTaskExecuteException.
 *
 * InitTask异常
 */
public class InitTaskExecuteException extends RuntimeException {
    public InitTaskExecuteException(String message) {
        super(message);
    }
}
