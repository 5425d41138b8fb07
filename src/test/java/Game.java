import java.io.File;
import java.io.FileWriter;
import javax.microedition.lcdui.Image;

/** Runs the real MIDlet in MicroEmulator's Headless host and drives it through its canvas. */
final class Game
{
	private static Image img;

	/** Starts the MIDlet with the JAD's properties plus the given "Name: value" lines. */
	static void start(String... props) throws Exception
	{
		File jad = File.createTempFile("game", ".jad");
		jad.deleteOnExit();
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-1: AppTHQrnfc,,AppTHQrnfc\nMIDlet-Name: AppTHQrnfc\nMIDlet-Vendor: AppTHQrnfc\n");
		out.write("MIDlet-Version: 1.0.0\nMicroEdition-Profile: MIDP-2.0\nMicroEdition-Configuration: CLDC-1.1\n");
		out.write("Multi-Language-Options: en,de\n");
		for (String p : props)
		{
			out.write(p + "\n");
		}
		out.close();
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "AppTHQrnfc", "--propertiesjad", jad.getPath()});
		img = Image.createImage(240, 320);
	}

	/** Paints frames, one every 60 ms, for the given time. */
	static void run(int ms) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		do
		{
			AppTHQrnfc.a_4.paint(img.getGraphics());
			Thread.sleep(60);
		}
		while (System.currentTimeMillis() < end);
	}

	/** Paints frames until the screen is the given one, for at most ms. */
	static boolean until(int screen, int ms) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		while (AppTHQrnfc.p_2() != screen && System.currentTimeMillis() < end)
		{
			run(60);
		}
		return AppTHQrnfc.p_2() == screen;
	}

	/** Presses and releases a key, painting frames between. */
	static void key(int code) throws Exception
	{
		AppTHQrnfc.a_4.keyPressed(code);
		run(120);
		AppTHQrnfc.a_4.keyReleased(code);
		run(120);
	}

	/** Presses the key of a game action (Canvas.UP, FIRE, ...). */
	static void action(int gameAction) throws Exception
	{
		key(AppTHQrnfc.a_4.getKeyCode(gameAction));
	}

	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;
}
