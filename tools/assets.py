#!/usr/bin/env python3
"""Writes the jar resources of AppTHQrnfc into src/main/resources/.

These are PLACEHOLDER RESOURCES MADE FOR THIS BUILD: plain one-colour pictures, a small
hand-drawn bitmap font, short generated levels, tiny MIDI tunes and short texts. None of it is
original game data. Each file is written in exactly the byte layout the MIDlet reads (the readers
are named in each section). Standard library only; run from the repo root:

    python3 tools/assets.py
"""
import colorsys, math, os, struct, sys, zlib

OUT = os.path.join('src', 'main', 'resources')
BUF = 34621                       # size of the shared buffer scratchBuffer: every built PNG must fit

def u8(v): return struct.pack('>B', v & 0xFF)
def u16(v): return struct.pack('>H', v & 0xFFFF)
def s32(v): return struct.pack('>i', v)
def rgb(c): return bytes(((c >> 16) & 255, (c >> 8) & 255, c & 255))


# ---------------------------------------------------------------------------------------------
# Glyphs. Placeholder font made for this build: a hand-drawn proportional 5x7 font ('#' = ink),
# rows top to bottom, cap height 7 rows; glyphs with descenders have 8 or 9 rows. The sheet
# (sprite 2) holds them in this order: tile index = position in the list.
# ---------------------------------------------------------------------------------------------
GLYPHS = [
    ('!', "# # # # # . #"), ('"', "#.# #.# ... ... ... ... ..."),
    ('#', ".#.#. .#.#. ##### .#.#. ##### .#.#. .#.#."),
    ('$', "..#.. .#### #.#.. .###. ..#.# ####. ..#.."),
    ('%', "##... ##..# ...#. ..#.. .#... #..## ...##"),
    ('&', ".##.. #..#. #.#.. .#... #.#.# #..#. .##.#"), ("'", "# # . . . . ."),
    ('(', "..# .#. #.. #.. #.. .#. ..#"), (')', "#.. .#. ..# ..# ..# .#. #.."),
    ('*', "..... ..#.. #.#.# .###. #.#.# ..#.. ....."),
    ('+', "..... ..#.. ..#.. ##### ..#.. ..#.. ....."), (',', ".. .. .. .. .. .# .# #."),
    ('-', ".... .... .... #### .... .... ...."), ('.', ". . . . . . #"),
    ('/', "..... ....# ...#. ..#.. .#... #.... ....."),
    ('0', ".###. #...# #..## #.#.# ##..# #...# .###."),
    ('1', "..#.. .##.. ..#.. ..#.. ..#.. ..#.. .###."),
    ('2', ".###. #...# ....# ...#. ..#.. .#... #####"),
    ('3', "##### ...#. ..#.. ...#. ....# #...# .###."),
    ('4', "...#. ..##. .#.#. #..#. ##### ...#. ...#."),
    ('5', "##### #.... ####. ....# ....# #...# .###."),
    ('6', "..##. .#... #.... ####. #...# #...# .###."),
    ('7', "##### ....# ...#. ..#.. .#... .#... .#..."),
    ('8', ".###. #...# #...# .###. #...# #...# .###."),
    ('9', ".###. #...# #...# .#### ....# ...#. .##.."),
    (':', ". . # . . # ."), (';', ".. .. .# .. .. .# .# #."),
    ('<', "...# ..#. .#.. #... .#.. ..#. ...#"), ('=', ".... .... #### .... #### .... ...."),
    ('>', "#... .#.. ..#. ...# ..#. .#.. #..."),
    ('?', ".###. #...# ....# ...#. ..#.. ..... ..#.."),
    ('@', ".###. #...# #.### #.#.# #.### #.... .###."),
    ('A', ".###. #...# #...# ##### #...# #...# #...#"),
    ('B', "####. #...# #...# ####. #...# #...# ####."),
    ('C', ".###. #...# #.... #.... #.... #...# .###."),
    ('D', "####. #...# #...# #...# #...# #...# ####."),
    ('E', "##### #.... #.... ####. #.... #.... #####"),
    ('F', "##### #.... #.... ####. #.... #.... #...."),
    ('G', ".###. #...# #.... #.### #...# #...# .####"),
    ('H', "#...# #...# #...# ##### #...# #...# #...#"),
    ('I', "### .#. .#. .#. .#. .#. ###"),
    ('J', "..### ...#. ...#. ...#. ...#. #..#. .##.."),
    ('K', "#...# #..#. #.#.. ##... #.#.. #..#. #...#"),
    ('L', "#... #... #... #... #... #... ####"),
    ('M', "#...# ##.## #.#.# #.#.# #...# #...# #...#"),
    ('N', "#...# #...# ##..# #.#.# #..## #...# #...#"),
    ('O', ".###. #...# #...# #...# #...# #...# .###."),
    ('P', "####. #...# #...# ####. #.... #.... #...."),
    ('Q', ".###. #...# #...# #...# #.#.# #..#. .##.#"),
    ('R', "####. #...# #...# ####. #.#.. #..#. #...#"),
    ('S', ".#### #.... #.... .###. ....# ....# ####."),
    ('T', "##### ..#.. ..#.. ..#.. ..#.. ..#.. ..#.."),
    ('U', "#...# #...# #...# #...# #...# #...# .###."),
    ('V', "#...# #...# #...# #...# #...# .#.#. ..#.."),
    ('W', "#...# #...# #...# #.#.# #.#.# #.#.# .#.#."),
    ('X', "#...# #...# .#.#. ..#.. .#.#. #...# #...#"),
    ('Y', "#...# #...# .#.#. ..#.. ..#.. ..#.. ..#.."),
    ('Z', "##### ....# ...#. ..#.. .#... #.... #####"),
    ('[', "### #.. #.. #.. #.. #.. ###"),
    ('\\', "..... #.... .#... ..#.. ...#. ....# ....."),
    (']', "### ..# ..# ..# ..# ..# ###"),
    ('^', "..#.. .#.#. #...# ..... ..... ..... ....."),
    ('_', "..... ..... ..... ..... ..... ..... #####"), ('`', "#. .# .. .. .. .. .."),
    ('a', "..... ..... .###. ....# .#### #...# .####"),
    ('b', "#.... #.... #.##. ##..# #...# #...# ####."),
    ('c', ".... .... .### #... #... #... .###"),
    ('d', "....# ....# .##.# #..## #...# #...# .####"),
    ('e', "..... ..... .###. #...# ##### #.... .###."),
    ('f', "..## .#.. .#.. ###. .#.. .#.. .#.."),
    ('g', "..... ..... .#### #...# #...# #...# .#### ....# .###."),
    ('h', "#.... #.... #.##. ##..# #...# #...# #...#"), ('i', "# . # # # # #"),
    ('j', "..# ... ..# ..# ..# ..# ..# #.# .#."),
    ('k', "#... #... #..# #.#. ##.. #.#. #..#"), ('l', "#. #. #. #. #. #. .#"),
    ('m', "..... ..... ##.#. #.#.# #.#.# #.#.# #.#.#"),
    ('n', "..... ..... #.##. ##..# #...# #...# #...#"),
    ('o', "..... ..... .###. #...# #...# #...# .###."),
    ('p', "..... ..... ####. #...# #...# #...# ####. #.... #...."),
    ('q', "..... ..... .#### #...# #...# #...# .#### ....# ....#"),
    ('r', ".... .... #.## ##.. #... #... #..."),
    ('s', "..... ..... .#### #.... .###. ....# ####."),
    ('t', ".#.. .#.. #### .#.. .#.. .#.. ..##"),
    ('u', "..... ..... #...# #...# #...# #..## .##.#"),
    ('v', "..... ..... #...# #...# #...# .#.#. ..#.."),
    ('w', "..... ..... #...# #...# #.#.# #.#.# .#.#."),
    ('x', "..... ..... #...# .#.#. ..#.. .#.#. #...#"),
    ('y', "..... ..... #...# #...# #...# #...# .#### ....# .###."),
    ('z', "..... ..... ##### ...#. ..#.. .#... #####"),
    ('{', "..# .#. .#. #.. .#. .#. ..#"), ('|', "# # # # # # # #"),
    ('}', "#.. .#. .#. ..# .#. .#. #.."), ('~', "..... ..... .#... #.#.# ...#. ..... ....."),
    # the letters German needs (chars up to 255 go through the map's index)
    ('\u00e4', ".#.#. ..... .###. ....# .#### #...# .####"),   # ä
    ('\u00f6', ".#.#. ..... .###. #...# #...# #...# .###."),   # ö
    ('\u00fc', ".#.#. ..... #...# #...# #...# #..## .##.#"),   # ü
    ('\u00c4', "#...# .###. #...# #...# ##### #...# #...#"),   # Ä
    ('\u00d6', "#...# .###. #...# #...# #...# #...# .###."),   # Ö
    ('\u00dc', "#...# ..... #...# #...# #...# #...# .###."),   # Ü
    ('\u00df', ".##.. #..#. #..#. #.##. #...# #...# #.##."),   # ß
    # the language list (screen 48) draws the names "Español" and "Français" with this font
    ('\u00f1', ".##.# #..#. #.##. ##..# #...# #...# #...#"),   # ñ
    ('\u00e7', ".... .... .### #... #... #... .### ..#. .##."),  # ç
]
CELL_W, CELL_H = 7, 11            # 5x9 ink plus a one-pixel halo on every side
SHEET_COLS = 16
INK, HALO = 0x14213D, 0xFFFFFF    # dark navy ink, white halo: legible on the cream panels
                                  # (0xFFF9DE), the dark-blue menu/loading gradient, the black
                                  # soft-key strip and the pale water tiles of the game
SPACE_ADV = 4
GLYPH = {ch: i for i, (ch, _) in enumerate(GLYPHS)}
ADV = {ch: len(rows.split()[0]) + 1 for ch, rows in GLYPHS}   # ink width + 1 px gap


def text_width(s):
    """Width of a single line as AppTHQrnfc.measureBitmapText(font,text,..) measures it (markup {x} and | skipped)."""
    w, s = 0, s.rstrip(' ')
    i = len(s) - 1
    while i >= 0:
        ch = s[i]
        if ch == '}':
            i -= 3
            continue
        if ch != '|':
            w += ADV.get(ch, CELL_W) if ' ' < ch <= '\u00ff' else SPACE_ADV
        i -= 1
    return w


# ---------------------------------------------------------------------------------------------
# Tiny raster canvas for the placeholder pictures (pixel values are palette indices, 0 = clear)
# ---------------------------------------------------------------------------------------------
class Canvas:
    def __init__(s, w, h):
        s.w, s.h, s.px = w, h, bytearray(w * h)

    def put(s, x, y, c):
        if 0 <= x < s.w and 0 <= y < s.h:
            s.px[y * s.w + x] = c

    def rect(s, x, y, w, h, c):
        for yy in range(y, y + h):
            for xx in range(x, x + w):
                s.put(xx, yy, c)

    def disc(s, cx, cy, r, c, inner=-1.0):
        for yy in range(int(cy - r - 1), int(cy + r + 2)):
            for xx in range(int(cx - r - 1), int(cx + r + 2)):
                d = math.hypot(xx + .5 - cx, yy + .5 - cy)
                if inner < d <= r:
                    s.put(xx, yy, c)

    def poly(s, pts, c, x0=0, y0=0, w=None, h=None):   # filled convex polygon inside a cell
        for yy in range(y0, y0 + (h or s.h)):
            for xx in range(x0, x0 + (w or s.w)):
                px, py, inside = xx + .5, yy + .5, True
                for (ax, ay), (bx, by) in zip(pts, pts[1:] + pts[:1]):
                    if (bx - ax) * (py - ay) - (by - ay) * (px - ax) < 0:
                        inside = False
                        break
                if inside:
                    s.put(xx, yy, c)


def glyph_sheet():
    rows = -(-len(GLYPHS) // SHEET_COLS)
    cv = Canvas(SHEET_COLS * CELL_W, rows * CELL_H)
    for i, (ch, spec) in enumerate(GLYPHS):
        ox, oy = (i % SHEET_COLS) * CELL_W + 1, (i // SHEET_COLS) * CELL_H + 1
        ink = [(x, y) for y, row in enumerate(spec.split()) for x, b in enumerate(row) if b == '#']
        for x, y in ink:                       # halo first (8 neighbours), ink on top
            for dx in (-1, 0, 1):
                for dy in (-1, 0, 1):
                    cv.put(ox + x + dx, oy + y + dy, 2)
        for x, y in ink:
            cv.put(ox + x, oy + y, 1)
    return cv


# ---------------------------------------------------------------------------------------------
# Sprite bank (/outfits + /images). Placeholder pictures made for this build. One image record per
# sprite; a sprite with several frames is a sheet of equal cells that AppTHQrnfc cuts by its box
# (drawImageTile(Graphics,x,y,w,h,Image,index,..) wraps the index, so sheets are whole multiples of
# the box). Anchors: 20 TOP|LEFT, 3 centred, 36 BOTTOM|LEFT.
# ---------------------------------------------------------------------------------------------
TL, CENTRE, BL = 20, 3, 36
SPRITES = {}


def sprite(sid, box, grid, anchor, colours, paint, why):
    """box=(w,h) cell, grid=(cols,rows) frames; paint(canvas, frame, x0, y0, w, h)."""
    SPRITES[sid] = dict(box=box, grid=grid, anchor=anchor, colours=colours, paint=paint, why=why)


def fill(cv, f, x, y, w, h): cv.rect(x, y, w, h, 1)
def ball(cv, f, x, y, w, h): cv.disc(x + w / 2, y + h / 2, min(w, h) / 2 - 1, 1)
def one_per_frame(cv, f, x, y, w, h): cv.rect(x, y, w, h, 1 + f)            # colour f+1
def ball_per_frame(cv, f, x, y, w, h): cv.disc(x + w / 2, y + h / 2, min(w, h) / 2 - 1, 1 + f)


def rounded(cv, f, x, y, w, h):
    cv.rect(x + 8, y, w - 16, h, 1); cv.rect(x, y + 8, w, h - 16, 1)
    for cx, cy in ((x + 8, y + 8), (x + w - 8, y + 8), (x + 8, y + h - 8), (x + w - 8, y + h - 8)):
        cv.disc(cx, cy, 8, 1)


def corner(cv, f, x, y, w, h):           # frame 0 top-left, 1 bottom-left, 2 bottom-right, 3 top-right
    cx = x if f in (0, 1) else x + w
    cy = y if f in (0, 3) else y + h
    cv.disc(cx, cy, w - 2, 1)


def volume(cv, f, x, y, w, h):           # frame = volume level 0..4: that many of 4 bars filled
    for b in range(4):
        bh = 3 + b * 3
        cv.rect(x + 2 + b * 5, y + h - 1 - bh, 4, bh, 1 if b < f else 2)


def boost_slot(cv, f, x, y, w, h):       # 0 charged, 1 empty
    cv.disc(x + 8, y + 8, 7, 1 if f == 0 else 2, -1 if f == 0 else 4.5)


def item(cv, f, x, y, w, h):             # frame = size class 0..4 (+5 for the second variant)
    cv.disc(x + 8, y + 8, 3 + (f % 5), 1 + f // 5)


def checkpoint(cv, f, x, y, w, h):       # ring; frame 1 filled
    cv.disc(x + 16, y + 16, 15, 1, -1 if f else 10)


def post(cv, f, x, y, w, h):             # finish posts: frame 1 left, frame 0 right half
    px = x if f == 1 else x + w - 4
    cv.rect(px, y, 4, h, 1)
    cv.rect(x + 2, y + 2, w - 4, 8, 2)


def arrow_right(cv, f, x, y, w, h): cv.poly([(x, y), (x + w, y + h / 2), (x, y + h)], 1)


def tick_lock(cv, f, x, y, w, h):        # 0 tick (done), 1 lock (closed)
    if f == 0:
        cv.poly([(x + 1, y + 7), (x + 3, y + 5), (x + 6, y + 8), (x + 6, y + 12)], 1, x, y, w, h)
        cv.poly([(x + 6, y + 8), (x + 11, y + 1), (x + 13, y + 3), (x + 6, y + 12)], 1, x, y, w, h)
    else:
        cv.rect(x + 2, y + 6, 10, 8, 2)
        cv.disc(x + 7, y + 6, 4, 2, 2.2)


def gain(cv, f, x, y, w, h):             # boost-gain animation: grows 0..2, then blinks 3/4
    cv.disc(x + 8, y + 8, (3, 5, 7, 7, 7)[f], 1 if f != 4 else 2)


def star(cv, f, x, y, w, h):
    cv.rect(x + 3, y, 2, 8, 1 + f); cv.rect(x, y + 3, 8, 2, 1 + f)


def pause_icon(cv, f, x, y, w, h): cv.rect(x + 1, y, 2, 8, 1); cv.rect(x + 5, y, 2, 8, 1)


def creature(cv, f, x, y, w, h):
    """Frame = heading>>4 (32 steps of a 512 circle) + 32*body; body 0 head, 1 middle, 2 tail."""
    body, ang = divmod(f, 32)
    r = (9, 8, 6)[body]
    cv.disc(x + 9, y + 9, r, 1 + body)
    if body == 0:                        # an eye shows where the head points (x=cos, y=sin)
        a = ang * 16 * 2 * math.pi / 512
        cv.disc(x + 9 + 5 * math.cos(a), y + 9 + 5 * math.sin(a), 2, 4)


def obj_shape(kind):
    """Map object kind -> shape after AppTHQrnfc's kind remap (addMapObject(byte,int,byte,byte))."""
    stored = kind + 2 if 9 <= kind <= 18 else kind + 1 if kind in (8, 25, 26) or 20 <= kind <= 23 \
        else (8 if kind == 7 else kind)
    if stored in (3, 14, 26, 27):
        return 'block'                   # isBlockingKind: solid
    if stored in (5, 6, 16, 17, 18, 19):
        return 'stun'                    # p_5
    if stored in (7, 8):
        return 'shake'
    if stored in (9, 10) or 21 <= stored <= 24:
        return 'slow'                    # isSlowObjectKind
    return 'plain'


def obj_painter(kind):
    shape = obj_shape(kind)
    def paint(cv, f, x, y, w, h):
        if shape == 'block':
            cv.rect(x + 3, y + 3, w - 6, h - 6, 1)
        elif shape == 'stun':
            cv.poly([(x + 16, y + 2), (x + 30, y + 16), (x + 16, y + 30), (x + 2, y + 16)], 1)
        elif shape == 'shake':
            cv.poly([(x + 16, y + 3), (x + 30, y + 29), (x + 2, y + 29)], 1)
        elif shape == 'slow':
            cv.disc(x + 16, y + 16, 14, 1, 8)
        else:
            cv.disc(x + 16, y + 16, 12, 1)
    return paint


def push_arrow(cv, f, x, y, w, h):       # push zone, frame = direction 0 left, 1 up, 2 right, 3 down
    cv.rect(x + 4, y + 4, 24, 24, 1)
    tips = {0: [(x + 6, y + 16), (x + 20, y + 7), (x + 20, y + 25)],
            1: [(x + 16, y + 6), (x + 25, y + 20), (x + 7, y + 20)],
            2: [(x + 26, y + 16), (x + 12, y + 25), (x + 12, y + 7)],
            3: [(x + 16, y + 26), (x + 7, y + 12), (x + 25, y + 12)]}[f]
    cv.poly(tips, 2, x, y, w, h)


def hue(i, n, light=.55):
    r, g, b = colorsys.hls_to_rgb(i / n, light, .75)
    return int(r * 255) << 16 | int(g * 255) << 8 | int(b * 255)


# id: box, frames (cols x rows), anchor, colours (index 1..), painter, why
sprite(0, (144, 80), (1, 1), TL, [0xF7A21B], rounded, 'title logo, drawn at (48,3) in the 240x91 logo box (drawTitleLogo)')
sprite(1, (144, 80), (1, 1), TL, [0x0A2540], rounded, 'logo shadow, drawn 3,4 px behind sprite 0')
sprite(2, (CELL_W, CELL_H), (SHEET_COLS, -(-len(GLYPHS) // SHEET_COLS)), TL, [INK, HALO], None,
       'glyph sheet of all three fonts (/fnt byte 7 and 9)')
for sid in (3, 4, 5, 6):
    sprite(sid, (8, 8), (1, 1), TL, [0x808080], fill, 'not drawn by this code; defined so every id exists')
sprite(7, (16, 12), (2, 1), TL, [0x909090, 0x40B040], one_per_frame, 'list on/off icon (frame = flag&1)')
sprite(8, (16, 12), (2, 1), TL, [0xB0B0B0, 0x60E060], one_per_frame, 'same, selected row')
sprite(9, (24, 12), (1, 5), TL, [0xF06000, 0xB8B8B8], volume, 'volume icon, frame = level 0..4 (row 33)')
sprite(10, (24, 12), (1, 5), TL, [0xFF8000, 0xD8D8D8], volume, 'same, selected row')
sprite(11, (16, 16), (2, 1), TL, [0xFFC800, 0x707070], boost_slot, 'HUD boost slot 16 px apart: 0 full, 1 empty')
sprite(12, (16, 16), (5, 2), CENTRE, [0xFFD040, 0xC0A030], item,
       'path item, frame = size class 0..4 + 5*direction')
for sid, col in ((13, 0xE03030), (14, 0x20A040), (15, 0x3050E0)):
    sprite(sid, (32, 32), (2, 1), CENTRE, [col], checkpoint, 'checkpoint ring of stage %d (frame direction)' % (sid - 13))
for sid, col in ((16, 0xE03030), (17, 0x20A040), (18, 0x3050E0)):
    sprite(sid, (16, 32), (2, 1), CENTRE, [col, 0xFFFFFF], post, 'finish post of stage %d: frame 1 left, 0 right' % (sid - 16))
sprite(19, (24, 12), (1, 2), TL, [0x2A6A9A, 0x225A86], one_per_frame, 'menu edge tile 24x12, frame = row&1')
sprite(20, (18, 18), (4, 1), TL, [0xEDC131], corner, 'panel corners: 0 TL, 1 BL, 2 BR, 3 TR')
sprite(21, (15, 13), (1, 1), TL, [0xF06000], arrow_right, 'list highlight marker in the 15x13 box left of the row')
sprite(22, (100, 96), (1, 1), TL, [0xF68580], lambda cv, f, x, y, w, h: cv.disc(x + 50, y + 64, 30, 1),
       'menu picture in the 102x99 box at (27,209); drawn low so it stays under the menu panel')
sprite(23, (40, 19), (1, 2), TL, [0xF0C020, 0x909090], one_per_frame, 'result/level badge: 0 on, 1 off')
sprite(24, (14, 14), (2, 1), CENTRE, [0x20A040, 0x707070], tick_lock, 'list row mark: 0 tick, 1 lock')
for sid, col in zip(range(25, 32), (0x9ED8EE, 0x8CCDE6, 0xA6E2C4, 0x92D6B2, 0xAEBCE6, 0x9AAAD8, 0xB4B4B4)):
    sprite(sid, (64, 64), (1, 1), TL, [col], fill, 'map tile sheet %d (one image serves every frame)' % (sid - 25))
for kind in range(1, 27):
    sid = 31 + kind
    if kind in (9, 10, 11):
        sprite(sid, (24, 24), (1, 1), CENTRE, [(0xE02020, 0xE07000, 0xA020C0)[kind - 9]], ball,
               'enemy of map kind %d (class i, frame = direction)' % kind)
    elif kind == 19:
        sprite(sid, (18, 18), (32, 3), CENTRE, [0xF06A60, 0xF68580, 0xF8A8A0, 0x14213D], creature,
               'the creature: frame = heading>>4 + 32*body (bodies 0..2)')
    elif kind == 25:
        sprite(sid, (32, 32), (4, 1), CENTRE, [0x3088C0, 0xFFFFFF], push_arrow,
               'push zone (map kind 25), frame = direction')
    else:
        sprite(sid, (32, 32), (1, 1), CENTRE, [hue(kind, 27)], obj_painter(kind),
               'map object kind %d (%s)' % (kind, 'class c arm' if kind == 24 else obj_shape(kind)))
sprite(58, (20, 20), (2, 1), TL, [0x404040, 0xFF3030], ball_per_frame, 'start light, 22 px apart: 0 off, 1 on')
sprite(59, (24, 24), (2, 1), BL, [0xF0A020, 0x304050], one_per_frame, 'loading-bar cell, bottom at y 36: 0 full, 1 empty')
sprite(60, (16, 16), (5, 1), TL, [0xFFE060, 0xA08000], gain, 'boost gain animation frames 0..4')
sprite(61, (8, 8), (2, 1), CENTRE, [0xFFFF60, 0xFFFFFF], star, 'impact stars, frame 0/1')
sprite(62, (8, 8), (1, 1), TL, [0xF06000], pause_icon, 'in-game right soft key icon')
for sid, col in ((63, 0x5FA8D3), (64, 0x7BC47F), (65, 0xE8A85C)):
    sprite(sid, (164, 129), (1, 1), TL, [col], ball, 'loading picture in the 164x129 box at (0,191)')


def sprite_pixels(sid):
    sp = SPRITES[sid]
    (cw, ch), (cols, rows) = sp['box'], sp['grid']
    if sid == 2:
        return glyph_sheet()
    cv = Canvas(cw * cols, ch * rows)
    for f in range(cols * rows):
        sp['paint'](cv, f, (f % cols) * cw, (f // cols) * ch, cw, ch)
    return cv


def outfits_and_images():
    """/outfits: hdr3, u2 records, records [u1 transform, u2 key]; u2 sprites, each
    [u2 palette, s1 anchor, u1 duration, s1 dx, s1 dy, u1 boxW, u1 boxH, u1 shape, s1 entries=0,
    u2 seqLen=1, u2 record]; u2 palettes, each [u2 n, n*RGB] with index 0 transparent.
    /images: hdr5, then per record [u2 w, u2 h, w*h palette indices]."""
    ids = sorted(SPRITES)
    assert ids == list(range(66))
    out = b'OFT' + u16(66) + b''.join(u8(0) + u16(i + 1) for i in ids)
    img = b'IMG\x00\x00'
    out += u16(66)
    for i in ids:
        sp = SPRITES[i]
        (cw, ch), (cols, rows) = sp['box'], sp['grid']
        cv = sprite_pixels(i)
        w, h = cv.w, cv.h
        assert w % cw == 0 and h % ch == 0
        if cols * rows > 1:   # a sheet must be cut by the box, not drawn whole (loadSpriteDefinitions() draw rule)
            assert not (w <= cw and h <= ch) and not (h <= cw and w <= ch), i
        ncol = len(sp['colours']) + 1
        assert 93 + 3 * ncol + w * h + h <= BUF and w * h + h <= 65535, i
        assert max(cv.px) < ncol
        out += u16(i) + u8(sp['anchor']) + u8(1) + u8(0) + u8(0) + u8(cw) + u8(ch) + u8(0)
        out += u8(0) + u16(1) + u16(i)
        img += u16(w) + u16(h) + bytes(cv.px)
    out += u16(66)
    for i in ids:
        cols = [0xFF00FF] + SPRITES[i]['colours']
        out += u16(len(cols)) + b''.join(rgb(c) for c in cols)
    return out, img


# ---------------------------------------------------------------------------------------------
# /fnt (read by loadFonts()): placeholder fonts made for this build. hdr3, s1 mapCount,
# maps [u2 len, bytes], s1 fontCount = 3, fonts [u2 len, bytes]. Map byte [ch-33] = glyph tile for
# chars 33..255 (-2 = red box for a char the sheet lacks, -1 = blank). Font bytes: [0] 1 bitmap,
# [1] 7 (= cell width, so the gap getGlyphGap() is 0), [2] space advance, [3] top pad,
# [4] bottom pad, [5] baseline pad, [6] alt y offset, [7] glyph sprite, [8] no alt glyphs,
# [9] alt sprite (same sheet), [10] 1 proportional, [11] map 0, then 223 advances for chars 33..255.
# ---------------------------------------------------------------------------------------------
def fnt():
    gmap = bytearray()
    for c in range(33, 256):
        ch = chr(c)
        gmap.append(GLYPH[ch] if ch in GLYPH else (0xFF if c < 0xA1 else 0xFE))
    adv = bytes(ADV.get(chr(c), CELL_W) for c in range(33, 256))
    font = bytes((1, CELL_W, SPACE_ADV, 0, 1, 0xFD, 0, 2, 0, 2, 1, 0)) + adv
    return b'FNT' + u8(1) + u16(len(gmap)) + bytes(gmap) + u8(3) + (u16(len(font)) + font) * 3


# ---------------------------------------------------------------------------------------------
# /gameconstants (read by loadGameConstants()): placeholder tuning made for this build, 89 bytes,
# no header.
# ---------------------------------------------------------------------------------------------
def gameconstants():
    m3 = [32] * 27                       # object extent px per stored kind (index kind-1)
    m3[10:13] = [24, 24, 24]             # enemies (kinds 9..11): hit radius = half of it
    l3 = [16, 18, 20, 22, 24, 28, 32]    # path-item pickup radius: size classes 0..4, checkpoint, finish
    q3 = [9, 8, 6]                       # creature body radii (head, middle, tail) = sprite 50
    cols = [0x203040, 0x406080, 0x80A0C0,    # g.energyBarColors energy-bar frame shades
            0xFFFFFF, 0xC8E8FF, 0x88C8FF,    # g.jetColors push-zone jet
            0xC8B080, 0xA08860, 0x786040,    # g.dustColors dust
            0xFFFF80, 0xFFFFFF,              # g.sparkleColors sparkle
            0xFF4040, 0xFF9000]              # g.hitColors burst
    data = bytes(v & 255 for v in m3 + l3 + q3) + b''.join(s32(c) for c in cols)
    assert len(data) == 89
    return data


# ---------------------------------------------------------------------------------------------
# /levels (read by loadLevelData() through readResourceChunk("/levels",n,false)): placeholder
# levels made for this build. Chunks [u2 len, chunk] for n = world*5+level, then 0000. Chunk: s2
# pathNodes, s1 checkpoints, s1 points [s1 col, s1 row, s1 flag]*, s1 0 branches, s2 heading
# (degrees, 0 = east), s1 mapWidth, s1 mapHeight, mapWidth*mapHeight visual bytes (bits 0-5 tile,
# 0x40 wall), s1 #kind25, s1 #kind24, s1 #kinds9-11, s2 #other objects, mapWidth*mapHeight object
# bytes (bits 0-4 kind, 5-6 direction; 19 = start).
# ---------------------------------------------------------------------------------------------
T = 49152                                    # world units per 64-px tile


def fmul(a, b): return (a * b) >> 12


def isqrt12(v):                              # fixedSqrt(): 20.12 square root, exactly as the MIDlet does it
    rem, root, bit = v << 12, 0, 0x40000000000
    while bit:
        nr = root + bit
        root >>= 1
        if nr <= rem:
            rem -= nr
            root += bit
        bit >>= 2
    return root


def hermite(p0, p1, p2, p3, t):
    t1, t2_ = (p2 - p0) >> 1, (p3 - p1) >> 1
    tt = fmul(t, t); ttt = fmul(t, tt)
    return (fmul(p1, (ttt << 1) - 3 * tt + 4096) + fmul(t1, ttt - (tt << 1) + t)
            + fmul(p2, 3 * tt - (ttt << 1)) + fmul(t2_, ttt - tt))


def path_nodes(pts):
    """Port of readMainTrail(): the sampled path nodes (world units), final node excluded."""
    n, xs, ys = len(pts), [p[0] * T + T // 2 for p in pts], [p[1] * T + T // 2 for p in pts]
    nodes = []
    for i in range(n - 1):
        p0, p3 = max(0, i - 1), min(n - 1, i + 2)
        dx, dy = abs(xs[i + 1] - xs[i]), abs(ys[i + 1] - ys[i])
        steps = max(1, ((isqrt12(fmul(dx, dx) + fmul(dy, dy)) << 6) // T) >> 6)
        if dx or dy:
            for s in range(steps):
                t = (s << 12) // steps
                nodes.append((hermite(xs[p0], xs[i], xs[i + 1], xs[p3], t),
                              hermite(ys[p0], ys[i], ys[i + 1], ys[p3], t)))
    return nodes


OTHER_KINDS = [1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15, 16, 17, 18, 20, 21, 22, 23, 26]
LEVEL_INFO = []


def level(n):
    world, lv = divmod(n, 5)
    W, H = [(10, 12), (12, 14), (12, 17), (13, 15), (15, 17)][lv]
    W, H = W + world, H + world
    bottom, right, mid = H - 3, W - 3, H // 2
    pts = [[(3, bottom, 0), (right, bottom, 1), (right, 2, 1)] if n else                # L: east, north
           [(3, bottom, 0), ((3 + right) // 2, bottom, 1), (right, bottom, 1)],          # first: straight east
           [(3, bottom, 0), (right, bottom, 1), (right, 2, 1), (2, 2, 1)],             # U: east, north, west
           [(3, bottom, 0), (right, bottom, 1), (right, mid, 0), (2, mid, 1),
            (2, 2, 0), (right, 2, 1)]][lv % 3]                                         # S: zigzag up
    # an extra unflagged point one tile before and after each corner keeps the spline's bends
    # tight (readMainTrail() interpolates with tangents of half the neighbour distance)
    route = [pts[0]]
    for a, b, c in zip(pts, pts[1:], pts[2:] + [None]):
        if c is not None:
            sx, sy = (b[0] > a[0]) - (b[0] < a[0]), (b[1] > a[1]) - (b[1] < a[1])
            tx, ty = (c[0] > b[0]) - (c[0] < b[0]), (c[1] > b[1]) - (c[1] < b[1])
            route += [(b[0] - sx, b[1] - sy, 0), b, (b[0] + tx, b[1] + ty, 0)]
        else:
            route.append(b)
    pts = route
    nodes = path_nodes([p[:2] for p in pts])
    M = sum(1 for p in pts if p[2])
    assert M >= 2 and pts[0][2] == 0 and pts[-1][2] == 1
    tiles = [(x / T, y / T) for x, y in nodes] + [(pts[-1][0] + .5, pts[-1][1] + .5)]
    for x, y in tiles:                       # every sample well inside the walls
        assert 1.4 <= x <= W - 1.4 and 1.4 <= y <= H - 1.4, (n, x, y)
    base = (0, 3, 6, 9, 12, 15)[2 * world:2 * world + 2]
    vis = bytearray(W * H)
    objs = bytearray(W * H)
    for r in range(H):
        for c in range(W):
            wall = r in (0, H - 1) or c in (0, W - 1)
            vis[r * W + c] = 0x6D if wall else base[(r + c) & 1]
    start, push = (3, bottom), (1, bottom)
    objs[bottom * W + 3] = 19                          # player start, facing east (heading 0)
    objs[bottom * W + 1] = 25 | 2 << 5                 # push zone behind the tail, pushing east
    far = lambda c, r: min(math.hypot(c + .5 - x, r + .5 - y) for x, y in tiles) >= 1.6
    free = [(c, r) for r in range(1, H - 1) for c in range(1, W - 1)
            if far(c, r) and max(abs(c - start[0]), abs(r - start[1])) > 2]
    placed = []

    def take(need_left=False):
        for c, r in free[(7 * n) % len(free):] + free[:(7 * n) % len(free)]:
            cells = [(c, r), (c - 1, r)] if need_left else [(c, r)]
            if all(cc in free for cc in cells) and all(
                    max(abs(cc[0] - pc), abs(cc[1] - pr)) >= 2 for cc in cells for pc, pr in placed):
                placed.extend(cells)
                return c, r
        raise SystemExit('level %d: no room for objects' % n)
    c, r = take(True)
    objs[r * W + c] = 24                               # class-c arm, shifted one tile west (dir 0)
    for k in (9, 10, 11):                              # enemies
        c, r = take()
        objs[r * W + c] = k
    kinds = [OTHER_KINDS[(3 * n + j) % len(OTHER_KINDS)] for j in range(3)]
    for j, k in enumerate(kinds):
        c, r = take()
        objs[r * W + c] = k | ((n + j) % 4) << 5
    others = sum(1 for b in objs if 0 < b & 31 < 9 or 11 < b & 31 < 19 or 19 < b & 31 < 24 or b & 31 in (25, 26))
    chunk = (struct.pack('>h', len(nodes) + 1) + u8(M) + u8(len(pts))
             + b''.join(bytes(p) for p in pts) + u8(0) + struct.pack('>h', 0) + u8(W) + u8(H)
             + bytes(vis) + u8(1) + u8(1) + u8(3) + struct.pack('>h', others) + bytes(objs))
    LEVEL_INFO.append((n, W, H, ['%s%d,%d' % ('*' if p[2] else '', p[0], p[1]) for p in pts],
                       len(nodes) + 1, M, kinds))
    return chunk


def levels():
    out = b''
    for n in range(15):
        ch = level(n)
        assert len(ch) <= BUF
        out += u16(len(ch)) + ch
    return out + u16(0)


# ---------------------------------------------------------------------------------------------
# /audio (read by loadSoundHeaders() and readSoundData(e)): placeholder tunes made for this build.
# hdr3, u1 count=4; each [u1 present=1, u1 resumable=1, u1 channel=1, u1 priority=1, u1 unused=1,
# u1 flag=1, s1 source=-1, s4 len, len bytes of a format-0 MIDI file]. Track 0 menus, tracks 1..3
# levels.
# ---------------------------------------------------------------------------------------------
def midi(notes, program, tick=96):
    ev = b'\x00\xff\x51\x03\x07\xa1\x20' + bytes((0, 0xC0, program))
    for note in notes:
        ev += bytes((0, 0x90, note, 90, tick, 0x80, note, 64))   # tick < 128: one-byte delta
    ev += b'\x00\xff\x2f\x00'
    return b'MThd' + s32(6) + u16(0) + u16(1) + u16(tick) + b'MTrk' + s32(len(ev)) + ev


TUNES = [([60, 64, 67, 72, 67, 64], 0), ([62, 65, 69, 65], 11), ([57, 60, 64, 60], 12), ([64, 67, 71, 67], 46)]


def audio():
    out = b'AUD' + u8(4)
    for notes, prog in TUNES:
        data = midi(notes, prog)
        out += bytes((1, 1, 1, 1, 1, 1, 0xFF)) + s32(len(data)) + data
    return out


# ---------------------------------------------------------------------------------------------
# /splash.png, /splash.png2..4 (read by loadSplashAndShowFirst() with Image.createImage):
# placeholder blank splash pictures made for this build, real PNG files (RGB, zlib).
# ---------------------------------------------------------------------------------------------
def png_rgb(w, h, colour):
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xFFFFFFFF)
    raw = (b'\x00' + rgb(colour) * w) * h
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


# ---------------------------------------------------------------------------------------------
# Language files /en and /de (index indexStringFile(), reader loadNextString()): placeholder texts
# made for this build. hdr3, u2 count, then per string in ascending id order [u2 id, u2 L, L bytes]
# where the L bytes are a readUTF block (u2 n + n bytes), so L = n + 2. All 160 ids in both files.
# getText(n) = text n; getCommandLabel(c) = text 15+c labels command c; region text k of /db
# table 0 = 64+k.
# Markup read by the layout code: '|' line break, '{c}' centred line. '{0}'.. are filled in.
# ---------------------------------------------------------------------------------------------
#       id   English                         German                              use
TEXTS = [
    (0, "Loading...", "Lädt...", "caption of loading screens 2,12,22,41,49,50,53,57,60,68,75"),
    (1, "Please wait...", "Bitte warten...", "caption of wait screens 38, 51"),
    (2, "Saving...", "Speichert...", "spare (not read by this code)"),
    (3, "About the game", "Über das Spiel", "title of scrolling text screens 1 (extras: story/credits) and 82-84 (main-menu credits)"),
    (4, "Press any key", "Beliebige Taste drücken", "spare"),
    (5, "Game over", "Spielende", "spare"),
    (6, "Start a new game? Your saved game will be lost.",
     "Neues Spiel starten? Der Spielstand geht verloren.", "Yes/No text of screen 62"),
    (7, "Erase all progress and records?", "Alle Fortschritte und Rekorde löschen?",
     "Yes/No text of screen 52 (title Options)"),
    (8, "Level failed", "Nicht geschafft", "title of list 44 (after a lost level)"),
    (9, "Quit the game?", "Spiel beenden?", "Yes/No text of screen 13"),
    (10, "Quit this level?", "Level verlassen?", "Yes/No text of screen 28"),
    (11, "Result", "Ergebnis", "title of result screen 40"),
    (12, "New record!", "Neuer Rekord!", "appended to the result when a score is beaten"),
    (13, "New best time!", "Neue Bestzeit!", "appended to the result when a time is beaten"),
    (14, "Restart this level?", "Level neu starten?", "Yes/No text of screen 27"),
    # 15..76: command labels, text 15+c for command c (unused commands get a plain word too)
    (15, "Continue", "Weiter", "cmd 0: single soft key after a text (39,40,42,45,46,54,55,58,61,72)"),
    (16, "OK", "OK", "cmd 1 (not offered by initScreenEntries())"),
    (17, "Menu", "Menü", "cmd 2 (not offered)"),
    (18, "Yes", "Ja", "cmd 3: Yes (13,27,28,52,62,69)"),
    (19, "No", "Nein", "cmd 4: No"),
    (20, "Start", "Start", "cmd 5: level info 21 -> play"),
    (21, "Play", "Spielen", "cmd 6 (not offered)"),
    (22, "Select", "Wählen", "cmd 7: select soft key of lists"),
    (23, "Next", "Weiter", "cmd 8 (not offered)"),
    (24, "Back", "Zurück", "cmd 9: back"),
    (25, "Menu", "Menü", "cmd 10 (not offered)"),
    (26, "Exit", "Beenden", "cmd 11: exit soft key (main menu 10, demo 71/73/74)"),
    (27, "Skip", "Weiter", "cmd 12: skip tallies 29-37 and scrolling 83/84"),
    (28, "More", "Mehr", "cmd 13: page down offered by text regions (createTextPanels())"),
    (29, "Pause", "Pause", "cmd 14: game right soft key (drawn as icon 62)"),
    (30, "Options", "Optionen", "cmd 15 (not offered)"),
    (31, "Play demo", "Demo spielen", "cmd 16: demo welcome screen 71"),
    (32, "Buy", "Kaufen", "cmd 17: demo end screen 74"),
    (33, "Stop", "Stopp", "cmd 18: screen 1, stop auto-scroll"),
    (34, "Scroll", "Rollen", "cmd 19: screen 1, start auto-scroll"),
    (35, "Resume", "Fortsetzen", "cmd 20: pause menu row"),
    (36, "OK", "OK", "cmd 21: screens 23/24"),
    (37, "Info", "Info", "cmd 22: world list 17 extra soft key"),
    (38, "Full game", "Vollversion", "cmd 23: main-menu row (demo upsell); title of 72/74"),
    (39, "Career", "Karriere", "cmd 24: main-menu row, career (-> 11 if saved, else 14)"),
    (40, "Score attack", "Punktejagd", "cmd 25: main-menu row, mode 0"),
    (41, "Time trial", "Zeitrennen", "cmd 26: main-menu row, mode 1"),
    (42, "Random level", "Zufallslevel", "cmd 27: main-menu row, mode 2 (drawn locked until a level is done)"),
    (43, "Extras", "Extras", "cmd 28: main-menu row, list 81 (drawn locked until all is open)"),
    (44, "High scores", "Bestenliste", "cmd 29: main-menu row; title of 76"),
    (45, "Options", "Optionen", "cmd 30: main-menu row; title of 47, 52"),
    (46, "Restart level", "Neu starten", "cmd 31: pause-menu row"),
    (47, "Main menu", "Hauptmenü", "cmd 32: pause-menu row"),
    (48, "Sound", "Ton", "cmd 33: volume row (options 47, pause 26)"),
    (49, "Help", "Hilfe", "cmd 34: menu/pause row; title of 64"),
    (50, "About", "Info", "cmd 35: main-menu row; title of 85/86"),
    (51, "Language", "Sprache", "cmd 36: options row; title of 48"),
    (52, "Reset game", "Zurücksetzen", "cmd 37: options row (erase progress)"),
    (53, "Sound on/off", "Ton an/aus", "cmd 38: options row, asks on screen 69"),
    (54, "More games", "Mehr Spiele", "cmd 39: link row, replaced by GameLinkName-<lang>"),
    (55, "Links", "Links", "cmd 40 (not offered)"),
    (56, "LoveFilm", "LoveFilm", "cmd 41: link row; title of 58"),
    (57, "Website", "Webseite", "cmd 42 (not offered)"),
    (58, "Credits", "Mitwirkende", "cmd 43: main-menu row, credits 82-84"),
    (59, "Random", "Zufall", "cmd 44 (not offered)"),
    (60, "Quit game", "Spiel beenden", "cmd 45: pause-menu row"),
    # 61..64: fixed lists 11, 43, 44 (labels of the unoffered cmds 46-49)
    (61, "Continue", "Weiter", "list 11 row 0 / list 43 row 0 (next level)"),
    (62, "New game", "Neues Spiel", "list 11 row 1"),
    (63, "Retry", "Nochmal", "lists 43/44"),
    (64, "Main menu", "Hauptmenü", "lists 43/44"),
    # 65..70: help texts 65+helpTopic (region of screen 66); also region texts k=1..6
    (65, "Swim along the trail of lights. Touch the items to take them and pass every checkpoint. The last one ends the level.",
     "Schwimm die Lichterspur entlang. Berühre die Gegenstände und jeden Kontrollpunkt. Der letzte beendet das Level.",
     "help: how to play"),
    (66, "4 or Left: turn left.|6 or Right: turn right.|8 or Down: stop and swim back.|5 or Fire: boost.|Right soft key: pause.",
     "4 oder Links: nach links.|6 oder Rechts: nach rechts.|8 oder Unten: halten und zurück.|5 oder Feuer: Turbo.|Rechte Softtaste: Pause.",
     "help: controls"),
    (67, "Items give points and energy. Take many in a row for a combo: every 10 items raise the multiplier.",
     "Gegenstände bringen Punkte und Energie. Nimm viele am Stück für eine Kombo: alle 10 steigt der Multiplikator.",
     "help: items"),
    (68, "Your energy runs low over time. Items fill it up. Enemies cost energy and points. With no energy left the level is lost.",
     "Deine Energie sinkt mit der Zeit. Gegenstände füllen sie auf. Gegner kosten Energie und Punkte. Ohne Energie ist das Level verloren.",
     "help: energy"),
    (69, "You can hold 5 boosts. Each checkpoint gives one. Press 5 for a short burst of speed.",
     "Du kannst 5 Turbos haben. Jeder Kontrollpunkt gibt einen. Drücke 5 für einen kurzen Schub.",
     "help: boost"),
    (70, "Career: play the worlds in order. The other modes use the levels you finished in the career.",
     "Karriere: spiele die Welten der Reihe nach. Die anderen Modi nutzen die Level, die du dort geschafft hast.",
     "help: modes"),
    (71, "{c}The story|Deep in the sea the lights have gone out. Swim through all three worlds, follow the trails and bring the glow back!",
     "{c}Die Geschichte|Tief im Meer sind die Lichter erloschen. Schwimm durch alle drei Welten, folge den Spuren und bring das Leuchten zurück!",
     "screen 1 text 71+extrasMenuRow (extrasMenuRow=0, story)"),
    (72, "{c}Credits|This is a placeholder build. Pictures, texts and sounds are simple stand-ins.",
     "{c}Mitwirkende|Dies ist eine Platzhalter-Version. Bilder, Texte und Töne sind einfache Ersatzstücke.",
     "screen 1 text 71+extrasMenuRow (extrasMenuRow=1, credits)"),
    (73, "Enable sound?", "Ton einschalten?", "Yes/No text of screen 69"),
    (74, "Everything is unlocked now!", "Jetzt ist alles freigeschaltet!", "screen 39 text (k=10)"),
    (75, "Career: play the levels in order. Your scores add up to a total.",
     "Karriere: spiele die Level der Reihe nach. Deine Punkte werden addiert.", "screen 18 text (career)"),
    (76, "Swim the trail, take the items and beat your best on every level.",
     "Folge der Spur, sammle die Gegenstände und schlage deine Bestwerte.",
     "screen 18 text (modes) and screen 16 text for style 0 (77+styleIndex-1 with styleIndex=0)"),
    (77, "Turbo: you swim faster and turn harder.", "Turbo: du schwimmst schneller und lenkst stärker.",
     "screen 16 text 77+styleIndex-1 (style 1)"),
    (78, "Rising: you get faster at every checkpoint.", "Steigernd: an jedem Kontrollpunkt wirst du schneller.",
     "screen 16 text (style 2)"),
    (79, "Finish a career level first.", "Schaffe zuerst ein Karriere-Level.",
     "screen 78 text (k=15): random level locked"),
    (80, "World 1 complete! The Kelp Forest is open.", "Welt 1 geschafft! Der Tangwald ist offen.", "screen 42 text 80+worldIndex"),
    (81, "World 2 complete! The Deep Sea is open.", "Welt 2 geschafft! Die Tiefsee ist offen.", "screen 42 text 80+worldIndex"),
    (82, "All worlds complete! You are a true swimmer.", "Alle Welten geschafft! Du bist ein echter Schwimmer.",
     "screen 42 text 80+worldIndex"),
    (83, "{c}Credits|Game code: the original authors.", "{c}Mitwirkende|Spielcode: die Originalautoren.", "credits screen 83 (k=19)"),
    (84, "{c}{2}|{c}{0}||{c}{3}:|{c}{1}", "{c}{2}|{c}{0}||{c}{3}:|{c}{1}",
     "level info 21: {0} level name, {1} best value, {2} world, {3} unit (115/89/116)"),
    (85, "Level: {0}|Total: {1}", "Level: {0}|Gesamt: {1}", "result 40 (career): {0} level score, {1} total"),
    (86, "Score: {0}|Best: {1}", "Punkte: {0}|Rekord: {1}", "result 40 (score): {0} now, {1} best"),
    (87, "Time: {0}|Best: {1}", "Zeit: {0}|Bestzeit: {1}", "result 40 (time): {0} now, {1} best"),
    (88, "{c}Placeholder art, texts and sounds made for this build.", "{c}Platzhalter-Bilder, -Texte und -Töne für diese Version.", "credits screen 84 (k=24)"),
    (89, "Best score", "Bestwert", "unit {3} of 84 in score mode; line above the best total on 77"),
    (90, "{0} is now unlocked!", "{0} ist jetzt frei!", "screen 46: {0} = style name 108+challengeMode"),
    (91, "Career complete! Every level is now open.", "Karriere geschafft! Alle Level sind jetzt offen.", "screen 45 text (k=27)"),
    (92, "{c}Version {0}||{c}Placeholder build", "{c}Version {0}||{c}Platzhalter-Version",
     "about 85/86: {0} = MIDlet-Version"),
    (93, "How to play", "Spielanleitung", "help list row 0; title of 65/66 (helpTopic=0), 67, paused help"),
    (94, "Controls", "Steuerung", "help list row 1 / title"),
    (95, "Items", "Gegenstände", "help list row 2 / title"),
    (96, "Energy", "Energie", "help list row 3 / title"),
    (97, "Boost", "Turbo", "help list row 4 / title"),
    (98, "Modes", "Modi", "help list row 5 / title"),
    (99, "Visit:|{0}", "Besuche:|{0}", "link/demo text before a request or when it failed, {0} = URL"),
    (100, "Opening:|{0}", "Wird geöffnet:|{0}", "link text after a request, {0} = URL"),
    (101, "Career", "Karriere", "high-score list 76 row 0; title of 77"),
    (102, "Best scores", "Bestwerte", "list 76 row 1"),
    (103, "Best times", "Bestzeiten", "list 76 row 2"),
    (104, "Easy", "Leicht", "difficulty list 14"),
    (105, "Normal", "Normal", "difficulty list 14"),
    (106, "Hard", "Schwer", "difficulty list 14"),
    (107, "Classic", "Klassisch", "style list 15 (styleIndex=0)"),
    (108, "Turbo", "Turbo", "style list 15 (styleIndex=1)"),
    (109, "Rising", "Steigernd", "style list 15 (styleIndex=2)"),
    (110, "Coral Reef", "Korallenriff", "world list 17 / world name"),
    (111, "Kelp Forest", "Tangwald", "world 2"),
    (112, "Deep Sea", "Tiefsee", "world 3"),
    (113, "Story", "Geschichte", "list 81 row 0"),
    (114, "Credits", "Mitwirkende", "list 81 row 1"),
    (115, "Score", "Punkte", "unit {3} of 84 in career"),
    (116, "Best time", "Bestzeit", "unit {3} of 84 in time mode"),
    (117, "Level complete!", "Level geschafft!", "win message (its end sends cmd 65)"),
    (118, "Out of energy!", "Keine Energie mehr!", "lose message (its end sends cmd 64)"),
    (119, "Demo", "Demo", "main-menu title in demo"),
    (120, "Full game", "Vollversion", "title of demo screen 73"),
    (121, "This demo has 3 levels. Have fun!", "Diese Demo hat 3 Level. Viel Spaß!", "demo screen 71 text"),
    (122, "{0} in a row!", "{0} am Stück!", "combo message every 10 hits"),
    (123, "x{0}", "x{0}", "HUD multiplier (box 22x12)"),
    (124, "Thanks for playing the demo!", "Danke fürs Spielen der Demo!", "demo screen 74 text"),
    (125, "+{0}s", "+{0}s", "time-mode penalty shown at a hit enemy"),
    (126, "Energy bonus", "Energiebonus", "tally 29-31 caption"),
    (127, "Boost bonus", "Turbobonus", "tally 32-34 caption"),
    (128, "Combo bonus", "Kombobonus", "tally 35-37 caption"),
    (129, "{0} in a row: {1}", "{0} am Stück: {1}", "tally: {0} best combo, {1} bonus"),
    (130, "Super!", "Super!", "label beside the combo message"),
    (131, "Steer with 4 and 6. Press 5 to boost.", "Lenke mit 4 und 6. Turbo mit 5.", "screen 24 text"),
    (132, "Info", "Info", "title of 16, 18, 20, 78, 79"),
    (133, ":", ":", "minutes:seconds separator"),
] + [(134 + i, en, de, "level name %d (world %d, level %d)" % (i, i // 5 + 1, i % 5 + 1)) for i, (en, de) in enumerate([
    ("Shallow Water", "Flaches Wasser"), ("Coral Gate", "Korallentor"), ("Shell Bay", "Muschelbucht"),
    ("Sunny Lagoon", "Sonnige Lagune"), ("Reef Run", "Rifflauf"),
    ("Green Maze", "Grünes Labyrinth"), ("Swaying Kelp", "Wiegender Tang"), ("Otter Den", "Otterbau"),
    ("Current Race", "Strömungsrennen"), ("Kelp Tower", "Tangturm"),
    ("Twilight Zone", "Dämmerzone"), ("Glow Caves", "Leuchthöhlen"), ("Shipwreck", "Schiffswrack"),
    ("Abyss Gate", "Abgrundtor"), ("Deepest Deep", "Tiefster Grund")])] + [
    (149, "Main menu", "Hauptmenü", "title of main menu 10 and list 11"),
    (150, "Note", "Hinweis", "title of 13, 62, 21 and menu Yes/No 27/28"),
    (151, "This is still locked.", "Das ist noch gesperrt.", "screens 20, 79 text (k=87)"),
    (152, "Pause", "Pause", "title of pause list 26"),
    (153, "Difficulty", "Schwierigkeit", "title of list 14"),
    (154, "Style", "Spielart", "title of list 15"),
    (155, "Worlds", "Welten", "title of list 17"),
    (156, "Levels", "Level", "title of list 19"),
    (157, "Well done!", "Gut gemacht!", "title of 42, 45, 46"),
    (158, "Tip", "Tipp", "title of 39, 54, 55, 61"),
    (159, "Extras", "Extras", "title of list 81"),
]
SINGLE_LINE = {  # id ranges shown on one line: (max width, box height) of the box they sit in
    'title': ([3, 8, 11, 44, 45, 49, 50, 51, 56, 93, 94, 95, 96, 97, 98, 101, 102, 103, 119, 120,
               132] + list(range(149, 160)), 170, 16),
    'row': (list(range(38, 61)) + [61, 62, 63, 64] + list(range(93, 99)) + list(range(101, 115))
            + list(range(134, 149)), 138, 17),
    'softkey': ([15, 18, 19, 20, 22, 24, 26, 27, 28, 31, 32, 33, 34, 36, 37], 105, 15),
    'message': ([0, 1, 117, 118, 126, 127, 128, 130, 12, 13], 176, 16),
}


def lang(col):
    ids = [t[0] for t in TEXTS]
    assert ids == list(range(160)), 'ids must be 0..159 ascending'
    out = b'LNG' + u16(160)
    for t in TEXTS:
        s = t[col]
        for ch in s:
            assert ch == ' ' or ch in GLYPH, (t[0], ch)
        b = s.encode('utf-8')                   # = modified UTF-8 for these characters
        out += u16(t[0]) + u16(len(b) + 2) + u16(len(b)) + b
    return out


def check_fit():
    for name, (ids, width, height) in SINGLE_LINE.items():
        for i in ids:
            for col in (1, 2):
                w = text_width(TEXTS[i][col].replace('{0}', '00'))
                assert w <= width and CELL_H <= height, (name, i, TEXTS[i][col], w)


# ---------------------------------------------------------------------------------------------
# /$check (read by runTextFitCheck(), debug code *787#): placeholder check list made for this
# build. Records [s2 id, u2 maxW, u2 maxH, u1 body font, u1 heading font, s1 mode 0 = one line],
# then FFFF.
# ---------------------------------------------------------------------------------------------
def check():
    out = b''
    for ids, width, height in SINGLE_LINE.values():
        for i in ids:
            out += struct.pack('>hHHBBb', i, width, height, 0, 0, 0)
    return out + struct.pack('>h', -1)


def main():
    os.makedirs(OUT, exist_ok=True)
    check_fit()
    outfits, images = outfits_and_images()
    files = {'fnt': fnt(), 'outfits': outfits, 'images': images, 'levels': levels(),
             'gameconstants': gameconstants(), 'audio': audio(), '$check': check(),
             'en': lang(1), 'de': lang(2)}
    for i, colour in enumerate((0xFFFFFF, 0xE8F4FC, 0xE8FCEC, 0xFFF9DE)):
        files['splash.png' + ('' if i == 0 else str(i + 1))] = png_rgb(240, 320, colour)
    for k in ('fnt', 'gameconstants'):
        assert len(files[k]) <= BUF
    for name, data in sorted(files.items()):
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(data)
        print('%-14s %6d bytes' % (name, len(data)))
    if '-v' in sys.argv:
        for n, W, H, pts, nodes, M, kinds in LEVEL_INFO:
            print('level %2d: %dx%d path %s nodes %d checkpoints %d objects %s' % (n, W, H, ' '.join(pts), nodes, M, kinds))


if __name__ == '__main__':
    main()
