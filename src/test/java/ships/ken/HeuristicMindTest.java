/*
 * Checks which sub-mind HeuristicMind hands control to. A ship at rest is given one or two rocks,
 * and its turn, thrust and fire are read after a single tick. Each case expects a combination of
 * outputs that no other listed sub-mind would give, so picking the wrong sub-mind fails on a
 * specific field.
 */
package ships.ken;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.NONE;
import static asteroidsfw.Field.RIGHT;
import static asteroidsfw.Field.afterOneTick;
import static asteroidsfw.Field.shooting;
import static asteroidsfw.Field.thrust;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;

import asteroidsfw.Ship;
import org.junit.Test;

/**
 * One tick from rest, facing up, per branch: each case is laid out so that the sub-minds it is
 * told from would turn, thrust or fire otherwise.
 */
public class HeuristicMindTest {
    /**
     * The mind argument only labels the assertion messages, so a failure names both the expected
     * branch and the control that differed.
     */
    private static void expect(String mind, int turn, int thrust, boolean shooting, double x, double y,
            double[]... rocks) {
        Ship ship = afterOneTick(new HeuristicMind(), x, y, rocks);
        assertEquals(mind + " turn", turn, turn(ship));
        assertEquals(mind + " thrust", thrust, thrust(ship));
        assertEquals(mind + " shooting", shooting, shooting(ship));
    }

    @Test
    public void picksASubMindByDistance() {
        // The nearest listed first; both drift right, and the ship heads along them.
        expect("AvoidTwoAsteroidsMind", RIGHT, FORWARD, false, 400, 300,
                new double[] {400, 220, 20, 0, 15}, new double[] {400, 200, 20, 0, 15});
        // One still rock sits 90 straight ahead and the other is far off, so the ship turns, backs
        // off and fires.
        expect("AvoidMind", RIGHT, BACKWARD, true, 400, 300,
                new double[] {400, 210, 0, 0, 15}, new double[] {100, 100, 0, 0, 15});
        // Near the top edge; FutureApproachMind would turn left toward the asteroid.
        expect("BorderMind", RIGHT, FORWARD, false, 400, 50, new double[] {100, 450, 0, 0, 15});
        // Each drifts left: the farther a mind leads it, the more it lies to the left.
        expect("FutureApproachMind", LEFT, FORWARD, false, 400, 400, new double[] {400, 80, -50, 0, 15});
        expect("ApproachMind", RIGHT, FORWARD, false, 400, 300, new double[] {400, 50, -50, 0, 15});
        // The rock is 150 ahead and drifting slowly left, so the ship turns and fires without
        // thrusting.
        expect("AimAndShootMind", LEFT, NONE, true, 400, 300, new double[] {400, 150, -10, 0, 15});
    }
}
