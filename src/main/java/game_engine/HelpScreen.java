/*
 * Shows one of three fixed text topics, chosen with setMode (0 buy, 1 about, 2 rules), with a
 * small animated flask in the top-left corner. title and pages point to the prebuilt set of the
 * current topic. update only steps the flask animation. onKey handles BACK and page cycling.
 * drawContent paints the flask, the title, a page counter for topics with several pages, and the
 * lines of the current page.
 */
package game_engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import gui.BaseScreen;
import gui.KeyCodes;
import gui.KeyListener;
import gui.MainCanvas;
import midlet.SKMidlet;
import utilities.FontRenderer;

/**
 * Static multi-page help screen. The caller picks the topic
 * (buy/about/rules) via setMode; topics with several pages are
 * cycled with the left soft key.
 */
public final class HelpScreen extends BaseScreen implements KeyListener {
    
    /**
     * The flask strip is one row of 4 cells of 19x19; drawContent shows cell frame by drawing the
     * image at x = -frame*19.
     */
    private final int stripFrames;
    private final int stripWidth;
    private final int stripHeight;
    /**
     * The flask is drawn 2 pixels in from the top-left corner.
     */
    private final int marginX;
    private final int marginY;
    private final String buyTitle;
    private final String[][] buyPages;
    private final String aboutTitle;
    private final String[][] aboutPages;
    private final String rulesTitle;
    private final String[][] rulesPages;
    private String title;
    /**
     * Pages of the current topic; each page is a String[] with one element per text line.
     */
    private String[][] pages;
    private int frame;
    /**
     * Index into pages, wrapped by onKey using pages.length.
     */
    private int pageIndex;
    private int mode;
    private final Image flaskStrip;
    
    public HelpScreen(MainCanvas canvas, int mode) {
        super(canvas);
        stripFrames = 4;
        stripWidth = 19;
        stripHeight = 19;
        marginX = 2;
        marginY = 2;
        buyTitle = "BUY THE CARD GAME";
        buyPages = new String[][] { { "DO YOU WANT TO BUY THE", "CARD GAME? GO TO", "ACMEPUB WEBSITE:", "WWW.ACMEPUB.EXAMPLE" } };
        aboutTitle = "ABOUT THE GAME";
        aboutPages = new String[][] { { "TRUTH OR DARE IS NOT A", "GAME FOR WEAKLINGS. YOU", "HAVE TO BE TOUGH TO", "PLAY IT." }, {
                "DEVELOPED BY: SAMPLE", "STUDIO LTD AND ACMEPUB",
                "LTD", "", "TRUTH OR DARE V1.0",
                "COPYRIGHT (C) SAMPLE", "STUDIO LTD 2004",
                "SUPPORT@SAMPLESTUDIO.EXAMPLE" } };
        rulesTitle = "RULES";
        rulesPages = new String[][] { { "START A NEW GAME AND", "SELECT AT LEAST TWO", "PLAYERS. THEN PRESS",
                "START THE GAME.", "",
                "SPIN THE BOTTLE, GIVE THE", "PHONE TO THE SELECTED",
                "PLAYER. THE SELECTED",
                "PLAYER THEN CHOOSES",
                "EITHER TRUTH OR DARE. THE", "PLAYER ANSWERS THE",
                "TRUTH OR PERFORMS THE", "DARE" }, {
                "WHEN THIS IS DONE, THE",
                "PLAYER SPINS THE BOTTLE", "AND GIVES THE PHONE TO",
                "THE NEXT SELECTED",
                "PLAYER. THE GAME GOES ON", "LIKE THIS.", "",
                "THERE IS A CHANCE THAT", "YOU WILL END UP IN",
                "REALLY EMBARRASING",
                "SITUATIONS, SO BE NERVOUS", ", VERY NERVOUS..." } };
        flaskStrip = FontRenderer.loadImage("/imagestrip_litenflaska.png");
        frame = 0;
        pageIndex = 0;
        setMode(mode);
        setKeyListener(this);
    }
    
    /**
     * Values other than 0..2 leave title and pages as they were.
     */
    public void setMode(int m) {
        mode = m;
        switch (m) {
        case 0:
            title = buyTitle;
            pages = buyPages;
            break;
        case 1:
            title = aboutTitle;
            pages = aboutPages;
            break;
        case 2:
            title = rulesTitle;
            pages = rulesPages;
            break;
        }
    }
    
    public final void onKey(int key, BaseScreen parent) {
        int action = KeyCodes.mapKey(key);
        // The right soft key is BACK and returns to screen 1.
        if (action == KeyCodes.RIGHT_SOFT) {
            SKMidlet.getSoundPlayer().play(6);
            canvas.getGame().changeScreen((byte) 1, 0);
        }
        // MORE (left soft key) cycles only when the topic has more than one page; with 2 pages it
        // goes 0, 1, 0.
        if (action == KeyCodes.LEFT_SOFT) {
            if (pages.length > 1) {
                SKMidlet.getSoundPlayer().play(6);
                pageIndex++;
                pageIndex %= pages.length;
            }
        }
    }
    
    public String getLeftText() {
        if (pages.length > 1) {
            return "MORE";
        }
        return "";
    }
    
    public String getRightText() {
        return "BACK";
    }
    
    /**
     * Steps the flask every 70 ms through frames 0, 1, 2, 3, 0.
     */
    public void update() {
        canvas.setDelay(70);
        frame++;
        frame %= stripFrames;
    }
    
    public final void drawContent(Graphics g) {
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.translate(marginX, marginY);
        // Clips to one 19x19 cell at the margin; frame 3 draws the image at x = -57, so only its
        // fourth cell shows.
        g.setClip(0, 0, stripWidth, stripHeight);
        g.drawImage(flaskStrip, (-frame) * stripWidth, 0, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, clipWidth, clipHeight);
        g.translate(-marginX, -marginY);
        FontRenderer.drawTextCenter(title, 88, 3, g);
        if (pages.length > 1) {
            // A right-aligned counter such as "2/2" ending at x 170, drawn only for topics with
            // several pages.
            FontRenderer.drawTextRight((pageIndex + 1) + "/" + pages.length,
                    170, 3, g);
        }
        // Lines of the current page start at (30, 30); their spacing comes from
        // FontRenderer.drawLines.
        FontRenderer.drawLines(pages[pageIndex], 30, 30, g);
    }
}
