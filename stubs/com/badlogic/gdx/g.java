// Stand-in for the obfuscated libGDX build's Game: the real ApplicationListener that hands
// create, render, resize, pause and resume on to the game's short methods and switches screens.
package com.badlogic.gdx;

public abstract class g implements ApplicationListener {
    private s screen;

    /** create */
    public abstract void a();

    /** setScreen: hides the old screen, shows the new one at the window's size. */
    public void a(s next) {
        if (screen != null) screen.d();
        screen = next;
        if (screen != null) {
            screen.a();
            screen.a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    @Override public void create() { h.h = Gdx.gl; a(); }
    @Override public void render() { h.h = Gdx.gl; if (screen != null) screen.a(Gdx.graphics.getDeltaTime()); }
    @Override public void resize(int width, int height) { if (screen != null) screen.a(width, height); }
    @Override public void pause() { if (screen != null) screen.b(); }
    @Override public void resume() { if (screen != null) screen.c(); }
    @Override public void dispose() { if (screen != null) screen.d(); }
}
