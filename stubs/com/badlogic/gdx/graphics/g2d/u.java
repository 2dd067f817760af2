// Stand-in for the obfuscated libGDX build's Sprite: the real Sprite with its short members.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class u extends Sprite {
    public u() { super(); }
    public u(Texture texture) { super(texture); }
    public u(TextureRegion region) { super(region); }
    public u(Sprite sprite) { super(sprite); }

    /** setX */
    public void a(float x) { setX(x); }
    /** setY */
    public void b(float y) { setY(y); }
    /** setSize */
    public void a(float width, float height) { setSize(width, height); }
    /** setPosition */
    public void b(float x, float y) { setPosition(x, y); }
    /** setOrigin */
    public void d(float originX, float originY) { setOrigin(originX, originY); }
    /** setRotation */
    public void g(float degrees) { setRotation(degrees); }
    /** setScale */
    public void h(float scale) { setScale(scale); }
    /** setAlpha */
    public void e(float alpha) { setAlpha(alpha); }
    /** setColor */
    public void b(float red, float green, float blue, float alpha) { setColor(red, green, blue, alpha); }
    /** setFlip */
    public void a(boolean flipX, boolean flipY) { setFlip(flipX, flipY); }
    /** setTexture */
    public void a(Texture texture) { setTexture(texture); }
    /** getTexture */
    public Texture k() { return getTexture(); }
    /** getX */
    public float c() { return getX(); }
    /** getY */
    public float d() { return getY(); }
    /** getWidth */
    public float e() { return getWidth(); }
    /** getHeight */
    public float f() { return getHeight(); }
    /** getBoundingRectangle, as the short Rectangle */
    public com.badlogic.gdx.math.h b() { return new com.badlogic.gdx.math.h(getBoundingRectangle()); }
    /** draw */
    public void a(Batch batch) { draw(batch); }
    /** draw with alpha */
    public void a(Batch batch, float alpha) { draw(batch, alpha); }
}
