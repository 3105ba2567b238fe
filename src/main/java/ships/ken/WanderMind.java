/*
 * Every half unit of accumulated timeInterval, picks forward, backward or no thrust and left,
 * right or no rotation uniformly at random; between picks the controls keep their last settings.
 */
package ships.ken;

import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

import java.util.Random;

public class WanderMind implements ShipMind {

	ShipControl control;
	Random rand;
	double wanderTime;
	double ellapsedTime;

	@Override
	public void init(ShipControl control) {
		this.control = control;
		rand = new Random();
		wanderTime = 0.5;
		ellapsedTime = 0;
	}

	@Override
	public void think(Perceptions percepts, double timeInterval) {
		ellapsedTime += timeInterval;
		if (ellapsedTime > wanderTime) {
			// Resetting to zero drops any overshoot: with 0.2 steps the sum reaches 0.6 on the
			// third tick and fires, and the next pick again needs three ticks.
			ellapsedTime = 0;
		} else {
			return;
		}
		int forwardBack = rand.nextInt(3);
		if (forwardBack == 0) {
			control.thrustForward(true);
			control.thrustBackward(false);
		} else if (forwardBack == 1) {
			control.thrustForward(false);
			control.thrustBackward(true);
		} else {
			control.thrustForward(false);
			control.thrustBackward(false);
		}
		int dirn = rand.nextInt(3);
		if (dirn == 0) {
			control.rotateRight(true);
			control.rotateLeft(false);
		} else if (dirn == 1) {
			control.rotateLeft(true);
			control.rotateRight(false);
		} else {
			control.rotateRight(false);
			control.rotateLeft(false);
		}
	}
}
