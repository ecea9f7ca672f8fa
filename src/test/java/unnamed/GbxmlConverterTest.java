/*
 * Checks GbxmlConverter against the bundled model.xml. Surfaces are parsed in the order s2, o1,
 * s1, and the opening o1 is tied to its parent s2 with its type, adjacent spaces and references. A
 * Campus root with no namespace is refused with an IOException. Merging schema elements yields
 * named entries and leaves the source tree as it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;
import org.junit.Test;

public class GbxmlConverterTest {

    /**
     * Each call parses the resource anew, so a test that changes the returned tree does not affect
     * later calls.
     */
    static Element model() throws Exception {
        return new SAXBuilder().build(GbxmlConverterTest.class.getResource("model.xml")).getRootElement();
    }

    @Test
    public void parsesSurfacesWithTheirOpenings() throws Exception {
        List<SurfaceRecord> records = GbxmlConverter.parseSurfaces(model());
        // The opening o1 comes right after its parent wall s2, ahead of s1.
        assertEquals(List.of("s2", "o1", "s1"), Lists.map(records, r -> r.id));
        SurfaceRecord wall = records.get(0);
        assertNull(wall.parentSurfaceId);
        assertEquals(List.of(new Point3D(0, 0, 0), new Point3D(4, 0, 0), new Point3D(4, 0, 3.5)), wall.geometry);
        SurfaceRecord opening = records.get(1);
        assertEquals("s2", opening.parentSurfaceId);
        assertEquals("OperableWindow", opening.surfaceType);
        assertEquals(List.of("sp1", "sp2"), opening.adjacentSpaceIds);
        assertEquals("c1", opening.constructionIdRef);
        assertEquals("wt1", opening.windowTypeIdRef);
        // An opening with no points gives an empty list, not null.
        assertEquals(List.of(), opening.geometry);
    }

    @Test
    public void rejectsARootThatIsNotGbxml() {
        assertThrows(IOException.class, () -> GbxmlConverter.parseSurfaces(new Element("Campus")));
    }

    @Test
    public void mergesSchemaElementsNamingThoseWithoutName() throws Exception {
        Element source = model();
        XMLOutputter out = new XMLOutputter();
        // The source is serialized before merging so the last assertion can show that
        // mergeSchemaElements left it unchanged.
        String before = out.outputString(source);
        Element merged = GbxmlConverter.mergeSchemaElements(source);
        // The query takes the Name child of each child of the merged root, in document order.
        assertEquals(List.of("Wall", "c2", "m1", "Double glazing", "wt2"),
                Lists.map(XPathQuery.select(merged, "*/gbxml:Name"), Element::getText));
        assertEquals(out.outputString(source.getChild("Layer", source.getNamespace())),
                out.outputString(merged.getChild("Layer", source.getNamespace())));
        assertEquals(before, out.outputString(source));
    }
}
