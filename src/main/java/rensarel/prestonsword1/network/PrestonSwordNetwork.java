/*
 * Builds the mod's single network channel and registers its two packet types, then offers a helper
 * that broadcasts an animation start from the server. init must run before sendStartAnimation,
 * since CHANNEL stays null until then.
 */
package rensarel.prestonsword1.network;

import rensarel.prestonsword1.RensaRelPrestonSword1Mod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PrestonSwordNetwork {

    private static final String PROTOCOL = "1";
    public static SimpleChannel CHANNEL;

    private PrestonSwordNetwork() {}

    public static void init() {
        // Client and server each accept only the exact protocol string, so peers with a different
        // version are rejected at connection.
        CHANNEL = NetworkRegistry.ChannelBuilder.named(
                new ResourceLocation(RensaRelPrestonSword1Mod.MOD_ID, "main")
        ).networkProtocolVersion(() -> PROTOCOL)
         .clientAcceptedVersions(PROTOCOL::equals)
         .serverAcceptedVersions(PROTOCOL::equals)
         .simpleChannel();

        // Discriminators follow registration order: the attack packet gets 0 and the
        // start-animation packet gets 1, so reordering these calls changes the wire ids on both
        // sides.
        int id = 0;

        // Client -> Server: attack request
        CHANNEL.messageBuilder(PrestonSwordAttackPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PrestonSwordAttackPacket::encode)
                .decoder(PrestonSwordAttackPacket::decode)
                .consumerMainThread(PrestonSwordAttackPacket::handle)
                .add();

        // Server -> Client: start animation for an entity
        CHANNEL.messageBuilder(PrestonSwordStartAnimationPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PrestonSwordStartAnimationPacket::encode)
                .decoder(PrestonSwordStartAnimationPacket::decode)
                .consumerMainThread(PrestonSwordStartAnimationPacket::handle)
                .add();
    }

    public static void sendStartAnimation(ServerPlayer player, String anim, long startTick) {
        // Sends to every client tracking the player as well as the player's own client, each keyed
        // by the player's entity id.
        CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new PrestonSwordStartAnimationPacket(player.m_19879_(), anim, startTick)
        );
    }
}
