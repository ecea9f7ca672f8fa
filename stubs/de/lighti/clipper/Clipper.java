// Stand-in for the Clipper library (de.lighti.clipper), which Maven Central does not serve:
// only what PolygonClipper calls, with the work handed on to JTS.
package de.lighti.clipper;

public interface Clipper {

    enum PolyType { SUBJECT, CLIP }

    enum ClipType { INTERSECTION, DIFFERENCE }

    enum PolyFillType { NON_ZERO }

    enum JoinType { MITER }

    enum EndType { CLOSED_POLYGON }

    void addPath(Path path, PolyType type, boolean closed);

    void addPaths(Paths paths, PolyType type, boolean closed);

    /**
     * Returns nothing; the library returns a success flag.
     */
    void execute(ClipType clipType, Paths solution, PolyFillType subjectFill, PolyFillType clipFill);

    void execute(ClipType clipType, PolyTree solution, PolyFillType subjectFill, PolyFillType clipFill);
}
