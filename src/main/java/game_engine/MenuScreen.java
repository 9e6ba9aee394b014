/*
 * Shows the marked player's slot and name and lets that player pick truth with the left soft key
 * or dare with the right, which opens the question screen with a category that a random roll may
 * raise to the harder one.
 */
package game_engine;

import javax.microedition.lcdui.Graphics;

import gui.BaseScreen;
import gui.KeyCodes;
import gui.KeyListener;
import gui.MainCanvas;
import midlet.SKMidlet;
import utilities.FontRenderer;

public final class MenuScreen extends BaseScreen implements KeyListener
{	
	public MenuScreen(MainCanvas display)
	{	
		super(display);
		super.setKeyListener(this);
	}
	
	public final String getLeftText()
	{
		// This class only ever clears leftEnabled, so once checkMatch(0) fails the left key stays
		// off for as long as this screen exists.
		if(!canvas.getGame().getProgress().checkMatch(0)) 
		{ leftEnabled = false; }
		return "TRUTH";
	}
	
	public final String getRightText()
	{
		if(!canvas.getGame().getProgress().checkMatch(2)) 
		{ 
			rightEnabled = false; 
		}
		return "DARE";
	}
	
	public final void update()
	{
		
	}
	
	public final void onKey(int key, BaseScreen screen)
	{
		// The harder category is chosen only when rn is at most chance and checkPlayerResult
		// reports that this player has not had it yet.
		int rn = FontRenderer.randomInt(100);
		int chance = 15;
		switch(KeyCodes.mapKey(key))
		{
			case KeyCodes.LEFT_SOFT:
				if(leftEnabled)
				{
					SKMidlet.getSoundPlayer().play(6);
					// Occasionally switch to the harder variant if this player has not had it yet
					if((rn <= chance) && !canvas.getGame().getProgress().checkPlayerResult(1))
					{
						SKMidlet.getSoundPlayer().play(4);
						// Category 1 selects the dirty questions and 0 the plain truths, matching
						// QuestionScreen's table order.
						canvas.getGame().changeScreen((byte) 4, 1);
					}
					else canvas.getGame().changeScreen((byte) 4, 0);
				}
			break;
			
			case KeyCodes.RIGHT_SOFT:
				if(rightEnabled)
				{
					SKMidlet.getSoundPlayer().play(6);
					if((rn <= chance) && !canvas.getGame().getProgress().checkPlayerResult(3))
					{
						SKMidlet.getSoundPlayer().play(4);
						// Category 3 selects the penalties and 2 the dares.
						canvas.getGame().changeScreen((byte) 4, 3);
					}
					else canvas.getGame().changeScreen((byte) 4, 2);
				}
			break;
		}
	}
	
	public final void drawContent(Graphics g)
	{
		// The background is loaded on every paint and set to null again at the end, so it is not
		// kept between paints.
		backgroundImage = FontRenderer.loadImage("/J_background.png");
		g.drawImage(backgroundImage, 2, 13, (Graphics.TOP|Graphics.LEFT));
		
		canvas.getGame().getProgress().paintSlot(canvas.getGame().getProgress().indexOfMarked(), false, marginTop, marginLeft, g); 
		
		FontRenderer.drawTextCenter(canvas.getGame().getProgress().markedName(), 88, 3, g);
 
		backgroundImage = null; System.gc();
	}
}
