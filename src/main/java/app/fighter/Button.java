package app.fighter;

import com.badlogic.gdx.b.c;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.math.h;

import java.util.Random;

/**
 * Sprite button that bobs while rendered and reports a press when a hit is released.
 */
public class Button {
	
	u sprite;
	r texture;
	h bounds;
	float alpha = 1f;
	boolean pressed = false;
	boolean wasHit = false;
	int frames = 0;
	float phase = 0f;
	float scale = 1f;
	
	boolean bobbing = true;
	float bobSpeed = 0.4f;
	float bobPeriod = 10f;
	
	Random random = new Random();
	
	c clickSound;
	
	public Button(r t, float x, float y, float scale) {
		
		texture = t;
		sprite = new u(texture);
		sprite.a(x);
		sprite.b(y);
		sprite.a(sprite.e() * scale, sprite.f() * scale);
		sprite.d(sprite.e() / 2, sprite.f() / 2);
		bounds = new h(sprite.b());
		clickSound = com.badlogic.gdx.h.c.a(com.badlogic.gdx.h.e.b("data/button.mp3"));
	}
	
	public void applyScale(float scale) {
		sprite.a(sprite.e() * scale, sprite.f() * scale);
		sprite.d(sprite.e() / 2, sprite.f() / 2);
		bounds = new h(sprite.b());
	}
	
	public void setSize(float w, float h) {
		sprite.d(this.sprite.e() / 2, this.sprite.f() / 2);
		sprite.b(w, h);
		sprite.d(this.sprite.e() / 2, this.sprite.f() / 2);
		bounds = new com.badlogic.gdx.math.h(sprite.b());
	}
	
	void render(v b) {
		
		phase += bobSpeed;
		
		if(bobbing) {
			sprite.b(sprite.d() + (float) Math.sin(phase / bobPeriod) * 0.25f);
		}
		
		sprite.a(b, alpha);
	}
	void checkHit(h bounds) {
		// pressed was set by the previous call, so the click plays one frame after the press is
		// reported.
		if(pressed) {
			clickSound.a();
		}
		
		// Hits are ignored until render has run enough. With bobSpeed 0.4, phase first exceeds 10
		// on the 26th render (10.4).
		if(phase > 10) {
		// pressed is cleared only in the no-overlap branch, so it stays true while a new touch
		// overlaps again.
		if(bounds.a(this.bounds)) {
			sprite.h(0.95f * scale);
			wasHit = true;
		} else {
			sprite.h(1f * scale);
			// a release after a hit counts as a press
			if(wasHit) {
				pressed = true;
			} else{
				pressed = false;
			}
			wasHit = false;
		}	
		}
	}
	
	// The short forms the select and menu screens call.
	void a(v b) {
		render(b);
	}
	
	void a(h bounds) {
		checkHit(bounds);
	}
	
	void setBobbing(boolean boolevat) {
		bobbing = boolevat;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	void setBobPeriod(float f) {
		bobPeriod = f;
	}
	
	void setBobSpeed(float f) {
		bobSpeed = f;
	}
}
