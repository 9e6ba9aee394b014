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
     * Index 0 to 3 selects the category. Each counter holds how many entries of that category were
     * marked since its last reset.
     */
    private int[] counters = new int[4];
    private int steps;
    private boolean started;
    private boolean finished;
    private boolean skipped;
    private boolean[] seenLabels;
    private boolean[] seenPages;
    private boolean[] seenItems;
    private boolean[] seenMarks;
    
    public GameProgress() {
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        steps = 0;
        started = false;
        finished = false;
        skipped = false;
        // Each seen array is sized from the matching QuestionScreen list, so the saved layout
        // depends on those list lengths.
        seenLabels = new boolean[QuestionScreen.truthQuestions.length];
        seenPages = new boolean[QuestionScreen.dirtyQuestions.length];
        seenItems = new boolean[QuestionScreen.dareActions.length];
        seenMarks = new boolean[QuestionScreen.penalties.length];
        reset();
    }
    public void setStarted(boolean v) {
        started = v;
    }
    public boolean getStarted() {
        return started;
    }
    public void setFinished(boolean v) {
        finished = v;
    }
    public boolean getFinished() {
        return finished;
    }
    public void setSkipped(boolean v) {
        skipped = v;
    }
    public boolean getSkipped() {
        return skipped;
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
    
    public void resetCategory(int i) {
        counters[i] = 0;
        switch (i) {
        case 0:
            for (int j = 0; j < seenLabels.length; j++) {
                seenLabels[j] = false;
            }
            break;
        case 1:
            for (int j = 0; j < seenPages.length; j++) {
                seenPages[j] = false;
            }
            break;
        case 2:
            for (int j = 0; j < seenItems.length; j++) {
                seenItems[j] = false;
            }
            break;
        case 3:
            for (int j = 0; j < seenMarks.length; j++) {
                seenMarks[j] = false;
            }
            break;
        }
    }
    
    /**
     * Returns true if entry index of category mode was already seen. Otherwise it marks the entry,
     * counts it and returns false. mode must be 0 to 3.
     */
    public boolean markSeen(int index, int mode) {
        boolean[] arr = { true };
        switch (mode) {
        case 0:
            arr = seenLabels;
            break;
        case 1:
            arr = seenPages;
            break;
        case 2:
            arr = seenItems;
            break;
        case 3:
            arr = seenMarks;
            break;
        }
        // Once every entry has been counted, the category starts over. With 10 entries, the call
        // after the tenth mark sees 10 % 10 == 0, clears all flags and the counter, then marks the
        // new index.
        if (counters[mode] % arr.length == 0) {
            resetCategory(mode);
        }
        if (arr[index]) {
            return true;
        }
        arr[index] = true;
        counters[mode] += 1;
        return false;
    }

    /**
     * Writes the four counters, then steps, then the four seen arrays in category order, and load
     * reads in that same order. started, finished and skipped are not written. Returns false on
     * any IOException.
     */
    public final boolean save(DataOutputStream dos) {
        try {
            dos.writeInt(counters[0]);
            dos.writeInt(counters[1]);
            dos.writeInt(counters[2]);
            dos.writeInt(counters[3]);
            dos.writeInt(steps);
            for (int j = 0; j < seenLabels.length; j++) {
                dos.writeBoolean(seenLabels[j]);
            }
            for (int j = 0; j < seenPages.length; j++) {
                dos.writeBoolean(seenPages[j]);
            }
            for (int j = 0; j < seenItems.length; j++) {
                dos.writeBoolean(seenItems[j]);
            }
            for (int j = 0; j < seenMarks.length; j++) {
                dos.writeBoolean(seenMarks[j]);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Array lengths come from the current QuestionScreen lists. On IOException, fields read before
     * the failure keep their new values.
     */
    public final boolean load(DataInputStream dis) {
        try {
            counters[0] = dis.readInt();
            counters[1] = dis.readInt();
            counters[2] = dis.readInt();
            counters[3] = dis.readInt();
            steps = dis.readInt();
            for (int j = 0; j < seenLabels.length; j++) {
                seenLabels[j] = dis.readBoolean();
            }
            for (int j = 0; j < seenPages.length; j++) {
                seenPages[j] = dis.readBoolean();
            }
            for (int j = 0; j < seenItems.length; j++) {
                seenItems[j] = dis.readBoolean();
            }
            for (int j = 0; j < seenMarks.length; j++) {
                seenMarks[j] = dis.readBoolean();
            }
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }
}
