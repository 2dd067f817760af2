package app.fighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleMenuTest {

    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /** Clicks a button as a person does: press on it for a few frames, then let go. */
    static void click(GameHarness harness, Button button) {
        harness.input.touch(button.sprite.getX() + button.sprite.getWidth() / 2, button.sprite.getY() + button.sprite.getHeight() / 2);
        harness.frames(3);
        harness.input.release();
        harness.frames(2);
    }

    @Test
    public void scrollsSlideInAndVersusOpensItsGroup() {
        GameHarness harness = new GameHarness(prefs.getRoot());
        MainMenuScreen game = harness.game;
        harness.frames(180);
        assertEquals(game.versusButtonX, game.versusButton.sprite.getX(), 1f);
        assertEquals(game.gameButtonX, game.gameButton.sprite.getX(), 1f);

        click(harness, game.versusButton);
        harness.frames(180);
        // The versus group (1vs1, 1vs2, 1vs3, back) takes the title rows; the title scrolls leave.
        assertEquals(game.versusButtonX, game.vs1Button.sprite.getX(), 1f);
        assertEquals(game.onlineButtonX, game.versusBackButton.sprite.getX(), 1f);
        assertEquals(game.hiddenRightX, game.versusButton.sprite.getX(), 1f);

        click(harness, game.vs1Button);
        harness.frames(180);
        click(harness, game.geninButton);
        harness.frames(120);
        assertEquals("one", game.gameMode);
        assertEquals(1, game.currentLevelIndex);
        assertSame(game.selectScreen, harness.game.getScreen());
    }
}
