package org.commonmark.testutil;

/**
 * Base class for rendering tests.
 */
public abstract class RenderingTestCase {

    /**
     * Implementations should render the given source to the expected output
     */
    protected abstract String render(String source);

    /**
     * Renders the source through the subclass and compares the produced output with the expected
     * result.
     */
    protected void assertRendering(String source, String expectedResult) {
        Asserts.assertRendering(source, expectedResult, render(source));
    }
}
