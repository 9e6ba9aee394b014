/*
 * Splash screen that shows no soft key labels, ignores keys, and on each draw paints a white area
 * and then the splash image.
 */
package game_engine;

import javax.microedition.lcdui.Graphics;

import gui.BaseScreen;
import gui.KeyListener;
import gui.MainCanvas;
import utilities.FontRenderer;

public final class SplashScreen extends BaseScreen implements KeyListener {
    
    public SplashScreen(MainCanvas canvas) {
        super(canvas);
        setKeyListener(this);
    }
    
    public String getLeftText() {
        return "";
    }
    
    public String getRightText() {
        return "";
    }
    
    /**
     * Key presses have no effect while the splash is shown.
     */
    public final void onKey(int key, BaseScreen parent) {
    }
    
    /**
     * Clears the 176x208 area to white, then draws the splash image at the origin.
     */
    public final void drawContent(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, 176, 208);
        // The image is loaded again on every draw call and stored in the inherited backgroundImage
        // field.
        backgroundImage = FontRenderer.loadImage("/splash_tod.png");
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
