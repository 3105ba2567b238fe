/*
 * Moves one ship per tick from five on/off controls that its mind sets through ShipControl and
 * that persist between ticks. Game calls update once per tick, passing the shot list that new
 * shots go into, and sets respawnIn when the ship hits an asteroid. While respawnIn is above zero
 * the ship only counts down, then reappears at start, at rest.
 */
package asteroidsfw;

import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

import java.util.List;

/**
 * A ship on the field, steered by its mind through the ShipControl it is handed.
 */
public class Ship implements ShipControl {
    static final double RADIUS = 10;
    /**
     * A turn rate of π rad/s is π/60 per tick, a half turn per second; at an acceleration of 100
     * per s², one second of thrust reaches MAX_SPEED.
     */
    static final double TURN_RATE = Math.PI;
    static final double ACCELERATION = 100;
    static final double MAX_SPEED = 100;
    static final double SHOT_SPEED = 300;
    static final double COOL_DOWN = 1;
    static final double RESPAWN_TIME = 3;

    final ShipMind mind;
    final Vector2d start;
    Vector2d pos;
    Vector2d v = new Vector2d(0, 0);
    /**
     * Starts pointing up the screen, since y grows downward.
     */
    Vector2d direction = new Vector2d(0, -1);
    double shotCoolDown;
    double respawnIn;
    int score;
    boolean thrustForward, thrustBackward, rotateLeft, rotateRight, shooting;

    Ship(ShipMind mind, Vector2d start) {
        this.mind = mind;
        this.start = start;
        this.pos = start;
    }

    /** Asteroids shot so far. */
    public int score() {
        return score;
    }

    /** Moves the ship one tick by its controls, firing into shots; out of play it only waits. */
    void update(double dt, List<Shot> shots) {
        // The cooldown runs down even while the ship is out of play; the clamp makes the == 0 test
        // below reachable.
        shotCoolDown = Math.max(0, shotCoolDown - dt);
        if (respawnIn > 0) {
            // Clamping to exactly 0 makes the reset below run once, in the tick the wait ends; the
            // direction is kept.
            respawnIn = Math.max(0, respawnIn - dt);
            if (respawnIn == 0) {
                pos = start;
                v = new Vector2d(0, 0);
            }
            return;
        }
        // Left and right cancel when both are on; each tick turns π/60.
        direction = direction.rotate(((rotateRight ? 1 : 0) - (rotateLeft ? 1 : 0)) * TURN_RATE * dt);
        v = v.$plus(direction.$times(((thrustForward ? 1 : 0) - (thrustBackward ? 1 : 0)) * ACCELERATION * dt));
        if (v.length() > MAX_SPEED)
            v = v.normalize().$times(MAX_SPEED);
        pos = Game.wrap(pos.$plus(v.$times(dt)));
        // The shot starts at the ship's new position, and Game moves it once more in the same
        // tick.
        if (shooting && shotCoolDown == 0) {
            shots.add(new Shot(this, pos, direction.$times(SHOT_SPEED)));
            shotCoolDown = COOL_DOWN;
        }
    }

    public Vector2d pos() {
        return pos;
    }

    public Vector2d v() {
        return v;
    }

    public Vector2d direction() {
        return direction;
    }

    public double shotCoolDown() {
        return shotCoolDown;
    }

    public double respawnIn() {
        return respawnIn;
    }

    public double radius() {
        return RADIUS;
    }

    public void thrustForward(boolean on) {
        thrustForward = on;
    }

    public void thrustBackward(boolean on) {
        thrustBackward = on;
    }

    public void rotateLeft(boolean on) {
        rotateLeft = on;
    }

    public void rotateRight(boolean on) {
        rotateRight = on;
    }

    public void shooting(boolean on) {
        shooting = on;
    }
}
