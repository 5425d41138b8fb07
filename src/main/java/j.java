import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The game's only Displayable: a full-screen canvas that hands paint and keys to AppTHQrnfc. */
public class j extends Canvas
{
	public j()
	{
		setFullScreenMode(true);
	}

	/**
	 * Requests a frame now. A caller holding AppTHQrnfc.appLock (pause and resume) does not wait for
	 * it: paint takes that lock on the event thread.
	 */
	public void requestFrame()
	{
		repaint();
		if (!Thread.holdsLock(AppTHQrnfc.appLock))
		{
			// serviceRepaints() waits for paint(), which takes appLock on the event thread.
			// Waiting while holding that lock would deadlock.
			serviceRepaints();
		}
	}

	protected void paint(Graphics g)
	{
		// Paints at a fixed 240 by 320, whatever size the canvas reports.
		AppTHQrnfc.paintFrame(g, 240, 320);
	}

	protected void keyPressed(int keyCode)
	{
		AppTHQrnfc.handleKeyPress(keyCode);
	}

	protected void keyReleased(int keyCode)
	{
		AppTHQrnfc.handleKeyRelease(keyCode);
	}

	protected void hideNotify()
	{
		AppTHQrnfc.handleHideNotify();
	}

	protected void showNotify()
	{
		AppTHQrnfc.handleShowNotify();
	}
}
