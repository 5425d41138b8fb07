import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** The player over javax.microedition.media that plays the bytes in AppTHQrnfc.a_9. */
public class h extends d
{
	private Player p;
	private VolumeControl vc;
	private boolean active;
	private boolean paused;
	private boolean stopAfterFade;
	private boolean failed;
	// fade from..to over dur ms, started at t0
	private long t0;
	private int from;
	private int to;
	private int dur;

	public boolean b_3()
	{
		return a != null && p != null && active;
	}

	private int cur()
	{
		long t = System.currentTimeMillis() - t0;
		return t >= dur ? to : from + (int)((to - from) * t / dur);
	}

	private void fade(int target, int ms)
	{
		from = ms <= 0 ? target : cur();
		to = target;
		dur = ms <= 0 ? 0 : ms;
		t0 = System.currentTimeMillis();
		level();
	}

	private void level()
	{
		if (vc != null && a != null)
		{
			int v = cur() * AppTHQrnfc.a_11(a.b) / 4;
			vc.setLevel(v < 0 ? 0 : v > 100 ? 100 : v);
		}
	}

	private void halt()
	{
		try
		{
			p.stop();
		}
		catch (Exception ex)
		{
		}
		active = paused = stopAfterFade = false;
	}

	public void c()
	{
		if (paused || p == null)
		{
			return;
		}
		level();
		if (stopAfterFade && System.currentTimeMillis() - t0 >= dur)
		{
			halt();
		}
		else if (p.getState() != Player.STARTED)
		{
			active = false;
		}
	}

	public void a(int fadeMs)
	{
		if (!active)
		{
			return;
		}
		if (fadeMs <= 0 || paused)
		{
			halt();
		}
		else
		{
			fade(0, fadeMs);
			stopAfterFade = true;
		}
	}

	public void a(int fadeMs, int volume)
	{
		a_3 = volume;
		stopAfterFade = false;
		fade(volume, fadeMs);
	}

	public boolean a_3(int fadeMs, int volume)
	{
		a_3 = volume;
		if (a == null || failed || !(AppTHQrnfc.a_9[a.a] instanceof byte[]))
		{
			return false;
		}
		try
		{
			if (p == null)
			{
				byte[] data = (byte[])AppTHQrnfc.a_9[a.a];
				p = Manager.createPlayer(new ByteArrayInputStream(data), mime(data));
				p.realize();
				p.prefetch();
				vc = (VolumeControl)p.getControl("VolumeControl");
			}
			else
			{
				p.setMediaTime(0);
			}
			p.setLoopCount(a.b != 0 ? -1 : 1);
			fade(0, 0);
			fade(volume, fadeMs);
			p.start();
			active = true;
			paused = stopAfterFade = false;
			return true;
		}
		catch (Exception ex)
		{
			e();
			failed = true;
			return false;
		}
	}

	private static String mime(byte[] b)
	{
		if (b.length > 3 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F')
		{
			return "audio/x-wav";
		}
		if (b.length > 4 && b[0] == '#' && b[1] == '!' && b[2] == 'A')
		{
			return "audio/amr";
		}
		if (b.length > 2 && (b[0] == 'I' && b[1] == 'D' && b[2] == '3' || (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0))
		{
			return "audio/mpeg";
		}
		return "audio/midi";
	}

	public void a(e sound)
	{
		if (sound != a)
		{
			e();
			a = sound;
			failed = false;
		}
	}

	public void e()
	{
		if (p != null)
		{
			p.close();
		}
		p = null;
		vc = null;
		active = paused = stopAfterFade = false;
		dur = 0;
	}

	public void a(boolean hard)
	{
		if (active && !paused)
		{
			halt();
			active = paused = true;
		}
	}

	public void a()
	{
		if (paused && a != null && p != null && AppTHQrnfc.a_11(a.b) != 0)
		{
			try
			{
				level();
				p.start();
				paused = false;
			}
			catch (Exception ex)
			{
				e();
			}
		}
	}
}
