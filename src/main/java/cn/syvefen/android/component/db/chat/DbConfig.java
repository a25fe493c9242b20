/*
 * Holds the database file name, a schema version constant and the table names that the entity
 * annotations refer to.
 */
package cn.syvefen.android.component.db.chat;

public class DbConfig {
    public static final String DB_NAME = "component_business_chat_biz";
    public static final int DB_VERSION = 2;

    public static final class TableName {
        public static final String GUARD_PROP_GIVE_HISTORY = "guard_prop_give_history";
        public static final String GIFT_GIVING_TIPS_SHOW_HISTORY = "gift_giving_tips_show_history";

    }
}
