// Stand-in for the obfuscated libGDX build's TextureRegion: the real TextureRegion with its short members.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class ae extends TextureRegion {
    public ae(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

    /** split: the texture cut into tileWidth x tileHeight cells, row by row */
    public static ae[][] a(Texture texture, int tileWidth, int tileHeight) {
        int rows = texture.getHeight() / tileHeight, cols = texture.getWidth() / tileWidth;
        ae[][] tiles = new ae[rows][cols];
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < cols; col++)
                tiles[row][col] = new ae(texture, col * tileWidth, row * tileHeight, tileWidth, tileHeight);
        return tiles;
    }
}
