// Stand-in for the obfuscated libGDX build's SpriteBatch: the real SpriteBatch with its short members.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class v extends SpriteBatch {
    /** setProjectionMatrix */
    public void a(Matrix4 projection) { setProjectionMatrix(projection); }
    /** begin */
    public void b() { begin(); }
    /** end */
    public void d() { end(); }
    /** setBlendFunction */
    public void a(int source, int destination) { setBlendFunction(source, destination); }
    /** setColor */
    public void a(float red, float green, float blue, float alpha) { setColor(red, green, blue, alpha); }
    /** draw, rotated and scaled */
    public void a(Texture texture, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
                  boolean flipX, boolean flipY) {
        draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
    }
}
