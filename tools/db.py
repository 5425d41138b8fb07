#!/usr/bin/env python3
"""Generate src/main/resources/db, the table resource that drives AppTHQrnfc's UI.

PLACEHOLDER DATA MADE FOR THIS BUILD. The original /db is lost; everything below was
chosen to fit what AppTHQrnfc.java reads (loadDbTables(), getTableCell(t,row,col), runCommand,
goToTarget, runBranchList, checkCondition, runAction, initScreenEntries(),
enterScreen/leaveScreen/startScreenTimer/updateScreen,
installScreenEntries/refreshScreenEntries/syncPanelSoftKey/addEntry/removeEntry,
moveListSelection and the list providers). Screen flow, soft-key
slots, string ids of the /db texts and the game balance are our own choices.

Run from the repository root:  python3 tools/db.py  [--report]
Standard library only.

Byte layout read by loadDbTables():
    3 header bytes (ignored), s1 tableCount,
    per table: s1 cols, cols x s1 cellBytes, u2 rows, rows*cols cells,
    each cell big-endian, first byte sign-extended, the rest unsigned.

Tables:
    0  screens (88 rows x 3): col0 = perFrame | onLeave<<8 | onEnter<<16 | once<<24
                              col1 = repaint | thread<<8 | timeoutMs<<16
                              col2 = kind | regionSlot<<8 | regionText<<16 (string 64+k)
    1  soft-key slot per command id (64 rows): 0 left, 1 right, 2 list row (listCommands),
       3 right fallback, 4 never pressed, 5 left fallback + FIRE
    2  first table-3 row of each branch list (target 88 + list index)
    3  branch rows: cond | action<<8 | target<<16; the first row whose cond holds is taken
    4  transitions: key screen | command<<16 -> cond | action<<8 | target<<16
    5  load mask per string (160), 6 per sprite (66), 7 per sound (4): -1 = always loaded
    8  unused placeholder (1 col, 0 rows; 0 cols would divide by zero in getTableRowCount())
    9  level parameters, one row per difficulty difficultyIndex (19 cols)
    10 default records: row 1 best scores, row 2 best times in ms (15 levels each)
"""

import os
import struct
import sys

OUT = os.path.join("src", "main", "resources", "db")

# ---------------------------------------------------------------------------
# Screens (currentScreen). Names follow what paintScreen(Graphics) draws for each id.
# ---------------------------------------------------------------------------
SCROLL_TEXT = 1        # drawAutoScrollScreen1: auto-scrolling text 71+extrasMenuRow, title 3 (from EXTRAS)
LOAD_BOOT_1 = 2        # drawLoadingScreen2: loading bar (picture only after menu reached)
TITLE_1 = 3            # drawIntroBackground..drawIntroFinal: title animation, background only
TITLE_2 = 4            # border slides in
TITLE_3 = 5            # border + frame
TITLE_4 = 6            # logo 0 slides in
TITLE_5 = 7            # logo 0
TITLE_6 = 8            # logo 1 slides in
TITLE_7 = 9            # both logos, hold
MAIN_MENU = 10         # drawMainMenuScreen: listCommands list, title 149 (demo 119)
CAREER_MENU = 11       # drawCareerMenuScreen: list careerMenuRow: text 61 continue / 62 new career
LOAD_LEVEL = 12        # drawLoadingScreen12: loading, level
CONFIRM_EXIT = 13      # drawConfirmScreen13: yes/no, title 150, text 9 (exit game from the pause menu)
DIFFICULTY = 14        # drawDifficultyListScreen: list difficultyIndex: texts 104-106
VARIANT = 15           # drawVariantListScreen: list styleIndex: texts 107-109 (rows 1, 2 locked by isStyleUnlocked)
VARIANT_INFO = 16      # drawVariantInfoScreen: text 77+styleIndex-1
WORLDS = 17            # drawWorldListScreen: list worldIndex: texts 110-112
MODE_INFO = 18         # drawModeInfoScreen: text 75 (career) / 76 (modes)
LEVELS = 19            # drawLevelListScreen: list levelIndex: level names
LOCKED_INFO = 20       # drawTextScreen20: "locked" text from /db
LEVEL_INFO = 21        # drawLevelInfoScreen: level name, best, world; start
LOAD_MENU = 22         # drawLoadingScreen22: loading, back to the menu
HOWTO = 23             # drawHelpTextScreen23: title 93 + text (first level start only)
GET_READY = 24         # drawFullTextScreen24: text 131 full screen
GAME = 25              # drawGameplayScreen: gameplay
PAUSE = 26             # drawPauseMenuScreen: listCommands list over the world, title 152
CONFIRM_RESTART = 27   # drawConfirmScreen27 (class a): yes/no, text 14
CONFIRM_QUIT = 28      # drawConfirmScreen28 (class a): yes/no, text 10
TALLY_ENERGY_MSG = 29  # drawTallyScreen29: message 126 flies in
TALLY_ENERGY = 30      # drawEnergyBonusScreen30: energy bonus counts up
TALLY_ENERGY_END = 31  # drawEnergyBonusScreen31: energy bonus shown
TALLY_BOOST_MSG = 32   # drawTallyScreen32: message 127 flies in
TALLY_BOOST = 33       # drawBoostBonusScreen33: boost bonus counts up
TALLY_BOOST_END = 34   # drawBoostBonusScreen34
TALLY_COMBO_MSG = 35   # drawTallyScreen35: message 128 flies in
TALLY_COMBO = 36       # drawComboBonusScreen36: combo bonus counts up
TALLY_COMBO_END = 37   # drawComboBonusScreen37
SAVE_RESULT = 38       # drawLoadingScreen38: text 1 + bar ("saving")
ALL_UNLOCKED = 39      # drawTextScreen39: title 158, text from /db
RESULT = 40            # drawResultScreen: result, title 11, badge
LOAD_41 = 41           # drawLoadingScreen41: loading (unused)
WORLD_DONE = 42        # drawWorldTextScreen: title 157, text 80+worldIndex
AFTER_WIN = 43         # drawPostLevelMenuScreen: list postLevelMenuRow: next level / retry / menu
AFTER_LOSS = 44        # drawPostLevelOverlayScreen: list failMenuRow over the world, title 8: retry / quit
CAREER_DONE = 45       # drawTextScreen45: title 157, text from /db
VARIANT_UNLOCKED = 46  # drawVariantUnlockedScreen: title 157, text 90 + variant name
OPTIONS = 47           # drawOptionsMenuScreen: listCommands list, title 45
LANGUAGE = 48          # drawLanguageListScreen: list languageMenuRow, title 51
LOAD_ERASE = 49        # drawLoadingScreen49: loading
LOAD_LANGUAGE = 50     # drawLoadingScreen50: loading
SAVE_SETTINGS = 51     # drawLoadingScreen51: text 1 + bar ("saving")
CONFIRM_ERASE = 52     # drawConfirmScreen52: yes/no, title 45, text 7
LOAD_CONTINUE = 53     # drawLoadingScreen53: loading
MSG_54 = 54            # drawTextScreen54: title 158, text from /db (unused)
MSG_55 = 55            # drawTextScreen55: title 158, text from /db (unused)
SPLASH = 56            # drawSplashScreen: splash.png .. splash.png4
LOAD_TIMED = 57        # drawTimedLoadingScreen: bar filled by elapsed time (unused)
LINK = 58              # drawLinkScreen: link screen
BLANK = 59             # drawPlainBackdropScreen: background + soft keys (unused)
LOAD_STRINGS = 60      # drawLoadingScreen60: loading
MSG_61 = 61            # drawTextScreen61: title 158, text from /db (unused)
CONFIRM_NEW = 62       # drawConfirmScreen62: yes/no, title 150, text 6 (new career over a saved one)
LOAD_LINK = 63         # drawEmptyLoadingScreen: bar only
HELP = 64              # drawHelpListScreen: list helpTopic: texts 93-98, title 49
HELP_FRAME = 65        # drawHelpFrameScreen: frame, title 93+helpTopic
HELP_TEXT = 66         # drawHelpTextScreen: text 65+helpTopic
HELP_67 = 67           # drawHelpTextScreen67: title 93, text from /db (unused)
LOAD_BOOT_2 = 68       # drawLoadingScreen68: loading bar without picture
SOUND_QUESTION = 69    # drawQuestionScreen69: text 73, yes/no
SCREEN_70 = 70         # drawScreen70 (class a) (unused)
DEMO_INTRO = 71        # dp: title 119, text 121
DEMO_BUY = 72          # dq: title 38, text 99 + VF-Live-URL
DEMO_BOUGHT = 73       # dr: title 120, text 99 + VF-Live-URL
DEMO_END = 74          # ds: title 38, text 124
LOAD_75 = 75           # drawLoadingScreen75: loading (unused)
SCORES = 76            # drawHighScoreListScreen: list scoreTableIndex: texts 101-103, title 44
SCORE_TABLE = 77       # drawHighScoreTableScreen: title 101+scoreTableIndex
RANDOM_LOCKED = 78     # drawTextScreen78: title 132, text from /db
EXTRAS_LOCKED = 79     # drawTextScreen79: title 132, text from /db
BOOT = 80              # draws nothing: start-up dispatch
EXTRAS = 81            # drawExtrasListScreen: list extrasMenuRow: texts 113, 114, title 159
CREDITS_FRAME = 82     # drawExtrasFrameScreen: frame, title 3
CREDITS_1 = 83         # drawAutoScrollScreen83: auto-scrolling text, title 3
CREDITS_2 = 84         # drawAutoScrollScreen84: auto-scrolling text, title 3
ABOUT_FRAME = 85       # drawAboutFrameScreen: frame, title 50
ABOUT = 86             # drawAboutScreen: text 92 + MIDlet-Version
LANGUAGE_PICKER = 87   # drawLanguagePicker: start-up language picker (system font)

SCREEN_COUNT = 88      # table 0 rows; ids >= 88 are branch lists

# ---------------------------------------------------------------------------
# Commands (runCommand argument). 0..61 are entries (label = string 15+id); the screenCommandMasks
# masks in initScreenEntries() say which screen offers which. Negative = -gameAction.
# ---------------------------------------------------------------------------
C_OK = 0
C_YES = 3
C_NO = 4
C_START = 5            # level info: play
C_SELECT = 7
C_BACK = 9
C_EXIT = 11
C_SKIP = 12            # tallies, credits
C_MORE = 13            # offered by text regions 0, 3, 4, 5 while more text is below (class k)
C_PAUSE = 14           # in game, right soft key (drawn as icon 62)
C_DEMO_CONTINUE = 16
C_DEMO_GET = 17
C_SCROLL_STOP = 18     # screen 1, shown while auto-scrolling (cond 1)
C_SCROLL_START = 19    # screen 1, shown while stopped
C_RESUME = 20          # pause row
C_CONTINUE = 21        # screens 23, 24
C_WORLD_INFO = 22      # world list
C_GET_FULL = 23        # main menu row (demo only)
C_CAREER = 24          # main menu rows 24..43
C_SCORE_ATTACK = 25
C_TIME_TRIAL = 26
C_RANDOM = 27          # label = string 42: drawn locked unless hasAnyCareerProgress()
C_EXTRAS = 28          # label = string 43: drawn locked unless allUnlocked == 1
C_SCORES = 29
C_OPTIONS = 30
C_RESTART = 31         # pause rows
C_QUIT = 32
C_VOLUME = 33          # volume row (pause, options), icon frame = volume
C_HELP = 34
C_ABOUT = 35
C_LANGUAGE = 36        # options rows
C_ERASE = 37
C_SOUND = 38
C_GAME_LINK = 39       # label = GameLinkName-<lang>
C_LOVEFILM = 41
C_CREDITS = 43
C_EXIT_GAME = 45       # pause row
C_PICK = 60            # language picker: select
C_PICK_EXIT = 61       # language picker: exit
# system commands (deferred with deferCommand and fired by runDeferredCommand, or fired directly)
C_TIMEOUT = 62         # updateScreen: screen timeout elapsed
C_ANY_KEY = 63         # handleKeyPress: key nobody else took
C_LOST = 64            # updateGameMessage: end message (not string 117) closed
C_WON = 65             # updateGameMessage: end message string 117 closed
C_LOADER_DONE = 67     # runResourceLoader(): start-up loader thread finished
C_STEP_DONE = 68       # loading step / tally / message letters / auto-scroll done
C_VOLUME_CHANGED = 69  # adjustVolumeRow()
# game actions (handleKeyPress -> handleGameAction -> runCommand(-action))
K_UP = -1
K_LEFT = -2
K_RIGHT = -5
K_DOWN = -6
K_FIRE = -8

# ---------------------------------------------------------------------------
# Actions runAction(n)
# ---------------------------------------------------------------------------
A_NONE = 0
A_SCROLL_TOGGLE = 1    # toggleTextAutoScroll
A_START_LEVEL = 4      # startLevelPlay: build if needed, reset keys, clock + game sound, stage 3
A_TICK = 5             # tickLevel: one game tick
A_PAUSE = 6            # pauseLevel: pause level clock, stage 4
A_STOP_LEVEL = 7       # unloadLevel: stop level, stage 1 (tally timing then runs on frames)
A_FREE_LEVEL = 8       # endGameSession: free all level objects, stage 0
A_LOAD_LEVEL = 9       # runLevelLoadStep: loading step, level graphics + build level (task 16)
A_LOAD_CAREER = 10     # runContinueCareerStep: loading step, rnfcgf + restore difficultyIndex, styleIndex
A_NEW_CAREER = 11      # actionClearCareer: clear career progress
A_BACK_BUFFER = 13     # markCareerStarted: allocate back buffer, mark saved career
A_STOP_MUSIC = 12      # stopMusicWithFade: stop channel 1 with a 1 s fade
A_RECORD_RESULT = 14   # recordLevelResult
A_PICK_WORLD = 15      # selectFirstOpenWorld: worldIndex = first open unfinished world
A_PICK_LEVEL = 16      # selectFirstOpenLevel: levelIndex = first open unfinished level
A_TALLY_ENERGY = 17    # tickEnergyTally (per frame, -> 68)
A_TALLY_BOOST = 18     # tickBoostTally
A_TALLY_COMBO = 19     # tickComboTally
A_MSG_ENERGY = 20      # showEnergyBonusMessage: message 126
A_MSG_BOOST = 21       # showBoostBonusMessage: message 127
A_MSG_COMBO = 22       # showComboBonusMessage: message 128
A_SKIP_ENERGY = 23     # skipEnergyTally
A_SKIP_BOOST = 24      # skipBoostTally
A_LEAVE_PAUSE = 25     # enterPauseMenu: stop sound, reset pause row
A_APPLY_LANGUAGE = 26  # runApplyLanguageStep: loading step, task 64
A_RELOAD = 27          # runEmptyLoadStep: loading step, same kind
A_FORCE_RELOAD = 28    # forceResourceReload: next loading request starts over
A_PRESELECT_LANG = 29  # preselectCurrentLanguage
A_ERASE = 30           # runEraseProgressStep: loading step, task 32
A_SAVE = 31            # runSaveSettingsStep: loading step, task 1 (rnfcgd)
A_DROP_SPLASH = 32     # releaseSplashImages
A_OPEN_LINK = 33       # openSelectedLink: platformRequest
A_LINK_GAME = 34       # selectGameLink
A_LINK_LOVEFILM = 35   # selectLoveFilmLink
A_PREVIEW_SOUND = 37   # playMenuMusic: sound 0
A_MENU_REACHED = 38    # a(): menuReached = true, menu sound, career mode
A_LOAD_MENU = 39       # runMenuLoadStep: loading step, kind 3 (+ /gameconstants before the menu)
A_SAVE_ALL = 40        # runSaveAllStep: loading step, kind 3, tasks 1|4
A_FREE_BACK_BUFFER = 41  # freeBackBufferAction
A_LOAD_MINIMAL = 42    # runResourceSet8Step: loading step, kind 8 with gc
A_READ_PROPERTIES = 43 # b(): JAD properties, level clock, probeX/probeY
A_LOAD_BOOT = 44       # runLoadSettingsStep: loading step, kind 1, task 2 (rnfcgd)
A_SOUND_ON = 45        # soundEnable
A_SOUND_OFF = 46       # soundDisable
A_VOLUME = 47          # adjustVolumeRow: LEFT/RIGHT on the volume row
A_DEMO_LINK = 48       # at: open VF-Live-URL
A_MODE_SCORE = 50      # selectScoreAttackMode
A_MODE_TIME = 51       # selectTimeTrialMode
A_MODE_RANDOM = 52     # selectRandomLevelMode
A_PICK_COMMIT = 53     # applySelectedLanguage: store picked language
A_PICK_MOVE = 54       # moveLanguageCursor: move picker cursor

# ---------------------------------------------------------------------------
# Conditions checkCondition(c); NOT(c) = c | 0x80 negates. 0 = always true.
# ---------------------------------------------------------------------------
ALWAYS = 0
IF_AUTO_SCROLL = 1     # isAutoScrollOn: region auto-scroll on
IF_SAVED_CAREER = 2    # hasSavedCareer: isCareerSaved
IF_ROW_CONTINUE = 3    # isContinueRowSelected: careerMenuRow == 0 (screen 11)
IF_ROW_RETRY_44 = 4    # isFailMenuRetrySelected: failMenuRow == 0 (screen 44)
IF_WORLD_OPEN = 5      # isSelectedWorldOpen: isWorldOpen(worldIndex)
IF_VARIANT_OPEN = 6    # isSelectedStyleUnlocked: isStyleUnlocked(styleIndex)
IF_VARIANT_UNLOCKED = 7  # isNewStyleUnlocked(): mode just unlocked the next variant
IF_WORLD_DONE = 8      # isSelectedWorldComplete(): world worldIndex complete (in the current mode)
IF_LEVEL_OPEN = 9      # isSelectedLevelOpen: isLevelOpen(levelIndex)
IF_MAY_PLAY = 10       # isLevelReplayAllowed: not (career level already done)
IF_ROW_RETRY_43 = 11   # isResultMenuRetrySelected: the "retry" row of screen 43
IF_ROW_FIRST_43 = 12   # isResultMenuFirstRow: postLevelMenuRow == 0
IF_CAREER_DONE = 13    # isCareerComplete(): career complete, career mode
IF_FIRST_TIME = 14     # isFirstTimeOnly: true on the first evaluation only
IF_JUST_UNLOCKED = 15  # isFirstCareerCompletion: allUnlocked set for the first time
IF_NOT_DEMO = 16       # s_5
IF_DEMO_DONE = 17      # u_4
IF_CONTINUED = 18      # isCareerSessionStarted: career continued since the menu
IF_COMBO = 21          # hasMaxCombo: max combo > 0
IF_MULTI_LANGUAGE = 22 # hasMultipleLanguages
IF_GAME_LINK = 23      # isGameLinkEnabled
IF_LOVEFILM = 24       # isLoveFilmLinkEnabled
IF_ALL_UNLOCKED = 27   # isAllUnlocked: allUnlocked == 1
IF_ANY_LEVEL_DONE = 28 # isAnyLevelDone: hasAnyCareerProgress()
IF_RANDOM_MODE = 29    # isRandomLevelMode
IF_CAREER_MODE = 31    # isCareerMode
IF_NEED_PICKER = 32    # needsLanguagePicker(): also sets the language


def NOT(cond):
    return cond | 0x80


IF_DEMO = NOT(IF_NOT_DEMO)
NEVER = 0x80

# Targets other than screens (runCommand / goToTarget, also from branch lists).
T_EXIT = -1            # exitApplication(): destroyApp + notifyDestroyed
T_RUN_ROW = -2         # runSelectedRowCommand(): run the command of the selected listCommands row
T_STAY = -3            # consumed, no move
T_BACK = -4            # back along screenParent

THREAD_LOADER = 0      # runResourceLoader()
THREAD_NONE = 255

# ---------------------------------------------------------------------------
# Table 0: screens
# ---------------------------------------------------------------------------
KIND_PLAIN, KIND_REGION, KIND_LIST = 0, 1, 2
# text region slots made by createTextPanels(): 0 plain (172x100), 1 auto-scroll, 2 result/level
# info (180x98), 3 score table (172x110), 4 yes/no (184x40), 5 in-pause (179x101)
SCREENS = {}


def screen(sid, per_frame=A_NONE, leave=A_NONE, enter=A_NONE, once=A_NONE,
           repaint=1, thread=THREAD_NONE, timeout=0,
           kind=KIND_PLAIN, slot=0, text=None):
    """text: None = the screen's own getScreenPanelText() text, else a string id (>= 65)."""
    k = 0
    if text is not None:
        k = text - 64
        assert 1 <= k <= 255, (sid, text)
    assert 0 <= timeout < 0x10000
    SCREENS[sid] = (
        per_frame | leave << 8 | enter << 16 | once << 24,
        repaint | thread << 8 | timeout << 16,
        kind | slot << 8 | k << 16,
    )


def region(sid, slot=0, text=None, **kw):
    screen(sid, kind=KIND_REGION, slot=slot, text=text, **kw)


def loading(sid, step_action, **kw):
    """A loading screen: the step action runs every frame until it posts 68. The loader waits
    while a sound plays, so the music is stopped first."""
    screen(sid, per_frame=step_action, once=A_STOP_MUSIC, **kw)


# strings chosen for the texts that come from /db (not referenced by the code)
S_LOCKED = 151         # "locked" (worlds, levels, variants, extras)
S_RANDOM_LOCKED = 79   # "finish a career level to play random levels"
S_ALL_UNLOCKED = 74    # "everything is unlocked"
S_CAREER_DONE = 91     # "career complete"
S_CREDITS_1 = 83
S_CREDITS_2 = 88
S_HOWTO = 65           # help topic 0 text, shown before the first level

# start-up
screen(BOOT, timeout=1)
screen(LANGUAGE_PICKER)
screen(SPLASH, enter=A_READ_PROPERTIES, leave=A_DROP_SPLASH, thread=THREAD_LOADER)
loading(LOAD_BOOT_1, A_LOAD_BOOT)
loading(LOAD_BOOT_2, A_LOAD_MENU)
for sid, ms in ((TITLE_1, 300), (TITLE_2, 500), (TITLE_3, 200), (TITLE_4, 500),
                (TITLE_5, 200), (TITLE_6, 500), (TITLE_7, 1500)):
    screen(sid, timeout=ms)
region(DEMO_INTRO)
# menus
screen(MAIN_MENU, enter=A_MENU_REACHED)
screen(CAREER_MENU, kind=KIND_LIST)
region(CONFIRM_NEW, slot=4)
loading(LOAD_CONTINUE, A_LOAD_CAREER)
screen(DIFFICULTY, kind=KIND_LIST)
screen(VARIANT, kind=KIND_LIST)
region(VARIANT_INFO)
screen(WORLDS, enter=A_PICK_WORLD, kind=KIND_LIST)
region(MODE_INFO)
screen(LEVELS, enter=A_PICK_LEVEL, kind=KIND_LIST)
region(LOCKED_INFO, text=S_LOCKED)
region(RANDOM_LOCKED, text=S_RANDOM_LOCKED)
region(EXTRAS_LOCKED, text=S_LOCKED)
region(LEVEL_INFO, slot=2)
# level
loading(LOAD_LEVEL, A_LOAD_LEVEL)
region(HOWTO, slot=5, text=S_HOWTO)
screen(GET_READY)
screen(GAME, per_frame=A_TICK, enter=A_START_LEVEL)
screen(PAUSE)
region(CONFIRM_RESTART, slot=4)
region(CONFIRM_QUIT, slot=4)
region(CONFIRM_EXIT)   # drawTextPanel draws screen 13 in the slot-0 rectangle
screen(AFTER_LOSS, kind=KIND_LIST)
# end of level: tallies (message, count, hold) x energy / boosts / combo
screen(TALLY_ENERGY_MSG, enter=A_MSG_ENERGY, timeout=3000)
screen(TALLY_ENERGY, per_frame=A_TALLY_ENERGY)
screen(TALLY_ENERGY_END, timeout=1200)
screen(TALLY_BOOST_MSG, enter=A_MSG_BOOST, timeout=3000)
screen(TALLY_BOOST, per_frame=A_TALLY_BOOST)
screen(TALLY_BOOST_END, timeout=1200)
screen(TALLY_COMBO_MSG, enter=A_MSG_COMBO, timeout=3000)
screen(TALLY_COMBO, per_frame=A_TALLY_COMBO)
screen(TALLY_COMBO_END, timeout=1200)
region(RESULT, slot=2, enter=A_RECORD_RESULT)
loading(SAVE_RESULT, A_SAVE_ALL)
region(CAREER_DONE, text=S_CAREER_DONE)
region(ALL_UNLOCKED, text=S_ALL_UNLOCKED)
region(WORLD_DONE)
region(VARIANT_UNLOCKED)
screen(AFTER_WIN, kind=KIND_LIST)
loading(LOAD_MENU, A_LOAD_MENU, enter=A_FREE_BACK_BUFFER)
# options
screen(OPTIONS)
loading(SAVE_SETTINGS, A_SAVE)
screen(LANGUAGE, enter=A_PRESELECT_LANG, kind=KIND_LIST)
loading(LOAD_LANGUAGE, A_APPLY_LANGUAGE)
loading(LOAD_STRINGS, A_RELOAD)
region(CONFIRM_ERASE, slot=4)
loading(LOAD_ERASE, A_ERASE)
screen(SOUND_QUESTION)
# help, scores, extras, credits, about
screen(HELP, kind=KIND_LIST)
screen(HELP_FRAME, timeout=300)
region(HELP_TEXT)
screen(SCORES, kind=KIND_LIST)
region(SCORE_TABLE, slot=3)
screen(EXTRAS, kind=KIND_LIST)
region(SCROLL_TEXT, slot=1)
screen(CREDITS_FRAME, timeout=800)
region(CREDITS_1, slot=1, text=S_CREDITS_1)
region(CREDITS_2, slot=1, text=S_CREDITS_2)
screen(ABOUT_FRAME, timeout=300)
region(ABOUT)
# links
loading(LOAD_LINK, A_LOAD_MINIMAL)
region(LINK)
# demo
region(DEMO_BUY)
region(DEMO_BOUGHT)
region(DEMO_END)
# defined so that they draw if ever reached, but no transition leads to them
region(HELP_67, text=S_HOWTO)
region(MSG_54, text=S_LOCKED)
region(MSG_55, text=S_LOCKED)
region(MSG_61, text=S_LOCKED)
screen(LOAD_TIMED, timeout=3000)  # drawTimedLoadingScreen divides by the timeout span
screen(BLANK)
screen(SCREEN_70)
loading(LOAD_41, A_LOAD_MENU)
loading(LOAD_75, A_LOAD_MENU)


# ---------------------------------------------------------------------------
# Table 1: soft-key slot per command
# ---------------------------------------------------------------------------
SLOT_LEFT, SLOT_RIGHT, SLOT_ROW, SLOT_RIGHT_ALT, SLOT_NONE, SLOT_LEFT_FIRE = 0, 1, 2, 3, 4, 5
COMMAND_COUNT = 64
SLOTS = {
    C_OK: SLOT_LEFT_FIRE, C_YES: SLOT_LEFT_FIRE, C_NO: SLOT_RIGHT,
    C_START: SLOT_LEFT_FIRE, C_SELECT: SLOT_LEFT_FIRE, C_BACK: SLOT_RIGHT,
    C_EXIT: SLOT_RIGHT, C_SKIP: SLOT_LEFT_FIRE, C_MORE: SLOT_LEFT_FIRE,
    C_PAUSE: SLOT_RIGHT, C_DEMO_CONTINUE: SLOT_LEFT_FIRE, C_DEMO_GET: SLOT_LEFT_FIRE,
    C_SCROLL_STOP: SLOT_LEFT_FIRE, C_SCROLL_START: SLOT_LEFT_FIRE,
    C_CONTINUE: SLOT_LEFT_FIRE, C_WORLD_INFO: SLOT_LEFT,
    C_PICK: SLOT_LEFT_FIRE, C_PICK_EXIT: SLOT_RIGHT,
}
for c in (C_RESUME, C_GET_FULL, C_CAREER, C_SCORE_ATTACK, C_TIME_TRIAL, C_RANDOM,
          C_EXTRAS, C_SCORES, C_OPTIONS, C_RESTART, C_QUIT, C_VOLUME, C_HELP, C_ABOUT,
          C_LANGUAGE, C_ERASE, C_SOUND, C_GAME_LINK, C_LOVEFILM, C_CREDITS, C_EXIT_GAME):
    SLOTS[c] = SLOT_ROW

# ---------------------------------------------------------------------------
# Tables 2-4: transitions and branch lists
# ---------------------------------------------------------------------------
TRANSITIONS = []   # (screen, command, target, action, cond)
BRANCHES = {}      # name -> [(cond, action, target)], target = screen or branch name


def on(scr, cmd, target, action=A_NONE, cond=ALWAYS):
    TRANSITIONS.append((scr, cmd, target, action, cond))


def branch(name, *rows):
    """Rows are tried in order; the last one must be always true."""
    BRANCHES[name] = [r if len(r) == 3 else (r[0], A_NONE, r[1]) for r in rows]


# --- start-up: 80 -> (87) -> 56 -> 2 -> 68 -> 3..9 -> (71) -> 10
on(BOOT, C_TIMEOUT, "boot")
branch("boot", (IF_NEED_PICKER, LANGUAGE_PICKER), (ALWAYS, SPLASH))
on(LANGUAGE_PICKER, C_PICK, SPLASH, A_PICK_COMMIT)
on(LANGUAGE_PICKER, C_PICK_EXIT, T_EXIT)
on(LANGUAGE_PICKER, K_UP, T_STAY, A_PICK_MOVE)
on(LANGUAGE_PICKER, K_DOWN, T_STAY, A_PICK_MOVE)
on(SPLASH, C_LOADER_DONE, LOAD_BOOT_1)
on(LOAD_BOOT_1, C_STEP_DONE, LOAD_BOOT_2)
on(LOAD_BOOT_2, C_STEP_DONE, TITLE_1)
for a, b in ((TITLE_1, TITLE_2), (TITLE_2, TITLE_3), (TITLE_3, TITLE_4),
             (TITLE_4, TITLE_5), (TITLE_5, TITLE_6), (TITLE_6, TITLE_7)):
    on(a, C_TIMEOUT, b)
    on(a, C_ANY_KEY, "to menu")
on(TITLE_7, C_TIMEOUT, "to menu")
on(TITLE_7, C_ANY_KEY, "to menu")
branch("to menu", (IF_DEMO, DEMO_INTRO), (ALWAYS, MAIN_MENU))
on(DEMO_INTRO, C_DEMO_CONTINUE, MAIN_MENU)
on(DEMO_INTRO, C_EXIT, T_EXIT)

# --- main menu (listCommands rows in id order)
on(MAIN_MENU, C_SELECT, T_RUN_ROW)
on(MAIN_MENU, C_EXIT, T_EXIT)
on(MAIN_MENU, C_GET_FULL, DEMO_BUY, cond=IF_DEMO)
on(MAIN_MENU, C_CAREER, "career")
on(MAIN_MENU, C_SCORE_ATTACK, DIFFICULTY, A_MODE_SCORE, IF_NOT_DEMO)
on(MAIN_MENU, C_TIME_TRIAL, VARIANT, A_MODE_TIME, IF_NOT_DEMO)   # selectTimeTrialMode forces difficultyIndex = 2
on(MAIN_MENU, C_RANDOM, "random", cond=IF_NOT_DEMO)
on(MAIN_MENU, C_EXTRAS, "extras", cond=IF_NOT_DEMO)
on(MAIN_MENU, C_SCORES, SCORES)
on(MAIN_MENU, C_OPTIONS, OPTIONS)
on(MAIN_MENU, C_HELP, HELP)
on(MAIN_MENU, C_ABOUT, ABOUT_FRAME)
on(MAIN_MENU, C_GAME_LINK, LOAD_LINK, A_LINK_GAME, IF_GAME_LINK)
on(MAIN_MENU, C_LOVEFILM, LOAD_LINK, A_LINK_LOVEFILM, IF_LOVEFILM)
on(MAIN_MENU, C_CREDITS, CREDITS_FRAME)
branch("career", (IF_SAVED_CAREER, CAREER_MENU), (ALWAYS, A_NEW_CAREER, DIFFICULTY))
branch("random", (IF_ANY_LEVEL_DONE, A_MODE_RANDOM, DIFFICULTY), (ALWAYS, RANDOM_LOCKED))
branch("extras", (IF_ALL_UNLOCKED, EXTRAS), (ALWAYS, EXTRAS_LOCKED))

# --- career / mode choice: 11 -> 14 -> 15 -> 16 -> 17 -> 19 -> 21
on(CAREER_MENU, C_SELECT, "career row")
on(CAREER_MENU, C_BACK, T_BACK)
branch("career row", (IF_ROW_CONTINUE, LOAD_CONTINUE), (ALWAYS, CONFIRM_NEW))
on(LOAD_CONTINUE, C_STEP_DONE, WORLDS)
on(CONFIRM_NEW, C_YES, DIFFICULTY, A_NEW_CAREER)
on(CONFIRM_NEW, C_NO, T_BACK)
on(DIFFICULTY, C_SELECT, "difficulty")
on(DIFFICULTY, C_BACK, MAIN_MENU)
branch("difficulty", (IF_RANDOM_MODE, LOAD_LEVEL), (ALWAYS, VARIANT))
on(VARIANT, C_SELECT, "variant")
on(VARIANT, C_BACK, T_BACK)
branch("variant", (IF_VARIANT_OPEN, VARIANT_INFO), (ALWAYS, LOCKED_INFO))
for key in (K_FIRE, C_ANY_KEY):   # FIRE / left soft key once the text is read
    on(VARIANT_INFO, key, "after variant")
for key in (K_UP, K_DOWN):        # keep the scroll keys from counting as "any key"
    on(VARIANT_INFO, key, T_STAY)
on(VARIANT_INFO, C_BACK, T_BACK)
branch("after variant", (IF_DEMO, LEVELS), (ALWAYS, WORLDS))
on(WORLDS, C_SELECT, "world")
on(WORLDS, C_BACK, "worlds back")
on(WORLDS, C_WORLD_INFO, MODE_INFO)
branch("world", (IF_WORLD_OPEN, LEVELS), (ALWAYS, LOCKED_INFO))
branch("worlds back", (IF_CONTINUED, CAREER_MENU), (ALWAYS, VARIANT))
on(MODE_INFO, C_BACK, T_BACK)
on(LEVELS, C_SELECT, "level")
on(LEVELS, C_BACK, T_BACK)
branch("level", (IF_LEVEL_OPEN, LEVEL_INFO), (ALWAYS, LOCKED_INFO))
on(LOCKED_INFO, C_BACK, T_BACK)
on(RANDOM_LOCKED, C_BACK, T_BACK)
on(EXTRAS_LOCKED, C_BACK, T_BACK)
on(LEVEL_INFO, C_START, LOAD_LEVEL, cond=IF_MAY_PLAY)
on(LEVEL_INFO, C_BACK, T_BACK)

# --- level: 12 -> (23 -> 24 the first time) -> 25
on(LOAD_LEVEL, C_STEP_DONE, "level loaded", A_BACK_BUFFER)
branch("level loaded", (IF_FIRST_TIME, HOWTO), (ALWAYS, GAME))
on(HOWTO, C_CONTINUE, GET_READY)
on(GET_READY, C_CONTINUE, GAME)
on(GAME, C_PAUSE, PAUSE, A_PAUSE)
on(GAME, C_WON, TALLY_ENERGY_MSG, A_STOP_LEVEL)
on(GAME, C_LOST, AFTER_LOSS, A_STOP_LEVEL)

# --- pause menu
on(PAUSE, C_SELECT, T_RUN_ROW)
on(PAUSE, C_RESUME, GAME, A_LEAVE_PAUSE)
on(PAUSE, C_RESTART, CONFIRM_RESTART)
on(PAUSE, C_QUIT, CONFIRM_QUIT)
on(PAUSE, C_VOLUME, T_STAY)
on(PAUSE, K_LEFT, T_STAY, A_VOLUME)
on(PAUSE, K_RIGHT, T_STAY, A_VOLUME)
on(PAUSE, C_HELP, HELP)
on(PAUSE, C_EXIT_GAME, CONFIRM_EXIT)
on(CONFIRM_RESTART, C_YES, LOAD_LEVEL, A_FREE_LEVEL)
on(CONFIRM_RESTART, C_NO, T_BACK)
on(CONFIRM_QUIT, C_YES, LOAD_MENU, A_FREE_LEVEL)
on(CONFIRM_QUIT, C_NO, T_BACK)
on(CONFIRM_EXIT, C_YES, T_EXIT)
on(CONFIRM_EXIT, C_NO, T_BACK)

# --- lost: 44 retry / quit
on(AFTER_LOSS, C_SELECT, "after loss")
branch("after loss", (IF_ROW_RETRY_44, A_FREE_LEVEL, LOAD_LEVEL),
       (ALWAYS, A_FREE_LEVEL, LOAD_MENU))

# --- won: tallies 29-37 -> 40 result -> 38 save -> messages -> 43
on(TALLY_ENERGY_MSG, C_STEP_DONE, TALLY_ENERGY)
on(TALLY_ENERGY_MSG, C_TIMEOUT, TALLY_ENERGY)
on(TALLY_ENERGY, C_STEP_DONE, TALLY_ENERGY_END)
on(TALLY_ENERGY_END, C_TIMEOUT, TALLY_BOOST_MSG)
on(TALLY_BOOST_MSG, C_STEP_DONE, TALLY_BOOST)
on(TALLY_BOOST_MSG, C_TIMEOUT, TALLY_BOOST)
on(TALLY_BOOST, C_STEP_DONE, TALLY_BOOST_END)
on(TALLY_BOOST_END, C_TIMEOUT, "combo?")
branch("combo?", (IF_COMBO, TALLY_COMBO_MSG), (ALWAYS, RESULT))
on(TALLY_COMBO_MSG, C_STEP_DONE, TALLY_COMBO)
on(TALLY_COMBO_MSG, C_TIMEOUT, TALLY_COMBO)
on(TALLY_COMBO, C_STEP_DONE, TALLY_COMBO_END)
on(TALLY_COMBO_END, C_TIMEOUT, RESULT)
for s in (TALLY_ENERGY_MSG, TALLY_ENERGY, TALLY_ENERGY_END):
    on(s, C_SKIP, TALLY_BOOST_MSG, A_SKIP_ENERGY)
for s in (TALLY_BOOST_MSG, TALLY_BOOST, TALLY_BOOST_END):
    on(s, C_SKIP, "combo?", A_SKIP_BOOST)
for s in (TALLY_COMBO_MSG, TALLY_COMBO):   # no skip action for the combo count: hide Skip
    on(s, C_SKIP, T_STAY, cond=NEVER)
on(TALLY_COMBO_END, C_SKIP, RESULT)
on(RESULT, C_OK, SAVE_RESULT)
on(SAVE_RESULT, C_STEP_DONE, "after save")
branch("after save", (IF_DEMO_DONE, DEMO_END), (IF_CAREER_MODE, "career end"),
       (IF_VARIANT_UNLOCKED, VARIANT_UNLOCKED), (ALWAYS, AFTER_WIN))
branch("career end", (IF_CAREER_DONE, CAREER_DONE), (IF_WORLD_DONE, WORLD_DONE),
       (ALWAYS, AFTER_WIN))
on(CAREER_DONE, C_OK, "career done")
branch("career done", (IF_JUST_UNLOCKED, A_FREE_LEVEL, ALL_UNLOCKED),
       (ALWAYS, A_FREE_LEVEL, LOAD_MENU))
on(ALL_UNLOCKED, C_OK, LOAD_MENU)
on(WORLD_DONE, C_OK, AFTER_WIN)
on(VARIANT_UNLOCKED, C_OK, AFTER_WIN)
on(AFTER_WIN, C_SELECT, "after win")
branch("after win", (IF_ROW_RETRY_43, A_FREE_LEVEL, LOAD_LEVEL),
       (IF_ROW_FIRST_43, A_FREE_LEVEL, "next level"),
       (ALWAYS, A_FREE_LEVEL, LOAD_MENU))
branch("next level", (ALWAYS, A_PICK_WORLD, "next level 2"))
branch("next level 2", (ALWAYS, A_PICK_LEVEL, LEVEL_INFO))
on(LOAD_MENU, C_STEP_DONE, MAIN_MENU)

# --- options
on(OPTIONS, C_SELECT, T_RUN_ROW)
on(OPTIONS, C_BACK, SAVE_SETTINGS)
on(OPTIONS, C_VOLUME, T_STAY)
on(OPTIONS, K_LEFT, T_STAY, A_VOLUME)
on(OPTIONS, K_RIGHT, T_STAY, A_VOLUME)
on(OPTIONS, C_VOLUME_CHANGED, T_STAY, A_PREVIEW_SOUND)
on(OPTIONS, C_LANGUAGE, LANGUAGE, cond=IF_MULTI_LANGUAGE)
on(OPTIONS, C_ERASE, CONFIRM_ERASE)
on(OPTIONS, C_SOUND, SOUND_QUESTION)
on(SAVE_SETTINGS, C_STEP_DONE, MAIN_MENU)
on(LANGUAGE, C_SELECT, LOAD_LANGUAGE)
on(LANGUAGE, C_BACK, T_BACK)
on(LOAD_LANGUAGE, C_STEP_DONE, LOAD_STRINGS, A_FORCE_RELOAD)
on(LOAD_STRINGS, C_STEP_DONE, OPTIONS)
on(CONFIRM_ERASE, C_YES, LOAD_ERASE)
on(CONFIRM_ERASE, C_NO, T_BACK)
on(LOAD_ERASE, C_STEP_DONE, OPTIONS)
on(SOUND_QUESTION, C_YES, T_BACK, A_SOUND_ON)
on(SOUND_QUESTION, C_NO, T_BACK, A_SOUND_OFF)

# --- help (from the main menu or the pause menu), scores, extras, credits, about
on(HELP, C_SELECT, HELP_FRAME)
on(HELP, C_BACK, T_BACK)
on(HELP_FRAME, C_TIMEOUT, HELP_TEXT)
on(HELP_TEXT, C_BACK, HELP)          # not T_BACK: that would land on the frame 65
on(SCORES, C_SELECT, SCORE_TABLE)
on(SCORES, C_BACK, T_BACK)
on(SCORE_TABLE, C_BACK, T_BACK)
on(EXTRAS, C_SELECT, SCROLL_TEXT)
on(EXTRAS, C_BACK, T_BACK)
# leave in auto-scroll mode: the slot-1 region is shared with the credits 83/84
on(SCROLL_TEXT, C_BACK, "leave text")
on(SCROLL_TEXT, C_STEP_DONE, EXTRAS)
branch("leave text", (NOT(IF_AUTO_SCROLL), A_SCROLL_TOGGLE, EXTRAS), (ALWAYS, EXTRAS))
on(SCROLL_TEXT, C_SCROLL_STOP, T_STAY, A_SCROLL_TOGGLE, IF_AUTO_SCROLL)
on(SCROLL_TEXT, C_SCROLL_START, T_STAY, A_SCROLL_TOGGLE, NOT(IF_AUTO_SCROLL))
on(CREDITS_FRAME, C_TIMEOUT, CREDITS_1)
on(CREDITS_FRAME, C_ANY_KEY, CREDITS_1)
on(CREDITS_1, C_STEP_DONE, CREDITS_2)
on(CREDITS_1, C_SKIP, CREDITS_2)
on(CREDITS_2, C_STEP_DONE, MAIN_MENU)
on(CREDITS_2, C_SKIP, MAIN_MENU)
on(ABOUT_FRAME, C_TIMEOUT, ABOUT)
on(ABOUT, C_BACK, MAIN_MENU)         # not T_BACK: that would land on the frame 85

# --- links: free memory (kind 8 + gc), show the URL, open it, reload the menu
on(LOAD_LINK, C_STEP_DONE, LINK)
on(LINK, C_OK, LOAD_MENU, A_OPEN_LINK)

# --- demo
on(DEMO_BUY, C_OK, DEMO_BOUGHT, A_DEMO_LINK)
on(DEMO_BOUGHT, C_EXIT, T_EXIT)
on(DEMO_END, C_DEMO_GET, DEMO_BUY)
on(DEMO_END, C_EXIT, T_EXIT)

# --- screens nothing leads to (see --report); rows so that they work if reached
for s in (MSG_54, MSG_55, MSG_61):
    on(s, C_OK, T_BACK)
on(HELP_67, C_BACK, T_BACK)

# ---------------------------------------------------------------------------
# Tables 9 and 10: balance (placeholder values)
# ---------------------------------------------------------------------------
LEVEL_PARAM_COLS = (
    "unused", "points per item (scaled by item size)", "points per checkpoint",
    "finish bonus", "energy bonus per % energy left", "bonus per boost left",
    "points lost per enemy hit", "time penalty ms per enemy hit (time trial)",
    "drain: ticks per energy px", "drain step per tick", "energy px lost per enemy hit",
    "energy px gained per item", "combo bonus per hit of the best combo",
    "start energy % (of 175 px, max 169)", "force cap (variant 1 / variant 2 target)",
    "force scale (variant 1 / 2)", "steering (variant 1 / 2)", "damping divisor (!= 0)",
    "combo timeout in ticks",
)
LEVEL_PARAMS = [  # one row per difficulty difficultyIndex (screen 14)
    [0, 40, 100, 1000, 10, 200, 50, 3000, 24, 1, 15, 8, 10, 96, 12000, 2400, 1200, 16, 40],
    [0, 50, 150, 1500, 15, 300, 100, 5000, 16, 1, 25, 6, 15, 90, 12000, 2400, 1200, 16, 36],
    [0, 60, 200, 2000, 20, 400, 150, 8000, 4, 1, 35, 5, 20, 80, 12000, 2400, 1200, 16, 30],
]
DEFAULT_RECORDS = [
    [0] * 15,                                  # row 0 unused
    [1500 + 100 * i for i in range(15)],       # best score per level (mode 0)
    [180000 + 15000 * i for i in range(15)],   # best time per level in ms (mode 1)
]

# ---------------------------------------------------------------------------
# Offered commands per screen, copied from initScreenEntries() (screenCommandMasks): used for checks only
# ---------------------------------------------------------------------------
OFFERED = {
    1: [9, 18, 19], 10: [7, 11, 23, 24, 25, 26, 27, 28, 29, 30, 34, 35, 39, 41, 43],
    11: [7, 9], 13: [3, 4], 14: [7, 9], 15: [7, 9], 16: [9], 17: [7, 9, 22], 18: [9],
    19: [7, 9], 20: [9], 21: [5, 9], 23: [21], 24: [21], 25: [14],
    26: [7, 20, 31, 32, 33, 34, 45], 27: [3, 4], 28: [3, 4],
    29: [12], 30: [12], 31: [12], 32: [12], 33: [12], 34: [12], 35: [12], 36: [12], 37: [12],
    39: [0], 40: [0], 42: [0], 43: [7], 44: [7], 45: [0], 46: [0],
    47: [7, 9, 33, 36, 37, 38], 48: [7, 9], 52: [3, 4], 54: [0], 55: [0], 58: [0], 61: [0],
    62: [3, 4], 64: [7, 9], 66: [9], 67: [9], 69: [3, 4], 71: [11, 16], 72: [0], 73: [11],
    74: [11, 17], 76: [7, 9], 77: [9], 78: [9], 79: [9], 81: [7, 9], 83: [12], 84: [12],
    86: [9], 87: [60, 61],
}
P2_LIST_SCREENS = (MAIN_MENU, PAUSE, OPTIONS)   # moveListSelection moves only these


# ---------------------------------------------------------------------------
# Build
# ---------------------------------------------------------------------------
def pack_entry(cond, action, target):
    assert 0 <= cond <= 0xFF and 0 <= action <= 0xFF, (cond, action)
    return (target << 16) | (action << 8) | cond


def build():
    names = list(BRANCHES)
    index = {name: SCREEN_COUNT + i for i, name in enumerate(names)}

    def resolve(target):
        return index[target] if isinstance(target, str) else target

    t2, t3 = [], []
    for name in names:
        rows = BRANCHES[name]
        assert rows[-1][0] == ALWAYS, "branch %r must end with an always-true row" % name
        t2.append(len(t3))
        for cond, action, target in rows:
            target = resolve(target)
            assert 0 <= target < SCREEN_COUNT or target in index.values(), (name, target)
            t3.append(pack_entry(cond, action, target))

    t4, seen = [], set()
    for scr, cmd, target, action, cond in TRANSITIONS:
        key = (scr, cmd)
        assert key not in seen, "duplicate transition %r" % (key,)
        seen.add(key)
        target = resolve(target)
        assert target in (T_EXIT, T_RUN_ROW, T_STAY, T_BACK) or 0 <= target < SCREEN_COUNT \
            or target in index.values(), (key, target)
        t4.append([scr | (cmd << 16), pack_entry(cond, action, target)])

    t0 = [list(SCREENS.get(s, (0, 0xFF01, 0))) for s in range(SCREEN_COUNT)]
    t1 = [[SLOTS.get(c, SLOT_NONE)] for c in range(COMMAND_COUNT)]
    check(seen)
    return index, [
        ([4, 4, 4], t0),
        ([1], t1),
        ([2], [[v] for v in t2]),
        ([4], [[v] for v in t3]),
        ([4, 4], t4),
        ([1], [[-1]] * 160),
        ([1], [[-1]] * 66),
        ([1], [[-1]] * 4),
        ([1], []),
        ([4] * len(LEVEL_PARAMS[0]), LEVEL_PARAMS),
        ([4] * 15, DEFAULT_RECORDS),
    ]


def check(keys):
    assert all(len(r) == len(LEVEL_PARAM_COLS) for r in LEVEL_PARAMS)
    assert all(r[17] != 0 for r in LEVEL_PARAMS)
    for scr, cmds in OFFERED.items():
        for c in cmds:
            assert c in SLOTS, "command %d offered on screen %d has no slot" % (c, scr)
            if SLOTS[c] == SLOT_ROW:
                assert scr in P2_LIST_SCREENS, (scr, c)
    for scr, cmd in keys:
        if 0 <= cmd < 62:
            assert cmd in OFFERED.get(scr, ()), "screen %d never offers command %d" % (scr, cmd)
    for sid, (_, col1, col2) in SCREENS.items():
        kind, slot = col2 & 0xFF, col2 >> 8 & 0xFF
        assert kind in (KIND_PLAIN, KIND_REGION, KIND_LIST) and slot <= 5, sid
        assert (col1 >> 8 & 0xFF) in (THREAD_LOADER, THREAD_NONE), sid


def cell_bytes(value, width):
    lo, hi = -(1 << (8 * width - 1)), (1 << (8 * width)) - 1
    assert lo <= value <= hi, (value, width)
    return (value & ((1 << (8 * width)) - 1)).to_bytes(width, "big")


def serialize(tables):
    out = bytearray(b"\x00\x00\x00")
    out += struct.pack(">b", len(tables))
    for widths, rows in tables:
        assert widths, "a table needs at least one column"
        out += struct.pack(">b", len(widths))
        out += bytes(widths)
        out += struct.pack(">H", len(rows))
        for row in rows:
            assert len(row) == len(widths)
            for value, width in zip(row, widths):
                out += cell_bytes(value, width)
    assert len(out) <= 34621, "loadDbTables() reads /db into the 34621-byte buffer scratchBuffer"
    return bytes(out)


# ---------------------------------------------------------------------------
# --report: human-readable summary and reachability
# ---------------------------------------------------------------------------
def describe_target(t, index):
    rev = {v: k for k, v in index.items()}
    return {T_EXIT: "exit", T_RUN_ROW: "run row", T_STAY: "stay", T_BACK: "back"}.get(
        t, ("[%s]" % rev[t]) if t in rev else str(t))


def report(index):
    print("screen  perFrame leave enter once  thread timeout  kind slot text")
    for s in sorted(SCREENS):
        c0, c1, c2 = SCREENS[s]
        k = c2 >> 16 & 0xFF
        print("%4d    %4d %5d %5d %4d  %6s %6d   %s %4s %4s" % (
            s, c0 & 0xFF, c0 >> 8 & 0xFF, c0 >> 16 & 0xFF, c0 >> 24 & 0xFF,
            "loader" if (c1 >> 8 & 0xFF) == THREAD_LOADER else "-", c1 >> 16,
            "plain region list".split()[c2 & 0xFF], c2 >> 8 & 0xFF,
            "-" if c2 & 0xFF != KIND_REGION else "getScreenPanelText()" if k == 0 else str(64 + k)))
    print()
    for scr, cmd, target, action, cond in TRANSITIONS:
        t = index[target] if isinstance(target, str) else target
        print("%3d cmd %3d -> %-16s action %2d cond %s" % (
            scr, cmd, describe_target(t, index), action, hex(cond) if cond > 127 else cond))
    print()
    for name, rows in BRANCHES.items():
        print("[%s] = %d: %s" % (name, index[name], "; ".join(
            "cond %s act %d -> %s" % (hex(c) if c > 127 else c, a,
                                      describe_target(index[t] if isinstance(t, str) else t, index))
            for c, a, t in rows)))
    # reachability, ignoring conditions (back edges follow the screen each was entered from)
    edges = {}
    for scr, cmd, target, action, cond in TRANSITIONS:
        if cond != NEVER:
            edges.setdefault(scr, set()).add(target)
    reach, todo = set(), [BOOT]
    while todo:
        s = todo.pop()
        if s in reach:
            continue
        reach.add(s)
        for t in edges.get(s, ()):
            stack = [t]
            while stack:
                x = stack.pop()
                if isinstance(x, str):
                    stack.extend(r[2] for r in BRANCHES[x])
                elif x >= 0:
                    todo.append(x)
    print("\nnot reachable:", sorted(set(range(1, SCREEN_COUNT)) - reach))


def main():
    index, tables = build()
    data = serialize(tables)
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, "wb") as f:
        f.write(data)
    print("wrote %s (%d bytes, %d transitions, %d branch lists)" % (
        OUT, len(data), len(TRANSITIONS), len(BRANCHES)))
    if "--report" in sys.argv:
        report(index)


if __name__ == "__main__":
    main()
