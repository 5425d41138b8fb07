import java.io.File;
import java.io.FileWriter;
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

/** Runs the real MIDlet in MicroEmulator's Headless host and drives it through its canvas. */
final class Game
{
	// where record stores are kept between runs, or null for stores in memory
	private static String home;

	/** Keeps the record stores in the given folder: call before start(). */
	static void keep(File folder)
	{
		home = folder.getPath();
		// Store lookup in file mode goes by user.home, so it is set before start(); a child JVM
		// gets the same folder through main.
		System.setProperty("user.home", home);
	}

	/** Runs a static method of a test class as a first run of the MIDlet in a JVM of its own. */
	static void firstRun(Class<?> test, String method) throws Exception
	{
		String java = System.getProperty("java.home") + "/bin/java";
		// Surefire's test class path when run by Maven, else this JVM's own.
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// keep() must come first: a null home cannot be passed as an argument. inheritIO puts the
		// child's output in this run's log.
		Process p = new ProcessBuilder(java, "-cp", cp, "Game", home, test.getName(), method).inheritIO().start();
		// A failing assertion in the child escapes main, and the JVM then exits with status 1.
		if (p.waitFor() != 0)
		{
			throw new AssertionError("first run failed");
		}
	}

	public static void main(String[] args) throws Exception
	{
		keep(new File(args[0]));
		Class.forName(args[1]).getMethod(args[2]).invoke(null);
		// Ends the JVM even while the MIDlet's own threads still run.
		System.exit(0);
	}

	/** Starts the MIDlet with the JAD's properties plus the given "Name: value" lines. */
	static void start(String... props) throws Exception
	{
		File jad = File.createTempFile("game", ".jad");
		jad.deleteOnExit();
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-1: AppTHQrnfc,,AppTHQrnfc\nMIDlet-Name: AppTHQrnfc\nMIDlet-Vendor: AppTHQrnfc\n");
		out.write("MIDlet-Version: 1.0.0\nMicroEdition-Profile: MIDP-2.0\nMicroEdition-Configuration: CLDC-1.1\n");
		// Two languages by default bring up the language picker. Any Multi-Language-Options line
		// given replaces it, and an empty line is written instead.
		String languages = "Multi-Language-Options: en,de";
		for (String p : props)
		{
			out.write(p + "\n");
			languages = p.startsWith("Multi-Language-Options") ? "" : languages;
		}
		out.write(languages + "\n");
		out.close();
		// Stores are in memory unless keep() set a folder. The system class loader lets the tests
		// read the same static fields the MIDlet uses.
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", home == null ? "memory" : "file", "AppTHQrnfc", "--propertiesjad", jad.getPath()});
	}

	/** Lets the MIDlet's own loop run frames through the canvas for the given time. */
	static void run(int ms) throws Exception
	{
		// The MIDlet runs on its own threads, so waiting is enough for frames to run.
		Thread.sleep(ms);
	}

	/** Waits until the screen is the given one, for at most ms. */
	static boolean until(int screen, int ms) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		// Polls every 60 ms and returns false on timeout, so callers can assert with a message.
		while (AppTHQrnfc.getCurrentScreen() != screen && System.currentTimeMillis() < end)
		{
			run(60);
		}
		return AppTHQrnfc.getCurrentScreen() == screen;
	}

	/** Presses and releases a key, letting frames run between. */
	static void key(int code) throws Exception
	{
		AppTHQrnfc.gameCanvas.keyPressed(code);
		// The key is held 120 ms, then 300 ms pass after release, so its effect has shown when
		// this returns.
		run(120);
		AppTHQrnfc.gameCanvas.keyReleased(code);
		run(300);
	}

	/** Presses the key of a game action (Canvas.UP, FIRE, ...). */
	static void action(int gameAction) throws Exception
	{
		key(AppTHQrnfc.gameCanvas.getKeyCode(gameAction));
	}

	/** From the main menu, a new career on the given difficulty row, into play on level 1. */
	static void newCareerLevel(int difficulty) throws Exception
	{
		menu(0);
		for (int i = 0; i < difficulty; i++)
		{
			action(Canvas.DOWN);
		}
		toPlay();
	}

	/** Selects with FIRE through the lists and screens until play starts. */
	static void toPlay() throws Exception
	{
		// At most 12 steps. On screen 12 FIRE is not pressed; the loop only waits 400 ms there.
		for (int i = 0; i < 12 && AppTHQrnfc.getCurrentScreen() != 25; i++)
		{
			if (AppTHQrnfc.getCurrentScreen() != 12)
			{
				action(Canvas.FIRE);
			}
			run(400);
		}
	}

	/** In the main menu, moves down the given rows from the selected one (the first, on arrival) and selects. */
	static void menu(int row) throws Exception
	{
		for (int i = 0; i < row; i++)
		{
			action(Canvas.DOWN);
		}
		action(Canvas.FIRE);
	}

	/** Types keys given as characters: '*', '#' and digits. */
	static void type(String keys) throws Exception
	{
		for (int i = 0; i < keys.length(); i++)
		{
			// A char is its own key code: '2' is 50, '*' is 42 and '#' is 35, the MIDP number key
			// codes.
			key(keys.charAt(i));
		}
	}

	/** The bytes of record 1 of a record store. */
	static byte[] record(String name) throws Exception
	{
		// false: throws if the store does not exist yet.
		RecordStore rs = RecordStore.openRecordStore(name, false);
		// Record ids start at 1.
		byte[] data = rs.getRecord(1);
		rs.closeRecordStore();
		return data;
	}

	/**
	 * The usual negative codes for the left and right soft keys.
	 */
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;
}
