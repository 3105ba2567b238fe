/*
 * Each frame finds the asteroid nearest the ship and passes it, with its squared distance, to a
 * Manager that picks approach or evasion; init must run first because it builds that Manager.
 */
package ships.jennifer;

import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

public class AIShip implements ShipMind {

	ShipControl ship;
	Manager manager;
	
	public AIShip() {
		
	}
	
	
	@Override
	public void init(ShipControl shipControl) {
		
		ship = shipControl;
		manager = new Manager(ship);	
		
	}

	@Override
	public void think(Perceptions perceptions, double dt) {
			
		double distToClose = Double.MAX_VALUE;
		AsteroidPerception closest = null;
	
		for (AsteroidPerception perception : perceptions.asteroids()) {
			// A squared length avoids a square root, so the threshold that the Manager compares
			// against is squared too.
			double distanceToAsteroid = ship.pos().$minus(perception.pos()).sqLength();
	        
			if(distanceToAsteroid < distToClose) {
	            distToClose = distanceToAsteroid;
	            closest = perception;   
			}
		}
	
		manager.update(closest, distToClose, dt);
		
	}
	
}
