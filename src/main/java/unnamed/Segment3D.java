/*
 * Directed segment whose direction is end minus start, not scaled to unit length.
 */
package unnamed;

public final class Segment3D {

    public final Point3D start;
    public final Point3D end;

    public Segment3D(Point3D start, Point3D end) {
        this.start = start;
        this.end = end;
    }

    public Point3D direction() {
        return end.minus(start);
    }
}
