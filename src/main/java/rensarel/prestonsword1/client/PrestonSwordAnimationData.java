/*
 * Static keyframe tables for the three sword animations, each a length plus per-bone rotation and
 * position key lists. get maps an id to its table, so the three id constants and any unknown id
 * all resolve to a table, the unknown ones to the first slash. The tables are plain records built
 * once at class initialisation and shared by every caller.
 */
package rensarel.prestonsword1.client;

/** Converted keyframe data (degrees). */
public final class PrestonSwordAnimationData {
    /**
     * These values equal those in PrestonSwordAnimations, so ids from either class select the same
     * table.
     */
    public static final String FIRST_SLASH = "first_slash";
    public static final String SPIN_SWORD = "spin_sword";
    public static final String RIKA_POSSESSED = "rikapossessed";

    private PrestonSwordAnimationData() {}

    /**
     * One keyframe: a time on the same scale as Anim.length and an x, y, z triple, which is in
     * degrees for rotation keys.
     */
    public record Key(float time, float x, float y, float z) {}

    /**
     * An empty array means the bone has no keys on that channel; every array in the tables below
     * lists its keys in ascending time.
     */
    public record Channel(Key[] rotation, Key[] position) {}

    /**
     * The tables below fill these components by position, so reordering them silently moves keys
     * onto the wrong bones.
     */
    public record Bones(
            Channel body,
            Channel torso,
            Channel head,
            Channel bothLegs,
            Channel rightArm,
            Channel leftArm,
            Channel rightLeg,
            Channel leftLeg,
            Channel sword
    ) {}

    /**
     * length is the end time of the clip; several key lists stop earlier than length or start
     * later than 0.
     */
    public record Anim(String id, float length, Bones bones) {}

    private static Key k(float time, float x, float y, float z) { return new Key(time, x, y, z); }

    /**
     * Returns FIRST_SLASH_ANIM for any unrecognised id, so callers never receive null; a null id
     * would throw from the string switch.
     */
    public static Anim get(String id) {
        return switch (id) {
            case FIRST_SLASH -> FIRST_SLASH_ANIM;
            case SPIN_SWORD -> SPIN_SWORD_ANIM;
            case RIKA_POSSESSED -> RIKAPOSSESSED_ANIM;
            default -> FIRST_SLASH_ANIM;
        };
    }

    /**
     * Length 0.6, with nine channels in Bones order and an empty torso channel. For body, head,
     * both arms and both legs the key at 0.6 repeats the key at 0, so those bones finish where
     * they began. bothLegs stops at 0.3, and the sword's rotation keys run only from 0.1 to 0.3.
     */
    public static final Anim FIRST_SLASH_ANIM = new Anim(FIRST_SLASH, 0.6f, new Bones(
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.1f, 0f, 56f, 0f), k(0.3f, 0f, -49f, 0f), k(0.6f, 0f, 0f, 0f)}, new Key[]{}),
            new Channel(new Key[]{}, new Key[]{}),
            new Channel(new Key[]{k(0f, 25f, 0f, 0f), k(0.1f, 15f, 10f, 0f), k(0.3f, 19.46f, -15.29f, 1.77f), k(0.6f, 25f, 0f, 0f)}, new Key[]{}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.1f, 0f, 26f, 0f), k(0.3f, 0f, -22f, 0f)}, new Key[]{}),
            new Channel(new Key[]{k(0f, -72.75f, -2.99f, 50f), k(0.1f, -176.4804f, 7.6351f, -84.7142f), k(0.3f, -41.4962f, 1.732f, -84.7735f), k(0.6f, -72.75f, -2.99f, 50f)},
                    new Key[]{k(0.1f, 0f, 1f, 0f), k(0.3f, 0f, 0f, 0f)}),
            new Channel(new Key[]{k(0f, -39.55f, 33.49f, 17.97f), k(0.1f, -46.483f, 64.1374f, 36.272f), k(0.3f, 51.31f, 14.61f, -20.72f), k(0.6f, -39.55f, 33.49f, 17.97f)}, new Key[]{}),
            new Channel(new Key[]{k(0f, -2.48f, -0.33f, 10.01f), k(0.1f, -15f, 15f, 10f), k(0.3f, 20f, -10f, 10f), k(0.6f, -2.48f, -0.33f, 10.01f)}, new Key[]{}),
            new Channel(new Key[]{k(0f, 0f, 0f, -12.5f), k(0.1f, 10f, 15f, -12.5f), k(0.3f, -20f, -10f, -12.5f), k(0.6f, 0f, 0f, -12.5f)}, new Key[]{}),
            new Channel(new Key[]{k(0.1f, 0f, 0f, 0f), k(0.3f, -2.4911f, -2.4967f, 0.1068f)}, new Key[]{k(0f, 5f, 0f, 0f)})
    ));

    /**
     * Length 0.7. Body and bothLegs rotate about y from 0 through 180 to 360 degrees by 0.5, a
     * full turn, and have no keys after that. Torso and sword each carry a single position key and
     * no rotation keys.
     */
    public static final Anim SPIN_SWORD_ANIM = new Anim(SPIN_SWORD, 0.7f, new Bones(
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.1f, 0f, -60f, 0f), k(0.3f, 0f, 180f, 0f), k(0.5f, 0f, 360f, 0f)},
                    new Key[]{k(0f, 0f, -0.9f, 0f), k(0.1f, 0f, -0.5f, 0f), k(0.2f, 0f, 0.5f, 0f), k(0.3f, 0f, 3f, 0f), k(0.5f, 0f, 0f, 0f)}),
            new Channel(new Key[]{}, new Key[]{k(0f, 0f, -0.4f, -0.4f)}),
            new Channel(new Key[]{k(0f, 24.97f, 1.2674f, -2.7193f), k(0.1f, 13.4026f, 26.178f, 10.3074f), k(0.2f, 13.4173f, 31.6443f, 9.6021f), k(0.3f, 10f, 0f, 0f), k(0.4f, 23.6686f, 41.4914f, 16.1926f), k(0.5f, 25f, 0f, 0f), k(0.7f, 24.8362f, 2.9523f, -6.3497f)}, new Key[]{}),
            new Channel(new Key[]{k(0f, -9f, 0f, 0f), k(0.1f, -14.628f, -46.5584f, 10.7306f), k(0.2f, -14.4962f, 46.0747f, -10.5487f), k(0.3f, 0f, 180f, 0f), k(0.5f, 0f, 360f, 0f)},
                    new Key[]{k(0.3f, 0f, 3f, 0f), k(0.5f, 0f, 0f, 0f)}),
            new Channel(new Key[]{k(0f, -72.75f, -2.9932f, 50f), k(0.1f, -120.3883f, -22.6402f, 104.6587f), k(0.3f, 0f, 0f, 95f), k(0.5f, -38.2217f, -5.6107f, 86.9142f), k(0.7f, -72.75f, -2.9932f, 50f)},
                    new Key[]{k(0f, 0f, 0f, -2f), k(0.3f, 0f, -1f, 0f), k(0.7f, 0f, 0f, -2f)}),
            new Channel(new Key[]{k(0f, -43.5997f, 39.4624f, 27.9538f), k(0.1f, -25.1298f, -55.5356f, -90.8976f), k(0.3f, 0f, 0f, -85f), k(0.5f, 26.4042f, -2.3214f, -77.0504f), k(0.6f, -39.5543f, 33.4855f, 17.9671f), k(0.7f, -43.5997f, 39.4624f, 27.9538f)},
                    new Key[]{k(0f, 0f, 0f, -1f), k(0.3f, 0f, -1f, 0f)}),
            new Channel(new Key[]{k(0f, -0.5974f, 1.4851f, 13.7828f), k(0.1f, 4.9715f, 14.228f, -4.9973f), k(0.2f, 20.7626f, 17.8628f, 13.0521f), k(0.3f, 45f, 0f, 0f), k(0.5f, -1.7936f, -0.2036f, 11.1582f), k(0.7f, -4.625f, 1.3999f, 12.0666f)},
                    new Key[]{k(0f, 0f, -2.8f, -2.1f), k(0.1f, 0f, -3.08f, -1.06f), k(0.2f, 0f, -2.36f, 0.51f), k(0.5f, 0f, -0.2f, -1.2f), k(0.6f, 0f, -0.2f, -1.05f), k(0.7f, 0f, -0.2f, -1.5f)}),
            new Channel(new Key[]{k(0f, 22.4828f, -0.9546f, -17.0561f), k(0.1f, 21.3844f, -2.0503f, -7.3772f), k(0.2f, 8.1922f, -1.0252f, -3.6886f), k(0.3f, -25f, 0f, 0f), k(0.5f, 5.1179f, -1.0809f, -12.4539f), k(0.7f, 4.9535f, 0.6864f, -10.453f)},
                    new Key[]{k(0f, 0.3f, -3f, 1.4f), k(0.1f, 0.24f, -2.66f, -0.11f), k(0.2f, 0.18f, -2.77f, -1.06f), k(0.3f, 0.12f, -1.08f, -0.42f), k(0.5f, 0f, -0.3f, 0.1f), k(0.6f, 0f, -0.3f, 0.6f), k(0.7f, 0f, -0.3f, 0.7f)}),
            new Channel(new Key[]{}, new Key[]{k(0f, 4.5f, 0f, 0f)})
    ));

    /**
     * Length 0.375, with keys on steps of 0.125 and an empty torso channel. Only some rotation
     * lists and the leftArm position reach 0.375; the other non-empty lists stop at 0.125 or 0.25.
     */
    public static final Anim RIKAPOSSESSED_ANIM = new Anim(RIKA_POSSESSED, 0.375f, new Bones(
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 15f, 0f, 0f), k(0.25f, 26f, 0f, 0f)},
                    new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 0f, 0f, 0f), k(0.25f, 0f, -2.3f, 0f)}),
            new Channel(new Key[]{}, new Key[]{}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.375f, 12.5f, 0f, 0f)}, new Key[]{}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 0f, 0f, 0f)}, new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 0f, -6.5f, 0f)}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, -17f, -0.0004f, 180.0004f), k(0.25f, -68f, -0.0004f, 180.0004f), k(0.375f, -67f, -0.0004f, 180.0004f)},
                    new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, -2f, 0f, -2f)}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.375f, -34.8974f, 2.8654f, -33.4007f)}, new Key[]{k(0f, 0f, 0f, 0f), k(0.375f, 0.5f, -0.5f, -0.5f)}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 47.5f, 0f, 0f), k(0.25f, 48.5f, 0f, 0f), k(0.375f, 52.5f, 0f, 0f)},
                    new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 0f, 5f, 0.4f), k(0.25f, 0f, 3.6f, 0.8f)}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, -8.497f, 3.8691f, -0.6078f), k(0.25f, 0.503f, 3.8691f, -0.6078f)},
                    new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 0f, 7f, -3f), k(0.25f, 0f, 7f, -3.8f)}),
            new Channel(new Key[]{k(0f, 0f, 0f, 0f), k(0.125f, 0f, -7f, 0f)},
                    new Key[]{k(0f, 4.4f, -1.4f, -0.6f), k(0.125f, 4f, -2f, -0.3f)})
    ));
}
