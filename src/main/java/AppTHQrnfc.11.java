import java.io.DataInputStream;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {
    public static boolean a_2;
    public static int c;
    public static int d;
    private static int bo;
    private static int bp;
    private static boolean[] d_2 = new boolean[] { true, true, true };
    private static boolean H_2;
    private static int[] J = new int[] { 3, 3, 3 };
    private static boolean[] e_2 = new boolean[3];
    private static int bq = 1;
    private static int br = 2;
    private static int bs = 3;
    public static final int[] a_13 = new int[513];
    public static DataInputStream a_15;
    public static int i;
    private static boolean I_2;
    private static boolean J_2;
    private static boolean K_2;
    private static boolean L_2;
    private static boolean M_2;
    private static int bt;
    private static int bu;
    private static int bv;
    private static byte[] s;
    private static int bw;
    private static int bx;
    private static int by;
    private static int bz;
    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int r_2;
    public static int t;
    public static int w;
    public static volatile int x;
    private static int[] N_2;
    private static int[] O_2;
    private static int[] P_2;
    private static int[] Q_2;
    public static int y;
    public static int z;
    public static int A;
    public static int B;
    public static boolean c_5;
    public static boolean f_5;
    public static int[] h_4;
    public static int[] i_4;
    public static byte[] c_6;
    public static byte[] d_7;
    public static byte[] e_7;
    public static byte a_30;
    public static int F;
    public static int G_2;
    public static byte b_10;
    public static int H_3;
    public static int I_3;
    public static int J_3;
    public static int K_3;
    public static byte d_8;
    public static boolean h_5;
    public static boolean[] b_12;
    public static int[] j_3;
    public static byte[] i_5;
    public static byte[] j_4;
    public static byte[] k_4;
    public static int L_3;
    public static int M_3;
    public static int O_3;
    public static int T_2;
    public static int U_2;
    public static byte f_7;
    public static int W_2;
    public static long a_35;
    public static int aa;
    public static int ab;
    public static int ac;
    public static int ag;
    public static int ah;
    public static int ai;
    public static int[] o_2;
    public static int[] p_2;
    public static int[] s_3;
    public static int[] x_2;
    public static int[] y_2;
    public static byte[] n_3;
    public static int[] G_3;
    public static int al;
    public static int am;
    public static int an;
    public static byte[] o_3;
    public static int ao;
    public static int ap;
    public static int aq;
    public static int ar;
    public static int as;
    public static boolean j_5;
    public static int au;
    public static int av;
    public static boolean k_5;
    public static boolean l_4;
    public static boolean m_4;
    public static f a_36;
    public static int aC;
    public static int aD;
    public static int aE;
    public static int aF;
    public static int aG;
    public static int aH;
    public static int aI;
    public static int aJ;
    public static long b_14;
    public static int aK;
    public static int aL;
    private static int bV;
    public static int aM;
    public static int aN;
    public static int aO;
    public static int aP;
    public static boolean n_4;
    public static boolean o_4;
    public static boolean p_4;
    public static boolean q_4;
    public static boolean r_4;
    public static int aQ;
    public static boolean s_4;
    public static boolean t_3;
    public static boolean u_3;
    public static boolean v_3;
    public static boolean w_3;
    public static boolean x_3;
    public static boolean y_3;
    public static boolean z_3;
    public static int aR;
    public static int aS;
    public static int aT;
    public static int aU;
    public static int aV;
    public static int aW;
    public static int aX;
    public static int aY;
    public static int aZ;
    public static int ba;
    public static int bb;
    public static int bc;
    public static boolean A_3;
    public static int bd;
    public static int be;
    public static int bf;
    public static int bg;
    public static int bh;
    public static int bi;
    public static int bj;
    public static int bk;
    public static int bl;
    public static boolean B_3;
    public static int bm;
    public static String d_9;
    public static String e_9;
    public static int bn;
    public static boolean D_3;
    public static boolean E_3;

    public static final boolean a(final int id, final int posX, final int posY, final int range, final int tile, final boolean stopOnHit) {
        boolean hit = false;
        if (s_3(i_5[tile])) {
            // Tile kind 14 takes the wide layout: a longer reach of 1.5 times range and fixed
            // angles 0 or -128. Other kinds use -50 or 57. Bit 0 of j_4 picks between the two
            // angles.
            final int wide = (i_5[tile] == 14) ? 1 : 0;
            final int angle = ((j_4[tile] & 0x1) == 0x0) ? ((wide != 0) ? 0 : -50) : ((wide != 0) ? -128 : 57);
            final int distance = (wide != 0) ? (range + (range >> 1)) : range;
            final int offsetX = c(angle + 128, distance);
            final int offsetY = c(angle, distance);
            hit = a(id, posX + offsetX, posY + offsetY, range, stopOnHit);
            // The mirrored probe is skipped only when stopOnHit is set and the first probe already
            // hit. Otherwise its result replaces the first one.
            if (!stopOnHit || !hit) {
                hit = a(id, posX - offsetX, posY - offsetY, range, stopOnHit);
            }
        }
        return hit;
    }
    
    private static final void em() {
        // Several gates must pass before anything is emitted: I_2 must be nonzero, the terrain
        // code must be 0 or 9 to 11, and w must be a multiple of 4.
        if (I_2(AppTHQrnfc.al) == 0) {
            return;
        }
        final int posX = AppTHQrnfc.o_2[AppTHQrnfc.an];
        final int posY = AppTHQrnfc.p_2[AppTHQrnfc.an];
        final int cellX = u(posX);
        final int cellY = u(posY);
        final byte terrain = b_18(cellX, cellY);
        if (terrain != 0) {
            final byte kind = terrain;
            if (kind <= 8 || kind >= 12) {
                return;
            }
        }
        if ((AppTHQrnfc.w & 0x3) != 0x0) {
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
        final int sizeX = G_2(AppTHQrnfc.an);
        final int sizeY = H_2(AppTHQrnfc.an);
        a.a(posX, posY, sizeX >> 2, sizeY >> 2, count, sizeX >> 3, sizeY >> 3);
    }
    
    public static final void aV() {
        AppTHQrnfc.m_4 = false;
        AppTHQrnfc.k_5 = false;
        AppTHQrnfc.l_4 = false;
        AppTHQrnfc.a_36.a_4();
    }
    
    public static final void aW() {
        AppTHQrnfc.a_36.b();
    }
    
    public static final void aX() {
        AppTHQrnfc.a_36.c();
    }
    
    public static final void aY() {
        AppTHQrnfc.a_36.d();
        aZ();
        aL();
        ag();
        a.b(D_5());
        ai();
        // The branch runs when B_3 is clear or a_36.a exceeds 4000, and it clears B_3. aN counts
        // these updates and aO counts skipped ones. aP only advances while j_5 is false.
        if (!AppTHQrnfc.B_3 || C_4() > 4000) {
            AppTHQrnfc.B_3 = false;
            aS();
            ah();
            bb();
            ++AppTHQrnfc.aN;
            if (!AppTHQrnfc.j_5) {
                ++AppTHQrnfc.aP;
            }
            return;
        }
        ++AppTHQrnfc.aO;
    }
    
    public static final void aZ() {
        final int am = AppTHQrnfc.am;
        // The lagging flag is set when more than 10 ticks have passed since av; bf() sets av to
        // -100, so it starts true.
        final int lagging = (AppTHQrnfc.w - AppTHQrnfc.av > 10) ? 1 : 0;
        // The offset factor is 90112 while lagging, 98304 otherwise, and 81920 when j_5 is false.
        // Y uses the same choice so both axes stay consistent.
        final int targetX = AppTHQrnfc.o_2[am] + f_7(G_2(am), (AppTHQrnfc.j_5 && lagging != 0) ? 90112 : (AppTHQrnfc.j_5 ? 98304 : 81920));
        final int targetY = AppTHQrnfc.p_2[am] + f_7(H_2(am), (AppTHQrnfc.j_5 && lagging != 0) ? 90112 : (AppTHQrnfc.j_5 ? 98304 : 81920));
        // ease the camera a sixteenth of the way towards the target
        AppTHQrnfc.aK -= (AppTHQrnfc.aK - targetX) >> 4;
        AppTHQrnfc.aL -= (AppTHQrnfc.aL - targetY) >> 4;
        d_8(AppTHQrnfc.aK, AppTHQrnfc.aL);
        ba();
    }
    
    public static void d_8(final int newX, final int newY) {
        // Old tile indices are taken from the previous packed position before it is overwritten,
        // so a camera move inside the same 64-pixel tile can skip ao().
        final int oldTileX = t((int)(AppTHQrnfc.b_14 >> 32)) - 120 >> 6;
        final int oldTileY = t((int)AppTHQrnfc.b_14) - 160 >> 6;
        // Clamping keeps the camera at least 92160 units inside each horizontal edge and 122880
        // units inside each vertical edge. If ag or ah is smaller than twice that margin, the
        // bounds cross and the result depends on a_15.
        final int clampedX = a_15(newX, 92160, AppTHQrnfc.ag - 92160);
        final int clampedY = a_15(newY, 122880, AppTHQrnfc.ah - 122880);
        AppTHQrnfc.aK = clampedX;
        AppTHQrnfc.aL = clampedY;
        // both coordinates packed into one long
        final long packed;
        // The low half is masked to 32 bits so a negative Y cannot sign-extend over X. An
        // unchanged packed value returns before any tile work.
        if ((packed = (long)clampedX << 32 | ((long)clampedY & 0xFFFFFFFFL)) == AppTHQrnfc.b_14) {
            return;
        }
        AppTHQrnfc.b_14 = packed;
        // ao() runs only when the tile index on either axis actually changes.
        if (oldTileX == t((int)(packed >> 32)) - 120 >> 6 && oldTileY == t((int)packed) - 160 >> 6) {
            return;
        }
        ao();
    }
    
    public static final void ba() {
        AppTHQrnfc.aE = t(AppTHQrnfc.aK);
        AppTHQrnfc.aF = t(AppTHQrnfc.aL);
        AppTHQrnfc.aC = AppTHQrnfc.aE - 120;
        AppTHQrnfc.aD = AppTHQrnfc.aF - 160;
        AppTHQrnfc.aG = AppTHQrnfc.aD >> 6;
        AppTHQrnfc.aH = d(AppTHQrnfc.aG, AppTHQrnfc.aD, 320);
        AppTHQrnfc.aI = AppTHQrnfc.aC >> 6;
        AppTHQrnfc.aJ = d(AppTHQrnfc.aI, AppTHQrnfc.aC, 240);
        AppTHQrnfc.aC = a(AppTHQrnfc.aC, 0);
        AppTHQrnfc.aD = a(AppTHQrnfc.aD, 0);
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
        if (!AppTHQrnfc.j_5) {
            AppTHQrnfc.aM += b(9, AppTHQrnfc.n, 9);
        }
        // aM works as an accumulator. Each time it reaches the threshold in column 8, that amount
        // is taken off and bV drops by 768. This is held off while j_5 is set or bk is nonzero.
        if (AppTHQrnfc.aM >= b(9, AppTHQrnfc.n, 8) && !AppTHQrnfc.j_5 && AppTHQrnfc.bk == 0) {
            AppTHQrnfc.aM -= b(9, AppTHQrnfc.n, 8);
            s_4(-768);
        }
        // When bV reaches zero, the current score is captured in aU before a_41 is called with
        // string 118.
        if (AppTHQrnfc.bV <= 0 && AppTHQrnfc.bk == 0 && !AppTHQrnfc.r_4) {
            AppTHQrnfc.aU = AppTHQrnfc.H_3;
            a_41(a_13(118), 0);
        }
    }
    
    public static final void bc() {
        // Example: if column 13 holds 100, bV becomes s(175).
        AppTHQrnfc.bV = s(175 * b(9, AppTHQrnfc.n, 13) / 100);
    }
    
    public static final void s_4(final int delta) {
        AppTHQrnfc.bV += delta;
        // bV is kept within 0 to 129792. z_3() divides by t(129792) to turn it into a percentage.
        AppTHQrnfc.bV = a_15(AppTHQrnfc.bV, 0, 129792);
    }
    
    public static final int x_2() {
        return AppTHQrnfc.bV;
    }
    
    public static final void a(final int points, final b entity, final int cause) {
        if (entity instanceof l) {
            final int col = entity.d_2();
            final int row = entity.e_2();
            if (entity instanceof i || b_18(col, row) == 27) {
                c_11(col, row);
            }
        }
        // In that mode and for l entities, or whenever bk is set, a_4() is called and no points
        // are awarded.
        if ((entity instanceof l && AppTHQrnfc.G_2 == 1 && AppTHQrnfc.v_3) || AppTHQrnfc.bk != 0) {
            entity.a_4();
        }
        else if (!entity.b_5()) {
            t_3(points);
            entity.b(cause, points);
        }
    }
    
    public static final void t_3(final int amount) {
        AppTHQrnfc.H_3 += amount;
        // The score is passed through a(0, H_3) after each addition.
        AppTHQrnfc.H_3 = a(0, AppTHQrnfc.H_3);
    }
    
    public static final void bd() {
        AppTHQrnfc.H_3 = 0;
    }
    
    public static final void u_3(final int delta) {
        AppTHQrnfc.d_8 += delta;
        // d_8 is kept within 0 to 5. The cast to byte is safe after clamping.
        AppTHQrnfc.d_8 = (byte)a_15(AppTHQrnfc.d_8, 0, 5);
        AppTHQrnfc.bg = ((AppTHQrnfc.aQ == 1) ? n_3() : D_5());
        // A negative delta sets bc to 3 and clears A_3. Zero or positive clears bc and sets A_3.
        AppTHQrnfc.bc = ((delta < 0) ? 3 : 0);
        AppTHQrnfc.A_3 = (delta >= 0);
    }
    
    public static final void be() {
        AppTHQrnfc.d_8 = 0;
    }
    
    public static final void bf() {
        AppTHQrnfc.av = -100;
        AppTHQrnfc.au = -100;
        AppTHQrnfc.aq = -100;
        AppTHQrnfc.ar = -100;
        AppTHQrnfc.ap = -100;
        AppTHQrnfc.bk = 0;
        AppTHQrnfc.bi = 0;
        AppTHQrnfc.bj = 0;
        AppTHQrnfc.bh = 0;
        AppTHQrnfc.bg = 0;
        AppTHQrnfc.ab = 0;
        AppTHQrnfc.I_3 = 0;
        AppTHQrnfc.aN = 0;
        AppTHQrnfc.aO = 0;
    }
    
    public static final int y_2() {
        AppTHQrnfc.aZ = b(9, AppTHQrnfc.n, 5) * AppTHQrnfc.d_8;
        AppTHQrnfc.aX = 0;
        return AppTHQrnfc.aZ;
    }
    
    public static final int z_3() {
        AppTHQrnfc.ba = b(9, AppTHQrnfc.n, 4) * t(AppTHQrnfc.bV) * 100 / t(129792);
        AppTHQrnfc.aY = 0;
        // The division is guarded because t(bV) can be 0 when the meter is empty.
        AppTHQrnfc.bb = ((t(AppTHQrnfc.bV) > 0) ? (AppTHQrnfc.ba / t(AppTHQrnfc.bV)) : 0);
        return AppTHQrnfc.ba;
    }
    
    public static final int A_4() {
        return b(9, AppTHQrnfc.n, 3);
    }
    
    public static final int B_4() {
        final int bonus = b(9, AppTHQrnfc.n, 12) * AppTHQrnfc.ac;
        AppTHQrnfc.aW = 0;
        return bonus;
    }
    
    public static final int j_6(final int column, final int amount) {
        final int base = b(9, AppTHQrnfc.n, column);
        if (AppTHQrnfc.p_4) {
            return 0;
        }
        // Columns 2 and 6 return the base value unscaled. Other columns scale it by amount /
        // (k_4[O_3] + 4). The whole result is 0 while p_4 is set.
        return (column == 2 || column == 6) ? base : (base * amount / (AppTHQrnfc.k_4[AppTHQrnfc.O_3] + 5 - 1));
    }
    
    public static void v_3(final int code) {
        // These codes take effect only while a_2 is set, and most also require p_2() to equal 25.
        if (!AppTHQrnfc.a_2) {
            return;
        }
        final int mode = p_2();
        switch (code) {
            default: {
                return;
            }
            case 8738: {
                AppTHQrnfc.a_30 = 1;
                return;
            }
            case 34661: {
                return;
            }
            case 26505: {
                if (mode == 25) {
                    return;
                }
                return;
            }
            case 13398: {
                if (mode == 25) {
                    return;
                }
                return;
            }
            case 21845: {
                if (mode != 25) {
                    return;
                }
                AppTHQrnfc.H_3 += 100000;
                return;
            }
            case 4369: {
                if (mode == 25) {
                    AppTHQrnfc.aU = AppTHQrnfc.H_3;
                    a_41(a_13(118), 0);
                    return;
                }
                return;
            }
            case 13107: {
                if (mode != 25) {
                    return;
                }
                // The five entries of row p in c_6 are set to 1; the index runs from 5p to 5p + 4.
                for (int i = 5 * AppTHQrnfc.p; i < 5 * (AppTHQrnfc.p + 1); ++i) {
                    AppTHQrnfc.c_6[i] = 1;
                }
                t_3(b(9, AppTHQrnfc.b_10, 2) * AppTHQrnfc.M_3);
                a.e_2();
                return;
            }
            case 26690: {
                if (mode == 25) {
                    AppTHQrnfc.d_8 = 5;
                }
                return;
            }
            case 37008: {
                if (mode != 25) {
                    return;
                }
                AppTHQrnfc.r_4 = true;
                return;
            }
            case 32896: {
                if (mode == 25) {
                    AppTHQrnfc.aa += 400;
                    return;
                }
                return;
            }
            case 17476: {
                for (int j = 0; j < 15; ++j) {
                    AppTHQrnfc.d_7[j] = 1;
                    AppTHQrnfc.e_7[j] = 1;
                }
                return;
            }
            case 38167: {
                if (mode != 25) {
                    return;
                }
                AppTHQrnfc.n_4 = true;
                for (int k = 10; k < 15; ++k) {
                    AppTHQrnfc.c_6[k] = 1;
                }
                t_3(b(9, AppTHQrnfc.b_10, 2) * AppTHQrnfc.M_3);
                a.e_2();
                return;
            }
            case 21381: {
                if (mode == 25) {
                    t_3(b(9, AppTHQrnfc.b_10, 2) * AppTHQrnfc.M_3);
                    a.e_2();
                    return;
                }
                return;
            }
            case 34952: {
                AppTHQrnfc.q_4 = true;
                return;
            }
        }
    }
    
    public static final int C_4() {
        return a_36.a;
    }
    
    public static final int D_5() {
        return a_36.a;
    }
    
    public static boolean q_5() {
        return AppTHQrnfc.s_4;
    }
    
    public static void bg() {
        aH();
        AppTHQrnfc.aQ = 1;
    }
    
    public final void bh() {
        // aQ is a staged level from 0 to 4. Each raising method first ensures the lower stage is
        // done, and each lowering method first undoes the higher stages.
        if (AppTHQrnfc.aQ < 1) {
            bg();
        }
        aF();
        aJ();
        final long packed;
        // a_35 == 0 means no stored start, so the midpoint of A and B is used instead. The high
        // and low 32 bits hold the two coordinates.
        final long start = packed = ((AppTHQrnfc.a_35 == 0L) ? b_17(AppTHQrnfc.A >> 1, AppTHQrnfc.B >> 1) : AppTHQrnfc.a_35);
        b_20((int)(start >> 32), (int)packed, AppTHQrnfc.W_2 + 128);
        AppTHQrnfc.aQ = 2;
    }
    
    public final void bi() {
        if (AppTHQrnfc.aQ < 2) {
            bh();
        }
        y();
        x();
        aV();
        ar();
        AppTHQrnfc.aQ = 3;
    }
    
    public static void bj() {
        aY();
    }
    
    public static void bk() {
        aW();
        AppTHQrnfc.aQ = 4;
        AppTHQrnfc.z_3 = true;
    }
    
    public static void bl() {
        aX();
        AppTHQrnfc.aQ = 2;
    }
    
    public final void bm() {
        if (AppTHQrnfc.aQ >= 3) {
            bl();
        }
        aG();
        AppTHQrnfc.aQ = 1;
    }
    
    public final void bn() {
        if (AppTHQrnfc.aQ >= 2) {
            bm();
        }
        aI();
        AppTHQrnfc.aQ = 0;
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
        return w_5(p);
    }
    
    public static boolean s_5() {
        return !AppTHQrnfc.f_5;
    }
    
    public static boolean t_4() {
        if (AppTHQrnfc.f_5) {
            boolean allDone = true;
            // Only the first 3 slots of c_6 are checked in this mode.
            for (int i = 0; i < 3; ++i) {
                if (AppTHQrnfc.c_6[i] == 0) {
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
        if (AppTHQrnfc.z_3) {
            o_3(0);
            AppTHQrnfc.z_3 = false;
        }
    }
    
    public static boolean v_4() {
        return x_4(AppTHQrnfc.o);
    }
    
    public static boolean w_3() {
        return AppTHQrnfc.v_3 && AppTHQrnfc.b_12[AppTHQrnfc.G_2];
    }
    
    public static boolean x_3() {
        return j_8(AppTHQrnfc.p, AppTHQrnfc.G_2);
    }
    
    public static boolean y_3() {
        return T_2() && !AppTHQrnfc.v_3;
    }
    
    public static boolean z_4() {
        return AppTHQrnfc.y_3 && !AppTHQrnfc.v_3;
    }
    
    public final boolean A_5() {
        return !z_4();
    }
    
    public final boolean B_5() {
        return Q_2() && AppTHQrnfc.r_2 == 1;
    }
    
    public static boolean C_5() {
        return AppTHQrnfc.D_3;
    }
    
    public static boolean D_6() {
        return AppTHQrnfc.h_5;
    }
    
    public static boolean E_5() {
        return AppTHQrnfc.a_30 == 1;
    }
    
    public static boolean F_5() {
        return G_4();
    }
    
    public static final boolean G_4() {
        if (AppTHQrnfc.a_30 == 1) {
            return true;
        }
        for (int i = 0; i < 15; ++i) {
            if (AppTHQrnfc.c_6[i] == 1) {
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
        return AppTHQrnfc.f_5 ? a_13(134 + 5 * index) : a_13(134 + 5 * AppTHQrnfc.p + index);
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
        return v_5(AppTHQrnfc.q);
    }
    
    public static boolean I_4() {
        return AppTHQrnfc.ac > 0;
    }
    
    public static boolean J_3() {
        return t_5(AppTHQrnfc.q) && !AppTHQrnfc.q_4 && !AppTHQrnfc.v_3;
    }
    
    public final boolean K_3() {
        return !J_3();
    }
    
    public static boolean L_2() {
        // This returns true only on the first call; E_3 stays set after that.
        if (!AppTHQrnfc.E_3) {
            AppTHQrnfc.E_3 = true;
            return true;
        }
        return false;
    }
    
    public static boolean M_2() {
        return AppTHQrnfc.l == 0;
    }
    
    public static final void bp() {
        AppTHQrnfc.s_4 = false;
        AppTHQrnfc.p = 0;
        AppTHQrnfc.q = 0;
        AppTHQrnfc.o = 0;
        AppTHQrnfc.n = 0;
        int slot = 0;
        // All 15 slots are cleared, which assumes j_3 and c_6 hold at least 15 entries.
        while (slot < 15) {
            AppTHQrnfc.j_3[slot] = 0;
            AppTHQrnfc.c_6[slot] = 0;
            ++slot;
        }
    }
    
    public static void bq() {
        bp();
    }
    
    public static void br() {
        AppTHQrnfc.p = U_2();
    }
    
    public static void bs() {
        AppTHQrnfc.q = T_3();
    }
    
    public static int L_3() {
        return 2;
    }
    
    public static String n_6(final int index) {
        return a_13(63 + index);
    }
    
    public static boolean N_2() {
        return AppTHQrnfc.m == 0;
    }
    
    public static boolean O_2() {
        return AppTHQrnfc.r_2 == 0;
    }
    
    public final boolean P_2() {
        if (Q_2()) {
            return AppTHQrnfc.r_2 == 0;
        }
        return AppTHQrnfc.r_2 == 1;
    }
    
    public static boolean Q_2() {
        return AppTHQrnfc.G_2 == 2 && AppTHQrnfc.v_3;
    }
    
    public static boolean R_3() {
        return AppTHQrnfc.G_2 == 1 && AppTHQrnfc.v_3;
    }
    
    public static boolean S_3() {
        return !AppTHQrnfc.v_3;
    }
    
    public static void bt() {
        AppTHQrnfc.v_3 = true;
        AppTHQrnfc.G_2 = 0;
    }
    
    public static void bu() {
        AppTHQrnfc.v_3 = true;
        AppTHQrnfc.G_2 = 1;
        AppTHQrnfc.n = 2;
    }
    
    public static void bv() {
        AppTHQrnfc.v_3 = true;
        AppTHQrnfc.G_2 = 2;
        AppTHQrnfc.aR = c_5(15);
        AppTHQrnfc.o = 0;
    }
    
    public static void bw() {
        am();
        if (!AppTHQrnfc.v_3) {
            AppTHQrnfc.s_4 = true;
        }
    }
    
    public static void bx() {
        AppTHQrnfc.r_2 = 0;
        if (AppTHQrnfc.G_2 == 2 && AppTHQrnfc.v_3) {
            return;
        }
        if (AppTHQrnfc.v_3) {
            bz();
            return;
        }
        by();
    }
    
    public static final void by() {
        // Slots are laid out as 5 per p, so q must stay within 0 to 4 to avoid reaching into the
        // next row.
        final int slot = 5 * AppTHQrnfc.p + AppTHQrnfc.q;
        AppTHQrnfc.j_3[slot] = AppTHQrnfc.H_3;
        w_4(slot);
        AppTHQrnfc.w_3 = j_8(2, 0);
        if (AppTHQrnfc.f_5) {
            AppTHQrnfc.x_3 = t_4();
            // Once all three slots are complete, their scores are summed into aS before bp() wipes
            // them.
            if (AppTHQrnfc.x_3) {
                AppTHQrnfc.aS = 0;
                for (int i = 0; i < 3; ++i) {
                    AppTHQrnfc.aS += AppTHQrnfc.j_3[i];
                }
                bp();
            }
        }
        if (T_2() || AppTHQrnfc.n_4) {
            // The previous F is kept in J_3 before it is combined with M_3().
            AppTHQrnfc.J_3 = AppTHQrnfc.F;
            AppTHQrnfc.F = a(M_3(), AppTHQrnfc.F);
            // h_5 is true only the first time a_30 goes from 0 to 1.
            AppTHQrnfc.h_5 = (AppTHQrnfc.a_30 == 0);
            AppTHQrnfc.a_30 = 1;
            AppTHQrnfc.n_4 = false;
            AppTHQrnfc.aT = M_3();
            bp();
        }
    }
    
    public static final void bz() {
        // Unlocks for the next mode are sampled before and after saving a record. b_12 marks a new
        // unlock, or any unlock when o_4 is set.
        final boolean wasUnlocked = x_4(AppTHQrnfc.G_2 + 1);
        final int slot;
        AppTHQrnfc.J_3 = J(slot = 5 * AppTHQrnfc.p + AppTHQrnfc.q);
        // Mode 0 keeps the highest score (>=). Other modes keep the lowest value, using K_3 and a
        // strict <.
        if (d_9((AppTHQrnfc.G_2 == 0) ? AppTHQrnfc.H_3 : AppTHQrnfc.K_3, slot)) {
            e_9((AppTHQrnfc.G_2 == 0) ? AppTHQrnfc.H_3 : AppTHQrnfc.K_3, slot);
            w_4(slot);
        }
        final boolean nowUnlocked = x_4(AppTHQrnfc.G_2 + 1);
        AppTHQrnfc.b_12[AppTHQrnfc.G_2] = (nowUnlocked && (!wasUnlocked || AppTHQrnfc.o_4));
    }
    
    public static final boolean d_9(final int value, final int slot) {
        if (AppTHQrnfc.G_2 == 0) {
            return value >= AppTHQrnfc.h_4[slot];
        }
        return value < AppTHQrnfc.i_4[slot];
    }
    
    public static final void e_9(final int value, final int slot) {
        if (AppTHQrnfc.G_2 == 0) {
            AppTHQrnfc.h_4[slot] = value;
            return;
        }
        AppTHQrnfc.i_4[slot] = value;
    }
    
    public static final void w_4(final int slot) {
        if (!AppTHQrnfc.v_3) {
            AppTHQrnfc.c_6[slot] = 1;
            return;
        }
        if (AppTHQrnfc.G_2 == 0) {
            AppTHQrnfc.d_7[slot] = 1;
            return;
        }
        AppTHQrnfc.e_7[slot] = 1;
    }
    
    public static final int J(final int slot) {
        if (AppTHQrnfc.G_2 == 0) {
            return AppTHQrnfc.h_4[slot];
        }
        return AppTHQrnfc.i_4[slot];
    }
    
    public static final boolean t_5(final int index) {
        if (!AppTHQrnfc.v_3) {
            return AppTHQrnfc.c_6[AppTHQrnfc.p * 5 + index] == 1;
        }
        if (AppTHQrnfc.G_2 == 0) {
            return AppTHQrnfc.d_7[AppTHQrnfc.p * 5 + index] == 1;
        }
        return AppTHQrnfc.e_7[AppTHQrnfc.p * 5 + index] == 1;
    }
    
    public static final boolean u_5(final int index) {
        return j_8(index, AppTHQrnfc.G_2);
    }
}
