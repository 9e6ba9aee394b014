package gui;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import game_engine.GameManager;
import game_engine.QuestionScreen;
import game_engine.SeatingChart;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host, in this JVM, and drives its MainCanvas
 * with the raw key codes that MicroEmulator's default device sends.
 */
public abstract class GameHarness {
    protected static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    /** Colours as painted: the placeholder images, and the frame that the spin screen draws. */
    protected static final int SPLASH = 0x801020, MAIN_MENU = 0x204070, CHOICE = 0x306030, WARNING = 0xC06000,
            FLASK = 0x909010, FRAME = 0x6AAAD9;
    protected static final String STORE = "TRUTH_OR_DARE_RECORD_STORE";
    protected static MainCanvas canvas;

    /** Starts the MIDlet (the first time through Headless) on the record store it had. */
    protected static void start() {
        if (MIDletBridge.getMicroEmulator() == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "midlet.SKMidlet"});
        } else {
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        canvas = (MainCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** The host, for every test class; FontRenderer's images need its device. */
    @BeforeClass
    public static void host() {
        if (canvas == null) {
            start();
        }
    }

    /** Ends the running MIDlet, if it still runs, deletes its save and starts it again. */
    protected static void newStart() {
        if (MIDletBridge.getCurrentMIDlet() == canvas.getMidlet()) {
            canvas.getMidlet().exit();
        }
        GameManager.deleteSavedGame();
        start();
    }

    /** Sends each key as MicroEmulator does, to MainCanvas.keyPressed on the event thread. */
    protected static void press(int... keyCodes) {
        for (int i = 0; i < keyCodes.length; i++) {
            MIDletBridge.getMIDletAccess(canvas.getMidlet()).getDisplayAccess().keyPressed(keyCodes[i]);
        }
        onEventThread(() -> { });
    }

    /** Runs r on the event thread, after what is queued there, and waits for it. */
    protected static void onEventThread(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(canvas.getMidlet()).callSerially(() -> {
            r.run();
            done.countDown();
        });
        try {
            assertTrue("event thread stuck", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** What r prints to standard output, where the sound stand-in writes a line for each melody. */
    protected static String printed(Runnable r) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            r.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    protected static GameManager game() {
        return canvas.getGame();
    }

    protected static SeatingChart chart() {
        return game().getProgress();
    }

    /** What MainCanvas paints now. */
    protected static int[] shot() {
        Image image = Image.createImage(176, 208);
        onEventThread(() -> canvas.paint(image.getGraphics()));
        int[] rgb = new int[176 * 208];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 208);
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    protected static int pixel(int x, int y) {
        return shot()[y * 176 + x];
    }

    /** What SeatingChart.save writes: 8 seat bytes, then each player's counters and seen entries. */
    protected static byte[] saved() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        chart().save(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    protected static byte[] seats() {
        return Arrays.copyOf(saved(), 8);
    }

    /** How many entries of a category the player has had, from the saved counters. */
    protected static int counter(int player, int category) {
        int perPlayer = 20 + QuestionScreen.truthQuestions.length + QuestionScreen.dirtyQuestions.length
                + QuestionScreen.dareActions.length + QuestionScreen.penalties.length;
        return ByteBuffer.wrap(saved()).getInt(8 + player * perPlayer + 4 * category);
    }

    /** From NEW GAME in the main menu: selects SUSAN and MARCUS and starts the game. */
    protected static void startTwoPlayerGame() {
        press(LEFT_SOFT, FIRE, RIGHT, RIGHT, RIGHT, FIRE, RIGHT, FIRE);
    }

    /** SPIN, then waits until the bottle has stopped on a player. */
    protected static void spin() throws InterruptedException {
        press(LEFT_SOFT);
        for (int i = 0; i < 200 && chart().indexOfMarked() < 0; i++) {
            Thread.sleep(25);
        }
        onEventThread(() -> { });
    }
}
