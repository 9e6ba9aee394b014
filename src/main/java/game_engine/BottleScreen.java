/*
 * Runs the pre-game flow in two modes that share one screen object. In mode 0 the player picks who
 * plays by moving a focus around the seats with the arrow keys and toggling seats with the left
 * soft key. In mode 1 the bottle spins and stops on a seat. Key handling, drawing and the per-tick
 * update all read and change the fields mode, phase, frame and spinTicks, and call the game's
 * progress object through getProgress(). In spin mode, phase moves from 0 (ready) to 1 (spinning,
 * advanced by update) to 2 (landed, CONTINUE enabled); accepting START GAME switches mode 0 to
 * mode 1 in place with phase still 0.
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
 * Bottle-spin screen with player selection and animation.
 */
public final class BottleScreen extends BaseScreen implements KeyListener {
    
    /**
     * 0 means player selection and 1 means bottle spin; it is set in the constructor and in onKey
     * when START GAME is accepted, and this class never sets it back to 0.
     */
    private int mode;
    /**
     * True while focus is on the centre START GAME button. It draws the ring there and lets the
     * left soft key start the game.
     */
    private boolean startButtonFocused = false;
    /**
     * The image holds totalFrames cells of bottleWidth x bottleHeight in two rows of halfFrames
     * each; drawContent shows one cell by offsetting the image inside a clip.
     */
    private Image bottleStrip;
    private final int bottleWidth;
    private final int bottleHeight;
    private final int totalFrames;
    private final int halfFrames;
    /**
     * Current bottle frame, 0..totalFrames-1; update passes the same value to activateSeat and
     * selectSeat as the seat index.
     */
    private int frame;
    private int elapsed;
    /**
     * Steps left in the current spin; update ends the spin once this is 0 or less.
     */
    private int spinTicks;
    /**
     * 0 = ready to spin, 1 = spinning, 2 = landed on a seat.
     */
    private byte phase;
    
    /**
     * Creates the bottle screen.
     * @param canvas parent canvas
     * @param startMode 0 for player selection, 1 for bottle spin
     */
    public BottleScreen(MainCanvas canvas, int startMode) {
        // Call to superclass.
        super(canvas);
        // Initialize variables.
        this.bottleStrip = FontRenderer.loadImage("/imagestrip_flask.png");
        this.bottleWidth = 42;
        this.bottleHeight = 42;
        this.totalFrames = 8;
        this.halfFrames = 4;
        this.frame = 0;
        this.spinTicks = 0;
        this.elapsed = 0;
        this.phase = 0;
        // Create mode
        this.mode = startMode;
        // When the screen opens straight into spin mode, every player is marked selected with
        // setAllSelected(true).
        if (startMode == 1) {
          canvas.getGame().getProgress().setAllSelected(true);
        }
        this.phase = 0;
        // Set listeners.
        this.setKeyListener(this);
    }
    
    /**
     * Returns the left soft key label based on the flow phase.
     * @return SELECT, SPIN, CONTINUE, or empty string
     */
    public final String getLeftText() {
        if (this.mode == 0) {
            return "SELECT";
        }
        if (this.phase == 0) {
            return "SPIN";
        }
        if (this.phase == 2) {
            return "CONTINUE";
        }
        // Phase 1 has no label because onKey ignores the left soft key while the bottle spins.
        return "";
    }
    
    /**
     * Returns the right soft key label based on the screen mode.
     * @return BACK, PAUSE, or empty string
     */
    public final String getRightText() {
        if (this.mode == 0) {
            return "BACK";
        }
        if (this.phase == 0) {
            return "PAUSE";
        }
        // PAUSE appears only in phase 0, the only phase in which onKey acts on the right soft key.
        return "";
    }
    
    /**
     * Handles menu selection, movement, and spin triggering.
     * @param key key code from input
     * @param parent source screen
     */
    public final void onKey(int key, BaseScreen parent) {
        int action = KeyCodes.mapKey(key);
        if (this.mode == 0) {
            if (action == KeyCodes.RIGHT_SOFT) {
                SKMidlet.getSoundPlayer().play(6);
              // BACK clears the active marker before returning to screen 1.
              canvas.getGame().getProgress().clearActive();
                canvas.getGame().changeScreen((byte) 1, 0);
            }
            if (action == KeyCodes.LEFT_SOFT) {
              // Starting needs at least two selected players and the centre button focused.
              // Otherwise the left soft key toggles the current player.
              if ((canvas.getGame().getProgress().countSelected() >= 2) && (startButtonFocused == true)) {
                SKMidlet.getSoundPlayer().play(1);
                // Start game
                canvas.getGame().getProgress().clearActive();
                canvas.getGame().getProgress().resetSlots();
                canvas.getGame().getProgress().clearSeats();
                // clearSeats runs before assignSeats, so seats are assigned into an empty seating.
                canvas.getGame().getProgress().assignSeats();
                // mark the game as started and switch to spin mode
                startButtonFocused = false;
                canvas.getGame().setGameStarted(true);
                mode = 1;
                // The return stops the toggle below from also running on the same key press.
                return;
              }
              // toggle the current player's selection
              if (canvas.getGame().getProgress().toggleSelected()) {
                SKMidlet.getSoundPlayer().play(2);
              }
              else {
                SKMidlet.getSoundPlayer().play(3);
              }
            }
            if (action == KeyCodes.RIGHT) {
              SKMidlet.getSoundPlayer().play(6);
              // The shift result is negated, so a move that returns false puts focus on the centre
              // button. For example, shiftClockwise returning false sets startButtonFocused to
              // true.
              startButtonFocused = !canvas.getGame().getProgress().shiftClockwise();
            }
            if (action == KeyCodes.LEFT) {
              SKMidlet.getSoundPlayer().play(6);
              startButtonFocused = !canvas.getGame().getProgress().shiftCounterClockwise();
            }
            if (action == KeyCodes.UP) {
              SKMidlet.getSoundPlayer().play(6);
              startButtonFocused = !canvas.getGame().getProgress().shiftAcross();
            }
            if (action == KeyCodes.DOWN) {
              SKMidlet.getSoundPlayer().play(6);
              startButtonFocused = !canvas.getGame().getProgress().shiftDiagonal();
            }
        }
        // spin mode
        else {
            if ((action == KeyCodes.RIGHT_SOFT) && (this.phase == 0)) {
                SKMidlet.getSoundPlayer().play(6);
                canvas.getGame().changeScreen((byte) 1, 0);
            }
            if (action == KeyCodes.LEFT_SOFT) {
                if (this.phase == 2) {
                    SKMidlet.getSoundPlayer().play(6);
                  canvas.getGame().getProgress().clearActive();
                    // CONTINUE is offered only after the bottle has landed; it clears the active
                    // marker and goes to screen 3.
                    canvas.getGame().changeScreen((byte) 3, 0);
                }
                else if (this.phase == 0) {
                    this.phase = 1;
                    SKMidlet.getSoundPlayer().play(5);
                  // update advances frame by one per step modulo 8, so the bottle stops at (frame
                  // + spinTicks) mod 8 = (24 + seat) mod 8, which is the seat for seats 0..7.
                  // Example: frame 5 and seat 2 give spinTicks 21, and 26 mod 8 = 2.
                  this.spinTicks = 24 + canvas.getGame().getProgress().pickWeightedSeat() - this.frame;
                    // update turns running off again with setRunning(false) once phase 2 is
                    // reached.
                    canvas.setRunning(true);
                }
            }
        }
    }
    
    /**
     * Both branches change the translation and clip for one element and then undo the change, so
     * later drawing uses the old coordinates. Mode 0 draws the seats and a round START GAME button
     * at slot 8. Mode 1 draws a framed panel, the seated players and the current bottle cell
     * centred on label position 8.
     */
    public final void drawContent(Graphics g) {
      // If is in selector mode...
      if (mode == 0) {
        // Draw title and players.
        FontRenderer.drawTextCenter("SELECT PLAYERS", 88, 3, g);
        canvas.getGame().getProgress().paintAll(g);
        int centerX = SeatingChart.slotCenters[8][0];
        int centerY = SeatingChart.slotCenters[8][1];
        int circleX = centerX - 15;
        // Moves the origin back by half the 30-pixel diameter so the disc is centred on slot 8,
        // and 4 pixels lower.
        int circleY = centerY - 15 + 4;
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        g.translate(circleX, circleY);
        g.setClip(0, 0, 60, 60);
        g.setColor(1390416);
        g.fillArc(0, 0, 30, 30, 0, 360);
        // The ring is drawn 29 wide so its outline stays inside the 30-pixel disc box.
        if (startButtonFocused == true) {
          g.setColor(16730912);
          g.drawArc(0, 0, 29, 29, 0, 360);
        }
        g.translate(-circleX, -circleY);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        // The label is bright only with at least two players selected, the same limit onKey uses
        // to allow the start.
        if (canvas.getGame().getProgress().countSelected() >= 2) {
          FontRenderer.drawTextCenter("START", centerX, centerY - 4 - 1, g);
          FontRenderer.drawTextCenter("GAME", centerX, centerY + 4 + 1,  g);
        }
        else {
          FontRenderer.drawTextCenterDim("START", centerX, centerY - 4 - 1, g);
          FontRenderer.drawTextCenterDim("GAME", centerX, centerY + 4 + 1,  g);
        }
      }
      // If is in bottle spin mode...
      else {
        int borderTop = 1;
        // borderHeight = 184 + (12 - 1) = 195, so the black frame covers y 1..195 and the inner
        // panel y 2..194.
        int borderHeight = 184 + (12 - borderTop);
        g.setColor(1390416);
        g.fillRect(0, 0, 176, 208);
        g.setColor(0);
        g.fillRect(1, borderTop, 174, borderHeight);
        g.setColor(6990553);
        g.fillRect(2, borderTop + 1, 172, borderHeight - 2);
        FontRenderer.drawTextCenter("TIME TO SPIN!", 88, 3, g);
        canvas.getGame().getProgress().paintSeated(g);
        int centerX = SeatingChart.labelOffsets[8][0];
        int centerY = SeatingChart.labelOffsets[8][1];
        int bottleX = centerX - bottleWidth / 2;
        int bottleY = centerY - bottleHeight / 2 + 4;
        int stripX = 0;
        int stripY = 0;
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.translate(bottleX, bottleY);
        g.setClip(0, 0, bottleWidth, bottleHeight);
        // Frames 0..3 sit in the top row at x = -frame*42; frames 4..7 sit in the second row,
        // shifted up by 42. Example: frame 6 gives stripX = -84 and stripY = -42.
        if (frame < halfFrames) {
          stripX = -frame * bottleWidth;
        }
        else {
          stripX = -(frame - halfFrames) * bottleWidth;
          stripY = -bottleHeight;
        }
        g.drawImage(bottleStrip, stripX, stripY, Graphics.TOP | Graphics.LEFT);
        // The clip still bounds the 42x42 bottle box after this line, so the label below is drawn
        // inside that box.
        g.translate(-bottleX, -bottleY);
        if (phase == 0) {
          FontRenderer.drawTextCenter("SPIN THE", centerX, centerY - 4 - 1, g);
          FontRenderer.drawTextCenter("BOTTLE", centerX, centerY + 4 + 1,  g);
        }
        g.setClip(0, 0, clipWidth, clipHeight);
      }
    }
    
    /**
     * Advances spin animation one step.
     */
    public final void update() {
        this.canvas.setDelay(30);
        // When the spin count has run out, the landing seat is chosen from the final frame, sound
        // 7 plays and phase becomes 2. The switch below then hits case 2 in the same call and
        // stops running.
        if (this.spinTicks <= 0) {
          canvas.getGame().getProgress().clearMarks();
          canvas.getGame().getProgress().selectSeat(this.frame);
            SKMidlet.getSoundPlayer().play(7);
            this.phase = 2;
            this.spinTicks = 0;
            this.elapsed = 0;
        }
        try {
            switch (this.phase) {
                case 1: {
                    // Wraps modulo totalFrames, so frame 7 goes to 0.
                    ++this.frame;
                    this.frame %= totalFrames;
                  canvas.getGame().getProgress().activateSeat(this.frame);
                    --this.spinTicks;
                    break;
                }
                case 2: {
                  canvas.getGame().getProgress().selectSeat(this.frame);
                    this.canvas.setRunning(false);
                }
            }
        }
        catch (Exception ex) {}
    }
}
