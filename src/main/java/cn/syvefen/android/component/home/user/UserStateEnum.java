/*
 * Lists five account states, each with a code string, a Chinese label and a number from 0 to 4;
 * the code need not match the constant name, as DELETED carries DELETE.
 */
package cn.syvefen.android.component.home.user;

public enum UserStateEnum {

    NORMAL("NORMAL", "正常", 0),
    DELETED("DELETE", "已删除", 1),
    LOCKED("LOCKED", "已锁定", 2),
    CANCEL("CANCEL", "已注销", 3),
    FREEZE("FREEZE", "已冻结", 4);

    private String  type;
    private String  state;
    private int value;


    UserStateEnum(String type, String state, int value) {
        this.type = type;
        this.state = state;
        this.value = value;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

}
