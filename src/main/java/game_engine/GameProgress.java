/*
 * Keeps, for each of four categories, a boolean per entry index and a counter of distinct entries
 * marked, plus a step count and three plain flags. markSeen is the core: it reports whether an
 * index was already used, records it if not, and clears the whole category whenever its counter is
 * a multiple of the array length, so every entry can come up again once all have been used. The
 * array sizes are taken from QuestionScreen's tables at construction. save and load move the same
 * fields in the same fixed order.
 */
package game_engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tracks which entries of each of the four question categories were
 * already shown, together with a step counter, and saves/loads this state.
 */
public final class GameProgress {
    
    /**
     * Category index: 0 truths, 1 dirty, 2 dares, 3 penalties. Each counter counts distinct
     * entries marked since the category was last reset.
     */
    private int[] counters = new int[4];
    private int steps;
    private boolean selected;
    private boolean active;
    private boolean marked;
    private boolean[] seenTruths;
    private boolean[] seenDirty;
    private boolean[] seenDares;
    private boolean[] seenPenalties;
    
    public GameProgress() {
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        steps = 0;
        selected = false;
        active = false;
        marked = false;
        // A saved stream reads back correctly only if these table lengths match the ones used when
        // it was written.
        seenTruths = new boolean[QuestionScreen.truthQuestions.length];
        seenDirty = new boolean[QuestionScreen.dirtyQuestions.length];
        seenDares = new boolean[QuestionScreen.dareActions.length];
        seenPenalties = new boolean[QuestionScreen.penalties.length];
        reset();
    }
    public void setSelected(boolean v) {
        selected = v;
    }
    public boolean getSelected() {
        return selected;
    }
    public void setActive(boolean v) {
        active = v;
    }
    public boolean getActive() {
        return active;
    }
    public void setMarked(boolean v) {
        marked = v;
    }
    public boolean getMarked() {
        return marked;
    }
    public int getSteps() {
        return steps;
    }
    public void incrementSteps() {
        steps++;
    }
    public int getCounter(int i) {
        return counters[i];
    }
    
    public void reset() {
        steps = 0;
        resetCategory(0);
        resetCategory(1);
        resetCategory(2);
        resetCategory(3);
    }
    
    /**
     * An i outside 0..3 throws ArrayIndexOutOfBoundsException at counters[i] before the switch.
     */
    public void resetCategory(int i) {
        counters[i] = 0;
        switch (i) {
        case 0:
            for (int j = 0; j < seenTruths.length; j++) {
                seenTruths[j] = false;
            }
            break;
        case 1:
            for (int j = 0; j < seenDirty.length; j++) {
                seenDirty[j] = false;
            }
            break;
        case 2:
            for (int j = 0; j < seenDares.length; j++) {
                seenDares[j] = false;
            }
            break;
        case 3:
            for (int j = 0; j < seenPenalties.length; j++) {
                seenPenalties[j] = false;
            }
            break;
        }
    }
    
    /**
     * Returns true if the index was already seen, changing nothing; otherwise it records the index
     * and returns false.
     */
    public boolean markSeen(int index, int mode) {
        boolean[] arr = { true };
        switch (mode) {
        case 0:
            arr = seenTruths;
            break;
        case 1:
            arr = seenDirty;
            break;
        case 2:
            arr = seenDares;
            break;
        case 3:
            arr = seenPenalties;
            break;
        }
        // With 5 entries, the counter reaches 5 after five distinct marks; 5 % 5 == 0, so the next
        // call clears the category to counter 0. A zero-length table makes this modulo throw
        // ArithmeticException.
        if (counters[mode] % arr.length == 0) {
            resetCategory(mode);
        }
        // A repeat index returns before the increment, so the counter counts distinct entries
        // only.
        if (arr[index]) {
            return true;
        }
        arr[index] = true;
        counters[mode] += 1;
        return false;
    }

    /**
     * Writes the four counters, then steps, then the four seen arrays in category order, and load
     * reads in that same order. selected, active and marked are not written. Returns false on
     * any IOException.
     */
    public final boolean save(DataOutputStream dos) {
        try {
            dos.writeInt(counters[0]);
            dos.writeInt(counters[1]);
            dos.writeInt(counters[2]);
            dos.writeInt(counters[3]);
            dos.writeInt(steps);
            // Each flag takes one byte, so the record is 20 bytes of ints plus the four table
            // lengths.
            for (int j = 0; j < seenTruths.length; j++) {
                dos.writeBoolean(seenTruths[j]);
            }
            for (int j = 0; j < seenDirty.length; j++) {
                dos.writeBoolean(seenDirty[j]);
            }
            for (int j = 0; j < seenDares.length; j++) {
                dos.writeBoolean(seenDares[j]);
            }
            for (int j = 0; j < seenPenalties.length; j++) {
                dos.writeBoolean(seenPenalties[j]);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads in the order save writes. On an IOException, including EOFException on a short stream,
     * the fields already read stay overwritten and false is returned.
     */
    public final boolean load(DataInputStream dis) {
        try {
            counters[0] = dis.readInt();
            counters[1] = dis.readInt();
            counters[2] = dis.readInt();
            counters[3] = dis.readInt();
            steps = dis.readInt();
            for (int j = 0; j < seenTruths.length; j++) {
                seenTruths[j] = dis.readBoolean();
            }
            for (int j = 0; j < seenDirty.length; j++) {
                seenDirty[j] = dis.readBoolean();
            }
            for (int j = 0; j < seenDares.length; j++) {
                seenDares[j] = dis.readBoolean();
            }
            for (int j = 0; j < seenPenalties.length; j++) {
                seenPenalties[j] = dis.readBoolean();
            }
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }
}
