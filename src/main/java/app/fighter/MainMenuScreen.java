package app.fighter;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.r;

/**
 * Holds every shared menu asset, fighter, AI matchup and screen. The seven screens each receive
 * this instance, and they are built only at the end of a(), after every field they could read has
 * been set.
 */
public class MainMenuScreen extends com.badlogic.gdx.g {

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
    r crossTexture;
    r moveTexture;
    r upTexture;
    r xTexture;
    r yTexture;
    r rTexture;
    r lTexture;
    r bTexture;
    r attackLightTexture;
    r healthTexture;
    r selectTexture;
    r practiceTexture;
    r onlineTexture;
    r barTexture;
    r selectionBackgroundTexture;
    r backTexture;
    r selectDownTexture;
    r playerPointerTexture;
    r nunuStandTexture;
    r susuStandTexture;
    r kikiStandTexture;
    r chuStandTexture;
    r senStandTexture;
    r nunuRunTexture;
    r susuRunTexture;
    r kikiRunTexture;
    r chuRunTexture;
    r senRunTexture;
    r victoryImage;
    r loseImage;
    r gameOverImage;
    r replayTexture;
    r menuTexture;
    r scrollBackgroundTexture;
    r challengeTexture;
    r unlockIcon;
    r goBackTexture;
    r scrollBgTexture;
    r overlayTexture;
    r nutMainTexture;
    r onlineMainTexture;
    r versusTexture;
    r survivalTexture;
    r trainingTexture;
    r onlineScrollTexture;
    r verMainTexture;
    r vs1Texture;
    r vs2Texture;
    r vs3Texture;
    r diffMainTexture;
    r geninTexture;
    r jouninTexture;
    r chuninTexture;
    r inviteTexture;
    r quickMatchTexture;
    r invitationTexture;
    r lockIcon;
    r readyIcon;
    r fightIcon;
    r battleScrollTexture;
    r survivalScrollTexture;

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
    com.badlogic.gdx.math.h crossBounds;
    com.badlogic.gdx.math.h moveBounds;
    com.badlogic.gdx.math.h upBounds;
    com.badlogic.gdx.math.h xBounds;
    com.badlogic.gdx.math.h yBounds;
    com.badlogic.gdx.math.h lBounds;
    com.badlogic.gdx.math.h rBounds;
    com.badlogic.gdx.math.h bBounds;
    com.badlogic.gdx.math.h boundsA;
    com.badlogic.gdx.math.h boundsB;
    com.badlogic.gdx.math.h boundsC;
    com.badlogic.gdx.math.h boundsD;
    com.badlogic.gdx.math.h boundsE;
    com.badlogic.gdx.math.h touchBounds;
    com.badlogic.gdx.math.h tintA;
    com.badlogic.gdx.math.h tintB;

    // =============================================
    // Audio
    // =============================================
    com.badlogic.gdx.b.a_2 battleMusic;
    com.badlogic.gdx.b.a_2 backgroundMusic;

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
    public com.badlogic.gdx.r save;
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
    l screenCamera;
    l sceneCamera;
    l uiCamera;
    l cameraSmall;

    // =============================================
    // Sprite batches
    // =============================================
    v bufferA;
    v bufferB;
    v bufferC;
    v bufferD;
    v bufferE;

    // =============================================
    // Fonts/text
    // =============================================
    com.badlogic.gdx.graphics.g2d.e defaultFont;
    com.badlogic.gdx.graphics.g2d.e titleFont;
    com.badlogic.gdx.graphics.g2d.e blackFont;
    com.badlogic.gdx.graphics.g2d.e highlightFont;
    com.badlogic.gdx.graphics.g2d.e smallFont;
    com.badlogic.gdx.graphics.g2d.e largeFont;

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
    u lockSprite;
    u barLeft;
    u barRight;
    int barWidth;
    int blueBarWidth;
    u playerPointerSprite;
    u blueBarLeft;
    u blueBarRight;
    u iconSprite;
    u shadowSprite;
    u scenerySprite;
    u readySprite;
    u fightSprite;
    u victorySprite;
    u loseSprite;
    u bgSprite;
    u scrollBackgroundSprite;
    u overlaySprite;
    u selectionBackgroundSprite;
    u backSprite;
    u attackLightSprite;
    u attackLightCopy;
    u moveSprite;
    u crossSprite;
    u upSprite;
    u bSprite;
    u xSprite;
    u ySprite;
    u lSprite;
    u rSprite;
    u healthLeft;
    u healthRight;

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
    v uiBatch;
    com.badlogic.gdx.graphics.g2d.e font;
    com.badlogic.gdx.graphics.g2d.e messageFont;

    // Touch pointers (1x1 rectangles moved to each finger) and the control regions.
    com.badlogic.gdx.math.h leftSlider;
    com.badlogic.gdx.math.h rightSlider;
    com.badlogic.gdx.math.h pointerArea;
    com.badlogic.gdx.math.h upRegion;
    com.badlogic.gdx.math.h downRegion;
    com.badlogic.gdx.math.h chargeRegion;
    com.badlogic.gdx.math.h centerRegion;
    com.badlogic.gdx.math.h dashRegion;
    com.badlogic.gdx.math.h sideRegion;

    // Control sprites: the move pad (track), its knob, the four face buttons, the two icons above
    // the pad and the two lights framing the x and y buttons.
    u opponentSprite;
    u playerSprite;
    u chargeButton;
    u defendButton;
    u dashButton;
    u summonButton;
    u upIcon;
    u downIcon;
    u superOneEffect;
    u superTwoEffect;

    // HUD: bars, portraits, frames, round intro, end banners, end overlay and the player marker.
    u playerHealthBar;
    u enemyHealthBar;
    u playerEnergyBar;
    u enemyEnergyBar;
    u playerPortrait;
    u targetPortrait;
    u leftFrame;
    u rightFrame;
    u tutorialOne;
    u tutorialTwo;
    u fighterBanner;
    u bonusBanner;
    u overlay;
    u hitEffect;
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
    l camera;
    l viewport;
    l hudViewport;
    l hudCamera;
    v worldBatch;
    v batch;
    v hudBatch;
    v buttonBatch;
    v shapeRenderer;
    com.badlogic.gdx.math.h touch;
    com.badlogic.gdx.math.h cursor;
    com.badlogic.gdx.b.a_2 menuMusic;
    Scenery scenery;
    u backdrop;
    u titleImage;
    u hud;
    u coinIcon;
    com.badlogic.gdx.graphics.g2d.e coinFont;
    com.badlogic.gdx.graphics.g2d.e pingFont;
    com.badlogic.gdx.graphics.g2d.e resultFont;
    com.badlogic.gdx.graphics.g2d.e coinsFont;
    com.badlogic.gdx.graphics.g2d.e priceFont;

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
    l worldCamera;
    v overlayBatch;
    v renderer;

    // Touch pointers (1x1 rectangles moved to each finger), shared with GameScreen's leftSlider/rightSlider.
    com.badlogic.gdx.math.h leftPointer;
    com.badlogic.gdx.math.h rightPointer;

    // Move pad: its touch zone, the track drawn, the knob and the knob's rectangle.
    com.badlogic.gdx.math.h sliderZone;
    u referenceBar;
    u playerBar;
    com.badlogic.gdx.math.h handle;
    u track;
    u slider;
    com.badlogic.gdx.math.h sliderHandle;

    // The two latch zones above the pad and the face buttons: UP key = up, X key = x, S key = y,
    // Z key = b; the two lights framing x and y show the supers.
    com.badlogic.gdx.math.h leftZone;
    com.badlogic.gdx.math.h rightZone;
    com.badlogic.gdx.math.h throwZone;
    com.badlogic.gdx.math.h grabZone;
    com.badlogic.gdx.math.h guardZone;
    com.badlogic.gdx.math.h summonZone;
    u guardIcon;
    u throwIcon;
    u attackIcon;
    u jumpIcon;
    u summonIcon;
    u superIcon;
    com.badlogic.gdx.math.h leftRegion;
    com.badlogic.gdx.math.h rightRegion;
    com.badlogic.gdx.math.h throwRegion;
    com.badlogic.gdx.math.h specialRegion;
    com.badlogic.gdx.math.h attackRegion;
    com.badlogic.gdx.math.h guardRegion;
    u throwButton;
    u specialButton;
    u attackButton;
    u guardButton;
    u superButton;
    u superTwoButton;

    // HUD: red health bars, blue meter bars (right-hand ones drawn with negative widths), portraits,
    // bar frames, round intro, KO banner, end panel, the marker over the player and the fonts.
    u healthBarLeft;
    u healthBarRight;
    u hitBarLeft;
    u startBarRight;
    u topLeft;
    u backdropLeft;
    u topRight;
    u backdropRight;
    u shadowBar;
    u targetBar;
    u bottomLeft;
    u bottomRight;
    u playerLabel;
    u enemyLabel;
    u lowHealthWarning;
    u midWarning;
    u cloudLeft;
    u cloudRight;
    u summonHint;
    u rewardPanel;
    u sparkEffect;
    com.badlogic.gdx.graphics.g2d.e scoreFont;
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
        // Only stores the listener. All loading waits for a(), which is why a() checks game for
        // null before calling onReady.
        this.game = listener;
    }

    // =============================================
    // a() — loads assets, builds the menu layout and shows the first screen
    // =============================================
    @Override
    public void a() {
        // The connection fields are reset on every call to a(), so running it again always starts
        // from "unconnected".
        connected = false;
        connectionState = 0;
        connectionStatus = "unconnected";
        if (game != null) game.onReady();
        // With com.badlogic.gdx.h.b.a() at 800, hiddenRightX is 800 + 400 = 1200 and hiddenLeftX
        // is -400, half that value past either side.
        hiddenRightX = com.badlogic.gdx.h.b.a() + com.badlogic.gdx.h.b.a() / 2;
        hiddenLeftX = -com.badlogic.gdx.h.b.a() / 2;

        // The keys read here must match the keys written elsewhere. "adisallowed" is the same key
        // markAdsDisallowed writes.
        save = com.badlogic.gdx.h.a.a("nut");
        adsDisallowed = save.a("adisallowed");
        coins = save.b("coins");
        senBought = save.a("senbought");
        senChallenge = save.a("senchallenge");
        senComplete = save.a("sencomplete");
        // levelName starts as "hard" even though currentLevelIndex starts at 1. The two only agree
        // after applyDifficulty runs.
        levelName = "hard";

        bufferA = new v();
        bufferC = new v();
        bufferB = new v();
        bufferD = new v();

        boundsA = new com.badlogic.gdx.math.h(1f, 1f, 100f, 1000f);
        boundsB = new com.badlogic.gdx.math.h(1f, 1f, 100f, 1000f);
        boundsC = new com.badlogic.gdx.math.h(1f, 1f, 100f, 1000f);
        boundsD = new com.badlogic.gdx.math.h(1f, 1f, 100f, 1000f);
        boundsE = new com.badlogic.gdx.math.h(1f, 1f, 100f, 1000f);

        // Three tiers keyed on com.badlogic.gdx.h.b.a(): above 801, between 490 and 801, and below
        // 490. The block further down assigns scale again with the same tier values.
        if (com.badlogic.gdx.h.b.a() > 801) {
            baseScale = 1.0f;
            scale = 1.0f;
        } else if (com.badlogic.gdx.h.b.a() > 490 && com.badlogic.gdx.h.b.a() < 801) {
            baseScale = 0.7f;
            scale = 0.9f;
        } else if (com.badlogic.gdx.h.b.a() < 490) {
            baseScale = 0.4f;
            scale = 0.7f;
        }

        // Both music objects load the same file as separate instances. They differ only in the
        // float passed to a(), 0.25 here and 0.15 below.
        battleMusic = com.badlogic.gdx.h.c.b(com.badlogic.gdx.h.e.b("data/firemusic.mp3"));
        battleMusic.a(true);
        battleMusic.a(0.25f);
        backgroundMusic = com.badlogic.gdx.h.c.b(com.badlogic.gdx.h.e.b("data/firemusic.mp3"));
        backgroundMusic.a(0.15f);
        backgroundMusic.a(true);

        tintA = new com.badlogic.gdx.math.h(1f, 1f, 1f, 1f);
        tintB = new com.badlogic.gdx.math.h(1f, 1f, 1f, 1f);
        lockIcon = new r(com.badlogic.gdx.h.e.b("data/lock.png"));
        lockSprite = new u(lockIcon);
        unlockIcon = new r(com.badlogic.gdx.h.e.b("data/unlock.png"));
        readyIcon = new r(com.badlogic.gdx.h.e.b("data/ready.png"));
        fightIcon = new r(com.badlogic.gdx.h.e.b("data/fight.png"));
        loseImage = new r(com.badlogic.gdx.h.e.b("data/youloose.png"));
        victoryImage = new r(com.badlogic.gdx.h.e.b("data/victory.png"));

        // Set once here, before any screen is constructed at the end of this method.
        LightningEffect.setBoltTexture(new r("data/white.png"));

        loseSprite = new u(loseImage);
        victorySprite = new u(victoryImage);
        loseSprite.a(loseSprite.e() / 2, loseSprite.f() / 2);
        loseSprite.d(loseSprite.e() / 2, loseSprite.f() / 2);
        victorySprite.a(victorySprite.e() / 2, victorySprite.f() / 2);
        victorySprite.d(victorySprite.e() / 2, victorySprite.f() / 2);

        readySprite = new u(readyIcon);
        fightSprite = new u(fightIcon);
        readySprite.a(readySprite.e() / 2, readySprite.f() / 2);
        readySprite.d(readySprite.e() / 2, readySprite.f() / 2);
        fightSprite.a(fightSprite.e() / 2, fightSprite.f() / 2);
        fightSprite.d(fightSprite.e() / 2, fightSprite.f() / 2);

        goBackTexture = new r(com.badlogic.gdx.h.e.b("data/scrollgoback.png"));
        scrollBgTexture = new r(com.badlogic.gdx.h.e.b("data/scrollbackground.png"));
        overlayTexture = new r(com.badlogic.gdx.h.e.b("data/scrollbackgroundoverlay.png"));
        nutMainTexture = new r(com.badlogic.gdx.h.e.b("data/nutmain.png"));
        verMainTexture = new r(com.badlogic.gdx.h.e.b("data/vermain.png"));
        diffMainTexture = new r(com.badlogic.gdx.h.e.b("data/diffmain.png"));
        onlineMainTexture = new r(com.badlogic.gdx.h.e.b("data/onlinemain.png"));
        gameOverImage = new r(com.badlogic.gdx.h.e.b("data/maingameover.png"));
        replayTexture = new r(com.badlogic.gdx.h.e.b("data/replay.png"));
        menuTexture = new r(com.badlogic.gdx.h.e.b("data/menu.png"));
        challengeTexture = new r(com.badlogic.gdx.h.e.b("data/challenge.png"));
        versusTexture = new r(com.badlogic.gdx.h.e.b("data/scrollversus.png"));
        survivalTexture = new r(com.badlogic.gdx.h.e.b("data/scrollsurvival.png"));
        trainingTexture = new r(com.badlogic.gdx.h.e.b("data/scrolltraining.png"));
        onlineScrollTexture = new r(com.badlogic.gdx.h.e.b("data/scrollonline.png"));
        vs1Texture = new r(com.badlogic.gdx.h.e.b("data/scroll1vs1.png"));
        vs2Texture = new r(com.badlogic.gdx.h.e.b("data/scroll1vs2.png"));
        vs3Texture = new r(com.badlogic.gdx.h.e.b("data/scroll1vs3.png"));
        geninTexture = new r(com.badlogic.gdx.h.e.b("data/scrollgenin.png"));
        chuninTexture = new r(com.badlogic.gdx.h.e.b("data/scrollchunin.png"));
        jouninTexture = new r(com.badlogic.gdx.h.e.b("data/scrolljounin.png"));
        inviteTexture = new r(com.badlogic.gdx.h.e.b("data/scrollinvite.png"));
        quickMatchTexture = new r(com.badlogic.gdx.h.e.b("data/scrollquickmatch.png"));
        invitationTexture = new r(com.badlogic.gdx.h.e.b("data/scrollinvitation.png"));

        // touchScale is passed to applyScale on the menu buttons. scale goes to their
        // constructors. On the middle tier both are 0.9; on the smallest tier touchScale is 0.8
        // while scale is 0.7.
        float touchScale;
        if (com.badlogic.gdx.h.b.a() > 801) {
            scale = 1.0f;
            touchScale = 1.0f;
        } else if (com.badlogic.gdx.h.b.a() > 490 && com.badlogic.gdx.h.b.a() < 801) {
            touchScale = 0.9f;
            scale = 0.9f;
        } else if (com.badlogic.gdx.h.b.a() < 490) {
            touchScale = 0.8f;
            scale = 0.7f;
        } else {
            // Reached only when com.badlogic.gdx.h.b.a() is exactly 490 or 801. scale then keeps
            // whatever the first tier block assigned.
            touchScale = 1.0f;
        }

        // The challenge button uses both scales divided by 1.3. At scale 0.9 that is about 0.69.
        challengeButton = new Button(challengeTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale / 1.3f);
        challengeButton.applyScale(touchScale / 1.3f);
        challengeButton.setSize(com.badlogic.gdx.h.b.a() / 2 - challengeButton.sprite.e() / 2 + 10, com.badlogic.gdx.h.b.b() / 2 - challengeButton.sprite.f() * 2.2f);
        challengeButton.setBobbing(false);

        unlockButton = new Button(unlockIcon, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale / 1.3f);
        unlockButton.applyScale(touchScale / 1.3f);
        // unlockButton takes the challenge button's c() and d(), so the two sit at the same spot.
        unlockButton.setSize(challengeButton.sprite.c(), challengeButton.sprite.d());
        unlockButton.setBobbing(false);

        gameButton = new Button(nutMainTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        gameButton.applyScale(touchScale);
        gameButton.setSize(com.badlogic.gdx.h.b.a() / 2 - gameButton.sprite.e(), com.badlogic.gdx.h.b.b() / 2 - gameButton.sprite.f() / 2);
        gameButton.setBobbing(false);

        trainingButton = new Button(verMainTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        trainingButton.applyScale(touchScale);
        // These four main buttons all get an x of minus their own sprite e(), so they start left
        // of zero. They share gameButton's y formula.
        trainingButton.setSize(-trainingButton.sprite.e(), com.badlogic.gdx.h.b.b() / 2 - trainingButton.sprite.f() / 2);
        trainingButton.setBobbing(false);

        onlineButton = new Button(diffMainTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        onlineButton.applyScale(touchScale);
        onlineButton.setSize(-onlineButton.sprite.e(), com.badlogic.gdx.h.b.b() / 2 - onlineButton.sprite.f() / 2);
        onlineButton.setBobbing(false);

        replayButton = new Button(onlineMainTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        replayButton.applyScale(touchScale);
        replayButton.setSize(-replayButton.sprite.e(), com.badlogic.gdx.h.b.b() / 2 - replayButton.sprite.f() / 2);
        replayButton.setBobbing(false);

        gameOverButton = new Button(gameOverImage, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        gameOverButton.applyScale(touchScale);
        gameOverButton.setSize(-gameOverButton.sprite.e(), com.badlogic.gdx.h.b.b() / 2 - gameOverButton.sprite.f() / 2);
        gameOverButton.setBobbing(false);

        bgSprite = new u(scrollBgTexture);
        overlaySprite = new u(overlayTexture);

        versusButton = new Button(versusTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        versusButton.applyScale(touchScale);
        // The four scroll rows stack downward from gameButton. Each x adds gameButton.sprite.e()
        // divided by 1.0, 1.1, 1.2 and 1.3 in turn. If e() is 260, the offsets are 260, about 236,
        // about 217 and 200, so each lower row steps left.
        versusButton.setSize(gameButton.sprite.c() + gameButton.sprite.e() / 1.0f, gameButton.sprite.d() + gameButton.sprite.f() - versusButton.sprite.f());
        versusButton.setBobbing(false);

        quickMatchButton = new Button(quickMatchTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        inviteButton = new Button(inviteTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        invitationButton = new Button(invitationTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        vs1Button = new Button(vs1Texture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        vs2Button = new Button(vs2Texture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        vs3Button = new Button(vs3Texture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        geninButton = new Button(geninTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        chuninButton = new Button(chuninTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        jouninButton = new Button(jouninTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        menuButton = new Button(menuTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        againButton = new Button(replayTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);

        scrollGoBackA = new Button(goBackTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        scrollGoBackA.setBobbing(false);
        scrollGoBackB = new Button(goBackTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        scrollGoBackB.setBobbing(false);
        scrollGoBackC = new Button(goBackTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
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

        scrollBackgroundTexture = new r(com.badlogic.gdx.h.e.b("data/scrollbackground.png"));
        scrollBackgroundSprite = new u(scrollBackgroundTexture);
        scrollBackgroundSprite.a(com.badlogic.gdx.h.b.a() * 1f, com.badlogic.gdx.h.b.b() * 1f);
        scrollBackgroundSprite.d(scrollBackgroundSprite.e() / 2, scrollBackgroundSprite.f() / 2);
        scrollBackgroundSprite.b(com.badlogic.gdx.h.b.a() / 2 - scrollBackgroundSprite.e() / 2, com.badlogic.gdx.h.b.b() / 2 - scrollBackgroundSprite.f() / 2);
        scrollBackgroundSprite.e(1f);

        survivalButton = new Button(survivalTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        survivalButton.applyScale(touchScale);
        // Each row's y is the row above's d() minus 1.2 times this button's own f(). Moving an
        // earlier row therefore moves every row after it.
        survivalButton.setSize(gameButton.sprite.c() + gameButton.sprite.e() / 1.1f, versusButton.sprite.d() - survivalButton.sprite.f() * 1.2f);
        survivalButton.setBobbing(false);

        // Survival row column: vs2, chunin, invite and menu.
        placeRightOf(vs2Button, survivalButton, touchScale);
        placeRightOf(chuninButton, survivalButton, touchScale);
        placeRightOf(inviteButton, survivalButton, touchScale);
        placeRightOf(menuButton, survivalButton, touchScale);

        trainingScrollButton = new Button(trainingTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        trainingScrollButton.applyScale(touchScale);
        trainingScrollButton.setSize(gameButton.sprite.c() + gameButton.sprite.e() / 1.2f, survivalButton.sprite.d() - trainingScrollButton.sprite.f() * 1.2f);
        trainingScrollButton.setBobbing(false);

        // Training row column: vs3, jounin and invitation. It has only three entries.
        placeRightOf(vs3Button, trainingScrollButton, touchScale);
        placeRightOf(jouninButton, trainingScrollButton, touchScale);
        placeRightOf(invitationButton, trainingScrollButton, touchScale);

        onlineScrollButton = new Button(onlineScrollTexture, com.badlogic.gdx.h.b.a() / 2, com.badlogic.gdx.h.b.b() / 2, scale);
        onlineScrollButton.applyScale(touchScale);
        onlineScrollButton.setSize(gameButton.sprite.c() + gameButton.sprite.e() / 1.3f, trainingScrollButton.sprite.d() - onlineScrollButton.sprite.f() * 1.2f);
        onlineScrollButton.setBobbing(false);

        // All three go-back buttons share goBackTexture and the online row's y.
        placeRightOf(scrollGoBackA, onlineScrollButton, touchScale);
        placeRightOf(scrollGoBackB, onlineScrollButton, touchScale);
        placeRightOf(scrollGoBackC, onlineScrollButton, touchScale);

        // These x values are captured after all the setSize calls above. Moving them earlier would
        // record pre-layout values. The int cast truncates any fraction.
        gameButtonX = (int) gameButton.sprite.c();
        versusButtonX = (int) versusButton.sprite.c();
        survivalButtonX = (int) survivalButton.sprite.c();
        trainingButtonX = (int) trainingScrollButton.sprite.c();
        onlineButtonX = (int) onlineScrollButton.sprite.c();

        attackLightTexture = new r(com.badlogic.gdx.h.e.b("data/attacklight.png"));

        upTexture = new r(com.badlogic.gdx.h.e.b("data/up.png"));
        bTexture = new r(com.badlogic.gdx.h.e.b("data/B.png"));
        crossTexture = new r(com.badlogic.gdx.h.e.b("data/cross.png"));
        moveTexture = new r(com.badlogic.gdx.h.e.b("data/move.png"));
        xTexture = new r(com.badlogic.gdx.h.e.b("data/x.png"));
        yTexture = new r(com.badlogic.gdx.h.e.b("data/y.png"));
        lTexture = new r(com.badlogic.gdx.h.e.b("data/l.png"));
        rTexture = new r(com.badlogic.gdx.h.e.b("data/r.png"));

        lSprite = new u(lTexture);
        rSprite = new u(rTexture);
        moveSprite = new u(moveTexture);
        crossSprite = new u(crossTexture);
        upSprite = new u(upTexture);
        bSprite = new u(bTexture);

        xSprite = new u(xTexture);
        attackLightSprite = new u(attackLightTexture);
        ySprite = new u(yTexture);
        attackLightCopy = new u(attackLightTexture);
        upSprite.b(1f, 1f, 1f, 0.6f);
        xSprite.b(1f, 1f, 1f, 0.6f);
        ySprite.b(1f, 1f, 1f, 0.6f);
        bSprite.b(1f, 1f, 1f, 0.6f);

        // The control sprites grow with scale + 0.4. At scale 0.9 the factor is 1.3, giving a 260
        // x 106.6 move pad and 104 x 104 face buttons. The cross stays at 120 * scale, which is
        // 108.
        crossSprite.a(120 * scale, 120 * scale);
        moveSprite.a(200 * (scale + 0.4f), 82 * (scale + 0.4f));

        upSprite.a(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        xSprite.a(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        ySprite.a(80 * (scale + 0.4f), 80 * (scale + 0.4f));
        bSprite.a(80 * (scale + 0.4f), 80 * (scale + 0.4f));

        upSprite.d(upSprite.e() / 2, upSprite.f() / 2);
        // The face buttons are placed from upSprite outward: x sits left of up, y sits above x,
        // and b sits above up. Each gap is one sixth of a sprite's size, so up must be placed
        // first.
        upSprite.a(com.badlogic.gdx.h.b.a() - upSprite.e() - upSprite.e() / 6);
        upSprite.b(crossSprite.f() / 4);
        xSprite.b(upSprite.c() - xSprite.e() - xSprite.e() / 6, upSprite.d());
        ySprite.b(xSprite.c(), xSprite.d() + xSprite.f() + xSprite.f() / 6);
        bSprite.b(upSprite.c(), upSprite.d() + upSprite.f() + upSprite.f() / 6);

        crossSprite.a(moveSprite.c() + moveSprite.e() / 6);
        crossSprite.b(moveSprite.d() + moveSprite.e() / 6);
        // The cross centre is computed from c(), d(), e() and f() as they stand at this point,
        // before the crossSprite.d(...) call further down.
        crossCenterX = crossSprite.c() + crossSprite.e() / 2;
        crossCenterY = crossSprite.d() + crossSprite.f() / 2;

        moveSprite.d(moveSprite.e() / 2, moveSprite.f() / 2);
        moveSprite.b(moveSprite.f() / 1.5f);
        moveSprite.b(1f, 1f, 1f, 0.6f);

        // moveBounds is built after moveSprite's last b(...) call, so it records the final values
        // of c(), d(), e() and f().
        moveBounds = new com.badlogic.gdx.math.h(moveSprite.c(), moveSprite.d(), moveSprite.e(), moveSprite.f());

        rSprite.a(65 * scale, 65 * scale);
        rSprite.b(moveSprite.c(), moveSprite.d() + moveSprite.f() + rSprite.f() / 4);

        lSprite.a(65 * scale, 65 * scale);
        // lSprite is aligned with rSprite's d(), so rSprite must be placed first.
        lSprite.b(moveSprite.c() + moveSprite.e() - lSprite.e(), rSprite.d());
        lSprite.b(1f, 1f, 1f, 0.7f);
        rSprite.b(1f, 1f, 1f, 0.7f);

        // lBounds and rBounds are taken from b() after both sprites have been sized and placed.
        lBounds = new com.badlogic.gdx.math.h(lSprite.b());
        rBounds = new com.badlogic.gdx.math.h(rSprite.b());

        // Each bounds rectangle is built from c(), d(), e() and f() before that sprite's d(...)
        // call. Any reordering has to keep that sequence.
        crossBounds = new com.badlogic.gdx.math.h(crossSprite.c(), crossSprite.d(), crossSprite.e(), crossSprite.f());
        crossSprite.d(crossSprite.e() / 2, crossSprite.f() / 2);
        upBounds = new com.badlogic.gdx.math.h(upSprite.c(), upSprite.d(), upSprite.e(), upSprite.f());
        upSprite.d(upSprite.e() / 2, upSprite.f() / 2);
        xBounds = new com.badlogic.gdx.math.h(xSprite.c(), xSprite.d(), xSprite.e(), xSprite.f());
        xSprite.d(xSprite.e() / 2, xSprite.f() / 2);
        yBounds = new com.badlogic.gdx.math.h(ySprite.c(), ySprite.d(), ySprite.e(), ySprite.f());
        ySprite.d(ySprite.e() / 2, ySprite.f() / 2);
        bBounds = new com.badlogic.gdx.math.h(bSprite.c(), bSprite.d(), bSprite.e(), bSprite.f());
        bSprite.d(bSprite.e() / 2, bSprite.f() / 2);
        // Both attack-light sprites are 1.2 times the x and y sprites they frame. Each is offset
        // by a tenth of that sprite's size.
        attackLightSprite.a(xSprite.e() * 1.2f, xSprite.f() * 1.2f);
        attackLightSprite.b(1f, 1f, 1f, 0.4f);
        attackLightSprite.b(xSprite.c() - xSprite.e() / 10, xSprite.d() - xSprite.f() / 10);

        attackLightCopy.a(ySprite.e() * 1.2f, ySprite.f() * 1.2f);
        attackLightCopy.b(1f, 1f, 1f, 0.4f);
        attackLightCopy.b(ySprite.c() - ySprite.e() / 10, ySprite.d() - ySprite.f() / 10);

        healthTexture = new r(com.badlogic.gdx.h.e.b("data/newhealth.png"));

        healthLeft = new u(healthTexture);
        healthLeft.a(0f);
        // 590 and 1000 are the same numbers passed to sceneCamera and uiCamera below.
        healthLeft.b(590f - healthLeft.f());

        healthRight = new u(healthTexture);
        healthRight.a(1000f - healthRight.e());
        // healthRight uses healthLeft.f() for its y. Both sprites are built from healthTexture.
        healthRight.b(590f - healthLeft.f());
        healthRight.a(true, false);

        defaultFont = new com.badlogic.gdx.graphics.g2d.e();
        defaultFont.a(1f);
        blackFont = new com.badlogic.gdx.graphics.g2d.e();
        blackFont.a(1.5f);
        blackFont.a(0f, 0f, 0f, 1f);
        highlightFont = new com.badlogic.gdx.graphics.g2d.e();
        highlightFont.a(1.5f);

        smallFont = new com.badlogic.gdx.graphics.g2d.e(com.badlogic.gdx.h.e.b("data/ninjanumbers.fnt"), com.badlogic.gdx.h.e.b("data/ninjanumbers.png"), false);
        largeFont = new com.badlogic.gdx.graphics.g2d.e(com.badlogic.gdx.h.e.b("data/ninjanumbers.fnt"), com.badlogic.gdx.h.e.b("data/ninjanumbers.png"), false);
        smallFont.a(0.75f);
        largeFont.a(1f);

        titleFont = new com.badlogic.gdx.graphics.g2d.e();
        titleFont.b(1.1f);
        titleFont.a(0.3f, 0.3f, 1f, 1f);

        screenCamera = new l();
        screenCamera.a(false, com.badlogic.gdx.h.b.a(), com.badlogic.gdx.h.b.b());
        cameraSmall = new l();
        cameraSmall.a(false, 800f, 480f);
        bufferE = new v();
        sceneCamera = new l();
        sceneCamera.a(false, 1000f, 590f);
        uiCamera = new l();
        uiCamera.a(false, 1000f, 590f);

        // These placements read uiCamera.j and uiCamera.k, so they must come after uiCamera is set
        // up above.
        readySprite.b(uiCamera.j / 2 - readySprite.e() / 2, uiCamera.k / 2);
        fightSprite.b(readySprite.c(), readySprite.d());
        loseSprite.b(uiCamera.j / 2 - loseSprite.e() / 2, uiCamera.k / 2);
        victorySprite.b(uiCamera.j / 2 - victorySprite.e() / 2, uiCamera.k / 2);

        barTexture = new r(com.badlogic.gdx.h.e.b("data/barred.png"));
        barLeft = new u(barTexture);
        barRight = new u(barTexture);

        // barTexture is reassigned here. barLeft and barRight keep the first texture, while
        // blueBarLeft, blueBarRight and barWidth below use the second.
        barTexture = new r(com.badlogic.gdx.h.e.b("data/barblue.png"));
        blueBarLeft = new u(barTexture);
        blueBarRight = new u(barTexture);

        barLeft.b(125f, 543f);
        barLeft.a(180f, 40f);
        barRight.b(875f, 543f);
        barRight.a(180f, 40f);

        // With barLeft at y 543, the blue bars sit 40 lower, at 503.
        blueBarLeft.b(75f, barLeft.d() - 40f);
        blueBarLeft.a(220f, 40f);
        blueBarRight.a(220f, 40f);
        // 1000 - 220 + 215 - 75 gives an x of 920 for the right blue bar.
        blueBarRight.b(1000f - blueBarRight.e() + 215f - 75f, barRight.d() - 40f);

        // Read from the texture reassigned above, not from barLeft's texture.
        barWidth = barTexture.b();
        blueBarWidth = (int) blueBarLeft.e();

        selectionBackgroundTexture = new r(com.badlogic.gdx.h.e.b("data/selectionbg.jpg"));
        selectionBackgroundSprite = new u(selectionBackgroundTexture);
        playerPointerTexture = new r(com.badlogic.gdx.h.e.b("data/playerpointer.png"));
        playerPointerSprite = new u(playerPointerTexture);
        playerPointerSprite.a(30f, 20f);

        int button0X = com.badlogic.gdx.h.b.a() / 3;
        int startButtonY = com.badlogic.gdx.h.b.b() / 6;

        backTexture = new r(com.badlogic.gdx.h.e.b("data/backgo.png"));
        selectDownTexture = new r(com.badlogic.gdx.h.e.b("data/selectdown.png"));

        backSprite = new u(backTexture);
        backSprite.a(backSprite.e() * 0.8f, backSprite.f() * 0.8f);
        backSprite.d(backSprite.e() / 2, backSprite.f() / 2);

        nunuStandTexture = new r(com.badlogic.gdx.h.e.b("data/nunu_stand.png"));
        susuStandTexture = new r(com.badlogic.gdx.h.e.b("data/susu_stand.png"));
        kikiStandTexture = new r(com.badlogic.gdx.h.e.b("data/kiki_stand.png"));
        chuStandTexture = new r(com.badlogic.gdx.h.e.b("data/chu_stand.png"));
        senStandTexture = new r(com.badlogic.gdx.h.e.b("data/senstand.png"));
        nunuRunTexture = new r(com.badlogic.gdx.h.e.b("data/nunu_run.png"));
        susuRunTexture = new r(com.badlogic.gdx.h.e.b("data/susu_run.png"));
        kikiRunTexture = new r(com.badlogic.gdx.h.e.b("data/kiki_run.png"));
        chuRunTexture = new r(com.badlogic.gdx.h.e.b("data/chu_run.png"));
        senRunTexture = new r(com.badlogic.gdx.h.e.b("data/senrun.png"));

        // If uiCamera.j is 1000, this is roundUpToFive(485) = 485, and startY is 295 when
        // uiCamera.k is 590.
        int halfCamWidth = roundUpToFive((int) (uiCamera.j / 2 - 15));
        int startY = (int) uiCamera.k / 2;

        // 485 - 80 puts the back sprite at x 405 under those camera numbers.
        backSprite.a(halfCamWidth - 80);
        backSprite.b(70f);

        selectionBackground = new Button(selectionBackgroundTexture, 0f, screenCamera.k / 4, 1f);
        selectionBackground.setBobSpeed(1f);
        selectionBackground.setBobbing(false);
        selectionBackground.setSize(uiCamera.j + selectionBackground.sprite.e() / 2, selectionBackground.sprite.d());

        leftArrow = new Button(backTexture, 0f, com.badlogic.gdx.h.b.b() / 1.8f, scale * 0.25f);
        leftArrow.setSize(leftArrow.sprite.e() * 1.1f, leftArrow.sprite.d());
        rightArrow = new Button(backTexture, com.badlogic.gdx.h.b.a() - leftArrow.sprite.e() * 1.1f, com.badlogic.gdx.h.b.b() / 1.8f, scale * 0.25f);
        rightArrow.setSize(com.badlogic.gdx.h.b.a() - rightArrow.sprite.e() * 2.1f, leftArrow.sprite.d());
        leftArrow.setBobbing(false);
        rightArrow.setBobbing(false);
        leftArrow.sprite.h(-1f);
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

        touchBounds = new com.badlogic.gdx.math.h();

        battleScrollTexture = new r(com.badlogic.gdx.h.e.b("data/scrollbattle.png"));
        survivalScrollTexture = new r(com.badlogic.gdx.h.e.b("data/scrollsurvival.png"));
        battleScroll = new Button(battleScrollTexture, com.badlogic.gdx.h.b.a() / 8, com.badlogic.gdx.h.b.b() - com.badlogic.gdx.h.b.b() / 3, scale);
        // survivalScroll, practiceScroll and onlineScroll each sit at the previous scroll's d()
        // minus its f(). Each one therefore depends on the one above it.
        survivalScroll = new Button(survivalScrollTexture, (int) battleScroll.sprite.c(), (int) (battleScroll.sprite.d() - battleScroll.sprite.f()), scale);

        practiceTexture = new r(com.badlogic.gdx.h.e.b("data/scrollpractice.png"));
        practiceScroll = new Button(practiceTexture, battleScroll.sprite.c(), survivalScroll.sprite.d() - survivalScroll.sprite.f(), scale);
        practiceScroll.sprite.a(practiceScroll.sprite.e() * scale, practiceScroll.sprite.f() * scale);
        onlineTexture = new r(com.badlogic.gdx.h.e.b("data/online.png"));
        onlineScroll = new Button(onlineTexture, battleScroll.sprite.c(), practiceScroll.sprite.d() - practiceScroll.sprite.f(), scale);
        onlineScroll.sprite.a(onlineScroll.sprite.e() * scale, onlineScroll.sprite.f() * scale);
        selectTexture = new r(com.badlogic.gdx.h.e.b("data/select.png"));
        selectScroll = new Button(selectTexture, com.badlogic.gdx.h.b.a() / 2 - selectTexture.b() / 2, 0f, scale);
        selectScroll.setSize(com.badlogic.gdx.h.b.a() / 2, selectScroll.sprite.f() / 2);
        selectScroll.setBobbing(false);
        goBackButtonSelect = new Button(goBackTexture, com.badlogic.gdx.h.b.a() / 2 - selectScroll.sprite.e() * 1.1f, selectScroll.sprite.d(), scale);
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
        shadowSprite.a(80f, 80f);
        shadowSprite.b(5f, 590f - shadowSprite.f() - 8f);

        // iconSprite is a new u built around emoBoy.iconRegion. Its y is computed from
        // shadowSprite.f().
        iconSprite = new u(emoBoy.iconRegion);
        iconSprite.a(80f, 80f);
        iconSprite.b(916f, 590f - shadowSprite.f() - 8f);
        scenerySprite = new u(playerPointer.currentSprite);
        scenerySprite.a(500f, 400f);
        scenerySprite.d(scenerySprite.e() / 2, scenerySprite.f() / 2);
        scenerySprite.b(uiCamera.j / 2 - scenerySprite.e() / 2, uiCamera.k / 2 - scenerySprite.f() / 3);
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
        coinIcon = new u(playerPointerTexture);
        coinIcon.a(30f, 20f);
        coinIcon.b(450f - coinIcon.e() - 5f, 80f - coinIcon.f());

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
        // challengeListener is passed to a(...) only after all seven screens have been
        // constructed.
        a(challengeListener);
    }

    // Parks a button off screen to the right, on the same row as the anchor.
    public void placeRightOf(Button button, Button anchor, float touchScale) {
        button.applyScale(touchScale);
        // x is com.badlogic.gdx.h.b.a() plus the button's own e(). With 800 and 200 that is 1000.
        // y copies the anchor's d(), so the anchor must be laid out first.
        button.setSize(com.badlogic.gdx.h.b.a() + button.sprite.e(), anchor.sprite.d());
        button.setBobbing(false);
    }

    /**
     * Writes the flag under the same key a() reads, then calls save.a(). The field is set only
     * after both calls return.
     */
    public void markAdsDisallowed() {
        save.a("adisallowed", true);
        save.a();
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
