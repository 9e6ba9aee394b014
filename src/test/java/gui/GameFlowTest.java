/*
 * Drives the running MIDlet through GameHarness with raw key codes and checks each screen by the
 * colour of a known pixel. It covers the main menu, player choice, the spin, pause, truth and dare
 * turns, continuing a game, help pages, sound, exit with its save, and restoring or discarding
 * that save. Most tests begin with newStart, so each one runs on a fresh MIDlet with no save.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import game_engine.GameManager;

/** Each thing the player does after the start, driven through MainCanvas with raw key codes. */
public class GameFlowTest extends GameHarness {
    @Test
    public void mainMenuMovesAndWrapsSkippingContinueGameWithNoGame() {
        newStart();
        int[] levels = new int[7];
        // Five DOWN presses from NEW GAME at level 1 give 2, 3, 4, 5 and then wrap to 1, skipping
        // level 0 because there is no game; UP wraps back from 1 to 5.
        for (int i = 0; i < 5; i++) {
            press(DOWN);
            levels[i] = game().getLevel();
        }
        press(UP);
        levels[5] = game().getLevel();
        press(UP);
        levels[6] = game().getLevel();
        assertArrayEquals(new int[] {2, 3, 4, 5, 1, 5, 4}, levels);
    }

    @Test
    public void choosePlayersMovesTogglesAndStartsOnlyWithTwo() {
        newStart();
        // LEFT_SOFT on NEW GAME opens player choice with player 0 focused.
        press(LEFT_SOFT);
        assertEquals(0, chart().indexOfActive());
        Graphics g = Image.createImage(176, 208).getGraphics();
        onEventThread(() -> canvas.paint(g));
        assertArrayEquals("clip after the players are painted", new int[] {0, 0, 176, 208},
                new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});
        press(RIGHT_SOFT);
        assertEquals(MAIN_MENU, pixel(170, 180));
        press(LEFT_SOFT, RIGHT);
        assertEquals(1, chart().indexOfActive());
        press(DOWN, DOWN);
        assertEquals(5, chart().indexOfActive());
        press(UP, UP, LEFT);
        assertEquals(0, chart().indexOfActive());
        // Three FIRE presses toggle player 0 to selected, then off, then selected again.
        press(FIRE, FIRE, FIRE);
        assertEquals(1, chart().countSelected());
        // Starting with only one player selected seats nobody and leaves the game unstarted.
        press(RIGHT, RIGHT, RIGHT, RIGHT, LEFT_SOFT);
        assertEquals(-1, chart().indexOfActive());
        assertEquals(0, chart().countSeated());
        assertFalse(game().isGameStarted());
        // Once a second player is selected, the start seats two and shows the spin screen's frame.
        press(LEFT, LEFT_SOFT, RIGHT, LEFT_SOFT);
        assertEquals(2, chart().countSeated());
        assertTrue(game().isGameStarted());
        assertEquals(FRAME, pixel(5, 5));
    }

    @Test
    public void spinStopsOnOneSeatedPlayerAndNamesThem() throws Exception {
        newStart();
        startTwoPlayerGame();
        assertEquals(0, chart().sumCounts());
        spin();
        int marked = chart().indexOfMarked();
        // The players selected by startTwoPlayerGame are 0 and 7.
        assertTrue("marked " + marked, marked == 0 || marked == 7);
        assertEquals(marked == 0 ? "SUSAN" : "MARCUS", chart().markedName());
        // After the spin only the marked player stays selected, and one pick has been counted.
        assertEquals(1, chart().countSelected());
        assertEquals(1, chart().sumCounts());
        press(LEFT_SOFT);
        assertEquals(CHOICE, pixel(170, 180));
    }

    @Test
    public void pauseAndResumeGoOnWithTheGameInProgress() throws Exception {
        newStart();
        startTwoPlayerGame();
        GameManager game = game();
        // Pausing and resuming through MicroEmulator's MIDletAccess must keep the same
        // GameManager.
        MIDletAccess access = MIDletBridge.getMIDletAccess(canvas.getMidlet());
        access.pauseApp();
        access.startApp();
        assertSame(game, game());
        assertEquals(FRAME, pixel(5, 5));
    }

    /** One turn: spin, CONTINUE, the side's soft key, the entry, CONTINUE back to the spin. */
    private static void takeTurn(int side, int category, int harder) throws Exception {
        spin();
        int player = chart().indexOfMarked();
        int had = counter(player, category);
        int hadHarder = counter(player, harder);
        press(LEFT_SOFT, side);
        // Choosing a side gives exactly one entry, from either the category or its harder one.
        assertEquals(had + hadHarder + 1, counter(player, category) + counter(player, harder));
        boolean harderOne = counter(player, harder) > hadHarder;
        // The warning colour shows at (88, 70) exactly when the entry came from the harder
        // category, and LEFT_SOFT passes on to the entry.
        assertEquals(harderOne, pixel(88, 70) == WARNING);
        if (harderOne) {
            press(LEFT_SOFT);
            assertNotEquals(WARNING, pixel(88, 70));
        }
        press(LEFT_SOFT);
        assertEquals(FRAME, pixel(5, 5));
        assertEquals(-1, chart().indexOfMarked());
    }

    @Test
    public void truthAndDareGiveTheMarkedPlayerAnEntryOfThatSide() throws Exception {
        newStart();
        startTwoPlayerGame();
        // LEFT_SOFT picks truth (category 0, harder 1) and RIGHT_SOFT picks dare (2, harder 3).
        takeTurn(LEFT_SOFT, 0, 1);
        takeTurn(RIGHT_SOFT, 2, 3);
    }

    @Test
    public void continueGameGoesBackToTheSpinWithTheSameSeats() {
        newStart();
        startTwoPlayerGame();
        byte[] seats = seats();
        // RIGHT_SOFT from the spin screen opens the main menu at level 0, CONTINUE GAME.
        press(RIGHT_SOFT);
        assertEquals(MAIN_MENU, pixel(170, 180));
        assertEquals(0, game().getLevel());
        // While a game is in progress level 0 is no longer skipped, so DOWN then UP comes back to
        // it.
        press(DOWN, UP);
        assertEquals(0, game().getLevel());
        press(LEFT_SOFT);
        assertEquals(FRAME, pixel(5, 5));
        assertArrayEquals(seats, seats());
    }

    /** The open help topic: MORE cycles its pages, BACK returns to the menu. */
    private static void assertHelpPages(int pages) {
        assertEquals(FLASK, pixel(5, 5));
        int[] first = shot();
        press(LEFT_SOFT);
        // With two pages the first MORE changes the picture and a second one cycles back; with one
        // page MORE redraws the same picture.
        if (pages == 2) {
            assertFalse(Arrays.equals(first, shot()));
            press(LEFT_SOFT);
        }
        assertArrayEquals(first, shot());
        press(RIGHT_SOFT);
        assertEquals(MAIN_MENU, pixel(170, 180));
    }

    @Test
    public void helpPagesOpenCycleAndGoBack() {
        newStart();
        // Help topics sit at levels 2, 4 and 5, and BACK leaves the menu on the topic's level, so
        // each DOWN counts from the topic last opened.
        press(DOWN, LEFT_SOFT);
        assertHelpPages(2);
        press(DOWN, DOWN, LEFT_SOFT);
        assertHelpPages(1);
        press(DOWN, LEFT_SOFT);
        assertHelpPages(2);
    }

    @Test
    public void aScreenStartedWhileAFrameIsQueuedGetsOneUpdateLoop() {
        newStart();
        press(DOWN, LEFT_SOFT);
        int[] updates = new int[1];
        BaseScreen next = new BaseScreen(canvas) {
            {
                leftText = rightText = "";
            }

            public void update() {
                updates[0]++;
            }
        };
        // as the main menu opens a help page, here while the flask's next frame is queued
        onEventThread(() -> {
            canvas.setScreen(next);
            canvas.setRunning(true);
            updates[0] = 0;
        });
        int[] queued = new int[1];
        // By the time this task runs, the new screen must have been updated exactly once.
        onEventThread(() -> queued[0] = updates[0]);
        onEventThread(() -> canvas.setRunning(false));
        assertEquals("updates before a callSerially queued after the switch", 1, queued[0]);
    }

    @Test
    public void soundItemFlipsItsLabelAndMutesTheMelodies() {
        newStart();
        press(DOWN, DOWN);
        int[] on = shot();
        // Muting, then moving off the item and back, plays no melody, and the item's new label
        // changes the screen.
        String sounds = printed(() -> press(LEFT_SOFT, UP, DOWN));
        assertFalse(game().isSoundEnabled());
        assertEquals("", sounds);
        assertFalse(Arrays.equals(on, shot()));
        // Turning sound back on plays a melody at once and restores the label to the same pixels.
        sounds = printed(() -> press(LEFT_SOFT));
        assertTrue(game().isSoundEnabled());
        assertTrue(sounds, sounds.contains("Sound:"));
        assertArrayEquals(on, shot());
    }

    @Test
    public void exitShowsTheSplashAndEndsTwoSecondsLaterSavingTheGame() throws Exception {
        newStart();
        MIDlet midlet = canvas.getMidlet();
        long pressed = System.currentTimeMillis();
        press(RIGHT_SOFT);
        assertEquals(SPLASH, pixel(170, 180));
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        // Polls for up to five seconds until MicroEmulator replaces the ended MIDlet.
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() - pressed < 5000) {
            Thread.sleep(25);
        }
        assertNotEquals(midlet, MIDletBridge.getCurrentMIDlet());
        assertTrue(System.currentTimeMillis() - pressed >= 2000);
        RecordStore store = RecordStore.openRecordStore(STORE, false);
        assertEquals(1, store.getNumRecords());
        assertEquals(1, store.enumerateRecords(null, null, false).nextRecord()[0]);
        store.closeRecordStore();
    }

    @Test
    public void nextStartRestoresTheSaveAndDeletesOneOfAnotherVersion() throws Exception {
        newStart();
        // DOWN, DOWN, LEFT_SOFT turns sound off; UP, UP returns to NEW GAME at level 1.
        press(DOWN, DOWN, LEFT_SOFT, UP, UP);
        startTwoPlayerGame();
        byte[] seats = seats();
        press(RIGHT_SOFT);
        canvas.getMidlet().exit();
        // Unlike newStart, start keeps the record store, so the save is restored: sound off, the
        // game started, the menu at CONTINUE GAME and the same seats.
        start();
        assertFalse(game().isSoundEnabled());
        assertTrue(game().isGameStarted());
        assertEquals(0, game().getLevel());
        assertArrayEquals(seats, seats());

        canvas.getMidlet().exit();
        RecordStore store = RecordStore.openRecordStore(STORE, false);
        byte[] record = store.getRecord(1);
        // A record whose first byte is not 1 counts as the save of another version.
        record[0] = 2;
        store.setRecord(1, record, 0, record.length);
        store.closeRecordStore();
        // The restart ignores that save, falls back to sound on with no game, and deletes the
        // store.
        start();
        assertTrue(game().isSoundEnabled());
        assertFalse(game().isGameStarted());
        try {
            RecordStore.openRecordStore(STORE, false);
            fail("the save of another version was kept");
        } catch (RecordStoreNotFoundException expected) {
        }
    }
}
