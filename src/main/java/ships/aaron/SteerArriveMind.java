/*
 * Adds an arrival phase to approach steering: near the wrapped target it first matches the
 * target's velocity, then turns toward a point leading it.
 */
package ships.aaron;

import asteroidsfw.Vector2d;

public class SteerArriveMind extends SteerApproachMind {

    @Override
    protected void steer() {
        super.steer();
        if (closest == null)
            return;


        // At the default maxV of 100 this radius is 250 units; outside it the approach commands
        // stand.
        if (VMath.isShorter(VMath.difference(control.pos(), targetLocation()), 2.5*maxV)) {
            stop();
            //if our difference from their speed is less than 15, start tracking
            if (VMath.isLonger(VMath.difference(control.v(), closest.v()), 15)) {
                debug.setText("slowing");
                // relativeV is the velocity change the ship still needs in order to match the
                // target.
                Vector2d relativeV = closest.v().$minus(control.v());
                if (isForward(relativeV))
                {
                    if (VMath.isLeft(control.direction(), relativeV))
                        left();
                    else
                        right();

                    if (isStraightAhead(relativeV))
                        forward();
                }
                else
                {
                    // When that change lies behind, flip it so the tail is aimed along it, and
                    // thrust backward once aligned.
                    relativeV = relativeV.unary_$minus();
                    if (VMath.isLeft(control.direction(), relativeV))
                        left();
                    else
                        right();

                    if (isStraightAhead(relativeV))
                        backward();
                }
            }
            else
            {
                // Lead time is distance/(3*maxV): at 240 units with maxV 100, the aim point leads
                // by 0.8 seconds of target motion.
                debug.setText("cruising");
                //adjust for target movement
                if (VMath.isLeft(control.direction(),
                        closest.pos()
                                .$plus(locModifier)
                                .$plus(closest.v().$times(VMath.difference(control.pos(), targetLocation()).length()/(3*maxV)))
                        .$minus(control.pos())))
                    control.rotateLeft(true);
                else
                    control.rotateRight(true);
            }
        }
    }
}
