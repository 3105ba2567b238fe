/*
 * Finds the nearest asteroid by squared distance, rotates by the sign of heading × offset exactly
 * as ApproachMind does, then thrusts backward and turns shooting on.
 */
package ships.ken;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

public class AvoidMind implements ShipMind {

  ShipControl control;
  
  @Override
  public void init(ShipControl control) {
    this.control = control;
  }

  @Override
  public void think(Perceptions percepts, double timeInterval) {
	  AsteroidPerception closest = null;
	  double minDist = Double.MAX_VALUE;
	  for (AsteroidPerception percep : percepts.asteroids()){
		  double dist = control.pos().$minus(percep.pos()).sqLength();
		  if (dist < minDist){
			  minDist = dist;
			  closest = percep;
		  }
	  }
	  	  
	  // With no asteroids closest is still null and the controls stay as they were.
	  if (closest == null)
		  return;
	  Vector2d toAstField = closest.pos().$minus(control.pos());
	  double directionRelative = control.direction().cross(toAstField);
	  if (directionRelative < 0){
		  control.rotateLeft(true);
		  control.rotateRight(false);
	  }
	  else{
		  control.rotateLeft(false);
		  control.rotateRight(true);
	  }
	  control.thrustForward(false);
	  control.thrustBackward(true);
	  // Shooting stays on after this tick until some other caller clears it, as HeuristicMind does
	  // before most of its delegates; with no asteroids the early return leaves every control as
	  // it was.
	  control.shooting(true);
	  }
}
