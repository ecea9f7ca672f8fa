/*
 * Tests PolygonClipper on squares laid in a tilted plane, so the clipping must work from 3D points
 * and give back points in that plane. Intersection, subtraction and union are each judged by area,
 * computed from the cross-product sum of each outline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class PolygonClipperTest {

    // A tilted plane through (1, 2, 3) spanned by U and V
    private static final Point3D ORIGIN = new Point3D(1, 2, 3);
    /**
     * U is a unit vector (0.36 + 0.64 = 1) at right angles to V, so at(u, v) keeps distances and a
     * square of side s has area s squared.
     */
    private static final Point3D U = new Point3D(0.6, 0, 0.8);
    private static final Point3D V = new Point3D(0, 1, 0);

    private static List<Point3D> square(double u, double v, double size) {
        return List.of(at(u, v), at(u + size, v), at(u + size, v + size), at(u, v + size));
    }

    private static Point3D at(double u, double v) {
        return ORIGIN.plus(U.times(u)).plus(V.times(v));
    }

    /**
     * Half the length of the summed cross products of consecutive vertices gives a planar
     * polygon's area in any orientation; because the ring is closed, the sum does not depend on
     * where the plane sits.
     */
    private static double area(List<Point3D> polygon) {
        Point3D sum = new Point3D(0, 0, 0);
        for (int i = 0; i < polygon.size(); i++) {
            sum = sum.plus(polygon.get(i).cross(polygon.get((i + 1) % polygon.size())));
        }
        return sum.length() / 2;
    }

    private static double totalArea(List<List<Point3D>> polygons) {
        return polygons.stream().mapToDouble(PolygonClipperTest::area).sum();
    }

    @Test
    public void intersectsInTheOriginalPlane() {
        // The 2-by-2 squares overlap in the unit square from (1, 1) to (2, 2), so the area is 1.
        List<List<Point3D>> result = PolygonClipper.intersectPolygons(square(0, 0, 2), square(1, 1, 2));
        assertEquals(1, result.size());
        assertEquals(1, area(result.get(0)), 1e-4);
        Point3D normal = U.cross(V);
        // A point lies in the plane when its offset from ORIGIN has no component along the normal.
        result.get(0).forEach(p -> assertEquals(0, p.minus(ORIGIN).dot(normal), 1e-6));
    }

    @Test
    public void subtractsAHoleIntoPiecesWithoutHoles() {
        // 16 minus the unit hole leaves 15; since pieces may not have holes, the ring must be cut
        // into several, each smaller than the total.
        List<List<Point3D>> result = PolygonClipper.subtractPolygons(square(0, 0, 4), square(1, 1, 1));
        assertTrue(result.size() > 1);
        assertEquals(15, totalArea(result), 1e-3);
        result.forEach(piece -> assertTrue(area(piece) < 15));
    }

    @Test
    public void unitesOverlappingSquares() {
        List<PolygonWithHoles> a = List.of(new PolygonWithHoles(square(0, 0, 2), List.of()));
        List<PolygonWithHoles> b = List.of(new PolygonWithHoles(square(1, 1, 2), List.of()));
        List<PolygonWithHoles> result = PolygonClipper.unionPolygons(a, b);
        // 4 + 4 minus the overlap of 1 gives 7.
        assertEquals(7, totalArea(Lists.map(result, PolygonWithHoles::outline)), 1e-3);
        // With one side empty the other list itself is returned, not a copy.
        assertSame(a, PolygonClipper.unionPolygons(a, List.of()));
        assertSame(b, PolygonClipper.unionPolygons(List.of(), b));
    }
}
