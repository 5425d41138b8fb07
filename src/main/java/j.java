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
			serviceRepaints();
		}
	}

	protected void paint(Graphics g)
	{
		AppTHQrnfc.d(g, 240, 320);
	}

	protected void keyPressed(int keyCode)
	{
		AppTHQrnfc.g_6(keyCode);
	}

	protected void keyReleased(int keyCode)
	{
		AppTHQrnfc.h_5(keyCode);
	}

	protected void hideNotify()
	{
		AppTHQrnfc.S_2();
	}

	protected void showNotify()
	{
		AppTHQrnfc.R_2();
	}
}
