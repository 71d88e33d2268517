// Stand-in for the lucky wheel library's LuckyItem: one segment of the wheel.
package rubikstudio.library.model;

public class LuckyItem {
    /**
     * The text drawn on the segment.
     */
    public String topText;
    /**
     * The segment's fill colour.
     */
    public int color;
}
