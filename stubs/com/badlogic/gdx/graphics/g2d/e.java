// Stand-in for the obfuscated libGDX build's BitmapFont: the real BitmapFont with its short members.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class e extends BitmapFont {
    public e() { super(); }
    public e(FileHandle font, FileHandle image, boolean flip) { super(font, image, flip); }

    /** setScale */
    public void a(float scale) { getData().setScale(scale); }
    /** setScale, kept beside a(float) for the callers that use it */
    public void b(float scale) { getData().setScale(scale); }
    /** setColor */
    public void a(float red, float green, float blue, float alpha) { setColor(red, green, blue, alpha); }
    /** draw */
    public GlyphLayout a(Batch batch, CharSequence text, float x, float y) { return draw(batch, text, x, y); }
}
