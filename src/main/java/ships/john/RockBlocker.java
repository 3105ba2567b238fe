/*
 * Hunts another ship rather than asteroids: victim picks an opponent, and stalk predicts where it
 * is on the wrapping screen, sets rotation and thrust from its heading and speed, and fires while
 * its shot cooldown is above zero. The target's velocity and heading from the previous processed
 * frame let stalk notice when it turns or thrusts. With debug on, think skips frames until enough
 * game time has passed to cover the wall time its last run took.
 */
package ships.john;

import asteroidsfw.Game;
import asteroidsfw.Vector2d;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

public class RockBlocker implements ShipMind {
	final boolean debug = true; //Turn on/off Debugging features that slow down runtime of the code.
	ShipControl sc;
	boolean left,right,up,down,shoot,adjust;
	double gv, gh,timeDelta,timeEnd,timeStart,timeFrame;
	final double max_speed = 100;
	final double max_force = 100;
	
	/**
	 * These start as this ship's own state and, after each stalk, hold the target's values from
	 * that frame.
	 */
	Vector2d lastPos = null;
	Vector2d lastV = null;
	Vector2d lastDirection  = null;
	
	@Override
	public void init(ShipControl s) {
		sc = s;
		lastPos = sc.pos();
		lastV = sc.v();
		lastDirection = sc.direction();
		if(debug){
			adjust = false;
			gv = Game.vRes();
			gh = Game.hRes();
			timeStart = timeEnd = System.nanoTime()/1000000000.0;
		}
		
	}

	@Override
	public void think(Perceptions ps, double dt) {
		if(debug){
			timeDelta += dt;
			// dt accumulates across skipped frames; think runs again only once that sum reaches
			// the wall-clock seconds the previous run took, and timeFrame keeps the total.
			if((timeStart + timeDelta) < timeEnd){return;}
			timeStart = System.nanoTime()/1000000000.0;
			timeEnd = Double.MAX_VALUE;
			timeFrame = timeDelta;
			timeDelta = 0;
		}
		
		ShipPerception target = victim(ps.ships());
		if(target != null){
			stalk(target); //stalker
		}
		if(debug){
			timeEnd = System.nanoTime()/1000000000.0;
		}
	}
	
	private void stalk(final ShipPerception target) {
		down = false; up = false;
		right= false; left = false;
		final double amount = 5; //approximation plan in frames
		double factor = 1.0;
		final double turn = target.direction().cross(lastDirection);
		final boolean turnedLeft = turn > 0;
		final boolean turnedRight = turn < 0;
		final boolean  targetVChanged = !lastV.equals(target.v());
		final double targetCoolDown = target.shotCoolDown();
		shoot = (targetCoolDown > 0);
		// A turn since the last frame sets factor to 0, which drops the lead and heading offset
		// from both aim points below.
		if(turnedLeft){factor = 0;}
		if(turnedRight){factor = 0;}
		Vector2d shipV = sc.v();
		Vector2d targetV = target.v();
		Vector2d relativeV = targetV.$minus(shipV);
		Vector2d shipPos = sc.pos();
		Vector2d predictedPos = relative(target.pos().$plus(target.direction().$times(amount)));
		Vector2d toTarget = predictedPos.$minus(shipPos);
		double toTargetSq = toTarget.sqLength();
		double relativeVSq = relativeV.sqLength();
		Vector2d shipDirection = sc.direction();
		Vector2d targetDirection = target.direction();
		final double headingCross = targetDirection.cross(shipDirection);
		boolean targetThrustsForward = false;
		boolean targetThrustsBackward = false;
		// targetVChanged already holds this test, so the second check repeats it.
		if(targetVChanged && !lastV.equals(target.v())){
			// lastV lying farther from v plus heading than from v minus heading counts as forward
			// thrust, otherwise as backward thrust.
			if(lastV.$minus(target.v().$plus(target.direction())).sqLength()> 
			   lastV.$minus(target.v().$plus(target.direction().unary_$minus())).sqLength()){
				targetThrustsForward = true;
			}else{
				targetThrustsBackward = true;
			}
		}
		//When the relative distance and velocity are small (less than 2), only match the target's
		//direction and movement; otherwise fall back to the positioning rules below.
		if( toTargetSq < 2 && relativeVSq < 2){
			left = headingCross > 0;
			right = headingCross < 0;
			up = targetThrustsForward;
			down = targetThrustsBackward;
		}else{
			// The ship counts as ahead when the vector from the predicted target to it has a dot
			// product of at least −2 with the target heading.
			final boolean aheadOfTarget = toTarget.unary_$minus().dot(targetDirection) >= -2;
			final double shipSpeed = shipV.length();
			// Aim point: target position pushed along its heading by amount times factor, plus its
			// velocity, then moved back (forwardRight moves forward) along the heading by
			// (max_speed − shipSpeed) times factor, taken relative to ship position and velocity.
			Vector2d forwardLeft =  relative(target.pos().$plus(target.direction().$times(amount * factor)).$plus(targetV).
					$plus(targetDirection.unary_$minus().$times((max_speed -shipSpeed) * factor))).$minus(shipPos).$minus(shipV); //forward - left
			Vector2d forwardRight =  relative(target.pos().$plus(target.direction().$times(amount * factor)).$plus(targetV).
					$plus(targetDirection.$times((max_speed - shipSpeed) * factor))).$minus(shipPos).$minus(shipV); //forward - right
			final double leftCross = forwardLeft.cross(shipDirection);
			final double rightCross = forwardRight.cross(shipDirection);
			final double v = target.v().length();
			final double vt =  v == 0? 0.1 : v; // avoid a zero target speed
			final double st = (toTarget.length() / 150.0);
			// The speed limit grows with distance: target speed 20 at distance 75 gives st 0.5 and
			// tt = 20 + 80 × 0.5 = 60; from distance 150 on it caps at 100.
			final double tt = Math.min(st == 0?max_speed:(vt + (max_speed - vt) * st), max_speed);
			final double speedLimitSq = tt * tt;
			final boolean facingTarget =  toTarget.$plus(shipDirection).sqLength() > toTargetSq; //System prediction of going in the current forward direction
			final double shipVSq = shipV.sqLength(); 
			
			if(aheadOfTarget){
				left = leftCross < 0;
				right= leftCross > 0;
				if(facingTarget){
					if(shipVSq <= speedLimitSq){
						up = true;
					}else{down = true;}
				}else{
					if(shipVSq <= speedLimitSq){
						down = true;
					}else{down = true;}
				}
				
			}else{
				left = rightCross > 0;
				right = rightCross < 0;
				if(facingTarget){
					if(shipVSq <= speedLimitSq){
						up = true;
					}else{up = true;}
				}else{
					if(shipVSq <= speedLimitSq){
						down = true;
					}else{up = true;}
				}
			}
		}
		lastPos = target.pos();
		lastV = target.v();
		lastDirection = target.direction();
		sc.rotateLeft(left);
		sc.rotateRight(right);
		sc.thrustForward(up);
		sc.thrustBackward(down);
		sc.shooting(shoot);
		
	}

	/**
	 * Wraps a point to its copy nearest the ship on a gh by gv screen: with gh 800, ship x 700 and
	 * point x 50, offset −650 is below −400, so x becomes 850, 150 away.
	 */
	private Vector2d relative(final Vector2d point) {
		final Vector2d offset = (point.$minus(sc.pos()));
		Vector2d wrapped = point;
		if(offset.x() < -(gh/2)){
			wrapped = new Vector2d(wrapped.x() + gh, point.y());
		}else if(offset.x() > (gh/2)){
			wrapped = new Vector2d(wrapped.x() - gh, point.y());
		}
		
		if(offset.y() < -(gv/2)){
			wrapped = new Vector2d(wrapped.x(), point.y()+ gv);
		}else if(offset.y() > (gv/2)){
			wrapped = new Vector2d(wrapped.x(), wrapped.y() - gv);
		}
		return wrapped;
	}
	
	/**
	 * Returns the first other ship with respawnIn at most 0, otherwise the last other ship still
	 * respawning, or null; the identity test skips the entry that is this ship's own control
	 * object.
	 */
	private ShipPerception victim(ShipPerception[] ps){
		ShipPerception respawning = null;
		for(ShipPerception p : ps){
			if(p != sc){
				if(p.respawnIn() <= 0){return p;}
				respawning = p;
			}
		}
		return respawning;
	}

}
