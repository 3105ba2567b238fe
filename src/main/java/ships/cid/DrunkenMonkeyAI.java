package ships.cid;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

/**
 * Steers toward the nearest asteroid and fires at it while it is far enough away. Once it is
 * close, the ship only thrusts backward.
 */
public class DrunkenMonkeyAI implements ShipMind {

    private ShipControl helm;

    // debugging
    private boolean debug = true;

    // directional control data
    private boolean onTarget;

    // proximity/action control
    private int mode; //doesn't have to be int, can be anything - easier to read and mind is less clunky

    @Override
    public void init(ShipControl helm) {
        this.helm = helm;

        // controls
        onTarget = false;

        // action control
        mode = 1;
    }

    @Override
    public void think(Perceptions p, double dt) {

        AsteroidPerception closestAsteroid = null;

        // reset directional controls
        resetControls();

        // find closest asteroid
        for(int i=0; i < p.asteroids().length; i++){
            // This calls equals on the element itself, so a null entry throws instead of being
            // skipped.
            if(!p.asteroids()[i].equals(null)){

                //sets initial asteroid to the first one in the field
                if (i==0){
                    // Index 0 seeds the search. If element 0 were skipped, closestAsteroid stays
                    // null and distanceTo(null) returns 0, so no later asteroid could be closer.
                    closestAsteroid = p.asteroids()[i];
                }

                //compares each asteroid with the previous asteroid, sets to closest
                if (distanceTo(p.asteroids()[i]) < distanceTo(closestAsteroid)){
                    closestAsteroid = p.asteroids()[i];
                }
            }
        }

        //getting close
        if(distanceTo(closestAsteroid) > 2500) {
            mode = 1; // hunting
        }else{
            mode = 2; // not hunting
        }

        //actions are defined and executed in their own method
        act(closestAsteroid);
    }

    // do modes
    void act(AsteroidPerception target) {
        switch(mode) {
            case 1: //hunt down the asteroid
                alignTo(target);

                //hit the afterburners when ready
                if(distanceTo(target) > 10000) {
                    helm.thrustForward(true);
                }

                //fire away
                if (distanceTo(target) < 40000) {
                    helm.shooting(true);
                }
                break;
            case 2:
                //get away from the asteroid
                helm.thrustBackward(true);
                break;
        }
    }

    void resetControls() {
        helm.thrustForward(false);
        helm.thrustBackward(false);
        helm.rotateLeft(false);
        helm.rotateRight(false);
        helm.shooting(false);
    }

    /**
     * Returns the squared distance, e.g. an offset of (30, 40) gives 2500. A null target or
     * position gives 0.0, which puts the ship into mode 2.
     */
    double distanceTo(AsteroidPerception target){
        double distancesquared;
        double x;
        double y;

        try {
            x = target.pos().x() - helm.pos().x();
            y = target.pos().y() - helm.pos().y();
        }catch (NullPointerException e){
            return 0.0;
        }
        distancesquared = x*x + y*y;

        return distancesquared;
    }

    // rotate the ship towards the target
    void alignTo(AsteroidPerception target) {
        onTarget = false;
        Vector2d line, correct;
        double cross;
        int turn;

        //make a direction vector from target to ship
        try {
            // This vector points from the target to the ship, so an aimed ship has a direction
            // opposite in x to this line.
            line = new Vector2d(helm.pos().x() - target.pos().x(), helm.pos().y() - target.pos().y());
        }catch (NullPointerException e){
            return;
        }

        // find drift vector
        correct = line.$minus(helm.direction());

        // rotational alignment when within arbitrary allowance
        if (helm.direction().cross(line) < 18 && helm.direction().cross(line) > -18) {

            // verifying directional seperation
            if ((helm.direction().x() > 0) && (line.x() < 0) || (helm.direction().x() < 0) && (line.x() > 0)) {
                onTarget = true; // no further adjustments needed
            }

        } else { // rotate until direction of ship & line to enemy == ; default state this way

            turn = 0;

            // find rotational direction to keep the target within ships path without drifting
            cross = correct.rotate(Math.atan(line.y() / line.x())).y();
            if (cross <= 0.0)
                turn = 1; //move left
            if (line.x() > 0.0)
                turn = (turn == 0) ? 1 : 0;

            // succesful find axis to align drift with direction of ship
            if (turn != 0) {
                helm.rotateLeft(true);
            } else {
                helm.rotateRight(true);
            }

        }
    }

}
