// Stand-in for the obfuscated libGDX build's Screen: show, render, resize, pause, resume, hide.
package com.badlogic.gdx;

public interface s {
    void a();
    void a(float delta);
    void a(int width, int height);
    void b();
    void c();
    void d();
}
