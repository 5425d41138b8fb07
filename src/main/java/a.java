import javax.microedition.lcdui.Graphics;

/**
 * Effects and game helpers. It holds a pool of short-lived effects that AppTHQrnfc draws with its
 * painters drawDustEffect(a)..drawSplatterEffect(a), and the seedable random those painters replay every frame. It also holds the
 * trail-mark ring that drawTrailMarks() reads, plus the helpers the game loop calls: body heading, knock spin,
 * tween, item size class, level end, scroll arrows, sprite shapes and two screen painters.
 */
public class a {
    // Trail marks, read and cleared by AppTHQrnfc.drawTrailMarks(). For each mark: expiry (level clock ms, -999
    // = free), x, y (world units) and radius (px). nextTrailSlot is the next slot, and collideMapObjects() uses its parity to
    // alternate the side of the mark.
    public static int[] trailExpiry = new int[10];
    public static int[] trailX = new int[10];
    public static int[] trailY = new int[10];
    public static int[] trailRadius = new int[10];
    public static int nextTrailSlot;
    // Written and read only by AppTHQrnfc.collideMapObjects(). isOnTrailObject means a body is touching a slow object during
    // this scan. trailUntil is the time until which marks are still laid after leaving the object.
    public static boolean isOnTrailObject;
    public static int trailUntil;

    // Per effect: origin (world units; screen px * 768 on layer 3) and the painter's parameters.
    // Which field holds the count, seed, direction or colour depends on the painter.
    public int originX, originY, e, f, g, h, i;
    // type -1 = free slot. Types 0..6 are drawn by AppTHQrnfc.drawDustEffect(a)..drawSplatterEffect(a) in that order.
    private int type = -1, layer, start, life;

    // Lifetime in ms for each type: dust, sparkle, enemy burst, jet, wake, stars, splatter.
    private static final int[] LIFE = {600, 700, 600, 800, 500, 800, 500};
    private static final int TRAIL_LIFE = 2000;
    // How long the head keeps leaving a hurt wake after an enemy hit (about 2 s at 18 ticks/s).
    private static final int HURT_TICKS = 36;
    private static a[] pool;
    private static int now, seedCounter, spinBody, spin;
    private static long randomState;

    /** Seeds the painters' random generator. Reseeding with the same value replays the same sequence. */
    public static void seedRandom(int seed) {
        // The 64-bit multiply spreads neighbouring seeds across the state before the mask keeps
        // the 48 bits the generator steps.
        randomState = ((long) seed * 0x9E3779B97F4A7C15L ^ 0x5DEECE66DL) & 0xFFFFFFFFFFFFL;
    }

    /** Next value in [0, n). It uses the top 31 of the 48 state bits, so it is never negative. */
    public static int nextRandom(int n) {
        // This is a 48-bit linear congruential step with the multiplier and increment of
        // java.util.Random.
        randomState = (randomState * 0x5DEECE66DL + 0xBL) & 0xFFFFFFFFFFFFL;
        // A count of 0 or less returns 0 instead of dividing by zero, and the state has still
        // advanced.
        return n > 0 ? (int) ((randomState >>> 17) % n) : 0;
    }

    /**
     * Builds the 40 slots on first use. spawn() calls it, so effects can be added without setup,
     * and the slots are reused until releasePool().
     */
    public static void ensurePool() {
        if (pool == null) {
            pool = new a[40];
            for (int k = 0; k < pool.length; k++) {
                pool[k] = new a();
            }
        }
    }

    /** Clears effects, trail marks, the knock spin and the hurt timer. */
    public static void clearEffects() {
        if (pool != null) {
            for (int k = 0; k < pool.length; k++) {
                pool[k].type = -1;
            }
        }
        for (int k = 0; k < 10; k++) {
            trailExpiry[k] = -999;
        }
        nextTrailSlot = 0;
        isOnTrailObject = false;
        trailUntil = 0;
        // With the stored clock at 0, the next updateEffects(int) with any time from 0 up does not
        // clear again.
        now = 0;
        spin = 0;
        AppTHQrnfc.hurtWakeTicks = 0;
    }

    public static void releasePool() {
        clearEffects();
        // Clears first, so the trail marks and timers reset too. The next spawn builds a fresh
        // pool.
        pool = null;
    }

    /** Per tick: takes the level clock and expires finished effects. */
    public static void updateEffects(int time) {
        // The level clock restarts with each attempt. A step back means the effects, marks and
        // timers left over belong to the previous attempt.
        if (time < now) {
            clearEffects();
        }
        now = time;
        if (pool != null) {
            for (int k = 0; k < pool.length; k++) {
                // An effect lives LIFE[type] ms: dust stamped at 1000 is freed on the first tick
                // with time 1600 or later.
                if (pool[k].type >= 0 && time - pool[k].start >= pool[k].life) {
                    pool[k].type = -1;
                }
            }
        }
    }

    /** Draws the live effects of one layer: 1 under the creature, 2 over it, 3 on the HUD. */
    public static void drawEffects(int layer) {
        if (pool == null) {
            return;
        }
        for (int k = 0; k < pool.length; k++) {
            a fx = pool[k];
            if (fx.type < 0 || fx.layer != layer) {
                continue;
            }
            switch (fx.type) {
                case 0: AppTHQrnfc.drawDustEffect(fx); break;
                case 1: AppTHQrnfc.drawSparkleEffect(fx); break;
                case 2: AppTHQrnfc.drawEnemyBurstEffect(fx); break;
                case 3: AppTHQrnfc.drawJetEffect(fx); break;
                case 4: AppTHQrnfc.drawHurtWakeEffect(fx); break;
                case 5: AppTHQrnfc.drawKnockStarsEffect(fx); break;
                default: AppTHQrnfc.drawSplatterEffect(fx); break;
            }
        }
    }

    /** Progress of this effect from 0 to 1024. It is based on the clock stored by updateEffects(int), so it freezes while paused. */
    public int getProgress() {
        // Example: a 600 ms dust effect 300 ms in gives 300 * 1024 / 600 = 512. now can trail
        // start, since spawn() stamps the live clock, so the clamp holds a new effect at 0.
        int progress = ((now - start) << 10) / life;
        return progress < 0 ? 0 : progress > 1024 ? 1024 : progress;
    }

    // Takes a free slot, or the oldest one when all are in use.
    private static a spawn(int type, int layer, int x, int y, int n) {
        ensurePool();
        // Slot 0 is the first candidate. The scan stops at the first free slot. Otherwise it ends
        // on the lowest start, and ties keep the lower index.
        a fx = pool[0];
        for (int k = 0; k < pool.length; k++) {
            if (pool[k].type < 0) {
                fx = pool[k];
                break;
            }
            if (pool[k].start < fx.start) {
                fx = pool[k];
            }
        }
        fx.type = type;
        fx.layer = layer;
        // Some spawns come before updateEffects(int) in the same tick, so stamp the live clock.
        fx.start = AppTHQrnfc.getGameTime();
        // Every LIFE entry is nonzero, as getProgress() divides by it.
        fx.life = LIFE[type];
        fx.originX = x;
        fx.originY = y;
        fx.e = n;
        // A reused slot must not keep the previous effect's parameters.
        fx.f = fx.g = fx.h = fx.i = 0;
        return fx;
    }

    /** Ground dust (painter drawDustEffect(a)), stored as passed: direction, count, seed, and an unused slot. */
    public static void addDust(int x, int y, int dirX, int dirY, int count, int seed, int spare) {
        a fx = spawn(0, 1, x, y, dirX);
        fx.f = dirY;
        fx.g = count;
        fx.h = seed;
        fx.i = spare;
    }

    /** Item sparkle (painter drawSparkleEffect(a)). A colour of -1 picks each particle's colour from g.sparkleColors. */
    public static void addSparkle(int x, int y, int n, int colour, int layer) {
        spawn(1, layer, x, y, n).f = colour;
    }

    /**
     * Enemy hit burst (painter drawEnemyBurstEffect(a)). A hit that costs energy, that is one taken while not boosting,
     * also starts the hurt wake. updateSwimControls() emits that wake from the head while AppTHQrnfc.hurtWakeTicks counts down.
     */
    public static void addHitBurst(int x, int y, int n) {
        spawn(2, 2, x, y, n);
        if (!AppTHQrnfc.isBoosting) {
            AppTHQrnfc.hurtWakeTicks = HURT_TICKS;
        }
    }

    /** Push-zone jet (painter drawJetEffect(a)). dir is 0, -256, -128 or 128; variant 1 is the light puff, 0 the full blast. */
    public static void addJet(int x, int y, int n, int dir, int variant) {
        a fx = spawn(3, 1, x, y, n);
        fx.f = dir;
        fx.g = variant;
        // Each jet, wake, stars and splatter effect takes the next counter value, so effects
        // spawned together get different values.
        fx.h = ++seedCounter;
    }

    /** Hurt wake sprayed back from the head (painter drawHurtWakeEffect(a)). */
    public static void addHurtWake(int x, int y, int n) {
        spawn(4, 1, x, y, n).f = ++seedCounter;
    }

    /** Stars at the head after a hard knock (painter drawKnockStarsEffect(a)). */
    public static void addStars(int x, int y, int n) {
        spawn(5, 2, x, y, n).f = ++seedCounter;
    }

    /** Splatter thrown along (dx, dy), a 20.12 unit vector (painter drawSplatterEffect(a)). Kind 8 is drawn red. */
    public static void addSplatter(int x, int y, int n, int dx, int dy, int kind) {
        a fx = spawn(6, 2, x, y, n);
        fx.f = dx;
        fx.g = dy;
        fx.h = ++seedCounter;
        fx.i = kind;
    }

    /** Adds a trail mark of radius r px that lasts TRAIL_LIFE ms. */
    public static void addTrailMark(int x, int y, int r) {
        // The ten slots are used in ring order: the eleventh mark overwrites the oldest even if it
        // has not expired.
        trailX[nextTrailSlot] = x;
        trailY[nextTrailSlot] = y;
        trailRadius[nextTrailSlot] = r;
        trailExpiry[nextTrailSlot] = AppTHQrnfc.getGameTime() + TRAIL_LIFE;
        nextTrailSlot = (nextTrailSlot + 1) % 10;
    }

    /** Heading (0..512) of a body's direction link, in the angle convention of AppTHQrnfc.vectorToAngle(long). */
    public static int getBodyHeading(int body) {
        int link = AppTHQrnfc.particleDirLink[body];
        // A body with no direction link (negative index) has heading 0.
        if (link < 0) {
            return 0;
        }
        // x goes in the high 32 bits. The mask stops a negative y from sign-extending over them: y
        // = -1 would otherwise set every high bit.
        return AppTHQrnfc.vectorToAngle((long) AppTHQrnfc.linkDirX[link] << 32 | AppTHQrnfc.linkDirY[link] & 0xFFFFFFFFL);
    }

    /** Knock from a kind 7/8 object: queues a turn of the creature about the body, which applyKnockSpin() plays out. */
    public static void addKnockSpin(int body, int amount) {
        spinBody = body;
        // Knocks add up, but the queue stays within -64..64. spinBody is the last body knocked,
        // even while an earlier spin unwinds.
        spin = AppTHQrnfc.clampInt(spin + amount, -64, 64);
    }

    /**
     * Per tick: turns the creature by half of the queued spin, or the last unit of it. The turn is
     * rigid and applies to positions and velocities alike, so links keep their length and the
     * creature is knocked off course instead of shaken apart.
     */
    public static void applyKnockSpin() {
        if (spin == 0) {
            return;
        }
        // A spin of 64 plays out as 32, 16, 8, 4, 2, 1, 1. For a negative spin, >> rounds down, so
        // -1 gives step -1 and the queue still empties.
        int step = spin >> 1;
        if (step == 0) {
            step = spin;
        }
        spin -= step;
        // A turn is 512 units, so adding 128 (a quarter turn) turns the sine into the cosine. Both
        // come out scaled by 4096.
        int cos = AppTHQrnfc.scaleBySine(step + 128, 4096);
        int sin = AppTHQrnfc.scaleBySine(step, 4096);
        int[] x = AppTHQrnfc.particleX, y = AppTHQrnfc.particleY, oldX = AppTHQrnfc.particlePrevX, oldY = AppTHQrnfc.particlePrevY;
        // The pivot is read once before the loop, so the pivot body stays put and every other body
        // turns about its pre-turn position.
        int centerX = x[spinBody];
        int centerY = y[spinBody];
        for (int k = 0; k < AppTHQrnfc.particleType.length; k++) {
            if (AppTHQrnfc.particleType[k] < 0) {
                continue;
            }
            int dx = x[k] - centerX;
            int dy = y[k] - centerY;
            int vx = x[k] - oldX[k];
            int vy = y[k] - oldY[k];
            x[k] = centerX + AppTHQrnfc.fixedMul(dx, cos) - AppTHQrnfc.fixedMul(dy, sin);
            y[k] = centerY + AppTHQrnfc.fixedMul(dy, cos) + AppTHQrnfc.fixedMul(dx, sin);
            // The previous position is rebuilt from the turned velocity. If it were left as it
            // was, the next step would read the turn as extra velocity.
            oldX[k] = x[k] - (AppTHQrnfc.fixedMul(vx, cos) - AppTHQrnfc.fixedMul(vy, sin));
            oldY[k] = y[k] - (AppTHQrnfc.fixedMul(vy, cos) + AppTHQrnfc.fixedMul(vx, sin));
        }
    }

    /** Tween from 'from' to 'to' over 500 ms. Times outside 0..500 clamp to the ends. */
    public static int tween500(int t, int from, int to) {
        // Multiplying before dividing keeps precision: tween500(250, 0, 100) is 50. (to - from) *
        // 500 must fit in an int.
        return from + (to - from) * AppTHQrnfc.clampInt(t, 0, 500) / 500;
    }

    /**
     * Size class 0..4 of a path item: its sprite 12 frame and its radius slot itemPickupRadii. Steps run from 6
     * up to count + 4 between two checkpoints. Items therefore grow toward the next checkpoint, as
     * their points (calcLevelPoints) do. The result is never negative, so every item can be collected.
     */
    public static int getItemSizeClass(int step, int count) {
        // Example with count 6: steps 6..10 give (step - 6) * 5 / 5 = 0..4. maxInt keeps a count
        // of 0 or 1 from dividing by zero or by a negative.
        return AppTHQrnfc.clampInt((step - 6) * 5 / AppTHQrnfc.maxInt(count - 1, 1), 0, 4);
    }

    /**
     * Level won: fixes the final time and the score the tally counts up from. It banks the energy,
     * boost and combo bonuses, which the tally actions 17-24 then count out. It then posts the win
     * message, text 117, whose expiry sends command 65.
     */
    public static void winLevel() {
        // A message already up means the level is already ending (won, or out of energy).
        if (AppTHQrnfc.messageStartTick != 0) {
            return;
        }
        AppTHQrnfc.finalTimeMs = AppTHQrnfc.getTimeTrialMillis();
        // Taken before the bonuses are added, so the tally starts from the score without them.
        AppTHQrnfc.shownScore = AppTHQrnfc.levelScore;
        AppTHQrnfc.addScore(AppTHQrnfc.calcEnergyBonus() + AppTHQrnfc.calcBoostBonus() + AppTHQrnfc.calcComboBonus());
        AppTHQrnfc.showGameMessage(AppTHQrnfc.getText(117), 0);
    }

    /** Scroll arrow pointing down, drawn into the 9x6 clip the caller has pushed. */
    public static void drawDownArrow() {
        arrow(true);
    }

    /** Scroll arrow pointing up, drawn into the 9x6 clip the caller has pushed. */
    public static void drawUpArrow() {
        arrow(false);
    }

    private static void arrow(boolean down) {
        Graphics gr = AppTHQrnfc.currentGraphics;
        gr.setColor(1062228);
        for (int row = 0; row < 5; row++) {
            // Row r fills from x = r with width 9 - 2r, that is 9, 7, 5, 3, 1 centred on column 4.
            // Down puts the wide row at y 0, up puts it at y 5.
            AppTHQrnfc.fillRectangle(gr, row, down ? row : 5 - row, 9 - (row << 1), 1);
        }
    }

    /** Sprite shapes 1 and 2 (sprite data byte 8): a filled box. The shape has no animation, so frame is not used. */
    public static void drawBoxShape(int colour, Graphics gr, int x, int y, int width, int height, int frame) {
        gr.setColor(colour);
        AppTHQrnfc.fillRectangle(gr, x, y, width, height);
    }

    /** Sprite shapes 3 and 4: a filled ellipse in the sprite's box. */
    public static void drawEllipseShape(int colour, Graphics gr, int x, int y, int width, int height, int frame) {
        gr.setColor(colour);
        AppTHQrnfc.fillArcSegment(gr, x, y, width, height, 0, 360);
    }

    /** Screen 70 has no entries and no text. It shows the plain menu background, as title screen 3 does, until it moves on. */
    public static void paintPlainMenuScreen() {
        AppTHQrnfc.drawMenuBackground(false);
    }

    /**
     * Yes/No screens 27 and 28. Their text region takes its text from getScreenPanelText(). In menus they look like
     * screens 13 and 62. While a level is paused, the box sits over the frozen game under the
     * pause-menu title.
     */
    public static void paintYesNoScreen() {
        // Outside stage 4, the dialog is drawn as in the menus.
        if (AppTHQrnfc.levelStage != 4) {
            AppTHQrnfc.drawConfirmDialog(AppTHQrnfc.getText(150));
            return;
        }
        // The game view is repainted only when a full redraw is due. Otherwise the earlier frame
        // stays under the box.
        if (AppTHQrnfc.isFullRedrawDue()) {
            AppTHQrnfc.drawGameView();
        }
        AppTHQrnfc.drawTextScreen(AppTHQrnfc.getText(152), 8163397106925608L);
    }
}
