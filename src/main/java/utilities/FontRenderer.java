/*
 * Draws bitmap text from one image, font.png, loaded once when the class loads. Each character is
 * cast to a byte and looked up in glyphInfo, which returns its source x, y, width and height in
 * that image; drawText clips the graphics to one glyph cell at a time and draws the whole image
 * shifted so only that glyph shows, then restores the caller's clip. The image holds three sets of
 * glyphs 18 pixels apart vertically, picked by drawTextRow0, drawTextRow1 and drawTextRow2, and
 * the dim helpers use the third. measureText adds up the same widths so right-aligned and centred
 * text can be placed before drawing.
 */
package utilities;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FontRenderer {
    /**
     * Shared generator used only by randomInt; text drawing does not touch it.
     */
    private static final Random random = new Random();
    private static final Image fontImage = loadImage("/font.png");

    /**
     * Math.abs folds a negative draw before the remainder, so with v of 10 a draw of -23 gives 3;
     * v of zero throws ArithmeticException.
     */
    public static final int randomInt(int v) {
        return Math.abs(random.nextInt()) % v;
    }

    /**
     * An IOException becomes an unchecked RuntimeException naming the resource; as fontImage is
     * set from this in a static initialiser, a missing font makes the first use of FontRenderer
     * fail.
     */
    public static final Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException ex) {
            throw new RuntimeException("FontRenderer.loadImage() " + name);
        }
    }

    /**
     * Lines are stacked 8 pixels apart in the normal row, so three lines at y 20 are drawn at 20,
     * 28 and 36.
     */
    public static void drawLines(String[] lines, int x, int y, Graphics g) {
        for (int i = 0; i < lines.length; i++) {
            drawTextLeft(lines[i], x, y + i * 8, g);
        }
    }

    /**
     * measureText with space -1 matches the spacing the draw uses, so halving it centres the text
     * on x; "AB" measures (6-1)+(6-1) = 10 and starts at x - 5.
     */
    public static void drawTextCenter(String str, int x, int y, Graphics g) {
        drawTextRow0(str, x - measureText(str, -1) / 2, y, -1, g);
    }

    /**
     * Starting at x minus the measured width makes the last glyph's advance end at x.
     */
    public static void drawTextRight(String str, int x, int y, Graphics g) {
        drawTextLeft(str, x - measureText(str, -1), y, g);
    }

    public static void drawTextRightDim(String str, int x, int y, Graphics g) {
        drawTextLeftDim(str, x - measureText(str, -1), y, g);
    }

    public static void drawTextCenterDim(String str, int x, int y, Graphics g) {
        drawTextRow2(str, x - measureText(str, -1) / 2, y, -1, g);
    }

    /**
     * Uses the middle glyph set, 18 pixels below the first.
     */
    public static void drawTextDefault(String str, int x, int y, Graphics g) {
        drawTextRow1(str, x, y, -1, g);
    }

    public static void drawTextLeft(String str, int x, int y, Graphics g) {
        drawTextRow0(str, x, y, -1, g);
    }

    public static void drawTextLeftDim(String str, int x, int y, Graphics g) {
        drawTextRow2(str, x, y, -1, g);
    }

    /**
     * space is added after each glyph width; the helpers pass -1, so each glyph starts one pixel
     * column before the previous cell ends.
     */
    public static final void drawTextRow0(String str, int x, int y, int space, Graphics g) {
        drawText(str, x, y, space, 0, g);
    }

    public static final void drawTextRow1(String str, int x, int y, int space, Graphics g) {
        drawText(str, x, y, space, 18, g);
    }

    public static final void drawTextRow2(String str, int x, int y, int space, Graphics g) {
        drawText(str, x, y, space, 36, g);
    }

    /**
     * str must not be null. Each setClip replaces the clip rather than intersecting it, so glyphs
     * are clipped only to their own cell, not to any clip the caller set; the saved clip comes
     * back after the loop.
     */
    public static final void drawText(String str, int x, int y, int space, int srcY, Graphics g) {
        // backup graphics parameters
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int l = str.length();
        for (int i = 0; i < l; i++) {
            char c = str.charAt(i);
            // Only the char's low 8 bits count after the cast: 'A' (65) and any char whose low
            // byte is 65 get the same glyph, and Latin-1 0xC4 becomes byte -60, matching the cast
            // cases in glyphInfo.
            int[] src = glyphInfo((byte) c);
            int sx = src[0];
            int sy = src[1];
            int sw = src[2];
            int sh = src[3];
            // Unknown characters, space among them, come back with sx -1 and draw nothing, yet x
            // still advances by the default width 4 plus space.
            if (sx >= 0) {
                g.setClip(x, y, sw, sh);
                // Drawing the whole image at this offset puts the glyph's source corner at (x, y);
                // for 'B' in the second set, sx 6 and sy 0 put the image at (x - 6, y - 18), and
                // the clip shows only its 6 by 8 cell.
                g.drawImage(fontImage, x - sx, y - (sy + srcY), Graphics.TOP | Graphics.LEFT);
            }
            x += sw + space;
        }
        // restore graphics parameters
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Uses the same glyphInfo widths drawText advances by, unknown characters included, so with
     * matching space the result equals the total advance. An empty string gives 0, and the space
     * term counts after the last glyph too, so "A" with space -1 measures 5.
     */
    public static final int measureText(String str, int space) {
        int w = 0;
        int l = str.length();
        for (int i = 0; i < l; i++) {
            char c = str.charAt(i);
            int[] src = glyphInfo((byte) c);
            w += src[2] + space;
        }
        return w;
    }

    /**
     * Returns {sx, sy, sw, sh}. Defaults describe a glyph in the lower band at y 9, 8 pixels high
     * and 4 wide; capitals, '+' and the three accented slots set sy to 0 for the upper band, and
     * some punctuation moves up a pixel or takes a taller cell.
     */
    private static final int[] glyphInfo(byte slot) {
        final int y = 9;
        final int h = 8;
        int sh = h;
        int sx, sy = y;
        int sw = 4;
        // Shared width 5 for '/', '<', '=' and '>'.
        int s = 5;
        switch (slot) {
            case 33:
                sx = 71;
                sw = 3;
                // sh grows while sy stays 9, so the cell reaches one pixel below the lower band.
                sh++;
                break; // !
            case 34:
                sx = 109;
                sw = 5;
                break;  // "
            case 35:
                sx = 114;
                sw = 7;
                break;  // #
            case 36:
                sx = 95;
                sw = 7;
                // Keeps sy 9 with a 10-pixel cell, reaching two pixels below the band.
                sh += 2;
                break; // $
            case 37:
                sx = 121;
                sw = 7;
                break;  // %
            case 38:
                sx = 141;
                sw = 7;
                break;  // &
            case 39:
                sx = 175;
                sw = 3;
                break;  // '
            case 40:
                sx = 128;
                sw = 4;
                sh += 2;
                // sy 8 with sh 10 gives a cell from one pixel above the band to one below; the
                // square brackets and '@' use the same shape.
                sy--;
                break; // (
            case 41:
                sx = 132;
                sw = 4;
                sh += 2;
                sy--;
                break; // )
            case 42:
                sx = 102;
                sw = 7;
                break;  // *
            case 43:
                sx = 169;
                // Unlike other punctuation, '+' lives in the upper band beside the capitals.
                sy = 0;
                sh = 8;
                sw = 6;
                break;  // +
            case 44:
                sx = 62;
                sw = 4;
                break;  // ,
            case 45:
                sx = 178;
                sw = 6;
                break;  // -
            case 46:
                sx = 59;
                sw = 3;
                break;  // .
            case 47:
                sx = 66;
                sw = s;
                break;  // /
            case 48:
                // Digits use the lower band, so '0' and 'A' share sx 0 and differ only in sy.
                sx = 0;
                sw = 6;
                break;  // 0
            case 49:
                sx = 6;
                sw = 5;
                break;  // 1
            case 50:
                sx = 11;
                sw = 6;
                break;  // 2
            case 51:
                sx = 17;
                sw = 6;
                break;  // 3
            case 52:
                sx = 23;
                sw = 6;
                break;  // 4
            case 53:
                sx = 29;
                sw = 6;
                break;  // 5
            case 54:
                sx = 35;
                sw = 6;
                break;  // 6
            case 55:
                sx = 41;
                sw = 6;
                break;  // 7
            case 56:
                sx = 47;
                sw = 6;
                break;  // 8
            case 57:
                sx = 53;
                sw = 6;
                break;  // 9
            case 58:
                sx = 172;
                sw = 3;
                break;  // :
            case 60:
                sx = 148;
                sw = s;
                break;  // <
            case 61:
                sx = 136;
                sw = s;
                break;  // =
            case 62:
                sx = 153;
                sw = s;
                break;  // >
            case 63:
                sx = 74;
                sw = 6;
                sh++;
                // '?' gets a 9-pixel cell starting at y 8, one pixel above the band.
                sy--;
                break; // ?
            case 64:
                sx = 80;
                sw = 7;
                sh += 2;
                sy--;
                break; // @
            case 65:
                sx = 0;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // A
            case 66:
                sx = 6;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // B
            case 67:
                sx = 12;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // C
            case 68:
                sx = 18;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // D
            case 69:
                sx = 24;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // E
            case 70:
                sx = 30;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // F
            case 71:
                sx = 36;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // G
            case 72:
                sx = 42;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // H
            case 73:
                sx = 48;
                sy = 0;
                sh = 8;
                // 'I' is 3 wide, so "II" with space -1 advances 4 pixels.
                sw = 3;
                break; // I
            case 74:
                sx = 51;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // J
            case 75:
                sx = 57;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // K
            case 76:
                sx = 63;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // L
            case 77:
                sx = 69;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // M
            case 78:
                sx = 75;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // N
            case 79:
                sx = 81;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // O
            case 80:
                sx = 87;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // P
            case 81:
                sx = 93;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // Q
            case 82:
                sx = 99;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // R
            case 83:
                sx = 105;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // S
            case 84:
                sx = 111;
                sy = 0;
                sh = 8;
                sw = 5;
                break; // T
            case 85:
                sx = 116;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // U
            case 86:
                sx = 122;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // V
            case 87:
                sx = 128;
                sy = 0;
                sh = 8;
                sw = 7;
                break; // W
            case 88:
                sx = 135;
                sy = 0;
                sh = 8;
                sw = 5;
                break; // X
            case 89:
                sx = 140;
                sy = 0;
                sh = 8;
                sw = 5;
                break; // Y
            case 90:
                sx = 145;
                sy = 0;
                sh = 8;
                sw = 6;
                break; // Z
            case 91:
                sx = 87;
                sw = 4;
                sh += 2;
                sy--;
                break; // [
            case 93:
                sx = 91;
                sw = 4;
                sh += 2;
                sy--;
                break; // ]
            case 123:
                sx = 158;
                sw = 7;
                break; // {
            case 125:
                sx = 165;
                sw = 7;
                break; // }
            // accented characters
            case (byte) 0xC4:
                sx = 157;
                sy = 0;
                sh = 8;
                sw = 6;
                break;  // 0xC4
            case (byte) 0xC5:
                sx = 151;
                sy = 0;
                sh = 8;
                sw = 6;
                break;  // 0xC5
            case (byte) 0xD6:
                sx = 163;
                sy = 0;
                sh = 8;
                sw = 6;
                break;  // 0xD6
            default:
                // Every unlisted slot, including space and lowercase letters, keeps the default 4
                // by 8 size, so it still adds width to measured and drawn text.
                sx = -1;
        }
        // A new array is built on each call, so every character drawn or measured allocates one.
        return new int[]{sx, sy, sw, sh};
    }
}
