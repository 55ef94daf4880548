/*
 * Sword animation ids; the client compares these exact strings to pick durations, keyframes and
 * the movement lock.
 */
package rensarel.prestonsword1;

public final class PrestonSwordAnimations {
    public static final String FIRST_SLASH = "first_slash";
    public static final String SPIN_SWORD = "spin_sword";
    public static final String RIKA_POSSESSED = "rikapossessed";

    private PrestonSwordAnimations() {}
}
