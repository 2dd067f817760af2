package app.fighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OnlineTest {

    @Rule
    public TemporaryFolder prefs = new TemporaryFolder();

    /** The game with the start's stand-in session, on the title menu. */
    LoopbackSession session = new LoopbackSession();

    GameHarness start() {
        GameHarness harness = new GameHarness(prefs.getRoot(), session);
        session.game = harness.game;
        return harness;
    }

    @Test
    public void quickMatchOpensASessionWhosePacketsComeBackAsTheOpponent() {
        GameHarness harness = start();
        MainMenuScreen game = harness.game;
        harness.frames(180);
        // The title menu has had the session measure a round trip for its ping line.
        assertTrue(game.pingMs > 0);
        TitleMenuTest.click(harness, game.onlineScrollButton);
        harness.frames(180);
        TitleMenuTest.click(harness, game.quickMatchButton);
        harness.frames(120);
        assertSame(game.selectScreen, harness.game.getScreen());

        // G on the character select opens the session; its peer is in and the stage select follows.
        harness.input.keys.add(Keys.G);
        harness.frames(1);
        assertTrue(game.connected);
        assertEquals("online", game.gameMode);
        assertSame(game.stageScreen, harness.game.getScreen());
        harness.frames(1);
        harness.input.keys.clear();
        assertSame(game.onlineScreen, harness.game.getScreen());

        // Past the intro, walking right: every packet sent comes back as the opponent's.
        harness.frames(160);
        harness.input.keys.add(Keys.RIGHT);
        harness.frames(40);
        assertEquals(game.emoBoy.characterName, game.characterFile);
        assertEquals(game.emoBoy.characterName, game.senpai.characterName);
        assertTrue(game.senpai.currentFighter.canMoveRight);
        assertEquals(game.emoBoy.currentFighter.posX, game.senpai.currentFighter.posX, 20);
        assertEquals(game.emoBoy.currentFighter.health, game.senpai.currentFighter.health);

        // The match end ends the session and goes back to the title menu.
        game.emoBoy.currentFighter.defeatTimer = 200;
        harness.frames(1);
        assertFalse(game.connected);
        assertSame(game.titleScreen, harness.game.getScreen());
    }

    /** A packet as GameLoop lays it out: tag, x, y, J/F, D/S, seven A/N flags, power, id, energy. */
    static byte[] packet(char tag, int x, int y, String letters, int power, int id, int energy) {
        byte[] p = new byte[17];
        p[0] = (byte) tag;
        p[1] = (byte) (x >> 8);
        p[2] = (byte) x;
        p[3] = (byte) (y >> 8);
        p[4] = (byte) y;
        for (int i = 0; i < 8; i++) p[5 + i] = (byte) letters.charAt(i);
        p[13] = (byte) (power >> 8);
        p[14] = (byte) power;
        p[15] = (byte) id;
        p[16] = (byte) energy;
        return p;
    }

    @Test
    public void tagAndLettersBecomeTheOpponentsInputs() {
        MainMenuScreen game = start().game;
        Fighter2 peer = game.senpai;
        Fighter f = peer.currentFighter;
        session.onMessage(packet('R', 0, 0, "JDAAAAAA", 0, 0, 0));
        assertTrue(f.canMoveRight && !f.canMoveLeft);
        assertTrue(f.canStartCharge && f.dashing && f.wantsDefend && f.wantsSummon);
        assertTrue(peer.heavyAttack && peer.lightAttack && peer.guard && peer.special);

        session.onMessage(packet('L', 0, 0, "FSNNNNNN", 0, 0, 0));
        assertTrue(f.canMoveLeft && !f.canMoveRight);
        assertFalse(f.canStartCharge || f.dashing || f.wantsDefend || f.wantsSummon);
        assertFalse(peer.heavyAttack || peer.lightAttack || peer.guard || peer.special);

        // Each letter lands on its own input: only byte 9's A sets the special kick.
        session.onMessage(packet('S', 0, 0, "FSNNANNN", 0, 0, 0));
        assertFalse(f.canMoveRight || f.canMoveLeft);
        assertTrue(peer.lightAttack);
        assertFalse(peer.heavyAttack || peer.guard || peer.special || f.wantsDefend || f.wantsSummon);
    }

    @Test
    public void positionAndPowerAreUnsignedPairsAndEnergyIsTenTimesItsByte() {
        MainMenuScreen game = start().game;
        Fighter f = game.senpai.currentFighter;
        session.onMessage(packet('S', 600, 0xFF10, "FSNNNNNN", 999, 0, 100));
        assertEquals(600, f.posX);
        assertEquals(0xFF10, f.posY);
        assertEquals(999, f.health);
        assertEquals(1000, f.energy);
        // A byte past 127 arrives negative, as the sender's comment says.
        session.onMessage(packet('S', 0, 0, "FSNNNNNN", 0, 0, 128));
        assertEquals(-1280, f.energy);
        assertEquals(0, f.health);
    }

    @Test
    public void characterIdsOneToFourNameTheOpponentAndOthersLeaveTheName() {
        MainMenuScreen game = start().game;
        String[] names = {"foxboy", "emoboy", "fatboy", "dogboy"};
        for (int id = 1; id <= 4; id++) {
            session.onMessage(packet('S', 0, 0, "FSNNNNNN", 0, id, 0));
            assertEquals(names[id - 1], game.characterFile);
        }
        session.onMessage(packet('S', 0, 0, "FSNNNNNN", 0, 0, 0));
        session.onMessage(packet('S', 0, 0, "FSNNNNNN", 0, 5, 0));
        assertEquals("dogboy", game.characterFile);
    }
}
