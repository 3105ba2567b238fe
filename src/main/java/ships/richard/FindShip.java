/*
 * Steers toward the asteroid nearest to another ship rather than to this one, by finding it and
 * handing it to Steer with this ship's own squared distance to it; with no asteroids it leaves the
 * controls untouched. closestShip must be non-null, which Controller ensures before building it.
 */
package ships.richard;

import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

public class FindShip implements ShipMind {

	  ShipControl control;
	  AsteroidPerception closest; 
	  ShipPerception closestShip;
	  
	  public FindShip(ShipPerception cShip, AsteroidPerception cAsteroid) {
	    closestShip = cShip;
	    closest = cAsteroid;
	    
	    }
	  
	  public void init(ShipControl control) {
		    this.control = control;

	  }
	  
	  public void think(Perceptions percepts, double timeInterval) {
		  
		  // The asteroid passed to the constructor is discarded and searched for again on each
		  // call.
		  closest = null;
		  double minDist = Double.MAX_VALUE;
		  if (percepts.asteroids().length > 0){

		      for (AsteroidPerception percep : percepts.asteroids()){
		               double distSq = closestShip.pos().$minus(percep.pos()).sqLength();
		              if (distSq < minDist) {
		                minDist = distSq;
		                closest = percep;
		              }
		      }
		      
		      // Steer takes this ship's own squared distance to the asteroid.
		      Steer steer = new Steer(closest, control.pos().$minus(closest.pos()).sqLength());
		      steer.init(control);
		      steer.think(percepts, timeInterval);
		      
		  }
	
	  }
}
