// Stand-in for the obfuscated libGDX build's Gdx (that build can't be had): its short fields and
// methods hand on to real libGDX's Gdx at each call.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public final class h {
    public static final App a = new App();
    public static final Graphics b = new Graphics();
    public static final Audio c = new Audio();
    public static final Input d = new Input();
    public static final Files e = new Files();
    /** Gdx.gl, refreshed by {@link g} before each call into the game. */
    public static GL20 h;

    public static final class App {
        /** getPreferences */
        public com.badlogic.gdx.r a(String name) { return new com.badlogic.gdx.r(Gdx.app.getPreferences(name)); }
    }

    public static final class Graphics {
        public int a() { return Gdx.graphics.getWidth(); }
        public int b() { return Gdx.graphics.getHeight(); }
        public float c() { return Gdx.graphics.getDeltaTime(); }
    }

    public static final class Audio {
        public com.badlogic.gdx.b.c a(com.badlogic.gdx.files.FileHandle file) { return new com.badlogic.gdx.b.c(Gdx.audio.newSound(file)); }
        public com.badlogic.gdx.b.a_2 b(com.badlogic.gdx.files.FileHandle file) { return new com.badlogic.gdx.b.a_2(Gdx.audio.newMusic(file)); }
    }

    public static final class Input {
        public int a() { return Gdx.input.getX(); }
        public int a(int pointer) { return Gdx.input.getX(pointer); }
        public int b() { return Gdx.input.getY(); }
        public int b(int pointer) { return Gdx.input.getY(pointer); }
        public boolean c() { return Gdx.input.isTouched(); }
        public boolean c(int pointer) { return Gdx.input.isTouched(pointer); }
        public boolean d(int key) { return Gdx.input.isKeyPressed(key); }
    }

    public static final class Files {
        public com.badlogic.gdx.files.FileHandle b(String path) { return Gdx.files.internal(path); }
    }
}
