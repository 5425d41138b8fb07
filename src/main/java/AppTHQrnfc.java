import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQrnfc extends MIDlet implements Runnable
{
	public static boolean cheatsEnabled;
	public static int frameIntervalMs = 60;
	public static j gameCanvas;
	public static Display appDisplay;
	public static AppTHQrnfc midletInstance;
	public static final Object appLock = new Object();
	public static Graphics currentGraphics;
	// current clip width and height
	public static int curClipWidth;
	public static int curClipHeight;
	// accumulated translation
	public static int clipOriginX;
	public static int clipOriginY;

	// clip stack: x, y, dx, dy, width, height per entry
	private static int[] clipStack = new int[72];
	private static int clipStackTop;

	// queued commands
	private static final int[] soundCommandQueue = new int[16];
	private static int soundCommandCount;
	public static final Object[] soundData = new Object[4];
	public static final e[] soundDescs = new e[4];
	public static final d[] soundPlayers = new d[1];

	private static boolean[] channelEnabled = { true, true, true };
	private static boolean soundInitialized;
	private static boolean soundPaused;
	private static int[] channelLevel = { 3, 3, 3 };
	private static int[] savedChannelLevel = { 3, 3, 3 };
	private static boolean[] channelLevelChanged = new boolean[3];
	private static int[] channelTrack = { -1, -1, -1 };
	private static int fitTooLarge = 1;
	private static int fitMissingGlyph = 2;
	private static int fitUnwrappable = 3;

	public static final String[] stringTable = new String[160];
	private static final int[] stringOffsets = new int[160];
	private static String textCheckReport;
	public static final int[] sineTable = new int[513];

	/**
	 * The table has 513 entries so that a lookup at index 512 (a full turn) stays in bounds. That
	 * entry is never written and stays 0, which matches sin of a full circle.
	 */
	static
	{
		// build sine lookup over a full circle of 512 steps, values scaled by 65536;
		// uses a recurrence rotation (no trig)
		long sinVal = 0L;
		// Cosine starts at 1.0 in 24-bit fixed point. The shift by 8 below turns the result into
		// 16-bit fixed point, so sineTable[128] peaks near 65536.
		long cosVal = 16777216L;
		long sinStep = 1263L;
		long cosStep = 205882L;
		for (int index = 0; index < 128; index++)
		{
			// The old cosine must be kept, because cosVal is overwritten before the sine update
			// needs the previous value.
			long cosPrev = cosVal;
			cosVal -= (sinStep * cosVal >> 24) + (cosStep * sinVal >> 24);
			sinVal += (cosStep * cosPrev >> 24) - (sinStep * sinVal >> 24);
			sineTable[index + 1]    =  (int)(sinVal >> 8);  // first quadrant: 0 to ~1
			// Fills indices 256 down to 129 by mirroring. This relies on sineTable[index] for every
			// index already being written, which holds because index+1 was stored on an earlier
			// pass or is index 0.
			sineTable[256 - index]  =  sineTable[index];         // second quadrant
			sineTable[256 + index]  = -sineTable[index];         // third quadrant
			sineTable[511 - index]  = -sineTable[index + 1];     // fourth quadrant
		}
	}

	public static int[] loadProgress = new int[2];
	public static final byte[] scratchBuffer = new byte[34621];
	public static DataInputStream loaderStream;
	public static int loadKindMask;
	public static int loaderIndex;
	public static int loaderStreamPos;
	public static int loadRangeFirst;
	public static int loadRangeLast;
	private static boolean stringsLoaded;
	private static boolean imagesLoaded;
	private static boolean soundsLoaded;
	private static boolean gameStepsLoaded;
	private static long loadStartTime;
	private static boolean loadInProgress = false;
	private static boolean forceReload;
	private static byte[][] spriteDefs = new byte[66][];
	private static byte[][] imageRecords;
	private static byte[][] spritePalettes;
	private static Image[] spriteImages;
	private static byte[] imageNeeded;
	private static int imageRecordCount;
	private static boolean pixelBlockUnread;
	private static int pixelBlockWidth;
	private static int pixelBlockHeight;
	private static byte[] pixelBlock;
	private static boolean pixelBlockReusable;
	private static byte[][] glyphMaps;
	private static byte[][] fontDefs = new byte[3][];
	private static Font[] systemFonts = new Font[3];
	public static String fontTestText;
	public static int fontTestIndex = -1;
	private static int cheatCodeEntry = -1;
	private static long actionsHeld;
	private static long actionsReleasePending;
	private static long keysHeld;
	private static long negKeysHeld;
	private static long keysReleasePending;
	private static long negKeysReleasePending;
	private static int lastKeyPressTime;
	private static int lastKeyReleaseTime;
	private static int keyPressFrame;
	public static int[][] dbTables;
	public static int[] dbTableColumns;
	private static int languageCount;
	private static String languageCode;
	private static int languageIndex;
	private static String languageCodes;
	private static int savedClipX;
	private static int savedClipY;
	private static int savedClipWidth;
	private static int savedClipHeight;
	private static final k[] textPanels = new k[6];
	private static short[] wrapLineLengths = new short[20];
	private static char paragraphAlign;
	private static int widestLineWidth;
	public static int[] crcTable;
	private static int adlerInitValue;
	private static int adlerSumA;
	private static int adlerSumB;
	public static int careerMenuRow;
	public static int failMenuRow;
	public static int difficultyIndex;
	public static int styleIndex;
	public static int worldIndex;
	public static int levelIndex;
	public static int postLevelMenuRow;
	public static int languageMenuRow;
	public static int helpTopic;
	public static int scoreTableIndex;
	public static int extrasMenuRow;
	private static Thread[] workerThreads = new Thread[4];
	private static Image[] splashImages;
	private static int splashFrame;
	private static int splashFrameStart;
	public static int loopFrameCount;
	public static volatile int appState = 0;
	private static boolean pauseBlocked;
	private static long[] screenCommandMasks = new long[88];
	private static int[] screenSelection = new int[88];
	private static final f appClock = new f(null);
	private static int currentScreen = 0;
	private static int deferredCommand = -1;
	private static int[] commandSlots = new int[6];
	private static int[] listCommands = new int[16];
	private static int listCommandCount;
	private static int screenEnterTime;
	private static int screenTimeoutAt = Integer.MAX_VALUE;
	private static int lastPaintTime;
	private static boolean redrawPending;
	private static boolean fullRedrawRequested;
	private static boolean fullRedrawThisFrame;
	private static k activePanel;
	private static int choiceCount;
	private static int choiceIndex;
	private static boolean screenOnceActionDone;
	private static boolean screenWorkerStarted;
	private static boolean screenPainted;
	private static boolean screenChanging = false;
	private static int panelCommand = -128;
	private static int[] screenParent = new int[88];
	public static boolean pushZonesBlasting = false;
	public static int pushCycleStart = 0;
	public static int[] pushZoneX;
	public static int[] pushZoneY;
	public static int[] pushZoneDir;
	public static boolean[] tileRedrawFlags = new boolean[30];
	public static int z;
	public static int mapWidth;
	public static int mapHeight;
	public static Image backBuffer = null;
	public static Graphics backBufferGraphics = null;
	public static int bufferFirstCol = 0;
	public static int bufferFirstRow = 0;
	public static boolean backBufferDirty = false;
	public static boolean redrawAllTiles = true;
	public static boolean tileKeepDirty;
	private static b sceneListHead;
	public static byte[] mapTiles;
	public static int levelMusicTrack = 0;
	public static boolean f_5;
	public static boolean loveFilmEnabled;
	public static int[] bestScores = new int[15];
	public static int[] bestTimes = new int[15];
	public static byte[] careerLevelDone = new byte[15];
	public static byte[] scoreLevelDone = new byte[15];
	public static byte[] timeLevelDone = new byte[15];
	public static byte allUnlocked;
	public static int bestCareerTotal;
	public static int challengeMode;
	public static byte savedDifficulty;
	public static byte savedStyle;
	public static final StringBuffer textFormatBuffer = new StringBuffer();
	public static final StringBuffer timeFormatBuffer = new StringBuffer(10);
	public static int levelScore;
	public static int timePenaltyMs;
	public static int previousBest;
	public static int finalTimeMs;
	public static byte boostCharges;
	public static boolean isFirstCareerClear;
	public static boolean[] styleJustUnlocked = new boolean[2];
	public static int[] careerLevelScores = new int[15];
	public static l[] pathEntries;
	public static i[] enemies;
	public static c[] armObjects;
	public static byte[] objectLayer;
	public static boolean[] isPathCell;
	public static byte[] mapObjectCols;
	public static byte[] mapObjectRows;
	public static byte[] mapObjectKinds;
	public static byte[] mapObjectDirs;
	public static int[] probeX;
	public static int[] probeY;
	public static int[] checkpointX;
	public static int[] checkpointY;
	public static byte[] groupEntryCounts;
	public static int checkpointCapacity;
	public static int checkpointCount;
	public static int pathEntriesFilled;
	public static int currentGroup;
	public static int activeEntryStart;
	public static int activeEntryEnd;
	public static int savedEntryEnd;
	public static int mapObjectCount;
	public static int pathEntryCount;
	public static int mapObjectCapacity;
	public static byte armObjectCount;
	public static byte pushZoneCount;
	public static int enemyCount;
	public static int startHeading;
	public static long startCell;
	public static String timePenaltyText;
	public static int thrustMaxStep;
	public static int thrustScaleStep;
	public static int steerForceStep;
	public static int comboCount;
	public static int lastHitTick;
	public static int maxCombo;
	public static byte[] itemPickupRadii = new byte[7];
	public static byte[] objectSizes = new byte[27];
	public static int enemyHitRadius;
	public static int itemEnergyGain;
	public static int enemyEnergyLoss;
	public static int mapExtentX;
	public static int mapExtentY;
	public static byte loadingPicture;
	public static boolean isPhysicsAllocated = false;
	public static int velocityDamping;
	public static int minParticleStep;
	public static int[] particleX;
	public static int[] particleY;
	public static int[] particlePrevX;
	public static int[] particlePrevY;
	public static int[] particleForceX;
	public static int[] particleForceY;
	public static int[] particleType;
	public static int[] particleMass;
	public static int[] particleRadius;
	public static int[] particleDirLink;
	public static int[] linkFirst;
	public static int[] linkSecond;
	public static int[] linkRestLength;
	public static int[] linkStiffness;
	public static int[] linkDirX;
	public static int[] linkDirY;
	public static int wallSegmentCount = 0;
	public static byte[] wallSegmentType;
	public static int[] wallSegmentEdge;
	public static int[] wallSegmentStart;
	public static int[] wallSegmentEnd;
	public static int headBody;
	public static int midBody;
	public static int tailBody;
	public static byte[] wingParticles;
	public static byte[] chainParticles;
	public static int ao;
	public static int dragContactTick;
	public static int slowContactTick;
	public static int knockTick;
	public static int knockSpin;
	public static int knockSpinTicks;
	public static boolean isBoosting;
	public static int boostStartTick;
	public static int boostEndTick;
	public static int reverseStartTick;
	public static boolean isSteerLeftForced;
	public static boolean isSteerRightForced;
	public static boolean isBrakeForced;
	public static int hurtWakeTicks;
	public static int impactCooldown;
	public static int steerForce;
	public static int thrustForceMax;
	public static int thrustSpeedScale;
	public static byte[] bodyRadii = new byte[3];
	public static f levelClock = new f(a_32());
	public static int viewLeft;
	public static int viewTop;
	public static int cameraPixelX;
	public static int cameraPixelY;
	public static int viewFirstRow;
	public static int viewLastRow;
	public static int viewFirstCol;
	public static int viewLastCol;
	public static long cameraPos;
	public static int cameraX;
	public static int cameraY;
	private static int energyLevel;
	public static int energyDrainAccum;
	public static int playTickCount;
	public static int frozenTickCount;
	public static int unboostedTickCount;
	public static boolean cheatCareerComplete;
	public static boolean o_4;
	public static boolean isPointsDisabled;
	public static boolean cheatIgnoreLevelDone;
	public static boolean cheatNoEnergyLoss;
	public static int levelStage;
	public static boolean isCareerSaved;
	public static boolean isNearEnemy;
	public static boolean isNearPath;
	public static boolean isChallengeMode;
	public static boolean lastWorldDone;
	public static boolean x_3;
	public static boolean isLevelSessionStarted;
	public static boolean isPauseRowResetPending;
	public static int randomLevel;
	public static int aS;
	public static int careerTotal;
	public static int shownScore;
	public static int tallyBaseScore;
	public static int comboBonusCounted;
	public static int boostBonusCounted;
	public static int energyBonusCounted;
	public static int boostBonus;
	public static int energyBonus;
	public static int energyTallyStep;
	public static int boostSlotAnimFrame;
	public static boolean isBoostGain;
	public static int boostStartEnergy;
	private static int helpTitleTopic = -1;
	private static String helpTitleCache;
	private static int listScrollTop;
	public static int comboMilestone;
	public static int comboMultiplier;
	public static int boostSlotAnimTime;
	public static int comboMilestoneTick;
	public static int comboHitTime;
	public static int comboCountTime;
	public static int messageStartTick;
	public static int gameMessageKind;
	public static String messageText;
	public static boolean isStartHold;
	public static int lastListSelection;
	public static String gameLinkName;
	public static String gameLinkUrl;
	public static String loveFilmUrl;
	public static boolean gameLinkEnabled;
	private static boolean linkRequiresExit;
	private static byte selectedLink;
	public static String comboTallyText;
	private static int pendingLoadTasks;
	public static int loadStepTaskBits;
	public static boolean menuReached = false;
	public static boolean firstTimeUsed = false;
	public static boolean isLoadingPictureChosen = false;

	public static void a(String name)
	{
		if (name.equals("rnfcla")) {
			J();
			return;
		}
		if (name.equals("rnfcgd")) {
			aA();
			return;
		}
		if (name.equals("rnfcgf")) {
			aD();
		}
	}

	public static int a(String name, byte[] buffer, int offset)
	{
		if (name.equals("rnfcla")) {
			return b(buffer, offset);
		}
		if (name.equals("rnfcgd")) {
			return e(buffer, offset);
		}
		if (name.equals("rnfcgf")) {
			return g(buffer, offset);
		}
		return 0;
	}

	public static int b(String name, byte[] buffer, int offset)
	{
		if (name.equals("rnfcla")) {
			return c(buffer, offset);
		}
		if (name.equals("rnfcgd")) {
			return d(buffer, offset);
		}
		if (name.equals("rnfcgf")) {
			return f(buffer, offset);
		}
		return 0;
	}

	public final void a()
	{
		menuReached = true;
		aq();
		isChallengeMode = false;
		isLevelSessionStarted = false;
	}

	public static void b()
	{
		// The order matters: c() reads an application property, so it needs midletInstance to be set first by
		// a(AppTHQrnfc).
		c();
		au();
		av();
		bX();
		d();
	}

	public static final void c()
	{
		String val = ((MIDlet)AppTHQrnfc.midletInstance).getAppProperty("Enable-Cheats");
		if (val != null)
			val = val.trim();
		// Enabled only when the property, trimmed, is exactly "true" in lower case. A missing
		// property leaves cheatsEnabled false.
		cheatsEnabled = val != null && "true".equals(val);
	}

	public static final void d()
	{
		levelClock = new f(a_32());
		backBuffer = null;
		backBufferGraphics = null;
		bufferFirstCol = 0;
		bufferFirstRow = 0;
		backBufferDirty = false;
		redrawAllTiles = true;
		tileRedrawFlags = new boolean[30];
		probeX = new int[3];
		probeY = new int[3];
	}

	/**
	 * Reads /gameconstants in a fixed order that must match the file layout. It consists of 27 + 7
	 * + 3 = 37 single bytes, then 3 + 3 + 3 + 2 + 2 = 13 four-byte ints, for 89 bytes in total.
	 * g.a is written but not allocated here, so it must already exist with at least 3 entries.
	 */
	public static final void e()
	{
		a_17("/gameconstants");
		int offset = 0;
		int index = 0;

		// read 27-byte array
		for (index = 0; index < 27; index++) {
			objectSizes[index] = scratchBuffer[offset++];
		}

		// read 7-byte array
		for (index = 0; index < 7; index++) {
			itemPickupRadii[index] = scratchBuffer[offset++];
		}

		// read 3 bytes
		for (index = 0; index < 3; index++) {
			bodyRadii[index] = scratchBuffer[offset++];
		}

		// read 3 ints into g.a
		for (index = 0; index < 3; index++) {
			g.energyBarColors[index] = a(scratchBuffer, offset);
			offset += 4;
		}

		// 3 more ints
		g.jetColors = new int[3];
		for (index = 0; index < 3; index++) {
			g.jetColors[index] = a(scratchBuffer, offset);
			offset += 4;
		}

		// another 3
		g.dustColors = new int[3];
		for (index = 0; index < 3; index++) {
			g.dustColors[index] = a(scratchBuffer, offset);
			offset += 4;
		}

		// 2 more
		g.sparkleColors = new int[2];
		for (index = 0; index < 2; index++) {
			g.sparkleColors[index] = a(scratchBuffer, offset);
			offset += 4;
		}

		g.hitColors = new int[2];
		for (index = 0; index < 2; index++) {
			g.hitColors[index] = a(scratchBuffer, offset);
			offset += 4;
		}
	}

	public static final void a(AppTHQrnfc midlet)
	{
		AppTHQrnfc.midletInstance = midlet;
		appDisplay = Display.getDisplay(midlet);
		gameCanvas = new j();
	}

	public static final long a_3()
	{
		int top = clipStackTop;
		if (top < 6)
			return a_4(0, 0, 240, 320);
		// With at least one entry pushed, top-6 and top-5 are that entry's x and y, while top-2
		// and top-1 are its width and height. The deltas at top-4 and top-3 are skipped.
		return a_4(clipStack[top - 6], clipStack[top - 5], clipStack[top - 2], clipStack[top - 1]);
	}

	public static final void a(long rect)
	{
		a(rect, 0, 0);
	}

	public static final void a(long rect, int shiftX, int shiftY)
	{
		int height = (int) rect & '\uffff';
		int width = (int)(rect >> 16) & '\uffff';
		// Turns the stored coordinates into coordinates relative to the current accumulated
		// translation (d, e). This way, pushing the rect lands on the same screen spot at any
		// nesting depth.
		int deltaY = ((int)(rect >> 32) & '\uffff') - clipOriginY;
		int deltaX = ((int)(rect >> 48) & '\uffff') - clipOriginX;
		a(deltaX + shiftX, deltaY + shiftY, width, height, deltaX, deltaY);
	}

	public static final void a(int x, int y, int width, int height)
	{
		a(x, y, width, height, x, y);
	}

	public static final void f()
	{
		// Skips the width and height of the popped entry. After the four pops, H[clipStackTop-2] and H[clipStackTop-1]
		// are the size of the enclosing clip, which becomes the current size again.
		clipStackTop -= 2;
		int deltaY = clipStack[--clipStackTop];
		int deltaX = clipStack[--clipStackTop];
		int y = clipStack[--clipStackTop];
		int x = clipStack[--clipStackTop];
		int height = curClipHeight = clipStack[clipStackTop - 1];
		int width = curClipWidth = clipStack[clipStackTop - 2];
		currentGraphics.translate(-x, -y);
		b(currentGraphics, 0, 0, width, height);
		clipOriginX -= deltaX;
		clipOriginY -= deltaY;
	}

	public static final void a(int color)
	{
		currentGraphics.setColor(color);
		e(currentGraphics, 0, 0, curClipWidth, curClipHeight);
	}

	public static final int a(int font, String text, int anchor)
	{
		if (text == null)
			return 0;
		int x = 0;
		int y = 0;
		// The anchor bits follow the Graphics constants: RIGHT (8) and HCENTER (1) shift x, while
		// BOTTOM (32), VCENTER (2) and BASELINE (64) shift y. The position is taken within the
		// current clip size curClipWidth x c. Null text draws nothing and returns 0.
		if ((anchor & 8) != 0)
			x += curClipWidth;
		else if ((anchor & 1) != 0)
			x += curClipWidth >> 1;
		if ((anchor & 32) != 0)
			y += curClipHeight;
		else if ((anchor & 2) != 0)
			y += curClipHeight >> 1;
		else if ((anchor & 64) != 0)
			y += i(font);
		return a(font, text, x, y, anchor);
	}

	public static final long a_4(int x, int y, int width, int height)
	{
		// Packs a rectangle into one long with 16 bits per field: x in bits 48-63, y in 32-47,
		// width in 16-31 and height in 0-15. For example, x=10, y=20, w=100, h=50 gives
		// 0x000A_0014_0064_0032. The unpack methods mask each field back to 0..65535.
		return (long)x << 48 | (long)y << 32 | width << 16 | height;
	}

	public static final int a_5(long rect)
	{
		return (int)(rect >> 16) & 65535;
	}

	public static final int b(long rect)
	{
		return (int)rect & 0xFFFF;
	}

	/**
	 * Resets the clip stack and translation at the start of every paint. Stale entries from a
	 * previous frame therefore never leak into this one.
	 */
	public static void a(Graphics graphics)
	{
		AppTHQrnfc.currentGraphics = graphics;
		dU();
		if (j_5())
		{
			AppTHQrnfc.currentGraphics.setColor(0x000000);
			e(AppTHQrnfc.currentGraphics, 0, 0, 240, 320);
		}
	}

	public static void g()
	{
		currentGraphics = null;
	}

	/**
	 * Pushes six ints in the order x, y, deltaX, deltaY, width, height. f() pops them in exactly
	 * the reverse order, so the two must change together. There is no bounds check: 72 ints hold
	 * the 2-int base plus 11 pushes.
	 */
	private static final void a(int x, int y, int width, int height, int deltaX, int deltaY)
	{
		clipStack[clipStackTop++] = x;
		clipStack[clipStackTop++] = y;
		clipStack[clipStackTop++] = deltaX;
		clipStack[clipStackTop++] = deltaY;
		clipStack[clipStackTop++] = width;
		AppTHQrnfc.curClipWidth = width;
		clipStack[clipStackTop++] = height;
		curClipHeight = height;
		currentGraphics.translate(x, y);
		c(currentGraphics, 0, 0, width, height);
		clipOriginX += deltaX;
		clipOriginY += deltaY;
	}

	/**
	 * Seeds the stack with only the screen size (2 ints, 240x320). For that reason clipStackTop is 2 when
	 * nothing is pushed, and frameIntervalMs treats clipStackTop < 6 as "no clip pushed".
	 */
	private static final void dU()
	{
		clipStackTop = 0;
		clipOriginX = 0;
		clipOriginY = 0;
		clipStack[clipStackTop++] = 240;
		curClipWidth = 240;
		clipStack[clipStackTop++] = 320;
		curClipHeight = 320;
	}

	public static final void h()
	{
		i();
	}

	public static final void a(int id, int volume, int fadeMs)
	{
		if (e(1, id))
		{
			g(2, id, volume, fadeMs);
		}
	}

	public static final void b(int fadeMs)
	{
		g(5, 63, 0, fadeMs);
	}

	public static final void i()
	{
		g(7, 63, 0, 0);
	}

	public static final int a_6()
	{
		return channelLevel[1];
	}

	public static final void c(int level)
	{
		i(level, 1);
	}

	public static final void d(int level)
	{
		i(level, 2);
	}

	public static final void e(int level)
	{
		i(level, 0);
	}

	public static final boolean a_7(int index)
	{
		if (soundDescs[index].soundChannel == 1)
		{
			return true;
		}
		return false;
	}

	public static final boolean b_3(int index)
	{
		if (soundDescs[index].soundChannel == 2)
		{
			return true;
		}
		return false;
	}

	public static final boolean c_2(int index)
	{
		if (soundDescs[index].soundChannel == 0)
		{
			return true;
		}
		return false;
	}

	public static final void a(boolean enable)
	{
		a(enable, 1);
		a(enable, 2);
		a(enable, 0);
	}

	public static final boolean a_8()
	{
		if ((b_4()) || (c_3()) || (d_2()))
		{
			return true;
		}
		return false;
	}

	public static final boolean b_4()
	{
		return z(1);
	}

	public static final boolean c_3()
	{
		return z(2);
	}

	public static final boolean d_2()
	{
		return z(0);
	}

	private static final void A(int command)
	{
		// When the queue already holds 16 commands, new ones are silently dropped.
		if (soundCommandCount < 16)
		{
			soundCommandQueue[soundCommandCount++] = command;
		}
	}

	private static final void g(int type, int track, int arg1, int arg2)
	{
		A(c(type, track, arg1, arg2));
	}

	// packs type (4 bits), id (6 bits), and two arguments into one command word
	private static final int c(int type, int track, int arg1, int arg2)
	{
		return (type << 28) | (track << 22) | (arg1 << 15) | (arg2 << 0);
	}

	// clears the first count commands matching type and id (-1 matches any)
	private static final void c(int count, int type, int track)
	{
		for (int index = 0; index < count; index++)
		{
			if ((type == -1 || ((soundCommandQueue[index] & 0xf0000000) >> 28) == type) && (track == -1 || ((soundCommandQueue[index] & 0xfc00000) >> 22) == track))
			{
				soundCommandQueue[index] = 0;
			}
		}
	}

	// drops commands superseded by later ones
	private static final void dV()
	{
		for (int index = soundCommandCount - 1; index >= 0; index--)
		{
			// An id of 63 is turned into -1, so the clearing calls below match any id.
			int track;
			if ((track = (soundCommandQueue[index] & 0xfc00000) >> 22) == 63)
			{
				track = -1;
			}

			switch ((soundCommandQueue[index] & 0xf0000000) >> 28)
			{
				case 1:
					c(index, 1, track);
					break;

				case 2:
					c(index, 2, track);
					break;

				case 3:
					c(index, 3, track);
					break;

				case 4:
					c(index, 1, track);
					c(index, 4, track);
					break;

				case 5:
					c(index, 2, -1);
					c(index, 5, track);
					break;

				case 6:
					c(index, 3, -1);
					c(index, 6, track);
					break;

				case 7:
					c(index, -1, -1);
					break;

				default:
					break;
			}
		}
	}

	private static final void dW()
	{
		int count = AppTHQrnfc.soundCommandCount;

		for (int index = 0; index < count; index++)
		{
			switch ((soundCommandQueue[index] & 0xf0000000) >> 28)
			{
				case 1:
					A_2(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				// Types 2 and 3 stay queued when linkRestLength returns false, so they are retried on the
				// next call to j().
				case 2:
					if (A_2(soundCommandQueue[index]))
					{
						soundCommandQueue[index] = 0;
					}
					break;

				case 3:
					if (A_2(soundCommandQueue[index]))
					{
						soundCommandQueue[index] = 0;
					}
					break;

				case 4:
					B(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				case 5:
					B(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				case 6:
					B(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				case 7:
					dX();
					soundCommandQueue[index] = 0;
					break;

				default:
					break;
			}
		}
	}

	public static final void j()
	{
		if (soundCommandCount != 0)
		{
			dV();
			dW();

			// compact the queue, removing cleared commands
			int count = soundCommandCount;
			soundCommandCount = 0;
			int index = 0;

			int limit;
			for (limit = count; index < limit; ++index) {
				if (soundCommandQueue[index] == 0) {
					int next = index + 1;

					while (next < limit) {
						soundCommandQueue[next - 1] = soundCommandQueue[next++];
					}

					soundCommandQueue[limit - 1] = 0;
					--limit;
					--index;
				} else {
					++soundCommandCount;
				}
			}
		}

		for (int index = 0; index < 1; ++index)
		{
			d player;
			if ((player = soundPlayers[index]) != null && player.isActive())
			{
				player.updatePlayback();
			}
		}
		// The channelLevelChanged flags are cleared after the queue and timer have been processed, so they last
		// for one call of j() only.
		for (int index = 0; index < 3; ++index)
		{
			channelLevelChanged[index] = false;
		}
	}

	private static final boolean z(int index)
	{
		return channelEnabled[index];
	}

	private static final void dX()
	{
		for (int index = 0; index < 1; ++index)
		{
			if (soundPlayers[index] != null && soundPlayers[index].isActive())
			{
				soundPlayers[index].stopPlayback(0);
			}
		}
		// Only slots 1 and 2 of L are reset here, and slot 0 keeps its value.
		channelTrack[1] = -1;
		channelTrack[2] = -1;
	}


    // Command layout: type in bits 28-31, track in bits 22-27, two parameters in bits 15-21 and 0-14.
    private static final boolean A_2(int command) {
        // The 0xFC00000 mask leaves six bits, so track is 0-63; 63 is used by callers as the
        // "every track on this channel" value in stop commands.
        int track = (command & 0xFC00000) >> 22;
        int volume = (command & 0x3F8000) >> 15;
        int fadeMs = (command & 0x7FFF) >> 0;
        // The mask keeps the sign bit, so a type of 8 or higher would come out negative after the
        // arithmetic shift; command types used here stay in 1-7.
        int type = (command & 0xF0000000) >> 28;
        // Play commands use types 1-3, so channel is 0, 1 or 2 and indexes L, J, channelEnabled and channelLevelChanged
        // directly.
        int channel = type - 1;
        // A play command for a track with no loaded sound header counts as handled, so it is
        // dropped rather than retried.
        if (soundDescs[track] == null) {
            return true;
        }
        // While paused (soundPaused), a type 1 (channel 0) play is consumed and never replayed after o().
        if (type == 1) {
            if (soundPaused) {
                return true;
            }
        } else {
            // A track already recorded as current on channel 1 or 2 only has its parameters
            // updated on the live player; nothing is restarted.
            if (track == channelTrack[1] || track == channelTrack[2]) {
                if (soundPaused) {
                    return false;
                }
                d player;
                if ((player = b_6(track)) != null) {
                    player.fadeToVolume(fadeMs, volume);
                    return true;
                }
                return false;
            }
            for (int slot = 0; slot < 1; ++slot) {
                // If the only player is already playing this track, it is retargeted in place and
                // the track becomes current for its channel.
                if (soundPlayers[0] != null && soundPlayers[0].isActive() && soundPlayers[0].currentSound.trackIndex == track) {
                    b_6(track).fadeToVolume(fadeMs, volume);
                    channelTrack[channel] = track;
                    return true;
                }
            }
        }
        // Playback is attempted only when not paused and the channel is enabled with a nonzero
        // level (see D).
        if (!soundPaused && D(channel)) {
            // On channels 1 and 2, a current sound whose priority is above the new one wins, and
            // the new request is consumed silently.
            if (channel != 0 && channelTrack[channel] != -1 && b_6(channelTrack[channel]) != null && b_6(channelTrack[channel]).getPriority() > soundDescs[track].soundPriority) {
                return true;
            }
            d delegate = null;
            for (int slot = 0; slot < 1; ++slot) {
                d candidate;
                if ((candidate = soundPlayers[0]) != null && !candidate.isActive()) {
                    // A stopped player still holding this sound is restarted without reloading;
                    // any other idle player becomes the fallback delegate.
                    if (candidate.currentSound == soundDescs[track]) {
                        if (candidate.startPlayback(fadeMs, volume)) {
                            if (channel != 0) {
                                channelTrack[channel] = track;
                            }
                            return true;
                        }
                        return false;
                    }
                    delegate = candidate;
                }
            }
            if (delegate == null) {
                // With no idle player, soundData may preempt a lower-priority one; null means nothing
                // could be displaced.
                delegate = a_9(track);
            }
            if (delegate != null) {
                delegate.assignSound(soundDescs[track]);
                if (delegate.startPlayback(fadeMs, volume)) {
                    if (channel != 0) {
                        channelTrack[channel] = track;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        // Playback could not start: a non-resumable sound is dropped (true), while a resumable one
        // reports false.
        if (!soundDescs[track].isResumable) {
            return true;
        }
        return false;
    }

    /**
     * Stop command: types 4-6 map to channels 0-2, and a track of 63 stops whatever plays on that
     * channel.
     */
    private static final void B(int command) {
        int track = (command & 0xFC00000) >> 22;
        int fadeMs = (command & 0x7FFF) >> 0;
        int type = (command & 0xF0000000) >> 28;
        int channel = type - 4;
        for (int slot = 0; slot < 1; ++slot) {
            if (soundPlayers[0] != null && soundPlayers[0].isActive()
                    && soundPlayers[0].currentSound.soundChannel == channel
                    && (track == 63
                                || soundPlayers[0].currentSound.trackIndex == track)) {
                soundPlayers[0].stopPlayback(fadeMs);
            }
        }
        // Channel 0 never records a current track in L, so only channels 1 and 2 are cleared.
        if (channel != 0) {
            channelTrack[channel] = -1;
        }
    }

    private static boolean e(int channel, int track) {
        if (soundDescs[track] == null) {
            return false;
        }
        if (channel == 1 && a_7(track)
                || channel == 2 && b_3(track)
                || channel == 0 && c_2(track)) {
            return true;
        }
        return false;
    }

    /**
     * Chooses a player to preempt for this track's sound, using priority c. Ties replace a channel
     * 0 sound or go between two non-zero channels, but a channel 0 sound needs a strictly higher
     * priority to take over a non-zero one.
     */
    private static final d a_9(int track) {
        e sound = soundDescs[track];
        int priority = sound.soundPriority;
        int channel = sound.soundChannel;
        int best = -1;
        int bestPriority = Integer.MAX_VALUE;
        for (int slot = 0; slot < 1; ++slot) {
            if (soundPlayers[slot] != null) {
                int current = soundPlayers[slot].getPriority();
                int slotChannel;
                if (((slotChannel = soundPlayers[slot].currentSound.soundChannel) == 0 && current <= priority
                                && current <= bestPriority)
                        || (slotChannel != 0 && channel == 0 && current < priority
                                        && current < bestPriority)
                        || (slotChannel != 0 && channel != 0 && current <= priority
                                        && current < bestPriority)) {
                    best = slot;
                    bestPriority = current;
                }
            }
        }
        if (best != -1) {
            boolean resumable = soundPlayers[best].currentSound.isResumable;
            int oldTrack = soundPlayers[best].currentSound.trackIndex;
            int oldChannel = soundPlayers[best].currentSound.soundChannel;
            int volume = soundPlayers[best].lastVolume;
            // The displaced sound is stopped with a type 4+channel command on its own track.
            B(c(4 + oldChannel, oldTrack, 0, 0));
            // A resumable sound on another channel is queued to restart from its saved position,
            // unless a queued command (type 7, a stop, or a new play for that track) would
            // override it.
            if (resumable && oldChannel != channel) {
                boolean resume = true;
                for (int queued = 0; queued < soundCommandCount; ++queued) {
                    int queuedType = (soundCommandQueue[queued] & 0xF0000000) >> 28;
                    int queuedTrack = (soundCommandQueue[queued] & 0xFC00000) >> 22;
                    if (queuedType == 7
                            || queuedType == 4 + oldChannel && (queuedTrack == 63 || queuedTrack == oldTrack)
                            || queuedType == 1 + oldChannel && queuedTrack == oldTrack) {
                        resume = false;
                        break;
                    }
                }
                if (resume) {
                    g(1 + oldChannel, oldTrack, volume, 0);
                }
            }
            return soundPlayers[best];
        }
        return null;
    }

    /**
     * Sets the volume level of a channel; crossing to or from 0 toggles the channel through a(),
     * while other changes only mark channelLevelChanged so the new level is applied.
     */
    private static final void i(int level, int channel) {
        if (channelLevel[channel] == level) {
            return;
        }
        int previous = channelLevel[channel];
        if (level == 0 && previous != 0) {
            a(false, channel);
        } else if (level != 0 && previous == 0) {
            a(true, channel);
        } else {
            channelLevelChanged[channel] = true;
        }
        channelLevel[channel] = level;
    }

    public static boolean d_3(int channel) {
        return channelLevelChanged[channel];
    }

    public static final void k() {
        if (!soundInitialized) {
            try {
                // Audio index layout: 3 skipped bytes, a sound count byte, then per sound a
                // presence flag and, if present, a 6-byte header plus an optional length-prefixed
                // data block.
                InputStream resource = midletInstance.getClass().getResourceAsStream("/audio");
                DataInputStream audioIn = new DataInputStream(resource);
                audioIn.skipBytes(3);
                int soundCount = audioIn.readUnsignedByte();
                // offset tracks the absolute byte position so each sound can later be read by
                // skipping from the stream start.
                int offset = 4;
                for (int sound = 0; sound < soundCount; ++sound) {
                    offset += 1;
                    if (audioIn.readBoolean()) {
                        boolean resumable = audioIn.readBoolean();
                        int channel = audioIn.readUnsignedByte();
                        int priority = audioIn.readUnsignedByte();
                        int unused = audioIn.readUnsignedByte();
                        boolean unusedFlag = audioIn.readBoolean();
                        byte source = audioIn.readByte();
                        offset += 6;
                        int sourceIndex = source;
                        // A source of -1 means the sound owns its data; otherwise it reuses the
                        // data offset of an earlier sound, which must already be loaded.
                        if (source == -1) {
                            sourceIndex = sound;
                        }
                        int dataOffset = offset;
                        if (sourceIndex != sound) {
                            dataOffset = soundDescs[sourceIndex].dataOffset;
                        }
                        soundDescs[sound] = a(sound, channel, priority, unused, resumable, unusedFlag, sourceIndex, dataOffset);
                        if (source == -1) {
                            int length = audioIn.readInt();
                            // Only sounds with their own data carry a block, so only they advance
                            // offset by the 4-byte length plus the data.
                            audioIn.skipBytes(length);
                            offset += 4 + length;
                        }
                    }
                }
                audioIn.close();
                for (int slot = 0; slot < 1; ++slot) {
                    soundPlayers[slot] = a_12();
                }
            } catch (Exception localException) {
            }
            soundInitialized = true;
        }
    }

    public static void l() {
        k();
    }

    public static final int b_5() {
        int neededCount = 0;
        for (int track = 0; track < 4; ++track) {
            boolean needed;
            if (needed = C(track)) {
                ++neededCount;
            }
            // Tracks not in the current mask loadKindMask lose their cached data, and any player holding
            // them is released.
            if (!needed) {
                soundData[track] = null;
                for (int slot = 0; slot < 1; ++slot) {
                    if (soundPlayers[slot] != null && soundPlayers[slot].currentSound != null && soundPlayers[slot].currentSound.trackIndex == track) {
                        soundPlayers[slot].releasePlayer();
                        soundPlayers[slot].currentSound = null;
                    }
                }
            }
        }
        return neededCount;
    }

    public static final void m() {
        if (loaderStream == null) {
            loaderStream = new DataInputStream(midletInstance.getClass().getResourceAsStream("/audio"));
            loaderStreamPos = 0;
            loaderIndex = 0;
        }
    }

    private static final byte[] a(e sound) {
        try {
            // Reads are forward-only: loaderStreamPos is the current stream position, so sounds must be
            // requested in increasing offset order.
            loaderStream.skipBytes(sound.dataOffset - loaderStreamPos);
            int length = loaderStream.readInt();
            byte[] data = new byte[length];
            a(loaderStream, data, 0, length);
            // The position is advanced past the 4-byte length prefix and the data so the next skip
            // is relative to it.
            loaderStreamPos = sound.dataOffset + 4 + length;
            return data;
        } catch (Exception localException) {
            return null;
        }
    }

    public static final Object a_10(int track) {
        return a(soundDescs[track]);
    }

    private static final boolean B_2(int source) {
        for (int track = source + 1; track < 4; ++track) {
            if (f(source, track)) {
                return true;
            }
        }
        return false;
    }

    private static final boolean f(int source, int track) {
        if (soundData[track] == null && soundDescs[track] != null && soundDescs[track].sourceTrack == source) {
            return true;
        }
        return false;
    }

    private static void a(int track, Object data) {
        soundData[track] = data;
    }

    /**
     * Loads one track per call so loading can be spread across frames; data is read once and
     * shared with later tracks whose source is this track.
     */
    public static final boolean e_2() {
        if (loaderIndex < 4) {
            boolean load = soundData[loaderIndex] == null && C(loaderIndex);
            boolean shared = B_2(loaderIndex);
            if (load || shared) {
                Object data;
                if (soundData[loaderIndex] == null) {
                    data = a_10(loaderIndex);
                } else {
                    data = soundData[loaderIndex];
                }
                if (load) {
                    a(loaderIndex, data);
                }
                if (shared) {
                    for (int track = loaderIndex + 1; track < 4; ++track) {
                        if (f(loaderIndex, track)) {
                            a(track, data);
                        }
                    }
                }
            }
            loaderIndex++;
        }
        // After the last track the stream is closed and the progress counter loadProgress[1] is advanced;
        // later calls keep returning true.
        if (loaderIndex == 4) {
            p();
            loadProgress[1]++;
            return true;
        }
        return false;
    }

    public static final void n() {
        soundPaused = true;
        for (int slot = 0; slot < 1; ++slot) {
            if (soundPlayers[0] != null) {
                soundPlayers[0].pausePlayback(true);
            }
        }
    }

    public static final void o() {
        soundPaused = false;
        for (int slot = 0; slot < 1; ++slot) {
            if (soundPlayers[0] != null) {
                soundPlayers[0].resumePlayback();
            }
        }
    }

    /**
     * Restarts the current sound of channel 1 or 2: it stops every track on that channel, then
     * replays a resumable sound from its saved position.
     */
    public static final void f(int channel) {
        if ((channel != 1) && (channel != 2)) {
            return;
        }
        int track;
        if ((track = channelTrack[channel]) == -1) {
            return;
        }
        e sound = soundDescs[track];
        if (sound == null) {
            return;
        }
        d player;
        if ((player = b_6(track)) == null) {
            return;
        }
        int volume = player.lastVolume;
        g(4 + channel, 63, 0, 0);
        if (sound.isResumable) {
            g(1 + channel, track, volume, 0);
        }
    }

    private static boolean C(int track) {
        if (soundDescs[track] != null && (b(7, track, 0) & loadKindMask) != 0) {
            return true;
        }
        return false;
    }

    public static void p() {
        if (loaderStream != null) {
            try {
                loaderStream.close();
            } catch (Exception localException1) {
            }
            loaderStream = null;
        }
    }

    private static final d b_6(int track) {
        for (int slot = 0; slot < 1; ++slot) {
            d player;
            if ((player = soundPlayers[0]) != null && player.currentSound != null
                    && player.currentSound.trackIndex == track
                    && player.isActive()) {
                return player;
            }
        }
        return null;
    }

    /**
     * Disabling saves the level in K and sets it to 0; enabling restores K, or 3 if the saved
     * level was 0.
     */
    private static final void a(boolean enabled, int channel) {
        if (enabled != z(channel)) {
            channelEnabled[channel] = enabled;
            if (enabled) {
                if (savedChannelLevel[channel] != 0) {
                    channelLevel[channel] = savedChannelLevel[channel];
                } else {
                    channelLevel[channel] = 3;
                }
                if (channel != 0) {
                    for (int slot = 0; slot < 1; ++slot) {
                        if ((soundPlayers[0] != null) && (soundPlayers[0].currentSound != null)
                                && (soundPlayers[0].currentSound.soundChannel == channel)) {
                            soundPlayers[0].resumePlayback();
                            channelLevelChanged[channel] = true;
                        }
                    }
                    return;
                }
            } else {
                savedChannelLevel[channel] = channelLevel[channel];
                channelLevel[channel] = 0;
                if (channel == 0) {
                    // Channel 0 sounds are stopped outright, while channels 1 and 2 are only
                    // paused through a(false) so they can resume.
                    g(4, 63, 0, 0);
                    return;
                }
                for (int slot = 0; slot < 1; ++slot) {
                    if ((soundPlayers[0] != null) && (soundPlayers[0].currentSound != null)
                            && (soundPlayers[0].currentSound.soundChannel == channel)) {
                        soundPlayers[0].pausePlayback(false);
                        channelLevelChanged[channel] = false;
                    }
                }
            }
        }
    }

    private static final boolean D(int channel) {
        if (channelEnabled[channel] && channelLevel[channel] != 0) {
            return true;
        }
        return false;
    }

    public static final int a_11(int channel) {
        return channelLevel[channel];
    }

    public static boolean f_3() {
        for (int slot = 0; slot < 1; ++slot) {
            if ((soundPlayers[0] != null) && (soundPlayers[0].isActive())) {
                return true;
            }
        }
        return false;
    }

    public static d a_12() {
        return new h();
    }

    public static e a(int index, int channel, int priority, int unused,
            boolean resumable, boolean unusedFlag, int source, int offset) {
        return new e(index, channel, priority, unused, resumable, unusedFlag,
                source, offset);
    }

    public static final String a_13(int index) {
        if (index < 0) {
            return null;
        }
        return stringTable[index];
    }

    public static final String b_7(int index) {
        return stringTable[15 + index];
    }

    public static final void q() {
        try {
            DataInputStream dis = new DataInputStream(midletInstance
                    .getClass().getResourceAsStream("/" + a_25()));
            dis.readUnsignedByte();
            dis.readUnsignedByte();
            dis.readUnsignedByte();
            int count = dis.readUnsignedShort();
            // String table header is 3 bytes plus a 2-byte count, so the first entry starts at
            // byte 5; M stores each string's offset just past its id, and 0 means absent.
            int offset = 5;
            for (int entry = 0; entry < count; ++entry) {
                int id = dis.readUnsignedShort();
                offset += 2;
                stringOffsets[id] = offset;
                int length = dis.readUnsignedShort();
                dis.skipBytes(length);
                offset += 2 + length;
            }
            dis.close();
        } catch (Exception localException1) {
        }
    }

    /**
     * Drops strings outside the mask loadKindMask and returns how many in-mask strings remain to load.
     */
    public static final int c_4() {
        int missing = 0;
        for (int id = 0; id < 160; ++id) {
            if ((b(5, id, 0) & loadKindMask) != 0) {
                if ((stringTable[id] == null) && (stringOffsets[id] != 0)) {
                    ++missing;
                }
            } else {
                stringTable[id] = null;
            }
        }
        return missing;
    }

    public static final void r() {
        if (loaderStream == null) {
            loaderStream = new DataInputStream(midletInstance
                    .getClass().getResourceAsStream("/" + a_25()));
            loaderStreamPos = 0;
            // Starts at -1 so dY advances to the first id that is in the mask and present.
            loaderIndex = -1;
            dY();
        }
    }

    public static final boolean g_3() {
        boolean loaded = false;
        while ((loaderIndex < 160) && (!loaded)) {
            try {
                // Strings are read in increasing id order, which must match increasing file offset
                // for the forward skip to work.
                loaderStream.skipBytes(stringOffsets[loaderIndex] - loaderStreamPos);
                int length = loaderStream.readUnsignedShort();
                if (stringTable[loaderIndex] == null) {
                    stringTable[loaderIndex] = loaderStream.readUTF();
                    loadProgress[1]++;
                    loaded = true;
                } else {
                    loaderStream.skipBytes(length);
                }
                // The position moves past the 2-byte length and the string bytes.
                loaderStreamPos = stringOffsets[loaderIndex] + 2 + length;
                dY();
            } catch (Exception localException1) {
            }
        }
        if (loaderIndex == 160) {
            try {
                loaderStream.close();
            } catch (Exception localException1) {
            }
            loaderStream = null;
            return true;
        }
        return false;
    }

    /**
     * A second call clears the report. Otherwise every string is loaded with the mask forced to
     * -1, each entry of $check is measured, and strings for the saved mask are then reloaded.
     */
    public static final void s() {
        if (textCheckReport != null) {
            textCheckReport = null;
            c(true);
            return;
        }
        int savedMask = loadKindMask;
        loadKindMask = -1;
        c_4();
        r();
        while (!g_3()) {
        }
        StringBuffer report = new StringBuffer();
        try {
            DataInputStream dis = new DataInputStream(midletInstance
                    .getClass().getResourceAsStream("/$check"));
            for (short id = dis.readShort(); id != -1; id = dis.readShort()) {
                int widthLimit = dis.readUnsignedShort();
                int heightLimit = dis.readUnsignedShort();
                int primary = dis.readUnsignedByte();
                int secondary = dis.readUnsignedByte();
                byte mode = dis.readByte();
                boolean wrap = mode == 1;
                String str;
                int result;
                if ((str = a_13(id)) != null
                        && (result = a(str, widthLimit, heightLimit,
                                secondary, primary, wrap, mode == 2)) != 0) {
                    if (report.length() != 0) {
                        report.append(", ");
                    }
                    report.append(id);
                    report.append(':');
                    report.append(result);
                }
            }
            dis.close();
            System.gc();
            try {
                Thread.sleep(50L);
            } catch (Exception localException2) {
            }
        } catch (Exception localException3) {
        }
        loadKindMask = savedMask;
        c_4();
        r();
        while (!g_3()) {
        }
        textCheckReport = report.toString();
    }

    public static final void a(Graphics g, int width, int height) {
        // A non-empty report draws red with wrapped text; an empty one draws a green band over the
        // top half.
        if (textCheckReport != null) {
            if (textCheckReport.length() > 0) {
                g.setColor(16711680);
                e(g, 0, 0, width, height);
                g.setColor(16777215);
                int length = textCheckReport.length();
                Font font = g.getFont();
                int itemIndex = 0;
                int lineIndex = 0;
                int fontHeight = font.getHeight();
                while (itemIndex < length) {
                    int wrappedLength = a(font, width,
                            textCheckReport, itemIndex);
                    g.drawSubstring(textCheckReport, itemIndex, wrappedLength, 0,
                            lineIndex * fontHeight, 0);
                    itemIndex += wrappedLength;
                    lineIndex += 1;
                }
                return;
            }
            g.setColor(65280);
            e(g, 0, 0, width, height >> 1);
        }
    }

    /**
     * Returns how many characters from start fit within maxWidth, breaking after spaces; text with
     * no space is returned whole even if too wide.
     */
    private static int a(Font font, int maxWidth,
            String s, int start) {
        int length = s.length();
        int result = length - start;
        int space = s.indexOf(32, start);
        if (space < 0) {
            return result;
        }
        while (font.substringWidth(s, start, space
                - start) < maxWidth && space < length) {
            result = space - start + 1;
            space = s.indexOf(32, space + 1);
            if (space < 0) {
                space = length;
                if (font.substringWidth(s, start, space
                        - start) < maxWidth) {
                    return length - start;
                }
            }
        }
        return result;
    }

    private static void dY() {
        loaderIndex += 1;
        while ((loaderIndex < 160)
                && (((b(5, loaderIndex, 0) & loadKindMask) == 0) || (stringOffsets[loaderIndex] == 0))) {
            loaderIndex += 1;
        }
    }

    /**
     * Returns 0 if the string fits the limits, otherwise one of the codes fitTooLarge, fitMissingGlyph or fitUnwrappable; a limit of
     * 0 or less disables that check in the unwrapped case.
     */
    private static final int a(String s, int widthLimit,
            int heightLimit, int secondary, int primary, boolean wrap,
            boolean wrapFixed) {
        if (k(primary) == 1 && a(s, primary)) {
            return fitMissingGlyph;
        }
        if (k(secondary) == 1 && a(s, secondary)) {
            return fitMissingGlyph;
        }
        int fixedHeight = j(primary);
        if (wrap) {
            if (a(s, widthLimit, secondary, primary)) {
                if (a(widthLimit, heightLimit, s, secondary, primary) > heightLimit) {
                    return fitTooLarge;
                }
                return 0;
            }
            return fitUnwrappable;
        }
        if (wrapFixed) {
            if (a(s, widthLimit, secondary, primary)) {
                if (fixedHeight > heightLimit) {
                    return fitTooLarge;
                }
                return 0;
            }
            return fitUnwrappable;
        }
        int height = k(primary) == 1 ? l(primary) : fixedHeight;
        int width;
        if ((width = a_21(primary, s)) > widthLimit && widthLimit > 0
                || height > heightLimit && heightLimit > 0) {
            return fitTooLarge;
        }
        return 0;
    }

    private static final boolean a(String s, int maxWidth,
            int secondary, int primary) {
        int length = s.length();
        int start = 0;
        int state = -1;
        int lineLength;
        while ((start < length) && ((lineLength = a(
                state = b(state, s, start, secondary, primary), maxWidth, s, start)) != 0)
                && ((start += lineLength) < length)) {
            // Every wrapped line must end at a space, '-', '_' or '|', or the text is reported as
            // unwrappable.
            char lastChar = s.charAt(start - 1);
            if ((lastChar != ' ') && (lastChar != '-')
                    && (lastChar != '_') && (lastChar != '|')) {
                return false;
            }
        }
        return true;
    }

    public static final String a_14(String s) {
        StringBuffer result = new StringBuffer();
        if (s != null) {
            int escapePos = s.indexOf("\\u");
            int lastEscape = -2;
            int length = s.length();

            // A backslash-u near the end with fewer than four hex digits makes substring throw.
            while ((escapePos < length) && (escapePos >= 0)) {
                if (escapePos > 0) {
                    result.append(s.substring(lastEscape >= 0 ? lastEscape + 6 : 0, escapePos));
                }
                result.append(b(s.substring(escapePos + 2, escapePos + 6)));
                lastEscape = escapePos;
                escapePos = s.indexOf("\\u", escapePos + 1);
            }

            if (lastEscape >= 0) {
                result.append(s.substring(lastEscape + 6));
            } else if (lastEscape == -2) {
                result.append(s);
            }
        }
        return result.toString();
    }

    public static final String b(String hex) {
        int code = Integer.parseInt(hex.trim(), 16);

        return String.valueOf((char) code);
    }

    public static int b_8(int angle) {
        // Keeps the low 9 bits, so results range 0-511, which fits the 513 entries of sineTable.
        return angle & 0x1FF;
    }

    public static final int a(int first, int second) {
        return first > second ? first : second;
    }

    public static final int b(int first, int second) {
        return first < second ? first : second;
    }

    /**
     * Clamps v into [lo, hi]; lo is checked first, so if lo > hi the result is lo for small v and
     * hi otherwise.
     */
    public static final int a_15(int value, int lo, int hi) {
        if (value < lo) return lo;
        if (value > hi) return hi;
        return value;
    }

    public static final int c(int angle, int value) {
        // Table lookup times v in 16.16 fixed point; the index wraps modulo 512, so angles run
        // 0..511 and both 512 and -512 map to entry 0.
        return (int)(((long)sineTable[angle & 0x1FF] * value) >> 16);
    }

    public static final int c_5(int n) {
        // Negating Integer.MIN_VALUE leaves it negative, so the result can be negative in that one
        // case; n must be non-zero.
        int random = f.nextRandomInt();
        if (random < 0) random = -random;
        return random % n;
    }

    // Replaces every "{n}" placeholder whose number equals the given index with the value.
    public static final void a(StringBuffer text, int placeholder, String value) {
        for (int pos = 0; pos < text.length(); pos++) {
            if (text.charAt(pos) == '{') {
                int num = 0;
                // At most three characters after '{' are read, so only placeholders of one or two
                // digits such as "{12}" can match.
                for (int end = pos + 1; end < pos + 4 && end < text.length(); ) {
                    char digit = text.charAt(end++);
                    if (digit >= '0' && digit < '0' + 10) {
                        num = num * 10 + digit - '0';
                    } else {
                        if ((digit == '}') && (num == placeholder)) {
                            // Removes "{n}" and inserts the value in its place.
                            text.delete(pos, end);
                            text.insert(pos, value);
                            // Skips past the inserted text so a value that itself contains "{n}"
                            // is not expanded again.
                            pos += value.length() - 1;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final String a(String str, int index, char delimiter) {
        int strLen = str.length();
        int end;
        // Returns the index-th field split on the delimiter, e.g. ("a,b,c", 1, ',') gives "b". It
        // returns null when there are too few fields, or when the field asked for is empty and last.
        for (int start = 0; start < strLen; start = end + 1) {
            end = str.indexOf(delimiter, start);
            if (end == -1) {
                end = strLen;
            }
            if (index == 0) {
                return str.substring(start, end);
            }
            --index;
        }
        return null;
    }

    public static final int d_4(int value) {
        int bit = 1;
        int count = 0;
        do {
            if ((value & bit) != 0) count++;
        } while ((bit <<= 1) != 0);
        return count;
    }

    /**
     * Packs the signs of dx and dy into direction bits: 8 is left, 2 right, 1 up, 4 down. For
     * example (3, -1) gives 3.
     */
    public static final int d(int dx, int dy) {
        int mask = 0;
        if (dx < 0) {
            mask = 8;
        } else if (dx > 0) {
            mask = 2;
        }
        if (dy < 0) {
            mask |= 1;
        } else if (dy > 0) {
            mask |= 4;
        }
        return mask;
    }

    public static final int e_3(int xySignsMask) {
        // Inverts the x part of a d() mask: bit 2 gives +1, bit 8 gives -1, and both or neither
        // give 0.
        return ((xySignsMask & 2) == 0 ? 0 : 1) + ((xySignsMask & 8) == 0 ? 0 : -1);
    }

    public static final int f_4(int xySignsMask) {
        // Inverts the y part of a d() mask: bit 4 gives +1, bit 1 gives -1.
        return ((xySignsMask & 4) == 0 ? 0 : 1) + ((xySignsMask & 1) == 0 ? 0 : -1);
    }

    public static long a_16(int angle, int length) {
        // Packs a vector into a long: x in the high 32 bits and negated y in the low 32 bits. The
        // mask keeps a negative y from spilling sign bits into x.
        return (long) c(angle + 128, length) << 32 | -c(angle, length) & 0xffffffffL;
    }

    public static final int c(long vector) {
        // A zero vector has no direction and returns angle 0.
        if (vector == 0L) {
            return 0;
        }
        int x = (int) (vector >> 32);
        int y = (int) vector;
        int absY = y < 0 ? -y : y;
        int angle;
        if (x >= 0) {
            angle = 64 - p(g_7(x - absY, x + absY));
        } else {
            angle = 192 - p(g_7(x + absY, absY - x));
        }
        if (y < 0) {
            // Mirrors the angle for the lower half-plane so the result covers the full 0..511
            // range.
            angle = 512 - angle;
        }
        return angle;
    }

    public static final boolean e_4(int loadMask) {
        return a(loadMask, -1, -1, true, false);
    }

    public static final int d_5() {
        return loadKindMask;
    }

    public static final void t() {
        forceReload = true;
    }

    public static final int a_17(String name) {
        int read = 0;
        try {
            // Reads one block of the resource into scratchBuffer and returns the byte count. Any error,
            // including a missing resource, returns 0.
            DataInputStream in = new DataInputStream(midletInstance.getClass().getResourceAsStream(name));
            read = in.read(scratchBuffer);
            in.close();
        } catch (Exception e) {
        }
        return read;
    }

    // Reads the given length-prefixed chunk of a resource into scratchBuffer and returns its length.
    public static final int a(String name, int index, boolean skipHeader) {
        int size = 0;
        try {
            DataInputStream in = new DataInputStream(midletInstance.getClass().getResourceAsStream(name));
            if (skipHeader) {
                in.skipBytes(3);
            }
            int len;
            size = len = in.readUnsignedShort();
            int chunk = 0;
            // Chunks are length-prefixed with an unsigned short, and a zero length ends the list.
            // An out-of-range index returns 0 without filling scratchBuffer.
            while (len > 0) {
                if (chunk == index) {
                    // Returns the chunk length rather than the bytes read, so scratchBuffer must be large
                    // enough for it.
                    in.readFully(scratchBuffer, 0, len);
                    break;
                }
                in.skipBytes(len);
                size = len = in.readUnsignedShort();
                chunk++;
            }
            in.close();
            return size;
        } catch (Exception e) {
        }
        return size;
    }

    public static final int a(DataInputStream in, byte[] buffer, int offset, int length) throws Exception {
        in.readFully(buffer, offset, length);
        return length;
    }

    private static final boolean a(int loadMask, int from, int to, boolean block, boolean collect) {
        // Drives a staged load. Each call either starts a new request, advances the current one,
        // or reports completion. It returns true only once per finished load, and loadProgress holds
        // {total, done} progress counts.
        if (f_3()) {
            loadProgress[0] = 1;
            loadProgress[1] = 0;
            return false;
        }

        long now = f.currentTimeMs();
        // The first call only records the start time and checks the independent part (gameStepsLoaded). A
        // finished load resets loadInProgress, so the next request starts over.
        if (!loadInProgress) {
            loadStartTime = now;
            int tasksToLoad = L(loadMask);
            gameStepsLoaded = tasksToLoad == 0;
            if (!gameStepsLoaded) {
                loadProgress[0] = tasksToLoad;
                loadProgress[1] = 0;
            }
            loadInProgress = true;
            return false;
        }

        // Same request still in progress. N forces a restart even when the arguments have not
        // changed.
        if (!forceReload && loadMask == loadKindMask && from == loadRangeFirst && to == loadRangeLast) {
            if (stringsLoaded && imagesLoaded && soundsLoaded && gameStepsLoaded) {
                // Completion is held back until at least 1000 ms after the start, so the loading
                // screen shows for at least that long.
                if (now - loadStartTime < 1000L) {
                    return false;
                }
                loadInProgress = false;
                return true;
            }
            int limit = frameIntervalMs;
            // keep loading steps until done or the time slice is used up
            while (Z() && block && f.currentTimeMs() - now < limit) {
            }
            return false;
        }

        // A new request resets the targets and recounts the outstanding work of each stage into
        // loadProgress[0].
        forceReload = false;
        loadKindMask = loadMask;
        loadRangeFirst = from;
        loadRangeLast = to;
        if (gameStepsLoaded) {
            loadProgress[0] = 0;
            loadProgress[1] = 0;
        }
        int imagesToLoad = e_5();
        imagesLoaded = imagesToLoad == 0;
        int soundsToLoad = b_5();
        soundsLoaded = soundsToLoad == 0;
        int stringsToLoad = c_4();
        stringsLoaded = stringsToLoad == 0;
        loadProgress[0] += imagesToLoad + soundsToLoad + stringsToLoad;
        if (collect) {
            System.gc();
        }
        return false;
    }

    /**
     * Runs exactly one step of the first unfinished stage in a fixed order: images, layout,
     * bundle, then the instance part. It returns false when all are done.
     */
    private static boolean Z() {
        if (!imagesLoaded) {
            imagesLoaded = h_2();
            return true;
        }
        if (!soundsLoaded) {
            m();
            soundsLoaded = e_2();
            return true;
        }
        if (!stringsLoaded) {
            r();
            stringsLoaded = g_3();
            return true;
        }
        if (!gameStepsLoaded) {
            gameStepsLoaded = midletInstance.Y_2();
            return true;
        }
        return false;
    }

    public static final void a(Graphics g, int id, int x, int y) {
        a(g, id, x, y, 0);
    }

    public static final void a(Graphics g, int id, int x, int y, int frame) {
        a(g, id, spriteDefs[id], x, y, frame);
    }

    public static final void a(Graphics g, int id, int x, int y, int w, int h, int frame) {
        byte flags = spriteDefs[id][2];
        // Anchor bits: 8 means right and 1 means horizontal centre; 32 means bottom and 2 means
        // vertical centre. The box offset is applied here before the sprite's own anchor is used.
        if ((flags & 8) > 0) {
            x += w;
        } else if ((flags & 1) > 0) {
            x += w >> 1;
        }
        if ((flags & 32) > 0) {
            y += h;
        } else if ((flags & 2) > 0) {
            y += h >> 1;
        }
        a(g, id, spriteDefs[id], x, y, frame);
    }

    public static final boolean f_5(int id) {
        return spriteDefs[id] != null;
    }

    public static final int g(int id) {
        return spriteDefs[id][6] & 0xff;
    }

    public static final int h(int id) {
        return spriteDefs[id][7] & 0xff;
    }

    public static final Image a_18(int id, int frame) {
        return spriteImages[m(id, frame)];
    }

    public static final void u() {
        try {
            // The outfits layout is a table of image records, then sprite definitions, then
            // palettes. The data in spriteDefs copies the sprite header, the entries and a
            // length-prefixed frame list, so N() and m() can read it at fixed offsets. Any read
            // error leaves the tables partly built.
            DataInputStream in = new DataInputStream(midletInstance.getClass().getResourceAsStream("/outfits"));
            in.skipBytes(3);
            imageRecordCount = in.readUnsignedShort();

            imageRecords = new byte[imageRecordCount][];
            imageNeeded = new byte[imageRecordCount];
            spriteImages = new Image[imageRecordCount];

            for (int n = 0; n < imageRecordCount; ++n) {
                // Each record is 6 bytes. Bytes 2 to 4 come from the file, bytes 0, 1 and 5 are
                // filled in from the sprite header below, and bytes 3 and 4 form the source key
                // used by M().
                byte[] imageRecord = new byte[6];
                a(in, imageRecord, 2, 3);
                imageRecords[n] = imageRecord;
            }

            int count = in.readUnsignedShort();
            for (int n = 0; n < count; ++n) {
                byte[] header = new byte[9];
                a(in, header, 0, header.length);
                int entries = in.readByte();
                byte[] entryBytes = new byte[entries << 2];
                a(in, entryBytes, 0, entryBytes.length);
                int frameListLength = in.readUnsignedShort();
                byte[] frameList = new byte[frameListLength << 1];
                a(in, frameList, 0, frameList.length);
                byte[] data = new byte[header.length + 1 + entryBytes.length + 2 + frameList.length];
                spriteDefs[n] = data;
                System.arraycopy(header, 0, data, 0, header.length);
                data[9] = (byte) entries;
                System.arraycopy(entryBytes, 0, data, 10, entryBytes.length);
                data[10 + entryBytes.length] = (byte) (frameListLength >> 8);
                data[10 + entryBytes.length + 1] = (byte) frameListLength;
                System.arraycopy(frameList, 0, data, 10 + entryBytes.length + 2, frameList.length);

                int frameCount = N(n);
                for (int frame = 0; frame < frameCount; frame++) {
                    int index = m(n, frame);
                    imageRecords[index][0] = header[0];
                    imageRecords[index][1] = header[1];
                    imageRecords[index][5] = header[8];
                }
            }

            count = in.readUnsignedShort();
            spritePalettes = new byte[count][];
            for (int n = 0; n < count; ++n) {
                // Each palette entry is 3 bytes.
                int len = in.readUnsignedShort() * 3;
                byte[] colors = new byte[len];
                a(in, colors, 0, len);
                spritePalettes[n] = colors;
            }
            in.close();
        } catch (Exception e) {
        }
    }

    // Marks the images needed by the current selection and returns how many still have to be loaded.
    public static final int e_5() {
        int count = 0;
        for (int n = 0; n < imageRecordCount; ++n) {
            imageNeeded[n] = 0;
        }

        // 66 sprite ids are scanned; only ids used by the current selection keep their images, and
        // all others are released.
        for (int id = 0; id < 66; ++id) {
            if (E(id)) {
                int frameCount = N(id);
                for (int frame = 0; frame < frameCount; frame++) {
                    int index = m(id, frame);
                    imageNeeded[index] = 1;
                }
            }
        }

        for (int n = 0; n < imageRecordCount; ++n) {
            if (imageNeeded[n] == 0) {
                spriteImages[n] = null;
                continue;
            }
            if (spriteImages[n] == null) {
                ++count;
            }
        }

        // Resets the streaming cursor for h_2()/aa(), which must visit the records in file order,
        // and closes a stream left partway by an earlier load so that aa() reopens it at the start.
        p();
        loaderIndex = 0;
        pixelBlockUnread = true;
        return count;
    }

    public static final boolean h_2() {
        boolean loaded = false;
        // Reads forward until one image is decoded or the end is reached, so each call does at
        // most one decode. The stream is closed only after the last record.
        while (loaderIndex < imageRecordCount && !loaded) {
            loaded = aa();
        }
        if (loaderIndex == imageRecordCount) {
            try {
                loaderStream.close();
            } catch (Exception e) {
            }
            loaderStream = null;
            return true;
        }
        return false;
    }

    private static boolean aa() {
        boolean loaded = false;
        try {
            if (loaderStream == null) {
                loaderStream = new DataInputStream(midletInstance.getClass().getResourceAsStream("/images"));
                // Skips the 5-byte header of the images resource.
                loaderStream.skipBytes(5);
            }

            int key = M(loaderIndex);
            // Records that share a source key share one pixel block. Moving to a new key means the
            // stream must be positioned past the old block.
            if (loaderIndex != 0 && key != M(loaderIndex - 1)) {
                pixelBlockReusable = false;
                // skip the pixel block of the previous source image if it was never read
                if (pixelBlockUnread) {
                    int size = R();
                    loaderStream.skipBytes(size);
                }
                pixelBlockUnread = true;
            }

            boolean shared = g(key, loaderIndex);
            if (imageNeeded[loaderIndex] == 1 && spriteImages[loaderIndex] == null) {
                pixelBlockUnread = false;
                spriteImages[loaderIndex] = a_19(shared);
                loaded = true;
            }
        } catch (Exception e) {
        }

        ++loaderIndex;
        return loaded;
    }

    private static boolean E(int id) {
        // An id is needed when its mask overlaps the kind bits in loadKindMask or when it lies in the
        // inclusive range i..j.
        return f_5(id) && (((b(6, id, 0) & loadKindMask) != 0) || (loadRangeFirst <= id && id <= loadRangeLast));
    }

    private static boolean g(int key, int index) {
        // A record can reuse the pixel buffer s only if an earlier record with the same key, in
        // the same run, was decoded while P was set.
        if (pixelBlockReusable && index > 0 && key == M(index - 1)) {
            if (spriteImages[index - 1] != null) {
                return true;
            }
            return g(key, index - 1);
        }
        return false;
    }

    private static int M(int index) {
        byte[] info = imageRecords[index];
        return ((info[3] & 0xff) << 8) | (info[4] & 0xff);
    }

    private static int N(int id) {
        byte[] data = spriteDefs[id];
        int base = 10 + ((data[9] & 0xff) << 2);
        return ((data[base] & 0xff) << 8) | (data[base + 1] & 0xff);
    }

    private static int m(int id, int frame) {
        byte[] data = spriteDefs[id];
        int base = 10 + ((data[9] & 0xff) << 2);
        int count = ((data[base] & 0xff) << 8) | (data[base + 1] & 0xff);
        // The frame index wraps modulo the sequence length; a zero-length sequence would divide by
        // zero.
        int offset = base + 2 + ((frame % count) << 1);
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    private static int R() throws Exception {
        pixelBlockWidth = loaderStream.readUnsignedShort();
        pixelBlockHeight = loaderStream.readUnsignedShort();
        return pixelBlockWidth * pixelBlockHeight;
    }

    private static Image a_19(boolean shared) throws Exception {
        Image img = b(shared);
        loadProgress[1]++;
        return img;
    }

    private static final Image b(boolean shared) throws Exception {
        byte[] info = imageRecords[loaderIndex];
        int palette = ((info[0] & 0xff) << 8) | (info[1] & 0xff);
        int transform = info[2] & 0xff;

        if (!shared) {
            pixelBlockWidth = loaderStream.readUnsignedShort();
            pixelBlockHeight = loaderStream.readUnsignedShort();
            // Reading a fresh block makes it the current shared buffer, and P is set so that later
            // records with the same key can reuse it.
            pixelBlock = new byte[pixelBlockWidth * pixelBlockHeight];
            pixelBlockReusable = true;
            a(loaderStream, pixelBlock, 0, pixelBlockWidth * pixelBlockHeight);
        }

        byte[] colors = spritePalettes[palette];
        Image img = null;
        int shape = info[5] & 0xff;
        // A non-zero byte 5 returns null with no image created, yet the progress count still goes
        // up.
        if (shape <= 0) {
            int pngLength = a(scratchBuffer, pixelBlock, pixelBlockWidth, pixelBlockHeight, colors, transform);
            img = a_24(scratchBuffer, pngLength);
        }
        return img;
    }

    private static final void a(Graphics g, int id, byte[] data, int x, int y, int frame) {
        int drawX = x + data[4];
        int drawY = y + data[5];
        int w = data[6] & 0xff;
        int h = data[7] & 0xff;
        byte align = data[2];
        int entryCount = data[9] & 0xff;
        int shape = data[8] & 0xff;
        if (shape > 0) {
            a(shape, g, drawX, drawY, w, h, frame);
            return;
        }

        byte durationByte = data[3];
        int frameDuration;
        // The high bit scales the frame duration by 10, e.g. 0x83 gives 30 and 0x03 gives 3.
        if ((durationByte & 0x80) != 0) {
            frameDuration = (durationByte & 0x7f) * 10;
        } else {
            frameDuration = durationByte & 0x7f;
        }

        int imageFrame = frame;
        byte transform = 0;
        if (entryCount > 0) {
            // Picks the sequence entry from elapsed frame over duration. Each 4-byte entry holds
            // an image index, a draw command, and dx, dy offsets.
            int offset = 10 + ((frame / frameDuration % entryCount) << 2);
            transform = data[1 + offset];
            drawX += data[2 + offset];
            drawY += data[3 + offset];
            imageFrame = data[0 + offset];
        }

        // a single-image sprite larger than its box is drawn clipped to the box
        boolean clip = true;
        Image img = null;
        // True when the sprite has a single frame image, because the frame list after the entries
        // holds only one 2-byte index.
        if (data.length <= 10 + (entryCount << 2) + 2 + 3) {
            img = a_18(id, 0);
            int imgW = img.getWidth();
            int imgH = img.getHeight();
            if (w == 0 || h == 0 || imgW <= w && imgH <= h || imgH <= w && imgW <= h) {
                clip = false;
            }
        } else {
            clip = false;
        }

        if (clip) {
            if ((align & 8) > 0) {
                drawX -= w;
            } else if ((align & 1) > 0) {
                drawX -= w >> 1;
            }
            if ((align & 32) > 0) {
                drawY -= h;
            } else if ((align & 2) > 0) {
                drawY -= h >> 1;
            }
            a(g, drawX, drawY, w, h, img, imageFrame, transform);
            return;
        }

        Image frameImg = a_18(id, imageFrame);
        if (transform == 0) {
            g.drawImage(frameImg, drawX, drawY, align);
            return;
        }
        a(g, frameImg, drawX, drawY, align, transform);
    }

    public static final Font a_20() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public static final int a(int font, String text, int x, int y, int align) {
        return a(font, currentGraphics, text, x, y, align);
    }

    public static final int a(int font, Graphics g, Object text, int offset, int length, int x, int y, int align) {
        byte flags = fontDefs[font][0];
        if (flags == 1) {
            return b(font, g, text, offset, length, x, y, align);
        }
        return 0;
    }

    public static final int a(int font, Graphics g, String text, int x, int y, int align) {
        return a(font, g, text, 0, text.length(), x, y, align);
    }

    public static final int a(int font, char ch) {
        byte flags = fontDefs[font][0];
        if (flags == 1) {
            return a(fontDefs[font], ch);
        }
        return 0;
    }

    public static final int b(int font, char ch) {
        byte flags = fontDefs[font][0];
        if (flags == 1) {
            return b(fontDefs[font], ch);
        }
        return 0;
    }

    public static final int a_21(int font, Object text) {
        if (text instanceof String) {
            return a(font, text, 0, ((String) text).length());
        }
        return a(font, text, 0, ((char[]) text).length);
    }

    public static final int a(int font, Object text, int offset, int length) {
        byte flags = fontDefs[font][0];
        if (flags == 1) {
            return b(font, text, offset, length);
        }
        return 0;
    }

    public static final int i(int font) {
        byte flags = fontDefs[font][0];
        if (flags == 1) {
            return P(font);
        }
        return 0;
    }

    public static final int j(int font) {
        byte flags = fontDefs[font][0];
        if (flags == 1) {
            return O(font);
        }
        return 0;
    }

    public static final boolean a(String text, int font) {
        for (int len = text.length(), n = 0; n < len; ++n) {
            char ch = text.charAt(n);
            if (ch != '{' && ch != '}' && ch != '|') {
                if (ch == '_') {
                    continue;
                }
                int w = c(font, ch);
                if (w == -2) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final int k(int font) {
        return fontDefs[font][0];
    }

    public static final void v() {
        a_17("/fnt");
        int idx = 3;

        int count = scratchBuffer[idx++];
        glyphMaps = new byte[count][];
        for (int n = 0; n < count; ++n) {
            int len = ((scratchBuffer[idx++] & 0xff) << 8) | (scratchBuffer[idx++] & 0xff);
            glyphMaps[n] = new byte[len];
            System.arraycopy(scratchBuffer, idx, glyphMaps[n], 0, len);
            idx += len;
        }

        count = scratchBuffer[idx++];
        for (int n = 0; n < count; ++n) {
            int len = ((scratchBuffer[idx++] & 0xff) << 8) | (scratchBuffer[idx++] & 0xff);
            fontDefs[n] = new byte[len];
            System.arraycopy(scratchBuffer, idx, fontDefs[n], 0, len);
            idx += len;
        }

        // type 0 fonts map to a system font: face, style and size bits packed in one byte
        for (int n = 0; n < 3; ++n) {
            if (fontDefs[n][0] == 0) {
                int flags = fontDefs[n][1];
                systemFonts[n] = Font.getFont(flags & 0x60, flags & 0x07, flags & 0x18);
            }
        }
    }

    /**
     * Draws count characters from text (a String or a char[]) and returns the pixel width drawn.
     * The align bits: 8 right and 1 centre horizontally; 32 bottom, 2 middle and 64 baseline
     * vertically.
     */
    private static final int b(int fontIndex, Graphics g, Object text, int startIdx, int count, int x, int y, int align) {
        if (count == 0)
            return 0;
        byte[] font = fontDefs[fontIndex];
        boolean isString = text instanceof String;
        y += font[3];
        byte imageIdx = font[7];
        byte altImageIdx = font[9];
        boolean hasAlt = font[8] != 0;
        int lineH = O(fontIndex);
        int glyphWidth = g(imageIdx);
        byte altOffset = font[6];
        if ((align & 8) > 0) {
            x -= b(fontIndex, text, startIdx, count);
        } else if ((align & 1) > 0) {
            x -= b(fontIndex, text, startIdx, count) >> 1;
        }
        if ((align & 32) > 0) {
            y -= lineH;
        } else if ((align & 2) > 0) {
            y -= lineH >> 1;
        } else if ((align & 64) > 0) {
            y -= lineH - font[4];
        }
        int baseX = x;
        int spacing = 0;
        for (int i = startIdx; i < startIdx + count; i++) {
            int curX = x + spacing;
            char ch;
            ch = isString ? ((String)text).charAt(i) : ((char[])text)[i];
            int glyph = c(fontIndex, ch);
            spacing = b(font, ch);
            // A glyph of -2 is drawn as a red box so that characters the font cannot show stay
            // visible; -1 means no glyph and only advances.
            if (glyph == -2) {
                g.setColor(0xFF0000);
                e(g, curX, y, glyphWidth, lineH);
            } else if (glyph != -1) {
                a(g, imageIdx, curX, y, glyph);
                if (hasAlt) {
                    int altGlyph = d(fontIndex, ch);
                    if (altGlyph != -1) {
                        a(g, altImageIdx, curX, y + altOffset, altGlyph);
                    }
                }
            }
            x = curX + a(font, ch);
            // A trailing character with no glyph still adds its spacing, so the returned width
            // covers a final space.
            if (glyph == -1 && i == startIdx + count - 1) {
                x += spacing;
            }
        }
        return count == 0 ? 0 : x - baseX;
    }

    private static final int c(int fontIndex, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            byte pageIdx = fontDefs[fontIndex][11];
            return glyphMaps[pageIdx][ch - '!'];
        }
        return -1;
    }

    private static final int d(int fontIndex, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            byte pageIdx = fontDefs[fontIndex][11];
            return glyphMaps[pageIdx][223 + (ch - '!')];
        }
        return -1;
    }

    /**
     * Advance width: proportional fonts add a per-character offset taken from the font row
     * starting at byte 12.
     */
    private static final int a(byte[] font, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            if (font[10] != 0) {
                return font[12 + ch - 33] - font[1] + g(font[7]);
            } else {
                return g(font[7]);
            }
        }
        return 0;
    }

    /**
     * Gap after a character; characters outside the table use font[2], or the glyph width when
     * that is negative.
     */
    private static final int b(byte[] font, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            return font[1] - g(font[7]);
        }
        if (font[2] < 0) {
            return g(font[7]);
        } else {
            return font[2];
        }
    }

    /**
     * Measures right to left, skipping '|' and jumping over '}' plus the two characters after it
     * in the scan, so markup adds no width; the last character gets no trailing gap.
     */
    private static final int b(int fontIndex, Object text, int startIdx, int count) {
        byte[] font = fontDefs[fontIndex];
        if (count == 0)
            return 0;
        int width = 0;
        String str = null;
        char[] carr = null;
        if (text instanceof String) {
            str = (String)text;
        } else {
            carr = (char[])text;
        }
        for (int i = count - 1; i >= 0; i--) {
            char ch = (str != null) ? str.charAt(startIdx + i) : carr[startIdx + i];
            if (ch == '|')
                continue;
            if (ch == '}') {
                i -= 2;
            } else {
                width += a(font, ch);
                if (i < count - 1)
                    width += b(font, ch);
            }
        }
        return width;
    }

    public static final int l(int fontIndex) {
        byte[] font = fontDefs[fontIndex];
        int cellHeight = h(font[7]);
        return cellHeight - font[6];
    }

    private static final int O(int fontIndex) {
        byte[] font = fontDefs[fontIndex];
        int cellHeight = h(font[7]);
        return cellHeight + font[3] + font[4];
    }

    private static final int P(int fontIndex) {
        byte[] font = fontDefs[fontIndex];
        int cellHeight = h(font[7]);
        return cellHeight + font[3] + fontDefs[fontIndex][5];
    }

    /**
     * Steps fontTestIndex through the three fonts, skipping fonts whose type is not 1 or whose images are
     * missing, and fills fontTestText with every drawable character. After the third font it resets to -1
     * and clears fontTestText.
     */
    public static final void w() {
        fontTestIndex++;
        if (fontTestIndex >= 3) {
            fontTestIndex = -1;
            fontTestText = null;
            c(true);
            return;
        }
        byte type = fontDefs[fontTestIndex][0];
        if (type != 1) {
            w();
            return;
        }
        if (a_18(fontDefs[fontTestIndex][7], 0) == null ||
            a_18(fontDefs[fontTestIndex][9], 0) == null) {
            w();
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (char ch = '!'; ch <= 'ÿ'; ch++) {
            int glyph = c(fontTestIndex, ch);
            if (glyph == -1 || glyph == -2)
                continue;
            sb.append(ch);
        }
        fontTestText = sb.toString();
    }

    public static final void b(Graphics g, int w, int h) {
        if (fontTestText == null)
            return;
        g.setColor(0x666666);
        e(g, 0, 0, w, h);
        a(g, 0, 0, w, h, fontTestText, fontTestIndex, fontTestIndex, 6);
    }

    /**
     * Maps the pressed game action to a direction bitmask, the first match in this order winning;
     * 0 when none is held.
     */
    public static final int f_6() {
        if (h_3(1))
            return 1;
        if (h_3(6))
            return 4;
        if (h_3(2))
            return 8;
        if (h_3(5))
            return 2;
        return 0;
    }

    public static final boolean g_4(int keyCode) {
        if (keyCode >= 0) {
            return (AppTHQrnfc.keysHeld & 1L << keyCode) > 0;
        }
        return (AppTHQrnfc.negKeysHeld & 1L << -keyCode) > 0;
    }

    public static final boolean h_3(int gameAction) {
        return (actionsHeld & 1L << gameAction) > 0;
    }

    public static final void x() {
        actionsHeld = 0;
    }

    public static final void y() {
        keysHeld = 0;
        negKeysHeld = 0;
    }

    public static final int g_5() {
        return lastKeyPressTime;
    }

    public static final int h_4() {
        return lastKeyReleaseTime;
    }

    public static final void z() {
        lastKeyPressTime = 0;
        lastKeyReleaseTime = 0;
    }

    /**
     * Gives a negative press time when the last press matches mode and is still held or younger
     * than threshold.
     */
    public static final int e_6(int mode, int threshold) {
        int currentTick = m_3();
        int lastA = 0;
        int lastB = 0;
        lastA = g_5();
        lastB = h_4();
        if (mode == lastA && (lastB < lastA || currentTick - lastA < threshold)) {
            return -lastA;
        }
        return lastA;
    }

    /**
     * Applies releases that were deferred so a press and release within one frame still show as
     * pressed for that frame.
     */
    public static final void A() {
        actionsHeld &= ~actionsReleasePending;
        actionsReleasePending = 0;
        keysHeld &= ~keysReleasePending;
        keysReleasePending = 0;
        negKeysHeld &= ~negKeysReleasePending;
        negKeysReleasePending = 0;
    }

    /**
     * Runs on the event thread; the shared lock keeps the bitmasks consistent with the game loop.
     * Only key codes -63..63 fit the 64-bit masks.
     */
    public static final void g_6(int keyCode) {
        synchronized (appLock) {
            keyPressFrame = loopFrameCount;
            if (keyCode == 0)
                return;
            lastKeyPressTime = m_3();
            if (keyCode >= 0 && keyCode <= 63) {
                keysHeld |= 1L << keyCode;
                keysReleasePending &= ~(1L << keyCode);
            } else if (keyCode < 0 && keyCode >= -63) {
                negKeysHeld |= 1L << -keyCode;
                negKeysReleasePending &= ~(1L << -keyCode);
            }
            if (i_2(keyCode))
                return;
            int gameAction = m(keyCode);
            if (gameAction != 0) {
                actionsHeld |= 1L << gameAction;
                actionsReleasePending &= ~(1L << gameAction);
            }
            C_2(keyCode);
            if (l_5())
                return;
            if (m_5())
                return;
            if (gameAction != 0 && l_4(gameAction))
                return;
            m_4(63);
        }
    }

    public static final void h_5(int keyCode) {
        synchronized (appLock) {
            if (keyCode == 0)
                return;
            lastKeyReleaseTime = m_3();
            // If a frame has passed since the press the release is immediate, otherwise it waits
            // until A runs.
            if (loopFrameCount > keyPressFrame) {
                if (keyCode >= 0 && keyCode <= 63) {
                    keysHeld &= ~(1L << keyCode);
                } else if (keyCode < 0 && keyCode >= -63) {
                    negKeysHeld &= ~(1L << -keyCode);
                }
            } else {
                if (keyCode >= 0 && keyCode <= 63) {
                    keysReleasePending |= 1L << keyCode;
                } else if (keyCode < 0 && keyCode >= -63) {
                    negKeysReleasePending |= 1L << -keyCode;
                }
            }
            int key = m(keyCode);
            if (key != 0) {
                if (loopFrameCount > keyPressFrame) {
                    actionsHeld &= ~(1L << key);
                } else {
                    actionsReleasePending |= 1L << key;
                }
            }
        }
    }

    /**
     * Moves an index by direction within 0..count-1, clamping or wrapping; e.g. 0 minus 1 of 5
     * with wrap gives 4. Any move clears held keys so one press moves once.
     */
    public static final int a(int current, int count, boolean wrap, int direction) {
        if (direction != 0) {
            current += direction;
            count--;
            if (current < 0)
                current = wrap ? count : 0;
            if (current > count)
                current = wrap ? 0 : count;
            x();
            y();
        }
        return current;
    }

    public static final int a(int current, int count, boolean wrap) {
        return a(current, count, wrap, f_4(f_6()));
    }

    /**
     * Soft keys -6 and -7 map to no game action, and key 0 to 8.
     */
    public static final int m(int keyCode) {
        if (keyCode == 0)
            return 8;
        if (keyCode == -6)
            return 0;
        if (keyCode == -7)
            return 0;
        return ((Canvas)gameCanvas).getGameAction(keyCode);
    }

    // '*' starts a code, digits are packed four bits each, '#' submits it
    private static final void C_2(int keyCode) {
        if (keyCode == '*') {
            cheatCodeEntry = 0;
            return;
        }
        if (keyCode == '#') {
            v_3(cheatCodeEntry);
            if (cheatCodeEntry == 1927 && a_25() != null) {
                s();
            }
            if (cheatCodeEntry == 872) {
                w();
            }
            cheatCodeEntry = -1;
            return;
        }
        if (keyCode < '0' || keyCode > '9')
            return;
        cheatCodeEntry <<= 4;
        cheatCodeEntry |= keyCode - '0';
    }

    /**
     * Loads record 1 into scratchBuffer; a missing, empty or unreadable store falls back to the defaults.
     */
    public static final void b_9(String recordName) {
        try {
            RecordStore rs = RecordStore.openRecordStore(recordName, false);
            if (rs == null) {
                a(recordName);
            } else if (rs.getNumRecords() == 0) {
                rs.closeRecordStore();
                a(recordName);
            } else {
                try {
                    rs.getRecord(1, scratchBuffer, 0);
                    a(recordName, scratchBuffer, 0);
                } finally {
                    rs.closeRecordStore();
                }
            }
        } catch (Exception e) {
            a(recordName);
        }
    }

    /**
     * Writes scratchBuffer as record 1, creating the store when needed; failures are ignored.
     */
    public static final void c(String recordName) {
        try {
            int length = b(recordName, scratchBuffer, 0);
            RecordStore rs = RecordStore.openRecordStore(recordName, true);
            if (rs.getNumRecords() == 0) {
                rs.addRecord(scratchBuffer, 0, length);
            } else {
                rs.setRecord(1, scratchBuffer, 0, length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Reads a big-endian 32-bit int; only the top byte keeps its sign, so bytes
     * 0xFF,0xFF,0xFF,0xFE give -2.
     */
    public static final int a(byte[] data, int offset) {
        return (data[offset++] << 24) | ((data[offset++] & 0xFF) << 16) |
            ((data[offset++] & 0xFF) << 8) | (data[offset++] & 0xFF);
    }

    /**
     * Reads a big-endian signed 16-bit value from two bytes.
     */
    public static final short a_22(byte[] data, int offset) {
        return (short)((data[offset++] << 8) | (data[offset++] & 0xFF));
    }

    /**
     * Writes value big-endian in four bytes and returns the offset just past them so calls can be
     * chained.
     */
    public static final int a(byte[] data, int offset, int value) {
        data[offset++] = (byte)(value >> 24);
        data[offset++] = (byte)(value >> 16);
        data[offset++] = (byte)(value >> 8);
        data[offset++] = (byte)(value);
        return offset;
    }

    /**
     * Row-major lookup; dbTableColumns holds the column count, so row 2, col 1 of a three-column table is
     * element 7.
     */
    public static final int b(int tableIndex, int row, int col) {
            return AppTHQrnfc.dbTables[tableIndex][dbTableColumns[tableIndex] * row + col];
        }

    /**
     * Row count, derived from the flat length; a table with zero columns divides by zero.
     */
    public static final int n(int tableIndex) {
            return AppTHQrnfc.dbTables[tableIndex].length / dbTableColumns[tableIndex];
        }

    /**
     * Parses the table blob read into scratchBuffer: three skipped header bytes, a table count, then per
     * table a column count, one byte width per column, a 16-bit unsigned row count and row-major
     * cells. Cells of width zero read as 0.
     */
    public static final void B() {
        int pos = 0;
        a_17("/db");
        pos += 3;
        int count = AppTHQrnfc.scratchBuffer[pos++];
        AppTHQrnfc.dbTables = new int[count][];
        AppTHQrnfc.dbTableColumns = new int[count];
        for (int t = 0; t < count; t++) {
            byte columnCount = AppTHQrnfc.scratchBuffer[pos++];
            byte[] columnWidths = new byte[columnCount];
            for (int w = 0; w < columnCount; w++) {
                columnWidths[w] = AppTHQrnfc.scratchBuffer[pos++];
            }
            int rows = ((AppTHQrnfc.scratchBuffer[pos++] & 0xFF) << 8) | (AppTHQrnfc.scratchBuffer[pos++] & 0xFF);
            int[] table = new int[rows * columnCount];
            int index = 0;
            for (int r = 0; r < rows; r++) {
                for (int col = 0; col < columnCount; col++) {
                    int value = 0;
                    // first byte keeps its sign, the rest are unsigned
                    for (int b = 0; b < columnWidths[col]; b++) {
                        value <<= 8;
                        int next = AppTHQrnfc.scratchBuffer[pos++];
                        value |= b > 0 ? next & 0xFF : next;
                    }
                    table[index++] = value;
                }
            }
            AppTHQrnfc.dbTables[t] = table;
            AppTHQrnfc.dbTableColumns[t] = columnCount;
        }
    }

    // 20.12 fixed-point multiply
    public static final int f_7(int value, int factor) {
            return (int)(((long)value) * factor >> 12);
        }

    // 20.12 fixed-point divide
    public static final int g_7(int value, int divisor) {
            return (int)((((long)value) << 12) / divisor);
        }

    /**
     * Same as the fixed-point divide but in int, so num above about 524287 overflows on the shift;
     * e.g. h(1, 4) is 1024, a quarter in 20.12.
     */
    public static final int h(int num, int den) {
            return (num << 12) / den;
        }

    // 20.12 fixed-point square root
    public static final int o(int value) {
            long rem = ((long)value) << 12;
            long root = 0;
            for (long bit = 0x40000000000L; bit != 0; bit >>= 2) {
                long newRoot = root + bit;
                root >>= 1;
                if (newRoot <= rem) {
                    rem -= newRoot;
                    root += bit;
                }
            }
            return (int)root;
        }

    // cubic polynomial in 20.12 fixed point
    public static final int p(int value) {
            int sq = value * value >> 12;
            int cube = value * sq >> 12;
            cube = 65519 * cube >> 12;
            cube = cube - (327664 * value >> 12);
            return -cube >> 12;
        }

    public static final Image a_23(String path) {
            Image img = null;
            try {
                img = Image.createImage(path);
            } catch (Exception e) {
            }
            return img;
        }

    public static final Image a_24(byte[] data, int length) {
            return Image.createImage(data, 0, length);
        }

    public static final void a(Graphics g, Image img, int x, int y, int anchor, int transform) {
            g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
        }

    /**
     * Picks tile index from a sheet of width by height cells, wrapping vertically past the image
     * height.
     */
    public static final void a(Graphics g, int x, int y, int width, int height, Image img, int index, int transform) {
            int imgW = img.getWidth();
            int imgH = img.getHeight();
            imgW = a(width, imgW);
            int tilesPerRow = imgW / width;
            int tileX = (index % tilesPerRow) * width;
            int tileY = ((index / tilesPerRow) * height) % imgH;
            g.drawRegion(img, tileX, tileY, width, height, transform, x, y, 20);
        }

    /**
     * Ticks, repaints, then yields until frameIntervalMs ms have passed in total, always waiting at least 10
     * ms.
     */
    public static void C() {
        while (!j_4(3)) {
            long start = f.currentTimeMs();
            Q();
            long end = f.currentTimeMs();
            int elapsed = (int)(end - start);
            gameCanvas.requestFrame();
            int delay = a(10, frameIntervalMs - elapsed);
            do {
                Thread.yield();
            } while (f.currentTimeMs() - end < delay);
        }
    }

    public static void D() {
        n_2(3);
    }

    public static void E() {
        m_2(3);
    }

    public static void F() {
        m_2(3);
    }

    public static void c(Graphics g, int w, int h) {
        if (!j_5()) {
            aa_2();
            ab_2();
            A();
        }
        b(g, 0, 0, w, h);
        d(g);
        l_5();
    }

    public static boolean i_2(int keyCode) {
        if (j_5()) {
            if (keyCode == -6)
                T();
            return true;
        }
        if (keyCode == -6) {
            if (k_5(0))
                return true;
            return k_5(5);
        }
        if (keyCode == -7) {
            if (k_5(1))
                return true;
            return k_5(3);
        }
        if (keyCode == 0)
            return k_5(3);
        return false;
    }

    public static String a_25() {
        return languageCode;
    }

    public static int i_3() {
        return languageIndex;
    }

    public static int j_2() {
        return languageCount;
    }

    /**
     * Language picker: rows share the height above the soft-key line, each at least the font
     * height plus margin, centred vertically.
     */
    public static void G() {
        Graphics g = currentGraphics;
        int w = 240;
        int h = 320;
        b(g, 0, 0, w, h);
        g.setColor(0xFFFFFF);
        e(g, 0, 0, w, h);
        Font font = a_20();
        int margin = 2;
        int cap = font.getHeight() + margin;
        int usableY = h - cap;
        int count = languageCount == 0 ? 1 : languageCount;
        int rowH = usableY / count;
        rowH = b(cap, rowH);
        g.setFont(font);
        int rowCenter = usableY >> 1;
        int startY = rowCenter - ((languageCount * rowH) >> 1);
        for (int i = 0; i < languageCount; i++) {
            String name = r(i);
            if (languageIndex == i) {
                g.setColor(0x444444);
                e(g, 0, startY, w, rowH);
                g.setColor(0xFFFFFF);
            } else {
                g.setColor(0x444444);
            }
            g.drawString(name, w >> 1, startY + (margin >> 1), 17);
            startY += rowH;
        }
        g.setColor(0x444444);
        String sel = e_7();
        String exit = d_6();
        g.drawString(sel, 2, h - margin, 36);
        g.drawString(exit, w - 2, h - margin, 40);
    }

    public final void H() {
        i_4(languageIndex);
    }

    /**
     * The first call only stores the choice; later calls also clear the 160 cached strings so they
     * reload in the new language.
     */
    public static void i_4(int index) {
        boolean firstLoad = languageCode == null;
        j_3(index);
        c("rnfcla");
        if (!firstLoad) {
            q();
            for (int i = 0; i < 160; i++) {
                stringTable[i] = null;
            }
            System.gc();
        }
    }

    public static String b_10() {
        return a("Resume,Weiter,Seguir,Retour,Riprendi",
            a("en,de,es,fr,it", languageCode), ',');
    }

    public static String c_6() {
        return a("Paused,Pausiert,En pausa,Pause,In pausa",
            a("en,de,es,fr,it", languageCode), ',');
    }

    public static String d_6() {
        return a("Exit,Been.,Salir,Quit.,Esci",
            a("en,de,es,fr,it", languageCode), ',');
    }

    public static String e_7() {
        return a("Select,Wählen,Selec.,Sélect.,Selez.",
            a("en,de,es,fr,it", languageCode), ',');
    }

    private static String r(int index) {
        String code = a(languageCodes, index, ',');
        return a("English,Deutsch,Español,Français,Italiano",
            a("en,de,es,fr,it", code), ',');
    }

    public static String[] a_26() {
        String[] names = new String[languageCount];
        for (int i = 0; i < languageCount; i++) {
            names[i] = r(i);
        }
        return names;
    }

    public final void I() {
        int direction = f_4(f_6());
        if (direction != 0) {
            j_3(languageIndex + direction);
            y();
            x();
            c(true);
        }
    }

    /**
     * Keeps only the codes from the property that are among the five supported ones, in the
     * property's order.
     */
    private static void dZ() {
        String appProperty = ((MIDlet)midletInstance).getAppProperty("Multi-Language-Options");
        if (appProperty == null) {
            languageCodes = "en,de,es,fr,it";
            return;
        }
        appProperty = appProperty.trim();
        int count = b_11(appProperty);
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < count; i++) {
            String code = a(appProperty, i, ',');
            if (a("en,de,es,fr,it", code) == -1)
                continue;
            if (buf.length() != 0)
                buf.append(",");
            buf.append(code);
        }
        languageCodes = buf.toString();
    }

    private static int a(String list, String code) {
        int count = b_11(list);
        for (int i = 0; i < count; i++) {
            String item = a(list, i, ',');
            if (item.equals(code))
                return i;
        }
        return -1;
    }

    /**
     * Counts comma-separated items; a comma at position 0 does not add one, so "en,de" counts 2.
     */
    private static int b_11(String s) {
        int count = 0;
        int pos = -1;
        do {
            pos = s.indexOf(",", pos + 1);
            if (pos != 0) {
                count++;
            }
        } while (pos != -1);
        return count;
    }

    /**
     * Returns true when the language picker must be shown: more than one language and no valid
     * stored choice.
     */
    public static boolean i_5() {
        dZ();
        languageCount = b_11(languageCodes);
        languageIndex = -1;
        if (languageCount == 1) {
            j_3(0);
            return false;
        }
        b_9("rnfcla");
        if (languageIndex < 0 || languageIndex >= languageCount) {
            ea();
            if (languageIndex == -1) {
                j_3(0);
            }
            return true;
        }
        j_3(languageIndex);
        return false;
    }

	private static void ea() {
		String lang;
		if ((lang = D_2()) != null) {
			for (int i = 0; i < languageCount; i++) {
				String code;
				if ((code = a(languageCodes, i, ',')).equals(lang)) {
					j_3(i);
					return;
				}
			}
		}
		languageIndex = -1;
	}

	private static String D_2() {
		String lang = null;
		try {
			lang = System.getProperty("microedition.locale");
		} catch (Exception ex) {
		}
		if (lang == null || lang.equals("")) {
			return null;
		}
		int pos;
		if ((pos = lang.indexOf('-')) == -1)
			pos = lang.indexOf('_');
		if (pos != -1)
			lang = lang.substring(0, pos);
		// The substring test also lets through fragments such as "n" or "de,e"; those lang codes
		// get no match in ea and leave languageIndex at -1.
		if (lang.equals("") || "en,de,es,fr,it".indexOf(lang) == -1)
			return null;
		if (lang.equals("ml"))
			lang = "en";

		return lang;
	}

	/**
	 * Out-of-range indices wrap around, so -1 selects the last entry and languageCount the first.
	 */
	public static void j_3(int language) {
		if (language < 0)
			language = languageCount - 1;
		if (language >= languageCount)
			language = 0;
		languageIndex = language;
		languageCode = a(languageCodes, languageIndex, ',');
	}

	public static void J() {
		languageIndex = -1;
	}

	public static int b(byte[] data, int offset) {
		// Only one byte is stored, so languageIndex values outside the byte range come back changed.
		languageIndex = data[offset++];
		return offset;
	}

	public static int c(byte[] data, int offset) {
		data[offset++] = (byte) languageIndex;
		return offset;
	}

	public static final void b(Graphics g) {
		savedClipX = g.getClipX();
		savedClipY = g.getClipY();
		savedClipWidth = g.getClipWidth();
		savedClipHeight = g.getClipHeight();
	}

	public static final void c(Graphics g) {
		b(g, savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}

	public static final void b(Graphics g, int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public static final void c(Graphics g, int x, int y, int width, int height) {
		g.clipRect(x, y, width, height);
	}

	public static final void d(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static final void e(Graphics g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public static final void b(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle) {
		g.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public static final void b(Graphics g, int x1, int y, int x2) {
		g.drawLine(x1, y, x2, y);
	}

	public static final void c(Graphics g, int x, int y1, int y2) {
		g.drawLine(x, y1, x, y2);
	}

	/**
	 * The weight turns into an alpha out of 256; weights 1 and 3 give (3<<8)/4 = 192, which is 75%
	 * of c2; both weights zero divide by zero.
	 */
	public static final int a_27(int c1, int weight1, int c2, int weight2) {
		return c_7(c1, c2, (weight2 << 8) / (weight1 + weight2));
	}

	public static final int c_7(int c1, int c2, int alpha) {
		// Blends red and blue together in one masked step and green separately, so channels don't
		// carry into each other; alpha 0 gives c1, 256 gives c2, and the alpha byte of the result
		// is always 0.
		return (c1 & 0xff00ff) + (((c2 & 0xff00ff) - (c1 & 0xff00ff)) * alpha >> 8) & 0xff00ff
				| (c1 & 0xff00) + (((c2 & 0xff00) - (c1 & 0xff00)) * alpha >> 8) & 0xff00;
	}

	public static final k a_28() {
		int header;
		// The low byte of the header must be 1 for a region to exist, and the next byte picks the
		// textPanels slot.
		if (((header = b(0, p_2(), 2)) & 255) != 1) {
			return null;
		}
		int regionId = header >> 8 & 0xff;
		return textPanels[regionId];
	}

	public static final void K() {
		k region = a_28();
		a(region);
		int flags = b(0, p_2(), 2);
		// Bits 16-23 choose the text; 0 takes the text from loveFilmUrl, anything else reads entry 64 plus
		// that index from sineTable.
		int textIndex = flags >> 16 & 255;
		if (textIndex == 0) {
			region.setText(midletInstance.f_8());
		} else {
			region.setText(a_13(64 + textIndex));
		}
	}

	public static final void a(k region, int regionId, long format, int bgColorIndex, int blocksX, int blocksY) {
		region.configure(format, bgColorIndex, blocksX, blocksY);
		textPanels[regionId] = region;
	}

	public static final void a(Graphics g, int x, int y, int width, int height, String str, int headingFont,
			int bodyFont, int alignY) {
		boolean hasSpecial = a_29(str);
		int totalHeight = a(width, height, str, headingFont, bodyFont);
		int drawY = y;
		int char_pos = 0;
		int font = -1;
		for (int line = 0; line < 20; line++) {
			short len;
			// A negative length marks the end of the lines set up by the earlier layout call.
			if ((len = wrapLineLengths[line]) < 0) {
				return;
			}
			font = b(font, str, char_pos, headingFont, bodyFont);
			int spacing = j(font);
			if (line == 0) {
				// Vertical alignment is applied once, on the first line: bit 2 centers the block
				// and bit 32 aligns it to the bottom.
				if ((alignY & 2) != 0) {
					drawY = drawY + (height >> 1) - (totalHeight >> 1) + (spacing >> 1);
				} else if ((alignY & 32) != 0) {
					drawY = drawY + height - totalHeight + spacing;
				}
			}
			b(str, char_pos + len - 2);
			a(g, font, str, char_pos, len, -1, x, drawY, alignY, hasSpecial, width);

			drawY += spacing;
			char_pos += len;
		}
	}

	// Splits str into at most 20 lines whose lengths go to wrapLineLengths; returns the total height,
	// or more than max_height if the text does not fit
	public static final int a(int width, int max_height, String str, int headingFont, int bodyFont) {
		int total_height = 0;
		int char_pos = 0;
		int line = 0;
		int font = -1;
		int length = str.length();
		while (line < 20 && char_pos < length && total_height < max_height) {
			int line_height = j(font = b(font, str, char_pos, headingFont, bodyFont));
			wrapLineLengths[line] = (short) a(font, width, str, char_pos);
			total_height += line_height;
			char_pos += wrapLineLengths[line];
			line++;
		}
		// Twenty lines used up counts as overflow, so a height above the maximum is returned and
		// wrapLineLengths is left without an end marker.
		if (line >= 20) {
			return max_height + 1;
		}
		for (; line < 20; line++) {
			wrapLineLengths[line] = -1;
		}
		return total_height;
	}

	// Returns how many characters of str, from start_pos, fit in one line of max_width
	public static final int a(int font, int max_width, String str, int start_pos) {
		int len;
		if ((len = str.length()) < 1 || start_pos >= len) {
			return 0;
		}
		int last_break = -1;
		boolean is_last = false;
		int char_pos = start_pos;
		int spacing = 0;
		b(str, start_pos - 2);
		// A paragraph tagged {i} starts one 24-pixel indent to the right.
		int line_width = 'i' == paragraphAlign ? 24 : 0;
		while (!is_last && line_width < max_width && char_pos < len) {
			line_width += spacing;
			char ch = str.charAt(char_pos);
			spacing = b(font, ch);
			if (ch == '{') {
				for (char_pos++; ch != '}' && char_pos < len; char_pos++) {
					if ((ch = str.charAt(char_pos)) == 't') {
						// A {t} tab moves the width up to the next multiple of 24, so 30 becomes
						// 48.
						line_width = (line_width / 24 + 1) * 24;
					}
				}
				if (char_pos < len) {
					line_width += spacing;
					ch = str.charAt(char_pos);
					spacing = b(font, ch);
					line_width += a(font, ch);
				}
			} else {
				line_width += a(font, ch);
			}

			if (ch != ' ' && ch != '\t') {
				if (char_pos > 0 && ch == '-' && line_width < max_width) {
					char prev;
					if ((prev = str.charAt(char_pos - 1)) != ' ' && prev != '}') {
						last_break = char_pos;
						if (line_width > widestLineWidth) {
							widestLineWidth = line_width;
						}
					}
					char_pos++;
				} else if (ch == '_' && line_width < max_width) {
					last_break = char_pos;
					if (line_width > widestLineWidth) {
						widestLineWidth = line_width;
					}
					char_pos++;
					// A soft hyphen that is a break point takes up no width unless the line ends
					// there.
					line_width -= a(font, ch) + spacing;
				} else if (ch == '|') {
					// '|' ends the paragraph and forces the line to break after it.
					is_last = true;
					char_pos++;
				} else if (0 < line_width && line_width < max_width) {
					char_pos++;
				}
				continue;
			}

			// a space is a break point unless it separates digits or precedes punctuation
			if (char_pos < len - 1) {
				char next;
				if ((next = str.charAt(char_pos + 1)) >= '0' && next <= '9') {
					char prev;
					if (char_pos > 0 && ((prev = str.charAt(char_pos - 1)) < '0' || prev > '9')) {
						last_break = char_pos;
						if (line_width > widestLineWidth) {
							widestLineWidth = line_width;
						}
					}
				} else if (next != ':' && next != '?' && next != '!') {
					last_break = char_pos;
					if (line_width > widestLineWidth) {
						widestLineWidth = line_width;
					}
				}
			} else {
				last_break = char_pos;
				if (line_width > widestLineWidth) {
					widestLineWidth = line_width;
				}
			}
			char_pos++;
		}

		if (!is_last && char_pos < len) {
			char ch = str.charAt(char_pos);
			if (ch == ' ' || ch == '\t') {
				// Whitespace where the line breaks is taken into this line, so the next line
				// starts on a visible character.
				while (char_pos < len && ((ch = str.charAt(char_pos)) == ' ' || ch == '\t')) {
					char_pos++;
				}
			} else if (last_break > -1) {
				char_pos = last_break + 1;
			}
		}

		if (line_width < max_width && line_width > widestLineWidth) {
			widestLineWidth = line_width;
		}

		return char_pos - start_pos;
	}

	public static final void a(Graphics g, int x, int y, String str, int start_pos, short[] line_len, int max_chars,
			int line_offset, int lines, int headingFont, int bodyFont, int alignY, boolean hyphens) {
		int char_pos = start_pos;
		int font = -1;
		for (int line = 0; line < lines; line++) {
			short length = line_len[line_offset + line];
			b(str, char_pos + length - 2);
			font = b(font, str, char_pos, headingFont, bodyFont);
			a(g, font, str, char_pos, length, max_chars, x, y, alignY, hyphens, a_5(a_3()));
			y += j(font);
			char_pos += length;
		}
	}

	// Picks the heading font for paragraphs starting with {h}, otherwise keeps the current font
	// or falls back to the body font
	public static final int b(int font, String str, int char_pos, int headingFont, int bodyFont) {
		int length = str.length();
		if (font < 0) {
			if (length - char_pos > 2) {
				char next1 = str.charAt(char_pos + 1);
				char next2 = str.charAt(char_pos + 2);
				// Scans back to the start of the paragraph to see whether it opens with {h}.
				for (int i = char_pos; i >= 0; i--) {
					char ch;
					if ((ch = str.charAt(i)) == '{' && next1 == 'h' && next2 == '}'
							&& (i == 0 || str.charAt(i - 1) == '|')) {
						return headingFont;
					}

					if (ch == '|') {
						return bodyFont;
					}

					next2 = next1;
					next1 = ch;
				}
			}

			return bodyFont;
		} else if (char_pos <= 0 || str.charAt(char_pos - 1) == '|') {
			return length - char_pos <= 2 || str.charAt(char_pos) != '{' || str.charAt(char_pos + 1) != 'h'
					|| str.charAt(char_pos + 2) != '}' ? bodyFont : headingFont;
		} else {
			return font;
		}
	}

	public static final int a(String str, char pattern, int start, int end) {
		int char_pos = str.indexOf('{', start);
		// Stops before end-2 so the three-character tag lies entirely inside the range.
		while (char_pos >= start && char_pos < end - 2) {
			if (str.charAt(char_pos + 1) == pattern && str.charAt(char_pos + 2) == '}') {
				return char_pos;
			}

			char_pos = str.indexOf('{', char_pos + 3);
		}

		return -1;
	}

	public static final boolean a_29(String str) {
		if (str.indexOf('_') < 0) {
			return false;
		} else {
			return true;
		}
	}

	private static final void a(Graphics g, int font, String str, int cur_pos, int seg_len, int max_chars,
			int x, int y, int justify, boolean hyphens, int area_width) {
		int orig_len = seg_len;
		char ch = 0;
		if (max_chars >= 0) {
			seg_len = max_chars;
		}

		// Trailing blanks and the paragraph mark are not drawn.
		while (seg_len > 0 && ((ch = str.charAt(cur_pos + seg_len - 1)) == ' ' || ch == '\t' || ch == '|')) {
			seg_len--;
		}

		if (hyphens) {
			// soft hyphens are dropped, except one ending the segment which is shown as '-'
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < seg_len; i++) {
				if ((ch = str.charAt(cur_pos + i)) == '_') {
					if (i == seg_len - 1) {
						sb.append('-');
					}
				} else {
					sb.append(ch);
				}
			}

			str = sb.toString();
			cur_pos = 0;
			orig_len = seg_len = str.length();
		}

		int end = cur_pos + seg_len;
		int tag_pos;
		if ((tag_pos = a(str, 'r', cur_pos, end)) >= cur_pos) {
			// text after {r} is drawn right-aligned in a second pass
			end = tag_pos + 3;
		}

		if (paragraphAlign != 0) {
			if (paragraphAlign == 'c') {
				// {c} forces centering and clears left/right bits; {l} and {i} force left
				// alignment.
				justify = (justify | 1) & ~0xc;
			} else {
				justify = (justify | 4) & ~9;
				if (paragraphAlign == 'i') {
					int tag = str.indexOf("{i}", cur_pos);
					// {i} indents only when the tag sits at the start of the line, not after
					// another tag.
					boolean inline = cur_pos < tag && tag < cur_pos + seg_len && str.charAt(tag - 1) != '}';
					if (!inline) {
						x += 24;
					}
				}
			}
		}

		if ((justify & 1) != 0) {
			// Centering uses the width of the untrimmed segment and then draws from the left.
			x += area_width - a(font, str, cur_pos, orig_len) >> 1;
			justify = justify & ~1 | 4;
		} else if ((justify & 8) != 0) {
			x += area_width;
		}

		int pos = cur_pos;
		for (int tag = str.indexOf('{', pos); tag >= 0 && tag < end; tag = str.indexOf('{', pos)) {
			x += a(font, g, str, pos, tag - pos, x, y, justify);
			if ((pos = str.indexOf('}', pos)) < 0 || pos >= end) {
				pos = end;
				break;
			}

			// A {t} tag snaps x to the next 24-pixel tab stop before the text after it.
			if (str.charAt(pos - 1) == 't') {
				x = (x / 24 + 1) * 24;
			}

			pos++;
		}
		a(font, g, str, pos, end - pos, x, y, justify);
		if (end < cur_pos + seg_len) {
			// The part after {r} is drawn again with alignment 24, pinned to the right edge of
			// area_width.
			a(g, font, str, end, cur_pos + seg_len - end, max_chars, 0, y, 24, hyphens, area_width);
		}

	}

	// Finds the alignment tag ({l}, {c} or {i}) that applies to the paragraph containing start
	private static final void b(String str, int start) {
		char ch = 0;
		char tag = 0;
		int pos = start;

		// A '|' reached first means the paragraph has no alignment tag, so paragraphAlign is cleared.
		while (pos >= 0) {
			if ((ch = str.charAt(pos)) == '|') {
				paragraphAlign = 0;
				return;
			}

			if (ch == '}' && pos > 1 && str.charAt(pos - 2) == '{'
					&& (((tag = str.charAt(pos - 1)) == 'l') || (tag == 'c') || (tag == 'i'))) {
				paragraphAlign = tag;
				return;
			}

			pos--;
		}

		paragraphAlign = 0;
	}

	public static k b_12() {
		return new k(0);
	}

	public static k c_8() {
		k region = new k(1);
		region.setAutoScroll(true);
		region.isCrawlPastTop = true;
		region.isCrawlFromBelow = true;
		return region;
	}

	// Writes a palette PNG (IHDR, PLTE, tRNS, uncompressed IDAT, IEND) into buf and returns its length
	public static final int a(byte[] buf, byte[] pixels, int w, int h, byte[] palette, int transform) {
		// a quarter or three-quarter turn swaps the image dimensions
		int rotated = (transform & 3) != 1 && (transform & 3) != 3 ? 0 : 1;
		int width = rotated != 0 ? h : w;
		int height = rotated != 0 ? w : h;

		int chunk_start;
		// Starts the PNG by writing the 8-byte file signature and the IHDR length; chunk_start
		// marks where the CRC-covered part of IHDR begins.
		int offset = chunk_start = a(buf, a(buf, a(buf, 0, -1991225785), 218765834), 13);
		// Writes the IHDR type, width and height, then bit depth 8, color type 3 (palette),
		// compression 0 and filter 0 packed into one int; the interlace byte follows.
		offset = a(buf, a(buf, a(buf, a(buf, offset, 1229472850), width), height), 134414336);
		buf[offset++] = 0;

		// Each chunk's CRC covers its type and data, from chunk_start up to offset, and is written
		// before the next chunk's length.
		offset = chunk_start = a(buf, a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start)),
				palette.length);
		offset = a(buf, offset, 1347179589);
		for (int i = 0; i < palette.length; i++) {
			buf[offset++] = palette[i];
		}

		// palette entry 0 is transparent
		offset = chunk_start = a(buf, a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start)), 1);
		offset = a(buf, offset, 1951551059);
		buf[offset++] = 0;
		offset = a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start));

		byte[] pixel_data = a(pixels);

		// zlib stream holding a single stored block of filter byte plus row per line
		int raw_size = width * height + height;
		// The IDAT data length is 2 zlib header bytes, 5 stored-block header bytes and 4 Adler-32
		// bytes (11 in all) plus the raw rows.
		offset = chunk_start = a(buf, offset, 11 + raw_size);
		offset = a(buf, offset, 1229209940);
		buf[offset++] = 120;
		buf[offset++] = -38;
		// The final-block flag with stored type is followed by LEN and its one's complement NLEN,
		// low byte first; a stored block holds at most 65535 bytes, so width*height+height must
		// stay within that.
		buf[offset++] = 1;
		buf[offset++] = (byte) raw_size;
		buf[offset++] = (byte) (raw_size >>> 8);
		buf[offset++] = (byte) (raw_size ^ 255);
		buf[offset++] = (byte) (raw_size >>> 8 ^ 255);

		int data_start = offset;
		for (int row = 0; row < height; row++) {
			buf[offset++] = 0;
			// Rows are copied unchanged, so the transform only swaps the header dimensions and
			// pixels must already be laid out at the rotated width.
			System.arraycopy(pixel_data, row * width, buf, offset, width);
			offset += width;
		}

		// The zlib trailer is the Adler-32 of the raw rows, written high byte first by the int
		// writer.
		offset = a(buf, offset, (int) b(buf, data_start, offset - data_start));
		// IEND has no data, so its CRC covers only the chunk type.
		offset = chunk_start = a(buf, a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start)), 0);
		offset = a(buf, offset, 1229278788);
		return a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start));
	}

	private static byte[] a(byte[] data) {
		return data;
	}

	public static long a_30(byte[] data, int start_index, int length) {
		int crc = 0xffffffff;
		int len = length;
		int idx = start_index;

		// The CRC-32 table is built on first use from the reflected polynomial and kept in crcTable for
		// later calls.
		if (crcTable == null) {
			crcTable = new int[256];

			for (int n = 0; n < 256; ++n) {
				int val = n;

				for (int k = 7; k >= 0; --k) {
					if ((val & 1) != 0) {
						val = 0xEDB88320 ^ val >>> 1;
					} else {
						val = val >>> 1;
					}
				}

				crcTable[n] = val;
			}
		}

		while (--len >= 0) {
			crc = crcTable[(crc ^ data[idx++]) & 0xff] ^ (crc >>> 8);
		}

		// The result is masked to an unsigned 32-bit value so callers can cast it back to an int
		// without loss.
		return ~crc & 0xffffffffL;
	}

	/**
	 * Adler-32 that keeps its two running sums in adlerInitValue/adlerSumA/adlerSumB, so with init false a call carries on
	 * from where the last call stopped.
	 */
	public static long a(boolean init, byte[] image, int start_index, int length) {
		int BASE = 65521;
		int NMAX = 5552;
		int remaining = length;
		int idx = start_index;

		if (init) {
			adlerInitValue = 1;
			adlerSumA = adlerInitValue & 0xffff;
			adlerSumB = adlerInitValue >>> 16;
		}
		while (remaining > 0) {
			// At most NMAX bytes are summed before the modulo, which keeps adlerSumB from overflowing a
			// 32-bit int.
			int len = (remaining < NMAX ? remaining : NMAX);
			remaining -= len;
			while (--len >= 0) {
				adlerSumA += (image[idx++] & 0xFF);
				adlerSumB += adlerSumA;
			}
			adlerSumA %= BASE;
			adlerSumB %= BASE;
		}
		return ((adlerSumB << 16) | adlerSumA) & 0xffffffffL;
	}

	public static long b(byte[] image, int start_index, int length) {
		return a(true, image, start_index, length);
	}

	public static void L() {
		a(b_12(), 0, 8444730348929124L, 2, 0, 13);
		a(c_8(), 1, 8444730348929124L, 2, 0, -128);
		a(b_12(), 2, 8444756119257186L, 2, 0, -128);
		a(b_12(), 3, 8444730348929134L, 2, 0, 13);
		a(b_12(), 4, 8163397106925608L, 2, 0, 13);
		a(b_12(), 5, 8726226800935013L, 2, 0, 13);
	}

	public final String f_8() {
		switch (p_2()) {
			case 13:
				return u_6();
			case 28:
				return x_5();
			case 77:
				return m_7();
			case 46:
				return n_7();
			case 42:
				return o_7();
			case 86:
				return q_6();
			case 72:
				return y_4();
			case 73:
				return z_5();
			case 40:
				return l_7();
			case 52:
				return v_6();
			case 1:
				return C_6();
			case 18:
				return j_9();
			case 62:
				return t_6();
			case 58:
				return B_6();
			case 27:
				return w_6();
			case 16:
				return s_6();
			case 66:
				return i_9();
			case 71:
				return r_7();
			case 21:
				return k_8();
			case 74:
				return A_6();
			default:
				return null;

		}
	}

	public static final int k_3() {
		switch (p_2()) {
			case 11:
				return careerMenuRow;
			case 14:
				return difficultyIndex;
			case 15:
				return styleIndex;
			case 17:
				return worldIndex;
			case 19:
				return levelIndex;
			case 43:
				return postLevelMenuRow;
			case 44:
				return failMenuRow;
			case 48:
				return languageMenuRow;
			case 64:
				return helpTopic;
			case 76:
				return scoreTableIndex;
			case 81:
				return extrasMenuRow;
			default:
				return r_2();
		}
	}

	/**
	 * Reads the old value first so maxCombo runs only when the stored value actually changes.
	 */
	public static final void k_4(int value) {
		int old_value = k_3();
		switch (p_2()) {
			case 11:
				careerMenuRow = value;
				break;
			case 14:
				difficultyIndex = value;
				break;
			case 15:
				styleIndex = value;
				break;
			case 17:
				worldIndex = value;
				break;
			case 19:
				levelIndex = value;
				break;
			case 43:
				postLevelMenuRow = value;
				break;
			case 44:
				failMenuRow = value;
				break;
			case 48:
				languageMenuRow = value;
				break;
			case 64:
				helpTopic = value;
				break;
			case 76:
				scoreTableIndex = value;
				break;
			case 81:
				extrasMenuRow = value;
				break;
			default:
				o_3(value);
				break;
		}
		if (value != old_value) {
			ac();
		}
	}

    public static final int l_2() {
        switch (p_2()) {
            case 11:
                return E_4();
            case 14:
                return G_3();
            case 15:
                return H_3();
            case 17:
                return I_3();
            case 19:
                return J_2();
            case 43:
                return midletInstance.K_2();
            case 44:
                return L_3();
            case 48:
                return u_2();
            case 64:
                return O_3();
            case 76:
                return F_4();
            case 81:
                return Q_3();
            default:
                return q_2();
        }
    }

    public static final int q(int optionIndex) {
        return K(optionIndex);
    }

    public static final String c_9(int optionIndex) {
        switch (p_2()) {
            case 11:
                return g_9(optionIndex);
            case 14:
                return i_8(optionIndex);
            case 15:
                return j_7(optionIndex);
            case 17:
                return k_7(optionIndex);
            case 19:
                return l_6(optionIndex);
            case 43:
                return midletInstance.m_6(optionIndex);
            case 44:
                return n_6(optionIndex);
            case 48:
                return e_8(optionIndex);
            case 64:
                return p_6(optionIndex);
            case 76:
                return h_8(optionIndex);
            case 81:
                return q_7(optionIndex);
            default:
                return d_7(optionIndex);
        }
    }

    public final void l_3(int slot) {
        switch (slot) {
            case 0:
                N();
                return;
            case 1:
                return;
            case 3:
                C();
                return;
            default:
                return;
        }
    }

    /**
     * Worker threads find their slot by identity: the thread running this method looks itself up
     * in workerThreads. If it is not registered, it returns without doing any work.
     */
    public final void run() {
        int slot;
        synchronized (workerThreads) {
            slot = S();
            if (slot == -1) {
                return;
            }
        }
        // The task for the slot runs outside the lock, so other threads can register or clear
        // slots while it is busy. Exceptions from the task are swallowed, so the slot cleanup
        // below always runs.
        try {
            l_3(slot);
        } catch (Exception e) {
        }
        // The slot is cleared only if it still holds this thread. If textFormatBuffer has already put a new
        // thread in the same slot while this one was running, that newer registration is kept.
        synchronized (workerThreads) {
            if (!j_4(slot)) {
                m_2(slot);
            }
        }
    }

    /**
     * Returns true when slot i is no longer owned by the calling thread, either because it was
     * cleared or because it now holds another thread.
     */
    public static final boolean j_4(int slot) {
        boolean lost;
        synchronized (workerThreads) {
            lost = workerThreads[slot] != Thread.currentThread();
        }
        return lost;
    }

    public static final void m_2(int slot) {
        synchronized (workerThreads) {
            workerThreads[slot] = null;
        }
    }

    public static final void n_2(int slot) {
        a_31(slot, 1);
    }

    /**
     * The thread is stored under the workerThreads lock before start() is called. That way run(), which
     * looks itself up in workerThreads under the same lock, always finds its slot. A thread already in slot
     * i is overwritten and is not stopped.
     */
    public static final void a_31(int slot, int priority) {
        Thread thread = new Thread(midletInstance);
        thread.setPriority(priority);
        synchronized (workerThreads) {
            workerThreads[slot] = thread;
        }
        thread.start();
    }

    /**
     * Only the first four slots are searched, so workerThreads must have at least four entries, and slot
     * indices passed to textFormatBuffer must be 0 to 3 for run() to find them. The caller of S() holds the
     * workerThreads lock.
     */
    private static final int S() {
        Thread thread = Thread.currentThread();
        for (int i = 0; i < 4; i++) {
            if (workerThreads[i] == thread) {
                return i;
            }
        }
        return -1;
    }

    public void destroyApp(boolean bln) {
        V();
    }

    public void startApp() {
        W();
    }

    public static void M() {
        eb();
    }

    /**
     * Slot 0 task. It sleeps briefly, runs the setup calls in order, then waits until n_3()
     * reaches about 12000. After that it switches to screen 67 under the shared lock.
     */
    public final void N() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        v();
        u();
        L();
        l();
        q();
        // The loop sleeps for the whole remaining time and rechecks, because a sleep can end early
        // or time can be clamped. For example, with n_3() at 4000 it sleeps 8000, then stops once
        // fewer than 100 remain.
        int i = (12000 - n_3());
        while (i >= 100) {
            try {
                Thread.sleep(i);
            } catch (Exception ignored) {
            }
            i = (12000 - n_3());
        }
        // The screen change runs under appLock, the same lock the paint and lifecycle paths hold, so
        // it never interleaves with a repaint.
        synchronized (appLock) {
            m_4(67);
        }
    }

    public static void O() {
        splashImages = null;
    }

    public static final void P() {
        splashImages = new Image[4];
        splashImages[0] = a_23("/splash.png");
        for (int i = 1; i < 4; i++) {
            splashImages[i] = a_23(new StringBuffer().append("/splash.png").append(i + 1).toString());
        }
        ad();
    }
    /**
     * Splash animation over four images: frame advances by at most one step per call and never
     * past index 3. The image that was just left is set to null, so at most the current frame and
     * the ones still ahead stay referenced.
     */
    private static final void eb() {
        int now = n_3();
        int frame = splashFrame;
        // advance to the next splash image every 3 seconds
        if (now - splashFrameStart > 3000 && frame < 3) {
            frame++;
        }
        // The screen is redrawn only when a full redraw was requested or the frame changed.
        // Otherwise the previous image is left on screen.
        if (k_6() || frame != splashFrame) {
            ec();
            currentGraphics.drawImage(splashImages[frame], 120, 160, 3);
            if (splashFrame != frame) {
                splashFrame = frame;
                // splashFrameStart records when the current frame began. The next advance happens once more than
                // 3000 units have passed since then.
                splashFrameStart = now;
                if (splashFrame > 0) {
                    splashImages[splashFrame - 1] = null;
                }
            }
        }
    }

    private static final void ec() {
        b(currentGraphics, 0, 0, 240, 320);
        currentGraphics.setColor(16777215);
        e(currentGraphics, 0, 0, 240, 320);
    }

    public void pauseApp() {
        synchronized (appLock) {
            U();
        }
    }

    public static final void Q() {
        synchronized (appLock) {
            loopFrameCount++;
            j();
        }
    }

    public static final void R_2() {
        synchronized (appLock) {
        }
    }

    public static final void S_2() {
        synchronized (appLock) {
            U();
        }
    }

    public static final void T() {
        b_13(false);
    }

    /**
     * Layers are drawn in a fixed order under appLock, and the overlay bar appears only in state 2.
     */
    public static final void d(Graphics g, int width, int height) {
        synchronized (appLock) {
            c(g, width, height);
            if (j_5()) {
                e(g);
            }
            b(g, width, height);
            a(g, width, height);
        }
    }

    /**
     * Bottom bar height comes from a(44, 106) and is anchored to the 320-pixel bottom edge.
     */
    private static final void e(Graphics g) {
        int barHeight = a(44, 106);
        g.setColor(0);
        e(g, 0, 320 - barHeight, 240, barHeight);
        g.setColor(13421772);
        d(g, 1,
                320 - barHeight + 2,
                238,
                320 - barHeight + 2);
        g.setFont(a_20());
        g.drawString(c_6(), 120,
                320 - barHeight + 6, 17);
        g.drawString(b_10(), 2, 318, 36);
    }

    public static final boolean j_5() {
        if (appState == 2) {
            return true;
        }
        return false;
    }

    /**
     * Only the state x == 2 moves to 1 here. Calling this again in state 1 or 0 only runs x() and
     * y().
     */
    public static final void b_13(boolean bln) {
        x();
        y();
        if (appState == 2) {
            appState = 1;
            X();
            D();
            o();
            c(true);
            gameCanvas.requestFrame();
        }
    }

    /**
     * Reverse transition from state 1 to state 2, skipped while Q is set. W() starts from state 0,
     * sets x to 2 and then calls timePenaltyText, so startup ends in state 1.
     */
    public static final void U() {
        if (pauseBlocked) {
            return;
        }
        if (appState == 1) {
            appState = 2;
            x();
            y();
            n();
            c(true);
            Y();
            E();
            gameCanvas.requestFrame();
        }
    }

    public final void V() {
        synchronized (appLock) {
            Z_2();
            F();
            if (p_2() != 56) {
                h();
                j();
            }
        }
    }

    /**
     * Runs the first-start setup once. Later startApp calls see x != 0 and do nothing. P() loads
     * the splash images after the display is made current.
     */
    public final void W() {
        synchronized (appLock) {
            if (appState == 0) {
                appState = 2;
                a(this);
                B();
                b_13(true);
                appDisplay.setCurrent(gameCanvas);
                P();
            }
        }
    }

    public static final int m_3() {
        return appClock.elapsedMs;
    }

    /**
     * Elapsed time since screenEnterTime, passed through b together with the span screenTimeoutAt - screenEnterTime. o_2() returns that
     * span without it.
     */
    public static final int n_3() {
        return b(m_3() - screenEnterTime, screenTimeoutAt - screenEnterTime);
    }

    public static final int o_2() {
        return screenTimeoutAt - screenEnterTime;
    }

    public static final int p_2() {
        return currentScreen;
    }

    public static final f a_32() {
        return appClock;
    }

    /**
     * -128 marks an empty slot in commandSlots. Slot 0 falls back to slot 5, and null is returned only when
     * both are empty. mapObjectRows does the same with slots 1 and 3.
     */
    public static final String g_8() {
        int command;
        if ((command = commandSlots[0]) == -128) {
            command = commandSlots[5];
        }
        if (command == -128) {
            return null;
        }
        return b_7(command);
    }

    public static final String h_6() {
        int command;
        if ((command = commandSlots[1]) == -128) {
            command = commandSlots[3];
        }
        if (command == -128) {
            return null;
        }
        return b_7(command);
    }

    public static final boolean k_5(int slot) {
        int command;
        if ((command = commandSlots[slot]) == -128) {
            return false;
        }
        m_4(command);
        return true;
    }

    public static final int q_2() {
        return listCommandCount;
    }

    public static final int r_2() {
        return screenSelection[currentScreen];
    }

    public static final void o_3(int row) {
        screenSelection[currentScreen] = row;
        c(false);
    }

    public static final String d_7(int row) {
        return b_7(listCommands[row]);
    }

    /**
     * Indices at or beyond listCommandCount count as absent and give the same -128 marker used in commandSlots, so
     * callers can test one value.
     */
    public static final int r_3(int row) {
        if (listCommandCount <= row) {
            return -128;
        }
        return listCommands[row];
    }

    /**
     * R requests a repaint of the next frame. S is OR-ed in, so a full-redraw request made earlier
     * in the frame is never lost to a later call with false.
     */
    public static final void c(boolean fullRedraw) {
        redrawPending = true;
        fullRedrawRequested = fullRedrawRequested | fullRedraw;
    }

    /**
     * Painting is skipped only when no repaint is pending, the table value for the current screen
     * is zero, and j_5() is false.
     */
    private static final boolean ab() {
        int screenRedrawFlag = b(0, currentScreen, 1) & 0xff;
        if (!redrawPending && screenRedrawFlag == 0 && !j_5()) {
            return false;
        }
        return true;
    }

    public static final boolean k_6() {
        if (!fullRedrawThisFrame && !j_5()) {
            return false;
        }
        return true;
    }

    public static final void X() {
        appClock.startOrResume();
    }

    public static final void Y() {
        appClock.pauseClock();
    }

    public static final void Z_2() {
        appClock.stopClock();
    }

    public static final void a(k panel) {
        activePanel = panel;
    }

    /**
     * Screen change with a back-chain in screenParent, where each screen stores the screen it was entered
     * from. When the target is already in the chain, links are cleared walking back from the
     * current screen until the target or screen 0 is reached. Otherwise the target records the
     * current screen as its parent. With bln true, the current screen's link is dropped instead.
     */
    private static final void a(int target, boolean goingBack) {
        int previous = currentScreen;
        if (!goingBack) {
            if (screenParent[target] != 0) {
                int parent;
                for (int screen = previous; screen != target && screen != 0; screen = parent) {
                    parent = screenParent[screen];
                    screenParent[screen] = 0;
                }
            } else {
                screenParent[target] = previous;
            }
        } else {
            screenParent[previous] = 0;
        }
        // X is true only while the leave and enter hooks run, between which currentScreen changes. A full
        // redraw is requested only if the screen actually changed.
        screenChanging = true;
        eh();
        currentScreen = target;
        eg();
        screenChanging = false;
        c(previous != target);
    }

    private static final boolean F(int slot) {
        if (commandSlots[slot] != -128) {
            k_5(slot);
            y();
            return true;
        }
        return false;
    }

    /**
     * Key handling: 8 and -8 first try the commandSlots shortcuts in slots 5 and 4. Otherwise the code is
     * negated and dispatched as a command.
     */
    public static final boolean l_4(int action) {
        if (action == 8 && F(5)) {
            return true;
        }
        if (action == -8 && F(4)) {
            return true;
        }
        if (m_4(-action)) {
            return true;
        }
        return false;
    }

    public static final void p_3(int command) {
        deferredCommand = command;
    }

    public static final boolean l_5() {
        if (deferredCommand != -1) {
            return m_4(deferredCommand);
        }
        return false;
    }

    /**
     * Any pending deferred command is cleared first, so l_5 fires a command stored with chainParticles at
     * most once.
     */
    public static final boolean m_4(int command) {
        int entry;
        deferredCommand = -1;
        if (choiceCount > 0) {
            int previousT = choiceIndex;
            choiceIndex = a(choiceIndex, choiceCount, true);
            if (choiceIndex != previousT) {
                c(false);
                k_4(choiceIndex);
            }
        }
        // A registered listener whose id matches takes the command before the table lookup.
        if (activePanel != null && activePanel.getOfferedCommand() == command) {
            activePanel.pageDown();
            ef();
            return true;
        }
        int screenBefore = currentScreen;
        // entry packs condition (bits 0-7), action (bits 8-15) and target (bits 16+)
        if (!H((entry = R(command)) & 0xff)) {
            return false;
        }
        D_3(entry >> 8 & 0xff);
        if (screenBefore != currentScreen) {
            return true;
        }
        return G(entry >> 16);
    }

    private static final void D_3(int action) {
        switch (action) {
            case 1:
                bN();
                break;
            case 2:
                ar();
                break;
            case 3:
                bg();
                break;
            case 4:
                midletInstance.bi();
                break;
            case 5:
                bj();
                break;
            case 6:
                bk();
                break;
            case 7:
                midletInstance.bm();
                break;
            case 8:
                midletInstance.bn();
                break;
            case 9:
                dF();
                break;
            case 10:
                dL();
                break;
            case 11:
                bq();
                break;
            case 12:
                as();
                break;
            case 13:
                bw();
                break;
            case 14:
                bx();
                break;
            case 15:
                br();
                break;
            case 16:
                bs();
                break;
            case 17:
                bF();
                break;
            case 18:
                bG();
                break;
            case 19:
                bH();
                break;
            case 20:
                bC();
                break;
            case 21:
                bD();
                break;
            case 22:
                bE();
                break;
            case 23:
                bA();
                break;
            case 24:
                bB();
                break;
            case 25:
                midletInstance.bo();
                break;
            case 26:
                dD();
                break;
            case 27:
                dE();
                break;
            case 28:
                aB();
                break;
            case 29:
                midletInstance.aC();
                break;
            case 30:
                dC();
                break;
            case 31:
                dK();
                break;
            case 32:
                O();
                break;
            case 33:
                midletInstance.bZ();
                break;
            case 34:
                cb();
                break;
            case 35:
                ca();
                break;
            case 36:
                midletInstance.cd();
                break;
            case 37:
                aq();
                break;
            case 38:
                midletInstance.a();
                break;
            case 39:
                dI();
                break;
            case 40:
                dH();
                break;
            case 41:
                dM();
                break;
            case 42:
                dJ();
                break;
            case 43:
                b();
                break;
            case 44:
                dG();
                break;
            case 45:
                aw();
                break;
            case 46:
                ax();
                break;
            case 47:
                az();
                break;
            case 48:
                midletInstance.at();
                break;
            case 49:
                ay();
                break;
            case 50:
                bt();
                break;
            case 51:
                bu();
                break;
            case 52:
                bv();
                break;
            case 53:
                midletInstance.H();
                break;
            case 54:
                midletInstance.I();
                break;
        }
    }

    private static final void E_2(int slot) {
        if (slot == 255) {
            return;
        }
        n_2(slot);
    }

    private static final void ed() {
        int row = screenSelection[currentScreen];
        m_4(listCommands[row]);
    }

    /**
     * Target codes: 0 means none (unhandled), -3 means handled with no move, -2 replays the
     * current screen's stored command, -1 exits, -4 goes back along screenParent, 88 and up select a
     * conditional branch list, and any other value is a screen number.
     */
    private static final boolean G(int target) {
        if (target == 0) {
            return false;
        }
        if (target == -3) {
            return true;
        }
        if (target == -2) {
            ed();
        } else if (target == -1) {
            ee();
        } else if (target == -4) {
            a(screenParent[currentScreen], true);
        } else if (target >= 88) {
            F_2(target);
        } else {
            a(target, false);
        }
        return true;
    }

    /**
     * Screen is reset to 0 before destroyApp, so V() does not see the old screen value.
     */
    private static final void ee() {
        currentScreen = 0;
        ek();
        midletInstance.destroyApp(true);
        midletInstance.notifyDestroyed();
    }

    /**
     * Walks entries from the list start until one's condition holds, then runs it. The loop does
     * not end if no entry ever passes, so each list must end with an entry whose condition always
     * holds.
     */
    private static final void F_2(int row) {
        row = b(2, row - 88, 0);
        for (;;) {
            int entry;
            if (!H((entry = b(3, row, 0)) & 0xff)) {
                row++;
            } else {
                D_3(entry >> 8 & 0xff);
                G(entry >> 16);
                break;
            }
        }
    }

    /**
     * Low seven bits choose the test, and unknown codes count as true. With bit 7 set the result
     * is inverted, so 0x80 alone is always false.
     */
    private static final boolean H(int condition) {
        boolean result = true;
        switch (condition & 0x7f) {
            case 1:
                result = X_2();
                break;
            case 2:
                result = q_5();
                break;
            case 3:
                result = M_2();
                break;
            case 4:
                result = N_2();
                break;
            case 5:
                result = r_6();
                break;
            case 6:
                result = v_4();
                break;
            case 7:
                result = w_3();
                break;
            case 8:
                result = x_3();
                break;
            case 9:
                result = H_4();
                break;
            case 10:
                result = midletInstance.K_3();
                break;
            case 11:
                result = midletInstance.P_2();
                break;
            case 12:
                result = O_2();
                break;
            case 13:
                result = y_3();
                break;
            case 14:
                result = L_2();
                break;
            case 15:
                result = D_6();
                break;
            case 16:
                result = s_5();
                break;
            case 17:
                result = u_4();
                break;
            case 18:
                result = z_4();
                break;
            case 19:
                result = midletInstance.A_5();
                break;
            case 20:
                result = midletInstance.B_5();
                break;
            case 21:
                result = I_4();
                break;
            case 22:
                result = p_4();
                break;
            case 23:
                result = V_2();
                break;
            case 24:
                result = W_2();
                break;
            case 25:
                result = C_5();
                break;
            case 26:
                result = o_4();
                break;
            case 27:
                result = E_5();
                break;
            case 28:
                result = F_5();
                break;
            case 29:
                result = Q_2();
                break;
            case 30:
                result = R_3();
                break;
            case 31:
                result = S_3();
                break;
            case 32:
                result = i_5();
                break;
            default:
                break;
        }
        // bit 7 negates the condition
        if (condition > 127) {
            if (!result) {
                return true;
            }
            return false;
        }
        return result;
    }

    /**
     * Frame paint: lastPaintTime takes the frame time even when nothing is drawn. T holds the full-redraw
     * flag for this frame only, and S is cleared so that requests made during drawing apply to the
     * next frame.
     */
    public static final void d(Graphics g) {
        lastPaintTime = m_3();
        if (!ab()) {
            return;
        }
        redrawPending = false;
        fullRedrawThisFrame = fullRedrawRequested;
        fullRedrawRequested = false;
        a(g);
        switch (currentScreen) {
            case 1:
                dx();
                break;
            case 2:
                ci();
                break;
            case 3:
                dN();
                break;
            case 4:
                dO();
                break;
            case 5:
                dP();
                break;
            case 6:
                midletInstance.dQ();
                break;
            case 7:
                midletInstance.dR();
                break;
            case 8:
                midletInstance.dS();
                break;
            case 9:
                midletInstance.dT();
                break;
            case 10:
                cn();
                break;
            case 11:
                cs();
                break;
            case 12:
                cj();
                break;
            case 13:
                cQ();
                break;
            case 14:
                cq();
                break;
            case 15:
                cr();
                break;
            case 16:
                dg();
                break;
            case 17:
                cp();
                break;
            case 18:
                de();
                break;
            case 19:
                co();
                break;
            case 20:
                df();
                break;
            case 21:
                midletInstance.cR();
                break;
            case 22:
                cL();
                break;
            case 23:
                du();
                break;
            case 24:
                dv();
                break;
            case 25:
                cM();
                break;
            case 26:
                cN();
                break;
            case 27:
                cP();
                break;
            case 28:
                cO();
                break;
            case 29:
                cT();
                break;
            case 30:
                cU();
                break;
            case 31:
                cV();
                break;
            case 32:
                cW();
                break;
            case 33:
                cX();
                break;
            case 34:
                cY();
                break;
            case 35:
                cZ();
                break;
            case 36:
                da();
                break;
            case 37:
                db();
                break;
            case 38:
                cg();
                break;
            case 39:
                do_();
                break;
            case 40:
                dc();
                break;
            case 41:
                ck();
                break;
            case 42:
                dt();
                break;
            case 43:
                dd();
                break;
            case 44:
                cS();
                break;
            case 45:
                dj();
                break;
            case 46:
                dk();
                break;
            case 47:
                cu();
                break;
            case 48:
                cG();
                break;
            case 49:
                cE();
                break;
            case 50:
                cF();
                break;
            case 51:
                ch();
                break;
            case 52:
                cJ();
                break;
            case 53:
                cK();
                break;
            case 54:
                dl();
                break;
            case 55:
                dm();
                break;
            case 56:
                M();
                break;
            case 57:
                cc();
                break;
            case 58:
                bY();
                break;
            case 59:
                ce();
                break;
            case 60:
                cf();
                break;
            case 61:
                dn();
                break;
            case 62:
                cw();
                break;
            case 63:
                cx();
                break;
            case 64:
                cv();
                break;
            case 65:
                cA();
                break;
            case 66:
                cB();
                break;
            case 67:
                cC();
                break;
            case 68:
                cl();
                break;
            case 69:
                cH();
                break;
            case 70:
                cI();
                break;
            case 71:
                dp();
                break;
            case 72:
                dq();
                break;
            case 73:
                dr();
                break;
            case 74:
                ds();
                break;
            case 75:
                cm();
                break;
            case 76:
                ct();
                break;
            case 77:
                cD();
                break;
            case 78:
                dh();
                break;
            case 79:
                di();
                break;
            case 81:
                dA();
                break;
            case 82:
                dw();
                break;
            case 83:
                dy();
                break;
            case 84:
                dz();
                break;
            case 85:
                cy();
                break;
            case 86:
                cz();
                break;
            case 87:
                G();
        }
        g();
        fullRedrawThisFrame = false;
        screenPainted = true;
    }

    public static final void aa_2() {
        appClock.updateElapsed();
    }

    /**
     * When the timer lastPaintTime reaches screenTimeoutAt, entry 62 is triggered. The low byte of the header is then
     * applied each time; the top byte and the byte from field 1 are applied only once per state,
     * guarded by U and V.
     */
    public static final void ab_2() {
        if (lastPaintTime >= screenTimeoutAt) {
            m_4(62);
        }
        int screenHeader;
        D_3((screenHeader = b(0, currentScreen, 0)) & 0xff);
        if (screenPainted) {
            if (!screenOnceActionDone) {
                screenOnceActionDone = true;
                D_3(screenHeader >>> 24);
            }
            if (!screenWorkerStarted) {
                screenWorkerStarted = true;
                E_2(b(0, currentScreen, 1) >> 8 & 0xff);
            }
        }
        if (activePanel != null) {
            activePanel.updateScroll();
            ef();
        }
    }

    /**
     * This reacts only when activePanel reports a value different from the cached panelCommand. Both slots 0 and 5
     * are cleared before the new value is installed, and -128 means none, which triggers a full
     * re-evaluation.
     */
    private static void ef() {
        if (activePanel != null) {
            int current = activePanel.getOfferedCommand();
            if (panelCommand != current) {
                r_4(commandSlots[0]);
                r_4(commandSlots[5]);
                if (current != -128) {
                    panelCommand = current;
                    q_3(current);
                } else {
                    panelCommand = -128;
                    ac();
                }
                c(true);
            }
        }
    }

    public static final void ac() {
        if (!screenChanging) {
            if (!ac_2()) {
                return;
            }
            ek();
            ei();
            c(true);
        }
    }

    /**
     * Entering a state resets the once-only flags. Kind 1 and kind 2 are handled specially; for
     * kind 2 the position choiceIndex is clamped to choiceCount-1.
     */
    private static final void eg() {
        screenOnceActionDone = false;
        screenPainted = false;
        screenWorkerStarted = false;
        D_3(b(0, currentScreen, 0) >> 16 & 0xff);
        int screenKind;
        if ((screenKind = b(0, currentScreen, 2) & 0xff) == 1) {
            K();
        } else if (screenKind == 2) {
            choiceCount = l_2();
            choiceIndex = k_3();
            if (choiceIndex >= choiceCount) {
                choiceIndex = choiceCount - 1;
                k_4(choiceIndex);
            }
        }
        ei();
        ej();
    }

    private static final void eh() {
        int screenHeader = b(0, currentScreen, 0);
        if (!screenOnceActionDone) {
            D_3(screenHeader >>> 24);
            screenOnceActionDone = true;
        }
        D_3(screenHeader >> 8 & 0xff);
        if (activePanel != null) {
            k.clearLastPanel();
        }
        activePanel = null;
        choiceCount = 0;
        choiceIndex = 0;
        ek();
        z();
    }

    // Finds the row of table 4 whose key matches the current id combined with the given value.
    private static final int Q(int command) {
        int screenAndCommand = currentScreen | command << 16;
        int rowCount = n(4);
        for (int index = 0; index < rowCount; index++) {
            if (b(4, index, 0) == screenAndCommand) {
                return index;
            }
        }
        return -1;
    }

    private static final int R(int command) {
        int row;
        if ((row = Q(command)) == -1) {
            return 0;
        }
        return b(4, row, 1);
    }

    /**
     * This resets the per-state bit masks. Bit n of screenCommandMasks[s] marks entry n as a candidate in state
     * s, and ei and ac_2 read screenCommandMasks[currentScreen].
     */
    public static void ad() {
        ek();
        screenCommandMasks[1] = 786944L;
        screenCommandMasks[2] = 0L;
        screenCommandMasks[3] = 0L;
        screenCommandMasks[4] = 0L;
        screenCommandMasks[5] = 0L;
        screenCommandMasks[6] = 0L;
        screenCommandMasks[7] = 0L;
        screenCommandMasks[8] = 0L;
        screenCommandMasks[9] = 0L;
        screenCommandMasks[10] = 11598550796416L;
        screenCommandMasks[11] = 640L;
        screenCommandMasks[12] = 0L;
        screenCommandMasks[13] = 24L;
        screenCommandMasks[14] = 640L;
        screenCommandMasks[15] = 640L;
        screenCommandMasks[16] = 512L;
        screenCommandMasks[17] = 4194944L;
        screenCommandMasks[18] = 512L;
        screenCommandMasks[19] = 640L;
        screenCommandMasks[20] = 512L;
        screenCommandMasks[21] = 544L;
        screenCommandMasks[22] = 0L;
        screenCommandMasks[23] = 2097152L;
        screenCommandMasks[24] = 2097152L;
        screenCommandMasks[25] = 16384L;
        screenCommandMasks[26] = 35216585392256L;
        screenCommandMasks[27] = 24L;
        screenCommandMasks[28] = 24L;
        screenCommandMasks[29] = 4096L;
        screenCommandMasks[30] = 4096L;
        screenCommandMasks[31] = 4096L;
        screenCommandMasks[32] = 4096L;
        screenCommandMasks[33] = 4096L;
        screenCommandMasks[34] = 4096L;
        screenCommandMasks[35] = 4096L;
        screenCommandMasks[36] = 4096L;
        screenCommandMasks[37] = 4096L;
        screenCommandMasks[38] = 0L;
        screenCommandMasks[39] = 1L;
        screenCommandMasks[40] = 1L;
        screenCommandMasks[41] = 0L;
        screenCommandMasks[42] = 1L;
        screenCommandMasks[43] = 128L;
        screenCommandMasks[44] = 128L;
        screenCommandMasks[45] = 1L;
        screenCommandMasks[46] = 1L;
        screenCommandMasks[47] = 489626272384L;
        screenCommandMasks[48] = 640L;
        screenCommandMasks[49] = 0L;
        screenCommandMasks[50] = 0L;
        screenCommandMasks[51] = 0L;
        screenCommandMasks[52] = 24L;
        screenCommandMasks[53] = 0L;
        screenCommandMasks[54] = 1L;
        screenCommandMasks[55] = 1L;
        screenCommandMasks[56] = 0L;
        screenCommandMasks[57] = 0L;
        screenCommandMasks[58] = 1L;
        screenCommandMasks[59] = 0L;
        screenCommandMasks[60] = 0L;
        screenCommandMasks[61] = 1L;
        screenCommandMasks[62] = 24L;
        screenCommandMasks[63] = 0L;
        screenCommandMasks[64] = 640L;
        screenCommandMasks[65] = 0L;
        screenCommandMasks[66] = 512L;
        screenCommandMasks[67] = 512L;
        screenCommandMasks[68] = 0L;
        screenCommandMasks[69] = 24L;
        screenCommandMasks[70] = 0L;
        screenCommandMasks[71] = 67584L;
        screenCommandMasks[72] = 1L;
        screenCommandMasks[73] = 2048L;
        screenCommandMasks[74] = 133120L;
        screenCommandMasks[75] = 0L;
        screenCommandMasks[76] = 640L;
        screenCommandMasks[77] = 512L;
        screenCommandMasks[78] = 512L;
        screenCommandMasks[79] = 512L;
        screenCommandMasks[80] = 0L;
        screenCommandMasks[81] = 640L;
        screenCommandMasks[82] = 0L;
        screenCommandMasks[83] = 4096L;
        screenCommandMasks[84] = 4096L;
        screenCommandMasks[85] = 0L;
        screenCommandMasks[86] = 512L;
        screenCommandMasks[87] = 3458764513820540928L;
        a(80, false);
    }

    // Activates every entry whose bit is set in the current mask and whose condition holds.
    private static final void ei() {
        int entryId = 0;
        for (long mask = screenCommandMasks[currentScreen]; mask != 0L; mask >>= 1) {
            if (mask % 2L != 0L && H(R(entryId) & 0xff)) {
                q_3(entryId);
            }
            entryId++;
        }
        int selectedRow;
        // screenSelection is clamped so that it stays below the number of listed entries.
        if ((selectedRow = screenSelection[currentScreen]) > 0 && selectedRow > listCommandCount - 1) {
            screenSelection[currentScreen] = listCommandCount - 1;
        }
        panelCommand = -128;
        ef();
    }

    /**
     * Slot kind 2 entries are appended to the list listCommands with no duplicate or capacity check. Other
     * kinds occupy a single fixed slot in commandSlots.
     */
    public static final void q_3(int entryId) {
        int slot;
        if ((slot = b(1, entryId, 0)) == 2) {
            listCommands[listCommandCount++] = entryId;
            return;
        }
        commandSlots[slot] = entryId;
    }

    /**
     * -128 is the empty marker and is ignored. Removal from listCommands shifts the tail left and removes
     * only the first match.
     */
    public static final void r_4(int entryId) {
        if (entryId == -128) {
            return;
        }
        int slot;
        if ((slot = b(1, entryId, 0)) == 2) {
            for (int index = 0; index < listCommandCount; index++) {
                if (listCommands[index] == entryId) {
                    System.arraycopy(listCommands, index + 1, listCommands, index, listCommands.length - (index + 1));
                    listCommandCount--;
                    return;
                }
            }
            return;
        }
        commandSlots[slot] = -128;
    }

    // Reports whether any entry of the current mask differs from its wanted active state.
    private static final boolean ac_2() {
        int entryId = 0;
        for (long mask = screenCommandMasks[currentScreen]; mask != 0L; mask >>= 1) {
            if (mask % 2L != 0L) {
                if (H(R(entryId) & 0xff)) {
                    if (!I(entryId)) {
                        return true;
                    }
                } else if (I(entryId)) {
                    return true;
                }
            }
            entryId++;
        }
        return false;
    }

    /**
     * Tells whether the id is active: listed in listCommands for list entries, or occupying its fixed slot.
     */
    private static final boolean I(int entryId) {
        int slot;
        if ((slot = b(1, entryId, 0)) == 2) {
            int found = 0;
            for (int index = 0; index < listCommandCount; index++) {
                if (listCommands[index] == entryId) {
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                return false;
            }
            return true;
        }
        if (commandSlots[slot] == entryId) {
            return true;
        }
        return false;
    }

    /**
     * When entry 62 is active, the state times out after the duration stored in the top 16 bits of
     * field 1. A duration of 0 means no timeout, so screenTimeoutAt is set to MAX_VALUE.
     */
    private static final void ej() {
        appClock.updateElapsed();
        screenEnterTime = m_3();
        if (H(R(62) & 0xff)) {
            int duration;
            if ((duration = b(0, currentScreen, 1) >>> 16) > 0) {
                screenTimeoutAt = screenEnterTime + duration;
                return;
            }
            screenTimeoutAt = Integer.MAX_VALUE;
        }
    }

    private static final void ek() {
        listCommandCount = 0;
        for (int index = 0; index < commandSlots.length; index++) {
            commandSlots[index] = -128;
        }
    }

    /**
     * Only states 10, 26 and 47 can change the value; any other state returns false.
     */
    public static final boolean m_5() {
        if (q_2() == 0) {
            return false;
        }
        int currentRow;
        int nextRow = currentRow = r_2();
        switch (currentScreen) {
            case 10:
            case 26:
            case 47:
                nextRow = a(r_2(), q_2(), true);
                break;
            default:
                break;
        }
        if (nextRow != currentRow) {
            o_3(nextRow);
            return true;
        }
        return false;
    }

    /**
     * Dispatches to one of four drawing routines by kind; kinds outside 1 to 4 draw nothing.
     */
    public static final void a(int shape, Graphics graphics, int x, int y, int width, int height, int frame) {
        switch (shape) {
            case 1:
                a(graphics, x, y, width, height, frame);
                return;
            case 2:
                b(graphics, x, y, width, height, frame);
                return;
            case 3:
                c(graphics, x, y, width, height, frame);
                return;
            case 4:
                d(graphics, x, y, width, height, frame);
                return;
            default:
                return;
        }
    }

    public static void ae() {
        pushZoneX = new int[pushZoneCount];
        pushZoneY = new int[pushZoneCount];
        pushZoneDir = new int[pushZoneCount];
        af();
        pushCycleStart = 0;
    }

    public static void af() {
        for (int index = 0; index < pushZoneCount; index++) {
            pushZoneX[index] = 0;
            pushZoneY[index] = 0;
            pushZoneDir[index] = -999;
        }
    }

    public static void b(int index, int x, int y, int direction) {
        pushZoneX[index] = x;
        pushZoneY[index] = y;
        pushZoneDir[index] = direction;
    }

    // True when the entry is in use and lies inside the visible area.
    public static boolean n_4(int index) {
        int column = u(pushZoneX[index]);
        int row = u(pushZoneY[index]);
        return column >= viewFirstCol && column <= viewLastCol && row >= viewFirstRow && row <= viewLastRow && pushZoneDir[index] != -999;
    }

    /**
     * Tests the target against a strip laid out from the entry's point in the direction stored for
     * it. The strip is 100000 units long and 15000 wide, centred on the point across its width;
     * -256 reaches left, 0 right, -128 up and 128 down. Any other direction leaves width and
     * height at 0.
     */
    public static boolean a_33(int body, int index) {
        int direction = pushZoneDir[index];
        int width = 0;
        int height = 0;
        int left = pushZoneX[index];
        int top = pushZoneY[index];
        if (direction == -256) {
            left -= 100000;
            top -= 7500;
            width = 100000;
            height = 15000;
        }
        if (direction == 0) {
            top -= 7500;
            width = 100000;
            height = 15000;
        }
        if (direction == -128) {
            left -= 7500;
            top -= 100000;
            width = 15000;
            height = 100000;
        }
        if (direction == 128) {
            left -= 7500;
            width = 15000;
            height = 100000;
        }
        return a_37(body, left, top, width, height);
    }

    /**
     * Runs a cycle keyed on the tick counter w relative to y. Ticks 0 to 19 after y are idle.
     * Ticks 20 to 39 emit a light effect every 5th tick. Ticks 40 to 79 emit a heavy effect every
     * 3rd tick and set pushZonesBlasting. After that y is reset to restart the cycle. pushZonesBlasting is cleared first, so
     * it only stays true during the heavy phase.
     */
    public static void ag() {
        int tick = AppTHQrnfc.loopFrameCount;
        pushZonesBlasting = false;
        if (pushCycleStart + 20 > tick) {
            return;
        }
        if (pushCycleStart + 20 + 20 > tick) {
            if (AppTHQrnfc.loopFrameCount % 5 == 0) {
                for (int index = 0; index < pushZoneCount; index++) {
                    if (n_4(index)) {
                        a.addJet(pushZoneX[index], pushZoneY[index], 4, pushZoneDir[index], 1);
                    }
                }
            }
            return;
        }
        if (pushCycleStart + 20 + 20 + 40 > tick) {
            if (AppTHQrnfc.loopFrameCount % 3 == 0) {
                for (int index = 0; index < pushZoneCount; index++) {
                    if (n_4(index)) {
                        a.addJet(pushZoneX[index], pushZoneY[index], 10, pushZoneDir[index], 0);
                    }
                }
            }
            pushZonesBlasting = true;
            return;
        }
        pushCycleStart = AppTHQrnfc.loopFrameCount;
    }

    /**
     * Scales by 49152/64, so s(64) is 49152. t is the inverse, and integer division truncates, so
     * t(s(v)) can differ from v by rounding.
     */
    public static final int s(int value) {
        return value * 49152 >> 6;
    }

    /**
     * The shift happens before the division, so values above about 2^25 overflow int before
     * dividing.
     */
    public static final int t(int value) {
        return (value << 6) / 49152;
    }

    public static final b a_34() {
        return sceneListHead;
    }

    public static final void ah() {
        int expired;
        // The combo counts as expired once it has started (comboHitTime nonzero) and more time than the
        // per-level limit has passed since the last hit. Expiry clears the combo state, and a
        // message is shown only when at least 10 hits had been chained.
        if ((expired = comboHitTime != 0 && unboostedTickCount - lastHitTick > b(9, difficultyIndex, 18) ? 1 : 0) != 0 && comboHitTime != 0) {
            comboMultiplier = 0;
            comboMilestoneTick = 0;
            comboHitTime = 0;
            comboCountTime = 0;
            if (comboCount >= 10 && (challengeMode != 1 || !isChallengeMode)) {
                a.addSparkle(s(196), s(59), 10, 16777215, 3);
            }
            comboCount = 0;
        }
        int now = D_5();
        if (isNearPath) {
            for (int index = activeEntryStart; index < activeEntryEnd; index++) {
                if (pathEntries[index].isListed) {
                    long position = pathEntries[index].position;
                    int x = (int) (position >> 32);
                    int y = (int) position;
                    int type = pathEntries[index].a_6;
                    int isLast = i_7(x, y) == checkpointCount - 1 ? 1 : 0;
                    int value = a.getItemSizeClass(type, groupEntryCounts[pathEntries[index].checkpointGroup]);
                    // The last item uses size slot 6 and items with g set use slot 5. Other items
                    // pick a slot from value clamped into 0..4.
                    int sizeIndex = isLast != 0 ? 6 : pathEntries[index].g != -1 ? 5 : a_15(value, 0, 4);
                    int radius = s(itemPickupRadii[sizeIndex]);
                    if (value >= 0 && !pathEntries[index].isScored() && pathEntries[index].isHittable
                            && (a(headBody, x, y, radius, true) || a(midBody, x, y, radius, true) || a(tailBody, x, y, radius, true))) {
                        int combo = 0;
                        if (comboMultiplier == 0) {
                            comboHitTime = now;
                        }
                        // A hit after expiry does not increment comboCount, so the count resumes from the
                        // value reset above rather than 1.
                        if (expired == 0) {
                            comboCount++;
                        }
                        if (comboCount >= 10) {
                            combo = 1;
                            // The multiplier steps up every 10 hits. For example, comboCount=25 gives
                            // b(2+2-1, 8), which is b(3, 8).
                            comboMultiplier = b(2 + comboCount / 10 - 1, 8);
                            if (comboCount > maxCombo) {
                                maxCombo = comboCount;
                            }
                            comboHitTime = now;
                            comboCountTime = now;
                            if (comboCount % 10 == 0) {
                                comboMilestone = comboCount;
                                comboMilestoneTick = playTickCount;
                            }
                        }
                        if (type > 3) {
                            s_4(itemEnergyGain);
                            if (pathEntries[index].g == -1) {
                                if (!pathEntries[index].isScored()) {
                                    a.addSparkle(x, y, 10, -1, 1);
                                }
                                int points = j_6(1, type);
                                a(combo != 0 ? points * comboMultiplier : points, pathEntries[index], now);
                            }
                        }
                        if (pathEntries[index].g >= 0 && messageStartTick == 0) {
                            int points = j_6(2, type);
                            if (isLast == 0) {
                                a(combo != 0 ? points * comboMultiplier : points, pathEntries[index], now);
                            } else {
                                a(A_4(), pathEntries[index], now);
                            }
                            el();
                            if (styleIndex == 2) {
                                thrustForceMax += thrustMaxStep;
                                thrustSpeedScale += thrustScaleStep;
                                steerForce += steerForceStep;
                            }
                            // This advances to the next group of items. If a range was saved in
                            // savedEntryEnd, it resumes from there; otherwise the new group starts where the
                            // old one ended.
                            activeEntryStart = savedEntryEnd != 0 ? savedEntryEnd : activeEntryEnd;
                            currentGroup++;
                            // currentGroup reaching checkpointCapacity marks the end, and activeEntryEnd becomes 0, so the range
                            // activeEntryStart..activeEntryEnd becomes empty. The final group gets one extra item.
                            activeEntryEnd = currentGroup == checkpointCapacity ? 0 : activeEntryStart + groupEntryCounts[currentGroup];
                            if (currentGroup == checkpointCapacity - 1) {
                                activeEntryEnd++;
                            }
                            savedEntryEnd = 0;
                            // If any earlier item belongs to the new group, the end is saved in
                            // savedEntryEnd and the whole range 0..pathEntryCount is scanned instead.
                            for (int other = pathEntryCount - 2; other >= 0; other--) {
                                if (pathEntries[other].sourceSegment != -1 && pathEntries[other].checkpointGroup == currentGroup) {
                                    savedEntryEnd = activeEntryEnd;
                                    activeEntryStart = 0;
                                    activeEntryEnd = pathEntryCount;
                                    break;
                                }
                            }
                            if (isLast != 0) {
                                a.winLevel();
                            } else {
                                u_3(1);
                            }
                        }
                        lastHitTick = unboostedTickCount;
                    }
                }
            }
        }
        if (isNearEnemy) {
            for (int index = enemyCount - 1; index >= 0; index--) {
                if (AppTHQrnfc.enemies[index].isListed) {
                    long position = AppTHQrnfc.enemies[index].position;
                    int x = (int) (position >> 32);
                    int y = (int) position;
                    int type = AppTHQrnfc.enemies[index].a_6;
                    if (AppTHQrnfc.enemies[index].isHittable
                            && (a(headBody, x, y, enemyHitRadius, true) || a(midBody, x, y, enemyHitRadius, true) || a(tailBody, x, y, enemyHitRadius, true))) {
                        if (messageStartTick != 0) {
                            AppTHQrnfc.enemies[index].removeFromList();
                        } else if (!AppTHQrnfc.enemies[index].isScored()) {
                            a.addHitBurst(x, y, 15);
                            if (!isBoosting) {
                                s_4(-enemyEnergyLoss);
                            }
                            if (isChallengeMode && challengeMode == 1) {
                                int bonus = b(9, difficultyIndex, 7);
                                timePenaltyMs += bonus;
                                a(bonus, AppTHQrnfc.enemies[index], now);
                            } else {
                                a(-j_6(6, type), AppTHQrnfc.enemies[index], now);
                            }
                        }
                    }
                }
            }
        }
        // For each active c entry that overlaps target 999, the same test is repeated for each of
        // the 12 slots whose particleType is not -1.
        for (int index = armObjectCount - 1; index >= 0; index--) {
            if (armObjects[index].isListed) {
                int x = armObjects[index].pivotX;
                int y = armObjects[index].pivotY;
                int radius = s(armObjects[index].a_6);
                boolean inside;
                if (inside = a(999, x, y, radius, true)) {
                    for (int slot = 0; slot < 12; slot++) {
                        if (particleType[slot] != -1) {
                            a(slot, x, y, radius, false);
                        }
                    }
                }
            }
        }
        if (pushZonesBlasting) {
            for (int index = pushZoneCount - 1; index >= 0; index--) {
                if (n_4(index) && a_33(999, index)) {
                    for (int slot = 0; slot < 12; slot++) {
                        boolean hit;
                        if (particleType[slot] != -1 && (hit = a_33(slot, index)) && !isBoosting) {
                            // Directions with a zero low byte (0 and -256) push horizontally on
                            // particleForceX. Others push vertically on particleForceY, scaled by twice the direction.
                            if ((pushZoneDir[index] & 0xff) == 0) {
                                particleForceX[slot] += f_7(pushZoneDir[index] == 0 ? 256 : -256, 65536);
                            } else {
                                particleForceY[slot] += f_7(pushZoneDir[index] << 1, 65536);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nodes of type l are visited only when their j lies in the current range [activeEntryStart, activeEntryEnd); every
     * other node is always visited. minParticleStep and wallSegmentCount use the same filter.
     */
    public static final void ai() {
        for (b node = AppTHQrnfc.sceneListHead; node != null; node = node.getNext()) {
            if (node instanceof l) {
                l item;
                if ((item = (l) node).listIndex >= activeEntryStart && item.listIndex < activeEntryEnd) {
                    node.update();
                }
            } else {
                node.update();
            }
        }
    }

    public static final void aj() {
        for (b node = AppTHQrnfc.sceneListHead; node != null; node = node.getNext()) {
            if (node instanceof l) {
                l item;
                if ((item = (l) node).listIndex >= activeEntryStart && item.listIndex < activeEntryEnd) {
                    node.drawUnder();
                }
            } else {
                node.drawUnder();
            }
        }
    }

    public static final void ak() {
        for (b node = AppTHQrnfc.sceneListHead; node != null; node = node.getNext()) {
            if (node instanceof l) {
                l item;
                if ((item = (l) node).listIndex >= activeEntryStart && item.listIndex < activeEntryEnd) {
                    node.drawOver();
                }
            } else {
                node.drawOver();
            }
        }
    }

    /**
     * This relies on gameCanvas unlinking the head so that sceneListHead advances; otherwise the loop would not
     * end.
     */
    public static final void al() {
        while (sceneListHead != null) {
            sceneListHead.removeFromList();
        }
    }

    /**
     * next is read before gameCanvas runs, so removing the current node does not break the walk.
     */
    private static final void el() {
        b next;
        for (b node = a_34(); node != null; node = next) {
            next = node.getNext();
            if (node.isMissedOnLeave()) {
                node.removeFromList();
            }
        }
    }

    public static final void a(b node) {
        a(node, null, sceneListHead);
        node.onListed();
    }

    public static final void b(b node) {
        c(node);
        node.onUnlisted();
    }

    // Inserts the node into the list sorted by its order value, starting the search between the given neighbours.
    public static final void a(b node, b previous, b next) {
        int order = node.getSortKey();
        for (; next != null && next.getSortKey() < order; next = next.getNext()) {
            previous = next;
        }
        for (; previous != null && previous.getSortKey() > order; previous = previous.getPrev()) {
            next = previous;
        }
        b.link(previous, node);
        b.link(node, next);
        // With no predecessor the node becomes the new head.
        if (previous == null) {
            AppTHQrnfc.sceneListHead = node;
        }
    }

    /**
     * The head pointer is advanced before the unlink so that the list is not left pointing at the
     * removed node.
     */
    public static final void c(b node) {
        if (node == sceneListHead) {
            sceneListHead = node.getNext();
        }
        b.link(node.getPrev(), node.getNext());
    }

	public static final void am() {
		if (backBuffer == null) {
			backBuffer = Image.createImage(320, 384);
			backBufferGraphics = backBuffer.getGraphics();
		}
	}

	public static final void an() {
		backBuffer = null;
		backBufferGraphics = null;
	}

	// marks a tile of the visible window for redrawing
	public static final void b_14(int col, int row) {
		if (i_6(col, row)) {
			return;
		}
		// The redraw flags wrap like the buffer, 5 columns by 6 rows, so tiles 5 apart share a
		// flag.
		tileRedrawFlags[row % 6 * 5 + col % 5] = true;
		ao();
	}

	public static final void ao() {
		backBufferDirty = true;
	}

	/**
	 * The view origin is the packed position's centre less half the 240 by 320 screen.
	 */
	public static final int s_2() {
		return t((int) (cameraPos >> 32)) - 120;
	}

	public static final int t_2() {
		return t((int) (cameraPos & 0xFFFFFFFFL)) - 160;
	}

	// draws the wrapping back buffer onto the screen in up to four pieces
	public static final void ap() {
		Graphics g = currentGraphics;
		int viewX = s_2();
		int viewY = t_2();
		if (backBufferDirty) {
			j(viewX, viewY);
		}
		// The buffer wraps every 320 by 384 pixels, so a view at x = 400 reads from column 80 and
		// the remaining columns come from the buffer's left edge.
		int srcX = a(0, viewX) % 320;
		int srcY = a(0, viewY) % 384;
		int rightWidth = 320 - srcX;
		int bottomHeight = 384 - srcY;
		b(g);
		// The 240 by 320 screen is drawn in up to four pieces wherever the wrapped buffer crosses
		// its right or bottom edge.
		int clipWidth = 240 < rightWidth ? 240 : rightWidth;
		int clipHeight = 320 < bottomHeight ? 320 : bottomHeight;
		b(g, 0, 0, clipWidth, clipHeight);
		c(g, 0, 0, 240, 320);
		g.drawImage(backBuffer, -srcX, -srcY, 20);
		c(g);
		if (bottomHeight < 320) {
			b(g, 0, bottomHeight, clipWidth, 320 - bottomHeight);
			c(g, 0, 0, 240, 320);
			g.drawImage(backBuffer, -srcX, bottomHeight, 20);
			c(g);
		}
		if (rightWidth < 240) {
			b(g, rightWidth, 0, 240 - rightWidth, clipHeight);
			c(g, 0, 0, 240, 320);
			g.drawImage(backBuffer, rightWidth, -srcY, 20);
			c(g);
		}
		if (rightWidth < 240 && bottomHeight < 320) {
			b(g, rightWidth, bottomHeight, 240 - rightWidth, 320 - bottomHeight);
			c(g, 0, 0, 240, 320);
			g.drawImage(backBuffer, rightWidth, bottomHeight, 20);
			c(g);
		}
	}

	private static final void h(int firstRow, int firstCol, int lastRow, int lastCol) {
		for (int row = firstRow; row <= lastRow; row++) {
			int drawY = (row << 6) % 384;
			int rowBase = row % 6 * 5;
			for (int col = firstCol; col <= lastCol; col++) {
				if (h_7(col, row)) {
					int drawX = (col << 6) % 320;
					// Drawing can set tileKeepDirty to keep the tile flagged and ask for another pass on the
					// next frame.
					tileKeepDirty = false;
					f(backBufferGraphics, col, row, drawX, drawY);
					g(backBufferGraphics, col, row, drawX, drawY);
					tileRedrawFlags[rowBase + col % 5] = tileKeepDirty;
					if (tileKeepDirty) {
						backBufferDirty = true;
					}
				}
			}
		}
	}

	private static final void j(int viewX, int viewY) {
		int width = mapWidth;
		int height = mapHeight;
		// Cleared before redrawing so that any tile asking for another pass in h sets it again.
		backBufferDirty = false;
		int firstCol = viewX >> 6;
		int firstRow = viewY >> 6;
		int maxCol = width - 1;
		int windowCol = firstCol + 5 - 1;
		int lastCol = maxCol < windowCol ? maxCol : windowCol;
		int maxRow = height - 1;
		int windowRow = firstRow + 6 - 1;
		h(firstRow, firstCol, maxRow < windowRow ? maxRow : windowRow, lastCol);
		// b(backBufferGraphics, 0, 0, 320, 384) runs after the tile pass; C and D are then set to the window just
		// drawn, which isPhysicsAllocated tests against.
		b(backBufferGraphics, 0, 0, 320, 384);
		bufferFirstCol = firstCol;
		bufferFirstRow = firstRow;
		redrawAllTiles = false;
	}

	private static final boolean h_7(int col, int row) {
		// While redrawAllTiles is set every tile in the window is redrawn; j clears it after one pass.
		if (redrawAllTiles) {
			return true;
		}
		if (i_6(col, row)) {
			return true;
		}
		return tileRedrawFlags[row % 6 * 5 + col % 5];
	}

	// true when the tile lies outside the window drawn last
	private static final boolean i_6(int col, int row) {
		if (row >= bufferFirstRow && col >= bufferFirstCol && row < bufferFirstRow + 6 && col < bufferFirstCol + 5) {
			return false;
		}
		return true;
	}

	public static final byte a_35(int col, int row) {
		return mapTiles[row * mapWidth + col];
	}

	public static final void a(int col, int row, byte value) {
		mapTiles[row * mapWidth + col] = value;
		b_14(col, row);
	}

	public static final boolean b_15(int col, int row) {
		if (col >= 0 && col < mapWidth && row >= 0 && row < mapHeight) {
			return true;
		}
		return false;
	}

	public static boolean a_36(boolean flag) {
		if (!h_3(6) && !g_4(56)) {
			return false;
		}
		return true;
	}

	public static boolean b_16(boolean flag) {
		if (!h_3(2) && !g_4(52)) {
			return false;
		}
		return true;
	}

	public static boolean c_10(boolean flag) {
		if (!h_3(5) && !g_4(54)) {
			return false;
		}
		return true;
	}

	public static boolean n_5() {
		if (!h_3(8) && !g_4(53)) {
			return false;
		}
		return true;
	}

	public static void aq() {
		a(0, 100, 1000);
	}

	public static void ar() {
		a(levelMusicTrack, 100, 1000);
	}

	public static void as() {
		b(1000);
	}

	public final void at() {
		if (f_5) {
            // Any failure opening the URL is ignored.
            try {
                String url = getAppProperty("VF-Live-URL");
                if (url != null) {
		    platformRequest(url);
                }
            } catch (Exception e) {
                return;
            }
        }
	}

	public static final void au() {
		String prop = midletInstance.getAppProperty("Demo-Mode");
		// The flag is set only when the property reads TRUE after trimming, matched
		// case-sensitively; a missing property leaves it off.
		f_5 = (prop != null && "TRUE".equals(prop.trim()));
	}

	public static final void av() {
		String prop = midletInstance.getAppProperty("Love-Film");
		loveFilmEnabled = (prop != null && "TRUE".equals(prop.trim()));
	}

	public static boolean o_4() {
		if (levelStage != 0) {
			return true;
		}
		return false;
	}

	public static void aw() {
		a(true);
	}

	public static void ax() {
		a(false);
	}

	public static void ay() {
		a(!a_8());
		c(false);
	}

	public static void az() {
		int direction;
		if ((direction = e_3(f_6())) != 0 && r_3(r_2()) == 33) {
			int volumeLevel = a_6() + direction;
			// The selection wraps around within 0 to 4.
			if (volumeLevel >= 5) {
				volumeLevel = 0;
			}
			if (volumeLevel < 0) {
				volumeLevel = 4;
			}
			c(volumeLevel);
			d(volumeLevel);
			e(volumeLevel);
			p_3(69);
			x();
			c(false);
		}
	}

	// writes the saved state, returns the offset after it
	public static final int d(byte[] buffer, int offset) {
		buffer[offset++] = (byte) (isCareerSaved ? 1 : 0);
		buffer[offset++] = allUnlocked;
		int position = a(buffer, offset, bestCareerTotal);
		if (isCareerSaved) {
			// The stored pair is refreshed from n and o only under this condition; otherwise the
			// values saved earlier are written again.
			if (!isChallengeMode && p_2() != 51) {
				savedDifficulty = (byte) difficultyIndex;
				savedStyle = (byte) styleIndex;
			}
			buffer[position++] = savedDifficulty;
			buffer[position++] = savedStyle;
		}
		for (int slot = 0; slot < 15; slot++) {
			position = a(buffer, a(buffer, position, bestScores[slot]), bestTimes[slot]);
			buffer[position++] = careerLevelDone[slot];
			buffer[position++] = scoreLevelDone[slot];
			buffer[position++] = timeLevelDone[slot];
		}
		buffer[position++] = (byte) a_6();
		return position;
	}

	// reads the state written by d(byte[], int)
	public static final int e(byte[] buffer, int offset) {
		isCareerSaved = buffer[offset++] == 1;
		allUnlocked = buffer[offset++];
		bestCareerTotal = a(buffer, offset);
		offset += 4;
		if (isCareerSaved) {
			savedDifficulty = buffer[offset++];
			savedStyle = buffer[offset++];
		}
		for (int slot = 0; slot < 15; slot++) {
			bestScores[slot] = a(buffer, offset);
			offset += 4;
			bestTimes[slot] = a(buffer, offset);
			offset += 4;
			careerLevelDone[slot] = buffer[offset++];
			scoreLevelDone[slot] = buffer[offset++];
			timeLevelDone[slot] = buffer[offset++];
		}
		byte volumeLevel = buffer[offset++];
		c(volumeLevel);
		d(volumeLevel);
		e(volumeLevel);
		return offset;
	}

	public static final void aA() {
		isCareerSaved = false;
		challengeMode = 0;
		allUnlocked = 0;
		savedDifficulty = 0;
		savedStyle = 0;
		bestCareerTotal = 100000;
		for (int slot = 0; slot < 15; slot++) {
			bestScores[slot] = b(10, 1, slot);
			bestTimes[slot] = b(10, 2, slot);
			careerLevelDone[slot] = (byte) 0;
			scoreLevelDone[slot] = (byte) 0;
			timeLevelDone[slot] = (byte) 0;
		}
	}

	public static boolean p_4() {
		if (j_2() > 1) {
			return true;
		}
		return false;
	}

	public static int u_2() {
		return j_2();
	}

	public static String e_8(int index) {
		return a_26()[index];
	}

	public static void aB() {
		t();
	}

	public final void aC() {
		k_4(i_3());
	}

	// tile index of a coordinate, 49152 units per tile
	public static final int u(int value) {
		if (value < 0) {
			// Rounds toward negative infinity, so -1 gives tile -1 and not 0; an exact negative
			// multiple lands one tile lower, for example -49152 gives -2.
			return (value - 49152) / 49152;
		}
		return value / 49152;
	}

	// coordinate of the centre of a tile
	public static final int v(int index) {
		// Tile 2 has its centre at 2 * 49152 + 24576 = 122880.
		return index * 49152 + 24576;
	}

	public static final long b_17(int col, int row) {
		// The x value goes in the high 32 bits and y in the low 32 bits; masking y stops a
		// negative y from filling the high bits with ones.
		return (long) v(col) << 32
				| v(row) & 0xFFFFFFFFL;
	}

	public static final String f_9(int value) {
		// The shared buffer is reused, so each result must be used before the next call.
		textFormatBuffer.setLength(0);
		textFormatBuffer.append(value);
		return textFormatBuffer.toString();
	}

	public static final void d(String value) {
		textFormatBuffer.setLength(0);
		if (value != null) {
			textFormatBuffer.append(value);
		}
	}

	/**
	 * Writes 15 four-byte values only when isCareerSaved is set; g reads them back under the same test, so
	 * isCareerSaved must be restored before g runs.
	 */
	public static final int f(byte[] buffer, int offset) {
		if (isCareerSaved) {
			for (int slot = 0; slot < 15; slot++) {
				offset = a(buffer, offset, careerLevelScores[slot]);
			}
		}
		return offset;
	}

	public static final int g(byte[] buffer, int offset) {
		if (isCareerSaved) {
			for (int slot = 0; slot < 15; slot++) {
				careerLevelScores[slot] = a(buffer, offset);
				offset += 4;
			}
		}
		return offset;
	}

	public static final void aD() {
		for (int slot = 0; slot < 15; slot++) {
			careerLevelScores[slot] = 0;
		}
	}

	public static final int i_7(int cx, int cy) {
		// Searches from the last point backwards and matches only exact coordinates; returns -1
		// when nothing matches.
		for (int index = checkpointCapacity - 1; index >= 0; index--) {
			if (cx == checkpointX[index] && cy == checkpointY[index]) {
				return index;
			}
		}
		return -1;
	}

	// cubic Hermite interpolation between p1 and p2, t in 12-bit fixed point
	public static final int a(int p0, int p1, int p2, int p3, int t) {
		int tangent1 = p2 - p0 >> 1;
		int tangent2 = p3 - p1 >> 1;
		int t2 = f_7(t, t);
		int t3 = f_7(t, t2);
		// Hermite basis functions with 4096 as one: at t = 0 the result is p1, at t = 4096 it is
		// p2, with tangents taken as half the chord to the outer points.
		return f_7(p1, (t3 << 1) - 3 * t2 + 4096) + f_7(tangent1, t3 - (t2 << 1) + t) + f_7(p2, 3 * t2 - (t3 << 1))
				+ f_7(tangent2, t3 - t2);
	}

	public static final int w(int offset) {
		int existing = pathEntriesFilled;
		byte count = scratchBuffer[offset++];
		// Holds all x values in the first count slots and all y values in the next count slots.
		int[] spline = new int[count << 1];
		boolean[] endPiece = new boolean[count];
		int pieceStart = 0;
		int stepIndex = 0;

		for (int piece = 0; piece < count; piece++)
		{
			spline[piece] = v(scratchBuffer[offset++]);
			spline[count + piece] = v(scratchBuffer[offset++]);
			endPiece[piece] = scratchBuffer[offset++] > 0;
			byte sourceRelation = scratchBuffer[offset++];
			byte destType = scratchBuffer[offset++];
			int sourceSegment = 0;

			if (sourceRelation > 0)
			{
				for (int segment = 0; segment < existing; segment++)
				{
					// Looks for an existing segment at the same packed point; a plain piece takes
					// over that segment's step counter, while an end piece records it as its
					// source segment.
					if (pathEntries[segment].position == ((long) spline[piece] << 32 | spline[count + piece] & 0xFFFFFFFFL))
					{
						if (!endPiece[piece])
						{
							stepIndex = pathEntries[segment].a_6;
							break;
						}

						sourceSegment = segment;
						break;
					}
				}
			}

			if (endPiece[piece])
			{
				// Only the points between the previous end piece and this one are sampled, so each
				// end piece closes an independent spline section.
				for (int point = pieceStart; point < piece; point++)
				{
					// The neighbours are clamped with a and b so the first and last segments reuse
					// their own endpoints as outer control points.
					int prevX = spline[a(0, point - 1)];
					int prevY = spline[a(count + 0, count + point - 1)];
					int startX = spline[point];
					int startY = spline[count + point];
					int endX = spline[point + 1];
					int endY = spline[count + point + 1];
					int nextX = spline[b(count - 1, point + 2)];
					int nextY = spline[b(count + count - 1, count + point + 2)];
					int vx = endX - startX;
					int distX = vx < 0 ? -vx : vx;
					int vy = endY - startY;
					int distY = vy < 0 ? -vy : vy;
					// one step per 64 units of segment length
					int steps = Math.max(1, t(o(f_7(distX, distX) + f_7(distY, distY))) >> 6);

					// A zero-length segment adds no entries, which keeps steps from sampling the
					// same point repeatedly.
					if (startX != endX || startY != endY)
					{
						for (int step = 0; step < steps; step++)
						{
							stepIndex++;
							int px = a(prevX, startX, endX, nextX, h(step, steps));
							int py = a(prevY, startY, endY, nextY, h(step, steps));
							long id = (long) px << 32 | py & 0xFFFFFFFFL;
							int pointIndex = i_7(px, py);
							pathEntries[pathEntriesFilled++].place(id, stepIndex, pointIndex, destType, sourceSegment);
						}
					}
				}

				pieceStart = piece + 1;
			}
		}

		return offset;
	}

	public static final int x(int offset) {
		pathEntriesFilled = 0;
		byte count = scratchBuffer[offset++];
		checkpointCount = 0;
		int[] spline = new int[count << 1];

		for (int piece = 0; piece < count; piece++)
		{
			int pointX = v(scratchBuffer[offset++]);
			int pointY = v(scratchBuffer[offset++]);
			int endPiece = scratchBuffer[offset++] > 0 ? 1 : 0;
			spline[piece] = pointX;
			spline[count + piece] = pointY;

			if (endPiece != 0)
			{
				// The last marked point is moved back along the heading from the previous spline
				// point before it is stored, so the final control point sits short of the spline's
				// end.
				if (piece == count - 1)
				{
					long point = (long) pointX << 32 | pointY & 0xFFFFFFFFL;
					long previous = (long) spline[piece - 1] << 32 | spline[count + piece - 1] & 0xFFFFFFFFL;
					int heading = b_8(c((long) ((int) (point >> 32) - (int) (previous >> 32)) << 32
							| (int) point - (int) previous & 0xFFFFFFFFL));
					long shift = a_16(-heading, s(50));
					long moved = (long) ((int) (point >> 32) + (int) (shift >> 32)) << 32
							| (int) point + (int) shift & 0xFFFFFFFFL;
					pointX = (int) (moved >> 32);
					pointY = (int) moved;
				}

				checkpointX[checkpointCount] = pointX;
				checkpointY[checkpointCount] = pointY;
				checkpointCount++;
			}
		}

		int stepIndex = 5;
		int pathId = 0;
		groupEntryCounts[0] = 0;

		for (int point = 0; point < count - 1; point++)
		{
			int prevX = spline[a(0, point - 1)];
			int prevY = spline[a(count + 0, count + point - 1)];
			int startX = spline[point];
			int startY = spline[count + point];
			int endX = spline[point + 1];
			int endY = spline[count + point + 1];
			int nextX = spline[b(count - 1, point + 2)];
			int nextY = spline[b(count + count - 1, count + point + 2)];
			int vx = endX - startX;
			int distX = vx < 0 ? -vx : vx;
			int vy = endY - startY;
			int distY = vy < 0 ? -vy : vy;
			int steps = Math.max(1, t(o(f_7(distX, distX) + f_7(distY, distY))) >> 6);

			if (startX != endX || startY != endY)
			{
				for (int step = 0; step < steps; step++)
				{
					stepIndex++;
					int px = a(prevX, startX, endX, nextX, h(step, steps));
					int py = a(prevY, startY, endY, nextY, h(step, steps));
					long id = (long) px << 32 | py & 0xFFFFFFFFL;
					int pointIndex = i_7(px, py);
					pathEntries[pathEntriesFilled++].place(id, stepIndex, pointIndex, pathId, -1);
					groupEntryCounts[pathId]++;

					// a control point starts the next path
					if (pointIndex != -1)
					{
						stepIndex = 5;
						pathId++;
						groupEntryCounts[pathId] = 0;
					}
				}
			}
		}

		// Closes the last path with an entry at the final control point; checkpointCount - 1 is used as both
		// point index and path id, and a(0, checkpointCount - 1) keeps the index from going below zero.
		pathEntries[pathEntriesFilled++].place((long) checkpointX[a(0, checkpointCount - 1)] << 32 | checkpointY[a(0, checkpointCount - 1)] & 0xFFFFFFFFL, stepIndex, checkpointCount - 1, checkpointCount - 1, -1);

		return offset;
	}

	// converts the stored angle from 360 to 512 units
	public static final int y(int offset) {
		startHeading = a_22(scratchBuffer, offset);
		// Scales 360 units to 512 in 12-bit fixed point, so 90 becomes 128.
		startHeading = f_7(512 << 12, g_7(startHeading << 12, 360 << 12)) >> 12;
		return offset + 2;
	}

	public static final int z_2(int offset) {
		pathEntryCount = a_22(scratchBuffer, offset);
		pathEntries = new l[pathEntryCount];

		for (int index = 0; index < pathEntryCount; index++) {
			pathEntries[index] = new l(midletInstance);
		}

		return offset + 2;
	}

	public static final int A_3(int offset) {
		checkpointCapacity = scratchBuffer[offset++];
		checkpointX = new int[checkpointCapacity];
		checkpointY = new int[checkpointCapacity];
		groupEntryCounts = new byte[checkpointCapacity];
		return offset;
	}

	public static final int B_3(int offset) {
		mapObjectCapacity = a_22(scratchBuffer, offset);
		mapObjectCols = new byte[mapObjectCapacity];
		mapObjectRows = new byte[mapObjectCapacity];
		mapObjectKinds = new byte[mapObjectCapacity];
		mapObjectDirs = new byte[mapObjectCapacity];
		return offset + 2;
	}

	public static final int C_3(int offset) {
		pushZoneCount = scratchBuffer[offset++];
		ae();
		return offset;
	}

	public static final int D_4(int offset) {
		armObjectCount = scratchBuffer[offset++];
		armObjects = new c[armObjectCount];

		for (int index = 0; index < armObjectCount; index++) {
			armObjects[index] = new c(midletInstance);
		}

		return offset;
	}

	public static final int E_3(int offset) {
		enemyCount = scratchBuffer[offset++];
		enemies = new i[enemyCount];

		for (int index = 0; index < enemyCount; index++) {
			enemies[index] = new i(midletInstance);
		}

		return offset;
	}

	public static final void aE() {
		// The starting values depend on o; for any o other than 1 they are fixed at 10000, 2000
		// and 1000.
		thrustForceMax = styleIndex == 1 ? b(9, difficultyIndex, 14)
				: 10000;
		thrustSpeedScale = styleIndex == 1 ? b(9, difficultyIndex, 15) : 2000;
		steerForce = styleIndex == 1 ? b(9, difficultyIndex, 16) : 1000;
		// Divides by checkpointCount - 1, so it needs at least two control points to be loaded.
		thrustMaxStep = (b(9, difficultyIndex, 14) - 10000)
				/ (checkpointCount - 1);
		thrustScaleStep = (b(9, difficultyIndex, 15) - 2000) / (checkpointCount - 1);
		steerForceStep = (b(9, difficultyIndex, 16) - 1000) / (checkpointCount - 1);
		minParticleStep = styleIndex == 0 ? 1000 : 500;
	}

    public static final void aF() {

        // The level number picks the record to load. Normally it is p * 5 + q, for example p = 2,
        // q = 3 gives record 13. When challengeMode is 2 and isChallengeMode is set, randomLevel is used instead, and f_5
        // overrides both with 5 * q.
        int level = (challengeMode == 2) && isChallengeMode ? randomLevel : worldIndex * 5 + levelIndex;
        if (f_5) {
            level = 5 * levelIndex;
        }
        a("/levels", level, false);
        int pos;
        // Each reader consumes its section of scratchBuffer and returns the offset of the next one. The
        // calls must stay in this order because every later read depends on the returned pos.
        pos = z_2(0);
        pos = A_3(pos);
        pos = x(pos);
        pos = w(pos);
        pos = y(pos);
        aE();
        comboMultiplier = 0;
        mapObjectCount = 0;
        currentGroup = 0;
        activeEntryStart = 0;
        activeEntryEnd = groupEntryCounts[0];
        savedEntryEnd = 0;

        // Scans the pathEntries entries from pathEntryCount - 2 down to 0. If one has a k other than -1 and an h
        // equal to currentGroup (zero at this point), activeEntryEnd and savedEntryEnd are overridden.
        int index = pathEntryCount - 2;
        do {
            if (index < 0)
                break;
            if (pathEntries[index].sourceSegment != -1 && pathEntries[index].checkpointGroup == currentGroup) {
                activeEntryStart = 0;
                activeEntryEnd = pathEntryCount;
                savedEntryEnd = groupEntryCounts[0];
                break;
            }
            index--;
        } while (true);
        comboCount = 0;
        maxCombo = 0;
        // The map width A and height B are each read as one signed byte, so a value above 127
        // would come out negative. All three grids below hold A * B cells, indexed row * A + col.
        mapWidth = scratchBuffer[pos++];
        mapHeight = scratchBuffer[pos++];
        mapTiles = new byte[mapWidth * mapHeight];
        objectLayer = new byte[mapWidth * mapHeight];
        isPathCell = new boolean[mapWidth * mapHeight];
        // T fills objectLayer from the first A * B tile block. S later reads a second block of the same
        // size and re-applies its tiles over it.
        pos = T(pos);
        pos = C_3(pos);
        pos = D_4(pos);
        pos = E_3(pos);
        pos = B_3(pos);
        S(pos);
        // If the pathEntries entry sits on an empty cell (tile 0), it is stamped with tile 27. Otherwise
        // its cell is flagged in isPathCell.
        for (int k = pathEntryCount - 1; k >= 0; k--) {
            int tileX = pathEntries[k].getTileX();
            int tileY = pathEntries[k].getTileY();
            if (b_18(tileX, tileY) == 0) {
                a((byte) tileX, (byte) tileY, (byte) 27);
                continue;
            }
            isPathCell[(tileY * mapWidth) + tileX] = true;
        }

        aQ();
        Object obj = null;
        bc();
        bd();
        be();
        bf();
        boostSlotAnimFrame = -1;
        isStartHold = true;
        isLevelSessionStarted = true;
        isBoosting = false;
        levelMusicTrack = a(1, c_5(4));
        if (isChallengeMode && challengeMode == 1) {
            int seconds = b(9, difficultyIndex, 7) / 1000;
            timePenaltyText = f_9(seconds);
            d(a_13(125));
            a(textFormatBuffer, 0, timePenaltyText);
            timePenaltyText = textFormatBuffer.toString();
        }

        enemyHitRadius = s(objectSizes[10] >> 1);
        itemEnergyGain = s(b(9, difficultyIndex, 11));
        enemyEnergyLoss = s(b(9, difficultyIndex, 10));
        // The map extent is in fixed point, at 0xc000 (49152) per tile. For example, A = 10 gives
        // 491520.
        mapExtentX = 0xc000 * mapWidth;
        mapExtentY = 0xc000 * mapHeight;
    }

    /**
     * Records one placed tile in the parallel arrays mapObjectCols/mapObjectRows/mapObjectDirs/mapObjectKinds at slot mapObjectCount, then advances
     * mapObjectCount. There is no bounds check, so the caller must size these arrays for every tile the level
     * places.
     */
    private static void a(byte flags, int kind, byte col, byte row) {
        mapObjectCols[mapObjectCount] = col;
        mapObjectRows[mapObjectCount] = row;
        // Bits 5-6 of the tile byte hold a direction from 0 to 3. For example, flags 0x40 gives
        // (0x40 & 0x60) >> 5 = 2.
        mapObjectDirs[mapObjectCount] = (byte) ((flags & 0x60) >> 5);
        mapObjectKinds[mapObjectCount] = (byte) kind;
        // some kinds use the next or next-but-one variant depending on direction
        mapObjectKinds[mapObjectCount] = (byte) ((kind != 7 || mapObjectDirs[mapObjectCount] <= 1)
                && (((kind == 8 || kind == 25 || kind == 26) ? 1 : 0) == 0) ? ((kind <= 19 || kind >= 24 ? 0 : 1) == 0 ? mapObjectKinds[mapObjectCount]
                        : kind + 1)
                : kind + 1);
        // Kind 8 facing direction 2 or 3, or any kind from 9 to 18, is stored as kind + 2. This
        // overrides the kind + 1 result from the line above, so these two assignments must stay in
        // this order.
        mapObjectKinds[mapObjectCount] = (byte) ((kind != 8 || mapObjectDirs[mapObjectCount] <= 1) && ((kind <= 8 || kind >= 19
                ? 0 : 1) == 0) ? mapObjectKinds[mapObjectCount] : kind + 2);
        mapObjectCount++;
    }

    /**
     * Walks the second tile grid, writing each byte into objectLayer and dispatching on the low five bits.
     * Kind 19 stores the packed cell in startCell, kind 24 configures the next armObjects object, and kinds
     * accepted by o_5 are recorded through a(flags, ...). Kinds 9 to 11 configure the next enemies
     * item. Returns the offset past the grid.
     */
    private static final int S(int pos) {
        int itemIndex = 0;
        int objectIndex = 0;
        int pointIndex = 0;
        for (byte row = 0; row < mapHeight; row++) {
            for (byte col = 0; col < mapWidth; col++) {
                byte tile = scratchBuffer[pos];
                a(col, row, tile);
                int kind;
                if ((kind = tile & 0x1f) == 19) {
                    startCell = b_17(col, row);
                } else if (kind == 24) {
                    int dir = (tile & 0x60) >> 5;
                    int size = 49152;
                    // The direction parity selects the axis. Even directions shift X back by one
                    // tile (49152), and odd directions shift Y instead.
                    int offsetX = (dir & 1) == 0 ? size : 0;
                    int offsetY = (dir & 1) == 0 ? 0 : size;
                    armObjects[objectIndex++]
                            .place((long) (v(col) - offsetX) << 32 | v(row) - offsetY & 0xffffffffL, objectSizes[24] >> 1,
                            (byte) dir, 450, size, 53);
                } else if (o_5(kind)) {
                    if (kind == 25) {
                        long cell = b_17(col, row);
                        int dir;
                        // The direction is scaled by 128 and offset by 256, so directions 0 to 3
                        // give angles -256, -128, 0 and 128.
                        int angle = ((dir = (tile & 0x60) >> 5) << 7) - 256;
                        int radiusX = (dir & 1) == 0 ? s(42) : s(32);
                        int radiusY = (dir & 1) == 1 ? s(42) : s(32);
                        int pointX = (int) (cell >> 32) + c(angle - 57 + 128, radiusX);
                        int pointY = (int) cell + c(angle - 57, radiusY);
                        b(pointIndex++, pointX, pointY, angle);
                    }
                    a(tile, kind, col, row);
                } else if (kind > 8 && kind < 12) {
                    int type = kind - 9;
                    // Kinds 9, 10 and 11 map to types 0, 1 and 2, which take their value from
                    // objectSizes[10], objectSizes[11] and objectSizes[12].
                    enemies[itemIndex++].place(b_17(col, row), objectSizes[11 + type - 1] >> 1, 40 + type,
                            (byte) ((tile & 0x60) >> 5));
                }
                pos++;
            }
        }
        return pos;
    }

    private static final int T(int pos) {
        for (int row = 0; row < mapHeight; row++) {
        	for (int col = 0; col < mapWidth; col++) {
                b(col, row, scratchBuffer[pos++]);
            }
        }

        return pos;
    }

    private static final void b(int col, int row, byte tile) {
        // The switch on a constant always runs the default branch, which makes this a plain
        // forward to a(col, row, tile).
        switch (0) {

            default:
                a(col, row, tile);
                break;
        }
    }

    private static final void a(byte col, byte row, byte tile) {
        // Writes a tile with no bounds check, so col must be below A and row below B.
        objectLayer[(row * mapWidth) + col] = tile;
    }

    public static final void c_11(int col, int row) {
        byte empty = 0;
        a((byte) col, (byte) row, empty);
    }

    public static final byte b_18(int col, int row) {
        return objectLayer[col + (row * mapWidth)];
    }

    public static final void aG() {
        al();
    }

    public static final void aH() {
        a.ensurePool();
        a.clearEffects();
    }

    public static final void aI() {
        for (int k = 0; k < pathEntryCount; k++) {
            pathEntries[k] = null;
        }

        for (int k = 0; k < enemyCount; k++) {
            enemies[k] = null;
        }

        for (int k = 0; k < armObjectCount; k++) {
            armObjects[k] = null;
        }

        a.releasePool();
        af();
    }

    public static final boolean o_5(int kind) {
        // True for kinds 1-8, 12-18, 20-23, 25 and 26. It excludes 0, the item kinds 9-11, 19, 24
        // and anything 27 or above.
        if (kind > 0 && kind < 9 || kind > 11 && kind < 19 || kind > 19 && kind < 24 || kind == 25 || kind == 26)
            return true;
        return false;
    }

    public static final boolean p_5(int kind) {
        if (kind > 15 && kind < 20 || (kind == 5) | (kind == 6))
            return true;
        return false;
    }

    public static final boolean q_4(int kind) {
        if (kind > 20 && kind < 25 || (kind == 9) | (kind == 10))
            return true;
        return false;
    }

    public static final boolean r_5(int kind) {
        if (kind > 20 && kind < 25)
            return true;
        return false;
    }

    public static final boolean s_3(int kind) {
        if ((kind == 3) | (kind == 14) | (kind == 26))
            return true;
        return false;
    }

    public static final int F_3(int index) {
        // The stored variant kind is 1-based, so kind 1 reads objectSizes[0]. A stored kind of 0 would
        // index -1 and throw.
        return objectSizes[mapObjectKinds[index] - 1];
    }

    public static final void aJ() {
        // The physics arrays are allocated only once, with 12 particles and 31 constraints. Later
        // calls only reset them through cameraX.
        if (!isPhysicsAllocated) {
            particleX = new int[12];
            particleY = new int[12];
            particlePrevX = new int[12];
            particlePrevY = new int[12];
            particleForceX = new int[12];
            particleForceY = new int[12];
            particleType = new int[12];
            particleMass = new int[12];
            particleRadius = new int[12];
            particleDirLink = new int[12];
            linkFirst = new int[31];
            linkSecond = new int[31];
            linkRestLength = new int[31];
            linkStiffness = new int[31];
            linkDirX = new int[31];
            linkDirY = new int[31];
            isPhysicsAllocated = true;
        }
        aK();
    }

    public static final void aK() {
        // A type or rest length of -1 marks a free slot, and particleMass and particleRadius search for that marker.
        for (int k = 0; k < 12; k++) {
            particleType[k] = -1;
        }

        for (int k = 0; k < 31; k++) {
            linkRestLength[k] = -1;
        }
    }

    public static final void aL() {
        // While isStartHold is set, only the constraint pass playTickCount and the accumulator clear frozenTickCount run, so
        // particles stay frozen.
        if (!isStartHold) {
            aM();
        }
        aN();
        if (!isStartHold) {
            aU();
        }
        aO();
    }

    public static final int v_2() {
        for (int k = 0; k < 12; k++) {
            if (particleType[k] == -1) {
                return k;
            }
        }

        return -1;
    }

    public static final int w_2() {
        for (int k = 0; k < 31; k++) {
            if (linkRestLength[k] == -1) {
                return k;
            }
        }

        return -1;
    }

    /**
     * Creates a particle at rest, since its previous position equals its current one. Returns the
     * slot, or -1 when all 12 are in use.
     */
    public static final int b(int x, int y, int radius, int mass, int type) {
        int slot;
        if ((slot = v_2()) != -1) {
            particleX[slot] = x;
            particleY[slot] = y;
            particlePrevX[slot] = x;
            particlePrevY[slot] = y;
            particleRadius[slot] = radius;
            particleMass[slot] = mass;
            particleType[slot] = type;
            particleDirLink[slot] = -1;
            return slot;
        } else {
            return -1;
        }
    }

    /**
     * Links two distinct live particles. A length of 0 means the current distance is used as the
     * rest length. Returns -1 if no slot is free, either index is invalid, or stiffness is not
     * positive.
     */
    public static final int b_19(int first, int second, int length, int stiffness) {
        int slot;
        if ((slot = w_2()) != -1
                && (first != -1 && second != -1 && first != second)
                && (stiffness > 0 && particleType[first] != -1 && particleType[second] != -1)) {
            if (length == 0) {
                int dx = particleX[second] - particleX[first];
                int dy = particleY[second] - particleY[first];
                length = o(f_7(dx, dx) + f_7(dy, dy));
            }
            linkFirst[slot] = first;
            linkSecond[slot] = second;
            linkRestLength[slot] = length;
            linkStiffness[slot] = stiffness;
            return slot;
        } else {
            return -1;
        }
    }

    /* PARTICULAS */
    public static final void aM() {
        int oldX;
        int oldY;
        for (int k = 11; k >= 0; k--)
            if (particleType[k] >= 0) {
                oldX = particleX[k];
                oldY = particleY[k];
                int velX = (particleX[k] - particlePrevX[k]) + particleForceX[k];
                int velY = (particleY[k] - particlePrevY[k]) + particleForceY[k];
                int stepX = f_7(velX, velocityDamping);
                int stepY = f_7(velY, velocityDamping);
                if ((stepX < 0 ? -stepX : stepX) > minParticleStep
                        || (stepY < 0 ? -stepY : stepY) > minParticleStep) {
                    particleX[k] += stepX;
                    particleY[k] += stepY;
                }
                particlePrevX[k] = oldX;
                particlePrevY[k] = oldY;
            }
    }

    public static final void aN() {
        int k;
        for (k = 0; k < 31; k++)
            if (linkRestLength[k] >= 0) {
                int first = linkFirst[k];
                int second = linkSecond[k];
                int dx = particleX[second] - particleX[first];
                int dy = particleY[second] - particleY[first];
                int dist;
                // A zero distance is clamped to 1 so the divisions below never divide by zero.
                if ((dist = o(f_7(dx, dx) + f_7(dy, dy))) == 0) {
                    dist = 1;
                }
                int totalMass = particleMass[first] + particleMass[second];
                // The relative stretch (dist - rest) / dist is scaled by stiffness, where 1024
                // means full strength.
                int force = g_7(dist - linkRestLength[k], dist);
                force *= linkStiffness[k];
                force >>= 10;
                int forceX = f_7(dx, force);
                int forceY = f_7(dy, force);
                int shareX = g_7(forceX, totalMass);
                int shareY = g_7(forceY, totalMass);
                linkDirX[k] = g_7(dx, dist);
                linkDirY[k] = g_7(dy, dist);
                // Each endpoint is weighted by the other's mass, so the heavier particle moves
                // less.
                particleX[first] += f_7(shareX, particleMass[second]);
                particleY[first] += f_7(shareY, particleMass[second]);
                particleX[second] -= f_7(shareX, particleMass[first]);
                particleY[second] -= f_7(shareY, particleMass[first]);
            }
    }

    public static final void aO() {
        for (int k = 11; k >= 0; k--)
            if (particleType[k] >= 0) {
                particleForceX[k] = 0;
                particleForceY[k] = 0;
            }
    }

    /**
     * Pushes the particle out of the circle at (x, y) so it rests exactly one combined radius
     * away. Index 999 stands for particle an, with a fixed radius of 0x9600. The coordinates are
     * halved before squaring to lower overflow risk. When testOnly is set, the method returns
     * after detecting a hit without moving anything.
     */
    public static boolean a(int index, int x, int y, int radius, boolean testOnly) {
        int prevVelX = 0;
        int prevVelY = 0;
        boolean hit = false;
        int posX = index != 999 ? particleX[index] : particleX[tailBody];
        int posY = index != 999 ? particleY[index] : particleY[tailBody];
        int ownRadius = index != 999 ? particleRadius[index] : 0x9600;
        index = index != 999 ? index : tailBody;
        int dx = posX - x >> 1;
        int dy = posY - y >> 1;
        int reach = ownRadius + radius;
        int distSq = f_7(dx, dx) + f_7(dy, dy);
        if (distSq <= f_7(reach >> 1, reach >> 1)) {
            hit = true;
            if (testOnly) {
                return true;
            }

            int dist;
            if ((dist = o(distSq)) == 0) {
                dist = 1;
            }

            // The unit normal is in 12-bit fixed point, where 4096 equals 1.0.
            int normX = (int) (((long) dx << 12) / dist);
            int normY = (int) (((long) dy << 12) / dist);
            if (index == headBody) {
                prevVelX = G_2(index);
                prevVelY = H_2(index);
            }
            particleX[index] = x + (int) ((long) normX * reach >> 12);
            particleY[index] = y + (int) ((long) normY * reach >> 12);
            if (index == headBody) {
                int velX = G_2(index);
                int velY = H_2(index);
                int diffX;
                int diffY;
                // A velocity change above 8000 on either axis for particle headBody triggers careerTotal.
                if (((diffX = velX - prevVelX) < 0 ? -diffX : diffX) > 8000
                        || ((diffY = velY - prevVelY) < 0 ? -diffY : diffY) > 8000) {
                    aT();
                }
            }
        }

        return hit;
    }

    public static boolean a_37(int index, int x, int y, int width, int height) {
        int posX = index != 999 ? particleX[index] : particleX[tailBody];
        int posY = index != 999 ? particleY[index] : particleY[tailBody];
        int radius = index != 999 ? particleRadius[index] : 0x9600;
        // An axis-aligned box test using the particle's bounding square, not its circle.
        if (posX - radius < x + width && posX + radius > x && posY - radius < y + height && posY + radius > y) {
            return true;
        } else {
            return false;
        }
    }

    public static final int G_2(int index) {
        return particleX[index] - particlePrevX[index];
    }

    public static final int H_2(int index) {
        return particleY[index] - particlePrevY[index];
    }

    public static final int I_2(int index) {
        int velX = G_2(index);
        int velY = H_2(index);
        return o(f_7(velX, velX) + f_7(velY, velY));
    }

    public static final void a(int angle, int point, int center, boolean keepVelocity) {
        int centerX = particleX[center];
        int centerY = particleY[center];
        int pointX = particleX[point];
        int pointY = particleY[point];
        int dx = pointX - centerX;
        int dy = pointY - centerY;
        // Rotation about the center uses c(angle + 128, 4096) as the cosine term and c(angle,
        // 4096) as the sine term. This implies 512 units per turn, with 128 as a quarter turn.
        int rotX = (f_7(dx, c(angle + 128, 4096)) - f_7(dy, c(angle,
                4096)));
        int rotY = (f_7(dy, c(angle + 128, 4096)) + f_7(dx, c(angle,
                4096)));
        particleX[point] = rotX + centerX;
        particleY[point] = rotY + centerY;
        // When keepVelocity is off, resetting the previous position to the new one cancels the
        // motion the rotation would otherwise imply.
        if (!keepVelocity) {
            particlePrevX[point] = particleX[point];
            particlePrevY[point] = particleY[point];
        }
    }

    public static final void aP() {
        Graphics gfx = currentGraphics;
        int headAngle = b_8(a.getBodyHeading(midBody) + 256);
        int speed = I_2(midBody);
        int wavePhase = 384 * D_5();
        int offset = speed != 0 && !isStartHold ? c(wavePhase / 200, 10) : 0;
        int offsetX = c(headAngle + 128, offset);
        int offsetY = c(headAngle, offset);
        byte length = bodyRadii[2];
        int anchorAngle;
        int anchorX = c((anchorAngle = a.getBodyHeading(tailBody)) + 128, length);
        int anchorY = c(anchorAngle, length);
        int anScreenX = t(particleX[tailBody]);
        int anScreenY = t(particleY[tailBody]);
        int amScreenX = t(particleX[midBody]);
        int amScreenY = t(particleY[midBody]);
        for (int k = 11; k >= 0; k--)
            if (particleType[k] >= 0) {
                boolean isAn = k == tailBody;
                boolean isAm = k == midBody;
                int screenX = isAn ? anScreenX : isAm ? amScreenX : t(particleX[k]);
                int screenY = isAn ? anScreenY : isAm ? amScreenY : t(particleY[k]);
                // Particles up to index an are drawn as sprites. The range from an + 1 to chainParticles[4]
                // is drawn as thick lines, using five offset copies of each segment. Everything
                // above that is drawn as filled circles.
                if (k <= tailBody) {
                    int frameAngle = isAm ? headAngle : isAn ? b_8(anchorAngle + 256) : b_8(a.getBodyHeading(k) + 256);
                    a(gfx, 50, screenX, screenY, (frameAngle >> 4) + (k << 5));
                } else if (k > tailBody && k < chainParticles[4] + 1) {
                    int fromX = k - 1 == tailBody ? anScreenX + anchorX : t(particleX[k - 1]);
                    int fromY = k - 1 == tailBody ? anScreenY + anchorY : t(particleY[k - 1]);
                    gfx.setColor(0xf68580);
                    d(gfx, fromX, fromY, screenX, screenY);
                    d(gfx, fromX, fromY + 1, screenX, screenY + 1);
                    d(gfx, fromX, fromY - 1, screenX, screenY - 1);
                    d(gfx, fromX + 1, fromY, screenX + 1, screenY);
                    d(gfx, fromX - 1, fromY, screenX - 1, screenY);
                } else {
                    int size = t(particleRadius[k]) << 1;
                    int shiftX = 0;
                    int shiftY = 0;
                    // The entries wingParticles[0] to wingParticles[3] alternate between +offset and -offset, so
                    // paired circles shift in opposite directions while the speed is nonzero.
                    if (k == wingParticles[0]) {
                        shiftX = offsetX;
                        shiftY = offsetY;
                    } else if (k == wingParticles[1]) {
                        shiftX = -offsetX;
                        shiftY = -offsetY;
                    } else if (k == wingParticles[2]) {
                        shiftX = offsetX;
                        shiftY = offsetY;
                    } else if (k == wingParticles[3]) {
                        shiftX = -offsetX;
                        shiftY = -offsetY;
                    }
                    int arcX = screenX - (size >> 1) + shiftX;
                    int arcY = screenY - (size >> 1) + shiftY;
                    gfx.setColor(0xb06867);
                    gfx.fillArc(arcX, arcY, size, size, 0, 360);
                }
            }
    }

  // First pass only counts the wall segments to size the arrays, second pass fills them.
  public static final void aQ() {
    // Counting pass: a_38(true) returns how many segments exist so the four parallel arrays can be
    // sized exactly; the second call then fills indices 0..wallSegmentCount-1 in the same scan order, so both
    // passes must visit tiles identically.
    wallSegmentCount = a_38(true);
    wallSegmentType = new byte[wallSegmentCount];
    wallSegmentEdge = new int[wallSegmentCount];
    wallSegmentStart = new int[wallSegmentCount];
    wallSegmentEnd = new int[wallSegmentCount];
    wallSegmentCount = a_38(false);
  }

  // Scans the tile map for runs of edges against tile 45: types 0/1 are horizontal edges, 2/3 vertical ones.
  public static final int a_38(boolean countOnly) {
    int count = 0;
    boolean inRun = false;
    int type = 0;
    int start = 0;
    int edge = 0;
    int index = 0;

    // Horizontal pass: rows top to bottom, each row left to right. A run opens where the tile and
    // the one below differ in being 45, and closes at the first column where that pairing no
    // longer holds.
    for (int y = 0; y <= mapHeight - 1; y++) {
      for (int x = 0; x <= mapWidth - 1; x++) {
        int tile = a_35(x, y) & 0x3f;
        int below;
        if (y + 1 <= mapHeight - 1) {
          below = a_35(x, y + 1) & 0x3f;
        } else {
          // Off-map sentinel for the last row; it never equals 45, so the bottom map edge counts
          // as "not 45".
          below = -9999;
        }

        if (!inRun) {
          if (tile != 45 && below == 45) {
            inRun = true;
            type = 0;
            // Type 0 has tile 45 below a non-45 tile; the edge sits on the top of row y+1, pulled
            // back by 24576 from the value v returns.
            edge = v(y + 1) - 24576;
            start = v(x) - 24576;
          }

          if (tile == 45 && below != 45) {
            inRun = true;
            type = 1;
            // Type 1 has tile 45 above a non-45 tile; the edge is v(y)+24576, offset the opposite
            // way from type 0.
            edge = v(y) + 24576;
            start = v(x) - 24576;
          }

        } else {
          // A run closes on the column after its last qualifying tile, so the end coordinate is
          // taken from x-1. A run still open at the end of a row is not closed here; it carries
          // into the next row's scan.
          if (type == 0 && (tile == 45 || below != 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(x - 1) + 24576);
              index++;
            }

            count++;
          }

          if (type == 1 && (tile != 45 || below == 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(x - 1) + 24576);
              index++;
            }

            count++;
          }
        }
      }
    }

    // Reset so an open horizontal run does not leak into the vertical pass. Type, start and edge
    // keep their stale values but are overwritten before use.
    inRun = false;

    // Vertical pass: same scheme with axes swapped, column by column; type 2 has tile 45 to the
    // right, type 3 has it to the left.
    for (int x = 0; x <= mapWidth - 1; x++) {
      for (int y = 0; y <= mapHeight - 1; y++) {
        int tile = a_35(x, y) & 0x3f;
        int right;
        if (x + 1 <= mapWidth - 1) {
          right = a_35(x + 1, y) & 0x3f;
        } else {
          right = -9999;
        }

        if (!inRun) {
          if (tile != 45 && right == 45) {
            inRun = true;
            type = 2;
            edge = v(x + 1) - 24576;
            start = v(y) - 24576;
          }

          if (tile == 45 && right != 45) {
            inRun = true;
            type = 3;
            edge = v(x) + 24576;
            start = v(y) - 24576;
          }

        } else {
          if (type == 2 && (tile == 45 || right != 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(y - 1) + 24576);
              index++;
            }

            count++;
          }

          if (type == 3 && (tile != 45 || right == 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(y - 1) + 24576);
              index++;
            }

            count++;
          }
        }
      }
    }

    return count;
  }

  public static final void a(int index, byte type, int edge, int start, int end) {
    wallSegmentType[index] = type;
    wallSegmentEdge[index] = edge;
    wallSegmentStart[index] = start;
    wallSegmentEnd[index] = end;
  }

  /**
   * Culling test: converts the segment back with u and reports whether it overlaps the rectangle
   * viewFirstCol..viewLastCol by viewFirstRow..viewLastRow, widened by margin on every side.
   */
  public static final boolean a(byte type, int edge, int start, int end,
                                int margin) {
    boolean horizontal = type < 2;

    int x1 = horizontal ? u(start) : u(edge);

    int y1 = horizontal ? u(edge) : u(start);

    int x2 = horizontal ? u(end) : x1;

    int y2 = horizontal ? y1 : u(end);

    if (horizontal) {
      // For a horizontal segment, x spans x1..x2 and y is constant; for a vertical one, x is
      // constant and y spans y1..y2.
      if (x2 >= viewFirstCol - margin && x1 <= viewLastCol + margin && y1 >= viewFirstRow - margin && y1 <= viewLastRow + margin) {
        return true;
      } else {
        return false;
      }
    } else if (x1 >= viewFirstCol - margin && x1 <= viewLastCol + margin && y2 >= viewFirstRow - margin && y1 <= viewLastRow + margin) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Pushes every live body out of the on-screen wall segments. Segments and bodies are walked from
   * the highest index down.
   */
  public static final void aR() {
    int beforeY = 0;
    int beforeX = 0;

    for (int seg = wallSegmentCount - 1; seg >= 0; --seg) {
      int start = wallSegmentStart[seg];
      int end = wallSegmentEnd[seg];
      int edge = wallSegmentEdge[seg];

      if (a(wallSegmentType[seg], edge, start, end, 0)) {

        for (int body = 11; body >= 0; --body) {
          // A negative particleType marks an unused body slot, which is skipped.
          if (particleType[body] >= 0) {
            int speed = I_2(body);
            // Contact distance is particleRadius plus half of the body's stringsLoaded size; pad is the size scaled by
            // pushZoneCount against 2048.
            int reach = particleRadius[body] + (speed >> 1);
            int pad = f_7(speed, 2048);

            if (wallSegmentType[seg] < 2) {
              // Both segment endpoints act as corner obstacles via a(...) before the flat face is
              // tested.
              a(body, start, edge, 2 + pad,
                      false);
              a(body, end, edge, 2 + pad,
                      false);
              // The push applies only when the body's position lies strictly between the segment
              // ends and is within reach of the edge line; it then snaps the body to edge ∓ reach,
              // on the side given by the type.
              if (particleX[body] > wallSegmentStart[seg] && particleX[body] < wallSegmentEnd[seg]
                      && Math.abs(particleY[body] - wallSegmentEdge[seg]) < reach) {

                if (body == headBody) {
                  beforeY = H_2(body);
                }

                if (wallSegmentType[seg] == 0) {
                  particleY[body] = wallSegmentEdge[seg] - reach;
                }

                if (wallSegmentType[seg] > 0) {
                  particleY[body] = wallSegmentEdge[seg] + reach;
                }

                // A jump of over 8000 in the headBody body's soundPaused (or challengeMode below) during one snap triggers
                // careerTotal, which adds the impact effect.
                if (body == headBody && Math.abs(H_2(body) - beforeY) > 8000) {
                  aT();
                }
              }

            } else {
              a(body, edge, start, 2 + pad,
                      false);
              a(body, edge, end, 2 + pad,
                      false);

              if (particleY[body] > wallSegmentStart[seg] && particleY[body] < wallSegmentEnd[seg]
                      && Math.abs(particleX[body] - wallSegmentEdge[seg]) < reach) {

                if (body == headBody) {
                  beforeX = G_2(body);
                }

                if (wallSegmentType[seg] == 2) {
                  particleX[body] = wallSegmentEdge[seg] - reach;
                }

                if (wallSegmentType[seg] == 3) {
                  particleX[body] = wallSegmentEdge[seg] + reach;
                }

                if (body == headBody && Math.abs(G_2(body) - beforeX) > 8000) {
                  aT();
                }
              }

            }
          }
        }

      }
    }

  }

  /**
   * Builds the creature at (x, y): three main bodies headBody, am, an, then a five-link chain below,
   * then four points around the middle body, all joined with b_19 links.
   */
  public static void b_20(int x, int y, int angle) {
    int link = -1;

    chainParticles = new byte[5];
    AppTHQrnfc.cameraX = x;
    AppTHQrnfc.cameraY = y;
    isBrakeForced = false;
    isSteerLeftForced = false;
    isSteerRightForced = false;
    int size = s(34);

    // Example with size 1100: midY = y + 700 and tailY = midY + 550.
    int midY = y + 7 * size / 11;
    int tailY = midY + 3 * size / 6;
    headBody = b(x, y, s(bodyRadii[0]), 100, 0);
    midBody = b(x, midY, s(bodyRadii[1]), 150, 0);

    a(angle, midBody, headBody, false);
    tailBody = b(x, tailY, s(bodyRadii[2]), 200, 0);

    a(angle, tailBody, headBody, false);
    particleDirLink[headBody] = b_19(headBody, midBody, 0, 1024);
    particleDirLink[tailBody] = b_19(midBody, tailBody, 0, 1024);
    particleDirLink[midBody] = b_19(headBody, tailBody, 0, 1024);

    for (int i = 0; i < 5; ++i) {
      int previous = link;
      // Links are spaced 5000 apart starting 40000 below y. Each one joins the previous link at
      // strength 1024, plus a weaker tie to an that shrinks by 102 per link: 512, 410, 308, 206.
      link = b(x, y + 40000 + 5000 * i, s(3), 1, 0);
      chainParticles[i] = (byte) link;
      a(angle, link, headBody, false);

      if (i == 0) {
        particleDirLink[link] = b_19(tailBody, link, 0, 1024);
        b_19(midBody, link, 0, 512);
      } else if (previous != -1) {
        particleDirLink[link] = b_19(previous, link, 0, 1024);
        b_19(tailBody, link, 0, 512 - 102 * i);
      }
    }

    wingParticles = new byte[4];
    byte wingSize = bodyRadii[1];
    // The four points sit at angles 64, -64, 320 and -320 around midY, using radii wingSize+8 or
    // +4; the +128 in the x argument gives the cosine-like offset of c.
    wingParticles[0] = (byte) b(x + s(c(64 + 128, wingSize + 8)), midY + s(c(64, wingSize + 8)), s(3), 5, 0);

    wingParticles[1] = (byte) b(x + s(c(-64 + 128, wingSize + 4)), midY + s(c(-64, wingSize + 4)), s(3), 5, 0);

    wingParticles[2] = (byte) b(x + s(c(320 + 128, wingSize + 4)), midY + s(c(320, wingSize + 4)), s(3), 5, 0);

    wingParticles[3] = (byte) b(x + s(c(-320 + 128, wingSize + 8)), midY + s(c(-320, wingSize + 8)), s(3), 5, 0);

    for (int i = 0; i < 4; ++i) {
      a(angle, wingParticles[i], headBody, false);
      b_19(headBody, wingParticles[i], 0, 256);
      b_19(midBody, wingParticles[i], 0, 256);
      b_19(tailBody, wingParticles[i], 0, 256);
    }

    // The ring and its diagonals hold the four points as a rigid frame; links 1–2 and 3–0 are four
    // times stiffer than the rest.
    b_19(wingParticles[0], wingParticles[1], 0, 256);
    b_19(wingParticles[1], wingParticles[2], 0, 1024);
    b_19(wingParticles[2], wingParticles[3], 0, 256);
    b_19(wingParticles[3], wingParticles[0], 0, 1024);
    b_19(wingParticles[0], wingParticles[2], 0, 256);
    b_19(wingParticles[1], wingParticles[3], 0, 256);
  }

  public static void aS() {
    // After 25 ticks isBoosting ends; boostEndTick records the tick on which it ended, and is set only if isBoosting was
    // active.
    if (loopFrameCount - boostStartTick > 25) {
      if (isBoosting) {
        boostEndTick = loopFrameCount;
      }

      isBoosting = false;
    }

    int frontLink = particleDirLink[headBody];
    int frontDirX = linkDirX[frontLink];
    int frontDirY = linkDirY[frontLink];
    int bodyLink = particleDirLink[midBody];
    int bodyDirX = linkDirX[bodyLink];
    int bodyDirY = linkDirY[bodyLink];
    int force = 10000;

    if (styleIndex > 0) {
      int bodySpeed = I_2(midBody);
      if (bodySpeed > 1000) {
        force = b(thrustForceMax, f_7(10000 << 12, g_7(bodySpeed << 12, thrustSpeedScale << 12)) >> 12);
      }
    }

    // Thrust size: within 5 ticks of slowContactTick it is force/8 with isBoosting or force/32 without; within 5 ticks
    // of dragContactTick it is force/8; otherwise force/3 with isBoosting or force/4 without.
    int push = loopFrameCount - slowContactTick < 5 ? isBoosting ? force >> 3 : force >> 5
            : loopFrameCount - dragContactTick < 5 ? force >> 3 : isBoosting ? force / 3 : force >> 2;

    velocityDamping = loopFrameCount - dragContactTick < 5 ? 3892 : 4096 - 4096 / b(9, difficultyIndex, 17);

    if (isBoosting && (b_16(false) || c_10(false))) {
      velocityDamping = 3584;
    }

    if (styleIndex > 0 && loopFrameCount - dragContactTick >= 5) {
      velocityDamping = 3584;
    }

    // With messageStartTick nonzero, velocityDamping is still updated but the rest of the input handling is skipped.
    if (messageStartTick != 0) {
      return;
    }

    if (n_5() && boostCharges > 0 && !isBoosting && messageStartTick == 0) {
      isBoosting = true;
      boostStartTick = loopFrameCount;
      u_3(-1);
      boostStartEnergy = x_2();
    }

    if (loopFrameCount - knockTick < knockSpinTicks) {
      a.addKnockSpin(midBody, knockSpin);
    }

    if (!a_36(false) && !isBrakeForced) {
      reverseStartTick = 0;

      // Normal thrust pulls headBody at full strength and am at half, opposite each body's own facing.
      particleForceX[headBody] -= f_7(frontDirX, push);
      particleForceY[headBody] -= f_7(frontDirY, push);
      particleForceX[midBody] -= f_7(bodyDirX, push >> 1);
      particleForceY[midBody] -= f_7(bodyDirY, push >> 1);

    } else if (I_2(midBody) < minParticleStep && reverseStartTick == 0) {
      reverseStartTick = loopFrameCount;
    } else if (loopFrameCount - reverseStartTick > 2 && reverseStartTick != 0) {
      particleForceX[tailBody] += f_7(frontDirX, push);
      particleForceY[tailBody] += f_7(frontDirY, push);
    }

    // Steering: headBody is pushed sideways one way while points wingParticles[1] and wingParticles[2] are pushed the
    // opposite way, which turns the frame.
    if (!b_16(false) && !isSteerLeftForced) {
      if (c_10(false) || isSteerRightForced) {
        particleForceX[headBody] += f_7(bodyDirY, steerForce);
        particleForceY[headBody] -= f_7(bodyDirX, steerForce);

        for (int i = 1; i < 3; i++) {
          particleForceX[wingParticles[i]] -= f_7(bodyDirY, 400);
          particleForceY[wingParticles[i]] += f_7(bodyDirX, 400);
        }

        em();
      }
    } else {
      particleForceX[headBody] -= f_7(bodyDirY, steerForce);
      particleForceY[headBody] += f_7(bodyDirX, steerForce);

      for (int i = 1; i < 3; i++) {
        particleForceX[wingParticles[i]] += f_7(bodyDirY, 400);
        particleForceY[wingParticles[i]] -= f_7(bodyDirX, 400);
      }

      em();
    }

    a.applyKnockSpin();

    if (hurtWakeTicks > 0) {
      if (loopFrameCount % 6 == 0) {
        a.addHurtWake(particleX[headBody], particleY[headBody], 8);
      }

      --hurtWakeTicks;
    }

    // impactCooldown is a cooldown that careerTotal reads; it counts down every tick and can go negative.
    --impactCooldown;
  }

  public static void aT() {
    // The impact effect plays only once the cooldown has run out; each call then restarts it at
    // 10.
    if (impactCooldown < 1) {
      a.addStars(particleX[headBody], particleY[headBody], 10);
    }

    impactCooldown = 10;
  }

  public static boolean c_12(int index, int margin) {
    byte x = mapObjectCols[index];
    byte y = mapObjectRows[index];

    if (x >= viewFirstCol - margin && x <= viewLastCol + margin && y >= viewFirstRow - margin && y <= viewLastRow + margin) {
      return true;
    } else {
      return false;
    }
  }

  public static void aU() {
    // Three probe points are placed around headBody at facing-128, facing and facing-384, on headBody's radius
    // particleRadius. probeX/probeY[1] is the forward probe whose tile anchors the scan.
    int facing = b_8(a.getBodyHeading(midBody) + 256);

    int angle = facing - 128;
    for (int i = 0; i < 3; ++i) {
      angle = b_8(i == 2 ? facing - 384 : angle + (i << 7));

      probeX[i] = particleX[headBody] + c(angle + 128, particleRadius[headBody]);
      probeY[i] = particleY[headBody] + c(angle, particleRadius[headBody]);
    }

    int tileX = u(probeX[1]);
    int tileY = u(probeY[1]);

    int dir = d(linkDirX[particleDirLink[headBody]], linkDirY[particleDirLink[headBody]]);

    int stepX = e_3(dir);
    int stepY = f_4(dir);
    // The scan box spans from the probe tile one step along the movement direction, whichever sign
    // the step has.
    int minX = stepX < 0 ? tileX + stepX : tileX;
    int maxX = stepX < 0 ? tileX : tileX + stepX;
    int minY = stepY < 0 ? tileY + stepY : tileY;
    int maxY = stepY < 0 ? tileY : tileY + stepY;
    boolean hitsObject = false;
    boolean hitsWall = false;
    isNearEnemy = false;
    isNearPath = false;

    for (int tx = minX; tx <= maxX; ++tx) {
      for (int ty = minY; ty <= maxY; ++ty) {
        if (b_15(tx, ty)) {
          byte cell = b_18(tx, ty);
          int kind = cell & 0x1f;

          // Bit 0x40 in a map cell marks a wall; wall collision (randomLevel) runs only when one is found.
          if ((a_35(tx, ty) & 0x40) != 0) {
            hitsWall = true;
          } else if (o_5(kind)) {
            hitsObject = true;
          } else if (kind > 8 && kind < 12) {
            isNearEnemy = true;
          }

          if (cell == 27 || isPathCell[ty * mapWidth + tx]) {
            isNearPath = true;
          }
        }
      }
    }

    if (!hitsWall) {
      int leftX = u(probeX[0]);
      int leftY = u(probeY[0]);
      int rightX = u(probeX[2]);
      int rightY = u(probeY[2]);
      byte left = a_35(leftX, leftY);
      byte right = a_35(rightX, rightY);

      if ((left & 0x40) != 0) {
        hitsWall = true;
      }

      if (!hitsWall && (right & 0x40) != 0) {
        hitsWall = true;
      }

      // In the levelClock/isBrakeForced state, the last chain link chainParticles[4] is also checked against walls.
      if (!hitsWall && (a_36(false) || isBrakeForced)
              && (a_35(u(particleX[chainParticles[4]]), u(particleY[chainParticles[4]])) & 0x40) != 0) {
        hitsWall = true;
      }
    }

    if (hitsWall) {
      aR();
    }

    if (!hitsObject) {
      return;
    }

    a.isOnTrailObject = false;

    for (int obj = mapObjectCount - 1; obj >= 0; --obj) {
      if (c_12(obj, 1)) {
        int objX = v(mapObjectCols[obj]);
        int objY = v(mapObjectRows[obj]);
        int extent = F_3(obj);
        int range = s(extent >> 1);

        if (extent >= 0) {
          boolean blocks = s_3(mapObjectKinds[obj]);

          for (int body = 11; body >= 0; --body) {
            if (particleType[body] >= 0) {
              byte kind = mapObjectKinds[obj];
              boolean triggers = (kind > 4 && kind < 11) || p_5(mapObjectKinds[obj]) || q_4(mapObjectKinds[obj]);

              boolean hit;
              if (r_5(mapObjectKinds[obj])) {
                hit = b_21(body, objX, objY, range, obj);
              } else {
                hit = a(body, objX, objY, range, triggers);
              }

              if (hit && triggers) {
                // Only bodies 1 through an set off object triggers; headBody (body 0) and the chain
                // links do not.
                if (body > 0 && body < tailBody + 1) {

                  if (p_5(mapObjectKinds[obj])) {
                    dragContactTick = loopFrameCount;

                  } else if (mapObjectKinds[obj] != 7 && mapObjectKinds[obj] != 8 || isBoosting) {
                    if ((mapObjectKinds[obj] == 9 || mapObjectKinds[obj] == 10 || q_4(mapObjectKinds[obj])) && !isBoosting) {
                      a.isOnTrailObject = true;
                      a.trailUntil = D_5() + 2500;
                      if (loopFrameCount - slowContactTick >= 7) {
                        slowContactTick = loopFrameCount;
                      }
                    }

                  } else {
                    // When the cooldown window since knockTick has passed, a new shake of strength 5 or
                    // 10 starts; bit 0 of c_5(2) chooses its sign.
                    if (loopFrameCount - knockTick > knockSpinTicks) {
                      knockSpin = I_2(midBody) > 7000 ? 10 : 5;

                      if ((c_5(2) & 1) == 0) {
                        knockSpin = -knockSpin;
                      }

                      a.addSplatter(particleX[midBody], particleY[midBody], 20, -linkDirX[particleDirLink[midBody]], -linkDirY[particleDirLink[midBody]], 8);
                    }

                    knockSpinTicks = I_2(midBody) > 7000 ? 5 : 1;
                    knockTick = loopFrameCount;
                  }
                }
              }

              if (blocks) {
                a(body, objX, objY, range, obj, false);
              }
            }
          }
        }
      }
    }

    if (!a.isOnTrailObject && D_5() < a.trailUntil && (loopFrameCount & 3) == 0) {
      int offsetX;
      int offsetY;

      if ((a.nextTrailSlot & 1) == 0) {
        offsetX = linkDirY[particleDirLink[tailBody]];
        offsetY = -linkDirX[particleDirLink[tailBody]];
      } else {
        offsetX = -linkDirY[particleDirLink[tailBody]];
        offsetY = linkDirX[particleDirLink[tailBody]];
      }

      // Fades from 1024 down to 0 across the 2500 units after a.trailUntil-2500. Example: halfway through
      // gives 512, so the size is (512<<6>>4>>10)+2 = 4.
      int fade = 1024 - (D_5() - (a.trailUntil - 2500) << 10) / 2500;
      a.addTrailMark(particleX[tailBody] + offsetX, particleY[tailBody] + offsetY, (fade << 6 >> 4 >> 10) + 2);
    }
  }

  public static final boolean b_21(int body, int x, int y, int range, int obj) {
    boolean hit = false;

    if (mapObjectKinds[obj] == 21) {
      return a(body, x, y, s(32), true);
    }

    if (mapObjectKinds[obj] != 22 && mapObjectKinds[obj] != 24) {
      if (mapObjectKinds[obj] == 23) {
        // mapObjectDirs turns the object's base angle in steps of 128; type 23 tests three points 128 apart,
        // 16 out from the centre.
        int base = 64 + (mapObjectDirs[obj] << 7) - 128;

        // Tests three points spread around the object's facing.
        for (int i = 0; i < 3; ++i) {
          if (hit = a(body, x + c(base + (i << 7) + 128, 16), y + c(base + (i << 7), 16), range, true)) {
            return true;
          }
        }
      }

      return hit;
    }

    // Types 22 and 24 test one offset point; 24 is turned 64 further than 22.
    int base = mapObjectKinds[obj] == 22 ? 0 : 64;
    return a(body, x + c(base + (mapObjectDirs[obj] << 7) + 128, 16), y + c(base + (mapObjectDirs[obj] << 7), 16),
            range, true);
  }

    public static final boolean a(final int body, final int posX, final int posY, final int range, final int objIndex, final boolean stopOnHit) {
        boolean hit = false;
        if (s_3(mapObjectKinds[objIndex])) {
            // Tile kind 14 takes the wide layout: a longer reach of 1.5 times range and fixed
            // angles 0 or -128. Other kinds use -50 or 57. Bit 0 of mapObjectDirs picks between the two
            // angles.
            final int wide = (mapObjectKinds[objIndex] == 14) ? 1 : 0;
            final int angle = ((mapObjectDirs[objIndex] & 0x1) == 0x0) ? ((wide != 0) ? 0 : -50) : ((wide != 0) ? -128 : 57);
            final int distance = (wide != 0) ? (range + (range >> 1)) : range;
            final int offsetX = c(angle + 128, distance);
            final int offsetY = c(angle, distance);
            hit = a(body, posX + offsetX, posY + offsetY, range, stopOnHit);
            // The mirrored probe is skipped only when stopOnHit is set and the first probe already
            // hit. Otherwise a hit by either probe counts.
            if (!stopOnHit || !hit) {
                hit = a(body, posX - offsetX, posY - offsetY, range, stopOnHit) || hit;
            }
        }
        return hit;
    }
    
    private static final void em() {
        // Several gates must pass before anything is emitted: stringsLoaded must be nonzero, the terrain
        // code must be 0 or 9 to 11, and w must be a multiple of 4.
        if (I_2(AppTHQrnfc.headBody) == 0) {
            return;
        }
        final int posX = AppTHQrnfc.particleX[AppTHQrnfc.tailBody];
        final int posY = AppTHQrnfc.particleY[AppTHQrnfc.tailBody];
        final int cellX = u(posX);
        final int cellY = u(posY);
        final byte terrain = b_18(cellX, cellY);
        if (terrain != 0) {
            final byte kind = terrain;
            if (kind <= 8 || kind >= 12) {
                return;
            }
        }
        if ((AppTHQrnfc.loopFrameCount & 0x3) != 0x0) {
            return;
        }
        byte ground = a_35(cellX, cellY);
        int count = 4;
        // Ground codes 0 to 5 and 18 to 23 double the particle count from 4 to 8.
        if (ground > -1 && ground < 6) {
            count = 8;
        }
        else if (ground > 17 && ground < 24) {
            count = 8;
        }
        final int velX = G_2(AppTHQrnfc.tailBody);
        final int velY = H_2(AppTHQrnfc.tailBody);
        a.addDust(posX, posY, velX >> 2, velY >> 2, count, velX >> 3, velY >> 3);
    }
    
    public static final void aV() {
        AppTHQrnfc.isBrakeForced = false;
        AppTHQrnfc.isSteerLeftForced = false;
        AppTHQrnfc.isSteerRightForced = false;
        AppTHQrnfc.levelClock.startOrResume();
    }
    
    public static final void aW() {
        AppTHQrnfc.levelClock.pauseClock();
    }
    
    public static final void aX() {
        AppTHQrnfc.levelClock.stopClock();
    }
    
    public static final void aY() {
        AppTHQrnfc.levelClock.updateElapsed();
        aZ();
        aL();
        ag();
        a.updateEffects(D_5());
        ai();
        // The branch runs when isStartHold is clear or a_36.a exceeds 4000, and it clears isStartHold. playTickCount counts
        // these updates and frozenTickCount counts skipped ones. unboostedTickCount only advances while isBoosting is false.
        if (!AppTHQrnfc.isStartHold || C_4() > 4000) {
            AppTHQrnfc.isStartHold = false;
            aS();
            ah();
            bb();
            ++AppTHQrnfc.playTickCount;
            if (!AppTHQrnfc.isBoosting) {
                ++AppTHQrnfc.unboostedTickCount;
            }
            return;
        }
        ++AppTHQrnfc.frozenTickCount;
    }
    
    public static final void aZ() {
        final int am = AppTHQrnfc.midBody;
        // The lagging flag is set when more than 10 ticks have passed since boostEndTick; bf() sets boostEndTick to
        // -100, so it starts true.
        final int lagging = (AppTHQrnfc.loopFrameCount - AppTHQrnfc.boostEndTick > 10) ? 1 : 0;
        // The offset factor is 90112 while lagging, 98304 otherwise, and 81920 when isBoosting is false.
        // Y uses the same choice so both axes stay consistent.
        final int targetX = AppTHQrnfc.particleX[am] + f_7(G_2(am), (AppTHQrnfc.isBoosting && lagging != 0) ? 90112 : (AppTHQrnfc.isBoosting ? 98304 : 81920));
        final int targetY = AppTHQrnfc.particleY[am] + f_7(H_2(am), (AppTHQrnfc.isBoosting && lagging != 0) ? 90112 : (AppTHQrnfc.isBoosting ? 98304 : 81920));
        // ease the camera a sixteenth of the way towards the target
        AppTHQrnfc.cameraX -= (AppTHQrnfc.cameraX - targetX) >> 4;
        AppTHQrnfc.cameraY -= (AppTHQrnfc.cameraY - targetY) >> 4;
        d_8(AppTHQrnfc.cameraX, AppTHQrnfc.cameraY);
        ba();
    }
    
    public static void d_8(final int newX, final int newY) {
        // Old tile indices are taken from the previous packed position before it is overwritten,
        // so a camera move inside the same 64-pixel tile can skip ao().
        final int oldTileX = t((int)(AppTHQrnfc.cameraPos >> 32)) - 120 >> 6;
        final int oldTileY = t((int)AppTHQrnfc.cameraPos) - 160 >> 6;
        // Clamping keeps the camera at least 92160 units inside each horizontal edge and 122880
        // units inside each vertical edge. If mapExtentX or mapExtentY is smaller than twice that margin, the
        // bounds cross and the result depends on loaderStream.
        final int clampedX = a_15(newX, 92160, AppTHQrnfc.mapExtentX - 92160);
        final int clampedY = a_15(newY, 122880, AppTHQrnfc.mapExtentY - 122880);
        AppTHQrnfc.cameraX = clampedX;
        AppTHQrnfc.cameraY = clampedY;
        // both coordinates packed into one long
        final long packed;
        // The low half is masked to 32 bits so a negative Y cannot sign-extend over X. An
        // unchanged packed value returns before any tile work.
        if ((packed = (long)clampedX << 32 | ((long)clampedY & 0xFFFFFFFFL)) == AppTHQrnfc.cameraPos) {
            return;
        }
        AppTHQrnfc.cameraPos = packed;
        // ao() runs only when the tile index on either axis actually changes.
        if (oldTileX == t((int)(packed >> 32)) - 120 >> 6 && oldTileY == t((int)packed) - 160 >> 6) {
            return;
        }
        ao();
    }
    
    public static final void ba() {
        AppTHQrnfc.cameraPixelX = t(AppTHQrnfc.cameraX);
        AppTHQrnfc.cameraPixelY = t(AppTHQrnfc.cameraY);
        AppTHQrnfc.viewLeft = AppTHQrnfc.cameraPixelX - 120;
        AppTHQrnfc.viewTop = AppTHQrnfc.cameraPixelY - 160;
        AppTHQrnfc.viewFirstRow = AppTHQrnfc.viewTop >> 6;
        AppTHQrnfc.viewLastRow = d(AppTHQrnfc.viewFirstRow, AppTHQrnfc.viewTop, 320);
        AppTHQrnfc.viewFirstCol = AppTHQrnfc.viewLeft >> 6;
        AppTHQrnfc.viewLastCol = d(AppTHQrnfc.viewFirstCol, AppTHQrnfc.viewLeft, 240);
        AppTHQrnfc.viewLeft = a(AppTHQrnfc.viewLeft, 0);
        AppTHQrnfc.viewTop = a(AppTHQrnfc.viewTop, 0);
    }
    
    // last 64-pixel tile index covered by a span starting at the given offset
    private static int d(final int firstTile, final int offset, int span) {
        // The span is first reduced by the pixels left in the starting tile, so only whole or
        // partial tiles after it are counted.
        span -= (64 - (offset & 0x3F));
        int tiles = span >> 6;
        // A partial remainder still needs one more tile. Example: offset 70 and span 240 give 240
        // - 58 = 182, which is 2 full tiles plus a part, so the result is firstTile + 3.
        if ((span & 0x3F) != 0x0) {
            ++tiles;
        }
        return firstTile + tiles;
    }
    
    public static final void bb() {
        if (!AppTHQrnfc.isBoosting) {
            AppTHQrnfc.energyDrainAccum += b(9, AppTHQrnfc.difficultyIndex, 9);
        }
        // energyDrainAccum works as an accumulator. Each time it reaches the threshold in column 8, that amount
        // is taken off and energyLevel drops by 768. This is held off while isBoosting is set or messageStartTick is nonzero.
        if (AppTHQrnfc.energyDrainAccum >= b(9, AppTHQrnfc.difficultyIndex, 8) && !AppTHQrnfc.isBoosting && AppTHQrnfc.messageStartTick == 0) {
            AppTHQrnfc.energyDrainAccum -= b(9, AppTHQrnfc.difficultyIndex, 8);
            s_4(-768);
        }
        // When energyLevel reaches zero, the current score is captured in shownScore before a_41 is called with
        // string 118.
        if (AppTHQrnfc.energyLevel <= 0 && AppTHQrnfc.messageStartTick == 0 && !AppTHQrnfc.cheatNoEnergyLoss) {
            AppTHQrnfc.shownScore = AppTHQrnfc.levelScore;
            a_41(a_13(118), 0);
        }
    }
    
    public static final void bc() {
        // Example: if column 13 holds 100, energyLevel becomes s(175).
        AppTHQrnfc.energyLevel = s(175 * b(9, AppTHQrnfc.difficultyIndex, 13) / 100);
    }
    
    public static final void s_4(final int delta) {
        AppTHQrnfc.energyLevel += delta;
        // energyLevel is kept within 0 to 129792. z_3() divides by t(129792) to turn it into a percentage.
        AppTHQrnfc.energyLevel = a_15(AppTHQrnfc.energyLevel, 0, 129792);
    }
    
    public static final int x_2() {
        return AppTHQrnfc.energyLevel;
    }
    
    public static final void a(final int points, final b entity, final int now) {
        if (entity instanceof l) {
            final int col = entity.getTileX();
            final int row = entity.getTileY();
            if (entity instanceof i || b_18(col, row) == 27) {
                c_11(col, row);
            }
        }
        // In that mode and for l entities, or whenever messageStartTick is set, a_4() is called and no points
        // are awarded.
        if ((entity instanceof l && AppTHQrnfc.challengeMode == 1 && AppTHQrnfc.isChallengeMode) || AppTHQrnfc.messageStartTick != 0) {
            entity.removeFromList();
        }
        else if (!entity.isScored()) {
            t_3(points);
            entity.markScored(now, points);
        }
    }
    
    public static final void t_3(final int amount) {
        AppTHQrnfc.levelScore += amount;
        // The score is passed through a(0, levelScore) after each addition.
        AppTHQrnfc.levelScore = a(0, AppTHQrnfc.levelScore);
    }
    
    public static final void bd() {
        AppTHQrnfc.levelScore = 0;
    }
    
    public static final void u_3(final int delta) {
        AppTHQrnfc.boostCharges += delta;
        // boostCharges is kept within 0 to 5. The cast to byte is safe after clamping.
        AppTHQrnfc.boostCharges = (byte)a_15(AppTHQrnfc.boostCharges, 0, 5);
        AppTHQrnfc.boostSlotAnimTime = ((AppTHQrnfc.levelStage == 1) ? n_3() : D_5());
        // A negative delta sets boostSlotAnimFrame to 3 and clears isBoostGain. Zero or positive clears boostSlotAnimFrame and sets isBoostGain.
        AppTHQrnfc.boostSlotAnimFrame = ((delta < 0) ? 3 : 0);
        AppTHQrnfc.isBoostGain = (delta >= 0);
    }
    
    public static final void be() {
        AppTHQrnfc.boostCharges = 0;
    }
    
    public static final void bf() {
        AppTHQrnfc.boostEndTick = -100;
        AppTHQrnfc.boostStartTick = -100;
        AppTHQrnfc.slowContactTick = -100;
        AppTHQrnfc.knockTick = -100;
        AppTHQrnfc.dragContactTick = -100;
        AppTHQrnfc.messageStartTick = 0;
        AppTHQrnfc.comboHitTime = 0;
        AppTHQrnfc.comboCountTime = 0;
        AppTHQrnfc.comboMilestoneTick = 0;
        AppTHQrnfc.boostSlotAnimTime = 0;
        AppTHQrnfc.lastHitTick = 0;
        AppTHQrnfc.timePenaltyMs = 0;
        AppTHQrnfc.playTickCount = 0;
        AppTHQrnfc.frozenTickCount = 0;
    }
    
    public static final int y_2() {
        AppTHQrnfc.boostBonus = b(9, AppTHQrnfc.difficultyIndex, 5) * AppTHQrnfc.boostCharges;
        AppTHQrnfc.boostBonusCounted = 0;
        return AppTHQrnfc.boostBonus;
    }
    
    public static final int z_3() {
        AppTHQrnfc.energyBonus = b(9, AppTHQrnfc.difficultyIndex, 4) * t(AppTHQrnfc.energyLevel) * 100 / t(129792);
        AppTHQrnfc.energyBonusCounted = 0;
        // The division is guarded because t(energyLevel) can be 0 when the meter is empty.
        AppTHQrnfc.energyTallyStep = ((t(AppTHQrnfc.energyLevel) > 0) ? (AppTHQrnfc.energyBonus / t(AppTHQrnfc.energyLevel)) : 0);
        return AppTHQrnfc.energyBonus;
    }
    
    public static final int A_4() {
        return b(9, AppTHQrnfc.difficultyIndex, 3);
    }
    
    public static final int B_4() {
        final int bonus = b(9, AppTHQrnfc.difficultyIndex, 12) * AppTHQrnfc.maxCombo;
        AppTHQrnfc.comboBonusCounted = 0;
        return bonus;
    }
    
    public static final int j_6(final int column, final int amount) {
        final int base = b(9, AppTHQrnfc.difficultyIndex, column);
        if (AppTHQrnfc.isPointsDisabled) {
            return 0;
        }
        // Columns 2 and 6 return the base value unscaled. Other columns scale it by amount /
        // (groupEntryCounts[currentGroup] + 4). The whole result is 0 while isPointsDisabled is set.
        return (column == 2 || column == 6) ? base : (base * amount / (AppTHQrnfc.groupEntryCounts[AppTHQrnfc.currentGroup] + 5 - 1));
    }
    
    public static void v_3(final int code) {
        // These codes take effect only while cheatsEnabled is set, and most also require p_2() to equal 25.
        if (!AppTHQrnfc.cheatsEnabled) {
            return;
        }
        final int screen = p_2();
        switch (code) {
            default: {
                return;
            }
            case 8738: {
                AppTHQrnfc.allUnlocked = 1;
                return;
            }
            case 34661: {
                return;
            }
            case 26505: {
                if (screen == 25) {
                    return;
                }
                return;
            }
            case 13398: {
                if (screen == 25) {
                    return;
                }
                return;
            }
            case 21845: {
                if (screen != 25) {
                    return;
                }
                AppTHQrnfc.levelScore += 100000;
                return;
            }
            case 4369: {
                if (screen == 25) {
                    AppTHQrnfc.shownScore = AppTHQrnfc.levelScore;
                    a_41(a_13(118), 0);
                    return;
                }
                return;
            }
            case 13107: {
                if (screen != 25) {
                    return;
                }
                // The five entries of row p in careerLevelDone are set to 1; the index runs from 5p to 5p + 4.
                for (int i = 5 * AppTHQrnfc.worldIndex; i < 5 * (AppTHQrnfc.worldIndex + 1); ++i) {
                    AppTHQrnfc.careerLevelDone[i] = 1;
                }
                t_3(b(9, AppTHQrnfc.savedDifficulty, 2) * AppTHQrnfc.checkpointCount);
                a.winLevel();
                return;
            }
            case 26690: {
                if (screen == 25) {
                    AppTHQrnfc.boostCharges = 5;
                }
                return;
            }
            case 37008: {
                if (screen != 25) {
                    return;
                }
                AppTHQrnfc.cheatNoEnergyLoss = true;
                return;
            }
            case 32896: {
                if (screen == 25) {
                    AppTHQrnfc.comboCount += 400;
                    return;
                }
                return;
            }
            case 17476: {
                for (int j = 0; j < 15; ++j) {
                    AppTHQrnfc.scoreLevelDone[j] = 1;
                    AppTHQrnfc.timeLevelDone[j] = 1;
                }
                return;
            }
            case 38167: {
                if (screen != 25) {
                    return;
                }
                AppTHQrnfc.cheatCareerComplete = true;
                for (int k = 10; k < 15; ++k) {
                    AppTHQrnfc.careerLevelDone[k] = 1;
                }
                t_3(b(9, AppTHQrnfc.savedDifficulty, 2) * AppTHQrnfc.checkpointCount);
                a.winLevel();
                return;
            }
            case 21381: {
                if (screen == 25) {
                    t_3(b(9, AppTHQrnfc.savedDifficulty, 2) * AppTHQrnfc.checkpointCount);
                    a.winLevel();
                    return;
                }
                return;
            }
            case 34952: {
                AppTHQrnfc.cheatIgnoreLevelDone = true;
                return;
            }
        }
    }
    
    public static final int C_4() {
        return levelClock.elapsedMs;
    }
    
    public static final int D_5() {
        return levelClock.elapsedMs;
    }
    
    public static boolean q_5() {
        return AppTHQrnfc.isCareerSaved;
    }
    
    public static void bg() {
        aH();
        AppTHQrnfc.levelStage = 1;
    }
    
    public final void bh() {
        // levelStage is a staged level from 0 to 4. Each raising method first ensures the lower stage is
        // done, and each lowering method first undoes the higher stages.
        if (AppTHQrnfc.levelStage < 1) {
            bg();
        }
        aF();
        aJ();
        final long packed;
        // startCell == 0 means no stored start, so the midpoint of A and B is used instead. The high
        // and low 32 bits hold the two coordinates.
        final long start = packed = ((AppTHQrnfc.startCell == 0L) ? b_17(AppTHQrnfc.mapWidth >> 1, AppTHQrnfc.mapHeight >> 1) : AppTHQrnfc.startCell);
        b_20((int)(start >> 32), (int)packed, AppTHQrnfc.startHeading + 128);
        AppTHQrnfc.levelStage = 2;
    }
    
    public final void bi() {
        if (AppTHQrnfc.levelStage < 2) {
            bh();
        }
        y();
        x();
        aV();
        ar();
        AppTHQrnfc.levelStage = 3;
    }
    
    public static void bj() {
        aY();
    }
    
    public static void bk() {
        aW();
        AppTHQrnfc.levelStage = 4;
        AppTHQrnfc.isPauseRowResetPending = true;
    }
    
    public static void bl() {
        aX();
        AppTHQrnfc.levelStage = 2;
    }
    
    public final void bm() {
        if (AppTHQrnfc.levelStage >= 3) {
            bl();
        }
        aG();
        AppTHQrnfc.levelStage = 1;
    }
    
    public final void bn() {
        if (AppTHQrnfc.levelStage >= 2) {
            bm();
        }
        aI();
        AppTHQrnfc.levelStage = 0;
    }
    
    public static int E_4() {
        return 2;
    }
    
    public static String g_9(final int index) {
        return a_13(61 + index);
    }
    
    public static int F_4() {
        return 3;
    }
    
    public static String h_8(final int index) {
        return a_13(101 + index);
    }
    
    public static int G_3() {
        return 3;
    }
    
    public static String i_8(final int index) {
        return a_13(104 + index);
    }
    
    public static int H_3() {
        return 3;
    }
    
    public static String j_7(final int index) {
        return a_13(107 + index);
    }
    
    public static int I_3() {
        return 3;
    }
    
    public static String k_7(final int index) {
        return a_13(110 + index);
    }
    
    public static boolean r_6() {
        return w_5(worldIndex);
    }
    
    public static boolean s_5() {
        return !AppTHQrnfc.f_5;
    }
    
    public static boolean t_4() {
        if (AppTHQrnfc.f_5) {
            boolean allDone = true;
            // Only the first 3 slots of careerLevelDone are checked in this mode.
            for (int i = 0; i < 3; ++i) {
                if (AppTHQrnfc.careerLevelDone[i] == 0) {
                    allDone = false;
                }
            }
            return allDone;
        }
        return true;
    }
    
    public static boolean u_4() {
        return AppTHQrnfc.x_3;
    }
    
    public final void bo() {
        as();
        if (AppTHQrnfc.isPauseRowResetPending) {
            o_3(0);
            AppTHQrnfc.isPauseRowResetPending = false;
        }
    }
    
    public static boolean v_4() {
        return x_4(AppTHQrnfc.styleIndex);
    }
    
    public static boolean w_3() {
        return AppTHQrnfc.isChallengeMode && AppTHQrnfc.styleJustUnlocked[AppTHQrnfc.challengeMode];
    }
    
    public static boolean x_3() {
        return j_8(AppTHQrnfc.worldIndex, AppTHQrnfc.challengeMode);
    }
    
    public static boolean y_3() {
        return T_2() && !AppTHQrnfc.isChallengeMode;
    }
    
    public static boolean z_4() {
        return AppTHQrnfc.isLevelSessionStarted && !AppTHQrnfc.isChallengeMode;
    }
    
    public final boolean A_5() {
        return !z_4();
    }
    
    public final boolean B_5() {
        return Q_2() && AppTHQrnfc.postLevelMenuRow == 1;
    }
    
    public static boolean C_5() {
        return AppTHQrnfc.menuReached;
    }
    
    public static boolean D_6() {
        return AppTHQrnfc.isFirstCareerClear;
    }
    
    public static boolean E_5() {
        return AppTHQrnfc.allUnlocked == 1;
    }
    
    public static boolean F_5() {
        return G_4();
    }
    
    public static final boolean G_4() {
        if (AppTHQrnfc.allUnlocked == 1) {
            return true;
        }
        for (int i = 0; i < 15; ++i) {
            if (AppTHQrnfc.careerLevelDone[i] == 1) {
                return true;
            }
        }
        return false;
    }
    
    public static int J_2() {
        return AppTHQrnfc.f_5 ? 3 : 5;
    }
    
    public static String l_6(final int index) {
        // Index 134 is the base. The row offset is 5 times the index in one mode, and 5 times p
        // plus the index in the other.
        return AppTHQrnfc.f_5 ? a_13(134 + 5 * index) : a_13(134 + 5 * AppTHQrnfc.worldIndex + index);
    }
    
    public final int K_2() {
        return Q_2() ? 2 : 3;
    }
    
    public final String m_6(final int index) {
        if (Q_2()) {
            return a_13(63 + index);
        }
        if (index == 0) {
            return a_13(61);
        }
        return a_13(62 + index);
    }
    
    public static boolean H_4() {
        return v_5(AppTHQrnfc.levelIndex);
    }
    
    public static boolean I_4() {
        return AppTHQrnfc.maxCombo > 0;
    }
    
    public static boolean J_3() {
        return t_5(AppTHQrnfc.levelIndex) && !AppTHQrnfc.cheatIgnoreLevelDone && !AppTHQrnfc.isChallengeMode;
    }
    
    public final boolean K_3() {
        return !J_3();
    }
    
    public static boolean L_2() {
        // This returns true only on the first call; firstTimeUsed stays set after that.
        if (!AppTHQrnfc.firstTimeUsed) {
            AppTHQrnfc.firstTimeUsed = true;
            return true;
        }
        return false;
    }
    
    public static boolean M_2() {
        return AppTHQrnfc.careerMenuRow == 0;
    }
    
    public static final void bp() {
        AppTHQrnfc.isCareerSaved = false;
        AppTHQrnfc.worldIndex = 0;
        AppTHQrnfc.levelIndex = 0;
        AppTHQrnfc.styleIndex = 0;
        AppTHQrnfc.difficultyIndex = 0;
        int slot = 0;
        // All 15 slots are cleared, which assumes careerLevelScores and careerLevelDone hold at least 15 entries.
        while (slot < 15) {
            AppTHQrnfc.careerLevelScores[slot] = 0;
            AppTHQrnfc.careerLevelDone[slot] = 0;
            ++slot;
        }
    }
    
    public static void bq() {
        bp();
    }
    
    public static void br() {
        AppTHQrnfc.worldIndex = U_2();
    }
    
    public static void bs() {
        AppTHQrnfc.levelIndex = T_3();
    }
    
    public static int L_3() {
        return 2;
    }
    
    public static String n_6(final int index) {
        return a_13(63 + index);
    }
    
    public static boolean N_2() {
        return AppTHQrnfc.failMenuRow == 0;
    }
    
    public static boolean O_2() {
        return AppTHQrnfc.postLevelMenuRow == 0;
    }
    
    public final boolean P_2() {
        if (Q_2()) {
            return AppTHQrnfc.postLevelMenuRow == 0;
        }
        return AppTHQrnfc.postLevelMenuRow == 1;
    }
    
    public static boolean Q_2() {
        return AppTHQrnfc.challengeMode == 2 && AppTHQrnfc.isChallengeMode;
    }
    
    public static boolean R_3() {
        return AppTHQrnfc.challengeMode == 1 && AppTHQrnfc.isChallengeMode;
    }
    
    public static boolean S_3() {
        return !AppTHQrnfc.isChallengeMode;
    }
    
    public static void bt() {
        AppTHQrnfc.isChallengeMode = true;
        AppTHQrnfc.challengeMode = 0;
    }
    
    public static void bu() {
        AppTHQrnfc.isChallengeMode = true;
        AppTHQrnfc.challengeMode = 1;
        AppTHQrnfc.difficultyIndex = 2;
    }
    
    public static void bv() {
        AppTHQrnfc.isChallengeMode = true;
        AppTHQrnfc.challengeMode = 2;
        AppTHQrnfc.randomLevel = c_5(15);
        AppTHQrnfc.styleIndex = 0;
    }
    
    public static void bw() {
        am();
        if (!AppTHQrnfc.isChallengeMode) {
            AppTHQrnfc.isCareerSaved = true;
        }
    }
    
    public static void bx() {
        AppTHQrnfc.postLevelMenuRow = 0;
        if (AppTHQrnfc.challengeMode == 2 && AppTHQrnfc.isChallengeMode) {
            return;
        }
        if (AppTHQrnfc.isChallengeMode) {
            bz();
            return;
        }
        by();
    }
    
    public static final void by() {
        // Slots are laid out as 5 per p, so q must stay within 0 to 4 to avoid reaching into the
        // next row.
        final int slot = 5 * AppTHQrnfc.worldIndex + AppTHQrnfc.levelIndex;
        AppTHQrnfc.careerLevelScores[slot] = AppTHQrnfc.levelScore;
        w_4(slot);
        AppTHQrnfc.lastWorldDone = j_8(2, 0);
        if (AppTHQrnfc.f_5) {
            AppTHQrnfc.x_3 = t_4();
            // Once all three slots are complete, their scores are summed into aS before bp() wipes
            // them.
            if (AppTHQrnfc.x_3) {
                AppTHQrnfc.aS = 0;
                for (int i = 0; i < 3; ++i) {
                    AppTHQrnfc.aS += AppTHQrnfc.careerLevelScores[i];
                }
                bp();
            }
        }
        if (T_2() || AppTHQrnfc.cheatCareerComplete) {
            // The previous F is kept in previousBest before it is combined with M_3().
            AppTHQrnfc.previousBest = AppTHQrnfc.bestCareerTotal;
            AppTHQrnfc.bestCareerTotal = a(M_3(), AppTHQrnfc.bestCareerTotal);
            // isFirstCareerClear is true only the first time allUnlocked goes from 0 to 1.
            AppTHQrnfc.isFirstCareerClear = (AppTHQrnfc.allUnlocked == 0);
            AppTHQrnfc.allUnlocked = 1;
            AppTHQrnfc.cheatCareerComplete = false;
            AppTHQrnfc.careerTotal = M_3();
            bp();
        }
    }
    
    public static final void bz() {
        // Unlocks for the next mode are sampled before and after saving a record. styleJustUnlocked marks a new
        // unlock, or any unlock when o_4 is set.
        final boolean wasUnlocked = x_4(AppTHQrnfc.challengeMode + 1);
        final int slot;
        AppTHQrnfc.previousBest = J(slot = 5 * AppTHQrnfc.worldIndex + AppTHQrnfc.levelIndex);
        // Mode 0 keeps the highest score (>=). Other modes keep the lowest value, using finalTimeMs and a
        // strict <.
        if (d_9((AppTHQrnfc.challengeMode == 0) ? AppTHQrnfc.levelScore : AppTHQrnfc.finalTimeMs, slot)) {
            e_9((AppTHQrnfc.challengeMode == 0) ? AppTHQrnfc.levelScore : AppTHQrnfc.finalTimeMs, slot);
            w_4(slot);
        }
        final boolean nowUnlocked = x_4(AppTHQrnfc.challengeMode + 1);
        AppTHQrnfc.styleJustUnlocked[AppTHQrnfc.challengeMode] = (nowUnlocked && (!wasUnlocked || AppTHQrnfc.o_4));
    }
    
    public static final boolean d_9(final int value, final int slot) {
        if (AppTHQrnfc.challengeMode == 0) {
            return value >= AppTHQrnfc.bestScores[slot];
        }
        return value < AppTHQrnfc.bestTimes[slot];
    }
    
    public static final void e_9(final int value, final int slot) {
        if (AppTHQrnfc.challengeMode == 0) {
            AppTHQrnfc.bestScores[slot] = value;
            return;
        }
        AppTHQrnfc.bestTimes[slot] = value;
    }
    
    public static final void w_4(final int slot) {
        if (!AppTHQrnfc.isChallengeMode) {
            AppTHQrnfc.careerLevelDone[slot] = 1;
            return;
        }
        if (AppTHQrnfc.challengeMode == 0) {
            AppTHQrnfc.scoreLevelDone[slot] = 1;
            return;
        }
        AppTHQrnfc.timeLevelDone[slot] = 1;
    }
    
    public static final int J(final int slot) {
        if (AppTHQrnfc.challengeMode == 0) {
            return AppTHQrnfc.bestScores[slot];
        }
        return AppTHQrnfc.bestTimes[slot];
    }
    
    public static final boolean t_5(final int index) {
        if (!AppTHQrnfc.isChallengeMode) {
            return AppTHQrnfc.careerLevelDone[AppTHQrnfc.worldIndex * 5 + index] == 1;
        }
        if (AppTHQrnfc.challengeMode == 0) {
            return AppTHQrnfc.scoreLevelDone[AppTHQrnfc.worldIndex * 5 + index] == 1;
        }
        return AppTHQrnfc.timeLevelDone[AppTHQrnfc.worldIndex * 5 + index] == 1;
    }
    
    public static final boolean u_5(final int world) {
        return j_8(world, AppTHQrnfc.challengeMode);
    }

    private static boolean j_8(final int world, final int mode)
        {
            boolean allCareerDone = true;
            boolean allScoreDone = true;
            boolean allTimeDone = true;
            for (int i2 = 0; i2 < 5; ++i2) {
                // A row spans five consecutive entries, so row r occupies indices 5r..5r+4.
                if (careerLevelDone[world * 5 + i2] == 0) {
                    allCareerDone = false;
                }
                if (scoreLevelDone[world * 5 + i2] == 0) {
                    allScoreDone = false;
                }
                if (timeLevelDone[world * 5 + i2] == 0) {
                    allTimeDone = false;
                }
            }
            // When isChallengeMode is set the answer comes from scoreLevelDone (set 0) or timeLevelDone (any other set); otherwise
            // from careerLevelDone.
            if (AppTHQrnfc.isChallengeMode) {
                if (mode == 0) {
                    return allScoreDone;
                }
                return allTimeDone;
            }
            else {
                return allCareerDone;
            }
        }
        
        public static final int M_3()
        {
            int sum = 0;
            // Sums the first 15 entries of careerLevelScores, i.e. three rows of five.
            for (int i = 0; i < 15; ++i) {
                sum += AppTHQrnfc.careerLevelScores[i];
            }
            return sum;
        }
        
        public static final boolean v_5(final int level) {
        // When isChallengeMode is off, or allUnlocked is 1, every slot counts as available.
        if (AppTHQrnfc.isChallengeMode && AppTHQrnfc.allUnlocked == 1) {
            return true;
        }
        if (!AppTHQrnfc.isChallengeMode) {
            return true;
        }
        // Otherwise a slot is available only where careerLevelDone holds exactly 1 in row p.
        if (AppTHQrnfc.careerLevelDone[AppTHQrnfc.worldIndex * 5 + level] == 1) {
            return true;
        }
        return false;
    }
        
    public static final boolean w_5(final int world) {
        boolean anyLevelDone = false;
        for (int i = 5 * world; i < 5 * (world + 1); ++i) {
            if (AppTHQrnfc.careerLevelDone[i] == 1) {
                anyLevelDone = true;
            }
        }
        // These early returns run after the scan, so anyLevelDone is only used when isChallengeMode is set and allUnlocked
        // is not 1.
        if (AppTHQrnfc.isChallengeMode && AppTHQrnfc.allUnlocked == 1) {
            return true;
        }
        // Row 0 is always open when isChallengeMode is off; later rows need every entry of the previous row
        // set in careerLevelDone.
        if (!AppTHQrnfc.isChallengeMode && world == 0) {
            return true;
        }
        if (AppTHQrnfc.isChallengeMode) {
            return anyLevelDone;
        }
        // With isChallengeMode off the set argument to j_8 is ignored, so 0 here reads careerLevelDone.
        return j_8(world - 1, 0);
    }
    
    public static final boolean x_4(final int style) {
        boolean allScoreDone = true;
        boolean allTimeDone = true;
        for (int i = 0; i < 15; ++i) {
            if (AppTHQrnfc.scoreLevelDone[i] == 0) {
                allScoreDone = false;
            }
            if (AppTHQrnfc.timeLevelDone[i] == 0) {
                allTimeDone = false;
            }
        }
        // Set 0 and unknown sets always report true; 1 and 2 need all 15 entries of scoreLevelDone or timeLevelDone
        // non-zero.
        switch (style) {
            case 0: {
                return true;
            }
            case 1: {
                return allScoreDone;
            }
            case 2: {
                return allTimeDone;
            }
            default: {
                return true;
            }
        }
    }
    
    public static final boolean T_2() {
        return AppTHQrnfc.lastWorldDone;
    }
    
        public static int N_3()
        {
            int scaledTicks = AppTHQrnfc.playTickCount << 12;
            // playTickCount is converted to a 12-bit fixed-point value and combined with 1000/18 in the same
            // format, then shifted back and offset by timePenaltyMs.
            return (f_7(scaledTicks, g_7(1000 << 12, 18 << 12)) >> 12) + timePenaltyMs;
        }
        
        /**
         * Formata um tempo em milissegundos como minutos e segundos.
         */
        public static String o_6(final int millis)
        {
            // timeFormatBuffer is a shared buffer reused on every call, so the returned String must be taken
            // before the next call overwrites it.
            AppTHQrnfc.timeFormatBuffer.setLength(0);
            final String separator = a_13(133);
            // Anything under one second prints as two zero groups around the separator, skipping
            // the arithmetic below.
            if (millis < 1000) {
                final String zeros = "00";
                AppTHQrnfc.timeFormatBuffer.append(zeros);
                AppTHQrnfc.timeFormatBuffer.append(separator);
                AppTHQrnfc.timeFormatBuffer.append(zeros);
                return AppTHQrnfc.timeFormatBuffer.toString();
            }
            final int seconds = millis / 1000;
            final int minutes = seconds / 60;
            // For minutes > 0, seconds % (60 * minutes) equals seconds % 60 only while seconds <
            // 60 * (minutes + 1), which integer division guarantees; e.g. 125 s gives 2 minutes
            // and rest 5.
            final int rest = (minutes == 0) ? seconds : (seconds % (60 * minutes));
            if (minutes < 10) {
                AppTHQrnfc.timeFormatBuffer.append(0);
            }
            AppTHQrnfc.timeFormatBuffer.append(minutes);
            AppTHQrnfc.timeFormatBuffer.append(separator);
            if (rest < 10) {
                AppTHQrnfc.timeFormatBuffer.append(0);
            }
            AppTHQrnfc.timeFormatBuffer.append(rest);
            return AppTHQrnfc.timeFormatBuffer.toString();
        }
    
        private static int T_3()
        {
            // Returns the first available slot that t_5 rejects, falling back to 0 when none is
            // found.
            for (int i = 0; i < 5; ++i) {
                if (!v_5(i)) {
                    continue;
                }
                if (!t_5(i)) {
                    return i;
                }
            }
            return 0;
        }
        
        private static int U_2()
        {
            // Returns the first open row that j_8 does not report complete for set challengeMode, falling
            // back to 0.
            for (int i = 0; i < 3; ++i) {
                if (!w_5(i)) {
                    continue;
                }
                if (!j_8(i, AppTHQrnfc.challengeMode)) {
                    return i;
                }
            }
            return 0;
        }
    
    public static void bA() {
        s_4(-x_2());
        AppTHQrnfc.shownScore = AppTHQrnfc.tallyBaseScore + AppTHQrnfc.energyBonus;
    }
    
    public static void bB() {
        AppTHQrnfc.boostCharges = 0;
        AppTHQrnfc.shownScore = AppTHQrnfc.tallyBaseScore + AppTHQrnfc.boostBonus;
        AppTHQrnfc.boostSlotAnimTime = 0;
    }
    
    public static void bC() {
        AppTHQrnfc.tallyBaseScore = AppTHQrnfc.shownScore;
        a_41(a_13(126), 1);
    }
    
    public static void bD() {
        AppTHQrnfc.tallyBaseScore = AppTHQrnfc.shownScore;
        a_41(a_13(127), 1);
    }
    
    public static void bE() {
        a_41(a_13(128), 1);
    }
    
    public static void bF() {
        if (x_2() > 0) {
            s_4(-s(2));
            // energyTallyStep is doubled before being added to both energyBonusCounted and shownScore, keeping the two totals in step.
            AppTHQrnfc.energyBonusCounted += AppTHQrnfc.energyTallyStep << 1;
            AppTHQrnfc.shownScore += AppTHQrnfc.energyTallyStep << 1;
            return;
        }
        AppTHQrnfc.shownScore = AppTHQrnfc.tallyBaseScore + AppTHQrnfc.energyBonus;
        p_3(68);
    }
    
    public static void bG() {
    	// Runs only on every tenth value of w and while boostCharges is positive.
    	if (AppTHQrnfc.loopFrameCount % 10 == 0 && AppTHQrnfc.boostCharges > 0) {
    		u_3(-1);
    		AppTHQrnfc.boostBonusCounted += b(9, AppTHQrnfc.difficultyIndex, 5);
    		AppTHQrnfc.shownScore += b(9, AppTHQrnfc.difficultyIndex, 5);
    		return;
    	}
    	if (AppTHQrnfc.boostCharges == 0) {
            if (AppTHQrnfc.boostSlotAnimFrame != -1) {
                return;
            }
            p_3(68);
        }
    }
    
    public static void bH() {
        // comboBonusCounted grows by the same step each call until it reaches step times maxCombo; after that p_3(68)
        // is called.
        if (AppTHQrnfc.comboBonusCounted < b(9, AppTHQrnfc.difficultyIndex, 12) * AppTHQrnfc.maxCombo) {
            AppTHQrnfc.comboBonusCounted += b(9, AppTHQrnfc.difficultyIndex, 12);
            AppTHQrnfc.shownScore += b(9, AppTHQrnfc.difficultyIndex, 12);
        }
        else {
            p_3(68);
        }
        // Both values are formatted before the template is loaded into textFormatBuffer, then substituted at
        // positions 0 and 1.
        final String comboText = f_9(AppTHQrnfc.maxCombo);
        final String bonusText = f_9(AppTHQrnfc.comboBonusCounted);
        d(a_13(129));
        a(AppTHQrnfc.textFormatBuffer, 0, comboText);
        a(AppTHQrnfc.textFormatBuffer, 1, bonusText);
        AppTHQrnfc.comboTallyText = AppTHQrnfc.textFormatBuffer.toString();
    }

    /**
     * Extrai a coordenada X de uma posicao empacotada em long, reduzida de escala.
     */
    public static final int d(long packed) {
        // The X coordinate is the high 32 bits; shifting left 6 then dividing by 49152 scales by
        // 1/768, e.g. 49152 becomes 64.
        return ((int) (packed >> 32) << 6) / 49152;
    }

    /**
     * Extrai a coordenada Y de uma posicao empacotada em long, reduzida de escala.
     */
    public static final int e(long packed) {
        // The Y coordinate is the low 32 bits, scaled the same way as d: 768 gives 1.
        return ((int) packed << 6) / 49152;
    }

    public static final void f(Graphics graphics, int col, int row, int x, int y) {
        // Only the low 6 bits select the tile, so values 0..63.
        int tile = a_35(col, row) & 0x3f;
        // Tile 45 is drawn as a solid 64x64 fill instead of a sprite.
        if (tile == 45) {
            graphics.setColor(2829099);
            e(graphics, x, y, 64, 64);
            return;
        }
        // Tiles above 45 map directly to frame tile-46 on sheet 6; lower tiles pick frame and
        // sheet from their position within blocks of 18 and 3.
        int frame = tile > 45 ? tile - 46 : tile % 3 + tile / 18 * 3;
        int sheet = tile > 45 ? 6 : tile % 18 / 3;
        // Tiles 27..35 and 36..44 override the general mapping with sheets 4 and 5, starting at
        // frame 3.
        if (tile > 26 && tile < 36) {
            frame = 3 + (tile - 27);
            sheet = 4;
        }
        if (tile > 35 && tile < 45) {
            frame = 3 + (tile - 36);
            sheet = 5;
        }
        a(graphics, 25 + sheet, x, y, frame);
    }

    public static final void g(Graphics graphics, int col, int row, int x, int y) {
        byte cell = b_18(col, row);
        // The low 5 bits give the kind and bits 5..6 the frame passed below.
        int kind = cell & 0x1f;
        if (!o_5(kind)) {
            return;
        }
        // The sprite is drawn offset by 32, the centre of a 64-pixel cell.
        a(graphics, 32 + kind - 1, x + 32, y + 32, (cell & 0x60) >> 5);
    }

    /**
     * Desenha a unidade como sprite ou, com destaque, como uma linha grossa.
     */
    private static final void a(c unit, boolean drawLine) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int x = t(unit.pivotX);
        int y = t(unit.pivotY);
        // Angles use a 512-step circle: 128 is a quarter turn, so unit.a_7 << 7 adds quarter
        // turns.
        int angle = b_8(512 - unit.swingAngle + (unit.direction << 7));
        int baseAngle = b_8(459 + (unit.direction << 7));
        // Adding 128 to the angle turns the sine-like helper into the cosine axis for X.
        int x1 = x + c(baseAngle + 128, 32);
        int y1 = y + c(baseAngle, 32);
        int x2 = x + c(angle + 128, 72);
        int y2 = y + c(angle, 72);
        if (!drawLine) {
            a(gfx, 55, x, y, unit.direction);
            return;
        }
        // Offsetting the same segment by up to 2 pixels in several directions thickens the line to
        // about 5 pixels.
        for (int k = 0; k < 3; k++) {
            gfx.setColor(10707209);
            d(gfx, x1, y1 + k, x2, y2 + k);
            d(gfx, x1, y1 - k, x2, y2 - k);
            d(gfx, x1 + k, y1, x2 + k, y2);
            d(gfx, x1 - k, y1, x2 - k, y2);
            d(gfx, x1 - k, y1 - k, x2 - k, y2 - k);
            d(gfx, x1 + k, y1 + k, x2 + k, y2 + k);
            d(gfx, x1 + k, y1 + k, x2 + k - 1, y2 + k - 1);
            d(gfx, x1 + k - 1, y1 + k - 1, x2 + k, y2 + k);
            d(gfx, x1 - k, y1 - k, x2 - k + 1, y2 - k + 1);
            d(gfx, x1 - k + 1, y1 - k + 1, x2 - k, y2 - k);
        }
    }

    public static final void a(c unit) {
        a(unit, true);
    }

    public static final void b(c unit) {
        a(unit, false);
    }

    public static final void a(i item) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int x = d(item.position);
        int y = e(item.position);
        if (item.isScored()) {
            a(1, isChallengeMode && challengeMode == 1 ? timePenaltyText : f_9(item.scoredPoints), x, y, 3);
            return;
        }
        a(gfx, item.g, x, y, item.direction);
    }

    public static final void a(l entry) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int x = t((int) (entry.position >> 32));
        int y = t((int) entry.position);
        if (entry.isScored()) {
            a(1, f_9(entry.scoredPoints), x, y, 3);
            return;
        }
        int size = entry.a_6;
        int frame = a.getItemSizeClass(size, groupEntryCounts[entry.checkpointGroup]);
        boolean atEnd = i_7((int) (entry.position >> 32), (int) entry.position) == checkpointCount - 1;
        if (entry.g >= 0) {
            // The stage cycles through 0..2 and picks one of three sprite variants.
            int stage = (f_5 ? 5 * levelIndex : challengeMode == 2 && isChallengeMode ? randomLevel : worldIndex * 5 + levelIndex) % 3;
            int sprite = atEnd ? 16 + stage : 13 + stage;
            if (!atEnd) {
                a(gfx, sprite, x, y, entry.direction);
                return;
            }
            int width = g(sprite);
            int height = h(sprite);
            // At the end position the sprite is drawn twice side by side, mirrored by frame 1 and
            // 0, with a third piece below.
            a(gfx, sprite, x - (width >> 1), y, 1);
            a(gfx, sprite, x + (width >> 1), y, 0);
            a(gfx, 13 + stage, x + (width >> 1), y + (height >> 1) + (h(13 + stage) >> 1), 0);
        } else {
            // A negative frame means no sprite exists for this size, so a filled circle of that
            // diameter is drawn instead.
            if (frame < 0) {
                gfx.setColor(16753690);
                b(gfx, x - (size >> 1), y - (size >> 1), size, size, 0, 360);
                return;
            }
            a(gfx, 12, x, y, frame + 5 * entry.direction);
        }
    }

    /**
     * Desenha um circulo aproximado por retangulos.
     */
    public static final void d(Graphics graphics, int x, int y, int radius) {
        // 180/256 is about 0.70, close to 1/sqrt 2, so the three rectangles approximate a circle;
        // radius 10 gives inner 7.
        int inner = radius * 180 >> 8;
        if (radius > 1) {
            e(graphics, x - inner, y - radius, inner << 1, radius << 1);
            e(graphics, x - radius, y - inner, radius - inner, inner << 1);
            e(graphics, x + inner, y - inner, radius - inner, inner << 1);
            return;
        }
        // Radius 0 or 1 draws a single square.
        e(graphics, x - radius, y - radius, radius, radius);
    }

    public static final void a(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.g;
        // Seeding the generator with a stored value makes every frame repeat the same particle
        // layout, so particles move instead of flicker.
        a.seedRandom(fx.h);
        int progress = fx.getProgress();
        int originX = fx.originX;
        int originY = fx.originY;
        int dirX = fx.e;
        int dirY = fx.f;
        for (int k = 0; k < count; k++) {
            int dist = a.nextRandom(30000);
            int limit = 512 + a.nextRandom(512);
            int dx = (dist * dirX >> 10) * progress >> 10;
            int dy = (dist * dirY >> 10) * progress >> 10;
            int spread = -512 + a.nextRandom(1024);
            int offX = (-dy >> 10) * spread;
            int offY = (dx >> 10) * spread;
            int px = originX + dx + offX;
            int py = originY + dy + offY;
            int life;
            // Each particle lives for its own limit of 512..1023 progress units and is skipped
            // once past it.
            if (progress < limit && (life = (progress << 10) / limit) < 1024) {
                int radius;
                // Radius rises to 7 over the first half of life and shrinks back toward 0 after.
                if ((radius = life << 4 >> 10) > 7) {
                    radius = 15 - radius;
                }
                gfx.setColor(g.dustColors[3 * life >> 10]);
                d(gfx, t(px), t(py), radius);
            }
        }
    }

    public static final void b(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.originX);
        int progress = fx.getProgress();
        int range = 81920;
        // Size shrinks from 6 at progress 0 to 1 at progress 1024.
        int size = 1 + (5 * (1024 - progress) >> 10);
        for (int k = 0; k < count; k++) {
            int angle = a.nextRandom(512);
            int dx = f_7(c(angle, range), a.nextRandom(4096));
            int dy = f_7(c(angle + 128, range), a.nextRandom(4096));
            gfx.setColor(fx.f == -1 ? g.sparkleColors[a.nextRandom(g.sparkleColors.length)] : fx.f);
            e(gfx, t(fx.originX + (dx * progress >> 10)), t(fx.originY + (dy * progress >> 10)), size, size);
        }
    }

    public static final void c(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.originX);
        int progress = fx.getProgress();
        int range = 81920;
        int size = 1 + (1024 - progress << 3 >> 10);
        for (int k = 0; k < count; k++) {
            int angle = a.nextRandom(512);
            int dx = f_7(c(angle, range), a.nextRandom(4096));
            int dy = f_7(c(angle + 128, range), a.nextRandom(4096));
            gfx.setColor(g.hitColors[a.nextRandom(g.hitColors.length << 4) >> 4]);
            e(gfx, t(fx.originX + (dx * progress >> 10)), t(fx.originY + (dy * progress >> 10)), size, size);
        }
    }

    public static final void d(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        int angle = fx.f;
        // Angles 0 and -256 turn the other way from all other angles.
        if (angle != 0 && angle != -256) {
            angle -= 128;
        } else {
            angle += 128;
        }
        a.seedRandom(fx.h);
        int progress = fx.getProgress();
        int range = fx.g == 1 ? 32768 : 131072;
        for (int k = 0; k < count; k++) {
            int jitter;
            if (fx.g == 1) {
                jitter = -21 + a.nextRandom(43);
            } else {
                jitter = -7 + a.nextRandom(14);
            }
            int dx = f_7(c(angle + jitter, range), 2048 + a.nextRandom(2048));
            int dy = f_7(c(angle + jitter + 128, range), 2048 + a.nextRandom(2048));
            gfx.setColor(g.jetColors[a.nextRandom(g.jetColors.length * 10) / 10]);
            int size;
            // Size rises to 8 at mid progress and falls back afterwards, e.g. progress 1024 gives
            // 16 - 16 = 0.
            if ((size = 1 + (15 * progress >> 10)) > 8) {
                size = 16 - size;
            }
            int offX = dx * progress >> 10;
            int offY = dy * progress >> 10;
            if (fx.g == 1) {
                e(gfx, t(fx.originX + offX) - (size >> 1), t(fx.originY + offY) - (size >> 1), size, size);
            } else {
                d(gfx, t(fx.originX + offX), t(fx.originY + offY), size);
            }
        }
    }

    public static final void e(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.f);
        int progress = fx.getProgress();
        int range = 40960;
        int dir = particleDirLink[headBody];
        int dirX = f_7(linkDirX[dir], range);
        int dirY = f_7(linkDirY[dir], range);
        for (int k = 0; k < count; k++) {
            int maxSize = 5 + a.nextRandom(4);
            int scale = a.nextRandom(4096);
            int along = 2048 + a.nextRandom(2048);
            int side;
            if (a.nextRandom(100) > 50) {
                side = 1;
            } else {
                side = -1;
            }
            int dx = f_7(f_7(dirX, along) + dirY * side, scale);
            int dy = f_7(f_7(dirY, along) + -dirX * side, scale);
            gfx.setColor(g.hitColors[a.nextRandom(g.hitColors.length << 4) >> 4]);
            int size;
            // Size peaks at half of maxSize+1 and then shrinks back symmetrically.
            if ((size = 1 + (maxSize * progress >> 10)) > maxSize + 1 >> 1) {
                size = maxSize + 1 - size;
            }
            e(gfx, t(fx.originX + (dx * progress >> 10)), t(fx.originY + (dy * progress >> 10)), size, size);
        }
    }

    public static final void f(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.f);
        int progress = fx.getProgress();
        int range = 61440;
        // Alternates between frames 0 and 1 as progress advances.
        int frame = 3 * (1024 - progress) >> 10 & 1;
        for (int k = 0; k < count; k++) {
            int angle = a.nextRandom(512);
            int dx = f_7(c(angle, range), 4096);
            int dy = f_7(c(angle + 128, range), 4096);
            a(gfx, 61, t(fx.originX + (dx * progress >> 10)), t(fx.originY + (dy * progress >> 10)), frame);
        }
    }

    public static final void g(a fx) {
        int range = 61440;
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        int dirX = f_7(fx.f, range);
        int dirY = f_7(fx.g, range);
        a.seedRandom(fx.h);
        int progress = fx.getProgress();
        int kind = fx.i;
        for (int k = 0; k < count; k++) {
            int scale = a.nextRandom(4096);
            int spreadX = a.nextRandom(20480);
            int spreadY = a.nextRandom(20480);
            int offX = f_7(dirX + spreadX, scale) * progress >> 10;
            int offY = f_7(dirY + spreadY, scale) * progress >> 10;
            if (kind == 8) {
                // Red fades with scale: scale 4095 gives 255 - 63 = 192.
                gfx.setColor(255 - ((scale << 6) >> 12), 30, 50);
            }
            int radius = 2 + (a.nextRandom(3) * progress >> 10);
            d(gfx, t(fx.originX + offX), t(fx.originY + offY), radius);
        }
    }

    public static final void bI() {
        int time = D_5();
        currentGraphics.setColor(8795392);
        for (int k = 0; k < 10; k++) {
            // -999 marks a finished entry so it is never drawn again, even if the time wraps.
            if (time < a.trailExpiry[k] && a.trailExpiry[k] != -999) {
                d(currentGraphics, t(a.trailX[k]), t(a.trailY[k]), a.trailRadius[k]);
            } else {
                a.trailExpiry[k] = -999;
            }
        }
    }

    public static final void bJ() {
        a(15728960L);
        en();
        f();
    }

    private static final void en() {
        ap();
        // World drawing happens in camera space; the matching translate below must restore the
        // origin before HUD drawing.
        currentGraphics.translate(-viewLeft, -viewTop);
        aj();
        bI();
        a.drawEffects(1);
        aP();
        a.drawEffects(2);
        ak();
        // HUD elements after this point are drawn in screen coordinates.
        currentGraphics.translate(viewLeft, viewTop);
        eo();
        bM();
        bL();
        bK();
        a.drawEffects(3);
    }

    /**
     * Shares textFormatBuffer with other formatters, so the result must be used before the next call.
     */
    private static final String a_39(int textId, int value) {
        String number = f_9(value);
        d(a_13(textId));
        a(textFormatBuffer, 0, number);
        return textFormatBuffer.toString();
    }

    public static final void bK() {
        // Nothing is drawn in this mode when isChallengeMode is set and challengeMode is 1.
        if (isChallengeMode && challengeMode == 1) {
            return;
        }
        int nowTick = AppTHQrnfc.playTickCount;
        if (messageStartTick == 0) {
            if (comboHitTime != 0 && comboMultiplier > 0) {
                a(52073098326179852L, 0, 0);
                a(0, a_39(123, comboMultiplier), 10);
                f();
            }
            if (comboMilestoneTick != 0 && comboMilestoneTick > nowTick - 35) {
                a(-91, 0, a_39(122, comboMilestone), nowTick, comboMilestoneTick, 0);
                // Values of 70 or less add a second label beside the first.
                if (comboMilestone <= 70) {
                    a(-91 + j(0), 0, a_13(130), nowTick, comboMilestoneTick, 0);
                }
            }
            if (comboCountTime != 0) {
                a(33777684401881100L, 0, 0);
                a(0, f_9(comboCount), 3);
                f();
            }
        }
    }

    public static final void bL() {
        a(32651256218189836L);
        // Shows levelScore only when levelStage is not 1 and messageStartTick is 0; otherwise shownScore.
        int score = levelStage != 1 && messageStartTick == 0 ? levelScore : shownScore;
        // In the timed mode a time is shown instead of a score: 0 when isStartHold, the pathEntriesFilled value in the
        // listed states, else finalTimeMs.
        a(1, isChallengeMode && challengeMode == 1 ? o_6(isStartHold ? 0 : levelStage >= 3 && (messageStartTick == 0 || messageText.equals(a_13(118))) ? N_3() : finalTimeMs) : f_9(score), 10);
        f();
    }

    public static final void bM() {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        int filled = AppTHQrnfc.t(AppTHQrnfc.x_2());
        AppTHQrnfc.a(9007233625948179L);
        // The end of the filled part shifted by two so the highlight rows reach the bar's rounded
        // edge.
        int end = filled + 2;
        graphics.setColor(10658466);
        // The dark groove to the right of the fill starts one column past its end; shorter rows
        // begin further in so the right end is rounded.
        AppTHQrnfc.d(graphics, AppTHQrnfc.a(end + 1, 9), 4, curClipWidth - 10, 4);
        AppTHQrnfc.d(graphics, AppTHQrnfc.a(end + 1, 7), 5, curClipWidth - 8, 5);
        graphics.setColor(7500402);
        AppTHQrnfc.d(graphics, AppTHQrnfc.a(end + 1, 6), 6, curClipWidth - 7, 6);
        // The bar counts as low below a sixth of the full width, except on screen 30, where it
        // never flashes red.
        boolean low = filled < AppTHQrnfc.t(129792) / 6 && AppTHQrnfc.p_2() != 30;
        // Bonus mode takes precedence over the low colour, and the low colour over the normal
        // orange.
        graphics.setColor(isBoosting ? 2135759 : low ? 16711680 : 16151040);
        if (!low && !isBoosting) {
            AppTHQrnfc.e(graphics, 3, 3, filled, curClipHeight - 6);
            graphics.setColor(16765440);
            // Each highlight row is drawn only once the fill reaches its start column, so a short
            // bar gets no highlight wider than the fill.
            if (end >= 9) {
                AppTHQrnfc.b(graphics, 9, 4, end);
            }
            if (end >= 7) {
                AppTHQrnfc.b(graphics, 7, 5, end);
            }
            graphics.setColor(15964672);
            if (end >= 6) {
                AppTHQrnfc.b(graphics, 6, 6, end);
            }
            graphics.setColor(14118144);
            if (end >= 7) {
                AppTHQrnfc.b(graphics, 7, curClipHeight - 6, end);
            }
            if (end >= 9) {
                AppTHQrnfc.b(graphics, 9, curClipHeight - 5, end);
            }
        } else if (isBoosting || (loopFrameCount & 3) != 0) {
            // when low the bar is drawn only on some frames
            if (isBoosting) {
                // The bonus part is drawn first in its own colour, and the rest of the fill
                // follows in orange after a one-pixel gap.
                int bonus = AppTHQrnfc.t(boostStartEnergy);
                AppTHQrnfc.e(graphics, 3, 3, bonus, curClipHeight - 6);
                graphics.setColor(16151040);
                // The width is clamped at zero so a bonus larger than the fill draws nothing after
                // it.
                AppTHQrnfc.e(graphics, bonus + 4, 3, AppTHQrnfc.a(0, filled - bonus - 1), curClipHeight - 6);
            } else {
                AppTHQrnfc.e(graphics, 3, 3, filled, curClipHeight - 6);
            }
        }
        // rounded frame around the bar, three shades deep
        for (int shade = 0; shade < 3; shade++) {
            graphics.setColor(g.energyBarColors[shade]);
            AppTHQrnfc.b(graphics, 5, shade + 1, 6);
            AppTHQrnfc.b(graphics, 5, curClipHeight - shade - 2, 6);
            AppTHQrnfc.b(graphics, curClipWidth - 7, shade + 1, curClipWidth - 6);
            AppTHQrnfc.b(graphics, curClipWidth - 7, curClipHeight - shade - 2, curClipWidth - 6);
            AppTHQrnfc.b(graphics, 4, shade + 2, 4);
            AppTHQrnfc.b(graphics, 4, curClipHeight - shade - 3, 4);
            AppTHQrnfc.b(graphics, curClipWidth - 5, shade + 2, curClipWidth - 5);
            AppTHQrnfc.b(graphics, curClipWidth - 5, curClipHeight - shade - 3, curClipWidth - 5);
            AppTHQrnfc.b(graphics, 3, shade + 3, 3);
            AppTHQrnfc.b(graphics, 3, curClipHeight - shade - 4, 3);
            AppTHQrnfc.b(graphics, curClipWidth - 4, shade + 3, curClipWidth - 4);
            AppTHQrnfc.b(graphics, curClipWidth - 4, curClipHeight - shade - 4, curClipWidth - 4);
            AppTHQrnfc.c(graphics, shade + 1, 5, 6);
            AppTHQrnfc.c(graphics, shade + 1, curClipHeight - 7, curClipHeight - 6);
            AppTHQrnfc.c(graphics, curClipWidth - shade - 2, 5, 6);
            AppTHQrnfc.c(graphics, curClipWidth - shade - 2, curClipHeight - 7, curClipHeight - 6);
            // The side edges run from row 7 down to c - 8; the clamp keeps the length from going
            // negative on very short bars.
            AppTHQrnfc.c(graphics, shade, 7, 7 + AppTHQrnfc.a(0, curClipHeight - 15));
            AppTHQrnfc.c(graphics, curClipWidth - shade - 1, 7, 7 + AppTHQrnfc.a(0, curClipHeight - 15));
            AppTHQrnfc.b(graphics, 7, shade, curClipWidth - 8);
            AppTHQrnfc.b(graphics, 7, curClipHeight - shade - 1, curClipWidth - 8);
        }
        // The corner pixels are drawn last in the outermost shade, so they cover the frame loop's
        // ends.
        graphics.setColor(g.energyBarColors[0]);
        AppTHQrnfc.b(graphics, 2, 4, 2);
        AppTHQrnfc.b(graphics, 2, curClipHeight - 5, 2);
        AppTHQrnfc.b(graphics, curClipWidth - 3, 4, curClipWidth - 3);
        AppTHQrnfc.b(graphics, curClipWidth - 3, curClipHeight - 5, curClipWidth - 3);
        AppTHQrnfc.f();
    }

    private static final void eo() {
        // Draws five slots 16 pixels apart, filled up to boostCharges; the slots next to boostCharges may play a
        // gain or loss animation started at time boostSlotAnimTime.
        AppTHQrnfc.a(9007332403970067L);
        for (int slot = 0; slot < 5; slot++) {
            int now = levelStage == 1 ? AppTHQrnfc.n_3() : AppTHQrnfc.D_5();
            Graphics graphics;
            int image;
            int x;
            int y;
            int frame;
            // The slot just below boostCharges animates a gain: frames 0 to 2 are stepped once per call,
            // then it blinks for 300 ms and the animation resets.
            if (slot == boostCharges - 1 && boostSlotAnimTime != 0 && boostSlotAnimFrame > -1 && levelStage != 4) {
                if (isBoostGain) {
                    if (boostSlotAnimFrame < 3) {
                        AppTHQrnfc.a(AppTHQrnfc.currentGraphics, 60, slot << 4, 0, boostSlotAnimFrame++);
                        // The start time is pushed forward on each step, so the 300 ms blink
                        // counts from the last frame shown.
                        boostSlotAnimTime = AppTHQrnfc.D_5();
                        continue;
                    }
                    if (now - boostSlotAnimTime < 300) {
                        AppTHQrnfc.a(AppTHQrnfc.currentGraphics, 60, slot << 4, 0, (loopFrameCount & 1) == 0 ? 3 : 4);
                        continue;
                    }
                    // Setting boostSlotAnimFrame to -1 ends the animation for both slots until boostSlotAnimTime and boostSlotAnimFrame are set
                    // again.
                    boostSlotAnimTime = 0;
                    boostSlotAnimFrame = -1;
                    continue;
                }
                graphics = AppTHQrnfc.currentGraphics;
                image = 11;
                x = slot << 4;
                y = 0;
                frame = 0;
            } else if (slot == boostCharges && boostSlotAnimTime != 0 && boostSlotAnimFrame > -1 && levelStage != 4) {
                if (!isBoostGain) {
                    if (now - boostSlotAnimTime < 300) {
                        AppTHQrnfc.a(AppTHQrnfc.currentGraphics, 60, slot << 4, 0, (loopFrameCount & 1) == 0 ? 3 : 4);
                        continue;
                    }
                    graphics = AppTHQrnfc.currentGraphics;
                    image = 60;
                    x = slot << 4;
                    y = 0;
                    frame = boostSlotAnimFrame;
                    boostSlotAnimFrame = frame - 1;
                } else {
                    graphics = AppTHQrnfc.currentGraphics;
                    image = 11;
                    x = slot << 4;
                    y = 0;
                    frame = 1;
                }
            } else {
                graphics = AppTHQrnfc.currentGraphics;
                image = 11;
                x = slot << 4;
                y = 0;
                // Slot numbers are zero-based, so a slot counts as filled when its one-based
                // position is at most boostCharges.
                if (slot + 1 <= boostCharges) {
                    frame = 0;
                } else {
                    frame = 1;
                }
            }
            AppTHQrnfc.a(graphics, image, x, y, frame);
        }
        AppTHQrnfc.f();
    }

    public static final void c_13(int fromColor, int toColor, int top, int height) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        // At most 100 bands and never fewer than one, so a zero height causes no division by zero.
        // With height 40 there are 40 bands, each 2 pixels high.
        int steps = AppTHQrnfc.a(1, AppTHQrnfc.b(height, 100));
        // Each band is one pixel taller than its step so the rounded positions leave no gaps.
        int bandHeight = height / steps + 1;
        for (int step = 0; step <= steps; step++) {
            int y = top + height * step / (steps + 1);
            // The weights count down for one colour and up for the other, so the first band is
            // fromColor and the last band is toColor.
            graphics.setColor(AppTHQrnfc.a_27(fromColor, steps - step, toColor, step));
            AppTHQrnfc.e(graphics, 0, y, curClipWidth, bandHeight);
        }
    }

    public static void a(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawBoxShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void b(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawBoxShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void c(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawEllipseShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void d(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawEllipseShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void bN() {
        k current = AppTHQrnfc.a_28();
        current.setAutoScroll(!current.isAutoScroll);
        AppTHQrnfc.ac();
    }

    public static final void b_22(long layout) {
        k current = AppTHQrnfc.a_28();
        if (current == null) {
            return;
        }
        // Screen 13 first shows a progress screen until the value read from the call reaches 100;
        // only then is the normal layout used.
        if (AppTHQrnfc.p_2() == 13) {
            if (AppTHQrnfc.a(172, 100, AppTHQrnfc.a_13(9), 0, 2) < 100) {
                AppTHQrnfc.a(8444730348929124L);
                AppTHQrnfc.a(currentGraphics, 0, 0, curClipWidth, curClipHeight, AppTHQrnfc.a_13(9), 0, 2, 3);
                AppTHQrnfc.f();
                return;
            }
            layout = 8444730348929124L;
        }
        AppTHQrnfc.a(layout);
        current.drawPanel(currentGraphics);
        AppTHQrnfc.f();
        AppTHQrnfc.a(56858881599012870L);
        // The scroll arrows are drawn only when the current view can scroll further in that
        // direction.
        if (k.canScrollDown()) {
            a.drawDownArrow();
        }
        AppTHQrnfc.f();
        AppTHQrnfc.a(56858422037512198L);
        if (k.canScrollUp()) {
            a.drawUpArrow();
        }
        AppTHQrnfc.f();
    }

    public static int O_3() {
        return 6;
    }

    public static String p_6(int index) {
        return AppTHQrnfc.a_13(93 + index);
    }

    public static String i_9() {
        return AppTHQrnfc.a_13(65 + helpTopic);
    }

    public static String j_9() {
        return AppTHQrnfc.a_13(isChallengeMode ? 76 : 75);
    }

    public static String k_8() {
        // Entries sit in rows of five, so the index is 5 * p + q; p = 2, q = 3 gives 13.
        int levelSlot = 5 * worldIndex + levelIndex;
        String bestText = isChallengeMode && challengeMode == 1 ? AppTHQrnfc.o_6(bestTimes[levelSlot]) : AppTHQrnfc.f_9(isChallengeMode ? bestScores[levelSlot] : careerLevelScores[levelSlot]);
        AppTHQrnfc.d(AppTHQrnfc.a_13(84));
        AppTHQrnfc.a(textFormatBuffer, 0, AppTHQrnfc.a_13(f_5 ? 134 + 5 * levelIndex : 134 + levelSlot));
        AppTHQrnfc.a(textFormatBuffer, 1, bestText);
        AppTHQrnfc.a(textFormatBuffer, 2, AppTHQrnfc.a_13(f_5 ? 110 + levelIndex : 110 + worldIndex));
        AppTHQrnfc.a(textFormatBuffer, 3, isChallengeMode ? AppTHQrnfc.a_13(challengeMode == 1 ? 116 : 89) : AppTHQrnfc.a_13(115));
        return textFormatBuffer.toString();
    }

    public final String l_7() {
        int levelSlot = 5 * worldIndex + levelIndex;
        String current;
        if (f_5 && x_3) {
            current = AppTHQrnfc.f_9(AppTHQrnfc.aS);
        } else if (isChallengeMode && challengeMode == 1) {
            current = AppTHQrnfc.o_6(finalTimeMs);
        } else {
            current = AppTHQrnfc.f_9(isChallengeMode ? levelScore : !AppTHQrnfc.T_2() && !cheatCareerComplete ? AppTHQrnfc.M_3() : AppTHQrnfc.careerTotal);
        }
        if (!AppTHQrnfc.T_2() && !isChallengeMode) {
            String previous = AppTHQrnfc.f_9(levelScore);
            AppTHQrnfc.d(AppTHQrnfc.a_13(85));
            AppTHQrnfc.a(textFormatBuffer, 0, previous);
            AppTHQrnfc.a(textFormatBuffer, 1, current);
        } else {
            String target = challengeMode != 1 ? AppTHQrnfc.f_9(previousBest) : AppTHQrnfc.o_6(previousBest);
            AppTHQrnfc.d(AppTHQrnfc.a_13(challengeMode != 1 ? 86 : 87));
            AppTHQrnfc.a(textFormatBuffer, 0, current);
            AppTHQrnfc.a(textFormatBuffer, 1, target);
            // The extra warning line is added only when the current value is better than the
            // target. In mode 1 lower is better, and the values must also differ once formatted.
            if (!AppTHQrnfc.Q_2() && (isChallengeMode && challengeMode == 1 ? !AppTHQrnfc.o_6(AppTHQrnfc.J(levelSlot)).equals(AppTHQrnfc.o_6(previousBest)) && AppTHQrnfc.J(levelSlot) < previousBest : (isChallengeMode ? AppTHQrnfc.J(levelSlot) : bestCareerTotal) > previousBest)) {
                textFormatBuffer.append('|');
                textFormatBuffer.append(AppTHQrnfc.a_13(challengeMode == 1 ? 13 : 12));
            }
        }
        return textFormatBuffer.toString();
    }

    public static String m_7() {
        // An empty string is returned when no table is selected.
        if (scoreTableIndex == 0) {
            return "";
        }
        textFormatBuffer.setLength(0);
        int index = 0;
        // Fifteen entries, each a centred label and value pair; the double separator goes between
        // entries only, so the text has no trailing one.
        while (index < 15) {
            textFormatBuffer.append("{c}");
            textFormatBuffer.append(AppTHQrnfc.a_13(134 + index));
            // mark entries that differ from their default
            if (scoreTableIndex == 1 ? bestScores[index] != AppTHQrnfc.b(10, 1, index) : bestTimes[index] != AppTHQrnfc.b(10, 2, index)) {
                textFormatBuffer.append(" >");
            }
            textFormatBuffer.append('|');
            textFormatBuffer.append("{c}");
            textFormatBuffer.append(scoreTableIndex == 1 ? Integer.toString(bestScores[index]) : AppTHQrnfc.o_6(bestTimes[index]));
            if (index < 14) {
                textFormatBuffer.append('|').append('|');
            }
            ++index;
        }
        return textFormatBuffer.toString();
    }

    public static String n_7() {
        AppTHQrnfc.d(AppTHQrnfc.a_13(90));
        AppTHQrnfc.a(textFormatBuffer, 0, AppTHQrnfc.a_13(108 + challengeMode));
        o_4 = false;
        return textFormatBuffer.toString();
    }

    public static String o_7() {
        return AppTHQrnfc.a_13(80 + worldIndex);
    }

    public static final String p_7() {
        if (levelStage == 4) {
            return AppTHQrnfc.a_13(93);
        }
        // The lookup is cached in helpTitleCache and redone only when t differs from helpTitleTopic.
        if (helpTopic != helpTitleTopic) {
            helpTitleCache = AppTHQrnfc.a_13(93 + helpTopic);
        }
        return helpTitleCache;
    }

    public static String q_6() {
        // Falls back to fixed text when the descriptor has no version property.
        String version = midletInstance.getAppProperty("MIDlet-Version");
        if (version == null) {
            version = "Not available";
        }
        StringBuffer buffer = new StringBuffer(AppTHQrnfc.a_13(92));
        AppTHQrnfc.a(buffer, 0, version);
        return buffer.toString();
    }

    public static String r_7() {
        if (f_5) {
            AppTHQrnfc.d("");
            textFormatBuffer.append("{c}");
            textFormatBuffer.append(AppTHQrnfc.a_13(121));
            return textFormatBuffer.toString();
        }
        return null;
    }

    public static String s_6() {
        // o is one-based here; o = 1 gives text 77.
        return AppTHQrnfc.a_13(77 + styleIndex - 1);
    }

    public static String t_6() {
        return AppTHQrnfc.a_13(6);
    }

    public static String u_6() {
        String text = AppTHQrnfc.a_13(9);
        textFormatBuffer.setLength(0);
        textFormatBuffer.append("{c}");
        textFormatBuffer.append(text);
        return textFormatBuffer.toString();
    }

    public static String v_6() {
        return AppTHQrnfc.a_13(7);
    }

    public static String w_6() {
        return AppTHQrnfc.a_13(14);
    }

    public static String x_5() {
        return AppTHQrnfc.a_13(10);
    }

    public final String y_4() {
        if (f_5) {
            String url = this.getAppProperty("VF-Live-URL");
            if (url == null) {
                url = "N/A";
            }
            AppTHQrnfc.d(AppTHQrnfc.a_13(99));
            AppTHQrnfc.a(textFormatBuffer, 0, url);
            return textFormatBuffer.toString();
        }
        return null;
    }

    public final String z_5() {
        return this.y_4();
    }

    public static String A_6() {
        if (f_5) {
            AppTHQrnfc.d("{c}");
            textFormatBuffer.append(AppTHQrnfc.a_13(124));
            return textFormatBuffer.toString();
        }
        return null;
    }

    public static int K(int index) {
        // For entry type 33 the flag 0x20000000 selects the numbered icon in d(int, int, boolean);
        // its frame is carried in the low bits.
        if (AppTHQrnfc.r_3(index) == 33) {
            return 0x20005000 | AppTHQrnfc.a_6();
        }
        return 0;
    }

    public static final void a(String title, int offsetX, int offsetY) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        AppTHQrnfc.a(3659582733156497L, offsetX, offsetY);
        AppTHQrnfc.a(16775390);
        graphics.setColor(13749174);
        graphics.drawRect(0, 0, curClipWidth - 1, curClipHeight - 1);
        AppTHQrnfc.a(5629937633984643L);
        graphics.setColor(15581745);
        graphics.drawRect(0, 0, curClipWidth - 1, curClipHeight - 1);
        graphics.setColor(15581745);
        graphics.drawRect(1, 1, curClipWidth - 3, curClipHeight - 3);
        AppTHQrnfc.f();
        AppTHQrnfc.a(7037333991719033L);
        graphics.setColor(15581745);
        graphics.drawRect(0, 0, curClipWidth - 1, curClipHeight - 1);
        AppTHQrnfc.f();
        AppTHQrnfc.a(graphics, 20, 0, 0, 0);
        AppTHQrnfc.a(graphics, 20, curClipWidth - 18, 0, 3);
        AppTHQrnfc.a(graphics, 20, 0, curClipHeight - 18, 1);
        AppTHQrnfc.a(graphics, 20, curClipWidth - 18, curClipHeight - 18, 2);
        AppTHQrnfc.a(9007611583135760L);
        // A null title reserves no space; otherwise the backing is six pixels wider than the text.
        int titleWidth = title == null ? 0 : AppTHQrnfc.a_21(0, title) + 6;
        graphics.setColor(16775390);
        // The backing is centred by halving the free width.
        AppTHQrnfc.e(graphics, curClipWidth - titleWidth >> 1, 0, titleWidth, curClipHeight);
        AppTHQrnfc.a(0, title, 3);
        AppTHQrnfc.f();
        AppTHQrnfc.f();
        graphics.setColor(1062228);
        AppTHQrnfc.e(graphics, 15 + offsetX, 240 + offsetY, 215 + offsetX, 3);
        AppTHQrnfc.e(graphics, 227 + offsetX, 97 + offsetY, 3 + offsetX, 146 + offsetY);
        if (levelStage != 4 && menuReached && AppTHQrnfc.p_2() != 23) {
            AppTHQrnfc.h_9(0, 0);
        }
    }

    public static final void bO() {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        boolean padded = levelStage > 0;
        AppTHQrnfc.a(3659582733353108L);
        int selected = AppTHQrnfc.k_3();
        int count = AppTHQrnfc.l_2();
        // scroll so that the selected row stays among the five visible rows
        if (selected < listScrollTop) {
            listScrollTop = selected;
        }
        if (selected >= listScrollTop + 5) {
            listScrollTop = selected - 5 + 1;
        }
        if (listScrollTop + 5 > count) {
            // Lists shorter than five rows keep the window at the top.
            listScrollTop = AppTHQrnfc.a(0, count - 5);
        }
        int visible = AppTHQrnfc.b(5, AppTHQrnfc.l_2());
        for (int row = 0; row < visible; row++) {
            if (row + listScrollTop == AppTHQrnfc.k_3()) {
                // The highlight is drawn before the label so the text stays on top of it.
                AppTHQrnfc.a(8726248265023501L, 0, row * AppTHQrnfc.b(14074264241766417L) + (padded ? 5 : 0));
                AppTHQrnfc.a(graphics, 21, 0, 0);
                AppTHQrnfc.f();
            }
            AppTHQrnfc.d(row + listScrollTop, row, padded);
        }
        AppTHQrnfc.f();
        // The overlay icons are drawn in a second pass, over all labels.
        for (int row = 0; row < visible; row++) {
            AppTHQrnfc.c(row + listScrollTop, row, padded);
        }
        if (listScrollTop > 0) {
            AppTHQrnfc.a(56858422037512198L);
            a.drawUpArrow();
            AppTHQrnfc.f();
        }
        if (listScrollTop < AppTHQrnfc.l_2() - 5) {
            AppTHQrnfc.a(56858881599012870L);
            a.drawDownArrow();
            AppTHQrnfc.f();
        }
    }

    private static final void c(int item, int row, boolean padded) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        AppTHQrnfc.a(54325185902542896L, 0, row * AppTHQrnfc.b(14074264241766417L) + (padded ? 5 : 0));
        AppTHQrnfc.a(54325185902542864L);
        int screen = AppTHQrnfc.p_2();
        if (screen == 19) {
            if (AppTHQrnfc.v_5(item)) {
                if (AppTHQrnfc.t_5(item)) {
                    AppTHQrnfc.a(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 0);
                }
            } else {
                AppTHQrnfc.a(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 1);
            }
        } else if (screen == 17) {
            if (AppTHQrnfc.w_5(item)) {
                if (AppTHQrnfc.u_5(item)) {
                    AppTHQrnfc.a(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 0);
                }
            } else {
                AppTHQrnfc.a(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 1);
            }
        } else {
            String label;
            // On screen 15 and screen 10 a row whose action is unavailable gets the disabled mark,
            // frame 1.
            if (screen == 15 ? !AppTHQrnfc.x_4(item)
                    : screen == 10 && ((label = AppTHQrnfc.c_9(item)).equals(AppTHQrnfc.a_13(42)) && !AppTHQrnfc.G_4() || label.equals(AppTHQrnfc.a_13(43)) && allUnlocked != 1)) {
                AppTHQrnfc.a(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 1);
            }
        }
        AppTHQrnfc.f();
        AppTHQrnfc.f();
    }

    private static final void d(int item, int row, boolean padded) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        AppTHQrnfc.a(14074264241766417L, 0, row * AppTHQrnfc.b(14074264241766417L) + (padded ? 5 : 0));
        boolean selected = item == AppTHQrnfc.k_3();
        String label = AppTHQrnfc.c_9(item);
        // This placeholder label is replaced with the text stored in gameLinkName.
        if (label.equals(AppTHQrnfc.a_13(54))) {
            label = gameLinkName;
        }
        int flags = AppTHQrnfc.q(item);
        // the top four bits choose which icon, if any, follows the label
        if ((flags & 0xf0000000) == 0x20000000) {
            int image = selected ? 10 : 9;
            int x = AppTHQrnfc.a(0, label, 0, curClipHeight >> 1, 6);
            x += 4;
            // Icon type 2 takes its frame from the low 12 bits; type 1 is an on or off toggle
            // taken from bit 0.
            AppTHQrnfc.a(graphics, image, x, curClipHeight - AppTHQrnfc.h(image) >> 1, flags & 0xfff);
        } else if ((flags & 0xf0000000) == 0x10000000) {
            int image = selected ? 8 : 7;
            int x = AppTHQrnfc.a(0, label, 0, curClipHeight >> 1, 6);
            x += 4;
            AppTHQrnfc.a(graphics, image, x, (curClipHeight - AppTHQrnfc.h(image) >> 1) + 1, flags & 1);
        } else {
            AppTHQrnfc.a(0, label, 0, curClipHeight >> 1, 6);
        }
        AppTHQrnfc.f();
    }

    public static final void bP() {
        AppTHQrnfc.d(false);
    }

    public static final void f_10(int offsetX, int offsetY) {
        AppTHQrnfc.a(262008733912L, offsetX, offsetY);
        Graphics graphics = AppTHQrnfc.currentGraphics;
        // The screen is split into 24 by 12 pixel tiles, with one extra row and column so partial
        // tiles cover the edges.
        int columns = curClipWidth / 24;
        int rows = curClipHeight / 12;
        for (int row = 0; row < rows + 1; row++) {
            for (int column = 0; column < columns + 1; column++) {
                // tiles only along the edges, the middle stays clear
                if (row < 5 || row >= rows - 3 || column == 0 || column >= columns - 1) {
                    // Alternate rows use the other frame.
                    AppTHQrnfc.a(graphics, 19, 24 * column, 12 * row, row & 1);
                }
            }
        }
        AppTHQrnfc.f();
    }

    public static final void d(boolean tiled) {
        int color = 1592955;
        // The background gradient runs down into the top layout and back up in the bottom layout,
        // so the two halves meet in the middle colour.
        AppTHQrnfc.a(0, 0, 15728701L, 0, color);
        if (tiled) {
            AppTHQrnfc.f_10(0, 0);
        } else {
            AppTHQrnfc.a(262008733912L);
            AppTHQrnfc.a(color);
            AppTHQrnfc.f();
        }
        AppTHQrnfc.a(0, 0, 1189721669675L, color, 0);
    }

    public static final void e(boolean enabled) {
        AppTHQrnfc.b_22(8444756119257186L);
        AppTHQrnfc.a_40(0, 0, enabled);
    }

    public static final boolean U_3() {
        return AppTHQrnfc.k_6();
    }

    public static final void a(int offsetX, int offsetY, long layout, int fromColor, int toColor) {
        AppTHQrnfc.a(layout, offsetX, offsetY);
        AppTHQrnfc.c_13(fromColor, toColor, 0, curClipHeight);
        AppTHQrnfc.f();
    }

    public static final void g_10(int offsetX, int offsetY) {
        AppTHQrnfc.a(12900630619L, offsetX, offsetY);
        AppTHQrnfc.a(currentGraphics, 1, (curClipWidth >> 1) - 72 + 3, 4, curClipWidth, curClipHeight, 0);
        AppTHQrnfc.a(currentGraphics, 0, (curClipWidth >> 1) - 72, 0, curClipWidth, curClipHeight, 0);
        AppTHQrnfc.f();
    }

    public static final void h_9(int offsetX, int offsetY) {
        AppTHQrnfc.a(7600722026037347L, offsetX, offsetY);
        AppTHQrnfc.a(currentGraphics, 22, (curClipWidth >> 1) - 50, 0, curClipWidth, curClipHeight, 0);
        AppTHQrnfc.f();
    }

    public static final void bQ() {
        AppTHQrnfc.g_10(0, 0);
    }

    public static final void bR() {
        AppTHQrnfc.a(820349501569L);
        AppTHQrnfc.a(currentGraphics, 63 + loadingPicture, 0, 0);
        AppTHQrnfc.f();
    }

    public static final void a_40(int offsetX, int offsetY, boolean enabled) {
        AppTHQrnfc.a(28148403911786515L, offsetX, offsetY);
        AppTHQrnfc.a(currentGraphics, 23, (curClipWidth >> 1) - 20, 0, curClipWidth, curClipHeight, enabled ? 0 : 1);
        AppTHQrnfc.f();
    }

    public static final void bS() {
        AppTHQrnfc.x_6(0);
    }

    public static final void x_6(int color) {
        // -1 means no fill at all.
        if (color == -1) {
            return;
        }
        AppTHQrnfc.a(1305685786640L);
        AppTHQrnfc.a(color);
        AppTHQrnfc.f();
    }

    public static final void bT() {
        AppTHQrnfc.a(1305685786640L);
        String leftLabel = g_8();
        String rightLabel = h_6();
        AppTHQrnfc.a(1408680568684559L);
        int screen = AppTHQrnfc.p_2();
        AppTHQrnfc.a(0, leftLabel, 6);
        // Screen 25 shows an icon on the right in place of the right-hand text.
        if (screen == 25) {
            AppTHQrnfc.a(currentGraphics, 62, curClipWidth - 11, (curClipHeight >> 1) - 3, 0);
        } else {
            AppTHQrnfc.a(0, rightLabel, 10);
        }
        AppTHQrnfc.f();
        AppTHQrnfc.f();
    }
	
	
	public static final void e(String caption) {
		Graphics graphics = currentGraphics;
		a(9007611583135760L, 0, z);
		a(0, caption, 3);
		f();
		a(16889108495859748L, 0, z);

		int doneSteps = loadProgress[1];
		int totalSteps;
		// A zero total would divide by zero below, so the bar is forced to full (1/1).
		if ((totalSteps = loadProgress[0]) == 0) {
			doneSteps = 1;
			totalSteps = 1;
		}

		// cellCount is how many 24-pixel cells fit across the width, and cellOffset centres them. For example a
		// width of 240 gives 10 cells with an offset of 0.
		int cellCount = curClipWidth / 24;
		int cellOffset = curClipWidth - cellCount * 24 >> 1;
		if (menuReached) {
			for (int i18 = 0; i18 < cellCount; i18++) {
				a(graphics, 59, cellOffset + 24 * i18, 36, 1);
			}
		}
		if (totalSteps != 0) {
			int i18;
			// The filled length always starts at one twentieth of the width, and the other 19/20
			// is spread by doneSteps/totalSteps. For example width 240 with 64/128 gives 12 + 114 = 126 pixels,
			// which is 5 full cells with 6 pixels left over.
			int fullCells = (i18 = curClipWidth / 20 + curClipWidth * doneSteps * 19 / 20
					/ totalSteps) / 24;
			int partialWidth = i18 % 24;
			if (menuReached) {
				for (int cell = 0; cell < fullCells; cell++) {
					a(graphics, 59, cellOffset + 24 * cell, 36, 0);
				}
				// The partial cell is drawn only while the fill stays within the whole cells, so
				// it never spills past the last one.
				if (i18 <= cellCount * 24) {
					b(graphics, cellOffset + 24 * fullCells,
							36 - partialWidth, 24, partialWidth);
					a(graphics, 59, cellOffset + 24 * fullCells, 0, curClipWidth,
							curClipHeight, 0);
				}
			} else {
				graphics.setColor(16777215);
				d(graphics, 0, 0, i18 - 1, 0);
				d(graphics, 0, 2, i18 - 1, 2);
				graphics.setColor(0);
				d(graphics, 0, 1, i18 - 1, 1);
				d(graphics, 0, 3, i18 - 1, 3);
			}
		}

		f();
	}

	public static final void a(int offsetY, int font, String text, int now, int start, int messageKind) {
		a(-480, 0, 1200, 320);
		
		int elapsed = now - start;
		
		// loadingPicture and pushZoneCount work in 12-bit fixed point. Shifting elapsed left by 12 and the result right
		// by 12 keeps the rescale in whole units.
		int scaled = f_7(elapsed << 12, g_7(1000 << 12, 18 << 12)) >> 12;
		
		// extra spacing between letters, shrinking to zero and growing again over time
		int spread = 240 * a(0, a(scaled - 1800, 500 - scaled)) / 500;
		
		// The sound plays when the letters close up, and messageStartTick is cleared at the same moment so it
		// fires only once.
		if (messageKind == 1 && spread == 0) {
			messageStartTick = 0;
			p_3(68);
		}
		
		// Starts 480 pixels in, because the clip set above begins at x -480. The text is centred
		// in a 240-pixel span.
		int posX = 480 + (240 - a_21(font, text) - spread >> 1);
		
		int middleIndex = (text.length() >> 1) - 1;
		
		// Shifts the start left to balance the extra spacing. Each letter gap is divided by its
		// distance from the middle index plus one.
		for (int charIndex = 0; charIndex < middleIndex; charIndex++) {
			posX -= spread / (middleIndex - charIndex + 1);
		}
		
		for (int charIndex = 0; charIndex < text.length(); charIndex++) {
			char ch = text.charAt(charIndex);
			if (ch != ' ') {
				posX += a(font, currentGraphics, text, charIndex, 1,
						posX, 160 + offsetY, 6);
			}
			int distance = middleIndex - charIndex;
			posX += spread
					/ ((distance < 0 ? -distance : distance) + 1)
					+ b(font, ch);
		}
		f();
	}
	
	
	
	public static final void bU() {
		int nowTick = levelStage == 1 ? loopFrameCount : playTickCount;
		// The message expires 35 ticks after it is set by a_41. If it is still showing when that
		// time passes, a closing sound plays once.
		if (messageStartTick == 0 || messageStartTick <= nowTick - 35) {
			if (messageStartTick != 0) {
				p_3(messageText.equals(a_13(117)) ? 65 : 64);
				messageStartTick = 0;
			}
		} else {
			comboHitTime = 0;
			a(0, 0, messageText, nowTick, messageStartTick, gameMessageKind);
		}
	}

	public static final void y_5(int posY) {
		Graphics graphics = currentGraphics;
		a(15728659L, 0, posY);
		a(7500402);
		graphics.setColor(7105900);
		b(graphics, 0, 0, curClipWidth);
		graphics.setColor(6052956);
		e(graphics, 0, curClipHeight - 5, curClipWidth, 3);
		graphics.setColor(4473924);
		e(graphics, 0, curClipHeight - 2, curClipWidth, 2);
		f();
		a(24488395992596521L, 0, posY);
		int time = C_4();
		int count;
		// Counts down from 3 while time runs from 500 to 3500. For example a time of 1600 gives
		// (1900/1000)+1 = 2.
		if (time > 500) {
			count = a_15((3500 - time) / 1000 + 1, 0, 3);
		} else {
			count = 3;
		}

		a(graphics, 58, 0, 0, count >= 3 ? 1 : 0);
		a(graphics, 58, 22, 0, count >= 2 ? 1 : 0);
		// The last light turns off at 3500, even though the count is still 1.
		a(graphics, 58, 44, 0, count >= 1 && time < 3500 ? 1 : 0);
		f();
	}
	
	/**
	 * Moves from toward the target by an amount set by the wallSegmentType/particleX ratio in 7-bit fixed point. particleX
	 * must not be 0.
	 */
	public static int k(int from, int target) {
		
		int elapsed = n_3();
		
		int elapsedScaled = elapsed << 7;
		
		int fraction = elapsedScaled / o_2();
		
		int distance = target - from;
		
		from += c(fraction, distance);
		return from;
	}

	public static int l(int from, int target) {
		
		int elapsed = n_3();
		
		int elapsedScaled = elapsed << 7;
		
		int fraction = elapsedScaled / o_2();
		
		int distance = target - from;
		
		from += c(fraction, distance);
		return from;
	}
	
	public static final void a_41(String text, int messageKind) {
		int nowTick = levelStage == 1 ? loopFrameCount : playTickCount;
		messageText = text;
		messageStartTick = nowTick;
		gameMessageKind = messageKind; 
	}

	public static final void f(String title) {
		a(title, 0, 0);
		bO();
	}

	public static final void a(String title, long layout) {
		a(title, 0, 0);
		b_22(layout);
	}

	public static final void g(String title) {
		if (k_6()) {
			bW();
		}
		f(title);
	}

	public static final void h(String title) {
		if (U_3() || lastListSelection != k_3()) {
			bV();
			lastListSelection = k_3();
		}
		f(title);
	}

	public static final void bV() {

		if (k_6()) {
			d(true);
			bQ();
			bT();
		}
	}

	public static final void i(String title) {
		if (U_3()) {
			if (levelStage != 4) {
				bV();
			}

			a(title, 0, 0);
		}
	}
	
	public static final void j(String title) {
		if (U_3()) {
			if (levelStage != 4) {
				bV();
			} else {
				bW();
				bT();
			}
			
			// Code 77 takes priority over state 4 when picking the transition.
			long panelLayout = p_2() == 77 ? 8444730348929134L
					: levelStage == 4 ? 8726226800935013L : 8444730348929124L;
					
			a(title, panelLayout);
		}
	}
	
	public static final void k(String title) {
		
		if (U_3()) {
			bV();
		}
		
		long panelLayout = 8163397106925608L;
		
		a(title, panelLayout);
	}
	
	public static final void a(String caption, boolean showPicture) {
		if (U_3()) {
			d(false);
		}

		e(caption);
		if (showPicture) {
			bR();
		}

	}
	
	public static final void bW() {
		bJ();
		if (messageStartTick != 0) {
			bU();
		}

		if (isStartHold) {
			int time = C_4();
			// Moves in from y -60 during the first 500 ticks and leaves over the final 500 ticks
			// before 4000.
			int picPosY = (curClipHeight / 3) - -1 + 8 - 38;
			if (time < 500) {
				y_5(a.tween500(time, -60, picPosY));
			} else if (!(time > 500 && time < 3500)) {
				y_5(a.tween500(time - 4000 + 500, picPosY, -60));
			} else {
				y_5(picPosY);
			}

		}

		// Both branches call choiceIndex, so this test has no effect on what runs.
		if (levelStage != 3 && !ad_2() && p_2() != 38) {
			bT();
			return;
		}

		bT();
	}

	private static boolean ad_2() {
		int screen = p_2();
		if (screen == 29 || screen == 30 || screen == 31 || screen == 32
				|| screen == 33 || screen == 34 || screen == 35 || screen == 36
				|| screen == 37) {
			return true;
		}
		return false;
	}
	
	
	public static final int P_3() {
		int taskBits = 0;

		return taskBits;
	}	

	public static final void bX() {
		String linkEnabledValue = midletInstance.getAppProperty("GameLinkEnabled");
		// Only the exact upper-case string "TRUE" turns the link on. A missing property turns it
		// off.
		if ((linkEnabledValue == null) || !("TRUE".equals(linkEnabledValue))) {
			gameLinkEnabled = false;
		} else {
			gameLinkEnabled = true;
			String language = a_25();
			gameLinkUrl = midletInstance
					.getAppProperty("GameUrl-" + language);
			loveFilmUrl = midletInstance
					.getAppProperty("LovefilmUrl");
			// display name of the linked game
			String gameName = midletInstance.getAppProperty("GameLinkName-" + language);
			// gameLinkName keeps its earlier value when the property is absent.
			if (gameName != null) gameLinkName = a_14(gameName);
		}
	}
	
	public static void bY() {
		j(selectedLink == 0 ? gameLinkName : a_13(56));
	}

	public static boolean V_2() {
		return gameLinkEnabled;
	}

	public static boolean W_2() {
		if (gameLinkEnabled && loveFilmEnabled) {
			return true;
		}
		return false;
	}
	/**
	 * selectedLink picks the target: 0 means gameLinkUrl, and any other value means loveFilmUrl. A thrown request is
	 * ignored, and linkRequiresExit keeps its previous value.
	 */
	public final void bZ() {
		try {
			linkRequiresExit = platformRequest(
					selectedLink == 0 ? gameLinkUrl : loveFilmUrl);
		} catch (Exception ex) {
		}
	}
	
	public static void ca() {
		selectedLink = 1;
		i();
	}

	public static void cb() {
		selectedLink = 0;
		i();
	}

	public static void cc() {
		loadProgress[0] = 128;
		// Sets the bar to wallSegmentType/particleX of the 128 scale that e() uses. particleX must not be 0.
		loadProgress[1] = (b(n_3(), o_2()) << 7) / o_2();
		a(a_13(0), true);
	}
	

	public final void cd() {
		aq();
	}
	
	// Status text followed by the selected link
	public static String B_6() {
		StringBuffer strBuf = new StringBuffer();
		if (linkRequiresExit) {
			strBuf.append(a_13(100));
		} else {
			strBuf.append(a_13(99));
		}
		a(strBuf, 0, selectedLink == 0 ? gameLinkUrl : loveFilmUrl);
		return strBuf.toString();
	}
	
	

	

	public static void ce() {
		bP();
		bT();
	}
	
	public static void cf() {
		a(a_13(0), true);
	}

	public static void cg() {
		a(a_13(1), true);
	}

	public static void ch() {
		a(a_13(1), true);
	}
	
	public static void ci() {
		a(a_13(0), menuReached);
	}

	public static void cj() {
		a(a_13(0), true);
	}

	public static void ck() {
		a(a_13(0), true);
	}

	public static void cl() {
		boolean flag = false;
		a(a_13(0), flag);
	}

	public static void cm() {
		a(a_13(0), true);
	}
	

	public static void cn() {
		h(a_13(f_5 ? 119 : 149));
	}

	public static void co() {
		h(a_13(156));
	}
	

	public static void cp() {
		h(a_13(155));
	}

	public static void cq() {
		h(a_13(153));
	}

	public static void cr() {
		h(a_13(154));
	}

	public static void cs() {
		h(a_13(149));
	}

	public static void ct() {
		h(a_13(44));
	}

	public static void cu() {
		h(a_13(45));
	}

	public static void cv() {
		h(a_13(49));
	}
	

	public static void cw() {
		k(a_13(150));
	}
	

	public static void cx() {
		a("", false);
	}
	

	public static void cy() {
		i(a_13(50));
	}
	
	public static void cz() {
		j(a_13(50));
	}

	public static void cA() {
		i(p_7());
	}
	
	public static void cB() {
		j(p_7());
	}
	

	public static void cC() {
		j(a_13(93));
	}

	public static void cD() {
		if (scoreTableIndex == 0) {
			if (U_3()) {
				bV();

				a(a_13(0x65 + scoreTableIndex), 0, 0);
				a(3659582733156497L);

				int lineHeight = j(0);
				int top = (curClipHeight >> 1) - (lineHeight >> 1);

				a(0, a_13(0x59), curClipWidth >> 1, top, 3);
				a(2, f_9(bestCareerTotal), curClipWidth >> 1, top + lineHeight, 3);
				f();
			}

		}
		else {
			j(a_13(101 + scoreTableIndex));
		}
	}
	

	public static void cE() {
		a(a_13(0), true);
	}
	public static void cF() {
		a(a_13(0), true);
	}

	public static void cG() {
		h(a_13(51));
	}
	
	public static void cH() {
		if (U_3()) {
			d(false);
			bT();

			a(15728960L);
			a(0, a_13(73), 3);
			f();
		}
	}

	public static void cI() {
		a.paintPlainMenuScreen();
	}

	public static void cJ() {
		k(a_13(45));
	}
	

	public static void cK() {
		a(a_13(0), true);
	}

	public static void cL() {
		a(a_13(0), true);
	}

	public static void cM() {
		bW();
	}

	public static void cN() {
		g(a_13(152));
	}
	

	public static void cO() {
		a.paintYesNoScreen();
	}
	

	public static void cP() {
		a.paintYesNoScreen();
	}
	

	public static void cQ() {
		k(a_13(150));
	}
	

	public final void cR() {
		if (U_3()) {
			bV();
		}
		a(K_3() ? a_13(150) : null, 0, 0);
		e(t_5(levelIndex));
	}

	public static void cS() {
		g(a_13(8));
	}

	public static void cT() {
		bW();
	}
	

	public static void cU() {
		bW();
		
		a(0, currentGraphics, a_13(126), curClipWidth >> 1, curClipHeight >> 1, 3);
		a(0, currentGraphics, f_9(energyBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + j(0),
				3);
	}
	

	public static void cV() {
		bW();

		a(0, currentGraphics, a_13(126), curClipWidth >> 1, curClipHeight >> 1, 3);
		a(0, currentGraphics, f_9(energyBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + j(0),
				3);
	}
	

	public static void cW() {
		bW();
	}

	public static void cX() {
		bW();
		a(0, currentGraphics, a_13(127), curClipWidth >> 1, curClipHeight >> 1, 3);
		a(0, currentGraphics, f_9(boostBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + j(0),
				3);
	}
	public static void cY() {
		bW();
		
		
		a(0, currentGraphics, a_13(127), curClipWidth >> 1, curClipHeight >> 1, 3);
		a(0, currentGraphics, f_9(boostBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + j(0),
				3);
	}
	

	public static void cZ() {
		bW();
	}
	

	public static void da() {
		bW();
		
		a(0, currentGraphics, a_13(0x80), curClipWidth >> 1, curClipHeight >> 1, 3);
		a(0, currentGraphics, comboTallyText, curClipWidth >> 1, (curClipHeight >> 1) + j(0),
				3);
	}

	public static void db() {
		bW();

		a(0, currentGraphics, a_13(0x80), curClipWidth >> 1, curClipHeight >> 1, 3);
		a(0, currentGraphics, comboTallyText, curClipWidth >> 1, (curClipHeight >> 1) + j(0),
				3);
	}
	

	public static void dc() {
		if (U_3()) {
			bV();
		}

		a(a_13(11), 8444756119257186L);

		boolean badgeLit;
		
		int cell = 5 * worldIndex + levelIndex;
		
		
		if (isChallengeMode && challengeMode == 1) {
			
			// flag is false when the two values match as strings by o_6 or when J(cell) is at
			// least previousBest. Otherwise it is true.
			badgeLit = o_6(J(cell)).equals(o_6(previousBest))
					|| J(cell) >= previousBest ? false : true;
		} else {
			badgeLit = isChallengeMode && levelScore <= previousBest ? false : true;
		}

		a_40(0, 0, badgeLit);
	}

	public static void dd() {
		h(null);
	}

	public static void de() {
		j(a_13(132));
	}

	public static void df() {
		j(a_13(132));
	}


	public static void dg() {
		j(a_13(132));
	}

	public static void dh() {
		j(a_13(132));
	}

	public static void di() {
		j(a_13(132));
	}
	

	public static void dj() {
		j(a_13(0x9d));
	}

	public static void dk() {
		j(a_13(0x9d));
	}

	public static void dl() {
		j(a_13(0x9e));
	}

	public static void dm() {
		j(a_13(0x9e));
	}

	public static void dn() {
		j(a_13(0x9e));
	}

	public static void do_() {
		j(a_13(0x9e));
	}

	public static void dp() {
		j(a_13(0x77));
	}

	public static void dq() {
		j(a_13(0x26));
	}
	public static void dr() {
		j(a_13(0x78));
	}
	public static void ds() {
		j(a_13(0x26));
	}
	public static void dt() {
		j(a_13(0x9d));
	}
	public static void du() {
		
		if (k_6()) {
			d(false);
			a(a_13(0x5d), 8726226800935013L);
			bT();
		}
	}

	public static void dv() {
		if (k_6()) {
			d(false);
			a(currentGraphics, 0, 0, curClipWidth, curClipHeight, a_13(0x83), 0, 0, 3);
			bT();
		}
	}

	public static boolean X_2() {
		k panel = a_28();
		return panel.isAutoScroll;
	}

	public static void dw() {
		i(a_13(3));
	}

	public static void dx() {
		l(a_13(3));
	}

	public static void dy() {
		l(a_13(3));
	}
	
	public static void dz() {
		l(a_13(3));
	}
	
	public static int Q_3() {
		return 2;
	}


	public static String q_7(int index) {
		return a_13(index + 0x71);
	}

	public static void dA() {
		h(a_13(0x9f));
	}
	
	public static String C_6() {
		return a_13(extrasMenuRow + 71);
	}
	

	public static final void l(String title) {
		if (U_3()) {
			bV();
		}
		a(title, 0, 0);
		dB();
	}
	

	public static final void dB() {
		k panel = a_28();
		if (panel.isAutoScroll) {
			if (panel.isAutoScrollDone() && !k.canScrollDown()) {
				p_3(68);
			}
			a(8444730348929124L);
			panel.drawPanel(currentGraphics);
			f();
		} else {
			b_22(8444730348929124L);
		}
	}
	
	/**
	 * Each branch tests one single-bit value, matching the bits linkRequiresExit passes in one at a time.
	 * Values that match no branch, including the two top ones, do nothing.
	 */
	public final void z_6(int taskBit) {

		if (taskBit == 1) {
			c("rnfcgd");
		}
		
		if (taskBit == 2) {
			b_9("rnfcgd");
		}
		if (taskBit == 4) {
			c("rnfcgf");
		}
		if (taskBit == 8) {
			b_9("rnfcgf");
		}
		
		if (taskBit == 0x10) {
			bh();
		}
		if (taskBit == 0x20) {
			aD();
		    aA();
			c("rnfcgf");
			c("rnfcgd");
		}
		if (taskBit == 64) {
			i_4(languageMenuRow);
			bX();
		}
		if (taskBit == 128) {
			e();			
		}
		if (taskBit == 16777216) {
			return;
		}
		if (taskBit == 33554432) {
			return;
		}
	}

    public static boolean y_6(int taskBit) {
        // A bit is consumed only once: it is cleared from pendingLoadTasks and loadProgress[1] grows by one, so loadProgress[1]
        // counts finished steps.
        boolean pending = (pendingLoadTasks & taskBit) != 0;
        if (pending) {
            pendingLoadTasks &= ~taskBit;
            loadProgress[1]++;
        }
        return pending;
    }

	/**
	 * Runs at most one pending bit per call, lowest bit first, then reports whether every bit in
	 * pendingLoadTasks has been consumed; callers repeat until it returns true.
	 */
	public final boolean Y_2() {
		for (int bitIndex = 0; bitIndex < 32; bitIndex++) {

				int taskBit = 1 << bitIndex;
							
                if (y_6(taskBit)) {                    
                    z_6(taskBit);
                    break;
                }
		}
		
		if (pendingLoadTasks == 0) {
			return true;
		}
		return false;
	}

    /**
     * Only the low 24 bits of loadStepTaskBits are added as pending bits, so the values 16777216 and 33554432
     * handled in z_6 are never queued from here. The returned time is the sum of actionsHeld over the
     * added bits.
     */
    public static int L(int loadMask) {
        int taskCount = 0;

        int requestedTasks = loadStepTaskBits & 0xffffff;
        if (requestedTasks != 0) {
            pendingLoadTasks = pendingLoadTasks | requestedTasks;

            taskCount = 0 + d_4(requestedTasks);
        }
		
		
		// activeEntryStart always returns 0, so this branch never adds bits or time.
		int extraTasks = P_3();
		
		
		if (extraTasks != 0) {
			pendingLoadTasks = pendingLoadTasks | extraTasks;
			
			taskCount += d_4(extraTasks);
		}
		
		return taskCount;
	}
	

	
	public static void dC() {
		b(d_5(), 32, false);
	}
	
	public static void dD() {
		b(d_5(), 64, false);
	}
	
	public static void dE() {
		b(d_5(), 0, false);
	}
	

	public static void dF() {
		int cell;
		if (challengeMode == 2 && isChallengeMode) {
			cell = randomLevel; 
		} else {
			cell = worldIndex * 5 + levelIndex;
		}

		// When f_5 is set, the choice above is ignored and only the q term is used.
		if (f_5) {
			cell = 5 * levelIndex;
		}
		// Shift binds tighter than OR, so this is 4 | (1 << (6 + cell)). For example cell 7 gives
		// 4 | 8192 = 8196. cell must stay at 25 or below, or the bit shifts past int width.
		int resourceMask =  4 | 1 << 6 + cell;
		
		b(resourceMask, 16, false);
	}
	

	public static void dG() {
		b(1, 2, false);
	}

	public static void dH() {
		b(3, 5, false);
	}
	

	public static void dI() {
		int resourceMask = 3;
		int taskBits = 0x80;
		if (menuReached) {
			taskBits = 0;
		}
		b(resourceMask, taskBits, false);
	}

	public static void dJ() {
		b(8, 0, true);
	}

	public static void dK() {
		
		b(d_5(), 1, false);
	}

	public static void dL() {
		b(d_5(), 8, false);

		isLevelSessionStarted = true;
		
		difficultyIndex = savedDifficulty;
		styleIndex = savedStyle;
	}

	/**
	 * loadStepTaskBits must be set before actionsReleasePending runs, and it is reset to 0 only when actionsReleasePending returns true. The byte
	 * loadingPicture is picked once by ep and kept until isLoadingPictureChosen is cleared here.
	 */
	public static final void b(int resourceMask, int taskBits, boolean collectGarbage) {
		
		int mask = resourceMask;
		
		loadStepTaskBits = taskBits;
		
		ep();
		
		if (e_4(mask)) {
			if (collectGarbage) {
				System.gc();
			}

			isLoadingPictureChosen = false;
			loadStepTaskBits = 0;
			
			p_3(68);
		}

	}

	public static void dM() {
		an();
	}
	
	/**
	 * isLoadingPictureChosen guards loadingPicture so repeated calls to b keep the same value until a call completes.
	 */
	private static void ep() {
		if (!isLoadingPictureChosen) {
			loadingPicture = (byte) c_5(3);
			isLoadingPictureChosen = true;
		}
	}

	public static void dN() {
		d(false);
	}

	public static void dO() {
		d(false);
		f(curClipWidth, 0, 0, 0);
	}

	public static void dP() {
		d(true);

		a((String)null, 0, 0);
	}

	public final void dQ() {
		dP();
		d(-curClipWidth, 0, 0, 0);
	}

	public final void dR() {
		dP();

		g_10(0, 0);
	}

	public final void dS() {
		dR();
		e(curClipWidth, 0, 0, 0);
	}

	public final void dT() {
		dR();
		h_9(0, 0);
	}
	
	public static final void d(int fromX, int fromY, int toX, int toY) {
		g_10(k(fromX, toX), l(fromY, toY));
	}

	public static final void e(int fromX, int fromY, int toX, int toY) {
		h_9(k(fromX, toX), l(fromY, toY));
	}

	public static final void f(int fromX, int fromY, int toX, int toY) {
		int x = k(fromX, toX);
		int y = l(fromY, toY);
		f_10(x, y);
		a((String)null, x, y);
	}
}
