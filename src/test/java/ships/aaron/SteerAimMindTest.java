/*
 * Checks that SteerAimMind holds its thrust and turns toward where a drifting asteroid is heading
 * while its gun cools. It also checks that the mind aims at the asteroid's copy across the nearer
 * edge.
 */
package ships.aaron;

import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.NONE;
import static asteroidsfw.Field.afterOneTick;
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

public class SteerAimMindTest {
    @Test
    public void stopsAndTurnsToTheLeadPointWhileTheGunIsNearlyCool() {
        SteerAimMind mind = new SteerAimMind();
        Game game = new Game(mind);
        Ship ship = ship(game, 0);
        // Straight ahead, drifting left: its lead point lies left of the nose.
        rocks(game, new double[] {400, 20, -30, 0, 15});
        // The lone ship sits at (400, 300) facing up with a cold gun, so a shooting flag set here
        // fires in this same tick.
        game.tick();
        assertEquals("aiming", mind.debug.lblOut.getText());
        assertEquals(NONE, thrust(ship));
        assertEquals(LEFT, turn(ship));
        assertTrue(shooting(ship));

        // It fired, so the cooldown is back at 1: approaching again.
        game.tick();
        assertEquals(FORWARD, thrust(ship));
        assertTrue(shooting(ship));
    }

    @Test
    public void leadsTheNearerCopyAcrossTheEdgeByItsOwnDistance() {
        // Its copy one screen to the left lies 61 away, up and a little left, drifting right.
        assertEquals(LEFT, turn(afterOneTick(new SteerAimMind(), 5, 300, new double[] {795, 240, 10, 0, 15})));
    }
}
