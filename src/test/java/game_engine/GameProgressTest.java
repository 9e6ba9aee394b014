/*
 * Checks that GameProgress.markSeen counts an entry once per category and, once the category is
 * full, starts it over on the next mark.
 */
package game_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameProgressTest {
    @Test
    public void markSeenCountsEachEntryOnceThenStartsTheCategoryOver() {
        GameProgress progress = new GameProgress();
        assertFalse(progress.markSeen(3, 3));
        assertTrue(progress.markSeen(3, 3));
        // Entry 3 is marked again here, yet the count ends at the length, so repeats add nothing.
        for (int entry = 0; entry < QuestionScreen.penalties.length; entry++) {
            progress.markSeen(entry, 3);
        }
        assertEquals(QuestionScreen.penalties.length, progress.getCounter(3));
        assertFalse(progress.markSeen(3, 3));
        assertEquals(1, progress.getCounter(3));
        assertEquals(0, progress.getCounter(2));
    }
}
