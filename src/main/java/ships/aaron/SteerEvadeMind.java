/*
 * Adds collision avoidance over aiming: it predicts hits from the closest asteroid within 2
 * seconds and from the others within a shorter horizon. On any threat it overrides earlier
 * commands and flees along a summed away-vector offset by 15 degrees.
 */
package ships.aaron;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;

import java.util.ArrayList;

public class SteerEvadeMind extends SteerAimMind {
    /**
     * 15 degrees in radians.
     */
    private static final double degrees15 = 0.2618;

    @Override
    protected void steer() {
        super.steer();
        if (closest == null)
            return;
        //make sure a straight line wont hit us
        boolean evade = false;
        double nTime = 0;
        // willCollideIn steps time by 0.05 seconds and returns the first hit time, or -1 when
        // there is none, and that value then stays in nTime.
        if ((nTime = willCollideIn (closest, 2)) >= 0)
        {
            evade = true;
        }

        ArrayList<AsteroidPerception> close = new ArrayList<>();

        for (AsteroidPerception check : percepts)
        {
            if (check == closest)
                continue;
            // The horizon is the closest asteroid's hit time when under 1.5, else 1.5; with nTime
            // at -1, the others are checked for 1.5 seconds.
            if (willCollideIn(check, (nTime < 1.5 && nTime >=0 ? nTime : 1.5)) >= 0)
                close.add(check);
        }

        if (evade || close.size() > 0)
        {
            debug.setText("evade");
            stop();
            Vector2d avgToA = new Vector2d(0,0);
            // The closest threat counts double and uses its wrapped position; the others use raw
            // positions.
            if (evade)
                avgToA = avgToA.$plus(control.pos().$minus(closest.pos().$plus(locModifier)).$times(2));
            for (AsteroidPerception c : close)
                avgToA = avgToA.$plus(control.pos().$minus(c.pos()));

            if (VMath.isForward(control.direction(), avgToA))
            {
                //rotate 15 degrees either left or right based on current offset
                Vector2d t = null;
                if (VMath.isLeft(control.direction(), avgToA))
                    t = avgToA.rotate(degrees15);
                else
                    t = avgToA.rotate(-degrees15);
                if (VMath.isLeft(control.direction(), t))
                    left();
                else
                    right();

                if (isStraightAhead(t))
                    forward();
            }
            else
            {
                // When the vector lies behind the nose, flip it and back away, thrusting backward
                // once aligned.
                avgToA = avgToA.unary_$minus();
                Vector2d t = null;
                if (VMath.isLeft(control.direction(), avgToA))
                    t = avgToA.rotate(degrees15);
                else
                    t = avgToA.rotate(-degrees15);
                if (VMath.isLeft(control.direction(), t))
                    left();
                else
                    right();

                if (isStraightAhead(t))
                    backward();
            }
        }

    }
}
