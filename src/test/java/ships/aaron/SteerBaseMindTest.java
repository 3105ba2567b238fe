/*
 * Checks the debug window of a steering mind after one tick.
 */
package ships.aaron;

import static asteroidsfw.Field.rocks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asteroidsfw.Game;
import org.junit.Test;

public class SteerBaseMindTest {
    @Test
    public void theDebugWindowShowsTheShipAndItsTarget() throws InterruptedException {
        SteerApproachMind mind = new SteerApproachMind();
        Game game = new Game(mind);
        rocks(game, new double[] {400, 100, 0, 0, 15});
        game.tick();
        mind.debug.join(10000);
        assertTrue(mind.debug.frmDebug.isShowing());
        // The bracketed number is the distance from the origin: √(400² + 300²) = 500 for the ship,
        // and √(400² + 100²) ≈ 412 for the rock.
        assertEquals("Loc: 400, 300 (500)", mind.debug.lblLoc.getText());
        assertEquals("Loc: 400, 100 (412)", mind.debug.lblCloseLoc.getText());
    }
}
