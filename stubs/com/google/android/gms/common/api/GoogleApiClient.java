/*
 * Stand-in for the Play Games API client (a sign-in service is not rebuilt): it keeps, for the
 * local player, the best score submitted to each leaderboard and the unlocked achievement ids.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public final Map<String, Long> bestScores = new HashMap<>();
    public final Set<String> unlockedAchievements = new HashSet<>();
}
