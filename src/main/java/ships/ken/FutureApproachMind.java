/*
 * Same nearest-asteroid approach as ApproachMind, except the aim point is the asteroid's position
 * plus twice its velocity; for an asteroid at (100, 100) moving (10, 0) it steers at (120, 100).
 */
package ships.ken;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;

public class FutureApproachMind extends ApproachMind {

	
	
	  @Override
	  public void think(Perceptions percepts, double timeInterval, AsteroidPerception percep) {
		  Vector2d toAstField = percep.pos().$plus(percep.v().$times(2)).$minus(control.pos());
		  double directionRelative = control.direction().cross(toAstField);
		  if (directionRelative < 0){
			  control.rotateLeft(true);
			  control.rotateRight(false);
		  }
		  else{
			  control.rotateLeft(false);
			  control.rotateRight(true);
		  }
		  control.thrustBackward(false);
		  control.thrustForward(true);
	  }
	
}
