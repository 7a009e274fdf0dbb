/*
 * Runs one police-chase race from setup to the hand-off to RatingsScreen. The constructor loads
 * atlas regions and fonts, fills fixed arrays of traffic actors from Pools inside an ImpedimentG
 * group, and builds the HUD and the pause group. The first touch starts a TimeUltility countdown,
 * and startGame then sets the cars running. After that, each unpaused render frame scrolls the
 * road at the shared speed, spawns traffic and coins by distance, steers the player by
 * accelerometer and runs sixteen collision passes. RandomID objects track which array slots are
 * free to reuse. Crashes raise the wanted level, which pulls police cars and a helicopter closer,
 * and a LOSE state in playgame ends the run with its money and score.
 */
package com.renvarex.PoliceAsphaltRacing.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.NormalCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Player;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.PoliceCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.PoliceCarHorizontal;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.RaceCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.RaceCarManager;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Truck;
import com.renvarex.PoliceAsphaltRacing.Actor.ExplosionCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Helicopter;
import com.renvarex.PoliceAsphaltRacing.Actor.Money;
import com.renvarex.PoliceAsphaltRacing.Actor.Overpass;
import com.renvarex.PoliceAsphaltRacing.Actor.Star;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Assets.Constants;
import com.renvarex.PoliceAsphaltRacing.Enum.Move;
import com.renvarex.PoliceAsphaltRacing.Enum.PLAYGAME;
import com.renvarex.PoliceAsphaltRacing.Game.TimeUltility;
import com.renvarex.PoliceAsphaltRacing.Group.BackgroundG;
import com.renvarex.PoliceAsphaltRacing.Group.ImpedimentG;
import com.renvarex.PoliceAsphaltRacing.Group.PauseG;
import com.renvarex.PoliceAsphaltRacing.Logic.Car;
import com.renvarex.PoliceAsphaltRacing.Logic.Collision;
import com.renvarex.PoliceAsphaltRacing.Logic.Data;
import com.renvarex.PoliceAsphaltRacing.Logic.RandomID;
import com.renvarex.PoliceAsphaltRacing.Settings.PreferencesManager;
import com.renvarex.PoliceAsphaltRacing.Settings.Settings;

public class PlayScreen extends AbstractScreen {

    /**
     * Seconds the player must stay pinned against the road edge before render subtracts each
     * penalty point through addScore(0).
     */
    private final float TIMECOLLISION = 0.5f;
    /**
     * Countdown length given to TimeUltility together with lbTime.
     */
    private final int TIME = 3;
    /**
     * Number of 500-unit road stretches between overpass spawns in checkRoad. With 5, every fifth
     * stretch places an overpass.
     */
    private final int CV = 5;
    /**
     * Number of 500-unit road stretches between coin patterns from randomItem.
     */
    private final int ITEM = 7;

    /**
     * Array sizes are fixed here, and the ids popped from the matching RandomID are used directly
     * as indexes. Each RandomID count must therefore match its array's length (5 race cars, 4
     * trucks, 5 normal cars, 10 explosions).
     */
    private RaceCar[] raceCars;
    private PoliceCar[] policeCars;
    private Truck[] trucks;
    private PoliceCarHorizontal[] policeCarHorizontals;
    private NormalCar[] normalCars;
    private Array<Money> moneys;
    private ExplosionCar[] explosionCar;
    private Helicopter helicopter;

    private TextureAtlas.AtlasRegion truck1, police, police1, star1, overpass1, explosionCar1;
    private TextureRegionDrawable helicopter1, airscrew1, khungmo;

    private PLAYGAME playgame;

    /**
     * arrOverPass holds the same drawable instances as arrNormalCar, because create adds each
     * normal-car drawable to both lists.
     */
    private Array<TextureRegionDrawable> arrRaceCar, arrCircle, arrNormalCar, arrOverPass, arrCRQ, arrPlayer;
    private Array<TextureAtlas.AtlasRegion> arrayMoney, arrNitro;

    private TextureRegionDrawable[] bg;

    private Car car;
    private PauseG pauseG;

    private Pool<RaceCar> poolRaceCar;
    private Pool<Truck> poolTruck;
    private Pool<NormalCar> poolNormalCar;
    private Pool<PoliceCar> poolPoliceCar;
    private Pool<PoliceCarHorizontal> poolPoliceCarHorizontal;
    private Pool<Money> poolMoneny;
    private Pool<ExplosionCar> poolExplosionCar;

    private BackgroundG backgroundG;
    private ImpedimentG impedimentG;

    private Overpass overpass;
    private Player player;
    private Star star;

    private Image bgScore, bgStar;
    private Image mPause, mFinish;
    private Image mReady;
    private Label lbScore, lbTime, lbSpeed, lbReady;

    /**
     * Free-slot trackers. The code pops an id, and calls remove only once that slot is actually
     * used, and pushes the id back when the actor leaves play.
     */
    public RandomID truckID, normalCarID, moneyID, explosionCarID;
    private RandomID raceCarID, speedID;
    /**
     * Integer decoded from preferences. It selects the Car settings and is passed to Player.
     */
    private int typeCar;

    /**
     * isRun turns true on the first touch, and isStart one second after startGame. Pausing is
     * refused between the two. isCollision is set by Accelerometer while steering is blocked at
     * the road edge. isMax turns on at wanted level 5 and is handed to each police car's update.
     */
    private boolean isMax, isStart, isCollision, isRun;
    private String[] raceCarSkins = {"cam", "hong", "hongtrang", "vang", "xanh"};

    /**
     * Both limits carry a +200 offset over the car's own values, and lbSpeed subtracts it again. A
     * car with speed max 150 gets SPEEDMAX 350 but shows 150.
     */
    private float SPEEDMAX;
    private float SPEEDMIN;
    private float speed;
    /**
     * Set to 2 in resetNumber, which runs inside createNumber before createBackground passes max
     * to BackgroundG.
     */
    private int max;
    private int acceleration;

    /**
     * Road covered before spawning begins. Until it reaches 600, distanceX does not grow, so the
     * opening stretch stays free of new traffic.
     */
    private float distance;
    /**
     * Distance since the last spawn check. checkRoad acts and resets it to 0 each time it reaches
     * 500.
     */
    private float distanceX;
    private int cv;
    private int item;
    /**
     * Number of addWanted calls made at level 5. The first call moves the police into their
     * closing position, and later calls nudge them further.
     */
    private int index;
    private float scoreGame, timeCollision;
    /**
     * Coins collected in this run: 1 for a pickup and 2 for each crash that produces a coin.
     * Passed to RatingsScreen at the end.
     */
    private int money;

    private Collision collision = new Collision();

    /**
     * The call order is required. create loads the regions and label styles that later steps use.
     * createNumber sets speed before createImpedimentG uses it for traffic speeds. The player must
     * exist before createImage reads its wanted level. createLabel positions against images from
     * createImage, and addClick needs mPause.
     */
    public PlayScreen() {
        raceCars = new RaceCar[5];
        policeCars = new PoliceCar[2];
        trucks = new Truck[4];
        policeCarHorizontals = new PoliceCarHorizontal[4];
        normalCars = new NormalCar[5];
        moneys = new Array<Money>();
        explosionCar = new ExplosionCar[10];

        arrRaceCar = new Array<TextureRegionDrawable>();
        arrCircle = new Array<TextureRegionDrawable>();
        arrNormalCar = new Array<TextureRegionDrawable>();
        arrOverPass = new Array<TextureRegionDrawable>();
        arrCRQ = new Array<TextureRegionDrawable>();
        arrPlayer = new Array<TextureRegionDrawable>();
        arrayMoney = new Array<TextureAtlas.AtlasRegion>();
        arrNitro = new Array<TextureAtlas.AtlasRegion>();
        bg = new TextureRegionDrawable[2];

        create();
        createNumber();
        createPool();
        createBackground();
        createImpedimentG();
        createPlayer();
        createPoliceCar();
        createImage();
        createLabel();
        createPauseG();

        addClick();
    }


    /**
     * Resolves every atlas region by name once. Each indexed list keeps its load order, so an
     * index later passed to draw() picks the matching skin. uiAtlas itself is assigned here rather
     * than declared in this class.
     */
    private void create() {
        uiAtlas = Assets.instance.assetManager.get(Constants.TEXTURE_ATLAS_UI, TextureAtlas.class);

        truck1 = new TextureAtlas.AtlasRegion(uiAtlas.findRegion("tai"));
        police = new TextureAtlas.AtlasRegion(uiAtlas.findRegion("cs"));
        police1 = new TextureAtlas.AtlasRegion(uiAtlas.findRegion("cs1"));
        star1 = new TextureAtlas.AtlasRegion(uiAtlas.findRegion("star"));
        overpass1 = new TextureAtlas.AtlasRegion(uiAtlas.findRegion("cauvuot"));
        helicopter1 = new TextureRegionDrawable(uiAtlas.findRegion("maybay_police"));
        airscrew1 = new TextureRegionDrawable(uiAtlas.findRegion("maybay_canh"));
        khungmo = new TextureRegionDrawable(uiAtlas.findRegion("fi"));
        explosionCar1 = new TextureAtlas.AtlasRegion(uiAtlas.findRegion("xeno"));

        bg[0] = new TextureRegionDrawable(uiAtlas.findRegion("background"));
        bg[1] = new TextureRegionDrawable(uiAtlas.findRegion("background2"));

        // Order follows raceCarSkins, so skin index i from raceCarID selects raceCarSkins[i].
        for (int i = 0; i < 5; i++) {
            arrRaceCar.add(new TextureRegionDrawable(uiAtlas.findRegion(raceCarSkins[i])));
        }

        for (int i = 0; i < 2; i++) {
            arrCircle.add(new TextureRegionDrawable(uiAtlas.findRegion("wanted" + (i + 1))));
        }

        for (int i = 0; i < 5; i++) {
            // One drawable per index is shared by normal cars and the overpass, so both draw from
            // the same instances.
            TextureRegionDrawable normalCar = new TextureRegionDrawable(uiAtlas.findRegion("n" + (i + 1)));
            arrNormalCar.add(normalCar);
            arrOverPass.add(normalCar);
        }

        for (int i = 0; i < 15; i++) {
            // Fifteen animation regions, named by their one-based number, go to every Money built
            // by the pool.
            arrayMoney.add(new TextureAtlas.AtlasRegion(uiAtlas.findRegion("" + (i + 1))));
        }

        for (int i = 0; i < 2; i++) {
            arrNitro.add(new TextureAtlas.AtlasRegion(uiAtlas.findRegion("nitro" + (i + 1))));
        }

        TextureRegionDrawable nextgame = new TextureRegionDrawable(uiAtlas.findRegion("continue"));
        TextureRegionDrawable reset = new TextureRegionDrawable(uiAtlas.findRegion("restart"));
        TextureRegionDrawable quit = new TextureRegionDrawable(uiAtlas.findRegion("quit"));
        arrCRQ.add(nextgame);
        arrCRQ.add(reset);
        arrCRQ.add(quit);

        for (int i = 0; i < 5; i++) {
            arrPlayer.add(new TextureRegionDrawable(uiAtlas.findRegion("player" + (i + 1))));
        }

        // Each font pairs a .fnt descriptor with an atlas region used as its glyph page. The three
        // resulting label styles feed createLabel.
        BitmapFont font = new BitmapFont(Gdx.files.internal("font/ready-export.fnt"), uiAtlas.findRegion("ready-export"), false);
        style = new Label.LabelStyle(font, null);
        BitmapFont font2 = new BitmapFont(Gdx.files.internal("font/score-export.fnt"), uiAtlas.findRegion("score-export"), false);
        style2 = new Label.LabelStyle(font2, null);
        BitmapFont font3 = new BitmapFont(Gdx.files.internal("font/score2-export.fnt"), uiAtlas.findRegion("score2-export"), false);
        style3 = new Label.LabelStyle(font3, null);
    }

    private Label.LabelStyle style;
    private Label.LabelStyle style2;
    private Label.LabelStyle style3;



    /**
     * Sets up the id trackers, reads the chosen car and derives the speed limits. It ends with
     * resetNumber, so every per-run counter starts from known values.
     */
    private void createNumber() {
        raceCarID = new RandomID();
        raceCarID.create(5);
        truckID = new RandomID();
        truckID.create(4);
        speedID = new RandomID();
        // Unlike the others, this tracker holds speed offsets rather than indexes. A popped 60
        // makes a race car 60 slower than the starting speed.
        speedID.create(new int[]{40, 50, 60, 70, 80});
        normalCarID = new RandomID();
        normalCarID.create(5);
        moneyID = new RandomID();
        moneyID.create(10);
        explosionCarID = new RandomID();
        explosionCarID.create(10);

        // If the decoded text is not an integer, Integer.parseInt throws NumberFormatException and
        // the screen is never built.
        String text = PreferencesManager.getInstance().get("yZ", String.class);
        String tmp = decode.decode(text);
        typeCar = Integer.parseInt(tmp);
        car = Settings.getCar(typeCar);

        SPEEDMAX = car.getSpeedMax() + 200;
        SPEEDMIN = car.getSpeedMin() + 200;
        // The run starts at the slowest speed. render raises it toward SPEEDMAX only while the
        // screen is touched.
        speed = SPEEDMIN;
        acceleration = car.getAcceleration();

        Settings.reset();
        resetNumber();
    }

    /**
     * Resets the five trackers listed, the game state and every run counter. explosionCarID is not
     * among them and keeps its current state.
     */
    public void resetNumber() {
        raceCarID.reset();
        truckID.reset();
        speedID.reset();
        normalCarID.reset();
        moneyID.reset();

        setPlaygame(PLAYGAME.NONE);

        isStart = false;
        isCollision = false;
        isRun = false;

        max = 2;
        distanceX = 0;
        distance = 0;
        cv = 0;
        item = 0;
        index = 0;
        scoreGame = 0;
        money = 0;
        timeCollision = 0;
    }


    /**
     * Each factory captures the shared regions loaded in create, so every pooled actor draws from
     * the same textures. Actors are obtained only during construction here.
     */
    private void createPool() {
        poolRaceCar = new Pool<RaceCar>() {
            @Override
            protected RaceCar newObject() {
                return new RaceCar(arrRaceCar, arrNitro);
            }
        };
        poolTruck = new Pool<Truck>() {
            @Override
            protected Truck newObject() {
                return new Truck(truck1);
            }
        };
        poolNormalCar = new Pool<NormalCar>() {
            @Override
            protected NormalCar newObject() {
                return new NormalCar(arrNormalCar);
            }
        };
        poolPoliceCar = new Pool<PoliceCar>() {
            @Override
            protected PoliceCar newObject() {
                return new PoliceCar(police, arrCircle);
            }
        };
        poolPoliceCarHorizontal = new Pool<PoliceCarHorizontal>() {
            @Override
            protected PoliceCarHorizontal newObject() {
                return new PoliceCarHorizontal(police1);
            }
        };
        poolMoneny = new Pool<Money>() {
            @Override
            protected Money newObject() {
                return new Money(arrayMoney);
            }
        };
        poolExplosionCar = new Pool<ExplosionCar>() {
            @Override
            protected ExplosionCar newObject() {
                return new ExplosionCar(explosionCar1);
            }
        };
    }

    /**
     * The background gets both road drawables, the lane value from max and the min/max world sizes
     * that the camera zoom moves between. The finish image goes into the same group.
     */
    private void createBackground() {
        backgroundG = new BackgroundG(bg, max, Settings.WIDTHMAX, Settings.HEIGHTMAX, Settings.WIDTHMIN, Settings.HEIGHTMIN);
        stage.addActor(backgroundG);

        mFinish = new Image(uiAtlas.findRegion("stop"));
        backgroundG.addFinish(mFinish, true);
    }

    /**
     * mPause is added to impedimentG rather than the stage, so it draws and moves with that group.
     * The star row is drawn at the player's current wanted level right away.
     */
    private void createImage() {
        bgScore = new Image(uiAtlas.findRegion("GUI"));
        stage.addActor(bgScore);
        // Places the score panel flush with the right edge, 40 units below the top of the stage.
        bgScore.setPosition(stage.getWidth() - bgScore.getWidth(), stage.getHeight() - bgScore.getHeight() - 40);

        bgStar = new Image(uiAtlas.findRegion("GUI"));
        stage.addActor(bgStar);
        layout(bgStar, stage, bgScore, 9, 0, 85, 0, 0);

        mPause = new Image(uiAtlas.findRegion("pause"));
        impedimentG.addActor(mPause);
        mPause.setOrigin(Align.center);

        star = new Star(star1);
        star.draw(player.getLevelWanted());
        stage.addActor(star);
        layout(star, stage, bgStar, 5, 5, 0, 0, 5);

        mReady = new Image(uiAtlas.findRegion("phim"));
        stage.addActor(mReady);
        layout(mReady, stage, null, 528, 0, 0, 0, 0);
    }

    /**
     * Label positions derive from the images placed in createImage, so this must run after it.
     */
    private void createLabel() {
        Label lb = new Label("SCORE", style2);
        stage.addActor(lb);
        lb.setPosition(bgScore.getX() + 60, bgScore.getY() + bgScore.getHeight() + 5);

        lbScore = new Label("0", style3);
        // The table is sized to the score panel, and a Table cell centres its actor by default.
        // The score text therefore stays centred as its digit count changes.
        Table table = new Table();
        stage.addActor(table);
        table.setSize(bgScore.getWidth(), 50);
        table.setPosition(bgScore.getX(), bgScore.getY() + 52);
        table.add(lbScore);

        lb = new Label("WANTED", style2);
        stage.addActor(lb);
        layout(lb, stage, bgStar, 5, 40, 0, 0, 50);

        lbReady = new Label("", style);
        lbReady.setText("READY");
        layout(lbReady, stage, mReady, 5, 165, 0, 0, 103);
        stage.addActor(lbReady);

        lbSpeed = new Label("", style3);
        stage.addActor(lbSpeed);
        // Its bottom edge sits on the top edge of the stage, and it stays hidden. It serves as the
        // actor that nextScreen hangs its delayed action on.
        lbSpeed.setPosition(20, stage.getHeight());
        lbSpeed.setVisible(false);

        lbTime = new Label("", style);
        stage.addActor(lbTime);
        lbTime.setText("3");
        layout(lbTime, stage, mReady, 5, 225, 0, 0, 103);
        lbTime.setVisible(false);

        // TimeUltility receives this screen, the countdown length and the label it updates.
        timeUltility = new TimeUltility(this, TIME, lbTime);
    }

    private TimeUltility timeUltility;

    /**
     * Obtains every traffic actor once and registers it with impedimentG. Slot indexes double as
     * ids, so pushing an id back to a tracker makes that array slot reusable. Only the race cars
     * are also added straight to the stage.
     */
    private void createImpedimentG() {
        impedimentG = new ImpedimentG(this, Settings.WIDTHMAX, Settings.HEIGHTMAX);
        stage.addActor(impedimentG);

        for (int i = 0; i < explosionCar.length; i++) {
            explosionCar[i] = poolExplosionCar.obtain();
            explosionCar[i].setId(i);
            impedimentG.addExplosionCar(explosionCar[i], false);
        }

        for (int i = 0; i < 10; i++) {
            Money money = poolMoneny.obtain();
            money.setId(i);
            moneys.add(money);
            impedimentG.addMoneny(money, false);
        }

        for (int i = 0; i < policeCarHorizontals.length; i++) {
            policeCarHorizontals[i] = poolPoliceCarHorizontal.obtain();
            policeCarHorizontals[i].setVisible(false);
            policeCarHorizontals[i].setId(i);
            impedimentG.addPoliceCarHorizontal(policeCarHorizontals[i], false);
        }

        for (int i = 0; i < trucks.length; i++) {
            trucks[i] = poolTruck.obtain();
            trucks[i].setId(i);
            // Trucks move 50 to 100 slower than the starting speed. With speed 300, a truck gets
            // between 200 and 250.
            trucks[i].setSpeed(speed - MathUtils.random(50, 100));
            impedimentG.addTruck(trucks[i], false);
        }

        for (int i = 0; i < normalCars.length; i++) {
            normalCars[i] = poolNormalCar.obtain();
            normalCars[i].setId(i);
            // Normal cars get 40 to 100 less than the starting speed.
            normalCars[i].setSpeed(speed - MathUtils.random(40, 100));
            impedimentG.addNormalCar(normalCars[i], false);
        }

        for (int i = 0; i < raceCars.length; i++) {
            raceCars[i] = poolRaceCar.obtain();
            stage.addActor(raceCars[i]);
            // A negative id means the tracker had nothing to give. In that case the car keeps its
            // default look, and its speed offset is skipped the same way.
            int id = raceCarID.pop();
            if (id > -1) {
                raceCars[i].draw(id);
                raceCarID.remove();
            }

            // This local variable hides the speed field, so the field has to be read as this.speed
            // here.
            int speed = speedID.pop();
            if (speed > -1) {
                raceCars[i].setSpeed(this.speed - speed);
                speedID.remove();
            }

            impedimentG.addRaceCar(raceCars[i], true);
        }

        // A grid of three cars at y 140, spaced 120 apart, and two at y 50, offset 60 from centre.
        // With stage width 480 and car width 60, the first row's x values are 90, 210 and 330.
        raceCars[0].setPosition((stage.getWidth() - raceCars[0].getWidth()) / 2 - 120, 140);
        raceCars[1].setPosition((stage.getWidth() - raceCars[1].getWidth()) / 2, 140);
        raceCars[2].setPosition((stage.getWidth() - raceCars[2].getWidth()) / 2 + 120, 140);
        raceCars[3].setPosition((stage.getWidth() - raceCars[3].getWidth()) / 2 - 60, 50);
        raceCars[4].setPosition((stage.getWidth() - raceCars[4].getWidth()) / 2 + 60, 50);

        overpass = new Overpass(overpass1, arrOverPass, Settings.WIDTHMAX);
        impedimentG.addOverpass(overpass, false);

        helicopter = new Helicopter(helicopter1, airscrew1);
        impedimentG.addHelicopter(helicopter, false);
    }

    /**
     * Centred at the bottom of the stage, and added to impedimentG so it scrolls and collides with
     * the traffic.
     */
    private void createPlayer() {
        player = new Player(arrPlayer, arrNitro, typeCar);
        player.create(5, 0, speed);
        player.setPosition((stage.getWidth() - player.getWidth()) / 2, 5);
        impedimentG.addPlayer(player, true);
    }

    private void createPoliceCar() {
        for (int i = 0; i < policeCars.length; i++) {
            policeCars[i] = poolPoliceCar.obtain();
            policeCars[i].setId(i);
            impedimentG.addPoliceCar(policeCars[i], false);
        }
    }

    /**
     * Raises the countdown label slightly, then after one second hides it and the ready image,
     * launches the cars and sets isStart. Until that delayed run fires, render does not scroll the
     * road or check collisions.
     */
    public void startGame() {
        layout(lbTime, stage, mReady, 5, 213, 0, 0, 103);

        lbTime.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
            @Override
            public void run() {
                lbTime.setVisible(false);
                mReady.setVisible(false);

                moveCar();

                isStart = true;
            }
        })));
    }

    /**
     * Starts the looping engine sound and gives each race car a random createMax bound.
     * raceCars[1] always draws from 2000 to 6000. The other four each take one of four wider
     * draws, up to 65535, through a fresh RandomID.
     */
    protected void moveCar() {
        Assets.instance.sound.car.play();
        Assets.instance.sound.car.setLooping(true);
        Assets.instance.sound.car.setVolume(0.4f);

        int length = 65535;
        int index1 = MathUtils.random(2000, 6000);
        int index2 = MathUtils.random(4000, length);
        int index3 = MathUtils.random(6000, length);
        int index4 = MathUtils.random(9000, length);
        int index5 = MathUtils.random(5000, length);

        // A throwaway tracker holding the four drawn values. Each pop/remove pair hands one of
        // them to the next car.
        RandomID randomID = new RandomID();
        randomID.create(new int[]{index2, index3, index4, index5});

        int id = randomID.pop();
        if (id > -1) {
            raceCars[0].createMax(id);
            raceCars[0].setRun(true);
            randomID.remove();
        }

        raceCars[1].createMax(index1);
        raceCars[1].setRun(true);

        id = randomID.pop();
        if (id > -1) {
            raceCars[2].createMax(id);
            raceCars[2].setRun(true);
            randomID.remove();
        }

        id = randomID.pop();
        if (id > -1) {
            raceCars[3].createMax(id);
            raceCars[3].setRun(true);
            randomID.remove();
        }

        id = randomID.pop();
        if (id > -1) {
            raceCars[4].createMax(id);
            raceCars[4].setRun(true);
            randomID.remove();
        }

        player.setRun(true);
    }

    private void createPauseG() {
        pauseG = new PauseG(this, khungmo, arrCRQ);
        stage.addActor(pauseG);
        layout(pauseG, stage, null, 528, 0, 0, 0, 0);
    }

    /**
     * touchDown returns true so the listener also receives touchUp. Only touchUp plays the click
     * sound and pauses.
     */
    private void addClick() {
        mPause.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mPause.setScale(1.2f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.instance.sound.click.play();
                mPause.setScale(1);
                // Pausing is allowed before the first touch or after startGame has fired, so it is
                // refused during the countdown.
                if (isStart || !isRun)
                    pauseGame();
            }
        });
    }

    private void setPlaygame(PLAYGAME playgame) {
        this.playgame = playgame;
    }

    public PLAYGAME getPlaygame() {
        return playgame;
    }

    /**
     * Called with 1 for crashes into trucks, race cars or normal cars, and with 2 for a horizontal
     * police car. Type 2 at level 5 sets LOSE. Otherwise the level rises by one up to wantedMax,
     * and the police close in based on the new level.
     */
    private void addWanted(int type) {
        int wanted = player.getLevelWanted();
        int wantedMax = player.getLevelWantedMax();
        // This test uses the level as it was before this call increments it.
        if (wanted == 5 && type == 2) {
            setPlaygame(PLAYGAME.LOSE);
        }
        // Once the level equals wantedMax, it stays there. Only the visuals below are refreshed.
        if (wanted < wantedMax) {
            wanted += 1;
            if (wanted > wantedMax)
                wanted = wantedMax;
            player.setLevelWanted(wanted);
        }
        star.draw(wanted);

        // Each level moves a police car up by the gap between its Y and a target under the player.
        // The target drops from 80 below the player at level 1 to 40, 20 and 0 at levels 2 to 4,
        // and becomes 40 above at level 5. The siren volume rises with the level, from 0.3 to 1.
        if (wanted == 1) {
            if (!Assets.instance.sound.canhsat.isPlaying()) {
                Assets.instance.sound.canhsat.play();
                Assets.instance.sound.canhsat.setLooping(true);
                Assets.instance.sound.canhsat.setVolume(0.3f);
            }
            // The first police car starts just below the screen at x 70, but only if it is not
            // already on the road.
            if (!policeCars[0].isVisible()) {
                policeCars[0].setPosition(70, -policeCars[0].getHeight());
                policeCars[0].addMoveY(player.getY() - policeCars[0].getY() - 80 - policeCars[0].getHeight());
                policeCars[0].setRunY(Move.Up);
                impedimentG.updatePoliceCar(policeCars[0], true);
            }
        } else if (wanted == 2) {
            // This branch assumes the first police car was already placed by level 1.
            policeCars[0].addMoveY(player.getY() - policeCars[0].getY() - 40 - policeCars[0].getHeight());
            policeCars[0].setRunY(Move.Up);
            impedimentG.updatePoliceCar(policeCars[0], true);

            Assets.instance.sound.canhsat.setVolume(0.4f);

        } else if (wanted == 3) {
            // Level 3 also brings in the second police car from the right lane, mirrored 70 from
            // the right edge.
            policeCars[0].addMoveY(player.getY() - policeCars[0].getY() - 20 - policeCars[0].getHeight());
            policeCars[0].setRunY(Move.Up);
            impedimentG.updatePoliceCar(policeCars[0], true);

            if (!policeCars[1].isVisible()) {
                policeCars[1].setPosition(stage.getWidth() - 70 - policeCars[1].getWidth(), -policeCars[1].getHeight());
                policeCars[1].addMoveY(player.getY() - policeCars[1].getY() - 60 - policeCars[1].getHeight());
                policeCars[1].setRunY(Move.Up);
                impedimentG.updatePoliceCar(policeCars[1], true);
            }

            Assets.instance.sound.canhsat.setVolume(0.5f);

        } else if (wanted == 4) {
            policeCars[0].addMoveY(player.getY() - policeCars[0].getY() - policeCars[0].getHeight());
            policeCars[0].setRunY(Move.Up);
            impedimentG.updatePoliceCar(policeCars[0], true);

            policeCars[1].addMoveY(player.getY() - policeCars[1].getY() - 30 - policeCars[1].getHeight());
            policeCars[1].setRunY(Move.Up);
            impedimentG.updatePoliceCar(policeCars[1], true);

            Assets.instance.sound.canhsat.setVolume(0.6f);

        } else if (wanted == 5) {
            // index counts the level-5 calls. The first call moves both police cars close to the
            // player. Every later call pushes each car that is still below the player up 20 and
            // moves both 20 toward each other, the first to the right and the second to the left.
            index++;
            isMax = true;
            if (index <= 1) {
                policeCars[0].addMoveY(player.getY() - policeCars[0].getY() + 40 - policeCars[0].getHeight());
                policeCars[0].setRunY(Move.Up);
                impedimentG.updatePoliceCar(policeCars[0], true);

                policeCars[1].addMoveY(player.getY() - policeCars[1].getY() + 20 - policeCars[1].getHeight());
                policeCars[1].setRunY(Move.Up);
                impedimentG.updatePoliceCar(policeCars[1], true);

                Assets.instance.sound.canhsat.setVolume(0.7f);

            } else {
                if (policeCars[0].getY() < player.getY()) {
                    policeCars[0].addMoveY(20);
                    policeCars[0].setRunY(Move.Up);
                    impedimentG.updatePoliceCar(policeCars[0], true);
                }

                if (policeCars[1].getY() < player.getY()) {
                    policeCars[1].addMoveY(20);
                    policeCars[1].setRunY(Move.Up);
                    impedimentG.updatePoliceCar(policeCars[1], true);
                }

                policeCars[0].addMoveX(20);
                policeCars[0].setRunX(Move.Right);
                impedimentG.updatePoliceCar(policeCars[0], true);

                policeCars[1].addMoveX(-20);
                policeCars[1].setRunX(Move.Left);
                impedimentG.updatePoliceCar(policeCars[1], true);

                Assets.instance.sound.canhsat.setVolume(1f);
            }

            // The helicopter enters once, centred under the player's X and starting below the
            // screen. Its move brings it to 20 units above the player's top, and its looping sound
            // starts if it is not already playing.
            if (!helicopter.isVisible()) {
                helicopter.setPosition(player.getX() + (player.getWidth() - helicopter.getWidth()) / 2, -helicopter.getHeight());
                helicopter.addMove(player.getY() - helicopter.getY() - helicopter.getHeight() + player.getHeight() + 20);
                helicopter.setRun(true);
                impedimentG.updateHelicopter(helicopter, true);
                if (!Assets.instance.sound.tructhang.isPlaying()) {
                    Assets.instance.sound.tructhang.play();
                    Assets.instance.sound.tructhang.setLooping(true);
                }
            }
        }
    }

    /**
     * Places a free explosion sprite centred on the crashed actor. If the popped slot is still
     * showing an earlier explosion, nothing is drawn and the id is not removed. Trucks, normal
     * cars and horizontal police cars are passed in here, so they are all RaceCarManager subtypes.
     */
    private void addExplosionCar(RaceCarManager car) {
        int id = explosionCarID.pop();
        if (id > -1 && !explosionCar[id].isVisible()) {
            explosionCar[id].setPosition(car.getX() + (car.getWidth() - explosionCar[id].getWidth()) / 2, car.getY() + (car.getHeight() - explosionCar[id].getHeight()) / 2);
            impedimentG.updateExplosionCar(explosionCar[id], true);
            explosionCarID.remove();
        }
    }

    /**
     * Case 0 is the road-edge penalty. It subtracts one point, so the score can go below zero. It
     * also lets every visible police car more than 30 below the player creep 5 units closer over
     * 0.45 s.
     */
    private void addScore(int type) {
        switch (type) {
            case 0:
                scoreGame -= 1;
                for (int i = 0; i < policeCars.length; i++) {
                    PoliceCar policeCar = policeCars[i];
                    if (policeCar.isVisible() && policeCar.getY() < player.getY() - 30) {
                        policeCar.addAction(Actions.moveTo(policeCar.getX(), policeCar.getY() + 5, 0.45f));
                    }
                }
                break;
        }
        lbScore.setText("" + (int) scoreGame);
    }

    /**
     * Reward for a crash: a coin appears at the player's right edge, 50 units up, and flies 100
     * left and 100 up over 0.2 s. Its slot then returns to moneyID. Marking it as eaten first
     * keeps updateCollision10 from counting it as a pickup as well.
     */
    private void addMoney() {
        final int id = moneyID.pop();
        if (id > -1) {
            final Money money = moneys.get(id);
            money.setVisible(true);
            impedimentG.updateMoneny(money, true);
            money.setPosition(player.getX() + (player.getWidth() - money.getWidth()), player.getY() + 50);
            money.setEat(true);
            moneyID.remove();

            money.addAction(Actions.sequence(Actions.moveTo(money.getX() - 100, money.getY() + 100, 0.2f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    money.setVisible(false);
                    money.setEat(false);
                    moneyID.push(money.getId());
                }
            })));
            // A crash coin is worth 2, while a picked-up coin in updateCollision10 is worth 1.
            this.money += 2;
            Assets.instance.sound.coin.play();
        }
    }


    public void updateCollision1() {////////va cham voi xe tai
        for (int i = 0; i < trucks.length; i++) {
            Truck truck = trucks[i];
            if (truck.isVisible() && player.getBound().overlaps(trucks[i].getBound())) {
                truck.setVisible(false);
                // The truck's slot goes back to truckID so randomImpediment can spawn it again.
                truckID.push(i);
                addWanted(1);
                addExplosionCar(truck);
                Assets.instance.sound.no.play();
                addMoney();
            }
        }
    }

    /**
     * Horizontal police cars are not tracked by any RandomID. randomImpediment picks them by
     * column and reuses whichever are hidden, so hiding one is enough to free it.
     */
    public void updateCollision2() {////////va cham voi cs ngang
        for (int i = 0; i < policeCarHorizontals.length; i++) {
            PoliceCarHorizontal policeCarHorizontal = policeCarHorizontals[i];
            if (policeCarHorizontal.isVisible() && player.getBound().overlaps(policeCarHorizontal.getBound())) {
                policeCarHorizontal.setVisible(false);
                addWanted(2);
                addExplosionCar(policeCarHorizontal);
                Assets.instance.sound.no.play();
                addMoney();
            }
        }
    }

    public void updateCollision3() {///va cham voi xe tai
        for (int i = 0; i < trucks.length; i++) {
            Truck truck = trucks[i];
            for (int j = 0; j < raceCars.length; j++) {
                RaceCar raceCar = raceCars[j];
                // Both actors must be visible and below the top of the stage, so crashes happen
                // only on screen. Only the race car is destroyed, and the truck keeps going.
                if (truck.isVisible() && truck.getY() < stage.getHeight()) {
                    if (raceCar.isVisible() && raceCar.getY() < stage.getHeight()) {
                        if (raceCar.getBound().overlaps(truck.getBound())) {
                            raceCar.setVisible(false);
                            addExplosionCar(raceCar);
                            Assets.instance.sound.no.play();
                        }
                    }
                }
            }
        }
    }

    public void updateCollision4() {///////////va cham voi raceCar
        for (int i = 0; i < raceCars.length; i++) {
            RaceCar raceCar = raceCars[i];
            if (raceCar.isVisible() && raceCar.getBound().overlaps(player.getBound())) {
                raceCar.setVisible(false);
                addWanted(1);
                addExplosionCar(raceCar);
                Assets.instance.sound.no.play();
                addMoney();
            }
        }
    }

    /**
     * A race car and a normal car that collide are both destroyed, and the normal car's slot
     * returns to normalCarID.
     */
    public void updateCollision5() {//va cham voi xe thuong
        for (int i = 0; i < raceCars.length; i++) {
            RaceCar raceCar = raceCars[i];
            for (int j = 0; j < normalCars.length; j++) {
                NormalCar normalCar = normalCars[j];
                if (raceCar.isVisible() && raceCar.getY() < stage.getHeight()) {
                    if (normalCar.isVisible() && normalCar.getY() < stage.getHeight()) {
                        if (raceCar.getBound().overlaps(normalCar.getBound())) {
                            raceCar.setVisible(false);
                            normalCar.setVisible(false);
                            normalCarID.push(normalCar.getId());
                            addExplosionCar(raceCar);
                            addExplosionCar(normalCar);
                            Assets.instance.sound.no.play();
                        }
                    }
                }
            }
        }
    }

    public void updateCollision6() { //va cham voi cs ngang
        for (int i = 0; i < raceCars.length; i++) {
            RaceCar raceCar = raceCars[i];
            for (int j = 0; j < policeCarHorizontals.length; j++) {
                PoliceCarHorizontal policeCarHorizontal = policeCarHorizontals[j];
                if (raceCar.isVisible() && raceCar.getY() < stage.getHeight()) {
                    if (policeCarHorizontal.isVisible() && policeCarHorizontal.getY() < stage.getHeight()) {
                        if (raceCar.getBound().overlaps(policeCarHorizontal.getBound())) {
                            policeCarHorizontal.setVisible(false);
                            raceCar.setVisible(false);
                            addExplosionCar(policeCarHorizontal);
                            addExplosionCar(raceCar);
                            Assets.instance.sound.no.play();
                        }
                    }
                }
            }
        }
    }

    public void updateCollision7() { //va cham voi xe thuong
        for (int i = 0; i < normalCars.length; i++) {
            NormalCar normalCar = normalCars[i];
            if (normalCar.isVisible() && normalCar.getBound().overlaps(player.getBound())) {
                normalCar.setVisible(false);
                normalCarID.push(normalCar.getId());
                addWanted(1);
                addExplosionCar(normalCar);
                Assets.instance.sound.no.play();
                addMoney();
            }
        }
    }

    /**
     * Uses the police car's circular bound against the player's rectangle. Any overlap ends the
     * run with LOSE.
     */
    public void updateCollision8() {//va cham voi cs
        for (int i = 0; i < policeCars.length; i++) {
            PoliceCar policeCar = policeCars[i];
            if (policeCar.isVisible() && collision.Overlaps(policeCar.getBoundCircle(), player.getBound())) {
                setPlaygame(PLAYGAME.LOSE);
                Assets.instance.sound.no.play();
            }
        }
    }

    /**
     * Uses the police car's body bound rather than the circle from updateCollision8, so a police
     * car can wreck race cars it drives into.
     */
    public void updateCollision9() {//cs ben xe dua
        for (int i = 0; i < policeCars.length; i++) {
            PoliceCar policeCar = policeCars[i];
            for (int j = 0; j < raceCars.length; j++) {
                RaceCar raceCar = raceCars[j];
                if (policeCar.isVisible() && raceCar.isVisible()) {
                    if (policeCar.getBoundCar().overlaps(raceCar.getBound())) {
                        raceCar.setVisible(false);
                        addExplosionCar(raceCar);
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    /**
     * The eaten flag keeps a coin that is still flying off from being counted again on the
     * following frames.
     */
    public void updateCollision10() {//anh tien
        for (final Money money : moneys) {
            if (money.isVisible() && !money.getEat() && money.getBound().overlaps(player.getBound())) {
                money.setEat(true);

                money.addAction(Actions.sequence(Actions.moveTo(money.getX() - 100, money.getY() + 100, 0.2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        money.setVisible(false);
                        money.setEat(false);
                        moneyID.push(money.getId());
                    }
                })));

                this.money += 1;
                Assets.instance.sound.coin.play();
            }
        }
    }

    /**
     * Police cars destroy trucks they drive into and return each truck's slot to truckID. The
     * police car itself is unaffected.
     */
    public void updateCollision11() {//cs vs xe tai
        for (int i = 0; i < trucks.length; i++) {
            Truck truck = trucks[i];
            for (int j = 0; j < policeCars.length; j++) {
                PoliceCar policeCar = policeCars[j];
                if (truck.isVisible() && policeCar.isVisible()) {
                    if (policeCar.getBoundCar().overlaps(truck.getBound())) {
                        truck.setVisible(false);
                        truckID.push(truck.getId());
                        addExplosionCar(truck);
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    public void updateCollision12() {//cs vs xe thuong
        for (int i = 0; i < policeCars.length; i++) {
            PoliceCar policeCar = policeCars[i];
            for (int j = 0; j < normalCars.length; j++) {
                NormalCar normalCar = normalCars[j];
                if (normalCar.isVisible() && policeCar.isVisible()) {
                    if (policeCar.getBoundCar().overlaps(normalCar.getBound())) {
                        normalCar.setVisible(false);
                        normalCarID.push(normalCar.getId());
                        addExplosionCar(normalCar);
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    public void updateCollision13() {//cs vs cs ngang
        for (int i = 0; i < policeCars.length; i++) {
            PoliceCar policeCar = policeCars[i];
            for (int j = 0; j < policeCarHorizontals.length; j++) {
                PoliceCarHorizontal policeCarHorizontal = policeCarHorizontals[j];
                if (policeCar.isVisible() && policeCarHorizontal.isVisible()) {
                    if (policeCar.getBoundCar().overlaps(policeCarHorizontal.getBound())) {
                        policeCarHorizontal.setVisible(false);
                        addExplosionCar(policeCarHorizontal);
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    /**
     * Both actors are destroyed. Only the normal car has a slot to push back.
     */
    public void updateCollision14() {//xe thuong vs cs ngang
        for (int i = 0; i < normalCars.length; i++) {
            NormalCar normalCar = normalCars[i];
            for (int j = 0; j < policeCarHorizontals.length; j++) {
                PoliceCarHorizontal policeCarHorizontal = policeCarHorizontals[j];
                if (normalCar.isVisible() && policeCarHorizontal.isVisible()) {
                    if (normalCar.getBound().overlaps(policeCarHorizontal.getBound())) {
                        normalCar.setVisible(false);
                        policeCarHorizontal.setVisible(false);
                        normalCarID.push(normalCar.getId());
                        addExplosionCar(normalCar);
                        addExplosionCar(policeCarHorizontal);
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    /**
     * Only the horizontal police car is destroyed, and the truck goes on.
     */
    public void updateCollision15() {//xe tai vs cs ngang
        for (int i = 0; i < trucks.length; i++) {
            Truck truck = trucks[i];
            for (int j = 0; j < policeCarHorizontals.length; j++) {
                PoliceCarHorizontal policeCarHorizontal = policeCarHorizontals[j];
                if (truck.isVisible() && policeCarHorizontal.isVisible()) {
                    if (truck.getBound().overlaps(policeCarHorizontal.getBound())) {
                        policeCarHorizontal.setVisible(false);
                        addExplosionCar(policeCarHorizontal);
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    /**
     * Only the normal car is destroyed, and its slot returns to normalCarID.
     */
    public void updateCollision16() {//xe tai vs xe thuong
        for (int i = 0; i < trucks.length; i++) {
            Truck truck = trucks[i];
            for (int j = 0; j < normalCars.length; j++) {
                NormalCar normalCar = normalCars[j];
                if (truck.isVisible() && normalCar.isVisible()) {
                    if (truck.getBound().overlaps(normalCar.getBound())) {
                        addExplosionCar(normalCar);
                        normalCar.setVisible(false);
                        normalCarID.push(normalCar.getId());
                        Assets.instance.sound.no.play();
                    }
                }
            }
        }
    }

    /**
     * Spawns a column pattern of coins above the top of the world, where scrolling brings them
     * down. Each coin's height depends on its id, not on the loop counter, so rows follow
     * whichever ids are free. The loop places nothing once moneyID gives a negative id.
     */
    private void randomItem() {
        int type = MathUtils.random(1, 3);
        switch (type) {
            case 1:
                int numberMoney = MathUtils.random(1, 10);
                int col = MathUtils.random(0, 3);
                for (int i = 0; i < numberMoney; i++) {
                    int id = moneyID.pop();
                    if (id > -1) {
                        Money money = moneys.get(id);
                        // Columns are 80 apart, starting at x 90. Column 2 with id 3 gives x 250
                        // and y HEIGHTMAX + 250.
                        money.setPosition(col * 80 + 90, Settings.HEIGHTMAX + 100 + id * 50);
                        impedimentG.updateMoneny(money, true);
                        moneyID.remove();
                    }
                }
                break;
            case 2:
                // Two columns, one on the left half (0 or 1) and one on the right half (2 or 3).
                // With 6 coins, size is 3, so ids 0 to 2 go left and the rest stack from the
                // bottom of the right column.
                numberMoney = MathUtils.random(2, 10);
                int size = numberMoney / 2;
                col = MathUtils.random(0, 1);
                int col1 = MathUtils.random(2, 3);
                for (int i = 0; i < numberMoney; i++) {
                    int id = moneyID.pop();
                    if (id > -1) {
                        Money money = moneys.get(id);
                        if (id < size) {
                            money.setPosition(col * 80 + 90, Settings.HEIGHTMAX + 100 + id * 50);
                        } else {
                            money.setPosition(col1 * 80 + 90, Settings.HEIGHTMAX + 100 + (id - size) * 50);
                        }
                        impedimentG.updateMoneny(money, true);
                        moneyID.remove();
                    }
                }
                break;
            case 3:
                // Three columns on a 40-unit spacing, one from each pair 0–1, 2–3 and 4–5. This
                // spans x 90 to 290. With 9 coins, size is 3, so ids 0–2, 3–5 and 6+ fill the
                // three columns.
                numberMoney = MathUtils.random(6, 10);
                size = numberMoney / 3;

                col = MathUtils.random(0, 1);
                col1 = MathUtils.random(2, 3);
                int col2 = MathUtils.random(4, 5);

                for (int i = 0; i < numberMoney; i++) {
                    int id = moneyID.pop();
                    if (id > -1) {
                        Money money = moneys.get(id);
                        if (id < size)
                            money.setPosition(col * 40 + 90, Settings.HEIGHTMAX + 100 + id * 50);
                        else if (id < size * 2)
                            money.setPosition(col1 * 40 + 90, Settings.HEIGHTMAX + 100 + (id - size) * 50);
                        else
                            money.setPosition(col2 * 40 + 90, Settings.HEIGHTMAX + 100 + (id - (size * 2)) * 50);

                        impedimentG.updateMoneny(money, true);
                        moneyID.remove();
                    }
                }
                break;
        }
    }

    private void randomImpediment() {
        // Horizontal police (type 1) are possible only above wanted level 1. At level 1 or below,
        // only trucks and normal cars are drawn.
        int type;
        if (player.getLevelWanted() > 1)
            type = MathUtils.random(1, 3);
        else type = MathUtils.random(2, 3);
        switch (type) {
            case 1:
                if (player.getLevelWanted() > 1) {
                    int pattern = MathUtils.random(1, 3);
                    int randomCol = MathUtils.random(0, 1);
                    // At the highest wanted level, patterns 3 to 5 replace 1 to 3, so every spawn
                    // here blocks most or all lanes.
                    if (player.getLevelWanted() == player.getLevelWantedMax())
                        pattern = MathUtils.random(3, 5);

                    // Pattern 1 places a single horizontal police car in lane 0 or 1. Lane i sits
                    // at x 55 plus i car widths, just above the world top.
                    if (pattern == 1) {
                        if (!policeCarHorizontals[randomCol].isVisible()) {
                            policeCarHorizontals[randomCol].setPosition(55 + randomCol * policeCarHorizontals[randomCol].getWidth(), Settings.HEIGHTMAX + 100);
                            impedimentG.updatePoliceCarHorizontal(policeCarHorizontals[randomCol], true);
                        }
                    } else if (pattern == 2) {
                        // Pattern 2 fills every lane except one chosen from 0–1 and one from 2–3,
                        // which leaves two gaps.
                        int randomCol1 = MathUtils.random(2, 3);
                        for (int i = 0; i < policeCarHorizontals.length; i++) {
                            if (i != randomCol && i != randomCol1 && !policeCarHorizontals[i].isVisible()) {
                                policeCarHorizontals[i].setPosition(55 + i * policeCarHorizontals[i].getWidth(), Settings.HEIGHTMAX + 100);
                                impedimentG.updatePoliceCarHorizontal(policeCarHorizontals[i], true);
                            }
                        }
                    } else if (pattern == 3 || pattern == 5) {
                        // Patterns 3 and 5 fill every lane except one random gap.
                        randomCol = MathUtils.random(0, 3);
                        for (int i = 0; i < policeCarHorizontals.length; i++) {
                            if (i != randomCol && !policeCarHorizontals[i].isVisible()) {
                                policeCarHorizontals[i].setPosition(55 + i * policeCarHorizontals[i].getWidth(), Settings.HEIGHTMAX + 100);
                                impedimentG.updatePoliceCarHorizontal(policeCarHorizontals[i], true);
                            }
                        }
                    } else if (pattern == 4) {
                        // Here pattern equals 4, so the loop covers all four lanes and forms a
                        // full wall. Lanes still occupied by a visible car are skipped.
                        for (int i = 0; i < pattern; i++) {
                            if (!policeCarHorizontals[i].isVisible()) {
                                policeCarHorizontals[i].setPosition(55 + i * policeCarHorizontals[i].getWidth(), Settings.HEIGHTMAX + 100);
                                impedimentG.updatePoliceCarHorizontal(policeCarHorizontals[i], true);
                            }
                        }
                    }
                }
                break;
            case 2:
                // One or two trucks, each in the lane given by its own id: x = id * 85 + 80, so id
                // 3 lands at 335. A slot whose truck is still visible is not placed and its id is
                // not removed.
                int truckCount = MathUtils.random(1, 2);
                if (truckCount == 1) {
                    int id = truckID.pop();
                    if (id > -1) {
                        if (!trucks[id].isVisible()) {
                            trucks[id].setPosition(id * 85 + 80, Settings.HEIGHTMAX + 100);
                            impedimentG.updateTruck(trucks[id], true);
                            truckID.remove();
                        }
                    }
                } else if (truckCount == 2) {
                    int id = truckID.pop();
                    if (id > -1) {
                        if (!trucks[id].isVisible()) {
                            trucks[id].setPosition(id * 85 + 80, Settings.HEIGHTMAX + 100);
                            impedimentG.updateTruck(trucks[id], true);
                            truckID.remove();
                        }
                    }
                    id = truckID.pop();
                    if (id > -1) {
                        if (!trucks[id].isVisible()) {
                            trucks[id].setPosition(id * 85 + 80, Settings.HEIGHTMAX + 100);
                            impedimentG.updateTruck(trucks[id], true);
                            truckID.remove();
                        }
                    }
                }
                break;
            case 3:
                // A roll of 3 (one chance in three) sends two normal cars. Otherwise one is sent.
                // Each gets a random skin from 0 to 4, and the lane comes from its id at x = 80 +
                // id * (13 + width).
                int randomCar = MathUtils.random(1, 3);
                if (randomCar == 3) {
                    int id = normalCarID.pop();
                    if (id > -1) {
                        normalCars[id].draw(MathUtils.random(0, 4));
                        normalCars[id].setPosition(80 + id * (13 + normalCars[id].getWidth()), Settings.HEIGHTMAX + 100);
                        impedimentG.updateNormalCar(normalCars[id], true);
                        normalCarID.remove();
                    }

                    id = normalCarID.pop();
                    if (id > -1) {
                        normalCars[id].draw(MathUtils.random(0, 4));
                        normalCars[id].setPosition(80 + id * (13 + normalCars[id].getWidth()), Settings.HEIGHTMAX + 100);
                        impedimentG.updateNormalCar(normalCars[id], true);
                        normalCarID.remove();
                    }
                } else {
                    int id = normalCarID.pop();
                    if (id > -1) {
                        normalCars[id].draw(MathUtils.random(0, 4));
                        normalCars[id].setPosition(80 + id * (13 + normalCars[id].getWidth()), Settings.HEIGHTMAX + 100);
                        impedimentG.updateNormalCar(normalCars[id], true);
                        normalCarID.remove();
                    }
                }
                break;
        }
    }

    /**
     * Runs each time distanceX reaches 500: the overpass counter, the coin counter, then one
     * obstacle spawn. At speed 300 and 60 frames per second, that is about 5 units per frame, or
     * one check every 100 frames.
     */
    public void checkRoad(float delta) {
        if (distanceX >= 500) {
            cv++;
            if (cv == CV) {
                // The overpass is centred horizontally and starts 100 above the world top.
                overpass.setPosition((stage.getWidth() - overpass.getWidth()) / 2, Settings.HEIGHTMAX + 100);
                impedimentG.updateOverpass(overpass, true);
                cv = 0;
            }

            item++;
            if (item == ITEM) {
                randomItem();
                item = 0;
            }

            randomImpediment();

            distanceX = 0;
        }
    }

    /**
     * Distance carried over between score points.
     */
    float score;

    /**
     * Adds one point each time the accumulated distance passes 10, then drops the remainder. At
     * speed 300 and a delta of 1/60, each frame adds 5, so a point comes every third frame.
     */
    public void updateScore(float delta) {
        score += speed * delta;
        if (score > 10) {
            scoreGame += 1;
            lbScore.setText("" + (int) scoreGame);
            score = 0;

            // The score rises by exactly one per tick, so each threshold is met as an exact
            // integer when crossed upward.
            if ((int) scoreGame == 500)
                game.unlockAchievement(1);
            else if ((int) scoreGame == 2000)
                game.unlockAchievement(2);
            else if ((int) scoreGame == 5000)
                game.unlockAchievement(3);
            else if ((int) scoreGame == 7500)
                game.unlockAchievement(4);
            else if ((int) scoreGame == 10000)
                game.unlockAchievement(5);
        }
        // Displays speed without the +200 offset added in createNumber.
        lbSpeed.setText("" + (int) (speed - 200));
    }

    /**
     * Waits two seconds on lbSpeed's action queue, then opens RatingsScreen with the coins and the
     * integer score.
     */
    private void nextScreen() {
        lbSpeed.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                Data data = new Data();
                data.create(money, (int) scoreGame);
                game.setScreen(new RatingsScreen(data));
            }
        })));
    }



    @Override
    public void render(float delta) {
        // Nothing below runs while Settings.pause is set. Before isStart, only the player and race
        // cars update.
        super.render(delta);

        if (!Settings.pause) {

            player.update(delta);
            for (int i = 0; i < raceCars.length; i++)
                raceCars[i].update(delta);

            if (isStart) {
                if (getPlaygame() == PLAYGAME.NONE) {
                    // Holding a touch raises speed and widens the camera by one unit per frame
                    // until the max limits are reached. Releasing lowers both toward the min
                    // limits. Going from SPEEDMIN to SPEEDMAX with a gap of 100 therefore takes
                    // 100 frames.
                    if (Gdx.input.isTouched()) {
                        if (speed < SPEEDMAX)
                            speed += 1;
                        if (stage.getCamera().viewportWidth < Settings.WIDTHMAX)
                            stage.getCamera().viewportWidth += 1;
                        if (stage.getCamera().viewportHeight < Settings.HEIGHTMAX)
                            stage.getCamera().viewportHeight += 1;

                        player.visibleNitro(true);
                    } else {
                        if (speed > SPEEDMIN)
                            speed -= 1;
                        if (stage.getCamera().viewportWidth > Settings.WIDTHMIN)
                            stage.getCamera().viewportWidth -= 1;
                        if (stage.getCamera().viewportHeight > Settings.HEIGHTMIN)
                            stage.getCamera().viewportHeight -= 1;

                        player.visibleNitro(false);
                    }

                    // Both groups scroll at the same speed, so traffic keeps its position relative
                    // to the road.
                    backgroundG.update(delta, speed);
                    impedimentG.update(delta, speed);

                    // The first 600 units fill distance, and only after that does distanceX build
                    // up toward spawn checks.
                    if (distance < 600)
                        distance += speed * delta;
                    else
                        distanceX += speed * delta;
                    checkRoad(delta);
                    updateScore(delta);

                    policeCars[0].update(delta, isMax);
                    policeCars[1].update(delta, isMax);

                    overpass.update(delta);
                    helicopter.update(delta);
                    for (Money money : moneys) {
                        if (money.isVisible())
                            money.update(delta);
                    }

                    Accelerometer();

                    // While steering is blocked at the road edge, the penalty timer grows, and
                    // every 0.5 s costs a point through addScore(0). A scraping sound plays if one
                    // is not already playing.
                    if (isCollision) {
                        timeCollision += delta;
                        if (timeCollision > TIMECOLLISION) {
                            timeCollision = 0f;
                            addScore(0);
                        }
                        if (!Assets.instance.sound.damvaoleduong.isPlaying())
                            Assets.instance.sound.damvaoleduong.play();
                    }

                    ////va cham
                    updateCollision1();//xe tai
                    // The passes up to updateCollision10 involve the player, who is checked first.
                    // Every pass skips hidden actors, so an actor destroyed by an earlier pass is
                    // ignored by the later ones in the same frame.
                    updateCollision2();//cs ngang
                    updateCollision4();//race
                    updateCollision7();//xe thuong
                    updateCollision8();//cs
                    updateCollision10();//anh tien
                    // From here on, the passes test traffic against traffic, so race cars, police
                    // and spawned obstacles clear each other from the road.
                    updateCollision3();//xe tai
                    updateCollision5();//raceCar vs xe thuong
                    updateCollision6();//raceCar vs cs ngang
                    updateCollision9();//cs vs raceCar
                    updateCollision11();//cs vs xe tai
                    updateCollision12();//cs vs xe thuong
                    updateCollision13();//cs va cs ngang
                    updateCollision14();//xe thuong va cs ngang
                    updateCollision15();//xe tai va cs ngang
                    updateCollision16();//xe tai va xe thuong

                } else {
                    // Reached once playgame leaves NONE, which happens only through LOSE. It
                    // schedules the move to RatingsScreen, turns off the nitro effect and silences
                    // the looping sounds.
                    nextScreen();
                    player.visibleNitro(false);
                    stopSound();
                }
            }
        }
    }

    /**
     * Steering offset is the car's acceleration times the negated accelerometer X. Acceleration 2
     * with a reading of -1.8 gives 3.6, which plays the strong cornering sound. Between 2 and 3
     * the lighter one plays.
     */
    public void Accelerometer() {
        float accelX = -acceleration * Gdx.input.getAccelerometerX();

        if (Math.abs(accelX) > 3) {
            if (!Assets.instance.sound.cua_manh.isPlaying()) Assets.instance.sound.cua_manh.play();
        } else if (Math.abs(accelX) > 2) {
            if (!Assets.instance.sound.cua_nhe.isPlaying()) Assets.instance.sound.cua_nhe.play();
        }

        if (player.getStart()) {
            // The move is applied only if the new X stays strictly between 45 and the stage width
            // minus 105. Otherwise the player stays put and isCollision starts the edge penalty.
            if (player.getX() + accelX > 45 && player.getX() + accelX < stage.getWidth() - 105) {
                player.moveBy(accelX, 0);
                isCollision = false;
                timeCollision = 0f;
            } else isCollision = true;
        }
    }

    /**
     * Clears the pause flag, resets the pause group, resumes the gameplay music and engine sound,
     * and hides the banner and popup ads.
     */
    public void resumeGame() {
        Settings.pause = false;
        pauseG.reset();
        Assets.instance.sound.gameplay.play();
        Assets.instance.sound.car.play();

        game.showBannerAdmob(false);
        game.showPopupAdmob(false);
    }

    /**
     * Sets the shared pause flag that render checks, shows the pause group, stops the looping
     * sounds and shows the banner and popup ads.
     */
    private void pauseGame() {
        Settings.pause = true;
        pauseG.setVisible(true);
        stopSound();

        game.showBannerAdmob(true);
        game.showPopupAdmob(true);
    }

    public void stopSound() {
        Assets.instance.sound.canhsat.stop();
        Assets.instance.sound.tructhang.stop();
        Assets.instance.sound.gameplay.stop();
        Assets.instance.sound.car.stop();
        Assets.instance.sound.canhsatdungyen.stop();
    }

    /**
     * A platform pause, such as the app going to the background, pauses the game the same way the
     * pause button does.
     */
    @Override
    public void pause() {
        super.pause();
        pauseGame();
    }

    /**
     * Starts the looping gameplay music, stops the menu music and hides ads.
     */
    @Override
    public void show() {
        super.show();
        Assets.instance.sound.gameplay.play();
        Assets.instance.sound.gameplay.setLooping(true);

        Assets.instance.sound.menu.stop();
        game.showBannerAdmob(false);
        game.showPopupAdmob(false);
    }

    /**
     * Hiding also disposes the stage, so this screen instance cannot be shown again afterwards.
     */
    @Override
    public void hide() {
        super.hide();
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        stage.dispose();
    }

    /**
     * The back key opens the pause group instead of leaving the screen.
     */
    @Override
    protected void onBackKeyPress() {
        super.onBackKeyPress();
        Assets.instance.sound.click.play();
        pauseGame();
    }

    /**
     * Only the first touch acts, starting the countdown and its sounds and swapping the READY
     * label for the timer. Later touches are ignored here, because render reads
     * Gdx.input.isTouched directly to speed up.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        if (!isRun) {
            timeUltility.startTime();
            lbTime.setVisible(true);
            lbReady.setVisible(false);
            isRun = true;
            Assets.instance.sound.sound321.play();
            Assets.instance.sound.playfilenayluc321go.play();
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return true;
    }

    /**
     * Returns false, so this screen does not consume pan gestures.
     */
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

}
