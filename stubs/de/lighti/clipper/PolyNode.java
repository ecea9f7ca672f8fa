// Stand-in for the Clipper library (de.lighti.clipper): one ring of a PolyTree.
package de.lighti.clipper;

import java.util.ArrayList;
import java.util.List;

public class PolyNode {

    private final Path polygon;
    private final boolean hole;
    private final List<PolyNode> childs = new ArrayList<>();

    PolyNode(Path polygon, boolean hole) {
        this.polygon = polygon;
        this.hole = hole;
    }

    public List<PolyNode> getChilds() {
        return childs;
    }

    /**
     * A fixed flag here; the library derives it from nesting depth.
     */
    public boolean isHole() {
        return hole;
    }

    public Path getPolygon() {
        return polygon;
    }
}
