package app.fighter;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The start: opens the game's window and runs MainMenuScreen in it.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Fighter");
        config.setWindowedMode(1000, 590);
        config.setForegroundFPS(60);
        // The multiplayer service is not rebuilt: a session on this machine stands in for it.
        LoopbackSession session = new LoopbackSession();
        session.game = new MainMenuScreen(session);
        new Lwjgl3Application(session.game, config);
    }
}
