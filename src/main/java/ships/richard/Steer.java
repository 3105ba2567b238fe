/*
 * Drives the ship toward one asteroid given with its squared distance: beyond 15000 (about 122
 * units) it pursues the asteroid's short-term predicted position with forward thrust, and nearer
 * it aims at a speed-based lead point, fires when the aim is within a cone and sets thrust by
 * range. Controller or FindShip builds a new instance for each tick, so the asteroid and distance
 * are fixed for that one call.
 */
package ships.richard;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

public class Steer implements ShipMind {
		  
	  ShipControl control;
	  AsteroidPerception closest; 
	  double minDist;
	  
	  public Steer(AsteroidPerception cAsteroid, double distSq){
		  
		  closest = cAsteroid;
		  minDist = distSq;
	  }
	
	  public void init(ShipControl control) {
		    this.control = control;
	  }
	  
	  public void think(Perceptions percepts, double timeInterval) {
		  
		  if (percepts.asteroids().length > 0){
			  
			  if (minDist > 15000){

			      SteerPursuit(percepts, timeInterval);
			      
			  }
			  else{
			      SteerArrive(percepts, timeInterval, minDist);
			      
			  }
			  
		  	}  
	  }
	  
	  /**
	   * Aims at the asteroid's current position with no lead, forward thrust only and shooting
	   * off.
	   */
	  public void SteerApproach(Perceptions percepts, double timeInterval){
		  
		  control.shooting(false);
		  control.thrustBackward(false);

		  if (closest != null){
			 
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
			  control.thrustForward(true);
			  
		  }
		 
	  }
	  
	  public void SteerPursuit(Perceptions percepts, double timeInterval){
		  
		  control.shooting(false);
		  control.thrustBackward(false);

		  if (closest != null){
			 
			  double t = .45;
			  // Leads the target by 0.45 of its velocity: an asteroid at (100, 100) moving (20, 0)
			  // gives the aim point (109, 100).
			  Vector2d toAstField = closest.pos().$plus(closest.v().$times(t)).$minus(control.pos());
			  double directionRelative = control.direction().cross(toAstField);
			  
			  if (directionRelative < 0){
				  control.rotateLeft(true);
				  control.rotateRight(false);
			  }
			  else{
				  control.rotateLeft(false);
				  control.rotateRight(true);
			  }
			  control.thrustForward(true);
			  
		  }
		 
	  }
	  
	  public void SteerArrive(Perceptions percepts, double timeInterval, double distSq){
		  
		  Vector2d target = closest.pos();
		  Vector2d toAstField = target.$minus(control.pos());
		  // The speed of a shot: the ship's velocity plus 150 along its heading.
		  double speed = control.v().$plus(control.direction().$times(150)).length();
		  // The distance over that speed gives the lead time; for example distSq 10000 with speed
		  // 200 gives 0.5, then 0.65 after the offset.
		  double t = Math.sqrt(distSq)/speed;
		  t+= .15;
		  
		  
		  // The aim point is where the asteroid will be after time t at its current velocity.
		  toAstField = target.$plus(closest.v().$times(t)).$minus(control.pos());
		  
		  double directionRelative = control.direction().cross(toAstField);
		  
		  control.shooting(false);

		  if (closest != null){
			 
			  if (directionRelative < 0){
				  control.rotateLeft(true);
				  control.rotateRight(false);
			  }
			  else{
				  control.rotateLeft(false);
				  control.rotateRight(true);
			  }
			  
			  // Fires only while the cross product is within ±0.3 of the distance to the aim point,
			  // about 17 degrees either side of the heading.
			  if (directionRelative <=.3*toAstField.length() && directionRelative >= -.3*toAstField.length()){
				  
				  control.shooting(true);
			  }
			  
			  // Farther than 100 units (10000 squared), the thrust opposes the ship's motion along
			  // its heading's main axis; nearer, it always thrusts backward.
			  if (distSq > 10000){
				  
				  
				  // isBackwards false, including a zero velocity component, gives reverse thrust
				  // and true gives forward thrust, so either way the thrust pushes against the
				  // current motion along that axis.
				  if (isBackwards(control.v().x(), control.v().y(), control.direction().x(), control.direction().y()) == false){
					  control.thrustForward(false);
					  control.thrustBackward(true);


				  	}else{
				  		control.thrustForward(true);
				  		control.thrustBackward(false);
				  	}
				  	
			  }
			  else{
				  control.thrustForward(false);
				  control.thrustBackward(true);  
			  }  
		  }	  
	  }
	  
	  /**
	   * Returns true when the velocity component on the axis the heading mostly points along has
	   * the opposite sign to the heading there, with ties going to x; e.g. heading (-1, 0.2) with
	   * velocity (3, 0) checks x and returns true, while a zero component gives false.
	   */
	  public boolean isBackwards(double vx, double vy, double dx, double dy){
		  
		  int negx = 0;
		  int negy = 0;
		  
		  if (dx < 0){
			  
			  negx = 1;
		  }
		  
		  if (dy < 0){
			  
			  negy = 1;
		  }
		  
		  if (negx != 0 && Math.abs(dx) >= Math.abs(dy)){
			  
			  if (vx > 0){
				  
				  return true;
			  }
			  else{
				  return false;
			  }
		  }
		  else{
			  if (negx == 0 && Math.abs(dx) >= Math.abs(dy)){
				  if (vx < 0){
					  
					  return true;
				  }
				  else{return false;}
			  }		  
				  if (negy != 0){
					  if (vy > 0){
						  
						  return true;
					  }
					  else{
						  return false;
					  }
		  }
				  else{
					  if (negy == 0){
						  if (vy < 0){
							  
							  return true;
						  }
						  else{return false;}
				  }
		  }
				  return false;
		  		}
	  	}
}
