/*
 * Keeps the state of eight people around a game board: each person's GameProgress flags and
 * counters, which board slot each sits in, and the drawing of their portraits from one image
 * strip. assignSeats places selected persons into slots according to how many are selected.
 * pickWeightedSeat then draws a slot at random, favouring people with fewer steps. The active,
 * marked and selected flags live inside each GameProgress and are found by first-match scans, so
 * the index lookups and shift methods act on the lowest-indexed holder. save and load handle the
 * seat table and then each person, in the same fixed order.
 */
package game_engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import gui.MainCanvas;
import utilities.FontRenderer;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SeatingChart {
	private GameProgress[] persons = new GameProgress[8];
	/**
	 * Pixel centre of nine board positions, clockwise from top-left (0 to 7) with the middle at 8;
	 * static, so every construction overwrites values shared by all instances.
	 */
	public static int[][] slotCenters = new int[9][2];
	/**
	 * Where paintSeated draws the person in each slot, derived from slotCenters moved outward by
	 * the four offsets below.
	 */
	public static int[][] labelOffsets = new int[9][2];
	
	private int[] seatAssignments = new int[8]; // Person index seated at each slot, -1 when empty
	
	/**
	 * All four offsets are zero when the constructor reads them, so each labelOffsets entry equals
	 * its slot centre.
	 */
	private int leftOffset = 0;
	private int topOffset = 0;
	private int rightOffset = 0;
	private int bottomOffset = 0;
	
	/**
	 * Strip of 27×23 cells, one column per person index, with rows for selected, marked,
	 * unselected and active; null until loadImage.
	 */
	private Image stripImage;
	
	/**
	 * Indexed by person index, the same index used for persons and for the strip column.
	 */
	private final String[] names = {
		       "SUSAN",
			   "ADAM",
			   "JOHN",
			   "ALICE",
			   "HEIDI",
			   "OLIVER", 
			   "LAURA",
			   "MARCUS"
			};
	
	public SeatingChart(MainCanvas canvas) {
		int[][] tempSlotCenters = new int[9][2];
		int i, j;
		
		final int SLOT_MARGIN_X = 25;
		final int SLOT_MARGIN_Y = 30;
		// The board is 126×148 pixels and each cell 42×49 (148/3 truncated), so centre x values
		// are 46, 88, 130 and y values are 54, 103, 152.
		final int BOARD_WIDTH = 176 - (SLOT_MARGIN_X * 2);
		final int BOARD_HEIGHT = 208 - (SLOT_MARGIN_Y * 2);
		final int BOARD_CELL_WIDTH = BOARD_WIDTH / 3;
		final int BOARD_CELL_HEIGHT = BOARD_HEIGHT / 3;
		
		for(i = 0; i < 3; i++) {
			for(j = 0; j < 3; j++) {
				// Grid index is column plus three times row, so 0–2 is the top row and 4 the
				// middle cell.
				tempSlotCenters[j + i * 3][0] = SLOT_MARGIN_X + (BOARD_CELL_WIDTH / 2) + (BOARD_CELL_WIDTH * j);
				tempSlotCenters[j + i * 3][1] = SLOT_MARGIN_Y + (BOARD_CELL_HEIGHT / 2) + (BOARD_CELL_HEIGHT * i);
			}
		}
		
		// Slot centers arranged in order around the board
		slotCenters[0] = tempSlotCenters[0];
		// Rows are shared, not copied, so slotCenters[3] and tempSlotCenters[5] are the same
		// array.
		slotCenters[1] = tempSlotCenters[1];
		slotCenters[2] = tempSlotCenters[2];
		slotCenters[3] = tempSlotCenters[5];
		slotCenters[4] = tempSlotCenters[8];
		slotCenters[5] = tempSlotCenters[7];
		slotCenters[6] = tempSlotCenters[6];
		slotCenters[7] = tempSlotCenters[3];
		slotCenters[8] = tempSlotCenters[4];
		
		// Corners move out on both axes, edge slots only away from the board, side slots rise by
		// half the top offset, and slot 8 stays in the middle; labelOffsets rows are separate
		// arrays, so these are copied values.
		labelOffsets[0][0] = slotCenters[0][0] - leftOffset;
		labelOffsets[0][1] = slotCenters[0][1] - topOffset;
		labelOffsets[1][0] = slotCenters[1][0];
		labelOffsets[1][1] = slotCenters[1][1] - topOffset;
		labelOffsets[2][0] = slotCenters[2][0] + rightOffset;
		labelOffsets[2][1] = slotCenters[2][1] - topOffset;
		labelOffsets[3][0] = tempSlotCenters[5][0] + rightOffset;
		labelOffsets[3][1] = tempSlotCenters[5][1] - (topOffset / 2);
		labelOffsets[4][0] = tempSlotCenters[8][0] + rightOffset;
		labelOffsets[4][1] = tempSlotCenters[8][1] + bottomOffset;
		labelOffsets[5][0] = tempSlotCenters[7][0];
		labelOffsets[5][1] = tempSlotCenters[7][1] + bottomOffset;
		labelOffsets[6][0] = tempSlotCenters[6][0] - leftOffset;
		labelOffsets[6][1] = tempSlotCenters[6][1] + bottomOffset;
		labelOffsets[7][0] = tempSlotCenters[3][0] - leftOffset;
		labelOffsets[7][1] = tempSlotCenters[3][1] - (topOffset / 2);
		labelOffsets[8][0] = tempSlotCenters[4][0];
		labelOffsets[8][1] = tempSlotCenters[4][1];
		
		// Init seat assignments
		seatAssignments[0] = -1; // Top Left
		seatAssignments[1] = -1; // Top
		seatAssignments[2] = -1; // Top Right
		seatAssignments[3] = -1; // Right
		seatAssignments[4] = -1; // Bottom Right
		seatAssignments[5] = -1; // Bottom
		seatAssignments[6] = -1; // Bottom Left
		seatAssignments[7] = -1; // Left
		
		// Init persons
		persons[0] = new GameProgress();
		persons[1] = new GameProgress();
		persons[2] = new GameProgress();
		persons[3] = new GameProgress();
		persons[4] = new GameProgress();
		persons[5] = new GameProgress();
		persons[6] = new GameProgress();
		persons[7] = new GameProgress();
	}
	
	/**
	 * Loads the strip once; it must be loaded before painting, since paintSlot draws whatever
	 * stripImage holds.
	 */
	public void loadImage() {
		if(stripImage == null) {
			stripImage = FontRenderer.loadImage("/imagestrip_persons.png");
		}
	}
	
	/**
	 * After this, loadImage must run again before any paint method.
	 */
	public void releaseImage() {
		stripImage = null;
		System.gc();
	}
	
	/**
	 * Flips the first active person's selection and returns the new state; false is also returned
	 * when nobody is active.
	 */
	public boolean toggleSelected() {
		if(isValidIndex(indexOfActive())) {
			persons[indexOfActive()].setSelected(!persons[indexOfActive()].getSelected());
			return persons[indexOfActive()].getSelected();
		}
		
		return false;
	}
	
	/**
	 * index is not range-checked and must be 0–7.
	 */
	public boolean isSelected(int index) {
		return persons[index].getSelected();
	}
	
	public void setAllSelected(boolean selected) {
		for(int i = 0; i < 8; i++) {
			persons[i].setSelected(selected);
		}
	}
	
	/**
	 * Only the first active person is returned, or -1.
	 */
	public int indexOfActive() {
		for(int i = 0; i < 8; i++) {
			if(persons[i].getActive()) {
				return i;
			}
		}
		
		return -1;
	}

	public void clearActive() {
		for(int i = 0; i < 8; i++) {
			persons[i].setActive(false);
		}
	}
	
	/**
	 * Other persons keep their active flag, so more than one can be active; lookups only see the
	 * lowest index.
	 */
	public void setActive(int index, boolean active) {
		if(isValidIndex(index)) {
			persons[index].setActive(active);
		}
	}
	
	/**
	 * seat must be 0–7; an empty seat (-1) leaves nobody active because clearActive has already
	 * run.
	 */
	public void activateSeat(int seat) {
		clearActive();
		if(isValidIndex(seatAssignments[seat])) {
			persons[seatAssignments[seat]].setActive(true);
		}
	}
	
	/**
	 * Only the first marked person is returned, or -1.
	 */
	public int indexOfMarked() {
		for(int i = 0; i < 8; i++) {
			if(persons[i].getMarked()) {
				return i;
			}
		}
		
		return -1;
	}
	
	public String markedName() {
		if(isValidIndex(indexOfMarked())) {
			return names[indexOfMarked()];
		}
		
		return "N/A";
	}
	
	public void clearMarks() {
		for(int i = 0; i < 8; i++) {
			persons[i].setMarked(false);
		}
	}
	
	/**
	 * Afterwards only the seated person is marked and selected; an empty seat leaves everyone
	 * unmarked and unselected.
	 */
	public void selectSeat(int seat) {
		clearMarks();
		setAllSelected(false);
		if(isValidIndex(seatAssignments[seat])) {
			persons[seatAssignments[seat]].setMarked(true);
			persons[seatAssignments[seat]].setSelected(true);
		}
	}

	/**
	 * Only seated persons count; steps held by unseated persons are ignored.
	 */
	public int sumCounts() {
		int sum = 0;
		
		for(int i = 0; i < seatAssignments.length; i++) {
			if(seatAssignments[i] >= 0) {
				sum += persons[seatAssignments[i]].getSteps();
			}
		}
		
		return sum;
	}
	
	/**
	 * Needs a marked person. True only for actions 1 and 3 once their counter reaches the length
	 * of their list, dirtyQuestions or penalties.
	 */
	public boolean checkPlayerResult(int action) {
		// The counter is read before the action is tested, so even actions other than 1 and 3 need
		// a marked person.
		int counter = persons[indexOfMarked()].getCounter(action);
		
		switch(action) {
		case 1:
			if(counter >= QuestionScreen.dirtyQuestions.length)
				return true;
			break;
		case 3:
			if(counter >= QuestionScreen.penalties.length)
				return true;
			break;
		default:
			return false;
		}
		return false;
	}
	
	/**
	 * Returns a slot index, not a person index, or -1, and adds a step to the chosen person, which
	 * lowers their odds next time.
	 */
	public int pickWeightedSeat() { 
		int x, i, j;
		int seatedCount = countSeated();
		// Adding seatedCount keeps the total above zero on a fresh game where every step count is
		// 0.
		int totalCounts = sumCounts() + seatedCount;
		
		if(seatedCount <= 0 || totalCounts <= 0) {
			return -1; 
		}
		
		int[] weights = new int[seatedCount];
		i = 0;
		int sum = 0;
		
		int ticket = FontRenderer.randomInt(100);
		int sub = 100;
		
		// Weight each seated person inversely to their step count
		for(x = 0; x < seatAssignments.length; x++) {	
			if(seatAssignments[x] >= 0) {
				// Fewer steps give a larger weight: with two seated at steps 0 and 1, totalCounts
				// is 3, weights are 3 and 1, and sum is 4.
				weights[i] = totalCounts / (persons[seatAssignments[x]].getSteps() + 1);		
				sum += weights[i];
				i++;
			}
		}
		
		// Select slot corresponding to position on game board
		i = 0;
		for(x = 0; x < seatAssignments.length; x++) {	
			if(seatAssignments[x] >= 0) {
				// Each weight becomes a whole percentage and sub counts down from 100. In the
				// example the first seat takes 75, so it wins for a ticket of 25 or more.
				// Otherwise the second takes 25, sub reaches 0, and it wins.
				weights[i] = (100 * weights[i]) / sum;
				sub -= weights[i];
				
				// Rounding can leave sub above zero (three equal weights give 33 each and sub ends
				// at 1), so the last seated person, where seatedCount has counted down to 1, is
				// taken whatever the ticket.
				if((ticket >= sub || seatedCount == 1) && isValidIndex(seatAssignments[x])) {
					persons[seatAssignments[x]].incrementSteps();
					return x;
				}
				
				i++;
				seatedCount--;
			}
		}
		
		return -1;
	}
	
	/**
	 * Resets each GameProgress but leaves seatAssignments as they are.
	 */
	public void resetSlots() {
		for(int i = 0; i < 8; i++) {
			persons[i].reset();
		}
	}
	
	public int countSeated() {
		int sum = 0;
		
		for(int i = 0; i < seatAssignments.length; i++) {
			if(seatAssignments[i] >= 0) {
				sum++;
			}
		}
		
		return sum;
	}

	public int countSelected() {
		int sum = 0;
		
		for(int i = 0; i < 8; i++) {
			if(persons[i].getSelected()) {
				sum++;
			}
		}
		
		return sum;
	}

	/**
	 * Decides whether the marked person may get category 2 (dares) or 0 (truths). A category is
	 * wrapped when its counter is a non-zero multiple of its list length, e.g. a dare counter of
	 * 10 with 10 dare actions.
	 */
	public boolean checkMatch(int actionCategory) {
		int player = indexOfMarked();
		boolean daresWrapped = false;
		boolean truthsWrapped = false;	
		
		if(persons[player].getCounter(2) != 0 &&
			persons[player].getCounter(2) % 
			QuestionScreen.dareActions.length == 0) {
			daresWrapped = true;
		}
		
		if(persons[player].getCounter(0) != 0 &&
			persons[player].getCounter(0) % 
			QuestionScreen.truthQuestions.length == 0) {
			truthsWrapped = true;
		}
		
		// If both or neither are wrapped, any category passes, and both counters are reset when
		// both wrapped. Only when exactly one is wrapped is that one refused; other categories
		// then get false.
		if(daresWrapped == true && truthsWrapped == true) {
			persons[player].resetCategory(2);
			persons[player].resetCategory(0);
			return true;
		}
		else if(daresWrapped == false && truthsWrapped == false) {
			return true;
		}
		
		if(actionCategory == 2) {
			return !daresWrapped;
		} 
		if(actionCategory == 0) {
			return !truthsWrapped;
		} 
		
		return false;
	}
	
	/**
	 * Moves the active flag along person indices, not seats. With nobody active it starts at 3,
	 * then goes 6, 5, 4, 0, 1, 2, 7; stepping past 7 returns false with nobody active.
	 */
	public boolean shiftClockwise() {
		for(int i = 0; i < 8; i++) {
			if(persons[i].getActive()) {
				persons[i].setActive(false);
				if(i == 0) {setActive(1, true);}
				if(i == 1) {setActive(2, true);}
				if(i == 2) {setActive(7, true);}
				if(i == 3) {setActive(6, true);}
				if(i == 4) {setActive(0, true);}
				if(i == 5) {setActive(4, true);}
				if(i == 6) {setActive(5, true);}
				if(i == 7) {return false;}
				return true;
			}
		}
		setActive(3, true);
		return true;
	}

	/**
	 * Reverse of shiftClockwise: starts at 7, runs 2, 1, 0, 4, 5, 6, 3, and stepping past 3
	 * returns false with nobody active.
	 */
	public boolean shiftCounterClockwise() {
		for(int i = 0; i < 8; i++) {
			if(persons[i].getActive()) {
				persons[i].setActive(false);
				if(i == 0) {setActive(4, true);}
				if(i == 1) {setActive(0, true);}
				if(i == 2) {setActive(1, true);}
				if(i == 3) {return false;}
				if(i == 4) {setActive(5, true);}
				if(i == 5) {setActive(6, true);}
				if(i == 6) {setActive(3, true);}
				if(i == 7) {setActive(2, true);}
				return true;
			}
		}
		setActive(7, true);
		return true;
	}

	/**
	 * Starts at 1 when nobody is active and moves 1 to 5; stepping past 5 returns false. From
	 * other indices the moves loop through 0, 6, 7 and through 2, 4, 3, never reaching 5.
	 */
	public boolean shiftAcross() {
		for(int i = 0; i < 8; i++) {
			if(persons[i].getActive()) {
				persons[i].setActive(false);
				if(i == 0) {setActive(6, true);}
				if(i == 1) {setActive(5, true);}
				if(i == 2) {setActive(4, true);}
				if(i == 3) {setActive(2, true);}
				if(i == 4) {setActive(3, true);}
				if(i == 5) {return false;}
				if(i == 6) {setActive(7, true);}
				if(i == 7) {setActive(0, true);}
				return true;
			}
		}
		setActive(1, true);
		return true;
	}

	/**
	 * Starts at 5 when nobody is active and moves 5 to 1; stepping past 1 returns false. Other
	 * indices loop through 0, 7, 6 and through 2, 3, 4.
	 */
	public boolean shiftDiagonal() {
		for(int i = 0; i < 8; i++) {
			if(persons[i].getActive()) {
				persons[i].setActive(false);
				if(i == 0) {setActive(7, true);}
				if(i == 1) {return false;}
				if(i == 2) {setActive(3, true);}
				if(i == 3) {setActive(4, true);}
				if(i == 4) {setActive(2, true);}
				if(i == 5) {setActive(1, true);}
				if(i == 6) {setActive(0, true);}
				if(i == 7) {setActive(6, true);}
				return true;
			}
		}
		setActive(5, true);
		return true;
	}

	/**
	 * Fills a layout chosen by the number selected with selected persons in ascending index, e.g.
	 * persons 1, 4, 6 go to top, bottom right, bottom left. With fewer than two selected nothing
	 * is written, and slots outside the layout keep their old entries; clearSeats empties them.
	 */
	public void assignSeats() {
		final int SLOT_TL = 0;
		final int SLOT_T = 1;
		final int SLOT_TR = 2;
		final int SLOT_R = 3;
		final int SLOT_BR  = 4;
		final int SLOT_B  = 5;
		final int SLOT_BL = 6;
		final int SLOT_L = 7;
		
		int i, n;
		final int SELECTED = countSelected();
		
		switch(SELECTED) {
		case 2:
			{
				final int[] seats =  {SLOT_R, SLOT_L};
				// n advances only on selected persons, so it ends at SELECTED and stays inside the
				// table.
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		case 3:
			{
				final int[] seats  =  {SLOT_T, SLOT_BR, SLOT_BL};
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		case 4:
			{
				final int[] seats  =  {
										SLOT_T, 
										SLOT_R, 
										SLOT_B, 
										SLOT_L
					};
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		case 5:
			{
				final int[] seats = { 
									SLOT_TL,
									SLOT_T, 
									SLOT_TR,
									SLOT_BR, 
									SLOT_BL
					};
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		case 6:
			{
				final int[] seats = { 
									SLOT_T,
									SLOT_TR, 
									SLOT_R, 
									SLOT_B,
									SLOT_BL, 
									SLOT_L
					};
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		case 7:
			{
				final int[] seats = { 
									SLOT_TL,
									SLOT_T,
									SLOT_TR,
									SLOT_R, 
									SLOT_BR, 
									SLOT_BL,
									SLOT_L
					};
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		case 8:
			{
				final int[] seats = { 
									SLOT_TL,
									SLOT_T,
									SLOT_TR,
									SLOT_R, 
									SLOT_BR, 
									SLOT_B,
									SLOT_BL,
									SLOT_L
					};
				for(i = 0, n = 0; i < 8; i++) {
					if(isSelected(i)) {
						assignSeat(i, seats[n]);
						n++;
					}
				}
				break;
			}
		}
	}
	
	public void clearSeats() {
		for(int i = 0; i < seatAssignments.length; i++) {
			seatAssignments[i] = -1;
		} 
	}
	
	/**
	 * Only the person index is checked; seats come from the layout tables, which hold 0–7.
	 */
	private void assignSeat(int personIndex, int seat) {
		if(isValidIndex(personIndex)) {
			seatAssignments[seat] = personIndex;
		}
	}
	
	/**
	 * Uses the loop index as the person index, so person k is drawn at slotCenters[k] whatever
	 * seatAssignments holds; subtracting half the 27×23 cell centres it.
	 */
	public void paintAll(Graphics g) {
		final int ITEM_HEIGHT = 23; 
		final int ITEM_WIDTH = 27;
		
		for(int slot = 0; slot < persons.length; slot++) {
			paintSlot(
					slot,
					true,
					slotCenters[slot][0] - (ITEM_WIDTH / 2),
					slotCenters[slot][1] - (ITEM_HEIGHT / 2),
					g
					);
		}
		
	}
	
	/**
	 * Looks up who sits in each slot and draws them at that slot's label position; empty slots are
	 * skipped.
	 */
	public void paintSeated(Graphics g) {
		final int ITEM_HEIGHT = 23; 
		final int ITEM_WIDTH = 27;
		
		for(int slot = 0; slot < seatAssignments.length; slot++) {
			if(seatAssignments[slot] >= 0) {
				paintSlot(
					seatAssignments[slot],
					true,
					labelOffsets[slot][0] - (ITEM_WIDTH / 2),
					labelOffsets[slot][1] - (ITEM_HEIGHT / 2),
					g
					);
				}
		}
		
	}	
	
	/**
	 * x and y are the cell's top-left corner on screen; an invalid personIndex draws nothing.
	 */
	public void paintSlot(
			int personIndex,
			boolean paintName,
			int x, 
			int y,
			Graphics g) {
		final int ITEM_HEIGHT = 23; 
		final int ITEM_WIDTH = 27;
	
		if(isValidIndex(personIndex)) {
			// Negative offsets slide the strip so the wanted cell lands at the clip origin: for
			// person 2 marked, the strip is drawn at (-54, -23).
			int xOffset = -personIndex * ITEM_WIDTH;
			int yOffset = 0;
			
			// Row 0 is selected and row 2 unselected; a mark is tested last, so it overrides both
			// with row 1.
			if(persons[personIndex].getSelected() == false) {
				yOffset = -(ITEM_HEIGHT * 2);
			}
			
			if(persons[personIndex].getMarked()) {			
				yOffset = -ITEM_HEIGHT;
			}
			
			// The clip is saved before translate so that, once translate is undone, setClip
			// restores it in the coordinates it was read in.
			int clipX = g.getClipX();
			int clipY = g.getClipY();
			int w = g.getClipWidth();
			int h = g.getClipHeight();
			
			g.translate(x, y);
			
			// Draw item slot
			g.setClip(0, 0, ITEM_WIDTH, ITEM_HEIGHT);
			g.drawImage(
				stripImage,
				xOffset,
				yOffset,
				Graphics.LEFT | Graphics.TOP
				);
			
			// Draw active slot
			if(persons[personIndex].getActive()) {			
				// The active frame is row 3 of the same column, drawn over the state cell.
				g.drawImage(
				stripImage,
				xOffset,
				-(ITEM_HEIGHT * 3),
				Graphics.LEFT | Graphics.TOP
				);
			}
			
			// Draw name
			if(paintName) {
				if(persons[personIndex].getSelected()) {
					FontRenderer.drawTextCenter(
							names[personIndex],
							ITEM_WIDTH / 2,
							ITEM_HEIGHT,
							g
							);
				}
				else {
					FontRenderer.drawTextCenterDim(
							names[personIndex],
							ITEM_WIDTH / 2,
							ITEM_HEIGHT,
							g
							);
				}
			}
			
			g.translate(-x, -y);
			g.setClip(clipX, clipY, w, h);
		}
	}
	
	/**
	 * Seat entries of -1 fail this test, which is how empty seats are skipped.
	 */
	private boolean isValidIndex(int index) {
		if(index >= 0 && index < 8) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns whatever GameProgress.markSeen returns; personIndex is not checked.
	 */
	public boolean checkSlot(int personIndex, int entryIndex, int category) {
		return persons[personIndex].markSeen(entryIndex, category);
	}
	
	/**
	 * Writes the eight seat entries as single bytes, -1 included, then each person in index order.
	 * Returns false at the first person that fails or on any IOException, leaving a partial
	 * stream.
	 */
	public final boolean save(DataOutputStream out) {
        try {
        	for(int i = 0; i < seatAssignments.length; i++) {
        		out.writeByte(seatAssignments[i]);
        	}

            for(int i = 0; i < 8; i++) {
            	if(persons[i].save(out) == false) {
            		return false;
            	}
            }
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
	
    /**
     * Must read in the order save wrote; readByte sign-extends, so a stored -1 comes back as -1.
     * On failure, fields read so far stay overwritten.
     */
    public final boolean load(DataInputStream in) {
        try {
        	for(int i = 0; i < seatAssignments.length; i++) {
        		seatAssignments[i] = in.readByte();
        	}
        	
            for(int i = 0; i < 8; i++) {
            	if(persons[i].load(in) == false) {
            		return false;
            	}
            }
            
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
