package com.syvefen.android.planet.service;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard;

import com.quarolor.component.componentlib.service.user.cons.Gender;

/**
 * Starts the planet's matches from other modules: the soul (ring) match and the call (video)
 * match, for the wanted gender, optionally using a match card.
 */
public interface PlanetMatchService extends IComponentService {
    void launchRingMatch(Gender gender, int matchType, int source, boolean fromChat);

    void launchRingMatch(Gender gender, int matchType, int source, MatchCard matchCard, int fromType);

    void launchRingMatch(Gender gender, MatchCard matchCard);

    void launchCallMatch(Gender gender, int matchType, int source, MatchCard matchCard, int fromType);
}
