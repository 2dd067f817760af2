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
    Fighter2 emoBoy;
    Fighter2 senpai;
    Fighter2 dogBoy;
    Fighter2 emoBoyCopy;
    EnemyAi emoBoyMatchup;
    EnemyAi dogBoyMatchup;
    EnemyAi emoBoyCopyMatchup;

    // =============================================
    // Screens
    // =============================================
    GameScreen battleListener;
    GameLoop survivalListener;
    GameScreen2 gameListener;
    SelectScreen trainingListener;
    MenuScreen onlineListener;
    GameScreen3 challengeListener;
    BattleScreen exitListener;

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
    Button scrollGoBackC;
    Button scrollGoBackA;
    Button scrollGoBackB;
    Button gameButton;
    Button versusButton;
    Button survivalButton;
    Button trainingScrollButton;
    Button onlineScrollButton;
    Button trainingButton;
    Button vs1Button;
    Button vs2Button;
    Button vs3Button;
    Button onlineButton;
    Button chuninButton;
    Button geninButton;
    Button jouninButton;
    Button replayButton;
    Button inviteButton;
    Button quickMatchButton;
    Button invitationButton;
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
    Rectangle boundsA;
    Rectangle boundsB;
    Rectangle boundsC;
    Rectangle boundsD;
    Rectangle boundsE;
    Rectangle touchBounds;
    Rectangle tintA;
    Rectangle tintB;

    // =============================================
    // Audio
    // =============================================
    Music battleMusic;
    Music backgroundMusic;

    // =============================================
    // State variables
    // =============================================
    String gameMode = "one";
    /**
     * Rounds a non-negative n up to the next multiple of 5: 485 stays 485, 486 becomes 490.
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
    int currentLevelIndex = 1;
    int maxLevel = 4;
    int lastUnlockedLevel = 3;
    int levelStartIndex = 1;
    public float volume = 0f;
    public boolean adsDisallowed;
    public Preferences save;
    String myName = "manz";
    int coins = 0;
    boolean visible = false;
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
    int connectionState;
    String connectionStatus;
    int hiddenLeftX;
    int hiddenRightX;

    // =============================================
    // Cameras
    // =============================================
    OrthographicCamera screenCamera;
    OrthographicCamera sceneCamera;
    OrthographicCamera uiCamera;
    OrthographicCamera cameraSmall;

    // =============================================
    // Sprite batches
    // =============================================
    SpriteBatch bufferA;
    SpriteBatch bufferB;
    SpriteBatch bufferC;
    SpriteBatch bufferD;
    SpriteBatch bufferE;

    // =============================================
    // Fonts/text
    // =============================================
    BitmapFont defaultFont;
    BitmapFont titleFont;
    BitmapFont blackFont;
    BitmapFont highlightFont;
    BitmapFont smallFont;
    BitmapFont largeFont;

    // =============================================
    // Fighter animations (player-selectable roster)
    // =============================================
    AnimatedSprite nunuSlot;
    AnimatedSprite susuSlot;
    AnimatedSprite kikiSlot;
    AnimatedSprite chuSlot;
    AnimatedSprite bunnySprite;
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
    Scenery playerPointer;

    // =============================================
    // UI sprites
    // =============================================
    Sprite lockSprite;
    Sprite barLeft;
    Sprite barRight;
    int barWidth;
    int blueBarWidth;
    Sprite playerPointerSprite;
    Sprite blueBarLeft;
    Sprite blueBarRight;
    Sprite iconSprite;
    Sprite shadowSprite;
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
    Sprite attackLightSprite;
    Sprite attackLightCopy;
    Sprite moveSprite;
    Sprite crossSprite;
    Sprite upSprite;
    Sprite bSprite;
    Sprite xSprite;
    Sprite ySprite;
    Sprite lSprite;
    Sprite rSprite;
    Sprite healthLeft;
    Sprite healthRight;

    // =============================================
    // Cross-button sprite tracking
    // =============================================
    float crossCenterX;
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
    float scale;

    // =============================================
    // Names the versus screen reads (GameScreen): the same objects as above
    // =============================================
    // Controls batch: never given a projection, so it draws in screen pixels like the controls.
    SpriteBatch uiBatch;
    BitmapFont font;
    BitmapFont messageFont;

    // Touch pointers (1x1 rectangles moved to each finger) and the control regions.
    Rectangle leftSlider;
    Rectangle rightSlider;
    Rectangle pointerArea;
    Rectangle upRegion;
    Rectangle downRegion;
    Rectangle chargeRegion;
    Rectangle centerRegion;
    Rectangle dashRegion;
    Rectangle sideRegion;

    // Control sprites: the move pad (track), its knob, the four face buttons, the two icons above
    // the pad and the two lights framing the x and y buttons.
    Sprite opponentSprite;
    Sprite playerSprite;
    Sprite chargeButton;
    Sprite defendButton;
    Sprite dashButton;
    Sprite summonButton;
    Sprite upIcon;
    Sprite downIcon;
    Sprite superOneEffect;
    Sprite superTwoEffect;

    // HUD: bars, portraits, frames, round intro, end banners, end overlay and the player marker.
    Sprite playerHealthBar;
    Sprite enemyHealthBar;
    Sprite playerEnergyBar;
    Sprite enemyEnergyBar;
    Sprite playerPortrait;
    Sprite targetPortrait;
    Sprite leftFrame;
    Sprite rightFrame;
    Sprite tutorialOne;
    Sprite tutorialTwo;
    Sprite fighterBanner;
    Sprite bonusBanner;
    Sprite overlay;
    Sprite hitEffect;
    int healthBarWidth;
    int hitBarWidth;

    // End buttons: parked x off either side and the x each slides to.
    int gameOverStart;
    int buttonStart;
    int gameOverTarget;
    int againTarget;
    int menuTarget;

    // Match state shared by the fight screens.
    int roundTimer = 0;
    int endTimer = 0;
    boolean unlockAvailable = false;
    boolean matchActive = false;

    // =============================================
    // Names the screens read (menus: GameScreen3, SelectScreen, MenuScreen, BattleScreen)
    // =============================================
    // Cameras and batches: the same objects as above.
    OrthographicCamera camera;
    OrthographicCamera viewport;
    OrthographicCamera hudViewport;
    OrthographicCamera hudCamera;
    SpriteBatch worldBatch;
    SpriteBatch batch;
    SpriteBatch hudBatch;
    SpriteBatch buttonBatch;
    SpriteBatch shapeRenderer;
    Rectangle touch;
    Rectangle cursor;
    Music menuMusic;
    Scenery scenery;
    Sprite backdrop;
    Sprite titleImage;
    Sprite hud;
    Sprite coinIcon;
    BitmapFont coinFont;
    BitmapFont pingFont;
    BitmapFont resultFont;
    BitmapFont coinsFont;
    BitmapFont priceFont;

    // Title menu groups: versus (one..four), difficulty (onlineOne..onlineFive), online (quick, extra).
    Button oneButton;
    Button twoButton;
    Button threeButton;
    Button fourButton;
    Button onlineOneButton;
    Button onlineTwoButton;
    Button onlineThreeButton;
    Button onlineFourButton;
    Button onlineFiveButton;
    Button quickButton;
    Button extraButton;

    // Title menu slide targets: the parked x off either side and the home x of each row.
    int centerX;
    int homeX;
    int homeXAlt;
    int leftX;
    int leftXAlt;
    int rightX;
    int rightXAlt;

    // Shared menu state.
    boolean twoPlayer = false;
    String playerName = "emoboy";
    int musicPhase = 1;
    int pingMs = 0;

    // =============================================
    // Names the survival (GameScreen2) and online (GameLoop) screens read: the same objects as above
    // =============================================
    // Cameras and batches. worldCamera is the world camera (`camera`); overlayBatch draws the
    // controls in screen pixels (as uiBatch); renderer is GameLoop's HUD batch (it sets its own
    // projection every frame).
    OrthographicCamera worldCamera;
    SpriteBatch overlayBatch;
    SpriteBatch renderer;

    // Touch pointers (1x1 rectangles moved to each finger), shared with GameScreen's leftSlider/rightSlider.
    Rectangle leftPointer;
    Rectangle rightPointer;

    // Move pad: its touch zone, the track drawn, the knob and the knob's rectangle.
    Rectangle sliderZone;
    Sprite referenceBar;
    Sprite playerBar;
    Rectangle handle;
    Sprite track;
    Sprite slider;
    Rectangle sliderHandle;

    // The two latch zones above the pad and the face buttons: UP key = up, X key = x, S key = y,
    // Z key = b; the two lights framing x and y show the supers.
    Rectangle leftZone;
    Rectangle rightZone;
    Rectangle throwZone;
    Rectangle grabZone;
    Rectangle guardZone;
    Rectangle summonZone;
    Sprite guardIcon;
    Sprite throwIcon;
    Sprite attackIcon;
    Sprite jumpIcon;
    Sprite summonIcon;
    Sprite superIcon;
    Rectangle leftRegion;
    Rectangle rightRegion;
    Rectangle throwRegion;
    Rectangle specialRegion;
    Rectangle attackRegion;
    Rectangle guardRegion;
    Sprite throwButton;
    Sprite specialButton;
    Sprite attackButton;
    Sprite guardButton;
    Sprite superButton;
    Sprite superTwoButton;

    // HUD: red health bars, blue meter bars (right-hand ones drawn with negative widths), portraits,
    // bar frames, round intro, KO banner, end panel, the marker over the player and the fonts.
    Sprite healthBarLeft;
    Sprite healthBarRight;
    Sprite hitBarLeft;
    Sprite startBarRight;
    Sprite topLeft;
    Sprite backdropLeft;
    Sprite topRight;
    Sprite backdropRight;
    Sprite shadowBar;
    Sprite targetBar;
    Sprite bottomLeft;
    Sprite bottomRight;
    Sprite playerLabel;
    Sprite enemyLabel;
    Sprite lowHealthWarning;
    Sprite midWarning;
    Sprite cloudLeft;
    Sprite cloudRight;
    Sprite summonHint;
    Sprite rewardPanel;
    Sprite sparkEffect;
    BitmapFont scoreFont;
    int healthScale;
    int hitScale;
    int damageScale;

    // End buttons (GameScreen2): parked x off either side while playing, then the x each slides to.
    int gameOverSlide;
    int buttonSlide;
    int gameOverSlideLate;
    int againSlideLate;
    int menuSlideLate;

    // Survival and online match state.
    int introTimer = 0;
    int phaseTimer = 0;
    int endingTimer = 0;
    // Online: the opponent's character name (set by the platform's NetworkListener side; loaded once,
    // as soon as it holds a name), the stage number and the restart count.
    public String characterFile = "";
    boolean nameLoaded = false;
    int stage = 0;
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
        if (game != null) game.onReady();
        // With a screen width of 800, hiddenRightX is 800 + 400 = 1200 and hiddenLeftX
        // is -400, half that value past either side.
        hiddenRightX = Gdx.graphics.getWidth() + Gdx.graphics.getWidth() / 2;
        hiddenLeftX = -Gdx.graphics.getWidth() / 2;

        // The keys read here must match the keys written elsewhere. "adisallowed" is the same key
        // markAdsDisallowed writes.
        save = Gdx.app.getPreferences("nut");
        adsDisallowed = save.getBoolean("adisallowed");
        coins = save.getInteger("coins");
        senBought = save.getBoolean("senbought");
        senChallenge = save.getBoolean("senchallenge");
        senComplete = save.getBoolean("sencomplete");
        // levelName starts as "hard" even though currentLevelIndex starts at 1. The two only agree
        // after applyDifficulty runs.
        levelName = "hard";

        bufferA = new SpriteBatch();
        bufferC = new SpriteBatch();
        bufferB = new SpriteBatch();
        bufferD = new SpriteBatch();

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
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/firemusic.mp3"));
        backgroundMusic.setVolume(0.15f);
        backgroundMusic.setLooping(true);

        tintA = new Rectangle(1f, 1f, 1f, 1f);
        tintB = new Rectangle(1f, 1f, 1f, 1f);
        lockIcon = new Texture(Gdx.files.internal("data/lock.png"));
        lockSprite = new Sprite(lockIcon);
        unlockIcon = new Texture(Gdx.files.internal("data/unlock.png"));
        readyIcon = new Texture(Gdx.files.internal("data/ready.png"));
        fightIcon = new Texture(Gdx.files.internal("data/fight.png"));
        loseImage = new Texture(Gdx.files.internal("data/youloose.png"));
        victoryImage = new Texture(Gdx.files.internal("data/victory.png"));

        // Set once here, before any screen is constructed at the end of this method.
        LightningEffect.setBoltTexture(new Texture("data/white.png"));

        loseSprite = new Sprite(loseImage);
        victorySprite = new Sprite(victoryImage);
        loseSprite.setSize(loseSprite.getWidth() / 2, loseSprite.getHeight() / 2);
        loseSprite.setOrigin(loseSprite.getWidth() / 2, loseSprite.getHeight() / 2);
        victorySprite.setSize(victorySprite.getWidth() / 2, victorySprite.getHeight() / 2);
        victorySprite.setOrigin(victorySprite.getWidth() / 2, victorySprite.getHeight() / 2);

        readySprite = new Sprite(readyIcon);
        fightSprite = new Sprite(fightIcon);
        readySprite.setSize(readySprite.getWidth() / 2, readySprite.getHeight() / 2);
        readySprite.setOrigin(readySprite.getWidth() / 2, readySprite.getHeight() / 2);
        fightSprite.setSize(fightSprite.getWidth() / 2, fightSprite.getHeight() / 2);
        fightSprite.setOrigin(fightSprite.getWidth() / 2, fightSprite.getHeight() / 2);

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

        // touchScale is passed to applyScale on the menu buttons. scale goes to their
        // constructors. On the middle tier both are 0.9; on the smallest tier touchScale is 0.8
        // while scale is 0.7.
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

        // The challenge button uses both scales divided by 1.3. At scale 0.9 that is about 0.69.
        challengeButton = new Button(challengeTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale / 1.3f);
        challengeButton.applyScale(touchScale / 1.3f);
        challengeButton.setPosition(Gdx.graphics.getWidth() / 2 - challengeButton.sprite.getWidth() / 2 + 10, Gdx.graphics.getHeight() / 2 - challengeButton.sprite.getHeight() * 2.2f);
        challengeButton.setBobbing(false);

        unlockButton = new Button(unlockIcon, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale / 1.3f);
        unlockButton.applyScale(touchScale / 1.3f);
        // unlockButton takes the challenge button's x and y, so the two sit at the same spot.
        unlockButton.setPosition(challengeButton.sprite.getX(), challengeButton.sprite.getY());
        unlockButton.setBobbing(false);

        gameButton = new Button(nutMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        gameButton.applyScale(touchScale);
        gameButton.setPosition(Gdx.graphics.getWidth() / 2 - gameButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - gameButton.sprite.getHeight() / 2);
        gameButton.setBobbing(false);

        trainingButton = new Button(verMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        trainingButton.applyScale(touchScale);
        // These four main buttons all get an x of minus their own sprite width, so they start left
        // of zero. They share gameButton's y formula.
        trainingButton.setPosition(-trainingButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - trainingButton.sprite.getHeight() / 2);
        trainingButton.setBobbing(false);

        onlineButton = new Button(diffMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        onlineButton.applyScale(touchScale);
        onlineButton.setPosition(-onlineButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - onlineButton.sprite.getHeight() / 2);
        onlineButton.setBobbing(false);

        replayButton = new Button(onlineMainTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        replayButton.applyScale(touchScale);
        replayButton.setPosition(-replayButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - replayButton.sprite.getHeight() / 2);
        replayButton.setBobbing(false);

        gameOverButton = new Button(gameOverImage, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        gameOverButton.applyScale(touchScale);
        gameOverButton.setPosition(-gameOverButton.sprite.getWidth(), Gdx.graphics.getHeight() / 2 - gameOverButton.sprite.getHeight() / 2);
        gameOverButton.setBobbing(false);

        bgSprite = new Sprite(scrollBgTexture);
        overlaySprite = new Sprite(overlayTexture);

        versusButton = new Button(versusTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        versusButton.applyScale(touchScale);
        // The four scroll rows stack downward from gameButton. Each x adds gameButton's sprite width
        // divided by 1.0, 1.1, 1.2 and 1.3 in turn. If the width is 260, the offsets are 260, about 236,
        // about 217 and 200, so each lower row steps left.
        versusButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.0f, gameButton.sprite.getY() + gameButton.sprite.getHeight() - versusButton.sprite.getHeight());
        versusButton.setBobbing(false);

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

        scrollGoBackA = new Button(goBackTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        scrollGoBackA.setBobbing(false);
        scrollGoBackB = new Button(goBackTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        scrollGoBackB.setBobbing(false);
        scrollGoBackC = new Button(goBackTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        scrollGoBackC.setBobbing(false);

        scrollGoBackA.applyScale(touchScale);
        scrollGoBackB.applyScale(touchScale);
        scrollGoBackC.applyScale(touchScale);

        // Every row gets its own off-screen column of submenu buttons sharing that row's y. Versus
        // holds vs1, genin, quickMatch and again.
        placeRightOf(vs1Button, versusButton, touchScale);
        placeRightOf(geninButton, versusButton, touchScale);
        placeRightOf(quickMatchButton, versusButton, touchScale);
        placeRightOf(againButton, versusButton, touchScale);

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

        // Survival row column: vs2, chunin, invite and menu.
        placeRightOf(vs2Button, survivalButton, touchScale);
        placeRightOf(chuninButton, survivalButton, touchScale);
        placeRightOf(inviteButton, survivalButton, touchScale);
        placeRightOf(menuButton, survivalButton, touchScale);

        trainingScrollButton = new Button(trainingTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        trainingScrollButton.applyScale(touchScale);
        trainingScrollButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.2f, survivalButton.sprite.getY() - trainingScrollButton.sprite.getHeight() * 1.2f);
        trainingScrollButton.setBobbing(false);

        // Training row column: vs3, jounin and invitation. It has only three entries.
        placeRightOf(vs3Button, trainingScrollButton, touchScale);
        placeRightOf(jouninButton, trainingScrollButton, touchScale);
        placeRightOf(invitationButton, trainingScrollButton, touchScale);

        onlineScrollButton = new Button(onlineScrollTexture, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, scale);
        onlineScrollButton.applyScale(touchScale);
        onlineScrollButton.setPosition(gameButton.sprite.getX() + gameButton.sprite.getWidth() / 1.3f, trainingScrollButton.sprite.getY() - onlineScrollButton.sprite.getHeight() * 1.2f);
        onlineScrollButton.setBobbing(false);

        // All three go-back buttons share goBackTexture and the online row's y.
        placeRightOf(scrollGoBackA, onlineScrollButton, touchScale);
        placeRightOf(scrollGoBackB, onlineScrollButton, touchScale);
        placeRightOf(scrollGoBackC, onlineScrollButton, touchScale);

        // These x values are captured after all the setPosition calls above. Moving them earlier would
        // record pre-layout values. The int cast truncates any fraction.
        gameButtonX = (int) gameButton.sprite.getX();
        versusButtonX = (int) versusButton.sprite.getX();
        survivalButtonX = (int) survivalButton.sprite.getX();
        trainingButtonX = (int) trainingScrollButton.sprite.getX();
        onlineButtonX = (int) onlineScrollButton.sprite.getX();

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
        attackLightSprite = new Sprite(attackLightTexture);
        ySprite = new Sprite(yTexture);
        attackLightCopy = new Sprite(attackLightTexture);
        upSprite.setColor(1f, 1f, 1f, 0.6f);
        xSprite.setColor(1f, 1f, 1f, 0.6f);
        ySprite.setColor(1f, 1f, 1f, 0.6f);
        bSprite.setColor(1f, 1f, 1f, 0.6f);

        // The control sprites grow with scale + 0.4. At scale 0.9 the factor is 1.3, giving a 260
        // x 106.6 move pad and 104 x 104 face buttons. The cross stays at 120 * scale, which is
        // 108.
        crossSprite.setSize(120 * scale, 120 * scale);
        moveSprite.setSize(200 * (scale + 0.4f), 82 * (scale + 0.4f));

        upSprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        xSprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        ySprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        bSprite.setSize(80 * (scale + 0.4f), 80 * (scale + 0.4f));

        upSprite.setOrigin(upSprite.getWidth() / 2, upSprite.getHeight() / 2);
        // The face buttons are placed from upSprite outward: x sits left of up, y sits above x,
        // and b sits above up. Each gap is one sixth of a sprite's size, so up must be placed
        // first.
        upSprite.setX(Gdx.graphics.getWidth() - upSprite.getWidth() - upSprite.getWidth() / 6);
        upSprite.setY(crossSprite.getHeight() / 4);
        xSprite.setPosition(upSprite.getX() - xSprite.getWidth() - xSprite.getWidth() / 6, upSprite.getY());
        ySprite.setPosition(xSprite.getX(), xSprite.getY() + xSprite.getHeight() + xSprite.getHeight() / 6);
        bSprite.setPosition(upSprite.getX(), upSprite.getY() + upSprite.getHeight() + upSprite.getHeight() / 6);

        crossSprite.setX(moveSprite.getX() + moveSprite.getWidth() / 6);
        crossSprite.setY(moveSprite.getY() + moveSprite.getWidth() / 6);
        // The cross centre is computed from the x, y, width and height as they stand at this point,
        // before the crossSprite.setOrigin(...) call further down.
        crossCenterX = crossSprite.getX() + crossSprite.getWidth() / 2;
        crossCenterY = crossSprite.getY() + crossSprite.getHeight() / 2;

        moveSprite.setOrigin(moveSprite.getWidth() / 2, moveSprite.getHeight() / 2);
        moveSprite.setY(moveSprite.getHeight() / 1.5f);
        moveSprite.setColor(1f, 1f, 1f, 0.6f);

        // moveBounds is built after moveSprite's last setY/setColor call, so it records the final values
        // of x, y, width and height.
        moveBounds = new Rectangle(moveSprite.getX(), moveSprite.getY(), moveSprite.getWidth(), moveSprite.getHeight());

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
        // Both attack-light sprites are 1.2 times the x and y sprites they frame. Each is offset
        // by a tenth of that sprite's size.
        attackLightSprite.setSize(xSprite.getWidth() * 1.2f, xSprite.getHeight() * 1.2f);
        attackLightSprite.setColor(1f, 1f, 1f, 0.4f);
        attackLightSprite.setPosition(xSprite.getX() - xSprite.getWidth() / 10, xSprite.getY() - xSprite.getHeight() / 10);

        attackLightCopy.setSize(ySprite.getWidth() * 1.2f, ySprite.getHeight() * 1.2f);
        attackLightCopy.setColor(1f, 1f, 1f, 0.4f);
        attackLightCopy.setPosition(ySprite.getX() - ySprite.getWidth() / 10, ySprite.getY() - ySprite.getHeight() / 10);

        healthTexture = new Texture(Gdx.files.internal("data/newhealth.png"));

        healthLeft = new Sprite(healthTexture);
        healthLeft.setX(0f);
        // 590 and 1000 are the same numbers passed to sceneCamera and uiCamera below.
        healthLeft.setY(590f - healthLeft.getHeight());

        healthRight = new Sprite(healthTexture);
        healthRight.setX(1000f - healthRight.getWidth());
        // healthRight uses healthLeft's height for its y. Both sprites are built from healthTexture.
        healthRight.setY(590f - healthLeft.getHeight());
        healthRight.setFlip(true, false);

        defaultFont = new BitmapFont();
        defaultFont.getData().setScale(1f);
        blackFont = new BitmapFont();
        blackFont.getData().setScale(1.5f);
        blackFont.setColor(0f, 0f, 0f, 1f);
        highlightFont = new BitmapFont();
        highlightFont.getData().setScale(1.5f);

        smallFont = new BitmapFont(Gdx.files.internal("data/ninjanumbers.fnt"), Gdx.files.internal("data/ninjanumbers.png"), false);
        largeFont = new BitmapFont(Gdx.files.internal("data/ninjanumbers.fnt"), Gdx.files.internal("data/ninjanumbers.png"), false);
        smallFont.getData().setScale(0.75f);
        largeFont.getData().setScale(1f);

        titleFont = new BitmapFont();
        titleFont.getData().setScale(1.1f);
        titleFont.setColor(0.3f, 0.3f, 1f, 1f);

        screenCamera = new OrthographicCamera();
        screenCamera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cameraSmall = new OrthographicCamera();
        cameraSmall.setToOrtho(false, 800f, 480f);
        bufferE = new SpriteBatch();
        sceneCamera = new OrthographicCamera();
        sceneCamera.setToOrtho(false, 1000f, 590f);
        uiCamera = new OrthographicCamera();
        uiCamera.setToOrtho(false, 1000f, 590f);

        // These placements read uiCamera.viewportWidth and viewportHeight, so they must come after uiCamera is set
        // up above.
        readySprite.setPosition(uiCamera.viewportWidth / 2 - readySprite.getWidth() / 2, uiCamera.viewportHeight / 2);
        fightSprite.setPosition(readySprite.getX(), readySprite.getY());
        loseSprite.setPosition(uiCamera.viewportWidth / 2 - loseSprite.getWidth() / 2, uiCamera.viewportHeight / 2);
        victorySprite.setPosition(uiCamera.viewportWidth / 2 - victorySprite.getWidth() / 2, uiCamera.viewportHeight / 2);

        barTexture = new Texture(Gdx.files.internal("data/barred.png"));
        barLeft = new Sprite(barTexture);
        barRight = new Sprite(barTexture);

        // barTexture is reassigned here. barLeft and barRight keep the first texture, while
        // blueBarLeft, blueBarRight and barWidth below use the second.
        barTexture = new Texture(Gdx.files.internal("data/barblue.png"));
        blueBarLeft = new Sprite(barTexture);
        blueBarRight = new Sprite(barTexture);

        barLeft.setPosition(125f, 543f);
        barLeft.setSize(180f, 40f);
        barRight.setPosition(875f, 543f);
        barRight.setSize(180f, 40f);

        // With barLeft at y 543, the blue bars sit 40 lower, at 503.
        blueBarLeft.setPosition(75f, barLeft.getY() - 40f);
        blueBarLeft.setSize(220f, 40f);
        blueBarRight.setSize(220f, 40f);
        // 1000 - 220 + 215 - 75 gives an x of 920 for the right blue bar.
        blueBarRight.setPosition(1000f - blueBarRight.getWidth() + 215f - 75f, barRight.getY() - 40f);

        // Read from the texture reassigned above, not from barLeft's texture.
        barWidth = barTexture.getWidth();
        blueBarWidth = (int) blueBarLeft.getWidth();

        selectionBackgroundTexture = new Texture(Gdx.files.internal("data/selectionbg.jpg"));
        selectionBackgroundSprite = new Sprite(selectionBackgroundTexture);
        playerPointerTexture = new Texture(Gdx.files.internal("data/playerpointer.png"));
        playerPointerSprite = new Sprite(playerPointerTexture);
        playerPointerSprite.setSize(30f, 20f);

        int button0X = Gdx.graphics.getWidth() / 3;
        int startButtonY = Gdx.graphics.getHeight() / 6;

        backTexture = new Texture(Gdx.files.internal("data/backgo.png"));
        selectDownTexture = new Texture(Gdx.files.internal("data/selectdown.png"));

        backSprite = new Sprite(backTexture);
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

        // If uiCamera.viewportWidth is 1000, this is roundUpToFive(485) = 485, and startY is 295 when
        // uiCamera.viewportHeight is 590.
        int halfCamWidth = roundUpToFive((int) (uiCamera.viewportWidth / 2 - 15));
        int startY = (int) uiCamera.viewportHeight / 2;

        // 485 - 80 puts the back sprite at x 405 under those camera numbers.
        backSprite.setX(halfCamWidth - 80);
        backSprite.setY(70f);

        selectionBackground = new Button(selectionBackgroundTexture, 0f, screenCamera.viewportHeight / 4, 1f);
        selectionBackground.setBobSpeed(1f);
        selectionBackground.setBobbing(false);
        selectionBackground.setPosition(uiCamera.viewportWidth + selectionBackground.sprite.getWidth() / 2, selectionBackground.sprite.getY());

        leftArrow = new Button(backTexture, 0f, Gdx.graphics.getHeight() / 1.8f, scale * 0.25f);
        leftArrow.setPosition(leftArrow.sprite.getWidth() * 1.1f, leftArrow.sprite.getY());
        rightArrow = new Button(backTexture, Gdx.graphics.getWidth() - leftArrow.sprite.getWidth() * 1.1f, Gdx.graphics.getHeight() / 1.8f, scale * 0.25f);
        rightArrow.setPosition(Gdx.graphics.getWidth() - rightArrow.sprite.getWidth() * 2.1f, leftArrow.sprite.getY());
        leftArrow.setBobbing(false);
        rightArrow.setBobbing(false);
        leftArrow.sprite.setScale(-1f);
        leftArrow.setScale(-1f);

        // 485 + 40 and 295 + 145 give 525, 440 under those camera numbers.
        backButton = new Button(selectDownTexture, halfCamWidth + 20 + 20, startY + 145, 1f);
        backButton.setBobSpeed(5f);
        backButton.setBobPeriod(25f);
        backButton.applyScale(0.1f);

        nunuStand = new AnimatedSprite(nunuStandTexture, 4, 1);
        nunuStand.setFrameDuration(0.5f);
        nunuStand.buildFrames();
        nunuStand.frameWidth = 95;
        nunuStand.frameHeight = 90;
        // Roster origins step by 300 from halfCamWidth in the order nunu, susu, chu, kiki, sen:
        // 485, 785, 1085, 1385 and 1685. The stand and run sprites of one fighter share an origin.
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

        // The susu origins are set here, after both its animations exist.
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

        // chu takes the +600 slot, ahead of kiki at +900, even though kiki is built first.
        chuStand.originX = halfCamWidth + 600;
        chuStand.originY = startY;
        chuRun.originX = halfCamWidth + 600;
        chuRun.originY = startY;

        kikiStand.originX = halfCamWidth + 900;
        kikiStand.originY = startY;
        kikiRun.originX = halfCamWidth + 900;
        kikiRun.originY = startY;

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

        // These assignments replace the 90, 200 origin set on senRun above.
        senStand.originX = halfCamWidth + 1200;
        senStand.originY = startY;
        senRun.originX = halfCamWidth + 1200;
        senRun.originY = startY;

        // These fields start pointing at the stand animations themselves, not at copies.
        // bunnySprite is the sen stand animation.
        nunuSlot = nunuStand;
        susuSlot = susuStand;
        kikiSlot = kikiStand;
        chuSlot = chuStand;
        bunnySprite = senStand;

        touchBounds = new Rectangle();

        battleScrollTexture = new Texture(Gdx.files.internal("data/scrollbattle.png"));
        survivalScrollTexture = new Texture(Gdx.files.internal("data/scrollsurvival.png"));
        battleScroll = new Button(battleScrollTexture, Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 3, scale);
        // survivalScroll, practiceScroll and onlineScroll each sit at the previous scroll's y
        // minus its height. Each one therefore depends on the one above it.
        survivalScroll = new Button(survivalScrollTexture, (int) battleScroll.sprite.getX(), (int) (battleScroll.sprite.getY() - battleScroll.sprite.getHeight()), scale);

        practiceTexture = new Texture(Gdx.files.internal("data/scrollpractice.png"));
        practiceScroll = new Button(practiceTexture, battleScroll.sprite.getX(), survivalScroll.sprite.getY() - survivalScroll.sprite.getHeight(), scale);
        practiceScroll.sprite.setSize(practiceScroll.sprite.getWidth() * scale, practiceScroll.sprite.getHeight() * scale);
        onlineTexture = new Texture(Gdx.files.internal("data/online.png"));
        onlineScroll = new Button(onlineTexture, battleScroll.sprite.getX(), practiceScroll.sprite.getY() - practiceScroll.sprite.getHeight(), scale);
        onlineScroll.sprite.setSize(onlineScroll.sprite.getWidth() * scale, onlineScroll.sprite.getHeight() * scale);
        selectTexture = new Texture(Gdx.files.internal("data/select.png"));
        selectScroll = new Button(selectTexture, Gdx.graphics.getWidth() / 2 - selectTexture.getWidth() / 2, 0f, scale);
        selectScroll.setPosition(Gdx.graphics.getWidth() / 2, selectScroll.sprite.getHeight() / 2);
        selectScroll.setBobbing(false);
        goBackButtonSelect = new Button(goBackTexture, Gdx.graphics.getWidth() / 2 - selectScroll.sprite.getWidth() * 1.1f, selectScroll.sprite.getY(), scale);
        goBackButtonSelect.setBobbing(false);
        // Both arrays have 16 slots, and every slot is null until something fills it.
        slotButtons = new Button[16];
        slotButtonsAlt = new Button[16];
        playerPointer = new Scenery(0);
        emoBoy = new Fighter2("emoboy");
        senpai = new Fighter2("senpai");
        dogBoy = new Fighter2("dogboy");
        // A second, separate Fighter2 is built from the same "emoboy" name, so it can be matched
        // against emoBoy.
        emoBoyCopy = new Fighter2("emoboy");
        // Every matchup pairs an opponent's currentFighter with emoBoy.currentFighter.
        emoBoyMatchup = new EnemyAi(senpai.currentFighter, emoBoy.currentFighter);
        dogBoyMatchup = new EnemyAi(dogBoy.currentFighter, emoBoy.currentFighter);
        emoBoyCopyMatchup = new EnemyAi(emoBoyCopy.currentFighter, emoBoy.currentFighter);
        // shadowSprite is the same object as emoBoy.currentFighter.shadowRegion. The calls below
        // act on that shared object.
        shadowSprite = emoBoy.currentFighter.shadowRegion;
        shadowSprite.setSize(80f, 80f);
        shadowSprite.setPosition(5f, 590f - shadowSprite.getHeight() - 8f);

        // iconSprite is a new Sprite built around emoBoy.iconRegion. Its y is computed from
        // shadowSprite's height.
        iconSprite = new Sprite(emoBoy.iconRegion);
        iconSprite.setSize(80f, 80f);
        iconSprite.setPosition(916f, 590f - shadowSprite.getHeight() - 8f);
        scenerySprite = new Sprite(playerPointer.currentSprite);
        scenerySprite.setSize(500f, 400f);
        scenerySprite.setOrigin(scenerySprite.getWidth() / 2, scenerySprite.getHeight() / 2);
        scenerySprite.setPosition(uiCamera.viewportWidth / 2 - scenerySprite.getWidth() / 2, uiCamera.viewportHeight / 2 - scenerySprite.getHeight() / 3);
        playerPointer.setScene(0);

        // The screens are created last, after every asset, button, fighter and matchup above
        // exists.
        // The versus screen reads these names for objects built above.
        uiBatch = bufferD;
        font = defaultFont;
        messageFont = highlightFont;

        leftSlider = tintA;
        rightSlider = tintB;
        pointerArea = moveBounds;
        upRegion = lBounds;
        downRegion = rBounds;
        chargeRegion = upBounds;
        centerRegion = xBounds;
        dashRegion = bBounds;
        sideRegion = yBounds;

        opponentSprite = moveSprite;
        playerSprite = crossSprite;
        chargeButton = upSprite;
        defendButton = xSprite;
        dashButton = bSprite;
        summonButton = ySprite;
        upIcon = lSprite;
        downIcon = rSprite;
        superOneEffect = attackLightSprite;
        superTwoEffect = attackLightCopy;

        // Red bars are health, blue bars energy; the right-hand ones are drawn with negative widths.
        playerHealthBar = barLeft;
        enemyHealthBar = barRight;
        playerEnergyBar = blueBarLeft;
        enemyEnergyBar = blueBarRight;
        healthBarWidth = barWidth;
        hitBarWidth = blueBarWidth;
        playerPortrait = shadowSprite;
        targetPortrait = iconSprite;
        leftFrame = healthLeft;
        rightFrame = healthRight;
        tutorialOne = readySprite;
        tutorialTwo = fightSprite;
        fighterBanner = loseSprite;
        bonusBanner = victorySprite;
        overlay = overlaySprite;
        hitEffect = playerPointerSprite;

        // The end buttons park where the title menu parks its buttons and land on the title rows:
        // game over on the title row, again on the versus row, menu on the survival row.
        gameOverStart = hiddenLeftX;
        buttonStart = hiddenRightX;
        gameOverTarget = gameButtonX;
        againTarget = versusButtonX;
        menuTarget = survivalButtonX;

        // The screens read these names for objects built above.
        camera = sceneCamera;
        viewport = uiCamera;
        hudViewport = uiCamera;
        hudCamera = uiCamera;
        worldBatch = bufferA;
        batch = bufferB;
        hudBatch = bufferC;
        buttonBatch = bufferD;
        shapeRenderer = bufferE;
        touch = touchBounds;
        cursor = touchBounds;
        menuMusic = backgroundMusic;
        scenery = playerPointer;
        backdrop = scrollBackgroundSprite;
        titleImage = overlaySprite;
        hud = scenerySprite;
        coinFont = defaultFont;
        pingFont = defaultFont;
        resultFont = titleFont;
        coinsFont = defaultFont;
        priceFont = smallFont;

        // Each submenu button sits in the off-screen column of the row it slides into.
        oneButton = vs1Button;
        twoButton = vs2Button;
        threeButton = vs3Button;
        fourButton = scrollGoBackA;
        onlineOneButton = onlineButton;
        onlineTwoButton = geninButton;
        onlineFourButton = chuninButton;
        onlineThreeButton = jouninButton;
        onlineFiveButton = scrollGoBackB;
        quickButton = quickMatchButton;
        extraButton = scrollGoBackC;

        centerX = hiddenRightX;
        homeX = hiddenLeftX;
        homeXAlt = gameButtonX;
        leftX = versusButtonX;
        leftXAlt = survivalButtonX;
        rightX = trainingButtonX;
        rightXAlt = onlineButtonX;

        // No coin art is loaded: the small pointer image stands in, just left of the title menu's
        // "coins earned" line at 450, 80.
        coinIcon = new Sprite(playerPointerTexture);
        coinIcon.setSize(30f, 20f);
        coinIcon.setPosition(450f - coinIcon.getWidth() - 5f, 80f - coinIcon.getHeight());

        // The survival and online screens read these names for objects built above.
        worldCamera = sceneCamera;
        overlayBatch = bufferD;
        renderer = bufferE;

        leftPointer = tintA;
        rightPointer = tintB;

        sliderZone = moveBounds;
        referenceBar = moveSprite;
        playerBar = crossSprite;
        handle = crossBounds;
        track = moveSprite;
        slider = crossSprite;
        sliderHandle = crossBounds;

        // Survival dims downIcon (R) for leftZone's latch and upIcon (L) for rightZone's, so
        // leftZone is R and rightZone is L: the touched side is the one that dims.
        leftZone = rBounds;
        rightZone = lBounds;
        throwZone = upBounds;
        grabZone = xBounds;
        guardZone = yBounds;
        summonZone = bBounds;
        guardIcon = upSprite;
        throwIcon = xSprite;
        attackIcon = ySprite;
        jumpIcon = bSprite;
        summonIcon = attackLightSprite;
        superIcon = attackLightCopy;
        leftRegion = lBounds;
        rightRegion = rBounds;
        throwRegion = upBounds;
        specialRegion = xBounds;
        attackRegion = yBounds;
        guardRegion = bBounds;
        throwButton = upSprite;
        specialButton = xSprite;
        attackButton = ySprite;
        guardButton = bSprite;
        superButton = attackLightSprite;
        superTwoButton = attackLightCopy;

        healthBarLeft = barLeft;
        healthBarRight = barRight;
        hitBarLeft = blueBarLeft;
        startBarRight = blueBarRight;
        topLeft = barLeft;
        backdropLeft = barRight;
        topRight = blueBarLeft;
        backdropRight = blueBarRight;
        shadowBar = shadowSprite;
        targetBar = iconSprite;
        bottomLeft = shadowSprite;
        bottomRight = iconSprite;
        playerLabel = healthLeft;
        enemyLabel = healthRight;
        lowHealthWarning = readySprite;
        midWarning = fightSprite;
        cloudLeft = readySprite;
        cloudRight = fightSprite;
        summonHint = loseSprite;
        rewardPanel = overlaySprite;
        sparkEffect = playerPointerSprite;
        scoreFont = defaultFont;
        healthScale = barWidth;
        hitScale = blueBarWidth;
        damageScale = blueBarWidth;

        gameOverSlide = hiddenLeftX;
        buttonSlide = hiddenRightX;
        gameOverSlideLate = gameButtonX;
        againSlideLate = versusButtonX;
        menuSlideLate = survivalButtonX;

        battleListener = new GameScreen(this);
        survivalListener = new GameLoop(this);
        gameListener = new GameScreen2(this);
        trainingListener = new SelectScreen(this);
        onlineListener = new MenuScreen(this);
        challengeListener = new GameScreen3(this);
        exitListener = new BattleScreen(this);
        // challengeListener is passed to setScreen(...) only after all seven screens have been
        // constructed.
        setScreen(challengeListener);
    }

    // Parks a button off screen to the right, on the same row as the anchor.
    public void placeRightOf(Button button, Button anchor, float touchScale) {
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
        save.putBoolean("adisallowed", true);
        save.flush();
        adsDisallowed = true;
    }

    /**
     * Maps currentLevelIndex 1, 2 and 3 to easy, normal and hard. Any other index, including
     * maxLevel's 4, leaves levelName as it was.
     */
    void applyDifficulty() {
        if (currentLevelIndex == 1) {
            levelName = "easy";
        } else if (currentLevelIndex == 2) {
            levelName = "normal";
        } else if (currentLevelIndex == 3) {
            levelName = "hard";
        }
        // The AI difficulties follow levelName, not the index. An unmatched levelName changes no
        // matchup.
        if (levelName.equals("easy")) {
            emoBoyMatchup.difficulty = "easy";
            dogBoyMatchup.difficulty = "easy";
            emoBoyCopyMatchup.difficulty = "easy";
        } else if (levelName.equals("normal")) {
            emoBoyMatchup.difficulty = "normal";
            dogBoyMatchup.difficulty = "normal";
            // emoBoyCopyMatchup is set to "easy" in every branch. Only the other two matchups
            // follow the chosen level.
            emoBoyCopyMatchup.difficulty = "easy";
        } else if (levelName.equals("hard")) {
            emoBoyMatchup.difficulty = "hard";
            dogBoyMatchup.difficulty = "hard";
            emoBoyCopyMatchup.difficulty = "easy";
        }
    }
}
