/*
 * Chooses the game page address from a two-entry table by API environment.
 */
package cn.syvefen.android.component.home.common;

import cn.syvefen.android.lib.common.api.ApiConstants;

public class GameUrl {
    private static final String[] GAMES_URL = {
            "https://spy.game.example/?viewport=cover",
            "http://spy.game-test.example:3004/?viewport=cover"
    };

    public static final String getGameUrl() {
        // Even env values pick the first entry, odd ones the second, e.g. 3 % 2 = 1.
        return GAMES_URL[ApiConstants.getEnv() % 2];
    }
}
