// Stand-in for the obfuscated libGDX build's Rectangle: c, d, e, f are x, y, width, height.
package com.badlogic.gdx.math;

public class h {
    public float c, d, e, f;

    public h() { }
    public h(float x, float y, float width, float height) { c = x; d = y; e = width; f = height; }
    public h(h other) { b(other); }
    public h(Rectangle other) { this(other.x, other.y, other.width, other.height); }

    /** setX */
    public h a(float x) { c = x; return this; }
    /** overlaps */
    public boolean a(h other) { return c < other.c + other.e && c + e > other.c && d < other.d + other.f && d + f > other.d; }
    /** set */
    public h b(h other) { c = other.c; d = other.d; e = other.e; f = other.f; return this; }
    /** getX */
    public float a() { return c; }
    /** getWidth */
    public float b() { return e; }
    /** getWidth, as the slider handles call it */
    public float c() { return e; }
    /** setPosition */
    public h a(float x, float y) { c = x; d = y; return this; }
    /** setY */
    public h b(float y) { d = y; return this; }
    /** setWidth */
    public h c(float width) { e = width; return this; }
    /** setHeight */
    public h d(float height) { f = height; return this; }
}
