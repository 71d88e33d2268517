package com.tordara.dev.op.minigame.game;

/**
 * Runs on its own thread after a matched pair. It shows the path for 300 ms, removes the pair,
 * shifts cards by level, then looks for a hint pair on a copy of the board.
 */
public class DrawView$1 implements Runnable {
    public final DrawView drawView;

    public DrawView$1(DrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public void run() {
        this.drawView.inputLocked = true;
        this.drawView.pathVisible = true;
        this.drawView.postInvalidate();

        try {
            // An interrupt only shortens the display; the removal still follows.
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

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
        // Clearing the last pair raises the level. resetBoard then deals a new board and, with a
        // listener set, opens WinActivity.
        if (this.drawView.remainingCount == 0) {
            this.drawView.levelSound.start();
            this.drawView.level++;
            this.drawView.resetBoard();
        }

        this.drawView.postInvalidate();
        // find a hint
        this.drawView.copyCardsToScratch();
        this.drawView.dumpScratch();

        // The first connectable pair in row-major order becomes the hint. hintRow/hintCol are set
        // here because searchPathOnScratch aims at them.
        for (int y1 = 1; y1 <= 8; ++y1) {
            for (int x1 = 1; x1 <= 16; ++x1) {
                this.drawView.hintRow = y1;
                this.drawView.hintCol = x1;
                if (this.drawView.scratch[y1][x1] != -1) {
                    for (int y2 = 1; y2 <= 8; ++y2) {
                        for (int x2 = 1; x2 <= 16; ++x2) {
                            if ((y2 != y1 || x2 != x1)
                                    && this.drawView.scratch[y2][x2] == this.drawView.scratch[this.drawView.hintRow][this.drawView.hintCol]) {
                                int qe = this.drawView.scratch[y2][x2];
                                // Both cards are cleared so the path can enter them, and restored
                                // right after.
                                this.drawView.scratch[this.drawView.hintRow][this.drawView.hintCol] = -1;
                                this.drawView.scratch[y2][x2] = -1;
                                this.drawView.bestPathLength = Integer.MAX_VALUE;
                                this.drawView.pathDepth = 0;
                                this.drawView.searchPathOnScratch(x2, y2, 5);
                                this.drawView.scratch[y2][x2] = qe;
                                this.drawView.scratch[this.drawView.hintRow][this.drawView.hintCol] = qe;
                                if (this.drawView.bestPathLength != Integer.MAX_VALUE) {
                                    // this pair can be connected
                                    this.drawView.hintPair[1] = y1;
                                    this.drawView.hintPair[0] = x1;
                                    this.drawView.hintPair[3] = y2;
                                    this.drawView.hintPair[2] = x2;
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
        // Input is released on both exits, after a hint is found or after a shuffle.
        this.drawView.inputLocked = false;
    }
}
