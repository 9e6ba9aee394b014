package midlet;

import game_engine.GameManager;

import gui.MainCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import sound.SoundPlayer;

public class SKMidlet extends MIDlet implements CommandListener {
    private Display display;
    private MainCanvas canvas;
    private static SoundPlayer soundPlayer;

    protected void startApp() {
        // startApp runs again after a pause; the game in progress then goes on as it was.
        if (display != null) {
            display.setCurrent(canvas);
            return;
        }
        init();
        // create game manager
        GameManager game = new GameManager(canvas);
        game.loadGame();
        canvas.setGame(game);
        // set canvas as current screen
        display.setCurrent(canvas);
        // show the first screen
        game.changeScreen((byte) 0, 0);
        // play the first melody
        getSoundPlayer().play(0);
        // wait 2 seconds
        try {
            // Blocks startApp for two seconds while screen 0 is shown.
            Thread.sleep(2000L);
        } catch (Exception ex) {
        }
        // switch to the next screen
        game.changeScreen((byte) 1, 0);
    }

    private final void init() {
        display = Display.getDisplay(this);
        canvas = new MainCanvas(this);
        soundPlayer = new SoundPlayer();
    }

    protected void pauseApp() {
    }

    /**
     * Saves only when a game has been set, then stops any playing melody.
     */
    protected void destroyApp(boolean unconditional) {
        // check for valid game manager
        GameManager game = canvas.getGame();
        if (game != null) {
            game.saveGame();
        }
        soundPlayer.stop();
    }

    public void exit() {
        // notifyDestroyed does not call destroyApp, so cleanup runs here first.
        destroyApp(true);
        notifyDestroyed();
    }

    public static final SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    public final void commandAction(Command c, Displayable d) {
    }
}
