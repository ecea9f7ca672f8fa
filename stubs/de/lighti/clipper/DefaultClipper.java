// Stand-in for the Clipper library (de.lighti.clipper): subject and clip rings become JTS
// polygons, the operations are JTS overlays, and results are rounded to whole numbers.
package de.lighti.clipper;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.geom.util.GeometryFixer;
import org.locationtech.jts.operation.overlayng.OverlayNG;
import org.locationtech.jts.operation.overlayng.UnaryUnionNG;
import org.locationtech.jts.precision.GeometryPrecisionReducer;

public class DefaultClipper implements Clipper {

    private static final GeometryFactory FACTORY = new GeometryFactory();
    private static final PrecisionModel WHOLE = new PrecisionModel(1.0);

    private final Paths subjects = new Paths();
    private final Paths clips = new Paths();

    @Override
    public void addPath(Path path, PolyType type, boolean closed) {
        (type == PolyType.SUBJECT ? subjects : clips).add(path);
    }

    @Override
    public void addPaths(Paths paths, PolyType type, boolean closed) {
        paths.forEach(path -> addPath(path, type, closed));
    }

    /**
     * subjectFill and clipFill are ignored, since rings are repaired and unioned instead, and the
     * result is appended to what solution already holds; the library fills by the given rule and
     * clears solution first.
     */
    @Override
    public void execute(ClipType clipType, Paths solution, PolyFillType subjectFill, PolyFillType clipFill) {
        addPaths(overlay(clipType), solution);
    }

    @Override
    public void execute(ClipType clipType, PolyTree solution, PolyFillType subjectFill, PolyFillType clipFill) {
        List<PolyNode> outers = nodes(overlay(clipType));
        List<PolyNode> holes = new ArrayList<>();
        outers.forEach(outer -> holes.addAll(outer.getChilds()));
        List<Polygon> holeAreas = holes.stream().map(hole -> polygon(hole.getPolygon())).toList();
        // An outer ring lying inside a hole hangs under the smallest such hole.
        for (PolyNode outer : outers) {
            PolyNode parent = solution;
            double parentArea = Double.MAX_VALUE;
            Polygon shell = polygon(outer.getPolygon());
            for (int h = 0; h < holes.size(); h++) {
                Polygon holeArea = holeAreas.get(h);
                if (holeArea.getArea() < parentArea && holeArea.covers(shell)) {
                    parent = holes.get(h);
                    parentArea = holeArea.getArea();
                }
            }
            parent.getChilds().add(outer);
        }
    }

    private Geometry overlay(ClipType clipType) {
        int op = clipType == ClipType.INTERSECTION ? OverlayNG.INTERSECTION : OverlayNG.DIFFERENCE;
        return OverlayNG.overlay(toGeometry(subjects), toGeometry(clips), op, WHOLE);
    }

    static Geometry toGeometry(List<Path> paths) {
        List<Geometry> polygons = new ArrayList<>();
        for (Path path : paths) {
            if (path.size() >= 3) {
                polygons.add(GeometryFixer.fix(polygon(path)));
            }
        }
        return UnaryUnionNG.union(FACTORY.buildGeometry(polygons), WHOLE);
    }

    static Geometry round(Geometry geometry) {
        return GeometryPrecisionReducer.reduce(geometry, WHOLE);
    }

    private static Polygon polygon(Path path) {
        Coordinate[] ring = new Coordinate[path.size() + 1];
        for (int i = 0; i < path.size(); i++) {
            ring[i] = new Coordinate(path.get(i).getX(), path.get(i).getY());
        }
        ring[path.size()] = ring[0];
        return FACTORY.createPolygon(ring);
    }

    /**
     * Each polygon of the result as an outer ring, counter-clockwise, with its holes, clockwise,
     * as children.
     */
    private static List<PolyNode> nodes(Geometry geometry) {
        List<PolyNode> outers = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            // Lines and points where areas only touch are dropped.
            if (geometry.getGeometryN(i) instanceof Polygon polygon && !polygon.isEmpty()) {
                PolyNode outer = new PolyNode(path(polygon.getExteriorRing(), true), false);
                for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
                    outer.getChilds().add(new PolyNode(path(polygon.getInteriorRingN(h), false), true));
                }
                outers.add(outer);
            }
        }
        return outers;
    }

    static void addPaths(Geometry geometry, Paths solution) {
        for (PolyNode outer : nodes(geometry)) {
            solution.add(outer.getPolygon());
            outer.getChilds().forEach(hole -> solution.add(hole.getPolygon()));
        }
    }

    private static Path path(LinearRing ring, boolean counterClockwise) {
        Coordinate[] coordinates = ring.getCoordinates();
        boolean reverse = Orientation.isCCW(coordinates) != counterClockwise;
        Path path = new Path();
        // The closing point repeats the first one and is left out.
        for (int i = 0; i < coordinates.length - 1; i++) {
            Coordinate c = coordinates[reverse ? coordinates.length - 1 - i : i];
            path.add(new Point.LongPoint(Math.round(c.x), Math.round(c.y), 0L));
        }
        return path;
    }
}
