/*
 * Turns the ship toward a target asteroid while thrusting forward and firing; Evade inherits these
 * fields and repeats the same turning rule.
 */
package ships.jennifer;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.ShipControl;

public class Approach  {
	
	ShipControl ship;
	AsteroidPerception closest;
		
	public Approach() {
		
	}

	public void init(ShipControl shipControl) {
		ship = shipControl;	
	}

	public void update(AsteroidPerception target, double distToClose, double dt) {
		
		closest = target;
		
		
		// With a null target the rotation flags keep their previous values, but thrust and
		// shooting are still set.
		if(closest != null) {
            Vector2d toClosest = closest.pos().$minus(ship.pos());
            if(ship.direction().cross(toClosest) < 0) {
                ship.rotateLeft(true);
                ship.rotateRight(false);
            } else {
                ship.rotateLeft(false);
                ship.rotateRight(true);
            }
        }

        ship.thrustForward(true);
        ship.thrustBackward(false);
        ship.shooting(true);
        		
	}

}
