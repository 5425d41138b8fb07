import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {
    private static boolean H_2;
    public static final int a_13[] = new int[513];
    public static final byte a_14[];
    private static boolean S;
    private static boolean T;
    private static boolean I_2;
    private static byte s[];
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int v;
    public static int c;
    public static int d;
    private static Image b_5[];
    public static Graphics a_8;
    private static boolean d_2[] = {
        true, true, true
    };
    private static boolean e_2[] = new boolean[3];
    public static int A;
    public static int B;
    public static boolean c_5;
    public static byte b_9[];
    public static byte f_6[];
    public static boolean c_8[];
    public static int E;
    public static boolean f_5;
    public static int G_2;
    public static final StringBuffer a_31;
    public static l a_32[];
    public static i a_33[];
    public static c a_34[];
    public static byte g_6[], h_6[], i_5[], j_4[], k_4[];
    public static int O_3, P_3, Q_3, R_2, S_2, T_2;
    public static byte e_8, f_7;
    public static int V_2;
    public static long a_35;
    public static String b_13;
    public static int aa, ac;
    public static byte m_3[];
    public static int ad, ae, af, ag, ah;
    public static byte g_7;
    public static boolean i_6 = false;
    public static int ai = 0;
    public static int aj = 0;
    public static int o_2[];
    public static int p_2[];
    public static int q_2[];
    public static int r_3[];
    public static int s_3[];
    public static int t_2[];
    public static int u_2[];
    public static int v_2[];
    public static int w_2[];
    public static int x_2[];
    public static int y_2[];
    public static int z_2[];
    public static int A_2[];
    public static int B_2[];
    public static int C_2[];
    public static int D_2[];
    public static int al, am, an;
    public static byte o_3[];
    public static byte p_3[];
    public static boolean j_5;
    public static byte q_3[];
    public static int aE;
    public static int aF;
    public static int aG;
    public static int aH;
    public static int aI;
    public static int aJ;
    public static int aK;
    public static int aL;
    public static int aM;
    public static int aN;
    public static int aO;
    public static int aP;
    public static boolean q_4;
    public static int aQ;
    public static boolean v_3;
    public static boolean y_3;
    public static int aR;
    public static int aT;
    public static int aU;
    public static int bc;
    public static boolean A_3;
    public static int bd;
    public static int be;
    public static int bf;
    public static boolean B_3;
    public static boolean C_3;
    public static boolean E_3;
    public static boolean F_3;

    public static final void aF() {

        // The level number picks the record to load. Normally it is p * 5 + q, for example p = 2,
        // q = 3 gives record 13. When G_2 is 2 and v_3 is set, aR is used instead, and f_5
        // overrides both with 5 * q.
        int level = (G_2 == 2) && v_3 ? aR : p * 5 + q;
        if (f_5) {
            level = 5 * q;
        }
        a("/levels", level, false);
        int pos;
        // Each reader consumes its section of a_14 and returns the offset of the next one. The
        // calls must stay in this order because every later read depends on the returned pos.
        pos = z_2(0);
        pos = A_3(pos);
        pos = x(pos);
        pos = w(pos);
        pos = y(pos);
        aE();
        bf = 0;
        S_2 = 0;
        O_3 = 0;
        P_3 = 0;
        Q_3 = k_4[0];
        R_2 = 0;

        // Scans the a_32 entries from T_2 - 2 down to 0. If one has a k other than -1 and an h
        // equal to O_3 (zero at this point), Q_3 and R_2 are overridden.
        int index = T_2 - 2;
        do {
            if (index < 0)
                break;
            if (a_32[index].k != -1 && a_32[index].h == O_3) {
                P_3 = 0;
                Q_3 = T_2;
                R_2 = k_4[0];
                break;
            }
            index--;
        } while (true);
        aa = 0;
        ac = 0;
        // The map width A and height B are each read as one signed byte, so a value above 127
        // would come out negative. All three grids below hold A * B cells, indexed row * A + col.
        A = a_14[pos++];
        B = a_14[pos++];
        b_9 = new byte[A * B];
        f_6 = new byte[A * B];
        c_8 = new boolean[A * B];
        // T fills f_6 from the first A * B tile block. S later reads a second block of the same
        // size and re-applies its tiles over it.
        pos = T(pos);
        pos = C_3(pos);
        pos = D_4(pos);
        pos = E_3(pos);
        pos = B_3(pos);
        S(pos);
        // If the a_32 entry sits on an empty cell (tile 0), it is stamped with tile 27. Otherwise
        // its cell is flagged in c_8.
        for (int k = T_2 - 1; k >= 0; k--) {
            int tileX = a_32[k].d_2();
            int tileY = a_32[k].e_2();
            if (b_18(tileX, tileY) == 0) {
                a((byte) tileX, (byte) tileY, (byte) 27);
                continue;
            }
            c_8[(tileY * A) + tileX] = true;
        }

        aQ();
        Object obj = null;
        bc();
        bd();
        be();
        bf();
        bc = -1;
        B_3 = true;
        y_3 = true;
        j_5 = false;
        E = a(1, c_5(4));
        if (v_3 && G_2 == 1) {
            int seconds = b(9, n, 7) / 1000;
            b_13 = f_9(seconds);
            d(a_13(125));
            a(a_31, 0, b_13);
            b_13 = a_31.toString();
        }

        ad = s(m_3[10] >> 1);
        ae = s(b(9, n, 11));
        af = s(b(9, n, 10));
        // The map extent is in fixed point, at 0xc000 (49152) per tile. For example, A = 10 gives
        // 491520.
        ag = 0xc000 * A;
        ah = 0xc000 * B;
    }

    /**
     * Records one placed tile in the parallel arrays g_6/h_6/j_4/i_5 at slot S_2, then advances
     * S_2. There is no bounds check, so the caller must size these arrays for every tile the level
     * places.
     */
    private static void a(byte flags, int kind, byte col, byte row) {
        g_6[S_2] = col;
        h_6[S_2] = row;
        // Bits 5-6 of the tile byte hold a direction from 0 to 3. For example, flags 0x40 gives
        // (0x40 & 0x60) >> 5 = 2.
        j_4[S_2] = (byte) ((flags & 0x60) >> 5);
        i_5[S_2] = (byte) kind;
        // some kinds use the next or next-but-one variant depending on direction
        i_5[S_2] = (byte) ((kind != 7 || j_4[S_2] <= 1)
                && (((kind == 8 || kind == 25 || kind == 26) ? 1 : 0) == 0) ? ((kind <= 19 || kind >= 24 ? 0 : 1) == 0 ? i_5[S_2]
                        : kind + 1)
                : kind + 1);
        // Kind 8 facing direction 2 or 3, or any kind from 9 to 18, is stored as kind + 2. This
        // overrides the kind + 1 result from the line above, so these two assignments must stay in
        // this order.
        i_5[S_2] = (byte) ((kind != 8 || j_4[S_2] <= 1) && ((kind <= 8 || kind >= 19
                ? 0 : 1) == 0) ? i_5[S_2] : kind + 2);
        S_2++;
    }

    /**
     * Walks the second tile grid, writing each byte into f_6 and dispatching on the low five bits.
     * Kind 19 stores the packed cell in a_35, kind 24 configures the next a_34 object, and kinds
     * accepted by o_5 are recorded through a(flags, ...). Kinds 9 to 11 configure the next a_33
     * item. Returns the offset past the grid.
     */
    private static final int S(int pos) {
        int itemIndex = 0;
        int objectIndex = 0;
        int pointIndex = 0;
        for (byte row = 0; row < B; row++) {
            for (byte col = 0; col < A; col++) {
                byte tile = a_14[pos];
                a(col, row, tile);
                int kind;
                if ((kind = tile & 0x1f) == 19) {
                    a_35 = b_17(col, row);
                } else if (kind == 24) {
                    int dir = (tile & 0x60) >> 5;
                    int size = 49152;
                    // The direction parity selects the axis. Even directions shift X back by one
                    // tile (49152), and odd directions shift Y instead.
                    int offsetX = (dir & 1) == 0 ? size : 0;
                    int offsetY = (dir & 1) == 0 ? 0 : size;
                    a_34[objectIndex++]
                            .a((long) (v(col) - offsetX) << 32 | v(row) - offsetY & 0xffffffffL, m_3[24] >> 1,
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
                    // m_3[10], m_3[11] and m_3[12].
                    a_33[itemIndex++].a(b_17(col, row), m_3[11 + type - 1] >> 1, 40 + type,
                            (byte) ((tile & 0x60) >> 5));
                }
                pos++;
            }
        }
        return pos;
    }

    private static final int T(int pos) {
        for (int row = 0; row < B; row++) {
        	for (int col = 0; col < A; col++) {
                b(col, row, a_14[pos++]);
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
        f_6[(row * A) + col] = tile;
    }

    public static final void c_11(int col, int row) {
        byte empty = 0;
        a((byte) col, (byte) row, empty);
    }

    public static final byte b_18(int col, int row) {
        return f_6[col + (row * A)];
    }

    public static final void aG() {
        al();
    }

    public static final void aH() {
        a.b();
        a.a();
    }

    public static final void aI() {
        for (int k = 0; k < T_2; k++) {
            a_32[k] = null;
        }

        for (int k = 0; k < V_2; k++) {
            a_33[k] = null;
        }

        for (int k = 0; k < e_8; k++) {
            a_34[k] = null;
        }

        a.c();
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
        // The stored variant kind is 1-based, so kind 1 reads m_3[0]. A stored kind of 0 would
        // index -1 and throw.
        return m_3[i_5[index] - 1];
    }

    public static final void aJ() {
        // The physics arrays are allocated only once, with 12 particles and 31 constraints. Later
        // calls only reset them through aK.
        if (!i_6) {
            o_2 = new int[12];
            p_2 = new int[12];
            q_2 = new int[12];
            r_3 = new int[12];
            s_3 = new int[12];
            t_2 = new int[12];
            u_2 = new int[12];
            v_2 = new int[12];
            w_2 = new int[12];
            x_2 = new int[12];
            y_2 = new int[31];
            z_2 = new int[31];
            A_2 = new int[31];
            B_2 = new int[31];
            C_2 = new int[31];
            D_2 = new int[31];
            i_6 = true;
        }
        aK();
    }

    public static final void aK() {
        // A type or rest length of -1 marks a free slot, and v_2 and w_2 search for that marker.
        for (int k = 0; k < 12; k++) {
            u_2[k] = -1;
        }

        for (int k = 0; k < 31; k++) {
            A_2[k] = -1;
        }
    }

    public static final void aL() {
        // While B_3 is set, only the constraint pass aN and the accumulator clear aO run, so
        // particles stay frozen.
        if (!B_3) {
            aM();
        }
        aN();
        if (!B_3) {
            aU();
        }
        aO();
    }

    public static final int v_2() {
        for (int k = 0; k < 12; k++) {
            if (u_2[k] == -1) {
                return k;
            }
        }

        return -1;
    }

    public static final int w_2() {
        for (int k = 0; k < 31; k++) {
            if (A_2[k] == -1) {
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
            o_2[slot] = x;
            p_2[slot] = y;
            q_2[slot] = x;
            r_3[slot] = y;
            w_2[slot] = radius;
            v_2[slot] = mass;
            u_2[slot] = type;
            x_2[slot] = -1;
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
                && (stiffness > 0 && u_2[first] != -1 && u_2[second] != -1)) {
            if (length == 0) {
                int dx = o_2[second] - o_2[first];
                int dy = p_2[second] - p_2[first];
                length = o(f_7(dx, dx) + f_7(dy, dy));
            }
            y_2[slot] = first;
            z_2[slot] = second;
            A_2[slot] = length;
            B_2[slot] = stiffness;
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
            if (u_2[k] >= 0) {
                oldX = o_2[k];
                oldY = p_2[k];
                int velX = (o_2[k] - q_2[k]) + s_3[k];
                int velY = (p_2[k] - r_3[k]) + t_2[k];
                int stepX = f_7(velX, ai);
                int stepY = f_7(velY, ai);
                if ((stepX < 0 ? -stepX : stepX) > aj
                        || (stepY < 0 ? -stepY : stepY) > aj) {
                    o_2[k] += stepX;
                    p_2[k] += stepY;
                }
                q_2[k] = oldX;
                r_3[k] = oldY;
            }
    }

    public static final void aN() {
        int k;
        for (k = 0; k < 31; k++)
            if (A_2[k] >= 0) {
                int first = y_2[k];
                int second = z_2[k];
                int dx = o_2[second] - o_2[first];
                int dy = p_2[second] - p_2[first];
                int dist;
                // A zero distance is clamped to 1 so the divisions below never divide by zero.
                if ((dist = o(f_7(dx, dx) + f_7(dy, dy))) == 0) {
                    dist = 1;
                }
                int totalMass = v_2[first] + v_2[second];
                // The relative stretch (dist - rest) / dist is scaled by stiffness, where 1024
                // means full strength.
                int force = g_7(dist - A_2[k], dist);
                force *= B_2[k];
                force >>= 10;
                int forceX = f_7(dx, force);
                int forceY = f_7(dy, force);
                int shareX = g_7(forceX, totalMass);
                int shareY = g_7(forceY, totalMass);
                C_2[k] = g_7(dx, dist);
                D_2[k] = g_7(dy, dist);
                // Each endpoint is weighted by the other's mass, so the heavier particle moves
                // less.
                o_2[first] += f_7(shareX, v_2[second]);
                p_2[first] += f_7(shareY, v_2[second]);
                o_2[second] -= f_7(shareX, v_2[first]);
                p_2[second] -= f_7(shareY, v_2[first]);
            }
    }

    public static final void aO() {
        for (int k = 11; k >= 0; k--)
            if (u_2[k] >= 0) {
                s_3[k] = 0;
                t_2[k] = 0;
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
        // Index 999 reads particle an here, but the push below still writes o_2[999]. The index is
        // not remapped, so that write would throw.
        int posX = index != 999 ? o_2[index] : o_2[an];
        int posY = index != 999 ? p_2[index] : p_2[an];
        int ownRadius = index != 999 ? w_2[index] : 0x9600;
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
            if (index == al) {
                prevVelX = G_2(index);
                prevVelY = H_2(index);
            }
            o_2[index] = x + (int) ((long) normX * reach >> 12);
            p_2[index] = y + (int) ((long) normY * reach >> 12);
            if (index == al) {
                int velX = G_2(index);
                int velY = H_2(index);
                int diffX;
                int diffY;
                // A velocity change above 8000 on either axis for particle al triggers aT.
                if (((diffX = velX - prevVelX) < 0 ? -diffX : diffX) > 8000
                        || ((diffY = velY - prevVelY) < 0 ? -diffY : diffY) > 8000) {
                    aT();
                }
            }
        }

        return hit;
    }

    public static boolean a_37(int index, int x, int y, int width, int height) {
        int posX = index != 999 ? o_2[index] : o_2[an];
        int posY = index != 999 ? p_2[index] : p_2[an];
        int radius = index != 999 ? w_2[index] : 0x9600;
        // An axis-aligned box test using the particle's bounding square, not its circle.
        if (posX - radius < x + width && posX + radius > x && posY - radius < y + height && posY + radius > y) {
            return true;
        } else {
            return false;
        }
    }

    public static final int G_2(int index) {
        return o_2[index] - q_2[index];
    }

    public static final int H_2(int index) {
        return p_2[index] - r_3[index];
    }

    public static final int I_2(int index) {
        int velX = G_2(index);
        int velY = H_2(index);
        return o(f_7(velX, velX) + f_7(velY, velY));
    }

    public static final void a(int angle, int point, int center, boolean keepVelocity) {
        int centerX = o_2[center];
        int centerY = p_2[center];
        int pointX = o_2[point];
        int pointY = p_2[point];
        int dx = pointX - centerX;
        int dy = pointY - centerY;
        // Rotation about the center uses c(angle + 128, 4096) as the cosine term and c(angle,
        // 4096) as the sine term. This implies 512 units per turn, with 128 as a quarter turn.
        int rotX = (f_7(dx, c(angle + 128, 4096)) - f_7(dy, c(angle,
                4096)));
        int rotY = (f_7(dy, c(angle + 128, 4096)) + f_7(dx, c(angle,
                4096)));
        o_2[point] = rotX + centerX;
        p_2[point] = rotY + centerY;
        // When keepVelocity is off, resetting the previous position to the new one cancels the
        // motion the rotation would otherwise imply.
        if (!keepVelocity) {
            q_2[point] = o_2[point];
            r_3[point] = p_2[point];
        }
    }

    public static final void aP() {
        Graphics g1 = a_8;
        int headAngle = b_8(a.b_5(am) + 256);
        int speed = I_2(am);
        int scale = 384 * D_5();
        int offset = speed != 0 && !B_3 ? c(scale / 200, 10) : 0;
        int offsetX = c(headAngle + 128, offset);
        int offsetY = c(headAngle, offset);
        byte length = q_3[2];
        int anchorAngle;
        int anchorX = c((anchorAngle = a.b_5(an)) + 128, length);
        int anchorY = c(anchorAngle, length);
        int anScreenX = t(o_2[an]);
        int anScreenY = t(p_2[an]);
        int amScreenX = t(o_2[am]);
        int amScreenY = t(p_2[am]);
        for (int k = 11; k >= 0; k--)
            if (u_2[k] >= 0) {
                boolean isAn = k == an;
                boolean isAm = k == am;
                int screenX = isAn ? anScreenX : isAm ? amScreenX : t(o_2[k]);
                int screenY = isAn ? anScreenY : isAm ? amScreenY : t(p_2[k]);
                // Particles up to index an are drawn as sprites. The range from an + 1 to p_3[4]
                // is drawn as thick lines, using five offset copies of each segment. Everything
                // above that is drawn as filled circles.
                if (k <= an) {
                    int frameAngle = isAm ? headAngle : isAn ? b_8(anchorAngle + 256) : b_8(a.b_5(k) + 256);
                    a(g1, 50, screenX, screenY, (frameAngle >> 4) + (k << 5));
                } else if (k > an && k < p_3[4] + 1) {
                    int fromX = k - 1 == an ? anScreenX + anchorX : t(o_2[k - 1]);
                    int fromY = k - 1 == an ? anScreenY + anchorY : t(p_2[k - 1]);
                    g1.setColor(0xf68580);
                    d(g1, fromX, fromY, screenX, screenY);
                    d(g1, fromX, fromY + 1, screenX, screenY + 1);
                    d(g1, fromX, fromY - 1, screenX, screenY - 1);
                    d(g1, fromX + 1, fromY, screenX + 1, screenY);
                    d(g1, fromX - 1, fromY, screenX - 1, screenY);
                } else {
                    int size = t(w_2[k]) << 1;
                    int shiftX = 0;
                    int shiftY = 0;
                    // The entries o_3[0] to o_3[3] alternate between +offset and -offset, so
                    // paired circles shift in opposite directions while the speed is nonzero.
                    if (k == o_3[0]) {
                        shiftX = offsetX;
                        shiftY = offsetY;
                    } else if (k == o_3[1]) {
                        shiftX = -offsetX;
                        shiftY = -offsetY;
                    } else if (k == o_3[2]) {
                        shiftX = offsetX;
                        shiftY = offsetY;
                    } else if (k == o_3[3]) {
                        shiftX = -offsetX;
                        shiftY = -offsetY;
                    }
                    int arcX = screenX - (size >> 1) + shiftX;
                    int arcY = screenY - (size >> 1) + shiftY;
                    g1.setColor(0xb06867);
                    g1.fillArc(arcX, arcY, size, size, 0, 360);
                }
            }
    }

}
