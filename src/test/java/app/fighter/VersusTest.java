/*
 * Drives versus and training fights through a GameHarness: each test clicks or keys its way from
 * the title menu to a fight, then steps frames and checks fighter, AI and HUD fields. The static
 * helpers here are shared with the select-screen and survival tests. The waits follow the game's
 * timing: 180 frames for menu scrolls to slide, 120 for a screen change, about 160 for a fight's
 * intro, and 155 after a KO for the match to end. The seeded Random objects on each EnemyAi make
 * the opponents' choices the same on every run.
 */
package app.fighter;

import com.badlogic.gdx.math.Rectangle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import java.io.File;
import java.util.Random;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Versus and training fights, started from the title menu and played frame by frame. */
public class VersusTest {

    /**
     * A fresh preferences folder for each test, so coin totals start from nothing unless a test
     * writes them.
     */
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /** Holds a key for the given frames, then lets go for one frame. */
    static void key(GameHarness harness, int key, int frames) {
        // Adds the key without clearing the set, so keys the caller is already holding stay down.
        harness.input.keys.add(key);
        harness.frames(frames);
        // remove rather than clear, for the same reason.
        harness.input.keys.remove(key);
        harness.frames(1);
    }

    /** Touches the middle of a control region for the given frames, then lets go for one frame. */
    static void touch(GameHarness harness, Rectangle region, int frames) {
        // Touches the centre of the region so that small size changes still land inside it.
        harness.input.touch(region.x + region.width / 2, region.y + region.height / 2);
        harness.frames(frames);
        harness.input.release();
        harness.frames(1);
    }

    /** Touches each fight button by its picture: up jumps, x defends, y summons, B dashes; a touched L or R dims. */
    static void buttonsActAsTheirPictures(GameHarness harness) {
        MainMenuScreen game = harness.game;
        Fighter player = game.emoBoy.currentFighter;
        // Height before the jump, compared after three frames of touching up.
        int y = player.posY;
        touch(harness, game.upBounds, 3);
        assertTrue(player.posY > y);
        // Lets the jump play out before the next button is pressed.
        harness.frames(40);
        // The +5 offsets put each touch just inside the region's corner; B, x and y are pressed
        // one after another without a release in between.
        harness.input.touch(game.bBounds.x + 5, game.bBounds.y + 5);
        harness.frames(2);
        assertTrue(player.dashTimer > 0);
        harness.input.touch(game.xBounds.x + 5, game.xBounds.y + 5);
        harness.frames(1);
        assertTrue(player.defending);
        harness.input.touch(game.yBounds.x + 5, game.yBounds.y + 5);
        harness.frames(1);
        assertTrue(player.wantsSummon);
        // One release ends the whole held sequence.
        harness.input.release();
        harness.frames(60);
        // Touches L and then R; whichever was touched last shows at alpha 0.5 and the other at
        // 0.8, so R ends up dimmed.
        for (boolean left : new boolean[]{true, false}) {
            touch(harness, left ? game.lBounds : game.rBounds, 2);
            assertEquals(left ? 0.5f : 0.8f, game.lSprite.getColor().a, 0.01f);
            assertEquals(left ? 0.8f : 0.5f, game.rSprite.getColor().a, 0.01f);
            harness.frames(60);
        }
    }

    /** Title menu: versus, then the group's mode button, then the level button; ends at character select. */
    static void openVersus(GameHarness harness, java.util.function.Function<MainMenuScreen, Button> mode,
                           java.util.function.Function<MainMenuScreen, Button> level) {
        // Waits for the title scrolls to slide in before the first click, as the title menu test
        // does.
        harness.frames(180);
        TitleMenuTest.click(harness, harness.game.versusButton);
        harness.frames(180);
        TitleMenuTest.click(harness, mode.apply(harness.game));
        harness.frames(180);
        TitleMenuTest.click(harness, level.apply(harness.game));
        // Waits for the screen change, then checks that the level button led to character select.
        harness.frames(120);
        assertSame(harness.game.selectScreen, harness.game.getScreen());
    }

    /** Knocks out the given fighters and runs until the match has ended; tells whether it did. */
    static boolean matchEndsAfterKo(GameHarness harness, Fighter2... knockedOut) {
        // Sets health to zero directly rather than fighting; the game is left to notice it.
        for (Fighter2 fighter : knockedOut) fighter.currentFighter.health = 0;
        harness.frames(155);
        // The game sets paused once the match has ended, so this reads as "the match ended".
        return harness.game.paused;
    }

    @Test
    public void versusOneOnOneWithTheKeyboard() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        // One opponent at the easiest level.
        openVersus(harness, g -> g.vs1Button, g -> g.geninButton);

        // A slides the carousel; 30 more frames let the slide finish before playerName is read.
        key(harness, Keys.A, 3);
        harness.frames(30);
        assertEquals("emoboy", game.playerName);
        // G confirms the character and opens the stage screen.
        key(harness, Keys.G, 1);
        assertSame(game.stageScreen, harness.game.getScreen());
        // D moves to the next scenery, which is the waterfall.
        key(harness, Keys.D, 1);
        assertSame(game.scenery.waterfallSprite, game.scenery.currentSprite);
        // G on the stage screen starts the fight.
        key(harness, Keys.G, 1);
        assertSame(game.versusScreen, harness.game.getScreen());
        assertEquals("emoboy", game.emoBoy.characterName);

        // The intro holds both still, held arrow included; then the arrow walks.
        Fighter player = game.emoBoy.currentFighter, enemy = game.senpai.currentFighter;
        // Seeds the opponent's AI so that its moves, and so the later assertions, repeat on every
        // run.
        game.emoBoyMatchup.random = new Random(1);
        int playerX = player.posX, enemyX = enemy.posX;
        // LEFT is held for 140 frames, all of them inside the intro, so neither fighter may move.
        key(harness, Keys.LEFT, 140);
        assertEquals(playerX, player.posX);
        assertEquals(enemyX, enemy.posX);
        // About 151 frames have now passed, which with the next 20 frames takes the fight past its
        // intro.
        harness.frames(10);
        key(harness, Keys.LEFT, 20);
        assertTrue(player.posX < playerX);

        // The genin opponent comes at the player by its AI and its hits take health, which the HUD shows.
        assertTrue(enemy.posX < enemyX);
        // 690 is the genin reaction time, the first entry of the table in levelsSetTheOpponentsAi.
        assertEquals(690, game.emoBoyMatchup.reactionTime);
        // Runs up to 3000 frames, stopping at the first hit the player takes.
        for (int i = 0; i < 3000 && player.health == 1000; i++) harness.frames(1);
        assertTrue(player.health < 1000);
        // The opponent's energy is above zero by now.
        assertTrue(enemy.energy > 0);
        // One more frame so the HUD draws the new health before it is checked.
        harness.frames(1);
        // The left bar scales with the player's health out of 1000; for example, 900 health gives
        // nine tenths of healthBarWidth.
        assertEquals(game.healthBarWidth * player.health / 1000, game.healthBarLeft.getWidth(), 0.01f);
        // The player's opponentHealth matches the opponent's own health.
        assertEquals(enemy.health, player.opponentHealth);
    }

    @Test
    public void versusOneOnThreeWithTheMouse() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        // Three opponents at jounin, reached by mouse clicks only.
        openVersus(harness, g -> g.vs3Button, g -> g.jouninButton);

        // The on-screen right arrow does what the A key does in the keyboard test, leaving
        // playerName at "emoboy".
        TitleMenuTest.click(harness, game.rightArrow);
        harness.frames(30);
        assertEquals("emoboy", game.playerName);
        TitleMenuTest.click(harness, game.selectScroll);
        assertSame(game.stageScreen, harness.game.getScreen());
        TitleMenuTest.click(harness, game.rightArrow);
        // Two frames for the scenery sprite to change.
        harness.frames(2);
        assertSame(game.scenery.waterfallSprite, game.scenery.currentSprite);
        TitleMenuTest.click(harness, game.selectScroll);
        assertSame(game.versusScreen, harness.game.getScreen());

        // Three opponents, each driven by its own AI (the first two at jounin), all come at the player.
        Fighter2[] enemies = {game.senpai, game.dogBoy, game.emoBoyCopy};
        // Each opponent has its own AI, and the loop checks that each AI's self is that opponent's
        // fighter.
        EnemyAi[] ais = {game.emoBoyMatchup, game.dogBoyMatchup, game.emoBoyCopyMatchup};
        int[] startX = new int[3];
        for (int i = 0; i < 3; i++) {
            assertSame(enemies[i].currentFighter, ais[i].self);
            // A different seed for each AI so that the three do not move alike.
            ais[i].random = new Random(i);
            startX[i] = enemies[i].currentFighter.posX;
        }
        // 400 frames cover the intro and give every opponent time to move left toward the player.
        harness.frames(400);
        // Jounin sets 500 for the first two AIs; the third stays at the easy level, as the levels
        // test shows.
        assertEquals(500, game.emoBoyMatchup.reactionTime);
        assertEquals(500, game.dogBoyMatchup.reactionTime);
        for (int i = 0; i < 3; i++) assertTrue(enemies[i].currentFighter.posX < startX[i]);

        // Two down is not a win; the third KO ends the match with 3 x 21 coins.
        game.senpai.currentFighter.health = 0;
        // One frame after the first KO; that alone does not end the match.
        harness.frames(1);
        assertFalse(matchEndsAfterKo(harness, game.dogBoy));
        assertTrue(matchEndsAfterKo(harness, game.emoBoyCopy));
        // Gives the end of the match 60 frames to save its coins.
        harness.frames(60);
        // The temporary folder starts with no coins, so the saved total is exactly the 63 won.
        assertEquals(63, game.save.getInteger("coins"));
    }

    @Test
    public void trainingOpponentStandsWhileKeysAndTouchesFight() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        harness.frames(180);
        // Training opens character select directly, with no level choice.
        TitleMenuTest.click(harness, game.trainingScrollButton);
        harness.frames(120);
        assertEquals("training", game.gameMode);
        // The first select confirms the character and the second confirms the stage.
        TitleMenuTest.click(harness, game.selectScroll);
        TitleMenuTest.click(harness, game.selectScroll);
        assertSame(game.versusScreen, harness.game.getScreen());
        // Waits out the intro so that input moves the player.
        harness.frames(160);

        Fighter2 fighter = game.emoBoy;
        Fighter player = fighter.currentFighter, enemy = game.senpai.currentFighter;
        int enemyX = enemy.posX;
        int x = player.posX;
        // RIGHT for 20 frames walks right, and UP for three frames jumps.
        key(harness, Keys.RIGHT, 20);
        assertTrue(player.posX > x);
        int y = player.posY;
        key(harness, Keys.UP, 3);
        assertTrue(player.posY > y);
        harness.frames(40);
        // More than 40 frames later the training opponent is still where it started.
        assertEquals(enemyX, enemy.posX);
        // X defends, Z dashes and S summons, all held together for two frames.
        harness.input.keys.add(Keys.X);
        harness.input.keys.add(Keys.Z);
        harness.input.keys.add(Keys.S);
        harness.frames(2);
        assertTrue(player.defending);
        assertTrue(player.dashTimer > 0);
        assertTrue(player.summoned);
        harness.input.keys.clear();
        harness.frames(60);

        // Q charges energy; W kicks, D (half energy) and R (full energy) fire the supers.
        key(harness, Keys.Q, 520);
        assertTrue(fighter.superReady);
        key(harness, Keys.W, 1);
        assertSame(fighter.kickSprite, fighter.moveSprite);
        harness.frames(30);
        int energy = player.energy;
        // The first super costs 500 energy; for example, 1000 energy leaves 500.
        key(harness, Keys.D, 1);
        assertSame(fighter.waterDragon, fighter.moveEffect);
        assertEquals(energy - 500, player.energy);
        harness.frames(60);
        // The frame count assumes Q adds two energy per frame; with 500 energy left it holds Q for
        // 255 frames, five to spare, until the second super is ready.
        key(harness, Keys.Q, (1000 - player.energy) / 2 + 5);
        assertTrue(fighter.superTwoReady);
        key(harness, Keys.R, 1);
        assertSame(fighter.raikiri, fighter.moveEffect);
        harness.frames(60);

        // The on-screen pad and buttons do the same by touch.
        x = player.posX;
        // A touch near the right edge of the move pad walks the player right.
        harness.input.touch(game.moveBounds.x + game.moveBounds.width - 5, game.moveBounds.y + 5);
        harness.frames(10);
        harness.input.release();
        harness.frames(1);
        assertTrue(player.posX > x);
        buttonsActAsTheirPictures(harness);
        // With L touched last, the x region starts a kick instead of defending.
        touch(harness, game.lBounds, 2);
        harness.input.touch(game.xBounds.x + 5, game.xBounds.y + 5);
        harness.frames(1);
        assertSame(fighter.kickSprite, fighter.moveSprite);
        assertTrue(fighter.moveTicks > 0);
        harness.input.release();
        harness.frames(60);

        // Walking into the opponent with X takes its health; it never acted.
        for (int i = 0; i < 400 && enemy.health == 1000; i++) {
            // Each frame steps toward the opponent with X held, for up to 400 frames, stopping at
            // the first damage.
            harness.input.keys.add(enemy.posX > player.posX ? Keys.RIGHT : Keys.LEFT);
            harness.input.keys.add(Keys.X);
            harness.frames(1);
            harness.input.keys.clear();
        }
        assertTrue(enemy.health < 1000);
        // The training opponent never tried to move, defend or dash at any point in the fight.
        assertFalse(enemy.canMoveLeft || enemy.canMoveRight || enemy.wantsDefend || enemy.dashing);
        assertTrue(matchEndsAfterKo(harness, game.senpai));
    }

    @Test
    public void endMenuSavesCoinsThenAgainAndMenu() throws Exception {
        // Writes 100 coins straight to the file before the game exists, so the game starts with
        // them.
        com.badlogic.gdx.Preferences saved = new HeadlessPreferences(
                new HeadlessFileHandle(new File(prefs.getRoot(), "nut"), Files.FileType.Absolute));
        saved.putInteger("coins", 100);
        saved.flush();
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        assertEquals(100, game.coins);
        openVersus(harness, g -> g.vs1Button, g -> g.geninButton);
        // The first G confirms the character and the second confirms the stage.
        key(harness, Keys.G, 1);
        key(harness, Keys.G, 1);
        harness.frames(160);

        // The KO wins 7 coins at genin; the end menu slides in and the total is saved.
        assertTrue(matchEndsAfterKo(harness, game.senpai));
        harness.frames(120);
        assertEquals(game.versusButtonX, game.againButton.sprite.getX(), 1f);
        assertEquals(game.survivalButtonX, game.menuButton.sprite.getX(), 1f);
        // 100 saved plus 7 for a win at genin gives 107.
        assertEquals(107, game.coins);
        // A fresh read of the file shows that the total was flushed to disk.
        assertEquals(107, new HeadlessPreferences(
                new HeadlessFileHandle(new File(prefs.getRoot(), "nut"), Files.FileType.Absolute)).getInteger("coins"));

        // Again: newly drawn fighters, held by the intro.
        Fighter2 player = game.emoBoy, enemy = game.senpai;
        // Number of managed textures before Again; the same number afterwards means that loading
        // new fighters added no textures overall.
        int textures = com.badlogic.gdx.graphics.Texture.getNumManagedTextures();
        TitleMenuTest.click(harness, game.againButton);
        // The old fighters' textures are all released as the new fighters load theirs.
        assertEquals(textures, com.badlogic.gdx.graphics.Texture.getNumManagedTextures());
        assertNotSame(player, game.emoBoy);
        assertNotSame(enemy, game.senpai);
        // The opponent's AI now drives the new opponent's fighter.
        assertSame(game.senpai.currentFighter, game.emoBoyMatchup.self);
        assertFalse(game.paused);
        // The new fighters stay frozen during the intro and are released after 160 frames.
        assertTrue(game.emoBoy.currentFighter.frozen);
        harness.frames(160);
        assertFalse(game.emoBoy.currentFighter.frozen);

        // Losing ends the match too; menu returns to the title.
        assertTrue(matchEndsAfterKo(harness, game.emoBoy));
        harness.frames(120);
        TitleMenuTest.click(harness, game.menuButton);
        assertSame(game.titleScreen, harness.game.getScreen());
        // A lost match adds no coins, so the total stays at 107.
        assertEquals(107, game.coins);
    }

    @Test
    public void playerKoEndsEveryModeAndOpponentsAllMustFall() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        // Index 0 is the player; the rest are opponents in the order each mode uses them.
        Fighter2[] all = {game.emoBoy, game.senpai, game.dogBoy, game.emoBoyCopy};
        String[] modes = {"one", "training", "two", "three"};
        // Number of opponents in each mode, in the same order as modes.
        int[] opponents = {1, 1, 2, 3};
        // Goes straight to the versus screen, with no menus, so only the KO logic is tested.
        game.setScreen(game.versusScreen);
        for (int m = 0; m < modes.length; m++) {
            game.gameMode = modes[m];
            for (int down = 1; down <= opponents[m]; down++) {
                // Every trial starts with all fighters reset and the game unpaused, because
                // matchEndsAfterKo reads paused.
                for (Fighter2 fighter : all) fighter.reset();
                game.paused = false;
                // The match ends only once every opponent is down.
                Fighter2[] knockedOut = java.util.Arrays.copyOfRange(all, 1, 1 + down);
                // For example, in "two" with down = 1 only senpai falls and the match must go on;
                // with down = 2 senpai and dogBoy fall and it must end.
                assertEquals(modes[m] + " " + down, down == opponents[m], matchEndsAfterKo(harness, knockedOut));
            }
            for (Fighter2 fighter : all) fighter.reset();
            game.paused = false;
            // Knocking out the player ends the match in every mode.
            assertTrue(modes[m], matchEndsAfterKo(harness, game.emoBoy));
        }
    }

    @Test
    public void levelsSetTheOpponentsAi() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        // Both tables are indexed by level - 1; index 0 is the easy level.
        int[] modeCounts = {4, 3, 2}, reactionTimes = {690, 580, 500};
        for (int level = 1; level <= 3; level++) {
            game.currentLevelIndex = level;
            // applyDifficulty is called after the level is set so that it picks up the new level.
            game.applyDifficulty();
            for (EnemyAi ai : new EnemyAi[]{game.emoBoyMatchup, game.dogBoyMatchup, game.emoBoyCopyMatchup}) {
                // One update step, after which mode and cooldown must lie inside the ranges the
                // level allows.
                ai.update(70);
                // The third opponent's AI stays at the easy level.
                int index = ai == game.emoBoyCopyMatchup ? 0 : level - 1;
                assertEquals(modeCounts[index], ai.modeCount);
                assertEquals(reactionTimes[index], ai.reactionTime);
                assertTrue(ai.mode < ai.modeCount && ai.cooldown < ai.reactionTime);
            }
        }
    }
}
