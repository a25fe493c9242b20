/*
 * Holds a process-wide flag recording whether the user is currently in a game.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

/*
* 只记录当前的状态，不要用于逻辑判断
* */
public class AppStatus {
    public static boolean isInGame;
}
