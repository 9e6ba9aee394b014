/*
 * Full-screen canvas that holds the current screen, passes key presses to that screen's listener
 * and paints the screen plus its soft-key labels. It can also run an update loop: setRunning(true)
 * runs one frame, which then queues itself through Display.callSerially, so later frames run on
 * the display's event thread until running is cleared. setScreen stops the loop every time, so
 * code that switches screens must turn it on again if the new screen animates. The game manager is
 * only stored here for other code to fetch.
 */
package gui;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import game_engine.GameManager;
import midlet.SKMidlet;
import utilities.FontRenderer;

public class MainCanvas extends FullCanvas implements Runnable {
    private SKMidlet midlet;
    private BaseScreen currentScreen;
    private GameManager game;
    private Display display;

    private boolean running;
    /**
     * Set just before run queues itself and cleared as run starts.
     */
    private boolean queued;
    private boolean keysEnabled;
    /**
     * Pause in milliseconds after each frame; starts at 50 and changes only through setDelay.
     */
    private int delay;

    public MainCanvas(SKMidlet midlet) {
        this.midlet = midlet;
        display = Display.getDisplay(this.midlet);
        currentScreen = null;
        game = null;
        running = false;
        keysEnabled = true;
        delay = 50;
    }

    public final void setGame(GameManager g) {
        game = g;
    }

    public final GameManager getGame() {
        return game;
    }

    public final void setScreen(BaseScreen screen) {
        // A frame already queued sees running false and returns, so it never updates the new
        // screen.
        setRunning(false); // stop running Game Loop when switching screens
        currentScreen = screen;
        // request garbage collector a freeing memory
        System.gc();
        // request repaint
        repaint();
    }

    public final SKMidlet getMidlet() {
        return midlet;
    }

    protected final void paint(Graphics g) {
        if (currentScreen != null) {
            currentScreen.render(g);
            // Labels are drawn after render so they sit over the frame along y 197.
            if (keysEnabled) {
                drawSoftKeys(currentScreen.getLeftText(), currentScreen.isLeftEnabled(),
                        currentScreen.getRightText(), currentScreen.isRightEnabled(), g);
            }
        }
    }

    /**
     * The listener gets the raw key code, not the mapped action; the repaint below happens even
     * when no screen or listener is set.
     */
    protected final void keyPressed(int keyCode) {
        if (!keysEnabled)
            return;
        if (currentScreen != null) {
            KeyListener l = currentScreen.getKeyListener();
            if (l != null) {
                l.onKey(keyCode, currentScreen);
            }
        }
        // always repaint
        repaint();
    }

    /**
     * For example a held left arrow (-3) maps to LEFT and repeats as presses, while a held up
     * arrow, digit 2 or soft key gives one press only.
     */
    protected final void keyRepeated(int keyCode) {
        // restrict key repeating to horizontal keys only
        int keyAction = KeyCodes.mapKey(keyCode);
        if (keyAction == KeyCodes.LEFT || keyAction == KeyCodes.RIGHT) {
            keyPressed(keyCode);
        }
    }

    /**
     * Both labels share baseline y 197: the left starts at x 6, the right is measured so it ends
     * at x 170, and a disabled key uses the dim glyph row.
     */
    private final void drawSoftKeys(String lt, boolean leftEnabled, String rt, boolean rightEnabled,
            Graphics g) {
        if (leftEnabled) {
            FontRenderer.drawTextLeft(lt, 6, 197, g);
        } else {
            FontRenderer.drawTextLeftDim(lt, 6, 197, g);
        }
        if (rightEnabled) {
            FontRenderer.drawTextRight(rt, 170, 197, g);
        } else {
            FontRenderer.drawTextRightDim(rt, 170, 197, g);
        }
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    /**
     * run() is called directly, so the first update and sleep happen on the caller's thread. A
     * frame still queued from before a screen switch carries the loop on instead.
     */
    private void startLoop() {
        // start new Game Loop
        running = true;
        if (!queued)
            run();
    }

    private void stopLoop() {
        // loop will be stopped in the next iteration
        running = false;
    }

    /**
     * One frame: update the screen, request a repaint, sleep for delay, then queue this same run
     * on the display's event thread. If running is false or no screen is set when it runs, nothing
     * is queued and the chain ends. The sleep blocks whichever thread calls run.
     */
    public void run() {
        queued = false;
        if (running && currentScreen != null) {
            currentScreen.update();
            repaint();
            try {
                Thread.sleep(delay);
            } catch (Exception ex) {
            }
            queued = true;
            display.callSerially(this);
        }
    }

    public void setRunning(boolean v) {
        if (v) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    /**
     * A negative value makes Thread.sleep throw, which run catches and ignores, so frames then
     * follow with no pause.
     */
    public void setDelay(int ms) {
        delay = ms;
    }
}
