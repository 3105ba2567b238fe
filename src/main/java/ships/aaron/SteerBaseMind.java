package ships.aaron;

import asteroidsfw.Game;
import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A minimal mind that demonstrates the looping behavior and required methods
 * Serves as base code for ships/aaron
 *
 */
abstract class SteerBaseMind implements ShipMind {
    //the offsets we can use to find the forward relative direction via dot products
    protected static double forwardOffset =  3.14159/8;

    //The Control object for the game that can control our ship
    protected ShipControl control;
    /**
     * Screen-size offsets used to test wrapped copies of each asteroid one screen away
     * horizontally or vertically.
     */
    protected static Vector2d hRes = new Vector2d(Game.hRes(), 0);
    protected static Vector2d vRes = new Vector2d(0, Game.vRes());
    /**
     * The debug window thread, started in init; setText and update change its labels.
     */
    protected Debug debug = new Debug();
    //the main target of this ships focus
    protected AsteroidPerception closest = null;
    /**
     * Refreshed on every think call; null until the first one.
     */
    protected AsteroidPerception[] percepts = null;
    //a location modifier so we can track through a wrap around
    protected Vector2d locModifier = new Vector2d(0,0);
    /**
     * Assumed top speed that scales the approach, arrive and lead distances.
     */
    protected double maxV = 100;


    @Override
    public void init(ShipControl control) {
        this.control = control;
        debug.start();
    }

	/**
	 * Make decisons based on the informatin we have, using the direction,
	 * distance, and relative motion of the closest asteroid
	 */
    abstract void steer();

    /**
     * Runs once per frame: choose a target, steer, then refresh the debug labels.
     */
    public void think(Perceptions percepts, double dt) {
        this.percepts = percepts.asteroids();
        // Reset so an empty asteroid list leaves closest null and every steer method returns
        // early.
        closest = null;
        // Shooting stays on all the time; steering only picks the heading.
        control.shooting(true);

        //select the closest asteroid for ease of calculation
        //may want to use inverse velocity (distance/velocity.length) for time to contact instead
        for (AsteroidPerception a : percepts.asteroids()) {
            //need to track across the boundry between sides
            if ( closest == null
                    || a.pos().$minus(control.pos()).sqLength() < closest.pos().$plus(locModifier).$minus(control.pos()).sqLength())
            {
                // Plain distance wins reset the wrap offset; every check compares against the
                // current best including its offset.
                closest = a;
                locModifier = new Vector2d(0,0);
            }
            // Each shifted copy replaces the best only if strictly nearer, so a tie keeps the
            // earlier pick and the unshifted copy.
            if (a.pos().$plus(hRes).$minus(control.pos()).sqLength() < closest.pos().$plus(locModifier).$minus(control.pos()).sqLength())
            {
                closest = a;
                locModifier = hRes;
            }
            if (a.pos().$minus(hRes).$minus(control.pos()).sqLength() < closest.pos().$plus(locModifier).$minus(control.pos()).sqLength())
            {
                closest = a;
                locModifier = hRes.unary_$minus();
            }
            if (a.pos().$plus(vRes).$minus(control.pos()).sqLength() < closest.pos().$plus(locModifier).$minus(control.pos()).sqLength())
            {
                closest = a;
                locModifier = vRes;
            }
            if (a.pos().$minus(vRes).$minus(control.pos()).sqLength() < closest.pos().$plus(locModifier).$minus(control.pos()).sqLength())
            {
                closest = a;
                locModifier = vRes.unary_$minus();
            }
        }

        // steer runs after target selection so closest and locModifier are current for this frame.
        steer();
        if (debug != null)
            debug.update(control, closest);
    }


    //check the direction of an asteroid relative to our ships orientation
    protected boolean isForward(Vector2d loc)
    {
        return control.direction().dot(loc) > 0;
    }

    //check the angle relative to our current heading if it is right of ahead
    protected int isLeft(Vector2d loc)
    {
        // The heading is widened by forwardOffset (about 22.5 degrees) on each side, giving a 45
        // degree dead zone reported as 0.
        if (VMath.isLeft(control.direction().rotate(-forwardOffset), VMath.difference(control.pos(), loc)))
            return 1;
        else if (!VMath.isLeft(control.direction().rotate(forwardOffset), VMath.difference(control.pos(), loc)))
            return -1;
        return 0;
    }

    //check the angle relative to our current heading if it is right of behind
    protected int isLeftR(Vector2d loc)
    {
        // Same test against the reversed heading, for targets behind the ship.
        if (VMath.isLeft(control.direction().rotate(3.14159).rotate(-forwardOffset), VMath.difference(control.pos(), loc)))
            return 1;
        else if (!VMath.isLeft(control.direction().rotate(3.14159).rotate(forwardOffset), VMath.difference(control.pos(), loc)))
            return -1;
        return 0;
    }

    //check if an facing direction is pretty close to facing ahead - make sure to check forward, will match ahead in reverse
    protected boolean isStraightAhead(Vector2d vector2d)
    {
        // True only inside the 45 degree cone; a vector straight behind fails both tests, so
        // callers still check isForward first.
        return !VMath.isLeft(control.direction().rotate(-forwardOffset), vector2d) && VMath.isLeft(control.direction().rotate(forwardOffset), vector2d);

    }

    /**
     * Swing debug frame; the labels are built with the mind, the frame appears once init starts
     * the thread.
     */
    protected class Debug extends Thread {
        protected JFrame frmDebug = new JFrame("Debug");
        protected JLabel lblOut = new JLabel("Debug Output Window");
        protected JLabel lblRelative = new JLabel("");
        protected JLabel lblLoc = new JLabel("Location");
        protected JLabel lblV = new JLabel("Velocity");
        protected JLabel lblClose = new JLabel("Closest Asteroid");
        protected JLabel lblCloseLoc = new JLabel("Closest Asteroid Loc");
        protected JLabel lblCloseV = new JLabel("Closest Asteroid V");
        protected JLabel lblDist = new JLabel("Distance SQ");
        protected JLabel lblRespawn = new JLabel("Respawn In");
        protected JLabel lblCooldown = new JLabel("Shot Cooldown");

        public void update(ShipControl control, AsteroidPerception closest)
        {
            // isLeft takes a position, but isForward takes the offset from the ship, hence the
            // subtraction here only.
            lblRelative.setText((isForward(targetLocation().$minus(SteerBaseMind.this.control.pos()))?"forward, ":"backward, ") + (isLeft(targetLocation())>0?"left":(isLeft(targetLocation())<0?"right":"straight")));
            lblLoc.setText("Loc: " + (int)control.pos().x() + ", " + (int)control.pos().y() + " (" + (int)control.pos().length() +")");
            lblV.setText(" V:\t" + (int)control.v().x() + ", " + (int)control.v().y() + " (" + (int)control.v().length() +")");
            // Ship labels still update when no asteroid is seen; target labels keep their last
            // values.
            if (closest == null)
                return;
            lblClose.setText("Targ: " + closest);
            lblCloseLoc.setText("Loc: " + (int)closest.pos().x() + ", " + (int)closest.pos().y() + " (" + (int)closest.pos().length() +")");
            lblCloseV.setText(" V:\t" + (int)closest.v().x() + ", " + (int)closest.v().y() + " (" + (int)closest.v().length() +")");
            lblDist.setText("Dist: " + (int)closest.pos().$minus(control.pos()).length());
            lblRespawn.setText("Res: " + (int)control.respawnIn());
            lblCooldown.setText("Shot: " + control.shotCoolDown());
        }

        @Override
        public void run() {
            frmDebug.getContentPane().setLayout(new BoxLayout(frmDebug.getContentPane(), BoxLayout.Y_AXIS));
            frmDebug.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frmDebug.add(lblOut);
            frmDebug.add(lblRelative);
            frmDebug.add(lblLoc);
            frmDebug.add(lblV);
            frmDebug.add(lblClose);
            frmDebug.add(lblCloseLoc);
            frmDebug.add(lblCloseV);
            frmDebug.add(lblDist);
            frmDebug.add(lblRespawn);
            frmDebug.add(lblCooldown);
            frmDebug.pack();
            frmDebug.setVisible(true);
        }

        public void setText(String text)
        {
            lblOut.setText(text);
        }
    }

    //essentially should make this a state...
    //internal rotate/control functions
    protected void left()
    {
        control.rotateRight(false);
        control.rotateLeft(true);
    }

    protected void right()
    {
        control.rotateLeft(false);
        control.rotateRight(true);
    }

    protected void forward()
    {
        control.thrustBackward(false);
        control.thrustForward(true);
    }

    protected void backward()
    {
        control.thrustForward(false);
        control.thrustBackward(true);
    }

    protected void stop()
    {
        control.rotateLeft(false);
        control.rotateRight(false);
        control.thrustForward(false);
        control.thrustBackward(false);
    }

    /**
     * Base version returns null; subclasses that steer by target location must override it.
     */
    protected Vector2d targetLocation()
    {
        return null;
    }

    //check to see if its going to collide within the given number of seconds, checking 20 times per second
    public double willCollideIn (AsteroidPerception target, double seconds)
    {

        // Steps of 0.05 s, 20 samples per second, assuming both keep constant velocity.
        for ( double t=0; t < seconds; t += 0.05)
        {
            Vector2d ourAt = control.pos().$plus(control.v().$times(t));
            Vector2d targetAt =  target.pos().$plus(target.v().$times(t));
            // Radii are padded by 1.5 and compared squared to avoid a square root.
            if (targetAt.$minus(ourAt).sqLength() < (control.radius()*1.5 + target.radius()*1.5) * (control.radius()*1.5 + target.radius()*1.5))
                return t;
        }
        // -1 means no contact within the window; a hit at t=0 returns 0, so callers test >= 0.
        return -1;

    }

}
