/*
 * Checks that AIShip heads for a far asteroid and backs away from a near one, firing both times.
 */
package ships.jennifer;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.RIGHT;
import static asteroidsfw.Field.put;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.shooting;
import static asteroidsfw.Field.thrust;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import org.junit.Test;

public class AIShipTest {
    @Test
    public void approachesAFarAsteroidAndBacksAwayFromANearOneFiring() {
        Game game = new Game(new AIShip());
        Ship ship = ship(game, 0);
        // The nearest rock is about 201 away at offset (-20, -200), left of the nose; the other
        // rock is about 361 away.
        rocks(game, new double[] {380, 100, 0, 0, 15}, new double[] {700, 500, 0, 0, 15});
        game.tick();
        assertEquals(LEFT, turn(ship));
        assertEquals(FORWARD, thrust(ship));
        assertTrue(shooting(ship));

        put(ship, 400, 300);
        // Offset (20, -60), about 63 away, which is still to the right after the first tick's π/60
        // turn to the left.
        rocks(game, new double[] {420, 240, 0, 0, 15}, new double[] {700, 500, 0, 0, 15});
        game.tick();
        assertEquals(RIGHT, turn(ship));
        assertEquals(BACKWARD, thrust(ship));
        assertTrue(shooting(ship));
    }
}
