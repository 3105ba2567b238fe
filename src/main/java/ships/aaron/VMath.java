package ships.aaron;

import asteroidsfw.Vector2d;

/**
 * Vector Math helper functions to keep calculations clean
 *
 */
public class VMath {
	
	//return the vector from the given point to the given point
	public static Vector2d difference(Vector2d from, Vector2d to) {
		// Returns to minus from, i.e. the vector pointing from the first point to the second.
		return to.$minus(from);
	}
	
	//consider positive 0 to be more to the right than a negative, so straight ahead is actually 360 degrees
	public static boolean isLeft(Vector2d first, Vector2d second)
	{
		// A negative cross product counts as left, so exactly parallel (zero) counts as right.
		return first.cross(second) < 0;
	}
	
	//same note as above regarding 0 degrees
	public static boolean isRight(Vector2d first, Vector2d second)
	{
		return !isLeft(first, second);
	}
	
	//return if a point is infront of our location
	public static boolean isForward(Vector2d first, Vector2d second)
	{
		// Strictly positive dot product, so a perpendicular vector is neither ahead nor, by
		// isForward, in front.
		return first.dot(second) > 0;
	}
	
	public static boolean isBackward(Vector2d first, Vector2d second)
	{
		return !isForward(first, second);
	}

    public static boolean isLonger(Vector2d full, Vector2d test)
    {
        return (full.sqLength() > test.sqLength());
    }

    public static boolean isLonger(Vector2d full, double test)
    {
        // Compares squared lengths; test is squared, so a negative test acts like its absolute
        // value.
        return (full.sqLength() > test*test);
    }

    public static boolean isShorter(Vector2d full, Vector2d test)
    {
        return !isLonger(full, test);
    }

    public static boolean isShorter(Vector2d full, double test)
    {
        // Not strictly shorter: equal length counts as shorter.
        return !isLonger(full, test);
    }
}
