/*
 * Checks RenderingTestCase through a renderer that upper-cases its input: matching output passes,
 * and a mismatch fails with a message that includes the rendered text.
 */
package org.commonmark.testutil;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RenderingTestCaseTest extends RenderingTestCase {

    @Override
    protected String render(String source) {
        return source.toUpperCase();
    }

    @Test
    public void comparesRenderingWithExpectedResult() {
        assertRendering("abc", "ABC");
        AssertionError error = assertThrows(AssertionError.class, () -> assertRendering("abc", "abc"));
        assertTrue(error.getMessage(), error.getMessage().contains("ABC"));
    }
}
