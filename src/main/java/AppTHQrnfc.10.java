import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQrnfc extends MIDlet implements Runnable {

  public static Graphics a_8;
  public static int c;
  public static int d;
  private static boolean[] d_2 = {true, true, true};
  private static boolean H_2;
  private static boolean I_2;
  private static byte[] s;
  public static int n;
  public static int o;
  public static int u;
  public static int v;
  public static int w;
  public static int A;
  public static int B;
  public static boolean c_5;
  public static int G_2;
  public static byte d_8;
  public static boolean[] c_8;
  public static byte[] g_6;
  public static byte[] h_6;
  public static byte[] i_5;
  public static byte[] j_4;
  public static int[] k_3;
  public static int[] l_2;
  public static int S_2;
  public static byte f_7;
  public static long a_35;
  public static byte g_7;
  public static int ai;
  public static int aj;
  public static int[] o_2;
  public static int[] p_2;
  public static int[] s_3;
  public static int[] t_2;
  public static int[] u_2;
  public static int[] w_2;
  public static int[] x_2;
  public static int[] C_2;
  public static int[] D_2;
  public static int ak;
  public static byte[] n_3;
  public static int[] E_2;
  public static int[] F_2;
  public static int[] G_3;
  public static int al;
  public static int am;
  public static int an;
  public static byte[] o_3;
  public static byte[] p_3;
  public static int ap;
  public static int aq;
  public static int ar;
  public static int as;
  public static int at;
  public static boolean j_5;
  public static int au;
  public static int av;
  public static int aw;
  public static boolean k_5;
  public static boolean l_4;
  public static boolean m_4;
  public static int ax;
  public static int ay;
  public static int az;
  public static int aA;
  public static int aB;
  public static byte[] q_3;
  public static f a_36;
  public static int aG;
  public static int aH;
  public static int aI;
  public static int aJ;
  public static int aK;
  public static int aL;
  public static boolean q_4;
  public static int aQ;
  public static boolean t_3;
  public static boolean u_3;
  public static int aR;
  public static int aS;
  public static int aT;
  public static int aU;
  public static int bd;
  public static int bk;
  public static boolean F_3;

  // First pass only counts the wall segments to size the arrays, second pass fills them.
  public static final void aQ() {
    // Counting pass: a_38(true) returns how many segments exist so the four parallel arrays can be
    // sized exactly; the second call then fills indices 0..ak-1 in the same scan order, so both
    // passes must visit tiles identically.
    ak = a_38(true);
    n_3 = new byte[ak];
    E_2 = new int[ak];
    F_2 = new int[ak];
    G_3 = new int[ak];
    ak = a_38(false);
  }

  // Scans the tile map for runs of edges against tile 45: types 0/1 are horizontal edges, 2/3 vertical ones.
  public static final int a_38(boolean countOnly) {
    int count = 0;
    boolean inRun = false;
    int type = 0;
    int start = 0;
    int edge = 0;
    int index = 0;

    // Horizontal pass: rows top to bottom, each row left to right. A run opens where the tile and
    // the one below differ in being 45, and closes at the first column where that pairing no
    // longer holds.
    for (int y = 0; y <= B - 1; y++) {
      for (int x = 0; x <= A - 1; x++) {
        int tile = a_35(x, y) & 0x3f;
        int below;
        if (y + 1 <= B - 1) {
          below = a_35(x, y + 1) & 0x3f;
        } else {
          // Off-map sentinel for the last row; it never equals 45, so the bottom map edge counts
          // as "not 45".
          below = -9999;
        }

        if (!inRun) {
          if (tile != 45 && below == 45) {
            inRun = true;
            type = 0;
            // Type 0 has tile 45 below a non-45 tile; the edge sits on the top of row y+1, pulled
            // back by 24576 from the value v returns.
            edge = v(y + 1) - 24576;
            start = v(x) - 24576;
          }

          if (tile == 45 && below != 45) {
            inRun = true;
            type = 1;
            // Type 1 has tile 45 above a non-45 tile; the edge is v(y)+24576, offset the opposite
            // way from type 0.
            edge = v(y) + 24576;
            start = v(x) - 24576;
          }

        } else {
          // A run closes on the column after its last qualifying tile, so the end coordinate is
          // taken from x-1. A run still open at the end of a row is not closed here; it carries
          // into the next row's scan.
          if (type == 0 && (tile == 45 || below != 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(x - 1) + 24576);
              index++;
            }

            count++;
          }

          if (type == 1 && (tile != 45 || below == 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(x - 1) + 24576);
              index++;
            }

            count++;
          }
        }
      }
    }

    // Reset so an open horizontal run does not leak into the vertical pass. Type, start and edge
    // keep their stale values but are overwritten before use.
    inRun = false;

    // Vertical pass: same scheme with axes swapped, column by column; type 2 has tile 45 to the
    // right, type 3 has it to the left.
    for (int x = 0; x <= A - 1; x++) {
      for (int y = 0; y <= B - 1; y++) {
        int tile = a_35(x, y) & 0x3f;
        int right;
        if (x + 1 <= A - 1) {
          right = a_35(x + 1, y) & 0x3f;
        } else {
          right = -9999;
        }

        if (!inRun) {
          if (tile != 45 && right == 45) {
            inRun = true;
            type = 2;
            edge = v(x + 1) - 24576;
            start = v(y) - 24576;
          }

          if (tile == 45 && right != 45) {
            inRun = true;
            type = 3;
            edge = v(x) + 24576;
            start = v(y) - 24576;
          }

        } else {
          if (type == 2 && (tile == 45 || right != 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(y - 1) + 24576);
              index++;
            }

            count++;
          }

          if (type == 3 && (tile != 45 || right == 45)) {
            inRun = false;

            if (!countOnly) {
              a(index, (byte) type, edge, start, v(y - 1) + 24576);
              index++;
            }

            count++;
          }
        }
      }
    }

    return count;
  }

  public static final void a(int index, byte type, int edge, int start, int end) {
    n_3[index] = type;
    E_2[index] = edge;
    F_2[index] = start;
    G_3[index] = end;
  }

  /**
   * Culling test: converts the segment back with u and reports whether it overlaps the rectangle
   * aI..aJ by aG..aH, widened by margin on every side.
   */
  public static final boolean a(byte type, int edge, int start, int end,
                                int margin) {
    boolean horizontal = type < 2;

    int x1 = horizontal ? u(start) : u(edge);

    int y1 = horizontal ? u(edge) : u(start);

    int x2 = horizontal ? u(end) : x1;

    int y2 = horizontal ? y1 : u(end);

    if (horizontal) {
      // For a horizontal segment, x spans x1..x2 and y is constant; for a vertical one, x is
      // constant and y spans y1..y2.
      if (x2 >= aI - margin && x1 <= aJ + margin && y1 >= aG - margin && y1 <= aH + margin) {
        return true;
      } else {
        return false;
      }
    } else if (x1 >= aI - margin && x1 <= aJ + margin && y2 >= aG - margin && y1 <= aH + margin) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Pushes every live body out of the on-screen wall segments. Segments and bodies are walked from
   * the highest index down.
   */
  public static final void aR() {
    int beforeY = 0;
    int beforeX = 0;

    for (int seg = ak - 1; seg >= 0; --seg) {
      int start = F_2[seg];
      int end = G_3[seg];
      int edge = E_2[seg];

      if (a(n_3[seg], edge, start, end, 0)) {

        for (int body = 11; body >= 0; --body) {
          // A negative u_2 marks an unused body slot, which is skipped.
          if (u_2[body] >= 0) {
            int size = I_2(body);
            // Contact distance is w_2 plus half of the body's I_2 size; pad is the size scaled by
            // f_7 against 2048.
            int reach = w_2[body] + (size >> 1);
            int pad = f_7(size, 2048);

            if (n_3[seg] < 2) {
              // Both segment endpoints act as corner obstacles via a(...) before the flat face is
              // tested.
              a(body, start, edge, 2 + pad,
                      false);
              a(body, end, edge, 2 + pad,
                      false);
              // The push applies only when the body's position lies strictly between the segment
              // ends and is within reach of the edge line; it then snaps the body to edge ∓ reach,
              // on the side given by the type.
              if (o_2[body] > F_2[seg] && o_2[body] < G_3[seg]
                      && Math.abs(p_2[body] - E_2[seg]) < reach) {

                if (body == al) {
                  beforeY = H_2(body);
                }

                if (n_3[seg] == 0) {
                  p_2[body] = E_2[seg] - reach;
                }

                if (n_3[seg] > 0) {
                  p_2[body] = E_2[seg] + reach;
                }

                // A jump of over 8000 in the al body's H_2 (or G_2 below) during one snap triggers
                // aT, which adds the impact effect.
                if (body == al && Math.abs(H_2(body) - beforeY) > 8000) {
                  aT();
                }
              }

            } else {
              a(body, edge, start, 2 + pad,
                      false);
              a(body, edge, end, 2 + pad,
                      false);

              if (p_2[body] > F_2[seg] && p_2[body] < G_3[seg]
                      && Math.abs(o_2[body] - E_2[seg]) < reach) {

                if (body == al) {
                  beforeX = G_2(body);
                }

                if (n_3[seg] == 2) {
                  o_2[body] = E_2[seg] - reach;
                }

                if (n_3[seg] == 3) {
                  o_2[body] = E_2[seg] + reach;
                }

                if (body == al && Math.abs(G_2(body) - beforeX) > 8000) {
                  aT();
                }
              }

            }
          }
        }

      }
    }

  }

  /**
   * Builds the creature at (x, y): three main bodies al, am, an, then a five-link chain below,
   * then four points around the middle body, all joined with b_19 links.
   */
  public static void b_20(int x, int y, int level) {
    int link = -1;

    p_3 = new byte[5];
    AppTHQrnfc.aK = x;
    AppTHQrnfc.aL = y;
    m_4 = false;
    k_5 = false;
    l_4 = false;
    int size = s(34);

    // Example with size 1100: midY = y + 700 and tailY = midY + 550.
    int midY = y + 7 * size / 11;
    int tailY = midY + 3 * size / 6;
    al = b(x, y, s(q_3[0]), 100, 0);
    am = b(x, midY, s(q_3[1]), 150, 0);

    a(level, am, al, false);
    an = b(x, tailY, s(q_3[2]), 200, 0);

    a(level, an, al, false);
    x_2[al] = b_19(al, am, 0, 1024);
    x_2[an] = b_19(am, an, 0, 1024);
    x_2[am] = b_19(al, an, 0, 1024);

    for (int i = 0; i < 5; ++i) {
      int previous = link;
      // Links are spaced 5000 apart starting 40000 below y. Each one joins the previous link at
      // strength 1024, plus a weaker tie to an that shrinks by 102 per link: 512, 410, 308, 206.
      link = b(x, y + 40000 + 5000 * i, s(3), 1, 0);
      p_3[i] = (byte) link;
      a(level, link, al, false);

      if (i == 0) {
        x_2[link] = b_19(an, link, 0, 1024);
        b_19(am, link, 0, 512);
      } else if (previous != -1) {
        x_2[link] = b_19(previous, link, 0, 1024);
        b_19(an, link, 0, 512 - 102 * i);
      }
    }

    o_3 = new byte[4];
    byte wingSize = q_3[1];
    // The four points sit at angles 64, -64, 320 and -320 around midY, using radii wingSize+8 or
    // +4; the +128 in the x argument gives the cosine-like offset of c.
    o_3[0] = (byte) b(x + s(c(64 + 128, wingSize + 8)), midY + s(c(64, wingSize + 8)), s(3), 5, 0);

    o_3[1] = (byte) b(x + s(c(-64 + 128, wingSize + 4)), midY + s(c(-64, wingSize + 4)), s(3), 5, 0);

    o_3[2] = (byte) b(x + s(c(320 + 128, wingSize + 4)), midY + s(c(320, wingSize + 4)), s(3), 5, 0);

    o_3[3] = (byte) b(x + s(c(-320 + 128, wingSize + 8)), midY + s(c(-320, wingSize + 8)), s(3), 5, 0);

    for (int i = 0; i < 4; ++i) {
      a(level, o_3[i], al, false);
      b_19(al, o_3[i], 0, 256);
      b_19(am, o_3[i], 0, 256);
      b_19(an, o_3[i], 0, 256);
    }

    // The ring and its diagonals hold the four points as a rigid frame; links 1–2 and 3–0 are four
    // times stiffer than the rest.
    b_19(o_3[0], o_3[1], 0, 256);
    b_19(o_3[1], o_3[2], 0, 1024);
    b_19(o_3[2], o_3[3], 0, 256);
    b_19(o_3[3], o_3[0], 0, 1024);
    b_19(o_3[0], o_3[2], 0, 256);
    b_19(o_3[1], o_3[3], 0, 256);
  }

  public static void aS() {
    // After 25 ticks j_5 ends; av records the tick on which it ended, and is set only if j_5 was
    // active.
    if (w - au > 25) {
      if (j_5) {
        av = w;
      }

      j_5 = false;
    }

    int playerAngle = x_2[al];
    int playerCos = C_2[playerAngle];
    int playerSin = D_2[playerAngle];
    int targetAngle = x_2[am];
    int targetCos = C_2[targetAngle];
    int targetSin = D_2[targetAngle];
    int force = 10000;

    if (o > 0) {
      int targetSize = I_2(am);
      if (targetSize > 1000) {
        force = b(aA, f_7(10000 << 12, g_7(targetSize << 12, aB << 12)) >> 12);
      }
    }

    // Thrust size: within 5 ticks of aq it is force/8 with j_5 or force/32 without; within 5 ticks
    // of ap it is force/8; otherwise force/3 with j_5 or force/4 without.
    int push = w - aq < 5 ? j_5 ? force >> 3 : force >> 5
            : w - ap < 5 ? force >> 3 : j_5 ? force / 3 : force >> 2;

    ai = w - ap < 5 ? 3892 : 4096 - 4096 / b(9, n, 17);

    if (j_5 && (b_16(false) || c_10(false))) {
      ai = 3584;
    }

    if (o > 0 && w - ap >= 5) {
      ai = 3584;
    }

    // With bk nonzero, ai is still updated but the rest of the input handling is skipped.
    if (bk != 0) {
      return;
    }

    if (n_5() && d_8 > 0 && !j_5 && bk == 0) {
      j_5 = true;
      au = w;
      u_3(-1);
      bd = x_2();
    }

    if (w - ar < at) {
      a.a_8(am, as);
    }

    if (!a_36(false) && !m_4) {
      aw = 0;

      // Normal thrust pulls al at full strength and am at half, opposite each body's own facing.
      s_3[al] -= f_7(playerCos, push);
      t_2[al] -= f_7(playerSin, push);
      s_3[am] -= f_7(targetCos, push >> 1);
      t_2[am] -= f_7(targetSin, push >> 1);

    } else if (I_2(am) < aj && aw == 0) {
      aw = w;
    } else if (w - aw > 2 && aw != 0) {
      s_3[an] += f_7(playerCos, push);
      t_2[an] += f_7(playerSin, push);
    }

    // Steering: al is pushed sideways one way while points o_3[1] and o_3[2] are pushed the
    // opposite way, which turns the frame.
    if (!b_16(false) && !k_5) {
      if (c_10(false) || l_4) {
        s_3[al] += f_7(targetSin, az);
        t_2[al] -= f_7(targetCos, az);

        for (int i = 1; i < 3; i++) {
          s_3[o_3[i]] -= f_7(targetSin, 400);
          t_2[o_3[i]] += f_7(targetCos, 400);
        }

        em();
      }
    } else {
      s_3[al] -= f_7(targetSin, az);
      t_2[al] += f_7(targetCos, az);

      for (int i = 1; i < 3; i++) {
        s_3[o_3[i]] += f_7(targetSin, 400);
        t_2[o_3[i]] -= f_7(targetCos, 400);
      }

      em();
    }

    a.d_2();

    if (ax > 0) {
      if (w % 6 == 0) {
        a.c(o_2[al], p_2[al], 8);
      }

      --ax;
    }

    // ay is a cooldown that aT reads; it counts down every tick and can go negative.
    --ay;
  }

  public static void aT() {
    // The impact effect plays only once the cooldown has run out; each call then restarts it at
    // 10.
    if (ay < 1) {
      a.d(o_2[al], p_2[al], 10);
    }

    ay = 10;
  }

  public static boolean c_12(int index, int margin) {
    byte x = g_6[index];
    byte y = h_6[index];

    if (x >= aI - margin && x <= aJ + margin && y >= aG - margin && y <= aH + margin) {
      return true;
    } else {
      return false;
    }
  }

  public static void aU() {
    // Three probe points are placed around al at facing-128, facing and facing-384, on al's radius
    // w_2. k_3/l_2[1] is the forward probe whose tile anchors the scan.
    int facing = b_8(a.b_5(am) + 256);

    int angle = facing - 128;
    for (int i = 0; i < 3; ++i) {
      angle = b_8(i == 2 ? facing - 384 : angle + (i << 7));

      k_3[i] = o_2[al] + c(angle + 128, w_2[al]);
      l_2[i] = p_2[al] + c(angle, w_2[al]);
    }

    int tileX = u(k_3[1]);
    int tileY = u(l_2[1]);

    int dir = d(C_2[x_2[al]], D_2[x_2[al]]);

    int stepX = e_3(dir);
    int stepY = f_4(dir);
    // The scan box spans from the probe tile one step along the movement direction, whichever sign
    // the step has.
    int minX = stepX < 0 ? tileX + stepX : tileX;
    int maxX = stepX < 0 ? tileX : tileX + stepX;
    int minY = stepY < 0 ? tileY + stepY : tileY;
    int maxY = stepY < 0 ? tileY : tileY + stepY;
    boolean hitsObject = false;
    boolean hitsWall = false;
    t_3 = false;
    u_3 = false;

    for (int tx = minX; tx <= maxX; ++tx) {
      for (int ty = minY; ty <= maxY; ++ty) {
        if (b_15(tx, ty)) {
          byte cell = b_18(tx, ty);
          int kind = cell & 0x1f;

          // Bit 0x40 in a map cell marks a wall; wall collision (aR) runs only when one is found.
          if ((a_35(tx, ty) & 0x40) != 0) {
            hitsWall = true;
          } else if (o_5(kind)) {
            hitsObject = true;
          } else if (kind > 8 && kind < 12) {
            t_3 = true;
          }

          if (cell == 27 || c_8[ty * A + tx]) {
            u_3 = true;
          }
        }
      }
    }

    if (!hitsWall) {
      int leftX = u(k_3[0]);
      int leftY = u(l_2[0]);
      int rightX = u(k_3[2]);
      int rightY = u(l_2[2]);
      byte left = a_35(leftX, leftY);
      byte right = a_35(rightX, rightY);

      if ((left & 0x40) != 0) {
        hitsWall = true;
      }

      if (!hitsWall && (right & 0x40) != 0) {
        hitsWall = true;
      }

      // In the a_36/m_4 state, the last chain link p_3[4] is also checked against walls.
      if (!hitsWall && (a_36(false) || m_4)
              && (a_35(u(o_2[p_3[4]]), u(p_2[p_3[4]])) & 0x40) != 0) {
        hitsWall = true;
      }
    }

    if (hitsWall) {
      aR();
    }

    if (!hitsObject) {
      return;
    }

    a.a_4 = false;

    for (int obj = S_2 - 1; obj >= 0; --obj) {
      if (c_12(obj, 1)) {
        int objX = v(g_6[obj]);
        int objY = v(h_6[obj]);
        int extent = F_3(obj);
        int range = s(extent >> 1);

        if (extent >= 0) {
          boolean blocks = s_3(i_5[obj]);

          for (int body = 11; body >= 0; --body) {
            if (u_2[body] >= 0) {
              byte kind = i_5[obj];
              boolean triggers = (kind > 4 && kind < 11) || p_5(i_5[obj]) || q_4(i_5[obj]);

              boolean hit;
              if (r_5(i_5[obj])) {
                hit = b_21(body, objX, objY, range, obj);
              } else {
                hit = a(body, objX, objY, range, triggers);
              }

              if (hit && triggers) {
                // Only bodies 1 through an set off object triggers; al (body 0) and the chain
                // links do not.
                if (body > 0 && body < an + 1) {

                  if (p_5(i_5[obj])) {
                    ap = w;

                  } else if (i_5[obj] != 7 && i_5[obj] != 8 || j_5) {
                    if ((i_5[obj] == 9 || i_5[obj] == 10 || q_4(i_5[obj])) && !j_5) {
                      a.a_4 = true;
                      a.b_3 = D_5() + 2500;
                      if (w - aq >= 7) {
                        aq = w;
                      }
                    }

                  } else {
                    // When the cooldown window since ar has passed, a new shake of strength 5 or
                    // 10 starts; bit 0 of c_5(2) chooses its sign.
                    if (w - ar > at) {
                      as = I_2(am) > 7000 ? 10 : 5;

                      if ((c_5(2) & 1) == 0) {
                        as = -as;
                      }

                      a.a(o_2[am], p_2[am], 20, -C_2[x_2[am]], -D_2[x_2[am]], 8);
                    }

                    at = I_2(am) > 7000 ? 5 : 1;
                    ar = w;
                  }
                }
              }

              if (blocks) {
                a(body, objX, objY, range, obj, false);
              }
            }
          }
        }
      }
    }

    if (!a.a_4 && D_5() < a.b_3 && (w & 3) == 0) {
      int offsetX;
      int offsetY;

      if ((a.a_3 & 1) == 0) {
        offsetX = D_2[x_2[an]];
        offsetY = -C_2[x_2[an]];
      } else {
        offsetX = -D_2[x_2[an]];
        offsetY = C_2[x_2[an]];
      }

      // Fades from 1024 down to 0 across the 2500 units after a.b_3-2500. Example: halfway through
      // gives 512, so the size is (512<<6>>4>>10)+2 = 4.
      int fade = 1024 - (D_5() - (a.b_3 - 2500) << 10) / 2500;
      a.a(o_2[an] + offsetX, p_2[an] + offsetY, (fade << 6 >> 4 >> 10) + 2);
    }
  }

  public static final boolean b_21(int body, int x, int y, int range, int obj) {
    boolean hit = false;

    if (i_5[obj] == 21) {
      return a(body, x, y, s(32), true);
    }

    if (i_5[obj] != 22 && i_5[obj] != 24) {
      if (i_5[obj] == 23) {
        // j_4 turns the object's base angle in steps of 128; type 23 tests three points 128 apart,
        // 16 out from the centre.
        int base = 64 + (j_4[obj] << 7) - 128;

        // Tests three points spread around the object's facing.
        for (int i = 0; i < 3; ++i) {
          if (hit = a(body, x + c(base + (i << 7) + 128, 16), y + c(base + (i << 7), 16), range, true)) {
            return true;
          }
        }
      }

      return hit;
    }

    // Types 22 and 24 test one offset point; 24 is turned 64 further than 22.
    int base = i_5[obj] == 22 ? 0 : 64;
    return a(body, x + c(base + (j_4[obj] << 7) + 128, 16), y + c(base + (j_4[obj] << 7), 16),
            range, true);
  }
}
