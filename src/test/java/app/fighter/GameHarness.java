/*
 * Runs libGDX without a display for tests: natives and files come from the headless backend, GL20,
 * Graphics and Application are Mockito mocks, audio is the mock backend and input is
 * ScriptedInput. All are set in Gdx's static fields before MainMenuScreen is created, so a second
 * harness replaces those of the first. The GL mock reports success for shader compiling and
 * program linking, and each preferences name maps to one file under the given folder. Tests script
 * input, call frames and then read the game's fields.
 */
package app.fighter;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import java.io.File;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Test helper: the game's libGDX world without a display, driven frame by frame with scripted input. */
class GameHarness {

    /** Input whose touches and keys the test sets. */
    static class ScriptedInput extends MockInput {
        final Set<Integer> keys = new HashSet<>();
        boolean touched;
        int x, y;

        /**
         * Flips y with 590 as the window height, so world point (100, 90) becomes touch (100,
         * 500).
         */
        void touch(float worldX, float worldY) { touched = true; x = (int) worldX; y = 590 - (int) worldY; }
        void release() { touched = false; }

        @Override public boolean isKeyPressed(int key) { return keys.contains(key); }
        @Override public boolean isTouched() { return touched; }
        /**
         * Only pointer 0 can be touched; every other pointer reads as up.
         */
        @Override public boolean isTouched(int pointer) { return pointer == 0 && touched; }
        @Override public int getX() { return x; }
        @Override public int getX(int pointer) { return x; }
        @Override public int getY() { return y; }
        @Override public int getY(int pointer) { return y; }
    }

    final ScriptedInput input = new ScriptedInput();
    final MainMenuScreen game;

    /** Sets up libGDX as the start does, with preferences kept under prefsDir, and creates the game. */
    GameHarness(File prefsDir) {
        this(prefsDir, null);
    }

    /** As above, with session as the game's NetworkListener (the start's stand-in, say). */
    GameHarness(File prefsDir, NetworkListener session) {
        HeadlessNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        GL20 gl = mock(GL20.class);
        // Argument 2 is the status buffer; writing 1 at index 0 makes every shader compile check
        // pass.
        doAnswer(call -> { ((IntBuffer) call.getArgument(2)).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any(IntBuffer.class));
        // Only GL_LINK_STATUS reads 1; every other program query reads 0.
        doAnswer(call -> { ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0); return null; })
                .when(gl).glGetProgramiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any(IntBuffer.class));
        // Non-zero handles so shaders, programs and textures look created.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(1000);
        when(graphics.getHeight()).thenReturn(590);
        // Fixed at one sixtieth, so each frame steps time as at 60 frames a second.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Gdx.audio = new MockAudio();
        Gdx.input = input;
        Map<String, Preferences> prefs = new HashMap<>();
        Application app = mock(Application.class);
        // computeIfAbsent keeps one Preferences per name, so later lookups of a name see earlier
        // writes within a test.
        when(app.getPreferences(anyString())).thenAnswer(call -> prefs.computeIfAbsent(call.getArgument(0),
                name -> new HeadlessPreferences(new HeadlessFileHandle(new File(prefsDir, name), Files.FileType.Absolute))));
        Gdx.app = app;
        game = new MainMenuScreen(session);
        // Called here because no application backend runs the lifecycle.
        game.create();
    }

    /** Gives the game a message font that also records each text it draws; returns that record. */
    java.util.List<String> recordMessages() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Replaces the font the game made; only calls through draw(batch, text, x, y) are
        // recorded, then drawn as usual.
        game.messageFont = new BitmapFont() {
            @Override public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                texts.add(text.toString());
                return super.draw(batch, text, x, y);
            }
        };
        return texts;
    }

    /** Renders n frames. */
    void frames(int n) {
        // Calls render directly; the scripted input stays as set for all n frames.
        for (int i = 0; i < n; i++) game.render();
    }
}
