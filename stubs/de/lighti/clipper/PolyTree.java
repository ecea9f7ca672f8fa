// Stand-in for the Clipper library (de.lighti.clipper): the root of a clipping result, whose
// children are outer rings; their children are holes, and a hole's children the outer rings inside it.
package de.lighti.clipper;

public class PolyTree extends PolyNode {

    public PolyTree() {
        super(new Path(), false);
    }
}
