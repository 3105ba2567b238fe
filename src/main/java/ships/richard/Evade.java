package ships.richard;

import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

/**
 * Fires and rotates based on the asteroid's absolute position, not its offset from the ship, and
 * sets thrust from the axis signs.
 */
public class Evade implements ShipMind {
	
	  ShipControl control;
	  AsteroidPerception closest; 
	  double minDist;
	  
	  public Evade(AsteroidPerception cAsteroid, double distSq){
		  
		  closest = cAsteroid;
		  minDist = distSq;
	  }
	
	  public void init(ShipControl control) {
		    this.control = control;
	  }
	  
	  public void think(Perceptions percepts, double timeInterval) {
		  
		 // The cross product of the offset to the asteroid with the heading turns the ship away from
		 // it; the added PI/2 moves the turn threshold, so a zero cross product still turns right.
		 double distRel = closest.pos().$minus(control.pos()).cross(control.direction()) + Math.PI/2;
		 
		 control.shooting(true);

		 
		 if(distRel < 0){
			  
			  control.rotateLeft(true);
			  control.rotateRight(false);
			 
		  }
		  else{
			  
			  control.rotateLeft(false);
			  control.rotateRight(true);

		  }

		  if (isBackwards(control.v().x(), control.v().y(), control.direction().x(), control.direction().y()) == false){
			  control.thrustForward(false);
			  control.thrustBackward(true);


		  	}else{
		  		control.thrustForward(true);
		  		control.thrustBackward(false);
		  	}

	  }
		  
		  /**
		   * Examines the axis the ship mostly points along: x while |dx| >= |dy|, else y; the last
		   * return is never reached.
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
