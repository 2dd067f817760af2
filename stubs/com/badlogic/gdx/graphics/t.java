// Stand-in for the obfuscated libGDX build's Texture.TextureFilter.
package com.badlogic.gdx.graphics;

public enum t {
    Nearest(Texture.TextureFilter.Nearest), Linear(Texture.TextureFilter.Linear);

    final Texture.TextureFilter filter;

    t(Texture.TextureFilter filter) { this.filter = filter; }
}
