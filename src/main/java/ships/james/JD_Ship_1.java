package ships.james;

import asteroidsfw.Ship;
import asteroidsfw.Vector2d;
import asteroidsfw.ai.AsteroidPerception;
import asteroidsfw.ai.Perceptions;
import asteroidsfw.ai.ShipControl;
import asteroidsfw.ai.ShipMind;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Scanner;

/**
 * A tuning ship: it reads its parameters from data.txt, adds random noise to them, and writes them
 * back once 120 seconds have passed if the score improved.
 */
public class JD_Ship_1  implements ShipMind {

    ShipControl control;
    Vector2d shipToAst;
    double distToAstDouble = 0;
    //variable we are optimizing, in pixels.
    double tooClose = 1500;
    //buffer for shooting
    double angleBuff = .63;
    double disip = .2;

    double startTime = 0;

    double prevScore = 0;

    boolean dataWritten = false;

    @Override
    public void init(ShipControl shipControl){
        control = shipControl;
        try{
            // we read data from file
            Scanner inputFile = new Scanner(new File("data.txt"));
            //first value we read should be the score
            prevScore = inputFile.nextInt();
            //then the mutable, other info, can be read here for any other data we might care about
            tooClose = inputFile.nextDouble() + Math.random();
            angleBuff = inputFile.nextDouble() + Math.random();
            disip = inputFile.nextDouble() + Math.random();
            inputFile.close();
        }
        catch (Exception e){
            System.out.println("couldn't read from data.txt");
        }
        startTime = System.nanoTime();
    }

    @Override
    public void think(Perceptions perceptions, double dt){

        double distToClose = Double.MAX_VALUE;
        AsteroidPerception closestAst = null;

        for(AsteroidPerception perception : perceptions.asteroids()){
            double distToAster = control.pos().$minus(perception.pos()).sqLength();

            if(distToAster < distToClose){
                distToClose = distToAster;
                closestAst = perception;
            }
        }
        if(closestAst!= null){


            Vector2d shipToAst = closestAst.pos().$minus(control.pos());
            // The expected closing speed is the current velocity plus 150 along the line to the
            // asteroid.
            Vector2d shipVel = control.v().$plus(shipToAst.normalize().$times(150));

            //approx time, in seconds till collision;
            double timeTillCollision =  (shipToAst.length() / shipVel.length());
            // The lead time is scaled by disip. With disip 0.2 and 3 seconds to impact, the aim
            // point moves 0.6 seconds of asteroid motion ahead.
            double fixedTime = timeTillCollision * disip;
            Vector2d targetPoint = new Vector2d(shipToAst.x() + closestAst.v().x() * fixedTime,
                    shipToAst.y() + closestAst.v().y() * fixedTime);

            //Turn to face the asteroid then alter course based a lil on momentum
            double d = control.direction().cross(targetPoint);
            if(d < 0){
                control.rotateLeft(true);
                control.rotateRight(false);
            }
            else{
                control.rotateLeft(false);
                control.rotateRight(true);
            }

            //shoot when we should
            if((d < angleBuff) && (d > -angleBuff) ){
                control.shooting(true);
            }
            else{
                control.shooting(false);
            }

            //Lastly lets dodge
            if(willCollide(closestAst, shipToAst)){

                //check if is on correct side for our path so we dont accellerate into pieces
                if(((d > 70) || (d < -70))){
                    control.thrustForward(true);
                    control.thrustBackward(false);
                }
                else{
                    control.thrustBackward(true);
                    control.thrustForward(false);
                }
            }
            else{
                control.thrustForward(true);
                control.thrustBackward(false);
            }
        }// end if statement


        // This runs even when no asteroid exists, so the timed save still happens.
        processOutput();


    }//end think

    //serialize the stuff
    public void processOutput(){
        double currentTime = (System.nanoTime() - startTime);

        // elapsed nanoseconds converted to seconds
        if((currentTime / Math.pow(10, 9)) > 120 && !dataWritten){
            // The cast assumes the control object is a Ship. Only a strictly higher score is
            // written, and only once per run.
            if(((Ship)control).score() > prevScore) {
                try {
                    PrintWriter output = new PrintWriter(new FileOutputStream(new File("data.txt")));
                    output.write(((Ship) control).score() + " ");
                    output.write(tooClose + " ");
                    output.write(angleBuff + " ");
                    output.write(disip + " ");
                    output.flush();
                    output.close();
                    dataWritten = true;

                } catch (Exception e) {
                    System.out.println("could not print results");
                }
            }// end if
        }//end if

    }//end this method

    //projection and collision detection
    public boolean willCollide(AsteroidPerception astT, Vector2d shipToAster){

        // A negative dot product of relative position and velocity means the gap is closing.
        return (isMovingTowardsAsteroid(astT) < 0) && (shipToAster.sqLength() < (tooClose * astT.radius()));

    } //end this method

    public double isMovingTowardsAsteroid(AsteroidPerception astT){

        if(astT == null){ return 0;}
        double relX = astT.pos().x() - control.pos().x();
        double relY = astT.pos().y() - control.pos().y();

        double relVelX = astT.v().x() - control.v().x();
        double relVelY = astT.v().y() - control.v().y();

        return (relX * relVelX) + (relY * relVelY);

    }//end this method

    /**
     * Stores its result in the shipToAst field. think uses a local of the same name instead.
     */
    public void getTarget(AsteroidPerception closestAst){

        Vector2d shipVel = control.v().$plus(control.direction().$times(150));

        //approx time, in seconds till collision;
        double timeTillCollision =  (closestAst.pos().$minus(control.pos()).length() / shipVel.length());
        this.shipToAst = (closestAst.pos().$times(timeTillCollision)).$minus(control.pos());

    }//end this method


}//end this class
