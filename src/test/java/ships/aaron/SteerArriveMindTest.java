/*
 * Checks SteerArriveMind's phases by the label it sets: thrusting toward a far asteroid, reversing
 * when one closes in fast, and turning to lead once the speeds match. Like SteerAimMind, it leads
 * the nearer copy across an edge.
 */
package ships.aaron;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.afterOneTick;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.thrust;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import org.junit.Test;

public class SteerArriveMindTest {
    @Test
    public void slowsToTheTargetsVelocityThenTurnsToItsLeadPoint() {
        SteerArriveMind mind = new SteerArriveMind();
        Game game = new Game(mind);
        Ship ship = ship(game, 0);
        // 300 straight ahead and moving down at 50.
        rocks(game, new double[] {400, 0, 0, 50, 15});
        game.tick();
        assertEquals("thrust forward", mind.debug.lblOut.getText());

        // Coming at the ship at 50: it reverses to match.
        rocks(game, new double[] {400, 100, 0, 50, 15});
        game.tick();
        assertEquals("slowing", mind.debug.lblOut.getText());
        assertEquals(BACKWARD, thrust(ship));

        // Matched within 15 and drifting left: the lead point lies left of the nose.
        rocks(game, new double[] {ship.pos().x(), 100, ship.v().x() - 10, ship.v().y(), 15});
        game.tick();
        assertEquals("cruising", mind.debug.lblOut.getText());
        assertEquals(LEFT, turn(ship));
    }

    @Test
    public void leadsTheNearerCopyAcrossTheEdgeByItsOwnDistance() {
        // Its copy one screen to the left lies 61 away, up and a little left, drifting right.
        assertEquals(LEFT, turn(afterOneTick(new SteerArriveMind(), 5, 300, new double[] {795, 240, 10, 0, 15})));
    }
}
