import javax.microedition.lcdui.Graphics;

/**
 * Word-wrapped text panel that scrolls vertically inside its rectangle. Manual mode: UP/DOWN
 * step one line and the offered command pages down while more text is below. Auto mode (a_3):
 * the text crawls up by itself and a_3() reports when the end has been shown long enough.
 * The static part reports on the panel last laid out, ticked or drawn.
 */
public class k {

	// panel reported by b(), c()
	private static k q;

	// auto mode: the text scrolls by itself
	public boolean a_3;
	// auto mode starts with the text just below the box
	public boolean b;
	// auto mode scrolls until the text has left the top of the box
	public boolean c_2;

	// horizontal anchor of the lines: 0 left, 1 centred (Graphics.HCENTER)
	private final int r;
	// width, height, body font, heading font, offered command
	private int s, t, u, v, w;
	private String x = "";
	// text has soft hyphens
	private boolean y;
	// line lengths in chars; m[i] is the top of line i, m[n] the text height
	private short[] z = new short[0];
	private int[] m = new int[1];
	private int n;
	// scroll offset in pixels (top of the view), auto-scroll clock (ms)
	private int o, p;

	public k(int type) {
		r = type;
	}

	public void a(long rect, int bodyFont, int headingFont, int cmd) {
		s = AppTHQrnfc.a_5(rect);
		t = AppTHQrnfc.b(rect);
		u = bodyFont;
		v = headingFont;
		w = cmd;
	}

	// Wraps the text into lines and goes back to the start
	public void a(String str) {
		if (str == null) {
			str = "";
		}
		int len = str.length(), pos = 0, font = -1;
		x = str;
		y = AppTHQrnfc.a_29(str);
		z = new short[len];
		m = new int[len + 1];
		n = 0;
		while (pos < len) {
			font = AppTHQrnfc.b(font, str, pos, v, u);
			z[n] = (short) Math.max(1, AppTHQrnfc.a(font, s, str, pos));
			m[n + 1] = m[n] + AppTHQrnfc.j(font);
			pos += z[n++];
		}
		o = a_3 && b ? -t : 0;
		// one second to read the first lines before the crawl starts
		p = AppTHQrnfc.m_3() + 1000;
		q = this;
		AppTHQrnfc.c(true);
	}

	public void a(boolean auto) {
		a_3 = auto;
		o = Math.max(auto && b ? -t : 0, Math.min(o, e()));
		p = AppTHQrnfc.m_3();
		AppTHQrnfc.c(true);
	}

	// Largest scroll offset in the current mode
	private int e() {
		return Math.max(0, a_3 && c_2 ? m[n] : m[n] - t);
	}

	// Auto mode: the end is reached and has stayed 2 s on screen
	public boolean a_3() {
		return o >= e() && AppTHQrnfc.m_3() - p >= 2000;
	}

	public int a_4() {
		return o < e() ? w : -128;
	}

	// Pages down: the line cut by the bottom edge becomes the top line
	public void a() {
		int i = 0;
		while (i < n && m[i + 1] <= o + t) {
			i++;
		}
		o = Math.min(e(), m[i]);
		p = AppTHQrnfc.m_3();
		AppTHQrnfc.c(true);
	}

	public void c_2() {
		q = this;
		int old = o, mx = e();
		if (a_3) {
			// one pixel every 50 ms
			for (int now = AppTHQrnfc.m_3(); o < mx && now - p >= 50; p += 50) {
				o++;
			}
		} else {
			// stops are the line tops above mx, then mx itself
			int stops = 0, cur = 0;
			while (stops < n && m[stops] < mx) {
				if (m[stops] <= o) {
					cur = stops;
				}
				stops++;
			}
			if (o >= mx) {
				cur = stops;
			}
			int next = stops > 0 ? AppTHQrnfc.a(cur, stops + 1, false) : cur;
			if (next != cur) {
				o = next < stops ? m[next] : mx;
			}
		}
		if (o != old) {
			AppTHQrnfc.c(true);
		} else if (a_3 && a_3()) {
			// a repaint lets dB see the end
			AppTHQrnfc.c(false);
		}
	}

	// Draws the visible lines at 0,0 of the clip pushed by the caller
	public void a(Graphics g) {
		q = this;
		int first = 0, pos = 0;
		while (first < n && m[first + 1] <= o) {
			pos += z[first++];
		}
		int last = first;
		while (last < n && m[last] < o + t) {
			last++;
		}
		AppTHQrnfc.a(g, 0, m[first] - o, x, pos, z, -1, first, last - first, v, u, r, y);
	}

	public static boolean b() {
		return q != null && q.o < q.e();
	}

	public static boolean c() {
		return q != null && q.o > 0;
	}

	public static void b_3() {
		q = null;
	}
}
