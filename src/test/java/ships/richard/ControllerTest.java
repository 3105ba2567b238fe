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

    @Test
    public void evadesANearAsteroidComingAtItFiring() {
        Ship ship = tick(new double[] {430, 230, 0, 40, 15});
        assertTrue(shooting(ship));
        assertEquals(BACKWARD, thrust(ship));
    }

    @Test
    public void arrivesAtANearAsteroidMovingAway() {
        Ship ship = tick(new double[] {430, 230, 0, -40, 15});
        assertFalse(shooting(ship));
        assertEquals(BACKWARD, thrust(ship));
        assertEquals(RIGHT, turn(ship));
    }

    @Test
    public void pursuesAFarAsteroidWithoutFiring() {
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
        put(ship(game, 1), 390, 450);
        // The asteroid nearest the other ship lies to the left; the one nearest this ship, right.
        rocks(game, new double[] {250, 450, 0, 0, 15}, new double[] {430, 120, 0, 0, 15});
        game.tick();
        assertEquals(LEFT, turn(ship));
        assertEquals(FORWARD, thrust(ship));
        assertFalse(shooting(ship));
    }
}
