// Stand-in for the obfuscated libGDX build's ParticleEffect: the real ParticleEffect with its short members.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class j extends ParticleEffect {
    /** load */
    public void a(FileHandle effectFile, FileHandle imagesDir) { load(effectFile, imagesDir); }
    /** setPosition */
    public void a(float x, float y) { setPosition(x, y); }
    /** start */
    public void a() { start(); }
    /** draw, advancing by delta */
    public void a(Batch batch, float delta) { draw(batch, delta); }
}
