package app.fighter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SurvivalTest {

    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /** Title menu: survival scroll, then select on the character and on the stage screen; waits out the intro. */
    static void enterSurvival(GameHarness harness) {
        MainMenuScreen game = harness.game;
        harness.frames(180);
        TitleMenuTest.click(harness, game.survivalButton);
        harness.frames(120);
        assertSame(game.selectScreen, harness.game.getScreen());
        TitleMenuTest.click(harness, game.selectScroll);
        assertSame(game.stageScreen, harness.game.getScreen());
        harness.frames(30);
        TitleMenuTest.click(harness, game.selectScroll);
        assertSame(game.survivalScreen, harness.game.getScreen());
        harness.frames(160);
    }

    /** Holds X (attack) with the opponent in the slot nearly out of health until the slot holds a new fighter. */
    static void knockOut(GameHarness harness, boolean senpaiSlot) {
        MainMenuScreen game = harness.game;
        Fighter2 opponent = senpaiSlot ? game.senpai : game.dogBoy;
        opponent.currentFighter.health = 5;
        harness.input.keys.add(Keys.X);
        for (int i = 0; i < 2000 && opponent == (senpaiSlot ? game.senpai : game.dogBoy); i++) harness.frames(1);
        harness.input.keys.clear();
    }

    /** The player's KO: the match ends and the end menu has slid in. */
    static void playerKo(GameHarness harness) {
        harness.game.emoBoy.currentFighter.health = 0;
        harness.frames(152 + 120);
    }

    @Test
    public void survivalReplacesAKnockedOutOpponentAndSavesTheComboCoinsAtTheEnd() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        game.save.putInteger("coins", 100);
        game.coins = 100;
        List<String> hud = harness.recordMessages();
        enterSurvival(harness);
        VersusTest.buttonsActAsTheirPictures(harness);
        Fighter2 first = game.senpai;
        EnemyAi firstAi = game.emoBoyMatchup;

        knockOut(harness, true);
        assertNotSame(first, game.senpai);
        assertTrue(first.currentFighter.defeatTimer > 50);
        assertNotSame(firstAi, game.emoBoyMatchup);
        assertSame(game.senpai.currentFighter, game.emoBoyMatchup.self);
        assertFalse(game.senpai.currentFighter.dead);
        assertEquals(1, game.survivalScreen.comboCount);
        assertTrue(hud.contains("coins + 10x1"));

        playerKo(harness);
        assertTrue(game.paused);
        assertEquals(game.versusButtonX, game.againButton.sprite.getX(), 1f);
        assertEquals(game.survivalButtonX, game.menuButton.sprite.getX(), 1f);
        assertEquals(110, game.save.getInteger("coins"));
        assertEquals(110, game.coins);
        // Saved once: later frames of the end menu add nothing more.
        harness.frames(100);
        assertEquals(110, game.save.getInteger("coins"));
    }

    @Test
    public void endMenuAgainStartsAFreshMatchAndMenuReturnsToTheTitle() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        enterSurvival(harness);
        knockOut(harness, false);
        assertEquals(1, game.survivalScreen.comboCount);
        assertSame(game.dogBoy.currentFighter, game.dogBoyMatchup.self);
        playerKo(harness);
        assertEquals(10, game.save.getInteger("coins"));

        // Again: a new match with new fighters, frozen for its intro, and no combo carried over.
        Fighter2 player = game.emoBoy;
        TitleMenuTest.click(harness, game.againButton);
        assertSame(game.survivalScreen, harness.game.getScreen());
        assertFalse(game.paused);
        assertNotSame(player, game.emoBoy);
        assertEquals(0, game.survivalScreen.comboCount);
        assertEquals(0, game.emoBoy.timeScale, 0f);
        harness.frames(160);
        assertEquals(1, game.emoBoy.timeScale, 0f);
        knockOut(harness, true);
        assertEquals(1, game.survivalScreen.comboCount);
        playerKo(harness);
        assertEquals(20, game.save.getInteger("coins"));

        // Menu: back to the title, whose survival scroll starts the next match from combo 0.
        TitleMenuTest.click(harness, game.menuButton);
        assertSame(game.titleScreen, harness.game.getScreen());
        // The title draws its coins line with the camera the fight moved: its view is back home.
        OrthographicCamera home = new OrthographicCamera();
        home.setToOrtho(false, 1000, 590);
        assertArrayEquals(home.combined.val, game.worldCamera.combined.val, 1e-6f);
        enterSurvival(harness);
        assertEquals(0, game.survivalScreen.comboCount);
        assertFalse(game.paused);
    }
}
