import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc
extends MIDlet
implements Runnable {
    public static AppTHQrnfc a_6;
    public static Graphics a_8;
    public static int b_2;
    public static int c;
    public static int d;
    public static int e;
    private static int[] J = {3, 3, 3};
    private static int[] K = {3, 3, 3};
    private static String h;
    public static final int[] a_13 = new int[513];
    private static byte[] s;
    private static final k[] a_21;
    public static int o;
    public static int p;
    public static int q;
    public static int t;
    public static int u;
    public static int w;
    private static int bM;
    private static int bN;
    private static int bO;
    private static int bP;
    private static int bQ;
    private static int bR;
    private static int bS;
    private static int bT;
    private static int[] Q_2;
    public static boolean[] a_27;
    public static Image a_28;
    public static boolean f_5;
    public static int[] h_4;
    public static int[] i_4;
    public static byte a_30;
    public static int F;
    public static int G_2;
    public static final StringBuffer a_31;
    public static int H_3;
    public static int J_3;
    public static int K_3;
    public static byte d_8;
    public static int[] j_3;
    public static byte[] h_6;
    public static int[] k_3;
    public static int M_3;
    public static int O_3;
    public static int T_2;
    public static int ac;
    public static byte g_7;
    public static int[] p_2;
    public static byte[] n_3;
    public static boolean j_5;
    public static boolean n_4;
    public static boolean o_4;
    public static int aQ;
    public static boolean v_3;
    public static boolean x_3;
    public static int aS;
    public static int aT;
    public static int bc;
    public static boolean A_3;
    public static int bd;
    private static int bW;
    private static String k_6;
    private static int bX;
    public static int bg;
    public static String c_9;
    public static String d_9;
    public static String g_8;
    public static boolean D_3;

    public static final void bM() {
        Graphics graphics = AppTHQrnfc.a_8;
        int filled = AppTHQrnfc.t(AppTHQrnfc.x_2());
        AppTHQrnfc.a(9007233625948179L);
        // The end of the filled part shifted by two so the highlight rows reach the bar's rounded
        // edge.
        int end = filled + 2;
        graphics.setColor(10658466);
        // The dark groove to the right of the fill starts one column past its end; shorter rows
        // begin further in so the right end is rounded.
        AppTHQrnfc.d(graphics, AppTHQrnfc.a(end + 1, 9), 4, b_2 - 10, 4);
        AppTHQrnfc.d(graphics, AppTHQrnfc.a(end + 1, 7), 5, b_2 - 8, 5);
        graphics.setColor(7500402);
        AppTHQrnfc.d(graphics, AppTHQrnfc.a(end + 1, 6), 6, b_2 - 7, 6);
        // The bar counts as low below a sixth of the full width, except on screen 30, where it
        // never flashes red.
        boolean low = filled < AppTHQrnfc.t(129792) / 6 && AppTHQrnfc.p_2() != 30;
        // Bonus mode takes precedence over the low colour, and the low colour over the normal
        // orange.
        graphics.setColor(j_5 ? 2135759 : low ? 16711680 : 16151040);
        if (!low && !j_5) {
            AppTHQrnfc.e(graphics, 3, 3, filled, c - 6);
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
                AppTHQrnfc.b(graphics, 7, c - 6, end);
            }
            if (end >= 9) {
                AppTHQrnfc.b(graphics, 9, c - 5, end);
            }
        } else if (j_5 || (w & 3) != 0) {
            // when low the bar is drawn only on some frames
            if (j_5) {
                // The bonus part is drawn first in its own colour, and the rest of the fill
                // follows in orange after a one-pixel gap.
                int bonus = AppTHQrnfc.t(bd);
                AppTHQrnfc.e(graphics, 3, 3, bonus, c - 6);
                graphics.setColor(16151040);
                // The width is clamped at zero so a bonus larger than the fill draws nothing after
                // it.
                AppTHQrnfc.e(graphics, bonus + 1, 3, AppTHQrnfc.a(0, filled - bonus), c - 6);
            } else {
                AppTHQrnfc.e(graphics, 3, 3, filled, c - 6);
            }
        }
        // rounded frame around the bar, three shades deep
        for (int shade = 0; shade < 3; shade++) {
            graphics.setColor(g.a[shade]);
            AppTHQrnfc.b(graphics, 5, shade + 1, 6);
            AppTHQrnfc.b(graphics, 5, c - shade - 2, 6);
            AppTHQrnfc.b(graphics, b_2 - 7, shade + 1, b_2 - 6);
            AppTHQrnfc.b(graphics, b_2 - 7, c - shade - 2, b_2 - 6);
            AppTHQrnfc.b(graphics, 4, shade + 2, 4);
            AppTHQrnfc.b(graphics, 4, c - shade - 3, 4);
            AppTHQrnfc.b(graphics, b_2 - 5, shade + 2, b_2 - 5);
            AppTHQrnfc.b(graphics, b_2 - 5, c - shade - 3, b_2 - 5);
            AppTHQrnfc.b(graphics, 3, shade + 3, 3);
            AppTHQrnfc.b(graphics, 3, c - shade - 4, 3);
            AppTHQrnfc.b(graphics, b_2 - 4, shade + 3, b_2 - 4);
            AppTHQrnfc.b(graphics, b_2 - 4, c - shade - 4, b_2 - 4);
            AppTHQrnfc.c(graphics, shade + 1, 5, 6);
            AppTHQrnfc.c(graphics, shade + 1, c - 7, c - 6);
            AppTHQrnfc.c(graphics, b_2 - shade - 2, 5, 6);
            AppTHQrnfc.c(graphics, b_2 - shade - 2, c - 7, c - 6);
            // The side edges run from row 7 down to c - 8; the clamp keeps the length from going
            // negative on very short bars.
            AppTHQrnfc.c(graphics, shade, 7, 7 + AppTHQrnfc.a(0, c - 15));
            AppTHQrnfc.c(graphics, b_2 - shade - 1, 7, 7 + AppTHQrnfc.a(0, c - 15));
            AppTHQrnfc.b(graphics, 7, shade, b_2 - 8);
            AppTHQrnfc.b(graphics, 7, c - shade - 1, b_2 - 8);
        }
        // The corner pixels are drawn last in the outermost shade, so they cover the frame loop's
        // ends.
        graphics.setColor(g.a[0]);
        AppTHQrnfc.b(graphics, 2, 4, 2);
        AppTHQrnfc.b(graphics, 2, c - 5, 2);
        AppTHQrnfc.b(graphics, b_2 - 3, 4, b_2 - 3);
        AppTHQrnfc.b(graphics, b_2 - 3, c - 5, b_2 - 3);
        AppTHQrnfc.f();
    }

    private static final void eo() {
        // Draws five slots 16 pixels apart, filled up to d_8; the slots next to d_8 may play a
        // gain or loss animation started at time bg.
        AppTHQrnfc.a(9007332403970067L);
        for (int slot = 0; slot < 5; slot++) {
            int now = aQ == 1 ? AppTHQrnfc.n_3() : AppTHQrnfc.D_5();
            Graphics graphics;
            int image;
            int x;
            int y;
            int frame;
            // The slot just below d_8 animates a gain: frames 0 to 2 are stepped once per call,
            // then it blinks for 300 ms and the animation resets.
            if (slot == d_8 - 1 && bg != 0 && bc > -1 && aQ != 4) {
                if (A_3) {
                    if (bc < 3) {
                        AppTHQrnfc.a(AppTHQrnfc.a_8, 60, slot << 4, 0, bc++);
                        // The start time is pushed forward on each step, so the 300 ms blink
                        // counts from the last frame shown.
                        bg = AppTHQrnfc.D_5();
                        continue;
                    }
                    if (now - bg < 300) {
                        AppTHQrnfc.a(AppTHQrnfc.a_8, 60, slot << 4, 0, (w & 1) == 0 ? 3 : 4);
                        continue;
                    }
                    // Setting bc to -1 ends the animation for both slots until bg and bc are set
                    // again.
                    bg = 0;
                    bc = -1;
                    continue;
                }
                graphics = AppTHQrnfc.a_8;
                image = 11;
                x = slot << 4;
                y = 0;
                frame = 0;
            } else if (slot == d_8 && bg != 0 && bc > -1 && aQ != 4) {
                if (!A_3) {
                    if (now - bg < 300) {
                        AppTHQrnfc.a(AppTHQrnfc.a_8, 60, slot << 4, 0, (w & 1) == 0 ? 3 : 4);
                        continue;
                    }
                    graphics = AppTHQrnfc.a_8;
                    image = 60;
                    x = slot << 4;
                    y = 0;
                    frame = bc;
                    bc = frame - 1;
                } else {
                    graphics = AppTHQrnfc.a_8;
                    image = 11;
                    x = slot << 4;
                    y = 0;
                    frame = 1;
                }
            } else {
                graphics = AppTHQrnfc.a_8;
                image = 11;
                x = slot << 4;
                y = 0;
                // Slot numbers are zero-based, so a slot counts as filled when its one-based
                // position is at most d_8.
                if (slot + 1 <= d_8) {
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
        Graphics graphics = AppTHQrnfc.a_8;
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
            AppTHQrnfc.e(graphics, 0, y, b_2, bandHeight);
        }
    }

    public static void a(Graphics graphics, int id, int x, int y, int mode, int frame) {
        a.b(10663418, graphics, id, x, y, mode, frame);
    }

    public static void b(Graphics graphics, int id, int x, int y, int mode, int frame) {
        a.b(10663418, graphics, id, x, y, mode, frame);
    }

    public static void c(Graphics graphics, int id, int x, int y, int mode, int frame) {
        a.a(10663418, graphics, id, x, y, mode, frame);
    }

    public static void d(Graphics graphics, int id, int x, int y, int mode, int frame) {
        a.a(10663418, graphics, id, x, y, mode, frame);
    }

    public static void bN() {
        k current = AppTHQrnfc.a_28();
        current.a(!current.a_3);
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
                AppTHQrnfc.a(a_8, 0, 0, b_2, c, AppTHQrnfc.a_13(9), 0, 2, 3);
                AppTHQrnfc.f();
                return;
            }
            layout = 8444730348929124L;
        }
        AppTHQrnfc.a(layout);
        current.a(a_8);
        AppTHQrnfc.f();
        AppTHQrnfc.a(56858881599012870L);
        // The scroll arrows are drawn only when the current view can scroll further in that
        // direction.
        if (k.b()) {
            a.f();
        }
        AppTHQrnfc.f();
        AppTHQrnfc.a(56858422037512198L);
        if (k.c()) {
            a.g();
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
        return AppTHQrnfc.a_13(65 + t);
    }

    public static String j_9() {
        return AppTHQrnfc.a_13(v_3 ? 76 : 75);
    }

    public static String k_8() {
        // Entries sit in rows of five, so the index is 5 * p + q; p = 2, q = 3 gives 13.
        int index = 5 * p + q;
        String value = v_3 && G_2 == 1 ? AppTHQrnfc.o_6(i_4[index]) : AppTHQrnfc.f_9(v_3 ? h_4[index] : j_3[index]);
        AppTHQrnfc.d(AppTHQrnfc.a_13(84));
        AppTHQrnfc.a(a_31, 0, AppTHQrnfc.a_13(f_5 ? 134 + 5 * q : 134 + index));
        AppTHQrnfc.a(a_31, 1, value);
        AppTHQrnfc.a(a_31, 2, AppTHQrnfc.a_13(f_5 ? 110 + q : 110 + p));
        AppTHQrnfc.a(a_31, 3, v_3 ? AppTHQrnfc.a_13(G_2 == 1 ? 116 : 89) : AppTHQrnfc.a_13(115));
        return a_31.toString();
    }

    public final String l_7() {
        int index = 5 * p + q;
        String current;
        if (f_5 && x_3) {
            current = AppTHQrnfc.f_9(AppTHQrnfc.aS);
        } else if (v_3 && G_2 == 1) {
            current = AppTHQrnfc.o_6(K_3);
        } else {
            current = AppTHQrnfc.f_9(v_3 ? H_3 : !AppTHQrnfc.T_2() && !n_4 ? AppTHQrnfc.M_3() : AppTHQrnfc.aT);
        }
        if (!AppTHQrnfc.T_2() && !v_3) {
            String previous = AppTHQrnfc.f_9(H_3);
            AppTHQrnfc.d(AppTHQrnfc.a_13(85));
            AppTHQrnfc.a(a_31, 0, previous);
            AppTHQrnfc.a(a_31, 1, current);
        } else {
            String target = G_2 != 1 ? AppTHQrnfc.f_9(J_3) : AppTHQrnfc.o_6(J_3);
            AppTHQrnfc.d(AppTHQrnfc.a_13(G_2 != 1 ? 86 : 87));
            AppTHQrnfc.a(a_31, 0, current);
            AppTHQrnfc.a(a_31, 1, target);
            // The extra warning line is added only when the current value is better than the
            // target. In mode 1 lower is better, and the values must also differ once formatted.
            if (!AppTHQrnfc.Q_2() && (v_3 && G_2 == 1 ? !AppTHQrnfc.o_6(AppTHQrnfc.J(index)).equals(AppTHQrnfc.o_6(J_3)) && AppTHQrnfc.J(index) < J_3 : (v_3 ? AppTHQrnfc.J(index) : F) > J_3)) {
                a_31.append('|');
                a_31.append(AppTHQrnfc.a_13(G_2 == 1 ? 13 : 12));
            }
        }
        return a_31.toString();
    }

    public static String m_7() {
        // An empty string is returned when no table is selected.
        if (u == 0) {
            return "";
        }
        a_31.setLength(0);
        int index = 0;
        // Fifteen entries, each a centred label and value pair; the double separator goes between
        // entries only, so the text has no trailing one.
        while (index < 15) {
            a_31.append("{c}");
            a_31.append(AppTHQrnfc.a_13(134 + index));
            // mark entries that differ from their default
            if (u == 1 ? h_4[index] != AppTHQrnfc.b(10, 1, index) : i_4[index] != AppTHQrnfc.b(10, 2, index)) {
                a_31.append(" >");
            }
            a_31.append('|');
            a_31.append("{c}");
            a_31.append(u == 1 ? Integer.toString(h_4[index]) : AppTHQrnfc.o_6(i_4[index]));
            if (index < 14) {
                a_31.append('|').append('|');
            }
            ++index;
        }
        return a_31.toString();
    }

    public static String n_7() {
        AppTHQrnfc.d(AppTHQrnfc.a_13(90));
        AppTHQrnfc.a(a_31, 0, AppTHQrnfc.a_13(108 + G_2));
        o_4 = false;
        return a_31.toString();
    }

    public static String o_7() {
        return AppTHQrnfc.a_13(80 + p);
    }

    public static final String p_7() {
        if (aQ == 4) {
            return AppTHQrnfc.a_13(93);
        }
        // The lookup is cached in k_6 and redone only when t differs from bW.
        if (t != bW) {
            k_6 = AppTHQrnfc.a_13(93 + t);
        }
        return k_6;
    }

    public static String q_6() {
        // Falls back to fixed text when the descriptor has no version property.
        String version = a_6.getAppProperty("MIDlet-Version");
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
            a_31.append("{c}");
            a_31.append(AppTHQrnfc.a_13(121));
            return a_31.toString();
        }
        return null;
    }

    public static String s_6() {
        // o is one-based here; o = 1 gives text 77.
        return AppTHQrnfc.a_13(77 + o - 1);
    }

    public static String t_6() {
        return AppTHQrnfc.a_13(6);
    }

    public static String u_6() {
        String text = AppTHQrnfc.a_13(9);
        a_31.setLength(0);
        a_31.append("{c}");
        a_31.append(text);
        return a_31.toString();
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
            AppTHQrnfc.a(a_31, 0, url);
            return a_31.toString();
        }
        return null;
    }

    public final String z_5() {
        return this.y_4();
    }

    public static String A_6() {
        if (f_5) {
            AppTHQrnfc.d("{c}");
            a_31.append(AppTHQrnfc.a_13(124));
            return a_31.toString();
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
        Graphics graphics = AppTHQrnfc.a_8;
        AppTHQrnfc.a(3659582733156497L, offsetX, offsetY);
        AppTHQrnfc.a(16775390);
        graphics.setColor(13749174);
        graphics.drawRect(0, 0, b_2 - 1, c - 1);
        AppTHQrnfc.a(5629937633984643L);
        graphics.setColor(15581745);
        graphics.drawRect(0, 0, b_2 - 1, c - 1);
        graphics.setColor(15581745);
        graphics.drawRect(1, 1, b_2 - 3, c - 3);
        AppTHQrnfc.f();
        AppTHQrnfc.a(7037333991719033L);
        graphics.setColor(15581745);
        graphics.drawRect(0, 0, b_2 - 1, c - 1);
        AppTHQrnfc.f();
        AppTHQrnfc.a(graphics, 20, 0, 0, 0);
        AppTHQrnfc.a(graphics, 20, b_2 - 18, 0, 3);
        AppTHQrnfc.a(graphics, 20, 0, c - 18, 1);
        AppTHQrnfc.a(graphics, 20, b_2 - 18, c - 18, 2);
        AppTHQrnfc.a(9007611583135760L);
        // A null title reserves no space; otherwise the backing is six pixels wider than the text.
        int titleWidth = title == null ? 0 : AppTHQrnfc.a_21(0, title) + 6;
        graphics.setColor(16775390);
        // The backing is centred by halving the free width.
        AppTHQrnfc.e(graphics, b_2 - titleWidth >> 1, 0, titleWidth, c);
        AppTHQrnfc.a(0, title, 3);
        AppTHQrnfc.f();
        AppTHQrnfc.f();
        graphics.setColor(1062228);
        AppTHQrnfc.e(graphics, 15 + offsetX, 240 + offsetY, 215 + offsetX, 3);
        AppTHQrnfc.e(graphics, 227 + offsetX, 97 + offsetY, 3 + offsetX, 146 + offsetY);
        if (aQ != 4 && D_3 && AppTHQrnfc.p_2() != 23) {
            AppTHQrnfc.h_9(0, 0);
        }
    }

    public static final void bO() {
        Graphics graphics = AppTHQrnfc.a_8;
        boolean padded = aQ > 0;
        AppTHQrnfc.a(3659582733353108L);
        int selected = AppTHQrnfc.k_3();
        int count = AppTHQrnfc.l_2();
        // scroll so that the selected row stays among the five visible rows
        if (selected < bX) {
            bX = selected;
        }
        if (selected >= bX + 5) {
            bX = selected - 5 + 1;
        }
        if (bX + 5 > count) {
            // Lists shorter than five rows keep the window at the top.
            bX = AppTHQrnfc.a(0, count - 5);
        }
        int visible = AppTHQrnfc.b(5, AppTHQrnfc.l_2());
        for (int row = 0; row < visible; row++) {
            if (row + bX == AppTHQrnfc.k_3()) {
                // The highlight is drawn before the label so the text stays on top of it.
                AppTHQrnfc.a(8726248265023501L, 0, row * AppTHQrnfc.b(14074264241766417L) + (padded ? 5 : 0));
                AppTHQrnfc.a(graphics, 21, 0, 0);
                AppTHQrnfc.f();
            }
            AppTHQrnfc.d(row + bX, row, padded);
        }
        AppTHQrnfc.f();
        // The overlay icons are drawn in a second pass, over all labels.
        for (int row = 0; row < visible; row++) {
            AppTHQrnfc.c(row + bX, row, padded);
        }
        if (bX > 0) {
            AppTHQrnfc.a(56858422037512198L);
            a.g();
            AppTHQrnfc.f();
        }
        if (bX < AppTHQrnfc.l_2() - 5) {
            AppTHQrnfc.a(56858881599012870L);
            a.f();
            AppTHQrnfc.f();
        }
    }

    private static final void c(int item, int row, boolean padded) {
        Graphics graphics = AppTHQrnfc.a_8;
        AppTHQrnfc.a(54325185902542896L, 0, row * AppTHQrnfc.b(14074264241766417L) + (padded ? 5 : 0));
        AppTHQrnfc.a(54325185902542864L);
        int screen = AppTHQrnfc.p_2();
        if (screen == 19) {
            if (AppTHQrnfc.v_5(item)) {
                if (AppTHQrnfc.t_5(item)) {
                    AppTHQrnfc.a(graphics, 24, b_2 >> 1, c >> 1, 0);
                }
            } else {
                AppTHQrnfc.a(graphics, 24, b_2 >> 1, c >> 1, 1);
            }
        } else if (screen == 17) {
            if (AppTHQrnfc.w_5(item)) {
                if (AppTHQrnfc.u_5(item)) {
                    AppTHQrnfc.a(graphics, 24, b_2 >> 1, c >> 1, 0);
                }
            } else {
                AppTHQrnfc.a(graphics, 24, b_2 >> 1, c >> 1, 1);
            }
        } else {
            String label;
            // On screen 15 and screen 10 a row whose action is unavailable gets the disabled mark,
            // frame 1.
            if (screen == 15 ? !AppTHQrnfc.x_4(item)
                    : screen == 10 && ((label = AppTHQrnfc.c_9(item)).equals(AppTHQrnfc.a_13(42)) && !AppTHQrnfc.G_4() || label.equals(AppTHQrnfc.a_13(43)) && a_30 != 1)) {
                AppTHQrnfc.a(graphics, 24, b_2 >> 1, c >> 1, 1);
            }
        }
        AppTHQrnfc.f();
        AppTHQrnfc.f();
    }

    private static final void d(int item, int row, boolean padded) {
        Graphics graphics = AppTHQrnfc.a_8;
        AppTHQrnfc.a(14074264241766417L, 0, row * AppTHQrnfc.b(14074264241766417L) + (padded ? 5 : 0));
        boolean selected = item == AppTHQrnfc.k_3();
        String label = AppTHQrnfc.c_9(item);
        // This placeholder label is replaced with the text stored in d_9.
        if (label.equals(AppTHQrnfc.a_13(54))) {
            label = d_9;
        }
        int flags = AppTHQrnfc.q(item);
        // the top four bits choose which icon, if any, follows the label
        if ((flags & 0xf0000000) == 0x20000000) {
            int image = selected ? 10 : 9;
            int x = AppTHQrnfc.a(0, label, 0, c >> 1, 6);
            x += 4;
            // Icon type 2 takes its frame from the low 12 bits; type 1 is an on or off toggle
            // taken from bit 0.
            AppTHQrnfc.a(graphics, image, x, c - AppTHQrnfc.h(image) >> 1, flags & 0xfff);
        } else if ((flags & 0xf0000000) == 0x10000000) {
            int image = selected ? 8 : 7;
            int x = AppTHQrnfc.a(0, label, 0, c >> 1, 6);
            x += 4;
            AppTHQrnfc.a(graphics, image, x, (c - AppTHQrnfc.h(image) >> 1) + 1, flags & 1);
        } else {
            AppTHQrnfc.a(0, label, 0, c >> 1, 6);
        }
        AppTHQrnfc.f();
    }

    public static final void bP() {
        AppTHQrnfc.d(false);
    }

    public static final void f_10(int offsetX, int offsetY) {
        AppTHQrnfc.a(262008733912L, offsetX, offsetY);
        Graphics graphics = AppTHQrnfc.a_8;
        // The screen is split into 24 by 12 pixel tiles, with one extra row and column so partial
        // tiles cover the edges.
        int columns = b_2 / 24;
        int rows = c / 12;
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
        AppTHQrnfc.c_13(fromColor, toColor, 0, c);
        AppTHQrnfc.f();
    }

    public static final void g_10(int offsetX, int offsetY) {
        AppTHQrnfc.a(12900630619L, offsetX, offsetY);
        AppTHQrnfc.a(a_8, 1, (b_2 >> 1) - 72 + 3, 4, b_2, c, 0);
        AppTHQrnfc.a(a_8, 0, (b_2 >> 1) - 72, 0, b_2, c, 0);
        AppTHQrnfc.f();
    }

    public static final void h_9(int offsetX, int offsetY) {
        AppTHQrnfc.a(7600722026037347L, offsetX, offsetY);
        AppTHQrnfc.a(a_8, 22, (b_2 >> 1) - 50, 0, b_2, c, 0);
        AppTHQrnfc.f();
    }

    public static final void bQ() {
        AppTHQrnfc.g_10(0, 0);
    }

    public static final void bR() {
        AppTHQrnfc.a(820349501569L);
        AppTHQrnfc.a(a_8, 63 + g_7, 0, 0);
        AppTHQrnfc.f();
    }

    public static final void a_40(int offsetX, int offsetY, boolean enabled) {
        AppTHQrnfc.a(28148403911786515L, offsetX, offsetY);
        AppTHQrnfc.a(a_8, 23, (b_2 >> 1) - 20, 0, b_2, c, enabled ? 0 : 1);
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
        String left = g_8();
        String right = h_6();
        AppTHQrnfc.a(1408680568684559L);
        int screen = AppTHQrnfc.p_2();
        AppTHQrnfc.a(0, left, 6);
        // Screen 25 shows an icon on the right in place of the right-hand text.
        if (screen == 25) {
            AppTHQrnfc.a(a_8, 62, b_2 - 11, (c >> 1) - 3, 0);
        } else {
            AppTHQrnfc.a(0, right, 10);
        }
        AppTHQrnfc.f();
        AppTHQrnfc.f();
    }
}
