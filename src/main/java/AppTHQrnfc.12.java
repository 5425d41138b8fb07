import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Midlet principal.
 */
public class AppTHQrnfc extends MIDlet implements Runnable {

    public static boolean a_2;
    public static int a_3 = 60;
    public static AppTHQrnfc a_6;
    public static final Object a_7 = new Object();
    public static Graphics a_8;
    public static int c;
    public static int d;
    public static int e;
    private static boolean[] d_2 = {true, true, true};
    private static String h;
    public static final int[] a_13 = new int[513];
    public static int i;
    public static int j;
    private static long c_2;
    private static byte[] s;
    private static int bA;
    private static int bB;
    private static int bC;
    private static int bD;
    private static int bE;
    private static int bF;
    private static int bG;
    private static int bH;
    private static int bI;
    private static int bJ;
    public static int l;
    public static int n;
    public static int p;
    public static int q;
    public static int t;
    private static Image[] b_5;
    private static int bK;
    private static int bL;
    public static int w;
    private static int bM;
    public static boolean f_5;
    public static byte[] c_6;
    public static byte[] d_7;
    public static byte[] e_7;
    public static byte a_30;
    public static int G_2;
    public static final StringBuffer a_31;
    public static final StringBuffer b_11;
    public static int H_3;
    public static int I_3;
    public static int K_3;
    public static byte d_8;
    public static int[] j_3;
    public static l[] a_32;
    public static byte[] k_4;
    public static int M_3;
    public static int N_3;
    public static int T_2;
    public static int U_2;
    public static byte f_7;
    public static String b_13;
    public static int aa;
    public static int ac;
    public static byte g_7;
    public static int aj;
    public static int[] x_2;
    public static int[] C_2;
    public static int[] D_2;
    public static int ak;
    public static int al;
    public static byte[] p_3;
    public static int ap;
    public static int aC;
    public static int aD;
    public static int aN;
    public static int aP;
    public static int aQ;
    public static boolean s_4;
    public static boolean u_3;
    public static boolean v_3;
    public static boolean w_3;
    public static int aR;
    public static int aU;
    public static int aV;
    public static int aW;
    public static int aX;
    public static int aY;
    public static int aZ;
    public static int ba;
    public static int bb;
    public static int bc;
    public static int be;
    public static int bf;
    public static int bg;
    public static int bh;
    public static int bi;
    public static int bj;
    public static int bk;
    public static String c_9;
    public static boolean B_3;
    public static String g_8;

    private static boolean j_8(final int row, final int set)
        {
            boolean allAttrs = true;
            boolean allFlags = true;
            boolean allValues = true;
            for (int i2 = 0; i2 < 5; ++i2) {
                // A row spans five consecutive entries, so row r occupies indices 5r..5r+4.
                if (c_6[row * 5 + i2] == 0) {
                    allAttrs = false;
                }
                if (d_7[row * 5 + i2] == 0) {
                    allFlags = false;
                }
                if (e_7[row * 5 + i2] == 0) {
                    allValues = false;
                }
            }
            // When v_3 is set the answer comes from d_7 (set 0) or e_7 (any other set); otherwise
            // from c_6.
            if (AppTHQrnfc.v_3) {
                if (set == 0) {
                    return allFlags;
                }
                return allValues;
            }
            else {
                return allAttrs;
            }
        }
        
        public static final int M_3()
        {
            int sum = 0;
            // Sums the first 15 entries of j_3, i.e. three rows of five.
            for (int i = 0; i < 15; ++i) {
                sum += AppTHQrnfc.j_3[i];
            }
            return sum;
        }
        
        public static final boolean v_5(final int slot) {
        // When v_3 is off, or a_30 is 1, every slot counts as available.
        if (AppTHQrnfc.v_3 && AppTHQrnfc.a_30 == 1) {
            return true;
        }
        if (!AppTHQrnfc.v_3) {
            return true;
        }
        // Otherwise a slot is available only where c_6 holds exactly 1 in row p.
        if (AppTHQrnfc.c_6[AppTHQrnfc.p * 5 + slot] == 1) {
            return true;
        }
        return false;
    }
        
    public static final boolean w_5(final int row) {
        boolean anySet = false;
        for (int i = 5 * row; i < 5 * (row + 1); ++i) {
            if (AppTHQrnfc.c_6[i] == 1) {
                anySet = true;
            }
        }
        // These early returns run after the scan, so anySet is only used when v_3 is set and a_30
        // is not 1.
        if (AppTHQrnfc.v_3 && AppTHQrnfc.a_30 == 1) {
            return true;
        }
        // Row 0 is always open when v_3 is off; later rows need every entry of the previous row
        // set in c_6.
        if (!AppTHQrnfc.v_3 && row == 0) {
            return true;
        }
        if (AppTHQrnfc.v_3) {
            return anySet;
        }
        // With v_3 off the set argument to j_8 is ignored, so 0 here reads c_6.
        return j_8(row - 1, 0);
    }
    
    public static final boolean x_4(final int set) {
        boolean allFlags = true;
        boolean allValues = true;
        for (int i = 0; i < 15; ++i) {
            if (AppTHQrnfc.d_7[i] == 0) {
                allFlags = false;
            }
            if (AppTHQrnfc.e_7[i] == 0) {
                allValues = false;
            }
        }
        // Set 0 and unknown sets always report true; 1 and 2 need all 15 entries of d_7 or e_7
        // non-zero.
        switch (set) {
            case 0: {
                return true;
            }
            case 1: {
                return allFlags;
            }
            case 2: {
                return allValues;
            }
            default: {
                return true;
            }
        }
    }
    
    public static final boolean T_2() {
        return AppTHQrnfc.w_3;
    }
    
        public static int N_3()
        {
            int scaled = AppTHQrnfc.aN << 12;
            // aN is converted to a 12-bit fixed-point value and combined with 1000/18 in the same
            // format, then shifted back and offset by I_3.
            return (f_7(scaled, g_7(1000 << 12, 18 << 12)) >> 12) + I_3;
        }
        
        /**
         * Formata um tempo em milissegundos como minutos e segundos.
         */
        public static String o_6(final int millis)
        {
            // b_11 is a shared buffer reused on every call, so the returned String must be taken
            // before the next call overwrites it.
            AppTHQrnfc.b_11.setLength(0);
            final String separator = a_13(133);
            // Anything under one second prints as two zero groups around the separator, skipping
            // the arithmetic below.
            if (millis < 1000) {
                final String zeros = "00";
                AppTHQrnfc.b_11.append(zeros);
                AppTHQrnfc.b_11.append(separator);
                AppTHQrnfc.b_11.append(zeros);
                return AppTHQrnfc.b_11.toString();
            }
            final int seconds = millis / 1000;
            final int minutes = seconds / 60;
            // For minutes > 0, seconds % (60 * minutes) equals seconds % 60 only while seconds <
            // 60 * (minutes + 1), which integer division guarantees; e.g. 125 s gives 2 minutes
            // and rest 5.
            final int rest = (minutes == 0) ? seconds : (seconds % (60 * minutes));
            if (minutes < 10) {
                AppTHQrnfc.b_11.append(0);
            }
            AppTHQrnfc.b_11.append(minutes);
            AppTHQrnfc.b_11.append(separator);
            if (rest < 10) {
                AppTHQrnfc.b_11.append(0);
            }
            AppTHQrnfc.b_11.append(rest);
            return AppTHQrnfc.b_11.toString();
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
            // Returns the first open row that j_8 does not report complete for set G_2, falling
            // back to 0.
            for (int i = 0; i < 3; ++i) {
                if (!w_5(i)) {
                    continue;
                }
                if (!j_8(i, AppTHQrnfc.G_2)) {
                    return i;
                }
            }
            return 0;
        }
    
    public static void bA() {
        s_4(-x_2());
        AppTHQrnfc.aU = AppTHQrnfc.aV + AppTHQrnfc.ba;
    }
    
    public static void bB() {
        AppTHQrnfc.d_8 = 0;
        AppTHQrnfc.aU = AppTHQrnfc.aV + AppTHQrnfc.aZ;
        AppTHQrnfc.bg = 0;
    }
    
    public static void bC() {
        AppTHQrnfc.aV = AppTHQrnfc.aU;
        a_41(a_13(126), 1);
    }
    
    public static void bD() {
        AppTHQrnfc.aV = AppTHQrnfc.aU;
        a_41(a_13(127), 1);
    }
    
    public static void bE() {
        a_41(a_13(128), 1);
    }
    
    public static void bF() {
        if (x_2() > 0) {
            s_4(-s(2));
            // bb is doubled before being added to both aY and aU, keeping the two totals in step.
            AppTHQrnfc.aY += AppTHQrnfc.bb << 1;
            AppTHQrnfc.aU += AppTHQrnfc.bb << 1;
            return;
        }
        AppTHQrnfc.aU = AppTHQrnfc.aV + AppTHQrnfc.ba;
        p_3(68);
    }
    
    public static void bG() {
    	// Runs only on every tenth value of w and while d_8 is positive.
    	if (AppTHQrnfc.w % 10 == 0 && AppTHQrnfc.d_8 > 0) {
    		u_3(-1);
    		AppTHQrnfc.aX += b(9, AppTHQrnfc.n, 5);
    		AppTHQrnfc.aU += b(9, AppTHQrnfc.n, 5);
    		return;
    	}
    	if (AppTHQrnfc.d_8 == 0) {
            if (AppTHQrnfc.bc != -1) {
                return;
            }
            p_3(68);
        }
    }
    
    public static void bH() {
        // aW grows by the same step each call until it reaches step times ac; after that p_3(68)
        // is called.
        if (AppTHQrnfc.aW < b(9, AppTHQrnfc.n, 12) * AppTHQrnfc.ac) {
            AppTHQrnfc.aW += b(9, AppTHQrnfc.n, 12);
            AppTHQrnfc.aU += b(9, AppTHQrnfc.n, 12);
        }
        else {
            p_3(68);
        }
        // Both values are formatted before the template is loaded into a_31, then substituted at
        // positions 0 and 1.
        final String formatValue = f_9(AppTHQrnfc.ac);
        final String formatValue2 = f_9(AppTHQrnfc.aW);
        d(a_13(129));
        a(AppTHQrnfc.a_31, 0, formatValue);
        a(AppTHQrnfc.a_31, 1, formatValue2);
        AppTHQrnfc.g_8 = AppTHQrnfc.a_31.toString();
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
        Graphics gfx = AppTHQrnfc.a_8;
        int x = t(unit.d);
        int y = t(unit.e);
        // Angles use a 512-step circle: 128 is a quarter turn, so unit.a_7 << 7 adds quarter
        // turns.
        int angle = b_8(512 - unit.i + (unit.a_7 << 7));
        int baseAngle = b_8(459 + (unit.a_7 << 7));
        // Adding 128 to the angle turns the sine-like helper into the cosine axis for X.
        int x1 = x + c(baseAngle + 128, 32);
        int y1 = y + c(baseAngle, 32);
        int x2 = x + c(angle + 128, 72);
        int y2 = y + c(angle, 72);
        if (!drawLine) {
            a(gfx, 55, x, y, unit.a_7);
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
        Graphics gfx = AppTHQrnfc.a_8;
        int x = d(item.a_2);
        int y = e(item.a_2);
        if (item.b_5()) {
            a(1, v_3 && G_2 == 1 ? b_13 : f_9(item.c), x, y, 3);
            return;
        }
        a(gfx, item.g, x, y, item.a_7);
    }

    public static final void a(l shot) {
        Graphics gfx = AppTHQrnfc.a_8;
        int x = t((int) (shot.a_2 >> 32));
        int y = t((int) shot.a_2);
        if (shot.b_5()) {
            a(1, f_9(shot.c), x, y, 3);
            return;
        }
        int size = shot.a_6;
        int frame = a.a(size, k_4[shot.h]);
        boolean atEnd = i_7((int) (shot.a_2 >> 32), (int) shot.a_2) == M_3 - 1;
        if (shot.g >= 0) {
            // The stage cycles through 0..2 and picks one of three sprite variants.
            int stage = (f_5 ? 5 * q : G_2 == 2 && v_3 ? aR : p * 5 + q) % 3;
            int sprite = atEnd ? 16 + stage : 13 + stage;
            if (!atEnd) {
                a(gfx, sprite, x, y, shot.a_7);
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
            a(gfx, 12, x, y, frame + 5 * shot.a_7);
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
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.g;
        // Seeding the generator with a stored value makes every frame repeat the same particle
        // layout, so particles move instead of flicker.
        a.a(fx.h);
        int progress = fx.a_6();
        int originX = fx.c_2;
        int originY = fx.d_2;
        int dirX = fx.e;
        int dirY = fx.f;
        for (int k = 0; k < count; k++) {
            int dist = a.a_3(30000);
            int limit = 512 + a.a_3(512);
            int dx = (dist * dirX >> 10) * progress >> 10;
            int dy = (dist * dirY >> 10) * progress >> 10;
            int spread = -512 + a.a_3(1024);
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
                gfx.setColor(g.b[3 * life >> 10]);
                d(gfx, t(px), t(py), radius);
            }
        }
    }

    public static final void b(a fx) {
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.e;
        a.a(fx.c_2);
        int progress = fx.a_6();
        int range = 81920;
        // Size shrinks from 6 at progress 0 to 1 at progress 1024.
        int size = 1 + (5 * (1024 - progress) >> 10);
        for (int k = 0; k < count; k++) {
            int angle = a.a_3(512);
            int dx = f_7(c(angle, range), a.a_3(4096));
            int dy = f_7(c(angle + 128, range), a.a_3(4096));
            gfx.setColor(fx.f == -1 ? g.d[a.a_3(g.d.length)] : fx.f);
            e(gfx, t(fx.c_2 + (dx * progress >> 10)), t(fx.d_2 + (dy * progress >> 10)), size, size);
        }
    }

    public static final void c(a fx) {
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.e;
        a.a(fx.c_2);
        int progress = fx.a_6();
        int range = 81920;
        int size = 1 + (1024 - progress << 3 >> 10);
        for (int k = 0; k < count; k++) {
            int angle = a.a_3(512);
            int dx = f_7(c(angle, range), a.a_3(4096));
            int dy = f_7(c(angle + 128, range), a.a_3(4096));
            gfx.setColor(g.e[a.a_3(g.e.length << 4) >> 4]);
            e(gfx, t(fx.c_2 + (dx * progress >> 10)), t(fx.d_2 + (dy * progress >> 10)), size, size);
        }
    }

    public static final void d(a fx) {
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.e;
        int angle = fx.f;
        // Angles 0 and -256 turn the other way from all other angles.
        if (angle != 0 && angle != -256) {
            angle -= 128;
        } else {
            angle += 128;
        }
        a.a(fx.h);
        int progress = fx.a_6();
        int range = fx.g == 1 ? 32768 : 131072;
        for (int k = 0; k < count; k++) {
            int jitter;
            if (fx.g == 1) {
                jitter = -21 + a.a_3(43);
            } else {
                jitter = -7 + a.a_3(14);
            }
            int dx = f_7(c(angle + jitter, range), 2048 + a.a_3(2048));
            int dy = f_7(c(angle + jitter + 128, range), 2048 + a.a_3(2048));
            gfx.setColor(g.c[a.a_3(g.c.length * 10) / 10]);
            int size;
            // Size rises to 8 at mid progress and falls back afterwards, e.g. progress 1024 gives
            // 16 - 16 = 0.
            if ((size = 1 + (15 * progress >> 10)) > 8) {
                size = 16 - size;
            }
            int offX = dx * progress >> 10;
            int offY = dy * progress >> 10;
            if (fx.g == 1) {
                e(gfx, t(fx.c_2 + offX) - (size >> 1), t(fx.d_2 + offY) - (size >> 1), size, size);
            } else {
                d(gfx, t(fx.c_2 + offX), t(fx.d_2 + offY), size);
            }
        }
    }

    public static final void e(a fx) {
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.e;
        a.a(fx.f);
        int progress = fx.a_6();
        int range = 40960;
        int dir = x_2[al];
        int dirX = f_7(C_2[dir], range);
        int dirY = f_7(D_2[dir], range);
        for (int k = 0; k < count; k++) {
            int maxSize = 5 + a.a_3(4);
            int scale = a.a_3(4096);
            int along = 2048 + a.a_3(2048);
            int side;
            if (a.a_3(100) > 50) {
                side = 1;
            } else {
                side = -1;
            }
            int dx = f_7(f_7(dirX, along) + dirY * side, scale);
            int dy = f_7(f_7(dirY, along) + -dirX * side, scale);
            gfx.setColor(g.e[a.a_3(g.e.length << 4) >> 4]);
            int size;
            // Size peaks at half of maxSize+1 and then shrinks back symmetrically.
            if ((size = 1 + (maxSize * progress >> 10)) > maxSize + 1 >> 1) {
                size = maxSize + 1 - size;
            }
            e(gfx, t(fx.c_2 + (dx * progress >> 10)), t(fx.d_2 + (dy * progress >> 10)), size, size);
        }
    }

    public static final void f(a fx) {
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.e;
        a.a(fx.f);
        int progress = fx.a_6();
        int range = 61440;
        // Alternates between frames 0 and 1 as progress advances.
        int frame = 3 * (1024 - progress) >> 10 & 1;
        for (int k = 0; k < count; k++) {
            int angle = a.a_3(512);
            int dx = f_7(c(angle, range), 4096);
            int dy = f_7(c(angle + 128, range), 4096);
            a(gfx, 61, t(fx.c_2 + (dx * progress >> 10)), t(fx.d_2 + (dy * progress >> 10)), frame);
        }
    }

    public static final void g(a fx) {
        int range = 61440;
        Graphics gfx = AppTHQrnfc.a_8;
        int count = fx.e;
        int dirX = f_7(fx.f, range);
        int dirY = f_7(fx.g, range);
        a.a(fx.h);
        int progress = fx.a_6();
        int kind = fx.i;
        for (int k = 0; k < count; k++) {
            int scale = a.a_3(4096);
            int spreadX = a.a_3(20480);
            int spreadY = a.a_3(20480);
            int offX = f_7(dirX + spreadX, scale) * progress >> 10;
            int offY = f_7(dirY + spreadY, scale) * progress >> 10;
            if (kind == 8) {
                // Red fades with scale: scale 4095 gives 255 - 63 = 192.
                gfx.setColor(255 - ((scale << 6) >> 12), 30, 50);
            }
            int radius = 2 + (a.a_3(3) * progress >> 10);
            d(gfx, t(fx.c_2 + offX), t(fx.d_2 + offY), radius);
        }
    }

    public static final void bI() {
        int time = D_5();
        a_8.setColor(8795392);
        for (int k = 0; k < 10; k++) {
            // -999 marks a finished entry so it is never drawn again, even if the time wraps.
            if (time < a.c[k] && a.c[k] != -999) {
                d(a_8, t(a.a_5[k]), t(a.b_4[k]), a.d[k]);
            } else {
                a.c[k] = -999;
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
        a_8.translate(-aC, -aD);
        aj();
        bI();
        a.c_2(1);
        aP();
        a.c_2(2);
        ak();
        // HUD elements after this point are drawn in screen coordinates.
        a_8.translate(aC, aD);
        eo();
        bM();
        bL();
        bK();
        a.c_2(3);
    }

    /**
     * Shares a_31 with other formatters, so the result must be used before the next call.
     */
    private static final String a_39(int textId, int value) {
        String number = f_9(value);
        d(a_13(textId));
        a(a_31, 0, number);
        return a_31.toString();
    }

    public static final void bK() {
        // Nothing is drawn in this mode when v_3 is set and G_2 is 1.
        if (v_3 && G_2 == 1) {
            return;
        }
        int baseY = AppTHQrnfc.aN;
        if (bk == 0) {
            if (bi != 0 && bf > 0) {
                a(52073098326179852L, 0, 0);
                a(0, a_39(123, bf), 10);
                f();
            }
            if (bh != 0 && bh > baseY - 35) {
                a(-91, 0, a_39(122, be), baseY, bh, 0);
                // Values of 70 or less add a second label beside the first.
                if (be <= 70) {
                    a(-91 + j(0), 0, a_13(130), baseY, bh, 0);
                }
            }
            if (bj != 0) {
                a(33777684401881100L, 0, 0);
                a(0, f_9(aa), 3);
                f();
            }
        }
    }

    public static final void bL() {
        a(32651256218189836L);
        // Shows H_3 only when aQ is not 1 and bk is 0; otherwise aU.
        int score = aQ != 1 && bk == 0 ? H_3 : aU;
        // In the timed mode a time is shown instead of a score: 0 when B_3, the N_3 value in the
        // listed states, else K_3.
        a(1, v_3 && G_2 == 1 ? o_6(B_3 ? 0 : aQ >= 3 && (bk == 0 || c_9.equals(a_13(118))) ? N_3() : K_3) : f_9(score), 10);
        f();
    }
}
