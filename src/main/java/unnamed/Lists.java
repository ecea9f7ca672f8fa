/*
 * Static list helpers, each returning a new ArrayList whose elements keep the input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Lists {

    private Lists() {
    }

    public static <T, R> List<R> map(List<T> list, Function<? super T, ? extends R> function) {
        List<R> result = new ArrayList<>();
        list.forEach(item -> result.add(function.apply(item)));
        return result;
    }

    public static <T> List<T> filter(List<T> list, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        list.stream().filter(predicate).forEach(result::add);
        return result;
    }

    /**
     * Elements of first followed by those of second; for example, [a, b] and [c] give [a, b, c].
     */
    public static <T> List<T> concat(List<? extends T> first, List<? extends T> second) {
        List<T> result = new ArrayList<>(first);
        result.addAll(second);
        return result;
    }

    /**
     * Appends every list the function returns, so an item mapped to an empty list adds nothing.
     */
    public static <T, R> List<R> flatMap(List<T> list, Function<? super T, ? extends List<? extends R>> function) {
        List<R> result = new ArrayList<>();
        list.forEach(item -> result.addAll(function.apply(item)));
        return result;
    }
}
