/*
 * Unchecked exception carrying a caller-supplied message, passed unchanged to RuntimeException.
 */
package cn.quarolor.android.component.exception;

/**
 * RingKhala RouterException.
 *
 * 路由相关异常
 */
public class RouterException extends RuntimeException {

    public RouterException(String message) {
        super(message);
    }
}
