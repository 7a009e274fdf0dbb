/*
 * Runs the Android launcher activity under Robolectric and drives it only through MyGame. Checks
 * that the launcher hands itself to the game as its ExtendAction and that each call the game makes
 * reaches the right Android piece: the banner and interstitial ads, the share chooser, toasts, the
 * exit dialog, and the leaderboard and achievement calls that wait for sign-in. The libGDX Android
 * backend is instrumented so its graphics check can be shadowed.
 */
package com.renvarex.PoliceAsphaltRacing.Game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Stands in for the GPU: Robolectric has no OpenGL ES 2 to ask for. */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        /**
         * Always reports OpenGL ES 2 as present, so the backend builds its GLSurfaceView instead
         * of failing under Robolectric.
         */
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    /**
     * This is the same singleton the activity hands itself to, so each call on it reaches the
     * activity this test started.
     */
    private final MyGame game = MyGame.getInstance();

    private AndroidLauncher start() {
        // setup() drives the activity through create, start and resume, so the view tree and the
        // ads exist by the time it returns.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void theManifestsLauncherStartsWithTheGameViewAndTheBannerAndHandsItselfToTheGame() throws Exception {
        AndroidLauncher activity = start();
        PackageManager packages = activity.getPackageManager();
        Intent launcher = packages.getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(AndroidLauncher.class.getName(), launcher.getComponent().getClassName());
        String[] permissions = packages.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(permissions).contains(Manifest.permission.INTERNET));
        assertSame(activity, game.extendAction);
        // The content view's first child is the launcher's layout, with the game view at index 0
        // and the banner at index 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout.getChildAt(1) instanceof AdView);
        // A freshly started activity is not signed in.
        assertFalse(activity.mHelper.isSignedIn());
    }

    @Test
    public void theBannerHidesAndShowsAndTheLoadedInterstitialIsShown() {
        AndroidLauncher activity = start();
        View banner = ReflectionHelpers.getField(activity, "adView");
        // false hides the banner as INVISIBLE, and true makes it VISIBLE again.
        game.showBannerAdmob(false);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        game.showBannerAdmob(true);
        assertEquals(View.VISIBLE, banner.getVisibility());

        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitial.isLoaded());
        List<String> shown = new ArrayList<>();
        // Swaps in a listener that records the moment the ad opens.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown.add("opened");
            }
        });
        // false must leave the loaded ad unshown.
        game.showPopupAdmob(false);
        assertTrue(shown.isEmpty());
        game.showPopupAdmob(true);
        assertEquals(Arrays.asList("opened"), shown);
    }

    @Test
    public void shareToastsAndTheExitDialogsButtons() {
        AndroidLauncher activity = start();
        game.shareFacebook();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store prefix followed by this app's package name.
        assertEquals(Values.STORE_LINK + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        game.Toast(0);
        assertEquals(Values.TOAST1, ShadowToast.getTextOfLatestToast());
        game.Toast(1);
        assertEquals(Values.TOAST2, ShadowToast.getTextOfLatestToast());

        List<Integer> clicked = new ArrayList<>();
        game.showExitDialog(clicked::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before the next dialog opens.
        shadowOf(Looper.getMainLooper()).idle();
        game.showExitDialog(clicked::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button reports 0 and the neutral button reports 1.
        assertEquals(Arrays.asList(0, 1), clicked);
    }

    @Test
    public void playGamesCallsSignInFirstThenReachTheirServices() {
        AndroidLauncher activity = start();
        GoogleApiClient client = activity.mHelper.getApiClient();
        game.submitScore(120);
        game.unlockAchievement(1);
        // Before sign-in, neither call records anything on the client.
        assertTrue(client.bestScores.isEmpty() && client.unlockedAchievements.isEmpty());
        // The first leaderboard request only signs in and opens nothing; the second one opens the
        // board.
        game.showLeaderBoard();
        assertTrue(activity.mHelper.isSignedIn());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        game.showLeaderBoard();
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard uses request code 100 and the achievements use 101.
        assertEquals(100, leaderboard.requestCode);
        assertEquals(Values.Leaderboard, leaderboard.intent.getStringExtra("leaderboardId"));
        game.showAchievements();
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        game.submitScore(500);
        game.submitScore(300);
        // The client keeps the best score, so 300 submitted after 500 leaves 500.
        assertEquals(Long.valueOf(500), client.bestScores.get(Values.Leaderboard));
        // Achievement numbers 1 to 5 map onto achievementId1 to achievementId5.
        for (int id = 1; id <= 5; id++) {
            game.unlockAchievement(id);
        }
        assertEquals(new HashSet<>(Arrays.asList(Values.achievementId1, Values.achievementId2, Values.achievementId3,
                Values.achievementId4, Values.achievementId5)), client.unlockedAchievements);
    }
}
