/*
 * Carries a server-chosen animation start for one entity to clients, which record it in
 * ClientAnimationState on the main thread.
 */
package rensarel.prestonsword1.network;

import rensarel.prestonsword1.client.ClientAnimationState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record PrestonSwordStartAnimationPacket(int entityId, String anim, long startTick) {

    public static void encode(PrestonSwordStartAnimationPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        // The name is capped at 64 characters here and in decode; fields must be read back in this
        // same int, string, long order.
        buf.m_130072_(msg.anim, 64);
        buf.writeLong(msg.startTick);
    }

    public static PrestonSwordStartAnimationPacket decode(FriendlyByteBuf buf) {
        return new PrestonSwordStartAnimationPacket(buf.readInt(), buf.m_130136_(64), buf.readLong());
    }

    public static void handle(PrestonSwordStartAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The work is queued for the main thread and only runs on the client distribution, so a
        // dedicated server never touches client classes.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientAnimationState.start(msg.entityId, msg.anim, msg.startTick);
        }));
        c.setPacketHandled(true);
    }
}
