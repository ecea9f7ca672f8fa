/*
 * Builds a transform that carries a plane onto the xy plane, and applies a transform to each point
 * of a list.
 */
package unnamed;

import java.util.List;

public final class Transformer {

    private Transformer() {
    }

    /**
     * The rotation about origin that turns normal onto +z, with origin moved to (0, 0, 0).
     */
    public static Transform alignment(Point3D normal, Point3D origin) {
        Point3D w = normal.unit();
        // The helper axis is x unless the normal lies close to x, which keeps the cross product
        // well away from zero.
        Point3D u = (Math.abs(w.x()) < 0.9 ? new Point3D(1, 0, 0) : new Point3D(0, 1, 0)).cross(w).unit();
        Point3D v = w.cross(u);
        return new Transform(u.x(), u.y(), u.z(), -u.dot(origin),
                v.x(), v.y(), v.z(), -v.dot(origin),
                w.x(), w.y(), w.z(), -w.dot(origin));
    }

    public static List<Point3D> transform(List<Point3D> points, Transform transform) {
        return Lists.map(points, transform::apply);
    }
}
