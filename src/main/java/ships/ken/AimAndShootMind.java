/*
 * Turns toward the asteroid's position plus one velocity step, reusing ApproachMind's
 * nearest-asteroid search and control, but never changes thrust.
 */
package ships.ken;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;

public class AimAndShootMind extends ApproachMind {

	@Override
	public void think(Perceptions percepts, double timeInterval,
			AsteroidPerception percep) {
		Vector2d toAstField = percep.pos().$plus(percep.v())
				.$minus(control.pos());
		double directionRelative = control.direction().cross(toAstField);
		if (directionRelative < 0) {
			control.rotateLeft(true);
			control.rotateRight(false);
		} else {
			control.rotateLeft(false);
			control.rotateRight(true);
		}
		// The cross product grows with distance, so this fixed band of 25 narrows in angle as the
		// target gets farther away.
		if(Math.abs(directionRelative) < 25)
			control.shooting(true);
		else
			control.shooting(false);
	}
}
