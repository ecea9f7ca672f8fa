/*
 * Pairs each list element with the next one, without wrapping from the last element to the first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Pairs {

    private Pairs() {
    }

    public static final class Pair<T> {

        public final T first;
        public final T second;

        Pair(T first, T second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * The neighbouring pairs (p0, p1), (p1, p2), ... of the list.
     */
    public static <T> List<Pair<T>> consecutivePairs(List<T> list) {
        List<Pair<T>> result = new ArrayList<>();
        // A list of n elements gives n - 1 pairs, and none for zero or one element; [a, b, c]
        // gives (a, b) and (b, c).
        for (int i = 0; i + 1 < list.size(); i++) {
            result.add(new Pair<>(list.get(i), list.get(i + 1)));
        }
        return result;
    }
}
