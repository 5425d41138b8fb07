import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {
    public static j a_4;
    public static Display a_5;
    public static AppTHQrnfc a_6;
    public static final Object a_7 = new Object();
    public static Graphics a_8;
    public static int c;
    public static int d;
    public static int e;
    private static int[] H = (new int[72]);
    private static boolean G;
    private static int[] K = new int[]{3, 3, 3};
    private static int[] L = new int[]{ -1, -1, -1};
    private static int bq = 1;
    private static int br = 2;
    private static int bs = 3;
    private static final int[] M = new int[160];
    private static String h;
    public static int j;
    private static boolean J_2;
    private static boolean L_2;
    private static boolean M_2;
    private static boolean N;
    private static int bt;
    private static boolean O;
    private static int bu;
    private static int bv;
    private static boolean P;
    private static int bw;
    private static int bx;
    public static int[][] a_20;
    private static int bA;
    private static int bB;
    private static int bC;
    private static int bD;
    private static int bE;
    private static int bF;
    private static char a_23;
    private static int bG;
    private static int bH;
    public static int l;
    public static int n;
    public static int o;
    public static int q;
    public static int r_2;
    public static int u;
    public static int v;
    private static Thread[] a_24;
    private static Image[] b_5;
    private static int bK;
    private static int bL;
    public static int w;
    public static volatile int x;
    private static boolean Q;
    private static int[] N_2;
    private static final f b_6;
    private static int bM;
    private static int bN;
    private static int[] O_2;
    private static int[] P_2;
    private static int bO;
    private static int bP;
    private static int bQ;
    private static int bR;
    private static boolean R;
    private static boolean S;
    private static boolean T;
    private static k a_26;
    private static int bS;
    private static int bT;
    private static boolean U;
    private static boolean V;
    private static boolean W;
    private static boolean X;
    private static int[] Q_2;
    public static boolean b_7;
    public static int y;
    public static int B;
    public static int C;
    public static int D;
    public static int E;
    public static byte[] c_6;
    public static byte[] d_7;
    public static int F;
    public static byte b_10;
    public static final StringBuffer a_31;
    public static int H_3;
    public static int I_3;
    public static l[] a_32;
    public static byte[] h_6;
    public static byte[] i_5;
    public static byte[] j_4;
    public static int[] l_2;
    public static int[] m_2;
    public static int[] n_2;
    public static byte[] k_4;
    public static int L_3;
    public static int O_3;
    public static int Q_3;
    public static int R_2;
    public static int S_2;
    public static byte e_8;
    public static int V_2;
    public static int W_2;
    public static String b_13;
    public static int X_2;
    public static int Y;
    public static int ab;
    public static byte[] l_3;
    public static byte[] m_3;
    public static int ad;
    public static int[] o_2;
    public static int[] p_2;
    public static int[] q_2;
    public static int[] r_3;
    public static int[] u_2;
    public static byte[] n_3;
    public static int[] E_2;
    public static int[] F_2;
    public static int[] G_3;
    public static byte[] o_3;
    public static byte[] p_3;
    public static int aq;
    public static int ar;
    public static int as;
    public static boolean j_5;
    public static int aw;
    public static boolean k_5;
    public static boolean l_4;
    public static boolean m_4;
    public static int ax;
    public static int ay;
    public static int az;
    public static int aB;
    public static boolean o_4;
    public static boolean p_4;
    public static boolean w_3;
    public static boolean x_3;
    public static boolean y_3;
    private static String k_6;
    public static int bg;
    public static int bj;
    public static int bk;
    public static String c_9;
    public static String g_8;
    private static int bY;
    public static boolean D_3;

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
                return a_6.K_2();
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

    public static final int q(int i) {
        return K(i);
    }

    public static final String c_9(int i) {
        switch (p_2()) {
            case 11:
                return g_9(i);
            case 14:
                return i_8(i);
            case 15:
                return j_7(i);
            case 17:
                return k_7(i);
            case 19:
                return l_6(i);
            case 43:
                return a_6.m_6(i);
            case 44:
                return n_6(i);
            case 48:
                return e_8(i);
            case 64:
                return p_6(i);
            case 76:
                return h_8(i);
            case 81:
                return q_7(i);
            default:
                return d_7(i);
        }
    }

    public final void l_3(int i) {
        switch (i) {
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
     * in a_24. If it is not registered, it returns without doing any work.
     */
    public final void run() {
        int slot;
        synchronized (a_24) {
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
        // The slot is cleared only if it still holds this thread. If a_31 has already put a new
        // thread in the same slot while this one was running, that newer registration is kept.
        synchronized (a_24) {
            if (!j_4(slot)) {
                m_2(slot);
            }
        }
    }

    /**
     * Returns true when slot i is no longer owned by the calling thread, either because it was
     * cleared or because it now holds another thread.
     */
    public static final boolean j_4(int i) {
        boolean z;
        synchronized (a_24) {
            z = a_24[i] != Thread.currentThread();
        }
        return z;
    }

    public static final void m_2(int i) {
        synchronized (a_24) {
            a_24[i] = null;
        }
    }

    public static final void n_2(int i) {
        a_31(i, 1);
    }

    /**
     * The thread is stored under the a_24 lock before start() is called. That way run(), which
     * looks itself up in a_24 under the same lock, always finds its slot. A thread already in slot
     * i is overwritten and is not stopped.
     */
    public static final void a_31(int i, int priority) {
        Thread thread = new Thread(a_6);
        thread.setPriority(priority);
        synchronized (a_24) {
            a_24[i] = thread;
        }
        thread.start();
    }

    /**
     * Only the first four slots are searched, so a_24 must have at least four entries, and slot
     * indices passed to a_31 must be 0 to 3 for run() to find them. The caller of S() holds the
     * a_24 lock.
     */
    private static final int S() {
        Thread thread = Thread.currentThread();
        for (int i = 0; i < 4; i++) {
            if (a_24[i] == thread) {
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
        // The screen change runs under a_7, the same lock the paint and lifecycle paths hold, so
        // it never interleaves with a repaint.
        synchronized (a_7) {
            m_4(67);
        }
    }

    public static void O() {
        b_5 = null;
    }

    public static final void P() {
        b_5 = new Image[4];
        b_5[0] = a_23("/splash.png");
        for (int i = 1; i < 4; i++) {
            b_5[i] = a_23(new StringBuffer().append("/splash.png").append(i + 1).toString());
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
        int frame = bK;
        // advance to the next splash image every 3 seconds
        if (now - bL > 3000 && frame < 3) {
            frame++;
        }
        // The screen is redrawn only when a full redraw was requested or the frame changed.
        // Otherwise the previous image is left on screen.
        if (k_6() || frame != bK) {
            ec();
            a_8.drawImage(b_5[frame], 120, 160, 3);
            if (bK != frame) {
                bK = frame;
                // bL records when the current frame began. The next advance happens once more than
                // 3000 units have passed since then.
                bL = now;
                if (bK > 0) {
                    b_5[bK - 1] = null;
                }
            }
        }
    }

    private static final void ec() {
        b(a_8, 0, 0, 240, 320);
        a_8.setColor(16777215);
        e(a_8, 0, 0, 240, 320);
    }

    public void pauseApp() {
        synchronized (a_7) {
            U();
        }
    }

    public static final void Q() {
        synchronized (a_7) {
            w++;
            j();
        }
    }

    public static final void R_2() {
        synchronized (a_7) {
        }
    }

    public static final void S_2() {
        synchronized (a_7) {
            U();
        }
    }

    public static final void T() {
        b_13(false);
    }

    /**
     * Layers are drawn in a fixed order under a_7, and the overlay bar appears only in state 2.
     */
    public static final void d(Graphics grphcs, int offsetX, int offsetY) {
        synchronized (a_7) {
            c(grphcs, offsetX, offsetY);
            if (j_5()) {
                e(grphcs);
            }
            b(grphcs, offsetX, offsetY);
            a(grphcs, offsetX, offsetY);
        }
    }

    /**
     * Bottom bar height comes from a(44, 106) and is anchored to the 320-pixel bottom edge.
     */
    private static final void e(Graphics grphcs) {
        int i = a(44, 106);
        grphcs.setColor(0);
        e(grphcs, 0, 320 - i, 240, i);
        grphcs.setColor(13421772);
        d(grphcs, 1,
                320 - i + 2,
                238,
                320 - i + 2);
        grphcs.setFont(a_20());
        grphcs.drawString(c_6(), 120,
                320 - i + 6, 17);
        grphcs.drawString(b_10(), 2, 318, 36);
    }

    public static final boolean j_5() {
        if (x == 2) {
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
        if (x == 2) {
            x = 1;
            X();
            D();
            o();
            c(true);
            a_4.a();
        }
    }

    /**
     * Reverse transition from state 1 to state 2, skipped while Q is set. W() starts from state 0,
     * sets x to 2 and then calls b_13, so startup ends in state 1.
     */
    public static final void U() {
        if (Q) {
            return;
        }
        if (x == 1) {
            x = 2;
            x();
            y();
            n();
            c(true);
            Y();
            E();
            a_4.a();
        }
    }

    public final void V() {
        synchronized (a_7) {
            Z_2();
            F();
            if (p_2() != 56) {
                h();
            }
        }
    }

    /**
     * Runs the first-start setup once. Later startApp calls see x != 0 and do nothing. P() loads
     * the splash images after the display is made current.
     */
    public final void W() {
        synchronized (a_7) {
            if (x == 0) {
                x = 2;
                a(this);
                B();
                b_13(true);
                a_5.setCurrent(a_4);
                P();
            }
        }
    }

    public static final int m_3() {
        return b_6.a;
    }

    /**
     * Elapsed time since bP, passed through b together with the span bQ - bP. o_2() returns that
     * span without it.
     */
    public static final int n_3() {
        return b(m_3() - bP, bQ - bP);
    }

    public static final int o_2() {
        return bQ - bP;
    }

    public static final int p_2() {
        return bM;
    }

    public static final f a_32() {
        return b_6;
    }

    /**
     * -128 marks an empty slot in O_2. Slot 0 falls back to slot 5, and null is returned only when
     * both are empty. h_6 does the same with slots 1 and 3.
     */
    public static final String g_8() {
        int i;
        if ((i = O_2[0]) == -128) {
            i = O_2[5];
        }
        if (i == -128) {
            return null;
        }
        return b_7(i);
    }

    public static final String h_6() {
        int i;
        if ((i = O_2[1]) == -128) {
            i = O_2[3];
        }
        if (i == -128) {
            return null;
        }
        return b_7(i);
    }

    public static final boolean k_5(int i) {
        int target;
        if ((target = O_2[i]) == -128) {
            return false;
        }
        m_4(target);
        return true;
    }

    public static final int q_2() {
        return bO;
    }

    public static final int r_2() {
        return N_2[bM];
    }

    public static final void o_3(int i) {
        N_2[bM] = i;
        c(false);
    }

    public static final String d_7(int i) {
        return b_7(P_2[i]);
    }

    /**
     * Indices at or beyond bO count as absent and give the same -128 marker used in O_2, so
     * callers can test one value.
     */
    public static final int r_3(int i) {
        if (bO <= i) {
            return -128;
        }
        return P_2[i];
    }

    /**
     * R requests a repaint of the next frame. S is OR-ed in, so a full-redraw request made earlier
     * in the frame is never lost to a later call with false.
     */
    public static final void c(boolean bln) {
        R = true;
        S = S | bln;
    }

    /**
     * Painting is skipped only when no repaint is pending, the table value for the current screen
     * is zero, and j_5() is false.
     */
    private static final boolean ab() {
        int i = b(0, bM, 1) & 0xff;
        if (!R && i == 0 && !j_5()) {
            return false;
        }
        return true;
    }

    public static final boolean k_6() {
        if (!T && !j_5()) {
            return false;
        }
        return true;
    }

    public static final void X() {
        b_6.a_4();
    }

    public static final void Y() {
        b_6.b();
    }

    public static final void Z_2() {
        b_6.c();
    }

    public static final void a(k listener) {
        a_26 = listener;
    }

    /**
     * Screen change with a back-chain in Q_2, where each screen stores the screen it was entered
     * from. When the target is already in the chain, links are cleared walking back from the
     * current screen until the target or screen 0 is reached. Otherwise the target records the
     * current screen as its parent. With bln true, the current screen's link is dropped instead.
     */
    private static final void a(int i, boolean bln) {
        int previous = bM;
        if (!bln) {
            if (Q_2[i] != 0) {
                int parent;
                for (int screen = previous; screen != i && screen != 0; screen = parent) {
                    parent = Q_2[screen];
                    Q_2[screen] = 0;
                }
            } else {
                Q_2[i] = previous;
            }
        } else {
            Q_2[previous] = 0;
        }
        // X is true only while the leave and enter hooks run, between which bM changes. A full
        // redraw is requested only if the screen actually changed.
        X = true;
        eh();
        bM = i;
        eg();
        X = false;
        c(previous != i);
    }

    private static final boolean F(int i) {
        if (O_2[i] != -128) {
            k_5(i);
            y();
            return true;
        }
        return false;
    }

    /**
     * Key handling: 8 and -8 first try the O_2 shortcuts in slots 5 and 4. Otherwise the code is
     * negated and dispatched as a command.
     */
    public static final boolean l_4(int i) {
        if (i == 8 && F(5)) {
            return true;
        }
        if (i == -8 && F(4)) {
            return true;
        }
        if (m_4(-i)) {
            return true;
        }
        return false;
    }

    public static final void p_3(int i) {
        bN = i;
    }

    public static final boolean l_5() {
        if (bN != -1) {
            return m_4(bN);
        }
        return false;
    }

    /**
     * Any pending deferred command is cleared first, so l_5 fires a command stored with p_3 at
     * most once.
     */
    public static final boolean m_4(int i) {
        int entry;
        bN = -1;
        if (bS > 0) {
            int previousT = bT;
            bT = a(bT, bS, true);
            if (bT != previousT) {
                c(false);
                k_4(bT);
            }
        }
        // A registered listener whose id matches takes the command before the table lookup.
        if (a_26 != null && a_26.a_4() == i) {
            a_26.a();
            ef();
            return true;
        }
        int screenBefore = bM;
        // entry packs condition (bits 0-7), action (bits 8-15) and target (bits 16+)
        if (!H((entry = R(i)) & 0xff)) {
            return false;
        }
        D_3(entry >> 8 & 0xff);
        if (screenBefore != bM) {
            return false;
        }
        return G(entry >> 16);
    }

    private static final void D_3(int i) {
        switch (i) {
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
                a_6.bi();
                break;
            case 5:
                bj();
                break;
            case 6:
                bk();
                break;
            case 7:
                a_6.bm();
                break;
            case 8:
                a_6.bn();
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
                a_6.bo();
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
                a_6.aC();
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
                a_6.bZ();
                break;
            case 34:
                cb();
                break;
            case 35:
                ca();
                break;
            case 36:
                a_6.cd();
                break;
            case 37:
                aq();
                break;
            case 38:
                a_6.a();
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
                a_6.at();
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
                a_6.H();
                break;
            case 54:
                a_6.I();
                break;
        }
    }

    private static final void E_2(int i) {
        if (i == 255) {
            return;
        }
        n_2(i);
    }

    private static final void ed() {
        int i = N_2[bM];
        m_4(P_2[i]);
    }

    /**
     * Target codes: 0 means none (unhandled), -3 means handled with no move, -2 replays the
     * current screen's stored command, -1 exits, -4 goes back along Q_2, 88 and up select a
     * conditional branch list, and any other value is a screen number.
     */
    private static final boolean G(int i) {
        if (i == 0) {
            return false;
        }
        if (i == -3) {
            return true;
        }
        if (i == -2) {
            ed();
        } else if (i == -1) {
            ee();
        } else if (i == -4) {
            a(Q_2[bM], true);
        } else if (i >= 88) {
            F_2(i);
        } else {
            a(i, false);
        }
        return true;
    }

    /**
     * Screen is reset to 0 before destroyApp, so V() does not see the old screen value.
     */
    private static final void ee() {
        bM = 0;
        ek();
        a_6.destroyApp(true);
        a_6.notifyDestroyed();
    }

    /**
     * Walks entries from the list start until one's condition holds, then runs it. The loop does
     * not end if no entry ever passes, so each list must end with an entry whose condition always
     * holds. The target uses >>> here, but >> in m_4.
     */
    private static final void F_2(int i) {
        i = b(2, i - 88, 0);
        for (;;) {
            int entry;
            if (!H((entry = b(3, i, 0)) & 0xff)) {
                i++;
            } else {
                D_3(entry >> 8 & 0xff);
                G(entry >>> 16);
                break;
            }
        }
    }

    /**
     * Low seven bits choose the test, and unknown codes count as true. With bit 7 set the result
     * is inverted, so 0x80 alone is always false.
     */
    private static final boolean H(int i) {
        boolean bln = true;
        switch (i & 0x7f) {
            case 1:
                bln = X_2();
                break;
            case 2:
                bln = q_5();
                break;
            case 3:
                bln = M_2();
                break;
            case 4:
                bln = N_2();
                break;
            case 5:
                bln = r_6();
                break;
            case 6:
                bln = v_4();
                break;
            case 7:
                bln = w_3();
                break;
            case 8:
                bln = x_3();
                break;
            case 9:
                bln = H_4();
                break;
            case 10:
                bln = a_6.K_3();
                break;
            case 11:
                bln = a_6.P_2();
                break;
            case 12:
                bln = O_2();
                break;
            case 13:
                bln = y_3();
                break;
            case 14:
                bln = L_2();
                break;
            case 15:
                bln = D_6();
                break;
            case 16:
                bln = s_5();
                break;
            case 17:
                bln = u_4();
                break;
            case 18:
                bln = z_4();
                break;
            case 19:
                bln = a_6.A_5();
                break;
            case 20:
                bln = a_6.B_5();
                break;
            case 21:
                bln = I_4();
                break;
            case 22:
                bln = p_4();
                break;
            case 23:
                bln = V_2();
                break;
            case 24:
                bln = W_2();
                break;
            case 25:
                bln = C_5();
                break;
            case 26:
                bln = o_4();
                break;
            case 27:
                bln = E_5();
                break;
            case 28:
                bln = F_5();
                break;
            case 29:
                bln = Q_2();
                break;
            case 30:
                bln = R_3();
                break;
            case 31:
                bln = S_3();
                break;
            case 32:
                bln = i_5();
                break;
            default:
                break;
        }
        // bit 7 negates the condition
        if (i > 127) {
            if (!bln) {
                return true;
            }
            return false;
        }
        return bln;
    }

    /**
     * Frame paint: bR takes the frame time even when nothing is drawn. T holds the full-redraw
     * flag for this frame only, and S is cleared so that requests made during drawing apply to the
     * next frame.
     */
    public static final void d(Graphics grphcs) {
        bR = m_3();
        if (!ab()) {
            return;
        }
        R = false;
        T = S;
        S = false;
        a(grphcs);
        switch (bM) {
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
                a_6.dQ();
                break;
            case 7:
                a_6.dR();
                break;
            case 8:
                a_6.dS();
                break;
            case 9:
                a_6.dT();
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
                a_6.cR();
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
        T = false;
        W = true;
    }

    public static final void aa_2() {
        b_6.d();
    }
}
