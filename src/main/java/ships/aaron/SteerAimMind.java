/*
 * Adds aiming to arrival steering: below 0.75 shot cooldown it overrides the inherited commands
 * and turns toward a lead point, which is the wrapped target plus its velocity times
 * distance/(3*maxV).
 */
package ships.aaron;

public class SteerAimMind extends SteerArriveMind {
    @Override
    protected void steer() {
        super.steer();
        if (closest == null)
            return;
        //try to aim at the asteroid
        if (control.shotCoolDown() < 0.75) {
            debug.setText("aiming");
            // Drops thrust as well, so the ship only rotates while aiming.
            stop();
            //adjust for target movement
            if (VMath.isLeft(control.direction(),
                    closest.pos()
                            .$plus(locModifier)
                            .$plus( closest.v()
                                    .$times(VMath.difference(control.pos(), targetLocation()).length()/(3*maxV))
                            )
                            .$minus(control.pos())))
                left();
            else
                right();
        }
    }
}
