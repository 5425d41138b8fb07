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
	public static f levelClock = new f(getGameClock());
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

	public static void resetRecordData(String name)
	{
		if (name.equals("rnfcla")) {
			clearLanguageChoice();
			return;
		}
		if (name.equals("rnfcgd")) {
			resetSaveData();
			return;
		}
		if (name.equals("rnfcgf")) {
			clearCareerScores();
		}
	}

	public static int readRecordData(String name, byte[] buffer, int offset)
	{
		if (name.equals("rnfcla")) {
			return readLanguageRecord(buffer, offset);
		}
		if (name.equals("rnfcgd")) {
			return readSaveData(buffer, offset);
		}
		if (name.equals("rnfcgf")) {
			return readCareerScores(buffer, offset);
		}
		return 0;
	}

	public static int writeRecordData(String name, byte[] buffer, int offset)
	{
		if (name.equals("rnfcla")) {
			return writeLanguageRecord(buffer, offset);
		}
		if (name.equals("rnfcgd")) {
			return writeSaveData(buffer, offset);
		}
		if (name.equals("rnfcgf")) {
			return writeCareerScores(buffer, offset);
		}
		return 0;
	}

	public final void a()
	{
		menuReached = true;
		playMenuMusic();
		isChallengeMode = false;
		isLevelSessionStarted = false;
	}

	public static void b()
	{
		// The order matters: readCheatsProperty() reads an application property, so it needs midletInstance to be set first by
		// initDisplay(AppTHQrnfc).
		readCheatsProperty();
		au();
		readLoveFilmProperty();
		readGameLinkProperties();
		resetSessionState();
	}

	public static final void readCheatsProperty()
	{
		String val = AppTHQrnfc.midletInstance.getAppProperty("Enable-Cheats");
		if (val != null)
			val = val.trim();
		// Enabled only when the property, trimmed, is exactly "true" in lower case. A missing
		// property leaves cheatsEnabled false.
		cheatsEnabled = val != null && "true".equals(val);
	}

	public static final void resetSessionState()
	{
		levelClock = new f(getGameClock());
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
	 * g.energyBarColors is written but not allocated here, so it must already exist with at least 3 entries.
	 */
	public static final void loadGameConstants()
	{
		readResource("/gameconstants");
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

		// read 3 ints into g.energyBarColors
		for (index = 0; index < 3; index++) {
			g.energyBarColors[index] = readInt32(scratchBuffer, offset);
			offset += 4;
		}

		// 3 more ints
		g.jetColors = new int[3];
		for (index = 0; index < 3; index++) {
			g.jetColors[index] = readInt32(scratchBuffer, offset);
			offset += 4;
		}

		// another 3
		g.dustColors = new int[3];
		for (index = 0; index < 3; index++) {
			g.dustColors[index] = readInt32(scratchBuffer, offset);
			offset += 4;
		}

		// 2 more
		g.sparkleColors = new int[2];
		for (index = 0; index < 2; index++) {
			g.sparkleColors[index] = readInt32(scratchBuffer, offset);
			offset += 4;
		}

		g.hitColors = new int[2];
		for (index = 0; index < 2; index++) {
			g.hitColors[index] = readInt32(scratchBuffer, offset);
			offset += 4;
		}
	}

	public static final void initDisplay(AppTHQrnfc midlet)
	{
		AppTHQrnfc.midletInstance = midlet;
		appDisplay = Display.getDisplay(midlet);
		gameCanvas = new j();
	}

	public static final long getCurrentClipRect()
	{
		int top = clipStackTop;
		if (top < 6)
			return packRect(0, 0, 240, 320);
		// With at least one entry pushed, top-6 and top-5 are that entry's x and y, while top-2
		// and top-1 are its width and height. The deltas at top-4 and top-3 are skipped.
		return packRect(clipStack[top - 6], clipStack[top - 5], clipStack[top - 2], clipStack[top - 1]);
	}

	public static final void pushClipRect(long rect)
	{
		pushClipRect(rect, 0, 0);
	}

	public static final void pushClipRect(long rect, int shiftX, int shiftY)
	{
		int height = (int) rect & 0xFFFF;
		int width = (int)(rect >> 16) & 0xFFFF;
		// Turns the stored coordinates into coordinates relative to the current accumulated
		// translation (clipOriginX, clipOriginY). This way, pushing the rect lands on the same screen spot at any
		// nesting depth.
		int deltaY = ((int)(rect >> 32) & 0xFFFF) - clipOriginY;
		int deltaX = ((int)(rect >> 48) & 0xFFFF) - clipOriginX;
		pushClipEntry(deltaX + shiftX, deltaY + shiftY, width, height, deltaX, deltaY);
	}

	public static final void pushClip(int x, int y, int width, int height)
	{
		pushClipEntry(x, y, width, height, x, y);
	}

	public static final void popClip()
	{
		// Skips the width and height of the popped entry. After the four pops, clipStack[clipStackTop-2] and clipStack[clipStackTop-1]
		// are the size of the enclosing clip, which becomes the current size again.
		clipStackTop -= 2;
		int deltaY = clipStack[--clipStackTop];
		int deltaX = clipStack[--clipStackTop];
		int y = clipStack[--clipStackTop];
		int x = clipStack[--clipStackTop];
		int height = curClipHeight = clipStack[clipStackTop - 1];
		int width = curClipWidth = clipStack[clipStackTop - 2];
		currentGraphics.translate(-x, -y);
		setClipRect(currentGraphics, 0, 0, width, height);
		clipOriginX -= deltaX;
		clipOriginY -= deltaY;
	}

	public static final void fillClip(int color)
	{
		currentGraphics.setColor(color);
		fillRectangle(currentGraphics, 0, 0, curClipWidth, curClipHeight);
	}

	public static final int drawTextAnchored(int font, String text, int anchor)
	{
		if (text == null)
			return 0;
		int x = 0;
		int y = 0;
		// The anchor bits follow the Graphics constants: RIGHT (8) and HCENTER (1) shift x, while
		// BOTTOM (32), VCENTER (2) and BASELINE (64) shift y. The position is taken within the
		// current clip size curClipWidth x curClipHeight. Null text draws nothing and returns 0.
		if ((anchor & Graphics.RIGHT) != 0)
			x += curClipWidth;
		else if ((anchor & Graphics.HCENTER) != 0)
			x += curClipWidth >> 1;
		if ((anchor & Graphics.BOTTOM) != 0)
			y += curClipHeight;
		else if ((anchor & Graphics.VCENTER) != 0)
			y += curClipHeight >> 1;
		else if ((anchor & Graphics.BASELINE) != 0)
			y += getFontBaseline(font);
		return drawFontText(font, text, x, y, anchor);
	}

	public static final long packRect(int x, int y, int width, int height)
	{
		// Packs a rectangle into one long with 16 bits per field: x in bits 48-63, y in 32-47,
		// width in 16-31 and height in 0-15. For example, x=10, y=20, w=100, h=50 gives
		// 0x000A_0014_0064_0032. The unpack methods mask each field back to 0..65535.
		return (long)x << 48 | (long)y << 32 | width << 16 | height;
	}

	public static final int getRectWidth(long rect)
	{
		return (int)(rect >> 16) & 65535;
	}

	public static final int getRectHeight(long rect)
	{
		return (int)rect & 0xFFFF;
	}

	/**
	 * Resets the clip stack and translation at the start of every paint. Stale entries from a
	 * previous frame therefore never leak into this one.
	 */
	public static void beginPaint(Graphics graphics)
	{
		AppTHQrnfc.currentGraphics = graphics;
		resetClipStack();
		if (isSystemPaused())
		{
			AppTHQrnfc.currentGraphics.setColor(0x000000);
			fillRectangle(AppTHQrnfc.currentGraphics, 0, 0, 240, 320);
		}
	}

	public static void endPaint()
	{
		currentGraphics = null;
	}

	/**
	 * Pushes six ints in the order x, y, deltaX, deltaY, width, height. popClip() pops them in exactly
	 * the reverse order, so the two must change together. There is no bounds check: 72 ints hold
	 * the 2-int base plus 11 pushes.
	 */
	private static final void pushClipEntry(int x, int y, int width, int height, int deltaX, int deltaY)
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
		intersectClipRect(currentGraphics, 0, 0, width, height);
		clipOriginX += deltaX;
		clipOriginY += deltaY;
	}

	/**
	 * Seeds the stack with only the screen size (2 ints, 240x320). For that reason clipStackTop is 2 when
	 * nothing is pushed, and getCurrentClipRect() treats clipStackTop < 6 as "no clip pushed".
	 */
	private static final void resetClipStack()
	{
		clipStackTop = 0;
		clipOriginX = 0;
		clipOriginY = 0;
		clipStack[clipStackTop++] = 240;
		curClipWidth = 240;
		clipStack[clipStackTop++] = 320;
		curClipHeight = 320;
	}

	public static final void stopAllSounds()
	{
		queueStopAllSounds();
	}

	public static final void playMusicTrack(int id, int volume, int fadeMs)
	{
		if (isTrackOnChannel(1, id))
		{
			queueSoundCommand(2, id, volume, fadeMs);
		}
	}

	public static final void stopMusic(int fadeMs)
	{
		queueSoundCommand(5, 63, 0, fadeMs);
	}

	public static final void queueStopAllSounds()
	{
		queueSoundCommand(7, 63, 0, 0);
	}

	public static final int getMusicLevel()
	{
		return channelLevel[1];
	}

	public static final void setMusicLevel(int level)
	{
		setChannelLevel(level, 1);
	}

	public static final void setChannel2Level(int level)
	{
		setChannelLevel(level, 2);
	}

	public static final void setEffectsLevel(int level)
	{
		setChannelLevel(level, 0);
	}

	public static final boolean isMusicSound(int index)
	{
		if (soundDescs[index].soundChannel == 1)
		{
			return true;
		}
		return false;
	}

	public static final boolean isChannel2Sound(int index)
	{
		if (soundDescs[index].soundChannel == 2)
		{
			return true;
		}
		return false;
	}

	public static final boolean isEffectSound(int index)
	{
		if (soundDescs[index].soundChannel == 0)
		{
			return true;
		}
		return false;
	}

	public static final void setAllChannelsEnabled(boolean enable)
	{
		setChannelEnabled(enable, 1);
		setChannelEnabled(enable, 2);
		setChannelEnabled(enable, 0);
	}

	public static final boolean isAnyChannelEnabled()
	{
		if ((isMusicEnabled()) || (isChannel2Enabled()) || (isEffectsEnabled()))
		{
			return true;
		}
		return false;
	}

	public static final boolean isMusicEnabled()
	{
		return isChannelEnabled(1);
	}

	public static final boolean isChannel2Enabled()
	{
		return isChannelEnabled(2);
	}

	public static final boolean isEffectsEnabled()
	{
		return isChannelEnabled(0);
	}

	private static final void enqueueSoundCommand(int command)
	{
		// When the queue already holds 16 commands, new ones are silently dropped.
		if (soundCommandCount < 16)
		{
			soundCommandQueue[soundCommandCount++] = command;
		}
	}

	private static final void queueSoundCommand(int type, int track, int arg1, int arg2)
	{
		enqueueSoundCommand(packSoundCommand(type, track, arg1, arg2));
	}

	// packs type (4 bits), track (6 bits), and two arguments into one command word
	private static final int packSoundCommand(int type, int track, int arg1, int arg2)
	{
		return (type << 28) | (track << 22) | (arg1 << 15) | (arg2 << 0);
	}

	// clears the first count commands matching type and track (-1 matches any)
	private static final void clearSoundCommands(int count, int type, int track)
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
	private static final void dropSupersededCommands()
	{
		for (int index = soundCommandCount - 1; index >= 0; index--)
		{
			// A track of 63 is turned into -1, so the clearing calls below match any track.
			int track;
			if ((track = (soundCommandQueue[index] & 0xfc00000) >> 22) == 63)
			{
				track = -1;
			}

			switch ((soundCommandQueue[index] & 0xf0000000) >> 28)
			{
				case 1:
					clearSoundCommands(index, 1, track);
					break;

				case 2:
					clearSoundCommands(index, 2, track);
					break;

				case 3:
					clearSoundCommands(index, 3, track);
					break;

				case 4:
					clearSoundCommands(index, 1, track);
					clearSoundCommands(index, 4, track);
					break;

				case 5:
					clearSoundCommands(index, 2, -1);
					clearSoundCommands(index, 5, track);
					break;

				case 6:
					clearSoundCommands(index, 3, -1);
					clearSoundCommands(index, 6, track);
					break;

				case 7:
					clearSoundCommands(index, -1, -1);
					break;

				default:
					break;
			}
		}
	}

	private static final void executeSoundCommands()
	{
		int count = AppTHQrnfc.soundCommandCount;

		for (int index = 0; index < count; index++)
		{
			switch ((soundCommandQueue[index] & 0xf0000000) >> 28)
			{
				case 1:
					executePlayCommand(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				// Types 2 and 3 stay queued when executePlayCommand returns false, so they are retried on the
				// next call to updateSound().
				case 2:
					if (executePlayCommand(soundCommandQueue[index]))
					{
						soundCommandQueue[index] = 0;
					}
					break;

				case 3:
					if (executePlayCommand(soundCommandQueue[index]))
					{
						soundCommandQueue[index] = 0;
					}
					break;

				case 4:
					executeStopCommand(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				case 5:
					executeStopCommand(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				case 6:
					executeStopCommand(soundCommandQueue[index]);
					soundCommandQueue[index] = 0;
					break;

				case 7:
					stopAllSoundsNow();
					soundCommandQueue[index] = 0;
					break;

				default:
					break;
			}
		}
	}

	public static final void updateSound()
	{
		if (soundCommandCount != 0)
		{
			dropSupersededCommands();
			executeSoundCommands();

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
		// for one call of updateSound() only.
		for (int index = 0; index < 3; ++index)
		{
			channelLevelChanged[index] = false;
		}
	}

	private static final boolean isChannelEnabled(int index)
	{
		return channelEnabled[index];
	}

	private static final void stopAllSoundsNow()
	{
		for (int index = 0; index < 1; ++index)
		{
			if (soundPlayers[index] != null && soundPlayers[index].isActive())
			{
				soundPlayers[index].stopPlayback(0);
			}
		}
		// Only slots 1 and 2 of channelTrack are reset here, and slot 0 keeps its value.
		channelTrack[1] = -1;
		channelTrack[2] = -1;
	}


    // Command layout: type in bits 28-31, track in bits 22-27, two parameters in bits 15-21 and 0-14.
    private static final boolean executePlayCommand(int command) {
        // The 0xFC00000 mask leaves six bits, so track is 0-63; 63 is used by callers as the
        // "every track on this channel" value in stop commands.
        int track = (command & 0xFC00000) >> 22;
        int volume = (command & 0x3F8000) >> 15;
        int fadeMs = (command & 0x7FFF) >> 0;
        // The mask keeps the sign bit, so a type of 8 or higher would come out negative after the
        // arithmetic shift; command types used here stay in 1-7.
        int type = (command & 0xF0000000) >> 28;
        // Play commands use types 1-3, so channel is 0, 1 or 2 and indexes channelTrack, channelLevel, channelEnabled and channelLevelChanged
        // directly.
        int channel = type - 1;
        // A play command for a track with no loaded sound header counts as handled, so it is
        // dropped rather than retried.
        if (soundDescs[track] == null) {
            return true;
        }
        // While paused (soundPaused), a type 1 (channel 0) play is consumed and never replayed after resumeSound().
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
                if ((player = findActivePlayer(track)) != null) {
                    player.fadeToVolume(fadeMs, volume);
                    return true;
                }
                return false;
            }
            for (int slot = 0; slot < 1; ++slot) {
                // If the only player is already playing this track, it is retargeted in place and
                // the track becomes current for its channel.
                if (soundPlayers[0] != null && soundPlayers[0].isActive() && soundPlayers[0].currentSound.trackIndex == track) {
                    findActivePlayer(track).fadeToVolume(fadeMs, volume);
                    channelTrack[channel] = track;
                    return true;
                }
            }
        }
        // Playback is attempted only when not paused and the channel is enabled with a nonzero
        // level (see isChannelAudible).
        if (!soundPaused && isChannelAudible(channel)) {
            // On channels 1 and 2, a current sound whose priority is above the new one wins, and
            // the new request is consumed silently.
            if (channel != 0 && channelTrack[channel] != -1 && findActivePlayer(channelTrack[channel]) != null && findActivePlayer(channelTrack[channel]).getPriority() > soundDescs[track].soundPriority) {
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
                // With no idle player, findPlayerToPreempt may preempt a lower-priority one; null means nothing
                // could be displaced.
                delegate = findPlayerToPreempt(track);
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
    private static final void executeStopCommand(int command) {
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
        // Channel 0 never records a current track in channelTrack, so only channels 1 and 2 are cleared.
        if (channel != 0) {
            channelTrack[channel] = -1;
        }
    }

    private static boolean isTrackOnChannel(int channel, int track) {
        if (soundDescs[track] == null) {
            return false;
        }
        if (channel == 1 && isMusicSound(track)
                || channel == 2 && isChannel2Sound(track)
                || channel == 0 && isEffectSound(track)) {
            return true;
        }
        return false;
    }

    /**
     * Chooses a player to preempt for this track's sound, using priority soundPriority. Ties replace a channel
     * 0 sound or go between two non-zero channels, but a channel 0 sound needs a strictly higher
     * priority to take over a non-zero one.
     */
    private static final d findPlayerToPreempt(int track) {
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
            executeStopCommand(packSoundCommand(4 + oldChannel, oldTrack, 0, 0));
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
                    queueSoundCommand(1 + oldChannel, oldTrack, volume, 0);
                }
            }
            return soundPlayers[best];
        }
        return null;
    }

    /**
     * Sets the volume level of a channel; crossing to or from 0 toggles the channel through setChannelEnabled(),
     * while other changes only mark channelLevelChanged so the new level is applied.
     */
    private static final void setChannelLevel(int level, int channel) {
        if (channelLevel[channel] == level) {
            return;
        }
        int previous = channelLevel[channel];
        if (level == 0 && previous != 0) {
            setChannelEnabled(false, channel);
        } else if (level != 0 && previous == 0) {
            setChannelEnabled(true, channel);
        } else {
            channelLevelChanged[channel] = true;
        }
        channelLevel[channel] = level;
    }

    public static boolean isChannelLevelChanged(int channel) {
        return channelLevelChanged[channel];
    }

    public static final void loadSoundHeaders() {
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
                        soundDescs[sound] = createSoundDescriptor(sound, channel, priority, unused, resumable, unusedFlag, sourceIndex, dataOffset);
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
                    soundPlayers[slot] = createSoundPlayer();
                }
            } catch (Exception localException) {
            }
            soundInitialized = true;
        }
    }

    public static void initSound() {
        loadSoundHeaders();
    }

    public static final int releaseUnneededTracks() {
        int neededCount = 0;
        for (int track = 0; track < 4; ++track) {
            boolean needed;
            if (needed = isTrackNeeded(track)) {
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

    public static final void openAudioStream() {
        if (loaderStream == null) {
            loaderStream = new DataInputStream(midletInstance.getClass().getResourceAsStream("/audio"));
            loaderStreamPos = 0;
            loaderIndex = 0;
        }
    }

    private static final byte[] readSoundData(e sound) {
        try {
            // Reads are forward-only: loaderStreamPos is the current stream position, so sounds must be
            // requested in increasing offset order.
            loaderStream.skipBytes(sound.dataOffset - loaderStreamPos);
            int length = loaderStream.readInt();
            byte[] data = new byte[length];
            readStreamBytes(loaderStream, data, 0, length);
            // The position is advanced past the 4-byte length prefix and the data so the next skip
            // is relative to it.
            loaderStreamPos = sound.dataOffset + 4 + length;
            return data;
        } catch (Exception localException) {
            return null;
        }
    }

    public static final Object readTrackData(int track) {
        return readSoundData(soundDescs[track]);
    }

    private static final boolean isSourceShared(int source) {
        for (int track = source + 1; track < 4; ++track) {
            if (needsSourceData(source, track)) {
                return true;
            }
        }
        return false;
    }

    private static final boolean needsSourceData(int source, int track) {
        if (soundData[track] == null && soundDescs[track] != null && soundDescs[track].sourceTrack == source) {
            return true;
        }
        return false;
    }

    private static void setTrackData(int track, Object data) {
        soundData[track] = data;
    }

    /**
     * Loads one track per call so loading can be spread across frames; data is read once and
     * shared with later tracks whose source is this track.
     */
    public static final boolean loadNextTrackData() {
        if (loaderIndex < 4) {
            boolean load = soundData[loaderIndex] == null && isTrackNeeded(loaderIndex);
            boolean shared = isSourceShared(loaderIndex);
            if (load || shared) {
                Object data;
                if (soundData[loaderIndex] == null) {
                    data = readTrackData(loaderIndex);
                } else {
                    data = soundData[loaderIndex];
                }
                if (load) {
                    setTrackData(loaderIndex, data);
                }
                if (shared) {
                    for (int track = loaderIndex + 1; track < 4; ++track) {
                        if (needsSourceData(loaderIndex, track)) {
                            setTrackData(track, data);
                        }
                    }
                }
            }
            loaderIndex++;
        }
        // After the last track the stream is closed and the progress counter loadProgress[1] is advanced;
        // later calls keep returning true.
        if (loaderIndex == 4) {
            closeAudioStream();
            loadProgress[1]++;
            return true;
        }
        return false;
    }

    public static final void pauseSound() {
        soundPaused = true;
        for (int slot = 0; slot < 1; ++slot) {
            if (soundPlayers[0] != null) {
                soundPlayers[0].pausePlayback(true);
            }
        }
    }

    public static final void resumeSound() {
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
    public static final void restartChannelTrack(int channel) {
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
        if ((player = findActivePlayer(track)) == null) {
            return;
        }
        int volume = player.lastVolume;
        queueSoundCommand(4 + channel, 63, 0, 0);
        if (sound.isResumable) {
            queueSoundCommand(1 + channel, track, volume, 0);
        }
    }

    private static boolean isTrackNeeded(int track) {
        if (soundDescs[track] != null && (getTableCell(7, track, 0) & loadKindMask) != 0) {
            return true;
        }
        return false;
    }

    public static void closeAudioStream() {
        if (loaderStream != null) {
            try {
                loaderStream.close();
            } catch (Exception localException1) {
            }
            loaderStream = null;
        }
    }

    private static final d findActivePlayer(int track) {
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
     * Disabling saves the level in savedChannelLevel and sets it to 0; enabling restores savedChannelLevel, or 3 if the saved
     * level was 0.
     */
    private static final void setChannelEnabled(boolean enabled, int channel) {
        if (enabled != isChannelEnabled(channel)) {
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
                    // paused through pausePlayback(false) so they can resume.
                    queueSoundCommand(4, 63, 0, 0);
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

    private static final boolean isChannelAudible(int channel) {
        if (channelEnabled[channel] && channelLevel[channel] != 0) {
            return true;
        }
        return false;
    }

    public static final int getChannelLevel(int channel) {
        return channelLevel[channel];
    }

    public static boolean isAnySoundActive() {
        for (int slot = 0; slot < 1; ++slot) {
            if ((soundPlayers[0] != null) && (soundPlayers[0].isActive())) {
                return true;
            }
        }
        return false;
    }

    public static d createSoundPlayer() {
        return new h();
    }

    public static e createSoundDescriptor(int index, int channel, int priority, int unused,
            boolean resumable, boolean unusedFlag, int source, int offset) {
        return new e(index, channel, priority, unused, resumable, unusedFlag,
                source, offset);
    }

    public static final String getText(int index) {
        if (index < 0) {
            return null;
        }
        return stringTable[index];
    }

    public static final String getCommandLabel(int index) {
        return stringTable[15 + index];
    }

    public static final void indexStringFile() {
        try {
            DataInputStream dis = new DataInputStream(midletInstance
                    .getClass().getResourceAsStream("/" + getLanguageCode()));
            dis.readUnsignedByte();
            dis.readUnsignedByte();
            dis.readUnsignedByte();
            int count = dis.readUnsignedShort();
            // String table header is 3 bytes plus a 2-byte count, so the first entry starts at
            // byte 5; stringOffsets stores each string's offset just past its id, and 0 means absent.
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
    public static final int pruneStrings() {
        int missing = 0;
        for (int id = 0; id < 160; ++id) {
            if ((getTableCell(5, id, 0) & loadKindMask) != 0) {
                if ((stringTable[id] == null) && (stringOffsets[id] != 0)) {
                    ++missing;
                }
            } else {
                stringTable[id] = null;
            }
        }
        return missing;
    }

    public static final void openStringStream() {
        if (loaderStream == null) {
            loaderStream = new DataInputStream(midletInstance
                    .getClass().getResourceAsStream("/" + getLanguageCode()));
            loaderStreamPos = 0;
            // Starts at -1 so advanceStringIndex advances to the first id that is in the mask and present.
            loaderIndex = -1;
            advanceStringIndex();
        }
    }

    public static final boolean loadNextString() {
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
                advanceStringIndex();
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
    public static final void runTextFitCheck() {
        if (textCheckReport != null) {
            textCheckReport = null;
            requestRedraw(true);
            return;
        }
        int savedMask = loadKindMask;
        loadKindMask = -1;
        pruneStrings();
        openStringStream();
        while (!loadNextString()) {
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
                if ((str = getText(id)) != null
                        && (result = checkTextFits(str, widthLimit, heightLimit,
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
        pruneStrings();
        openStringStream();
        while (!loadNextString()) {
        }
        textCheckReport = report.toString();
    }

    public static final void drawTextFitReport(Graphics g, int width, int height) {
        // A non-empty report draws red with wrapped text; an empty one draws a green band over the
        // top half.
        if (textCheckReport != null) {
            if (textCheckReport.length() > 0) {
                g.setColor(16711680);
                fillRectangle(g, 0, 0, width, height);
                g.setColor(16777215);
                int length = textCheckReport.length();
                Font font = g.getFont();
                int itemIndex = 0;
                int lineIndex = 0;
                int fontHeight = font.getHeight();
                while (itemIndex < length) {
                    int wrappedLength = getWrapLength(font, width,
                            textCheckReport, itemIndex);
                    g.drawSubstring(textCheckReport, itemIndex, wrappedLength, 0,
                            lineIndex * fontHeight, 0);
                    itemIndex += wrappedLength;
                    lineIndex += 1;
                }
                return;
            }
            g.setColor(65280);
            fillRectangle(g, 0, 0, width, height >> 1);
        }
    }

    /**
     * Returns how many characters from start fit within maxWidth, breaking after spaces; text with
     * no space is returned whole even if too wide.
     */
    private static int getWrapLength(Font font, int maxWidth,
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

    private static void advanceStringIndex() {
        loaderIndex += 1;
        while ((loaderIndex < 160)
                && (((getTableCell(5, loaderIndex, 0) & loadKindMask) == 0) || (stringOffsets[loaderIndex] == 0))) {
            loaderIndex += 1;
        }
    }

    /**
     * Returns 0 if the string fits the limits, otherwise one of the codes fitTooLarge, fitMissingGlyph or fitUnwrappable; a limit of
     * 0 or less disables that check in the unwrapped case.
     */
    private static final int checkTextFits(String s, int widthLimit,
            int heightLimit, int secondary, int primary, boolean wrap,
            boolean wrapFixed) {
        if (getFontType(primary) == 1 && hasMissingGlyph(s, primary)) {
            return fitMissingGlyph;
        }
        if (getFontType(secondary) == 1 && hasMissingGlyph(s, secondary)) {
            return fitMissingGlyph;
        }
        int fixedHeight = getFontLineHeight(primary);
        if (wrap) {
            if (isWrappable(s, widthLimit, secondary, primary)) {
                if (layoutWrappedText(widthLimit, heightLimit, s, secondary, primary) > heightLimit) {
                    return fitTooLarge;
                }
                return 0;
            }
            return fitUnwrappable;
        }
        if (wrapFixed) {
            if (isWrappable(s, widthLimit, secondary, primary)) {
                if (fixedHeight > heightLimit) {
                    return fitTooLarge;
                }
                return 0;
            }
            return fitUnwrappable;
        }
        int height = getFontType(primary) == 1 ? getFontTextHeight(primary) : fixedHeight;
        int width;
        if ((width = measureFontText(primary, s)) > widthLimit && widthLimit > 0
                || height > heightLimit && heightLimit > 0) {
            return fitTooLarge;
        }
        return 0;
    }

    private static final boolean isWrappable(String s, int maxWidth,
            int secondary, int primary) {
        int length = s.length();
        int start = 0;
        int state = -1;
        int lineLength;
        while ((start < length) && ((lineLength = countCharsFittingLine(
                state = pickParagraphFont(state, s, start, secondary, primary), maxWidth, s, start)) != 0)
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

    public static final String unescapeUnicode(String s) {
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
                result.append(hexToChar(s.substring(escapePos + 2, escapePos + 6)));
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

    public static final String hexToChar(String hex) {
        return String.valueOf((char) Integer.parseInt(hex.trim(), 16));
    }

    public static int wrapAngle(int angle) {
        // Keeps the low 9 bits, so results range 0-511, which fits the 513 entries of sineTable.
        return angle & 0x1FF;
    }

    public static final int maxInt(int first, int second) {
        return first > second ? first : second;
    }

    public static final int minInt(int first, int second) {
        return first < second ? first : second;
    }

    /**
     * Clamps value into [lo, hi]; lo is checked first, so if lo > hi the result is lo for small value and
     * hi otherwise.
     */
    public static final int clampInt(int value, int lo, int hi) {
        if (value < lo) return lo;
        if (value > hi) return hi;
        return value;
    }

    public static final int scaleBySine(int angle, int value) {
        // Table lookup times value in 16.16 fixed point; the index wraps modulo 512, so angles run
        // 0..511 and both 512 and -512 map to entry 0.
        return (int)(((long)sineTable[angle & 0x1FF] * value) >> 16);
    }

    public static final int randomBelow(int n) {
        // Negating Integer.MIN_VALUE leaves it negative, so the result can be negative in that one
        // case; n must be non-zero.
        int random = f.nextRandomInt();
        if (random < 0) random = -random;
        return random % n;
    }

    // Replaces every "{n}" placeholder whose number equals the given index with the value.
    public static final void replacePlaceholder(StringBuffer text, int placeholder, String value) {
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

    public static final String getField(String str, int index, char delimiter) {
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

    public static final int countBits(int value) {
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
    public static final int getDirectionMask(int dx, int dy) {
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

    public static final int getDirectionX(int xySignsMask) {
        // Inverts the x part of a getDirectionMask() mask: bit 2 gives +1, bit 8 gives -1, and both or neither
        // give 0.
        return ((xySignsMask & 2) == 0 ? 0 : 1) + ((xySignsMask & 8) == 0 ? 0 : -1);
    }

    public static final int getDirectionY(int xySignsMask) {
        // Inverts the y part of a getDirectionMask() mask: bit 4 gives +1, bit 1 gives -1.
        return ((xySignsMask & 4) == 0 ? 0 : 1) + ((xySignsMask & 1) == 0 ? 0 : -1);
    }

    public static long polarToVector(int angle, int length) {
        // Packs a vector into a long: x in the high 32 bits and negated y in the low 32 bits. The
        // mask keeps a negative y from spilling sign bits into x.
        return (long) scaleBySine(angle + 128, length) << 32 | -scaleBySine(angle, length) & 0xffffffffL;
    }

    public static final int vectorToAngle(long vector) {
        // A zero vector has no direction and returns angle 0.
        if (vector == 0L) {
            return 0;
        }
        int x = (int) (vector >> 32);
        int y = (int) vector;
        int absY = y < 0 ? -y : y;
        int angle;
        if (x >= 0) {
            angle = 64 - approxArcTangent(fixedDiv(x - absY, x + absY));
        } else {
            angle = 192 - approxArcTangent(fixedDiv(x + absY, absY - x));
        }
        if (y < 0) {
            // Mirrors the angle for the lower half-plane so the result covers the full 0..511
            // range.
            angle = 512 - angle;
        }
        return angle;
    }

    public static final boolean updateLoading(int loadMask) {
        return stepStagedLoad(loadMask, -1, -1, true, false);
    }

    public static final int getLoadMask() {
        return loadKindMask;
    }

    public static final void forceLoadRestart() {
        forceReload = true;
    }

    public static final int readResource(String name) {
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
    public static final int readResourceChunk(String name, int index, boolean skipHeader) {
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

    public static final int readStreamBytes(DataInputStream in, byte[] buffer, int offset, int length) throws Exception {
        in.readFully(buffer, offset, length);
        return length;
    }

    private static final boolean stepStagedLoad(int loadMask, int from, int to, boolean block, boolean collect) {
        // Drives a staged load. Each call either starts a new request, advances the current one,
        // or reports completion. It returns true only once per finished load, and loadProgress holds
        // {total, done} progress counts.
        if (isAnySoundActive()) {
            loadProgress[0] = 1;
            loadProgress[1] = 0;
            return false;
        }

        long now = f.currentTimeMs();
        // The first call only records the start time and checks the independent part (gameStepsLoaded). A
        // finished load resets loadInProgress, so the next request starts over.
        if (!loadInProgress) {
            loadStartTime = now;
            int tasksToLoad = queueLoadTasks(loadMask);
            gameStepsLoaded = tasksToLoad == 0;
            if (!gameStepsLoaded) {
                loadProgress[0] = tasksToLoad;
                loadProgress[1] = 0;
            }
            loadInProgress = true;
            return false;
        }

        // Same request still in progress. forceReload forces a restart even when the arguments have not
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
            while (runLoadStep() && block && f.currentTimeMs() - now < limit) {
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
        int imagesToLoad = prepareImageLoad();
        imagesLoaded = imagesToLoad == 0;
        int soundsToLoad = releaseUnneededTracks();
        soundsLoaded = soundsToLoad == 0;
        int stringsToLoad = pruneStrings();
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
    private static boolean runLoadStep() {
        if (!imagesLoaded) {
            imagesLoaded = loadNextImage();
            return true;
        }
        if (!soundsLoaded) {
            openAudioStream();
            soundsLoaded = loadNextTrackData();
            return true;
        }
        if (!stringsLoaded) {
            openStringStream();
            stringsLoaded = loadNextString();
            return true;
        }
        if (!gameStepsLoaded) {
            gameStepsLoaded = midletInstance.runNextLoadTask();
            return true;
        }
        return false;
    }

    public static final void drawSprite(Graphics g, int id, int x, int y) {
        drawSprite(g, id, x, y, 0);
    }

    public static final void drawSprite(Graphics g, int id, int x, int y, int frame) {
        drawSpriteData(g, id, spriteDefs[id], x, y, frame);
    }

    public static final void drawSpriteInBox(Graphics g, int id, int x, int y, int w, int h, int frame) {
        byte flags = spriteDefs[id][2];
        // Anchor bits: 8 means right and 1 means horizontal centre; 32 means bottom and 2 means
        // vertical centre. The box offset is applied here before the sprite's own anchor is used.
        if ((flags & Graphics.RIGHT) > 0) {
            x += w;
        } else if ((flags & Graphics.HCENTER) > 0) {
            x += w >> 1;
        }
        if ((flags & Graphics.BOTTOM) > 0) {
            y += h;
        } else if ((flags & Graphics.VCENTER) > 0) {
            y += h >> 1;
        }
        drawSpriteData(g, id, spriteDefs[id], x, y, frame);
    }

    public static final boolean isSpriteDefined(int id) {
        return spriteDefs[id] != null;
    }

    public static final int getSpriteWidth(int id) {
        return spriteDefs[id][6] & 0xff;
    }

    public static final int getSpriteHeight(int id) {
        return spriteDefs[id][7] & 0xff;
    }

    public static final Image getSpriteImage(int id, int frame) {
        return spriteImages[getSpriteImageIndex(id, frame)];
    }

    public static final void loadSpriteDefinitions() {
        try {
            // The outfits layout is a table of image records, then sprite definitions, then
            // palettes. The data in spriteDefs copies the sprite header, the entries and a
            // length-prefixed frame list, so getSpriteFrameCount() and getSpriteImageIndex() can read it at fixed offsets. Any read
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
                // used by getImageKey().
                byte[] imageRecord = new byte[6];
                readStreamBytes(in, imageRecord, 2, 3);
                imageRecords[n] = imageRecord;
            }

            int count = in.readUnsignedShort();
            for (int n = 0; n < count; ++n) {
                byte[] header = new byte[9];
                readStreamBytes(in, header, 0, header.length);
                int entries = in.readByte();
                byte[] entryBytes = new byte[entries << 2];
                readStreamBytes(in, entryBytes, 0, entryBytes.length);
                int frameListLength = in.readUnsignedShort();
                byte[] frameList = new byte[frameListLength << 1];
                readStreamBytes(in, frameList, 0, frameList.length);
                byte[] data = new byte[header.length + 1 + entryBytes.length + 2 + frameList.length];
                spriteDefs[n] = data;
                System.arraycopy(header, 0, data, 0, header.length);
                data[9] = (byte) entries;
                System.arraycopy(entryBytes, 0, data, 10, entryBytes.length);
                data[10 + entryBytes.length] = (byte) (frameListLength >> 8);
                data[10 + entryBytes.length + 1] = (byte) frameListLength;
                System.arraycopy(frameList, 0, data, 10 + entryBytes.length + 2, frameList.length);

                int frameCount = getSpriteFrameCount(n);
                for (int frame = 0; frame < frameCount; frame++) {
                    int index = getSpriteImageIndex(n, frame);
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
                readStreamBytes(in, colors, 0, len);
                spritePalettes[n] = colors;
            }
            in.close();
        } catch (Exception e) {
        }
    }

    // Marks the images needed by the current selection and returns how many still have to be loaded.
    public static final int prepareImageLoad() {
        int count = 0;
        for (int n = 0; n < imageRecordCount; ++n) {
            imageNeeded[n] = 0;
        }

        // 66 sprite ids are scanned; only ids used by the current selection keep their images, and
        // all others are released.
        for (int id = 0; id < 66; ++id) {
            if (isSpriteNeeded(id)) {
                int frameCount = getSpriteFrameCount(id);
                for (int frame = 0; frame < frameCount; frame++) {
                    int index = getSpriteImageIndex(id, frame);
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

        // Resets the streaming cursor for loadNextImage()/readNextImageRecord(), which must visit the records in file order,
        // and closes a stream left partway by an earlier load so that readNextImageRecord() reopens it at the start.
        closeAudioStream();
        loaderIndex = 0;
        pixelBlockUnread = true;
        return count;
    }

    public static final boolean loadNextImage() {
        boolean loaded = false;
        // Reads forward until one image is decoded or the end is reached, so each call does at
        // most one decode. The stream is closed only after the last record.
        while (loaderIndex < imageRecordCount && !loaded) {
            loaded = readNextImageRecord();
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

    private static boolean readNextImageRecord() {
        boolean loaded = false;
        try {
            if (loaderStream == null) {
                loaderStream = new DataInputStream(midletInstance.getClass().getResourceAsStream("/images"));
                // Skips the 5-byte header of the images resource.
                loaderStream.skipBytes(5);
            }

            int key = getImageKey(loaderIndex);
            // Records that share a source key share one pixel block. Moving to a new key means the
            // stream must be positioned past the old block.
            if (loaderIndex != 0 && key != getImageKey(loaderIndex - 1)) {
                pixelBlockReusable = false;
                // skip the pixel block of the previous source image if it was never read
                if (pixelBlockUnread) {
                    int size = readImageSize();
                    loaderStream.skipBytes(size);
                }
                pixelBlockUnread = true;
            }

            boolean shared = canReusePixels(key, loaderIndex);
            if (imageNeeded[loaderIndex] == 1 && spriteImages[loaderIndex] == null) {
                pixelBlockUnread = false;
                spriteImages[loaderIndex] = loadImage(shared);
                loaded = true;
            }
        } catch (Exception e) {
        }

        ++loaderIndex;
        return loaded;
    }

    private static boolean isSpriteNeeded(int id) {
        // An id is needed when its mask overlaps the kind bits in loadKindMask or when it lies in the
        // inclusive range loadRangeFirst..loadRangeLast.
        return isSpriteDefined(id) && (((getTableCell(6, id, 0) & loadKindMask) != 0) || (loadRangeFirst <= id && id <= loadRangeLast));
    }

    private static boolean canReusePixels(int key, int index) {
        // A record can reuse the pixel buffer pixelBlock only if an earlier record with the same key, in
        // the same run, was decoded while pixelBlockReusable was set.
        if (pixelBlockReusable && index > 0 && key == getImageKey(index - 1)) {
            if (spriteImages[index - 1] != null) {
                return true;
            }
            return canReusePixels(key, index - 1);
        }
        return false;
    }

    private static int getImageKey(int index) {
        byte[] info = imageRecords[index];
        return ((info[3] & 0xff) << 8) | (info[4] & 0xff);
    }

    private static int getSpriteFrameCount(int id) {
        byte[] data = spriteDefs[id];
        int base = 10 + ((data[9] & 0xff) << 2);
        return ((data[base] & 0xff) << 8) | (data[base + 1] & 0xff);
    }

    private static int getSpriteImageIndex(int id, int frame) {
        byte[] data = spriteDefs[id];
        int base = 10 + ((data[9] & 0xff) << 2);
        int count = ((data[base] & 0xff) << 8) | (data[base + 1] & 0xff);
        // The frame index wraps modulo the sequence length; a zero-length sequence would divide by
        // zero.
        int offset = base + 2 + ((frame % count) << 1);
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    private static int readImageSize() throws Exception {
        pixelBlockWidth = loaderStream.readUnsignedShort();
        pixelBlockHeight = loaderStream.readUnsignedShort();
        return pixelBlockWidth * pixelBlockHeight;
    }

    private static Image loadImage(boolean shared) throws Exception {
        Image img = decodeImage(shared);
        loadProgress[1]++;
        return img;
    }

    private static final Image decodeImage(boolean shared) throws Exception {
        byte[] info = imageRecords[loaderIndex];
        int palette = ((info[0] & 0xff) << 8) | (info[1] & 0xff);
        int transform = info[2] & 0xff;

        if (!shared) {
            pixelBlockWidth = loaderStream.readUnsignedShort();
            pixelBlockHeight = loaderStream.readUnsignedShort();
            // Reading a fresh block makes it the current shared buffer, and pixelBlockReusable is set so that later
            // records with the same key can reuse it.
            pixelBlock = new byte[pixelBlockWidth * pixelBlockHeight];
            pixelBlockReusable = true;
            readStreamBytes(loaderStream, pixelBlock, 0, pixelBlockWidth * pixelBlockHeight);
        }

        byte[] colors = spritePalettes[palette];
        Image img = null;
        int shape = info[5] & 0xff;
        // A non-zero byte 5 returns null with no image created, yet the progress count still goes
        // up.
        if (shape <= 0) {
            int pngLength = encodePalettePng(scratchBuffer, pixelBlock, pixelBlockWidth, pixelBlockHeight, colors, transform);
            img = createImageFromBytes(scratchBuffer, pngLength);
        }
        return img;
    }

    private static final void drawSpriteData(Graphics g, int id, byte[] data, int x, int y, int frame) {
        int drawX = x + data[4];
        int drawY = y + data[5];
        int w = data[6] & 0xff;
        int h = data[7] & 0xff;
        byte align = data[2];
        int entryCount = data[9] & 0xff;
        int shape = data[8] & 0xff;
        if (shape > 0) {
            drawShapeSprite(shape, g, drawX, drawY, w, h, frame);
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
            img = getSpriteImage(id, 0);
            int imgW = img.getWidth();
            int imgH = img.getHeight();
            if (w == 0 || h == 0 || imgW <= w && imgH <= h || imgH <= w && imgW <= h) {
                clip = false;
            }
        } else {
            clip = false;
        }

        if (clip) {
            if ((align & Graphics.RIGHT) > 0) {
                drawX -= w;
            } else if ((align & Graphics.HCENTER) > 0) {
                drawX -= w >> 1;
            }
            if ((align & Graphics.BOTTOM) > 0) {
                drawY -= h;
            } else if ((align & Graphics.VCENTER) > 0) {
                drawY -= h >> 1;
            }
            drawImageTile(g, drawX, drawY, w, h, img, imageFrame, transform);
            return;
        }

        Image frameImg = getSpriteImage(id, imageFrame);
        if (transform == 0) {
            g.drawImage(frameImg, drawX, drawY, align);
            return;
        }
        drawImageTransformed(g, frameImg, drawX, drawY, align, transform);
    }

    public static final Font getSystemFont() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public static final int drawFontText(int font, String text, int x, int y, int align) {
        return drawFontText(font, currentGraphics, text, x, y, align);
    }

    public static final int drawFontText(int font, Graphics g, Object text, int offset, int length, int x, int y, int align) {
        if (fontDefs[font][0] == 1) {
            return drawBitmapText(font, g, text, offset, length, x, y, align);
        }
        return 0;
    }

    public static final int drawFontText(int font, Graphics g, String text, int x, int y, int align) {
        return drawFontText(font, g, text, 0, text.length(), x, y, align);
    }

    public static final int getCharAdvance(int font, char ch) {
        if (fontDefs[font][0] == 1) {
            return getGlyphAdvance(fontDefs[font], ch);
        }
        return 0;
    }

    public static final int getCharGap(int font, char ch) {
        if (fontDefs[font][0] == 1) {
            return getGlyphGap(fontDefs[font], ch);
        }
        return 0;
    }

    public static final int measureFontText(int font, Object text) {
        if (text instanceof String) {
            return measureFontText(font, text, 0, ((String) text).length());
        }
        return measureFontText(font, text, 0, ((char[]) text).length);
    }

    public static final int measureFontText(int font, Object text, int offset, int length) {
        if (fontDefs[font][0] == 1) {
            return measureBitmapText(font, text, offset, length);
        }
        return 0;
    }

    public static final int getFontBaseline(int font) {
        if (fontDefs[font][0] == 1) {
            return getBitmapBaseline(font);
        }
        return 0;
    }

    public static final int getFontLineHeight(int font) {
        if (fontDefs[font][0] == 1) {
            return getBitmapLineHeight(font);
        }
        return 0;
    }

    public static final boolean hasMissingGlyph(String text, int font) {
        for (int len = text.length(), n = 0; n < len; ++n) {
            char ch = text.charAt(n);
            if (ch != '{' && ch != '}' && ch != '|') {
                if (ch == '_') {
                    continue;
                }
                if (getGlyphIndex(font, ch) == -2) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final int getFontType(int font) {
        return fontDefs[font][0];
    }

    public static final void loadFonts() {
        readResource("/fnt");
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
    private static final int drawBitmapText(int fontIndex, Graphics g, Object text, int startIdx, int count, int x, int y, int align) {
        if (count == 0)
            return 0;
        byte[] font = fontDefs[fontIndex];
        boolean isString = text instanceof String;
        y += font[3];
        byte imageIdx = font[7];
        byte altImageIdx = font[9];
        boolean hasAlt = font[8] != 0;
        int lineH = getBitmapLineHeight(fontIndex);
        int glyphWidth = getSpriteWidth(imageIdx);
        byte altOffset = font[6];
        if ((align & Graphics.RIGHT) > 0) {
            x -= measureBitmapText(fontIndex, text, startIdx, count);
        } else if ((align & Graphics.HCENTER) > 0) {
            x -= measureBitmapText(fontIndex, text, startIdx, count) >> 1;
        }
        if ((align & Graphics.BOTTOM) > 0) {
            y -= lineH;
        } else if ((align & Graphics.VCENTER) > 0) {
            y -= lineH >> 1;
        } else if ((align & Graphics.BASELINE) > 0) {
            y -= lineH - font[4];
        }
        int baseX = x;
        int spacing = 0;
        for (int i = startIdx; i < startIdx + count; i++) {
            int curX = x + spacing;
            char ch;
            ch = isString ? ((String)text).charAt(i) : ((char[])text)[i];
            int glyph = getGlyphIndex(fontIndex, ch);
            spacing = getGlyphGap(font, ch);
            // A glyph of -2 is drawn as a red box so that characters the font cannot show stay
            // visible; -1 means no glyph and only advances.
            if (glyph == -2) {
                g.setColor(0xFF0000);
                fillRectangle(g, curX, y, glyphWidth, lineH);
            } else if (glyph != -1) {
                drawSprite(g, imageIdx, curX, y, glyph);
                if (hasAlt) {
                    int altGlyph = getOverlayGlyphIndex(fontIndex, ch);
                    if (altGlyph != -1) {
                        drawSprite(g, altImageIdx, curX, y + altOffset, altGlyph);
                    }
                }
            }
            x = curX + getGlyphAdvance(font, ch);
            // A trailing character with no glyph still adds its spacing, so the returned width
            // covers a final space.
            if (glyph == -1 && i == startIdx + count - 1) {
                x += spacing;
            }
        }
        return count == 0 ? 0 : x - baseX;
    }

    private static final int getGlyphIndex(int fontIndex, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            byte pageIdx = fontDefs[fontIndex][11];
            return glyphMaps[pageIdx][ch - '!'];
        }
        return -1;
    }

    private static final int getOverlayGlyphIndex(int fontIndex, char ch) {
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
    private static final int getGlyphAdvance(byte[] font, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            if (font[10] != 0) {
                return font[12 + ch - 33] - font[1] + getSpriteWidth(font[7]);
            } else {
                return getSpriteWidth(font[7]);
            }
        }
        return 0;
    }

    /**
     * Gap after a character; characters outside the table use font[2], or the glyph width when
     * that is negative.
     */
    private static final int getGlyphGap(byte[] font, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            return font[1] - getSpriteWidth(font[7]);
        }
        if (font[2] < 0) {
            return getSpriteWidth(font[7]);
        } else {
            return font[2];
        }
    }

    /**
     * Measures right to left, skipping '|' and jumping over '}' plus the two characters after it
     * in the scan, so markup adds no width; the last character gets no trailing gap.
     */
    private static final int measureBitmapText(int fontIndex, Object text, int startIdx, int count) {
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
                width += getGlyphAdvance(font, ch);
                if (i < count - 1)
                    width += getGlyphGap(font, ch);
            }
        }
        return width;
    }

    public static final int getFontTextHeight(int fontIndex) {
        byte[] font = fontDefs[fontIndex];
        int cellHeight = getSpriteHeight(font[7]);
        return cellHeight - font[6];
    }

    private static final int getBitmapLineHeight(int fontIndex) {
        byte[] font = fontDefs[fontIndex];
        int cellHeight = getSpriteHeight(font[7]);
        return cellHeight + font[3] + font[4];
    }

    private static final int getBitmapBaseline(int fontIndex) {
        byte[] font = fontDefs[fontIndex];
        int cellHeight = getSpriteHeight(font[7]);
        return cellHeight + font[3] + fontDefs[fontIndex][5];
    }

    /**
     * Steps fontTestIndex through the three fonts, skipping fonts whose type is not 1 or whose images are
     * missing, and fills fontTestText with every drawable character. After the third font it resets to -1
     * and clears fontTestText.
     */
    public static final void showNextFontTestSheet() {
        fontTestIndex++;
        if (fontTestIndex >= 3) {
            fontTestIndex = -1;
            fontTestText = null;
            requestRedraw(true);
            return;
        }
        if (fontDefs[fontTestIndex][0] != 1) {
            showNextFontTestSheet();
            return;
        }
        if (getSpriteImage(fontDefs[fontTestIndex][7], 0) == null ||
            getSpriteImage(fontDefs[fontTestIndex][9], 0) == null) {
            showNextFontTestSheet();
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (char ch = '!'; ch <= 'ÿ'; ch++) {
            int glyph = getGlyphIndex(fontTestIndex, ch);
            if (glyph == -1 || glyph == -2)
                continue;
            sb.append(ch);
        }
        fontTestText = sb.toString();
    }

    public static final void drawFontTestSheet(Graphics g, int w, int h) {
        if (fontTestText == null)
            return;
        g.setColor(0x666666);
        fillRectangle(g, 0, 0, w, h);
        drawWrappedText(g, 0, 0, w, h, fontTestText, fontTestIndex, fontTestIndex, Graphics.VCENTER | Graphics.LEFT);
    }

    /**
     * Maps the pressed game action to a direction bitmask, the first match in this order winning;
     * 0 when none is held.
     */
    public static final int getHeldDirectionMask() {
        if (isGameActionHeld(Canvas.UP))
            return 1;
        if (isGameActionHeld(Canvas.DOWN))
            return 4;
        if (isGameActionHeld(Canvas.LEFT))
            return 8;
        if (isGameActionHeld(Canvas.RIGHT))
            return 2;
        return 0;
    }

    public static final boolean isKeyCodeHeld(int keyCode) {
        if (keyCode >= 0) {
            return (AppTHQrnfc.keysHeld & 1L << keyCode) > 0;
        }
        return (AppTHQrnfc.negKeysHeld & 1L << -keyCode) > 0;
    }

    public static final boolean isGameActionHeld(int gameAction) {
        return (actionsHeld & 1L << gameAction) > 0;
    }

    public static final void clearHeldActions() {
        actionsHeld = 0;
    }

    public static final void clearHeldKeyCodes() {
        keysHeld = 0;
        negKeysHeld = 0;
    }

    public static final int getKeyPressTime() {
        return lastKeyPressTime;
    }

    public static final int getKeyReleaseTime() {
        return lastKeyReleaseTime;
    }

    public static final void clearKeyTimes() {
        lastKeyPressTime = 0;
        lastKeyReleaseTime = 0;
    }

    /**
     * Gives a negative press time when the last press matches mode and is still held or younger
     * than threshold.
     */
    public static final int e_6(int mode, int threshold) {
        int currentTick = getClockTime();
        int lastA = 0;
        int lastB = 0;
        lastA = getKeyPressTime();
        lastB = getKeyReleaseTime();
        if (mode == lastA && (lastB < lastA || currentTick - lastA < threshold)) {
            return -lastA;
        }
        return lastA;
    }

    /**
     * Applies releases that were deferred so a press and release within one frame still show as
     * pressed for that frame.
     */
    public static final void applyDeferredKeyReleases() {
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
    public static final void handleKeyPress(int keyCode) {
        synchronized (appLock) {
            keyPressFrame = loopFrameCount;
            if (keyCode == 0)
                return;
            lastKeyPressTime = getClockTime();
            if (keyCode >= 0 && keyCode <= 63) {
                keysHeld |= 1L << keyCode;
                keysReleasePending &= ~(1L << keyCode);
            } else if (keyCode < 0 && keyCode >= -63) {
                negKeysHeld |= 1L << -keyCode;
                negKeysReleasePending &= ~(1L << -keyCode);
            }
            if (handleSoftKey(keyCode))
                return;
            int gameAction = toGameAction(keyCode);
            if (gameAction != 0) {
                actionsHeld |= 1L << gameAction;
                actionsReleasePending &= ~(1L << gameAction);
            }
            handleCheatCodeKey(keyCode);
            if (runDeferredCommand())
                return;
            if (moveListSelection())
                return;
            if (gameAction != 0 && handleGameAction(gameAction))
                return;
            runCommand(63);
        }
    }

    public static final void handleKeyRelease(int keyCode) {
        synchronized (appLock) {
            if (keyCode == 0)
                return;
            lastKeyReleaseTime = getClockTime();
            // If a frame has passed since the press the release is immediate, otherwise it waits
            // until applyDeferredKeyReleases runs.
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
            int key = toGameAction(keyCode);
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
    public static final int stepIndex(int current, int count, boolean wrap, int direction) {
        if (direction != 0) {
            current += direction;
            count--;
            if (current < 0)
                current = wrap ? count : 0;
            if (current > count)
                current = wrap ? 0 : count;
            clearHeldActions();
            clearHeldKeyCodes();
        }
        return current;
    }

    public static final int stepIndexByKeys(int current, int count, boolean wrap) {
        return stepIndex(current, count, wrap, getDirectionY(getHeldDirectionMask()));
    }

    /**
     * Soft keys -6 and -7 map to no game action, and key 0 to FIRE.
     */
    public static final int toGameAction(int keyCode) {
        if (keyCode == 0)
            return Canvas.FIRE;
        if (keyCode == -6)
            return 0;
        if (keyCode == -7)
            return 0;
        return gameCanvas.getGameAction(keyCode);
    }

    // '*' starts a code, digits are packed four bits each, '#' submits it
    private static final void handleCheatCodeKey(int keyCode) {
        if (keyCode == '*') {
            cheatCodeEntry = 0;
            return;
        }
        if (keyCode == '#') {
            applyCheatCode(cheatCodeEntry);
            if (cheatCodeEntry == 1927 && getLanguageCode() != null) {
                runTextFitCheck();
            }
            if (cheatCodeEntry == 872) {
                showNextFontTestSheet();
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
    public static final void loadRecordStore(String recordName) {
        try {
            RecordStore rs = RecordStore.openRecordStore(recordName, false);
            if (rs == null) {
                resetRecordData(recordName);
            } else if (rs.getNumRecords() == 0) {
                rs.closeRecordStore();
                resetRecordData(recordName);
            } else {
                try {
                    rs.getRecord(1, scratchBuffer, 0);
                    readRecordData(recordName, scratchBuffer, 0);
                } finally {
                    rs.closeRecordStore();
                }
            }
        } catch (Exception e) {
            resetRecordData(recordName);
        }
    }

    /**
     * Writes scratchBuffer as record 1, creating the store when needed; failures are ignored.
     */
    public static final void saveRecordStore(String recordName) {
        try {
            int length = writeRecordData(recordName, scratchBuffer, 0);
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
    public static final int readInt32(byte[] data, int offset) {
        return (data[offset++] << 24) | ((data[offset++] & 0xFF) << 16) |
            ((data[offset++] & 0xFF) << 8) | (data[offset++] & 0xFF);
    }

    /**
     * Reads a big-endian signed 16-bit value from two bytes.
     */
    public static final short readInt16(byte[] data, int offset) {
        return (short)((data[offset++] << 8) | (data[offset++] & 0xFF));
    }

    /**
     * Writes value big-endian in four bytes and returns the offset just past them so calls can be
     * chained.
     */
    public static final int writeInt32(byte[] data, int offset, int value) {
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
    public static final int getTableCell(int tableIndex, int row, int col) {
            return AppTHQrnfc.dbTables[tableIndex][dbTableColumns[tableIndex] * row + col];
        }

    /**
     * Row count, derived from the flat length; a table with zero columns divides by zero.
     */
    public static final int getTableRowCount(int tableIndex) {
            return AppTHQrnfc.dbTables[tableIndex].length / dbTableColumns[tableIndex];
        }

    /**
     * Parses the table blob read into scratchBuffer: three skipped header bytes, a table count, then per
     * table a column count, one byte width per column, a 16-bit unsigned row count and row-major
     * cells. Cells of width zero read as 0.
     */
    public static final void loadDbTables() {
        int pos = 0;
        readResource("/db");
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
    public static final int fixedMul(int value, int factor) {
            return (int)(((long)value) * factor >> 12);
        }

    // 20.12 fixed-point divide
    public static final int fixedDiv(int value, int divisor) {
            return (int)((((long)value) << 12) / divisor);
        }

    /**
     * Same as the fixed-point divide but in int, so num above about 524287 overflows on the shift;
     * e.g. fixedRatio(1, 4) is 1024, a quarter in 20.12.
     */
    public static final int fixedRatio(int num, int den) {
            return (num << 12) / den;
        }

    // 20.12 fixed-point square root
    public static final int fixedSqrt(int value) {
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
    public static final int approxArcTangent(int value) {
            int sq = value * value >> 12;
            int cube = value * sq >> 12;
            cube = 65519 * cube >> 12;
            cube = cube - (327664 * value >> 12);
            return -cube >> 12;
        }

    public static final Image loadImage(String path) {
            Image img = null;
            try {
                img = Image.createImage(path);
            } catch (Exception e) {
            }
            return img;
        }

    public static final Image createImageFromBytes(byte[] data, int length) {
            return Image.createImage(data, 0, length);
        }

    public static final void drawImageTransformed(Graphics g, Image img, int x, int y, int anchor, int transform) {
            g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
        }

    /**
     * Picks tile index from a sheet of width by height cells, wrapping vertically past the image
     * height.
     */
    public static final void drawImageTile(Graphics g, int x, int y, int width, int height, Image img, int index, int transform) {
            int imgW = img.getWidth();
            int imgH = img.getHeight();
            imgW = maxInt(width, imgW);
            int tilesPerRow = imgW / width;
            int tileX = (index % tilesPerRow) * width;
            int tileY = ((index / tilesPerRow) * height) % imgH;
            g.drawRegion(img, tileX, tileY, width, height, transform, x, y, Graphics.TOP | Graphics.LEFT);
        }

    /**
     * Ticks, repaints, then yields until frameIntervalMs ms have passed in total, always waiting at least 10
     * ms.
     */
    public static void runGameLoop() {
        while (!hasLostThreadSlot(3)) {
            long start = f.currentTimeMs();
            tickFrame();
            long end = f.currentTimeMs();
            int elapsed = (int)(end - start);
            gameCanvas.requestFrame();
            int delay = maxInt(10, frameIntervalMs - elapsed);
            do {
                Thread.yield();
            } while (f.currentTimeMs() - end < delay);
        }
    }

    public static void startGameLoop() {
        startSlotThread(3);
    }

    public static void stopGameLoop() {
        clearThreadSlot(3);
    }

    public static void stopGameLoopOnExit() {
        clearThreadSlot(3);
    }

    public static void updateAndDrawFrame(Graphics g, int w, int h) {
        if (!isSystemPaused()) {
            clockTick();
            updateScreen();
            applyDeferredKeyReleases();
        }
        setClipRect(g, 0, 0, w, h);
        paintScreen(g);
        runDeferredCommand();
    }

    public static boolean handleSoftKey(int keyCode) {
        if (isSystemPaused()) {
            if (keyCode == -6)
                resumeFromPause();
            return true;
        }
        if (keyCode == -6) {
            if (fireSoftKeySlot(0))
                return true;
            return fireSoftKeySlot(5);
        }
        if (keyCode == -7) {
            if (fireSoftKeySlot(1))
                return true;
            return fireSoftKeySlot(3);
        }
        if (keyCode == 0)
            return fireSoftKeySlot(3);
        return false;
    }

    public static String getLanguageCode() {
        return languageCode;
    }

    public static int getLanguageIndex() {
        return languageIndex;
    }

    public static int getLanguageCount() {
        return languageCount;
    }

    /**
     * Language picker: rows share the height above the soft-key line, each at least the font
     * height plus margin, centred vertically.
     */
    public static void drawLanguagePicker() {
        Graphics g = currentGraphics;
        int w = 240;
        int h = 320;
        setClipRect(g, 0, 0, w, h);
        g.setColor(0xFFFFFF);
        fillRectangle(g, 0, 0, w, h);
        Font font = getSystemFont();
        int margin = 2;
        int cap = font.getHeight() + margin;
        int usableY = h - cap;
        int count = languageCount == 0 ? 1 : languageCount;
        int rowH = usableY / count;
        rowH = minInt(cap, rowH);
        g.setFont(font);
        int rowCenter = usableY >> 1;
        int startY = rowCenter - ((languageCount * rowH) >> 1);
        for (int i = 0; i < languageCount; i++) {
            String name = lookUpLanguageName(i);
            if (languageIndex == i) {
                g.setColor(0x444444);
                fillRectangle(g, 0, startY, w, rowH);
                g.setColor(0xFFFFFF);
            } else {
                g.setColor(0x444444);
            }
            g.drawString(name, w >> 1, startY + (margin >> 1), Graphics.TOP | Graphics.HCENTER);
            startY += rowH;
        }
        g.setColor(0x444444);
        String sel = getSelectLabel();
        String exit = getExitLabel();
        g.drawString(sel, 2, h - margin, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(exit, w - 2, h - margin, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void applySelectedLanguage() {
        applyLanguage(languageIndex);
    }

    /**
     * The first call only stores the choice; later calls also clear the 160 cached strings so they
     * reload in the new language.
     */
    public static void applyLanguage(int index) {
        boolean firstLoad = languageCode == null;
        setLanguageIndex(index);
        saveRecordStore("rnfcla");
        if (!firstLoad) {
            indexStringFile();
            for (int i = 0; i < 160; i++) {
                stringTable[i] = null;
            }
            System.gc();
        }
    }

    public static String getResumeLabel() {
        return getField("Resume,Weiter,Seguir,Retour,Riprendi",
            indexOfListItem("en,de,es,fr,it", languageCode), ',');
    }

    public static String getPausedLabel() {
        return getField("Paused,Pausiert,En pausa,Pause,In pausa",
            indexOfListItem("en,de,es,fr,it", languageCode), ',');
    }

    public static String getExitLabel() {
        return getField("Exit,Been.,Salir,Quit.,Esci",
            indexOfListItem("en,de,es,fr,it", languageCode), ',');
    }

    public static String getSelectLabel() {
        return getField("Select,Wählen,Selec.,Sélect.,Selez.",
            indexOfListItem("en,de,es,fr,it", languageCode), ',');
    }

    private static String lookUpLanguageName(int index) {
        String code = getField(languageCodes, index, ',');
        return getField("English,Deutsch,Español,Français,Italiano",
            indexOfListItem("en,de,es,fr,it", code), ',');
    }

    public static String[] getLanguageNames() {
        String[] names = new String[languageCount];
        for (int i = 0; i < languageCount; i++) {
            names[i] = lookUpLanguageName(i);
        }
        return names;
    }

    public final void moveLanguageCursor() {
        int direction = getDirectionY(getHeldDirectionMask());
        if (direction != 0) {
            setLanguageIndex(languageIndex + direction);
            clearHeldKeyCodes();
            clearHeldActions();
            requestRedraw(true);
        }
    }

    /**
     * Keeps only the codes from the property that are among the five supported ones, in the
     * property's order.
     */
    private static void readLanguageOptions() {
        String appProperty = midletInstance.getAppProperty("Multi-Language-Options");
        if (appProperty == null) {
            languageCodes = "en,de,es,fr,it";
            return;
        }
        appProperty = appProperty.trim();
        int count = countListItems(appProperty);
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < count; i++) {
            String code = getField(appProperty, i, ',');
            if (indexOfListItem("en,de,es,fr,it", code) == -1)
                continue;
            if (buf.length() != 0)
                buf.append(",");
            buf.append(code);
        }
        languageCodes = buf.toString();
    }

    private static int indexOfListItem(String list, String code) {
        int count = countListItems(list);
        for (int i = 0; i < count; i++) {
            String item = getField(list, i, ',');
            if (item.equals(code))
                return i;
        }
        return -1;
    }

    /**
     * Counts comma-separated items; a comma at position 0 does not add one, so "en,de" counts 2.
     */
    private static int countListItems(String s) {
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
    public static boolean needsLanguagePicker() {
        readLanguageOptions();
        languageCount = countListItems(languageCodes);
        languageIndex = -1;
        if (languageCount == 1) {
            setLanguageIndex(0);
            return false;
        }
        loadRecordStore("rnfcla");
        if (languageIndex < 0 || languageIndex >= languageCount) {
            selectLanguageFromLocale();
            if (languageIndex == -1) {
                setLanguageIndex(0);
            }
            return true;
        }
        setLanguageIndex(languageIndex);
        return false;
    }

	private static void selectLanguageFromLocale() {
		String lang;
		if ((lang = getLocaleLanguage()) != null) {
			for (int i = 0; i < languageCount; i++) {
				String code;
				if ((code = getField(languageCodes, i, ',')).equals(lang)) {
					setLanguageIndex(i);
					return;
				}
			}
		}
		languageIndex = -1;
	}

	private static String getLocaleLanguage() {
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
		// get no match in selectLanguageFromLocale and leave languageIndex at -1.
		if (lang.equals("") || "en,de,es,fr,it".indexOf(lang) == -1)
			return null;
		if (lang.equals("ml"))
			lang = "en";

		return lang;
	}

	/**
	 * Out-of-range indices wrap around, so -1 selects the last entry and languageCount the first.
	 */
	public static void setLanguageIndex(int language) {
		if (language < 0)
			language = languageCount - 1;
		if (language >= languageCount)
			language = 0;
		languageIndex = language;
		languageCode = getField(languageCodes, languageIndex, ',');
	}

	public static void clearLanguageChoice() {
		languageIndex = -1;
	}

	public static int readLanguageRecord(byte[] data, int offset) {
		// Only one byte is stored, so languageIndex values outside the byte range come back changed.
		languageIndex = data[offset++];
		return offset;
	}

	public static int writeLanguageRecord(byte[] data, int offset) {
		data[offset++] = (byte) languageIndex;
		return offset;
	}

	public static final void saveClipRect(Graphics g) {
		savedClipX = g.getClipX();
		savedClipY = g.getClipY();
		savedClipWidth = g.getClipWidth();
		savedClipHeight = g.getClipHeight();
	}

	public static final void restoreClipRect(Graphics g) {
		setClipRect(g, savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}

	public static final void setClipRect(Graphics g, int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public static final void intersectClipRect(Graphics g, int x, int y, int width, int height) {
		g.clipRect(x, y, width, height);
	}

	public static final void drawLineSegment(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static final void fillRectangle(Graphics g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public static final void fillArcSegment(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle) {
		g.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public static final void drawHorizontalLine(Graphics g, int x1, int y, int x2) {
		g.drawLine(x1, y, x2, y);
	}

	public static final void drawVerticalLine(Graphics g, int x, int y1, int y2) {
		g.drawLine(x, y1, x, y2);
	}

	/**
	 * The weight turns into an alpha out of 256; weights 1 and 3 give (3<<8)/4 = 192, which is 75%
	 * of c2; both weights zero divide by zero.
	 */
	public static final int blendColorsWeighted(int c1, int weight1, int c2, int weight2) {
		return blendColors(c1, c2, (weight2 << 8) / (weight1 + weight2));
	}

	public static final int blendColors(int c1, int c2, int alpha) {
		// Blends red and blue together in one masked step and green separately, so channels don't
		// carry into each other; alpha 0 gives c1, 256 gives c2, and the alpha byte of the result
		// is always 0.
		return (c1 & 0xff00ff) + (((c2 & 0xff00ff) - (c1 & 0xff00ff)) * alpha >> 8) & 0xff00ff
				| (c1 & 0xff00) + (((c2 & 0xff00) - (c1 & 0xff00)) * alpha >> 8) & 0xff00;
	}

	public static final k getScreenTextPanel() {
		int header;
		// The low byte of the header must be 1 for a region to exist, and the next byte picks the
		// textPanels slot.
		if (((header = getTableCell(0, getCurrentScreen(), 2)) & 255) != 1) {
			return null;
		}
		int regionId = header >> 8 & 0xff;
		return textPanels[regionId];
	}

	public static final void setupScreenTextPanel() {
		k region = getScreenTextPanel();
		setActivePanel(region);
		int flags = getTableCell(0, getCurrentScreen(), 2);
		// Bits 16-23 choose the text; 0 takes the text from getScreenPanelText(), anything else reads entry 64 plus
		// that index from getText().
		int textIndex = flags >> 16 & 255;
		if (textIndex == 0) {
			region.setText(midletInstance.getScreenPanelText());
		} else {
			region.setText(getText(64 + textIndex));
		}
	}

	public static final void registerTextPanel(k region, int regionId, long format, int bgColorIndex, int blocksX, int blocksY) {
		region.configure(format, bgColorIndex, blocksX, blocksY);
		textPanels[regionId] = region;
	}

	public static final void drawWrappedText(Graphics g, int x, int y, int width, int height, String str, int headingFont,
			int bodyFont, int alignY) {
		boolean hasSpecial = hasSoftHyphens(str);
		int totalHeight = layoutWrappedText(width, height, str, headingFont, bodyFont);
		int drawY = y;
		int char_pos = 0;
		int font = -1;
		for (int line = 0; line < 20; line++) {
			short len;
			// A negative length marks the end of the lines set up by the earlier layout call.
			if ((len = wrapLineLengths[line]) < 0) {
				return;
			}
			font = pickParagraphFont(font, str, char_pos, headingFont, bodyFont);
			int spacing = getFontLineHeight(font);
			if (line == 0) {
				// Vertical alignment is applied once, on the first line: bit 2 centers the block
				// and bit 32 aligns it to the bottom.
				if ((alignY & Graphics.VCENTER) != 0) {
					drawY = drawY + (height >> 1) - (totalHeight >> 1) + (spacing >> 1);
				} else if ((alignY & Graphics.BOTTOM) != 0) {
					drawY = drawY + height - totalHeight + spacing;
				}
			}
			findParagraphAlignTag(str, char_pos + len - 2);
			drawTextLine(g, font, str, char_pos, len, -1, x, drawY, alignY, hasSpecial, width);

			drawY += spacing;
			char_pos += len;
		}
	}

	// Splits str into at most 20 lines whose lengths go to wrapLineLengths; returns the total height,
	// or more than max_height if the text does not fit
	public static final int layoutWrappedText(int width, int max_height, String str, int headingFont, int bodyFont) {
		int total_height = 0;
		int char_pos = 0;
		int line = 0;
		int font = -1;
		int length = str.length();
		while (line < 20 && char_pos < length && total_height < max_height) {
			int line_height = getFontLineHeight(font = pickParagraphFont(font, str, char_pos, headingFont, bodyFont));
			wrapLineLengths[line] = (short) countCharsFittingLine(font, width, str, char_pos);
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
	public static final int countCharsFittingLine(int font, int max_width, String str, int start_pos) {
		int len;
		if ((len = str.length()) < 1 || start_pos >= len) {
			return 0;
		}
		int last_break = -1;
		boolean is_last = false;
		int char_pos = start_pos;
		int spacing = 0;
		findParagraphAlignTag(str, start_pos - 2);
		// A paragraph tagged {i} starts one 24-pixel indent to the right.
		int line_width = 'i' == paragraphAlign ? 24 : 0;
		while (!is_last && line_width < max_width && char_pos < len) {
			line_width += spacing;
			char ch = str.charAt(char_pos);
			spacing = getCharGap(font, ch);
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
					spacing = getCharGap(font, ch);
					line_width += getCharAdvance(font, ch);
				}
			} else {
				line_width += getCharAdvance(font, ch);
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
					line_width -= getCharAdvance(font, ch) + spacing;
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

	public static final void drawTextLines(Graphics g, int x, int y, String str, int start_pos, short[] line_len, int max_chars,
			int line_offset, int lines, int headingFont, int bodyFont, int alignY, boolean hyphens) {
		int char_pos = start_pos;
		int font = -1;
		for (int line = 0; line < lines; line++) {
			short length = line_len[line_offset + line];
			findParagraphAlignTag(str, char_pos + length - 2);
			font = pickParagraphFont(font, str, char_pos, headingFont, bodyFont);
			drawTextLine(g, font, str, char_pos, length, max_chars, x, y, alignY, hyphens, getRectWidth(getCurrentClipRect()));
			y += getFontLineHeight(font);
			char_pos += length;
		}
	}

	// Picks the heading font for paragraphs starting with {h}, otherwise keeps the current font
	// or falls back to the body font
	public static final int pickParagraphFont(int font, String str, int char_pos, int headingFont, int bodyFont) {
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

	public static final int findMarkupTag(String str, char pattern, int start, int end) {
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

	public static final boolean hasSoftHyphens(String str) {
		if (str.indexOf('_') < 0) {
			return false;
		} else {
			return true;
		}
	}

	private static final void drawTextLine(Graphics g, int font, String str, int cur_pos, int seg_len, int max_chars,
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
		if ((tag_pos = findMarkupTag(str, 'r', cur_pos, end)) >= cur_pos) {
			// text after {r} is drawn right-aligned in a second pass
			end = tag_pos + 3;
		}

		if (paragraphAlign != 0) {
			if (paragraphAlign == 'c') {
				// {c} forces centering and clears left/right bits; {l} and {i} force left
				// alignment.
				justify = (justify | Graphics.HCENTER) & ~(Graphics.LEFT | Graphics.RIGHT);
			} else {
				justify = (justify | Graphics.LEFT) & ~(Graphics.HCENTER | Graphics.RIGHT);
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

		if ((justify & Graphics.HCENTER) != 0) {
			// Centering uses the width of the untrimmed segment and then draws from the left.
			x += area_width - measureFontText(font, str, cur_pos, orig_len) >> 1;
			justify = justify & ~Graphics.HCENTER | Graphics.LEFT;
		} else if ((justify & Graphics.RIGHT) != 0) {
			x += area_width;
		}

		int pos = cur_pos;
		for (int tag = str.indexOf('{', pos); tag >= 0 && tag < end; tag = str.indexOf('{', pos)) {
			x += drawFontText(font, g, str, pos, tag - pos, x, y, justify);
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
		drawFontText(font, g, str, pos, end - pos, x, y, justify);
		if (end < cur_pos + seg_len) {
			// The part after {r} is drawn again with alignment 24, pinned to the right edge of
			// area_width.
			drawTextLine(g, font, str, end, cur_pos + seg_len - end, max_chars, 0, y, Graphics.TOP | Graphics.RIGHT, hyphens, area_width);
		}

	}

	// Finds the alignment tag ({l}, {c} or {i}) that applies to the paragraph containing start
	private static final void findParagraphAlignTag(String str, int start) {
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

	public static k createTextPanel() {
		return new k(0);
	}

	public static k createAutoTextPanel() {
		k region = new k(1);
		region.setAutoScroll(true);
		region.isCrawlPastTop = true;
		region.isCrawlFromBelow = true;
		return region;
	}

	// Writes a palette PNG (IHDR, PLTE, tRNS, uncompressed IDAT, IEND) into buf and returns its length
	public static final int encodePalettePng(byte[] buf, byte[] pixels, int w, int h, byte[] palette, int transform) {
		// a quarter or three-quarter turn swaps the image dimensions
		int rotated = (transform & 3) != 1 && (transform & 3) != 3 ? 0 : 1;
		int width = rotated != 0 ? h : w;
		int height = rotated != 0 ? w : h;

		int chunk_start;
		// Starts the PNG by writing the 8-byte file signature and the IHDR length; chunk_start
		// marks where the CRC-covered part of IHDR begins.
		int offset = chunk_start = writeInt32(buf, writeInt32(buf, writeInt32(buf, 0, -1991225785), 218765834), 13);
		// Writes the IHDR type, width and height, then bit depth 8, color type 3 (palette),
		// compression 0 and filter 0 packed into one int; the interlace byte follows.
		offset = writeInt32(buf, writeInt32(buf, writeInt32(buf, writeInt32(buf, offset, 1229472850), width), height), 134414336);
		buf[offset++] = 0;

		// Each chunk's CRC covers its type and data, from chunk_start up to offset, and is written
		// before the next chunk's length.
		offset = chunk_start = writeInt32(buf, writeInt32(buf, offset, (int) computeCrc32(buf, chunk_start, offset - chunk_start)),
				palette.length);
		offset = writeInt32(buf, offset, 1347179589);
		for (int i = 0; i < palette.length; i++) {
			buf[offset++] = palette[i];
		}

		// palette entry 0 is transparent
		offset = chunk_start = writeInt32(buf, writeInt32(buf, offset, (int) computeCrc32(buf, chunk_start, offset - chunk_start)), 1);
		offset = writeInt32(buf, offset, 1951551059);
		buf[offset++] = 0;
		offset = writeInt32(buf, offset, (int) computeCrc32(buf, chunk_start, offset - chunk_start));

		byte[] pixel_data = passPixelData(pixels);

		// zlib stream holding a single stored block of filter byte plus row per line
		int raw_size = width * height + height;
		// The IDAT data length is 2 zlib header bytes, 5 stored-block header bytes and 4 Adler-32
		// bytes (11 in all) plus the raw rows.
		offset = chunk_start = writeInt32(buf, offset, 11 + raw_size);
		offset = writeInt32(buf, offset, 1229209940);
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
		offset = writeInt32(buf, offset, (int) computeAdler32(buf, data_start, offset - data_start));
		// IEND has no data, so its CRC covers only the chunk type.
		offset = chunk_start = writeInt32(buf, writeInt32(buf, offset, (int) computeCrc32(buf, chunk_start, offset - chunk_start)), 0);
		offset = writeInt32(buf, offset, 1229278788);
		return writeInt32(buf, offset, (int) computeCrc32(buf, chunk_start, offset - chunk_start));
	}

	private static byte[] passPixelData(byte[] data) {
		return data;
	}

	public static long computeCrc32(byte[] data, int start_index, int length) {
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
	public static long updateAdler32(boolean init, byte[] image, int start_index, int length) {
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

	public static long computeAdler32(byte[] image, int start_index, int length) {
		return updateAdler32(true, image, start_index, length);
	}

	public static void createTextPanels() {
		registerTextPanel(createTextPanel(), 0, 8444730348929124L, 2, 0, 13);
		registerTextPanel(createAutoTextPanel(), 1, 8444730348929124L, 2, 0, -128);
		registerTextPanel(createTextPanel(), 2, 8444756119257186L, 2, 0, -128);
		registerTextPanel(createTextPanel(), 3, 8444730348929134L, 2, 0, 13);
		registerTextPanel(createTextPanel(), 4, 8163397106925608L, 2, 0, 13);
		registerTextPanel(createTextPanel(), 5, 8726226800935013L, 2, 0, 13);
	}

	public final String getScreenPanelText() {
		switch (getCurrentScreen()) {
			case 13:
				return getQuitGameConfirmText();
			case 28:
				return getQuitLevelConfirmText();
			case 77:
				return getBestTableText();
			case 46:
				return getStyleUnlockedText();
			case 42:
				return getWorldCompleteText();
			case 86:
				return getAboutText();
			case 72:
				return getDemoUrlText();
			case 73:
				return getDemoUrlTextAlt();
			case 40:
				return getResultText();
			case 52:
				return getEraseConfirmText();
			case 1:
				return getExtrasTopicText();
			case 18:
				return getModeIntroText();
			case 62:
				return getNewGameConfirmText();
			case 58:
				return getLinkScreenText();
			case 27:
				return getRestartLevelConfirmText();
			case 16:
				return getStyleDescriptionText();
			case 66:
				return getHelpTopicText();
			case 71:
				return getDemoIntroText();
			case 21:
				return getLevelInfoText();
			case 74:
				return getDemoThanksText();
			default:
				return null;

		}
	}

	public static final int getMenuSelection() {
		switch (getCurrentScreen()) {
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
				return getSelectedRow();
		}
	}

	/**
	 * Reads the old value first so refreshScreenEntries() runs only when the stored value actually changes.
	 */
	public static final void setMenuSelection(int value) {
		int old_value = getMenuSelection();
		switch (getCurrentScreen()) {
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
				setSelectedRow(value);
				break;
		}
		if (value != old_value) {
			refreshScreenEntries();
		}
	}

    public static final int getMenuOptionCount() {
        switch (getCurrentScreen()) {
            case 11:
                return getContinueMenuRowCount();
            case 14:
                return getDifficultyRowCount();
            case 15:
                return getStyleRowCount();
            case 17:
                return getWorldRowCount();
            case 19:
                return getLevelRowCount();
            case 43:
                return midletInstance.getLevelEndRowCount();
            case 44:
                return getFailMenuRowCount();
            case 48:
                return countLanguages();
            case 64:
                return getHelpTopicCount();
            case 76:
                return getHighScoreMenuRowCount();
            case 81:
                return getExtrasRowCount();
            default:
                return getListEntryCount();
        }
    }

    public static final int getMenuOptionIcon(int optionIndex) {
        return getListRowIconFlags(optionIndex);
    }

    public static final String getMenuOptionLabel(int optionIndex) {
        switch (getCurrentScreen()) {
            case 11:
                return getContinueMenuLabel(optionIndex);
            case 14:
                return getDifficultyLabel(optionIndex);
            case 15:
                return getStyleLabel(optionIndex);
            case 17:
                return getWorldLabel(optionIndex);
            case 19:
                return getLevelLabel(optionIndex);
            case 43:
                return midletInstance.getLevelEndLabel(optionIndex);
            case 44:
                return getFailMenuRowLabel(optionIndex);
            case 48:
                return getLanguageName(optionIndex);
            case 64:
                return getHelpTopicLabel(optionIndex);
            case 76:
                return getHighScoreMenuLabel(optionIndex);
            case 81:
                return getExtrasRowLabel(optionIndex);
            default:
                return getListEntryLabel(optionIndex);
        }
    }

    public final void runSlotTask(int slot) {
        switch (slot) {
            case 0:
                runResourceLoader();
                return;
            case 1:
                return;
            case 3:
                runGameLoop();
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
            slot = findThreadSlot();
            if (slot == -1) {
                return;
            }
        }
        // The task for the slot runs outside the lock, so other threads can register or clear
        // slots while it is busy. Exceptions from the task are swallowed, so the slot cleanup
        // below always runs.
        try {
            runSlotTask(slot);
        } catch (Exception e) {
        }
        // The slot is cleared only if it still holds this thread. If startSlotThread has already put a new
        // thread in the same slot while this one was running, that newer registration is kept.
        synchronized (workerThreads) {
            if (!hasLostThreadSlot(slot)) {
                clearThreadSlot(slot);
            }
        }
    }

    /**
     * Returns true when the given slot is no longer owned by the calling thread, either because it was
     * cleared or because it now holds another thread.
     */
    public static final boolean hasLostThreadSlot(int slot) {
        boolean lost;
        synchronized (workerThreads) {
            lost = workerThreads[slot] != Thread.currentThread();
        }
        return lost;
    }

    public static final void clearThreadSlot(int slot) {
        synchronized (workerThreads) {
            workerThreads[slot] = null;
        }
    }

    public static final void startSlotThread(int slot) {
        startSlotThread(slot, Thread.MIN_PRIORITY);
    }

    /**
     * The thread is stored under the workerThreads lock before start() is called. That way run(), which
     * looks itself up in workerThreads under the same lock, always finds its slot. A thread already in the
     * given slot is overwritten and is not stopped.
     */
    public static final void startSlotThread(int slot, int priority) {
        Thread thread = new Thread(midletInstance);
        thread.setPriority(priority);
        synchronized (workerThreads) {
            workerThreads[slot] = thread;
        }
        thread.start();
    }

    /**
     * Only the first four slots are searched, so workerThreads must have at least four entries, and slot
     * indices passed to startSlotThread must be 0 to 3 for run() to find them. The caller of findThreadSlot() holds the
     * workerThreads lock.
     */
    private static final int findThreadSlot() {
        Thread thread = Thread.currentThread();
        for (int i = 0; i < 4; i++) {
            if (workerThreads[i] == thread) {
                return i;
            }
        }
        return -1;
    }

    public void destroyApp(boolean bln) {
        shutdownApplication();
    }

    public void startApp() {
        startApplicationOnce();
    }

    public static void drawSplashScreen() {
        drawSplashAnimation();
    }

    /**
     * Slot 0 task. It sleeps briefly, runs the setup calls in order, then waits until getScreenElapsed()
     * reaches about 12000. After that it switches to screen 67 under the shared lock.
     */
    public final void runResourceLoader() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        loadFonts();
        loadSpriteDefinitions();
        createTextPanels();
        initSound();
        indexStringFile();
        // The loop sleeps for the whole remaining time and rechecks, because a sleep can end early
        // or time can be clamped. For example, with getScreenElapsed() at 4000 it sleeps 8000, then stops once
        // fewer than 100 remain.
        int i = (12000 - getScreenElapsed());
        while (i >= 100) {
            try {
                Thread.sleep(i);
            } catch (Exception ignored) {
            }
            i = (12000 - getScreenElapsed());
        }
        // The screen change runs under appLock, the same lock the paint and lifecycle paths hold, so
        // it never interleaves with a repaint.
        synchronized (appLock) {
            runCommand(67);
        }
    }

    public static void releaseSplashImages() {
        splashImages = null;
    }

    public static final void loadSplashAndShowFirst() {
        splashImages = new Image[4];
        splashImages[0] = loadImage("/splash.png");
        for (int i = 1; i < 4; i++) {
            splashImages[i] = loadImage(new StringBuffer().append("/splash.png").append(i + 1).toString());
        }
        initScreenEntries();
    }
    /**
     * Splash animation over four images: frame advances by at most one step per call and never
     * past index 3. The image that was just left is set to null, so at most the current frame and
     * the ones still ahead stay referenced.
     */
    private static final void drawSplashAnimation() {
        int now = getScreenElapsed();
        int frame = splashFrame;
        // advance to the next splash image every 3 seconds
        if (now - splashFrameStart > 3000 && frame < 3) {
            frame++;
        }
        // The screen is redrawn only when a full redraw was requested or the frame changed.
        // Otherwise the previous image is left on screen.
        if (isFullRedraw() || frame != splashFrame) {
            clearScreenWhite();
            currentGraphics.drawImage(splashImages[frame], 120, 160, Graphics.VCENTER | Graphics.HCENTER);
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

    private static final void clearScreenWhite() {
        setClipRect(currentGraphics, 0, 0, 240, 320);
        currentGraphics.setColor(16777215);
        fillRectangle(currentGraphics, 0, 0, 240, 320);
    }

    public void pauseApp() {
        synchronized (appLock) {
            pauseApplication();
        }
    }

    public static final void tickFrame() {
        synchronized (appLock) {
            loopFrameCount++;
            updateSound();
        }
    }

    public static final void handleShowNotify() {
        synchronized (appLock) {
        }
    }

    public static final void handleHideNotify() {
        synchronized (appLock) {
            pauseApplication();
        }
    }

    public static final void resumeFromPause() {
        resumeApplication(false);
    }

    /**
     * Layers are drawn in a fixed order under appLock, and the overlay bar appears only in state 2.
     */
    public static final void paintFrame(Graphics g, int width, int height) {
        synchronized (appLock) {
            updateAndDrawFrame(g, width, height);
            if (isSystemPaused()) {
                drawPauseBar(g);
            }
            drawFontTestSheet(g, width, height);
            drawTextFitReport(g, width, height);
        }
    }

    /**
     * Bottom bar height comes from maxInt(44, 106) and is anchored to the 320-pixel bottom edge.
     */
    private static final void drawPauseBar(Graphics g) {
        int barHeight = maxInt(44, 106);
        g.setColor(0);
        fillRectangle(g, 0, 320 - barHeight, 240, barHeight);
        g.setColor(13421772);
        drawLineSegment(g, 1,
                320 - barHeight + 2,
                238,
                320 - barHeight + 2);
        g.setFont(getSystemFont());
        g.drawString(getPausedLabel(), 120,
                320 - barHeight + 6, Graphics.TOP | Graphics.HCENTER);
        g.drawString(getResumeLabel(), 2, 318, Graphics.BOTTOM | Graphics.LEFT);
    }

    public static final boolean isSystemPaused() {
        if (appState == 2) {
            return true;
        }
        return false;
    }

    /**
     * Only the state appState == 2 moves to 1 here. Calling this again in state 1 or 0 only runs clearHeldActions() and
     * clearHeldKeyCodes().
     */
    public static final void resumeApplication(boolean bln) {
        clearHeldActions();
        clearHeldKeyCodes();
        if (appState == 2) {
            appState = 1;
            clockStart();
            startGameLoop();
            resumeSound();
            requestRedraw(true);
            gameCanvas.requestFrame();
        }
    }

    /**
     * Reverse transition from state 1 to state 2, skipped while pauseBlocked is set. startApplicationOnce() starts from state 0,
     * sets appState to 2 and then calls resumeApplication, so startup ends in state 1.
     */
    public static final void pauseApplication() {
        if (pauseBlocked) {
            return;
        }
        if (appState == 1) {
            appState = 2;
            clearHeldActions();
            clearHeldKeyCodes();
            pauseSound();
            requestRedraw(true);
            clockPause();
            stopGameLoop();
            gameCanvas.requestFrame();
        }
    }

    public final void shutdownApplication() {
        synchronized (appLock) {
            clockStop();
            stopGameLoopOnExit();
            if (getCurrentScreen() != 56) {
                stopAllSounds();
                updateSound();
            }
        }
    }

    /**
     * Runs the first-start setup once. Later startApp calls see appState != 0 and do nothing. loadSplashAndShowFirst() loads
     * the splash images after the display is made current.
     */
    public final void startApplicationOnce() {
        synchronized (appLock) {
            if (appState == 0) {
                appState = 2;
                initDisplay(this);
                loadDbTables();
                resumeApplication(true);
                appDisplay.setCurrent(gameCanvas);
                loadSplashAndShowFirst();
            }
        }
    }

    public static final int getClockTime() {
        return appClock.elapsedMs;
    }

    /**
     * Elapsed time since screenEnterTime, passed through minInt together with the span screenTimeoutAt - screenEnterTime. getScreenDuration() returns that
     * span without it.
     */
    public static final int getScreenElapsed() {
        return minInt(getClockTime() - screenEnterTime, screenTimeoutAt - screenEnterTime);
    }

    public static final int getScreenDuration() {
        return screenTimeoutAt - screenEnterTime;
    }

    public static final int getCurrentScreen() {
        return currentScreen;
    }

    public static final f getGameClock() {
        return appClock;
    }

    /**
     * -128 marks an empty slot in commandSlots. Slot 0 falls back to slot 5, and null is returned only when
     * both are empty. getRightSoftKeyLabel() does the same with slots 1 and 3.
     */
    public static final String getLeftSoftKeyLabel() {
        int command;
        if ((command = commandSlots[0]) == -128) {
            command = commandSlots[5];
        }
        if (command == -128) {
            return null;
        }
        return getCommandLabel(command);
    }

    public static final String getRightSoftKeyLabel() {
        int command;
        if ((command = commandSlots[1]) == -128) {
            command = commandSlots[3];
        }
        if (command == -128) {
            return null;
        }
        return getCommandLabel(command);
    }

    public static final boolean fireSoftKeySlot(int slot) {
        int command;
        if ((command = commandSlots[slot]) == -128) {
            return false;
        }
        runCommand(command);
        return true;
    }

    public static final int getListEntryCount() {
        return listCommandCount;
    }

    public static final int getSelectedRow() {
        return screenSelection[currentScreen];
    }

    public static final void setSelectedRow(int row) {
        screenSelection[currentScreen] = row;
        requestRedraw(false);
    }

    public static final String getListEntryLabel(int row) {
        return getCommandLabel(listCommands[row]);
    }

    /**
     * Indices at or beyond listCommandCount count as absent and give the same -128 marker used in commandSlots, so
     * callers can test one value.
     */
    public static final int getListEntryCommand(int row) {
        if (listCommandCount <= row) {
            return -128;
        }
        return listCommands[row];
    }

    /**
     * redrawPending requests a repaint of the next frame. fullRedrawRequested is OR-ed in, so a full-redraw request made earlier
     * in the frame is never lost to a later call with false.
     */
    public static final void requestRedraw(boolean fullRedraw) {
        redrawPending = true;
        fullRedrawRequested = fullRedrawRequested | fullRedraw;
    }

    /**
     * Painting is skipped only when no repaint is pending, the table value for the current screen
     * is zero, and isSystemPaused() is false.
     */
    private static final boolean isRedrawDue() {
        int screenRedrawFlag = getTableCell(0, currentScreen, 1) & 0xff;
        if (!redrawPending && screenRedrawFlag == 0 && !isSystemPaused()) {
            return false;
        }
        return true;
    }

    public static final boolean isFullRedraw() {
        if (!fullRedrawThisFrame && !isSystemPaused()) {
            return false;
        }
        return true;
    }

    public static final void clockStart() {
        appClock.startOrResume();
    }

    public static final void clockPause() {
        appClock.pauseClock();
    }

    public static final void clockStop() {
        appClock.stopClock();
    }

    public static final void setActivePanel(k panel) {
        activePanel = panel;
    }

    /**
     * Screen change with a back-chain in screenParent, where each screen stores the screen it was entered
     * from. When the target is already in the chain, links are cleared walking back from the
     * current screen until the target or screen 0 is reached. Otherwise the target records the
     * current screen as its parent. With goingBack true, the current screen's link is dropped instead.
     */
    private static final void changeScreen(int target, boolean goingBack) {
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
        // screenChanging is true only while the leave and enter hooks run, between which currentScreen changes. A full
        // redraw is requested only if the screen actually changed.
        screenChanging = true;
        leaveScreen();
        currentScreen = target;
        enterScreen();
        screenChanging = false;
        requestRedraw(previous != target);
    }

    private static final boolean fireSlotIfSet(int slot) {
        if (commandSlots[slot] != -128) {
            fireSoftKeySlot(slot);
            clearHeldKeyCodes();
            return true;
        }
        return false;
    }

    /**
     * Key handling: 8 and -8 first try the commandSlots shortcuts in slots 5 and 4. Otherwise the code is
     * negated and dispatched as a command.
     */
    public static final boolean handleGameAction(int action) {
        if (action == 8 && fireSlotIfSet(5)) {
            return true;
        }
        if (action == -8 && fireSlotIfSet(4)) {
            return true;
        }
        if (runCommand(-action)) {
            return true;
        }
        return false;
    }

    public static final void deferCommand(int command) {
        deferredCommand = command;
    }

    public static final boolean runDeferredCommand() {
        if (deferredCommand != -1) {
            return runCommand(deferredCommand);
        }
        return false;
    }

    /**
     * Any pending deferred command is cleared first, so runDeferredCommand fires a command stored with deferCommand at
     * most once.
     */
    public static final boolean runCommand(int command) {
        int entry;
        deferredCommand = -1;
        if (choiceCount > 0) {
            int previousT = choiceIndex;
            choiceIndex = stepIndexByKeys(choiceIndex, choiceCount, true);
            if (choiceIndex != previousT) {
                requestRedraw(false);
                setMenuSelection(choiceIndex);
            }
        }
        // A registered listener whose id matches takes the command before the table lookup.
        if (activePanel != null && activePanel.getOfferedCommand() == command) {
            activePanel.pageDown();
            syncPanelSoftKey();
            return true;
        }
        int screenBefore = currentScreen;
        // entry packs condition (bits 0-7), action (bits 8-15) and target (bits 16+)
        if (!checkCondition((entry = lookupCommandEntry(command)) & 0xff)) {
            return false;
        }
        runAction(entry >> 8 & 0xff);
        if (screenBefore != currentScreen) {
            return true;
        }
        return goToTarget(entry >> 16);
    }

    private static final void runAction(int action) {
        switch (action) {
            case 1:
                toggleTextAutoScroll();
                break;
            case 2:
                playLevelMusic();
                break;
            case 3:
                beginGameSession();
                break;
            case 4:
                midletInstance.startLevelPlay();
                break;
            case 5:
                tickLevel();
                break;
            case 6:
                pauseLevel();
                break;
            case 7:
                midletInstance.unloadLevel();
                break;
            case 8:
                midletInstance.endGameSession();
                break;
            case 9:
                runLevelLoadStep();
                break;
            case 10:
                runContinueCareerStep();
                break;
            case 11:
                actionClearCareer();
                break;
            case 12:
                stopMusicWithFade();
                break;
            case 13:
                markCareerStarted();
                break;
            case 14:
                recordLevelResult();
                break;
            case 15:
                selectFirstOpenWorld();
                break;
            case 16:
                selectFirstOpenLevel();
                break;
            case 17:
                tickEnergyTally();
                break;
            case 18:
                tickBoostTally();
                break;
            case 19:
                tickComboTally();
                break;
            case 20:
                showEnergyBonusMessage();
                break;
            case 21:
                showBoostBonusMessage();
                break;
            case 22:
                showComboBonusMessage();
                break;
            case 23:
                skipEnergyTally();
                break;
            case 24:
                skipBoostTally();
                break;
            case 25:
                midletInstance.enterPauseMenu();
                break;
            case 26:
                runApplyLanguageStep();
                break;
            case 27:
                runEmptyLoadStep();
                break;
            case 28:
                forceResourceReload();
                break;
            case 29:
                midletInstance.preselectCurrentLanguage();
                break;
            case 30:
                runEraseProgressStep();
                break;
            case 31:
                runSaveSettingsStep();
                break;
            case 32:
                releaseSplashImages();
                break;
            case 33:
                midletInstance.openSelectedLink();
                break;
            case 34:
                selectGameLink();
                break;
            case 35:
                selectLoveFilmLink();
                break;
            case 36:
                midletInstance.playMenuSoundAction();
                break;
            case 37:
                playMenuMusic();
                break;
            case 38:
                midletInstance.a();
                break;
            case 39:
                runMenuLoadStep();
                break;
            case 40:
                runSaveAllStep();
                break;
            case 41:
                freeBackBufferAction();
                break;
            case 42:
                runResourceSet8Step();
                break;
            case 43:
                b();
                break;
            case 44:
                runLoadSettingsStep();
                break;
            case 45:
                soundEnable();
                break;
            case 46:
                soundDisable();
                break;
            case 47:
                adjustVolumeRow();
                break;
            case 48:
                midletInstance.at();
                break;
            case 49:
                soundToggle();
                break;
            case 50:
                selectScoreAttackMode();
                break;
            case 51:
                selectTimeTrialMode();
                break;
            case 52:
                selectRandomLevelMode();
                break;
            case 53:
                midletInstance.applySelectedLanguage();
                break;
            case 54:
                midletInstance.moveLanguageCursor();
                break;
        }
    }

    private static final void startWorkerSlot(int slot) {
        if (slot == 255) {
            return;
        }
        startSlotThread(slot);
    }

    private static final void runSelectedRowCommand() {
        int row = screenSelection[currentScreen];
        runCommand(listCommands[row]);
    }

    /**
     * Target codes: 0 means none (unhandled), -3 means handled with no move, -2 replays the
     * current screen's stored command, -1 exits, -4 goes back along screenParent, 88 and up select a
     * conditional branch list, and any other value is a screen number.
     */
    private static final boolean goToTarget(int target) {
        if (target == 0) {
            return false;
        }
        if (target == -3) {
            return true;
        }
        if (target == -2) {
            runSelectedRowCommand();
        } else if (target == -1) {
            exitApplication();
        } else if (target == -4) {
            changeScreen(screenParent[currentScreen], true);
        } else if (target >= 88) {
            runBranchList(target);
        } else {
            changeScreen(target, false);
        }
        return true;
    }

    /**
     * Screen is reset to 0 before destroyApp, so shutdownApplication() does not see the old screen value.
     */
    private static final void exitApplication() {
        currentScreen = 0;
        clearEntries();
        midletInstance.destroyApp(true);
        midletInstance.notifyDestroyed();
    }

    /**
     * Walks entries from the list start until one's condition holds, then runs it. The loop does
     * not end if no entry ever passes, so each list must end with an entry whose condition always
     * holds.
     */
    private static final void runBranchList(int row) {
        row = getTableCell(2, row - 88, 0);
        for (;;) {
            int entry;
            if (!checkCondition((entry = getTableCell(3, row, 0)) & 0xff)) {
                row++;
            } else {
                runAction(entry >> 8 & 0xff);
                goToTarget(entry >> 16);
                break;
            }
        }
    }

    /**
     * Low seven bits choose the test, and unknown codes count as true. With bit 7 set the result
     * is inverted, so 0x80 alone is always false.
     */
    private static final boolean checkCondition(int condition) {
        boolean result = true;
        switch (condition & 0x7f) {
            case 1:
                result = isAutoScrollOn();
                break;
            case 2:
                result = hasSavedCareer();
                break;
            case 3:
                result = isContinueRowSelected();
                break;
            case 4:
                result = isFailMenuRetrySelected();
                break;
            case 5:
                result = isSelectedWorldOpen();
                break;
            case 6:
                result = isSelectedStyleUnlocked();
                break;
            case 7:
                result = isNewStyleUnlocked();
                break;
            case 8:
                result = isSelectedWorldComplete();
                break;
            case 9:
                result = isSelectedLevelOpen();
                break;
            case 10:
                result = midletInstance.isLevelReplayAllowed();
                break;
            case 11:
                result = midletInstance.isResultMenuRetrySelected();
                break;
            case 12:
                result = isResultMenuFirstRow();
                break;
            case 13:
                result = isCareerComplete();
                break;
            case 14:
                result = isFirstTimeOnly();
                break;
            case 15:
                result = isFirstCareerCompletion();
                break;
            case 16:
                result = s_5();
                break;
            case 17:
                result = u_4();
                break;
            case 18:
                result = isCareerSessionStarted();
                break;
            case 19:
                result = midletInstance.isCareerSessionNotStarted();
                break;
            case 20:
                result = midletInstance.isRandomModeRowOneSelected();
                break;
            case 21:
                result = hasMaxCombo();
                break;
            case 22:
                result = hasMultipleLanguages();
                break;
            case 23:
                result = isGameLinkEnabled();
                break;
            case 24:
                result = isLoveFilmLinkEnabled();
                break;
            case 25:
                result = isFirstLoadDone();
                break;
            case 26:
                result = isLevelStageActive();
                break;
            case 27:
                result = isAllUnlocked();
                break;
            case 28:
                result = isAnyLevelDone();
                break;
            case 29:
                result = isRandomLevelMode();
                break;
            case 30:
                result = isTimeTrialMode();
                break;
            case 31:
                result = isCareerMode();
                break;
            case 32:
                result = needsLanguagePicker();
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
     * Frame paint: lastPaintTime takes the frame time even when nothing is drawn. fullRedrawThisFrame holds the full-redraw
     * flag for this frame only, and fullRedrawRequested is cleared so that requests made during drawing apply to the
     * next frame.
     */
    public static final void paintScreen(Graphics g) {
        lastPaintTime = getClockTime();
        if (!isRedrawDue()) {
            return;
        }
        redrawPending = false;
        fullRedrawThisFrame = fullRedrawRequested;
        fullRedrawRequested = false;
        beginPaint(g);
        switch (currentScreen) {
            case 1:
                drawAutoScrollScreen1();
                break;
            case 2:
                drawLoadingScreen2();
                break;
            case 3:
                drawIntroBackground();
                break;
            case 4:
                drawIntroFrameSlideIn();
                break;
            case 5:
                drawIntroFrame();
                break;
            case 6:
                midletInstance.drawIntroLogoSlideIn();
                break;
            case 7:
                midletInstance.drawIntroLogo();
                break;
            case 8:
                midletInstance.drawIntroPictureSlideIn();
                break;
            case 9:
                midletInstance.drawIntroFinal();
                break;
            case 10:
                drawMainMenuScreen();
                break;
            case 11:
                drawCareerMenuScreen();
                break;
            case 12:
                drawLoadingScreen12();
                break;
            case 13:
                drawConfirmScreen13();
                break;
            case 14:
                drawDifficultyListScreen();
                break;
            case 15:
                drawVariantListScreen();
                break;
            case 16:
                drawVariantInfoScreen();
                break;
            case 17:
                drawWorldListScreen();
                break;
            case 18:
                drawModeInfoScreen();
                break;
            case 19:
                drawLevelListScreen();
                break;
            case 20:
                drawTextScreen20();
                break;
            case 21:
                midletInstance.drawLevelInfoScreen();
                break;
            case 22:
                drawLoadingScreen22();
                break;
            case 23:
                drawHelpTextScreen23();
                break;
            case 24:
                drawFullTextScreen24();
                break;
            case 25:
                drawGameplayScreen();
                break;
            case 26:
                drawPauseMenuScreen();
                break;
            case 27:
                drawConfirmScreen27();
                break;
            case 28:
                drawConfirmScreen28();
                break;
            case 29:
                drawTallyScreen29();
                break;
            case 30:
                drawEnergyBonusScreen30();
                break;
            case 31:
                drawEnergyBonusScreen31();
                break;
            case 32:
                drawTallyScreen32();
                break;
            case 33:
                drawBoostBonusScreen33();
                break;
            case 34:
                drawBoostBonusScreen34();
                break;
            case 35:
                drawTallyScreen35();
                break;
            case 36:
                drawComboBonusScreen36();
                break;
            case 37:
                drawComboBonusScreen37();
                break;
            case 38:
                drawLoadingScreen38();
                break;
            case 39:
                drawTextScreen39();
                break;
            case 40:
                drawResultScreen();
                break;
            case 41:
                drawLoadingScreen41();
                break;
            case 42:
                drawWorldTextScreen();
                break;
            case 43:
                drawPostLevelMenuScreen();
                break;
            case 44:
                drawPostLevelOverlayScreen();
                break;
            case 45:
                drawTextScreen45();
                break;
            case 46:
                drawVariantUnlockedScreen();
                break;
            case 47:
                drawOptionsMenuScreen();
                break;
            case 48:
                drawLanguageListScreen();
                break;
            case 49:
                drawLoadingScreen49();
                break;
            case 50:
                drawLoadingScreen50();
                break;
            case 51:
                drawLoadingScreen51();
                break;
            case 52:
                drawConfirmScreen52();
                break;
            case 53:
                drawLoadingScreen53();
                break;
            case 54:
                drawTextScreen54();
                break;
            case 55:
                drawTextScreen55();
                break;
            case 56:
                drawSplashScreen();
                break;
            case 57:
                drawTimedLoadingScreen();
                break;
            case 58:
                drawLinkScreen();
                break;
            case 59:
                drawPlainBackdropScreen();
                break;
            case 60:
                drawLoadingScreen60();
                break;
            case 61:
                drawTextScreen61();
                break;
            case 62:
                drawConfirmScreen62();
                break;
            case 63:
                drawEmptyLoadingScreen();
                break;
            case 64:
                drawHelpListScreen();
                break;
            case 65:
                drawHelpFrameScreen();
                break;
            case 66:
                drawHelpTextScreen();
                break;
            case 67:
                drawHelpTextScreen67();
                break;
            case 68:
                drawLoadingScreen68();
                break;
            case 69:
                drawQuestionScreen69();
                break;
            case 70:
                drawScreen70();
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
                drawLoadingScreen75();
                break;
            case 76:
                drawHighScoreListScreen();
                break;
            case 77:
                drawHighScoreTableScreen();
                break;
            case 78:
                drawTextScreen78();
                break;
            case 79:
                drawTextScreen79();
                break;
            case 81:
                drawExtrasListScreen();
                break;
            case 82:
                drawExtrasFrameScreen();
                break;
            case 83:
                drawAutoScrollScreen83();
                break;
            case 84:
                drawAutoScrollScreen84();
                break;
            case 85:
                drawAboutFrameScreen();
                break;
            case 86:
                drawAboutScreen();
                break;
            case 87:
                drawLanguagePicker();
        }
        endPaint();
        fullRedrawThisFrame = false;
        screenPainted = true;
    }

    public static final void clockTick() {
        appClock.updateElapsed();
    }

    /**
     * When the timer lastPaintTime reaches screenTimeoutAt, entry 62 is triggered. The low byte of the header is then
     * applied each time; the top byte and the byte from field 1 are applied only once per state,
     * guarded by screenOnceActionDone and screenWorkerStarted.
     */
    public static final void updateScreen() {
        if (lastPaintTime >= screenTimeoutAt) {
            runCommand(62);
        }
        int screenHeader;
        runAction((screenHeader = getTableCell(0, currentScreen, 0)) & 0xff);
        if (screenPainted) {
            if (!screenOnceActionDone) {
                screenOnceActionDone = true;
                runAction(screenHeader >>> 24);
            }
            if (!screenWorkerStarted) {
                screenWorkerStarted = true;
                startWorkerSlot(getTableCell(0, currentScreen, 1) >> 8 & 0xff);
            }
        }
        if (activePanel != null) {
            activePanel.updateScroll();
            syncPanelSoftKey();
        }
    }

    /**
     * This reacts only when activePanel reports a value different from the cached panelCommand. Both slots 0 and 5
     * are cleared before the new value is installed, and -128 means none, which triggers a full
     * re-evaluation.
     */
    private static void syncPanelSoftKey() {
        if (activePanel != null) {
            int current = activePanel.getOfferedCommand();
            if (panelCommand != current) {
                removeEntry(commandSlots[0]);
                removeEntry(commandSlots[5]);
                if (current != -128) {
                    panelCommand = current;
                    addEntry(current);
                } else {
                    panelCommand = -128;
                    refreshScreenEntries();
                }
                requestRedraw(true);
            }
        }
    }

    public static final void refreshScreenEntries() {
        if (!screenChanging) {
            if (!haveEntriesChanged()) {
                return;
            }
            clearEntries();
            installScreenEntries();
            requestRedraw(true);
        }
    }

    /**
     * Entering a state resets the once-only flags. Kind 1 and kind 2 are handled specially; for
     * kind 2 the position choiceIndex is clamped to choiceCount-1.
     */
    private static final void enterScreen() {
        screenOnceActionDone = false;
        screenPainted = false;
        screenWorkerStarted = false;
        runAction(getTableCell(0, currentScreen, 0) >> 16 & 0xff);
        int screenKind;
        if ((screenKind = getTableCell(0, currentScreen, 2) & 0xff) == 1) {
            setupScreenTextPanel();
        } else if (screenKind == 2) {
            choiceCount = getMenuOptionCount();
            choiceIndex = getMenuSelection();
            if (choiceIndex >= choiceCount) {
                choiceIndex = choiceCount - 1;
                setMenuSelection(choiceIndex);
            }
        }
        installScreenEntries();
        startScreenTimer();
    }

    private static final void leaveScreen() {
        int screenHeader = getTableCell(0, currentScreen, 0);
        if (!screenOnceActionDone) {
            runAction(screenHeader >>> 24);
            screenOnceActionDone = true;
        }
        runAction(screenHeader >> 8 & 0xff);
        if (activePanel != null) {
            k.clearLastPanel();
        }
        activePanel = null;
        choiceCount = 0;
        choiceIndex = 0;
        clearEntries();
        clearKeyTimes();
    }

    // Finds the row of table 4 whose key matches the current id combined with the given value.
    private static final int findCommandRow(int command) {
        int screenAndCommand = currentScreen | command << 16;
        int rowCount = getTableRowCount(4);
        for (int index = 0; index < rowCount; index++) {
            if (getTableCell(4, index, 0) == screenAndCommand) {
                return index;
            }
        }
        return -1;
    }

    private static final int lookupCommandEntry(int command) {
        int row;
        if ((row = findCommandRow(command)) == -1) {
            return 0;
        }
        return getTableCell(4, row, 1);
    }

    /**
     * This resets the per-state bit masks. Bit n of screenCommandMasks[s] marks entry n as a candidate in state
     * s, and installScreenEntries and haveEntriesChanged read screenCommandMasks[currentScreen].
     */
    public static void initScreenEntries() {
        clearEntries();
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
        changeScreen(80, false);
    }

    // Activates every entry whose bit is set in the current mask and whose condition holds.
    private static final void installScreenEntries() {
        int entryId = 0;
        for (long mask = screenCommandMasks[currentScreen]; mask != 0L; mask >>= 1) {
            if (mask % 2L != 0L && checkCondition(lookupCommandEntry(entryId) & 0xff)) {
                addEntry(entryId);
            }
            entryId++;
        }
        int selectedRow;
        // screenSelection is clamped so that it stays below the number of listed entries.
        if ((selectedRow = screenSelection[currentScreen]) > 0 && selectedRow > listCommandCount - 1) {
            screenSelection[currentScreen] = listCommandCount - 1;
        }
        panelCommand = -128;
        syncPanelSoftKey();
    }

    /**
     * Slot kind 2 entries are appended to the list listCommands with no duplicate or capacity check. Other
     * kinds occupy a single fixed slot in commandSlots.
     */
    public static final void addEntry(int entryId) {
        int slot;
        if ((slot = getTableCell(1, entryId, 0)) == 2) {
            listCommands[listCommandCount++] = entryId;
            return;
        }
        commandSlots[slot] = entryId;
    }

    /**
     * -128 is the empty marker and is ignored. Removal from listCommands shifts the tail left and removes
     * only the first match.
     */
    public static final void removeEntry(int entryId) {
        if (entryId == -128) {
            return;
        }
        int slot;
        if ((slot = getTableCell(1, entryId, 0)) == 2) {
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
    private static final boolean haveEntriesChanged() {
        int entryId = 0;
        for (long mask = screenCommandMasks[currentScreen]; mask != 0L; mask >>= 1) {
            if (mask % 2L != 0L) {
                if (checkCondition(lookupCommandEntry(entryId) & 0xff)) {
                    if (!isEntryActive(entryId)) {
                        return true;
                    }
                } else if (isEntryActive(entryId)) {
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
    private static final boolean isEntryActive(int entryId) {
        int slot;
        if ((slot = getTableCell(1, entryId, 0)) == 2) {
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
    private static final void startScreenTimer() {
        appClock.updateElapsed();
        screenEnterTime = getClockTime();
        if (checkCondition(lookupCommandEntry(62) & 0xff)) {
            int duration;
            if ((duration = getTableCell(0, currentScreen, 1) >>> 16) > 0) {
                screenTimeoutAt = screenEnterTime + duration;
                return;
            }
            screenTimeoutAt = Integer.MAX_VALUE;
        }
    }

    private static final void clearEntries() {
        listCommandCount = 0;
        for (int index = 0; index < commandSlots.length; index++) {
            commandSlots[index] = -128;
        }
    }

    /**
     * Only states 10, 26 and 47 can change the value; any other state returns false.
     */
    public static final boolean moveListSelection() {
        if (getListEntryCount() == 0) {
            return false;
        }
        int currentRow;
        int nextRow = currentRow = getSelectedRow();
        switch (currentScreen) {
            case 10:
            case 26:
            case 47:
                nextRow = stepIndexByKeys(getSelectedRow(), getListEntryCount(), true);
                break;
            default:
                break;
        }
        if (nextRow != currentRow) {
            setSelectedRow(nextRow);
            return true;
        }
        return false;
    }

    /**
     * Dispatches to one of four drawing routines by kind; kinds outside 1 to 4 draw nothing.
     */
    public static final void drawShapeSprite(int shape, Graphics graphics, int x, int y, int width, int height, int frame) {
        switch (shape) {
            case 1:
                drawSpriteShape1(graphics, x, y, width, height, frame);
                return;
            case 2:
                drawSpriteShape2(graphics, x, y, width, height, frame);
                return;
            case 3:
                drawSpriteShape3(graphics, x, y, width, height, frame);
                return;
            case 4:
                drawSpriteShape4(graphics, x, y, width, height, frame);
                return;
            default:
                return;
        }
    }

    public static void createPushZones() {
        pushZoneX = new int[pushZoneCount];
        pushZoneY = new int[pushZoneCount];
        pushZoneDir = new int[pushZoneCount];
        clearPushZones();
        pushCycleStart = 0;
    }

    public static void clearPushZones() {
        for (int index = 0; index < pushZoneCount; index++) {
            pushZoneX[index] = 0;
            pushZoneY[index] = 0;
            pushZoneDir[index] = -999;
        }
    }

    public static void setPushZone(int index, int x, int y, int direction) {
        pushZoneX[index] = x;
        pushZoneY[index] = y;
        pushZoneDir[index] = direction;
    }

    // True when the entry is in use and lies inside the visible area.
    public static boolean isPushZoneVisible(int index) {
        int column = worldToTile(pushZoneX[index]);
        int row = worldToTile(pushZoneY[index]);
        return column >= viewFirstCol && column <= viewLastCol && row >= viewFirstRow && row <= viewLastRow && pushZoneDir[index] != -999;
    }

    /**
     * Tests the target against a strip laid out from the entry's point in the direction stored for
     * it. The strip is 100000 units long and 15000 wide, centred on the point across its width;
     * -256 reaches left, 0 right, -128 up and 128 down. Any other direction leaves width and
     * height at 0.
     */
    public static boolean isInPushZone(int body, int index) {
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
        return isParticleInRect(body, left, top, width, height);
    }

    /**
     * Runs a cycle keyed on the tick counter loopFrameCount relative to pushCycleStart. Ticks 0 to 19 after pushCycleStart are idle.
     * Ticks 20 to 39 emit a light effect every 5th tick. Ticks 40 to 79 emit a heavy effect every
     * 3rd tick and set pushZonesBlasting. After that pushCycleStart is reset to restart the cycle. pushZonesBlasting is cleared first, so
     * it only stays true during the heavy phase.
     */
    public static void updatePushZones() {
        int tick = AppTHQrnfc.loopFrameCount;
        pushZonesBlasting = false;
        if (pushCycleStart + 20 > tick) {
            return;
        }
        if (pushCycleStart + 20 + 20 > tick) {
            if (AppTHQrnfc.loopFrameCount % 5 == 0) {
                for (int index = 0; index < pushZoneCount; index++) {
                    if (isPushZoneVisible(index)) {
                        a.addJet(pushZoneX[index], pushZoneY[index], 4, pushZoneDir[index], 1);
                    }
                }
            }
            return;
        }
        if (pushCycleStart + 20 + 20 + 40 > tick) {
            if (AppTHQrnfc.loopFrameCount % 3 == 0) {
                for (int index = 0; index < pushZoneCount; index++) {
                    if (isPushZoneVisible(index)) {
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
     * Scales by 49152/64, so pixelsToWorld(64) is 49152. worldToPixels is the inverse, and integer division truncates, so
     * worldToPixels(pixelsToWorld(v)) can differ from v by rounding.
     */
    public static final int pixelsToWorld(int value) {
        return value * 49152 >> 6;
    }

    /**
     * The shift happens before the division, so values above about 2^25 overflow int before
     * dividing.
     */
    public static final int worldToPixels(int value) {
        return (value << 6) / 49152;
    }

    public static final b getSceneListHead() {
        return sceneListHead;
    }

    public static final void checkCollisions() {
        int expired;
        // The combo counts as expired once it has started (comboHitTime nonzero) and more time than the
        // per-level limit has passed since the last hit. Expiry clears the combo state, and a
        // message is shown only when at least 10 hits had been chained.
        if ((expired = comboHitTime != 0 && unboostedTickCount - lastHitTick > getTableCell(9, difficultyIndex, 18) ? 1 : 0) != 0 && comboHitTime != 0) {
            comboMultiplier = 0;
            comboMilestoneTick = 0;
            comboHitTime = 0;
            comboCountTime = 0;
            if (comboCount >= 10 && (challengeMode != 1 || !isChallengeMode)) {
                a.addSparkle(pixelsToWorld(196), pixelsToWorld(59), 10, 16777215, 3);
            }
            comboCount = 0;
        }
        int now = getGameTime();
        if (isNearPath) {
            for (int index = activeEntryStart; index < activeEntryEnd; index++) {
                if (pathEntries[index].isListed) {
                    long position = pathEntries[index].position;
                    int x = (int) (position >> 32);
                    int y = (int) position;
                    int type = pathEntries[index].a_6;
                    int isLast = findCheckpointAt(x, y) == checkpointCount - 1 ? 1 : 0;
                    int value = a.getItemSizeClass(type, groupEntryCounts[pathEntries[index].checkpointGroup]);
                    // The last item uses size slot 6 and items with g set use slot 5. Other items
                    // pick a slot from value clamped into 0..4.
                    int sizeIndex = isLast != 0 ? 6 : pathEntries[index].g != -1 ? 5 : clampInt(value, 0, 4);
                    int radius = pixelsToWorld(itemPickupRadii[sizeIndex]);
                    if (value >= 0 && !pathEntries[index].isScored() && pathEntries[index].isHittable
                            && (collideParticleCircle(headBody, x, y, radius, true) || collideParticleCircle(midBody, x, y, radius, true) || collideParticleCircle(tailBody, x, y, radius, true))) {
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
                            // minInt(2+2-1, 8), which is minInt(3, 8).
                            comboMultiplier = minInt(2 + comboCount / 10 - 1, 8);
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
                            addEnergy(itemEnergyGain);
                            if (pathEntries[index].g == -1) {
                                if (!pathEntries[index].isScored()) {
                                    a.addSparkle(x, y, 10, -1, 1);
                                }
                                int points = calcLevelPoints(1, type);
                                awardPoints(combo != 0 ? points * comboMultiplier : points, pathEntries[index], now);
                            }
                        }
                        if (pathEntries[index].g >= 0 && messageStartTick == 0) {
                            int points = calcLevelPoints(2, type);
                            if (isLast == 0) {
                                awardPoints(combo != 0 ? points * comboMultiplier : points, pathEntries[index], now);
                            } else {
                                awardPoints(getFinishBonus(), pathEntries[index], now);
                            }
                            removeMarkedSceneNodes();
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
                                addBoosts(1);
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
                            && (collideParticleCircle(headBody, x, y, enemyHitRadius, true) || collideParticleCircle(midBody, x, y, enemyHitRadius, true) || collideParticleCircle(tailBody, x, y, enemyHitRadius, true))) {
                        if (messageStartTick != 0) {
                            AppTHQrnfc.enemies[index].removeFromList();
                        } else if (!AppTHQrnfc.enemies[index].isScored()) {
                            a.addHitBurst(x, y, 15);
                            if (!isBoosting) {
                                addEnergy(-enemyEnergyLoss);
                            }
                            if (isChallengeMode && challengeMode == 1) {
                                int bonus = getTableCell(9, difficultyIndex, 7);
                                timePenaltyMs += bonus;
                                awardPoints(bonus, AppTHQrnfc.enemies[index], now);
                            } else {
                                awardPoints(-calcLevelPoints(6, type), AppTHQrnfc.enemies[index], now);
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
                int radius = pixelsToWorld(armObjects[index].a_6);
                boolean inside;
                if (inside = collideParticleCircle(999, x, y, radius, true)) {
                    for (int slot = 0; slot < 12; slot++) {
                        if (particleType[slot] != -1) {
                            collideParticleCircle(slot, x, y, radius, false);
                        }
                    }
                }
            }
        }
        if (pushZonesBlasting) {
            for (int index = pushZoneCount - 1; index >= 0; index--) {
                if (isPushZoneVisible(index) && isInPushZone(999, index)) {
                    for (int slot = 0; slot < 12; slot++) {
                        boolean hit;
                        if (particleType[slot] != -1 && (hit = isInPushZone(slot, index)) && !isBoosting) {
                            // Directions with a zero low byte (0 and -256) push horizontally on
                            // particleForceX. Others push vertically on particleForceY, scaled by twice the direction.
                            if ((pushZoneDir[index] & 0xff) == 0) {
                                particleForceX[slot] += fixedMul(pushZoneDir[index] == 0 ? 256 : -256, 65536);
                            } else {
                                particleForceY[slot] += fixedMul(pushZoneDir[index] << 1, 65536);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nodes of type l are visited only when their listIndex lies in the current range [activeEntryStart, activeEntryEnd); every
     * other node is always visited. drawSceneLowerLayer and drawSceneUpperLayer use the same filter.
     */
    public static final void updateSceneNodes() {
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

    public static final void drawSceneLowerLayer() {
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

    public static final void drawSceneUpperLayer() {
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
     * This relies on removeFromList() unlinking the head so that sceneListHead advances; otherwise the loop would not
     * end.
     */
    public static final void clearSceneList() {
        while (sceneListHead != null) {
            sceneListHead.removeFromList();
        }
    }

    /**
     * next is read before removeFromList() runs, so removing the current node does not break the walk.
     */
    private static final void removeMarkedSceneNodes() {
        b next;
        for (b node = getSceneListHead(); node != null; node = next) {
            next = node.getNext();
            if (node.isMissedOnLeave()) {
                node.removeFromList();
            }
        }
    }

    public static final void addSceneNode(b node) {
        insertSceneNodeSorted(node, null, sceneListHead);
        node.onListed();
    }

    public static final void removeSceneNode(b node) {
        unlinkSceneNode(node);
        node.onUnlisted();
    }

    // Inserts the node into the list sorted by its order value, starting the search between the given neighbours.
    public static final void insertSceneNodeSorted(b node, b previous, b next) {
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
    public static final void unlinkSceneNode(b node) {
        if (node == sceneListHead) {
            sceneListHead = node.getNext();
        }
        b.link(node.getPrev(), node.getNext());
    }

	public static final void createTileBuffer() {
		if (backBuffer == null) {
			backBuffer = Image.createImage(320, 384);
			backBufferGraphics = backBuffer.getGraphics();
		}
	}

	public static final void releaseTileBuffer() {
		backBuffer = null;
		backBufferGraphics = null;
	}

	// marks a tile of the visible window for redrawing
	public static final void markTileDirty(int col, int row) {
		if (isTileOutsideWindow(col, row)) {
			return;
		}
		// The redraw flags wrap like the buffer, 5 columns by 6 rows, so tiles 5 apart share a
		// flag.
		tileRedrawFlags[row % 6 * 5 + col % 5] = true;
		requestTileRedraw();
	}

	public static final void requestTileRedraw() {
		backBufferDirty = true;
	}

	/**
	 * The view origin is the packed position's centre less half the 240 by 320 screen.
	 */
	public static final int getViewX() {
		return worldToPixels((int) (cameraPos >> 32)) - 120;
	}

	public static final int getViewY() {
		return worldToPixels((int) (cameraPos & 0xFFFFFFFFL)) - 160;
	}

	// draws the wrapping back buffer onto the screen in up to four pieces
	public static final void drawTileBackground() {
		Graphics g = currentGraphics;
		int viewX = getViewX();
		int viewY = getViewY();
		if (backBufferDirty) {
			redrawTileWindow(viewX, viewY);
		}
		// The buffer wraps every 320 by 384 pixels, so a view at x = 400 reads from column 80 and
		// the remaining columns come from the buffer's left edge.
		int srcX = maxInt(0, viewX) % 320;
		int srcY = maxInt(0, viewY) % 384;
		int rightWidth = 320 - srcX;
		int bottomHeight = 384 - srcY;
		saveClipRect(g);
		// The 240 by 320 screen is drawn in up to four pieces wherever the wrapped buffer crosses
		// its right or bottom edge.
		int clipWidth = 240 < rightWidth ? 240 : rightWidth;
		int clipHeight = 320 < bottomHeight ? 320 : bottomHeight;
		setClipRect(g, 0, 0, clipWidth, clipHeight);
		intersectClipRect(g, 0, 0, 240, 320);
		g.drawImage(backBuffer, -srcX, -srcY, Graphics.TOP | Graphics.LEFT);
		restoreClipRect(g);
		if (bottomHeight < 320) {
			setClipRect(g, 0, bottomHeight, clipWidth, 320 - bottomHeight);
			intersectClipRect(g, 0, 0, 240, 320);
			g.drawImage(backBuffer, -srcX, bottomHeight, Graphics.TOP | Graphics.LEFT);
			restoreClipRect(g);
		}
		if (rightWidth < 240) {
			setClipRect(g, rightWidth, 0, 240 - rightWidth, clipHeight);
			intersectClipRect(g, 0, 0, 240, 320);
			g.drawImage(backBuffer, rightWidth, -srcY, Graphics.TOP | Graphics.LEFT);
			restoreClipRect(g);
		}
		if (rightWidth < 240 && bottomHeight < 320) {
			setClipRect(g, rightWidth, bottomHeight, 240 - rightWidth, 320 - bottomHeight);
			intersectClipRect(g, 0, 0, 240, 320);
			g.drawImage(backBuffer, rightWidth, bottomHeight, Graphics.TOP | Graphics.LEFT);
			restoreClipRect(g);
		}
	}

	private static final void redrawTileRange(int firstRow, int firstCol, int lastRow, int lastCol) {
		for (int row = firstRow; row <= lastRow; row++) {
			int drawY = (row << 6) % 384;
			int rowBase = row % 6 * 5;
			for (int col = firstCol; col <= lastCol; col++) {
				if (isTileRedrawNeeded(col, row)) {
					int drawX = (col << 6) % 320;
					// Drawing can set tileKeepDirty to keep the tile flagged and ask for another pass on the
					// next frame.
					tileKeepDirty = false;
					drawMapTile(backBufferGraphics, col, row, drawX, drawY);
					drawMapObjectTile(backBufferGraphics, col, row, drawX, drawY);
					tileRedrawFlags[rowBase + col % 5] = tileKeepDirty;
					if (tileKeepDirty) {
						backBufferDirty = true;
					}
				}
			}
		}
	}

	private static final void redrawTileWindow(int viewX, int viewY) {
		int width = mapWidth;
		int height = mapHeight;
		// Cleared before redrawing so that any tile asking for another pass in redrawTileRange sets it again.
		backBufferDirty = false;
		int firstCol = viewX >> 6;
		int firstRow = viewY >> 6;
		int maxCol = width - 1;
		int windowCol = firstCol + 5 - 1;
		int lastCol = maxCol < windowCol ? maxCol : windowCol;
		int maxRow = height - 1;
		int windowRow = firstRow + 6 - 1;
		redrawTileRange(firstRow, firstCol, maxRow < windowRow ? maxRow : windowRow, lastCol);
		// setClipRect(backBufferGraphics, 0, 0, 320, 384) runs after the tile pass; bufferFirstCol and bufferFirstRow are then set to the window just
		// drawn, which isTileOutsideWindow tests against.
		setClipRect(backBufferGraphics, 0, 0, 320, 384);
		bufferFirstCol = firstCol;
		bufferFirstRow = firstRow;
		redrawAllTiles = false;
	}

	private static final boolean isTileRedrawNeeded(int col, int row) {
		// While redrawAllTiles is set every tile in the window is redrawn; redrawTileWindow clears it after one pass.
		if (redrawAllTiles) {
			return true;
		}
		if (isTileOutsideWindow(col, row)) {
			return true;
		}
		return tileRedrawFlags[row % 6 * 5 + col % 5];
	}

	// true when the tile lies outside the window drawn last
	private static final boolean isTileOutsideWindow(int col, int row) {
		if (row >= bufferFirstRow && col >= bufferFirstCol && row < bufferFirstRow + 6 && col < bufferFirstCol + 5) {
			return false;
		}
		return true;
	}

	public static final byte getMapTile(int col, int row) {
		return mapTiles[row * mapWidth + col];
	}

	public static final void setMapTile(int col, int row, byte value) {
		mapTiles[row * mapWidth + col] = value;
		markTileDirty(col, row);
	}

	public static final boolean isInsideMap(int col, int row) {
		if (col >= 0 && col < mapWidth && row >= 0 && row < mapHeight) {
			return true;
		}
		return false;
	}

	public static boolean isDownKeyHeld(boolean flag) {
		if (!isGameActionHeld(Canvas.DOWN) && !isKeyCodeHeld(Canvas.KEY_NUM8)) {
			return false;
		}
		return true;
	}

	public static boolean isLeftKeyHeld(boolean flag) {
		if (!isGameActionHeld(Canvas.LEFT) && !isKeyCodeHeld(Canvas.KEY_NUM4)) {
			return false;
		}
		return true;
	}

	public static boolean isRightKeyHeld(boolean flag) {
		if (!isGameActionHeld(Canvas.RIGHT) && !isKeyCodeHeld(Canvas.KEY_NUM6)) {
			return false;
		}
		return true;
	}

	public static boolean isFireKeyHeld() {
		if (!isGameActionHeld(Canvas.FIRE) && !isKeyCodeHeld(Canvas.KEY_NUM5)) {
			return false;
		}
		return true;
	}

	public static void playMenuMusic() {
		playMusicTrack(0, 100, 1000);
	}

	public static void playLevelMusic() {
		playMusicTrack(levelMusicTrack, 100, 1000);
	}

	public static void stopMusicWithFade() {
		stopMusic(1000);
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

	public static final void readLoveFilmProperty() {
		String prop = midletInstance.getAppProperty("Love-Film");
		loveFilmEnabled = (prop != null && "TRUE".equals(prop.trim()));
	}

	public static boolean isLevelStageActive() {
		if (levelStage != 0) {
			return true;
		}
		return false;
	}

	public static void soundEnable() {
		setAllChannelsEnabled(true);
	}

	public static void soundDisable() {
		setAllChannelsEnabled(false);
	}

	public static void soundToggle() {
		setAllChannelsEnabled(!isAnyChannelEnabled());
		requestRedraw(false);
	}

	public static void adjustVolumeRow() {
		int direction;
		if ((direction = getDirectionX(getHeldDirectionMask())) != 0 && getListEntryCommand(getSelectedRow()) == 33) {
			int volumeLevel = getMusicLevel() + direction;
			// The selection wraps around within 0 to 4.
			if (volumeLevel >= 5) {
				volumeLevel = 0;
			}
			if (volumeLevel < 0) {
				volumeLevel = 4;
			}
			setMusicLevel(volumeLevel);
			setChannel2Level(volumeLevel);
			setEffectsLevel(volumeLevel);
			deferCommand(69);
			clearHeldActions();
			requestRedraw(false);
		}
	}

	// writes the saved state, returns the offset after it
	public static final int writeSaveData(byte[] buffer, int offset) {
		buffer[offset++] = (byte) (isCareerSaved ? 1 : 0);
		buffer[offset++] = allUnlocked;
		int position = writeInt32(buffer, offset, bestCareerTotal);
		if (isCareerSaved) {
			// The stored pair is refreshed from difficultyIndex and styleIndex only under this condition; otherwise the
			// values saved earlier are written again.
			if (!isChallengeMode && getCurrentScreen() != 51) {
				savedDifficulty = (byte) difficultyIndex;
				savedStyle = (byte) styleIndex;
			}
			buffer[position++] = savedDifficulty;
			buffer[position++] = savedStyle;
		}
		for (int slot = 0; slot < 15; slot++) {
			position = writeInt32(buffer, writeInt32(buffer, position, bestScores[slot]), bestTimes[slot]);
			buffer[position++] = careerLevelDone[slot];
			buffer[position++] = scoreLevelDone[slot];
			buffer[position++] = timeLevelDone[slot];
		}
		buffer[position++] = (byte) getMusicLevel();
		return position;
	}

	// reads the state written by writeSaveData(byte[], int)
	public static final int readSaveData(byte[] buffer, int offset) {
		isCareerSaved = buffer[offset++] == 1;
		allUnlocked = buffer[offset++];
		bestCareerTotal = readInt32(buffer, offset);
		offset += 4;
		if (isCareerSaved) {
			savedDifficulty = buffer[offset++];
			savedStyle = buffer[offset++];
		}
		for (int slot = 0; slot < 15; slot++) {
			bestScores[slot] = readInt32(buffer, offset);
			offset += 4;
			bestTimes[slot] = readInt32(buffer, offset);
			offset += 4;
			careerLevelDone[slot] = buffer[offset++];
			scoreLevelDone[slot] = buffer[offset++];
			timeLevelDone[slot] = buffer[offset++];
		}
		byte volumeLevel = buffer[offset++];
		setMusicLevel(volumeLevel);
		setChannel2Level(volumeLevel);
		setEffectsLevel(volumeLevel);
		return offset;
	}

	public static final void resetSaveData() {
		isCareerSaved = false;
		challengeMode = 0;
		allUnlocked = 0;
		savedDifficulty = 0;
		savedStyle = 0;
		bestCareerTotal = 100000;
		for (int slot = 0; slot < 15; slot++) {
			bestScores[slot] = getTableCell(10, 1, slot);
			bestTimes[slot] = getTableCell(10, 2, slot);
			careerLevelDone[slot] = 0;
			scoreLevelDone[slot] = 0;
			timeLevelDone[slot] = 0;
		}
	}

	public static boolean hasMultipleLanguages() {
		if (getLanguageCount() > 1) {
			return true;
		}
		return false;
	}

	public static int countLanguages() {
		return getLanguageCount();
	}

	public static String getLanguageName(int index) {
		return getLanguageNames()[index];
	}

	public static void forceResourceReload() {
		forceLoadRestart();
	}

	public final void preselectCurrentLanguage() {
		setMenuSelection(getLanguageIndex());
	}

	// tile index of a coordinate, 49152 units per tile
	public static final int worldToTile(int value) {
		if (value < 0) {
			// Rounds toward negative infinity, so -1 gives tile -1 and not 0; an exact negative
			// multiple lands one tile lower, for example -49152 gives -2.
			return (value - 49152) / 49152;
		}
		return value / 49152;
	}

	// coordinate of the centre of a tile
	public static final int tileCenter(int index) {
		// Tile 2 has its centre at 2 * 49152 + 24576 = 122880.
		return index * 49152 + 24576;
	}

	public static final long packTileCenter(int col, int row) {
		// The x value goes in the high 32 bits and y in the low 32 bits; masking y stops a
		// negative y from filling the high bits with ones.
		return (long) tileCenter(col) << 32
				| tileCenter(row) & 0xFFFFFFFFL;
	}

	public static final String formatNumber(int value) {
		// The shared buffer is reused, so each result must be used before the next call.
		textFormatBuffer.setLength(0);
		textFormatBuffer.append(value);
		return textFormatBuffer.toString();
	}

	public static final void setFormatBuffer(String value) {
		textFormatBuffer.setLength(0);
		if (value != null) {
			textFormatBuffer.append(value);
		}
	}

	/**
	 * Writes 15 four-byte values only when isCareerSaved is set; readCareerScores reads them back under the same test, so
	 * isCareerSaved must be restored before readCareerScores runs.
	 */
	public static final int writeCareerScores(byte[] buffer, int offset) {
		if (isCareerSaved) {
			for (int slot = 0; slot < 15; slot++) {
				offset = writeInt32(buffer, offset, careerLevelScores[slot]);
			}
		}
		return offset;
	}

	public static final int readCareerScores(byte[] buffer, int offset) {
		if (isCareerSaved) {
			for (int slot = 0; slot < 15; slot++) {
				careerLevelScores[slot] = readInt32(buffer, offset);
				offset += 4;
			}
		}
		return offset;
	}

	public static final void clearCareerScores() {
		for (int slot = 0; slot < 15; slot++) {
			careerLevelScores[slot] = 0;
		}
	}

	public static final int findCheckpointAt(int cx, int cy) {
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
	public static final int interpolateSpline(int p0, int p1, int p2, int p3, int t) {
		int tangent1 = p2 - p0 >> 1;
		int tangent2 = p3 - p1 >> 1;
		int t2 = fixedMul(t, t);
		int t3 = fixedMul(t, t2);
		// Hermite basis functions with 4096 as one: at t = 0 the result is p1, at t = 4096 it is
		// p2, with tangents taken as half the chord to the outer points.
		return fixedMul(p1, (t3 << 1) - 3 * t2 + 4096) + fixedMul(tangent1, t3 - (t2 << 1) + t) + fixedMul(p2, 3 * t2 - (t3 << 1))
				+ fixedMul(tangent2, t3 - t2);
	}

	public static final int readBranchTrails(int offset) {
		int existing = pathEntriesFilled;
		byte count = scratchBuffer[offset++];
		// Holds all x values in the first count slots and all y values in the next count slots.
		int[] spline = new int[count << 1];
		boolean[] endPiece = new boolean[count];
		int pieceStart = 0;
		int stepIndex = 0;

		for (int piece = 0; piece < count; piece++)
		{
			spline[piece] = tileCenter(scratchBuffer[offset++]);
			spline[count + piece] = tileCenter(scratchBuffer[offset++]);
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
					// The neighbours are clamped with maxInt and minInt so the first and last segments reuse
					// their own endpoints as outer control points.
					int prevX = spline[maxInt(0, point - 1)];
					int prevY = spline[maxInt(count + 0, count + point - 1)];
					int startX = spline[point];
					int startY = spline[count + point];
					int endX = spline[point + 1];
					int endY = spline[count + point + 1];
					int nextX = spline[minInt(count - 1, point + 2)];
					int nextY = spline[minInt(count + count - 1, count + point + 2)];
					int vx = endX - startX;
					int distX = vx < 0 ? -vx : vx;
					int vy = endY - startY;
					int distY = vy < 0 ? -vy : vy;
					// one step per 64 units of segment length
					int steps = Math.max(1, worldToPixels(fixedSqrt(fixedMul(distX, distX) + fixedMul(distY, distY))) >> 6);

					// A zero-length segment adds no entries, which keeps steps from sampling the
					// same point repeatedly.
					if (startX != endX || startY != endY)
					{
						for (int step = 0; step < steps; step++)
						{
							stepIndex++;
							int px = interpolateSpline(prevX, startX, endX, nextX, fixedRatio(step, steps));
							int py = interpolateSpline(prevY, startY, endY, nextY, fixedRatio(step, steps));
							long id = (long) px << 32 | py & 0xFFFFFFFFL;
							int pointIndex = findCheckpointAt(px, py);
							pathEntries[pathEntriesFilled++].place(id, stepIndex, pointIndex, destType, sourceSegment);
						}
					}
				}

				pieceStart = piece + 1;
			}
		}

		return offset;
	}

	public static final int readMainTrail(int offset) {
		pathEntriesFilled = 0;
		byte count = scratchBuffer[offset++];
		checkpointCount = 0;
		int[] spline = new int[count << 1];

		for (int piece = 0; piece < count; piece++)
		{
			int pointX = tileCenter(scratchBuffer[offset++]);
			int pointY = tileCenter(scratchBuffer[offset++]);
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
					int heading = wrapAngle(vectorToAngle((long) ((int) (point >> 32) - (int) (previous >> 32)) << 32
							| (int) point - (int) previous & 0xFFFFFFFFL));
					long shift = polarToVector(-heading, pixelsToWorld(50));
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
			int prevX = spline[maxInt(0, point - 1)];
			int prevY = spline[maxInt(count + 0, count + point - 1)];
			int startX = spline[point];
			int startY = spline[count + point];
			int endX = spline[point + 1];
			int endY = spline[count + point + 1];
			int nextX = spline[minInt(count - 1, point + 2)];
			int nextY = spline[minInt(count + count - 1, count + point + 2)];
			int vx = endX - startX;
			int distX = vx < 0 ? -vx : vx;
			int vy = endY - startY;
			int distY = vy < 0 ? -vy : vy;
			int steps = Math.max(1, worldToPixels(fixedSqrt(fixedMul(distX, distX) + fixedMul(distY, distY))) >> 6);

			if (startX != endX || startY != endY)
			{
				for (int step = 0; step < steps; step++)
				{
					stepIndex++;
					int px = interpolateSpline(prevX, startX, endX, nextX, fixedRatio(step, steps));
					int py = interpolateSpline(prevY, startY, endY, nextY, fixedRatio(step, steps));
					long id = (long) px << 32 | py & 0xFFFFFFFFL;
					int pointIndex = findCheckpointAt(px, py);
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
		// point index and path id, and maxInt(0, checkpointCount - 1) keeps the index from going below zero.
		pathEntries[pathEntriesFilled++].place((long) checkpointX[maxInt(0, checkpointCount - 1)] << 32 | checkpointY[maxInt(0, checkpointCount - 1)] & 0xFFFFFFFFL, stepIndex, checkpointCount - 1, checkpointCount - 1, -1);

		return offset;
	}

	// converts the stored angle from 360 to 512 units
	public static final int readStartAngle(int offset) {
		startHeading = readInt16(scratchBuffer, offset);
		// Scales 360 units to 512 in 12-bit fixed point, so 90 becomes 128.
		startHeading = fixedMul(512 << 12, fixedDiv(startHeading << 12, 360 << 12)) >> 12;
		return offset + 2;
	}

	public static final int readTrailEntryCount(int offset) {
		pathEntryCount = readInt16(scratchBuffer, offset);
		pathEntries = new l[pathEntryCount];

		for (int index = 0; index < pathEntryCount; index++) {
			pathEntries[index] = new l(midletInstance);
		}

		return offset + 2;
	}

	public static final int readCheckpointCount(int offset) {
		checkpointCapacity = scratchBuffer[offset++];
		checkpointX = new int[checkpointCapacity];
		checkpointY = new int[checkpointCapacity];
		groupEntryCounts = new byte[checkpointCapacity];
		return offset;
	}

	public static final int readMapObjectCapacity(int offset) {
		mapObjectCapacity = readInt16(scratchBuffer, offset);
		mapObjectCols = new byte[mapObjectCapacity];
		mapObjectRows = new byte[mapObjectCapacity];
		mapObjectKinds = new byte[mapObjectCapacity];
		mapObjectDirs = new byte[mapObjectCapacity];
		return offset + 2;
	}

	public static final int readJetCount(int offset) {
		pushZoneCount = scratchBuffer[offset++];
		createPushZones();
		return offset;
	}

	public static final int readArmObjectCount(int offset) {
		armObjectCount = scratchBuffer[offset++];
		armObjects = new c[armObjectCount];

		for (int index = 0; index < armObjectCount; index++) {
			armObjects[index] = new c(midletInstance);
		}

		return offset;
	}

	public static final int readEnemyCount(int offset) {
		enemyCount = scratchBuffer[offset++];
		enemies = new i[enemyCount];

		for (int index = 0; index < enemyCount; index++) {
			enemies[index] = new i(midletInstance);
		}

		return offset;
	}

	public static final void initStyleForces() {
		// The starting values depend on styleIndex; for any styleIndex other than 1 they are fixed at 10000, 2000
		// and 1000.
		thrustForceMax = styleIndex == 1 ? getTableCell(9, difficultyIndex, 14)
				: 10000;
		thrustSpeedScale = styleIndex == 1 ? getTableCell(9, difficultyIndex, 15) : 2000;
		steerForce = styleIndex == 1 ? getTableCell(9, difficultyIndex, 16) : 1000;
		// Divides by checkpointCount - 1, so it needs at least two control points to be loaded.
		thrustMaxStep = (getTableCell(9, difficultyIndex, 14) - 10000)
				/ (checkpointCount - 1);
		thrustScaleStep = (getTableCell(9, difficultyIndex, 15) - 2000) / (checkpointCount - 1);
		steerForceStep = (getTableCell(9, difficultyIndex, 16) - 1000) / (checkpointCount - 1);
		minParticleStep = styleIndex == 0 ? 1000 : 500;
	}

    public static final void loadLevelData() {

        // The level number picks the record to load. Normally it is worldIndex * 5 + levelIndex, for example worldIndex = 2,
        // levelIndex = 3 gives record 13. When challengeMode is 2 and isChallengeMode is set, randomLevel is used instead, and f_5
        // overrides both with 5 * levelIndex.
        int level = (challengeMode == 2) && isChallengeMode ? randomLevel : worldIndex * 5 + levelIndex;
        if (f_5) {
            level = 5 * levelIndex;
        }
        readResourceChunk("/levels", level, false);
        int pos;
        // Each reader consumes its section of scratchBuffer and returns the offset of the next one. The
        // calls must stay in this order because every later read depends on the returned pos.
        pos = readTrailEntryCount(0);
        pos = readCheckpointCount(pos);
        pos = readMainTrail(pos);
        pos = readBranchTrails(pos);
        pos = readStartAngle(pos);
        initStyleForces();
        comboMultiplier = 0;
        mapObjectCount = 0;
        currentGroup = 0;
        activeEntryStart = 0;
        activeEntryEnd = groupEntryCounts[0];
        savedEntryEnd = 0;

        // Scans the pathEntries entries from pathEntryCount - 2 down to 0. If one has a sourceSegment other than -1 and a checkpointGroup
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
        // The map width mapWidth and height mapHeight are each read as one signed byte, so a value above 127
        // would come out negative. All three grids below hold mapWidth * mapHeight cells, indexed row * mapWidth + col.
        mapWidth = scratchBuffer[pos++];
        mapHeight = scratchBuffer[pos++];
        mapTiles = new byte[mapWidth * mapHeight];
        objectLayer = new byte[mapWidth * mapHeight];
        isPathCell = new boolean[mapWidth * mapHeight];
        // readTerrainLayer fills mapTiles from the first mapWidth * mapHeight tile block. readObjectLayer later reads a second block of the same
        // size into objectLayer and places the objects it holds.
        pos = readTerrainLayer(pos);
        pos = readJetCount(pos);
        pos = readArmObjectCount(pos);
        pos = readEnemyCount(pos);
        pos = readMapObjectCapacity(pos);
        readObjectLayer(pos);
        // If the pathEntries entry sits on an empty cell (tile 0), it is stamped with tile 27. Otherwise
        // its cell is flagged in isPathCell.
        for (int k = pathEntryCount - 1; k >= 0; k--) {
            int tileX = pathEntries[k].getTileX();
            int tileY = pathEntries[k].getTileY();
            if (getObjectTile(tileX, tileY) == 0) {
                setObjectTile((byte) tileX, (byte) tileY, (byte) 27);
                continue;
            }
            isPathCell[(tileY * mapWidth) + tileX] = true;
        }

        buildWallSegments();
        Object obj = null;
        resetEnergy();
        resetScore();
        clearBoosts();
        resetLevelTimers();
        boostSlotAnimFrame = -1;
        isStartHold = true;
        isLevelSessionStarted = true;
        isBoosting = false;
        levelMusicTrack = maxInt(1, randomBelow(4));
        if (isChallengeMode && challengeMode == 1) {
            int seconds = getTableCell(9, difficultyIndex, 7) / 1000;
            timePenaltyText = formatNumber(seconds);
            setFormatBuffer(getText(125));
            replacePlaceholder(textFormatBuffer, 0, timePenaltyText);
            timePenaltyText = textFormatBuffer.toString();
        }

        enemyHitRadius = pixelsToWorld(objectSizes[10] >> 1);
        itemEnergyGain = pixelsToWorld(getTableCell(9, difficultyIndex, 11));
        enemyEnergyLoss = pixelsToWorld(getTableCell(9, difficultyIndex, 10));
        // The map extent is in fixed point, at 0xc000 (49152) per tile. For example, mapWidth = 10 gives
        // 491520.
        mapExtentX = 0xc000 * mapWidth;
        mapExtentY = 0xc000 * mapHeight;
    }

    /**
     * Records one placed tile in the parallel arrays mapObjectCols/mapObjectRows/mapObjectDirs/mapObjectKinds at slot mapObjectCount, then advances
     * mapObjectCount. There is no bounds check, so the caller must size these arrays for every tile the level
     * places.
     */
    private static void addMapObject(byte flags, int kind, byte col, byte row) {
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
     * accepted by isPlacedObjectKind are recorded through addMapObject(flags, ...). Kinds 9 to 11 configure the next enemies
     * item. Returns the offset past the grid.
     */
    private static final int readObjectLayer(int pos) {
        int itemIndex = 0;
        int objectIndex = 0;
        int pointIndex = 0;
        for (byte row = 0; row < mapHeight; row++) {
            for (byte col = 0; col < mapWidth; col++) {
                byte tile = scratchBuffer[pos];
                setObjectTile(col, row, tile);
                int kind;
                if ((kind = tile & 0x1f) == 19) {
                    startCell = packTileCenter(col, row);
                } else if (kind == 24) {
                    int dir = (tile & 0x60) >> 5;
                    int size = 49152;
                    // The direction parity selects the axis. Even directions shift X back by one
                    // tile (49152), and odd directions shift Y instead.
                    int offsetX = (dir & 1) == 0 ? size : 0;
                    int offsetY = (dir & 1) == 0 ? 0 : size;
                    armObjects[objectIndex++]
                            .place((long) (tileCenter(col) - offsetX) << 32 | tileCenter(row) - offsetY & 0xffffffffL, objectSizes[24] >> 1,
                            (byte) dir, 450, size, 53);
                } else if (isPlacedObjectKind(kind)) {
                    if (kind == 25) {
                        long cell = packTileCenter(col, row);
                        int dir;
                        // The direction is scaled by 128 and offset by 256, so directions 0 to 3
                        // give angles -256, -128, 0 and 128.
                        int angle = ((dir = (tile & 0x60) >> 5) << 7) - 256;
                        int radiusX = (dir & 1) == 0 ? pixelsToWorld(42) : pixelsToWorld(32);
                        int radiusY = (dir & 1) == 1 ? pixelsToWorld(42) : pixelsToWorld(32);
                        int pointX = (int) (cell >> 32) + scaleBySine(angle - 57 + 128, radiusX);
                        int pointY = (int) cell + scaleBySine(angle - 57, radiusY);
                        setPushZone(pointIndex++, pointX, pointY, angle);
                    }
                    addMapObject(tile, kind, col, row);
                } else if (kind > 8 && kind < 12) {
                    int type = kind - 9;
                    // Kinds 9, 10 and 11 map to types 0, 1 and 2, which take their value from
                    // objectSizes[10], objectSizes[11] and objectSizes[12].
                    enemies[itemIndex++].place(packTileCenter(col, row), objectSizes[11 + type - 1] >> 1, 40 + type,
                            (byte) ((tile & 0x60) >> 5));
                }
                pos++;
            }
        }
        return pos;
    }

    private static final int readTerrainLayer(int pos) {
        for (int row = 0; row < mapHeight; row++) {
        	for (int col = 0; col < mapWidth; col++) {
                putTerrainTile(col, row, scratchBuffer[pos++]);
            }
        }

        return pos;
    }

    private static final void putTerrainTile(int col, int row, byte tile) {
        setMapTile(col, row, tile);
    }

    private static final void setObjectTile(byte col, byte row, byte tile) {
        // Writes a tile with no bounds check, so col must be below mapWidth and row below mapHeight.
        objectLayer[(row * mapWidth) + col] = tile;
    }

    public static final void clearObjectTile(int col, int row) {
        setObjectTile((byte) col, (byte) row, (byte) 0);
    }

    public static final byte getObjectTile(int col, int row) {
        return objectLayer[col + (row * mapWidth)];
    }

    public static final void clearScene() {
        clearSceneList();
    }

    public static final void resetEffects() {
        a.ensurePool();
        a.clearEffects();
    }

    public static final void releaseLevelObjects() {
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
        clearPushZones();
    }

    public static final boolean isPlacedObjectKind(int kind) {
        // True for kinds 1-8, 12-18, 20-23, 25 and 26. It excludes 0, the item kinds 9-11, 19, 24
        // and anything 27 or above.
        if (kind > 0 && kind < 9 || kind > 11 && kind < 19 || kind > 19 && kind < 24 || kind == 25 || kind == 26)
            return true;
        return false;
    }

    public static final boolean isDragObjectKind(int kind) {
        if (kind > 15 && kind < 20 || (kind == 5) | (kind == 6))
            return true;
        return false;
    }

    public static final boolean isSlowObjectKind(int kind) {
        if (kind > 20 && kind < 25 || (kind == 9) | (kind == 10))
            return true;
        return false;
    }

    public static final boolean isShapedHitKind(int kind) {
        if (kind > 20 && kind < 25)
            return true;
        return false;
    }

    public static final boolean isBlockingKind(int kind) {
        if ((kind == 3) | (kind == 14) | (kind == 26))
            return true;
        return false;
    }

    public static final int getMapObjectSize(int index) {
        // The stored variant kind is 1-based, so kind 1 reads objectSizes[0]. A stored kind of 0 would
        // index -1 and throw.
        return objectSizes[mapObjectKinds[index] - 1];
    }

    public static final void initPhysics() {
        // The physics arrays are allocated only once, with 12 particles and 31 constraints. Later
        // calls only reset them through clearPhysicsSlots.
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
        clearPhysicsSlots();
    }

    public static final void clearPhysicsSlots() {
        // A type or rest length of -1 marks a free slot, and findFreeParticleSlot and findFreeLinkSlot search for that marker.
        for (int k = 0; k < 12; k++) {
            particleType[k] = -1;
        }

        for (int k = 0; k < 31; k++) {
            linkRestLength[k] = -1;
        }
    }

    public static final void stepPhysics() {
        // While isStartHold is set, only the constraint pass solveLinks and the accumulator clear clearParticleForces run, so
        // particles stay frozen.
        if (!isStartHold) {
            integrateParticles();
        }
        solveLinks();
        if (!isStartHold) {
            collideMapObjects();
        }
        clearParticleForces();
    }

    public static final int findFreeParticleSlot() {
        for (int k = 0; k < 12; k++) {
            if (particleType[k] == -1) {
                return k;
            }
        }

        return -1;
    }

    public static final int findFreeLinkSlot() {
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
    public static final int addParticle(int x, int y, int radius, int mass, int type) {
        int slot;
        if ((slot = findFreeParticleSlot()) != -1) {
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
    public static final int addLink(int first, int second, int length, int stiffness) {
        int slot;
        if ((slot = findFreeLinkSlot()) != -1
                && (first != -1 && second != -1 && first != second)
                && (stiffness > 0 && particleType[first] != -1 && particleType[second] != -1)) {
            if (length == 0) {
                int dx = particleX[second] - particleX[first];
                int dy = particleY[second] - particleY[first];
                length = fixedSqrt(fixedMul(dx, dx) + fixedMul(dy, dy));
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

    /* Particles */
    public static final void integrateParticles() {
        int oldX;
        int oldY;
        for (int k = 11; k >= 0; k--)
            if (particleType[k] >= 0) {
                oldX = particleX[k];
                oldY = particleY[k];
                int velX = (particleX[k] - particlePrevX[k]) + particleForceX[k];
                int velY = (particleY[k] - particlePrevY[k]) + particleForceY[k];
                int stepX = fixedMul(velX, velocityDamping);
                int stepY = fixedMul(velY, velocityDamping);
                if ((stepX < 0 ? -stepX : stepX) > minParticleStep
                        || (stepY < 0 ? -stepY : stepY) > minParticleStep) {
                    particleX[k] += stepX;
                    particleY[k] += stepY;
                }
                particlePrevX[k] = oldX;
                particlePrevY[k] = oldY;
            }
    }

    public static final void solveLinks() {
        int k;
        for (k = 0; k < 31; k++)
            if (linkRestLength[k] >= 0) {
                int first = linkFirst[k];
                int second = linkSecond[k];
                int dx = particleX[second] - particleX[first];
                int dy = particleY[second] - particleY[first];
                int dist;
                // A zero distance is clamped to 1 so the divisions below never divide by zero.
                if ((dist = fixedSqrt(fixedMul(dx, dx) + fixedMul(dy, dy))) == 0) {
                    dist = 1;
                }
                int totalMass = particleMass[first] + particleMass[second];
                // The relative stretch (dist - rest) / dist is scaled by stiffness, where 1024
                // means full strength.
                int force = fixedDiv(dist - linkRestLength[k], dist);
                force *= linkStiffness[k];
                force >>= 10;
                int forceX = fixedMul(dx, force);
                int forceY = fixedMul(dy, force);
                int shareX = fixedDiv(forceX, totalMass);
                int shareY = fixedDiv(forceY, totalMass);
                linkDirX[k] = fixedDiv(dx, dist);
                linkDirY[k] = fixedDiv(dy, dist);
                // Each endpoint is weighted by the other's mass, so the heavier particle moves
                // less.
                particleX[first] += fixedMul(shareX, particleMass[second]);
                particleY[first] += fixedMul(shareY, particleMass[second]);
                particleX[second] -= fixedMul(shareX, particleMass[first]);
                particleY[second] -= fixedMul(shareY, particleMass[first]);
            }
    }

    public static final void clearParticleForces() {
        for (int k = 11; k >= 0; k--)
            if (particleType[k] >= 0) {
                particleForceX[k] = 0;
                particleForceY[k] = 0;
            }
    }

    /**
     * Pushes the particle out of the circle at (x, y) so it rests exactly one combined radius
     * away. Index 999 stands for particle tailBody, with a fixed radius of 0x9600. The coordinates are
     * halved before squaring to lower overflow risk. When testOnly is set, the method returns
     * after detecting a hit without moving anything.
     */
    public static boolean collideParticleCircle(int index, int x, int y, int radius, boolean testOnly) {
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
        int distSq = fixedMul(dx, dx) + fixedMul(dy, dy);
        if (distSq <= fixedMul(reach >> 1, reach >> 1)) {
            hit = true;
            if (testOnly) {
                return true;
            }

            int dist;
            if ((dist = fixedSqrt(distSq)) == 0) {
                dist = 1;
            }

            // The unit normal is in 12-bit fixed point, where 4096 equals 1.0.
            int normX = (int) (((long) dx << 12) / dist);
            int normY = (int) (((long) dy << 12) / dist);
            if (index == headBody) {
                prevVelX = getParticleVelX(index);
                prevVelY = getParticleVelY(index);
            }
            particleX[index] = x + (int) ((long) normX * reach >> 12);
            particleY[index] = y + (int) ((long) normY * reach >> 12);
            if (index == headBody) {
                int velX = getParticleVelX(index);
                int velY = getParticleVelY(index);
                int diffX;
                int diffY;
                // A velocity change above 8000 on either axis for particle headBody triggers triggerImpactEffect.
                if (((diffX = velX - prevVelX) < 0 ? -diffX : diffX) > 8000
                        || ((diffY = velY - prevVelY) < 0 ? -diffY : diffY) > 8000) {
                    triggerImpactEffect();
                }
            }
        }

        return hit;
    }

    public static boolean isParticleInRect(int index, int x, int y, int width, int height) {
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

    public static final int getParticleVelX(int index) {
        return particleX[index] - particlePrevX[index];
    }

    public static final int getParticleVelY(int index) {
        return particleY[index] - particlePrevY[index];
    }

    public static final int getParticleSpeed(int index) {
        int velX = getParticleVelX(index);
        int velY = getParticleVelY(index);
        return fixedSqrt(fixedMul(velX, velX) + fixedMul(velY, velY));
    }

    public static final void rotateParticle(int angle, int point, int center, boolean keepVelocity) {
        int centerX = particleX[center];
        int centerY = particleY[center];
        int pointX = particleX[point];
        int pointY = particleY[point];
        int dx = pointX - centerX;
        int dy = pointY - centerY;
        // Rotation about the center uses scaleBySine(angle + 128, 4096) as the cosine term and scaleBySine(angle,
        // 4096) as the sine term. This implies 512 units per turn, with 128 as a quarter turn.
        int rotX = (fixedMul(dx, scaleBySine(angle + 128, 4096)) - fixedMul(dy, scaleBySine(angle,
                4096)));
        int rotY = (fixedMul(dy, scaleBySine(angle + 128, 4096)) + fixedMul(dx, scaleBySine(angle,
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

    public static final void drawCreature() {
        Graphics gfx = currentGraphics;
        int headAngle = wrapAngle(a.getBodyHeading(midBody) + 256);
        int speed = getParticleSpeed(midBody);
        int wavePhase = 384 * getGameTime();
        int offset = speed != 0 && !isStartHold ? scaleBySine(wavePhase / 200, 10) : 0;
        int offsetX = scaleBySine(headAngle + 128, offset);
        int offsetY = scaleBySine(headAngle, offset);
        byte length = bodyRadii[2];
        int anchorAngle;
        int anchorX = scaleBySine((anchorAngle = a.getBodyHeading(tailBody)) + 128, length);
        int anchorY = scaleBySine(anchorAngle, length);
        int anScreenX = worldToPixels(particleX[tailBody]);
        int anScreenY = worldToPixels(particleY[tailBody]);
        int amScreenX = worldToPixels(particleX[midBody]);
        int amScreenY = worldToPixels(particleY[midBody]);
        for (int k = 11; k >= 0; k--)
            if (particleType[k] >= 0) {
                boolean isAn = k == tailBody;
                boolean isAm = k == midBody;
                int screenX = isAn ? anScreenX : isAm ? amScreenX : worldToPixels(particleX[k]);
                int screenY = isAn ? anScreenY : isAm ? amScreenY : worldToPixels(particleY[k]);
                // Particles up to index tailBody are drawn as sprites. The range from tailBody + 1 to chainParticles[4]
                // is drawn as thick lines, using five offset copies of each segment. Everything
                // above that is drawn as filled circles.
                if (k <= tailBody) {
                    int frameAngle = isAm ? headAngle : isAn ? wrapAngle(anchorAngle + 256) : wrapAngle(a.getBodyHeading(k) + 256);
                    drawSprite(gfx, 50, screenX, screenY, (frameAngle >> 4) + (k << 5));
                } else if (k > tailBody && k < chainParticles[4] + 1) {
                    int fromX = k - 1 == tailBody ? anScreenX + anchorX : worldToPixels(particleX[k - 1]);
                    int fromY = k - 1 == tailBody ? anScreenY + anchorY : worldToPixels(particleY[k - 1]);
                    gfx.setColor(0xf68580);
                    drawLineSegment(gfx, fromX, fromY, screenX, screenY);
                    drawLineSegment(gfx, fromX, fromY + 1, screenX, screenY + 1);
                    drawLineSegment(gfx, fromX, fromY - 1, screenX, screenY - 1);
                    drawLineSegment(gfx, fromX + 1, fromY, screenX + 1, screenY);
                    drawLineSegment(gfx, fromX - 1, fromY, screenX - 1, screenY);
                } else {
                    int size = worldToPixels(particleRadius[k]) << 1;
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
  public static final void buildWallSegments() {
    // Counting pass: scanWallSegments(true) returns how many segments exist so the four parallel arrays can be
    // sized exactly; the second call then fills indices 0..wallSegmentCount-1 in the same scan order, so both
    // passes must visit tiles identically.
    wallSegmentCount = scanWallSegments(true);
    wallSegmentType = new byte[wallSegmentCount];
    wallSegmentEdge = new int[wallSegmentCount];
    wallSegmentStart = new int[wallSegmentCount];
    wallSegmentEnd = new int[wallSegmentCount];
    wallSegmentCount = scanWallSegments(false);
  }

  // Scans the tile map for runs of edges against tile 45: types 0/1 are horizontal edges, 2/3 vertical ones.
  public static final int scanWallSegments(boolean countOnly) {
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
        int tile = getMapTile(x, y) & 0x3f;
        int below;
        if (y + 1 <= mapHeight - 1) {
          below = getMapTile(x, y + 1) & 0x3f;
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
            // back by 24576 from the value tileCenter returns.
            edge = tileCenter(y + 1) - 24576;
            start = tileCenter(x) - 24576;
          }

          if (tile == 45 && below != 45) {
            inRun = true;
            type = 1;
            // Type 1 has tile 45 above a non-45 tile; the edge is tileCenter(y)+24576, offset the opposite
            // way from type 0.
            edge = tileCenter(y) + 24576;
            start = tileCenter(x) - 24576;
          }

        } else {
          // A run closes on the column after its last qualifying tile, so the end coordinate is
          // taken from x-1. A run still open at the end of a row is not closed here; it carries
          // into the next row's scan.
          if (type == 0 && (tile == 45 || below != 45)) {
            inRun = false;

            if (!countOnly) {
              setWallSegment(index, (byte) type, edge, start, tileCenter(x - 1) + 24576);
              index++;
            }

            count++;
          }

          if (type == 1 && (tile != 45 || below == 45)) {
            inRun = false;

            if (!countOnly) {
              setWallSegment(index, (byte) type, edge, start, tileCenter(x - 1) + 24576);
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
        int tile = getMapTile(x, y) & 0x3f;
        int right;
        if (x + 1 <= mapWidth - 1) {
          right = getMapTile(x + 1, y) & 0x3f;
        } else {
          right = -9999;
        }

        if (!inRun) {
          if (tile != 45 && right == 45) {
            inRun = true;
            type = 2;
            edge = tileCenter(x + 1) - 24576;
            start = tileCenter(y) - 24576;
          }

          if (tile == 45 && right != 45) {
            inRun = true;
            type = 3;
            edge = tileCenter(x) + 24576;
            start = tileCenter(y) - 24576;
          }

        } else {
          if (type == 2 && (tile == 45 || right != 45)) {
            inRun = false;

            if (!countOnly) {
              setWallSegment(index, (byte) type, edge, start, tileCenter(y - 1) + 24576);
              index++;
            }

            count++;
          }

          if (type == 3 && (tile != 45 || right == 45)) {
            inRun = false;

            if (!countOnly) {
              setWallSegment(index, (byte) type, edge, start, tileCenter(y - 1) + 24576);
              index++;
            }

            count++;
          }
        }
      }
    }

    return count;
  }

  public static final void setWallSegment(int index, byte type, int edge, int start, int end) {
    wallSegmentType[index] = type;
    wallSegmentEdge[index] = edge;
    wallSegmentStart[index] = start;
    wallSegmentEnd[index] = end;
  }

  /**
   * Culling test: converts the segment back with worldToTile and reports whether it overlaps the rectangle
   * viewFirstCol..viewLastCol by viewFirstRow..viewLastRow, widened by margin on every side.
   */
  public static final boolean isWallSegmentVisible(byte type, int edge, int start, int end,
                                int margin) {
    boolean horizontal = type < 2;

    int x1 = horizontal ? worldToTile(start) : worldToTile(edge);

    int y1 = horizontal ? worldToTile(edge) : worldToTile(start);

    int x2 = horizontal ? worldToTile(end) : x1;

    int y2 = horizontal ? y1 : worldToTile(end);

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
  public static final void collideWallSegments() {
    int beforeY = 0;
    int beforeX = 0;

    for (int seg = wallSegmentCount - 1; seg >= 0; --seg) {
      int start = wallSegmentStart[seg];
      int end = wallSegmentEnd[seg];
      int edge = wallSegmentEdge[seg];

      if (isWallSegmentVisible(wallSegmentType[seg], edge, start, end, 0)) {

        for (int body = 11; body >= 0; --body) {
          // A negative particleType marks an unused body slot, which is skipped.
          if (particleType[body] >= 0) {
            int speed = getParticleSpeed(body);
            // Contact distance is particleRadius plus half of the body's getParticleSpeed value; pad is that value scaled by
            // fixedMul against 2048.
            int reach = particleRadius[body] + (speed >> 1);
            int pad = fixedMul(speed, 2048);

            if (wallSegmentType[seg] < 2) {
              // Both segment endpoints act as corner obstacles via collideParticleCircle(...) before the flat face is
              // tested.
              collideParticleCircle(body, start, edge, 2 + pad,
                      false);
              collideParticleCircle(body, end, edge, 2 + pad,
                      false);
              // The push applies only when the body's position lies strictly between the segment
              // ends and is within reach of the edge line; it then snaps the body to edge ∓ reach,
              // on the side given by the type.
              if (particleX[body] > wallSegmentStart[seg] && particleX[body] < wallSegmentEnd[seg]
                      && Math.abs(particleY[body] - wallSegmentEdge[seg]) < reach) {

                if (body == headBody) {
                  beforeY = getParticleVelY(body);
                }

                if (wallSegmentType[seg] == 0) {
                  particleY[body] = wallSegmentEdge[seg] - reach;
                }

                if (wallSegmentType[seg] > 0) {
                  particleY[body] = wallSegmentEdge[seg] + reach;
                }

                // A jump of over 8000 in the headBody body's getParticleVelY (or getParticleVelX below) during one snap triggers
                // triggerImpactEffect, which adds the impact effect.
                if (body == headBody && Math.abs(getParticleVelY(body) - beforeY) > 8000) {
                  triggerImpactEffect();
                }
              }

            } else {
              collideParticleCircle(body, edge, start, 2 + pad,
                      false);
              collideParticleCircle(body, edge, end, 2 + pad,
                      false);

              if (particleY[body] > wallSegmentStart[seg] && particleY[body] < wallSegmentEnd[seg]
                      && Math.abs(particleX[body] - wallSegmentEdge[seg]) < reach) {

                if (body == headBody) {
                  beforeX = getParticleVelX(body);
                }

                if (wallSegmentType[seg] == 2) {
                  particleX[body] = wallSegmentEdge[seg] - reach;
                }

                if (wallSegmentType[seg] == 3) {
                  particleX[body] = wallSegmentEdge[seg] + reach;
                }

                if (body == headBody && Math.abs(getParticleVelX(body) - beforeX) > 8000) {
                  triggerImpactEffect();
                }
              }

            }
          }
        }

      }
    }

  }

  /**
   * Builds the creature at (x, y): three main bodies headBody, midBody, tailBody, then a five-link chain below,
   * then four points around the middle body, all joined with addLink links.
   */
  public static void buildCreature(int x, int y, int angle) {
    int link = -1;

    chainParticles = new byte[5];
    AppTHQrnfc.cameraX = x;
    AppTHQrnfc.cameraY = y;
    isBrakeForced = false;
    isSteerLeftForced = false;
    isSteerRightForced = false;
    int size = pixelsToWorld(34);

    // Example with size 1100: midY = y + 700 and tailY = midY + 550.
    int midY = y + 7 * size / 11;
    int tailY = midY + 3 * size / 6;
    headBody = addParticle(x, y, pixelsToWorld(bodyRadii[0]), 100, 0);
    midBody = addParticle(x, midY, pixelsToWorld(bodyRadii[1]), 150, 0);

    rotateParticle(angle, midBody, headBody, false);
    tailBody = addParticle(x, tailY, pixelsToWorld(bodyRadii[2]), 200, 0);

    rotateParticle(angle, tailBody, headBody, false);
    particleDirLink[headBody] = addLink(headBody, midBody, 0, 1024);
    particleDirLink[tailBody] = addLink(midBody, tailBody, 0, 1024);
    particleDirLink[midBody] = addLink(headBody, tailBody, 0, 1024);

    for (int i = 0; i < 5; ++i) {
      int previous = link;
      // Links are spaced 5000 apart starting 40000 below y. Each one joins the previous link at
      // strength 1024, plus a weaker tie to tailBody that shrinks by 102 per link: 512, 410, 308, 206.
      link = addParticle(x, y + 40000 + 5000 * i, pixelsToWorld(3), 1, 0);
      chainParticles[i] = (byte) link;
      rotateParticle(angle, link, headBody, false);

      if (i == 0) {
        particleDirLink[link] = addLink(tailBody, link, 0, 1024);
        addLink(midBody, link, 0, 512);
      } else if (previous != -1) {
        particleDirLink[link] = addLink(previous, link, 0, 1024);
        addLink(tailBody, link, 0, 512 - 102 * i);
      }
    }

    wingParticles = new byte[4];
    byte wingSize = bodyRadii[1];
    // The four points sit at angles 64, -64, 320 and -320 around midY, using radii wingSize+8 or
    // +4; the +128 in the x argument gives the cosine-like offset of scaleBySine.
    wingParticles[0] = (byte) addParticle(x + pixelsToWorld(scaleBySine(64 + 128, wingSize + 8)), midY + pixelsToWorld(scaleBySine(64, wingSize + 8)), pixelsToWorld(3), 5, 0);

    wingParticles[1] = (byte) addParticle(x + pixelsToWorld(scaleBySine(-64 + 128, wingSize + 4)), midY + pixelsToWorld(scaleBySine(-64, wingSize + 4)), pixelsToWorld(3), 5, 0);

    wingParticles[2] = (byte) addParticle(x + pixelsToWorld(scaleBySine(320 + 128, wingSize + 4)), midY + pixelsToWorld(scaleBySine(320, wingSize + 4)), pixelsToWorld(3), 5, 0);

    wingParticles[3] = (byte) addParticle(x + pixelsToWorld(scaleBySine(-320 + 128, wingSize + 8)), midY + pixelsToWorld(scaleBySine(-320, wingSize + 8)), pixelsToWorld(3), 5, 0);

    for (int i = 0; i < 4; ++i) {
      rotateParticle(angle, wingParticles[i], headBody, false);
      addLink(headBody, wingParticles[i], 0, 256);
      addLink(midBody, wingParticles[i], 0, 256);
      addLink(tailBody, wingParticles[i], 0, 256);
    }

    // The ring and its diagonals hold the four points as a rigid frame; links 1–2 and 3–0 are four
    // times stiffer than the rest.
    addLink(wingParticles[0], wingParticles[1], 0, 256);
    addLink(wingParticles[1], wingParticles[2], 0, 1024);
    addLink(wingParticles[2], wingParticles[3], 0, 256);
    addLink(wingParticles[3], wingParticles[0], 0, 1024);
    addLink(wingParticles[0], wingParticles[2], 0, 256);
    addLink(wingParticles[1], wingParticles[3], 0, 256);
  }

  public static void updateSwimControls() {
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
      int bodySpeed = getParticleSpeed(midBody);
      if (bodySpeed > 1000) {
        force = minInt(thrustForceMax, fixedMul(10000 << 12, fixedDiv(bodySpeed << 12, thrustSpeedScale << 12)) >> 12);
      }
    }

    // Thrust size: within 5 ticks of slowContactTick it is force/8 with isBoosting or force/32 without; within 5 ticks
    // of dragContactTick it is force/8; otherwise force/3 with isBoosting or force/4 without.
    int push = loopFrameCount - slowContactTick < 5 ? isBoosting ? force >> 3 : force >> 5
            : loopFrameCount - dragContactTick < 5 ? force >> 3 : isBoosting ? force / 3 : force >> 2;

    velocityDamping = loopFrameCount - dragContactTick < 5 ? 3892 : 4096 - 4096 / getTableCell(9, difficultyIndex, 17);

    if (isBoosting && (isLeftKeyHeld(false) || isRightKeyHeld(false))) {
      velocityDamping = 3584;
    }

    if (styleIndex > 0 && loopFrameCount - dragContactTick >= 5) {
      velocityDamping = 3584;
    }

    // With messageStartTick nonzero, velocityDamping is still updated but the rest of the input handling is skipped.
    if (messageStartTick != 0) {
      return;
    }

    if (isFireKeyHeld() && boostCharges > 0 && !isBoosting && messageStartTick == 0) {
      isBoosting = true;
      boostStartTick = loopFrameCount;
      addBoosts(-1);
      boostStartEnergy = getEnergy();
    }

    if (loopFrameCount - knockTick < knockSpinTicks) {
      a.addKnockSpin(midBody, knockSpin);
    }

    if (!isDownKeyHeld(false) && !isBrakeForced) {
      reverseStartTick = 0;

      // Normal thrust pulls headBody at full strength and midBody at half, opposite each body's own facing.
      particleForceX[headBody] -= fixedMul(frontDirX, push);
      particleForceY[headBody] -= fixedMul(frontDirY, push);
      particleForceX[midBody] -= fixedMul(bodyDirX, push >> 1);
      particleForceY[midBody] -= fixedMul(bodyDirY, push >> 1);

    } else if (getParticleSpeed(midBody) < minParticleStep && reverseStartTick == 0) {
      reverseStartTick = loopFrameCount;
    } else if (loopFrameCount - reverseStartTick > 2 && reverseStartTick != 0) {
      particleForceX[tailBody] += fixedMul(frontDirX, push);
      particleForceY[tailBody] += fixedMul(frontDirY, push);
    }

    // Steering: headBody is pushed sideways one way while points wingParticles[1] and wingParticles[2] are pushed the
    // opposite way, which turns the frame.
    if (!isLeftKeyHeld(false) && !isSteerLeftForced) {
      if (isRightKeyHeld(false) || isSteerRightForced) {
        particleForceX[headBody] += fixedMul(bodyDirY, steerForce);
        particleForceY[headBody] -= fixedMul(bodyDirX, steerForce);

        for (int i = 1; i < 3; i++) {
          particleForceX[wingParticles[i]] -= fixedMul(bodyDirY, 400);
          particleForceY[wingParticles[i]] += fixedMul(bodyDirX, 400);
        }

        emitSwimDust();
      }
    } else {
      particleForceX[headBody] -= fixedMul(bodyDirY, steerForce);
      particleForceY[headBody] += fixedMul(bodyDirX, steerForce);

      for (int i = 1; i < 3; i++) {
        particleForceX[wingParticles[i]] += fixedMul(bodyDirY, 400);
        particleForceY[wingParticles[i]] -= fixedMul(bodyDirX, 400);
      }

      emitSwimDust();
    }

    a.applyKnockSpin();

    if (hurtWakeTicks > 0) {
      if (loopFrameCount % 6 == 0) {
        a.addHurtWake(particleX[headBody], particleY[headBody], 8);
      }

      --hurtWakeTicks;
    }

    // impactCooldown is a cooldown that triggerImpactEffect reads; it counts down every tick and can go negative.
    --impactCooldown;
  }

  public static void triggerImpactEffect() {
    // The impact effect plays only once the cooldown has run out; each call then restarts it at
    // 10.
    if (impactCooldown < 1) {
      a.addStars(particleX[headBody], particleY[headBody], 10);
    }

    impactCooldown = 10;
  }

  public static boolean isMapObjectNearView(int index, int margin) {
    byte x = mapObjectCols[index];
    byte y = mapObjectRows[index];

    if (x >= viewFirstCol - margin && x <= viewLastCol + margin && y >= viewFirstRow - margin && y <= viewLastRow + margin) {
      return true;
    } else {
      return false;
    }
  }

  public static void collideMapObjects() {
    // Three probe points are placed around headBody at facing-128, facing and facing-384, on headBody's radius
    // particleRadius. probeX/probeY[1] is the forward probe whose tile anchors the scan.
    int facing = wrapAngle(a.getBodyHeading(midBody) + 256);

    int angle = facing - 128;
    for (int i = 0; i < 3; ++i) {
      angle = wrapAngle(i == 2 ? facing - 384 : angle + (i << 7));

      probeX[i] = particleX[headBody] + scaleBySine(angle + 128, particleRadius[headBody]);
      probeY[i] = particleY[headBody] + scaleBySine(angle, particleRadius[headBody]);
    }

    int tileX = worldToTile(probeX[1]);
    int tileY = worldToTile(probeY[1]);

    int dir = getDirectionMask(linkDirX[particleDirLink[headBody]], linkDirY[particleDirLink[headBody]]);

    int stepX = getDirectionX(dir);
    int stepY = getDirectionY(dir);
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
        if (isInsideMap(tx, ty)) {
          byte cell = getObjectTile(tx, ty);
          int kind = cell & 0x1f;

          // Bit 0x40 in a map cell marks a wall; wall collision (collideWallSegments) runs only when one is found.
          if ((getMapTile(tx, ty) & 0x40) != 0) {
            hitsWall = true;
          } else if (isPlacedObjectKind(kind)) {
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
      int leftX = worldToTile(probeX[0]);
      int leftY = worldToTile(probeY[0]);
      int rightX = worldToTile(probeX[2]);
      int rightY = worldToTile(probeY[2]);
      byte left = getMapTile(leftX, leftY);
      byte right = getMapTile(rightX, rightY);

      if ((left & 0x40) != 0) {
        hitsWall = true;
      }

      if (!hitsWall && (right & 0x40) != 0) {
        hitsWall = true;
      }

      // In the isDownKeyHeld/isBrakeForced state, the last chain link chainParticles[4] is also checked against walls.
      if (!hitsWall && (isDownKeyHeld(false) || isBrakeForced)
              && (getMapTile(worldToTile(particleX[chainParticles[4]]), worldToTile(particleY[chainParticles[4]])) & 0x40) != 0) {
        hitsWall = true;
      }
    }

    if (hitsWall) {
      collideWallSegments();
    }

    if (!hitsObject) {
      return;
    }

    a.isOnTrailObject = false;

    for (int obj = mapObjectCount - 1; obj >= 0; --obj) {
      if (isMapObjectNearView(obj, 1)) {
        int objX = tileCenter(mapObjectCols[obj]);
        int objY = tileCenter(mapObjectRows[obj]);
        int extent = getMapObjectSize(obj);
        int range = pixelsToWorld(extent >> 1);

        if (extent >= 0) {
          boolean blocks = isBlockingKind(mapObjectKinds[obj]);

          for (int body = 11; body >= 0; --body) {
            if (particleType[body] >= 0) {
              byte kind = mapObjectKinds[obj];
              boolean triggers = (kind > 4 && kind < 11) || isDragObjectKind(mapObjectKinds[obj]) || isSlowObjectKind(mapObjectKinds[obj]);

              boolean hit;
              if (isShapedHitKind(mapObjectKinds[obj])) {
                hit = hitTestShapedObject(body, objX, objY, range, obj);
              } else {
                hit = collideParticleCircle(body, objX, objY, range, triggers);
              }

              if (hit && triggers) {
                // Only bodies 1 through tailBody set off object triggers; headBody (body 0) and the chain
                // links do not.
                if (body > 0 && body < tailBody + 1) {

                  if (isDragObjectKind(mapObjectKinds[obj])) {
                    dragContactTick = loopFrameCount;

                  } else if (mapObjectKinds[obj] != 7 && mapObjectKinds[obj] != 8 || isBoosting) {
                    if ((mapObjectKinds[obj] == 9 || mapObjectKinds[obj] == 10 || isSlowObjectKind(mapObjectKinds[obj])) && !isBoosting) {
                      a.isOnTrailObject = true;
                      a.trailUntil = getGameTime() + 2500;
                      if (loopFrameCount - slowContactTick >= 7) {
                        slowContactTick = loopFrameCount;
                      }
                    }

                  } else {
                    // When the cooldown window since knockTick has passed, a new shake of strength 5 or
                    // 10 starts; bit 0 of randomBelow(2) chooses its sign.
                    if (loopFrameCount - knockTick > knockSpinTicks) {
                      knockSpin = getParticleSpeed(midBody) > 7000 ? 10 : 5;

                      if ((randomBelow(2) & 1) == 0) {
                        knockSpin = -knockSpin;
                      }

                      a.addSplatter(particleX[midBody], particleY[midBody], 20, -linkDirX[particleDirLink[midBody]], -linkDirY[particleDirLink[midBody]], 8);
                    }

                    knockSpinTicks = getParticleSpeed(midBody) > 7000 ? 5 : 1;
                    knockTick = loopFrameCount;
                  }
                }
              }

              if (blocks) {
                collideBlockingObject(body, objX, objY, range, obj, false);
              }
            }
          }
        }
      }
    }

    if (!a.isOnTrailObject && getGameTime() < a.trailUntil && (loopFrameCount & 3) == 0) {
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
      int fade = 1024 - (getGameTime() - (a.trailUntil - 2500) << 10) / 2500;
      a.addTrailMark(particleX[tailBody] + offsetX, particleY[tailBody] + offsetY, (fade << 6 >> 4 >> 10) + 2);
    }
  }

  public static final boolean hitTestShapedObject(int body, int x, int y, int range, int obj) {
    boolean hit = false;

    if (mapObjectKinds[obj] == 21) {
      return collideParticleCircle(body, x, y, pixelsToWorld(32), true);
    }

    if (mapObjectKinds[obj] != 22 && mapObjectKinds[obj] != 24) {
      if (mapObjectKinds[obj] == 23) {
        // mapObjectDirs turns the object's base angle in steps of 128; type 23 tests three points 128 apart,
        // 16 out from the centre.
        int base = 64 + (mapObjectDirs[obj] << 7) - 128;

        // Tests three points spread around the object's facing.
        for (int i = 0; i < 3; ++i) {
          if (hit = collideParticleCircle(body, x + scaleBySine(base + (i << 7) + 128, 16), y + scaleBySine(base + (i << 7), 16), range, true)) {
            return true;
          }
        }
      }

      return hit;
    }

    // Types 22 and 24 test one offset point; 24 is turned 64 further than 22.
    int base = mapObjectKinds[obj] == 22 ? 0 : 64;
    return collideParticleCircle(body, x + scaleBySine(base + (mapObjectDirs[obj] << 7) + 128, 16), y + scaleBySine(base + (mapObjectDirs[obj] << 7), 16),
            range, true);
  }

    public static final boolean collideBlockingObject(final int body, final int posX, final int posY, final int range, final int objIndex, final boolean stopOnHit) {
        boolean hit = false;
        if (isBlockingKind(mapObjectKinds[objIndex])) {
            // Tile kind 14 takes the wide layout: a longer reach of 1.5 times range and fixed
            // angles 0 or -128. Other kinds use -50 or 57. Bit 0 of mapObjectDirs picks between the two
            // angles.
            final int wide = (mapObjectKinds[objIndex] == 14) ? 1 : 0;
            final int angle = ((mapObjectDirs[objIndex] & 0x1) == 0x0) ? ((wide != 0) ? 0 : -50) : ((wide != 0) ? -128 : 57);
            final int distance = (wide != 0) ? (range + (range >> 1)) : range;
            final int offsetX = scaleBySine(angle + 128, distance);
            final int offsetY = scaleBySine(angle, distance);
            hit = collideParticleCircle(body, posX + offsetX, posY + offsetY, range, stopOnHit);
            // The mirrored probe is skipped only when stopOnHit is set and the first probe already
            // hit. Otherwise a hit by either probe counts.
            if (!stopOnHit || !hit) {
                hit = collideParticleCircle(body, posX - offsetX, posY - offsetY, range, stopOnHit) || hit;
            }
        }
        return hit;
    }
    
    private static final void emitSwimDust() {
        // Several gates must pass before anything is emitted: getParticleSpeed must be nonzero, the terrain
        // code must be 0 or 9 to 11, and loopFrameCount must be a multiple of 4.
        if (getParticleSpeed(AppTHQrnfc.headBody) == 0) {
            return;
        }
        final int posX = AppTHQrnfc.particleX[AppTHQrnfc.tailBody];
        final int posY = AppTHQrnfc.particleY[AppTHQrnfc.tailBody];
        final int cellX = worldToTile(posX);
        final int cellY = worldToTile(posY);
        final byte terrain = getObjectTile(cellX, cellY);
        if (terrain != 0) {
            final byte kind = terrain;
            if (kind <= 8 || kind >= 12) {
                return;
            }
        }
        if ((AppTHQrnfc.loopFrameCount & 0x3) != 0x0) {
            return;
        }
        byte ground = getMapTile(cellX, cellY);
        int count = 4;
        // Ground codes 0 to 5 and 18 to 23 double the particle count from 4 to 8.
        if (ground > -1 && ground < 6) {
            count = 8;
        }
        else if (ground > 17 && ground < 24) {
            count = 8;
        }
        final int velX = getParticleVelX(AppTHQrnfc.tailBody);
        final int velY = getParticleVelY(AppTHQrnfc.tailBody);
        a.addDust(posX, posY, velX >> 2, velY >> 2, count, velX >> 3, velY >> 3);
    }
    
    public static final void startGameClock() {
        AppTHQrnfc.isBrakeForced = false;
        AppTHQrnfc.isSteerLeftForced = false;
        AppTHQrnfc.isSteerRightForced = false;
        AppTHQrnfc.levelClock.startOrResume();
    }
    
    public static final void pauseGameClock() {
        AppTHQrnfc.levelClock.pauseClock();
    }
    
    public static final void stopGameClock() {
        AppTHQrnfc.levelClock.stopClock();
    }
    
    public static final void runGameTick() {
        AppTHQrnfc.levelClock.updateElapsed();
        updateCamera();
        stepPhysics();
        updatePushZones();
        a.updateEffects(getGameTime());
        updateSceneNodes();
        // The branch runs when isStartHold is clear or levelClock.elapsedMs exceeds 4000, and it clears isStartHold. playTickCount counts
        // these updates and frozenTickCount counts skipped ones. unboostedTickCount only advances while isBoosting is false.
        if (!AppTHQrnfc.isStartHold || getGameElapsed() > 4000) {
            AppTHQrnfc.isStartHold = false;
            updateSwimControls();
            checkCollisions();
            updateEnergyDrain();
            ++AppTHQrnfc.playTickCount;
            if (!AppTHQrnfc.isBoosting) {
                ++AppTHQrnfc.unboostedTickCount;
            }
            return;
        }
        ++AppTHQrnfc.frozenTickCount;
    }
    
    public static final void updateCamera() {
        final int am = AppTHQrnfc.midBody;
        // The lagging flag is set when more than 10 ticks have passed since boostEndTick; resetLevelTimers() sets boostEndTick to
        // -100, so it starts true.
        final int lagging = (AppTHQrnfc.loopFrameCount - AppTHQrnfc.boostEndTick > 10) ? 1 : 0;
        // The offset factor is 90112 while lagging, 98304 otherwise, and 81920 when isBoosting is false.
        // Y uses the same choice so both axes stay consistent.
        final int targetX = AppTHQrnfc.particleX[am] + fixedMul(getParticleVelX(am), (AppTHQrnfc.isBoosting && lagging != 0) ? 90112 : (AppTHQrnfc.isBoosting ? 98304 : 81920));
        final int targetY = AppTHQrnfc.particleY[am] + fixedMul(getParticleVelY(am), (AppTHQrnfc.isBoosting && lagging != 0) ? 90112 : (AppTHQrnfc.isBoosting ? 98304 : 81920));
        // ease the camera a sixteenth of the way towards the target
        AppTHQrnfc.cameraX -= (AppTHQrnfc.cameraX - targetX) >> 4;
        AppTHQrnfc.cameraY -= (AppTHQrnfc.cameraY - targetY) >> 4;
        moveCamera(AppTHQrnfc.cameraX, AppTHQrnfc.cameraY);
        updateViewBounds();
    }
    
    public static void moveCamera(final int newX, final int newY) {
        // Old tile indices are taken from the previous packed position before it is overwritten,
        // so a camera move inside the same 64-pixel tile can skip requestTileRedraw().
        final int oldTileX = worldToPixels((int)(AppTHQrnfc.cameraPos >> 32)) - 120 >> 6;
        final int oldTileY = worldToPixels((int)AppTHQrnfc.cameraPos) - 160 >> 6;
        // Clamping keeps the camera at least 92160 units inside each horizontal edge and 122880
        // units inside each vertical edge. If mapExtentX or mapExtentY is smaller than twice that margin, the
        // bounds cross and the result depends on clampInt.
        final int clampedX = clampInt(newX, 92160, AppTHQrnfc.mapExtentX - 92160);
        final int clampedY = clampInt(newY, 122880, AppTHQrnfc.mapExtentY - 122880);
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
        // requestTileRedraw() runs only when the tile index on either axis actually changes.
        if (oldTileX == worldToPixels((int)(packed >> 32)) - 120 >> 6 && oldTileY == worldToPixels((int)packed) - 160 >> 6) {
            return;
        }
        requestTileRedraw();
    }
    
    public static final void updateViewBounds() {
        AppTHQrnfc.cameraPixelX = worldToPixels(AppTHQrnfc.cameraX);
        AppTHQrnfc.cameraPixelY = worldToPixels(AppTHQrnfc.cameraY);
        AppTHQrnfc.viewLeft = AppTHQrnfc.cameraPixelX - 120;
        AppTHQrnfc.viewTop = AppTHQrnfc.cameraPixelY - 160;
        AppTHQrnfc.viewFirstRow = AppTHQrnfc.viewTop >> 6;
        AppTHQrnfc.viewLastRow = getLastTileInSpan(AppTHQrnfc.viewFirstRow, AppTHQrnfc.viewTop, 320);
        AppTHQrnfc.viewFirstCol = AppTHQrnfc.viewLeft >> 6;
        AppTHQrnfc.viewLastCol = getLastTileInSpan(AppTHQrnfc.viewFirstCol, AppTHQrnfc.viewLeft, 240);
        AppTHQrnfc.viewLeft = maxInt(AppTHQrnfc.viewLeft, 0);
        AppTHQrnfc.viewTop = maxInt(AppTHQrnfc.viewTop, 0);
    }
    
    // last 64-pixel tile index covered by a span starting at the given offset
    private static int getLastTileInSpan(final int firstTile, final int offset, int span) {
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
    
    public static final void updateEnergyDrain() {
        if (!AppTHQrnfc.isBoosting) {
            AppTHQrnfc.energyDrainAccum += getTableCell(9, AppTHQrnfc.difficultyIndex, 9);
        }
        // energyDrainAccum works as an accumulator. Each time it reaches the threshold in column 8, that amount
        // is taken off and energyLevel drops by 768. This is held off while isBoosting is set or messageStartTick is nonzero.
        if (AppTHQrnfc.energyDrainAccum >= getTableCell(9, AppTHQrnfc.difficultyIndex, 8) && !AppTHQrnfc.isBoosting && AppTHQrnfc.messageStartTick == 0) {
            AppTHQrnfc.energyDrainAccum -= getTableCell(9, AppTHQrnfc.difficultyIndex, 8);
            addEnergy(-768);
        }
        // When energyLevel reaches zero, the current score is captured in shownScore before showGameMessage is called with
        // string 118.
        if (AppTHQrnfc.energyLevel <= 0 && AppTHQrnfc.messageStartTick == 0 && !AppTHQrnfc.cheatNoEnergyLoss) {
            AppTHQrnfc.shownScore = AppTHQrnfc.levelScore;
            showGameMessage(getText(118), 0);
        }
    }
    
    public static final void resetEnergy() {
        // Example: if column 13 holds 100, energyLevel becomes pixelsToWorld(175).
        AppTHQrnfc.energyLevel = pixelsToWorld(175 * getTableCell(9, AppTHQrnfc.difficultyIndex, 13) / 100);
    }
    
    public static final void addEnergy(final int delta) {
        AppTHQrnfc.energyLevel += delta;
        // energyLevel is kept within 0 to 129792. calcEnergyBonus() divides by worldToPixels(129792) to turn it into a percentage.
        AppTHQrnfc.energyLevel = clampInt(AppTHQrnfc.energyLevel, 0, 129792);
    }
    
    public static final int getEnergy() {
        return AppTHQrnfc.energyLevel;
    }
    
    public static final void awardPoints(final int points, final b entity, final int now) {
        if (entity instanceof l) {
            final int col = entity.getTileX();
            final int row = entity.getTileY();
            if (entity instanceof i || getObjectTile(col, row) == 27) {
                clearObjectTile(col, row);
            }
        }
        // In that mode and for l entities, or whenever messageStartTick is set, removeFromList() is called and no points
        // are awarded.
        if ((entity instanceof l && AppTHQrnfc.challengeMode == 1 && AppTHQrnfc.isChallengeMode) || AppTHQrnfc.messageStartTick != 0) {
            entity.removeFromList();
        }
        else if (!entity.isScored()) {
            addScore(points);
            entity.markScored(now, points);
        }
    }
    
    public static final void addScore(final int amount) {
        AppTHQrnfc.levelScore += amount;
        // The score is passed through maxInt(0, levelScore) after each addition.
        AppTHQrnfc.levelScore = maxInt(0, AppTHQrnfc.levelScore);
    }
    
    public static final void resetScore() {
        AppTHQrnfc.levelScore = 0;
    }
    
    public static final void addBoosts(final int delta) {
        AppTHQrnfc.boostCharges += delta;
        // boostCharges is kept within 0 to 5. The cast to byte is safe after clamping.
        AppTHQrnfc.boostCharges = (byte)clampInt(AppTHQrnfc.boostCharges, 0, 5);
        AppTHQrnfc.boostSlotAnimTime = ((AppTHQrnfc.levelStage == 1) ? getScreenElapsed() : getGameTime());
        // A negative delta sets boostSlotAnimFrame to 3 and clears isBoostGain. Zero or positive clears boostSlotAnimFrame and sets isBoostGain.
        AppTHQrnfc.boostSlotAnimFrame = ((delta < 0) ? 3 : 0);
        AppTHQrnfc.isBoostGain = (delta >= 0);
    }
    
    public static final void clearBoosts() {
        AppTHQrnfc.boostCharges = 0;
    }
    
    public static final void resetLevelTimers() {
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
    
    public static final int calcBoostBonus() {
        AppTHQrnfc.boostBonus = getTableCell(9, AppTHQrnfc.difficultyIndex, 5) * AppTHQrnfc.boostCharges;
        AppTHQrnfc.boostBonusCounted = 0;
        return AppTHQrnfc.boostBonus;
    }
    
    public static final int calcEnergyBonus() {
        AppTHQrnfc.energyBonus = getTableCell(9, AppTHQrnfc.difficultyIndex, 4) * worldToPixels(AppTHQrnfc.energyLevel) * 100 / worldToPixels(129792);
        AppTHQrnfc.energyBonusCounted = 0;
        // The division is guarded because worldToPixels(energyLevel) can be 0 when the meter is empty.
        AppTHQrnfc.energyTallyStep = ((worldToPixels(AppTHQrnfc.energyLevel) > 0) ? (AppTHQrnfc.energyBonus / worldToPixels(AppTHQrnfc.energyLevel)) : 0);
        return AppTHQrnfc.energyBonus;
    }
    
    public static final int getFinishBonus() {
        return getTableCell(9, AppTHQrnfc.difficultyIndex, 3);
    }
    
    public static final int calcComboBonus() {
        final int bonus = getTableCell(9, AppTHQrnfc.difficultyIndex, 12) * AppTHQrnfc.maxCombo;
        AppTHQrnfc.comboBonusCounted = 0;
        return bonus;
    }
    
    public static final int calcLevelPoints(final int column, final int amount) {
        final int base = getTableCell(9, AppTHQrnfc.difficultyIndex, column);
        if (AppTHQrnfc.isPointsDisabled) {
            return 0;
        }
        // Columns 2 and 6 return the base value unscaled. Other columns scale it by amount /
        // (groupEntryCounts[currentGroup] + 4). The whole result is 0 while isPointsDisabled is set.
        return (column == 2 || column == 6) ? base : (base * amount / (AppTHQrnfc.groupEntryCounts[AppTHQrnfc.currentGroup] + 5 - 1));
    }
    
    public static void applyCheatCode(final int code) {
        // These codes take effect only while cheatsEnabled is set, and most also require getCurrentScreen() to equal 25.
        if (!AppTHQrnfc.cheatsEnabled) {
            return;
        }
        final int screen = getCurrentScreen();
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
                    showGameMessage(getText(118), 0);
                    return;
                }
                return;
            }
            case 13107: {
                if (screen != 25) {
                    return;
                }
                // The five entries of row worldIndex in careerLevelDone are set to 1; the index runs from 5 * worldIndex to 5 * worldIndex + 4.
                for (int i = 5 * AppTHQrnfc.worldIndex; i < 5 * (AppTHQrnfc.worldIndex + 1); ++i) {
                    AppTHQrnfc.careerLevelDone[i] = 1;
                }
                addScore(getTableCell(9, AppTHQrnfc.savedDifficulty, 2) * AppTHQrnfc.checkpointCount);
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
                addScore(getTableCell(9, AppTHQrnfc.savedDifficulty, 2) * AppTHQrnfc.checkpointCount);
                a.winLevel();
                return;
            }
            case 21381: {
                if (screen == 25) {
                    addScore(getTableCell(9, AppTHQrnfc.savedDifficulty, 2) * AppTHQrnfc.checkpointCount);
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
    
    public static final int getGameElapsed() {
        return levelClock.elapsedMs;
    }
    
    public static final int getGameTime() {
        return levelClock.elapsedMs;
    }
    
    public static boolean hasSavedCareer() {
        return AppTHQrnfc.isCareerSaved;
    }
    
    public static void beginGameSession() {
        resetEffects();
        AppTHQrnfc.levelStage = 1;
    }
    
    public final void prepareLevel() {
        // levelStage is a staged level from 0 to 4. Each raising method first ensures the lower stage is
        // done, and each lowering method first undoes the higher stages.
        if (AppTHQrnfc.levelStage < 1) {
            beginGameSession();
        }
        loadLevelData();
        initPhysics();
        // startCell == 0 means no stored start, so the midpoint of mapWidth and mapHeight is used instead. The high
        // and low 32 bits hold the two coordinates.
        final long start = ((AppTHQrnfc.startCell == 0L) ? packTileCenter(AppTHQrnfc.mapWidth >> 1, AppTHQrnfc.mapHeight >> 1) : AppTHQrnfc.startCell);
        buildCreature((int)(start >> 32), (int)start, AppTHQrnfc.startHeading + 128);
        AppTHQrnfc.levelStage = 2;
    }
    
    public final void startLevelPlay() {
        if (AppTHQrnfc.levelStage < 2) {
            prepareLevel();
        }
        clearHeldKeyCodes();
        clearHeldActions();
        startGameClock();
        playLevelMusic();
        AppTHQrnfc.levelStage = 3;
    }
    
    public static void tickLevel() {
        runGameTick();
    }
    
    public static void pauseLevel() {
        pauseGameClock();
        AppTHQrnfc.levelStage = 4;
        AppTHQrnfc.isPauseRowResetPending = true;
    }
    
    public static void stopLevelPlay() {
        stopGameClock();
        AppTHQrnfc.levelStage = 2;
    }
    
    public final void unloadLevel() {
        if (AppTHQrnfc.levelStage >= 3) {
            stopLevelPlay();
        }
        clearScene();
        AppTHQrnfc.levelStage = 1;
    }
    
    public final void endGameSession() {
        if (AppTHQrnfc.levelStage >= 2) {
            unloadLevel();
        }
        releaseLevelObjects();
        AppTHQrnfc.levelStage = 0;
    }
    
    public static int getContinueMenuRowCount() {
        return 2;
    }
    
    public static String getContinueMenuLabel(final int index) {
        return getText(61 + index);
    }
    
    public static int getHighScoreMenuRowCount() {
        return 3;
    }
    
    public static String getHighScoreMenuLabel(final int index) {
        return getText(101 + index);
    }
    
    public static int getDifficultyRowCount() {
        return 3;
    }
    
    public static String getDifficultyLabel(final int index) {
        return getText(104 + index);
    }
    
    public static int getStyleRowCount() {
        return 3;
    }
    
    public static String getStyleLabel(final int index) {
        return getText(107 + index);
    }
    
    public static int getWorldRowCount() {
        return 3;
    }
    
    public static String getWorldLabel(final int index) {
        return getText(110 + index);
    }
    
    public static boolean isSelectedWorldOpen() {
        return isWorldOpen(worldIndex);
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
    
    public final void enterPauseMenu() {
        stopMusicWithFade();
        if (AppTHQrnfc.isPauseRowResetPending) {
            setSelectedRow(0);
            AppTHQrnfc.isPauseRowResetPending = false;
        }
    }
    
    public static boolean isSelectedStyleUnlocked() {
        return isStyleUnlocked(AppTHQrnfc.styleIndex);
    }
    
    public static boolean isNewStyleUnlocked() {
        return AppTHQrnfc.isChallengeMode && AppTHQrnfc.styleJustUnlocked[AppTHQrnfc.challengeMode];
    }
    
    public static boolean isSelectedWorldComplete() {
        return isWorldAllDone(AppTHQrnfc.worldIndex, AppTHQrnfc.challengeMode);
    }
    
    public static boolean isCareerComplete() {
        return isLastWorldDone() && !AppTHQrnfc.isChallengeMode;
    }
    
    public static boolean isCareerSessionStarted() {
        return AppTHQrnfc.isLevelSessionStarted && !AppTHQrnfc.isChallengeMode;
    }
    
    public final boolean isCareerSessionNotStarted() {
        return !isCareerSessionStarted();
    }
    
    public final boolean isRandomModeRowOneSelected() {
        return isRandomLevelMode() && AppTHQrnfc.postLevelMenuRow == 1;
    }
    
    public static boolean isFirstLoadDone() {
        return AppTHQrnfc.menuReached;
    }
    
    public static boolean isFirstCareerCompletion() {
        return AppTHQrnfc.isFirstCareerClear;
    }
    
    public static boolean isAllUnlocked() {
        return AppTHQrnfc.allUnlocked == 1;
    }
    
    public static boolean isAnyLevelDone() {
        return hasAnyCareerProgress();
    }
    
    public static final boolean hasAnyCareerProgress() {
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
    
    public static int getLevelRowCount() {
        return AppTHQrnfc.f_5 ? 3 : 5;
    }
    
    public static String getLevelLabel(final int index) {
        // Index 134 is the base. The row offset is 5 times the index in one mode, and 5 times worldIndex
        // plus the index in the other.
        return AppTHQrnfc.f_5 ? getText(134 + 5 * index) : getText(134 + 5 * AppTHQrnfc.worldIndex + index);
    }
    
    public final int getLevelEndRowCount() {
        return isRandomLevelMode() ? 2 : 3;
    }
    
    public final String getLevelEndLabel(final int index) {
        if (isRandomLevelMode()) {
            return getText(63 + index);
        }
        if (index == 0) {
            return getText(61);
        }
        return getText(62 + index);
    }
    
    public static boolean isSelectedLevelOpen() {
        return isLevelOpen(AppTHQrnfc.levelIndex);
    }
    
    public static boolean hasMaxCombo() {
        return AppTHQrnfc.maxCombo > 0;
    }
    
    public static boolean isCareerLevelDone() {
        return isLevelCompleted(AppTHQrnfc.levelIndex) && !AppTHQrnfc.cheatIgnoreLevelDone && !AppTHQrnfc.isChallengeMode;
    }
    
    public final boolean isLevelReplayAllowed() {
        return !isCareerLevelDone();
    }
    
    public static boolean isFirstTimeOnly() {
        // This returns true only on the first call; firstTimeUsed stays set after that.
        if (!AppTHQrnfc.firstTimeUsed) {
            AppTHQrnfc.firstTimeUsed = true;
            return true;
        }
        return false;
    }
    
    public static boolean isContinueRowSelected() {
        return AppTHQrnfc.careerMenuRow == 0;
    }
    
    public static final void clearCareerProgress() {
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
    
    public static void actionClearCareer() {
        clearCareerProgress();
    }
    
    public static void selectFirstOpenWorld() {
        AppTHQrnfc.worldIndex = findFirstUnfinishedWorld();
    }
    
    public static void selectFirstOpenLevel() {
        AppTHQrnfc.levelIndex = findFirstUnfinishedLevel();
    }
    
    public static int getFailMenuRowCount() {
        return 2;
    }
    
    public static String getFailMenuRowLabel(final int index) {
        return getText(63 + index);
    }
    
    public static boolean isFailMenuRetrySelected() {
        return AppTHQrnfc.failMenuRow == 0;
    }
    
    public static boolean isResultMenuFirstRow() {
        return AppTHQrnfc.postLevelMenuRow == 0;
    }
    
    public final boolean isResultMenuRetrySelected() {
        if (isRandomLevelMode()) {
            return AppTHQrnfc.postLevelMenuRow == 0;
        }
        return AppTHQrnfc.postLevelMenuRow == 1;
    }
    
    public static boolean isRandomLevelMode() {
        return AppTHQrnfc.challengeMode == 2 && AppTHQrnfc.isChallengeMode;
    }
    
    public static boolean isTimeTrialMode() {
        return AppTHQrnfc.challengeMode == 1 && AppTHQrnfc.isChallengeMode;
    }
    
    public static boolean isCareerMode() {
        return !AppTHQrnfc.isChallengeMode;
    }
    
    public static void selectScoreAttackMode() {
        AppTHQrnfc.isChallengeMode = true;
        AppTHQrnfc.challengeMode = 0;
    }
    
    public static void selectTimeTrialMode() {
        AppTHQrnfc.isChallengeMode = true;
        AppTHQrnfc.challengeMode = 1;
        AppTHQrnfc.difficultyIndex = 2;
    }
    
    public static void selectRandomLevelMode() {
        AppTHQrnfc.isChallengeMode = true;
        AppTHQrnfc.challengeMode = 2;
        AppTHQrnfc.randomLevel = randomBelow(15);
        AppTHQrnfc.styleIndex = 0;
    }
    
    public static void markCareerStarted() {
        createTileBuffer();
        if (!AppTHQrnfc.isChallengeMode) {
            AppTHQrnfc.isCareerSaved = true;
        }
    }
    
    public static void recordLevelResult() {
        AppTHQrnfc.postLevelMenuRow = 0;
        if (AppTHQrnfc.challengeMode == 2 && AppTHQrnfc.isChallengeMode) {
            return;
        }
        if (AppTHQrnfc.isChallengeMode) {
            recordModeBest();
            return;
        }
        recordCareerResult();
    }
    
    public static final void recordCareerResult() {
        // Slots are laid out as 5 per worldIndex, so levelIndex must stay within 0 to 4 to avoid reaching into the
        // next row.
        final int slot = 5 * AppTHQrnfc.worldIndex + AppTHQrnfc.levelIndex;
        AppTHQrnfc.careerLevelScores[slot] = AppTHQrnfc.levelScore;
        markLevelCompleted(slot);
        AppTHQrnfc.lastWorldDone = isWorldAllDone(2, 0);
        if (AppTHQrnfc.f_5) {
            AppTHQrnfc.x_3 = t_4();
            // Once all three slots are complete, their scores are summed into aS before clearCareerProgress() wipes
            // them.
            if (AppTHQrnfc.x_3) {
                AppTHQrnfc.aS = 0;
                for (int i = 0; i < 3; ++i) {
                    AppTHQrnfc.aS += AppTHQrnfc.careerLevelScores[i];
                }
                clearCareerProgress();
            }
        }
        if (isLastWorldDone() || AppTHQrnfc.cheatCareerComplete) {
            // The previous bestCareerTotal is kept in previousBest before it is combined with sumCareerScores().
            AppTHQrnfc.previousBest = AppTHQrnfc.bestCareerTotal;
            AppTHQrnfc.bestCareerTotal = maxInt(sumCareerScores(), AppTHQrnfc.bestCareerTotal);
            // isFirstCareerClear is true only the first time allUnlocked goes from 0 to 1.
            AppTHQrnfc.isFirstCareerClear = (AppTHQrnfc.allUnlocked == 0);
            AppTHQrnfc.allUnlocked = 1;
            AppTHQrnfc.cheatCareerComplete = false;
            AppTHQrnfc.careerTotal = sumCareerScores();
            clearCareerProgress();
        }
    }
    
    public static final void recordModeBest() {
        // Unlocks for the next mode are sampled before and after saving a record. styleJustUnlocked marks a new
        // unlock, or any unlock when o_4 is set.
        final boolean wasUnlocked = isStyleUnlocked(AppTHQrnfc.challengeMode + 1);
        final int slot;
        AppTHQrnfc.previousBest = getModeBest(slot = 5 * AppTHQrnfc.worldIndex + AppTHQrnfc.levelIndex);
        // Mode 0 keeps the highest score (>=). Other modes keep the lowest value, using finalTimeMs and a
        // strict <.
        if (isNewModeBest((AppTHQrnfc.challengeMode == 0) ? AppTHQrnfc.levelScore : AppTHQrnfc.finalTimeMs, slot)) {
            storeModeBest((AppTHQrnfc.challengeMode == 0) ? AppTHQrnfc.levelScore : AppTHQrnfc.finalTimeMs, slot);
            markLevelCompleted(slot);
        }
        final boolean nowUnlocked = isStyleUnlocked(AppTHQrnfc.challengeMode + 1);
        AppTHQrnfc.styleJustUnlocked[AppTHQrnfc.challengeMode] = (nowUnlocked && (!wasUnlocked || AppTHQrnfc.o_4));
    }
    
    public static final boolean isNewModeBest(final int value, final int slot) {
        if (AppTHQrnfc.challengeMode == 0) {
            return value >= AppTHQrnfc.bestScores[slot];
        }
        return value < AppTHQrnfc.bestTimes[slot];
    }
    
    public static final void storeModeBest(final int value, final int slot) {
        if (AppTHQrnfc.challengeMode == 0) {
            AppTHQrnfc.bestScores[slot] = value;
            return;
        }
        AppTHQrnfc.bestTimes[slot] = value;
    }
    
    public static final void markLevelCompleted(final int slot) {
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
    
    public static final int getModeBest(final int slot) {
        if (AppTHQrnfc.challengeMode == 0) {
            return AppTHQrnfc.bestScores[slot];
        }
        return AppTHQrnfc.bestTimes[slot];
    }
    
    public static final boolean isLevelCompleted(final int index) {
        if (!AppTHQrnfc.isChallengeMode) {
            return AppTHQrnfc.careerLevelDone[AppTHQrnfc.worldIndex * 5 + index] == 1;
        }
        if (AppTHQrnfc.challengeMode == 0) {
            return AppTHQrnfc.scoreLevelDone[AppTHQrnfc.worldIndex * 5 + index] == 1;
        }
        return AppTHQrnfc.timeLevelDone[AppTHQrnfc.worldIndex * 5 + index] == 1;
    }
    
    public static final boolean isWorldCompleted(final int world) {
        return isWorldAllDone(world, AppTHQrnfc.challengeMode);
    }

    private static boolean isWorldAllDone(final int world, final int mode)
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
        
        public static final int sumCareerScores()
        {
            int sum = 0;
            // Sums the first 15 entries of careerLevelScores, i.e. three rows of five.
            for (int i = 0; i < 15; ++i) {
                sum += AppTHQrnfc.careerLevelScores[i];
            }
            return sum;
        }
        
        public static final boolean isLevelOpen(final int level) {
        // When isChallengeMode is off, or allUnlocked is 1, every slot counts as available.
        if (AppTHQrnfc.isChallengeMode && AppTHQrnfc.allUnlocked == 1) {
            return true;
        }
        if (!AppTHQrnfc.isChallengeMode) {
            return true;
        }
        // Otherwise a slot is available only where careerLevelDone holds exactly 1 in row worldIndex.
        if (AppTHQrnfc.careerLevelDone[AppTHQrnfc.worldIndex * 5 + level] == 1) {
            return true;
        }
        return false;
    }
        
    public static final boolean isWorldOpen(final int world) {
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
        // With isChallengeMode off the set argument to isWorldAllDone is ignored, so 0 here reads careerLevelDone.
        return isWorldAllDone(world - 1, 0);
    }
    
    public static final boolean isStyleUnlocked(final int style) {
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
    
    public static final boolean isLastWorldDone() {
        return AppTHQrnfc.lastWorldDone;
    }
    
        public static int getTimeTrialMillis()
        {
            int scaledTicks = AppTHQrnfc.playTickCount << 12;
            // playTickCount is converted to a 12-bit fixed-point value and combined with 1000/18 in the same
            // format, then shifted back and offset by timePenaltyMs.
            return (fixedMul(scaledTicks, fixedDiv(1000 << 12, 18 << 12)) >> 12) + timePenaltyMs;
        }
        
        /**
         * Formats a time in milliseconds as minutes and seconds.
         */
        public static String formatMinutesSeconds(final int millis)
        {
            // timeFormatBuffer is a shared buffer reused on every call, so the returned String must be taken
            // before the next call overwrites it.
            AppTHQrnfc.timeFormatBuffer.setLength(0);
            final String separator = getText(133);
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
    
        private static int findFirstUnfinishedLevel()
        {
            // Returns the first available slot that isLevelCompleted rejects, falling back to 0 when none is
            // found.
            for (int i = 0; i < 5; ++i) {
                if (!isLevelOpen(i)) {
                    continue;
                }
                if (!isLevelCompleted(i)) {
                    return i;
                }
            }
            return 0;
        }
        
        private static int findFirstUnfinishedWorld()
        {
            // Returns the first open row that isWorldAllDone does not report complete for set challengeMode, falling
            // back to 0.
            for (int i = 0; i < 3; ++i) {
                if (!isWorldOpen(i)) {
                    continue;
                }
                if (!isWorldAllDone(i, AppTHQrnfc.challengeMode)) {
                    return i;
                }
            }
            return 0;
        }
    
    public static void skipEnergyTally() {
        addEnergy(-getEnergy());
        AppTHQrnfc.shownScore = AppTHQrnfc.tallyBaseScore + AppTHQrnfc.energyBonus;
    }
    
    public static void skipBoostTally() {
        AppTHQrnfc.boostCharges = 0;
        AppTHQrnfc.shownScore = AppTHQrnfc.tallyBaseScore + AppTHQrnfc.boostBonus;
        AppTHQrnfc.boostSlotAnimTime = 0;
    }
    
    public static void showEnergyBonusMessage() {
        AppTHQrnfc.tallyBaseScore = AppTHQrnfc.shownScore;
        showGameMessage(getText(126), 1);
    }
    
    public static void showBoostBonusMessage() {
        AppTHQrnfc.tallyBaseScore = AppTHQrnfc.shownScore;
        showGameMessage(getText(127), 1);
    }
    
    public static void showComboBonusMessage() {
        showGameMessage(getText(128), 1);
    }
    
    public static void tickEnergyTally() {
        if (getEnergy() > 0) {
            addEnergy(-pixelsToWorld(2));
            // energyTallyStep is doubled before being added to both energyBonusCounted and shownScore, keeping the two totals in step.
            AppTHQrnfc.energyBonusCounted += AppTHQrnfc.energyTallyStep << 1;
            AppTHQrnfc.shownScore += AppTHQrnfc.energyTallyStep << 1;
            return;
        }
        AppTHQrnfc.shownScore = AppTHQrnfc.tallyBaseScore + AppTHQrnfc.energyBonus;
        deferCommand(68);
    }
    
    public static void tickBoostTally() {
    	// Runs only on every tenth value of loopFrameCount and while boostCharges is positive.
    	if (AppTHQrnfc.loopFrameCount % 10 == 0 && AppTHQrnfc.boostCharges > 0) {
    		addBoosts(-1);
    		AppTHQrnfc.boostBonusCounted += getTableCell(9, AppTHQrnfc.difficultyIndex, 5);
    		AppTHQrnfc.shownScore += getTableCell(9, AppTHQrnfc.difficultyIndex, 5);
    		return;
    	}
    	if (AppTHQrnfc.boostCharges == 0) {
            if (AppTHQrnfc.boostSlotAnimFrame != -1) {
                return;
            }
            deferCommand(68);
        }
    }
    
    public static void tickComboTally() {
        // comboBonusCounted grows by the same step each call until it reaches step times maxCombo; after that deferCommand(68)
        // is called.
        if (AppTHQrnfc.comboBonusCounted < getTableCell(9, AppTHQrnfc.difficultyIndex, 12) * AppTHQrnfc.maxCombo) {
            AppTHQrnfc.comboBonusCounted += getTableCell(9, AppTHQrnfc.difficultyIndex, 12);
            AppTHQrnfc.shownScore += getTableCell(9, AppTHQrnfc.difficultyIndex, 12);
        }
        else {
            deferCommand(68);
        }
        // Both values are formatted before the template is loaded into textFormatBuffer, then substituted at
        // positions 0 and 1.
        final String comboText = formatNumber(AppTHQrnfc.maxCombo);
        final String bonusText = formatNumber(AppTHQrnfc.comboBonusCounted);
        setFormatBuffer(getText(129));
        replacePlaceholder(AppTHQrnfc.textFormatBuffer, 0, comboText);
        replacePlaceholder(AppTHQrnfc.textFormatBuffer, 1, bonusText);
        AppTHQrnfc.comboTallyText = AppTHQrnfc.textFormatBuffer.toString();
    }

    /**
     * The x coordinate of a position packed in a long, scaled down.
     */
    public static final int packedToPixelX(long packed) {
        // The X coordinate is the high 32 bits; shifting left 6 then dividing by 49152 scales by
        // 1/768, e.g. 49152 becomes 64.
        return ((int) (packed >> 32) << 6) / 49152;
    }

    /**
     * The y coordinate of a position packed in a long, scaled down.
     */
    public static final int packedToPixelY(long packed) {
        // The Y coordinate is the low 32 bits, scaled the same way as packedToPixelX: 768 gives 1.
        return ((int) packed << 6) / 49152;
    }

    public static final void drawMapTile(Graphics graphics, int col, int row, int x, int y) {
        // Only the low 6 bits select the tile, so values 0..63.
        int tile = getMapTile(col, row) & 0x3f;
        // Tile 45 is drawn as a solid 64x64 fill instead of a sprite.
        if (tile == 45) {
            graphics.setColor(2829099);
            fillRectangle(graphics, x, y, 64, 64);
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
        drawSprite(graphics, 25 + sheet, x, y, frame);
    }

    public static final void drawMapObjectTile(Graphics graphics, int col, int row, int x, int y) {
        byte cell = getObjectTile(col, row);
        // The low 5 bits give the kind and bits 5..6 the frame passed below.
        int kind = cell & 0x1f;
        if (!isPlacedObjectKind(kind)) {
            return;
        }
        // The sprite is drawn offset by 32, the centre of a 64-pixel cell.
        drawSprite(graphics, 32 + kind - 1, x + 32, y + 32, (cell & 0x60) >> 5);
    }

    /**
     * Draws the unit as a sprite or, highlighted, as a thick line.
     */
    private static final void drawArmObject(c unit, boolean drawLine) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int x = worldToPixels(unit.pivotX);
        int y = worldToPixels(unit.pivotY);
        // Angles use a 512-step circle: 128 is a quarter turn, so unit.a_7 << 7 adds quarter
        // turns.
        int angle = wrapAngle(512 - unit.swingAngle + (unit.direction << 7));
        int baseAngle = wrapAngle(459 + (unit.direction << 7));
        // Adding 128 to the angle turns the sine-like helper into the cosine axis for X.
        int x1 = x + scaleBySine(baseAngle + 128, 32);
        int y1 = y + scaleBySine(baseAngle, 32);
        int x2 = x + scaleBySine(angle + 128, 72);
        int y2 = y + scaleBySine(angle, 72);
        if (!drawLine) {
            drawSprite(gfx, 55, x, y, unit.direction);
            return;
        }
        // Offsetting the same segment by up to 2 pixels in several directions thickens the line to
        // about 5 pixels.
        for (int k = 0; k < 3; k++) {
            gfx.setColor(10707209);
            drawLineSegment(gfx, x1, y1 + k, x2, y2 + k);
            drawLineSegment(gfx, x1, y1 - k, x2, y2 - k);
            drawLineSegment(gfx, x1 + k, y1, x2 + k, y2);
            drawLineSegment(gfx, x1 - k, y1, x2 - k, y2);
            drawLineSegment(gfx, x1 - k, y1 - k, x2 - k, y2 - k);
            drawLineSegment(gfx, x1 + k, y1 + k, x2 + k, y2 + k);
            drawLineSegment(gfx, x1 + k, y1 + k, x2 + k - 1, y2 + k - 1);
            drawLineSegment(gfx, x1 + k - 1, y1 + k - 1, x2 + k, y2 + k);
            drawLineSegment(gfx, x1 - k, y1 - k, x2 - k + 1, y2 - k + 1);
            drawLineSegment(gfx, x1 - k + 1, y1 - k + 1, x2 - k, y2 - k);
        }
    }

    public static final void drawArmObjectArm(c unit) {
        drawArmObject(unit, true);
    }

    public static final void drawArmObjectSprite(c unit) {
        drawArmObject(unit, false);
    }

    public static final void drawPickupItem(i item) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int x = packedToPixelX(item.position);
        int y = packedToPixelY(item.position);
        if (item.isScored()) {
            drawFontText(1, isChallengeMode && challengeMode == 1 ? timePenaltyText : formatNumber(item.scoredPoints), x, y, Graphics.VCENTER | Graphics.HCENTER);
            return;
        }
        drawSprite(gfx, item.g, x, y, item.direction);
    }

    public static final void drawPathEntry(l entry) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int x = worldToPixels((int) (entry.position >> 32));
        int y = worldToPixels((int) entry.position);
        if (entry.isScored()) {
            drawFontText(1, formatNumber(entry.scoredPoints), x, y, Graphics.VCENTER | Graphics.HCENTER);
            return;
        }
        int size = entry.a_6;
        int frame = a.getItemSizeClass(size, groupEntryCounts[entry.checkpointGroup]);
        boolean atEnd = findCheckpointAt((int) (entry.position >> 32), (int) entry.position) == checkpointCount - 1;
        if (entry.g >= 0) {
            // The stage cycles through 0..2 and picks one of three sprite variants.
            int stage = (f_5 ? 5 * levelIndex : challengeMode == 2 && isChallengeMode ? randomLevel : worldIndex * 5 + levelIndex) % 3;
            int sprite = atEnd ? 16 + stage : 13 + stage;
            if (!atEnd) {
                drawSprite(gfx, sprite, x, y, entry.direction);
                return;
            }
            int width = getSpriteWidth(sprite);
            int height = getSpriteHeight(sprite);
            // At the end position the sprite is drawn twice side by side, mirrored by frame 1 and
            // 0, with a third piece below.
            drawSprite(gfx, sprite, x - (width >> 1), y, 1);
            drawSprite(gfx, sprite, x + (width >> 1), y, 0);
            drawSprite(gfx, 13 + stage, x + (width >> 1), y + (height >> 1) + (getSpriteHeight(13 + stage) >> 1), 0);
        } else {
            // A negative frame means no sprite exists for this size, so a filled circle of that
            // diameter is drawn instead.
            if (frame < 0) {
                gfx.setColor(16753690);
                fillArcSegment(gfx, x - (size >> 1), y - (size >> 1), size, size, 0, 360);
                return;
            }
            drawSprite(gfx, 12, x, y, frame + 5 * entry.direction);
        }
    }

    /**
     * Draws a circle approximated by rectangles.
     */
    public static final void fillRoughCircle(Graphics graphics, int x, int y, int radius) {
        // 180/256 is about 0.70, close to 1/sqrt 2, so the three rectangles approximate a circle;
        // radius 10 gives inner 7.
        int inner = radius * 180 >> 8;
        if (radius > 1) {
            fillRectangle(graphics, x - inner, y - radius, inner << 1, radius << 1);
            fillRectangle(graphics, x - radius, y - inner, radius - inner, inner << 1);
            fillRectangle(graphics, x + inner, y - inner, radius - inner, inner << 1);
            return;
        }
        // Radius 0 or 1 draws a single square.
        fillRectangle(graphics, x - radius, y - radius, radius, radius);
    }

    public static final void drawDustEffect(a fx) {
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
                fillRoughCircle(gfx, worldToPixels(px), worldToPixels(py), radius);
            }
        }
    }

    public static final void drawSparkleEffect(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.originX);
        int progress = fx.getProgress();
        int range = 81920;
        // Size shrinks from 6 at progress 0 to 1 at progress 1024.
        int size = 1 + (5 * (1024 - progress) >> 10);
        for (int k = 0; k < count; k++) {
            int angle = a.nextRandom(512);
            int dx = fixedMul(scaleBySine(angle, range), a.nextRandom(4096));
            int dy = fixedMul(scaleBySine(angle + 128, range), a.nextRandom(4096));
            gfx.setColor(fx.f == -1 ? g.sparkleColors[a.nextRandom(g.sparkleColors.length)] : fx.f);
            fillRectangle(gfx, worldToPixels(fx.originX + (dx * progress >> 10)), worldToPixels(fx.originY + (dy * progress >> 10)), size, size);
        }
    }

    public static final void drawEnemyBurstEffect(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.originX);
        int progress = fx.getProgress();
        int range = 81920;
        int size = 1 + (1024 - progress << 3 >> 10);
        for (int k = 0; k < count; k++) {
            int angle = a.nextRandom(512);
            int dx = fixedMul(scaleBySine(angle, range), a.nextRandom(4096));
            int dy = fixedMul(scaleBySine(angle + 128, range), a.nextRandom(4096));
            gfx.setColor(g.hitColors[a.nextRandom(g.hitColors.length << 4) >> 4]);
            fillRectangle(gfx, worldToPixels(fx.originX + (dx * progress >> 10)), worldToPixels(fx.originY + (dy * progress >> 10)), size, size);
        }
    }

    public static final void drawJetEffect(a fx) {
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
            int dx = fixedMul(scaleBySine(angle + jitter, range), 2048 + a.nextRandom(2048));
            int dy = fixedMul(scaleBySine(angle + jitter + 128, range), 2048 + a.nextRandom(2048));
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
                fillRectangle(gfx, worldToPixels(fx.originX + offX) - (size >> 1), worldToPixels(fx.originY + offY) - (size >> 1), size, size);
            } else {
                fillRoughCircle(gfx, worldToPixels(fx.originX + offX), worldToPixels(fx.originY + offY), size);
            }
        }
    }

    public static final void drawHurtWakeEffect(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.f);
        int progress = fx.getProgress();
        int range = 40960;
        int dir = particleDirLink[headBody];
        int dirX = fixedMul(linkDirX[dir], range);
        int dirY = fixedMul(linkDirY[dir], range);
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
            int dx = fixedMul(fixedMul(dirX, along) + dirY * side, scale);
            int dy = fixedMul(fixedMul(dirY, along) + -dirX * side, scale);
            gfx.setColor(g.hitColors[a.nextRandom(g.hitColors.length << 4) >> 4]);
            int size;
            // Size peaks at half of maxSize+1 and then shrinks back symmetrically.
            if ((size = 1 + (maxSize * progress >> 10)) > maxSize + 1 >> 1) {
                size = maxSize + 1 - size;
            }
            fillRectangle(gfx, worldToPixels(fx.originX + (dx * progress >> 10)), worldToPixels(fx.originY + (dy * progress >> 10)), size, size);
        }
    }

    public static final void drawKnockStarsEffect(a fx) {
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        a.seedRandom(fx.f);
        int progress = fx.getProgress();
        int range = 61440;
        // Alternates between frames 0 and 1 as progress advances.
        int frame = 3 * (1024 - progress) >> 10 & 1;
        for (int k = 0; k < count; k++) {
            int angle = a.nextRandom(512);
            int dx = fixedMul(scaleBySine(angle, range), 4096);
            int dy = fixedMul(scaleBySine(angle + 128, range), 4096);
            drawSprite(gfx, 61, worldToPixels(fx.originX + (dx * progress >> 10)), worldToPixels(fx.originY + (dy * progress >> 10)), frame);
        }
    }

    public static final void drawSplatterEffect(a fx) {
        int range = 61440;
        Graphics gfx = AppTHQrnfc.currentGraphics;
        int count = fx.e;
        int dirX = fixedMul(fx.f, range);
        int dirY = fixedMul(fx.g, range);
        a.seedRandom(fx.h);
        int progress = fx.getProgress();
        int kind = fx.i;
        for (int k = 0; k < count; k++) {
            int scale = a.nextRandom(4096);
            int spreadX = a.nextRandom(20480);
            int spreadY = a.nextRandom(20480);
            int offX = fixedMul(dirX + spreadX, scale) * progress >> 10;
            int offY = fixedMul(dirY + spreadY, scale) * progress >> 10;
            if (kind == 8) {
                // Red fades with scale: scale 4095 gives 255 - 63 = 192.
                gfx.setColor(255 - ((scale << 6) >> 12), 30, 50);
            }
            int radius = 2 + (a.nextRandom(3) * progress >> 10);
            fillRoughCircle(gfx, worldToPixels(fx.originX + offX), worldToPixels(fx.originY + offY), radius);
        }
    }

    public static final void drawTrailMarks() {
        int time = getGameTime();
        currentGraphics.setColor(8795392);
        for (int k = 0; k < 10; k++) {
            // -999 marks a finished entry so it is never drawn again, even if the time wraps.
            if (time < a.trailExpiry[k] && a.trailExpiry[k] != -999) {
                fillRoughCircle(currentGraphics, worldToPixels(a.trailX[k]), worldToPixels(a.trailY[k]), a.trailRadius[k]);
            } else {
                a.trailExpiry[k] = -999;
            }
        }
    }

    public static final void drawGameViewport() {
        pushClipRect(15728960L);
        drawGameScene();
        popClip();
    }

    private static final void drawGameScene() {
        drawTileBackground();
        // World drawing happens in camera space; the matching translate below must restore the
        // origin before HUD drawing.
        currentGraphics.translate(-viewLeft, -viewTop);
        drawSceneLowerLayer();
        drawTrailMarks();
        a.drawEffects(1);
        drawCreature();
        a.drawEffects(2);
        drawSceneUpperLayer();
        // HUD elements after this point are drawn in screen coordinates.
        currentGraphics.translate(viewLeft, viewTop);
        drawBoostSlots();
        drawEnergyBar();
        drawScoreHud();
        drawComboHud();
        a.drawEffects(3);
    }

    /**
     * Shares textFormatBuffer with other formatters, so the result must be used before the next call.
     */
    private static final String formatTextWithNumber(int textId, int value) {
        String number = formatNumber(value);
        setFormatBuffer(getText(textId));
        replacePlaceholder(textFormatBuffer, 0, number);
        return textFormatBuffer.toString();
    }

    public static final void drawComboHud() {
        // Nothing is drawn in this mode when isChallengeMode is set and challengeMode is 1.
        if (isChallengeMode && challengeMode == 1) {
            return;
        }
        int nowTick = AppTHQrnfc.playTickCount;
        if (messageStartTick == 0) {
            if (comboHitTime != 0 && comboMultiplier > 0) {
                pushClipRect(52073098326179852L, 0, 0);
                drawTextAnchored(0, formatTextWithNumber(123, comboMultiplier), Graphics.VCENTER | Graphics.RIGHT);
                popClip();
            }
            if (comboMilestoneTick != 0 && comboMilestoneTick > nowTick - 35) {
                drawSpreadingText(-91, 0, formatTextWithNumber(122, comboMilestone), nowTick, comboMilestoneTick, 0);
                // Values of 70 or less add a second label beside the first.
                if (comboMilestone <= 70) {
                    drawSpreadingText(-91 + getFontLineHeight(0), 0, getText(130), nowTick, comboMilestoneTick, 0);
                }
            }
            if (comboCountTime != 0) {
                pushClipRect(33777684401881100L, 0, 0);
                drawTextAnchored(0, formatNumber(comboCount), Graphics.VCENTER | Graphics.HCENTER);
                popClip();
            }
        }
    }

    public static final void drawScoreHud() {
        pushClipRect(32651256218189836L);
        // Shows levelScore only when levelStage is not 1 and messageStartTick is 0; otherwise shownScore.
        int score = levelStage != 1 && messageStartTick == 0 ? levelScore : shownScore;
        // In the timed mode a time is shown instead of a score: 0 when isStartHold, the getTimeTrialMillis value in the
        // listed states, else finalTimeMs.
        drawTextAnchored(1, isChallengeMode && challengeMode == 1 ? formatMinutesSeconds(isStartHold ? 0 : levelStage >= 3 && (messageStartTick == 0 || messageText.equals(getText(118))) ? getTimeTrialMillis() : finalTimeMs) : formatNumber(score), Graphics.VCENTER | Graphics.RIGHT);
        popClip();
    }

    public static final void drawEnergyBar() {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        int filled = AppTHQrnfc.worldToPixels(AppTHQrnfc.getEnergy());
        AppTHQrnfc.pushClipRect(9007233625948179L);
        // The end of the filled part shifted by two so the highlight rows reach the bar's rounded
        // edge.
        int end = filled + 2;
        graphics.setColor(10658466);
        // The dark groove to the right of the fill starts one column past its end; shorter rows
        // begin further in so the right end is rounded.
        AppTHQrnfc.drawLineSegment(graphics, AppTHQrnfc.maxInt(end + 1, 9), 4, curClipWidth - 10, 4);
        AppTHQrnfc.drawLineSegment(graphics, AppTHQrnfc.maxInt(end + 1, 7), 5, curClipWidth - 8, 5);
        graphics.setColor(7500402);
        AppTHQrnfc.drawLineSegment(graphics, AppTHQrnfc.maxInt(end + 1, 6), 6, curClipWidth - 7, 6);
        // The bar counts as low below a sixth of the full width, except on screen 30, where it
        // never flashes red.
        boolean low = filled < AppTHQrnfc.worldToPixels(129792) / 6 && AppTHQrnfc.getCurrentScreen() != 30;
        // Bonus mode takes precedence over the low colour, and the low colour over the normal
        // orange.
        graphics.setColor(isBoosting ? 2135759 : low ? 16711680 : 16151040);
        if (!low && !isBoosting) {
            AppTHQrnfc.fillRectangle(graphics, 3, 3, filled, curClipHeight - 6);
            graphics.setColor(16765440);
            // Each highlight row is drawn only once the fill reaches its start column, so a short
            // bar gets no highlight wider than the fill.
            if (end >= 9) {
                AppTHQrnfc.drawHorizontalLine(graphics, 9, 4, end);
            }
            if (end >= 7) {
                AppTHQrnfc.drawHorizontalLine(graphics, 7, 5, end);
            }
            graphics.setColor(15964672);
            if (end >= 6) {
                AppTHQrnfc.drawHorizontalLine(graphics, 6, 6, end);
            }
            graphics.setColor(14118144);
            if (end >= 7) {
                AppTHQrnfc.drawHorizontalLine(graphics, 7, curClipHeight - 6, end);
            }
            if (end >= 9) {
                AppTHQrnfc.drawHorizontalLine(graphics, 9, curClipHeight - 5, end);
            }
        } else if (isBoosting || (loopFrameCount & 3) != 0) {
            // when low the bar is drawn only on some frames
            if (isBoosting) {
                // The bonus part is drawn first in its own colour, and the rest of the fill
                // follows in orange after a one-pixel gap.
                int bonus = AppTHQrnfc.worldToPixels(boostStartEnergy);
                AppTHQrnfc.fillRectangle(graphics, 3, 3, bonus, curClipHeight - 6);
                graphics.setColor(16151040);
                // The width is clamped at zero so a bonus larger than the fill draws nothing after
                // it.
                AppTHQrnfc.fillRectangle(graphics, bonus + 4, 3, AppTHQrnfc.maxInt(0, filled - bonus - 1), curClipHeight - 6);
            } else {
                AppTHQrnfc.fillRectangle(graphics, 3, 3, filled, curClipHeight - 6);
            }
        }
        // rounded frame around the bar, three shades deep
        for (int shade = 0; shade < 3; shade++) {
            graphics.setColor(g.energyBarColors[shade]);
            AppTHQrnfc.drawHorizontalLine(graphics, 5, shade + 1, 6);
            AppTHQrnfc.drawHorizontalLine(graphics, 5, curClipHeight - shade - 2, 6);
            AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 7, shade + 1, curClipWidth - 6);
            AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 7, curClipHeight - shade - 2, curClipWidth - 6);
            AppTHQrnfc.drawHorizontalLine(graphics, 4, shade + 2, 4);
            AppTHQrnfc.drawHorizontalLine(graphics, 4, curClipHeight - shade - 3, 4);
            AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 5, shade + 2, curClipWidth - 5);
            AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 5, curClipHeight - shade - 3, curClipWidth - 5);
            AppTHQrnfc.drawHorizontalLine(graphics, 3, shade + 3, 3);
            AppTHQrnfc.drawHorizontalLine(graphics, 3, curClipHeight - shade - 4, 3);
            AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 4, shade + 3, curClipWidth - 4);
            AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 4, curClipHeight - shade - 4, curClipWidth - 4);
            AppTHQrnfc.drawVerticalLine(graphics, shade + 1, 5, 6);
            AppTHQrnfc.drawVerticalLine(graphics, shade + 1, curClipHeight - 7, curClipHeight - 6);
            AppTHQrnfc.drawVerticalLine(graphics, curClipWidth - shade - 2, 5, 6);
            AppTHQrnfc.drawVerticalLine(graphics, curClipWidth - shade - 2, curClipHeight - 7, curClipHeight - 6);
            // The side edges run from row 7 down to curClipHeight - 8; the clamp keeps the length from going
            // negative on very short bars.
            AppTHQrnfc.drawVerticalLine(graphics, shade, 7, 7 + AppTHQrnfc.maxInt(0, curClipHeight - 15));
            AppTHQrnfc.drawVerticalLine(graphics, curClipWidth - shade - 1, 7, 7 + AppTHQrnfc.maxInt(0, curClipHeight - 15));
            AppTHQrnfc.drawHorizontalLine(graphics, 7, shade, curClipWidth - 8);
            AppTHQrnfc.drawHorizontalLine(graphics, 7, curClipHeight - shade - 1, curClipWidth - 8);
        }
        // The corner pixels are drawn last in the outermost shade, so they cover the frame loop's
        // ends.
        graphics.setColor(g.energyBarColors[0]);
        AppTHQrnfc.drawHorizontalLine(graphics, 2, 4, 2);
        AppTHQrnfc.drawHorizontalLine(graphics, 2, curClipHeight - 5, 2);
        AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 3, 4, curClipWidth - 3);
        AppTHQrnfc.drawHorizontalLine(graphics, curClipWidth - 3, curClipHeight - 5, curClipWidth - 3);
        AppTHQrnfc.popClip();
    }

    private static final void drawBoostSlots() {
        // Draws five slots 16 pixels apart, filled up to boostCharges; the slots next to boostCharges may play a
        // gain or loss animation started at time boostSlotAnimTime.
        AppTHQrnfc.pushClipRect(9007332403970067L);
        for (int slot = 0; slot < 5; slot++) {
            int now = levelStage == 1 ? AppTHQrnfc.getScreenElapsed() : AppTHQrnfc.getGameTime();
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
                        AppTHQrnfc.drawSprite(AppTHQrnfc.currentGraphics, 60, slot << 4, 0, boostSlotAnimFrame++);
                        // The start time is pushed forward on each step, so the 300 ms blink
                        // counts from the last frame shown.
                        boostSlotAnimTime = AppTHQrnfc.getGameTime();
                        continue;
                    }
                    if (now - boostSlotAnimTime < 300) {
                        AppTHQrnfc.drawSprite(AppTHQrnfc.currentGraphics, 60, slot << 4, 0, (loopFrameCount & 1) == 0 ? 3 : 4);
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
                        AppTHQrnfc.drawSprite(AppTHQrnfc.currentGraphics, 60, slot << 4, 0, (loopFrameCount & 1) == 0 ? 3 : 4);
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
            AppTHQrnfc.drawSprite(graphics, image, x, y, frame);
        }
        AppTHQrnfc.popClip();
    }

    public static final void fillVerticalGradient(int fromColor, int toColor, int top, int height) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        // At most 100 bands and never fewer than one, so a zero height causes no division by zero.
        // With height 40 there are 40 bands, each 2 pixels high.
        int steps = AppTHQrnfc.maxInt(1, AppTHQrnfc.minInt(height, 100));
        // Each band is one pixel taller than its step so the rounded positions leave no gaps.
        int bandHeight = height / steps + 1;
        for (int step = 0; step <= steps; step++) {
            int y = top + height * step / (steps + 1);
            // The weights count down for one colour and up for the other, so the first band is
            // fromColor and the last band is toColor.
            graphics.setColor(AppTHQrnfc.blendColorsWeighted(fromColor, steps - step, toColor, step));
            AppTHQrnfc.fillRectangle(graphics, 0, y, curClipWidth, bandHeight);
        }
    }

    public static void drawSpriteShape1(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawBoxShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void drawSpriteShape2(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawBoxShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void drawSpriteShape3(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawEllipseShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void drawSpriteShape4(Graphics graphics, int left, int top, int boxWidth, int boxHeight, int frame) {
        a.drawEllipseShape(10663418, graphics, left, top, boxWidth, boxHeight, frame);
    }

    public static void toggleTextAutoScroll() {
        k current = AppTHQrnfc.getScreenTextPanel();
        current.setAutoScroll(!current.isAutoScroll);
        AppTHQrnfc.refreshScreenEntries();
    }

    public static final void drawTextPanel(long layout) {
        k current = AppTHQrnfc.getScreenTextPanel();
        if (current == null) {
            return;
        }
        // Screen 13 first shows a progress screen until the value read from the call reaches 100;
        // only then is the normal layout used.
        if (AppTHQrnfc.getCurrentScreen() == 13) {
            if (AppTHQrnfc.layoutWrappedText(172, 100, AppTHQrnfc.getText(9), 0, 2) < 100) {
                AppTHQrnfc.pushClipRect(8444730348929124L);
                AppTHQrnfc.drawWrappedText(currentGraphics, 0, 0, curClipWidth, curClipHeight, AppTHQrnfc.getText(9), 0, 2, Graphics.VCENTER | Graphics.HCENTER);
                AppTHQrnfc.popClip();
                return;
            }
            layout = 8444730348929124L;
        }
        AppTHQrnfc.pushClipRect(layout);
        current.drawPanel(currentGraphics);
        AppTHQrnfc.popClip();
        AppTHQrnfc.pushClipRect(56858881599012870L);
        // The scroll arrows are drawn only when the current view can scroll further in that
        // direction.
        if (k.canScrollDown()) {
            a.drawDownArrow();
        }
        AppTHQrnfc.popClip();
        AppTHQrnfc.pushClipRect(56858422037512198L);
        if (k.canScrollUp()) {
            a.drawUpArrow();
        }
        AppTHQrnfc.popClip();
    }

    public static int getHelpTopicCount() {
        return 6;
    }

    public static String getHelpTopicLabel(int index) {
        return AppTHQrnfc.getText(93 + index);
    }

    public static String getHelpTopicText() {
        return AppTHQrnfc.getText(65 + helpTopic);
    }

    public static String getModeIntroText() {
        return AppTHQrnfc.getText(isChallengeMode ? 76 : 75);
    }

    public static String getLevelInfoText() {
        // Entries sit in rows of five, so the index is 5 * worldIndex + levelIndex; worldIndex = 2, levelIndex = 3 gives 13.
        int levelSlot = 5 * worldIndex + levelIndex;
        String bestText = isChallengeMode && challengeMode == 1 ? AppTHQrnfc.formatMinutesSeconds(bestTimes[levelSlot]) : AppTHQrnfc.formatNumber(isChallengeMode ? bestScores[levelSlot] : careerLevelScores[levelSlot]);
        AppTHQrnfc.setFormatBuffer(AppTHQrnfc.getText(84));
        AppTHQrnfc.replacePlaceholder(textFormatBuffer, 0, AppTHQrnfc.getText(f_5 ? 134 + 5 * levelIndex : 134 + levelSlot));
        AppTHQrnfc.replacePlaceholder(textFormatBuffer, 1, bestText);
        AppTHQrnfc.replacePlaceholder(textFormatBuffer, 2, AppTHQrnfc.getText(f_5 ? 110 + levelIndex : 110 + worldIndex));
        AppTHQrnfc.replacePlaceholder(textFormatBuffer, 3, isChallengeMode ? AppTHQrnfc.getText(challengeMode == 1 ? 116 : 89) : AppTHQrnfc.getText(115));
        return textFormatBuffer.toString();
    }

    public final String getResultText() {
        int levelSlot = 5 * worldIndex + levelIndex;
        String current;
        if (f_5 && x_3) {
            current = AppTHQrnfc.formatNumber(AppTHQrnfc.aS);
        } else if (isChallengeMode && challengeMode == 1) {
            current = AppTHQrnfc.formatMinutesSeconds(finalTimeMs);
        } else {
            current = AppTHQrnfc.formatNumber(isChallengeMode ? levelScore : !AppTHQrnfc.isLastWorldDone() && !cheatCareerComplete ? AppTHQrnfc.sumCareerScores() : AppTHQrnfc.careerTotal);
        }
        if (!AppTHQrnfc.isLastWorldDone() && !isChallengeMode) {
            String previous = AppTHQrnfc.formatNumber(levelScore);
            AppTHQrnfc.setFormatBuffer(AppTHQrnfc.getText(85));
            AppTHQrnfc.replacePlaceholder(textFormatBuffer, 0, previous);
            AppTHQrnfc.replacePlaceholder(textFormatBuffer, 1, current);
        } else {
            String target = challengeMode != 1 ? AppTHQrnfc.formatNumber(previousBest) : AppTHQrnfc.formatMinutesSeconds(previousBest);
            AppTHQrnfc.setFormatBuffer(AppTHQrnfc.getText(challengeMode != 1 ? 86 : 87));
            AppTHQrnfc.replacePlaceholder(textFormatBuffer, 0, current);
            AppTHQrnfc.replacePlaceholder(textFormatBuffer, 1, target);
            // The extra warning line is added only when the current value is better than the
            // target. In mode 1 lower is better, and the values must also differ once formatted.
            if (!AppTHQrnfc.isRandomLevelMode() && (isChallengeMode && challengeMode == 1 ? !AppTHQrnfc.formatMinutesSeconds(AppTHQrnfc.getModeBest(levelSlot)).equals(AppTHQrnfc.formatMinutesSeconds(previousBest)) && AppTHQrnfc.getModeBest(levelSlot) < previousBest : (isChallengeMode ? AppTHQrnfc.getModeBest(levelSlot) : bestCareerTotal) > previousBest)) {
                textFormatBuffer.append('|');
                textFormatBuffer.append(AppTHQrnfc.getText(challengeMode == 1 ? 13 : 12));
            }
        }
        return textFormatBuffer.toString();
    }

    public static String getBestTableText() {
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
            textFormatBuffer.append(AppTHQrnfc.getText(134 + index));
            // mark entries that differ from their default
            if (scoreTableIndex == 1 ? bestScores[index] != AppTHQrnfc.getTableCell(10, 1, index) : bestTimes[index] != AppTHQrnfc.getTableCell(10, 2, index)) {
                textFormatBuffer.append(" >");
            }
            textFormatBuffer.append('|');
            textFormatBuffer.append("{c}");
            textFormatBuffer.append(scoreTableIndex == 1 ? Integer.toString(bestScores[index]) : AppTHQrnfc.formatMinutesSeconds(bestTimes[index]));
            if (index < 14) {
                textFormatBuffer.append('|').append('|');
            }
            ++index;
        }
        return textFormatBuffer.toString();
    }

    public static String getStyleUnlockedText() {
        AppTHQrnfc.setFormatBuffer(AppTHQrnfc.getText(90));
        AppTHQrnfc.replacePlaceholder(textFormatBuffer, 0, AppTHQrnfc.getText(108 + challengeMode));
        o_4 = false;
        return textFormatBuffer.toString();
    }

    public static String getWorldCompleteText() {
        return AppTHQrnfc.getText(80 + worldIndex);
    }

    public static final String getHelpTitle() {
        if (levelStage == 4) {
            return AppTHQrnfc.getText(93);
        }
        // The lookup is cached in helpTitleCache and redone only when helpTopic differs from helpTitleTopic.
        if (helpTopic != helpTitleTopic) {
            helpTitleCache = AppTHQrnfc.getText(93 + helpTopic);
        }
        return helpTitleCache;
    }

    public static String getAboutText() {
        // Falls back to fixed text when the descriptor has no version property.
        String version = midletInstance.getAppProperty("MIDlet-Version");
        if (version == null) {
            version = "Not available";
        }
        StringBuffer buffer = new StringBuffer(AppTHQrnfc.getText(92));
        AppTHQrnfc.replacePlaceholder(buffer, 0, version);
        return buffer.toString();
    }

    public static String getDemoIntroText() {
        if (f_5) {
            AppTHQrnfc.setFormatBuffer("");
            textFormatBuffer.append("{c}");
            textFormatBuffer.append(AppTHQrnfc.getText(121));
            return textFormatBuffer.toString();
        }
        return null;
    }

    public static String getStyleDescriptionText() {
        // styleIndex is one-based here; styleIndex = 1 gives text 77.
        return AppTHQrnfc.getText(77 + styleIndex - 1);
    }

    public static String getNewGameConfirmText() {
        return AppTHQrnfc.getText(6);
    }

    public static String getQuitGameConfirmText() {
        String text = AppTHQrnfc.getText(9);
        textFormatBuffer.setLength(0);
        textFormatBuffer.append("{c}");
        textFormatBuffer.append(text);
        return textFormatBuffer.toString();
    }

    public static String getEraseConfirmText() {
        return AppTHQrnfc.getText(7);
    }

    public static String getRestartLevelConfirmText() {
        return AppTHQrnfc.getText(14);
    }

    public static String getQuitLevelConfirmText() {
        return AppTHQrnfc.getText(10);
    }

    public final String getDemoUrlText() {
        if (f_5) {
            String url = this.getAppProperty("VF-Live-URL");
            if (url == null) {
                url = "N/A";
            }
            AppTHQrnfc.setFormatBuffer(AppTHQrnfc.getText(99));
            AppTHQrnfc.replacePlaceholder(textFormatBuffer, 0, url);
            return textFormatBuffer.toString();
        }
        return null;
    }

    public final String getDemoUrlTextAlt() {
        return this.getDemoUrlText();
    }

    public static String getDemoThanksText() {
        if (f_5) {
            AppTHQrnfc.setFormatBuffer("{c}");
            textFormatBuffer.append(AppTHQrnfc.getText(124));
            return textFormatBuffer.toString();
        }
        return null;
    }

    public static int getListRowIconFlags(int index) {
        // For entry type 33 the flag 0x20000000 selects the numbered icon in drawListRowLabel(int, int, boolean);
        // its frame is carried in the low bits.
        if (AppTHQrnfc.getListEntryCommand(index) == 33) {
            return 0x20005000 | AppTHQrnfc.getMusicLevel();
        }
        return 0;
    }

    public static final void drawMenuFrame(String title, int offsetX, int offsetY) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        AppTHQrnfc.pushClipRect(3659582733156497L, offsetX, offsetY);
        AppTHQrnfc.fillClip(16775390);
        graphics.setColor(13749174);
        graphics.drawRect(0, 0, curClipWidth - 1, curClipHeight - 1);
        AppTHQrnfc.pushClipRect(5629937633984643L);
        graphics.setColor(15581745);
        graphics.drawRect(0, 0, curClipWidth - 1, curClipHeight - 1);
        graphics.setColor(15581745);
        graphics.drawRect(1, 1, curClipWidth - 3, curClipHeight - 3);
        AppTHQrnfc.popClip();
        AppTHQrnfc.pushClipRect(7037333991719033L);
        graphics.setColor(15581745);
        graphics.drawRect(0, 0, curClipWidth - 1, curClipHeight - 1);
        AppTHQrnfc.popClip();
        AppTHQrnfc.drawSprite(graphics, 20, 0, 0, 0);
        AppTHQrnfc.drawSprite(graphics, 20, curClipWidth - 18, 0, 3);
        AppTHQrnfc.drawSprite(graphics, 20, 0, curClipHeight - 18, 1);
        AppTHQrnfc.drawSprite(graphics, 20, curClipWidth - 18, curClipHeight - 18, 2);
        AppTHQrnfc.pushClipRect(9007611583135760L);
        // A null title reserves no space; otherwise the backing is six pixels wider than the text.
        int titleWidth = title == null ? 0 : AppTHQrnfc.measureFontText(0, title) + 6;
        graphics.setColor(16775390);
        // The backing is centred by halving the free width.
        AppTHQrnfc.fillRectangle(graphics, curClipWidth - titleWidth >> 1, 0, titleWidth, curClipHeight);
        AppTHQrnfc.drawTextAnchored(0, title, Graphics.VCENTER | Graphics.HCENTER);
        AppTHQrnfc.popClip();
        AppTHQrnfc.popClip();
        graphics.setColor(1062228);
        AppTHQrnfc.fillRectangle(graphics, 15 + offsetX, 240 + offsetY, 215 + offsetX, 3);
        AppTHQrnfc.fillRectangle(graphics, 227 + offsetX, 97 + offsetY, 3 + offsetX, 146 + offsetY);
        if (levelStage != 4 && menuReached && AppTHQrnfc.getCurrentScreen() != 23) {
            AppTHQrnfc.drawSecondaryLogo(0, 0);
        }
    }

    public static final void drawMenuList() {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        boolean padded = levelStage > 0;
        AppTHQrnfc.pushClipRect(3659582733353108L);
        int selected = AppTHQrnfc.getMenuSelection();
        int count = AppTHQrnfc.getMenuOptionCount();
        // scroll so that the selected row stays among the five visible rows
        if (selected < listScrollTop) {
            listScrollTop = selected;
        }
        if (selected >= listScrollTop + 5) {
            listScrollTop = selected - 5 + 1;
        }
        if (listScrollTop + 5 > count) {
            // Lists shorter than five rows keep the window at the top.
            listScrollTop = AppTHQrnfc.maxInt(0, count - 5);
        }
        int visible = AppTHQrnfc.minInt(5, AppTHQrnfc.getMenuOptionCount());
        for (int row = 0; row < visible; row++) {
            if (row + listScrollTop == AppTHQrnfc.getMenuSelection()) {
                // The highlight is drawn before the label so the text stays on top of it.
                AppTHQrnfc.pushClipRect(8726248265023501L, 0, row * AppTHQrnfc.getRectHeight(14074264241766417L) + (padded ? 5 : 0));
                AppTHQrnfc.drawSprite(graphics, 21, 0, 0);
                AppTHQrnfc.popClip();
            }
            AppTHQrnfc.drawListRowLabel(row + listScrollTop, row, padded);
        }
        AppTHQrnfc.popClip();
        // The overlay icons are drawn in a second pass, over all labels.
        for (int row = 0; row < visible; row++) {
            AppTHQrnfc.drawListRowMarker(row + listScrollTop, row, padded);
        }
        if (listScrollTop > 0) {
            AppTHQrnfc.pushClipRect(56858422037512198L);
            a.drawUpArrow();
            AppTHQrnfc.popClip();
        }
        if (listScrollTop < AppTHQrnfc.getMenuOptionCount() - 5) {
            AppTHQrnfc.pushClipRect(56858881599012870L);
            a.drawDownArrow();
            AppTHQrnfc.popClip();
        }
    }

    private static final void drawListRowMarker(int item, int row, boolean padded) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        AppTHQrnfc.pushClipRect(54325185902542896L, 0, row * AppTHQrnfc.getRectHeight(14074264241766417L) + (padded ? 5 : 0));
        AppTHQrnfc.pushClipRect(54325185902542864L);
        int screen = AppTHQrnfc.getCurrentScreen();
        if (screen == 19) {
            if (AppTHQrnfc.isLevelOpen(item)) {
                if (AppTHQrnfc.isLevelCompleted(item)) {
                    AppTHQrnfc.drawSprite(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 0);
                }
            } else {
                AppTHQrnfc.drawSprite(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 1);
            }
        } else if (screen == 17) {
            if (AppTHQrnfc.isWorldOpen(item)) {
                if (AppTHQrnfc.isWorldCompleted(item)) {
                    AppTHQrnfc.drawSprite(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 0);
                }
            } else {
                AppTHQrnfc.drawSprite(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 1);
            }
        } else {
            String label;
            // On screen 15 and screen 10 a row whose action is unavailable gets the disabled mark,
            // frame 1.
            if (screen == 15 ? !AppTHQrnfc.isStyleUnlocked(item)
                    : screen == 10 && ((label = AppTHQrnfc.getMenuOptionLabel(item)).equals(AppTHQrnfc.getText(42)) && !AppTHQrnfc.hasAnyCareerProgress() || label.equals(AppTHQrnfc.getText(43)) && allUnlocked != 1)) {
                AppTHQrnfc.drawSprite(graphics, 24, curClipWidth >> 1, curClipHeight >> 1, 1);
            }
        }
        AppTHQrnfc.popClip();
        AppTHQrnfc.popClip();
    }

    private static final void drawListRowLabel(int item, int row, boolean padded) {
        Graphics graphics = AppTHQrnfc.currentGraphics;
        AppTHQrnfc.pushClipRect(14074264241766417L, 0, row * AppTHQrnfc.getRectHeight(14074264241766417L) + (padded ? 5 : 0));
        boolean selected = item == AppTHQrnfc.getMenuSelection();
        String label = AppTHQrnfc.getMenuOptionLabel(item);
        // This placeholder label is replaced with the text stored in gameLinkName.
        if (label.equals(AppTHQrnfc.getText(54))) {
            label = gameLinkName;
        }
        int flags = AppTHQrnfc.getMenuOptionIcon(item);
        // the top four bits choose which icon, if any, follows the label
        if ((flags & 0xf0000000) == 0x20000000) {
            int image = selected ? 10 : 9;
            int x = AppTHQrnfc.drawFontText(0, label, 0, curClipHeight >> 1, Graphics.VCENTER | Graphics.LEFT);
            x += 4;
            // Icon type 2 takes its frame from the low 12 bits; type 1 is an on or off toggle
            // taken from bit 0.
            AppTHQrnfc.drawSprite(graphics, image, x, curClipHeight - AppTHQrnfc.getSpriteHeight(image) >> 1, flags & 0xfff);
        } else if ((flags & 0xf0000000) == 0x10000000) {
            int image = selected ? 8 : 7;
            int x = AppTHQrnfc.drawFontText(0, label, 0, curClipHeight >> 1, Graphics.VCENTER | Graphics.LEFT);
            x += 4;
            AppTHQrnfc.drawSprite(graphics, image, x, (curClipHeight - AppTHQrnfc.getSpriteHeight(image) >> 1) + 1, flags & 1);
        } else {
            AppTHQrnfc.drawFontText(0, label, 0, curClipHeight >> 1, Graphics.VCENTER | Graphics.LEFT);
        }
        AppTHQrnfc.popClip();
    }

    public static final void drawPlainMenuBackground() {
        AppTHQrnfc.drawMenuBackground(false);
    }

    public static final void drawTiledBorder(int offsetX, int offsetY) {
        AppTHQrnfc.pushClipRect(262008733912L, offsetX, offsetY);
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
                    AppTHQrnfc.drawSprite(graphics, 19, 24 * column, 12 * row, row & 1);
                }
            }
        }
        AppTHQrnfc.popClip();
    }

    public static final void drawMenuBackground(boolean tiled) {
        int color = 1592955;
        // The background gradient runs down into the top layout and back up in the bottom layout,
        // so the two halves meet in the middle colour.
        AppTHQrnfc.fillGradientLayout(0, 0, 15728701L, 0, color);
        if (tiled) {
            AppTHQrnfc.drawTiledBorder(0, 0);
        } else {
            AppTHQrnfc.pushClipRect(262008733912L);
            AppTHQrnfc.fillClip(color);
            AppTHQrnfc.popClip();
        }
        AppTHQrnfc.fillGradientLayout(0, 0, 1189721669675L, color, 0);
    }

    public static final void drawTextPanelWithBadge(boolean enabled) {
        AppTHQrnfc.drawTextPanel(8444756119257186L);
        AppTHQrnfc.drawCompletionBadge(0, 0, enabled);
    }

    public static final boolean isFullRedrawDue() {
        return AppTHQrnfc.isFullRedraw();
    }

    public static final void fillGradientLayout(int offsetX, int offsetY, long layout, int fromColor, int toColor) {
        AppTHQrnfc.pushClipRect(layout, offsetX, offsetY);
        AppTHQrnfc.fillVerticalGradient(fromColor, toColor, 0, curClipHeight);
        AppTHQrnfc.popClip();
    }

    public static final void drawTitleLogo(int offsetX, int offsetY) {
        AppTHQrnfc.pushClipRect(12900630619L, offsetX, offsetY);
        AppTHQrnfc.drawSpriteInBox(currentGraphics, 1, (curClipWidth >> 1) - 72 + 3, 4, curClipWidth, curClipHeight, 0);
        AppTHQrnfc.drawSpriteInBox(currentGraphics, 0, (curClipWidth >> 1) - 72, 0, curClipWidth, curClipHeight, 0);
        AppTHQrnfc.popClip();
    }

    public static final void drawSecondaryLogo(int offsetX, int offsetY) {
        AppTHQrnfc.pushClipRect(7600722026037347L, offsetX, offsetY);
        AppTHQrnfc.drawSpriteInBox(currentGraphics, 22, (curClipWidth >> 1) - 50, 0, curClipWidth, curClipHeight, 0);
        AppTHQrnfc.popClip();
    }

    public static final void drawTitleLogoAtRest() {
        AppTHQrnfc.drawTitleLogo(0, 0);
    }

    public static final void drawLoadingPicture() {
        AppTHQrnfc.pushClipRect(820349501569L);
        AppTHQrnfc.drawSprite(currentGraphics, 63 + loadingPicture, 0, 0);
        AppTHQrnfc.popClip();
    }

    public static final void drawCompletionBadge(int offsetX, int offsetY, boolean enabled) {
        AppTHQrnfc.pushClipRect(28148403911786515L, offsetX, offsetY);
        AppTHQrnfc.drawSpriteInBox(currentGraphics, 23, (curClipWidth >> 1) - 20, 0, curClipWidth, curClipHeight, enabled ? 0 : 1);
        AppTHQrnfc.popClip();
    }

    public static final void clearSoftKeyBar() {
        AppTHQrnfc.fillSoftKeyBar(0);
    }

    public static final void fillSoftKeyBar(int color) {
        // -1 means no fill at all.
        if (color == -1) {
            return;
        }
        AppTHQrnfc.pushClipRect(1305685786640L);
        AppTHQrnfc.fillClip(color);
        AppTHQrnfc.popClip();
    }

    public static final void drawSoftKeyBar() {
        AppTHQrnfc.pushClipRect(1305685786640L);
        String leftLabel = getLeftSoftKeyLabel();
        String rightLabel = getRightSoftKeyLabel();
        AppTHQrnfc.pushClipRect(1408680568684559L);
        int screen = AppTHQrnfc.getCurrentScreen();
        AppTHQrnfc.drawTextAnchored(0, leftLabel, Graphics.VCENTER | Graphics.LEFT);
        // Screen 25 shows an icon on the right in place of the right-hand text.
        if (screen == 25) {
            AppTHQrnfc.drawSprite(currentGraphics, 62, curClipWidth - 11, (curClipHeight >> 1) - 3, 0);
        } else {
            AppTHQrnfc.drawTextAnchored(0, rightLabel, Graphics.VCENTER | Graphics.RIGHT);
        }
        AppTHQrnfc.popClip();
        AppTHQrnfc.popClip();
    }
	
	
	public static final void drawLoadingProgress(String caption) {
		Graphics graphics = currentGraphics;
		pushClipRect(9007611583135760L, 0, z);
		drawTextAnchored(0, caption, Graphics.VCENTER | Graphics.HCENTER);
		popClip();
		pushClipRect(16889108495859748L, 0, z);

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
				drawSprite(graphics, 59, cellOffset + 24 * i18, 36, 1);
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
					drawSprite(graphics, 59, cellOffset + 24 * cell, 36, 0);
				}
				// The partial cell is drawn only while the fill stays within the whole cells, so
				// it never spills past the last one.
				if (i18 <= cellCount * 24) {
					setClipRect(graphics, cellOffset + 24 * fullCells,
							36 - partialWidth, 24, partialWidth);
					drawSpriteInBox(graphics, 59, cellOffset + 24 * fullCells, 0, curClipWidth,
							curClipHeight, 0);
				}
			} else {
				graphics.setColor(16777215);
				drawLineSegment(graphics, 0, 0, i18 - 1, 0);
				drawLineSegment(graphics, 0, 2, i18 - 1, 2);
				graphics.setColor(0);
				drawLineSegment(graphics, 0, 1, i18 - 1, 1);
				drawLineSegment(graphics, 0, 3, i18 - 1, 3);
			}
		}

		popClip();
	}

	public static final void drawSpreadingText(int offsetY, int font, String text, int now, int start, int messageKind) {
		pushClip(-480, 0, 1200, 320);
		
		int elapsed = now - start;
		
		// fixedDiv and fixedMul work in 12-bit fixed point. Shifting elapsed left by 12 and the result right
		// by 12 keeps the rescale in whole units.
		int scaled = fixedMul(elapsed << 12, fixedDiv(1000 << 12, 18 << 12)) >> 12;
		
		// extra spacing between letters, shrinking to zero and growing again over time
		int spread = 240 * maxInt(0, maxInt(scaled - 1800, 500 - scaled)) / 500;
		
		// The sound plays when the letters close up, and messageStartTick is cleared at the same moment so it
		// fires only once.
		if (messageKind == 1 && spread == 0) {
			messageStartTick = 0;
			deferCommand(68);
		}
		
		// Starts 480 pixels in, because the clip set above begins at x -480. The text is centred
		// in a 240-pixel span.
		int posX = 480 + (240 - measureFontText(font, text) - spread >> 1);
		
		int middleIndex = (text.length() >> 1) - 1;
		
		// Shifts the start left to balance the extra spacing. Each letter gap is divided by its
		// distance from the middle index plus one.
		for (int charIndex = 0; charIndex < middleIndex; charIndex++) {
			posX -= spread / (middleIndex - charIndex + 1);
		}
		
		for (int charIndex = 0; charIndex < text.length(); charIndex++) {
			char ch = text.charAt(charIndex);
			if (ch != ' ') {
				posX += drawFontText(font, currentGraphics, text, charIndex, 1,
						posX, 160 + offsetY, Graphics.VCENTER | Graphics.LEFT);
			}
			int distance = middleIndex - charIndex;
			posX += spread
					/ ((distance < 0 ? -distance : distance) + 1)
					+ getCharGap(font, ch);
		}
		popClip();
	}
	
	
	
	public static final void updateGameMessage() {
		int nowTick = levelStage == 1 ? loopFrameCount : playTickCount;
		// The message expires 35 ticks after it is set by showGameMessage. If it is still showing when that
		// time passes, a closing sound plays once.
		if (messageStartTick == 0 || messageStartTick <= nowTick - 35) {
			if (messageStartTick != 0) {
				deferCommand(messageText.equals(getText(117)) ? 65 : 64);
				messageStartTick = 0;
			}
		} else {
			comboHitTime = 0;
			drawSpreadingText(0, 0, messageText, nowTick, messageStartTick, gameMessageKind);
		}
	}

	public static final void drawStartLights(int posY) {
		Graphics graphics = currentGraphics;
		pushClipRect(15728659L, 0, posY);
		fillClip(7500402);
		graphics.setColor(7105900);
		drawHorizontalLine(graphics, 0, 0, curClipWidth);
		graphics.setColor(6052956);
		fillRectangle(graphics, 0, curClipHeight - 5, curClipWidth, 3);
		graphics.setColor(4473924);
		fillRectangle(graphics, 0, curClipHeight - 2, curClipWidth, 2);
		popClip();
		pushClipRect(24488395992596521L, 0, posY);
		int time = getGameElapsed();
		int count;
		// Counts down from 3 while time runs from 500 to 3500. For example a time of 1600 gives
		// (1900/1000)+1 = 2.
		if (time > 500) {
			count = clampInt((3500 - time) / 1000 + 1, 0, 3);
		} else {
			count = 3;
		}

		drawSprite(graphics, 58, 0, 0, count >= 3 ? 1 : 0);
		drawSprite(graphics, 58, 22, 0, count >= 2 ? 1 : 0);
		// The last light turns off at 3500, even though the count is still 1.
		drawSprite(graphics, 58, 44, 0, count >= 1 && time < 3500 ? 1 : 0);
		popClip();
	}
	
	/**
	 * Moves the from value toward the target by an amount set by the getScreenElapsed/getScreenDuration ratio in 7-bit fixed point. getScreenDuration
	 * must not be 0.
	 */
	public static int lerpXByScreenTime(int from, int target) {
		
		int fraction = (getScreenElapsed() << 7) / getScreenDuration();
		
		int distance = target - from;
		
		from += scaleBySine(fraction, distance);
		return from;
	}

	public static int lerpYByScreenTime(int from, int target) {
		
		int fraction = (getScreenElapsed() << 7) / getScreenDuration();
		
		int distance = target - from;
		
		from += scaleBySine(fraction, distance);
		return from;
	}
	
	public static final void showGameMessage(String text, int messageKind) {
		int nowTick = levelStage == 1 ? loopFrameCount : playTickCount;
		messageText = text;
		messageStartTick = nowTick;
		gameMessageKind = messageKind; 
	}

	public static final void drawListScreen(String title) {
		drawMenuFrame(title, 0, 0);
		drawMenuList();
	}

	public static final void drawTextScreen(String title, long layout) {
		drawMenuFrame(title, 0, 0);
		drawTextPanel(layout);
	}

	public static final void drawGameListScreen(String title) {
		if (isFullRedraw()) {
			drawGameView();
		}
		drawListScreen(title);
	}

	public static final void drawMenuListScreen(String title) {
		if (isFullRedrawDue() || lastListSelection != getMenuSelection()) {
			drawMenuBackdrop();
			lastListSelection = getMenuSelection();
		}
		drawListScreen(title);
	}

	public static final void drawMenuBackdrop() {

		if (isFullRedraw()) {
			drawMenuBackground(true);
			drawTitleLogoAtRest();
			drawSoftKeyBar();
		}
	}

	public static final void drawMenuFrameScreen(String title) {
		if (isFullRedrawDue()) {
			if (levelStage != 4) {
				drawMenuBackdrop();
			}

			drawMenuFrame(title, 0, 0);
		}
	}
	
	public static final void drawMenuTextScreen(String title) {
		if (isFullRedrawDue()) {
			if (levelStage != 4) {
				drawMenuBackdrop();
			} else {
				drawGameView();
				drawSoftKeyBar();
			}
			
			// Code 77 takes priority over state 4 when picking the transition.
			long panelLayout = getCurrentScreen() == 77 ? 8444730348929134L
					: levelStage == 4 ? 8726226800935013L : 8444730348929124L;
					
			drawTextScreen(title, panelLayout);
		}
	}
	
	public static final void drawConfirmDialog(String title) {
		
		if (isFullRedrawDue()) {
			drawMenuBackdrop();
		}
		
		long panelLayout = 8163397106925608L;
		
		drawTextScreen(title, panelLayout);
	}
	
	public static final void drawLoadingScreen(String caption, boolean showPicture) {
		if (isFullRedrawDue()) {
			drawMenuBackground(false);
		}

		drawLoadingProgress(caption);
		if (showPicture) {
			drawLoadingPicture();
		}

	}
	
	public static final void drawGameView() {
		drawGameViewport();
		if (messageStartTick != 0) {
			updateGameMessage();
		}

		if (isStartHold) {
			int time = getGameElapsed();
			// Moves in from y -60 during the first 500 ticks and leaves over the final 500 ticks
			// before 4000.
			int picPosY = (curClipHeight / 3) - -1 + 8 - 38;
			if (time < 500) {
				drawStartLights(a.tween500(time, -60, picPosY));
			} else if (!(time > 500 && time < 3500)) {
				drawStartLights(a.tween500(time - 4000 + 500, picPosY, -60));
			} else {
				drawStartLights(picPosY);
			}

		}

		// Both branches call drawSoftKeyBar, so this test has no effect on what runs.
		if (levelStage != 3 && !isTallyScreen() && getCurrentScreen() != 38) {
			drawSoftKeyBar();
			return;
		}

		drawSoftKeyBar();
	}

	private static boolean isTallyScreen() {
		int screen = getCurrentScreen();
		if (screen == 29 || screen == 30 || screen == 31 || screen == 32
				|| screen == 33 || screen == 34 || screen == 35 || screen == 36
				|| screen == 37) {
			return true;
		}
		return false;
	}
	
	
	public static final int getExtraLoadTasks() {
		return 0;
	}	

	public static final void readGameLinkProperties() {
		String linkEnabledValue = midletInstance.getAppProperty("GameLinkEnabled");
		// Only the exact upper-case string "TRUE" turns the link on. A missing property turns it
		// off.
		if ((linkEnabledValue == null) || !("TRUE".equals(linkEnabledValue))) {
			gameLinkEnabled = false;
		} else {
			gameLinkEnabled = true;
			String language = getLanguageCode();
			gameLinkUrl = midletInstance
					.getAppProperty("GameUrl-" + language);
			loveFilmUrl = midletInstance
					.getAppProperty("LovefilmUrl");
			// display name of the linked game
			String gameName = midletInstance.getAppProperty("GameLinkName-" + language);
			// gameLinkName keeps its earlier value when the property is absent.
			if (gameName != null) gameLinkName = unescapeUnicode(gameName);
		}
	}
	
	public static void drawLinkScreen() {
		drawMenuTextScreen(selectedLink == 0 ? gameLinkName : getText(56));
	}

	public static boolean isGameLinkEnabled() {
		return gameLinkEnabled;
	}

	public static boolean isLoveFilmLinkEnabled() {
		if (gameLinkEnabled && loveFilmEnabled) {
			return true;
		}
		return false;
	}
	/**
	 * selectedLink picks the target: 0 means gameLinkUrl, and any other value means loveFilmUrl. A thrown request is
	 * ignored, and linkRequiresExit keeps its previous value.
	 */
	public final void openSelectedLink() {
		try {
			linkRequiresExit = platformRequest(
					selectedLink == 0 ? gameLinkUrl : loveFilmUrl);
		} catch (Exception ex) {
		}
	}
	
	public static void selectLoveFilmLink() {
		selectedLink = 1;
		queueStopAllSounds();
	}

	public static void selectGameLink() {
		selectedLink = 0;
		queueStopAllSounds();
	}

	public static void drawTimedLoadingScreen() {
		loadProgress[0] = 128;
		// Sets the bar to getScreenElapsed/getScreenDuration of the 128 scale that drawLoadingProgress() uses. getScreenDuration must not be 0.
		loadProgress[1] = (minInt(getScreenElapsed(), getScreenDuration()) << 7) / getScreenDuration();
		drawLoadingScreen(getText(0), true);
	}
	

	public final void playMenuSoundAction() {
		playMenuMusic();
	}
	
	// Status text followed by the selected link
	public static String getLinkScreenText() {
		StringBuffer strBuf = new StringBuffer();
		if (linkRequiresExit) {
			strBuf.append(getText(100));
		} else {
			strBuf.append(getText(99));
		}
		replacePlaceholder(strBuf, 0, selectedLink == 0 ? gameLinkUrl : loveFilmUrl);
		return strBuf.toString();
	}
	
	

	

	public static void drawPlainBackdropScreen() {
		drawPlainMenuBackground();
		drawSoftKeyBar();
	}
	
	public static void drawLoadingScreen60() {
		drawLoadingScreen(getText(0), true);
	}

	public static void drawLoadingScreen38() {
		drawLoadingScreen(getText(1), true);
	}

	public static void drawLoadingScreen51() {
		drawLoadingScreen(getText(1), true);
	}
	
	public static void drawLoadingScreen2() {
		drawLoadingScreen(getText(0), menuReached);
	}

	public static void drawLoadingScreen12() {
		drawLoadingScreen(getText(0), true);
	}

	public static void drawLoadingScreen41() {
		drawLoadingScreen(getText(0), true);
	}

	public static void drawLoadingScreen68() {
		drawLoadingScreen(getText(0), false);
	}

	public static void drawLoadingScreen75() {
		drawLoadingScreen(getText(0), true);
	}
	

	public static void drawMainMenuScreen() {
		drawMenuListScreen(getText(f_5 ? 119 : 149));
	}

	public static void drawLevelListScreen() {
		drawMenuListScreen(getText(156));
	}
	

	public static void drawWorldListScreen() {
		drawMenuListScreen(getText(155));
	}

	public static void drawDifficultyListScreen() {
		drawMenuListScreen(getText(153));
	}

	public static void drawVariantListScreen() {
		drawMenuListScreen(getText(154));
	}

	public static void drawCareerMenuScreen() {
		drawMenuListScreen(getText(149));
	}

	public static void drawHighScoreListScreen() {
		drawMenuListScreen(getText(44));
	}

	public static void drawOptionsMenuScreen() {
		drawMenuListScreen(getText(45));
	}

	public static void drawHelpListScreen() {
		drawMenuListScreen(getText(49));
	}
	

	public static void drawConfirmScreen62() {
		drawConfirmDialog(getText(150));
	}
	

	public static void drawEmptyLoadingScreen() {
		drawLoadingScreen("", false);
	}
	

	public static void drawAboutFrameScreen() {
		drawMenuFrameScreen(getText(50));
	}
	
	public static void drawAboutScreen() {
		drawMenuTextScreen(getText(50));
	}

	public static void drawHelpFrameScreen() {
		drawMenuFrameScreen(getHelpTitle());
	}
	
	public static void drawHelpTextScreen() {
		drawMenuTextScreen(getHelpTitle());
	}
	

	public static void drawHelpTextScreen67() {
		drawMenuTextScreen(getText(93));
	}

	public static void drawHighScoreTableScreen() {
		if (scoreTableIndex == 0) {
			if (isFullRedrawDue()) {
				drawMenuBackdrop();

				drawMenuFrame(getText(0x65 + scoreTableIndex), 0, 0);
				pushClipRect(3659582733156497L);

				int lineHeight = getFontLineHeight(0);
				int top = (curClipHeight >> 1) - (lineHeight >> 1);

				drawFontText(0, getText(0x59), curClipWidth >> 1, top, Graphics.VCENTER | Graphics.HCENTER);
				drawFontText(2, formatNumber(bestCareerTotal), curClipWidth >> 1, top + lineHeight, Graphics.VCENTER | Graphics.HCENTER);
				popClip();
			}

		}
		else {
			drawMenuTextScreen(getText(101 + scoreTableIndex));
		}
	}
	

	public static void drawLoadingScreen49() {
		drawLoadingScreen(getText(0), true);
	}
	public static void drawLoadingScreen50() {
		drawLoadingScreen(getText(0), true);
	}

	public static void drawLanguageListScreen() {
		drawMenuListScreen(getText(51));
	}
	
	public static void drawQuestionScreen69() {
		if (isFullRedrawDue()) {
			drawMenuBackground(false);
			drawSoftKeyBar();

			pushClipRect(15728960L);
			drawTextAnchored(0, getText(73), Graphics.VCENTER | Graphics.HCENTER);
			popClip();
		}
	}

	public static void drawScreen70() {
		a.paintPlainMenuScreen();
	}

	public static void drawConfirmScreen52() {
		drawConfirmDialog(getText(45));
	}
	

	public static void drawLoadingScreen53() {
		drawLoadingScreen(getText(0), true);
	}

	public static void drawLoadingScreen22() {
		drawLoadingScreen(getText(0), true);
	}

	public static void drawGameplayScreen() {
		drawGameView();
	}

	public static void drawPauseMenuScreen() {
		drawGameListScreen(getText(152));
	}
	

	public static void drawConfirmScreen28() {
		a.paintYesNoScreen();
	}
	

	public static void drawConfirmScreen27() {
		a.paintYesNoScreen();
	}
	

	public static void drawConfirmScreen13() {
		drawConfirmDialog(getText(150));
	}
	

	public final void drawLevelInfoScreen() {
		if (isFullRedrawDue()) {
			drawMenuBackdrop();
		}
		drawMenuFrame(isLevelReplayAllowed() ? getText(150) : null, 0, 0);
		drawTextPanelWithBadge(isLevelCompleted(levelIndex));
	}

	public static void drawPostLevelOverlayScreen() {
		drawGameListScreen(getText(8));
	}

	public static void drawTallyScreen29() {
		drawGameView();
	}
	

	public static void drawEnergyBonusScreen30() {
		drawGameView();
		
		drawFontText(0, currentGraphics, getText(126), curClipWidth >> 1, curClipHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		drawFontText(0, currentGraphics, formatNumber(energyBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + getFontLineHeight(0),
				Graphics.VCENTER | Graphics.HCENTER);
	}
	

	public static void drawEnergyBonusScreen31() {
		drawGameView();

		drawFontText(0, currentGraphics, getText(126), curClipWidth >> 1, curClipHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		drawFontText(0, currentGraphics, formatNumber(energyBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + getFontLineHeight(0),
				Graphics.VCENTER | Graphics.HCENTER);
	}
	

	public static void drawTallyScreen32() {
		drawGameView();
	}

	public static void drawBoostBonusScreen33() {
		drawGameView();
		drawFontText(0, currentGraphics, getText(127), curClipWidth >> 1, curClipHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		drawFontText(0, currentGraphics, formatNumber(boostBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + getFontLineHeight(0),
				Graphics.VCENTER | Graphics.HCENTER);
	}
	public static void drawBoostBonusScreen34() {
		drawGameView();
		
		
		drawFontText(0, currentGraphics, getText(127), curClipWidth >> 1, curClipHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		drawFontText(0, currentGraphics, formatNumber(boostBonusCounted), curClipWidth >> 1, (curClipHeight >> 1) + getFontLineHeight(0),
				Graphics.VCENTER | Graphics.HCENTER);
	}
	

	public static void drawTallyScreen35() {
		drawGameView();
	}
	

	public static void drawComboBonusScreen36() {
		drawGameView();
		
		drawFontText(0, currentGraphics, getText(0x80), curClipWidth >> 1, curClipHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		drawFontText(0, currentGraphics, comboTallyText, curClipWidth >> 1, (curClipHeight >> 1) + getFontLineHeight(0),
				Graphics.VCENTER | Graphics.HCENTER);
	}

	public static void drawComboBonusScreen37() {
		drawGameView();

		drawFontText(0, currentGraphics, getText(0x80), curClipWidth >> 1, curClipHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
		drawFontText(0, currentGraphics, comboTallyText, curClipWidth >> 1, (curClipHeight >> 1) + getFontLineHeight(0),
				Graphics.VCENTER | Graphics.HCENTER);
	}
	

	public static void drawResultScreen() {
		if (isFullRedrawDue()) {
			drawMenuBackdrop();
		}

		drawTextScreen(getText(11), 8444756119257186L);

		boolean badgeLit;
		
		int cell = 5 * worldIndex + levelIndex;
		
		
		if (isChallengeMode && challengeMode == 1) {
			
			// badgeLit is false when the two values match as strings by formatMinutesSeconds or when getModeBest(cell) is at
			// least previousBest. Otherwise it is true.
			badgeLit = formatMinutesSeconds(getModeBest(cell)).equals(formatMinutesSeconds(previousBest))
					|| getModeBest(cell) >= previousBest ? false : true;
		} else {
			badgeLit = isChallengeMode && levelScore <= previousBest ? false : true;
		}

		drawCompletionBadge(0, 0, badgeLit);
	}

	public static void drawPostLevelMenuScreen() {
		drawMenuListScreen(null);
	}

	public static void drawModeInfoScreen() {
		drawMenuTextScreen(getText(132));
	}

	public static void drawTextScreen20() {
		drawMenuTextScreen(getText(132));
	}


	public static void drawVariantInfoScreen() {
		drawMenuTextScreen(getText(132));
	}

	public static void drawTextScreen78() {
		drawMenuTextScreen(getText(132));
	}

	public static void drawTextScreen79() {
		drawMenuTextScreen(getText(132));
	}
	

	public static void drawTextScreen45() {
		drawMenuTextScreen(getText(0x9d));
	}

	public static void drawVariantUnlockedScreen() {
		drawMenuTextScreen(getText(0x9d));
	}

	public static void drawTextScreen54() {
		drawMenuTextScreen(getText(0x9e));
	}

	public static void drawTextScreen55() {
		drawMenuTextScreen(getText(0x9e));
	}

	public static void drawTextScreen61() {
		drawMenuTextScreen(getText(0x9e));
	}

	public static void drawTextScreen39() {
		drawMenuTextScreen(getText(0x9e));
	}

	public static void dp() {
		drawMenuTextScreen(getText(0x77));
	}

	public static void dq() {
		drawMenuTextScreen(getText(0x26));
	}
	public static void dr() {
		drawMenuTextScreen(getText(0x78));
	}
	public static void ds() {
		drawMenuTextScreen(getText(0x26));
	}
	public static void drawWorldTextScreen() {
		drawMenuTextScreen(getText(0x9d));
	}
	public static void drawHelpTextScreen23() {
		
		if (isFullRedraw()) {
			drawMenuBackground(false);
			drawTextScreen(getText(0x5d), 8726226800935013L);
			drawSoftKeyBar();
		}
	}

	public static void drawFullTextScreen24() {
		if (isFullRedraw()) {
			drawMenuBackground(false);
			drawWrappedText(currentGraphics, 0, 0, curClipWidth, curClipHeight, getText(0x83), 0, 0, Graphics.VCENTER | Graphics.HCENTER);
			drawSoftKeyBar();
		}
	}

	public static boolean isAutoScrollOn() {
		k panel = getScreenTextPanel();
		return panel.isAutoScroll;
	}

	public static void drawExtrasFrameScreen() {
		drawMenuFrameScreen(getText(3));
	}

	public static void drawAutoScrollScreen1() {
		drawAutoScrollScreen(getText(3));
	}

	public static void drawAutoScrollScreen83() {
		drawAutoScrollScreen(getText(3));
	}
	
	public static void drawAutoScrollScreen84() {
		drawAutoScrollScreen(getText(3));
	}
	
	public static int getExtrasRowCount() {
		return 2;
	}


	public static String getExtrasRowLabel(int index) {
		return getText(index + 0x71);
	}

	public static void drawExtrasListScreen() {
		drawMenuListScreen(getText(0x9f));
	}
	
	public static String getExtrasTopicText() {
		return getText(extrasMenuRow + 71);
	}
	

	public static final void drawAutoScrollScreen(String title) {
		if (isFullRedrawDue()) {
			drawMenuBackdrop();
		}
		drawMenuFrame(title, 0, 0);
		drawAutoScrollPanel();
	}
	

	public static final void drawAutoScrollPanel() {
		k panel = getScreenTextPanel();
		if (panel.isAutoScroll) {
			if (panel.isAutoScrollDone() && !k.canScrollDown()) {
				deferCommand(68);
			}
			pushClipRect(8444730348929124L);
			panel.drawPanel(currentGraphics);
			popClip();
		} else {
			drawTextPanel(8444730348929124L);
		}
	}
	
	/**
	 * Each branch tests one single-bit value, matching the bits runNextLoadTask passes in one at a time.
	 * Values that match no branch, including the two top ones, do nothing.
	 */
	public final void runLoadTask(int taskBit) {

		if (taskBit == 1) {
			saveRecordStore("rnfcgd");
		}
		
		if (taskBit == 2) {
			loadRecordStore("rnfcgd");
		}
		if (taskBit == 4) {
			saveRecordStore("rnfcgf");
		}
		if (taskBit == 8) {
			loadRecordStore("rnfcgf");
		}
		
		if (taskBit == 0x10) {
			prepareLevel();
		}
		if (taskBit == 0x20) {
			clearCareerScores();
		    resetSaveData();
			saveRecordStore("rnfcgf");
			saveRecordStore("rnfcgd");
		}
		if (taskBit == 64) {
			applyLanguage(languageMenuRow);
			readGameLinkProperties();
		}
		if (taskBit == 128) {
			loadGameConstants();			
		}
		if (taskBit == 16777216) {
			return;
		}
		if (taskBit == 33554432) {
			return;
		}
	}

    public static boolean takePendingLoadTask(int taskBit) {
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
	public final boolean runNextLoadTask() {
		for (int bitIndex = 0; bitIndex < 32; bitIndex++) {

				int taskBit = 1 << bitIndex;
							
                if (takePendingLoadTask(taskBit)) {                    
                    runLoadTask(taskBit);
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
     * handled in runLoadTask are never queued from here. The returned time is the sum of countBits over the
     * added bits.
     */
    public static int queueLoadTasks(int loadMask) {
        int taskCount = 0;

        int requestedTasks = loadStepTaskBits & 0xffffff;
        if (requestedTasks != 0) {
            pendingLoadTasks = pendingLoadTasks | requestedTasks;

            taskCount = countBits(requestedTasks);
        }
		
		
		// getExtraLoadTasks always returns 0, so this branch never adds bits or time.
		int extraTasks = getExtraLoadTasks();
		
		
		if (extraTasks != 0) {
			pendingLoadTasks = pendingLoadTasks | extraTasks;
			
			taskCount += countBits(extraTasks);
		}
		
		return taskCount;
	}
	

	
	public static void runEraseProgressStep() {
		runLoadingStep(getLoadMask(), 32, false);
	}
	
	public static void runApplyLanguageStep() {
		runLoadingStep(getLoadMask(), 64, false);
	}
	
	public static void runEmptyLoadStep() {
		runLoadingStep(getLoadMask(), 0, false);
	}
	

	public static void runLevelLoadStep() {
		int cell;
		if (challengeMode == 2 && isChallengeMode) {
			cell = randomLevel; 
		} else {
			cell = worldIndex * 5 + levelIndex;
		}

		// When f_5 is set, the choice above is ignored and only the levelIndex term is used.
		if (f_5) {
			cell = 5 * levelIndex;
		}
		// Shift binds tighter than OR, so this is 4 | (1 << (6 + cell)). For example cell 7 gives
		// 4 | 8192 = 8196. cell must stay at 25 or below, or the bit shifts past int width.
		int resourceMask =  4 | 1 << 6 + cell;
		
		runLoadingStep(resourceMask, 16, false);
	}
	

	public static void runLoadSettingsStep() {
		runLoadingStep(1, 2, false);
	}

	public static void runSaveAllStep() {
		runLoadingStep(3, 5, false);
	}
	

	public static void runMenuLoadStep() {
		int resourceMask = 3;
		int taskBits = 0x80;
		if (menuReached) {
			taskBits = 0;
		}
		runLoadingStep(resourceMask, taskBits, false);
	}

	public static void runResourceSet8Step() {
		runLoadingStep(8, 0, true);
	}

	public static void runSaveSettingsStep() {
		
		runLoadingStep(getLoadMask(), 1, false);
	}

	public static void runContinueCareerStep() {
		runLoadingStep(getLoadMask(), 8, false);

		isLevelSessionStarted = true;
		
		difficultyIndex = savedDifficulty;
		styleIndex = savedStyle;
	}

	/**
	 * loadStepTaskBits must be set before updateLoading runs, and it is reset to 0 only when updateLoading returns true. The byte
	 * loadingPicture is picked once by chooseLoadingPicture and kept until isLoadingPictureChosen is cleared here.
	 */
	public static final void runLoadingStep(int resourceMask, int taskBits, boolean collectGarbage) {
		
		int mask = resourceMask;
		
		loadStepTaskBits = taskBits;
		
		chooseLoadingPicture();
		
		if (updateLoading(mask)) {
			if (collectGarbage) {
				System.gc();
			}

			isLoadingPictureChosen = false;
			loadStepTaskBits = 0;
			
			deferCommand(68);
		}

	}

	public static void freeBackBufferAction() {
		releaseTileBuffer();
	}
	
	/**
	 * isLoadingPictureChosen guards loadingPicture so repeated calls to runLoadingStep keep the same value until a call completes.
	 */
	private static void chooseLoadingPicture() {
		if (!isLoadingPictureChosen) {
			loadingPicture = (byte) randomBelow(3);
			isLoadingPictureChosen = true;
		}
	}

	public static void drawIntroBackground() {
		drawMenuBackground(false);
	}

	public static void drawIntroFrameSlideIn() {
		drawMenuBackground(false);
		drawSlidingBorder(curClipWidth, 0, 0, 0);
	}

	public static void drawIntroFrame() {
		drawMenuBackground(true);

		drawMenuFrame((String)null, 0, 0);
	}

	public final void drawIntroLogoSlideIn() {
		drawIntroFrame();
		drawSlidingLogo(-curClipWidth, 0, 0, 0);
	}

	public final void drawIntroLogo() {
		drawIntroFrame();

		drawTitleLogo(0, 0);
	}

	public final void drawIntroPictureSlideIn() {
		drawIntroLogo();
		drawSlidingPicture(curClipWidth, 0, 0, 0);
	}

	public final void drawIntroFinal() {
		drawIntroLogo();
		drawSecondaryLogo(0, 0);
	}
	
	public static final void drawSlidingLogo(int fromX, int fromY, int toX, int toY) {
		drawTitleLogo(lerpXByScreenTime(fromX, toX), lerpYByScreenTime(fromY, toY));
	}

	public static final void drawSlidingPicture(int fromX, int fromY, int toX, int toY) {
		drawSecondaryLogo(lerpXByScreenTime(fromX, toX), lerpYByScreenTime(fromY, toY));
	}

	public static final void drawSlidingBorder(int fromX, int fromY, int toX, int toY) {
		int x = lerpXByScreenTime(fromX, toX);
		int y = lerpYByScreenTime(fromY, toY);
		drawTiledBorder(x, y);
		drawMenuFrame((String)null, x, y);
	}
}
