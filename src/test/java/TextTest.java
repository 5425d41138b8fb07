import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

/** The text rules under every screen's words: line breaks, alignment tags and list fields. */
public class TextTest
{
	/** The leftmost column in rows top..bottom-1 that is not white, or -1. */
	private static int left(Image image, int top, int bottom)
	{
		int[] row = new int[image.getWidth()];
		int found = -1;
		for (int y = top; y < bottom; y++)
		{
			image.getRGB(row, 0, row.length, 0, y, row.length, 1);
			for (int x = 0; x < row.length; x++)
			{
				// Any pixel whose RGB is not white counts; alpha is ignored.
				if ((row[x] & 0xFFFFFF) != 0xFFFFFF && (found < 0 || x < found))
				{
					found = x;
				}
			}
		}
		return found;
	}

	@Test
	public void linesBreakBetweenWordsAndKeepTheirParagraphsAlignment() throws Exception
	{
		Game.start("Multi-Language-Options: en");
		assertTrue(Game.until(10, 40000));

		// every line starts a word, whatever the width of its box, also after a run of spaces
		String text = "Level 1   Score 100   Time 42|Level 2   Score 250   Time 37";
		for (int width = 60; width <= 230; width++)
		{
			// Moves by the characters that fit on each line; a count of 0 would never advance, so
			// from width 60 up at least one must fit.
			for (int pos = 0; pos < text.length(); pos += AppTHQrnfc.countCharsFittingLine(0, width, text, pos))
			{
				// A line starts either at the start of the text or right after a space or a '|'.
				assertTrue(width + ": " + text.substring(pos), pos == 0 || " |".indexOf(text.charAt(pos - 1)) >= 0);
			}
		}

		// a centred paragraph, then a plain one, which starts at the left edge
		Image image = Image.createImage(200, 60);
		Graphics g = image.getGraphics();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 200, 60);
		// {c} centres its own paragraph only; after '|' the next paragraph is aligned left again.
		AppTHQrnfc.drawWrappedText(g, 0, 0, 200, 60, "{c}Centred|Left", 0, 0, Graphics.TOP | Graphics.LEFT);
		int line = AppTHQrnfc.getFontLineHeight(0);
		// Centred text starts more than 50 of the 200 pixels in.
		assertTrue("first line centred", left(image, 0, line) > 50);
		assertTrue("second line at the left", left(image, line, 2 * line) < 5);

		// Field 1 is the second; the last field has no comma after it.
		assertEquals("last field of one character", "b", AppTHQrnfc.getField("a,b", 1, ','));
	}
}
