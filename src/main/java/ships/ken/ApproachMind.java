/*
 * Picks the nearest asteroid by squared distance each tick and hands it to a three-argument think,
 * which rotates by the sign of a cross product and thrusts forward. Subclasses override only that
 * three-argument method and keep the search and the control stored by init, so init must run
 * before think.
 */
package ships.ken;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

public class ApproachMind implements ShipMind {

	  ShipControl control;
	  double minDist; //minimum squared distance from an asteroid.
	  
	  @Override
	  public void init(ShipControl control) {
	    this.control = control;
	  }

	  @Override
	  public void think(Perceptions percepts, double timeInterval) {
		  AsteroidPerception closest = null;
		  minDist = Double.MAX_VALUE;
		  for (AsteroidPerception percep : percepts.asteroids()) {
			  double dist = control.pos().$minus(percep.pos()).sqLength();
			  if (dist < minDist) {
				  minDist = dist;
				  closest = percep;
			  }
		  }
		  // With no asteroids closest stays null and there is nothing to steer at.
		  if (closest != null)
			  think(percepts,timeInterval,closest);
	  }
	  
	  public void think(Perceptions percepts, double timeInterval, AsteroidPerception percep){
		  Vector2d toAstField = percep.pos().$minus(control.pos());
		  // A negative cross of the heading with the offset selects left rotation, otherwise
		  // right; zero counts as right.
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
