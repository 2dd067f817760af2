// Stand-in for the obfuscated libGDX build's Texture: the real Texture with its short members.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class r extends Texture {
    public r(FileHandle file) { super(file); }

    public r(String internalPath) { super(Gdx.files.internal(internalPath)); }

    /** setFilter */
    public void a(t min, t mag) { setFilter(min.filter, mag.filter); }
    /** getWidth */
    public int b() { return getWidth(); }
    /** getHeight */
    public int d() { return getHeight(); }
    /** dispose */
    public void c() { dispose(); }
}
