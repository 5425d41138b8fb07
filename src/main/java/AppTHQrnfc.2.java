import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {
    public static int a_3 = 60;
    public static Display a_5;
    public static AppTHQrnfc a_6;
    public static final Object a_7 = new Object();
    public static int c;
    public static int d;
    public static int e;
    private static final int[] I = new int[16];
    private static int bp;
    public static final Object[] a_9 = new Object[4];
    public static final e[] a_10 = new e[4];
    public static final d[] a_11 = new d[1];
    private static boolean[] d_2 = { true, true, true };
    private static boolean G;
    private static boolean H_2;
    private static int[] J = { 3, 3, 3 };
    private static int[] K = { 3, 3, 3 };
    private static boolean[] e_2 = new boolean[3];
    private static int[] L = { -1, -1, -1 };
    private static int bq = 1;
    private static int br = 2;
    private static int bs = 3;
    public static final String[] a_12 = new String[160];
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
    private static long c_2;
    private static byte[] r;
    private static byte[] s;
    private static byte[][] d_3;
    private static long f_3;
    private static long g_3;
    public static int[] c_4;
    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    private static Image[] b_5;
    private static long[] a_25;
    private static final f b_6;
    public static boolean b_7;
    public static int z;
    public static int B;
    public static Graphics b_8;
    public static int C;
    public static int D;
    public static final StringBuffer a_31;
    public static int[] A_2;
    public static int[] B_2;

    // Command layout: type in bits 28-31, track in bits 22-27, two parameters in bits 15-21 and 0-14.
    private static final boolean A_2(int command) {
        // The 0xFC00000 mask leaves six bits, so track is 0-63; 63 is used by callers as the
        // "every track on this channel" value in stop commands.
        int track = (command & 0xFC00000) >> 22;
        int paramHigh = (command & 0x3F8000) >> 15;
        int paramLow = (command & 0x7FFF) >> 0;
        // The mask keeps the sign bit, so a type of 8 or higher would come out negative after the
        // arithmetic shift; command types used here stay in 1-7.
        int type = (command & 0xF0000000) >> 28;
        // Play commands use types 1-3, so channel is 0, 1 or 2 and indexes L, J, d_2 and e_2
        // directly.
        int channel = type - 1;
        // A play command for a track with no loaded sound header counts as handled, so it is
        // dropped rather than retried.
        if (a_10[track] == null) {
            return true;
        }
        // While paused (H_2), a type 1 (channel 0) play is consumed and never replayed after o().
        if (type == 1) {
            if (H_2) {
                return true;
            }
        } else {
            // A track already recorded as current on channel 1 or 2 only has its parameters
            // updated on the live player; nothing is restarted.
            if (track == L[1] || track == L[2]) {
                if (H_2) {
                    return false;
                }
                d player;
                if ((player = b_6(track)) != null) {
                    player.a(paramLow, paramHigh);
                    return true;
                }
                return false;
            }
            for (int slot = 0; slot < 1; ++slot) {
                // If the only player is already playing this track, it is retargeted in place and
                // the track becomes current for its channel.
                if (a_11[0] != null && a_11[0].b_3() && a_11[0].a.a == track) {
                    b_6(track).a(paramLow, paramHigh);
                    L[channel] = track;
                    return true;
                }
            }
        }
        // Playback is attempted only when not paused and the channel is enabled with a nonzero
        // level (see D).
        if (!H_2 && D(channel)) {
            // On channels 1 and 2, a current sound whose priority is above the new one wins, and
            // the new request is consumed silently.
            if (channel != 0 && L[channel] != -1 && b_6(L[channel]).a_5() > a_10[track].c) {
                return true;
            }
            d delegate = null;
            for (int slot = 0; slot < 1; ++slot) {
                d candidate;
                if ((candidate = a_11[0]) != null && !candidate.b_3()) {
                    // A stopped player still holding this sound is restarted without reloading;
                    // any other idle player becomes the fallback delegate.
                    if (candidate.a == a_10[track]) {
                        if (candidate.a_3(paramLow, paramHigh)) {
                            if (channel != 0) {
                                L[channel] = track;
                            }
                            return true;
                        }
                        return false;
                    }
                    delegate = candidate;
                }
            }
            if (delegate == null) {
                // With no idle player, a_9 may preempt a lower-priority one; null means nothing
                // could be displaced.
                delegate = a_9(track);
            }
            if (delegate != null) {
                delegate.a(a_10[track]);
                if (delegate.a_3(paramLow, paramHigh)) {
                    if (channel != 0) {
                        L[channel] = track;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        // Playback could not start: a non-resumable sound is dropped (true), while a resumable one
        // reports false.
        if (!a_10[track].a_3) {
            return true;
        }
        return false;
    }

    /**
     * Stop command: types 4-6 map to channels 0-2, and a track of 63 stops whatever plays on that
     * channel.
     */
    private static final void B(int command) {
        int track = (command & 0xFC00000) >> 22;
        int paramLow = (command & 0x7FFF) >> 0;
        int type = (command & 0xF0000000) >> 28;
        int channel = type - 4;
        for (int slot = 0; slot < 1; ++slot) {
            if (a_11[0] != null && a_11[0].b_3()
                    && a_11[0].a.b == channel
                    && (track == 63
                                || a_11[0].a.a == track)) {
                a_11[0].a(paramLow);
            }
        }
        // Channel 0 never records a current track in L, so only channels 1 and 2 are cleared.
        if (channel != 0) {
            L[channel] = -1;
        }
    }

    private static boolean e(int kind, int track) {
        if (a_10[track] == null) {
            return false;
        }
        if (kind == 1 && a_7(track)
                || kind == 2 && b_3(track)
                || kind == 0 && c_2(track)) {
            return true;
        }
        return false;
    }

    /**
     * Chooses a player to preempt for this track's sound, using priority c. Ties replace a channel
     * 0 sound or go between two non-zero channels, but a channel 0 sound needs a strictly higher
     * priority to take over a non-zero one.
     */
    private static final d a_9(int track) {
        e sound = a_10[track];
        int priority = sound.c;
        int channel = sound.b;
        int best = -1;
        int bestPriority = Integer.MAX_VALUE;
        for (int slot = 0; slot < 1; ++slot) {
            if (a_11[slot] != null) {
                int current = a_11[slot].a_5();
                int slotChannel;
                if (((slotChannel = a_11[slot].a.b) == 0 && current <= priority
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
            boolean resumable = a_11[best].a.a_3;
            int oldTrack = a_11[best].a.a;
            int oldChannel = a_11[best].a.b;
            int position = a_11[best].a_3;
            // The displaced sound is stopped with a type 4+channel command on its own track.
            B(c(4 + oldChannel, oldTrack, 0, 0));
            // A resumable sound on another channel is queued to restart from its saved position,
            // unless a queued command (type 7, a stop, or a new play for that track) would
            // override it.
            if (resumable && oldChannel != channel) {
                boolean resume = true;
                for (int queued = 0; queued < bp; ++queued) {
                    int queuedType = (I[queued] & 0xF0000000) >> 28;
                    int queuedTrack = (I[queued] & 0xFC00000) >> 22;
                    if (queuedType == 7
                            || queuedType == 4 + oldChannel && (queuedTrack == -1 || queuedTrack == oldTrack)
                            || queuedType == 1 + oldChannel && queuedTrack == oldTrack) {
                        resume = false;
                        break;
                    }
                }
                if (resume) {
                    g(1 + oldChannel, oldTrack, position, 0);
                }
            }
            return a_11[best];
        }
        return null;
    }

    /**
     * Sets the volume level of a channel; crossing to or from 0 toggles the channel through a(),
     * while other changes only mark e_2 so the new level is applied.
     */
    private static final void i(int level, int channel) {
        if (J[channel] == level) {
            return;
        }
        int previous = J[channel];
        if (level == 0 && previous != 0) {
            a(false, channel);
        } else if (level != 0 && previous == 0) {
            a(true, channel);
        } else {
            e_2[channel] = true;
        }
        J[channel] = level;
    }

    public static boolean d_3(int channel) {
        return e_2[channel];
    }

    public static final void k() {
        if (!G) {
            try {
                // Audio index layout: 3 skipped bytes, a sound count byte, then per sound a
                // presence flag and, if present, a 6-byte header plus an optional length-prefixed
                // data block.
                InputStream resource = a_6.getClass().getResourceAsStream("/audio");
                DataInputStream dseInputStream = new DataInputStream(resource);
                dseInputStream.skipBytes(3);
                int soundCount = dseInputStream.readUnsignedByte();
                // offset tracks the absolute byte position so each sound can later be read by
                // skipping from the stream start.
                int offset = 4;
                for (int sound = 0; sound < soundCount; ++sound) {
                    offset += 1;
                    if (dseInputStream.readBoolean()) {
                        boolean flag3 = dseInputStream.readBoolean();
                        int i2 = dseInputStream.readUnsignedByte();
                        int i3 = dseInputStream.readUnsignedByte();
                        int i4 = dseInputStream.readUnsignedByte();
                        boolean flag4 = dseInputStream.readBoolean();
                        byte source = dseInputStream.readByte();
                        offset += 6;
                        int sourceIndex = source;
                        // A source of -1 means the sound owns its data; otherwise it reuses the
                        // data offset of an earlier sound, which must already be loaded.
                        if (source == -1) {
                            sourceIndex = sound;
                        }
                        int dataOffset = offset;
                        if (sourceIndex != sound) {
                            dataOffset = a_10[sourceIndex].e;
                        }
                        a_10[sound] = a(sound, i2, i3, i4, flag3, flag4, sourceIndex, dataOffset);
                        if (source == -1) {
                            int length = dseInputStream.readInt();
                            // Only sounds with their own data carry a block, so only they advance
                            // offset by the 4-byte length plus the data.
                            dseInputStream.skipBytes(length);
                            offset += 4 + length;
                        }
                    }
                }
                dseInputStream.close();
                for (int slot = 0; slot < 1; ++slot) {
                    a_11[slot] = a_12();
                }
            } catch (Exception localException) {
            }
            G = true;
        }
    }

    public static void l() {
        k();
    }

    public static final int b_5() {
        int numPlayers = 0;
        for (int track = 0; track < 4; ++track) {
            boolean active;
            if (active = C(track)) {
                ++numPlayers;
            }
            // Tracks not in the current mask f_2 lose their cached data, and any player holding
            // them is released.
            if (!active) {
                a_9[track] = null;
                for (int slot = 0; slot < 1; ++slot) {
                    if (a_11[slot] != null && a_11[slot].a != null && a_11[slot].a.a == track) {
                        a_11[slot].e();
                        a_11[slot].a = null;
                    }
                }
            }
        }
        return numPlayers;
    }

    public static final void m() {
        if (a_15 == null) {
            a_15 = new DataInputStream(a_6.getClass().getResourceAsStream("/audio"));
            h_2 = 0;
            g_2 = 0;
        }
    }

    private static final byte[] a(e sound) {
        try {
            // Reads are forward-only: h_2 is the current stream position, so sounds must be
            // requested in increasing offset order.
            a_15.skipBytes(sound.e - h_2);
            int length = a_15.readInt();
            byte[] arrayOfByte = new byte[length];
            a(a_15, arrayOfByte, 0, length);
            // The position is advanced past the 4-byte length prefix and the data so the next skip
            // is relative to it.
            h_2 = sound.e + 4 + length;
            return arrayOfByte;
        } catch (Exception localException) {
            return null;
        }
    }

    public static final Object a_10(int track) {
        return a(a_10[track]);
    }

    private static final boolean B_2(int source) {
        for (int track = source + 1; track < 4; ++track) {
            if (f(source, track)) {
                return true;
            }
        }
        return false;
    }

    private static final boolean f(int source, int track) {
        if (a_9[track] == null && a_10[track] != null && a_10[track].d == source) {
            return true;
        }
        return false;
    }

    private static void a(int track, Object data) {
        a_9[track] = data;
    }

    /**
     * Loads one track per call so loading can be spread across frames; data is read once and
     * shared with later tracks whose source is this track.
     */
    public static final boolean e_2() {
        if (g_2 < 4) {
            boolean load = a_9[g_2] == null && C(g_2);
            boolean shared = B_2(g_2);
            if (load || shared) {
                Object data;
                if (load) {
                    data = a_10(g_2);
                } else {
                    data = a_9[g_2];
                }
                if (load) {
                    a(g_2, data);
                }
                if (shared) {
                    for (int track = g_2 + 1; track < 4; ++track) {
                        if (f(g_2, track)) {
                            a(track, data);
                        }
                    }
                }
            }
            g_2++;
        }
        // After the last track the stream is closed and the progress counter b_3[1] is advanced;
        // later calls keep returning true.
        if (g_2 == 4) {
            p();
            b_3[1]++;
            return true;
        }
        return false;
    }

    public static final void n() {
        H_2 = true;
        for (int slot = 0; slot < 1; ++slot) {
            if (a_11[0] != null) {
                a_11[0].a(true);
            }
        }
    }

    public static final void o() {
        H_2 = false;
        for (int slot = 0; slot < 1; ++slot) {
            if (a_11[0] != null) {
                a_11[0].a();
            }
        }
    }

    /**
     * Restarts the current sound of channel 1 or 2: it stops every track on that channel, then
     * replays a resumable sound from its saved position.
     */
    public static final void f(int channel) {
        if ((channel != 1) && (channel != 2)) {
            return;
        }
        int track;
        if ((track = L[channel]) == -1) {
            return;
        }
        e sound = a_10[track];
        if (sound == null) {
            return;
        }
        d player;
        if ((player = b_6(track)) == null) {
            return;
        }
        int position = player.a_3;
        g(4 + channel, 63, 0, 0);
        if (sound.a_3) {
            g(1 + channel, track, position, 0);
        }
    }

    private static boolean C(int track) {
        if (a_10[track] != null && (b(7, track, 0) & f_2) != 0) {
            return true;
        }
        return false;
    }

    public static void p() {
        if (a_15 != null) {
            try {
                a_15.close();
            } catch (Exception localException1) {
            }
            a_15 = null;
        }
    }

    private static final d b_6(int track) {
        for (int slot = 0; slot < 1; ++slot) {
            d player;
            if ((player = a_11[0]) != null && player.a != null
                    && player.a.a == track
                    && player.b_3()) {
                return player;
            }
        }
        return null;
    }

    /**
     * Disabling saves the level in K and sets it to 0; enabling restores K, or 3 if the saved
     * level was 0.
     */
    private static final void a(boolean enabled, int channel) {
        if (enabled != z(channel)) {
            d_2[channel] = enabled;
            if (enabled) {
                if (K[channel] != 0) {
                    J[channel] = K[channel];
                } else {
                    J[channel] = 3;
                }
                if (channel != 0) {
                    for (int slot = 0; slot < 1; ++slot) {
                        if ((a_11[0] != null) && (a_11[0].a != null)
                                && (a_11[0].a.b == channel)) {
                            a_11[0].a();
                            e_2[channel] = true;
                        }
                    }
                    return;
                }
            } else {
                K[channel] = J[channel];
                J[channel] = 0;
                if (channel == 0) {
                    // Channel 0 sounds are stopped outright, while channels 1 and 2 are only
                    // paused through a(false) so they can resume.
                    g(4, 63, 0, 0);
                    return;
                }
                for (int slot = 0; slot < 1; ++slot) {
                    if ((a_11[0] != null) && (a_11[0].a != null)
                            && (a_11[0].a.b == channel)) {
                        a_11[0].a(false);
                        e_2[channel] = false;
                    }
                }
            }
        }
    }

    private static final boolean D(int channel) {
        if (d_2[channel] && J[channel] != 0) {
            return true;
        }
        return false;
    }

    public static final int a_11(int channel) {
        return J[channel];
    }

    public static boolean f_3() {
        for (int slot = 0; slot < 1; ++slot) {
            if ((a_11[0] != null) && (a_11[0].b_3())) {
                return true;
            }
        }
        return false;
    }

    public static d a_12() {
        return new h();
    }

    public static e a(int index, int i2, int i3, int i4,
            boolean flag1, boolean flag2, int source, int offset) {
        return new e(index, i2, i3, i4, flag1, flag2,
                source, offset);
    }

    public static final String a_13(int index) {
        if (index < 0) {
            return null;
        }
        return a_12[index];
    }

    public static final String b_7(int index) {
        return a_12[15 + index];
    }

    public static final void q() {
        try {
            DataInputStream dis = new DataInputStream(a_6
                    .getClass().getResourceAsStream("/" + a_25()));
            dis.readUnsignedByte();
            dis.readUnsignedByte();
            dis.readUnsignedByte();
            int count = dis.readUnsignedShort();
            // String table header is 3 bytes plus a 2-byte count, so the first entry starts at
            // byte 5; M stores each string's offset just past its id, and 0 means absent.
            int offset = 5;
            for (int entry = 0; entry < count; ++entry) {
                int id = dis.readUnsignedShort();
                offset += 2;
                M[id] = offset;
                int length = dis.readUnsignedShort();
                dis.skipBytes(length);
                offset += 2 + length;
            }
            dis.close();
        } catch (Exception localException1) {
        }
    }

    /**
     * Drops strings outside the mask f_2 and returns how many in-mask strings remain to load.
     */
    public static final int c_4() {
        int missing = 0;
        for (int id = 0; id < 160; ++id) {
            if ((b(5, id, 0) & f_2) != 0) {
                if ((a_12[id] == null) && (M[id] != 0)) {
                    ++missing;
                }
            } else {
                a_12[id] = null;
            }
        }
        return missing;
    }

    public static final void r() {
        if (a_15 == null) {
            a_15 = new DataInputStream(a_6
                    .getClass().getResourceAsStream("/" + a_25()));
            h_2 = 0;
            // Starts at -1 so dY advances to the first id that is in the mask and present.
            g_2 = -1;
            dY();
        }
    }

    public static final boolean g_3() {
        boolean loaded = false;
        while ((g_2 < 160) && (!loaded)) {
            try {
                // Strings are read in increasing id order, which must match increasing file offset
                // for the forward skip to work.
                a_15.skipBytes(M[g_2] - h_2);
                int length = a_15.readUnsignedShort();
                if (a_12[g_2] == null) {
                    a_12[g_2] = a_15.readUTF();
                    b_3[1]++;
                    loaded = true;
                } else {
                    a_15.skipBytes(length);
                }
                // The position moves past the 2-byte length and the string bytes.
                h_2 = M[g_2] + 2 + length;
                dY();
            } catch (Exception localException1) {
            }
        }
        if (g_2 == 160) {
            try {
                a_15.close();
            } catch (Exception localException1) {
            }
            a_15 = null;
            return true;
        }
        return false;
    }

    /**
     * A second call clears the report. Otherwise every string is loaded with the mask forced to
     * -1, each entry of $check is measured, and strings for the saved mask are then reloaded.
     */
    public static final void s() {
        if (h != null) {
            h = null;
            c(true);
            return;
        }
        int savedMask = f_2;
        f_2 = -1;
        c_4();
        r();
        while (!g_3()) {
        }
        StringBuffer localStringBuffer = new StringBuffer();
        try {
            DataInputStream dis = new DataInputStream(a_6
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
                if ((str = a_13(id)) != null
                        && (result = a(str, widthLimit, heightLimit,
                                secondary, primary, wrap, mode == 2)) != 0) {
                    if (localStringBuffer.length() != 0) {
                        localStringBuffer.append(", ");
                    }
                    localStringBuffer.append(id);
                    localStringBuffer.append(':');
                    localStringBuffer.append(result);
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
        f_2 = savedMask;
        c_4();
        r();
        while (!g_3()) {
        }
        h = localStringBuffer.toString();
    }

    public static final void a(Graphics g_0, int width, int height) {
        // A non-empty report draws red with wrapped text; an empty one draws a green band over the
        // top half.
        if (h != null) {
            if (h.length() > 0) {
                g_0.setColor(16711680);
                e(g_0, 0, 0, width, height);
                g_0.setColor(16777215);
                int length = h.length();
                Font font = g_0.getFont();
                int itemIndex = 0;
                int lineIndex = 0;
                int fontHeight = font.getHeight();
                while (itemIndex < length) {
                    int wrappedLength = a(font, width,
                            h, itemIndex);
                    g_0.drawSubstring(h, itemIndex, wrappedLength, 0,
                            lineIndex * fontHeight, 0);
                    itemIndex += wrappedLength;
                    lineIndex += 1;
                }
                return;
            }
            g_0.setColor(65280);
            e(g_0, 0, 0, width, height >> 1);
        }
    }

    /**
     * Returns how many characters from start fit within maxWidth, breaking after spaces; text with
     * no space is returned whole even if too wide.
     */
    private static int a(Font localFont, int maxWidth,
            String s, int start) {
        int length = s.length();
        int result = length - start;
        int space = s.indexOf(32, start);
        if (space < 0) {
            return result;
        }
        while (localFont.substringWidth(s, start, space
                - start) < maxWidth && space < length) {
            result = space - start + 1;
            space = s.indexOf(32, space + 1);
            if (space < 0) {
                space = length;
                if (localFont.substringWidth(s, start, space
                        - start) < maxWidth) {
                    return length - start;
                }
            }
        }
        return result;
    }

    private static void dY() {
        g_2 += 1;
        while ((g_2 < 160)
                && (((b(5, g_2, 0) & f_2) == 0) || (M[g_2] == 0))) {
            g_2 += 1;
        }
    }

    /**
     * Returns 0 if the string fits the limits, otherwise one of the codes bq, br or bs; a limit of
     * 0 or less disables that check in the unwrapped case.
     */
    private static final int a(String s, int widthLimit,
            int heightLimit, int secondary, int primary, boolean wrap,
            boolean wrapFixed) {
        if (k(primary) == 1 && a(s, primary)) {
            return br;
        }
        if (k(secondary) == 1 && a(s, secondary)) {
            return br;
        }
        int fixedHeight = j(primary);
        if (wrap) {
            if (a(s, widthLimit, secondary, primary)) {
                if (a(widthLimit, heightLimit, s, secondary, primary) > heightLimit) {
                    return bq;
                }
                return 0;
            }
            return bs;
        }
        if (wrapFixed) {
            if (a(s, widthLimit, secondary, primary)) {
                if (fixedHeight > heightLimit) {
                    return bq;
                }
                return 0;
            }
            return bs;
        }
        int height = k(primary) == 1 ? l(primary) : fixedHeight;
        int width;
        if ((width = a_21(primary, s)) > widthLimit && widthLimit > 0
                || height > heightLimit && heightLimit > 0) {
            return bq;
        }
        return 0;
    }

    private static final boolean a(String s, int maxWidth,
            int secondary, int primary) {
        int length = s.length();
        int start = 0;
        int state = -1;
        int lineLength;
        while ((start < length) && ((lineLength = a(
                state = b(state, s, start, secondary, primary), maxWidth, s, start)) != 0)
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

    public static final String a_14(String s) {
        StringBuffer localStringBuffer = new StringBuffer();
        if (s != null) {
            int k = s.indexOf("\\u");
            int i1 = -2;
            int length = s.length();

            // A backslash-u near the end with fewer than four hex digits makes substring throw.
            while ((k < length) && (k >= 0)) {
                if (k > 0) {
                    localStringBuffer.append(s.substring(i1 >= 0 ? i1 + 6 : 0, k));
                }
                localStringBuffer.append(b(s.substring(k + 2, k + 6)));
                i1 = k;
                k = s.indexOf("\\u", k + 1);
            }

            if (i1 >= 0) {
                localStringBuffer.append(s.substring(i1 + 6));
            } else if (i1 == -2) {
                localStringBuffer.append(s);
            }
        }
        return localStringBuffer.toString();
    }

    public static final String b(String s) {
        // Short.parseShort rejects values above 7FFF, so escapes from 8000 to FFFF throw
        // NumberFormatException.
        short code = Short.parseShort(s.trim(), 16);

        return String.valueOf((char) code);
    }

    public static int b_8(int paramInt) {
        // Keeps the low 9 bits, so results range 0-511, which fits the 513 entries of a_13.
        return paramInt & 0x1FF;
    }

    public static final int a(int i_57, int i_58) {
        return i_57 > i_58 ? i_57 : i_58;
    }

    public static final int b(int i_59, int i_60) {
        return i_59 < i_60 ? i_59 : i_60;
    }
}
