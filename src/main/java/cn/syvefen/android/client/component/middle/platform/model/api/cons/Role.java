/*
 * Lists account roles: two admin constants, ordinary client users, and strongly and weakly
 * third-party-authorized users.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.cons;

public enum Role {
    /**
     * 后台管理员
     */
    ADMIN,
    ADMIN2,

    /**
     * 普通C端用户
     */
    CLIENT,
    /**
     * 第三方授权用户
     */
    TRIPARTITE_AUTH_USER,

    /**
     * 第三方弱授权用户
     */
    WEAK_TRIPARTITE_AUTH_USER,
}
