/*
 * Opens Game and Ship internals to tests in other packages. It replaces a game's random wave with
 * fixed asteroids, moves ships, runs a tick and reads back the control flags a mind set. A new
 * Game has already placed a wave and called init, so these helpers always act after construction.
 */
package asteroidsfw;

import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

/**
 * Test access to a game's field for the tests of the minds: places asteroids and ships, and reads
 * how a ship's controls stand.
 */
public class Field {
    public static final int LEFT = -1, RIGHT = 1, FORWARD = 1, BACKWARD = -1, NONE = 0;

    /** A mind that leaves its ship's controls alone. */
    public static ShipMind idle() {
        return new ShipMind() {
            public void init(ShipControl control) {
            }

            public void think(Perceptions percepts, double dt) {
            }
        };
    }

    /** Replaces the game's asteroids with these, each {x, y, vx, vy, radius}. */
    public static void rocks(Game game, double[]... rocks) {
        // Passing no rocks leaves the field empty, so the next tick ends by placing a random wave.
        game.asteroids.clear();
        for (double[] r : rocks)
            game.asteroids.add(new Asteroid(new Vector2d(r[0], r[1]), new Vector2d(r[2], r[3]), r[4]));
    }

    public static Ship ship(Game game, int index) {
        return game.ships.get(index);
    }

    public static void put(Ship ship, double x, double y) {
        // Sets the position without wrapping.
        ship.pos = new Vector2d(x, y);
    }

    /** A lone ship at (x, y), at rest and facing up, among these asteroids after one tick. */
    public static Ship afterOneTick(ShipMind mind, double x, double y, double[]... rocks) {
        return afterOneTick(mind, x, y, 0, 0, rocks);
    }

    /** The same, with the ship moving at (vx, vy). */
    public static Ship afterOneTick(ShipMind mind, double x, double y, double vx, double vy, double[]... rocks) {
        Game game = new Game(mind);
        Ship ship = ship(game, 0);
        put(ship, x, y);
        ship.v = new Vector2d(vx, vy);
        rocks(game, rocks);
        // Minds think before anything moves, so the controls read afterward answer the state set
        // up here, while pos has already moved one tick.
        game.tick();
        return ship;
    }

    /** LEFT, RIGHT or NONE. */
    public static int turn(Ship ship) {
        // Both flags on give NONE, since they cancel in Ship.update.
        return (ship.rotateRight ? 1 : 0) - (ship.rotateLeft ? 1 : 0);
    }

    /** FORWARD, BACKWARD or NONE. */
    public static int thrust(Ship ship) {
        return (ship.thrustForward ? 1 : 0) - (ship.thrustBackward ? 1 : 0);
    }

    public static boolean shooting(Ship ship) {
        return ship.shooting;
    }
}
