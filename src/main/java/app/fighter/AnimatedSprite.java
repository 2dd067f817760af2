/*
 * Plays a sprite-sheet animation. buildFrames cuts the texture into an equal grid of frames in row
 * order and wraps them in a looping Animation. Each draw picks the frame for the time played so
 * far, applies position, size, tint and flip to a fresh Sprite, and draws it. Callers set timing,
 * size and placement through plain fields between these calls, but frameDuration only reaches the
 * Animation when buildFrames runs again.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class AnimatedSprite
{
    Texture texture;
    TextureRegion[][] frameGrid;
    TextureRegion[] frames;
    TextureRegion currentFrame;
    Animation<TextureRegion> animation;
    /**
     * Seconds of animation played so far. It only grows, and the looping getKeyFrame call wraps it
     * onto the frame sequence.
     */
    float stateTime = 0.0f;
    
    /**
     * Seconds per frame; the default 0.025 shows 40 frames per second.
     */
    float frameDuration = 0.025f;
    /**
     * Drawn size in pixels, independent of the sheet's cell size; draw stretches each frame to it.
     */
    int frameWidth = 80;
    int frameHeight = 80;
    int columns;
    int rows;
    int frameCount;
    boolean paused = false;
    Sprite currentRegion;
    Sprite previousRegion;
    Rectangle bounds;
    float scale = 1f;
    float rotation = 0f;
    float red = 1f;
    float green = 1f;
    float blue = 1f;
    float alpha = 1f;
    /**
     * Bottom-left draw position used by draw, not a pivot; the pivot is set to the frame centre in
     * draw.
     */
    float originX = 500f;
    float originY = 100f;	
    boolean flipX = false;
    boolean flipY = false;
    int speed = 1;  

	
	public AnimatedSprite(Texture texture, int columns, int rows)
	{
		this.texture = texture;
		// Nearest filtering keeps pixel edges hard when frames are stretched to frameWidth by
		// frameHeight.
		this.texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		this.columns = columns;
		this.rows = rows;
		bounds = new Rectangle();
		currentRegion = new Sprite();
		buildFrames();

	}


    // splits the sheet into columns x rows frames and rebuilds the animation
    void buildFrames()
    {
        if(texture.getWidth() > 4 && texture.getHeight() > 4)
        {
            // Cell size uses integer division, so leftover pixels are dropped: a 650-wide sheet
            // with 8 columns gives 81-pixel cells and loses 2 pixels.
            frameGrid = TextureRegion.split(texture , texture.getWidth()/columns , texture.getHeight()/rows);

            frames = new TextureRegion[columns*rows];
            frameCount = 0;

            // Row-major copy: row y, column x lands at index y * columns + x, so row 1, column 2
            // of a 4-column sheet is frame 6.
            for(int y = 0;y < rows;y++)
            {
                for(int x = 0;x < columns;x++)
                {
                    frames[frameCount++] = frameGrid[y][x];
                }
            }


            // The Animation keeps the duration passed here, so frameDuration must be set before
            // this call to take effect.
            animation = new Animation<TextureRegion>(frameDuration , frames);
            currentRegion = new Sprite(texture);
            previousRegion = new Sprite(texture);

        }
    }

    void setFrameDuration(float duration)
    {
        frameDuration = duration;
    }


	void draw(SpriteBatch batch , float parentAlpha , int speed)
	{
		
		// The new Sprite per call means no transform carries over. With looping, 5 frames at 0.15
		// s take 0.75 s, so a stateTime of 0.8 wraps to 0.05 and shows the first frame.
		currentRegion = new Sprite(animation.getKeyFrame(stateTime , true));
		previousRegion = new Sprite(currentRegion);
				
		// The bounds are taken from the region before the origin, scale and flip settings below are
		// applied.
		bounds.set(currentRegion.getBoundingRectangle());
		
		if(!paused)
		{
			// stateTime advances only when paused is false. With paused set, the sprite keeps
			// showing the frame for the current stateTime.
			stateTime+= Gdx.graphics.getDeltaTime();
			// Rotation is set only in this branch, so a paused draw shows the frame unrotated.
			currentRegion.setRotation(rotation);
		}

  		currentRegion.setX(originX);
		currentRegion.setY(originY);
		currentRegion.setScale(scale);

	    currentRegion.setColor(red , green , blue , alpha);
	    currentRegion.setSize(frameWidth , frameHeight);
	    // Centre pivot for scale, rotation and flip. Integer division turns 95 by 90 into (47,
	    // 45).
	    currentRegion.setOrigin(frameWidth/2 , frameHeight/2);

	    currentRegion.setFlip(flipX , flipY);
		
		// parentAlpha multiplies the sprite's alpha for this draw only.
		currentRegion.draw(batch , parentAlpha);
		
	}


	void dispose()
	{
		// Frees the texture given to the constructor, so that texture must not still be drawn
		// elsewhere.
		texture.dispose();
		
	}
}
