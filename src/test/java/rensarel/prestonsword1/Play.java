package rensarel.prestonsword1;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;

/** Plays the stand-in launcher as a player does: the mod loaded once, a world, typed lines. */
final class Play {
    private Play() {}

    static void newWorld() {
        newWorld(new HashMap<>());
    }

    /** Quits the last world, if any, and opens a new one over the storage. */
    static void newWorld(Map<String, CompoundTag> storage) {
        // A non-null player means a world is open. Quitting it first lets it save and log out
        // before the next load.
        if (Main.player != null) {
            run("quit");
        }
        Main.load();
        Main.startWorld(storage);
    }

    /** What the lines print. */
    static String run(String... lines) {
        return printed(() -> {
            for (String line : lines) {
                Main.run(line);
            }
        });
    }

    /**
     * Returns what the action prints. System.out is restored even if the action throws, so calls
     * may nest.
     */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
