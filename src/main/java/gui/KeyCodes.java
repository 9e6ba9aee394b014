/*
 * Translates raw canvas key codes into six action constants: the negative device codes and the
 * digit keys 1 to 6 and 8 map onto the same actions, and any other code gives -1.
 */
package gui;

public class KeyCodes {
	/* Key Actions */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int LEFT_SOFT = 4;
	public static final int RIGHT_SOFT = 5;
	
	/**
	 * Fire (-5), '1' and '5' all return LEFT_SOFT, so callers can't tell them apart; for example
	 * keyCode 53 returns 4.
	 */
	public static final int mapKey(int keyCode) {
		switch(keyCode) {
			case -7: // right soft key
				return RIGHT_SOFT;
			case -6: // left soft key
				return LEFT_SOFT;
			case -5: // fire key
				return LEFT_SOFT;
			case -4:
				return RIGHT;
			case -3:
				return LEFT;
			case -2:
				return DOWN;
			case -1:
				return UP;
			case 49: // '1'
				return LEFT_SOFT;
			case 50: // '2'
				return UP;
			case 51: // '3'
				return RIGHT_SOFT;
			case 52: // '4'
				return LEFT;
			case 53: // '5'
				return LEFT_SOFT;
			case 54: // '6'
				return RIGHT;
			case 56: // '8'
				return DOWN;
			default:
				return -1;
		}
	}
}
