package ships.aaron;

import asteroidsfw.Vector2d;

/**
 * Simple Mind that approaches the closest asteroid.  Will travel in reverse if the asteroid is behind and farther than 2*maxV from the ship.
 */
public class SteerApproachMind extends SteerBaseMind {

    @Override
    protected void steer() {
        if (closest == null)
            return;


        // Thrust forward whenever the target is in front; reverse only when it is behind and
        // farther than 2*maxV, otherwise the previous thrust flags stay set.
        if ( VMath.isForward(control.direction(), VMath.difference(control.pos(), targetLocation()))) {
            debug.setText("thrust forward");
            control.thrustBackward(false);
            control.thrustForward(true);
        }
        else if ( VMath.isLonger(VMath.difference(control.pos(), targetLocation()), maxV*2)) {
            debug.setText("thrust backward");
            control.thrustForward(false);
            control.thrustBackward(true);
        }

        //rotate best option to get asteroid between the barrel
        int lorc = isLeft(targetLocation());
        // 1 means the target lies left of the forward cone, -1 right of it, 0 inside the cone so
        // rotation stops.
        if (lorc == 1) {
            control.rotateRight(false);
            control.rotateLeft(true);
        }
        else if (lorc == -1)
        {
            control.rotateLeft(false);
            control.rotateRight(true);
        }
        else if (lorc == 0)
        {
            control.rotateLeft(false);
            control.rotateRight(false);
        }
    }

    /**
     * Adds locModifier so the aim point is the wrapped copy of the asteroid nearest the ship, not
     * its raw position.
     */
    protected Vector2d targetLocation()
    {
        if (closest == null)
            return new Vector2d(0,0);
        return closest.pos().$plus(locModifier);
    }
}
