/*
 * Uses the same turning rule as Approach but thrusts backward; its update takes no distance
 * argument, so it overloads Approach.update rather than overriding it.
 */
package ships.jennifer;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.ShipControl;

public class Evade extends Approach {

	public Evade() {
		
	}
	
	public void init(ShipControl shipControl) {
		ship = shipControl;	
		
		
	}
	
	public void update(AsteroidPerception target, double dt) {
		
		closest = target;
		
		if(closest != null) {
            Vector2d toClosest = closest.pos().$minus(ship.pos());
            // A negative cross product of heading and line to the asteroid selects rotateLeft,
            // otherwise rotateRight.
            if(ship.direction().cross(toClosest) < 0) {
                ship.rotateLeft(true);
                ship.rotateRight(false);
            } else {
                ship.rotateLeft(false);
                ship.rotateRight(true);
            }
        }

        ship.thrustForward(false);
        ship.thrustBackward(true);
        ship.shooting(true);
        		
	}
	
}
