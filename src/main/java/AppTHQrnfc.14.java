import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {

	public static AppTHQrnfc a_6;
	
	public static Graphics a_8;
	
	public static int b_2;
	
	public static int c;
	
	public static int d;
	
	public static int e;
	
	private static int[] J = { 3, 3, 3 };
	private static int[] L = { -1, -1, -1 };
	private static String h;
	
	public static final int[] a_13 = new int[513];
	
	public static int[] b_3;
	
	public static final byte[] a_14;
	public static DataInputStream a_15;
	
	public static int i;
	
	public static int j;
	
	private static byte[] s;
	
	private static long d_4;
	
	private static long e_4;
	
	private static final k[] a_21;
	
	public static int[] d_5;
	
	private static int bJ;
	
	public static int l;
	
	public static int n;
	
	public static int o;
	
	public static int p;
	
	public static int q;
	
	public static int s_2;
	
	public static int u;
	
	public static int v;
	
	public static int w;
	
	private static long[] a_25;
	
	private static int bO;
	
	private static int bP;
	
	private static int bQ;
	
	private static int bR;
	
	private static int bT;
	
	private static int bU;
	
	public static int z;
	
	public static Image a_28;
	
	public static boolean c_5;
	public static byte[] b_9;
	
	public static boolean f_5;
	
	public static boolean g_5;
	
	public static int[] i_4;
	
	public static int F;
	
	public static int G_2;
	
	public static byte b_10;
	
	public static byte c_7;
	
	public static int H_3;
	
	public static int J_3;
	
	public static int K_3;	
	
	public static int[] k_3;
	
	public static int P_3;
	
	public static int Q_3;
	
	public static int V_2;
	
	public static int W_2;
	
	public static int X_2;
	
	public static byte g_7;
	
	public static int[] o_2;
	
	public static int[] p_2;
	public static byte[] n_3;
	
	public static int an;
	public static byte[] p_3;
	
	public static int aq;
	
	public static int aA;
	
	public static int aD;
	
	private static int bV;
	
	public static int aN;
	
	public static int aQ;
	
	public static boolean v_3;
	
	public static boolean y_3;
	
	public static int aR;
	
	public static int aX;
	
	public static int aY;
	
	private static int bW;
	public static int bk;
	
	public static int bl;
	
	private static String k_6;
	
	private static int bX;
	
	public static int bh;
	
	public static int bi;
	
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
	
	public static boolean D_3;
	
	public static boolean F_3;
	
	
	public static final void e(String s) {
		Graphics graphics2 = a_8;
		a(9007611583135760L, 0, z);
		a(0, s, 3);
		f();
		a(16889108495859748L, 0, z);

		int i9 = b_3[1];
		int i10;
		// A zero total would divide by zero below, so the bar is forced to full (1/1).
		if ((i10 = b_3[0]) == 0) {
			i9 = 1;
			i10 = 1;
		}

		// i11 is how many 24-pixel cells fit across the width, and i17 centres them. For example a
		// width of 240 gives 10 cells with an offset of 0.
		int i11 = b_2 / 24;
		int i17 = b_2 - i11 * 24 >> 1;
		if (D_3) {
			for (int i18 = 0; i18 < i11; i18++) {
				a(graphics2, 59, i17 + 24 * i18, 36, 1);
			}
		}
		if (i10 != 0) {
			int i18;
			// The filled length always starts at one twentieth of the width, and the other 19/20
			// is spread by i9/i10. For example width 240 with 64/128 gives 12 + 114 = 126 pixels,
			// which is 5 full cells with 6 pixels left over.
			int i19 = (i18 = b_2 / 20 + b_2 * i9 * 19 / 20
					/ i10) / 24;
			int i20 = i18 % 24;
			if (D_3) {
				for (int i21 = 0; i21 < i19; i21++) {
					a(graphics2, 59, i17 + 24 * i21, 36, 0);
				}
				// The partial cell is drawn only while the fill stays within the whole cells, so
				// it never spills past the last one.
				if (i18 <= i11 * 24) {
					b(graphics2, i17 + 24 * i19,
							36 - i20, 24, i20);
					a(graphics2, 59, i17 + 24 * i19, 0, b_2,
							c, 0);
				}
			} else {
				graphics2.setColor(16777215);
				d(graphics2, 0, 0, i18 - 1, 0);
				d(graphics2, 0, 2, i18 - 1, 2);
				graphics2.setColor(0);
				d(graphics2, 0, 1, i18 - 1, 1);
				d(graphics2, 0, 3, i18 - 1, 3);
			}
		}

		f();
	}

	public static final void a(int posY, int y_pos, String text, int now, int start, int direction) {
		a(-480, 0, 1200, 320);
		
		int elapsed = now - start;
		
		// g_7 and f_7 work in 12-bit fixed point. Shifting elapsed left by 12 and the result right
		// by 12 keeps the rescale in whole units.
		int scaled = f_7(elapsed << 12, g_7(1000 << 12, 18 << 12)) >> 12;
		
		// extra spacing between letters, shrinking to zero and growing again over time
		int spread = 240 * a(0, a(scaled - 1800, 500 - scaled)) / 500;
		
		// The sound plays when the letters close up, and bk is cleared at the same moment so it
		// fires only once.
		if (direction == 1 && spread == 0) {
			bk = 0;
			p_3(68);
		}
		
		// Starts 480 pixels in, because the clip set above begins at x -480. The text is centred
		// in a 240-pixel span.
		int posX = 480 + (240 - a_21(y_pos, text) - spread >> 1);
		
		int i10 = (text.length() >> 1) - 1;
		
		// Shifts the start left to balance the extra spacing. Each letter gap is divided by its
		// distance from the middle index plus one.
		for (int i11 = 0; i11 < i10; i11++) {
			posX -= spread / (i10 - i11 + 1);
		}
		
		for (int i11 = 0; i11 < text.length(); i11++) {
			char charAt = text.charAt(i11);
			if (charAt != ' ') {
				posX += a(y_pos, a_8, text, i11, 1,
						posX, 160 + posY, 6);
			}
			int i12 = i10 - i11;
			posX += spread
					/ ((i12 < 0 ? -i12 : i12) + 1)
					+ b(y_pos, charAt);
		}
		f();
	}
	
	
	
	public static final void bU() {
		int i2 = aQ == 1 ? w : aN;
		// The message expires 35 ticks after it is set by a_41. If it is still showing when that
		// time passes, a closing sound plays once.
		if (bk == 0 || bk <= i2 - 35) {
			if (bk != 0) {
				p_3(c_9.equals(a_13(117)) ? 65 : 64);
				bk = 0;
			}
		} else {
			bi = 0;
			a(0, 0, c_9, i2, bk, bl);
		}
	}

	public static final void y_5(int posY) {
		Graphics g = a_8;
		a(15728659L, 0, posY);
		a(7500402);
		g.setColor(7105900);
		b(g, 0, 0, b_2);
		g.setColor(6052956);
		e(g, 0, c - 5, b_2, 3);
		g.setColor(4473924);
		e(g, 0, c - 2, b_2, 2);
		f();
		a(24488395992596521L, 0, posY);
		int time = C_4();
		int count;
		// Counts down from 3 while time runs from 500 to 3500. For example a time of 1600 gives
		// (1900/1000)+1 = 2.
		if (time > 500) {
			count = a_15((3500 - time) / 1000 + 1, 0, 3);
		} else {
			count = 3;
		}

		a(g, 58, 0, 0, count >= 3 ? 1 : 0);
		a(g, 58, 22, 0, count >= 2 ? 1 : 0);
		// The last light turns off at 3500, even though the count is still 1.
		a(g, 58, 44, 0, count >= 1 && time < 3500 ? 1 : 0);
		f();
	}
	
	/**
	 * Moves posX toward the target by an amount set by the n_3/o_2 ratio in 7-bit fixed point. o_2
	 * must not be 0.
	 */
	public static int k(int posX, int new_convo_instance_number) {
		
		int i2 = n_3();
		
		int i3 = i2 << 7;
		
		int height = i3 / o_2();
		
		int delta_pos = new_convo_instance_number - posX;
		
		posX += c(height, delta_pos);
		return posX;
	}

	public static int l(int posY, int y_pos) {
		
		int i2 = n_3();
		
		int i3 = i2 << 7;
		
		int height = i3 / o_2();
		
		int delta_posY = y_pos - posY;
		
		posY += c(height, delta_posY);
		return posY;
	}
	
	public static final void a_41(String dialogue_text, int message_number) {
		int i2 = aQ == 1 ? w : aN;
		c_9 = dialogue_text;
		bk = i2;
		bl = message_number; 
	}

	public static final void f(String s) {
		a(s, 0, 0);
		bO();
	}

	public static final void a(String text, long transitionType) {
		a(text, 0, 0);
		b_22(transitionType);
	}

	public static final void g(String s) {
		if (k_6()) {
			bW();
		}
		f(s);
	}

	public static final void h(String text) {
		if (U_3() || bm != k_3()) {
			bV();
			bm = k_3();
		}
		f(text);
	}

	public static final void bV() {

		if (k_6()) {
			d(true);
			bQ();
			bT();
		}
	}

	public static final void i(String s) {
		if (U_3()) {
			if (aQ != 4) {
				bV();
			}

			a(s, 0, 0);
		}
	}
	
	public static final void j(String text) {
		if (U_3()) {
			if (aQ != 4) {
				bV();
			} else {
				bW();
				bT();
			}
			
			// Code 77 takes priority over state 4 when picking the transition.
			long transitionOut = p_2() == 77 ? 8444730348929134L
					: aQ == 4 ? 8726226800935013L : 8444730348929124L;
					
			a(text, transitionOut);
		}
	}
	
	public static final void k(String text) {
		
		if (U_3()) {
			bV();
		}
		
		long in = 8163397106925608L;
		
		a(text, in);
	}
	
	public static final void a(String string, boolean refresh) {
		if (U_3()) {
			d(false);
		}

		e(string);
		if (refresh) {
			bR();
		}

	}
	
	public static final void bW() {
		bJ();
		if (bk != 0) {
			bU();
		}

		if (B_3) {
			int time = C_4();
			// Moves in from y -60 during the first 500 ticks and leaves over the final 500 ticks
			// before 4000.
			int picPosY = (c / 3) - -1 + 8 - 38;
			if (time < 500) {
				y_5(a.a_7(time, -60, picPosY));
			} else if (!(time > 500 && time < 3500)) {
				y_5(a.a_7(time - 4000 + 500, picPosY, -60));
			} else {
				y_5(picPosY);
			}

		}

		// Both branches call bT, so this test has no effect on what runs.
		if (aQ != 3 && !ad_2() && p_2() != 38) {
			bT();
			return;
		}

		bT();
	}

	private static boolean ad_2() {
		int type = p_2();
		if (type == 29 || type == 30 || type == 31 || type == 32
				|| type == 33 || type == 34 || type == 35 || type == 36
				|| type == 37) {
			return true;
		}
		return false;
	}
	
	
	public static final int P_3() {
		int i2 = 0;

		return i2;
	}	

	public static final void bX() {
		String is2 = a_6.getAppProperty("GameLinkEnabled");
		// Only the exact upper-case string "TRUE" turns the link on. A missing property turns it
		// off.
		if ((is2 == null) || !("TRUE".equals(is2))) {
			C_3 = false;
		} else {
			C_3 = true;
			String name = a_25();
			e_9 = a_6
					.getAppProperty("GameUrl-" + name);
			f_8 = a_6
					.getAppProperty("LovefilmUrl");
			// display name of the linked game
			String gameName = a_6.getAppProperty("GameLinkName-" + name);
			// d_9 keeps its earlier value when the property is absent.
			if (gameName != null) d_9 = a_14(gameName);
		}
	}
	
	public static void bY() {
		j(h_7 == 0 ? d_9 : a_13(56));
	}

	public static boolean V_2() {
		return C_3;
	}

	public static boolean W_2() {
		if (C_3 && g_5) {
			return true;
		}
		return false;
	}
	/**
	 * h_7 picks the target: 0 means e_9, and any other value means f_8. A thrown request is
	 * ignored, and Y_2 keeps its previous value.
	 */
	public final void bZ() {
		try {
			Y_2 = platformRequest(
					h_7 == 0 ? e_9 : f_8);
		} catch (Exception ex) {
		}
	}
	
	public static void ca() {
		h_7 = 1;
		i();
	}

	public static void cb() {
		h_7 = 0;
		i();
	}

	public static void cc() {
		b_3[0] = 128;
		// Sets the bar to n_3/o_2 of the 128 scale that e() uses. o_2 must not be 0.
		b_3[1] = (b(n_3(), o_2()) << 7) / o_2();
		a(a_13(0), true);
	}
	

	public final void cd() {
		aq();
	}
	
	// Status text followed by the selected link
	public static String B_6() {
		StringBuffer strBuf = new StringBuffer();
		if (Y_2) {
			strBuf.append(a_13(100));
		} else {
			strBuf.append(a_13(99));
		}
		a(strBuf, 0, h_7 == 0 ? e_9 : f_8);
		return strBuf.toString();
	}
	
	

	

	public static void ce() {
		bP();
		bT();
	}
	
	public static void cf() {
		a(a_13(0), true);
	}

	public static void cg() {
		a(a_13(1), true);
	}

	public static void ch() {
		a(a_13(1), true);
	}
	
	public static void ci() {
		a(a_13(0), D_3);
	}

	public static void cj() {
		a(a_13(0), true);
	}

	public static void ck() {
		a(a_13(0), true);
	}

	public static void cl() {
		boolean flag = false;
		a(a_13(0), flag);
	}

	public static void cm() {
		a(a_13(0), true);
	}
	

	public static void cn() {
		h(a_13(f_5 ? 119 : 149));
	}

	public static void co() {
		h(a_13(156));
	}
	

	public static void cp() {
		h(a_13(155));
	}

	public static void cq() {
		h(a_13(153));
	}

	public static void cr() {
		h(a_13(154));
	}

	public static void cs() {
		h(a_13(149));
	}

	public static void ct() {
		h(a_13(44));
	}

	public static void cu() {
		h(a_13(45));
	}

	public static void cv() {
		h(a_13(49));
	}
	

	public static void cw() {
		k(a_13(150));
	}
	

	public static void cx() {
		a("", false);
	}
	

	public static void cy() {
		i(a_13(50));
	}
	
	public static void cz() {
		j(a_13(50));
	}

	public static void cA() {
		i(p_7());
	}
	
	public static void cB() {
		j(p_7());
	}
	

	public static void cC() {
		j(a_13(93));
	}

	public static void cD() {
		if (u == 0) {
			if (U_3()) {
				bV();

				a(a_13(0x65 + u), 0, 0);
				a(3659582733156497L);

				int lineHeight = j(0);
				int top = (c >> 1) - (lineHeight >> 1);

				a(0, a_13(0x59), b_2 >> 1, top, 3);
				a(2, f_9(F), b_2 >> 1, top + lineHeight, 3);
				f();
			}

		}
		else {
			j(a_13(101 + u));
		}
	}
	

	public static void cE() {
		a(a_13(0), true);
	}
	public static void cF() {
		a(a_13(0), true);
	}

	public static void cG() {
		h(a_13(51));
	}
	
	public static void cH() {
		if (U_3()) {
			d(false);
			bT();

			a(15728960L);
			a(0, a_13(73), 3);
			f();
		}
	}

	public static void cI() {
		a.h();
	}

	public static void cJ() {
		k(a_13(45));
	}
	

	public static void cK() {
		a(a_13(0), true);
	}

	public static void cL() {
		a(a_13(0), true);
	}

	public static void cM() {
		bW();
	}

	public static void cN() {
		g(a_13(152));
	}
	

	public static void cO() {
		a.i();
	}
	

	public static void cP() {
		a.i();
	}
	

	public static void cQ() {
		k(a_13(150));
	}
	

	public final void cR() {
		if (U_3()) {
			bV();
		}
		a(K_3() ? a_13(150) : null, 0, 0);
		e(t_5(q));
	}

	public static void cS() {
		g(a_13(8));
	}

	public static void cT() {
		bW();
	}
	

	public static void cU() {
		bW();
		
		a(0, a_8, a_13(126), b_2 >> 1, c >> 1, 3);
		a(0, a_8, f_9(aY), b_2 >> 1, (c >> 1) + j(0),
				3);
	}
	

	public static void cV() {
		bW();

		a(0, a_8, a_13(126), b_2 >> 1, c >> 1, 3);
		a(0, a_8, f_9(aY), b_2 >> 1, (c >> 1) + j(0),
				3);
	}
	

	public static void cW() {
		bW();
	}

	public static void cX() {
		bW();
		a(0, a_8, a_13(127), b_2 >> 1, c >> 1, 3);
		a(0, a_8, f_9(aX), b_2 >> 1, (c >> 1) + j(0),
				3);
	}
	public static void cY() {
		bW();
		
		
		a(0, a_8, a_13(127), b_2 >> 1, c >> 1, 3);
		a(0, a_8, f_9(aX), b_2 >> 1, (c >> 1) + j(0),
				3);
	}
	

	public static void cZ() {
		bW();
	}
	

	public static void da() {
		bW();
		
		a(0, a_8, a_13(0x80), b_2 >> 1, c >> 1, 3);
		a(0, a_8, g_8, b_2 >> 1, (c >> 1) + j(0),
				3);
	}

	public static void db() {
		bW();

		a(0, a_8, a_13(0x80), b_2 >> 1, c >> 1, 3);
		a(0, a_8, g_8, b_2 >> 1, (c >> 1) + j(0),
				3);
	}
	

	public static void dc() {
		if (U_3()) {
			bV();
		}

		a(a_13(11), 8444756119257186L);

		boolean flag;
		
		int cell = 5 * p + q;
		
		
		if (v_3 && G_2 == 1) {
			
			// flag is false when the two values match as strings by o_6 or when J(cell) is at
			// least J_3. Otherwise it is true.
			flag = o_6(J(cell)).equals(o_6(J_3))
					|| J(cell) >= J_3 ? false : true;
		} else {
			flag = v_3 && H_3 <= J_3 ? false : true;
		}

		a_40(0, 0, flag);
	}

	public static void dd() {
		h(null);
	}

	public static void de() {
		j(a_13(132));
	}

	public static void df() {
		j(a_13(132));
	}


	public static void dg() {
		j(a_13(132));
	}

	public static void dh() {
		j(a_13(132));
	}

	public static void di() {
		j(a_13(132));
	}
	

	public static void dj() {
		j(a_13(0x9d));
	}

	public static void dk() {
		j(a_13(0x9d));
	}

	public static void dl() {
		j(a_13(0x9e));
	}

	public static void dm() {
		j(a_13(0x9e));
	}

	public static void dn() {
		j(a_13(0x9e));
	}

	public static void do_() {
		j(a_13(0x9e));
	}

	public static void dp() {
		j(a_13(0x77));
	}

	public static void dq() {
		j(a_13(0x26));
	}
	public static void dr() {
		j(a_13(0x78));
	}
	public static void ds() {
		j(a_13(0x26));
	}
	public static void dt() {
		j(a_13(0x9d));
	}
	public static void du() {
		
		if (k_6()) {
			d(false);
			a(a_13(0x5d), 8726226800935013L);
			bT();
		}
	}

	public static void dv() {
		if (k_6()) {
			d(false);
			a(a_8, 0, 0, b_2, c, a_13(0x83), 0, 0, 3);
			bT();
		}
	}

	public static boolean X_2() {
		k lk = a_28();
		return lk.a_3;
	}

	public static void dw() {
		i(a_13(3));
	}

	public static void dx() {
		l(a_13(3));
	}

	public static void dy() {
		l(a_13(3));
	}
	
	public static void dz() {
		l(a_13(3));
	}
	
	public static int Q_3() {
		return 2;
	}


	public static String q_7(int index) {
		return a_13(index + 0x71);
	}

	public static void dA() {
		h(a_13(0x9f));
	}
	
	public static String C_6() {
		return a_13(v + 71);
	}
	

	public static final void l(String s) {
		if (U_3()) {
			bV();
		}
		a(s, 0, 0);
		dB();
	}
	

	public static final void dB() {
		k lk = a_28();
		if (lk.a_3) {
			if (lk.a_3() && !k.b()) {
				p_3(68);
			}
			a(8444730348929124L);
			lk.a(a_8);
			f();
		} else {
			b_22(8444730348929124L);
		}
	}
	
	/**
	 * Each branch tests one single-bit value, matching the bits Y_2 passes in one at a time.
	 * Values that match no branch, including the two top ones, do nothing.
	 */
	public final void z_6(int track_no) {

		if (track_no == 1) {
			c("rnfcgd");
		}
		
		if (track_no == 2) {
			b_9("rnfcgd");
		}
		if (track_no == 4) {
			c("rnfcgf");
		}
		if (track_no == 8) {
			b_9("rnfcgf");
		}
		
		if (track_no == 0x10) {
			bh();
		}
		if (track_no == 0x20) {
			aD();
		    aA();
			c("rnfcgf");
			c("rnfcgd");
		}
		if (track_no == 64) {
			i_4(s_2);
			bX();
		}
		if (track_no == 128) {
			e();			
		}
		if (track_no == 16777216) {
			return;
		}
		if (track_no == 33554432) {
			return;
		}
	}

    public static boolean y_6(int tacks_virtual_no) {
        // A bit is consumed only once: it is cleared from bY and b_3[1] grows by one, so b_3[1]
        // counts finished steps.
        boolean isTrack = (bY & tacks_virtual_no) != 0;
        if (isTrack) {
            bY &= ~tacks_virtual_no;
            b_3[1]++;
        }
        return isTrack;
    }

	/**
	 * Runs at most one pending bit per call, lowest bit first, then reports whether every bit in
	 * bY has been consumed; callers repeat until it returns true.
	 */
	public final boolean Y_2() {
		for (int virtual_track_no = 0; virtual_track_no < 32; virtual_track_no++) {

				int virtual_track = 1 << virtual_track_no;
							
                if (y_6(virtual_track)) {                    
                    z_6(virtual_track);
                    break;
                }
		}
		
		if (bY == 0) {
			return true;
		}
		return false;
	}

    /**
     * Only the low 24 bits of bn are added as pending bits, so the values 16777216 and 33554432
     * handled in z_6 are never queued from here. The returned time is the sum of d_4 over the
     * added bits.
     */
    public static int L(int actual_track_to_play) {
        int time = 0;

        int board_track = bn & 0xffffff;
        if (board_track != 0) {
            bY = bY | board_track;

            time = 0 + d_4(board_track);
        }
		
		
		// P_3 always returns 0, so this branch never adds bits or time.
		int passive_anim_track = P_3();
		
		
		if (passive_anim_track != 0) {
			bY = bY | passive_anim_track;
			
			time += d_4(passive_anim_track);
		}
		
		return time;
	}
	

	
	public static void dC() {
		b(d_5(), 32, false);
	}
	
	public static void dD() {
		b(d_5(), 64, false);
	}
	
	public static void dE() {
		b(d_5(), 0, false);
	}
	

	public static void dF() {
		int cell;
		if (G_2 == 2 && v_3) {
			cell = aR; 
		} else {
			cell = p * 5 + q;
		}

		// When f_5 is set, the choice above is ignored and only the q term is used.
		if (f_5) {
			cell = 5 * q;
		}
		// Shift binds tighter than OR, so this is 4 | (1 << (6 + cell)). For example cell 7 gives
		// 4 | 8192 = 8196. cell must stay at 25 or below, or the bit shifts past int width.
		int alpha =  4 | 1 << 6 + cell;
		
		b(alpha, 16, false);
	}
	

	public static void dG() {
		b(1, 2, false);
	}

	public static void dH() {
		b(3, 5, false);
	}
	

	public static void dI() {
		int base2 = 3;
		int n2 = 0x80;
		if (D_3) {
			n2 = 0;
		}
		b(base2, n2, false);
	}

	public static void dJ() {
		b(8, 0, true);
	}

	public static void dK() {
		
		b(d_5(), 1, false);
	}

	public static void dL() {
		b(d_5(), 8, false);

		y_3 = true;
		
		n = b_10;
		o = c_7;
	}

	/**
	 * bn must be set before e_4 runs, and it is reset to 0 only when e_4 returns true. The byte
	 * g_7 is picked once by ep and kept until F_3 is cleared here.
	 */
	public static final void b(int glowSpec, int noiseSpec, boolean quiet) {
		
		int i2 = glowSpec;
		
		bn = noiseSpec;
		
		ep();
		
		if (e_4(i2)) {
			if (quiet) {
				System.gc();
			}

			F_3 = false;
			bn = 0;
			
			p_3(68);
		}

	}

	public static void dM() {
		an();
	}
	
	/**
	 * F_3 guards g_7 so repeated calls to b keep the same value until a call completes.
	 */
	private static void ep() {
		if (!F_3) {
			g_7 = (byte) c_5(3);
			F_3 = true;
		}
	}

	public static void dN() {
		d(false);
	}

	public static void dO() {
		d(false);
		f(b_2, 0, 0, 0);
	}

	public static void dP() {
		d(true);

		a((String)null, 0, 0);
	}

	public final void dQ() {
		dP();
		d(-b_2, 0, 0, 0);
	}

	public final void dR() {
		dP();

		g_10(0, 0);
	}

	public final void dS() {
		dR();
		e(b_2, 0, 0, 0);
	}

	public final void dT() {
		dR();
		h_9(0, 0);
	}
	
	public static final void d(int fromX, int fromY, int toX, int toY) {
		g_10(k(fromX, toX), l(fromY, toY));
	}

	public static final void e(int fromX, int fromY, int toX, int toY) {
		h_9(k(fromX, toX), l(fromY, toY));
	}

	public static final void f(int fromX, int fromY, int toX, int toY) {
		int x = k(fromX, toX);
		int y = l(fromY, toY);
		f_10(x, y);
		a((String)null, x, y);
	}
}
