import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {

	public static AppTHQrnfc a_6;

	public static Graphics a_8;

	public static int c;

	public static int d;

	public static int e;

	private static int bs = 3;

	private static String h;

	public static final byte[] a_14;

	public static int i;

	public static int j;

	private static byte[][] a_16;

	private static byte[] s;

	private static long h_3;

	private static String i_3;

	private static String j_2;

	private static short[] a_22;

	public static int l;

	public static int n;

	public static int o;

	public static int r_2;

	public static int s_2;

	public static int t;

	public static int u;

	public static int v;

	public static int w;

	public static volatile int x;

	private static k a_26;

	public static int y;

	public static int[] g_4;

	public static boolean[] a_27;

	public static int A;

	public static int B;

	public static Image a_28;

	public static Graphics b_8;

	public static int C;

	public static int D;

	public static boolean c_5;

	public static boolean d_6;

	public static boolean e_6;

	public static byte[] b_9;

	public static int E;

	public static boolean f_5;

	public static boolean g_5;

	public static int[] h_4;

	public static int[] i_4;

	public static byte[] c_6;

	public static byte[] d_7;

	public static byte[] e_7;

	public static byte a_30;

	public static int F;

	public static int G_2;

	public static byte b_10;

	public static byte c_7;

	public static final StringBuffer a_31;

	public static int[] j_3;

	public static l[] a_32;

	public static i[] a_33;

	public static c[] a_34;

	public static byte[] f_6;

	public static byte[] g_6;

	public static byte[] h_6;

	public static byte[] i_5;

	public static byte[] j_4;

	public static int[] m_2;

	public static int[] n_2;

	public static byte[] k_4;

	public static int L_3;

	public static int M_3;

	public static int N_3;

	public static int T_2;

	public static int U_2;

	public static byte e_8;

	public static byte f_7;

	public static int V_2;

	public static int W_2;

	public static long a_35;

	public static int X_2;

	public static int Y;

	public static int Z;

	public static int ae;

	public static byte g_7;

	public static boolean i_6;

	public static int aj;

	public static int[] p_2;

	public static int[] t_2;

	public static int[] u_2;

	public static int[] z_2;

	public static int am;

	public static int an;

	public static byte[] p_3;

	public static int ao;

	public static int ap;

	public static int aq;

	public static int ar;

	public static int as;

	public static int at;

	public static int au;

	public static int av;

	public static int aw;

	public static int ax;

	public static int ay;

	public static int az;

	public static int aA;

	public static int aB;

	public static f a_36;

	public static int aC;

	public static int aD;

	public static int aE;

	public static long b_14;

	public static boolean o_4;

	public static boolean p_4;

	public static int aQ;

	public static boolean s_4;

	public static boolean v_3;

	public static boolean A_3;

	public static boolean B_3;

	public static boolean C_3;

	private static byte h_7;

	public static boolean E_3;

	public static final void am() {
		if (a_28 == null) {
			a_28 = Image.createImage(320, 384);
			b_8 = a_28.getGraphics();
		}
	}

	public static final void an() {
		a_28 = null;
		b_8 = null;
	}

	// marks a tile of the visible window for redrawing
	public static final void b_14(int col, int row) {
		if (i_6(col, row)) {
			return;
		}
		// The redraw flags wrap like the buffer, 5 columns by 6 rows, so tiles 5 apart share a
		// flag.
		a_27[row % 6 * 5 + col % 5] = true;
		ao();
	}

	public static final void ao() {
		c_5 = true;
	}

	/**
	 * The view origin is the packed position's centre less half the 240 by 320 screen.
	 */
	public static final int s_2() {
		return t((int) (b_14 >> 32)) - 120;
	}

	public static final int t_2() {
		return t((int) (b_14 & 0xFFFFFFFFL)) - 160;
	}

	// draws the wrapping back buffer onto the screen in up to four pieces
	public static final void ap() {
		Graphics graphics = a_8;
		int viewX = s_2();
		int viewY = t_2();
		if (c_5) {
			j(viewX, viewY);
		}
		// The buffer wraps every 320 by 384 pixels, so a view at x = 400 reads from column 80 and
		// the remaining columns come from the buffer's left edge.
		int srcX = a(0, viewX) % 320;
		int srcY = a(0, viewY) % 384;
		int rightWidth = 320 - srcX;
		int bottomHeight = 384 - srcY;
		b(graphics);
		// The 240 by 320 screen is drawn in up to four pieces wherever the wrapped buffer crosses
		// its right or bottom edge.
		int clipWidth = 240 < rightWidth ? 240 : rightWidth;
		int clipHeight = 320 < bottomHeight ? 320 : bottomHeight;
		b(graphics, 0, 0, clipWidth, clipHeight);
		c(graphics, 0, 0, 240, 320);
		graphics.drawImage(a_28, -srcX, -srcY, 20);
		c(graphics);
		if (bottomHeight < 320) {
			b(graphics, 0, bottomHeight, clipWidth, 320 - bottomHeight);
			c(graphics, 0, 0, 240, 320);
			graphics.drawImage(a_28, -srcX, bottomHeight, 20);
			c(graphics);
		}
		if (rightWidth < 240) {
			b(graphics, rightWidth, 0, 240 - rightWidth, clipHeight);
			c(graphics, 0, 0, 240, 320);
			graphics.drawImage(a_28, rightWidth, -srcY, 20);
			c(graphics);
		}
		if (rightWidth < 240 && bottomHeight < 320) {
			b(graphics, rightWidth, bottomHeight, 240 - rightWidth, 320 - bottomHeight);
			c(graphics, 0, 0, 240, 320);
			graphics.drawImage(a_28, rightWidth, bottomHeight, 20);
			c(graphics);
		}
	}

	private static final void h(int firstRow, int firstCol, int lastRow, int lastCol) {
		for (int row = firstRow; row <= lastRow; row++) {
			int drawY = (row << 6) % 384;
			int rowBase = row % 6 * 5;
			for (int col = firstCol; col <= lastCol; col++) {
				if (h_7(col, row)) {
					int drawX = (col << 6) % 320;
					// Drawing can set e_6 to keep the tile flagged and ask for another pass on the
					// next frame.
					e_6 = false;
					f(b_8, col, row, drawX, drawY);
					g(b_8, col, row, drawX, drawY);
					a_27[rowBase + col % 5] = e_6;
					if (e_6) {
						c_5 = true;
					}
				}
			}
		}
	}

	private static final void j(int viewX, int viewY) {
		int width = A;
		int height = B;
		// Cleared before redrawing so that any tile asking for another pass in h sets it again.
		c_5 = false;
		int firstCol = viewX >> 6;
		int firstRow = viewY >> 6;
		int maxCol = width - 1;
		int windowCol = firstCol + 5 - 1;
		int lastCol = maxCol < windowCol ? maxCol : windowCol;
		int maxRow = height - 1;
		int windowRow = firstRow + 6 - 1;
		h(firstRow, firstCol, maxRow < windowRow ? maxRow : windowRow, lastCol);
		// b(b_8, 0, 0, 320, 384) runs after the tile pass; C and D are then set to the window just
		// drawn, which i_6 tests against.
		b(b_8, 0, 0, 320, 384);
		C = firstCol;
		D = firstRow;
		d_6 = false;
	}

	private static final boolean h_7(int col, int row) {
		// While d_6 is set every tile in the window is redrawn; j clears it after one pass.
		if (d_6) {
			return true;
		}
		if (i_6(col, row)) {
			return true;
		}
		return a_27[row % 6 * 5 + col % 5];
	}

	// true when the tile lies outside the window drawn last
	private static final boolean i_6(int col, int row) {
		if (row >= D && col >= C && row < D + 6 && col < C + 5) {
			return false;
		}
		return true;
	}

	public static final byte a_35(int col, int row) {
		return b_9[row * A + col];
	}

	public static final void a(int col, int row, byte value) {
		b_9[row * A + col] = value;
		b_14(col, row);
	}

	public static final boolean b_15(int col, int row) {
		if (col >= 0 && col < A && row >= 0 && row < B) {
			return true;
		}
		return false;
	}

	public static boolean a_36(boolean flag) {
		if (!h_3(6) && !g_4(56)) {
			return false;
		}
		return true;
	}

	public static boolean b_16(boolean flag) {
		if (!h_3(2) && !g_4(52)) {
			return false;
		}
		return true;
	}

	public static boolean c_10(boolean flag) {
		if (!h_3(5) && !g_4(54)) {
			return false;
		}
		return true;
	}

	public static boolean n_5() {
		if (!h_3(8) && !g_4(53)) {
			return false;
		}
		return true;
	}

	public static void aq() {
		a(0, 100, 1000);
	}

	public static void ar() {
		a(E, 100, 1000);
	}

	public static void as() {
		b(1000);
	}

	public final void at() {
		if (f_5) {
            // Any failure opening the URL is ignored.
            try {
                String url = getAppProperty("VF-Live-URL");
                if (url != null) {
		    platformRequest(url);
                }
            } catch (Exception e) {
                return;
            }
        }
	}

	public static final void au() {
		String prop = a_6.getAppProperty("Demo-Mode");
		// The flag is set only when the property reads TRUE after trimming, matched
		// case-sensitively; a missing property leaves it off.
		f_5 = (prop != null && "TRUE".equals(prop.trim()));
	}

	public static final void av() {
		String prop = a_6.getAppProperty("Love-Film");
		g_5 = (prop != null && "TRUE".equals(prop.trim()));
	}

	public static boolean o_4() {
		if (aQ != 0) {
			return true;
		}
		return false;
	}

	public static void aw() {
		a(true);
	}

	public static void ax() {
		a(false);
	}

	public static void ay() {
		a(!a_8());
		c(false);
	}

	public static void az() {
		int direction;
		if ((direction = e_3(f_6())) != 0 && r_3(r_2()) == 33) {
			int selection = a_6() + direction;
			// The selection wraps around within 0 to 4.
			if (selection >= 5) {
				selection = 0;
			}
			if (selection < 0) {
				selection = 4;
			}
			c(selection);
			d(selection);
			e(selection);
			p_3(69);
			x();
			c(false);
		}
	}

	// writes the saved state, returns the offset after it
	public static final int d(byte[] buffer, int offset) {
		buffer[offset++] = (byte) (s_4 ? 1 : 0);
		buffer[offset++] = a_30;
		int position = a(buffer, offset, F);
		if (s_4) {
			// The stored pair is refreshed from n and o only under this condition; otherwise the
			// values saved earlier are written again.
			if (!v_3 && p_2() != 51) {
				b_10 = (byte) n;
				c_7 = (byte) o;
			}
			buffer[position++] = b_10;
			buffer[position++] = c_7;
		}
		for (int slot = 0; slot < 15; slot++) {
			position = a(buffer, a(buffer, position, h_4[slot]), i_4[slot]);
			buffer[position++] = c_6[slot];
			buffer[position++] = d_7[slot];
			buffer[position++] = e_7[slot];
		}
		buffer[position++] = (byte) a_6();
		return position;
	}

	// reads the state written by d(byte[], int)
	public static final int e(byte[] buffer, int offset) {
		s_4 = buffer[offset++] == 1;
		a_30 = buffer[offset++];
		F = a(buffer, offset);
		offset += 4;
		if (s_4) {
			b_10 = buffer[offset++];
			c_7 = buffer[offset++];
		}
		for (int slot = 0; slot < 15; slot++) {
			h_4[slot] = a(buffer, offset);
			offset += 4;
			i_4[slot] = a(buffer, offset);
			offset += 4;
			c_6[slot] = buffer[offset++];
			d_7[slot] = buffer[offset++];
			e_7[slot] = buffer[offset++];
		}
		byte selection = buffer[offset++];
		c(selection);
		d(selection);
		e(selection);
		return offset;
	}

	public static final void aA() {
		s_4 = false;
		G_2 = 0;
		a_30 = 0;
		b_10 = 0;
		c_7 = 0;
		F = 100000;
		for (int slot = 0; slot < 15; slot++) {
			h_4[slot] = b(10, 1, slot);
			i_4[slot] = b(10, 2, slot);
			c_6[slot] = (byte) 0;
			d_7[slot] = (byte) 0;
			e_7[slot] = (byte) 0;
		}
	}

	public static boolean p_4() {
		if (j_2() > 1) {
			return true;
		}
		return false;
	}

	public static int u_2() {
		return j_2();
	}

	public static String e_8(int index) {
		return a_26()[index];
	}

	public static void aB() {
		t();
	}

	public final void aC() {
		k_4(i_3());
	}

	// tile index of a coordinate, 49152 units per tile
	public static final int u(int value) {
		if (value < 0) {
			// Rounds toward negative infinity, so -1 gives tile -1 and not 0; an exact negative
			// multiple lands one tile lower, for example -49152 gives -2.
			return (value - 49152) / 49152;
		}
		return value / 49152;
	}

	// coordinate of the centre of a tile
	public static final int v(int index) {
		// Tile 2 has its centre at 2 * 49152 + 24576 = 122880.
		return index * 49152 + 24576;
	}

	public static final long b_17(int col, int row) {
		// The x value goes in the high 32 bits and y in the low 32 bits; masking y stops a
		// negative y from filling the high bits with ones.
		return (long) v(col) << 32
				| v(row) & 0xFFFFFFFFL;
	}

	public static final String f_9(int value) {
		// The shared buffer is reused, so each result must be used before the next call.
		a_31.setLength(0);
		a_31.append(value);
		return a_31.toString();
	}

	public static final void d(String value) {
		a_31.setLength(0);
		if (value != null) {
			a_31.append(value);
		}
	}

	/**
	 * Writes 15 four-byte values only when s_4 is set; g reads them back under the same test, so
	 * s_4 must be restored before g runs.
	 */
	public static final int f(byte[] buffer, int offset) {
		if (s_4) {
			for (int slot = 0; slot < 15; slot++) {
				offset = a(buffer, offset, j_3[slot]);
			}
		}
		return offset;
	}

	public static final int g(byte[] buffer, int offset) {
		if (s_4) {
			for (int slot = 0; slot < 15; slot++) {
				j_3[slot] = a(buffer, offset);
				offset += 4;
			}
		}
		return offset;
	}

	public static final void aD() {
		for (int slot = 0; slot < 15; slot++) {
			j_3[slot] = 0;
		}
	}

	public static final int i_7(int cx, int cy) {
		// Searches from the last point backwards and matches only exact coordinates; returns -1
		// when nothing matches.
		for (int index = L_3 - 1; index >= 0; index--) {
			if (cx == m_2[index] && cy == n_2[index]) {
				return index;
			}
		}
		return -1;
	}

	// cubic Hermite interpolation between p1 and p2, t in 12-bit fixed point
	public static final int a(int p0, int p1, int p2, int p3, int t) {
		int tangent1 = p2 - p0 >> 1;
		int tangent2 = p3 - p1 >> 1;
		int t2 = f_7(t, t);
		int t3 = f_7(t, t2);
		// Hermite basis functions with 4096 as one: at t = 0 the result is p1, at t = 4096 it is
		// p2, with tangents taken as half the chord to the outer points.
		return f_7(p1, (t3 << 1) - 3 * t2 + 4096) + f_7(tangent1, t3 - (t2 << 1) + t) + f_7(p2, 3 * t2 - (t3 << 1))
				+ f_7(tangent2, t3 - t2);
	}

	public static final int w(int offset) {
		int existing = N_3;
		byte count = a_14[offset++];
		// Holds all x values in the first count slots and all y values in the next count slots.
		int[] spline = new int[count << 1];
		boolean[] endPiece = new boolean[count];
		int pieceStart = 0;
		int stepIndex = 0;

		for (int piece = 0; piece < count; piece++)
		{
			spline[piece] = v(a_14[offset++]);
			spline[count + piece] = v(a_14[offset++]);
			endPiece[piece] = a_14[offset++] > 0;
			byte sourceRelation = a_14[offset++];
			byte destType = a_14[offset++];
			int sourceSegment = 0;

			if (sourceRelation > 0)
			{
				for (int segment = 0; segment < existing; segment++)
				{
					// Looks for an existing segment at the same packed point; a plain piece takes
					// over that segment's step counter, while an end piece records it as its
					// source segment.
					if (a_32[segment].a_2 == ((long) spline[piece] << 32 | spline[count + piece] & 0xFFFFFFFFL))
					{
						if (!endPiece[piece])
						{
							stepIndex = a_32[segment].a_6;
							break;
						}

						sourceSegment = segment;
						break;
					}
				}
			}

			if (endPiece[piece])
			{
				// Only the points between the previous end piece and this one are sampled, so each
				// end piece closes an independent spline section.
				for (int point = pieceStart; point < piece; point++)
				{
					// The neighbours are clamped with a and b so the first and last segments reuse
					// their own endpoints as outer control points.
					int prevX = spline[a(0, point - 1)];
					int prevY = spline[a(count + 0, count + point - 1)];
					int startX = spline[point];
					int startY = spline[count + point];
					int endX = spline[point + 1];
					int endY = spline[count + point + 1];
					int nextX = spline[b(count - 1, point + 2)];
					int nextY = spline[b(count + count - 1, count + point + 2)];
					int vx = endX - startX;
					int distX = vx < 0 ? -vx : vx;
					int vy = endY - startY;
					int distY = vy < 0 ? -vy : vy;
					// one step per 64 units of segment length
					int steps = Math.max(1, t(o(f_7(distX, distX) + f_7(distY, distY))) >> 6);

					// A zero-length segment adds no entries, which keeps steps from sampling the
					// same point repeatedly.
					if (startX != endX || startY != endY)
					{
						for (int step = 0; step < steps; step++)
						{
							stepIndex++;
							int px = a(prevX, startX, endX, nextX, h(step, steps));
							int py = a(prevY, startY, endY, nextY, h(step, steps));
							long id = (long) px << 32 | py & 0xFFFFFFFFL;
							int pointIndex = i_7(px, py);
							a_32[N_3++].a(id, stepIndex, pointIndex, destType, sourceSegment);
						}
					}
				}

				pieceStart = piece + 1;
			}
		}

		return offset;
	}

	public static final int x(int offset) {
		N_3 = 0;
		byte count = a_14[offset++];
		M_3 = 0;
		int[] spline = new int[count << 1];

		for (int piece = 0; piece < count; piece++)
		{
			int pointX = v(a_14[offset++]);
			int pointY = v(a_14[offset++]);
			int endPiece = a_14[offset++] > 0 ? 1 : 0;
			spline[piece] = pointX;
			spline[count + piece] = pointY;

			if (endPiece != 0)
			{
				// The last marked point is moved back along the heading from the previous spline
				// point before it is stored, so the final control point sits short of the spline's
				// end.
				if (piece == count - 1)
				{
					long point = (long) pointX << 32 | pointY & 0xFFFFFFFFL;
					long previous = (long) spline[piece - 1] << 32 | spline[count + piece - 1] & 0xFFFFFFFFL;
					int heading = b_8(c((long) ((int) (point >> 32) - (int) (previous >> 32)) << 32
							| (int) point - (int) previous & 0xFFFFFFFFL));
					long shift = a_16(-heading, s(50));
					long moved = (long) ((int) (point >> 32) + (int) (shift >> 32)) << 32
							| (int) point + (int) shift & 0xFFFFFFFFL;
					pointX = (int) (moved >> 32);
					pointY = (int) moved;
				}

				m_2[M_3] = pointX;
				n_2[M_3] = pointY;
				M_3++;
			}
		}

		int stepIndex = 5;
		int pathId = 0;
		k_4[0] = 0;

		for (int point = 0; point < count - 1; point++)
		{
			int prevX = spline[a(0, point - 1)];
			int prevY = spline[a(count + 0, count + point - 1)];
			int startX = spline[point];
			int startY = spline[count + point];
			int endX = spline[point + 1];
			int endY = spline[count + point + 1];
			int nextX = spline[b(count - 1, point + 2)];
			int nextY = spline[b(count + count - 1, count + point + 2)];
			int vx = endX - startX;
			int distX = vx < 0 ? -vx : vx;
			int vy = endY - startY;
			int distY = vy < 0 ? -vy : vy;
			int steps = Math.max(1, t(o(f_7(distX, distX) + f_7(distY, distY))) >> 6);

			if (startX != endX || startY != endY)
			{
				for (int step = 0; step < steps; step++)
				{
					stepIndex++;
					int px = a(prevX, startX, endX, nextX, h(step, steps));
					int py = a(prevY, startY, endY, nextY, h(step, steps));
					long id = (long) px << 32 | py & 0xFFFFFFFFL;
					int pointIndex = i_7(px, py);
					a_32[N_3++].a(id, stepIndex, pointIndex, pathId, -1);
					k_4[pathId]++;

					// a control point starts the next path
					if (pointIndex != -1)
					{
						stepIndex = 5;
						pathId++;
						k_4[pathId] = 0;
					}
				}
			}
		}

		// Closes the last path with an entry at the final control point; M_3 - 1 is used as both
		// point index and path id, and a(0, M_3 - 1) keeps the index from going below zero.
		a_32[N_3++].a((long) m_2[a(0, M_3 - 1)] << 32 | n_2[a(0, M_3 - 1)] & 0xFFFFFFFFL, stepIndex, M_3 - 1, M_3 - 1, -1);

		return offset;
	}

	// converts the stored angle from 360 to 512 units
	public static final int y(int offset) {
		W_2 = a_22(a_14, offset);
		// Scales 360 units to 512 in 12-bit fixed point, so 90 becomes 128.
		W_2 = f_7(512 << 12, g_7(W_2 << 12, 360 << 12)) >> 12;
		return offset + 2;
	}

	public static final int z_2(int offset) {
		T_2 = a_22(a_14, offset);
		a_32 = new l[T_2];

		for (int index = 0; index < T_2; index++) {
			a_32[index] = new l(a_6);
		}

		return offset + 2;
	}

	public static final int A_3(int offset) {
		L_3 = a_14[offset++];
		m_2 = new int[L_3];
		n_2 = new int[L_3];
		k_4 = new byte[L_3];
		return offset;
	}

	public static final int B_3(int offset) {
		U_2 = a_22(a_14, offset);
		g_6 = new byte[U_2];
		h_6 = new byte[U_2];
		i_5 = new byte[U_2];
		j_4 = new byte[U_2];
		return offset + 2;
	}

	public static final int C_3(int offset) {
		f_7 = a_14[offset++];
		ae();
		return offset;
	}

	public static final int D_4(int offset) {
		e_8 = a_14[offset++];
		a_34 = new c[e_8];

		for (int index = 0; index < e_8; index++) {
			a_34[index] = new c(a_6);
		}

		return offset;
	}

	public static final int E_3(int offset) {
		V_2 = a_14[offset++];
		a_33 = new i[V_2];

		for (int index = 0; index < V_2; index++) {
			a_33[index] = new i(a_6);
		}

		return offset;
	}

	public static final void aE() {
		// The starting values depend on o; for any o other than 1 they are fixed at 10000, 2000
		// and 1000.
		aA = o == 1 ? b(9, n, 14)
				: 10000;
		aB = o == 1 ? b(9, n, 15) : 2000;
		az = o == 1 ? b(9, n, 16) : 1000;
		// Divides by M_3 - 1, so it needs at least two control points to be loaded.
		X_2 = (b(9, n, 14) - 10000)
				/ (M_3 - 1);
		Y = (b(9, n, 15) - 2000) / (M_3 - 1);
		Z = (b(9, n, 16) - 1000) / (M_3 - 1);
		aj = o == 0 ? 1000 : 500;
	}

}
