/*
 * Loads the game's UI texture atlas and every sound file through one libGDX AssetManager, reached
 * through a single instance that is created up front. init queues the atlas and the sounds, blocks
 * until all queued files are loaded, and then builds SoundManager, whose fields fetch the loaded
 * Music and Sound objects. SoundManager can be built only after loading finishes. dispose releases
 * everything the manager holds.
 */
package com.renvarex.PoliceAsphaltRacing.Assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.renvarex.PoliceAsphaltRacing.Screen.SplashScreen;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;

public class Assets implements Disposable {
    public AssetManager assetManager;
    /**
     * Created when the class loads, and the private constructor allows no other instance. It
     * cannot be used until init supplies an AssetManager.
     */
    public static final Assets instance = new Assets();

    private Assets() {
    }
    /**
     * Must run before sound or the atlas is used. finishLoading blocks the calling thread until
     * every queued file is in memory, which is what lets the SoundManager built next fetch them.
     * The preferences singleton is then requested with its result discarded, and
     * SplashScreen.count is set to 4.
     */
    public  void init(AssetManager am){
        assetManager = am;


        loadAtlas();
        loadSound();



        assetManager.finishLoading();
        sound=new SoundManager();
        PreferencesManager.getInstance();
        SplashScreen.count=4;

    }

    public void loadAtlas(){

        assetManager.load(Constants.TEXTURE_ATLAS_UI, TextureAtlas.class);

    }

    /**
     * This is an inner class, so each field initializer reads the outer assetManager. Each get
     * throws if its file was not loaded under the same type, which is why the class is built only
     * after finishLoading.
     */
    public class SoundManager {
        public final Music canhsat = assetManager.get(Constants.canhsat, Music.class);
        public final Music canhsatdungyen = assetManager.get(Constants.canhsatdungyen, Music.class);
        public final Music car = assetManager.get(Constants.car, Music.class);
        public final Sound chuyenxetrongshop = assetManager.get(Constants.chuyenxetrongshop, Sound.class);
        public final Sound click = assetManager.get(Constants.click, Sound.class);
        public final Sound coin = assetManager.get(Constants.coin, Sound.class);
        public final Music cua_manh = assetManager.get(Constants.cua_manh, Music.class);
        public final Music cua_nhe = assetManager.get(Constants.cua_nhe, Music.class);
        public final Music damvaoleduong = assetManager.get(Constants.damvaoleduong, Music.class);
        public final Music diquaduongcaotoc = assetManager.get(Constants.diquaduongcaotoc, Music.class);
        public final Sound gameover = assetManager.get(Constants.gameover, Sound.class);
        public final Music gameplay = assetManager.get(Constants.gameplay, Music.class);
        public final Music menu = assetManager.get(Constants.menu, Music.class);
        public final Sound no = assetManager.get(Constants.no, Sound.class);
        public final Sound playfilenayluc321go = assetManager.get(Constants.playfilenayluc321go, Sound.class);
        public final Sound sound321 = assetManager.get(Constants.sound321, Sound.class);
        public final Sound startgame = assetManager.get(Constants.startgame, Sound.class);
        public final Music tranhxetai = assetManager.get(Constants.tranhxetai, Music.class);
        public final Music tructhang = assetManager.get(Constants.tructhang, Music.class);


    }

    /**
     * Stays null until init has finished loading.
     */
    public SoundManager sound;
    /**
     * Only queues each file and loads nothing itself. The type given here must match the type
     * SoundManager later requests, or that get fails. Music entries are streamed, while Sound
     * entries are held fully in memory.
     */
    public  void loadSound() {
        assetManager.load(Constants.canhsat, Music.class);
        assetManager.load(Constants.canhsatdungyen, Music.class);
        assetManager.load(Constants.car, Music.class);
        assetManager.load(Constants.chuyenxetrongshop, Sound.class);
        assetManager.load(Constants.click, Sound.class);
        assetManager.load(Constants.coin, Sound.class);
        assetManager.load(Constants.cua_manh, Music.class);
        assetManager.load(Constants.cua_nhe, Music.class);
        assetManager.load(Constants.damvaoleduong, Music.class);
        assetManager.load(Constants.diquaduongcaotoc, Music.class);
        assetManager.load(Constants.gameover, Sound.class);
        assetManager.load(Constants.gameplay, Music.class);
        assetManager.load(Constants.menu, Music.class);
        assetManager.load(Constants.no, Sound.class);
        assetManager.load(Constants.playfilenayluc321go, Sound.class);
        assetManager.load(Constants.sound321, Sound.class);
        assetManager.load(Constants.startgame, Sound.class);
        assetManager.load(Constants.tranhxetai, Music.class);
        assetManager.load(Constants.tructhang, Music.class);

    }



    /**
     * Disposing the AssetManager unloads all of its assets, so the atlas and every SoundManager
     * object are invalid afterwards.
     */
    @Override
    public void dispose() {
        assetManager.dispose();
    }
}
