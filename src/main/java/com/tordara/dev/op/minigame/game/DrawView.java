/*
 * Runs a tile-matching board on an 18-by-10 grid of square cells whose outer ring starts empty,
 * and draws it and handles taps. A first tap selects a card. A second tap on an equal card runs a
 * depth-first search through empty cells for a route with at most two turns. When a route exists
 * the pair scores 100 points and RemovePairTask starts on a worker thread. That task shows the
 * route for 300 ms, removes the pair, slides neighbouring cards by level, deals again when none
 * remain, then looks for a connectable pair or shuffles.
 */
package com.tordara.dev.op.minigame.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tordara.dev.op.R;
import com.tordara.dev.op.minigame.views.MainActivityOnetGame;
import com.tordara.dev.op.minigame.views.WinActivity;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DrawView extends View {
    public final String tag = DrawView.class.getSimpleName();

    /**
     * Icon bitmaps indexed by card value 0..31, each scaled in the constructor to cardWidth by
     * cardHeight.
     */
    public Bitmap[] icons = null;
    /**
     * Board as cards[row][col], 10 rows by 18 columns: 0..31 is an icon index, -1 an empty cell,
     * and -2 a cell on the route the search is currently walking. resetBoard deals only rows 1..8
     * and columns 1..16, so routes can run around the cards through the empty ring.
     */
    public int[][] cards;
    public int cardWidth = 100, cardHeight = 100;

    /**
     * Position in this array is the card value: card v is drawn with iconIds[v], so it needs one
     * entry for each of the 32 values resetBoard deals.
     */
    public int[] iconIds = {R.drawable.icon_1_1,
            R.drawable.icon_1_2,
            R.drawable.icon_1_3,
            R.drawable.icon_1_4,
            R.drawable.icon_1_5,
            R.drawable.icon_1_6,
            R.drawable.icon_1_7,
            R.drawable.icon_1_8,
            R.drawable.icon_1_9,
            R.drawable.icon_1_10,
            R.drawable.icon_1_11,
            R.drawable.icon_1_12,
            R.drawable.icon_1_13,
            R.drawable.icon_1_14,
            R.drawable.icon_1_15,
            R.drawable.icon_1_16,
            R.drawable.icon_1_17,
            R.drawable.icon_1_18,
            R.drawable.icon_1_19,
            R.drawable.icon_1_20,
            R.drawable.icon_1_21,
            R.drawable.icon_1_22,
            R.drawable.icon_1_23,
            R.drawable.icon_1_24,
            R.drawable.icon_1_25,
            R.drawable.icon_1_26,
            R.drawable.icon_1_27,
            R.drawable.icon_1_28,
            R.drawable.icon_1_29,
            R.drawable.icon_1_30,
            R.drawable.icon_1_31,
            R.drawable.icon_1_32
    };

    /**
     * Boxed, so it stays null until resetBoard sets it; the constructor's call to resetBoard must
     * come before any draw or touch, which unbox it.
     */
    public Boolean hasSelection;
    public Activity activity;

    /**
     * True while RemovePairTask shows the found route; onDraw then reads pathCols, pathRows and
     * bestPathLength.
     */
    public Boolean pathVisible = false;
    /**
     * The second card tapped of a matched pair, kept for RemovePairTask to remove.
     */
    public int lastCol, lastRow;
    /**
     * Cards still on the board: resetBoard sets 128 and each removed pair takes 2, so reaching 0
     * ends the level.
     */
    public int remainingCount;

    /**
     * Copy of cards that the hint search marks and walks, so the drawn board is not marked
     * meanwhile.
     */
    public int[][] scratch;

    /**
     * Route buffers of 180 slots, one per grid cell, since a route never visits a cell twice.
     * stack* hold the route being walked and path* the shortest found; stackDirs holds the move
     * into each cell: 1 left, 2 right, 3 up, 4 down, 5 for the start.
     */
    public int[] pathCols, pathRows, stackCols, stackRows, stackDirs;
    /**
     * Cells on the route being walked, which is also the next free stack slot.
     */
    public int pathDepth;
    /**
     * Cell count of the shortest route found; set to Integer.MAX_VALUE before a search, so a value
     * still equal to it afterwards means no route.
     */
    public int bestPathLength;

    /**
     * Starts from the stored score and grows by 100 per connected pair.
     */
    public int score = 0;
    /**
     * Read from stored progress; level % 4 picks how cards slide after a pair is removed.
     */
    public int level = 0;

    public MediaPlayer clickSound;
    public MediaPlayer pairSound;
    public MediaPlayer noSound;
    public MediaPlayer levelSound;


    /**
     * Set by RemovePairTask while it shows a path and looks for a hint. Touches are ignored and not
     * consumed meanwhile.
     */
    public boolean inputLocked = false;

    public void setGameListener(GameListener l) {
        listener = l;
    }

    /**
     * Cell of the first card picked; also the target of searchPath and the gap RemovePairTask
     * closes.
     */
    public int selectedCol, selectedRow;

    /**
     * Loads level and score, scales the icons, allocates the board and route buffers, deals a
     * board and creates the sound players. cardSize sets both cell sides in pixels.
     */
    public DrawView(Activity activity, int cardSize) {
        super(activity);
        this.activity = activity;
        this.cardWidth = cardSize;
        this.cardHeight = cardSize;
        level = GameManager.getInstance().getLevel();
        score = GameManager.getInstance().getScore();
        icons = new Bitmap[32];
        for (int i = 0; i < 32; ++i) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[i]);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scale factors map the decoded bitmap onto one cell; for a 200-pixel icon and
            // cardSize 100 both factors are 0.5.
            matrix.postScale((float) cardWidth / width, (float) cardHeight / height);
            Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            // The decoded original is no longer needed once the scaled copy exists.
            bitmap.recycle();
            icons[i] = resized;
        }
        cards = new int[10][18];    // -1 marks an empty cell


        scratch = new int[10][18];
        pathCols = new int[180];
        pathRows = new int[180];
        stackCols = new int[180];
        stackRows = new int[180];
        stackDirs = new int[180];
        // listener is still null here, so this call only deals cards and does not leave the
        // activity.
        resetBoard();

        noSound = MediaPlayer.create(activity, R.raw.no);
        clickSound = MediaPlayer.create(activity, R.raw.click);
        pairSound = MediaPlayer.create(activity, R.raw.pair);
        levelSound = MediaPlayer.create(activity, R.raw.level);
        MediaPlayer.create(activity, R.raw.no_move);
        // Must follow the create calls, since it calls setVolume on each of the four players.
        applySound();
    }

    /**
     * Sets the players' volume from the stored sound choice: 1 while on, 0 while off.
     */
    public void applySound() {
        float volume = GameManager.getInstance().isSoundOn() ? 1 : 0;
        for (MediaPlayer player : new MediaPlayer[]{clickSound, pairSound, noSound, levelSound}) {
            player.setVolume(volume, volume);
        }
    }

    /**
     * Counts direction changes among the first n entries of d, skipping d[0] because the start
     * marker 5 is not a move. For d = {5, 2, 2, 4, 4, 1} and n = 6 it finds 2 to 4 and 4 to 1, so
     * it returns 2.
     */
    public final int countTurns(final int[] d, final int n) {
        int turns = 0;
        for (int i = 2; i < n; ++i) {
            if (d[i - 1] != d[i]) {
                ++turns;
            }
        }
        return turns;
    }

    // depth-first search over empty cells for a path with at most two turns to the selected card
    public final void searchPath(final int col, final int row, final int from) {
        // Cells outside the 18-by-10 grid end the branch.
        if (col < 0 || col > 17 || row < 0 || row > 9) {
            return;
        }
        // Only -1 cells can be entered, which also stops the walk from revisiting a cell marked -2
        // on this route; the caller clears both cards of the pair to -1 first so the start and
        // target can be entered.
        if (cards[row][col] != -1) {
            return;
        }
        stackCols[pathDepth] = col;
        stackRows[pathDepth] = row;
        stackDirs[pathDepth] = from;
        // The cell is pushed before the check so countTurns sees the new move; a third turn ends
        // the branch without advancing pathDepth, so the next try overwrites the slot.
        if (countTurns(stackDirs, pathDepth + 1) > 2) {
            return;
        }
        ++pathDepth;
        // Marks the cell as on the current route until the walk backs out of it.
        cards[row][col] = -2;
        if (col == selectedCol && row == selectedRow) {
            // Only a strictly shorter route replaces the stored one, so among equal lengths the
            // first found in left, right, up, down order is kept.
            if (pathDepth < bestPathLength) {
                bestPathLength = pathDepth;
                for (int i = 0; i < pathDepth; ++i) {
                    pathCols[i] = stackCols[i];
                    pathRows[i] = stackRows[i];
                }
            }
        } else {
            // Tries the four neighbours, passing the direction code of the move into each.
            searchPath(col - 1, row, 1);
            searchPath(col + 1, row, 2);
            searchPath(col, row - 1, 3);
            searchPath(col, row + 1, 4);
        }
        // Backs out so sibling branches can use this cell; restoring -1 holds because only -1
        // cells are entered.
        --pathDepth;
        cards[row][col] = -1;
    }

    /**
     * Same walk as searchPath, run on scratch toward hintCol and hintRow; it shares the stack,
     * path and length fields with searchPath, so the two must not run at once.
     */
    public final void searchPathOnScratch(final int col, final int row, final int from) {
        if (col < 0 || col > 17 || row < 0 || row > 9) {
            return;
        }
        if (scratch[row][col] != -1) {
            return;
        }
        stackCols[pathDepth] = col;     // để lưu lại nếu tìm đc là đường đi ngắn nhất
        stackRows[pathDepth] = row;
        stackDirs[pathDepth] = from;
        if (countTurns(stackDirs, pathDepth + 1) > 2) {
            return;
        }
        ++pathDepth;     //bước đi sâu tới trước, từ chổ đang ở sang quân bài gợi ý
        scratch[row][col] = -2;
        if (col == hintCol && row == hintRow) {
            if (pathDepth < bestPathLength) {  //độ dài cây đường đi vừa tìm đc nhỏ hơn trước đó
                bestPathLength = pathDepth;   // lưu đường đi này lại
                for (int i = 0; i < pathDepth; ++i) {
                    pathCols[i] = stackCols[i];
                    pathRows[i] = stackRows[i];
                }
            }
        } else {
            searchPathOnScratch(col - 1, row, 1);
            searchPathOnScratch(col + 1, row, 2);
            searchPathOnScratch(col, row - 1, 3);
            searchPathOnScratch(col, row + 1, 4);
        }
        --pathDepth;
        scratch[row][col] = -1;
    }

    /**
     * Deals a fresh board: every cell is emptied, then the 128 inner cells get card values 0..31,
     * each exactly four times.
     */
    public void resetBoard() {
        int[] counts = new int[32];
        for (int i = 0; i < 32; i++) {
            counts[i] = 4;
        }
        Random rng = new Random();
        // reset board
        for (int y = 0; y <= 9; y++) {
            for (int x = 0; x <= 17; x++) {
                cards[y][x] = -1;
            }
        }
        for (int y = 1; y <= 8; y++) {
            for (int x = 1; x <= 16; x++) {
                int r;      // dùng để tạo ngẫu nhiên các ô icon
                do {
                    // Re-rolls values whose four copies are used up; it always ends because 32
                    // values times 4 equals 128 cells, so some count is above 0 while a cell
                    // remains.
                    r = rng.nextInt(32);    // rand từ 0- 31
                } while (counts[r] == 0); // roll again if count is 0
                cards[y][x] = r;
                counts[r]--;
            }
        }
        // 16 columns by 8 rows of dealt cards.
        remainingCount = 128;
        // Once a listener is set, a new board also saves the level and replaces the host activity
        // with WinActivity. The listener must be a MainActivityOnetGame.BoardListener, or the cast throws.
        if (listener != null) {
            MainActivityOnetGame.BoardListener gameListener = (MainActivityOnetGame.BoardListener) listener;
            Log.d(gameListener.activity.tag, "onNewGame: " + level);
            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
            util.editor.putInt("level", level);
            util.editor.commit();
            Intent intent = new Intent(gameListener.activity.context, WinActivity.class);
            gameListener.activity.startActivity(intent);
            gameListener.activity.finish();
        }
        hasSelection = false;
    }

    /**
     * Must run before the hint search so scratch matches the board after the pair was removed.
     */
    public final void copyCardsToScratch() {
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 18; x++) {
                scratch[y][x] = cards[y][x];
            }
        }
    }

    // builds a text dump of the scratch board
    public final void dumpScratch() {
        final StringBuilder sb = new StringBuilder();
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 18; x++) {
                sb.append(" " + scratch[y][x]);
            }
            sb.append("\n");
        }
        sb.toString();
    }

    // trong trường hợp này, không tìm được cặp yêu gần nhất, hãy xáo trộn icon
    public void shuffleCards() {
        // Gathers the values of all non-empty inner cells, shuffles them and writes them back into
        // the same cells, so empty cells stay put and each value keeps its count. The local list
        // hides the icons bitmap field here.
        ArrayList<Integer> icons = new ArrayList<>(128);
        for (int y = 1; y <= 8; y++) {
            for (int x = 1; x <= 16; x++) {
                if (cards[y][x] >= 0) {    // dont add empty cells to icons
                    icons.add(cards[y][x]);
                }
            }
        }
        Collections.shuffle(icons);
        for (int y = 1; y <= 8; y++) {
            for (int x = 1; x <= 16; x++) {
                if (cards[y][x] >= 0) {
                    cards[y][x] = icons.remove(0);
                }
            }
        }
        // Posts invalidate to the UI thread because RemovePairTask calls this from its worker
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Returns the board array itself, so changes the caller makes alter the board.
     */
    public int[][] getCardMatrix() {
        return cards;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    /**
     * Drops the first card picked, so the next tap starts a new pair.
     */
    public void resetSelection() {
        hasSelection = false;
    }

    /**
     * Stops drawing the hint pair.
     */
    public void resetHint() {
        showHint = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers are drawn in order: cells, then the selection frame, then the route, then the
        // hint frames, so each later layer covers the earlier ones.
        canvas.drawColor(Color.parseColor("#F1F1F1"));

        // vẽ các card
        for (int y = 0; y <= 9; y++) {
            for (int x = 0; x <= 17; x++) {
                int l = x * cardWidth;
                int t = y * cardHeight;
                int r = l + cardWidth;
                int b = t + cardHeight;
                // This paint keeps the default fill style, so an empty cell is drawn as a solid
                // black square.
                if (cards[y][x] == -1) {
                    Paint brush = new Paint();
                    brush.setColor(Color.parseColor("#000000"));
                    brush.setStrokeWidth(2f);
                    canvas.drawRect(l, t, r, b, brush);
                } else {
                    Paint dot = new Paint();
                    Bitmap bitmap = icons[cards[y][x]];
                    dot.setStrokeWidth(2f);
                    dot.setStyle(Paint.Style.STROKE);
                    dot.setColor(Color.parseColor("#e2cb2f"));
                    canvas.drawRect(l, t, r, b, dot);
                    // Offset by 1 pixel so the icon sits inside the 2-pixel outline.
                    canvas.drawBitmap(bitmap, l + 1, t + 1, null);
                }
            }
        }

        // vẽ sự lựa chọn card ô Card của bạn
        if (hasSelection) {
            int l = selectedCol * cardWidth;
            int t = selectedRow * cardHeight;
            int r = l + cardWidth;
            int b = t + cardHeight;
            Paint brush = new Paint();
            brush.setColor(Color.RED);
            brush.setStyle(Paint.Style.STROKE);
            brush.setStrokeWidth(6f);
            canvas.drawRect(l, t, r, b, brush);
        }

        //vẽ đường dẫn giữa 2 quân bài
        if (pathVisible) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStrokeWidth(6f);
            // Lines join the centres of consecutive route cells, starting at cell 0, which is the
            // second card tapped since the search starts there; with cardWidth 100, column 3 has
            // centre x = 350.
            int oldx = pathCols[0] * cardWidth + cardWidth / 2,  // tọa độ ô đầu tiên
                    oldy = pathRows[0] * cardHeight + cardHeight / 2;
            // bestPathLength counts cells, so a route of n cells draws n - 1 lines.
            for (int i = 1; i < bestPathLength; ++i) {
                int newx = pathCols[i] * cardWidth + cardWidth / 2,
                        newy = pathRows[i] * cardHeight + cardHeight / 2;
                canvas.drawLine(oldx, oldy, newx, newy, paint);
                oldx = newx;
                oldy = newy;
            }

            // frame the first cell of the path
            int l = pathCols[0] * cardWidth;
            int t = pathRows[0] * cardHeight;
            int r = l + cardWidth;
            int b = t + cardHeight;
            Paint brush = new Paint();
            brush.setColor(Color.RED);
            brush.setStyle(Paint.Style.STROKE);
            brush.setStrokeWidth(6f);
            canvas.drawRect(l, t, r, b, brush);
        }

        // vẽ gọi ý 1 cặp card dấu bài đang có
        if (showHint) {
            // Frames both hinted cells with 8-pixel red outlines.
            if (showHint) {
                Paint brush = new Paint();
                brush.setColor(Color.RED);
                brush.setStyle(Paint.Style.STROKE);
                brush.setStrokeWidth(8f);
                int l1 = hintPair[0] * cardWidth;
                int t1 = hintPair[1] * cardHeight;
                int r1 = l1 + cardWidth;
                int b1 = t1 + cardHeight;
                Paint brush2 = new Paint();
                brush2.setColor(Color.RED);
                brush2.setStyle(Paint.Style.STROKE);
                brush2.setStrokeWidth(8f);
                int l2 = hintPair[2] * cardWidth;
                int t2 = hintPair[3] * cardHeight;
                int r2 = l2 + cardWidth;
                int b2 = t2 + cardHeight;
                canvas.drawRect(l1, t1, r1, b1, brush);
                canvas.drawRect(l2, t2, r2, b2, brush2);
            } else {
                Paint brush = new Paint();
                brush.setColor(Color.BLACK);
                brush.setStyle(Paint.Style.STROKE);
                brush.setStrokeWidth(2f);
                int l1 = hintPair[0] * cardWidth;
                int t1 = hintPair[1] * cardHeight;
                int r1 = l1 + cardWidth;
                int b1 = t1 + cardHeight;
                Paint brush2 = new Paint();
                brush2.setColor(Color.BLACK);
                brush2.setStyle(Paint.Style.STROKE);
                brush2.setStrokeWidth(2f);
                int l2 = hintPair[2] * cardWidth;
                int t2 = hintPair[3] * cardHeight;
                int r2 = l2 + cardWidth;
                int b2 = t2 + cardHeight;
                canvas.drawRect(l1, t1, r1, b1, brush);
                canvas.drawRect(l2, t2, r2, b2, brush2);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's specs and always asks for the whole grid, e.g. 1800 by 1000 pixels
        // for cardSize 100.
        int w = cardWidth * 18;       // tong bang
        int h = cardHeight * 10;
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        // While locked, false is returned so the event is not consumed.
        if (!inputLocked) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!hasSelection) {
                        // The click sounds only for the first card of a pair; the second gets the
                        // pair or the refusal sound.
                        clickSound.start();
                    }
                    // Integer division maps a touch to a cell; with cardWidth 100 a touch at x =
                    // 250 falls in column 2.
                    int x = (int) (event.getX() / cardWidth); // lấy vị trí bàn tay bấm lên màn hình chia cho độ dài ô card
                    int y = (int) (event.getY() / cardHeight);
                    // Taps here or on an empty cell change nothing but are still consumed.
                    if (!((x >= 0) & (x <= 16) & (y >= 0) & (y <= 8))) {
                        // out of bounds
                    } else if (cards[y][x] == -1) {
                        // no card at this place
                    } else {
                        if (!hasSelection) {
                            hasSelection = true;
                            selectedCol = x;
                            selectedRow = y;
                            invalidate();
                        } else {      // tìm đc 2 icon để tiến hành xóa

                            if (x != selectedCol || y != selectedRow) {
                                // Only equal card values can form a pair; any other second card
                                // cancels the selection.
                                if (cards[y][x] == cards[selectedRow][selectedCol]) {
                                    // Both cards are cleared so the search can enter them, then
                                    // restored. They are removed only by RemovePairTask, after the
                                    // path has been shown.
                                    int card = cards[y][x];  // lưu giá trị của card
                                    cards[y][x] = -1;  // set giá trị ô
                                    cards[selectedRow][selectedCol] = -1;

                                    // Reset before each search because searchPath compares against
                                    // bestPathLength and writes at pathDepth.
                                    bestPathLength = Integer.MAX_VALUE;
                                    pathDepth = 0;
                                    // The walk starts at the second card tapped and ends at the
                                    // selected one, so pathCols[0] and pathRows[0] hold the tapped
                                    // cell.
                                    searchPath(x, y, 5); // 5 là source icon
                                    cards[y][x] = card;
                                    cards[selectedRow][selectedCol] = card;

                                    // A path exists, so the pair scores 100 points. The score goes
                                    // to the listener's activity on its UI thread, and the tapped
                                    // cell is kept in lastCol/lastRow for RemovePairTask.
                                    if (bestPathLength != Integer.MAX_VALUE) {
                                        pairSound.start();
                                        score += 100;
                                        if (listener != null) {
                                            MainActivityOnetGame.BoardListener gameListener = (MainActivityOnetGame.BoardListener) listener;
                                            gameListener.activity.runOnUiThread(
                                                    new MainActivityOnetGame.ScoreUpdate(gameListener, score));
                                        }
                                        lastCol = x;
                                        lastRow = y;
                                        // bật đường dẫn sau khi loại bỏ thẻ
                                        new Thread(new RemovePairTask(this)).start();
                                    } else { // không có đường đi
                                        hasSelection = false;//xoá đối tượng quân bài chọn đầu tiên
                                        noSound.start();
                                        invalidate();
                                    }
                                } else {
                                    hasSelection = false;
                                    noSound.start();
                                    invalidate();
                                }
                                // Any second pick on another cell, matched or not, hides the hint
                                // frames.
                                showHint = false;
                            } else {
                                // reselect the same tile
                                // just ignore here
                            }
                        }
                    }
                    // Every event is consumed while unlocked, so the view keeps receiving the rest
                    // of the gesture.
                    ret = true;
                    break;
                default:
                    ret = true;
                    break;
            }
        }
        return ret;
    }

    /**
     * Changes only the cell size used for measuring, drawing and tap mapping; the icon bitmaps
     * keep the size set in the constructor.
     */
    public void setCardSize(int dim) {
        cardWidth = dim;
        cardHeight = dim;
    }

    /**
     * Loads a saved board: m must be at least 10 by 18 and is copied cell by cell, and
     * remainingCount is recounted from its non-negative cells.
     */
    public void setMatrix(int[][] m) {
        int n = 0;
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 18; x++) {
                cards[y][x] = m[y][x];
                if (m[y][x] >= 0) {
                    ++n;
                }
            }
        }
        remainingCount = n;
        invalidate();
    }

    /**
     * Has no methods; resetBoard and onTouchEvent cast any listener to
     * MainActivityOnetGame.BoardListener to reach its activity.
     */
    public interface GameListener {
    }

    /**
     * Null until setGameListener is called; while null, pairs score without updating the activity
     * and an emptied board is dealt again in place.
     */
    public GameListener listener;
    /**
     * Filled by RemovePairTask as {col1, row1, col2, row2} of a connectable pair.
     */
    public int[] hintPair = new int[4];
    /**
     * Target cell for searchPathOnScratch; RemovePairTask sets it to the outer loop's cell.
     */
    public int hintCol, hintRow;

    /**
     * Read by onDraw to frame hintPair; cleared by resetHint and by any second pick.
     */
    public boolean showHint = false;

    /**
     * Runs on its own thread after a matched pair. It reads selectedCol, selectedRow, lastCol and
     * lastRow, which onTouchEvent set before starting it.
     */
    public static class RemovePairTask implements Runnable {
        public final DrawView drawView;

        public RemovePairTask(DrawView drawView) {
            this.drawView = drawView;
        }

        @Override
        public void run() {
            // Locks input first so no tap changes the board or the shared search fields while this
            // runs; postInvalidate is used because this is not the UI thread.
            this.drawView.inputLocked = true;
            this.drawView.pathVisible = true;
            this.drawView.postInvalidate();

            try {
                // Keeps the route on screen for 300 ms; an interrupt only ends the pause early.
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Hidden before the hint search, which overwrites pathCols, pathRows and
            // bestPathLength that onDraw reads while pathVisible is true.
            this.drawView.pathVisible = false;
            // remove both cards of the pair
            this.drawView.cards[this.drawView.lastRow][this.drawView.lastCol] = -1;
            this.drawView.cards[this.drawView.selectedRow][this.drawView.selectedCol] = -1;
            // shift the cards next to the selected one depending on the level
            if (this.drawView.level % 4 == 1) {
                for (int xx = this.drawView.selectedCol; xx <= 16; ++xx) {
                    this.drawView.cards[this.drawView.selectedRow][xx] = this.drawView.cards[this.drawView.selectedRow][xx + 1];
                }
            } else if (this.drawView.level % 4 == 2) {
                for (int xx = this.drawView.selectedCol; xx >= 1; --xx) {
                    this.drawView.cards[this.drawView.selectedRow][xx] = this.drawView.cards[this.drawView.selectedRow][xx - 1];
                }
            } else if (this.drawView.level % 4 == 3) {
                for (int yy = this.drawView.selectedRow; yy >= 1; --yy) {
                    this.drawView.cards[yy][this.drawView.selectedCol] = this.drawView.cards[yy - 1][this.drawView.selectedCol];
                }
            } else if (this.drawView.level % 4 == 0) {
                for (int yy = this.drawView.selectedRow; yy <= 8; ++yy) {
                    this.drawView.cards[yy][this.drawView.selectedCol] = this.drawView.cards[yy + 1][this.drawView.selectedCol];
                }
            }

            this.drawView.remainingCount -= 2;
            this.drawView.hasSelection = false;
            // An empty board advances the level and deals again; with a listener set, resetBoard
            // also stores the level and opens WinActivity.
            if (this.drawView.remainingCount == 0) {
                this.drawView.levelSound.start();
                this.drawView.level++;
                this.drawView.resetBoard();
            }

            this.drawView.postInvalidate();
            // find a hint
            this.drawView.copyCardsToScratch();
            this.drawView.dumpScratch();

            for (int y1 = 1; y1 <= 8; ++y1) {
                for (int x1 = 1; x1 <= 16; ++x1) {
                    this.drawView.hintRow = y1;
                    this.drawView.hintCol = x1;
                    if (this.drawView.scratch[y1][x1] != -1) {
                        for (int y2 = 1; y2 <= 8; ++y2) {
                            for (int x2 = 1; x2 <= 16; ++x2) {
                                // The pair is cleared in scratch for the search and restored right
                                // after, as onTouchEvent does on the board.
                                if ((y2 != y1 || x2 != x1)
                                        && this.drawView.scratch[y2][x2] == this.drawView.scratch[this.drawView.hintRow][this.drawView.hintCol]) {
                                    int card = this.drawView.scratch[y2][x2];
                                    this.drawView.scratch[this.drawView.hintRow][this.drawView.hintCol] = -1;
                                    this.drawView.scratch[y2][x2] = -1;
                                    this.drawView.bestPathLength = Integer.MAX_VALUE;
                                    this.drawView.pathDepth = 0;
                                    this.drawView.searchPathOnScratch(x2, y2, 5);
                                    this.drawView.scratch[y2][x2] = card;
                                    this.drawView.scratch[this.drawView.hintRow][this.drawView.hintCol] = card;
                                    if (this.drawView.bestPathLength != Integer.MAX_VALUE) {
                                        // this pair can be connected
                                        this.drawView.hintPair[1] = y1;
                                        this.drawView.hintPair[0] = x1;
                                        this.drawView.hintPair[3] = y2;
                                        this.drawView.hintPair[2] = x2;
                                        // Unlocks and returns at the first connectable pair, so
                                        // the hint is the earliest such pair in scan order;
                                        // showHint is left unchanged.
                                        this.drawView.inputLocked = false;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // in case we could not find any hint
            this.drawView.shuffleCards();
            // Reached only when no equal pair connects; shuffleCards changes only which value sits
            // in each occupied cell, and no new hint is looked for.
            this.drawView.inputLocked = false;
        }
    }
}
