/*
 * Adds the five control switches to a ship's read-only view; Ship implements it, and Game hands it
 * to ShipMind.init.
 */
package asteroidsfw.ai;

/**
 * The ship a mind steers. Each control stays as the mind last set it, tick after tick.
 */
public interface ShipControl extends ShipPerception {
    double radius();

    void thrustForward(boolean on);

    void thrustBackward(boolean on);

    /** Turns toward negative cross, counter-clockwise on screen. */
    void rotateLeft(boolean on);

    void rotateRight(boolean on);

    void shooting(boolean on);
}
