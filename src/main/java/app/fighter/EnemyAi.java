/*
 * Drives a computer opponent from random rolls. update, called once per frame with the frame
 * number, picks a movement mode every 70 frames and a cooldown value every even frame, and counts
 * how long the fighter has been stuck. The query methods read that shared state and answer with
 * the strings "true" or "false", or a direction word, so callers compare with equals. Difficulty
 * sets how many modes can be rolled and how wide the cooldown range is.
 */
package app.fighter;

import java.util.Random;

public class EnemyAi
{

	String attackState = "";
	String guardState = "";
	String jumpState = "";
	boolean stunned = false;
	Fighter target;
	Fighter self;
	
	/**
	 * Only modes 0 and 1 move or jump; any higher mode stands. The constructor's unbounded random
	 * value lasts until the first update on a frame divisible by 70.
	 */
	int mode = 0;
	/**
	 * Each action fires only on one exact value, so on normal each has a 1-in-580 chance per roll.
	 */
	int cooldown = 0;
	int timer = 0;
	
	String difficulty = "";
	int reactionTime = 600;
	int modeCount = 3;
	
	
	Random random;
	
	public EnemyAi(Fighter player , Fighter opponent)
	{
		// difficulty starts as "normal" (modeCount 3, reactionTime 580); update applies the level
		// the screens set on it afterwards.
		difficulty = "normal";
		random = new Random();
		target = opponent;
		self = player;
		mode = random.nextInt();
		cooldown = random.nextInt();
		
		applyDifficulty();
	}

	// Maps difficulty to the number of modes and the reaction range.
	void applyDifficulty()
	{
		// An unknown difficulty leaves the previous modeCount and reactionTime unchanged.
		if(difficulty.equals("easy"))
		{
			modeCount = 4;
			reactionTime = 690;
		
		
		}
		
		else if(difficulty.equals("normal"))
		{
			modeCount = 3;
			reactionTime = 580;
		
		}
		
	
		else if(difficulty.equals("hard"))
		{
			modeCount = 2;
			reactionTime = 500;
		
		}
		
	
	}

	public String isTargetInRange()
	{
	
		if(mode == 0)
		{
			// Range box: strictly within 180 px horizontally and 90 px vertically of the target.
			if(self.posX > target.posX - 180 && self.posX < target.posX + 180)
			{
				if(self.posY < target.posY + 90 && self.posY > target.posY - 90)
				{
					return "true";
				}	
			}
		}
		return "false";
	}
	
	
	
	public void update(int frame)
	{
		//mode set every 70 frames
		//cooldown = set every 2 frames
		//stunned = set per frame
		applyDifficulty();
		
		// Frame 0 is divisible too, so an update with frame 0 rolls both values.
		if(frame % 70== 0)
		{
			mode = random.nextInt(modeCount);
		}
		
		
		
		if(frame % 2 == 0)
		{
		
			cooldown = random.nextInt(reactionTime);
		}
		
		
		
		// timer rises by 1 here and by 1 more while stunned, so a stun ends after 76 updates: 2 *
		// 76 = 152 > 150.
		timer++;
		
		if(mode == 0 || mode == 1)
		{
			// getMoveDirection returns "stand" only while not stunned, so these checks can start a
			// stun but never extend one.
			if(getMoveDirection().equals("stand") && self.posY > target.posY + target.hurtBox.height)
			{
			
				stunned = true;
			}
		}
		
		if(getMoveDirection().equals("stand") && self.posY < target.posY - target.hurtBox.height - 150)
		{
			stunned = true;
		}
		
	
		
		
		if(stunned)
		{
			timer++;
		
		
		}
		
		else
		{
			// Any update without a stun resets the count.
			timer = 0;
		
		}
		
		
		if(timer > 150)
		{
		
			stunned = false;
		}
		
	
	}


	public String isHeavyAttackReady()
	{
	
		if(cooldown == 10)
		{
			// The nested calls cannot recurse forever. Each method needs a different cooldown
			// value, so the others return "false" at once, and this reduces to the range test.
			if(isLightAttackReady().equals("false") && isGuardReady().equals("false"))
			{
				if(self.posX > target.posX - 180 && self.posX < target.posX + 180)
				{
					if(self.posY < target.posY + 90 && self.posY > target.posY - 90)
					{
						return "true";
					}	
				}
			}
		
		}
		
		return "false";
	}
	
	public String isLightAttackReady()
	{
	
	 	if(cooldown == 15)
		{
			if(isHeavyAttackReady().equals("false") && isGuardReady().equals("false"))
			{
				if(self.posX > target.posX - 180 && self.posX < target.posX + 180)
				{
					if(self.posY < target.posY + 90 && self.posY > target.posY - 90)
					{
						return "true";
					}	
				}
			}
		
		}
		
		return "false";
	
	}
	
	public String isGuardReady()
	{
	
		if(cooldown == 25)
		{
			if(isHeavyAttackReady().equals("false") && isLightAttackReady().equals("false"))
			{
			
				return "true";
			}
		
		
		}
		
		return "false";
	
	}
	
	public String isSpecialReady()
	{
		// No range or exclusivity check, unlike the other actions.
		if(cooldown == 20)
		{
			return "true";
		
		
		}
		
		return "false";
	}
	


	public String getMoveDirection()
	{
		String direction = "false";

		if(stunned)
		{
		
			if(stunned)
			{
				// While stunned, mode 0 walks right and mode 1 walks left; other modes get
				// "false".
				if(mode == 0)
				{
				
					direction = "right";
				
				}
				
				
				else if(mode == 1)
				{
					direction = "left";				
				}	
			}			
		}
		
		else
		{
			direction = "stand";
			
			
			if(mode == 0 || mode == 1)
			{
				// Stands while self.posX is between target.posX and target.posX plus the hurt box
				// width: a target at 400 with width 60 leaves 400 to 460 as standing ground.
				if(self.posX > target.posX + target.hurtBox.getWidth())
				{
					direction = "left";			
				
				}
			
				else if(self.posX < target.posX)
				{
					direction = "right";					
				}
			}
		}
	
		return direction;
	}
	
	public String isJumpNeeded()
	{
		if(mode == 0 || mode == 1)
		{
			if(self.posY < target.posY)
			{
				return "true";			
			}
		
			else if(target.dead && mode == 1)
			{
				return "true";			
			}
		
			return "false";			
		}
	
		else
		{
			return "false";		
		}
	
	}
	
	public String isCharging()
	{
		if(mode == 1)
		{
			return "true";		
		}
		
		return "false";
	
	}
	
	
	
	
}
