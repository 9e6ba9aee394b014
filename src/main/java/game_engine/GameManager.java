package game_engine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import gui.BaseScreen;
import gui.MainCanvas;
import midlet.SKMidlet;

public final class GameManager
{
	//It is the main 'Model' aspect of the whole game.
	private boolean gameStarted;
	private boolean soundEnabled;
	private int level;
	private BaseScreen screen;
	private MainCanvas display;
	private SeatingChart progress;
	/**
	 * Written as the first byte of every save. readState rejects any save whose first byte
	 * differs.
	 */
	private final byte version = 1;
	
	public GameManager(MainCanvas display)
	{
		this.display = display;
		progress = new SeatingChart(this.display);
		soundEnabled = true;
		gameStarted = false;
		level = 1;
		
		setSoundEnabled(soundEnabled);
	}
	
	public void changeScreen(byte screenType, int argument)
	{
		// The current screen is detached before the next one is built. An unknown screenType
		// reattaches the previous screen object.
		display.setScreen(null); System.gc();
		switch(screenType)
		{
		  case 0:
		    screen = new SplashScreen(display);
		  break;
		  
		  case 1:
		    // The chart image is freed for the main menu and loaded again before BottleScreen
		    // needs it.
		    progress.releaseImage();
		    screen = new MainMenuScreen(display);
		  break;
		  
		  case 2:
		    progress.loadImage();
		    screen = new BottleScreen(display, argument);
		  break;
		  
		  case 3:
		    screen = new MenuScreen(display);
		  break;
		  
		  case 4:
		    screen = new QuestionScreen(display, argument);
		  break;
		  
		  case 5:
		    screen = new HelpScreen(display, argument);
		  break;
		}
		System.gc();
		display.setScreen(screen); System.gc();
	}
	
	public final SeatingChart getProgress()
	{
	    return progress;
	}
	
	public final void setLevel(int lev)
	{
	    level = lev;
	}
	
	public final int getLevel()
	{
	    return level;
	}
	
	public final boolean isGameStarted()
	{
	    return gameStarted;
	}
	  
	public final void setGameStarted(boolean started)
	{
		gameStarted = started;
		// Setting the flag forces level 0, and clearing it forces level 1, overriding any earlier
		// setLevel.
		if(started) level = 0;
		else level = 1;
	}
	
	public final void setSoundEnabled(boolean enable)
	{
		soundEnabled = enable;
		SKMidlet.getSoundPlayer().setMuted(!enable);
	}
	
	public final boolean isSoundEnabled()
	{
		return soundEnabled;
	}
	
public static final void deleteSavedGame()
  {
    try {
      RecordStore.deleteRecordStore("TRUTH_OR_DARE_RECORD_STORE");
    } catch(RecordStoreNotFoundException exNF) {
      //Probably due to attempting to delete a non-existent store
    } catch(RecordStoreException exception) {
      
    }
  }
  
  /**
   * Record layout: version byte, sound flag, started flag, then the seating chart data. readState
   * must read in the same order.
   */
  private boolean writeState(DataOutputStream outputStream)
  {
    try {
      outputStream.writeByte(version);
      outputStream.writeBoolean(soundEnabled);
      outputStream.writeBoolean(gameStarted);
      
      if(progress.save(outputStream)) return true;
      return false;
    } catch(IOException anyEx) {
      return false;
    }
  }
  
  private boolean readState(DataInputStream inputStream)
  {
    try {
      byte saveVersion = inputStream.readByte();
      
      // Saves from another format version are rejected
      if(saveVersion != version) return false;
      soundEnabled = inputStream.readBoolean();
      // Applies the mute state immediately, not just the field.
      setSoundEnabled(soundEnabled);
      gameStarted = inputStream.readBoolean();
      // Level changes only when a game was started; otherwise the constructor's level 1 stays.
      if(gameStarted) setLevel(0);
      
      if(progress.load(inputStream)) return true;
      return false;
    } catch(IOException anyEx) {
      return false;
    }
  }
  
  public final void saveGame()
  {
    // The store is recreated on every save, so it holds a single record. loadGame reads only the
    // first one.
    deleteSavedGame();
    RecordStore store = null;
    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
    DataOutputStream dataOutputStream = new DataOutputStream(byteOutputStream);
    writeState(dataOutputStream);
    try {
      byte[] gameState = byteOutputStream.toByteArray();
      store = RecordStore.openRecordStore("TRUTH_OR_DARE_RECORD_STORE", true);
      store.addRecord(gameState, 0, byteOutputStream.size());
    } catch(Exception ex) {
      return;
    } finally {
      // An open store cannot be deleted by the next save.
      try { if(store != null) store.closeRecordStore(); } catch(Exception closeEx) { }
    }
    try {
	byteOutputStream.close();
	dataOutputStream.close();
    } catch(IOException ioEx) {
	
    }
  }
  
  public final void loadGame()
  {
    ByteArrayInputStream byteInputStream = null;
    DataInputStream dataInputStream = null;
    RecordStore store = null;
    byte[] gameState = null;
    try {
        store = RecordStore.openRecordStore("TRUTH_OR_DARE_RECORD_STORE", false);
	// An empty store makes nextRecord throw, which the catch turns into a silent return with the
	// defaults kept, after closing the store.
	RecordEnumeration recEnum = store.enumerateRecords(null, null, false);
	gameState = recEnum.nextRecord();
    } catch(Exception ex) {
      try { if(store != null) store.closeRecordStore(); } catch(Exception closeEx) { }
      return;
    }
    try {
      byteInputStream = new ByteArrayInputStream(gameState);
      dataInputStream = new DataInputStream(byteInputStream);
      // The store is closed first, since an open store cannot be deleted. A save from another
      // version or an unreadable save is deleted, so the next start does not try it again.
      store.closeRecordStore();
      if(!readState(dataInputStream)) deleteSavedGame();
    } catch(Exception ex) {
      
    }
  }
}
