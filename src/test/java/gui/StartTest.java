/*
 * Checks the first start: a splash with a melody for at least two seconds, then the main menu at
 * level 1, which answers keys.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start in MicroEmulator. */
public class StartTest extends GameHarness {
    @Test
    public void splashAndMelodyForTwoSecondsThenTheMainMenuTakesKeys() {
        long started = System.currentTimeMillis();
        // newStart returns only after the splash, so its captured output holds the opening
        // melody's line.
        String sounds = printed(GameHarness::newStart);
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertTrue(sounds, sounds.contains("Sound: 28 bytes at gain 127")); // melody 0
        assertEquals(MAIN_MENU, pixel(170, 180));
        assertEquals(1, game().getLevel());
        press(DOWN);
        assertEquals(2, game().getLevel());
    }
}
