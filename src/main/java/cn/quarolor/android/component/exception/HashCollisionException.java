/*
 * Unchecked exception whose message puts the queried path beside the path of the router node
 * actually found, so both show.
 */
package cn.quarolor.android.component.exception;

/**
 * RingKhala HashCollisionException.
 *
 * 查询路径与找到的routerNode路径不一致时抛出（Hash冲突）
 */
public class HashCollisionException extends RuntimeException {

    public HashCollisionException(String queryPath, String routerNodePath) {
        super("Query path:" + queryPath + ", but found routerNode path:" + routerNodePath);
    }
}
