/*
 * Performs intersection, union and difference of planar 3D polygons with the Clipper library,
 * which works on integer 2D coordinates. Each public method builds one transform from the
 * subject's normal and first vertex, composed with a 100000 scale in x and y. It moves the inputs
 * into that space, runs the Clipper operation and maps results back through the inverse.
 * Differences go through subtractWithDepth, whose polytree is walked by polyTreeToPolygons. Any
 * outline still holding holes is cut by planes through each hole's longest edge and subtracted
 * again, at most three levels deep before DepthLimitException is thrown.
 */
package unnamed;

import de.lighti.clipper.Clipper;
import de.lighti.clipper.ClipperOffset;
import de.lighti.clipper.DefaultClipper;
import de.lighti.clipper.Path;
import de.lighti.clipper.Paths;
import de.lighti.clipper.Point;
import de.lighti.clipper.PolyNode;
import de.lighti.clipper.PolyTree;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static java.util.Arrays.asList;
import static unnamed.Lists.concat;
import static unnamed.Lists.filter;
import static unnamed.Lists.map;
import static unnamed.Pairs.consecutivePairs;
import static unnamed.PolygonSplitter.splitByPlane;
import static unnamed.Polygons.normal;
import static unnamed.Polygons.toIntPoints;
import static unnamed.Transform.scale;
import static unnamed.Transformer.transform;

public class PolygonClipper {

    private static final Logger logger = LoggerFactory.getLogger(PolygonClipper.class);

    /**
     * subject needs at least one vertex; z is dropped when points become Clipper paths and results
     * return with z = 0 before the inverse transform, so clip is expected to lie in the subject's
     * plane.
     */
    public static List<List<Point3D>> intersectPolygons(List<Point3D> subject, List<Point3D> clip) {
        // Transformiramo v prostor, kjer potekajo operacije
        Transform toOperationTransform = Transformer.alignment(normal(subject), subject.get(0)).compose(scale(100000, 100000, 1));
        // With the 100000 scale, a value of 1.234567 becomes 123456.7 and is truncated to 123456
        // in pointsToPath, so detail below 0.00001 of an input unit is lost.
        subject = transform(subject, toOperationTransform);
        clip = transform(clip, toOperationTransform);

        // Operacije
        List<List<Point3D>> intersect = intersectPaths(subject, clip);

        // Transformiramo nazaj v originalen prostor
        Transform fromOperationTransform = toOperationTransform.inverse();
        intersect = map(intersect, p -> transform(p, fromOperationTransform));

        return intersect;
    }

    public static List<PolygonWithHoles> unionPolygons(List<PolygonWithHoles> richSubject, List<PolygonWithHoles> richClip) {
        // If either side is empty the other list object is returned as given, untransformed.
        if (richSubject.isEmpty()) {
            return richClip;
        } else if (richClip.isEmpty()) {
            return richSubject;
        }

        // Transformiramo v prostor, kjer potekajo operacije; luknje ostanejo v originalnem prostoru
        Transform toOperationTransform = Transformer.alignment(normal(richSubject.get(0).outline), richSubject.get(0).outline.get(0)).compose(scale(100000, 100000, 1));
        // Only outlines are transformed; holes are carried over untouched and never pass through
        // Clipper in this method.
        richSubject = map(richSubject, p -> new PolygonWithHoles(
                transform(p.outline, toOperationTransform),
                p.holes));
        richClip = map(richClip, p -> new PolygonWithHoles(
                transform(p.outline, toOperationTransform),
                p.holes));

        // Za unije potrebujemo tudi razrez med obma unijama
        List<PolygonWithHoles> intersects = new ArrayList<>();
        // Every subject polygon is intersected with every clip polygon, so n and m inputs make n*m
        // Clipper runs; each overlap piece keeps the holes of both parents.
        for (PolygonWithHoles subjectPoly : richSubject) {
            for (PolygonWithHoles clipPoly : richClip) {
                intersectPaths(subjectPoly.outline, clipPoly.outline).forEach(intersect ->
                        intersects.add(new PolygonWithHoles(intersect, concat(subjectPoly.holes, clipPoly.holes)))
                );
            }
        }

        // Vzamemo intersections linije
        List<List<Point3D>> intersectsLines = Lists.map(intersects, p -> p.outline());

        // Zelimo se ukvariti s posameznimi poligoni v subject in clip
        List<PolygonWithHoles> unionParts = new ArrayList<>();
        List<PolygonWithHoles> polygons = concat(richSubject, richClip);
        for (PolygonWithHoles polygon : polygons) {
            // The reference comparison excludes only the polygon itself, so every other input
            // outline and every overlap outline is cut away from it, leaving the part covered by
            // nothing else.
            List<List<Point3D>> clips = map(filter(polygons, p -> p != polygon), p -> p.outline());
            clips = concat(clips, intersectsLines);
            // Pieces come back hole-free with z = 0 in operation space, the same space as the
            // other transformed outlines.
            List<List<Point3D>> outlines = subtractWithDepth(polygon.outline, clips, 0);
            for (List<Point3D> outline : outlines) {
                // Drzimo se originalnih lukenj
                unionParts.add(new PolygonWithHoles(outline, polygon.holes));
            }
        }

        // The union is returned as separate pieces, overlaps first, not merged into one outline.
        List<PolygonWithHoles> unions = concat(intersects, unionParts);

        // Transformiramo nazaj v originalen prostor
        Transform fromOperationTransform = toOperationTransform.inverse();
        unions = map(unions, p -> new PolygonWithHoles(
                transform(p.outline, fromOperationTransform),
                p.holes));

        return unions;
    }

    public static List<List<Point3D>> subtractPolygons(List<Point3D> subject, List<Point3D> clip) {

        // Transformiramo v prostor, kjer potekajo operacije
        Transform toOperationTransform = Transformer.alignment(normal(subject), subject.get(0)).compose(scale(100000, 100000, 1));
        subject = transform(subject, toOperationTransform);
        clip = transform(clip, toOperationTransform);

        // Operacije
        List<? extends PlanarPoint> sIntPoints = toIntPoints(subject);
        List<? extends PlanarPoint> cIntPoints = toIntPoints(clip);
        // The clip is wrapped in a one-element list because subtractWithDepth takes several clips;
        // depth starts at 0.
        List<List<Point3D>> subtract = subtractWithDepth(sIntPoints, List.of(cIntPoints), 0);

        // Transformiramo nazaj v originalen prostor
        Transform fromOperationTransform = toOperationTransform.inverse();
        subtract = map(subtract, p -> transform(p, fromOperationTransform));

        return subtract;
    }

    private static List<List<Point3D>> intersectPaths(List<Point3D> subject, List<Point3D> clip) {
        final Path subjectPath = pointsToPath(subject);
        final Path clipPath = pointsToPath(clip);
        final Paths solution = new Paths();

        final Clipper c = new DefaultClipper();
        c.addPath(subjectPath, Clipper.PolyType.SUBJECT, true);
        c.addPath(clipPath, Clipper.PolyType.CLIP, true);
        // NON_ZERO fill counts any region with a nonzero winding number as inside, so a simple
        // polygon is filled whichever way its vertices run.
        c.execute(Clipper.ClipType.INTERSECTION, solution,
                Clipper.PolyFillType.NON_ZERO, Clipper.PolyFillType.NON_ZERO);

        // Solution paths are in integer operation-space coordinates and each becomes a point list
        // with z = 0.
        return Lists.map(solution, PolygonClipper::pathToPoints);
    }

    private static List<List<Point3D>> subtractWithDepth(List<? extends PlanarPoint> subject, List<? extends List<? extends PlanarPoint>> clip, int depth) {
        // Create a polytree to store the complex polygon result
        PolyTree solution = new PolyTree();

        // Perform the clip operation
        final Clipper c = new DefaultClipper();
        c.addPath(pointsToPath(subject), Clipper.PolyType.SUBJECT, true);
        for (var clipPath : clip) {
            // Each clip is grown by one operation-space unit with mitered corners, so the removed
            // area reaches one unit beyond the clip's own outline.
            c.addPaths(offsetPath(pointsToPath(clipPath)), Clipper.PolyType.CLIP, true);
        }
        c.execute(Clipper.ClipType.DIFFERENCE, solution,
                Clipper.PolyFillType.NON_ZERO, Clipper.PolyFillType.NON_ZERO);

        // Only top-level nodes are passed on; their children are the holes.
        return polyTreeToPolygons(solution.getChilds(), depth);
    }

    private static List<List<Point3D>> polyTreeToPolygons(List<PolyNode> childs, int depth) {
        List<List<Point3D>> result = new ArrayList<>();
        for (PolyNode child : childs) {
            // This should never happen
            if (child.isHole()) {
                logger.warn("PolyNode should not be a hole. Ignoring.");
                continue;
            }

            // Polygons lying inside the holes are collected as separate results
            for (PolyNode hole : child.getChilds()) {
                // Islands inside a hole keep the same depth, since they are new outer polygons
                // rather than a further split.
                result.addAll(polyTreeToPolygons(hole.getChilds(), depth));
            }

            List<Point3D> externalPlane = nodeToPoints(child);
            List<List<Point3D>> holePlanes = Lists.map(child.getChilds(), hole -> nodeToPoints(hole));
            // Each outer outline is paired only with its direct holes; islands were collected
            // above.
            result.addAll(removeHoles(externalPlane, holePlanes, depth));
        }
        return result;
    }

    private static Paths offsetPath(Path p) {
        Paths offsetSolution = new Paths();
        ClipperOffset offset = new ClipperOffset();
        offset.addPath(p, Clipper.JoinType.MITER, Clipper.EndType.CLOSED_POLYGON);
        // Delta 1.0 is in operation-space units, one hundred-thousandth of an input unit along the
        // scaled axes.
        offset.execute(offsetSolution, 1.0);
        return offsetSolution;
    }

    /**
     * Remove holes from a polygon.
     *
     * @param outline Outline of the original polygon
     * @param holes Holes of the polygon
     * @param depth Current recursive depth
     * @return Pieces of the polygon without holes
     */
    private static List<List<Point3D>> removeHoles(List<Point3D> outline, List<List<Point3D>> holes, int depth) {
        if (holes.isEmpty()) {
            // asList gives a fixed-size list holding just the outline.
            return asList(outline);
        }

        // Split polygon into pieces along the longest edge of each hole
        List<Segment3D> holeEdges = Lists.map(holes, s -> {
            List<Segment3D> segments = Lists.map(consecutivePairs(s), pair -> new Segment3D(pair.first, pair.second));
            // Math.sqrt keeps the ordering of length(), so the chosen edge is the same with or
            // without it.
            KeyFunction<Segment3D> edgeLength = seg -> Math.sqrt(seg.end.minus(seg.start).length());
            Segment3D longestEdge = null;
            Comparable longestLength = null;
            for (Segment3D segment : segments) {
                Comparable length = edgeLength.apply(segment);
                // The >= test keeps the first of equally long edges; a hole with no segments
                // yields null.
                if (longestLength != null && longestLength.compareTo(length) >= 0) {
                    continue;
                }
                longestLength = length;
                longestEdge = segment;
            }
            return longestEdge;
        });
        // Each chosen edge cuts every current piece, so k holes can turn the outline into as many
        // as 2^k pieces.
        List<List<Point3D>> outlinePlanes = splitAlongEdges(outline, holeEdges);

        // Recursively remove inner hole planes
        if (depth < 3) {
            // Every piece has all holes subtracted again at depth + 1; from subtractPolygons at
            // depth 0, holes still present when removeHoles runs at depth 3 raise
            // DepthLimitException, so at most three nested re-subtractions happen.
            return Lists.flatMap(outlinePlanes, p -> subtractWithDepth(p, holes, depth + 1));
        } else {
            throw new DepthLimitException("Maximum depth reached for removeHoles");
        }
    }

    private static List<List<Point3D>> splitAlongEdges(List<Point3D> outline, List<Segment3D> holeEdges) {
        List<List<Point3D>> outlinePlanes = new ArrayList<>(asList(outline));
        // The normal comes from the original outline once and is reused for every piece.
        Point3D surfaceNormal = normal(outline);
        for (Segment3D holeEdge : holeEdges) {
            List<List<Point3D>> tempOutlinePlanes = new ArrayList<>();
            for (List<Point3D> plane : outlinePlanes) {
                // The plane's normal is the edge direction crossed with the surface normal, so the
                // plane contains the hole edge and the surface normal and cuts across the surface.
                Plane3D boundaryPlane = new Plane3D(holeEdge.start, holeEdge.direction().cross(surfaceNormal));
                List<Point3D> pieceA = splitByPlane(plane, boundaryPlane);
                List<Point3D> pieceB = splitByPlane(plane, boundaryPlane.flip());
                // A side that holds no part of the piece comes back empty and is dropped.
                if (!pieceA.isEmpty()) {
                    tempOutlinePlanes.add(pieceA);
                }
                if (!pieceB.isEmpty()) {
                    tempOutlinePlanes.add(pieceB);
                }
            }
            outlinePlanes = tempOutlinePlanes;
        }
        return outlinePlanes;
    }

    private static List<Point3D> pathToPoints(Path p) {
        List<Point3D> c = new ArrayList<>();
        for (Point.LongPoint lp : p) {
            // Clipper paths are 2D, so z is 0 for every returned point.
            c.add(new Point3D(lp.getX(), lp.getY(), 0));
        }

        return c;
    }

    private static List<Point3D> nodeToPoints(PolyNode node) {
        return PolygonClipper.pathToPoints(node.getPolygon());
    }

    private static Path pointsToPath(List<? extends PlanarPoint> p) {
        Path c = new Path();
        for (PlanarPoint pt : p) {
            // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2; z is dropped.
            c.add(new Point.LongPoint((long) pt.x(), (long) pt.y(), 0L));
        }

        return c;
    }
}
