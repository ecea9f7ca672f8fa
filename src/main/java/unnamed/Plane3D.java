package unnamed;

/**
 * A plane through the point; its normal points to the side that counts as inside.
 */
public record Plane3D(Point3D point, Point3D normal) {

    public Plane3D flip() {
        return new Plane3D(point, normal.times(-1));
    }

    /**
     * Signed; positive on the inside, and a true length only for a unit normal.
     */
    public double distance(Point3D p) {
        return normal.dot(p.minus(point));
    }
}
