/*
 * Stand-in for Play Games' Games entry points (a sign-in service is not rebuilt): leaderboards and
 * achievements kept in the GoogleApiClient stand-in, and intents that name what they show.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    private Games() {
    }

    public static final class Leaderboards {
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.bestScores.merge(leaderboardId, score, Math::max);
        }
    }

    public static final class Achievements {
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public void unlock(GoogleApiClient client, String achievementId) {
            client.unlockedAchievements.add(achievementId);
        }
    }
}
