/*
 * Tests SeatingChart off the event thread: when a harder category counts as had, and how focus
 * moves over the eight seats and the centre. It also checks the seat layout for each player count,
 * weighted picks, and how the truth and dare sides close and reopen. The helper seated builds its
 * chart by focusing, selecting and unfocusing each player before assignSeats.
 */
package game_engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import gui.GameHarness;

public class SeatingChartTest extends GameHarness {
    /** A chart with the first n players selected and seated. */
    private static SeatingChart seated(int players) {
        SeatingChart chart = new SeatingChart(null);
        for (int i = 0; i < players; i++) {
            // Each player is focused, toggled to selected, then unfocused, so only one is focused
            // at a time.
            chart.setActive(i, true);
            chart.toggleSelected();
            chart.clearActive();
        }
        chart.assignSeats();
        return chart;
    }

    @Test
    public void harderCategoryCountsAsHadOnlyOnceEveryEntryWasHad() {
        // Pairs of {category, entry count}: category 1 uses the dirty questions and 3 the
        // penalties.
        int[][] categories = {{1, QuestionScreen.dirtyQuestions.length}, {3, QuestionScreen.penalties.length}};
        for (int c = 0; c < categories.length; c++) {
            SeatingChart chart = seated(2);
            // With two players seated at 3 and 7, seat 3 holds player 0.
            chart.selectSeat(3);
            int player = chart.indexOfMarked();
            for (int entry = 0; entry < categories[c][1]; entry++) {
                // Stays false until the last entry is checked, even though some entries have been
                // had.
                assertFalse(chart.checkPlayerResult(categories[c][0]));
                chart.checkSlot(player, entry, categories[c][0]);
            }
            assertTrue(chart.checkPlayerResult(categories[c][0]));
        }
    }

    /** next[i] is where the focus goes from player i, next[8] from the centre; -1 is the centre. */
    private static void assertMoves(SeatingChart chart, BooleanSupplier shift, int... next) {
        for (int from = 0; from <= 8; from++) {
            chart.clearActive();
            chart.setActive(from, true);
            // The shift must return true exactly when it lands on a player; onto the centre it
            // returns false and indexOfActive gives -1.
            assertEquals("from " + from, next[from] >= 0, shift.getAsBoolean());
            assertEquals("from " + from, next[from], chart.indexOfActive());
        }
    }

    @Test
    public void focusMovesOverTheBoardInRowsAndColumnsThroughTheCentre() {
        SeatingChart chart = new SeatingChart(null);
        // From 0 a clockwise shift goes to 1, and from 2 to 7; from 7 it reaches the centre, which
        // leads on to 3.
        assertMoves(chart, chart::shiftClockwise, 1, 2, 7, 6, 0, 4, 5, -1, 3);
        assertMoves(chart, chart::shiftCounterClockwise, 4, 0, 1, -1, 5, 6, 3, 2, 7);
        assertMoves(chart, chart::shiftAcross, 6, 5, 4, 2, 3, -1, 7, 0, 1);
        assertMoves(chart, chart::shiftDiagonal, 7, -1, 3, 4, 2, 1, 0, 6, 5);
    }

    @Test
    public void assignSeatsLaysOutTwoToEightPlayersAndNobodyAlone() {
        // Row players minus 2 lists the occupied seats in player order; three players take seats
        // 1, 4 and 6, so seat 4 holds player 1.
        int[][] layouts = {{3, 7}, {1, 4, 6}, {1, 3, 5, 7}, {0, 1, 2, 4, 6}, {1, 2, 3, 5, 6, 7},
                {0, 1, 2, 3, 4, 6, 7}, {0, 1, 2, 3, 4, 5, 6, 7}};
        // A single selected player gets no seat at all.
        assertEquals(0, seated(1).countSeated());
        for (int players = 2; players <= 8; players++) {
            SeatingChart chart = seated(players);
            int[] expected = {-1, -1, -1, -1, -1, -1, -1, -1};
            for (int k = 0; k < players; k++) {
                expected[layouts[players - 2][k]] = k;
            }
            int[] seatedAt = new int[8];
            for (int seat = 0; seat < 8; seat++) {
                // Focusing each seat and reading indexOfActive gives the player there, or -1 for
                // an empty seat.
                chart.activateSeat(seat);
                seatedAt[seat] = chart.indexOfActive();
            }
            assertArrayEquals("players " + players, expected, seatedAt);
        }
    }

    @Test
    public void pickWeightedSeatPicksOnlySeatedPlayers() {
        assertEquals(-1, new SeatingChart(null).pickWeightedSeat());
        SeatingChart chart = seated(2);
        for (int i = 0; i < 50; i++) {
            int seat = chart.pickWeightedSeat();
            assertTrue("seat " + seat, seat == 3 || seat == 7);
        }
        // Each of the 50 picks adds one to the counts.
        assertEquals(50, chart.sumCounts());
    }

    @Test
    public void checkMatchDisablesOnlyTheUsedUpSideAndResetsBothWhenBothAre() {
        SeatingChart chart = seated(2);
        chart.selectSeat(3);
        // Category 0 is the truth side and 2 the dare side; both start open.
        assertTrue(chart.checkMatch(0));
        assertTrue(chart.checkMatch(2));
        for (int entry = 0; entry < QuestionScreen.dareActions.length; entry++) {
            chart.checkSlot(0, entry, 2);
        }
        assertTrue(chart.checkMatch(0));
        // Only the side whose entries have all been had closes.
        assertFalse(chart.checkMatch(2));
        for (int entry = 0; entry < QuestionScreen.truthQuestions.length; entry++) {
            chart.checkSlot(0, entry, 0);
        }
        // Once both are used up, both sides reset and dare opens again.
        assertTrue(chart.checkMatch(2));
        // the truth side was reset too, so one more dare leaves it open
        chart.checkSlot(0, 0, 2);
        assertTrue(chart.checkMatch(0));
    }
}
