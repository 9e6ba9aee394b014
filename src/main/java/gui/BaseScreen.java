/*
 * Base for each screen the canvas shows: render paints a fixed frame over a 176 by 208 area, then
 * an optional background image at the shared static offsets, then whatever a subclass draws in
 * drawContent. Soft-key labels, their enabled flags and a key listener are kept here, and the
 * canvas reads them when painting and on each key press.
 */
package gui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseScreen {
	/**
	 * These offsets are static, so every screen shares them; render places the background image at
	 * offsetX, offsetY.
	 */
	public static int offsetY = 0;
	public static int offsetX = 0;
	public static int marginLeft = 0;
	public static int marginTop = 0;
	protected MainCanvas canvas;
	protected Image backgroundImage;
	protected String leftText;
	protected String rightText;
	protected boolean leftEnabled; 
	protected boolean rightEnabled;
	protected KeyListener keyListener;

	public BaseScreen(MainCanvas canvas) {
		this.canvas = canvas;
		// Both soft keys start enabled, so the canvas draws their labels at full brightness until
		// a subclass clears a flag.
		leftEnabled = rightEnabled = true;
		keyListener = null;
	}
	
	public String getLeftText() { return leftText; }

	public String getRightText() { return rightText; }

	public boolean isLeftEnabled() { return leftEnabled; }

	public boolean isRightEnabled() { return rightEnabled; }

	public void setKeyListener(KeyListener l) { keyListener = l; }

	public KeyListener getKeyListener() { return keyListener; }

	/**
	 * Final so every screen gets the same frame; drawContent runs last, so what a subclass draws
	 * lies on top of frame and background.
	 */
	public final void render(Graphics g) {
		// clear screen
		g.setColor(0x153750);
		g.fillRect(0, 0, 176, 208);
		// draw border
		g.setColor(0x000000);
		// The black rectangle is one pixel larger on each side than the blue fill below, leaving a
		// one-pixel outline spanning x 1 to 174 and y 12 to 195.
		g.fillRect(1, 12, 174, 184);
		g.setColor(0x6AAAD9);
		g.fillRect(2, 13, 172, 182);
		// draw screen background
		if(backgroundImage != null)
			g.drawImage(backgroundImage, offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
		// draw screen content
		drawContent(g);
	}

	protected void drawContent(Graphics g) {

	}

	public void update() {
		// update screen logic or animations
	}
}
