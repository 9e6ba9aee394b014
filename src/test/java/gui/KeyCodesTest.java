/*
 * Checks KeyCodes.mapKey on raw key codes.
 */
package gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyCodesTest {
    @Test
    public void mapKeyTurnsRawCodesIntoActions() {
        // Codes 48 to 57 are the characters 0 to 9: 1 and 5 act as LEFT_SOFT, 3 as RIGHT_SOFT, and
        // 2, 4, 6 and 8 as directions, while 0, 7, 9 and # give -1; the fire key, -5, also acts as
        // LEFT_SOFT.
        int[] codes = {-1, -2, -3, -4, -6, -7, -5, 49, 50, 51, 52, 53, 54, 56, 48, 55, 57, 35};
        int[] actions = {KeyCodes.UP, KeyCodes.DOWN, KeyCodes.LEFT, KeyCodes.RIGHT, KeyCodes.LEFT_SOFT,
                KeyCodes.RIGHT_SOFT, KeyCodes.LEFT_SOFT, KeyCodes.LEFT_SOFT, KeyCodes.UP, KeyCodes.RIGHT_SOFT,
                KeyCodes.LEFT, KeyCodes.LEFT_SOFT, KeyCodes.RIGHT, KeyCodes.DOWN, -1, -1, -1, -1};
        for (int i = 0; i < codes.length; i++) {
            assertEquals("key " + codes[i], actions[i], KeyCodes.mapKey(codes[i]));
        }
    }
}
