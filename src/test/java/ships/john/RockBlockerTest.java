/*
 * Checks RockBlocker across whole games. With other ships in play it must knock out the first one
 * and then close on the next, and with no other ship it must leave the controls as they were.
 */
package ships.john;

import static asteroidsfw.Field.FORWARD;
import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.idle;
import static asteroidsfw.Field.put;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.thrust;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import org.junit.Test;

public class RockBlockerTest {
    /**
     * This is the straight-line gap between two ships, found by subtracting their position vectors
     * and taking the length; the asserts compare it to fixed thresholds.
     */
    private static double distance(Ship a, Ship b) {
        return a.pos().$minus(b.pos()).length();
    }

    @Test
    public void stalksTheFirstOtherShipInPlay() {
        Game game = new Game(new RockBlocker(), idle(), idle());
        Ship stalker = ship(game, 0), out = ship(game, 1), victim = ship(game, 2);
        put(stalker, 200, 300);
        put(out, 400, 300);
        // The stalker is 200 from out and 140 from victim, so the nearer ship is not what makes
        // out the first target.
        put(victim, 60, 300);
        // Takes the first other ship out of play in the first tick, then drifts away.
        rocks(game, new double[] {400, 300, 0, -60, 15});
        // With 150 ticks the stalker has time to cover the 140 to the victim.
        for (int i = 0; i < 150; i++)
            game.tick();
        assertTrue(out.respawnIn() > 0);
        assertTrue(distance(stalker, victim) < 100);
        // The gap to out must grow past its starting 200, showing that the stalker did not close
        // on out.
        assertTrue(distance(stalker, out) > 200);
    }

    @Test
    public void leavesItsControlsAloneWithNoOtherShip() {
        Game game = new Game(new RockBlocker());
        Ship ship = ship(game, 0);
        // The controls are set by hand before the tick, so the asserts can show that the mind left
        // them untouched.
        ship.thrustForward(true);
        ship.rotateLeft(true);
        game.tick();
        assertEquals(FORWARD, thrust(ship));
        assertEquals(LEFT, turn(ship));
    }
}
