/*
 * Names popup window actions and the domain-and-scenario keys that go with them. Each static
 * constant pairs one Domain with one Scenario in an android.util.Pair. Pair.equals compares both
 * elements, so a pair built elsewhere from the same two values matches the constant and finds the
 * same map entry.
 */
package cn.syvefen.android.user.api.bean;

import android.util.Pair;

public class WindowAction {
    public enum ActionCode {
        LOVEBELL_NOVICE_POPUP,
        LOVEBELL_OPEN_GUIDE_LAYER,
        NEWER_FUNCTION_GUIDE,
        SET_CONCERN,
        SET_INVISIBLE,
    }

    public enum Domain {
        PLANT_PAGE,
        GEN_MATCH,
        GEO_SQUARE,
        HOME_PAGE
    }

    public enum Scenario {
        THIRD_ENTER,
        EXIT_CHAT,
        VISIT_FEW_SECOND,
        FIRST_ENTER,
        VISIT_OTHER
    }

    public static final Pair<Domain, Scenario> PLANT_PAGE_THIRD_ENTER = new Pair<>(Domain.PLANT_PAGE, Scenario.THIRD_ENTER);
    public static final Pair<Domain, Scenario> GEN_MATCH_EXIT_CHAT = new Pair<>(Domain.GEN_MATCH, Scenario.EXIT_CHAT);
    public static final Pair<Domain, Scenario> GEO_SQUARE_VISIT_FEW_SECOND = new Pair<>(Domain.GEO_SQUARE, Scenario.VISIT_FEW_SECOND);
    public static final Pair<Domain, Scenario> PLANT_PAGE_FIRST_ENTER = new Pair<>(Domain.PLANT_PAGE, Scenario.FIRST_ENTER);
    /**
     * Pairs HOME_PAGE with Scenario.VISIT_OTHER.
     */
    public static final Pair<Domain, Scenario> HOME_PAGE_ENTER = new Pair<>(Domain.HOME_PAGE, Scenario.VISIT_OTHER);
}
