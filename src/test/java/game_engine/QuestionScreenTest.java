/*
 * Checks that QuestionScreen.pickQuestion fills category 2 for the marked player without repeats,
 * then starts it over.
 */
package game_engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import gui.GameHarness;

public class QuestionScreenTest extends GameHarness {
    @Test
    public void pickQuestionGivesNoEntryTwiceUntilTheCategoryIsUsedUp() {
        newStart();
        chart().setAllSelected(true);
        chart().assignSeats();
        chart().selectSeat(0);
        int player = chart().indexOfMarked();
        QuestionScreen screen = new QuestionScreen(canvas, 2);
        // Runs length minus 1 picks, yet the count reaches the full length, so the constructor has
        // already picked one entry.
        for (int i = 1; i < QuestionScreen.dareActions.length; i++) {
            screen.pickQuestion(player);
        }
        assertEquals(QuestionScreen.dareActions.length, counter(player, 2));
        screen.pickQuestion(player);
        assertEquals(1, counter(player, 2));
    }
}
