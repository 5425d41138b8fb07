import java.io.DataInputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable
{
	public static boolean a_2;
	public static int a_3 = 60;
	public static j a_4;
	public static Display a_5;
	public static AppTHQrnfc a_6;
	public static final Object a_7 = new Object();
	public static Graphics a_8;
	// current clip width and height
	public static int b_2;
	public static int c;
	// accumulated translation
	public static int d;
	public static int e;

	// clip stack: x, y, dx, dy, width, height per entry
	private static int[] H = new int[72];
	private static int bo;

	// queued commands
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

	/**
	 * The table has 513 entries so that a lookup at index 512 (a full turn) stays in bounds. That
	 * entry is never written and stays 0, which matches sin of a full circle.
	 */
	static
	{
		// build sine lookup over a full circle of 512 steps, values scaled by 65536;
		// uses a recurrence rotation (no trig)
		long sinVal = 0L;
		// Cosine starts at 1.0 in 24-bit fixed point. The shift by 8 below turns the result into
		// 16-bit fixed point, so a_13[128] peaks near 65536.
		long cosVal = 16777216L;
		long sinStep = 1263L;
		long cosStep = 205882L;
		for (int index = 0; index < 128; index++)
		{
			// The old cosine must be kept, because cosVal is overwritten before the sine update
			// needs the previous value.
			long cosPrev = cosVal;
			cosVal -= (sinStep * cosVal >> 24) + (cosStep * sinVal >> 24);
			sinVal += (cosStep * cosPrev >> 24) - (sinStep * sinVal >> 24);
			a_13[index + 1]    =  (int)(sinVal >> 8);  // first quadrant: 0 to ~1
			// Fills indices 256 down to 129 by mirroring. This relies on a_13[index] for every
			// index already being written, which holds because index+1 was stored on an earlier
			// pass or is index 0.
			a_13[256 - index]  =  a_13[index];         // second quadrant
			a_13[256 + index]  = -a_13[index];         // third quadrant
			a_13[511 - index]  = -a_13[index + 1];     // fourth quadrant
		}
	}

	public static int[] b_3 = new int[2];
	public static final byte[] a_14 = new byte[34621];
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
	private static boolean M_2 = false;
	private static boolean N;
	private static byte[][] a_16 = new byte[66][];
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
	private static byte[][] e_3 = new byte[3][];
	private static Font[] a_18 = new Font[3];
	public static String a_19;
	public static int k_2 = -1;
	private static int bw = -1;
	private static long d_4;
	private static long e_4;
	private static long f_3;
	private static long g_3;
	private static long h_3;
	private static long i_2;
	private static int bx;
	private static int by;
	private static int bz;
	public static int[][] a_20;
	public static int[] c_4;
	private static int bA;
	private static String i_3;
	private static int bB;
	private static String j_2;
	private static int bC;
	private static int bD;
	private static int bE;
	private static int bF;
	private static final k[] a_21 = new k[6];
	private static short[] a_22 = new short[20];
	private static char a_23;
	private static int bG;
	public static int[] d_5;
	private static int bH;
	private static int bI;
	private static int bJ;
	public static int l;
	public static int m;
	public static int n;
	public static int o;
	public static int p;
	public static int q;
	public static int r_2;
	public static int s_2;
	public static int t;
	public static int u;
	public static int v;
	private static Thread[] a_24 = new Thread[4];
	private static Image[] b_5;
	private static int bK;
	private static int bL;
	public static int w;
	public static volatile int x = 0;
	private static boolean Q;
	private static long[] a_25 = new long[88];
	private static int[] N_2 = new int[88];
	private static final f b_6 = new f(null);
	private static int bM = 0;
	private static int bN = -1;
	private static int[] O_2 = new int[6];
	private static int[] P_2 = new int[16];
	private static int bO;
	private static int bP;
	private static int bQ = Integer.MAX_VALUE;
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
	private static boolean X = false;
	private static int bU = -128;
	private static int[] Q_2 = new int[88];
	public static boolean b_7 = false;
	public static int y = 0;
	public static int[] e_5;
	public static int[] f_4;
	public static int[] g_4;
	public static boolean[] a_27 = new boolean[30];
	public static int z;
	public static int A;
	public static int B;
	public static Image a_28 = null;
	public static Graphics b_8 = null;
	public static int C = 0;
	public static int D = 0;
	public static boolean c_5 = false;
	public static boolean d_6 = true;
	public static boolean e_6;
	private static b a_29;
	public static byte[] b_9;
	public static int E = 0;
	public static boolean f_5;
	public static boolean g_5;
	public static int[] h_4 = new int[15];
	public static int[] i_4 = new int[15];
	public static byte[] c_6 = new byte[15];
	public static byte[] d_7 = new byte[15];
	public static byte[] e_7 = new byte[15];
	public static byte a_30;
	public static int F;
	public static int G_2;
	public static byte b_10;
	public static byte c_7;
	public static final StringBuffer a_31 = new StringBuffer();
	public static final StringBuffer b_11 = new StringBuffer(10);
	public static int H_3;
	public static int I_3;
	public static int J_3;
	public static int K_3;
	public static byte d_8;
	public static boolean h_5;
	public static boolean[] b_12 = new boolean[2];
	public static int[] j_3 = new int[15];
	public static l[] a_32;
	public static i[] a_33;
	public static c[] a_34;
	public static byte[] f_6;
	public static boolean[] c_8;
	public static byte[] g_6;
	public static byte[] h_6;
	public static byte[] i_5;
	public static byte[] j_4;
	public static int[] k_3;
	public static int[] l_2;
	public static int[] m_2;
	public static int[] n_2;
	public static byte[] k_4;
	public static int L_3;
	public static int M_3;
	public static int N_3;
	public static int O_3;
	public static int P_3;
	public static int Q_3;
	public static int R_2;
	public static int S_2;
	public static int T_2;
	public static int U_2;
	public static byte e_8;
	public static byte f_7;
	public static int V_2;
	public static int W_2;
	public static long a_35;
	public static String b_13;
	public static int X_2;
	public static int Y;
	public static int Z;
	public static int aa;
	public static int ab;
	public static int ac;
	public static byte[] l_3 = new byte[7];
	public static byte[] m_3 = new byte[27];
	public static int ad;
	public static int ae;
	public static int af;
	public static int ag;
	public static int ah;
	public static byte g_7;
	public static boolean i_6 = false;
	public static int ai;
	public static int aj;
	public static int[] o_2;
	public static int[] p_2;
	public static int[] q_2;
	public static int[] r_3;
	public static int[] s_3;
	public static int[] t_2;
	public static int[] u_2;
	public static int[] v_2;
	public static int[] w_2;
	public static int[] x_2;
	public static int[] y_2;
	public static int[] z_2;
	public static int[] A_2;
	public static int[] B_2;
	public static int[] C_2;
	public static int[] D_2;
	public static int ak = 0;
	public static byte[] n_3;
	public static int[] E_2;
	public static int[] F_2;
	public static int[] G_3;
	public static int al;
	public static int am;
	public static int an;
	public static byte[] o_3;
	public static byte[] p_3;
	public static int ao;
	public static int ap;
	public static int aq;
	public static int ar;
	public static int as;
	public static int at;
	public static boolean j_5;
	public static int au;
	public static int av;
	public static int aw;
	public static boolean k_5;
	public static boolean l_4;
	public static boolean m_4;
	public static int ax;
	public static int ay;
	public static int az;
	public static int aA;
	public static int aB;
	public static byte[] q_3 = new byte[3];
	public static f a_36 = new f(a_32());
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
	private static int bW = -1;
	private static String k_6;
	private static int bX;
	public static int be;
	public static int bf;
	public static int bg;
	public static int bh;
	public static int bi;
	public static int bj;
	public static int bk;
	public static int bl;
	public static String c_9;
	public static boolean B_3;
	public static int bm;
	public static String d_9;
	public static String e_9;
	public static String f_8;
	public static boolean C_3;
	private static boolean Y_2;
	private static byte h_7;
	public static String g_8;
	private static int bY;
	public static int bn;
	public static boolean D_3 = false;
	public static boolean E_3 = false;
	public static boolean F_3 = false;

	public static void a(String name)
	{
		if (name.equals("rnfcla")) {
			J();
			return;
		}
		if (name.equals("rnfcgd")) {
			aA();
			return;
		}
		if (name.equals("rnfcgf")) {
			aD();
		}
	}

	public static int a(String name, byte[] buffer, int offset)
	{
		if (name.equals("rnfcla")) {
			return b(buffer, offset);
		}
		if (name.equals("rnfcgd")) {
			return e(buffer, offset);
		}
		if (name.equals("rnfcgf")) {
			return g(buffer, offset);
		}
		return 0;
	}

	public static int b(String name, byte[] buffer, int offset)
	{
		if (name.equals("rnfcla")) {
			return c(buffer, offset);
		}
		if (name.equals("rnfcgd")) {
			return d(buffer, offset);
		}
		if (name.equals("rnfcgf")) {
			return f(buffer, offset);
		}
		return 0;
	}

	public final void a()
	{
		D_3 = true;
		aq();
		v_3 = false;
		y_3 = false;
	}

	public static void b()
	{
		// The order matters: c() reads an application property, so it needs a_6 to be set first by
		// a(AppTHQrnfc).
		c();
		au();
		av();
		bX();
		d();
	}

	public static final void c()
	{
		String val = ((MIDlet)AppTHQrnfc.a_6).getAppProperty("Enable-Cheats");
		if (val != null)
			val = val.trim();
		// Enabled only when the property, trimmed, is exactly "true" in lower case. A missing
		// property leaves a_2 false.
		a_2 = val != null && "true".equals(val);
	}

	public static final void d()
	{
		a_36 = new f(a_32());
		a_28 = null;
		b_8 = null;
		C = 0;
		D = 0;
		c_5 = false;
		d_6 = true;
		a_27 = new boolean[30];
		k_3 = new int[3];
		l_2 = new int[3];
	}

	/**
	 * Reads /gameconstants in a fixed order that must match the file layout. It consists of 27 + 7
	 * + 3 = 37 single bytes, then 3 + 3 + 3 + 2 + 2 = 13 four-byte ints, for 89 bytes in total.
	 * g.a is written but not allocated here, so it must already exist with at least 3 entries.
	 */
	public static final void e()
	{
		a_17("/gameconstants");
		int offset = 0;
		int index = 0;

		// read 27-byte array
		for (index = 0; index < 27; index++) {
			m_3[index] = a_14[offset++];
		}

		// read 7-byte array
		for (index = 0; index < 7; index++) {
			l_3[index] = a_14[offset++];
		}

		// read 3 bytes
		for (index = 0; index < 3; index++) {
			q_3[index] = a_14[offset++];
		}

		// read 3 ints into g.a
		for (index = 0; index < 3; index++) {
			g.a[index] = a(a_14, offset);
			offset += 4;
		}

		// 3 more ints
		g.c = new int[3];
		for (index = 0; index < 3; index++) {
			g.c[index] = a(a_14, offset);
			offset += 4;
		}

		// another 3
		g.b = new int[3];
		for (index = 0; index < 3; index++) {
			g.b[index] = a(a_14, offset);
			offset += 4;
		}

		// 2 more
		g.d = new int[2];
		for (index = 0; index < 2; index++) {
			g.d[index] = a(a_14, offset);
			offset += 4;
		}

		g.e = new int[2];
		for (index = 0; index < 2; index++) {
			g.e[index] = a(a_14, offset);
			offset += 4;
		}
	}

	public static final void a(AppTHQrnfc midlet)
	{
		AppTHQrnfc.a_6 = midlet;
		a_5 = Display.getDisplay(midlet);
		a_4 = new j();
	}

	public static final long a_3()
	{
		int top = bo;
		if (top < 6)
			return a_4(0, 0, 240, 320);
		// With at least one entry pushed, top-6 and top-5 are that entry's x and y, while top-2
		// and top-1 are its width and height. The deltas at top-4 and top-3 are skipped.
		return a_4(H[top - 6], H[top - 5], H[top - 2], H[top - 1]);
	}

	public static final void a(long rect)
	{
		a(rect, 0, 0);
	}

	public static final void a(long rect, int shiftX, int shiftY)
	{
		int height = (int) rect & '\uffff';
		int width = (int)(rect >> 16) & '\uffff';
		// Turns the stored coordinates into coordinates relative to the current accumulated
		// translation (d, e). This way, pushing the rect lands on the same screen spot at any
		// nesting depth.
		int deltaY = ((int)(rect >> 32) & '\uffff') - e;
		int deltaX = ((int)(rect >> 48) & '\uffff') - d;
		a(deltaX + shiftX, deltaY + shiftY, width, height, deltaX, deltaY);
	}

	public static final void a(int x, int y, int width, int height)
	{
		a(x, y, width, height, x, y);
	}

	public static final void f()
	{
		// Skips the width and height of the popped entry. After the four pops, H[bo-2] and H[bo-1]
		// are the size of the enclosing clip, which becomes the current size again.
		bo -= 2;
		int deltaY = H[--bo];
		int deltaX = H[--bo];
		int y = H[--bo];
		int x = H[--bo];
		int height = c = H[bo - 1];
		int width = b_2 = H[bo - 2];
		a_8.translate(-x, -y);
		b(a_8, 0, 0, width, height);
		d -= deltaX;
		e -= deltaY;
	}

	public static final void a(int color)
	{
		a_8.setColor(color);
		e(a_8, 0, 0, b_2, c);
	}

	public static final int a(int font, String text, int anchor)
	{
		if (text == null)
			return 0;
		int x = 0;
		int y = 0;
		// The anchor bits follow the Graphics constants: RIGHT (8) and HCENTER (1) shift x, while
		// BOTTOM (32), VCENTER (2) and BASELINE (64) shift y. The position is taken within the
		// current clip size b_2 x c. Null text draws nothing and returns 0.
		if ((anchor & 8) != 0)
			x += b_2;
		else if ((anchor & 1) != 0)
			x += b_2 >> 1;
		if ((anchor & 32) != 0)
			y += c;
		else if ((anchor & 2) != 0)
			y += c >> 1;
		else if ((anchor & 64) != 0)
			y += i(font);
		return a(font, text, x, y, anchor);
	}

	public static final long a_4(int x, int y, int width, int height)
	{
		// Packs a rectangle into one long with 16 bits per field: x in bits 48-63, y in 32-47,
		// width in 16-31 and height in 0-15. For example, x=10, y=20, w=100, h=50 gives
		// 0x000A_0014_0064_0032. The unpack methods mask each field back to 0..65535.
		return (long)x << 48 | (long)y << 32 | width << 16 | height;
	}

	public static final int a_5(long rect)
	{
		return (int)(rect >> 16) & 65535;
	}

	public static final int b(long rect)
	{
		return (int)rect & 0xFFFF;
	}

	/**
	 * Resets the clip stack and translation at the start of every paint. Stale entries from a
	 * previous frame therefore never leak into this one.
	 */
	public static void a(Graphics graphics)
	{
		AppTHQrnfc.a_8 = graphics;
		dU();
		if (j_5())
		{
			AppTHQrnfc.a_8.setColor(0x000000);
			e(AppTHQrnfc.a_8, 0, 0, 240, 320);
		}
	}

	public static void g()
	{
		a_8 = null;
	}

	/**
	 * Pushes six ints in the order x, y, deltaX, deltaY, width, height. f() pops them in exactly
	 * the reverse order, so the two must change together. There is no bounds check: 72 ints hold
	 * the 2-int base plus 11 pushes.
	 */
	private static final void a(int x, int y, int width, int height, int deltaX, int deltaY)
	{
		H[bo++] = x;
		H[bo++] = y;
		H[bo++] = deltaX;
		H[bo++] = deltaY;
		H[bo++] = width;
		AppTHQrnfc.b_2 = width;
		H[bo++] = height;
		c = height;
		a_8.translate(x, y);
		c(a_8, 0, 0, width, height);
		d += deltaX;
		e += deltaY;
	}

	/**
	 * Seeds the stack with only the screen size (2 ints, 240x320). For that reason bo is 2 when
	 * nothing is pushed, and a_3 treats bo < 6 as "no clip pushed".
	 */
	private static final void dU()
	{
		bo = 0;
		d = 0;
		e = 0;
		H[bo++] = 240;
		b_2 = 240;
		H[bo++] = 320;
		c = 320;
	}

	public static final void h()
	{
		i();
	}

	public static final void a(int id, int arg1, int arg2)
	{
		if (e(1, id))
		{
			g(2, id, arg1, arg2);
		}
	}

	public static final void b(int arg)
	{
		g(5, 63, 0, arg);
	}

	public static final void i()
	{
		g(7, 63, 0, 0);
	}

	public static final int a_6()
	{
		return J[1];
	}

	public static final void c(int id)
	{
		i(id, 1);
	}

	public static final void d(int id)
	{
		i(id, 2);
	}

	public static final void e(int id)
	{
		i(id, 0);
	}

	public static final boolean a_7(int index)
	{
		if (a_10[index].b == 1)
		{
			return true;
		}
		return false;
	}

	public static final boolean b_3(int index)
	{
		if (a_10[index].b == 2)
		{
			return true;
		}
		return false;
	}

	public static final boolean c_2(int index)
	{
		if (a_10[index].b == 0)
		{
			return true;
		}
		return false;
	}

	public static final void a(boolean enable)
	{
		a(enable, 1);
		a(enable, 2);
		a(enable, 0);
	}

	public static final boolean a_8()
	{
		if ((b_4()) || (c_3()) || (d_2()))
		{
			return true;
		}
		return false;
	}

	public static final boolean b_4()
	{
		return z(1);
	}

	public static final boolean c_3()
	{
		return z(2);
	}

	public static final boolean d_2()
	{
		return z(0);
	}

	private static final void A(int command)
	{
		// When the queue already holds 16 commands, new ones are silently dropped.
		if (bp < 16)
		{
			I[bp++] = command;
		}
	}

	private static final void g(int type, int id, int arg1, int arg2)
	{
		A(c(type, id, arg1, arg2));
	}

	// packs type (4 bits), id (6 bits), and two arguments into one command word
	private static final int c(int type, int id, int arg1, int arg2)
	{
		return (type << 28) | (id << 22) | (arg1 << 15) | (arg2 << 0);
	}

	// clears the first count commands matching type and id (-1 matches any)
	private static final void c(int count, int type, int id)
	{
		for (int index = 0; index < count; index++)
		{
			if ((type == -1 || ((I[index] & 0xf0000000) >> 28) == type) && (id == -1 || ((I[index] & 0xfc00000) >> 22) == id))
			{
				I[index] = 0;
			}
		}
	}

	// drops commands superseded by later ones
	private static final void dV()
	{
		for (int index = bp - 1; index >= 0; index--)
		{
			// An id of 63 is turned into -1, so the clearing calls below match any id.
			int id;
			if ((id = (I[index] & 0xfc00000) >> 22) == 63)
			{
				id = -1;
			}

			switch ((I[index] & 0xf0000000) >> 28)
			{
				case 1:
					c(index, 1, id);
					break;

				case 2:
					c(index, 2, id);
					break;

				case 3:
					c(index, 3, id);
					break;

				case 4:
					c(index, 1, id);
					c(index, 4, id);
					break;

				case 5:
					c(index, 2, -1);
					c(index, 5, id);
					break;

				case 6:
					c(index, 3, -1);
					c(index, 6, id);
					break;

				case 7:
					c(index, -1, -1);
					break;

				default:
					break;
			}
		}
	}

	private static final void dW()
	{
		int count = AppTHQrnfc.bp;

		for (int index = 0; index < count; index++)
		{
			switch ((I[index] & 0xf0000000) >> 28)
			{
				case 1:
					A_2(I[index]);
					I[index] = 0;
					break;

				// Types 2 and 3 stay queued when A_2 returns false, so they are retried on the
				// next call to j().
				case 2:
					if (A_2(I[index]))
					{
						I[index] = 0;
					}
					break;

				case 3:
					if (A_2(I[index]))
					{
						I[index] = 0;
					}
					break;

				case 4:
					B(I[index]);
					I[index] = 0;
					break;

				case 5:
					B(I[index]);
					I[index] = 0;
					break;

				case 6:
					B(I[index]);
					I[index] = 0;
					break;

				case 7:
					dX();
					I[index] = 0;
					break;

				default:
					break;
			}
		}
	}

	public static final void j()
	{
		if (bp != 0)
		{
			dV();
			dW();

			// compact the queue, removing cleared commands
			int count = bp;
			bp = 0;
			int index = 0;

			int limit;
			for (limit = count; index < limit; ++index) {
				if (I[index] == 0) {
					int next = index + 1;

					while (next < limit) {
						I[next - 1] = I[next++];
					}

					I[limit - 1] = 0;
					--limit;
					--index;
				} else {
					++bp;
				}
			}
		}

		for (int index = 0; index < 1; ++index)
		{
			d timer;
			if ((timer = a_11[index]) != null && timer.b_3())
			{
				timer.c();
			}
		}
		// The e_2 flags are cleared after the queue and timer have been processed, so they last
		// for one call of j() only.
		for (int index = 0; index < 3; ++index)
		{
			e_2[index] = false;
		}
	}

	private static final boolean z(int index)
	{
		return d_2[index];
	}

	private static final void dX()
	{
		for (int index = 0; index < 1; ++index)
		{
			if (a_11[index] != null && a_11[index].b_3())
			{
				a_11[index].a(0);
			}
		}
		// Only slots 1 and 2 of L are reset here, and slot 0 keeps its value.
		L[1] = -1;
		L[2] = -1;
	}
}
