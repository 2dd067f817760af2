/*
 * Sets up, in create(), every resource the game's screens share: saved progress from the "nut"
 * preferences, sprite batches, cameras, fonts, music, the menu and touch-control layouts, the
 * roster animations, three fighters and three AI matchups. Most positions are read from sprites
 * placed earlier, so the order of steps inside create() matters, and moving one step can shift
 * everything placed after it. The seven screens receive this object once loading is done, and the
 * title screen is shown first. After that, applyDifficulty() turns currentLevelIndex into
 * difficulty strings on all three matchups, and markAdsDisallowed() stores one flag.
 */
package app.fighter;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Holds every shared menu asset, fighter, AI matchup and screen. The seven screens each receive
 * this instance, and they are built only at the end of create(), after every field they could read has
 * been set.
 */
public class MainMenuScreen extends Game {

    // =============================================
    // Core references
    // =============================================
    public NetworkListener game;
    /**
     * Built in create() from the "emoboy" name. Its currentFighter is the second argument of every
     * EnemyAi below, and its shadow region also serves as playerPortrait.
     */
    Fighter2 emoBoy;
    Fighter2 senpai;
    Fighter2 dogBoy;
    /**
     * A second, separate Fighter2 made from the same "emoboy" name as emoBoy, so the two are
     * distinct objects.
     */
    Fighter2 emoBoyCopy;
    /**
     * Each matchup pairs one opponent's fighter with emoBoy's fighter. applyDifficulty() writes
     * their difficulty strings.
     */
    EnemyAi emoBoyMatchup;
    EnemyAi dogBoyMatchup;
    EnemyAi emoBoyCopyMatchup;

    // =============================================
    // Screens
    // =============================================
    GameScreen versusScreen;
    /**
     * All seven screen fields stay null until the end of create(), which builds them in the order
     * they are declared here.
     */
    GameLoop onlineScreen;
    GameScreen2 survivalScreen;
    SelectScreen selectScreen;
    MenuScreen stageScreen;
    /**
     * The first screen shown when create() ends.
     */
    GameScreen3 titleScreen;
    BattleScreen battleScreen;

    // =============================================
    // Textures
    // =============================================
    Texture crossTexture;
    Texture moveTexture;
    Texture upTexture;
    Texture xTexture;
    Texture yTexture;
    Texture rTexture;
    Texture lTexture;
    Texture bTexture;
    Texture attackLightTexture;
    /**
     * Shared by barFrameLeft and barFrameRight. The right frame is flipped horizontally.
     */
    Texture healthTexture;
    Texture selectTexture;
    Texture practiceTexture;
    Texture onlineTexture;
    Texture barTexture;
    Texture selectionBackgroundTexture;
    Texture backTexture;
    Texture selectDownTexture;
    Texture playerPointerTexture;
    Texture nunuStandTexture;
    Texture susuStandTexture;
    Texture kikiStandTexture;
    Texture chuStandTexture;
    Texture senStandTexture;
    Texture nunuRunTexture;
    Texture susuRunTexture;
    Texture kikiRunTexture;
    Texture chuRunTexture;
    Texture senRunTexture;
    Texture victoryImage;
    Texture loseImage;
    Texture gameOverImage;
    Texture replayTexture;
    Texture menuTexture;
    Texture scrollBackgroundTexture;
    Texture challengeTexture;
    Texture unlockIcon;
    Texture goBackTexture;
    Texture scrollBgTexture;
    Texture overlayTexture;
    Texture nutMainTexture;
    Texture onlineMainTexture;
    Texture versusTexture;
    Texture survivalTexture;
    Texture trainingTexture;
    Texture onlineScrollTexture;
    Texture verMainTexture;
    Texture vs1Texture;
    Texture vs2Texture;
    Texture vs3Texture;
    Texture diffMainTexture;
    Texture geninTexture;
    Texture jouninTexture;
    Texture chuninTexture;
    Texture inviteTexture;
    Texture quickMatchTexture;
    Texture invitationTexture;
    Texture lockIcon;
    Texture readyIcon;
    Texture fightIcon;
    Texture battleScrollTexture;
    Texture survivalScrollTexture;

    // =============================================
    // Buttons
    // =============================================
    Button backButton;
    Button selectionBackground;
    Button leftArrow;
    Button rightArrow;
    Button battleScroll;
    Button selectScroll;
    Button survivalScroll;
    Button practiceScroll;
    Button spareButton;
    Button onlineScroll;
    Button challengeButton;
    Button unlockButton;
    Button gameOverButton;
    Button againButton;
    Button menuButton;
    Button goBackButtonSelect;
    Button onlineBackButton;
    Button versusBackButton;
    Button difficultyBackButton;
    Button gameButton;
    Button versusButton;
    Button survivalButton;
    Button trainingScrollButton;
    Button onlineScrollButton;
    Button versusMainButton;
    Button vs1Button;
    Button vs2Button;
    Button vs3Button;
    Button difficultyMainButton;
    Button chuninButton;
    Button geninButton;
    Button jouninButton;
    Button onlineMainButton;
    Button inviteButton;
    Button quickMatchButton;
    Button invitationButton;
    /**
     * Both arrays are created in create() with 16 entries, each null until assigned, so a reader
     * must fill or check an entry before using it.
     */
    Button[] slotButtons;
    Button[] slotButtonsAlt;

    // =============================================
    // Input bounds
    // =============================================
    Rectangle crossBounds;
    Rectangle moveBounds;
    Rectangle upBounds;
    Rectangle xBounds;
    Rectangle yBounds;
    Rectangle lBounds;
    Rectangle rBounds;
    Rectangle bBounds;
    /**
     * boundsA to boundsE all start as the same 100 by 1000 rectangle at 1, 1, each a separate
     * object.
     */
    Rectangle boundsA;
    Rectangle boundsB;
    Rectangle boundsC;
    Rectangle boundsD;
    Rectangle boundsE;
    /**
     * Created empty, with every value 0, in create().
     */
    Rectangle touchBounds;
    // 1x1 rectangles moved to the first and second finger.
    Rectangle leftPointer;
    Rectangle rightPointer;

    // =============================================
    // Audio
    // =============================================
    Music battleMusic;
    Music menuMusic;

    // =============================================
    // State variables
    // =============================================
    String gameMode = "one";
    /**
     * Rounds n up to the next multiple of five by adding four before the truncating int division.
     * 483 gives 487 / 5 = 97, times 5 is 485. 485 stays 485, because 489 / 5 is also 97.
     */
    int roundUpToFive(int n) { return ((n + 4) / 5) * 5; }

    int currentButtonX;
    int selectionMode = 1;
    int idleFrameCount = 0;
    int frameCount = 0;
    int moveTouchFrames = 0;
    int moveHeldFrames = 0;
    boolean paused = false;
    boolean menuTransitioning = false;
    String levelName = "";
    /**
     * applyDifficulty() maps 1, 2 and 3 to easy, normal and hard. Any other value leaves levelName
     * as it was.
     */
    int currentLevelIndex = 1;
    int maxLevel = 4;
    int lastUnlockedLevel = 3;
    int levelStartIndex = 1;
    public float volume = 0f;
    public boolean adsDisallowed;
    /**
     * Null until create() opens the preferences, and markAdsDisallowed() writes through it, so
     * that method must not run before create().
     */
    public Preferences save;
    String myName = "manz";
    /**
     * Loaded from the "coins" key in create(). libGDX returns 0 for a missing key, which matches
     * this initial value.
     */
    int coins = 0;
    boolean visible = false;
    /**
     * The three sen flags are read in create() from their own keys and come back false if a key
     * was never written.
     */
    boolean senBought = false;
    boolean senChallenge = false;
    boolean senComplete = false;
    boolean playerOptionMenuOn = false;
    public String serverName = "guest~~";
    int tapCount = 0;
    int lastTapFrame = 0;
    String statusText;

    // =============================================
    // Connection state
    // =============================================
    boolean connected;
    /**
     * create() resets connected, connectionState and connectionStatus to false, 0 and
     * "unconnected" every time it runs.
     */
    int connectionState;
    String connectionStatus;
    /**
     * With an odd width such as 801, the int half is 400, so hiddenRightX becomes 1201 and
     * hiddenLeftX becomes -400.
     */
    int hiddenLeftX;
    int hiddenRightX;

    // =============================================
    // Cameras
    // =============================================
    OrthographicCamera screenCamera;
    /**
     * worldCamera and hudCamera both get a 1000 by 590 viewport, the same numbers the bar frames
     * and portraits are placed against.
     */
    OrthographicCamera worldCamera;
    OrthographicCamera hudCamera;
    /**
     * Fixed at 800 by 480 whatever the screen size is.
     */
    OrthographicCamera cameraSmall;

    // =============================================
    // Sprite batches
    // =============================================
    SpriteBatch worldBatch;
    /**
     * worldBatch, batch and hudBatch are created in create(), and no projection is set on them
     * there.
     */
    SpriteBatch batch;
    SpriteBatch hudBatch;
    // Never given a projection, so it draws the controls and menu buttons in screen pixels.
    SpriteBatch screenBatch;
    // The online fight's HUD batch; it sets its own projection every frame.
    SpriteBatch statsBatch;

    // =============================================
    // Fonts/text
    // =============================================
    BitmapFont defaultFont;
    BitmapFont titleFont;
    BitmapFont blackFont;
    BitmapFont messageFont;
    BitmapFont smallFont;
    BitmapFont largeFont;

    // =============================================
    // Fighter animations (player-selectable roster)
    // =============================================
    AnimatedSprite nunuSlot;
    AnimatedSprite susuSlot;
    AnimatedSprite kikiSlot;
    AnimatedSprite chuSlot;
    AnimatedSprite senSlot;
    AnimatedSprite nunuRun;
    AnimatedSprite susuRun;
    AnimatedSprite kikiRun;
    AnimatedSprite chuRun;
    AnimatedSprite senRun;
    AnimatedSprite nunuStand;
    AnimatedSprite susuStand;
    AnimatedSprite kikiStand;
    AnimatedSprite chuStand;
    AnimatedSprite senStand;
    /**
     * Created with 0 and then set to scene 0 in create(), after scenerySprite has been built from
     * its currentSprite.
     */
    Scenery scenery;

    // =============================================
    // UI sprites
    // =============================================
    Sprite lockSprite;
    Sprite healthBarLeft;
    Sprite healthBarRight;
    /**
     * Set from the blue bar texture's width. energyBarWidth is the 220 that setSize gives
     * energyBarLeft.
     */
    int healthBarWidth;
    int energyBarWidth;
    Sprite playerPointerSprite;
    Sprite energyBarLeft;
    Sprite energyBarRight;
    /**
     * targetPortrait is a new Sprite on emoBoy's icon region, and playerPortrait is the fighter's
     * shadow region itself. Both are 80 by 80 near the top of the 590-high camera.
     */
    Sprite targetPortrait;
    Sprite playerPortrait;
    Sprite scenerySprite;
    Sprite readySprite;
    Sprite fightSprite;
    Sprite victorySprite;
    Sprite loseSprite;
    Sprite bgSprite;
    Sprite scrollBackgroundSprite;
    Sprite overlaySprite;
    Sprite selectionBackgroundSprite;
    Sprite backSprite;
    Sprite xLightSprite;
    Sprite yLightSprite;
    // The move pad and its knob, then the touch buttons by picture: up acts as the UP key, x as X,
    // y as S and b as Z; the two lights frame x and y.
    Sprite moveSprite;
    Sprite crossSprite;
    Sprite upSprite;
    Sprite bSprite;
    Sprite xSprite;
    Sprite ySprite;
    Sprite lSprite;
    Sprite rSprite;
    Sprite barFrameLeft;
    Sprite barFrameRight;

    // =============================================
    // Cross-button sprite tracking
    // =============================================
    float crossCenterX;
    /**
     * The middle of crossSprite as placed in create(). With scale 1 the pad is 280 wide, so this
     * is 46.7 + 60, about 106.7, on both axes.
     */
    float crossCenterY;

    // =============================================
    // Scroll button x positions
    // =============================================
    int gameButtonX;
    int versusButtonX;
    int survivalButtonX;
    int trainingButtonX;
    int onlineButtonX;

    // =============================================
    // Scale by screen width
    // =============================================
    float baseScale;
    /**
     * scale is assigned once in each of two width-tier blocks in create(). Later code sees the
     * second value.
     */
    float scale;

    // =============================================
    // Match state shared by the screens
    // =============================================
    // Versus (GameScreen).
    int roundTimer = 0;
    int endTimer = 0;
    boolean unlockAvailable = false;
    boolean matchActive = false;

    // Menus.
    Sprite coinIcon;
    boolean twoPlayer = false;
    String playerName = "emoboy";
    int musicPhase = 1;
    int pingMs = 0;

    // Survival (GameScreen2) and online (GameLoop).
    int introTimer = 0;
    int phaseTimer = 0;
    int endingTimer = 0;
    // Online: the opponent's character name (set by the platform's NetworkListener side; loaded once,
    // as soon as it holds a name) and the restart count.
    public String characterFile = "";
    boolean nameLoaded = false;
    int resetCount = 0;

    // =============================================
    // Constructor
    // =============================================
    public MainMenuScreen(NetworkListener listener) {
        // Only stores the listener. All loading waits for create(), which is why create() checks game for
        // null before calling onReady.
        this.game = listener;
    }

    // =============================================
    // create() — loads assets, builds the menu layout and shows the first screen
    // =============================================
    @Override
    public void create() {
        // The connection fields are reset on every call to create(), so running it again always starts
        // from "unconnected".
        connected = false;
        connectionState = 0;
        connectionStatus = "unconnected";
        // onReady runs before any asset or preference is loaded below. On a first run, save, every
        // texture and every screen are still null when the listener is told. A null listener is
        // skipped.
        if (game != null) game.onReady();
        // With a screen width of 800, hiddenRightX is 800 + 400 = 1200 and hiddenLeftX
        // is -400, half that value past either side.
        hiddenRightX = Gdx.graphics.getWidth() + Gdx.graphics.getWidth() / 2;
        hiddenLeftX = -Gdx.graphics.getWidth() / 2;

        // Each get call below falls back to false or 0 for a key that was never stored.
        save = Gdx.app.getPreferences("nut");
        // Reads the same key that markAdsDisallowed() writes, so a stored true survives a restart.
        adsDisallowed = save.getBoolean("adisallowed");
        coins = save.getInteger("coins");
        senBought = save.getBoolean("senbought");
        senChallenge = save.getBoolean("senchallenge");
        senComplete = save.getBoolean("sencomplete");
        // levelName starts as "hard" while currentLevelIndex is still 1. The two agree only once
        // applyDifficulty() runs, because it rewrites levelName from the index.
        levelName = "hard";

        // Four batches are made here. statsBatch is created later, next to the cameras.
        worldBatch = new SpriteBatch();
        hudBatch = new SpriteBatch();
        batch = new SpriteBatch();
        screenBatch = new SpriteBatch();

        boundsA = new Rectangle(1f, 1f, 100f, 1000f);
        boundsB = new Rectangle(1f, 1f, 100f, 1000f);
        boundsC = new Rectangle(1f, 1f, 100f, 1000f);
        boundsD = new Rectangle(1f, 1f, 100f, 1000f);
        boundsE = new Rectangle(1f, 1f, 100f, 1000f);

        // Three tiers keyed on the screen width: above 801, between 490 and 801, and below
        // 490. The block further down assigns scale again with the same tier values.
        if (Gdx.graphics.getWidth() > 801) {
            baseScale = 1.0f;
            scale = 1.0f;
        } else if (Gdx.graphics.getWidth() > 490 && Gdx.graphics.getWidth() < 801) {
            baseScale = 0.7f;
            scale = 0.9f;
        } else if (Gdx.graphics.getWidth() < 490) {
            baseScale = 0.4f;
            scale = 0.7f;
        }

        // Both music objects load the same file as separate instances. They differ only in the
        // float passed to setVolume(), 0.25 here and 0.15 below.
        battleMusic = Gdx.audio.newMusic(Gdx.files.internal("data/firemusic.mp3"));
        battleMusic.setLooping(true);
        battleMusic.setVolume(0.25f);
        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("data/firemusic.mp3"));
        menuMusic.setVolume(0.15f);
        menuMusic.setLooping(true);

        leftPointer = new Rectangle(1f, 1f, 1f, 1f);
        rightPointer = new Rectangle(1f, 1f, 1f, 1f);
        // lockSprite wraps the lock texture at its full pixel size, and nothing here resizes it.
        lockIcon = new Texture(Gdx.files.internal("data/lock.png"));
        lockSprite = new Sprite(lockIcon);
        unlockIcon = new Texture(Gdx.files.internal("data/unlock.png"));
        readyIcon = new Texture(Gdx.files.internal("data/ready.png"));
        fightIcon = new Texture(Gdx.files.internal("data/fight.png"));
        loseImage = new Texture(Gdx.files.internal("data/youloose.png"));
        victoryImage = new Texture(Gdx.files.internal("data/victory.png"));

        // The Texture(String) constructor resolves the path as an internal file, like the
        // Gdx.files.internal calls around it. The texture goes to LightningEffect through a static
        // call, and this class keeps no field for it.
        LightningEffect.setBoltTexture(new Texture("data/white.png"));

        loseSprite = new Sprite(loseImage);
        victorySprite = new Sprite(victoryImage);
        // Each result sprite is shrunk to half its texture size and given a centred origin, so
        // scaling or rotating pivots on its middle. A 400 by 200 image becomes 200 by 100 with
        // origin 100, 50.
        loseSprite.setSize(loseSprite.getWidth() / 2, loseSprite.getHeight() / 2);
        loseSprite.setOrigin(loseSprite.getWidth() / 2, loseSprite.getHeight() / 2);
        victorySprite.setSize(victorySprite.getWidth() / 2, victorySprite.getHeight() / 2);
        victorySprite.setOrigin(victorySprite.getWidth() / 2, victorySprite.getHeight() / 2);

        // The ready and fight sprites get the same halving and centring. Their positions wait
        // until hudCamera exists.
        readySprite = new Sprite(readyIcon);
        fightSprite = new Sprite(fightIcon);
        readySprite.setSize(readySprite.getWidth() / 2, readySprite.getHeight() / 2);
        readySprite.setOrigin(readySprite.getWidth() / 2, readySprite.getHeight() / 2);
        fightSprite.setSize(fightSprite.getWidth() / 2, fightSprite.getHeight() / 2);
        fightSprite.setOrigin(fightSprite.getWidth() / 2, fightSprite.getHeight() / 2);

        // Some textures here back several objects. goBackTexture is used by four go-back buttons,
        // and playerPointerTexture later backs both the pointer and the coin icon.
        goBackTexture = new Texture(Gdx.files.internal("data/scrollgoback.png"));
        scrollBgTexture = new Texture(Gdx.files.internal("data/scrollbackground.png"));
        overlayTexture = new Texture(Gdx.files.internal("data/scrollbackgroundoverlay.png"));
        nutMainTexture = new Texture(Gdx.files.internal("data/nutmain.png"));
        verMainTexture = new Texture(Gdx.files.internal("data/vermain.png"));
        diffMainTexture = new Texture(Gdx.files.internal("data/diffmain.png"));
        onlineMainTexture = new Texture(Gdx.files.internal("data/onlinemain.png"));
        gameOverImage = new Texture(Gdx.files.internal("data/maingameover.png"));
        replayTexture = new Texture(Gdx.files.internal("data/replay.png"));
        menuTexture = new Texture(Gdx.files.internal("data/menu.png"));
        challengeTexture = new Texture(Gdx.files.internal("data/challenge.png"));
        versusTexture = new Texture(Gdx.files.internal("data/scrollversus.png"));
        survivalTexture = new Texture(Gdx.files.internal("data/scrollsurvival.png"));
        trainingTexture = new Texture(Gdx.files.internal("data/scrolltraining.png"));
        onlineScrollTexture = new Texture(Gdx.files.internal("data/scrollonline.png"));
        vs1Texture = new Texture(Gdx.files.internal("data/scroll1vs1.png"));
        vs2Texture = new Texture(Gdx.files.internal("data/scroll1vs2.png"));
        vs3Texture = new Texture(Gdx.files.internal("data/scroll1vs3.png"));
        geninTexture = new Texture(Gdx.files.internal("data/scrollgenin.png"));
        chuninTexture = new Texture(Gdx.files.internal("data/scrollchunin.png"));
        jouninTexture = new Texture(Gdx.files.internal("data/scrolljounin.png"));
        inviteTexture = new Texture(Gdx.files.internal("data/scrollinvite.png"));
        quickMatchTexture = new Texture(Gdx.files.internal("data/scrollquickmatch.png"));
        invitationTexture = new Texture(Gdx.files.internal("data/scrollinvitation.png"));

        // Each Button constructor receives scale, and applyScale receives touchScale. Both follow
        // the same width tiers.
        float touchScale;
        if (Gdx.graphics.getWidth() > 801) {
            scale = 1.0f;
            touchScale = 1.0f;
        } else if (Gdx.graphics.getWidth() > 490 && Gdx.graphics.getWidth() < 801) {
            touchScale = 0.9f;
            scale = 0.9f;
        } else if (Gdx.graphics.getWidth() < 490) {
            touchScale = 0.8f;
            scale = 0.7f;
        } else {
            // Reached only when the screen width is exactly 490 or 801. scale then keeps
            // whatever the first tier block assigned.
            touchScale = 1.0f;
        }

        // challengeButton and unlockButton get both values divided by 1.3, so they come out
        // smaller than the other menu buttons on the same tier.
        challengeButton = new Button(challengeTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale / 1.3f);
        challengeButton.applyScale(touchScale / 1.3f);
        // x centres the sprite and nudges it 10 to the right, and y drops it 2.2 sprite heights
        // below the middle. On an 800 by 480 screen with a 200 by 60 sprite, that is 400 - 100 +
        // 10 = 310 and 240 - 132 = 108. getWidth() / 2 is int division, so an odd width loses half
        // a pixel.
        challengeButton.setPosition(Gdx.graphics.getWidth() / 2 - challengeButton.sprite.getWidth() / 2 + 10, Gdx.graphics.getHeight() / 2 - challengeButton.sprite.getHeight() * 2.2f);
        challengeButton.setBobbing(false);

        unlockButton = new Button(unlockIcon, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale / 1.3f);
        unlockButton.applyScale(touchScale / 1.3f);
        // unlockButton takes the challenge button's x and y, so the two sit at the same spot.
        unlockButton.setPosition(challengeButton.sprite.getX(), challengeButton.sprite.getY());
        unlockButton.setBobbing(false);

        gameButton = new Button(nutMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        gameButton.applyScale(touchScale);
        // gameButton's right edge sits on the screen's centre line and it is centred vertically.
        // Every scroll row below takes its x from this sprite, so this call has to come before
        // theirs.
        gameButton.setPosition(Gdx.graphics.getWidth() / 2 - gameButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - gameButton.sprite.getHeight() / 2);
        gameButton.setBobbing(false);

        versusMainButton = new Button(verMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        versusMainButton.applyScale(touchScale);
        // These four main buttons all get an x of minus their own sprite width, so they start left
        // of zero. They share gameButton's y formula.
        versusMainButton.setPosition(-versusMainButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - versusMainButton.sprite.getHeight() / 2);
        versusMainButton.setBobbing(false);

        difficultyMainButton = new Button(diffMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        difficultyMainButton.applyScale(touchScale);
        difficultyMainButton.setPosition(-difficultyMainButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - difficultyMainButton.sprite.getHeight() / 2);
        difficultyMainButton.setBobbing(false);

        onlineMainButton = new Button(onlineMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        onlineMainButton.applyScale(touchScale);
        onlineMainButton.setPosition(-onlineMainButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - onlineMainButton.sprite.getHeight() / 2);
        onlineMainButton.setBobbing(false);

        gameOverButton = new Button(gameOverImage, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        gameOverButton.applyScale(touchScale);
        gameOverButton.setPosition(-gameOverButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - gameOverButton.sprite.getHeight() / 2);
        gameOverButton.setBobbing(false);

        // bgSprite and overlaySprite keep their textures' own sizes and the default position 0, 0.
        bgSprite = new Sprite(scrollBgTexture);
        overlaySprite = new Sprite(overlayTexture);

        versusButton = new Button(versusTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        versusButton.applyScale(touchScale);
        // The four scroll rows stack downward from gameButton. Each x adds gameButton's sprite width
        // divided by 1.0, 1.1, 1.2 and 1.3 in turn. If the width is 260, the offsets are 260, about 236,
        // about 217 and 200, so each lower row steps left.
        versusButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.0f, gameButton.sprite.getY() + gameButton.sprite.getHeight() - versusButton.sprite.getHeight());
        versusButton.setBobbing(false);

        // All eleven of these buttons are later passed to placeRightOf, which applies touchScale
        // and parks each one right of the screen on a scroll row.
        quickMatchButton = new Button(quickMatchTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        inviteButton = new Button(inviteTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        invitationButton = new Button(invitationTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        vs1Button = new Button(vs1Texture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        vs2Button = new Button(vs2Texture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        vs3Button = new Button(vs3Texture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        geninButton = new Button(geninTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        chuninButton = new Button(chuninTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        jouninButton = new Button(jouninTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        menuButton = new Button(menuTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        againButton = new Button(replayTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);

        // The three go-back buttons share goBackTexture. They receive touchScale just below, and
        // placeRightOf calls applyScale on them again with the same value when it parks them on
        // the online row.
        versusBackButton = new Button(goBackTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        versusBackButton.setBobbing(false);
        difficultyBackButton = new Button(goBackTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        difficultyBackButton.setBobbing(false);
        onlineBackButton = new Button(goBackTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        onlineBackButton.setBobbing(false);

        versusBackButton.applyScale(touchScale);
        difficultyBackButton.applyScale(touchScale);
        onlineBackButton.applyScale(touchScale);

        // The versus row. These four wait off screen at versusButton's y, so versusButton must
        // already be placed, because placeRightOf copies that y.
        placeRightOf(vs1Button, versusButton, touchScale);
        placeRightOf(geninButton, versusButton, touchScale);
        placeRightOf(quickMatchButton, versusButton, touchScale);
        placeRightOf(againButton, versusButton, touchScale);

        // Loads scrollbackground.png again as its own texture, separate from scrollBgTexture. The
        // sprite is stretched to the full screen and lands at x 0 for an even width. With a width
        // of 801 it lands at -0.5, because the int half is 400 while the float half is 400.5.
        scrollBackgroundTexture = new Texture(Gdx.files.internal("data/scrollbackground.png"));
        scrollBackgroundSprite = new Sprite(scrollBackgroundTexture);
        scrollBackgroundSprite.setSize(Gdx.graphics.getWidth() * 1f, Gdx.graphics.getHeight() * 1f);
        scrollBackgroundSprite.setOrigin(scrollBackgroundSprite.getWidth() / 2, scrollBackgroundSprite.getHeight() / 2);
        scrollBackgroundSprite.setPosition(Gdx.graphics.getWidth() / 2 - scrollBackgroundSprite.getWidth() / 2, Gdx.graphics.getHeight() / 2 - scrollBackgroundSprite.getHeight() / 2);
        scrollBackgroundSprite.setAlpha(1f);

        survivalButton = new Button(survivalTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        survivalButton.applyScale(touchScale);
        // Each row's y is the row above's y minus 1.2 times this button's own height. Moving an
        // earlier row therefore moves every row after it.
        survivalButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.1f, versusButton.sprite.getY() - survivalButton.sprite.getHeight() * 1.2f);
        survivalButton.setBobbing(false);

        // The survival row. These buttons are parked the same way, at survivalButton's y.
        placeRightOf(vs2Button, survivalButton, touchScale);
        placeRightOf(chuninButton, survivalButton, touchScale);
        placeRightOf(inviteButton, survivalButton, touchScale);
        placeRightOf(menuButton, survivalButton, touchScale);

        trainingScrollButton = new Button(trainingTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        trainingScrollButton.applyScale(touchScale);
        // Same pattern with a divisor of 1.2, one row lower than survivalButton.
        trainingScrollButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.2f, survivalButton.sprite.getY() - trainingScrollButton.sprite.getHeight() * 1.2f);
        trainingScrollButton.setBobbing(false);

        // The training row, at trainingScrollButton's y.
        placeRightOf(vs3Button, trainingScrollButton, touchScale);
        placeRightOf(jouninButton, trainingScrollButton, touchScale);
        placeRightOf(invitationButton, trainingScrollButton, touchScale);

        onlineScrollButton = new Button(onlineScrollTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        onlineScrollButton.applyScale(touchScale);
        onlineScrollButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.3f, trainingScrollButton.sprite.getY() - onlineScrollButton.sprite.getHeight() * 1.2f);
        onlineScrollButton.setBobbing(false);

        // The online row. The three go-back buttons all share this y.
        placeRightOf(versusBackButton, onlineScrollButton, touchScale);
        placeRightOf(difficultyBackButton, onlineScrollButton, touchScale);
        placeRightOf(onlineBackButton, onlineScrollButton, touchScale);

        // These x values are captured after all the setPosition calls above. Moving them earlier would
        // record pre-layout values. The int cast truncates any fraction.
        gameButtonX = (int) gameButton.sprite.getX();
        versusButtonX = (int) versusButton.sprite.getX();
        survivalButtonX = (int) survivalButton.sprite.getX();
        trainingButtonX = (int) trainingScrollButton.sprite.getX();
        onlineButtonX = (int) onlineScrollButton.sprite.getX();

        // One attack-light texture backs both xLightSprite and yLightSprite.
        attackLightTexture = new Texture(Gdx.files.internal("data/attacklight.png"));

        upTexture = new Texture(Gdx.files.internal("data/up.png"));
        bTexture = new Texture(Gdx.files.internal("data/B.png"));
        crossTexture = new Texture(Gdx.files.internal("data/cross.png"));
        moveTexture = new Texture(Gdx.files.internal("data/move.png"));
        xTexture = new Texture(Gdx.files.internal("data/x.png"));
        yTexture = new Texture(Gdx.files.internal("data/y.png"));
        lTexture = new Texture(Gdx.files.internal("data/l.png"));
        rTexture = new Texture(Gdx.files.internal("data/r.png"));

        lSprite = new Sprite(lTexture);
        rSprite = new Sprite(rTexture);
        moveSprite = new Sprite(moveTexture);
        crossSprite = new Sprite(crossTexture);
        upSprite = new Sprite(upTexture);
        bSprite = new Sprite(bTexture);

        xSprite = new Sprite(xTexture);
        xLightSprite = new Sprite(attackLightTexture);
        ySprite = new Sprite(yTexture);
        yLightSprite = new Sprite(attackLightTexture);
        // The four action buttons are drawn at 60% opacity. The pad gets the same below, and the
        // shoulder buttons get 70%.
        upSprite.setColor(1f, 1f, 1f, 0.6f);
        xSprite.setColor(1f, 1f, 1f, 0.6f);
        ySprite.setColor(1f, 1f, 1f, 0.6f);
        bSprite.setColor(1f, 1f, 1f, 0.6f);

        // Touch sizes grow with scale. With scale 1 the cross is 120 square, the pad 280 by 114.8
        // and each action button 112 square. With scale 0.7 each action button is 88 square.
        crossSprite.setSize(120 * scale, 120 * scale);
        moveSprite.setSize(200 * (scale + 0.4f), 82 * (scale + 0.4f));

        upSprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        xSprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        ySprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        bSprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));

        upSprite.setOrigin(upSprite.getWidth() / 2, upSprite.getHeight() / 2);
        // upSprite sits a sixth of its width in from the right edge and a quarter of the cross
        // height up. With an 800-wide screen and scale 1 that is 800 - 112 - 18.7 = 669.3 and 30.
        // x then goes left of up, y above x and b above up, forming a two by two block with
        // one-sixth gaps.
        upSprite.setX(Gdx.graphics.getWidth() - upSprite.getWidth() - upSprite.getWidth() / 6);
        upSprite.setY(crossSprite.getHeight() / 4);
        xSprite.setPosition(upSprite.getX() - xSprite.getWidth() - xSprite.getWidth() / 6, upSprite.getY());
        ySprite.setPosition(xSprite.getX(), xSprite.getY() + xSprite.getHeight() + xSprite.getHeight() / 6);
        bSprite.setPosition(upSprite.getX(), upSprite.getY() + upSprite.getHeight() + upSprite.getHeight() / 6);

        // moveSprite has not been moved yet, so its x and y are 0, and the cross lands at the pad
        // width / 6 on both axes. Both offsets use the pad's width, giving 46.7 with scale 1.
        crossSprite.setX(moveSprite.getX() + moveSprite.getWidth() / 6);
        crossSprite.setY(moveSprite.getY() + moveSprite.getWidth() / 6);
        // The cross centre is computed from the x, y, width and height as they stand at this point,
        // before the crossSprite.setOrigin(...) call further down.
        crossCenterX = crossSprite.getX() + crossSprite.getWidth() / 2;
        crossCenterY = crossSprite.getY() + crossSprite.getHeight() / 2;

        moveSprite.setOrigin(moveSprite.getWidth() / 2, moveSprite.getHeight() / 2);
        // The pad is lifted to two thirds of its own height, 76.5 with scale 1. crossSprite,
        // crossCenterX and crossCenterY were set before this line and keep their earlier values.
        moveSprite.setY(moveSprite.getHeight() / 1.5f);
        moveSprite.setColor(1f, 1f, 1f, 0.6f);

        // moveBounds is built after moveSprite's last setY/setColor call, so it records the final values
        // of x, y, width and height.
        moveBounds = new Rectangle(moveSprite.getX(), moveSprite.getY(), moveSprite.getWidth(), moveSprite.getHeight());

        // The two shoulder buttons are 65 square at scale 1 and sit a quarter of their height
        // above the pad, with r at its left end and l at its right end.
        rSprite.setSize(65 * scale, 65 * scale);
        rSprite.setPosition(moveSprite.getX(), moveSprite.getY() + moveSprite.getHeight() + rSprite.getHeight() / 4);

        lSprite.setSize(65 * scale, 65 * scale);
        // lSprite is aligned with rSprite's y, so rSprite must be placed first.
        lSprite.setPosition(moveSprite.getX() + moveSprite.getWidth() - lSprite.getWidth(), rSprite.getY());
        lSprite.setColor(1f, 1f, 1f, 0.7f);
        rSprite.setColor(1f, 1f, 1f, 0.7f);

        // lBounds and rBounds are taken from getBoundingRectangle() after both sprites have been sized and placed.
        lBounds = new Rectangle(lSprite.getBoundingRectangle());
        rBounds = new Rectangle(rSprite.getBoundingRectangle());

        // Each bounds rectangle is built from x, y, width and height before that sprite's setOrigin(...)
        // call. Any reordering has to keep that sequence.
        crossBounds = new Rectangle(crossSprite.getX(), crossSprite.getY(), crossSprite.getWidth(), crossSprite.getHeight());
        crossSprite.setOrigin(crossSprite.getWidth() / 2, crossSprite.getHeight() / 2);
        upBounds = new Rectangle(upSprite.getX(), upSprite.getY(), upSprite.getWidth(), upSprite.getHeight());
        upSprite.setOrigin(upSprite.getWidth() / 2, upSprite.getHeight() / 2);
        xBounds = new Rectangle(xSprite.getX(), xSprite.getY(), xSprite.getWidth(), xSprite.getHeight());
        xSprite.setOrigin(xSprite.getWidth() / 2, xSprite.getHeight() / 2);
        yBounds = new Rectangle(ySprite.getX(), ySprite.getY(), ySprite.getWidth(), ySprite.getHeight());
        ySprite.setOrigin(ySprite.getWidth() / 2, ySprite.getHeight() / 2);
        bBounds = new Rectangle(bSprite.getX(), bSprite.getY(), bSprite.getWidth(), bSprite.getHeight());
        bSprite.setOrigin(bSprite.getWidth() / 2, bSprite.getHeight() / 2);
        // Each light is 1.2 times its button's size and shifted back by a tenth of the button's
        // size. That tenth is half the extra 0.2, so the light stays centred on its button.
        xLightSprite.setSize(xSprite.getWidth() * 1.2f, xSprite.getHeight() * 1.2f);
        xLightSprite.setColor(1f, 1f, 1f, 0.4f);
        xLightSprite.setPosition(xSprite.getX() - xSprite.getWidth() / 10, xSprite.getY() - xSprite.getHeight() / 10);

        yLightSprite.setSize(ySprite.getWidth() * 1.2f, ySprite.getHeight() * 1.2f);
        yLightSprite.setColor(1f, 1f, 1f, 0.4f);
        yLightSprite.setPosition(ySprite.getX() - ySprite.getWidth() / 10, ySprite.getY() - ySprite.getHeight() / 10);

        healthTexture = new Texture(Gdx.files.internal("data/newhealth.png"));

        barFrameLeft = new Sprite(healthTexture);
        // The left frame's top edge meets the top of the 590-high camera at x 0. The right frame
        // mirrors it at the right edge through setFlip.
        barFrameLeft.setX(0f);
        // 590 and 1000 are the same numbers passed to worldCamera and hudCamera below.
        barFrameLeft.setY(590f - barFrameLeft.getHeight());

        barFrameRight = new Sprite(healthTexture);
        barFrameRight.setX(1000f - barFrameRight.getWidth());
        // barFrameRight uses barFrameLeft's height for its y. Both sprites are built from
        // healthTexture.
        barFrameRight.setY(590f - barFrameLeft.getHeight());
        barFrameRight.setFlip(true, false);

        // These three fonts use libGDX's built-in default font at different scales. blackFont is
        // set to opaque black.
        defaultFont = new BitmapFont();
        defaultFont.getData().setScale(1f);
        blackFont = new BitmapFont();
        blackFont.getData().setScale(1.5f);
        blackFont.setColor(0f, 0f, 0f, 1f);
        messageFont = new BitmapFont();
        messageFont.getData().setScale(1.5f);

        // smallFont and largeFont load the same font files as separate instances, and only their
        // scales differ, 0.75 against 1.
        smallFont = new BitmapFont(Gdx.files.internal("data/ninjanumbers.fnt"), Gdx.files.internal("data/ninjanumbers.png"), false);
        largeFont = new BitmapFont(Gdx.files.internal("data/ninjanumbers.fnt"), Gdx.files.internal("data/ninjanumbers.png"), false);
        smallFont.getData().setScale(0.75f);
        largeFont.getData().setScale(1f);

        titleFont = new BitmapFont();
        titleFont.getData().setScale(1.1f);
        titleFont.setColor(0.3f, 0.3f, 1f, 1f);

        // screenCamera matches the real screen in pixels. Every setToOrtho call here passes false,
        // so y grows upward from the bottom-left corner.
        screenCamera = new OrthographicCamera();
        screenCamera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cameraSmall = new OrthographicCamera();
        cameraSmall.setToOrtho(false, 800f, 480f);
        statsBatch = new SpriteBatch();
        worldCamera = new OrthographicCamera();
        worldCamera.setToOrtho(false, 1000f, 590f);
        hudCamera = new OrthographicCamera();
        hudCamera.setToOrtho(false, 1000f, 590f);

        // These placements read hudCamera.viewportWidth and viewportHeight, so they must come after
        // hudCamera is set up above.
        readySprite.setPosition(hudCamera.viewportWidth / 2 - readySprite.getWidth() / 2, hudCamera.viewportHeight / 2);
        // fightSprite reuses readySprite's spot, so both appear in one place. With a 1000-wide
        // camera, the bottom edge is at y 295 and x is 500 minus half the sprite's width.
        fightSprite.setPosition(readySprite.getX(), readySprite.getY());
        loseSprite.setPosition(hudCamera.viewportWidth / 2 - loseSprite.getWidth() / 2, hudCamera.viewportHeight / 2);
        victorySprite.setPosition(hudCamera.viewportWidth / 2 - victorySprite.getWidth() / 2, hudCamera.viewportHeight / 2);

        barTexture = new Texture(Gdx.files.internal("data/barred.png"));
        healthBarLeft = new Sprite(barTexture);
        healthBarRight = new Sprite(barTexture);

        // barTexture is reassigned here. healthBarLeft and healthBarRight keep the first texture,
        // while energyBarLeft, energyBarRight and healthBarWidth below use the second.
        barTexture = new Texture(Gdx.files.internal("data/barblue.png"));
        energyBarLeft = new Sprite(barTexture);
        energyBarRight = new Sprite(barTexture);

        // The red bars are 180 by 40 at y 543, the left one at x 125 and the right one at x 875.
        healthBarLeft.setPosition(125f, 543f);
        healthBarLeft.setSize(180f, 40f);
        healthBarRight.setPosition(875f, 543f);
        healthBarRight.setSize(180f, 40f);

        // With healthBarLeft at y 543, the blue bars sit 40 lower, at 503.
        energyBarLeft.setPosition(75f, healthBarLeft.getY() - 40f);
        energyBarLeft.setSize(220f, 40f);
        energyBarRight.setSize(220f, 40f);
        // With the 220 width, x is 1000 - 220 + 215 - 75 = 920.
        energyBarRight.setPosition(1000f - energyBarRight.getWidth() + 215f - 75f, healthBarRight.getY() - 40f);

        // Read from the texture reassigned above, not from healthBarLeft's texture.
        healthBarWidth = barTexture.getWidth();
        energyBarWidth = (int) energyBarLeft.getWidth();

        selectionBackgroundTexture = new Texture(Gdx.files.internal("data/selectionbg.jpg"));
        selectionBackgroundSprite = new Sprite(selectionBackgroundTexture);
        // This texture also backs coinIcon later in create(), at the same 30 by 20 size.
        playerPointerTexture = new Texture(Gdx.files.internal("data/playerpointer.png"));
        playerPointerSprite = new Sprite(playerPointerTexture);
        playerPointerSprite.setSize(30f, 20f);

        int button0X = Gdx.graphics.getWidth() / 3;
        int startButtonY = Gdx.graphics.getHeight() / 6;

        backTexture = new Texture(Gdx.files.internal("data/backgo.png"));
        selectDownTexture = new Texture(Gdx.files.internal("data/selectdown.png"));

        backSprite = new Sprite(backTexture);
        // backSprite is 80% of its texture size with a centred origin. It is placed at x
        // halfCamWidth - 80, which is 405 with the numbers below, and y 70.
        backSprite.setSize(backSprite.getWidth() * 0.8f, backSprite.getHeight() * 0.8f);
        backSprite.setOrigin(backSprite.getWidth() / 2, backSprite.getHeight() / 2);

        nunuStandTexture = new Texture(Gdx.files.internal("data/nunu_stand.png"));
        susuStandTexture = new Texture(Gdx.files.internal("data/susu_stand.png"));
        kikiStandTexture = new Texture(Gdx.files.internal("data/kiki_stand.png"));
        chuStandTexture = new Texture(Gdx.files.internal("data/chu_stand.png"));
        senStandTexture = new Texture(Gdx.files.internal("data/senstand.png"));
        nunuRunTexture = new Texture(Gdx.files.internal("data/nunu_run.png"));
        susuRunTexture = new Texture(Gdx.files.internal("data/susu_run.png"));
        kikiRunTexture = new Texture(Gdx.files.internal("data/kiki_run.png"));
        chuRunTexture = new Texture(Gdx.files.internal("data/chu_run.png"));
        senRunTexture = new Texture(Gdx.files.internal("data/senrun.png"));

        // If hudCamera.viewportWidth is 1000, this is roundUpToFive(485) = 485, and startY is 295
        // when hudCamera.viewportHeight is 590.
        int halfCamWidth = roundUpToFive((int) (hudCamera.viewportWidth / 2 - 15));
        int startY = (int) hudCamera.viewportHeight / 2;

        backSprite.setX(halfCamWidth - 80);
        backSprite.setY(70f);

        // Built at x 0, then moved to start past the hud camera's right edge: x is 1000 plus half
        // the sprite's width.
        selectionBackground = new Button(selectionBackgroundTexture, 0f, screenCamera.viewportHeight / 4, 1f);
        selectionBackground.setBobSpeed(1f);
        selectionBackground.setBobbing(false);
        selectionBackground.setPosition(hudCamera.viewportWidth + selectionBackground.sprite.getWidth() / 2, selectionBackground.sprite.getY());

        // leftArrow is built at x 0 and then moved 1.1 of its own width in from the left edge.
        // rightArrow sits 2.1 of its own width in from the right edge and copies leftArrow's y.
        leftArrow = new Button(backTexture, 0f, Gdx.graphics.getHeight() / 1.8f, scale * 0.25f);
        leftArrow.setPosition(leftArrow.sprite.getWidth() * 1.1f, leftArrow.sprite.getY());
        rightArrow = new Button(backTexture, Gdx.graphics.getWidth() - leftArrow.sprite.getWidth() * 1.1f, Gdx.graphics.getHeight() / 1.8f, scale * 0.25f);
        rightArrow.setPosition(Gdx.graphics.getWidth() - rightArrow.sprite.getWidth() * 2.1f, leftArrow.sprite.getY());
        leftArrow.setBobbing(false);
        rightArrow.setBobbing(false);
        // Sprite.setScale(-1f) sets both axes to -1, which draws the arrow turned half a turn
        // about its origin, so the same back texture points the other way.
        leftArrow.sprite.setScale(-1f);
        leftArrow.setScale(-1f);

        // backButton is placed at halfCamWidth + 40 and startY + 145, which is 525 and 440 with
        // the 1000 by 590 hud camera.
        backButton = new Button(selectDownTexture, halfCamWidth + 20 + 20, startY + 145, 1f);
        backButton.setBobSpeed(5f);
        backButton.setBobPeriod(25f);
        backButton.applyScale(0.1f);

        // Each roster animation sets its frame duration, builds its frames, and then gets its
        // frame size, anchor and a scale of 2. Stand frames last 0.5 seconds and run frames 0.05,
        // except for sen's.
        nunuStand = new AnimatedSprite(nunuStandTexture, 4, 1);
        nunuStand.setFrameDuration(0.5f);
        nunuStand.buildFrames();
        nunuStand.frameWidth = 95;
        nunuStand.frameHeight = 90;
        nunuStand.originX = halfCamWidth;
        nunuStand.originY = startY;
        nunuStand.scale = 2f;

        nunuRun = new AnimatedSprite(nunuRunTexture, 6, 1);
        nunuRun.setFrameDuration(0.05f);
        nunuRun.buildFrames();
        nunuRun.frameWidth = 110;
        nunuRun.frameHeight = 80;
        nunuRun.originX = halfCamWidth;
        nunuRun.originY = startY;
        nunuRun.scale = 2f;

        susuStand = new AnimatedSprite(susuStandTexture, 3, 1);
        susuStand.setFrameDuration(0.5f);
        susuStand.buildFrames();
        susuStand.frameWidth = 95;
        susuStand.frameHeight = 90;
        susuStand.scale = 2f;

        susuRun = new AnimatedSprite(susuRunTexture, 6, 1);
        susuRun.setFrameDuration(0.05f);
        susuRun.buildFrames();
        susuRun.frameWidth = 110;
        susuRun.frameHeight = 80;
        susuRun.scale = 2f;

        // Each character's stand and run animations share one anchor, and the anchors step 300
        // apart along x: nunu at halfCamWidth, then susu +300, chu +600, kiki +900 and sen +1200.
        // With halfCamWidth at 485 that is 485, 785, 1085, 1385 and 1685.
        susuStand.originX = halfCamWidth + 300;
        susuStand.originY = startY;
        susuRun.originX = halfCamWidth + 300;
        susuRun.originY = startY;

        kikiRun = new AnimatedSprite(kikiRunTexture, 6, 1);
        kikiRun.setFrameDuration(0.05f);
        kikiRun.buildFrames();
        kikiRun.frameWidth = 120;
        kikiRun.frameHeight = 90;
        kikiRun.scale = 2f;

        kikiStand = new AnimatedSprite(kikiStandTexture, 2, 1);
        kikiStand.setFrameDuration(0.5f);
        kikiStand.buildFrames();
        kikiStand.frameWidth = 120;
        kikiStand.frameHeight = 90;
        kikiStand.scale = 2f;

        chuRun = new AnimatedSprite(chuRunTexture, 6, 1);
        chuRun.setFrameDuration(0.05f);
        chuRun.buildFrames();
        chuRun.frameWidth = 100;
        chuRun.frameHeight = 90;

        chuStand = new AnimatedSprite(chuStandTexture, 3, 1);
        chuStand.setFrameDuration(0.5f);
        chuStand.buildFrames();
        chuStand.frameWidth = 70;
        chuStand.frameHeight = 90;
        chuStand.scale = 2f;
        chuRun.scale = 2f;

        chuStand.originX = halfCamWidth + 600;
        chuStand.originY = startY;
        chuRun.originX = halfCamWidth + 600;
        chuRun.originY = startY;

        kikiStand.originX = halfCamWidth + 900;
        kikiStand.originY = startY;
        kikiRun.originX = halfCamWidth + 900;
        kikiRun.originY = startY;

        // sen's animations use 0.15 and 0.1 second frames instead of the 0.5 and 0.05 the others
        // use.
        senStand = new AnimatedSprite(senStandTexture, 5, 1);
        senStand.setFrameDuration(0.15f);
        senStand.buildFrames();
        senStand.frameWidth = 95;
        senStand.frameHeight = 90;
        senStand.buildFrames();

        senRun = new AnimatedSprite(senRunTexture, 6, 1);
        senRun.setFrameDuration(0.1f);
        senRun.buildFrames();
        senRun.frameWidth = 95;
        senRun.frameHeight = 90;
        senRun.buildFrames();

        senRun.originX = 90f;
        senRun.originY = 200f;

        senStand.scale = 2f;
        senRun.scale = 2f;

        senStand.originX = halfCamWidth + 1200;
        senStand.originY = startY;
        senRun.originX = halfCamWidth + 1200;
        senRun.originY = startY;

        // These fields start pointing at the stand animations themselves, not at copies.
        nunuSlot = nunuStand;
        susuSlot = susuStand;
        kikiSlot = kikiStand;
        chuSlot = chuStand;
        senSlot = senStand;

        touchBounds = new Rectangle();

        battleScrollTexture = new Texture(Gdx.files.internal("data/scrollbattle.png"));
        survivalScrollTexture = new Texture(Gdx.files.internal("data/scrollsurvival.png"));
        // battleScroll starts an eighth of the width in from the left and a third of the height
        // below the top, which is 100 and 320 on an 800 by 480 screen.
        battleScroll = new Button(battleScrollTexture, Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 3, scale);
        // survivalScroll, practiceScroll and onlineScroll each sit at the previous scroll's y
        // minus its height. Each one therefore depends on the one above it.
        survivalScroll = new Button(survivalScrollTexture, (int) battleScroll.sprite.getX(), (int) (battleScroll.sprite.getY() - battleScroll.sprite.getHeight()), scale);

        practiceTexture = new Texture(Gdx.files.internal("data/scrollpractice.png"));
        practiceScroll = new Button(practiceTexture, battleScroll.sprite.getX(), survivalScroll.sprite.getY() - survivalScroll.sprite.getHeight(), scale);
        // practiceScroll's sprite size is multiplied by scale. onlineScroll below reads this
        // resized height for its y, so the resize must come before it.
        practiceScroll.sprite.setSize(practiceScroll.sprite.getWidth() * scale, practiceScroll.sprite.getHeight() * scale);
        onlineTexture = new Texture(Gdx.files.internal("data/online.png"));
        onlineScroll = new Button(onlineTexture, battleScroll.sprite.getX(), practiceScroll.sprite.getY() - practiceScroll.sprite.getHeight(), scale);
        onlineScroll.sprite.setSize(onlineScroll.sprite.getWidth() * scale, onlineScroll.sprite.getHeight() * scale);
        selectTexture = new Texture(Gdx.files.internal("data/select.png"));
        // selectScroll is built near the bottom centre, then moved so its left edge is at the
        // screen's centre and its y is half its own height. goBackButtonSelect sits to its left by
        // 1.1 of its width, at the same y.
        selectScroll = new Button(selectTexture, Gdx.graphics.getWidth() / 2 - selectTexture.getWidth() / 2, 0f, scale);
        selectScroll.setPosition(Gdx.graphics.getWidth() / 2, selectScroll.sprite.getHeight() / 2);
        selectScroll.setBobbing(false);
        goBackButtonSelect = new Button(goBackTexture, Gdx.graphics.getWidth() / 2 - selectScroll.sprite.getWidth() * 1.1f, selectScroll.sprite.getY(), scale);
        goBackButtonSelect.setBobbing(false);
        slotButtons = new Button[16];
        slotButtonsAlt = new Button[16];
        scenery = new Scenery(0);
        // The fighters must exist before the matchups, because each matchup reads a fighter's
        // currentFighter.
        emoBoy = new Fighter2("emoboy");
        senpai = new Fighter2("senpai");
        dogBoy = new Fighter2("dogboy");
        emoBoyCopy = new Fighter2("emoboy");
        emoBoyMatchup = new EnemyAi(senpai.currentFighter, emoBoy.currentFighter);
        dogBoyMatchup = new EnemyAi(dogBoy.currentFighter, emoBoy.currentFighter);
        emoBoyCopyMatchup = new EnemyAi(emoBoyCopy.currentFighter, emoBoy.currentFighter);
        // playerPortrait is the same object as emoBoy.currentFighter.shadowRegion. The calls below
        // act on that shared object.
        playerPortrait = emoBoy.currentFighter.shadowRegion;
        playerPortrait.setSize(80f, 80f);
        playerPortrait.setPosition(5f, 590f - playerPortrait.getHeight() - 8f);

        // targetPortrait is a new Sprite built around emoBoy.iconRegion. Its y is computed from
        // playerPortrait's height.
        targetPortrait = new Sprite(emoBoy.iconRegion);
        targetPortrait.setSize(80f, 80f);
        targetPortrait.setPosition(916f, 590f - playerPortrait.getHeight() - 8f);
        scenerySprite = new Sprite(scenery.currentSprite);
        scenerySprite.setSize(500f, 400f);
        scenerySprite.setOrigin(scenerySprite.getWidth() / 2, scenerySprite.getHeight() / 2);
        // With the 1000 by 590 camera, the 500 by 400 scenery sits at x 250 and y 295 - 133.3 =
        // 161.7.
        scenerySprite.setPosition(hudCamera.viewportWidth / 2 - scenerySprite.getWidth() / 2, hudCamera.viewportHeight / 2 - scenerySprite.getHeight() / 3);
        scenery.setScene(0);

        // No coin art is loaded: the small pointer image stands in, just left of the title menu's
        // "coins earned" line at 450, 80.
        coinIcon = new Sprite(playerPointerTexture);
        coinIcon.setSize(30f, 20f);
        coinIcon.setPosition(450f - coinIcon.getWidth() - 5f, 80f - coinIcon.getHeight());

        versusScreen = new GameScreen(this);
        onlineScreen = new GameLoop(this);
        survivalScreen = new GameScreen2(this);
        selectScreen = new SelectScreen(this);
        stageScreen = new MenuScreen(this);
        titleScreen = new GameScreen3(this);
        battleScreen = new BattleScreen(this);
        // titleScreen is passed to setScreen(...) only after all seven screens have been
        // constructed.
        setScreen(titleScreen);
    }

    // Parks a button off screen to the right, on the same row as the anchor.
    public void placeRightOf(Button button, Button anchor, float touchScale) {
        // applyScale runs before setPosition, so the x uses whatever width the sprite has once the
        // scale is applied.
        button.applyScale(touchScale);
        // x is the screen width plus the button's own width. With 800 and 200 that is 1000.
        // y copies the anchor's y, so the anchor must be laid out first.
        button.setPosition(Gdx.graphics.getWidth() + button.sprite.getWidth(), anchor.sprite.getY());
        button.setBobbing(false);
    }

    /**
     * Writes the flag under the same key create() reads, then calls save.flush(). The field is set only
     * after both calls return.
     */
    public void markAdsDisallowed() {
        // libGDX preferences reach storage only on flush(). Without the flush, a write can be lost
        // when the app closes.
        save.putBoolean("adisallowed", true);
        save.flush();
        adsDisallowed = true;
    }

    /**
     * Must run after create(), which builds the three matchups this writes. It works in two steps:
     * the index picks levelName, then levelName picks the matchup strings. For index 2, levelName
     * becomes "normal", emoBoyMatchup and dogBoyMatchup get "normal", and emoBoyCopyMatchup gets
     * "easy". An index outside 1 to 3 keeps the previous levelName, and the matchups are set again
     * from that value.
     */
    void applyDifficulty() {
        if (currentLevelIndex == 1) {
            levelName = "easy";
        } else if (currentLevelIndex == 2) {
            levelName = "normal";
        } else if (currentLevelIndex == 3) {
            levelName = "hard";
        }
        // A levelName other than these three strings leaves all three difficulties unchanged.
        if (levelName.equals("easy")) {
            emoBoyMatchup.difficulty = "easy";
            dogBoyMatchup.difficulty = "easy";
            emoBoyCopyMatchup.difficulty = "easy";
        } else if (levelName.equals("normal")) {
            emoBoyMatchup.difficulty = "normal";
            dogBoyMatchup.difficulty = "normal";
            // emoBoyCopyMatchup gets "easy" on every branch, so only the other two matchups change
            // with the level.
            emoBoyCopyMatchup.difficulty = "easy";
        } else if (levelName.equals("hard")) {
            emoBoyMatchup.difficulty = "hard";
            dogBoyMatchup.difficulty = "hard";
            emoBoyCopyMatchup.difficulty = "easy";
        }
    }
}
