package cn.quarolor.android.component.node;

/**
 * RingKhala NodeType.
 *
 * 路由节点类型
 */
public enum NodeType {
    ACTIVITY,
    FRAGMENT,
    COMPONENT_SERVICE
}
