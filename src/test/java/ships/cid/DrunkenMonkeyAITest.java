/*
 * Checks DrunkenMonkeyAI's three distance bands around the nearest asteroid. Beyond 200 it turns
 * and thrusts toward the asteroid; within 200 it fires; within 50 it backs off without turning or
 * firing.
 */
package ships.cid;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.NONE;
import static asteroidsfw.Field.RIGHT;
import static asteroidsfw.Field.put;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.shooting;
import static asteroidsfw.Field.thrust;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import org.junit.Test;

public class DrunkenMonkeyAITest {
    @Test
    public void turnsToTheNearestAsteroidFiresWithin200AndBacksOffWithin50() {
        Game game = new Game(new DrunkenMonkeyAI());
        Ship ship = ship(game, 0);
        // 300 away, up and to the left; a farther one up and to the right.
        rocks(game, new double[] {220, 60, 0, 0, 15}, new double[] {700, 0, 0, 0, 15});
        // The second rock, about 424 away, is farther.
        game.tick();
        assertEquals(LEFT, turn(ship));
        assertEquals(FORWARD, thrust(ship));
        assertFalse(shooting(ship));

        put(ship, 400, 300);
        // Offset (108, -144), 180 away, the other rock 361 away; put resets only the position, and
        // the nose, turned π/60 left in the first tick, still has this rock to its right.
        rocks(game, new double[] {508, 156, 0, 0, 15}, new double[] {100, 100, 0, 0, 15});
        game.tick();
        assertEquals(RIGHT, turn(ship));
        assertTrue(shooting(ship));

        put(ship, 400, 300);
        // Offset (24, -32), 40 away: inside 50 yet beyond the 25 of both radii, so the ship isn't
        // knocked out.
        rocks(game, new double[] {424, 268, 0, 0, 15});
        game.tick();
        assertEquals(NONE, turn(ship));
        assertEquals(BACKWARD, thrust(ship));
        assertFalse(shooting(ship));
    }
}
