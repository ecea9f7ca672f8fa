// Stand-in for the Clipper library (de.lighti.clipper): grows closed rings through a JTS buffer
// with mitre joins.
package de.lighti.clipper;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.operation.buffer.BufferOp;
import org.locationtech.jts.operation.buffer.BufferParameters;

public class ClipperOffset {

    private final Paths paths = new Paths();

    /**
     * joinType and endType are ignored here; the library honours them per path.
     */
    public void addPath(Path path, Clipper.JoinType joinType, Clipper.EndType endType) {
        paths.add(path);
    }

    public void execute(Paths solution, double delta) {
        BufferParameters parameters = new BufferParameters();
        parameters.setJoinStyle(BufferParameters.JOIN_MITRE);
        parameters.setMitreLimit(2.0);
        Geometry grown = BufferOp.bufferOp(DefaultClipper.toGeometry(paths), delta, parameters);
        DefaultClipper.addPaths(DefaultClipper.round(grown), solution);
    }
}
