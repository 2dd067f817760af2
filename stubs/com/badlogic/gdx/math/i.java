// Stand-in for the obfuscated libGDX build's Vector2: d, e are x, y.
package com.badlogic.gdx.math;

public class i {
    public float d, e;

    public i(float x, float y) { a(x, y); }

    /** set */
    public i a(float x, float y) { d = x; e = y; return this; }
}
