// Stand-in for the obfuscated libGDX build's Color: u, v, w, x are red, green, blue, alpha.
package com.badlogic.gdx.graphics;

public class b {
    public float u, v, w, x;

    public b(float red, float green, float blue, float alpha) { u = red; v = green; w = blue; x = alpha; }
}
