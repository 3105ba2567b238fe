/*
 * Provides the arithmetic for motion, distance and aim; every operation returns a new vector, so
 * shared positions are never changed in place.
 */
package asteroidsfw;

/**
 * An immutable 2-D vector. On the field x grows to the right and y downward.
 */
public final class Vector2d {
    private final double x;
    private final double y;

    public Vector2d(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public Vector2d $plus(Vector2d other) {
        return new Vector2d(x + other.x, y + other.y);
    }

    public Vector2d $minus(Vector2d other) {
        return new Vector2d(x - other.x, y - other.y);
    }

    public Vector2d $times(double factor) {
        return new Vector2d(x * factor, y * factor);
    }

    public Vector2d unary_$minus() {
        return new Vector2d(-x, -y);
    }

    public double dot(Vector2d other) {
        return x * other.x + y * other.y;
    }

    /**
     * The z part of the 3-D cross product; with y downward, a positive result means other lies
     * clockwise on screen from this, as (0, -1) × (1, 0) = 1.
     */
    public double cross(Vector2d other) {
        return x * other.y - y * other.x;
    }

    public double sqLength() {
        return dot(this);
    }

    public double length() {
        return Math.sqrt(sqLength());
    }

    public Vector2d normalize() {
        // A zero vector gives NaN components, since 1 / 0 is infinite; Ship calls this only above
        // MAX_SPEED.
        return $times(1 / length());
    }

    /** A positive angle turns toward positive cross. */
    public Vector2d rotate(double radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        // Rotating (0, -1) by π/2 gives (1, 0), a quarter turn clockwise on screen.
        return new Vector2d(x * cos - y * sin, x * sin + y * cos);
    }

    @Override
    public boolean equals(Object other) {
        // Exact comparison of components, with no tolerance.
        return other instanceof Vector2d && ((Vector2d) other).x == x && ((Vector2d) other).y == y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }
}
