/*
 * Each frame sends the ship to Evade or Approach by squared distance to the nearest asteroid.
 */
package ships.jennifer;

import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.ShipControl;

public class Manager {
	
	ShipControl ship;
	Approach approach;
	Evade evade;
	
	public Manager(ShipControl shipControl) {
		ship = shipControl;	
		this.approach = new Approach();
		this.approach.init(ship);
		this.evade = new Evade();
		this.evade.init(ship);
	}
	
	public void update(AsteroidPerception target, double distToClose, double dt) {
		
		//basic management
		if(target != null) {
			// 8500 is a squared distance, so evasion starts within about 92 units; a null target
			// runs neither.
			if(distToClose <= 8500){
				evade.update(target, dt);
			}
			else{
				approach.update(target, distToClose, dt);
			}
		}		
		
	}
	

	
}
