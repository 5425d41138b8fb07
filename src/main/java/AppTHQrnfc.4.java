import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class AppTHQrnfc extends MIDlet implements Runnable {

    // frame time budget in ms
    public static int a_3 = 60;
    public static j a_4;
    public static AppTHQrnfc a_6;

    public static final Object a_7 = new Object();

    public static Graphics a_8;

    public static int c;
    public static int d;
    public static int e;

    private static int[] H = new int[72];

    private static final int[] I = new int[16];

    private static boolean G;

    private static int bs = 3;

    public static final String[] a_12 = new String[160];

    private static String h;
    public static final byte[] a_14;

    private static Image[] a_17;
    private static byte[] r;

    private static boolean O;

    private static byte[] s;

    private static boolean P;

    // glyph index tables and font descriptors
    private static byte[][] d_3;
    private static byte[][] e_3;
    private static Font[] a_18;

    public static String a_19;
    public static int k_2;

    // digits typed since the last '*'
    private static int bw;

    // key state bitmasks: game actions, key codes >= 0, key codes < 0,
    // and the matching releases that are applied after the current frame
    private static long d_4;
    private static long e_4;
    private static long f_3;
    private static long g_3;
    private static long h_3;
    private static long i_2;
    // times of the last press and release, and the frame of the last press
    private static int bx;
    private static int by;
    private static int bz;

    public static int[][] a_20;
    public static int[] c_4;

    // language count, current code, current index and the available codes
    private static int bA;
    private static String i_3;
    private static int bB;
    private static String j_2;

    private static short[] a_22;

    private static char a_23;

    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    private static Thread[] a_24;

    public static int w;
    public static volatile int x;
    private static boolean Q;
    private static long[] a_25;
    private static boolean T;
    private static k a_26;

    public static int y;
    public static int[] f_4;
    public static int[] g_4;

    public static int z;
    public static int A;
    public static int B;
    public static int C;
    public static int D;

    public static boolean d_6;
    public static boolean e_6;

    public static byte[] b_9;

    public static int E;
    public static boolean g_5;

    public static int[] h_4;
    public static int[] i_4;

    public static byte[] c_6;
    public static byte[] e_7;

    public static int F;
    public static byte b_10;

    public static final StringBuffer b_11;

    public static boolean h_5;

    public static int[] j_3;
    public static byte[] f_6;
    public static byte[] g_6;

    public static byte[] i_5;
    public static byte[] j_4;
    public static int[] m_2;
    public static int[] n_2;

    public static byte f_7;
    public static byte[] m_3;
    public static byte g_7;

    public static int[] C_2;

    public static boolean j_5;
    public static boolean k_5;
    public static boolean l_4;
    public static boolean m_4;
    public static boolean v_3;

    /**
     * Draws count characters from text (a String or a char[]) and returns the pixel width drawn.
     * The align bits: 8 right and 1 centre horizontally; 32 bottom, 2 middle and 64 baseline
     * vertically.
     */
    private static final int b(int fontIndex, Graphics g, Object text, int startIdx, int count, int x, int y, int align) {
        if (count == 0)
            return 0;
        byte[] font = e_3[fontIndex];
        boolean isString = text instanceof String;
        y += font[3];
        byte imageIdx = font[7];
        byte altImageIdx = font[9];
        boolean hasAlt = font[8] != 0;
        int lineH = O(fontIndex);
        int gw = g(imageIdx);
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
                e(g, curX, y, gw, lineH);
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
            byte pageIdx = e_3[fontIndex][11];
            return d_3[pageIdx][ch - '!'];
        }
        return -1;
    }

    private static final int d(int fontIndex, char ch) {
        if (ch >= '!' && ch <= 'ÿ') {
            byte pageIdx = e_3[fontIndex][11];
            return d_3[pageIdx][223 + (ch - '!')];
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
        byte[] font = e_3[fontIndex];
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
        byte[] font = e_3[fontIndex];
        int h = h(font[7]);
        return h - font[6];
    }

    private static final int O(int fontIndex) {
        byte[] font = e_3[fontIndex];
        int h = h(font[7]);
        return h + font[3] + font[4];
    }

    private static final int P(int fontIndex) {
        byte[] font = e_3[fontIndex];
        int h = h(font[7]);
        return h + font[3] + e_3[fontIndex][5];
    }

    /**
     * Steps k_2 through the three fonts, skipping fonts whose type is not 1 or whose images are
     * missing, and fills a_19 with every drawable character. After the third font it resets to -1
     * and clears a_19.
     */
    public static final void w() {
        k_2++;
        if (k_2 >= 3) {
            k_2 = -1;
            a_19 = null;
            c(true);
            return;
        }
        byte type = e_3[k_2][0];
        if (type != 1) {
            w();
            return;
        }
        if (a_18(e_3[k_2][7], 0) == null ||
            a_18(e_3[k_2][9], 0) == null) {
            w();
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (char ch = '!'; ch <= 'ÿ'; ch++) {
            int glyph = c(k_2, ch);
            if (glyph == -1 || glyph == -2)
                continue;
            sb.append(ch);
        }
        a_19 = sb.toString();
    }

    public static final void b(Graphics g, int w, int h) {
        if (a_19 == null)
            return;
        g.setColor(0x666666);
        e(g, 0, 0, w, h);
        a(g, 0, 0, w, h, a_19, k_2, k_2, 6);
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
            return (AppTHQrnfc.f_3 & 1L << keyCode) > 0;
        }
        return (AppTHQrnfc.g_3 & 1L << -keyCode) > 0;
    }

    public static final boolean h_3(int gameAction) {
        return (d_4 & 1L << gameAction) > 0;
    }

    public static final void x() {
        d_4 = 0;
    }

    public static final void y() {
        f_3 = 0;
        g_3 = 0;
    }

    public static final int g_5() {
        return bx;
    }

    public static final int h_4() {
        return by;
    }

    public static final void z() {
        bx = 0;
        by = 0;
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
        if (mode == lastA && (lastA < lastB || currentTick - lastA < threshold)) {
            return -lastA;
        }
        return lastA;
    }

    /**
     * Applies releases that were deferred so a press and release within one frame still show as
     * pressed for that frame.
     */
    public static final void A() {
        d_4 &= ~e_4;
        e_4 = 0;
        f_3 &= ~h_3;
        h_3 = 0;
        g_3 &= ~i_2;
        i_2 = 0;
    }

    /**
     * Runs on the event thread; the shared lock keeps the bitmasks consistent with the game loop.
     * Only key codes -63..63 fit the 64-bit masks.
     */
    public static final void g_6(int keyCode) {
        synchronized (a_7) {
            bz = w;
            if (keyCode == 0)
                return;
            bx = m_3();
            if (keyCode >= 0 && keyCode <= 63) {
                f_3 |= 1L << keyCode;
                h_3 &= ~(1L << keyCode);
            } else if (keyCode < 0 && keyCode >= -63) {
                g_3 |= 1L << -keyCode;
                i_2 &= ~(1L << -keyCode);
            }
            if (i_2(keyCode))
                return;
            int gameAction = m(keyCode);
            if (gameAction != 0) {
                d_4 |= 1L << gameAction;
                e_4 &= ~(1L << gameAction);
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
        synchronized (a_7) {
            if (keyCode == 0)
                return;
            by = m_3();
            // If a frame has passed since the press the release is immediate, otherwise it waits
            // until A runs.
            if (w > bz) {
                if (keyCode >= 0 && keyCode <= 63) {
                    f_3 &= ~(1L << keyCode);
                } else if (keyCode < 0 && keyCode >= -63) {
                    g_3 &= ~(1L << -keyCode);
                }
            } else {
                if (keyCode >= 0 && keyCode <= 63) {
                    h_3 |= 1L << keyCode;
                } else if (keyCode < 0 && keyCode >= -63) {
                    i_2 |= 1L << -keyCode;
                }
            }
            int key = m(keyCode);
            if (key != 0) {
                if (w > bz) {
                    d_4 &= ~(1L << key);
                } else {
                    e_4 |= 1L << key;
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
        return ((Canvas)a_4).getGameAction(keyCode);
    }

    // '*' starts a code, digits are packed four bits each, '#' submits it
    private static final void C_2(int keyCode) {
        if (keyCode == '*') {
            bw = 0;
            return;
        }
        if (keyCode == '#') {
            v_3(bw);
            if (bw == 1927 && a_25() != null) {
                s();
            }
            if (bw == 872) {
                w();
            }
            bw = -1;
            return;
        }
        if (keyCode < '0' || keyCode > '9')
            return;
        bw <<= 4;
        bw |= keyCode - '0';
    }

    /**
     * Loads record 1 into a_14; a missing, empty or unreadable store falls back to the defaults.
     */
    public static final void b_9(String recordName) {
        try {
            RecordStore rs = RecordStore.openRecordStore(recordName, false);
            if (rs == null) {
                a(recordName);
            } else if (rs.getNumRecords() == 0) {
                a(recordName);
            } else {
                rs.getRecord(1, a_14, 0);
                a(recordName, a_14, 0);
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            a(recordName);
        }
    }

    /**
     * Writes a_14 as record 1, creating the store when needed; failures are ignored.
     */
    public static final void c(String recordName) {
        try {
            int length = b(recordName, a_14, 0);
            RecordStore rs = RecordStore.openRecordStore(recordName, true);
            if (rs.getNumRecords() == 0) {
                rs.addRecord(a_14, 0, length);
            } else {
                rs.setRecord(1, a_14, 0, length);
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
     * Row-major lookup; c_4 holds the column count, so row 2, col 1 of a three-column table is
     * element 7.
     */
    public static final int b(int tableIndex, int row, int col) {
            return AppTHQrnfc.a_20[tableIndex][c_4[tableIndex] * row + col];
        }

    /**
     * Row count, derived from the flat length; a table with zero columns divides by zero.
     */
    public static final int n(int tableIndex) {
            return AppTHQrnfc.a_20[tableIndex].length / c_4[tableIndex];
        }

    /**
     * Parses the table blob read into a_14: three skipped header bytes, a table count, then per
     * table a column count, one byte width per column, a 16-bit unsigned row count and row-major
     * cells. Cells of width zero read as 0.
     */
    public static final void B() {
        int pos = 0;
        a_17("/db");
        pos += 3;
        int count = AppTHQrnfc.a_14[pos++];
        AppTHQrnfc.a_20 = new int[count][];
        AppTHQrnfc.c_4 = new int[count];
        for (int t = 0; t < count; t++) {
            byte width = AppTHQrnfc.a_14[pos++];
            byte[] widths = new byte[width];
            for (int w = 0; w < width; w++) {
                widths[w] = AppTHQrnfc.a_14[pos++];
            }
            int rows = ((AppTHQrnfc.a_14[pos++] & 0xFF) << 8) | (AppTHQrnfc.a_14[pos++] & 0xFF);
            int[] table = new int[rows * width];
            int index = 0;
            for (int r = 0; r < rows; r++) {
                for (int col = 0; col < width; col++) {
                    int value = 0;
                    // first byte keeps its sign, the rest are unsigned
                    for (int b = 0; b < widths[col]; b++) {
                        value <<= 8;
                        int next = AppTHQrnfc.a_14[pos++];
                        value |= b > 0 ? next & 0xFF : next;
                    }
                    table[index++] = value;
                }
            }
            AppTHQrnfc.a_20[t] = table;
            AppTHQrnfc.c_4[t] = width;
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
     * Ticks, repaints, then yields until a_3 ms have passed in total, always waiting at least 10
     * ms.
     */
    public static void C() {
        while (!j_4(3)) {
            long start = f.a();
            Q();
            long end = f.a();
            int elapsed = (int)(end - start);
            a_4.a();
            int delay = a(10, a_3 - elapsed);
            do {
                Thread.yield();
            } while (f.a() - end < delay);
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

    public static boolean i_2(int w) {
        if (j_5()) {
            if (w == -6)
                T();
            return true;
        }
        if (w == -6) {
            if (k_5(0))
                return true;
            return k_5(5);
        }
        if (w == -7) {
            if (k_5(1))
                return true;
            return k_5(3);
        }
        if (w == 0)
            return k_5(3);
        return false;
    }

    public static String a_25() {
        return i_3;
    }

    public static int i_3() {
        return bB;
    }

    public static int j_2() {
        return bA;
    }

    /**
     * Language picker: rows share the height above the soft-key line, each at least the font
     * height plus margin, centred vertically.
     */
    public static void G() {
        Graphics g = a_8;
        int w = 240;
        int h = 320;
        b(g, 0, 0, w, h);
        g.setColor(0xFFFFFF);
        e(g, 0, 0, w, h);
        Font font = a_20();
        int margin = 2;
        int cap = font.getHeight() + margin;
        int usableY = h - cap;
        int count = bA == 0 ? 1 : bA;
        int rowH = usableY / count;
        rowH = b(cap, rowH);
        g.setFont(font);
        int rowCenter = usableY >> 1;
        int startY = rowCenter - ((bA * rowH) >> 1);
        for (int i = 0; i < bA; i++) {
            String name = r(i);
            if (bB == i) {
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
        i_4(bB);
    }

    /**
     * The first call only stores the choice; later calls also clear the 160 cached strings so they
     * reload in the new language.
     */
    public static void i_4(int index) {
        boolean firstLoad = i_3 == null;
        j_3(index);
        c("rnfcla");
        if (!firstLoad) {
            q();
            for (int i = 0; i < 160; i++) {
                a_12[i] = null;
            }
            System.gc();
        }
    }

    public static String b_10() {
        return a("Resume,Weiter,Seguir,Retour,Riprendi",
            a("en,de,es,fr,it", i_3), ',');
    }

    public static String c_6() {
        return a("Paused,Pausiert,En pausa,Pause,In pausa",
            a("en,de,es,fr,it", i_3), ',');
    }

    public static String d_6() {
        return a("Exit,Been.,Salir,Quit.,Esci",
            a("en,de,es,fr,it", i_3), ',');
    }

    public static String e_7() {
        return a("Select,Wählen,Selec.,Sélect.,Selez.",
            a("en,de,es,fr,it", i_3), ',');
    }

    private static String r(int index) {
        String code = a(j_2, index, ',');
        return a("English,Deutsch,Español,Français,Italiano",
            a("en,de,es,fr,it", code), ',');
    }

    public static String[] a_26() {
        String[] names = new String[bA];
        for (int i = 0; i < bA; i++) {
            names[i] = r(i);
        }
        return names;
    }

    public final void I() {
        int direction = f_4(f_6());
        if (direction != 0) {
            j_3(bB + direction);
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
        String appProperty = ((MIDlet)a_6).getAppProperty("Multi-Language-Options");
        if (appProperty == null) {
            j_2 = "en,de,es,fr,it";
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
        j_2 = buf.toString();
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
        bA = b_11(j_2);
        bB = -1;
        if (bA == 1) {
            j_3(0);
            return false;
        }
        b_9("rnfcla");
        if (bB < 0 || bB >= bA) {
            ea();
            if (bB == -1) {
                j_3(0);
            }
            return true;
        }
        j_3(bB);
        return false;
    }
}
