/**
 * Colour tables (RGB) read from /gameconstants by AppTHQrnfc.e(), which fills them in the order a, c,
 * b, d, e. Only a is allocated here; e() allocates the others before filling them. The painters pick
 * entries by index and by .length, so the sizes must stay exact.
 */
public class g {
    // energy bar frame: [0..2] shades, [0] also the corners (currentScreen)
    public static int[] energyBarColors = new int[3];
    // ground dust, by life stage 0..2 (painter a(a))
    public static int[] dustColors;
    // push-zone jets (painter d(a))
    public static int[] jetColors;
    // item sparkle when it has no colour of its own (painter b(a))
    public static int[] sparkleColors;
    // enemy-hit burst and hurt wake (painters c(a), e(a))
    public static int[] hitColors;
}
