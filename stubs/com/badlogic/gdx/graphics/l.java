// Stand-in for the obfuscated libGDX build's OrthographicCamera: a position, the combined matrix
// and the viewport size under their short names, computed by a real OrthographicCamera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class l {
    /** position: a, b, c are x, y, z. */
    public static class Position { public float a, b, c; }

    public final Position a = new Position();
    public final Matrix4 f = new Matrix4();
    public float j, k;
    private final OrthographicCamera camera = new OrthographicCamera();

    /** setToOrtho */
    public void a(boolean yDown, float width, float height) {
        camera.setToOrtho(yDown, width, height);
        j = width;
        k = height;
        a.a = camera.position.x;
        a.b = camera.position.y;
        a();
    }

    /** update */
    public void a() {
        camera.viewportWidth = j;
        camera.viewportHeight = k;
        camera.position.set(a.a, a.b, a.c);
        camera.update();
        f.set(camera.combined);
    }
}
