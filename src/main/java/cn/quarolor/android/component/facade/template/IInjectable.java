package cn.quarolor.android.component.facade.template;

/**
 * RingKhala IInjectable.
 *
 * 页面实现此接口，RingRouter.inject(this) 时把 Intent 里的参数注入到 @Inject 字段。
 */
public interface IInjectable {

    void autoSynthetic$FieldInjectRingComponent();
}
