package app.fighter;

import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.graphics.t;

/**
 * Plays a sheet cut into columns × rows cells. setFrameDuration only stores the value; the
 * animation picks it up only when buildFrames runs again.
 */
public class AnimatedSprite
{
    r texture;
    ae[][] frameGrid;
    ae[] frames;
    ae currentFrame;
    com.badlogic.gdx.graphics.g2d.a_2 animation;
    float stateTime = 0.0f;
    
    float frameDuration = 0.025f;
    int frameWidth = 80;
    int frameHeight = 80;
    int columns;
    int rows;
    int frameCount;
    boolean looping = false;
    u currentRegion;
    u previousRegion;
    com.badlogic.gdx.math.h position;
    float scale = 1f;
    float rotation = 0f;
    float scaleX = 1f;
    float scaleY = 1f;
    float tint = 1f;
    float alpha = 1f;
    float originX = 500f;
    float originY = 100f;	
    boolean flipX = false;
    boolean flipY = false;
    int speed = 1;  

	
	public AnimatedSprite(r texture, int columns, int rows)
	{
		this.texture = texture;
		this.texture.a(t.Nearest, t.Nearest);
		this.columns = columns;
		this.rows = rows;
		position = new com.badlogic.gdx.math.h();
		currentRegion = new u();
		buildFrames();

	}


    // splits the sheet into columns x rows frames and rebuilds the animation
    void buildFrames()
    {
        // When this check fails nothing is rebuilt, so frames and animation keep their previous
        // values, which is null before the first successful build.
        if(texture.b() > 4 && texture.d() > 4)
        {
            frameGrid = ae.a(texture , texture.b()/columns , texture.d()/rows);

            frames = new ae[columns*rows];
            frameCount = 0;

            for(int y = 0;y < rows;y++)
            {
                for(int x = 0;x < columns;x++)
                {
                    // Frames are copied row by row, left to right, from frameGrid[row][column]. An
                    // 8 × 1 sheet gives frames 0..7 in column order.
                    frames[frameCount++] = frameGrid[y][x];
                }
            }


            animation = new com.badlogic.gdx.graphics.g2d.a_2(frameDuration , frames);
            currentRegion = new u(texture);
            previousRegion = new u(texture);

        }
    }

    void setFrameDuration(float duration)
    {
        frameDuration = duration;
    }


	void draw(v batch , float parentAlpha , int speed)
	{
		
		currentRegion = new u(animation.a(stateTime , true));
		previousRegion = new u(currentRegion);
				
		// Position is taken from the region before the origin, scale and flip settings below are
		// applied.
		position.b(currentRegion.b());
		
		if(!looping)
		{
			// stateTime advances only when looping is false. With looping set, the sprite keeps
			// showing the frame for the current stateTime.
			stateTime+= com.badlogic.gdx.h.b.c();
			currentRegion.g(rotation);
		}

  		currentRegion.a(originX);
		currentRegion.b(originY);
		currentRegion.h(scale);

	    currentRegion.b(scaleX , scaleY , tint , alpha);
	    currentRegion.a((float)frameWidth , (float)frameHeight);
	    currentRegion.d(frameWidth/2 , frameHeight/2);

	    currentRegion.a(flipX , flipY);
		
		currentRegion.a(batch , parentAlpha);
		
	}


	void dispose()
	{
		texture.c();
		
	}
}
