/*
 * Robolectric checks of the pair-matching game, played on boards built here as int[rows][cols]
 * with -1 for an empty cell. The helper saves a board as JSON under "matrix" and opens
 * MainActivityOnetGame, which loads it. Card taps are turned into touch events at cell centres.
 * GameManager and SharedPreferenceUtil are singletons: they carry level, score, lives, hints,
 * swaps, sound and coins across the menu, game, win and lose screens, so setUp resets them and
 * tests read them after each screen. Pair removal runs on a thread the board starts itself, so
 * tapPair joins that thread. The timers are driven by idleFor on the main looper.
 */
package com.tordara.dev.op.minigame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.tordara.dev.op.R;
import com.tordara.dev.op.minigame.game.DrawView;
import com.tordara.dev.op.minigame.game.GameManager;
import com.tordara.dev.op.minigame.views.LoseActivity;
import com.tordara.dev.op.minigame.views.MainActivityOnetGame;
import com.tordara.dev.op.minigame.views.MenuActivity;
import com.tordara.dev.op.minigame.views.WinActivity;
import com.tordara.dev.op.observable.CoinChangeObservable;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;

/** The pair-matching mini game, played on its real board. */
@RunWith(RobolectricTestRunner.class)
public class OnetGameTest {
    /**
     * Singletons shared by every test and screen, hence the reset in setUp.
     */
    final GameManager manager = GameManager.getInstance();
    final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        // A click whose re-enable post was dropped with an earlier test's looper leaves this off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so set(null, true) re-enables clicks for every ButterKnife listener
        // at once.
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Every media source reports a 200 ms length and no preparation delay, so the board's four
        // players can be set up without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        manager.resetProgress();
        manager.setSoundOn(true);
        // Ten coins to start: a win then shows 15, and the five-coin payment is checked against 4
        // and 5 set later.
        prefs.setCredits(10);
    }

    @After
    public void tearDown() {
        // Activities register with this singleton observable, and without this their observers
        // would pile up from test to test.
        CoinChangeObservable.getInstance().deleteObservers();
    }

    /**
     * A full board of (16 * row + col) % 32: the cards at (col 1, row 1) and (1, 3) are both 17
     * and meet through the empty column 0.
     */
    static int[][] board() {
        // Ten rows by eighteen columns. The outer ring is -1, leaving an 8 by 16 inner grid of 128
        // cards, each of 32 values four times. In column 1, rows 1 to 8 read 17, 1, 17, 1, …,
        // since 16 + 1 = 17 and 48 + 1 = 49 % 32 = 17. Column 16 of rows 1, 3, 5, 7 is 32, 64, 96,
        // 128 % 32 = 0.
        int[][] m = new int[10][18];
        for (int r = 0; r < 10; r++)
            for (int c = 0; c < 18; c++)
                m[r][c] = r < 1 || r > 8 || c < 1 || c > 16 ? -1 : (16 * r + c) % 32;
        return m;
    }

    /** Opens the game over the given board, saved as a paused game saves it. */
    static MainActivityOnetGame game(int[][] m) {
        // commit writes at once, so the activity finds the board during setup.
        SharedPreferenceUtil.getInstance().editor.putString("matrix", new Gson().toJson(m)).commit();
        return Robolectric.buildActivity(MainActivityOnetGame.class).setup().get();
    }

    static void tap(DrawView v, int col, int row) {
        // Cell indices count the border too, so column 0 is the empty ring; the touch lands at the
        // cell centre, (col + 0.5) cell widths across.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (col + .5f) * v.cardWidth, (row + .5f) * v.cardHeight, 0));
    }

    static void click(View button) {
        button.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps the second card of a pair and joins the board's own thread (path shown 300 ms, then
     * removal and hint search).
     */
    static void tapPair(DrawView v, int col, int row) throws InterruptedException {
        // Any thread alive after the tap but not before it is the board's own; joining it waits
        // out the path display and the removal before the looper runs what the thread posted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        tap(v, col, row);
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (!before.contains(thread))
                thread.join();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void equalCardsJoinedWithAtMostTwoTurnsAreRemovedAndScore100() throws Exception {
        prefs.editor.putInt("level", 4).commit(); // levels 0, 4, 8, ... move the cards up
        int[][] m = board();
        m[8][16] = 17; // same card as (1,1), but only a three-turn path around the ring joins them
        MainActivityOnetGame game = game(m);
        DrawView v = game.drawView;
        // None of these taps removes anything: 17 at (16, 8) needs three turns, and (2, 1) holds
        // 18, so the cards stay and the score stays 0.
        tap(v, 1, 1);
        tap(v, 16, 8);
        tap(v, 1, 1);
        tap(v, 2, 1); // another card
        assertEquals(17, v.cards[1][1]);
        assertEquals(17, v.cards[8][16]);
        assertEquals(18, v.cards[1][2]);
        assertEquals(0, v.score);

        tap(v, 1, 1);
        // Both are 17, joined by an up, across column 0 and down path with two turns, so the count
        // falls from 128 to 126.
        tapPair(v, 1, 3);
        assertEquals(126, v.remainingCount);
        // the cards below the first card of the pair move up by one
        assertArrayEquals(new int[]{1, -1, 1, 17, 1, 17, 1, -1},
                Arrays.stream(v.cards, 1, 9).mapToInt(row -> row[1]).toArray());
        // Each removed pair scores 100.
        assertEquals("Score 100", game.tvScore.getText().toString());
        assertEquals(100, manager.getScore());
    }

    @Test
    public void lastPairOpensWinWhichAddsFiveCoinsAndRaisesTheLevel() throws Exception {
        int[][] m = new int[10][18];
        for (int[] row : m) Arrays.fill(row, -1);
        m[4][5] = m[4][9] = 0; // card 0 counts too when a saved board comes back
        MainActivityOnetGame game = game(m);
        DrawView v = game.drawView;
        tap(v, 5, 4);
        tapPair(v, 9, 4);
        // Removing the last pair leaves remainingCount at 128, and Win is started while the game
        // finishes.
        assertEquals(128, v.remainingCount);
        Intent win = shadowOf(game).getNextStartedActivity();
        assertEquals(WinActivity.class.getName(), win.getComponent().getClassName());
        assertTrue(game.isFinishing());

        // The coins, level and score change only as WinActivity is built: 10 + 5 = 15 coins, level
        // 0 to 1, and the score stays 100.
        Robolectric.buildActivity(WinActivity.class, win).setup();
        assertEquals(15, prefs.getCoins());
        assertEquals(1, manager.getLevel());
        assertEquals(100, manager.getScore());
    }

    @Test
    public void timerRunningOutOpensLoseWhereContinueUsesALife() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        click(menu.findViewById(R.id.btn_new_game));
        Intent start = shadowOf(menu).getNextStartedActivity();
        ActivityController<MainActivityOnetGame> game =
                Robolectric.buildActivity(MainActivityOnetGame.class, start).setup();
        // After 370 s the clock has not run out. The next 10 s pass the full 380 s, the 379 read
        // below plus the tick taken at start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(370));
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent lost = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(LoseActivity.class.getName(), lost.getComponent().getClassName());
        game.pause().stop().destroy();

        LoseActivity lose = Robolectric.buildActivity(LoseActivity.class, lost).setup().get();
        click(lose.findViewById(R.id.btn_continue));
        // Continue spends one of the lives resetProgress leaves: 3 becomes 2, and the paid-life
        // test reads 4 from the same start.
        assertEquals(2, manager.getLives());
        assertTrue(lose.isFinishing());
        Intent restart = shadowOf(lose).getNextStartedActivity();
        assertEquals(MainActivityOnetGame.class.getName(), restart.getComponent().getClassName());
        MainActivityOnetGame again = Robolectric.buildActivity(MainActivityOnetGame.class, restart).setup().get();
        assertEquals(379, again.remainTime); // full time; the timer ticks once as it starts
        // The restarted game gets a full board again.
        assertEquals(128, again.drawView.remainingCount);
    }

    @Test
    public void soundButtonSilencesTheGameAndTheNextNewGameUntilTappedAgain() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        click(menu.findViewById(R.id.btn_new_game));
        MainActivityOnetGame game = Robolectric.buildActivity(MainActivityOnetGame.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // With sound on, all four players are at volume 1; tapping the button mutes them and dims
        // it.
        assertSound(game, 1);
        click(game.findViewById(R.id.btn_sound));
        assertSound(game, 0);
        assertFalse(manager.isSoundOn());

        // The menu's next game starts muted because the setting lives in GameManager, and only
        // tapping the button again restores it.
        click(menu.findViewById(R.id.btn_new_game));
        MainActivityOnetGame next = Robolectric.buildActivity(MainActivityOnetGame.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertSound(next, 0);
        click(next.findViewById(R.id.btn_sound));
        assertSound(next, 1);
        assertTrue(manager.isSoundOn());
    }

    /** Each of the board's players plays at the volume, and the button is dimmed while it is 0. */
    static void assertSound(MainActivityOnetGame game, float volume) {
        DrawView v = game.drawView;
        for (MediaPlayer player : new MediaPlayer[]{v.clickSound, v.pairSound, v.noSound, v.levelSound}) {
            assertEquals(volume, shadowOf(player).getLeftVolume(), 0);
            assertEquals(volume, shadowOf(player).getRightVolume(), 0);
        }
        // The sound button is fully opaque while sound is on and half transparent while muted.
        assertEquals(volume == 1 ? 1f : .5f, game.findViewById(R.id.btn_sound).getAlpha(), 0);
    }

    @Test
    public void resumedGameRunningOutOfTimeOpensLoseOnceAndStopsItsClock() {
        // A saved game with 5 s left, resumed from the menu.
        prefs.editor.putInt("score", 100).putInt("remain_time", 5).commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        click(menu.findViewById(R.id.btn_resume));
        MainActivityOnetGame game = Robolectric.buildActivity(MainActivityOnetGame.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // Ten seconds passes the remaining five. Lose is started exactly once, and the timer's
        // handler has nothing left queued under what 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent lost = shadowOf(game).getNextStartedActivity();
        assertEquals(LoseActivity.class.getName(), lost.getComponent().getClassName());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.countDownTimer.handler.hasMessages(1));
    }

    @Test
    public void payingForALifeRunsTheClockAgainAtOneSecondATick() {
        MainActivityOnetGame game = game(board());
        click(game.findViewById(R.id.btn_heart));
        DialogFragment dialog = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("live");
        // Paying in the "live" dialog adds a life (3 to 4) and restarts the clock.
        click(dialog.getView().findViewById(R.id.btn_unlock));
        assertEquals(4, manager.getLives());
        int time = game.remainTime;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time take exactly three seconds off the clock.
        assertEquals(time - 3, game.remainTime);
    }

    @Test
    public void supportDialogOpenWhenTheGameIsRecreatedClosesInsteadOfCrashing() {
        ActivityController<MainActivityOnetGame> game = Robolectric.buildActivity(MainActivityOnetGame.class).setup();
        click(game.get().findViewById(R.id.btn_heart));
        // Recreating while the support dialog is open leaves no "live" dialog behind.
        game.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(game.get().getSupportFragmentManager().findFragmentByTag("live"));
    }

    @Test
    public void continueWithNoLivesOffersSupportWhichRestartsForFiveCoins() {
        // With no lives, Continue opens the "swap" support offer instead of restarting.
        manager.setLives(0);
        LoseActivity lose = Robolectric.buildActivity(LoseActivity.class).setup().get();
        click(lose.findViewById(R.id.btn_continue));
        DialogFragment dialog = (DialogFragment) lose.getSupportFragmentManager().findFragmentByTag("swap");
        // Four coins are refused with a toast and no restart; exactly five then restart at a cost
        // of all five, and the lives stay 0.
        prefs.setCredits(4);
        click(dialog.getView().findViewById(R.id.btn_unlock));
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lose).getNextStartedActivity());

        prefs.setCredits(5);
        click(dialog.getView().findViewById(R.id.btn_unlock));
        assertEquals(0, prefs.getCoins());
        assertEquals(0, manager.getLives());
        Intent restart = shadowOf(lose).getNextStartedActivity();
        assertEquals(MainActivityOnetGame.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void suggestMarksAPairAndSwapShufflesEachUsingOneOrOfferingSupport() {
        MainActivityOnetGame game = game(board());
        DrawView v = game.drawView;
        // The hint marks the 17s at (col 1, row 1) and (col 1, row 3), and uses one of three
        // hints.
        click(game.findViewById(R.id.btn_suggest));
        assertTrue(v.showHint);
        assertArrayEquals(new int[]{1, 1, 1, 3}, v.hintPair);
        assertEquals(2, manager.getSuggestions());
        assertEquals("2", game.tvBadgeSuggest.getText().toString());

        int[][] before = board();
        // The swap shuffles the cards, so the board differs but holds the same values: every cell,
        // border included, is compared as a sorted list.
        click(game.findViewById(R.id.btn_swap));
        assertFalse(Arrays.deepEquals(before, v.cards));
        assertArrayEquals(sorted(before), sorted(v.cards));
        // card 0 (at column 16 of rows 1, 3, 5, 7) is shuffled too
        assertNotEquals(0, v.cards[1][16] + v.cards[3][16] + v.cards[5][16] + v.cards[7][16]);
        assertEquals(2, manager.getSwap());
        assertEquals("2", game.tvBadgeSwap.getText().toString());

        // With no hints or swaps left, each button pauses the clock and opens its offer dialog,
        // leaving the board and the counts untouched.
        manager.setSuggestions(0);
        manager.setSwap(0);
        int[][] shuffled = copy(v.cards);
        click(game.findViewById(R.id.btn_suggest));
        assertTrue(game.countDownTimer.paused);
        assertEquals("Get one more hint", message(game, "suggest"));
        click(game.findViewById(R.id.btn_swap));
        assertEquals("Get one more swap", message(game, "swap"));
        assertArrayEquals(shuffled, v.cards);
        assertEquals(0, manager.getSuggestions());
        assertEquals(0, manager.getSwap());
    }

    static int[][] copy(int[][] m) {
        // Clones each row, so later moves on the board leave the copy as it was.
        return Arrays.stream(m).map(int[]::clone).toArray(int[][]::new);
    }

    static int[] sorted(int[][] m) {
        // Flattens and sorts all cells, so two boards compare equal when they hold the same cards
        // in any order.
        return Arrays.stream(m).flatMapToInt(Arrays::stream).sorted().toArray();
    }

    static String message(MainActivityOnetGame game, String tag) {
        DialogFragment d = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) d.getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void pausedGameComesBackWithItsBoardAndTime() {
        ActivityController<MainActivityOnetGame> game =
                Robolectric.buildActivity(MainActivityOnetGame.class).setup();
        // Ten seconds elapse first, so the saved time is below the full time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        int[][] board = copy(game.get().drawView.cards);
        int time = game.get().remainTime;
        // Tearing the game down saves its board and time for the next start.
        game.pause().stop().destroy();

        // A new game with no extras restores the saved board, one second down because of the start
        // tick.
        MainActivityOnetGame back = Robolectric.buildActivity(MainActivityOnetGame.class).setup().get();
        assertArrayEquals(board, back.drawView.cards);
        assertEquals(time - 1, back.remainTime); // the timer ticks once as it starts
        assertEquals(128, back.drawView.remainingCount);
    }
}
