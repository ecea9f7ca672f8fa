// Stand-in for the Clipper library (de.lighti.clipper): a list of rings.
package de.lighti.clipper;

import java.util.ArrayList;

public class Paths extends ArrayList<Path> {
}
