/**
 * Colour tables (RGB) read from /gameconstants by AppTHQrnfc.loadGameConstants(), which fills them
 * in the order energyBarColors, jetColors, dustColors, sparkleColors, hitColors. Only
 * energyBarColors is allocated here; loadGameConstants() allocates the others before filling them.
 * The painters pick entries by index and by .length, so the sizes must stay exact.
 */
public class g {
    // energy bar frame: [0..2] shades, [0] also the corners (drawEnergyBar)
    public static int[] energyBarColors = new int[3];
    // ground dust, by life stage 0..2 (painter drawDustEffect(a))
    public static int[] dustColors;
    // push-zone jets (painter drawJetEffect(a))
    public static int[] jetColors;
    // item sparkle when it has no colour of its own (painter drawSparkleEffect(a))
    public static int[] sparkleColors;
    // enemy-hit burst and hurt wake (painters drawEnemyBurstEffect(a), drawHurtWakeEffect(a))
    public static int[] hitColors;
}
