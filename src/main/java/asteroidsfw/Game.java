/*
 * Runs the match in fixed ticks. Every mind first reads a snapshot of the field and sets its
 * controls; then ships, asteroids and shots move, spent or striking shots are dropped, and ships
 * touching an asteroid go out of play. The ship, asteroid and shot lists are package-visible
 * state: Ship.update appends shots to one, and test helpers edit them directly. A wave is placed
 * at construction and again whenever the last asteroid is shot.
 */
package asteroidsfw;

import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipMind;
import asteroidsfw.ai.ShipPerception;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The asteroid field that the ships play in: hRes x vRes, y growing downward, wrapping at its
 * edges. There is no renderer: main prints a status line once per game second instead.
 */
public class Game {
    /**
     * main paces one tick per 1/60 s and status divides ticks by 60, so both assume this step.
     */
    static final double TICK = 1 / 60.0;
    static final int WAVE = 10;
    static final double SAFE_DISTANCE = 150;

    final List<Ship> ships = new ArrayList<>();
    final List<Asteroid> asteroids = new ArrayList<>();
    final List<Shot> shots = new ArrayList<>();
    private final Random random = new Random();
    long ticks;

    public static int hRes() {
        return 800;
    }

    public static int vRes() {
        return 600;
    }

    /** One ship per mind, spread along the middle line, each handed to its mind's init. */
    public Game(ShipMind... minds) {
        // Ships sit at equal gaps across the width, all at y = 300: two minds get x ≈ 266.7 and
        // 533.3, and one gets 400.
        for (int i = 0; i < minds.length; i++)
            ships.add(new Ship(minds[i], new Vector2d(hRes() * (i + 1.0) / (minds.length + 1), vRes() / 2.0)));
        placeWave();
        for (Ship ship : ships)
            ship.mind.init(ship);
    }

    /** Every mind thinks, then everything moves and collides. */
    public void tick() {
        // Every mind thinks before any ship moves, so all of them see the same state.
        for (Ship ship : ships)
            ship.mind.think(perceptions(ship), TICK);
        for (Ship ship : ships)
            ship.update(TICK, shots);
        for (Asteroid a : asteroids)
            a.pos = wrap(a.pos.$plus(a.v.$times(TICK)));
        for (Shot shot : shots) {
            shot.pos = wrap(shot.pos.$plus(shot.v.$times(TICK)));
            shot.life -= TICK;
        }
        // hit runs only for live shots and removes the asteroid it strikes, so each shot scores at
        // most once.
        shots.removeIf(shot -> shot.life <= 0 || hit(shot));
        // Ships already out of play are skipped, so a rock resting on one never restarts its
        // timer; the rock itself survives.
        for (Ship ship : ships)
            for (Asteroid a : asteroids)
                if (ship.respawnIn == 0 && ship.pos.$minus(a.pos).length() < ship.radius() + a.radius)
                    ship.respawnIn = Ship.RESPAWN_TIME;
        if (asteroids.isEmpty())
            placeWave();
        ticks++;
    }

    /** Removes the first asteroid that the shot lies inside and gives its ship a point. */
    private boolean hit(Shot shot) {
        for (Asteroid a : asteroids)
            if (shot.pos.$minus(a.pos).length() < a.radius) {
                asteroids.remove(a);
                shot.owner.score++;
                return true;
            }
        return false;
    }

    private Perceptions perceptions(Ship self) {
        // Moves the thinking ship to the front and keeps the others in order: with ships A, B, C,
        // ship B sees B, A, C.
        List<ShipPerception> others = new ArrayList<>(ships);
        others.remove(self);
        others.add(0, self);
        ShipPerception[] seen = others.toArray(new ShipPerception[0]);
        AsteroidPerception[] rocks = asteroids.toArray(new AsteroidPerception[0]);
        return new Perceptions() {
            public AsteroidPerception[] asteroids() {
                return rocks;
            }

            public ShipPerception[] ships() {
                return seen;
            }
        };
    }

    /** Places a wave at random, each asteroid at least SAFE_DISTANCE from every ship. */
    private void placeWave() {
        // Tops the list up to WAVE, redrawing any position too near a ship; velocity components
        // fall in [-50, 50) and radii in [15, 40).
        while (asteroids.size() < WAVE) {
            Vector2d pos = new Vector2d(random.nextDouble() * hRes(), random.nextDouble() * vRes());
            if (ships.stream().allMatch(ship -> ship.pos.$minus(pos).length() >= SAFE_DISTANCE))
                asteroids.add(new Asteroid(pos,
                        new Vector2d(random.nextDouble() * 100 - 50, random.nextDouble() * 100 - 50),
                        15 + random.nextDouble() * 25));
        }
    }

    static Vector2d wrap(Vector2d p) {
        // Java's % keeps the dividend's sign, hence the added modulus and the second %: -0.3 gives
        // 799.7, and 801 gives 1.
        return new Vector2d((p.x() % hRes() + hRes()) % hRes(), (p.y() % vRes() + vRes()) % vRes());
    }

    /** The elapsed seconds, then each ship's mind, score and whether it is out of play. */
    String status() {
        StringBuilder line = new StringBuilder(ticks / 60 + "s");
        for (Ship ship : ships)
            line.append(" | ").append(ship.mind.getClass().getName()).append(" score ").append(ship.score)
                    .append(ship.respawnIn > 0 ? " out" : "");
        return line.toString();
    }

    /** Creates each mind by its class name with its no-argument constructor. */
    static Game load(String... names) throws ReflectiveOperationException {
        ShipMind[] minds = new ShipMind[names.length];
        for (int i = 0; i < names.length; i++)
            minds[i] = (ShipMind) Class.forName(names[i]).getDeclaredConstructor().newInstance();
        return new Game(minds);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: java asteroidsfw.Game MIND... (a ShipMind class name per ship, such as ships.ken.HeuristicMind)");
            return;
        }
        Game game = load(args);
        long next = System.nanoTime();
        while (true) {
            game.tick();
            if (game.ticks % 60 == 0)
                System.out.println(game.status());
            // next steps on from its own start rather than from the wake-up time, so lateness
            // doesn't accumulate; when the loop is behind, the sleep is 0.
            next += 1_000_000_000L / 60;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
    }
}
