/*
 * Checks JD_Ship_1's aiming and its tuning file, data.txt. Without the file, the mind reports this
 * on standard output and keeps its defaults. With the file, it loads four numbers and rewrites the
 * file once its score beats the stored one.
 */
package ships.james;

import static asteroidsfw.Field.LEFT;
import static asteroidsfw.Field.rocks;
import static asteroidsfw.Field.ship;
import static asteroidsfw.Field.shooting;
import static asteroidsfw.Field.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import asteroidsfw.Game;
import asteroidsfw.Ship;
import asteroidsfw.Vector2d;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

public class JD_Ship_1Test {
    /**
     * Relative to the working directory; removeData deletes it after each test so that no test
     * sees another's file.
     */
    private final File data = new File("data.txt");

    @After
    public void removeData() {
        data.delete();
    }

    @Test
    public void turnsToTheLeadPointAndFiresOnlyWhenAimedWithinAngleBuff() {
        data.delete();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured across both constructions, since either may print the message, and
        // restored even if one throws.
        System.setOut(new PrintStream(printed));
        JD_Ship_1 mind = new JD_Ship_1();
        Game game;
        try {
            game = new Game(mind);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("couldn't read from data.txt"));
        assertEquals(.63, mind.angleBuff, 0);
        Ship ship = ship(game, 0);

        // Straight ahead but drifting left: the lead point lies left, too far off to fire.
        rocks(game, new double[] {400, 100, -40, 0, 15});
        game.tick();
        assertEquals(LEFT, turn(ship));
        assertFalse(shooting(ship));

        // A still rock 200 along the nose is on aim.
        Vector2d ahead = ship.pos().$plus(ship.direction().$times(200));
        rocks(game, new double[] {ahead.x(), ahead.y(), 0, 0, 15});
        game.tick();
        assertTrue(shooting(ship));
    }

    @Test
    public void tuningReadsDataTxtAndWritesABetterScoreBackOnce() throws Exception {
        Files.writeString(data.toPath(), "0 1000 0.5 0.1");
        JD_Ship_1 mind = new JD_Ship_1();
        Game game = new Game(mind);
        assertEquals(0, mind.prevScore, 0);
        // Each loaded value may lie up to 1 above the file's value: tooClose in [1000, 1001],
        // angleBuff in [0.5, 1.5], disip in [0.1, 1.1].
        assertEquals(1000.5, mind.tooClose, 0.5);
        assertEquals(1, mind.angleBuff, 0.5);
        assertEquals(0.6, mind.disip, 0.5);
        Ship ship = ship(game, 0);
        rocks(game, new double[] {400, 200, 0, 0, 20}, new double[] {100, 100, 0, 0, 15});

        // Moving startTime 121e9 earlier makes that much time seem elapsed; a score of 0 doesn't
        // beat prevScore 0, so the file is unchanged.
        mind.startTime -= 121e9;
        game.tick();
        assertEquals("0 1000 0.5 0.1", Files.readString(data.toPath()));

        for (int i = 0; i < 120 && ship.score() == 0; i++)
            game.tick();
        // Once a point is scored, this tick writes score 1 and the current values, each followed
        // by a space.
        game.tick();
        assertEquals("1 " + mind.tooClose + " " + mind.angleBuff + " " + mind.disip + " ",
                Files.readString(data.toPath()));

        data.delete();
        // With the file gone, this tick doesn't recreate it.
        game.tick();
        assertFalse(data.exists());
    }
}
