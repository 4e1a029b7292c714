// Stand-in for c.a.a.a_2, the badge library's minified badge interface (the name exists in no release):
// each setter returns the badge so calls chain. A null or empty text hides the badge.
package c.a.a;

public interface a_2 {

    /** Moves the badge in from the target's top-right corner by x and y (dp when isDp, else px). */
    a_2 a(float offsetX, float offsetY, boolean isDp);

    /** Moves the badge in from the target's top-right corner by the same offset on both axes. */
    a_2 a(float offset, boolean isDp);

    a_2 a(boolean showShadow);

    /** Shows the text; null or "" hides the badge. */
    a_2 a(String text);

    /** Shows the number; 0 or less hides the badge. */
    a_2 a(int number);
}
