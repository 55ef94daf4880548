/*
 * Persists the Honoyagi duration and cooldown, in seconds, as world saved data stored under one
 * name. get either rebuilds the object from the stored tag through load or creates a default
 * instance. The setters clamp values to at least 1 and mark the data dirty, so the game writes it
 * back through the save override.
 */
package rensarel.prestonsword1.common;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class PrestonHonoyagiSettings extends SavedData {
    private static final String DATA_NAME = "preston_honoyagi_settings";
    public static final int DEFAULT_DURATION_SECONDS = 30;
    public static final int DEFAULT_COOLDOWN_SECONDS = 45;

    private int durationSeconds = DEFAULT_DURATION_SECONDS;
    private int cooldownSeconds = DEFAULT_COOLDOWN_SECONDS;

    /**
     * Always resolves through the overworld's data storage, so every dimension shares one settings
     * object.
     */
    public static PrestonHonoyagiSettings get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                PrestonHonoyagiSettings::load,
                PrestonHonoyagiSettings::new,
                DATA_NAME
        );
    }

    public static PrestonHonoyagiSettings load(CompoundTag tag) {
        PrestonHonoyagiSettings data = new PrestonHonoyagiSettings();
        // A missing key reads as 0 and is lifted to 1 here, then the checks below replace it with
        // the default. A tag without DurationSeconds yields 30, while a stored 0 or negative value
        // yields 1.
        data.durationSeconds = Math.max(1, tag.m_128451_("DurationSeconds"));
        data.cooldownSeconds = Math.max(1, tag.m_128451_("CooldownSeconds"));
        if (!tag.m_128441_("DurationSeconds")) {
            data.durationSeconds = DEFAULT_DURATION_SECONDS;
        }
        if (!tag.m_128441_("CooldownSeconds")) {
            data.cooldownSeconds = DEFAULT_COOLDOWN_SECONDS;
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("DurationSeconds", durationSeconds);
        tag.m_128405_("CooldownSeconds", cooldownSeconds);
        return tag;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = Math.max(1, durationSeconds);
        // Without the dirty mark the new value would live only in memory and be lost when the
        // world reloads.
        m_77762_();
    }

    public int getCooldownSeconds() {
        return cooldownSeconds;
    }

    public void setCooldownSeconds(int cooldownSeconds) {
        this.cooldownSeconds = Math.max(1, cooldownSeconds);
        m_77762_();
    }
}
