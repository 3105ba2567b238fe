/*
 * Bundles the two arrays that one tick's ShipMind.think receives.
 */
package asteroidsfw.ai;

/**
 * What a mind sees in one tick: every asteroid, and every ship with the thinking ship first.
 */
public interface Perceptions {
    AsteroidPerception[] asteroids();

    ShipPerception[] ships();
}
