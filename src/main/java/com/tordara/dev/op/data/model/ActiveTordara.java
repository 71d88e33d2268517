/*
 * size scales MascotView's drawn width, and speed divides its tick delay; both apply to each
 * mascot separately.
 */
package com.tordara.dev.op.data.model;

/**
 * One row of the active_tordara table; id is its active_id. Size and speed start at 1.
 */
public class ActiveTordara {
    public int id;
    public int mascotId;
    public double size = 1;
    public double speed = 1;

    public ActiveTordara() {
    }

    public ActiveTordara(int mascotId) {
        this.mascotId = mascotId;
    }
}
