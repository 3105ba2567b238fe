package ships.ken;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

/**
 * Chooses two asteroids by distance, sets rotation from the sum of their velocities, and thrusts.
 */
public class AvoidTwoAsteroidsMind implements ShipMind {

	@Override
	  public void init(ShipControl control) {
	    this.control = control;
	  }

	  ShipControl control;
	  
	  
	  @Override
	  public void think(Perceptions percepts, double timeInterval) {
		  AsteroidPerception closest = null;
		  AsteroidPerception closestTwo = null;
		  double minDist = Double.MAX_VALUE;
		  //find closest asteroid & second closest asteroid
		  for (AsteroidPerception percep : percepts.asteroids()){
			  double dist = control.pos().$minus(percep.pos()).sqLength();
			  if (dist < minDist){
				  minDist = dist;
				  // closestTwo only takes the previous best when a new minimum appears, so it can
				  // be null, or miss the true second closest, if that one is seen after the
				  // closest.
				  closestTwo = closest;
				  closest = percep;
			  }
		  }
		  
		  // This point is built from velocities minus the ship position; neither asteroid's
		  // position is used.
		  Vector2d toAstField = closest.v().$plus(closestTwo.v()).$minus(control.pos());
		  double directionRelative = control.direction().cross(toAstField);
		  if (directionRelative < 0){
			  control.rotateLeft(true);
			  control.rotateRight(false);
		  }
		  else{
			  control.rotateLeft(false);
			  control.rotateRight(true);
		  }
		  // Math.abs never returns a negative value, so this branch is never taken and forward
		  // thrust is always chosen.
		  if (Math.abs(control.direction().dot(control.v())) < 0){
			  control.thrustBackward(true);
			  control.thrustForward(false);
		  }
		  else{
			  control.thrustForward(true);
			  control.thrustBackward(false);
		  }
	  }
	
	
}
