/*
 * An immutable pair of floats, so a new instance is needed for each changed position.
 */
package livewall;

/** The renderer's target tilt, posted on the event bus. */
public final class PositionEvent {
    public final float x;
    public final float y;

    public PositionEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
