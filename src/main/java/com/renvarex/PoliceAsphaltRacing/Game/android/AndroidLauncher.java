/*
 * Hosts the libGDX game in an Android activity and acts as its platform bridge. onCreate hands the
 * activity to MyGame as its ExtendAction, so game code calls back here for ads, sharing, toasts,
 * the exit dialog and Google Play Games features. The game view fills a RelativeLayout with a
 * smart banner pinned bottom-right, and an interstitial is kept loaded and reloaded after each
 * close. A GameHelper created in onCreate receives the activity's start, stop and result events.
 * Leaderboard, achievement and score calls act only when it reports a signed-in player; the two
 * screen-opening calls start sign-in instead.
 */
package com.renvarex.PoliceAsphaltRacing.Game.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.renvarex.PoliceAsphaltRacing.Game.ExtendAction;
import com.renvarex.PoliceAsphaltRacing.Game.IExitDialog;
import com.renvarex.PoliceAsphaltRacing.Game.MyGame;

public class AndroidLauncher extends AndroidApplication implements ExtendAction, GameHelper.GameHelperListener {
	MyGame game = MyGame.getInstance();

	private String PACKAGE_NAME;
	/**
	 * Run once after the next interstitial closes, then cleared so it cannot fire again.
	 */
	private Runnable dismiss;
	private InterstitialAd interstitialAd;
	private AdView adView;
	/**
	 * One request built in onCreate and reused for the banner and every interstitial load; it must
	 * exist before load_Inter runs.
	 */
	AdRequest adRequest;
	protected GameHelper mHelper;
	/**
	 * Message chosen by Toast and read later on the UI thread.
	 */
	private String mToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Gives the game this activity as its handler for ads, sharing, Play Games and dialog
		// calls.
		game.setExtendAction(this);

		RelativeLayout layout = new RelativeLayout(this);
		// Window features must be requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		View gameView = initializeForView(game, config);

		final AdRequest.Builder builder = new AdRequest.Builder();
		adRequest = builder.build();
		load_Inter();
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Values.ADS_ID_BANNER);
		adView.loadAd(adRequest);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The game view goes in first so the banner added after it draws on top.
		layout.addView(gameView);
		layout.addView(adView, params);
		setContentView(layout);
		if (mHelper == null) {
			mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		}

		// setup runs here in onCreate, before onStart forwards to mHelper.onStart.
		mHelper.setup(this);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@Override
	protected void onStart() {
		super.onStart();

		if (mHelper != null) {
			mHelper.onStart(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (mHelper != null) {
			mHelper.onStop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		if (mHelper != null) {
			mHelper.onActivityResult(requestCode, responseCode, intent);
		}
	}

	private void load_Inter() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(Values.ADS_ID_POPUP);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Loading the next ad right after a close keeps one ready for the next
				// showPopupAdmob.
				interstitialAd.loadAd(adRequest);
				if (dismiss != null) {
					dismiss.run();
					dismiss = null;
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Retries at once by building a fresh InterstitialAd and loading it again.
				load_Inter();
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
		interstitialAd.loadAd(adRequest);
	}
	
	@Override
	public void showBannerAdmob(final boolean visible) {
		// libGDX runs game code on its rendering thread, and Android views may only be changed on
		// the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					// Only switches between VISIBLE and INVISIBLE, so a banner in any other state
					// is left alone; INVISIBLE keeps its layout space.
					if (adView.getVisibility() == View.INVISIBLE)
						adView.setVisibility(View.VISIBLE);
				} else {
					if (adView.getVisibility() == View.VISIBLE)
						adView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	@Override
	public void showPopupAdmob(final boolean visible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Nothing happens when visible is false or no ad has loaded yet.
				if (visible) {
					if (interstitialAd.isLoaded())
						interstitialAd.show();
				}
			}
		});
	}
	@Override
	public void shareFacebook() {
		PACKAGE_NAME = getApplicationContext().getPackageName();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The shared text is the store link prefix followed by this app's package name.
		shareIntent.putExtra(Intent.EXTRA_TEXT,Values.STORE_LINK+ PACKAGE_NAME);
		// The chooser lists every app that accepts text/plain, not one fixed target.
		startActivity(Intent.createChooser(shareIntent, "Share!"));
	}

	@Override
	public void moreGame() {
	}

	@Override
	public void loginGPGS() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Sign-in opens UI, so it is posted to the UI thread like the other view
					// calls.
					if (mHelper != null)
						mHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	public void showLeaderBoard() {
		if (mHelper != null) {
			if (mHelper.isSignedIn()) {
				// Uses request code 100 here and 101 for achievements; onActivityResult passes
				// results on to mHelper.
				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(
								mHelper.getApiClient(), Values.Leaderboard),100);
			}
			else if(!mHelper.isConnecting()){
				loginGPGS();
			}
		}

	}

	@Override
	public void showAchievements() {
		if (mHelper != null) {
			if (mHelper.isSignedIn()) {
				startActivityForResult(
						Games.Achievements
								.getAchievementsIntent(mHelper.getApiClient()),
						101);
			}
			else if(!mHelper.isConnecting()){
				loginGPGS();
			}
		}
	}

	@Override
	public void unlockAchievement(int typeImage) {
		String id = null;
		// Types 1 to 5 select achievementId1 to achievementId5.
		switch (typeImage) {
		case 1:
			id = Values.achievementId1;
			break;
		case 2:
			id = Values.achievementId2;
			break;
		case 3:
			id = Values.achievementId3;
			break;
		case 4:
			id = Values.achievementId4;
			break;
		case 5:
			id = Values.achievementId5;
			break;
		}
		if (mHelper != null) {
			// Unlocks and scores are sent only while signed in; otherwise the call does nothing
			// and nothing is kept for later.
			if(mHelper.isSignedIn()){
				Games.Achievements.unlock(mHelper.getApiClient(), id);
			}
		}
	}

	@Override
	public void submitScore(int score) {
		if (mHelper != null) {
			if (mHelper.isSignedIn())
				Games.Leaderboards.submitScore(mHelper.getApiClient(),Values.Leaderboard, score);
		}
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void Toast(int typeNotify) {
		// Only 0, 1 and 3 pick a message; any other value leaves mToast as it was.
		switch (typeNotify) {
		case 0:
			mToast = Values.TOAST1;
			break;
		case 1:
			mToast = Values.TOAST2;
			break;
		case 3:
			mToast = Values.TOAST3;
			break;
		}
		// Android toasts must be shown from the UI thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(AndroidLauncher.this, mToast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onSignInSucceeded() {
	}
	
	@Override
	public void showExitDialog(final IExitDialog iExitDialog) {
		 runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.this);
		        builder.setTitle("Quit");
		        builder.setMessage("Do you want play more game ?");
		    
		   
		        // The positive button reports 0 and the neutral button reports 1; closing the
		        // dialog any other way calls neither.
		        builder.setPositiveButton("More Game", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	if (iExitDialog != null) {
							iExitDialog.buttonClicked(0);
						}
		            }
		        });
		        builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	if (iExitDialog != null) {
							iExitDialog.buttonClicked(1);
						}
		                
		            }
		        });
		   
		        builder.create();
		        builder.show();
			}
		});
	}
	
	@Override
	public void download(int id) {
	}

}
