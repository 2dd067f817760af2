/*
 * Slides a sprite or an AnimatedSprite sideways at a fixed speed after placing it beside a given
 * point. showPanel or showSprite must run first, because they create bounds. update copies x and y
 * onto the chosen drawable, fixes the direction on the first visible frame and shifts x by speed.
 * draw renders whichever drawable panelChosen selects.
 */
package app.fighter;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

class Slider {
	int baseY, frames;
	Rectangle bounds;
	Sprite sprite;
	AnimatedSprite panel;
	boolean movingLeft, movingRight, visible, pending;
	int speed, x, y;
	
	public Slider() {
		this.baseY = 30;
		movingLeft = false;
		movingRight = true;
		visible = false;
		this.pending = false;
		speed = 20;
		x = -100;
		y = -100;
	}
	
	public void showPanel(AnimatedSprite panel, int x, int y, boolean left, boolean right) {
		this.panel = panel;
		this.panel.buildFrames();
		bounds = new Rectangle(1f,1f,1f,1f);
		// bounds takes the panel's old origin and follows the new x and y only after the next
		// update.
		bounds.x = this.panel.originX;
		bounds.y = this.panel.originY;
		bounds.width = this.panel.frameWidth;
		bounds.height = this.panel.frameHeight;
		
		// y is offset by baseY, so a y of 100 becomes 130; a right-facing slider starts 60 units
		// further right.
		this.y = this.baseY + y;
		
		if(left) {
			this.panel.flipX = true;
			this.x = x;
		} else if(right) {
			this.panel.flipX = false;
			this.x = x + 60;
		}
		
		this.panel.originX = this.x;
		this.panel.originY = this.y;
		
		visible = true;
	}
	
	public void showSprite(Sprite sprite, int x, int y, boolean left, boolean right) {
		this.sprite = new Sprite(sprite);
		bounds = new Rectangle(this.sprite.getBoundingRectangle());
		
		this.y = this.baseY + y;
		
		if(left) {
			this.sprite.setFlip(true, false);
			this.x = x;
		} else if(right) {
			this.sprite.setFlip(false, false);
			this.x = x + 60;
		} else {
			// With neither side chosen, the sprite goes to y −100 and x keeps its previous value.
			this.y = -100;
		}
		
		this.sprite.setPosition(this.x, this.y);
		visible = true;
	}
	
	public void draw(SpriteBatch batch, boolean panelChosen) {
		if(!panelChosen)
		sprite.draw(batch);
		else 
			panel.draw(batch, 1f, 0);
	}
	
	public void update(boolean left, boolean right, boolean panelChosen) {
		if(pending) {
			visible = true;
		}
		
		if(visible) {
			frames++;
		} else {
			frames = 0;
		}
		
		if(!panelChosen) {
			// The drawable gets x before the move below, so it trails bounds by one step of speed
			// (20 by default).
			sprite.setX(x);
			sprite.setY(y);
		} else {
			panel.originX = x;
			panel.originY = y;
		}
		
		// the direction is chosen on the first visible frame
		if(frames == 1 && left) {
			movingLeft = true;
			movingRight = false;
		} else if(frames == 1 && right){
			movingLeft = false;
			movingRight = true;
		}
		
		
		// At the default speed of 20, ten updates move the slider 200 units.
		if(movingLeft) {
			x -= speed;
		} else if(movingRight) {
			x += speed;
		}
		
		bounds.x = x;
		bounds.y = y;
	}
}
