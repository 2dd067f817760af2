/*
 * Wraps a scaled sprite, with its origin at the centre, as a touch button whose press is
 * registered on release. render advances phase and bobs the sprite up and down. checkHit tests a
 * touch rectangle from the caller against bounds, shrinks the sprite while they overlap, and sets
 * pressed for one call when the overlap ends after a hit. The constructor, applyScale and
 * setPosition each rebuild bounds from the sprite.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Button {
	
	Sprite sprite;
	Texture texture;
	Rectangle bounds;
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
	
	Sound clickSound;
	
	public Button(Texture texture, float x, float y, float scale) {
		
		this.texture = texture;
		sprite = new Sprite(texture);
		sprite.setX(x);
		sprite.setY(y);
		sprite.setSize(sprite.getWidth() * scale, sprite.getHeight() * scale);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		bounds = new Rectangle(sprite.getBoundingRectangle());
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/button.mp3"));
	}
	
	/**
	 * Multiplies the current size, so applying 2 twice gives four times the size.
	 */
	public void applyScale(float scale) {
		sprite.setSize(sprite.getWidth() * scale, sprite.getHeight() * scale);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		bounds = new Rectangle(sprite.getBoundingRectangle());
	}
	
	public void setPosition(float x, float y) {
		sprite.setOrigin(this.sprite.getWidth() / 2, this.sprite.getHeight() / 2);
		sprite.setPosition(x, y);
		sprite.setOrigin(this.sprite.getWidth() / 2, this.sprite.getHeight() / 2);
		bounds = new Rectangle(sprite.getBoundingRectangle());
	}
	
	void render(SpriteBatch batch) {
		
		// Each call moves y by 0.25 × sin(phase / bobPeriod) and the steps add up. With the
		// defaults, y swings by roughly 12 units over about 157 calls (2π × 10 / 0.4).
		phase += bobSpeed;
		
		if(bobbing) {
			sprite.setY(sprite.getY() + (float) Math.sin(phase / bobPeriod) * 0.25f);
		}
		
		sprite.draw(batch, alpha);
	}
	void checkHit(Rectangle bounds) {
		// pressed still holds the previous call's result here, so the click plays one call after
		// the release.
		if(pressed) {
			clickSound.play();
		}
		
		// phase only grows in render, so at the default bobSpeed of 0.4 touches are ignored for
		// about the first 26 render calls.
		if(phase > 10) {
		if(bounds.overlaps(this.bounds)) {
			// The sprite scales about its centre origin, by 0.95 of the value given to setScale.
			sprite.setScale(0.95f * scale);
			wasHit = true;
		} else {
			sprite.setScale(1f * scale);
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
	
	void setBobbing(boolean bobbing) {
		this.bobbing = bobbing;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	void setBobPeriod(float period) {
		bobPeriod = period;
	}
	
	void setBobSpeed(float speed) {
		bobSpeed = speed;
	}
}
