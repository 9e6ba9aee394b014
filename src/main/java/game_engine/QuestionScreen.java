/*
 * Shows one truth question, dirty question, dare or penalty for the marked player, taken from one
 * of four static tables chosen by a category from 0 to 3. The constructor picks the entry at once
 * through pickQuestion, which asks the seating chart which entries the marked slot has already had
 * and steps past them. Categories 1 and 3 first show a warning image and text; the first left soft
 * key press reveals the entry, and the next press clears the chart's marks and returns to screen
 * type 2. Each table row is one entry, drawn as one string per screen line.
 */
package game_engine;

import javax.microedition.lcdui.Graphics;

import gui.BaseScreen;
import gui.KeyCodes;
import gui.KeyListener;
import gui.MainCanvas;
import midlet.SKMidlet;
import utilities.FontRenderer;

public final class QuestionScreen extends BaseScreen implements KeyListener
{
	/**
	 * Selects the table: 0 truthQuestions, 1 dirtyQuestions, 2 dareActions, 3 penalties;
	 * pickQuestion and the checkSlot lookups both use this same number.
	 */
	private int category;
	/**
	 * False while the warning for categories 1 and 3 is on screen; it only ever changes from false
	 * to true, on the first left soft key press.
	 */
	private boolean showingQuestion;
	/**
	 * Holds a row of one of the static tables, not a copy, so it must not be modified.
	 */
	private String[] currentQuestion;
	private int questionIndex = 0;
	
	/**
	 * Category 0; each inner array is one entry split into display lines, and its index is what
	 * pickQuestion checks against the slot's history.
	 */
	public final static String[][] truthQuestions =
	{
		{"WHEN WAS YOUR FIRST TIME", "AND WHO WAS IT WITH?"},
		{"HAVE YOU EVER WATCHED A", "PORNO?"},
		{"HAVE YOU EVER READ A", "PORNO MAG?"},
		{"WHAT'S THE MOST", "EMBARRASSING THING YOU", "HAVE EVER DONE?"},
		{"HAVE YOU EVER", "SHOPLIFTED?"},
		{"HAVE YOU EVER STOLEN", "MONEY FROM YOUR", "PARENTS?"},
		{"WHAT'S THE UGLIEST PIECE", "OF CLOTHING IN YOUR", "WARDROBE?"},
		{"WHAT'S YOUR MOST", "EMBARRASSING CD?"},
		{"WHAT DOES THE MAN/WOMAN", "OF YOUR DREAMS LOOK", "LIKE?"},
		{"WHAT DID YOU DO WHEN", "YOU WERE THE MOST DRUNK", "YOU'VE EVER BEEN?"},
		{"HAVE YOU EVER HOOKED UP", "WITH MORE THAN ONE", "PERSON WITHIN 24 HOURS?"},
		{"HAVE YOU EVER MADE OUT", "WITH ANY OF YOUR FRIENDS", "(OF EITHER SEX)?"},
		{"HAVE YOU EVER STOLEN", "ANYTHING FROM A FRIEND?"},
		{"WHO ARE YOU IN LOVE WITH", "RIGHT NOW?"},
		{"HOW WAS YOUR FIRST KISS?", "WHO WAS THE OTHER", "PERSON?"},
		{"HAVE YOU EVER BEEN", "CAUGHT IN A DIRTY ACT", "WITH SOMEONE? WHAT", "HAPPENED?"},
		{"WHAT WOULD YOU BRING TO", "A DESERTED ISLAND? JUST", "ONE THING ALLOWED!"},
		{"WHICH BODY PART DO YOU", "FIND MOST SEXY?"},
		{"WOULD YOU SELL YOUR", "BODY FOR A MILLION", "DOLLARS?"},
		{"WOULD YOU EAT", "POOP FOR 50.000", "DOLLARS?"},
		{"WOULD YOU KILL", "SOMEONE FOR A MILLION", "DOLLARS?"},
		{"WHAT'S THE MOST SERIOUS", "CRIME YOU HAVE EVER", "COMMITTED?"},
		{"HAVE YOU LIED ABOUT", "ANYTHING TODAY?"},
		{"HAVE YOU EVER SLEPT WITH", "ANYONE OF YOUR OWN", "SEX?"},
		{"ARE THERE NUDE PHOTOS", "OF YOU?"},
		{"HAVE YOU EVER BOUGHT", "PORNOGRAPHY?"},
		{"IF YOU HAD TO AMPUTATE", "ONE BODY PART, WHICH ONE", "WOULD YOU CHOOSE?"},
		{"IF YOU HAD TO KILL", "SOMEONE, WHO WOULD YOU", "CHOOSE?"},
		{"WHAT ARE YOU MOST AFRAID", "OF?"},
		{"HOW WOULD YOU CHOOSE TO", "KILL ANOTHER PERSON?"},
		{"IF YOU WERE ONE OF THE", "LAST TWO PEOPLE ON", "EARTH, WHO WOULD YOU", "WANT THE OTHER PERSON", "TO BE?"},		
		{"IF SOMEONE SHOT A MOVIE", "ABOUT YOUR LIFE, WHAT", "WOULD IT BE CALLED?"},
		{"IF YOU GOT THE CHANCE TO", "HAVE A ONE-NIGHT STAND", "WITH A CELEBRITY, WHO", "WOULD IT BE?"},
		{"WHAT'S THE BIGGEST LIE", "YOU'VE EVER TOLD?"},
		{"WHAT WOULD YOU BUY IF", "YOU COULD BUY ANYTHING IN", "THE WORLD WITHOUT", "ACTUALLY PAYING?"},
		{"IF YOU COULD HAVEPICKED", "YOUR OWN SEX BEFORE YOU", "WERE BORN, WHAT WOULD", "YOUR CHOICE HAVEBEEN?"},
		{"IF YOU HAD JUST TWO", "HOURS LEFT TO LIVE, WHAT", "WOULD YOU DO?"},
		{"WHO'S THE OLDEST PERSON", "YOU'VE SEEN NAKED?"},
		{"WHAT'S YOUR MOST", "EMBARRASSING MEMORY?"},
		{"WHAT'S THE BEST THING", "ABOUT THE OPPOSITE SEX?"},
		{"WHERE WOULD YOU MOST", "LIKE TO LOOK PERFECT?", "HAIR, FACE, LEGS, BUTT,", "BELLY OR BREASTS?"},
		{"HAVE YOU EVER CAUGHT A", "COUPLE HAVING SEX?"},
		{"HOW MUCH MONEY WOULD", "YOU NEED TO GET IN ORDER", "TO SLEEP WITH SOMEONE", "OF YOUR OWN SEX?"},
		{"WHO'S THE OLDEST PERSON", "YOU HAVE MADE OUT WITH?", "WHAT WAS THE AGE", "DIFFERENCE?"},
		{"NAME ONE THING YOU ARE", "SATISFIED WITH ABOUT YOUR", "PHYSICAL APPEARANCE."},
		{"HAVE YOU EVER STRIPPED", "IN FRONT OF ANYBODY?"},
		{"WHAT'S YOUR FAVOURITE", "POSITION?"},
		{"WHAT'S THE WEIRDEST", "PLACE YOU'VE EVER HAD", "SEX?"},
		{"NAME SOMEONE YOU REGRET", "YOU'VE DONE IT WITH."},
		{"WHICH BODY PART DO YOU", "LIKE BEST?"},
		{"WHAT'S THE BEST PLACE", "ON EARTH?"},
		{"WHO WILL YOU ALWAYS BE", "IN LOVE WITH?"},
		{"WHAT'S YOUR WORST", "HABIT?"},
		{"WHAT DO YOU REGRET NOT", "DOING?"},
		{"WHAT WOULD YOU DO IF", "YOU HAD 10 MILLION", "DOLLARS?"},
		{"WHAT WOULDN'T YOU DO", "EVEN FOR A MILLION", "DOLLARS?"},
		{"WHAT WOULDN'T YOU DO", "FOR A MILLION DOLLARS", "EVEN IF NOBODY WAS", "WATCHING?"},
		{"WHAT'S THE BEST MOMENT", "OF YOUR LIFE SO FAR?"},
		{"WHICH MOVIE AND SONG DO", "YOU WISH YOU HAD WRITTEN", "YOURSELF?"},
		{"HAVE YOU EVER TRIED", "DRUGS? WHICH ONE(S)?"},
		{"WHAT'S THE MOST", "DISGUSTING THING YOU'VE", "EVER EATEN?"},
		{"WHAT'S THE MOST FUN", "YOU'VE EVER HAD?"},
		{"WHAT'S THE MOST STUPID", "THING YOU'VE EVER DONE?"},
		{"WHAT SHOULD A GUY/GIRL", "BE LIKE?"},
		{"WHO WOULD YOU MOST LIKE", "TO BE DATING?"},
		{"WHO WOULD YOU NEVER", "TRUST WITH A SECRET?"},
		{"WHEN WAS THE LAST TIME", "YOU TOLD SOMEONE THE", "TRUTH WHEN YOU REALLY", "WOULD HAVE LIKED TO LIE?", "WHY DIDN'T YOU LIE?"},
		{"HAVE YOU EVER BORROWED", "MONEY WITHOUT PAYING IT", "BACK? HOW MUCH AND", "FROM WHO?"},
		{"DESCRIBE THE WORST DAY", "OF YOUR LIFE? WHAT", "HAPPENED?"},
		{"DESCRIBE THE BEST DAY OF", "YOUR LIFE? WHAT", "HAPPENED?"},
		{"WHAT'S THE MOST EXCITING", "THING THAT'S HAPPENED TO", "YOU DURING THE PAST", "WEEK?"},
		{"WHAT KIND OF UNDERWEAR", "ARE YOU WEARING RIGHT", "NOW? WHAT SIZE, COLOR,", "BRAND AND STYLE?"},
		{"HAVE YOU EVER BEEN MEAN", "TO SOMEONE BECAUSE OF", "THEIR PHYSICAL", "APPEARANCE? WHAT DID", "YOU DO?"},
		{"WHO'S THE CUTEST OF THE", "PARTICIPANTS?"},
		{"WOULD YOU CONSIDER", "MAKING OUT WITH SOMEONE", "OF YOUR OWN SEX?"},
		{"WHO'S THE FIRST PERSON", "YOU THINK ABOUT WHEN YOU", "WAKE UP IN THE MORNING?"},
		{"WHAT MAKES YOU HAPPY?"},
	};
	
	/**
	 * Category 1, reached only through the random upgrade from truth in MenuScreen and shown after
	 * the warning screen; 12 entries.
	 */
	public final static String[][] dirtyQuestions =
	{
		{"DESCRIBE YOUR DIRTIEST", "DREAM IN DETAIL."},
		{"HAVE YOU EVER CHEATED", "ON ANYONE? WHO DID YOU", "CHEAT ON AND WITH WHO?"},
		{"WHO IS IN YOUR DIRTIEST", "FANTASIES? WHAT DOES", "THAT PERSON DO?"},
		{"WHO OF THE PARTICIPANTS", "OF YOUR OWN SEX IS THE", "MOST GOOD-LOOKING?"},
		{"IF YOU HAD TO HAVE SEX", "WITH ONE OF YOUR", "TEACHERS, WHO WOULD IT", "BE?"},
		{"IF YOU HAD TO HAVE SEX", "WITH A FRIEND'S PARENT,", "WHO WOULD IT BE?"},
		{"WHO'S THE SEXIEST", "PARTICIPANT?"},
		{"HAVE YOU EVER HAD FOOD", "SEX? WITH WHAT KIND OF", "FOOD?"},
		{"YOUR GIRLFRIEND/BOYFRIEND", "HAS TURNED INTO AN", "ANIMAL. THE ONLY WAY", "SHE/HE CAN BECOME HUMAN", "AGAIN IS THAT YOU HAVE", "SEX WITH HER/HIM. WHICH", "ANIMAL WOULD YOU PREFER", "HER/HIM TO BE? WOULD YOU", "DO IT?"},
		{"HAVE YOU EVER USED SEX", "TOYS? WHICH ONES?"},
		{"WHAT'S THE MEANEST THING", "YOU HAVE EVER DONE TO", "ANYBODY?"},
		{"WHICH SAME-SEX", "PARTICIPANT WOULD YOU", "HAVE SEX WITH IF YOU HAD", "TO CHOOSE ONE?"},
	};
	
	/**
	 * Category 2, the plain dare entries.
	 */
	public final static String[][] dareActions =
	{
		{"KISS A RANDOMLY SELECTED", "PLAYER ON THE EAR."},
		{"KISS THE PLAYER TO YOUR", "LEFT ON THE BUTT."},
		{"HUG THE PLAYER TO YOUR", "RIGHT."},
		{"LICK THE EAR OF THE", "PLAYER TO YOUR RIGHT."},
		{"LICK THE THIGH OF A", "RANDOMLY SELECTED", "PLAYER."},
		{"CARESS THE THIGH OF A", "RANDOMLY SELECTED", "PLAYER."},
		{"CARESS THE BUTT OF THE", "PLAYER TO YOUR RIGHT."},
		{"LET THE OTHER", "PARTICIPANTS SEND A TEXT", "MESSAGE TO WHOEVER THEY", "WANT FROM YOUR MOBILE."},
		{"LET THE OTHER", "PARTICIPANTS CALL", "WHOEVER THEY WANT FROM", "YOUR MOBILE."},
		{"DRAW THE TWO SEXUAL", "ORGANS ON PAPER."},
		{"HOLD THE THUMB OF THE", "PARTICIPANT TO YOUR RIGHT", "IN YOUR MOUTH FOR TWO", "MINUTES."},
		{"RUB SOMEONE'S BACK WITH", "OIL."},
		{"SHOW THE OTHER PLAYERS", "YOUR UNDERWEAR."},
		{"SHOW THE OTHER PLAYERS", "YOUR UNDERWEAR IN A SEXY", "WAY."},
		{"FART OR BELCH."},
		{"HOLD YOUR HAND ON THE", "CROTCH OF THE PLAYER TO", "YOUR LEFT FOR ONE", "MINUTE."},
		{"EROTICALLY MASSAGE ONE", "OF THE PARTICIPANTS."},
		{"SLOW DANCE FOR TWO", "MINUTES WITH THE PLAYER", "TO YOUR RIGHT."},
		{"PERFORM A LAP DANCE FOR", "A RANDOMLY SELECTED", "PLAYER. USE ANY MUSIC", "YOU WANT."},
		{"FREAK DANCE."},
		{"EAT A TEASPOON OF", "WHATEVER THE OTHER", "PLAYERS DECIDE."},
		{"IMITATE A CELEBRITY. LET", "THE OTHER PLAYERS", "GUESS."},
		{"HOLD YOUR BREATH FOR", "ONE MINUTE."},
		{"MAKE OUT WITH YOURSELF", "FOR ONE MINUTE."},
		{"SING THE NATIONAL", "ANTHEM."},
		{"GO ASK YOUR NEIGHBOR", "FOR AN ICE CUBE."},
		{"BELLY DANCE ."},
		{"LET THE OTHERS GIVE YOU", "A HOOKER MAKE-UP."},
		{"TALK WITH A GERMAN", "ACCENT FOR THE REST OF", "THE EVENING."},
		{"MASH A BANANA IN YOUR", "OWN FACE. THE PERSON TO", "YOUR RIGHT IS ALLOWED TO", "HELP."},
		{"DANCE LIKE A CHICKEN."},
		{"WEAR YOUR PANTS", "BACKWARDS FOR THE REST", "OF THE NIGHT."},
		{"LET SOMEONE THROW FOOD", "IN YOUR FACE."},
		{"GIVE SOMEONE A LOVE", "BITE."},
		{"IMITATE AN ANIMAL UNTIL", "THE OTHERS MANAGE TO", "GUESS WHAT YOU ARE", "TRYING TO BE. YOU'RE NOT", "ALLOWED TO MAKE ANY", "NOISES!"},
		{"SING YOUR FAVOURITE", "SONG."},
		{"HUM YOUR FAVOURITE SONG", "WITH YOUR MOUTH CLOSED", "WHILE HOLDING YOUR", "NOSE."},
		{"STICK A FINGER UP YOUR", "NOSE UNTIL IT'S YOUR TURN", "AGAIN."},
		{"SING THE HIGHEST NOTE YOU", "CAN, AS LOUD AS YOU CAN,", "FOR 15 SECONDS."},
		{"LET THE PLAYER TO YOUR", "RIGHT PICK A PERSON TO", "GET MASSAGED BY YOU", "UNTIL IT'S YOUR TURN", "AGAIN."},
		{"PERFORM THE SAME TRUTH", "OR CONSEQUENCE AS THE", "PERSON BEFORE YOU."},
		{"GET A DRINKING GLASS AND", "LET THE OTHER PLAYER MIX", "SOMETHING FOR YOU TO", "DRINK FROM WHATEVER IS", "AVAILABLE. IF THERE IS", "NOTHING THAT'S FIT TO", "DRINK, YOU GET AWAY THIS", "TIME."},
		{"CARESS THE EAR OF THE", "PLAYER TO YOUR LEFT."},
		{"KISS THE THIGH OF A", "RANDOMLY SELECTED", "PLAYER."},
		{"SPEAK IN RHYMES UNTIL", "YOU GET THE NEXT", "QUESTION."},
		{"STICK A FINGER UP THE", "NOSE OF THE PLAYER TO", "YOUR LEFT."},
	};
	
	/**
	 * Category 3, reached only through the random upgrade from dare and shown after the warning
	 * screen; 8 entries.
	 */
	public final static String[][] penalties =
	{
		{"FINISH THE GAME WEARING", "ONLY A TOWEL."},
		{"KISS THE PLAYER TO YOUR", "LEFT SOMEWHERE ON THE", "CHEST."},
		{"PUT AN ICE CUBE IN YOUR", "UNDERWEAR."},
		{"SHAVE ONE OF YOUR", "ARMPITS OR EYEBROWS."},
		{"PRETEND TO HAVE AN", "ORGASM."},
		{"SWITCH CLOTHES WITH THE", "PLAYER TO YOUR RIGHT."},
		{"KISS A RANDOMLY SELECTED", "PLAYER."},
		{"YOU ESCAPE THE", "CONSEQUENCE THIS TIME,", "BUT NEXT TIME THE PLAYER", "TO YOUR RIGHT WILL BE", "ABLE TO CHANGE THREE", "WORDS IN THE TRUTH OR", "CONSEQUENCE THAT YOU", "GET."},
	};
	
	/**
	 * category must already be set before pickQuestion runs, since pickQuestion switches on it to
	 * choose the table.
	 */
	public QuestionScreen(MainCanvas display, int category)
	{	
		super(display);
		
		this.category = category;
		showingQuestion = true;
		// Penalties and dirty questions are preceded by a warning screen
		if((this.category == 3) || (this.category == 1)) showingQuestion = false;
		// The entry is picked once, here, for the slot marked at this moment; redrawing does not
		// pick again.
		pickQuestion(display.getGame().getProgress().indexOfMarked());
		super.setKeyListener(this);
	}
	
	public final String getLeftText()
	{
		return "CONTINUE";
	}
	
	public final String getRightText()
	{
		return "";
	}
	
	/**
	 * Only the left soft key is handled; other keys just release the background image.
	 */
	public final void onKey(int key, BaseScreen screen)
	{
			// Releases the warning image loaded by drawContent, which drawContent itself does not
			// release.
			backgroundImage = null; System.gc();
			switch(KeyCodes.mapKey(key))
			{
				case KeyCodes.LEFT_SOFT:
			    	// The first press only reveals the entry; the screen and its chosen entry stay
			    	// the same.
			    	if(!showingQuestion)
					{ showingQuestion = true; backgroundImage = null; }
					else
					{ 
						SKMidlet.getSoundPlayer().play(6);
						// Marks are cleared before leaving, so the next screen starts with no
						// player marked.
						canvas.getGame().getProgress().clearMarks();
						// Screen type 2 builds a BottleScreen with argument 1, and GameManager
						// loads the chart image for it.
						canvas.getGame().changeScreen((byte) 2, 1);
					}
			    break;
			}
	}
	
	/**
	 * The marked slot and name are drawn in both states, so the player stays visible on the
	 * warning screen too.
	 */
	public final void drawContent(Graphics g)
	{
		canvas.getGame().getProgress().paintSlot(canvas.getGame().getProgress().indexOfMarked(), false, marginTop, marginLeft, g); 
		
		FontRenderer.drawTextCenter(canvas.getGame().getProgress().markedName(), 88, 3, g);
		
		if(showingQuestion)
		{
			// Entry lines are drawn starting at x 30, y 30.
			FontRenderer.drawLines(currentQuestion, 30, 30, g);
		}
		else
		{
			// Loaded on every paint while the warning shows; onKey sets it to null again.
			backgroundImage = FontRenderer.loadImage("/K_background.png");
			int yb = 52;
			// Centres the image on x 88: for an image 40 pixels wide, xb is 88 - 20 = 68.
			int xb = (88 - (backgroundImage.getWidth()/2));
			g.drawImage(backgroundImage, xb, yb, (Graphics.TOP|Graphics.LEFT));
			yb+=backgroundImage.getHeight()+3;
			FontRenderer.drawTextCenter("UH-OH! THIS ONE IS", 88, yb, g);
			yb+=8;
			FontRenderer.drawTextCenter("GOING TO BE PAINFUL...", 88, yb, g);
			
		}
	}
	
	/**
	 * Sets currentQuestion to an entry of the current category's table; slotIndex is the seating
	 * chart slot whose history is checked.
	 */
	public void pickQuestion(int slotIndex)
	{
		// max is the length of the chosen table, used both as the random bound and as the
		// wrap-around modulus.
		int max = 0;
		int selected = 0;
		switch(category)
		{
			case 0:
				max = truthQuestions.length;
			break;
			case 1:
				max = dirtyQuestions.length;
			break;
			case 2:
				max = dareActions.length;
			break;
			case 3:
				max = penalties.length;
			break;
		}
		// The random start index spreads picks across the table before the forward stepping below.
		selected = FontRenderer.randomInt(max);
		// Entry 0 is skipped while sumCounts is below 2, moving to index 1 (or back to 0 if max is
		// 1).
		if((selected == 0) && (canvas.getGame().getProgress().sumCounts() < 2)) { selected++; selected %= max; }
		// Step forward past entries this slot has already had
		while(canvas.getGame().getProgress().checkSlot(slotIndex, selected, category)) { selected++; selected %= max; }
		// The same category switch as above, now taking the row at the final index; stepping
		// wraps, so with 12 dirty questions a step from 11 lands on 0.
		switch(category)
		{
			case 0:
				currentQuestion = truthQuestions[selected];
			break;
			case 1:
				currentQuestion = dirtyQuestions[selected];
			break;
			case 2:
				currentQuestion = dareActions[selected];
			break;
			case 3:
				currentQuestion = penalties[selected];
			break;
		}
	}
}
