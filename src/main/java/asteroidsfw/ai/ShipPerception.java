/*
 * Read-only view of a ship, used alike for the thinking ship and its rivals; only position,
 * velocity, heading and the two timers are exposed.
 */
package asteroidsfw.ai;

import asteroidsfw.Vector2d;

public interface ShipPerception {
    Vector2d pos();

    Vector2d v();

    /** A unit vector along the ship's nose. */
    Vector2d direction();

    /** Seconds until the ship can fire again; 0 when it can. */
    double shotCoolDown();

    /** Seconds until the ship is back in play; 0 while it is in play. */
    double respawnIn();
}
