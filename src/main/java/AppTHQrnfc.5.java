import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {
	public static int a_3 = 60;
	public static Display a_5;
	public static AppTHQrnfc a_6;
	public static int c;
	public static int d;
	public static int e;
	private static int[] J = {3, 3, 3};
	private static int[] K = {3, 3, 3};
	private static int[] L = {-1, -1, -1};
	private static int bs = 3;
	public static final int[] a_13 = new int[513];
	public static int j;
	private static int bA;
	private static String i_3;
	private static int bB;
	private static String j_2;
	private static int bC;
	private static int bD;
	private static int bE;
	private static int bF;
	private static final k[] a_21;
	private static short[] a_22;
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
	public static boolean[] a_27;
	public static Image a_28;
	private static b a_29;
	public static byte a_30;
	public static byte c_7;
	public static boolean[] b_12;
	public static int[] j_3;
	public static boolean[] c_8;
	public static int[] k_3;
	public static byte[] k_4;
	public static int ac;
	public static int[] p_2;
	public static int[] D_2;
	public static byte[] o_3;
	public static String f_8;

	private static void ea() {
		String lang;
		if ((lang = D_2()) != null) {
			for (int i = 0; i < bA; i++) {
				String code;
				if ((code = a(j_2, i, ',')).equals(lang)) {
					j_3(i);
					return;
				}
			}
		}
		bB = -1;
	}

	private static String D_2() {
		String lang = null;
		try {
			lang = System.getProperty("microedition.locale");
		} catch (Exception ex) {
		}
		if (lang == null || lang.equals("")) {
			return null;
		}
		int pos;
		if ((pos = lang.indexOf('-')) == -1)
			pos = lang.indexOf('_');
		if (pos != -1)
			lang = lang.substring(0, pos);
		// The substring test also lets through fragments such as "n" or "de,e"; those lang codes
		// get no match in ea and leave bB at -1.
		if (lang.equals("") || "en,de,es,fr,it".indexOf(lang) == -1)
			return null;
		if (lang.equals("ml"))
			lang = "en";

		return lang;
	}

	/**
	 * Out-of-range indices wrap around, so -1 selects the last entry and bA the first.
	 */
	public static void j_3(int i) {
		if (i < 0)
			i = bA - 1;
		if (i >= bA)
			i = 0;
		bB = i;
		i_3 = a(j_2, bB, ',');
	}

	public static void J() {
		bB = -1;
	}

	public static int b(byte[] data, int offset) {
		// Only one byte is stored, so bB values outside the byte range come back changed.
		bB = data[offset++];
		return offset;
	}

	public static int c(byte[] data, int offset) {
		data[offset++] = (byte) bB;
		return offset;
	}

	public static final void b(Graphics g) {
		bC = g.getClipX();
		bD = g.getClipY();
		bE = g.getClipWidth();
		bF = g.getClipHeight();
	}

	public static final void c(Graphics g) {
		b(g, bC, bD, bE, bF);
	}

	public static final void b(Graphics g, int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public static final void c(Graphics g, int x, int y, int width, int height) {
		g.clipRect(x, y, width, height);
	}

	public static final void d(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static final void e(Graphics g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public static final void b(Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle) {
		g.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public static final void b(Graphics g, int x1, int y, int x2) {
		g.drawLine(x1, y, x2, y);
	}

	public static final void c(Graphics g, int x, int y1, int y2) {
		g.drawLine(x, y1, x, y2);
	}

	/**
	 * The weight turns into an alpha out of 256; weights 1 and 3 give (3<<8)/4 = 192, which is 75%
	 * of c2; both weights zero divide by zero.
	 */
	public static final int a_27(int c1, int weight1, int c2, int weight2) {
		return c_7(c1, c2, (weight2 << 8) / (weight1 + weight2));
	}

	public static final int c_7(int c1, int c2, int alpha) {
		// Blends red and blue together in one masked step and green separately, so channels don't
		// carry into each other; alpha 0 gives c1, 256 gives c2, and the alpha byte of the result
		// is always 0.
		return (c1 & 0xff00ff) + (((c2 & 0xff00ff) - (c1 & 0xff00ff)) * alpha >> 8) & 0xff00ff
				| (c1 & 0xff00) + (((c2 & 0xff00) - (c1 & 0xff00)) * alpha >> 8) & 0xff00;
	}

	public static final k a_28() {
		int header;
		// The low byte of the header must be 1 for a region to exist, and the next byte picks the
		// a_21 slot.
		if (((header = b(0, p_2(), 2)) & 255) != 1) {
			return null;
		}
		int regionId = header >> 8 & 0xff;
		return a_21[regionId];
	}

	public static final void K() {
		k region = a_28();
		a(region);
		int flags = b(0, p_2(), 2);
		// Bits 16-23 choose the text; 0 takes the text from f_8, anything else reads entry 64 plus
		// that index from a_13.
		int textIndex = flags >> 16 & 255;
		if (textIndex == 0) {
			region.a(a_6.f_8());
		} else {
			region.a(a_13(64 + textIndex));
		}
	}

	public static final void a(k region, int regionId, long format, int bgColorIndex, int blocksX, int blocksY) {
		region.a(format, bgColorIndex, blocksX, blocksY);
		a_21[regionId] = region;
	}

	public static final void a(Graphics g, int x, int y, int width, int height, String str, int headingFont,
			int bodyFont, int alignY) {
		boolean hasSpecial = a_29(str);
		int totalHeight = a(width, height, str, headingFont, bodyFont);
		int drawY = y;
		int char_pos = 0;
		int font = -1;
		for (int line = 0; line < 20; line++) {
			short len;
			// A negative length marks the end of the lines set up by the earlier layout call.
			if ((len = a_22[line]) < 0) {
				return;
			}
			font = b(font, str, char_pos, headingFont, bodyFont);
			int spacing = j(font);
			if (line == 0) {
				// Vertical alignment is applied once, on the first line: bit 2 centers the block
				// and bit 32 aligns it to the bottom.
				if ((alignY & 2) != 0) {
					drawY = drawY + (height >> 1) - (totalHeight >> 1) + (spacing >> 1);
				} else if ((alignY & 32) != 0) {
					drawY = drawY + height - totalHeight + spacing;
				}
			}
			a(g, font, str, char_pos, len, -1, x, drawY, alignY, hasSpecial, width);

			drawY += spacing;
			char_pos += len;
		}
	}

	// Splits str into at most 20 lines whose lengths go to a_22; returns the total height,
	// or more than max_height if the text does not fit
	public static final int a(int width, int max_height, String str, int headingFont, int bodyFont) {
		int total_height = 0;
		int char_pos = 0;
		int line = 0;
		int font = -1;
		int length = str.length();
		while (line < 20 && char_pos < length && total_height < max_height) {
			int line_height = j(font = b(font, str, char_pos, headingFont, bodyFont));
			a_22[line] = (short) a(font, width, str, char_pos);
			total_height += line_height;
			char_pos += a_22[line];
			line++;
		}
		// Twenty lines used up counts as overflow, so a height above the maximum is returned and
		// a_22 is left without an end marker.
		if (line >= 20) {
			return max_height + 1;
		}
		for (; line < 20; line++) {
			a_22[line] = -1;
		}
		return total_height;
	}

	// Returns how many characters of str, from start_pos, fit in one line of max_width
	public static final int a(int font, int max_width, String str, int start_pos) {
		int len;
		if ((len = str.length()) < 1 || start_pos >= len) {
			return 0;
		}
		int last_break = -1;
		boolean is_last = false;
		int char_pos = start_pos;
		int spacing = 0;
		b(str, start_pos - 2);
		// A paragraph tagged {i} starts one 24-pixel indent to the right.
		int line_width = 'i' == a_23 ? 24 : 0;
		while (!is_last && line_width < max_width && char_pos < len) {
			line_width += spacing;
			char ch = str.charAt(char_pos);
			spacing = b(font, ch);
			if (ch == '{') {
				for (char_pos++; ch != '}' && char_pos < len; char_pos++) {
					if ((ch = str.charAt(char_pos)) == 't') {
						// A {t} tab moves the width up to the next multiple of 24, so 30 becomes
						// 48.
						line_width = (line_width / 24 + 1) * 24;
					}
				}
				if (char_pos < len) {
					line_width += spacing;
					ch = str.charAt(char_pos);
					spacing = b(font, ch);
					line_width += a(font, ch);
				}
			} else {
				line_width += a(font, ch);
			}

			if (ch != ' ' && ch != '\t') {
				if (char_pos > 0 && ch == '-' && line_width < max_width) {
					char prev;
					if ((prev = str.charAt(char_pos - 1)) != ' ' && prev != '}') {
						last_break = char_pos;
						if (line_width > bG) {
							bG = line_width;
						}
					}
					char_pos++;
				} else if (ch == '_' && line_width < max_width) {
					last_break = char_pos;
					if (line_width > bG) {
						bG = line_width;
					}
					char_pos++;
					// A soft hyphen that is a break point takes up no width unless the line ends
					// there.
					line_width -= a(font, ch) + spacing;
				} else if (ch == '|') {
					// '|' ends the paragraph and forces the line to break after it.
					is_last = true;
					char_pos++;
				} else if (0 < line_width && line_width < max_width) {
					char_pos++;
				}
				continue;
			}

			// a space is a break point unless it separates digits or precedes punctuation
			if (char_pos < len - 1) {
				char next;
				if ((next = str.charAt(char_pos + 1)) >= '0' && next <= '9') {
					char prev;
					if (char_pos > 0 && ((prev = str.charAt(char_pos - 1)) < '0' || prev > '9')) {
						last_break = char_pos;
						if (line_width > bG) {
							bG = line_width;
						}
					}
				} else if (next != ':' && next != '?' && next != '!') {
					last_break = char_pos;
					if (line_width > bG) {
						bG = line_width;
					}
				}
			} else {
				last_break = char_pos;
				if (line_width > bG) {
					bG = line_width;
				}
			}
			char_pos++;
		}

		if (!is_last && char_pos < len) {
			char ch = str.charAt(char_pos);
			if (ch == ' ' || ch == '\t') {
				// Whitespace where the line breaks is taken into this line, so the next line
				// starts on a visible character.
				while ((ch == ' ' || ch == '\t') && char_pos < len) {
					ch = str.charAt(char_pos);
					char_pos++;
				}
			} else if (last_break > -1) {
				char_pos = last_break + 1;
			}
		}

		if (line_width < max_width && line_width > bG) {
			bG = line_width;
		}

		return char_pos - start_pos;
	}

	public static final void a(Graphics g, int x, int y, String str, int start_pos, short[] line_len, int max_chars,
			int line_offset, int lines, int headingFont, int bodyFont, int alignY, boolean hyphens) {
		int char_pos = start_pos;
		int font = -1;
		for (int line = 0; line < lines; line++) {
			short length = line_len[line_offset + line];
			b(str, char_pos + length - 2);
			font = b(font, str, char_pos, headingFont, bodyFont);
			a(g, font, str, char_pos, length, max_chars, x, y, alignY, hyphens, a_5(a_3()));
			y += j(font);
			char_pos += length;
		}
	}

	// Picks the heading font for paragraphs starting with {h}, otherwise keeps the current font
	// or falls back to the body font
	public static final int b(int font, String str, int char_pos, int headingFont, int bodyFont) {
		int length = str.length();
		if (font < 0) {
			if (length - char_pos > 2) {
				char next1 = str.charAt(char_pos + 1);
				char next2 = str.charAt(char_pos + 2);
				// Scans back to the start of the paragraph to see whether it opens with {h}.
				for (int i = char_pos; i >= 0; i--) {
					char ch;
					if ((ch = str.charAt(i)) == '{' && next1 == 'h' && next2 == '}'
							&& (i == 0 || str.charAt(i - 1) == '|')) {
						return headingFont;
					}

					if (ch == '|') {
						return bodyFont;
					}

					next2 = next1;
					next1 = ch;
				}
			}

			return bodyFont;
		} else if (char_pos <= 0 || str.charAt(char_pos - 1) == '|') {
			return length - char_pos <= 2 || str.charAt(char_pos) != '{' || str.charAt(char_pos + 1) != 'h'
					|| str.charAt(char_pos + 2) != '}' ? bodyFont : headingFont;
		} else {
			return font;
		}
	}

	public static final int a(String str, char pattern, int start, int end) {
		int char_pos = str.indexOf('{', start);
		// Stops before end-2 so the three-character tag lies entirely inside the range.
		while (char_pos >= start && char_pos < end - 2) {
			if (str.charAt(char_pos + 1) == pattern && str.charAt(char_pos + 2) == '}') {
				return char_pos;
			}

			char_pos = str.indexOf('{', char_pos + 3);
		}

		return -1;
	}

	public static final boolean a_29(String str) {
		if (str.indexOf('_') < 0) {
			return false;
		} else {
			return true;
		}
	}

	private static final void a(Graphics g, int font, String str, int cur_pos, int seg_len, int max_chars,
			int x, int y, int justify, boolean hyphens, int area_width) {
		int orig_len = seg_len;
		char ch = 0;
		if (max_chars >= 0) {
			seg_len = max_chars;
		}

		// Trailing blanks and the paragraph mark are not drawn.
		while (seg_len > 0 && ((ch = str.charAt(cur_pos + seg_len - 1)) == ' ' || ch == '\t' || ch == '|')) {
			seg_len--;
		}

		if (hyphens) {
			// soft hyphens are dropped, except one ending the segment which is shown as '-'
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < seg_len; i++) {
				if ((ch = str.charAt(cur_pos + i)) == '_') {
					if (i == seg_len - 1) {
						sb.append('-');
					}
				} else {
					sb.append(ch);
				}
			}

			str = sb.toString();
			cur_pos = 0;
			orig_len = seg_len = str.length();
		}

		int end = cur_pos + seg_len;
		int tag_pos;
		if ((tag_pos = a(str, 'r', cur_pos, end)) >= cur_pos) {
			// text after {r} is drawn right-aligned in a second pass
			end = tag_pos + 3;
		}

		if (a_23 != 0) {
			if (a_23 == 'c') {
				// {c} forces centering and clears left/right bits; {l} and {i} force left
				// alignment.
				justify = (justify | 1) & ~0xc;
			} else {
				justify = (justify | 4) & ~9;
				if (a_23 == 'i') {
					int tag = str.indexOf("{i}", cur_pos);
					// {i} indents only when the tag sits at the start of the line, not after
					// another tag.
					boolean inline = cur_pos < tag && tag < cur_pos + seg_len && str.charAt(tag - 1) != '}';
					if (!inline) {
						x += 24;
					}
				}
			}
		}

		if ((justify & 1) != 0) {
			// Centering uses the width of the untrimmed segment and then draws from the left.
			x += area_width - a(font, str, cur_pos, orig_len) >> 1;
			justify = justify & ~1 | 4;
		} else if ((justify & 8) != 0) {
			x += area_width;
		}

		int pos = cur_pos;
		for (int tag = str.indexOf('{', pos); tag >= 0 && tag < end; tag = str.indexOf('{', pos)) {
			x += a(font, g, str, pos, tag - pos, x, y, justify);
			if ((pos = str.indexOf('}', pos)) < 0 || pos >= end) {
				pos = end;
				break;
			}

			// A {t} tag snaps x to the next 24-pixel tab stop before the text after it.
			if (str.charAt(pos - 1) == 't') {
				x = (x / 24 + 1) * 24;
			}

			pos++;
		}
		a(font, g, str, pos, end - pos, x, y, justify);
		if (end < cur_pos + seg_len) {
			// The part after {r} is drawn again with alignment 24, pinned to the right edge of
			// area_width.
			a(g, font, str, end, cur_pos + seg_len - end, max_chars, 0, y, 24, hyphens, area_width);
		}

	}

	// Finds the alignment tag ({l}, {c} or {i}) that applies to the paragraph containing start
	private static final void b(String str, int start) {
		char ch = 0;
		char tag = 0;
		int pos = start;

		// A '|' reached first means the paragraph has no alignment tag, so a_23 is cleared.
		while (pos >= 0) {
			if ((ch = str.charAt(pos)) == '|') {
				a_23 = 0;
				return;
			}

			if (ch == '}' && pos > 1 && str.charAt(pos - 2) == '{'
					&& (((tag = str.charAt(pos - 1)) == 'l') || (tag == 'c') || (tag == 'i'))) {
				a_23 = tag;
				return;
			}

			pos--;
		}

		a_23 = 0;
	}

	public static k b_12() {
		return new k(0);
	}

	public static k c_8() {
		k region = new k(1);
		region.a(true);
		region.c_2 = true;
		region.b = true;
		return region;
	}

	// Writes a palette PNG (IHDR, PLTE, tRNS, uncompressed IDAT, IEND) into buf and returns its length
	public static final int a(byte[] buf, byte[] pixels, int w, int h, byte[] palette, int transform) {
		// a quarter or three-quarter turn swaps the image dimensions
		int rotated = (transform & 3) != 1 && (transform & 3) != 3 ? 0 : 1;
		int width = rotated != 0 ? h : w;
		int height = rotated != 0 ? w : h;

		int chunk_start;
		// Starts the PNG by writing the 8-byte file signature and the IHDR length; chunk_start
		// marks where the CRC-covered part of IHDR begins.
		int offset = chunk_start = a(buf, a(buf, a(buf, 0, -1991225785), 218765834), 13);
		// Writes the IHDR type, width and height, then bit depth 8, color type 3 (palette),
		// compression 0 and filter 0 packed into one int; the interlace byte follows.
		offset = a(buf, a(buf, a(buf, a(buf, offset, 1229472850), width), height), 134414336);
		buf[offset++] = 0;

		// Each chunk's CRC covers its type and data, from chunk_start up to offset, and is written
		// before the next chunk's length.
		offset = chunk_start = a(buf, a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start)),
				palette.length);
		offset = a(buf, offset, 1347179589);
		for (int i = 0; i < palette.length; i++) {
			buf[offset++] = palette[i];
		}

		// palette entry 0 is transparent
		offset = chunk_start = a(buf, a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start)), 1);
		offset = a(buf, offset, 1951551059);
		buf[offset++] = 0;
		offset = a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start));

		byte[] pixel_data = a(pixels);

		// zlib stream holding a single stored block of filter byte plus row per line
		int raw_size = width * height + height;
		// The IDAT data length is 2 zlib header bytes, 5 stored-block header bytes and 4 Adler-32
		// bytes (11 in all) plus the raw rows.
		offset = chunk_start = a(buf, offset, 11 + raw_size);
		offset = a(buf, offset, 1229209940);
		buf[offset++] = 120;
		buf[offset++] = -38;
		// The final-block flag with stored type is followed by LEN and its one's complement NLEN,
		// low byte first; a stored block holds at most 65535 bytes, so width*height+height must
		// stay within that.
		buf[offset++] = 1;
		buf[offset++] = (byte) raw_size;
		buf[offset++] = (byte) (raw_size >>> 8);
		buf[offset++] = (byte) (raw_size ^ 255);
		buf[offset++] = (byte) (raw_size >>> 8 ^ 255);

		int data_start = offset;
		for (int row = 0; row < height; row++) {
			buf[offset++] = 0;
			// Rows are copied unchanged, so the transform only swaps the header dimensions and
			// pixels must already be laid out at the rotated width.
			System.arraycopy(pixel_data, row * width, buf, offset, width);
			offset += width;
		}

		// The zlib trailer is the Adler-32 of the raw rows, written high byte first by the int
		// writer.
		offset = a(buf, offset, (int) b(buf, data_start, offset - data_start));
		// IEND has no data, so its CRC covers only the chunk type.
		offset = chunk_start = a(buf, a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start)), 0);
		offset = a(buf, offset, 1229278788);
		return a(buf, offset, (int) a_30(buf, chunk_start, offset - chunk_start));
	}

	private static byte[] a(byte[] data) {
		return data;
	}

	public static long a_30(byte[] data, int start_index, int length) {
		int crc = 0xffffffff;
		int len = length;
		int idx = start_index;

		// The CRC-32 table is built on first use from the reflected polynomial and kept in d_5 for
		// later calls.
		if (d_5 == null) {
			d_5 = new int[256];

			for (int n = 0; n < 256; ++n) {
				int val = n;

				for (int k = 7; k >= 0; --k) {
					if ((val & 1) != 0) {
						val = 0xEDB88320 ^ val >>> 1;
					} else {
						val = val >>> 1;
					}
				}

				d_5[n] = val;
			}
		}

		while (--len >= 0) {
			crc = d_5[(crc ^ data[idx++]) & 0xff] ^ (crc >>> 8);
		}

		// The result is masked to an unsigned 32-bit value so callers can cast it back to an int
		// without loss.
		return ~crc & 0xffffffffL;
	}

	/**
	 * Adler-32 that keeps its two running sums in bH/bI/bJ, so with init false a call carries on
	 * from where the last call stopped.
	 */
	public static long a(boolean init, byte[] image, int start_index, int length) {
		int BASE = 65521;
		int NMAX = 5552;
		int remaining = length;
		int idx = start_index;

		if (init) {
			bH = 1;
			bI = bH & 0xffff;
			bJ = bH >>> 16;
		}
		while (remaining > 0) {
			// At most NMAX bytes are summed before the modulo, which keeps bJ from overflowing a
			// 32-bit int.
			int len = (remaining < NMAX ? remaining : NMAX);
			remaining -= len;
			while (--len >= 0) {
				bI += (image[idx++] & 0xFF);
				bJ += bI;
			}
			bI %= BASE;
			bJ %= BASE;
		}
		return ((bJ << 16) | bI) & 0xffffffffL;
	}

	public static long b(byte[] image, int start_index, int length) {
		return a(true, image, start_index, length);
	}

	public static void L() {
		a(b_12(), 0, 8444730348929124L, 2, 0, 13);
		a(c_8(), 1, 8444730348929124L, 2, 0, -128);
		a(b_12(), 2, 8444756119257186L, 2, 0, -128);
		a(b_12(), 3, 8444730348929134L, 2, 0, 13);
		a(b_12(), 4, 8163397106925608L, 2, 0, 13);
		a(b_12(), 5, 8726226800935013L, 2, 0, 13);
	}

	public final String f_8() {
		switch (p_2()) {
			case 13:
				return u_6();
			case 28:
				return x_5();
			case 77:
				return m_7();
			case 46:
				return n_7();
			case 42:
				return o_7();
			case 86:
				return q_6();
			case 72:
				return y_4();
			case 73:
				return z_5();
			case 40:
				return l_7();
			case 52:
				return v_6();
			case 1:
				return C_6();
			case 18:
				return j_9();
			case 62:
				return t_6();
			case 58:
				return B_6();
			case 27:
				return w_6();
			case 16:
				return s_6();
			case 66:
				return i_9();
			case 71:
				return r_7();
			case 21:
				return k_8();
			case 74:
				return A_6();
			default:
				return null;

		}
	}

	public static final int k_3() {
		switch (p_2()) {
			case 11:
				return l;
			case 14:
				return n;
			case 15:
				return o;
			case 17:
				return p;
			case 19:
				return q;
			case 43:
				return r_2;
			case 44:
				return m;
			case 48:
				return s_2;
			case 64:
				return t;
			case 76:
				return u;
			case 81:
				return v;
			default:
				return r_2();
		}
	}

	/**
	 * Reads the old value first so ac runs only when the stored value actually changes.
	 */
	public static final void k_4(int value) {
		int old_value = k_3();
		switch (p_2()) {
			case 11:
				l = value;
				break;
			case 14:
				n = value;
				break;
			case 15:
				o = value;
				break;
			case 17:
				p = value;
				break;
			case 19:
				q = value;
				break;
			case 43:
				r_2 = value;
				break;
			case 44:
				m = value;
				break;
			case 48:
				s_2 = value;
				break;
			case 64:
				t = value;
				break;
			case 76:
				u = value;
				break;
			case 81:
				v = value;
				break;
			default:
				o_3(value);
				break;
		}
		if (value != old_value) {
			ac();
		}
	}
}
