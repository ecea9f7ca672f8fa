/*
 * Holds an outer ring of points and a list of inner rings, stored as given with no checks.
 */
package unnamed;

import java.util.List;

public final class PolygonWithHoles {

    public final List<Point3D> outline;
    public final List<List<Point3D>> holes;

    public PolygonWithHoles(List<Point3D> outline, List<List<Point3D>> holes) {
        this.outline = outline;
        this.holes = holes;
    }

    public List<Point3D> outline() {
        return outline;
    }
}
