/*
 * Checks that SteerEvadeMind evades an asteroid only when its motion brings it toward the ship,
 * reading the mode from the label the mind sets.
 */
package ships.aaron;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.thrust;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import org.junit.Test;

public class SteerEvadeMindTest {
    @Test
    public void fleesAnAsteroidOnACollisionCourse() {
        SteerEvadeMind mind = new SteerEvadeMind();
        Game game = new Game(mind);
        Ship ship = ship(game, 0);
        // 120 above the ship and moving away upward, so there is nothing to evade.
        rocks(game, new double[] {400, 180, 0, -50, 20});
        game.tick();
        assertNotEquals("evade", mind.debug.lblOut.getText());

        // Coming straight down at the ship: it backs away, down the screen.
        rocks(game, new double[] {400, 180, 0, 50, 20});
        // Same place with the velocity reversed, so only the direction of motion decides.
        game.tick();
        assertEquals("evade", mind.debug.lblOut.getText());
        assertEquals(BACKWARD, thrust(ship));
    }
}
