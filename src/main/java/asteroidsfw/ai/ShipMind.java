/*
 * Contract for steering classes; Game.load creates each one through its no-argument constructor.
 */
package asteroidsfw.ai;

/**
 * Steers one ship. The game calls init once with the ship, then think every tick.
 */
public interface ShipMind {
    void init(ShipControl control);

    void think(Perceptions percepts, double dt);
}
