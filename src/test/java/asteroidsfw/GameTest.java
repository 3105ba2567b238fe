/*
 * Checks Game and Ship rules by driving real games tick by tick, mostly with idle minds whose
 * flags the tests set directly. A single fixed rock usually replaces the wave so that no refill
 * interferes.
 */
package asteroidsfw;

import static asteroidsfw.Field.idle;
import static asteroidsfw.Field.rocks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import org.junit.Test;

public class GameTest {
    /** Remembers its ship and what it last saw. */
    static class Recorder implements ShipMind {
        ShipControl control;
        Perceptions seen;
        int thoughts;

        public void init(ShipControl control) {
            this.control = control;
        }

        public void think(Perceptions percepts, double dt) {
            seen = percepts;
            thoughts++;
        }
    }

    private static void run(Game game, double seconds) {
        // Runs Math.round(seconds * 60) ticks, so 58 / 60.0 runs exactly 58.
        for (int i = 0; i < Math.round(seconds * 60); i++)
            game.tick();
    }

    @Test
    public void startPlaysAMindFromShips() throws Exception {
        Game game = Game.load("ships.ken.HeuristicMind");
        Ship ship = game.ships.get(0);
        double farthest = 0;
        for (int i = 0; i < 20 * 60; i++) {
            game.tick();
            farthest = Math.max(farthest, ship.pos.$minus(ship.start).length());
        }
        assertTrue(farthest > 50);
        assertTrue(ship.score() > 0);
        assertTrue(game.status().startsWith("20s | ships.ken.HeuristicMind score " + ship.score()));
    }

    @Test
    public void controlsTurnByTheSignOfCrossAndThrustUpToTopSpeed() {
        Game game = new Game(idle(), idle());
        rocks(game, new double[] {50, 50, 0, 0, 15});
        Ship left = game.ships.get(0), right = game.ships.get(1);
        left.rotateLeft = true;
        right.rotateRight = true;
        game.tick();
        assertTrue(new Vector2d(0, -1).cross(left.direction) < 0);
        assertTrue(new Vector2d(0, -1).cross(right.direction) > 0);
        // 59 more ticks complete 60 turns of π/60, a half turn, so the left ship now faces (0, 1).
        run(game, 1 - 1 / 60.0);
        assertEquals(1, left.direction.y(), 1e-9);
        left.rotateLeft = false;
        left.thrustForward = true;
        right.rotateRight = false;
        right.thrustBackward = true;
        // Both ships now face down; one second of thrust reaches the 100 cap, forward for one ship
        // and backward for the other.
        run(game, 2);
        assertEquals(100, left.v.dot(left.direction), 1e-9);
        assertEquals(-100, right.v.dot(right.direction), 1e-9);
    }

    @Test
    public void shipsAndAsteroidsWrapAroundTheEdges() {
        Game game = new Game(idle());
        rocks(game, new double[] {0.2, 0.5, -30, -60, 15});
        Ship ship = game.ships.get(0);
        ship.pos = new Vector2d(799, 300);
        ship.v = new Vector2d(100, 0);
        game.tick();
        // 799 + 100/60 wraps to 0.67; the rock moves by (-0.5, -1) to (-0.3, -0.5), which wraps to
        // (799.7, 599.5).
        assertEquals(100 / 60.0 - 1, ship.pos.x(), 1e-9);
        assertEquals(800 - 0.3, game.asteroids.get(0).pos.x(), 1e-9);
        assertEquals(600 - 0.5, game.asteroids.get(0).pos.y(), 1e-9);
    }

    @Test
    public void aShotThatHitsGivesAPointAndRemovesTheAsteroid() {
        Game game = new Game(idle());
        rocks(game, new double[] {400, 200, 0, 0, 20}, new double[] {100, 100, 0, 0, 15});
        Asteroid far = game.asteroids.get(1);
        Ship ship = game.ships.get(0);
        ship.shooting = true;
        // The shot leaves (400, 300) upward at 5 per tick and first lies within 20 of the rock in
        // tick 17, at y = 215; the next shot would only come in tick 61.
        run(game, 0.5);
        assertEquals(1, ship.score());
        assertEquals(1, game.asteroids.size());
        assertSame(far, game.asteroids.get(0));
        assertTrue(game.shots.isEmpty());
    }

    @Test
    public void theNextWaveComesInTheTickTheLastAsteroidGoes() {
        Game game = new Game(idle());
        rocks(game, new double[] {400, 200, 0, 0, 20});
        Asteroid last = game.asteroids.get(0);
        Ship ship = game.ships.get(0);
        ship.shooting = true;
        // The rock's removal and the new wave happen in the same tick.
        while (ship.score() == 0)
            game.tick();
        assertEquals(Game.WAVE, game.asteroids.size());
        for (Asteroid a : game.asteroids) {
            assertNotSame(last, a);
            assertTrue(a.pos.$minus(ship.pos).length() >= Game.SAFE_DISTANCE - 100 / 60.0);
            assertTrue(a.radius >= 15 && a.radius <= 40);
            assertTrue(Math.abs(a.v.x()) <= 50 && Math.abs(a.v.y()) <= 50);
        }
    }

    @Test
    public void anAsteroidTakesAShipOutOfPlayForThreeSeconds() {
        Recorder mind = new Recorder();
        Game game = new Game(mind);
        Ship ship = game.ships.get(0);
        ship.pos = new Vector2d(200, 100);
        ship.v = new Vector2d(30, 0);
        ship.shooting = true;
        ship.shotCoolDown = 0.5;
        // In the first tick the ship reaches (200.5, 100) and the rock (200, 79), about 21 apart
        // and under the 25 of both radii; the 0.5 s cooldown stops a shot before that.
        rocks(game, new double[] {200, 80, 0, -60, 15});
        game.tick();
        assertEquals(3, ship.respawnIn(), 1e-9);
        Vector2d where = ship.pos;
        // 174 ticks leave 0.1 s. The cooldown has run out, yet no shot appears, because an
        // out-of-play ship returns before firing.
        run(game, 2.9);
        assertEquals(where, ship.pos);
        assertTrue(game.shots.isEmpty());
        assertTrue(ship.respawnIn() > 0 && ship.respawnIn() < 3);
        // 9 more ticks pass the last 0.1 s, so the ship is back at start, at rest.
        run(game, 0.15);
        assertEquals(0, ship.respawnIn(), 0);
        assertEquals(ship.start, ship.pos);
        assertEquals(new Vector2d(0, 0), ship.v);
        // A ship out of play still thinks every tick.
        assertEquals(game.ticks, mind.thoughts);
    }

    @Test
    public void perceptionsListTheThinkingShipFirst() {
        Recorder[] minds = {new Recorder(), new Recorder(), new Recorder()};
        Game game = new Game(minds);
        game.tick();
        for (Recorder mind : minds) {
            assertSame(mind.control, mind.seen.ships()[0]);
            assertEquals(3, mind.seen.ships().length);
            assertEquals(Game.WAVE, mind.seen.asteroids().length);
        }
        // minds[1] sees ship 1 first, then ships 0 and 2 in list order.
        assertSame(game.ships.get(0), minds[1].seen.ships()[1]);
        assertSame(game.ships.get(2), minds[1].seen.ships()[2]);
    }

    @Test
    public void aShipFiresOnceASecondAndShotsLastTwoSeconds() {
        Game game = new Game(idle());
        rocks(game, new double[] {100, 100, 0, 0, 15});
        Ship ship = game.ships.get(0);
        ship.shooting = true;
        game.tick();
        assertEquals(1, game.shots.size());
        // Fired in tick 1, the gun is ready again only in tick 61, which comes after ticks 2 to 59
        // and then 60 and 61.
        assertEquals(1, ship.shotCoolDown(), 1e-9);
        assertEquals(new Vector2d(0, -300), game.shots.get(0).v);
        run(game, 58 / 60.0);
        assertEquals(1, game.shots.size());
        run(game, 2 / 60.0);
        assertEquals(2, game.shots.size());
        run(game, 1);
        // By tick 121 the first shot's two seconds are up and a third shot has been fired; shots
        // fly up along x = 400 and never reach the rock at x = 100.
        assertEquals(2, game.shots.size());
    }
}
