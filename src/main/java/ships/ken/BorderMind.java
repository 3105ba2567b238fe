/*
 * Finds which of the four screen edges the ship is nearest and sets its rotation from the sign of
 * the cross product between its heading and a fixed unit vector for that edge, always with forward
 * thrust. The screen size comes from the static hRes and vRes that HeuristicMind.init fills, so
 * that init must run first, and the ship's own state is read from the first entry of
 * percepts.ships().
 */
package ships.ken;

import asteroidsfw.Vector2d;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

public class BorderMind implements ShipMind {

	private ShipControl control;
	private ShipPerception selfPerception;
	private Vector2d rightWall = new Vector2d(1, 0);
	private Vector2d bottomWall = new Vector2d(0, -1);
	private Vector2d leftWall = new Vector2d(-1, 0);
	private Vector2d topWall = new Vector2d(0, 1);

	@Override
	public void init(ShipControl control) {
		this.control = control;
	}

	@Override
	public void think(Perceptions percepts, double timeInterval) {
		// Turn away from the closest border.
		selfPerception = percepts.ships()[0];
		double top = selfPerception.pos().y();
		double bottom = HeuristicMind.vRes - selfPerception.pos().y();
		double left = selfPerception.pos().x();
		double right = HeuristicMind.hRes - selfPerception.pos().x();

		// The nested tests pick the smallest of the four distances, ties falling to the later
		// edge; e.g. at (50, 300) on an 800×600 field top and bottom are both 300, so left at 50
		// wins.
		if (top < bottom) {
			if (top < left) {
				if (top < right) {
					turnTop();
				} else {
					turnRight();
				}
			} else {
				if (left < right) {
					turnLeft();
				} else {
					turnRight();
				}
			}
		} else {
			if (bottom < left) {
				if (bottom < right) {
					turnBottom();
				} else {
					turnRight();
				}
			} else {
				if (left < right) {
					turnLeft();
				} else {
					turnRight();
				}
			}
		}

		control.thrustForward(true);
		control.thrustBackward(false);
	}

	private void turnTop() {
		if (selfPerception.direction().cross(topWall) < 0) {
			control.rotateLeft(true);
			control.rotateRight(false);
		} else {
			control.rotateRight(true);
			control.rotateLeft(false);
		}
	}

	private void turnBottom() {
		if (selfPerception.direction().cross(bottomWall) < 0) {
			control.rotateLeft(true);
			control.rotateRight(false);
		} else {
			control.rotateRight(true);
			control.rotateLeft(false);
		}
	}

	private void turnLeft() {
		// turnLeft and turnRight reverse the sign test that turnTop and turnBottom apply to their
		// wall vectors.
		if (selfPerception.direction().cross(leftWall) > 0) {
			control.rotateLeft(true);
			control.rotateRight(false);
		} else {
			control.rotateRight(true);
			control.rotateLeft(false);
		}
	}

	private void turnRight() {
		if (selfPerception.direction().cross(rightWall) > 0) {
			control.rotateLeft(true);
			control.rotateRight(false);
		} else {
			control.rotateRight(true);
			control.rotateLeft(false);
		}
	}
}
