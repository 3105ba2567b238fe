/*
 * Each tick finds the nearest other ship and the nearest asteroid, then builds a fresh Evade,
 * FindShip or Steer, initialises it with the shared control and runs it once, so no behaviour
 * state survives between ticks. Evade is chosen when the asteroid is close and moving toward the
 * ship; otherwise the target is the other ship if it is nearer than the asteroid, else the
 * asteroid itself.
 */
package ships.richard;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

public class Controller implements ShipMind {

	  ShipControl control;
	  AsteroidPerception closest;    
	  ShipPerception closestShip;
	  
	  public void init(ShipControl control) {
		    this.control = control;
		    
	  } 
			  
	  public void think(Perceptions percepts, double timeInterval) {
		  
		  closestShip = null;
		  double minShipDistSq = Double.MAX_VALUE;
	
			    if (percepts.ships().length > 0){

			      for (ShipPerception percep : percepts.ships()){
			                   
						     // Our own ship is excluded by its position.
						     if (!percep.pos().equals(control.pos())){
							        
							    				        		 	   
								              double distSq = control.pos().$minus(percep.pos()).sqLength();
								              if (distSq < minShipDistSq) {
								                	minShipDistSq = distSq;
								                	closestShip = percep;
								              		}
						     		}
			     	}
			   }
			  closest = null;
			  
			  Vector2d position = null;

			  
			  double minDistSq = Double.MAX_VALUE;
			  
			    if (percepts.asteroids().length > 0){

			      for (AsteroidPerception percep : percepts.asteroids()){
			    	               
			             double distSq = control.pos().$minus(percep.pos()).sqLength();
			              if (distSq < minDistSq) {
			                minDistSq = distSq;
			                closest = percep;
			                // Offset from the asteroid to this ship, kept for the approach test
			                // below.
			                position = control.pos().$minus(percep.pos());

			              }			       	    
			      
			      }	      
			    }
			    
			    if (minDistSq != Double.MAX_VALUE){
			 	   
			 	    // The dot product is symmetric, so both values are equal, and they are
			 	    // positive when the asteroid's velocity points toward this ship.
			 	    double runToward = closest.v().dot(position);
			 	    double runAway = position.dot(closest.v());
			 	   
			 	    
			 	    // The squared limits 2000 and 8000 are about 45 and 89 units; as both tests
			 	    // use the same dot product, evasion runs whenever an approaching asteroid is
			 	    // within the wider one.
			 	    if (minDistSq <= 2000 && runAway > 0){
				      
				    if (closest != null){
				    	
				      Evade run = new Evade(closest, minDistSq);
				      run.init(control);
				      run.think(percepts, timeInterval);
				    }

			 	    }
			 	    	
				      
				    else{
				      
				       if (minDistSq <= 8000 && runToward > 0){
					      
				    if (closest != null){
				      Evade run = new Evade(closest, minDistSq);
				      run.init(control);
				      run.think(percepts, timeInterval);
				    }
				       	     
					      } 
				       else{
				    	   
				    	    if (minShipDistSq != Double.MAX_VALUE){
				    	    	
				    	    	// Chases the other ship only when it is strictly nearer than the
				    	    	// asteroid; ties go to Steer.
				    	    	if (minShipDistSq < minDistSq){
							      FindShip f = new FindShip(closestShip, closest);
							      f.init(control);
							      f.think(percepts, timeInterval);				    		
				    	    		
				    	    	}
				    	    	else{
				    	    	Steer steer = new Steer(closest, minDistSq);
				    	    	steer.init(control);
				    	    	steer.think(percepts, timeInterval);
				    	    }
				    	    }
				       
				    	   else{
						      Steer steer = new Steer(closest, minDistSq);
						      steer.init(control);
						      steer.think(percepts, timeInterval);
				    	   }
				    	    
					    	   
				       	 }
				       
					   }
			    }

			    // This runs after the delegate, so with 15 or more asteroids shooting ends up on
			    // whatever the delegate chose.
			    if (percepts.asteroids().length >= 15){
			    	
			    	control.shooting(true);  	
			    }

				 
	  }
}
