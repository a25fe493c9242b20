/*
 * Unchecked exception that passes its caller-supplied message unchanged to RuntimeException, so
 * callers need not declare it.
 */
package cn.quarolor.android.component.exception;

/**
 * RingKhala ComponentServiceInstantException.
 * <p>
 *
 * 组件服务实例化异常，在需要实例化RingRouter的service时抛出该异常
 */
public class ComponentServiceInstantException extends RuntimeException {


    public ComponentServiceInstantException(String message) {
        super(message);
    }
}
