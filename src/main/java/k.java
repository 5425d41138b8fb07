import javax.microedition.lcdui.Graphics;

/**
 * Word-wrapped text panel that scrolls vertically inside its rectangle. Manual mode: UP/DOWN
 * step one line and the offered command pages down while more text is below. Auto mode (isAutoScroll):
 * the text crawls up by itself and isAutoScrollDone() reports when the end has been shown long enough.
 * The static part reports on the panel last laid out, ticked or drawn.
 */
public class k {

	// panel reported by canScrollDown(), canScrollUp()
	private static k lastPanel;

	// auto mode: the text scrolls by itself
	public boolean isAutoScroll;
	// auto mode starts with the text just below the box
	public boolean isCrawlFromBelow;
	// auto mode scrolls until the text has left the top of the box
	public boolean isCrawlPastTop;

	// horizontal anchor of the lines: 0 left, 1 centred (Graphics.HCENTER)
	private final int lineAlign;
	// width, height, body font, heading font, offered command
	private int boxWidth, boxHeight, bodyFontId, headingFontId, pageCommand;
	private String text = "";
	// text has soft hyphens
	private boolean hasSoftHyphens;
	// line lengths in chars; lineTops[i] is the top of line i, lineTops[lineCount] the text height
	private short[] lineLengths = new short[0];
	private int[] lineTops = new int[1];
	private int lineCount;
	// scroll offset in pixels (top of the view), auto-scroll clock (ms)
	private int scrollY, scrollTime;

	public k(int align) {
		lineAlign = align;
	}

	public void configure(long rect, int bodyFont, int headingFont, int command) {
		boxWidth = AppTHQrnfc.getRectWidth(rect);
		boxHeight = AppTHQrnfc.getRectHeight(rect);
		bodyFontId = bodyFont;
		headingFontId = headingFont;
		pageCommand = command;
	}

	// Wraps the text into lines and goes back to the start
	public void setText(String str) {
		if (str == null) {
			str = "";
		}
		int len = str.length(), pos = 0, font = -1;
		text = str;
		hasSoftHyphens = AppTHQrnfc.hasSoftHyphens(str);
		// Every line takes at least one char, so there can be no more lines than chars.
		lineLengths = new short[len];
		lineTops = new int[len + 1];
		lineCount = 0;
		while (pos < len) {
			font = AppTHQrnfc.pickParagraphFont(font, str, pos, headingFontId, bodyFontId);
			// Each line gets at least one char even when none fits, so the loop always advances.
			lineLengths[lineCount] = (short) Math.max(1, AppTHQrnfc.countCharsFittingLine(font, boxWidth, str, pos));
			lineTops[lineCount + 1] = lineTops[lineCount] + AppTHQrnfc.getFontLineHeight(font);
			pos += lineLengths[lineCount++];
		}
		// Starting at -boxHeight places the text just under the box.
		scrollY = isAutoScroll && isCrawlFromBelow ? -boxHeight : 0;
		// one second to read the first lines before the crawl starts
		scrollTime = AppTHQrnfc.getClockTime() + 1000;
		lastPanel = this;
		AppTHQrnfc.requestRedraw(true);
	}

	public void setAutoScroll(boolean auto) {
		isAutoScroll = auto;
		// Clamps the offset into the new mode's range.
		scrollY = Math.max(auto && isCrawlFromBelow ? -boxHeight : 0, Math.min(scrollY, getMaxScroll()));
		scrollTime = AppTHQrnfc.getClockTime();
		AppTHQrnfc.requestRedraw(true);
	}

	// Largest scroll offset in the current mode
	private int getMaxScroll() {
		// Example: text 300 px high in a 200 px box gives 100, or 300 when crawling past the top.
		// Text that fits gives 0.
		return Math.max(0, isAutoScroll && isCrawlPastTop ? lineTops[lineCount] : lineTops[lineCount] - boxHeight);
	}

	// Auto mode: the end is reached and has stayed 2 s on screen
	public boolean isAutoScrollDone() {
		return scrollY >= getMaxScroll() && AppTHQrnfc.getClockTime() - scrollTime >= 2000;
	}

	public int getOfferedCommand() {
		// -128 is returned once nothing is left below.
		return scrollY < getMaxScroll() ? pageCommand : -128;
	}

	// Pages down: the line cut by the bottom edge becomes the top line
	public void pageDown() {
		int i = 0;
		// Finds the first line whose bottom passes the view's bottom edge.
		while (i < lineCount && lineTops[i + 1] <= scrollY + boxHeight) {
			i++;
		}
		scrollY = Math.min(getMaxScroll(), lineTops[i]);
		scrollTime = AppTHQrnfc.getClockTime();
		AppTHQrnfc.requestRedraw(true);
	}

	public void updateScroll() {
		lastPanel = this;
		int old = scrollY, maxScroll = getMaxScroll();
		if (isAutoScroll) {
			// one pixel every 50 ms
			for (int now = AppTHQrnfc.getClockTime(); scrollY < maxScroll && now - scrollTime >= 50; scrollTime += 50) {
				scrollY++;
			}
		} else {
			// stops are the line tops above maxScroll, then maxScroll itself
			int stops = 0, cur = 0;
			while (stops < lineCount && lineTops[stops] < maxScroll) {
				if (lineTops[stops] <= scrollY) {
					cur = stops;
				}
				stops++;
			}
			if (scrollY >= maxScroll) {
				cur = stops;
			}
			// There are stops + 1 positions: each line top below maxScroll, then maxScroll itself.
			int next = stops > 0 ? AppTHQrnfc.stepIndexByKeys(cur, stops + 1, false) : cur;
			if (next != cur) {
				scrollY = next < stops ? lineTops[next] : maxScroll;
			}
		}
		if (scrollY != old) {
			AppTHQrnfc.requestRedraw(true);
		} else if (isAutoScroll && isAutoScrollDone()) {
			// a repaint lets drawAutoScrollPanel see the end
			AppTHQrnfc.requestRedraw(false);
		}
	}

	// Draws the visible lines at 0,0 of the clip pushed by the caller
	public void drawPanel(Graphics g) {
		lastPanel = this;
		int first = 0, pos = 0;
		// Skips the lines wholly above the view, adding up their chars to find where the visible
		// text starts.
		while (first < lineCount && lineTops[first + 1] <= scrollY) {
			pos += lineLengths[first++];
		}
		int last = first;
		// last is exclusive and includes a line cut by the bottom edge.
		while (last < lineCount && lineTops[last] < scrollY + boxHeight) {
			last++;
		}
		// The top line may be cut, so the first line can start above 0.
		AppTHQrnfc.drawTextLines(g, 0, lineTops[first] - scrollY, text, pos, lineLengths, -1, first, last - first, headingFontId, bodyFontId, lineAlign, hasSoftHyphens);
	}

	public static boolean canScrollDown() {
		return lastPanel != null && lastPanel.scrollY < lastPanel.getMaxScroll();
	}

	public static boolean canScrollUp() {
		return lastPanel != null && lastPanel.scrollY > 0;
	}

	public static void clearLastPanel() {
		lastPanel = null;
	}
}
