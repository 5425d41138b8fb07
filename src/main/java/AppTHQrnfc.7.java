import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {
    public static boolean a_2;
    public static int a_3 = 60;
    public static j a_4;
    public static AppTHQrnfc a_6;
    public static int c;
    public static int d;
    public static int e;
    private static int[] H = new int[72];
    private static final int[] I = new int[16];
    private static int[] K = {3, 3, 3};
    private static boolean[] e_2 = new boolean[3];
    private static String h;
    public static int[] b_3;
    public static DataInputStream a_15;
    public static int i;
    public static int j;
    private static long c_2;
    private static byte[] s;
    public static int l;
    public static int n;
    public static int o;
    public static int t;
    private static Image[] b_5;
    public static int w;
    private static boolean Q;
    private static long[] a_25;
    private static int[] N_2;
    private static final f b_6;
    private static int bM;
    private static int[] O_2;
    private static int[] P_2;
    private static int bO;
    private static int bP;
    private static int bQ;
    private static int bR;
    private static boolean R;
    private static k a_26;
    private static int bS;
    private static int bT;
    private static boolean U;
    private static boolean V;
    private static boolean W;
    private static boolean X;
    private static int bU;
    public static boolean b_7;
    public static int y;
    public static int[] e_5;
    public static int[] f_4;
    public static int[] g_4;
    public static int z;
    private static b a_29;
    public static int G_2;
    public static int I_3;
    public static l[] a_32;
    public static i[] a_33;
    public static c[] a_34;
    public static int[] k_3;
    public static int[] l_2;
    public static byte[] k_4;
    public static int L_3;
    public static int M_3;
    public static int O_3;
    public static int P_3;
    public static int Q_3;
    public static int R_2;
    public static int T_2;
    public static byte e_8;
    public static byte f_7;
    public static int V_2;
    public static int X_2;
    public static int Y;
    public static int Z;
    public static int aa;
    public static int ab;
    public static int ac;
    public static byte[] l_3;
    public static byte[] m_3;
    public static int ad;
    public static int ae;
    public static int af;
    public static int ag;
    public static int ah;
    public static int ai;
    public static int aj;
    public static int[] q_2;
    public static int[] s_3;
    public static int[] t_2;
    public static int[] u_2;
    public static int ak;
    public static int[] E_2;
    public static int al;
    public static int am;
    public static int an;
    public static byte[] o_3;
    public static boolean j_5;
    public static boolean m_4;
    public static int az;
    public static int aA;
    public static int aB;
    public static byte[] q_3;
    public static int aG;
    public static int aH;
    public static int aI;
    public static int aJ;
    public static int aN;
    public static int aP;
    public static boolean n_4;
    public static boolean r_4;
    public static boolean s_4;
    public static boolean t_3;
    public static boolean u_3;
    public static boolean v_3;
    public static int be;
    public static int bf;
    public static int bh;
    public static int bi;
    public static int bj;
    public static int bk;
    public static boolean D_3;

    /**
     * When the timer bR reaches bQ, entry 62 is triggered. The low byte of the header is then
     * applied each time; the top byte and the byte from field 1 are applied only once per state,
     * guarded by U and V.
     */
    public static final void ab_2() {
        if (bR >= bQ) {
            m_4(62);
        }
        int header;
        D_3((header = b(0, bM, 0)) & 0xff);
        if (W) {
            if (!U) {
                U = true;
                D_3(header >>> 24);
            }
            if (!V) {
                V = true;
                E_2(b(0, bM, 1) >> 8 & 0xff);
            }
        }
        if (a_26 != null) {
            a_26.c_2();
            ef();
        }
    }

    /**
     * This reacts only when a_26 reports a value different from the cached bU. Both slots 0 and 5
     * are cleared before the new value is installed, and -128 means none, which triggers a full
     * re-evaluation.
     */
    private static void ef() {
        if (a_26 != null) {
            int current = a_26.a_4();
            if (bU != current) {
                r_4(O_2[0]);
                r_4(O_2[5]);
                if (current != -128) {
                    bU = current;
                    q_3(current);
                } else {
                    bU = -128;
                    ac();
                }
                c(true);
            }
        }
    }

    public static final void ac() {
        if (!X) {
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
     * kind 2 the position bT is clamped to bS-1.
     */
    private static final void eg() {
        U = false;
        W = false;
        V = false;
        D_3(b(0, bM, 0) >> 16 & 0xff);
        int kind;
        if ((kind = b(0, bM, 2) & 0xff) == 1) {
            K();
        } else if (kind == 2) {
            bS = l_2();
            bT = k_3();
            if (bT >= bS) {
                bT = bS - 1;
                k_4(bT);
            }
        }
        ei();
        ej();
    }

    private static final void eh() {
        int header = b(0, bM, 0);
        if (!U) {
            D_3(header >>> 24);
            U = true;
        }
        D_3(header >> 8 & 0xff);
        if (a_26 != null) {
            k.b_3();
        }
        a_26 = null;
        bS = 0;
        bT = 0;
        ek();
        z();
    }

    // Finds the row of table 4 whose key matches the current id combined with the given value.
    private static final int Q(int key) {
        int packed = bM | key << 16;
        int count = n(4);
        for (int index = 0; index < count; index++) {
            if (b(4, index, 0) == packed) {
                return index;
            }
        }
        return -1;
    }

    private static final int R(int key) {
        int index;
        if ((index = Q(key)) == -1) {
            return 0;
        }
        return b(4, index, 1);
    }

    /**
     * This resets the per-state bit masks. Bit n of a_25[s] marks entry n as a candidate in state
     * s, and ei and ac_2 read a_25[bM].
     */
    public static void ad() {
        ek();
        a_25[1] = 786944L;
        a_25[2] = 0L;
        a_25[3] = 0L;
        a_25[4] = 0L;
        a_25[5] = 0L;
        a_25[6] = 0L;
        a_25[7] = 0L;
        a_25[8] = 0L;
        a_25[9] = 0L;
        a_25[10] = 11598550796416L;
        a_25[11] = 640L;
        a_25[12] = 0L;
        a_25[13] = 24L;
        a_25[14] = 640L;
        a_25[15] = 640L;
        a_25[16] = 512L;
        a_25[17] = 4194944L;
        a_25[18] = 512L;
        a_25[19] = 640L;
        a_25[20] = 512L;
        a_25[21] = 544L;
        a_25[22] = 0L;
        a_25[23] = 2097152L;
        a_25[24] = 2097152L;
        a_25[25] = 16384L;
        a_25[26] = 35216585392256L;
        a_25[27] = 24L;
        a_25[28] = 24L;
        a_25[29] = 4096L;
        a_25[30] = 4096L;
        a_25[31] = 4096L;
        a_25[32] = 4096L;
        a_25[33] = 4096L;
        a_25[34] = 4096L;
        a_25[35] = 4096L;
        a_25[36] = 4096L;
        a_25[37] = 4096L;
        a_25[38] = 0L;
        a_25[39] = 1L;
        a_25[40] = 1L;
        a_25[41] = 0L;
        a_25[42] = 1L;
        a_25[43] = 128L;
        a_25[44] = 128L;
        a_25[45] = 1L;
        a_25[46] = 1L;
        a_25[47] = 489626272384L;
        a_25[48] = 640L;
        a_25[49] = 0L;
        a_25[50] = 0L;
        a_25[51] = 0L;
        a_25[52] = 24L;
        a_25[53] = 0L;
        a_25[54] = 1L;
        a_25[55] = 1L;
        a_25[56] = 0L;
        a_25[57] = 0L;
        a_25[58] = 1L;
        a_25[59] = 0L;
        a_25[60] = 0L;
        a_25[61] = 1L;
        a_25[62] = 24L;
        a_25[63] = 0L;
        a_25[64] = 640L;
        a_25[65] = 0L;
        a_25[66] = 512L;
        a_25[67] = 512L;
        a_25[68] = 0L;
        a_25[69] = 24L;
        a_25[70] = 0L;
        a_25[71] = 67584L;
        a_25[72] = 1L;
        a_25[73] = 2048L;
        a_25[74] = 133120L;
        a_25[75] = 0L;
        a_25[76] = 640L;
        a_25[77] = 512L;
        a_25[78] = 512L;
        a_25[79] = 512L;
        a_25[80] = 0L;
        a_25[81] = 640L;
        a_25[82] = 0L;
        a_25[83] = 4096L;
        a_25[84] = 4096L;
        a_25[85] = 0L;
        a_25[86] = 512L;
        a_25[87] = 3458764513820540928L;
        a(80, false);
    }

    // Activates every entry whose bit is set in the current mask and whose condition holds.
    private static final void ei() {
        int bit = 0;
        for (long mask = a_25[bM]; mask != 0L; mask >>= 1) {
            if (mask % 2L != 0L && H(R(bit) & 0xff)) {
                q_3(bit);
            }
            bit++;
        }
        int limit;
        // N_2 is clamped so that it stays below the number of listed entries.
        if ((limit = N_2[bM]) > 0 && limit > bO - 1) {
            N_2[bM] = bO - 1;
        }
        bU = -128;
        ef();
    }

    /**
     * Slot kind 2 entries are appended to the list P_2 with no duplicate or capacity check. Other
     * kinds occupy a single fixed slot in O_2.
     */
    public static final void q_3(int id) {
        int slot;
        if ((slot = b(1, id, 0)) == 2) {
            P_2[bO++] = id;
            return;
        }
        O_2[slot] = id;
    }

    /**
     * -128 is the empty marker and is ignored. Removal from P_2 shifts the tail left and removes
     * only the first match.
     */
    public static final void r_4(int id) {
        if (id == -128) {
            return;
        }
        int slot;
        if ((slot = b(1, id, 0)) == 2) {
            for (int index = 0; index < bO; index++) {
                if (P_2[index] == id) {
                    System.arraycopy(P_2, index + 1, P_2, index, P_2.length - (index + 1));
                    bO--;
                    return;
                }
            }
            return;
        }
        O_2[slot] = -128;
    }

    // Reports whether any entry of the current mask differs from its wanted active state.
    private static final boolean ac_2() {
        int bit = 0;
        for (long mask = a_25[bM]; mask != 0L; mask >>= 1) {
            if (mask % 2L != 0L) {
                if (H(R(bit) & 0xff)) {
                    if (!I(bit)) {
                        return true;
                    }
                } else if (I(bit)) {
                    return true;
                }
            }
            bit++;
        }
        return false;
    }

    /**
     * For list entries the result is inverted: true is returned when the id is absent from P_2.
     * Fixed slots return true when occupied by the id.
     */
    private static final boolean I(int id) {
        int slot;
        if ((slot = b(1, id, 0)) == 2) {
            int found = 0;
            for (int index = 0; index < bO; index++) {
                if (P_2[index] == id) {
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                return true;
            }
            return false;
        }
        if (O_2[slot] == id) {
            return true;
        }
        return false;
    }

    /**
     * When entry 62 is active, the state times out after the duration stored in the top 16 bits of
     * field 1. A duration of 0 means no timeout, so bQ is set to MAX_VALUE.
     */
    private static final void ej() {
        b_6.d();
        bP = m_3();
        if (H(R(62) & 0xff)) {
            int duration;
            if ((duration = b(0, bM, 1) >>> 16) > 0) {
                bQ = bP + duration;
                return;
            }
            bQ = Integer.MAX_VALUE;
        }
    }

    private static final void ek() {
        bO = 0;
        for (int index = 0; index < O_2.length; index++) {
            O_2[index] = -128;
        }
    }

    /**
     * Only states 10, 26 and 47 can change the value; any other state returns false.
     */
    public static final boolean m_5() {
        if (q_2() == 0) {
            return false;
        }
        int current;
        int next = current = r_2();
        switch (bM) {
            case 10:
            case 26:
            case 47:
                next = a(r_2(), q_2(), true);
                break;
            default:
                break;
        }
        if (next != current) {
            o_3(next);
            return true;
        }
        return false;
    }

    /**
     * Dispatches to one of four drawing routines by kind; kinds outside 1 to 4 draw nothing.
     */
    public static final void a(int kind, Graphics graphics, int i2, int i3, int i4, int i5, int i6) {
        switch (kind) {
            case 1:
                a(graphics, i2, i3, i4, i5, i6);
                return;
            case 2:
                b(graphics, i2, i3, i4, i5, i6);
                return;
            case 3:
                c(graphics, i2, i3, i4, i5, i6);
                return;
            case 4:
                d(graphics, i2, i3, i4, i5, i6);
                return;
            default:
                return;
        }
    }

    public static void ae() {
        e_5 = new int[f_7];
        f_4 = new int[f_7];
        g_4 = new int[f_7];
        af();
        y = 0;
    }

    public static void af() {
        for (int index = 0; index < f_7; index++) {
            e_5[index] = 0;
            f_4[index] = 0;
            g_4[index] = -999;
        }
    }

    public static void b(int index, int x, int y, int direction) {
        e_5[index] = x;
        f_4[index] = y;
        g_4[index] = direction;
    }

    // True when the entry is in use and lies inside the visible area.
    public static boolean n_4(int index) {
        int column = u(e_5[index]);
        int row = u(f_4[index]);
        return column >= aI && column <= aJ && row >= aG && row <= aH && g_4[index] != -999;
    }

    /**
     * Tests the target against a strip laid out from the entry's point in the direction stored for
     * it. The strip is 100000 units long and 15000 wide, centred on the point across its width;
     * -256 reaches left, 0 right, -128 up and 128 down. Any other direction leaves width and
     * height at 0.
     */
    public static boolean a_33(int target, int index) {
        int direction = g_4[index];
        int width = 0;
        int height = 0;
        int left = e_5[index];
        int top = f_4[index];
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
        return a_37(target, left, top, width, height);
    }

    /**
     * Runs a cycle keyed on the tick counter w relative to y. Ticks 0 to 19 after y are idle.
     * Ticks 20 to 39 emit a light effect every 5th tick. Ticks 40 to 79 emit a heavy effect every
     * 3rd tick and set b_7. After that y is reset to restart the cycle. b_7 is cleared first, so
     * it only stays true during the heavy phase.
     */
    public static void ag() {
        int tick = AppTHQrnfc.w;
        b_7 = false;
        if (y + 20 > tick) {
            return;
        }
        if (y + 20 + 20 > tick) {
            if (AppTHQrnfc.w % 5 == 0) {
                for (int index = 0; index < f_7; index++) {
                    if (n_4(index)) {
                        a.b(e_5[index], f_4[index], 4, g_4[index], 1);
                    }
                }
            }
            return;
        }
        if (y + 20 + 20 + 40 > tick) {
            if (AppTHQrnfc.w % 3 == 0) {
                for (int index = 0; index < f_7; index++) {
                    if (n_4(index)) {
                        a.b(e_5[index], f_4[index], 10, g_4[index], 0);
                    }
                }
            }
            b_7 = true;
            return;
        }
        y = AppTHQrnfc.w;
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
        return a_29;
    }

    public static final void ah() {
        int expired;
        // The combo counts as expired once it has started (bi nonzero) and more time than the
        // per-level limit has passed since the last hit. Expiry clears the combo state, and a
        // message is shown only when at least 10 hits had been chained.
        if ((expired = bi != 0 && aP - ab > b(9, n, 18) ? 1 : 0) != 0 && bi != 0) {
            bf = 0;
            bh = 0;
            bi = 0;
            bj = 0;
            if (aa >= 10 && (G_2 != 1 || !v_3)) {
                a.a(s(196), s(59), 10, 16777215, 3);
            }
            aa = 0;
        }
        int now = D_5();
        if (u_3) {
            for (int index = P_3; index < Q_3; index++) {
                if (a_32[index].b_3) {
                    long position = a_32[index].a_2;
                    int x = (int) (position >> 32);
                    int y = (int) position;
                    int type = a_32[index].a_6;
                    int isLast = i_7(x, y) == M_3 - 1 ? 1 : 0;
                    int value = a.a(type, k_4[a_32[index].h]);
                    // The last item uses size slot 6 and items with g set use slot 5. Other items
                    // pick a slot from value clamped into 0..4.
                    int sizeIndex = isLast != 0 ? 6 : a_32[index].g != -1 ? 5 : a_15(value, 0, 4);
                    int radius = s(l_3[sizeIndex]);
                    if (value >= 0 && !a_32[index].b_5() && a_32[index].a_3
                            && (a(al, x, y, radius, true) || a(am, x, y, radius, true) || a(an, x, y, radius, true))) {
                        int combo = 0;
                        if (bf == 0) {
                            bi = now;
                        }
                        // A hit after expiry does not increment aa, so the count resumes from the
                        // value reset above rather than 1.
                        if (expired == 0) {
                            aa++;
                        }
                        if (aa >= 10) {
                            combo = 1;
                            // The multiplier steps up every 10 hits. For example, aa=25 gives
                            // b(2+2-1, 8), which is b(3, 8).
                            bf = b(2 + aa / 10 - 1, 8);
                            if (aa > ac) {
                                ac = aa;
                            }
                            bi = now;
                            bj = now;
                            if (aa % 10 == 0) {
                                be = aa;
                                bh = aN;
                            }
                        }
                        if (type > 3) {
                            s_4(ae);
                            if (a_32[index].g == -1) {
                                if (!a_32[index].b_5()) {
                                    a.a(x, y, 10, -1, 1);
                                }
                                int points = j_6(1, type);
                                a(combo != 0 ? points * bf : points, a_32[index], now);
                            }
                        }
                        if (a_32[index].g >= 0 && bk == 0) {
                            int points = j_6(2, type);
                            if (isLast == 0) {
                                a(combo != 0 ? points * bf : points, a_32[index], now);
                            } else {
                                a(A_4(), a_32[index], now);
                            }
                            el();
                            if (o == 2) {
                                aA += X_2;
                                aB += Y;
                                az += Z;
                            }
                            // This advances to the next group of items. If a range was saved in
                            // R_2, it resumes from there; otherwise the new group starts where the
                            // old one ended.
                            P_3 = R_2 != 0 ? R_2 : Q_3;
                            O_3++;
                            // O_3 reaching L_3 marks the end, and Q_3 becomes 0, so the range
                            // P_3..Q_3 becomes empty. The final group gets one extra item.
                            Q_3 = O_3 == L_3 ? 0 : P_3 + k_4[O_3];
                            if (O_3 == L_3 - 1) {
                                Q_3++;
                            }
                            R_2 = 0;
                            // If any earlier item belongs to the new group, the end is saved in
                            // R_2 and the whole range 0..T_2 is scanned instead.
                            for (int other = T_2 - 2; other >= 0; other--) {
                                if (a_32[other].k != -1 && a_32[other].h == O_3) {
                                    R_2 = Q_3;
                                    P_3 = 0;
                                    Q_3 = T_2;
                                    break;
                                }
                            }
                            if (isLast != 0) {
                                a.e_2();
                            } else {
                                u_3(1);
                            }
                        }
                        ab = aP;
                    }
                }
            }
        }
        if (t_3) {
            for (int index = V_2 - 1; index >= 0; index--) {
                if (AppTHQrnfc.a_33[index].b_3) {
                    long position = AppTHQrnfc.a_33[index].a_2;
                    int x = (int) (position >> 32);
                    int y = (int) position;
                    int type = AppTHQrnfc.a_33[index].a_6;
                    if (AppTHQrnfc.a_33[index].a_3
                            && (a(al, x, y, ad, true) || a(am, x, y, ad, true) || a(an, x, y, ad, true))) {
                        if (bk != 0) {
                            AppTHQrnfc.a_33[index].a_4();
                        } else if (!AppTHQrnfc.a_33[index].b_5()) {
                            a.b(x, y, 15);
                            if (!j_5) {
                                s_4(-af);
                            }
                            if (v_3 && G_2 == 1) {
                                int bonus = b(9, n, 7);
                                I_3 += bonus;
                                a(bonus, AppTHQrnfc.a_33[index], now);
                            } else {
                                a(-j_6(6, type), AppTHQrnfc.a_33[index], now);
                            }
                        }
                    }
                }
            }
        }
        // For each active c entry that overlaps target 999, the same test is repeated for each of
        // the 12 slots whose u_2 is not -1.
        for (int index = e_8 - 1; index >= 0; index--) {
            if (a_34[index].b_3) {
                int x = a_34[index].d;
                int y = a_34[index].e;
                int radius = s(a_34[index].a_6);
                boolean inside;
                if (inside = a(999, x, y, radius, true)) {
                    for (int slot = 0; slot < 12; slot++) {
                        if (u_2[slot] != -1) {
                            a(slot, x, y, radius, false);
                        }
                    }
                }
            }
        }
        if (b_7) {
            for (int index = f_7 - 1; index >= 0; index--) {
                if (n_4(index) && a_33(999, index)) {
                    for (int slot = 0; slot < 12; slot++) {
                        boolean hit;
                        if (u_2[slot] != -1 && (hit = a_33(slot, index)) && !j_5) {
                            // Directions with a zero low byte (0 and -256) push horizontally on
                            // s_3. Others push vertically on t_2, scaled by twice the direction.
                            if ((g_4[index] & 0xff) == 0) {
                                s_3[slot] += f_7(g_4[index] == 0 ? 256 : -256, 65536);
                            } else {
                                t_2[slot] += f_7(g_4[index] << 1, 65536);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nodes of type l are visited only when their j lies in the current range [P_3, Q_3); every
     * other node is always visited. aj and ak use the same filter.
     */
    public static final void ai() {
        for (b node = AppTHQrnfc.a_29; node != null; node = node.b_3()) {
            if (node instanceof l) {
                l item;
                if ((item = (l) node).j >= P_3 && item.j < Q_3) {
                    node.g();
                }
            } else {
                node.g();
            }
        }
    }

    public static final void aj() {
        for (b node = AppTHQrnfc.a_29; node != null; node = node.b_3()) {
            if (node instanceof l) {
                l item;
                if ((item = (l) node).j >= P_3 && item.j < Q_3) {
                    node.h();
                }
            } else {
                node.h();
            }
        }
    }

    public static final void ak() {
        for (b node = AppTHQrnfc.a_29; node != null; node = node.b_3()) {
            if (node instanceof l) {
                l item;
                if ((item = (l) node).j >= P_3 && item.j < Q_3) {
                    node.i();
                }
            } else {
                node.i();
            }
        }
    }

    /**
     * This relies on a_4 unlinking the head so that a_29 advances; otherwise the loop would not
     * end.
     */
    public static final void al() {
        while (a_29 != null) {
            a_29.a_4();
        }
    }

    /**
     * next is read before a_4 runs, so removing the current node does not break the walk.
     */
    private static final void el() {
        b next;
        for (b node = a_34(); node != null; node = next) {
            next = node.b_3();
            if (b.a_5()) {
                node.a_4();
            }
        }
    }

    public static final void a(b node) {
        a(node, null, a_29);
        node.b_4();
    }

    public static final void b(b node) {
        c(node);
        node.c();
    }

    // Inserts the node into the list sorted by its order value, starting the search between the given neighbours.
    public static final void a(b node, b previous, b next) {
        int order = node.c_2();
        for (; next != null && next.c_2() < order; next = next.b_3()) {
            previous = next;
        }
        for (; previous != null && previous.c_2() > order; previous = previous.a_3()) {
            next = previous;
        }
        b.a(previous, node);
        b.a(node, next);
        // With no predecessor the node becomes the new head.
        if (previous == null) {
            AppTHQrnfc.a_29 = node;
        }
    }

    /**
     * The head pointer is advanced before the unlink so that the list is not left pointing at the
     * removed node.
     */
    public static final void c(b node) {
        if (node == a_29) {
            a_29 = node.b_3();
        }
        b.a(node.a_3(), node.b_3());
    }
}
