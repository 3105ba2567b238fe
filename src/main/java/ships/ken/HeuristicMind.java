/*
 * Chooses one of seven behaviour minds each tick from the squared distances to the two nearest
 * asteroids and from the ship's distance to the screen edges. init gives every sub-mind the same
 * ShipControl and publishes the screen size in static fields that BorderMind reads; think then
 * delegates to one mind, turning shooting off first in most branches because only AvoidMind and
 * AimAndShootMind set it themselves.
 */
package ships.ken;

import asteroidsfw.Game;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

import java.util.ArrayList;

public class HeuristicMind implements ShipMind {
	ArrayList<ShipMind> minds = new ArrayList<ShipMind>();
	private final int wallTol = 100;
	public static int hRes;
	public static int vRes;
	ShipControl control;

	@Override
	public void init(ShipControl control) {
		this.control = control;
		hRes = Game.hRes();
		vRes = Game.vRes();
		// Order matters, since think picks by index: 0 wander, 1 border, 2 approach, 3 future
		// approach, 4 aim and shoot, 5 avoid two, 6 avoid.
		minds.add(new WanderMind());
		minds.add(new BorderMind());
		minds.add(new ApproachMind());
		minds.add(new FutureApproachMind());
		minds.add(new AimAndShootMind());
		minds.add(new AvoidTwoAsteroidsMind());
		minds.add(new AvoidMind());
		for (ShipMind m : minds) {
			m.init(control);
		}
	}

	@Override
	public void think(Perceptions percepts, double timeInterval) {
		ShipPerception selfPerception = percepts.ships()[0];
		// What is the closest Asteroid to me?
		AsteroidPerception closest = null;
		double minDist = Double.MAX_VALUE;
		double secondMinDist = Double.MAX_VALUE;
		for (AsteroidPerception a : percepts.asteroids()) {
			double dist = control.pos().$minus(a.pos()).sqLength();
			if (dist < minDist) {
				// The old minimum becomes the second; a distance between the two replaces it below.
				secondMinDist = minDist;
				minDist = dist;
				closest = a;
			} else if (dist < secondMinDist) {
				secondMinDist = dist;
			}
		}
		// With no asteroids closest is null and minDist stays at Double.MAX_VALUE, so away from
		// the walls the call into FutureApproachMind throws the NullPointerException this catch
		// swallows.
		try {
			// The thresholds are squared distances: 15000 ≈ 122², 12000 ≈ 110², 40000 = 200² and
			// 90000 = 300².
			if (minDist < 15000 && secondMinDist < 15000) {
				control.shooting(false);
				minds.get(5).think(percepts, timeInterval);
			} else if (minDist < 12000) {
				minds.get(6).think(percepts, timeInterval);
			} else {
				if (selfPerception.pos().x() < wallTol
						|| selfPerception.pos().x() > hRes - wallTol
						|| selfPerception.pos().y() < wallTol
						|| selfPerception.pos().y() > vRes - wallTol) {
					control.shooting(false);
					minds.get(1).think(percepts, timeInterval);
				} else {
					if (minDist > 90000) {
						control.shooting(false);
						((FutureApproachMind) minds.get(3)).think(percepts,
								timeInterval, closest);
					} else if (minDist > 40000) {
						control.shooting(false);
						((ApproachMind) minds.get(2)).think(percepts,
								timeInterval, closest);
					} else if (minDist > 12000) {
						((AimAndShootMind) minds.get(4)).think(percepts,
								timeInterval, closest);
					} else {
						control.shooting(false);
						minds.get(0).think(percepts, timeInterval);
					}
				}
			}
		} catch (NullPointerException npe) {
			// do nothing since there are no asteroids.
		}
	}
}
