/*
 * MascotView passes it to every animation it creates, and reads mode only to choose the first one.
 */
package com.tordara.dev.op.lib.mascot;

/**
 * What a mascot may play. mode 1 and 2 loop the special and special-2 previews, 3 keeps to the Z
 * set of the detail screen, any other value is the plain set of the overlay. A flag of 0 lets that
 * special play, as the tordara's special locks do.
 */
public class MascotConfig {
    public int mode;
    public int specialFlag;
    public int special2Flag;

    /**
     * Leaves mode and both flags at 0: the plain set, with both specials allowed.
     */
    public MascotConfig() {
    }

    public MascotConfig(int mode, int specialFlag, int special2Flag) {
        this.mode = mode;
        this.specialFlag = specialFlag;
        this.special2Flag = special2Flag;
    }
}
