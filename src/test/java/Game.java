import java.io.File;
import java.io.FileWriter;

/** Runs the real MIDlet in MicroEmulator's Headless host and drives it through its canvas. */
final class Game
{
	/** Starts the MIDlet with the JAD's properties plus the given "Name: value" lines. */
	static void start(String... props) throws Exception
	{
		File jad = File.createTempFile("game", ".jad");
		jad.deleteOnExit();
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-1: AppTHQrnfc,,AppTHQrnfc\nMIDlet-Name: AppTHQrnfc\nMIDlet-Vendor: AppTHQrnfc\n");
		out.write("MIDlet-Version: 1.0.0\nMicroEdition-Profile: MIDP-2.0\nMicroEdition-Configuration: CLDC-1.1\n");
		String languages = "Multi-Language-Options: en,de";
		for (String p : props)
		{
			out.write(p + "\n");
			languages = p.startsWith("Multi-Language-Options") ? "" : languages;
		}
		out.write(languages + "\n");
		out.close();
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "AppTHQrnfc", "--propertiesjad", jad.getPath()});
	}

	/** Lets the MIDlet's own loop run frames through the canvas for the given time. */
	static void run(int ms) throws Exception
	{
		Thread.sleep(ms);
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

	/** From the main menu, a new career on the given difficulty row, into play on level 1. */
	static void newCareerLevel(int difficulty) throws Exception
	{
		action(javax.microedition.lcdui.Canvas.FIRE);
		for (int i = 0; i < difficulty; i++)
		{
			action(javax.microedition.lcdui.Canvas.DOWN);
		}
		for (int i = 0; i < 12 && AppTHQrnfc.p_2() != 25; i++)
		{
			if (AppTHQrnfc.p_2() != 12)
			{
				action(javax.microedition.lcdui.Canvas.FIRE);
			}
			run(400);
		}
	}

	/** The bytes of record 1 of a record store, or null. */
	static byte[] record(String name) throws Exception
	{
		javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore(name, false);
		byte[] data = rs.getRecord(1);
		rs.closeRecordStore();
		return data;
	}

	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;
}
