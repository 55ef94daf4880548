/*
 * Keeps one animation entry per entity id in a static map, each holding the animation name and the
 * world tick it ends on. start overwrites any existing entry for the id. The lookups drop an entry
 * lazily once the given tick passes its end, and tick sweeps every expired entry at once.
 */
package rensarel.prestonsword1.client;

import rensarel.prestonsword1.PrestonSwordAnimations;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Client-side animation state tracker for the sword animations.
 */
public final class ClientAnimationState {
    private static final Map<Integer, State> ACTIVE = new HashMap<>();

    private ClientAnimationState() {}

    public static void start(int entityId, String anim, long startTick) {
        // Example: spin_sword started at tick 100 gets endTick 115.
        ACTIVE.put(entityId, new State(entityId, anim, startTick, startTick + durationTicks(anim)));
    }

    public static State get(int entityId, long now) {
        State s = ACTIVE.get(entityId);
        if (s == null) return null;
        // The test is strictly greater, so the entry is still live on its end tick and disappears
        // on the next one.
        if (now > s.endTick()) {
            ACTIVE.remove(entityId);
            return null;
        }
        return s;
    }

    public static boolean localLocked(int entityId, long now) {
        State s = get(entityId, now);
        return s != null && PrestonSwordAnimations.RIKA_POSSESSED.equals(s.anim());
    }

    public static boolean hasActiveAnimation(int entityId, long now) {
        return get(entityId, now) != null;
    }

    public static boolean hasAnyActive(long now) {
        // Ensure expired entries are pruned.
        tick(now);
        return !ACTIVE.isEmpty();
    }

    public static void tick(long now) {
        Iterator<Map.Entry<Integer, State>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            if (now > it.next().getValue().endTick()) {
                it.remove();
            }
        }
    }

    /**
     * Durations are in ticks; any name other than the two listed falls back to 13.
     */
    private static int durationTicks(String anim) {
        return switch (anim) {
            case PrestonSwordAnimations.SPIN_SWORD -> 15;
            case PrestonSwordAnimations.RIKA_POSSESSED -> 28;
            default -> 13; // first_slash & fallback
        };
    }

    public record State(int entityId, String anim, long startTick, long endTick) {}
}
