// Stand-in for the Clipper library (de.lighti.clipper): a closed ring of integer points.
package de.lighti.clipper;

import java.util.ArrayList;

public class Path extends ArrayList<Point.LongPoint> {
}
