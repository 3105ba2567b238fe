/*
 * Read-only view of an asteroid given to minds: its position, velocity and radius.
 */
package asteroidsfw.ai;

import asteroidsfw.Vector2d;

public interface AsteroidPerception {
    Vector2d pos();

    Vector2d v();

    double radius();
}
