/*
 * Polygon helpers over point lists: a unit normal, and a copy rounded to whole coordinates.
 */
package unnamed;

import java.util.List;

public final class Polygons {

    private Polygons() {
    }

    /**
     * The unit normal by Newell's method; counter-clockwise points seen from its tip.
     */
    public static Point3D normal(List<Point3D> polygon) {
        Point3D sum = new Point3D(0, 0, 0);
        for (int i = 0; i < polygon.size(); i++) {
            // Summing the cross products of consecutive vertices, closing from the last to the
            // first, gives a vector along the normal whose length is twice the area.
            sum = sum.plus(polygon.get(i).cross(polygon.get((i + 1) % polygon.size())));
        }
        return sum.unit();
    }

    public static List<Point3D> toIntPoints(List<Point3D> polygon) {
        return Lists.map(polygon, p -> new Point3D(Math.round(p.x()), Math.round(p.y()), Math.round(p.z())));
    }
}
