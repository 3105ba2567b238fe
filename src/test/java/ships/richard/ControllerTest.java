/*
 * Checks how Controller chooses between evading, arriving at and pursuing an asteroid, and which
 * target it picks when another ship is nearer. Each case runs one tick of a fresh game. Most cases
 * start the ship at rest at (400, 300) facing up. driftingBack adds a starting velocity, so a
 * forward thrust that counters the drift can be told apart from backing away.
 */
package ships.richard;

import static asteroidsfw.Field.BACKWARD;
import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.RIGHT;
import static asteroidsfw.Field.afterOneTick;
import static asteroidsfw.Field.idle;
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

/** One tick from rest at (400, 300), facing up, per case. */
public class ControllerTest {
    private static Ship tick(double[]... rocks) {
        return afterOneTick(new Controller(), 400, 300, rocks);
    }

    /** As tick, with the ship drifting down, backward against its heading. */
    private static Ship driftingBack(double[]... rocks) {
        // The two numbers after the position set the starting velocity.
        return afterOneTick(new Controller(), 400, 300, 0, 30, rocks);
    }

    @Test
    public void evadesANearAsteroidComingAtItFiring() {
        // The rock is 70 up and 30 right and closes downward on the ship, so the evade branch
        // fires while backing off.
        Ship ship = tick(new double[] {430, 230, 0, 40, 15});
        assertTrue(shooting(ship));
        assertEquals(BACKWARD, thrust(ship));

        // Up and to the left: it turns away, and thrusts forward against the drift.
        ship = driftingBack(new double[] {370, 230, 0, 40, 15});
        assertTrue(shooting(ship));
        assertEquals(RIGHT, turn(ship));
        assertEquals(FORWARD, thrust(ship));
    }

    @Test
    public void arrivesAtANearAsteroidMovingAway() {
        // This rock is at a similar distance but moves up and away, so the ship holds fire yet
        // still turns toward it and backs off.
        Ship ship = tick(new double[] {460, 230, 0, -40, 15});
        assertFalse(shooting(ship));
        assertEquals(BACKWARD, thrust(ship));
        assertEquals(RIGHT, turn(ship));

        // Over 100 away and drifting left: it leads it by the shot's flight time, fires within the
        // window, and thrusts forward against the drift.
        ship = driftingBack(new double[] {430, 200, -40, 0, 15});
        assertTrue(shooting(ship));
        assertEquals(LEFT, turn(ship));
        assertEquals(FORWARD, thrust(ship));
    }

    @Test
    public void pursuesAFarAsteroidWithoutFiring() {
        // The rock is still and about 206 away, far enough that the ship only chases it.
        Ship ship = tick(new double[] {450, 100, 0, 0, 15});
        assertFalse(shooting(ship));
        assertEquals(FORWARD, thrust(ship));
        assertEquals(RIGHT, turn(ship));
    }

    @Test
    public void goesAfterTheAsteroidNearestACloserShip() {
        Game game = new Game(new Controller(), idle());
        Ship ship = ship(game, 0);
        put(ship, 400, 300);
        // The other ship is about 180 away and 50 from the left rock, so that rock, about 212 from
        // this ship, becomes the target, although the right one is nearer at about 183.
        put(ship(game, 1), 300, 450);
        // The asteroid nearest the other ship lies to the left, over 122 from this ship, so it is
        // pursued; the one nearest this ship lies right.
        rocks(game, new double[] {250, 450, 0, 0, 15}, new double[] {430, 120, 0, 0, 15});
        game.tick();
        assertEquals(LEFT, turn(ship));
        assertEquals(FORWARD, thrust(ship));
        assertFalse(shooting(ship));
    }
}
