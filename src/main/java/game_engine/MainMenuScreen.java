package game_engine;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

import gui.BaseScreen;
import gui.KeyCodes;
import gui.KeyListener;
import gui.MainCanvas;
import midlet.SKMidlet;
import utilities.FontRenderer;

/**
 * Main menu screen with navigation items and background image.
 */
public final class MainMenuScreen extends BaseScreen implements KeyListener
{
  // Constants.
  private final int menuTop  = 98;
  private final int menuLeft = 6;
  private static final String[] menuLabels = {"CONTINUE GAME", "NEW GAME", "RULES", "SOUND ON","BUY THE CARD GAME", "ABOUT THE GAME"};

  // Shared menu state.
  private static boolean[] itemEnabled;
  /**
   * Static, so the selection outlives instances. It is seeded from the game's level and written
   * back on each move.
   */
  private static int selectedItem;

  /**
   * Initializes the main menu and its background.
   * @param canvas parent canvas
   */
  public MainMenuScreen(MainCanvas canvas)
  {
    super(canvas);

    this.backgroundImage = FontRenderer.loadImage("/B_D_background.png" );
    this.itemEnabled = new boolean[menuLabels.length];
    for (int i = 0; i < menuLabels.length; i++) { this.itemEnabled[i] = true; }
    // CONTINUE GAME is enabled only once BottleScreen has started a game.
    this.itemEnabled[0] = canvas.getGame().isGameStarted();
    this.selectedItem = canvas.getGame().getLevel();
    // menuLabels is static, so the sound label written here is shared by all instances.
    this.menuLabels[3] = canvas.getGame().isSoundEnabled() ? "SOUND ON" : "SOUND OFF";
    this.setKeyListener(this);
  }

  /**
   * Returns the left soft key label.
   * @return "SELECT"
   */
  public String getLeftText()  { return "SELECT"; }

  /**
   * Returns the right soft key label.
   * @return "EXIT"
   */
  public String getRightText() { return "EXIT"; }

  /**
   * Handles navigation and menu selection actions.
   * @param keyCode key code
   * @param parent source screen
   */
  public final void onKey(int keyCode, BaseScreen parent)
  {
    int key = KeyCodes.mapKey(keyCode);
    // Exit
    if (key == KeyCodes.RIGHT_SOFT) {
      canvas.getGame().changeScreen((byte) 0, 0);
      SKMidlet.getSoundPlayer().play(8);
      // The MIDlet exits 2000 ms later on a Timer thread; this handler returns right after the
      // exit sound starts.
      TimerTask exitTask = new TimerTask() {
        public void run()
        {
          canvas.getMidlet().exit();
        }
      };
      Timer timer = new Timer();
      timer.schedule(exitTask, 2000);
    }
    // Select menu item.
    if (key == KeyCodes.LEFT_SOFT) {
        // Continue game
        if (this.selectedItem == 0) {
          SKMidlet.getSoundPlayer().play(6);
          this.backgroundImage = null; System.gc();
          canvas.getGame().changeScreen((byte) 2, 1);
          return;
        }
        // New Game
        if (this.selectedItem == 1) {
          SKMidlet.getSoundPlayer().play(6);
          this.backgroundImage = null; System.gc();
          // A new game clears selection, active and mark state and sets entry 0 active before
          // changing screen.
          canvas.getGame().getProgress().setAllSelected(false);
          canvas.getGame().getProgress().clearActive();
          canvas.getGame().getProgress().clearMarks();
          canvas.getGame().getProgress().setActive(0, true);
          canvas.getGame().changeScreen((byte) 2, 0);
          return;
        }
        // Rules
        if (this.selectedItem == 2) {
          this.backgroundImage = null; System.gc();
          canvas.getGame().changeScreen((byte) 5, 2);
          canvas.setRunning(true);
        }
        // Sound
        if (this.selectedItem == 3) {
          canvas.getGame().setSoundEnabled(!canvas.getGame().isSoundEnabled());
          this.menuLabels[3] = canvas.getGame().isSoundEnabled() ? "SOUND ON" : "SOUND OFF";
        }
        // Buy the game
        if (this.selectedItem == 4) {
          this.backgroundImage = null; System.gc();
          canvas.getGame().changeScreen((byte) 5, 0);
          canvas.setRunning(true);
        }
        // About
        if (this.selectedItem == 5) {
          this.backgroundImage = null; System.gc();
          canvas.getGame().changeScreen((byte) 5, 1);
          canvas.setRunning(true);
        }
        // Reached only for items 2 to 5; items 0 and 1 return after playing their own sound.
        SKMidlet.getSoundPlayer().play(6);
    }
    // Down.
    if (key == KeyCodes.DOWN) {
      SKMidlet.getSoundPlayer().play(6);
      selectNext();
    }
    // Up.
    if (key == KeyCodes.UP) {
      SKMidlet.getSoundPlayer().play(6);
      selectPrevious();
    }
  }

  /**
   * Draws the menu items.
   * @param g graphics context
   */
  public final void drawContent(Graphics g)
  {
    for (int i = 0; i < menuLabels.length; i++) {
    	// disabled item
    	if (!this.itemEnabled[i]){
    		// Disabled rows are drawn dim even when selected. Rows are 8 pixels apart, so row 5 is
    		// at y 138.
    		FontRenderer.drawTextLeftDim(this.menuLabels[i], this.menuLeft, this.menuTop + (i * 8), g);
    	}
    	else{
      if (i == selectedItem) {
        FontRenderer.drawTextDefault(this.menuLabels[i], this.menuLeft, this.menuTop + (i * 8), g);
      }
      else {
        FontRenderer.drawTextLeft(this.menuLabels[i], this.menuLeft, this.menuTop + (i * 8), g);
      }	
    	}
    }
  }

  /**
   * Selects the next enabled menu item.
   */
  private void selectNext()
  {
	  selectedItem++;
    selectedItem %= menuLabels.length;
    // Skips disabled rows by recursing. Items 1 to 5 are always enabled, so the recursion ends.
    if (!itemEnabled[selectedItem]) { selectNext(); }
    // save current selected Item in Game Engine
    canvas.getGame().setLevel(selectedItem);
  }

  /**
   * Selects the previous enabled menu item.
   */
  private void selectPrevious()
  {
	  selectedItem--;
	  // Java's % keeps the sign: stepping up from 0 gives -1 % 6 == -1, and the next line wraps it
	  // to 5.
	  selectedItem %= menuLabels.length;
    if (selectedItem < 0) { selectedItem = menuLabels.length - 1; }
    if (!itemEnabled[selectedItem]) { selectPrevious(); }
    // save current selected Item in Game Engine
    canvas.getGame().setLevel(selectedItem);
  }
}
