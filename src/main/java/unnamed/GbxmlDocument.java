/*
 * Holds a gbXML file's path and its parsed root element, which the rest of the program edits in
 * place; save writes the root back to the same path.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The gbXML file that the program has open.
 */
public final class GbxmlDocument {

    public final File file;
    public final Element root;

    /**
     * Reads the file when it exists, otherwise starts from an empty gbXML root.
     */
    public GbxmlDocument(File file) throws IOException {
        this.file = file;
        if (!file.exists()) {
            this.root = new Element("gbXML", Namespace.getNamespace("http://www.gbxml.org/schema"));
            return;
        }
        try {
            this.root = new SAXBuilder().build(file).getRootElement();
        } catch (JDOMException e) {
            // Parse errors are rethrown as IOException with the file name, so callers deal with a
            // single exception type.
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    public void save() throws IOException {
        write(root, file);
    }

    static void write(Element root, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            Document document = root.getDocument();
            // A root with no owning Document, such as the one built for a missing file, is wrapped
            // in a new Document before output; the XML is pretty-printed.
            new XMLOutputter(Format.getPrettyFormat()).output(document == null ? new Document(root) : document, out);
        }
    }
}
