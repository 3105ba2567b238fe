/*
 * Holds a shot's state; Game moves it, lowers life by TICK each tick and drops it at zero or on a
 * hit.
 */
package asteroidsfw;

/**
 * A shot flies straight for two seconds; the ship that fired it scores what it hits.
 */
class Shot {
    Vector2d pos;
    final Vector2d v;
    final Ship owner;
    double life = 2;

    Shot(Ship owner, Vector2d pos, Vector2d v) {
        this.owner = owner;
        this.pos = pos;
        this.v = v;
    }
}
