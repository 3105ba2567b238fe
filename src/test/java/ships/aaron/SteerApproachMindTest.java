/*
 * Checks which asteroid SteerApproachMind heads for, counting copies across the edges. It also
 * checks when the mind thrusts backward instead of forward.
 */
package ships.aaron;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.put;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.thrust;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import org.junit.Test;

public class SteerApproachMindTest {
    @Test
    public void approachesTheNearestCopyAndReversesOnlyWhenItIsFarBehind() {
        Game game = new Game(new SteerApproachMind());
        Ship ship = ship(game, 0);
        // Across the right edge: its copy one screen to the left lies ahead and to the left, nearer
        // than the asteroid listed after it, to the right.
        put(ship, 30, 300);
        // From (30, 300), the copy at (-30, 250) is about 78 away, against 170 for the rock at
        // (200, 300).
        rocks(game, new double[] {770, 250, 0, 0, 15}, new double[] {200, 300, 0, 0, 15});
        game.tick();
        assertEquals(LEFT, turn(ship));
        assertEquals(FORWARD, thrust(ship));

        put(ship, 400, 300);
        // This rock is 150 straight behind; its copy at y = -150 is farther away, at 450.
        rocks(game, new double[] {400, 450, 0, 0, 15});
        game.tick();
        assertEquals(FORWARD, thrust(ship));

        // Now 250 behind, still nearer than the 350 to its copy at y = -50.
        rocks(game, new double[] {400, 550, 0, 0, 15});
        game.tick();
        assertEquals(BACKWARD, thrust(ship));
    }
}
