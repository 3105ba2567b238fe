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
		  double secondMinDist = Double.MAX_VALUE;
		  //find closest asteroid & second closest asteroid
		  for (AsteroidPerception percep : percepts.asteroids()){
			  double dist = control.pos().$minus(percep.pos()).sqLength();
			  if (dist < minDist){
				  secondMinDist = minDist;
				  minDist = dist;
				  // The previous best becomes the second closest; one seen later between the two
				  // replaces it below.
				  closestTwo = closest;
				  closest = percep;
			  }
			  else if (dist < secondMinDist){
				  secondMinDist = dist;
				  closestTwo = percep;
			  }
		  }
		  // With fewer than two asteroids there is no pair to avoid.
		  if (closestTwo == null)
			  return;
		  
		  // The ship heads along the sum of the two asteroids' velocities.
		  Vector2d toAstField = closest.v().$plus(closestTwo.v());
		  double directionRelative = control.direction().cross(toAstField);
		  if (directionRelative < 0){
			  control.rotateLeft(true);
			  control.rotateRight(false);
		  }
		  else{
			  control.rotateLeft(false);
			  control.rotateRight(true);
		  }
		  // Moving backward against the heading keeps reverse thrust; otherwise it thrusts forward.
		  if (control.direction().dot(control.v()) < 0){
			  control.thrustBackward(true);
			  control.thrustForward(false);
		  }
		  else{
			  control.thrustForward(true);
			  control.thrustBackward(false);
		  }
	  }
	
	
}
