// Stand-in for the shrinker's string-size helper (an R8 outline in the first commit): the length of a
// string as StringBuilder appends it, plus more.
package text;

public final class StringSizes {

    private StringSizes() {
    }

    public static int lengthPlus(String value, int more) {
        return String.valueOf(value).length() + more;
    }

    public static int capacityFor(String value, int more) {
        return String.valueOf(value).length() + more;
    }
}
