import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Runnable MIDlet that keeps the shared game state in statics: a_6 is the running instance, and
 * resources are streamed through the shared buffer a_14.
 */
public class AppTHQrnfc extends MIDlet implements Runnable {
    public static int a_3 = 60;
    public static AppTHQrnfc a_6;
    public static Graphics a_8;
    public static int c;
    public static int d;
    private static boolean[] e_2 = new boolean[3];
    private static int[] L = {-1, -1, -1};
    private static int bs = 3;
    private static final int[] M = new int[160];
    private static String h;
    public static final int[] a_13 = new int[513];
    public static int[] b_3;
    public static final byte[] a_14;
    public static DataInputStream a_15;
    public static int f_2;
    public static int g_2;
    public static int h_2;
    public static int i;
    public static int j;
    private static boolean I_2;
    private static boolean J_2;
    private static boolean K_2;
    private static boolean L_2;
    private static long c_2;
    private static boolean M_2;
    private static boolean N;
    private static byte[][] a_16;
    private static byte[][] b_4;
    private static byte[][] c_3;
    private static Image[] a_17;
    private static byte[] r;
    private static int bt;
    private static boolean O;
    private static int bu;
    private static int bv;
    private static byte[] s;
    private static boolean P;
    private static byte[][] d_3;
    private static byte[][] e_3;
    private static Font[] a_18;
    public static String a_19;
    private static long d_4;
    private static long e_4;
    private static long f_3;
    private static long g_3;
    public static int[][] a_20;
    private static final k[] a_21;
    public static int[] d_5;
    public static int m;
    public static int p;
    public static int t;
    public static int u;
    public static int v;
    private static Thread[] a_24;
    private static boolean R;
    public static int[] e_5;
    public static int[] f_4;
    public static int z;
    public static boolean c_5;
    public static int E;
    public static boolean f_5;
    public static int Z;
    public static int aa;
    public static byte g_7;

    /**
     * Clamps v into [lo, hi]; lo is checked first, so if lo > hi the result is lo for small v and
     * hi otherwise.
     */
    public static final int a_15(int v, int lo, int hi) {
        if (v < lo) return lo;
        if (v > hi) return hi;
        return v;
    }

    public static final int c(int a, int v) {
        // Table lookup times v in 16.16 fixed point; the index wraps modulo 512, so angles run
        // 0..511 and both 512 and -512 map to entry 0.
        return (int)(((long)a_13[a & 0x1FF] * v) >> 16);
    }

    public static final int c_5(int n) {
        // Negating Integer.MIN_VALUE leaves it negative, so the result can be negative in that one
        // case; n must be non-zero.
        int rnd = f.a_3();
        if (rnd < 0) rnd = -rnd;
        return rnd % n;
    }

    // Replaces every "{n}" placeholder whose number equals the given index with the value.
    public static final void a(StringBuffer chars, int placeholder, String value) {
        for (int pos = 0; pos < chars.length(); pos++) {
            if (chars.charAt(pos) == '{') {
                int num = 0;
                // At most three characters after '{' are read, so only placeholders of one or two
                // digits such as "{12}" can match.
                for (int end = pos + 1; end < pos + 4 && end < chars.length(); ) {
                    char digit = chars.charAt(end++);
                    if (digit >= '0' && digit < '0' + 10) {
                        num = num * 10 + digit - '0';
                    } else {
                        if ((digit == '}') && (num == placeholder)) {
                            // Removes "{n}" and inserts the value in its place.
                            chars.delete(pos, end);
                            chars.insert(pos, value);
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
        // returns null when there are too few fields, and also for strings of length 0 or 1.
        for (int start = 0; start < strLen - 1; start = end + 1) {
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
        int res = 0;
        if (dx < 0) {
            res = 8;
        } else if (dx > 0) {
            res = 2;
        }
        if (dy < 0) {
            res |= 1;
        } else if (dy > 0) {
            res |= 4;
        }
        return res;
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

    public static long a_16(int angle, int length2) {
        // Packs a vector into a long: x in the high 32 bits and negated y in the low 32 bits. The
        // mask keeps a negative y from spilling sign bits into x.
        return (long) c(angle + 128, length2) << 32 | -c(angle, length2) & 0xffffffffL;
    }

    public static final int c(long zz) {
        // A zero vector has no direction and returns angle 0.
        if (zz == 0L) {
            return 0;
        }
        int x = (int) (zz >> 32);
        int yr = (int) zz;
        int absY = yr < 0 ? -yr : yr;
        int angle;
        if (x >= 0) {
            angle = 64 - p(g_7(x - absY, x + absY));
        } else {
            angle = 192 - p(g_7(x + absY, absY - x));
        }
        if (yr < 0) {
            // Mirrors the angle for the lower half-plane so the result covers the full 0..511
            // range.
            angle = 512 - angle;
        }
        return angle;
    }

    public static final boolean e_4(int index) {
        return a(index, -1, -1, true, false);
    }

    public static final int d_5() {
        return f_2;
    }

    public static final void t() {
        N = true;
    }

    public static final int a_17(String name) {
        int read = 0;
        try {
            // Reads one block of the resource into a_14 and returns the byte count. Any error,
            // including a missing resource, returns 0.
            DataInputStream in = new DataInputStream(a_6.getClass().getResourceAsStream(name));
            read = in.read(a_14);
            in.close();
        } catch (Exception e) {
        }
        return read;
    }

    // Reads the given length-prefixed chunk of a resource into a_14 and returns its length.
    public static final int a(String name, int index, boolean skipHeader) {
        int size = 0;
        try {
            DataInputStream in = new DataInputStream(a_6.getClass().getResourceAsStream(name));
            if (skipHeader) {
                in.skipBytes(3);
            }
            int len;
            size = len = in.readUnsignedShort();
            int chunk = 0;
            // Chunks are length-prefixed with an unsigned short, and a zero length ends the list.
            // An out-of-range index returns 0 without filling a_14.
            while (len > 0) {
                if (chunk == index) {
                    // Returns the chunk length rather than the bytes read, so a_14 must be large
                    // enough for it.
                    in.readFully(a_14, 0, len);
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

    public static final int a(DataInputStream in, byte[] buf, int offset, int length) throws Exception {
        in.readFully(buf, offset, length);
        return length;
    }

    private static final boolean a(int kind, int from, int to, boolean block, boolean collect) {
        // Drives a staged load. Each call either starts a new request, advances the current one,
        // or reports completion. It returns true only once per finished load, and b_3 holds
        // {total, done} progress counts.
        if (f_3()) {
            b_3[0] = 1;
            b_3[1] = 0;
            return false;
        }

        long now = f.a();
        // The first call only records the start time and checks the independent part (L_2). A
        // finished load resets M_2, so the next request starts over.
        if (!M_2) {
            c_2 = now;
            int missing = L(kind);
            L_2 = missing == 0;
            if (!L_2) {
                b_3[0] = missing;
                b_3[1] = 0;
            }
            M_2 = true;
            return false;
        }

        // Same request still in progress. N forces a restart even when the arguments have not
        // changed.
        if (!N && kind == f_2 && from == i && to == j) {
            if (I_2 && J_2 && K_2 && L_2) {
                // Completion is held back until at least 1000 ms after the start, so the loading
                // screen shows for at least that long.
                if (now - c_2 < 1000L) {
                    return false;
                }
                M_2 = false;
                return true;
            }
            int limit = a_3;
            // keep loading steps until done or the time slice is used up
            while (Z() && block && f.a() - now < limit) {
            }
            return false;
        }

        // A new request resets the targets and recounts the outstanding work of each stage into
        // b_3[0].
        N = false;
        f_2 = kind;
        i = from;
        j = to;
        if (L_2) {
            b_3[0] = 0;
            b_3[1] = 0;
        }
        int images = e_5();
        J_2 = images == 0;
        int layout = b_5();
        K_2 = layout == 0;
        int bundle = c_4();
        I_2 = bundle == 0;
        b_3[0] += images + layout + bundle;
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
        if (!J_2) {
            J_2 = h_2();
            return true;
        }
        if (!K_2) {
            m();
            K_2 = e_2();
            return true;
        }
        if (!I_2) {
            r();
            I_2 = g_3();
            return true;
        }
        if (!L_2) {
            L_2 = a_6.Y_2();
            return true;
        }
        return false;
    }

    public static final void a(Graphics g, int id, int x, int y) {
        a(g, id, x, y, 0);
    }

    public static final void a(Graphics g, int id, int x, int y, int frame) {
        a(g, id, a_16[id], x, y, frame);
    }

    public static final void a(Graphics g, int id, int x, int y, int w, int h, int frame) {
        byte flags = a_16[id][2];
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
        a(g, id, a_16[id], x, y, frame);
    }

    public static final boolean f_5(int id) {
        return a_16[id] != null;
    }

    public static final int g(int id) {
        return a_16[id][6] & 0xff;
    }

    public static final int h(int id) {
        return a_16[id][7] & 0xff;
    }

    public static final Image a_18(int id, int frame) {
        return a_17[m(id, frame)];
    }

    public static final void u() {
        try {
            // The outfits layout is a table of image records, then sprite definitions, then
            // palettes. The data in a_16 copies the sprite header, the entries and a
            // length-prefixed frame list, so N() and m() can read it at fixed offsets. Any read
            // error leaves the tables partly built.
            DataInputStream in = new DataInputStream(a_6.getClass().getResourceAsStream("/outfits"));
            in.skipBytes(3);
            bt = in.readUnsignedShort();

            b_4 = new byte[bt][];
            r = new byte[bt];
            a_17 = new Image[bt];

            for (int n = 0; n < bt; ++n) {
                // Each record is 6 bytes. Bytes 2 to 4 come from the file, bytes 0, 1 and 5 are
                // filled in from the sprite header below, and bytes 3 and 4 form the source key
                // used by M().
                byte[] buf = new byte[6];
                a(in, buf, 2, 3);
                b_4[n] = buf;
            }

            int count = in.readUnsignedShort();
            for (int n = 0; n < count; ++n) {
                byte[] hdr = new byte[9];
                a(in, hdr, 0, hdr.length);
                int entries = in.readByte();
                byte[] ent = new byte[entries << 2];
                a(in, ent, 0, ent.length);
                int seqLen = in.readUnsignedShort();
                byte[] seq = new byte[seqLen << 1];
                a(in, seq, 0, seq.length);
                byte[] data = new byte[hdr.length + 1 + ent.length + 2 + seq.length];
                a_16[n] = data;
                System.arraycopy(hdr, 0, data, 0, hdr.length);
                data[9] = (byte) entries;
                System.arraycopy(ent, 0, data, 10, ent.length);
                data[10 + ent.length] = (byte) (seqLen >> 8);
                data[10 + ent.length + 1] = (byte) seqLen;
                System.arraycopy(seq, 0, data, 10 + ent.length + 2, seq.length);

                int frameCount = N(n);
                for (int frame = 0; frame < frameCount; frame++) {
                    int index = m(n, frame);
                    b_4[index][0] = hdr[0];
                    b_4[index][1] = hdr[1];
                    b_4[index][5] = hdr[8];
                }
            }

            count = in.readUnsignedShort();
            c_3 = new byte[count][];
            for (int n = 0; n < count; ++n) {
                // Each palette entry is 3 bytes.
                int len = in.readUnsignedShort() * 3;
                byte[] px = new byte[len];
                a(in, px, 0, len);
                c_3[n] = px;
            }
            in.close();
        } catch (Exception e) {
        }
    }

    // Marks the images needed by the current selection and returns how many still have to be loaded.
    public static final int e_5() {
        int count = 0;
        for (int n = 0; n < bt; ++n) {
            r[n] = 0;
        }

        // 66 sprite ids are scanned; only ids used by the current selection keep their images, and
        // all others are released.
        for (int id = 0; id < 66; ++id) {
            if (E(id)) {
                int frameCount = N(id);
                for (int frame = 0; frame < frameCount; frame++) {
                    int index = m(id, frame);
                    r[index] = 1;
                }
            }
        }

        for (int n = 0; n < bt; ++n) {
            if (r[n] == 0) {
                a_17[n] = null;
                continue;
            }
            if (a_17[n] == null) {
                ++count;
            }
        }

        // Resets the streaming cursor for h_2()/aa(), which must visit the records in file order.
        g_2 = 0;
        O = true;
        return count;
    }

    public static final boolean h_2() {
        boolean loaded = false;
        // Reads forward until one image is decoded or the end is reached, so each call does at
        // most one decode. The stream is closed only after the last record.
        while (g_2 < bt && !loaded) {
            loaded = aa();
        }
        if (g_2 == bt) {
            try {
                a_15.close();
            } catch (Exception e) {
            }
            a_15 = null;
            return true;
        }
        return false;
    }

    private static boolean aa() {
        boolean loaded = false;
        try {
            if (a_15 == null) {
                a_15 = new DataInputStream(a_6.getClass().getResourceAsStream("/images"));
                // Skips the 5-byte header of the images resource.
                a_15.skipBytes(5);
            }

            int key = M(g_2);
            // Records that share a source key share one pixel block. Moving to a new key means the
            // stream must be positioned past the old block.
            if (g_2 != 0 && key != M(g_2 - 1)) {
                P = false;
                // skip the pixel block of the previous source image if it was never read
                if (O) {
                    int size = R();
                    a_15.skipBytes(size);
                }
                O = true;
            }

            boolean shared = g(key, g_2);
            if (r[g_2] == 1 && a_17[g_2] == null) {
                O = false;
                a_17[g_2] = a_19(shared);
                loaded = true;
            }
        } catch (Exception e) {
        }

        ++g_2;
        return loaded;
    }

    private static boolean E(int id) {
        // An id is needed when its mask overlaps the kind bits in f_2 or when it lies in the
        // inclusive range i..j.
        return f_5(id) && (((b(6, id, 0) & f_2) != 0) || (i <= id && id <= j));
    }

    private static boolean g(int key, int index) {
        // A record can reuse the pixel buffer s only if an earlier record with the same key, in
        // the same run, was decoded while P was set.
        if (P && index > 0 && key == M(index - 1)) {
            if (a_17[index - 1] != null) {
                return true;
            }
            return g(key, index - 1);
        }
        return false;
    }

    private static int M(int index) {
        byte[] info = b_4[index];
        return ((info[3] & 0xff) << 8) | (info[4] & 0xff);
    }

    private static int N(int id) {
        byte[] data = a_16[id];
        int base = 10 + ((data[9] & 0xff) << 2);
        return ((data[base] & 0xff) << 8) | (data[base + 1] & 0xff);
    }

    private static int m(int id, int index) {
        byte[] data = a_16[id];
        int base = 10 + ((data[9] & 0xff) << 2);
        int count = ((data[base] & 0xff) << 8) | (data[base + 1] & 0xff);
        // The frame index wraps modulo the sequence length; a zero-length sequence would divide by
        // zero.
        int off = base + 2 + ((index % count) << 1);
        return ((data[off] & 0xff) << 8) | (data[off + 1] & 0xff);
    }

    private static int R() throws Exception {
        bu = a_15.readUnsignedShort();
        bv = a_15.readUnsignedShort();
        return bu * bv;
    }

    private static Image a_19(boolean shared) throws Exception {
        Image img = b(shared);
        b_3[1]++;
        return img;
    }

    private static final Image b(boolean shared) throws Exception {
        byte[] info = b_4[g_2];
        int palette = ((info[0] & 0xff) << 8) | (info[1] & 0xff);
        int len = info[2] & 0xff;

        if (!shared) {
            bu = a_15.readUnsignedShort();
            bv = a_15.readUnsignedShort();
            // Reading a fresh block makes it the current shared buffer, and P is set so that later
            // records with the same key can reuse it.
            s = new byte[bu * bv];
            P = true;
            a(a_15, s, 0, bu * bv);
        }

        byte[] colors = c_3[palette];
        Image img = null;
        int def = info[5] & 0xff;
        // A non-zero byte 5 returns null with no image created, yet the progress count still goes
        // up.
        if (def <= 0) {
            int outLen = a(a_14, s, bu, bv, colors, len);
            img = a_24(a_14, outLen);
        }
        return img;
    }

    private static final void a(Graphics g, int id, byte[] data, int x, int y, int frame) {
        int drawX = x + data[4];
        int drawY = y + data[5];
        int w = data[6] & 0xff;
        int h = data[7] & 0xff;
        byte align = data[2];
        int seqCount = data[9] & 0xff;
        int shape = data[8] & 0xff;
        if (shape > 0) {
            a(shape, g, drawX, drawY, w, h, frame);
            return;
        }

        byte rate = data[3];
        int tile;
        // The high bit scales the frame duration by 10, e.g. 0x83 gives 30 and 0x03 gives 3.
        if ((rate & 0x80) != 0) {
            tile = (rate & 0x7f) * 10;
        } else {
            tile = rate & 0x7f;
        }

        int imageFrame = frame;
        byte cmd = 0;
        if (seqCount > 0) {
            // Picks the sequence entry from elapsed frame over duration. Each 4-byte entry holds
            // an image index, a draw command, and dx, dy offsets.
            int offset = 10 + ((frame / tile % seqCount) << 2);
            cmd = data[1 + offset];
            drawX += data[2 + offset];
            drawY += data[3 + offset];
            imageFrame = data[0 + offset];
        }

        // a single-image sprite larger than its box is drawn clipped to the box
        boolean clip = true;
        Image img = null;
        // True when the sprite has a single frame image, because the frame list after the entries
        // holds only one 2-byte index.
        if (data.length <= 10 + (seqCount << 2) + 2 + 3) {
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
            a(g, drawX, drawY, w, h, img, imageFrame, cmd);
            return;
        }

        Image frameImg = a_18(id, imageFrame);
        if (cmd == 0) {
            g.drawImage(frameImg, drawX, drawY, align);
            return;
        }
        a(g, frameImg, drawX, drawY, align, cmd);
    }

    public static final Font a_20() {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public static final int a(int font, String text, int x, int y, int align) {
        return a(font, a_8, text, x, y, align);
    }

    public static final int a(int font, Graphics g, Object text, int offset, int length, int x, int y, int align) {
        byte flags = e_3[font][0];
        if (flags == 1) {
            return b(font, g, text, offset, length, x, y, align);
        }
        return 0;
    }

    public static final int a(int font, Graphics g, String text, int x, int y, int align) {
        return a(font, g, text, 0, text.length(), x, y, align);
    }

    public static final int a(int font, char ch) {
        byte flags = e_3[font][0];
        if (flags == 1) {
            return a(e_3[font], ch);
        }
        return 0;
    }

    public static final int b(int font, char ch) {
        byte flags = e_3[font][0];
        if (flags == 1) {
            return b(e_3[font], ch);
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
        byte flags = e_3[font][0];
        if (flags == 1) {
            return b(font, text, offset, length);
        }
        return 0;
    }

    public static final int i(int font) {
        byte flags = e_3[font][0];
        if (flags == 1) {
            return P(font);
        }
        return 0;
    }

    public static final int j(int font) {
        byte flags = e_3[font][0];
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
        return e_3[font][0];
    }

    public static final void v() {
        a_17("/fnt");
        int idx = 3;

        int count = a_14[idx++];
        d_3 = new byte[count][];
        for (int n = 0; n < count; ++n) {
            int len = ((a_14[idx++] & 0xff) << 8) | (a_14[idx++] & 0xff);
            d_3[n] = new byte[len];
            System.arraycopy(a_14, idx, d_3[n], 0, len);
            idx += len;
        }

        count = a_14[idx++];
        for (int n = 0; n < count; ++n) {
            int len = ((a_14[idx++] & 0xff) << 8) | (a_14[idx++] & 0xff);
            e_3[n] = new byte[len];
            System.arraycopy(a_14, idx, e_3[n], 0, len);
            idx += len;
        }

        // type 0 fonts map to a system font: face, style and size bits packed in one byte
        for (int n = 0; n < 3; ++n) {
            if (e_3[n][0] == 0) {
                int flags = e_3[n][1];
                a_18[n] = Font.getFont(flags & 0x60, flags & 0x07, flags & 0x18);
            }
        }
    }
}
