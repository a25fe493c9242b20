/*
 * Unchecked exception whose message joins the owning class and field name as Class.field, adds the
 * field type and states the bundle-type requirement.
 */
package cn.quarolor.android.component.exception;

/**
 * RingKhala InjectTypeException.
 *
 * 注入类型异常，@Inject注解的字段类型不被bundle支持时抛出该异常
 */
public class InjectTypeException extends RuntimeException {

    public InjectTypeException(String ownClass, String fieldName, String fieldType) {
        super("@Inject annotation type Error: got [" + ownClass + "." + fieldName + "] type is:" + fieldType + ". @Inject must annotate the field which type is support by bundle.");
    }
}
