/*
 * Holds one asteroid's position, fixed velocity and radius, and shows them to minds as an
 * AsteroidPerception; Game reassigns pos each tick, while v and radius stay as constructed.
 */
package asteroidsfw;

import asteroidsfw.ai.AsteroidPerception;

/**
 * A rock that drifts at a constant velocity until a shot removes it.
 */
class Asteroid implements AsteroidPerception {
    Vector2d pos;
    final Vector2d v;
    final double radius;

    Asteroid(Vector2d pos, Vector2d v, double radius) {
        this.pos = pos;
        this.v = v;
        this.radius = radius;
    }

    public Vector2d pos() {
        return pos;
    }

    public Vector2d v() {
        return v;
    }

    public double radius() {
        return radius;
    }
}
