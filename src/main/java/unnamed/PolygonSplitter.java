package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PolygonSplitter {

    private PolygonSplitter() {
    }

    /**
     * The part of the polygon on the side the plane's normal points to, points on the plane
     * included, with the crossing points of its edges; empty when less than an area lies there.
     */
    public static List<Point3D> splitByPlane(List<Point3D> polygon, Plane3D plane) {
        List<Point3D> result = new ArrayList<>();
        for (int i = 0; i < polygon.size(); i++) {
            Point3D a = polygon.get(i);
            // Index wraps so the closing edge from the last point to the first is also checked.
            Point3D b = polygon.get((i + 1) % polygon.size());
            double da = plane.distance(a);
            double db = plane.distance(b);
            if (da >= 0) {
                result.add(a);
            }
            // Only strictly opposite signs; an edge that touches the plane adds no crossing point.
            // t = da / (da - db): da=2, db=-6 gives 0.25.
            if (da * db < 0) {
                result.add(a.plus(b.minus(a).times(da / (da - db))));
            }
        }
        return result.size() < 3 ? new ArrayList<>() : result;
    }
}
