package org.commonmark.testutil;

import java.util.Objects;

/**
 * Assertions shared by the rendering tests.
 */
public final class Asserts {

    private Asserts() {
    }

    /**
     * Passes when the rendered output equals the expected one.
     */
    public static void assertRendering(String source, String expectedResult, String actualResult) {
        if (!Objects.equals(expectedResult, actualResult)) {
            throw new AssertionError("Rendering differs\nexpected:\n" + expectedResult + "\nactual:\n" + actualResult
                    + "\nsource:\n" + source);
        }
    }
}
