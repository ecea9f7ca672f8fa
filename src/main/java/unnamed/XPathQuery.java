package unnamed;

import java.util.List;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;
import org.jdom2.xpath.XPathFactory;

public final class XPathQuery {

    /**
     * Expressions must use the gbxml prefix; an unprefixed name matches only elements in no
     * namespace.
     */
    private static Namespace gbxmlNamespace = Namespace.getNamespace("gbxml", "http://www.gbxml.org/schema");

    private XPathQuery() {
    }

    /**
     * The elements that the expression selects from context, with the prefix gbxml bound.
     */
    public static List<Element> select(Element context, String expression) {
        return XPathFactory.instance().compile(expression, Filters.element(), null, gbxmlNamespace).evaluate(context);
    }
}
