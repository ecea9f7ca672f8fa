/*
 * Immutable 3-D vector whose operations each return a new point; through its x and y it also
 * serves as a PlanarPoint.
 */
package unnamed;

public record Point3D(double x, double y, double z) implements PlanarPoint {

    public Point3D plus(Point3D other) {
        return new Point3D(x + other.x, y + other.y, z + other.z);
    }

    public Point3D minus(Point3D other) {
        return new Point3D(x - other.x, y - other.y, z - other.z);
    }

    public Point3D times(double factor) {
        return new Point3D(x * factor, y * factor, z * factor);
    }

    public double dot(Point3D other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public Point3D cross(Point3D other) {
        // Right-handed cross product: (1, 0, 0) cross (0, 1, 0) gives (0, 0, 1).
        return new Point3D(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    public double length() {
        return Math.sqrt(dot(this));
    }

    public Point3D unit() {
        // A zero-length vector divides by zero here and gets NaN components.
        return times(1 / length());
    }
}
