/*
 * Tests the character select screen and the saved progress behind it. Each test writes values into
 * the "nut" preferences in a fresh temporary folder, then starts a GameHarness on that folder so
 * the game loads those values. It walks the menus with VersusTest.openVersus and slides the
 * carousel with key presses. It clicks buttons through TitleMenuTest.click and then checks the
 * game's fields. It rereads the file from disk to show that the game flushed what it changed.
 */
package app.fighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SelectScreenTest {

    /**
     * A new folder for each test, so coins and unlock flags written by one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /** The "nut" preferences as saved on disk. */
    Preferences saved() {
        // Each call builds a new HeadlessPreferences, which loads the file when it is created, so
        // assertions see what the game has flushed to disk rather than its in-memory values.
        return new HeadlessPreferences(new HeadlessFileHandle(new File(prefs.getRoot(), "nut"), Files.FileType.Absolute));
    }

    /** Starts the game on the saved state and walks title -> versus -> 1vs1 -> genin to the select screen. */
    GameHarness openSelect() {
        // Same root as saved(), so the game reads whatever the test flushed before this call.
        GameHarness harness = new GameHarness(prefs.getRoot());
        VersusTest.openVersus(harness, g -> g.vs1Button, g -> g.geninButton);
        return harness;
    }

    /** Slides the carousel with the A key to the fifth slot. */
    static void toFifthSlot(GameHarness harness) {
        // The assertion below expects slot 5 after four presses, one slot per press.
        for (int i = 0; i < 4; i++) {
            harness.input.keys.add(Keys.A);
            // Two frames with A held, then 40 frames with no key, so each press is seen as a
            // separate slide that finishes before the next one starts.
            harness.frames(2);
            harness.input.keys.clear();
            harness.frames(40);
        }
        assertEquals(5, harness.game.selectScreen.currentPlayer);
    }

    @Test
    public void unlockBuysSenpaiOnceWithEnoughCoins() {
        // Starts with 3000 coins; the checks below expect 1800, so unlocking costs 1200 (3000 -
        // 1200 = 1800).
        saved().putInteger("coins", 3000).flush();
        GameHarness harness = openSelect();
        toFifthSlot(harness);
        TitleMenuTest.click(harness, harness.game.unlockButton);
        // Gives the click 30 frames to take effect before the fields and the file are read.
        harness.frames(30);
        assertEquals(1800, harness.game.coins);
        assertTrue(harness.game.senBought);
        // Read back from disk, which shows that the purchase was flushed and not only kept in
        // memory.
        assertEquals(1800, saved().getInteger("coins"));
        assertTrue(saved().getBoolean("senbought"));
    }

    @Test
    public void unlockChangesNothingWithTooFewCoins() {
        // 1199 is one coin short of the 1200 price worked out in the test above, so the unlock
        // must be refused.
        saved().putInteger("coins", 1199).flush();
        GameHarness harness = openSelect();
        toFifthSlot(harness);
        TitleMenuTest.click(harness, harness.game.unlockButton);
        harness.frames(30);
        assertEquals(1199, harness.game.coins);
        assertFalse(harness.game.senBought);
        // The key must be missing from the file, not merely false, so a refused unlock writes
        // nothing.
        assertFalse(saved().contains("senbought"));
    }

    @Test
    public void wonChallengeSavesSencomplete() {
        // Marks Senpai as already bought, so the challenge button on the fifth slot has something
        // to start.
        saved().putBoolean("senbought", true).flush();
        GameHarness harness = openSelect();
        MainMenuScreen game = harness.game;
        toFifthSlot(harness);
        TitleMenuTest.click(harness, game.challengeButton);
        // The challenge runs in the three-opponent mode, and every opponent is Senpai while the
        // player is not.
        assertEquals("three", game.gameMode);
        assertFalse(game.emoBoy.characterName.equals("senpai"));
        for (Fighter2 opponent : new Fighter2[]{game.senpai, game.dogBoy, game.emoBoyCopy}) {
            assertEquals("senpai", opponent.characterName);
        }
        assertSame(game.stageScreen, harness.game.getScreen());
        harness.frames(40);
        // The select scroll on the stage screen starts the fight.
        TitleMenuTest.click(harness, game.selectScroll);
        assertSame(game.versusScreen, harness.game.getScreen());
        // Just entering the challenge does not count as completing it.
        assertFalse(saved().getBoolean("sencomplete"));
        // Recording starts before the next frames so the HUD message they post is captured.
        java.util.List<String> hud = harness.recordMessages();
        harness.frames(2);
        assertTrue(hud.contains("character unlocked"));

        // All three opponents are knocked out in the same frame, and 200 frames are allowed for
        // the win to be handled and saved.
        game.senpai.currentFighter.health = game.dogBoy.currentFighter.health = game.emoBoyCopy.currentFighter.health = 0;
        harness.frames(200);
        assertTrue(game.senComplete);
        assertTrue(saved().getBoolean("sencomplete"));
    }

    @Test
    public void backButtonReturnsToTitleMenu() {
        GameHarness harness = openSelect();
        TitleMenuTest.click(harness, harness.game.goBackButtonSelect);
        assertSame(harness.game.titleScreen, harness.game.getScreen());
    }

    @Test
    public void newGameReadsSavedState() {
        // Writes all four keys the game reads at start-up, so each one is shown to load.
        saved().putInteger("coins", 42).putBoolean("senbought", true).putBoolean("senchallenge", true)
                .putBoolean("sencomplete", true).flush();
        // A first game writes the ads flag to disk; the second game on the same folder must read
        // it back along with the values flushed above.
        new GameHarness(prefs.getRoot()).game.markAdsDisallowed();
        MainMenuScreen game = new GameHarness(prefs.getRoot()).game;
        assertTrue(game.adsDisallowed);
        assertEquals(42, game.coins);
        assertTrue(game.senBought && game.senChallenge && game.senComplete);
    }
}
