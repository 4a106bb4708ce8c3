/*
 * Runs the panic mechanic. It provides an operator /panic command and a client-side language
 * choice that is forwarded to the server. Server event handlers raise or lower panic through
 * DistortionData and then push the player's capability to that client with syncPanic. The periodic
 * tick changes start only once SETUP_KEY is set, while the hurt, death, wake-up and item-use
 * handlers apply without that check.
 */
package net.mcreator.watcher.logic;

import java.util.function.Supplier;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.mcreator.watcher.WatcherMod;
import net.mcreator.watcher.data.DistortionData;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber
public class DistortionEngine {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // "/panic <value>" accepts only 0 to 100, because Brigadier rejects other numbers before
        // executes runs. "/panic get_item" hands out the sedative each time it is used. Both
        // require permission level 2.
        event.getDispatcher().register(Commands.m_82127_("panic")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 100))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            int val = IntegerArgumentType.getInteger(context, "value");
                            DistortionData.setPanic(player, val);

                            boolean isRU = DistortionData.isRussian(player);
                            player.m_213846_(Component.m_237113_(isRU ? "Уровень паники установлен: " : "Panic level set to: ")
                                    .m_130946_(String.valueOf(val)).m_130946_("%")
                                    .m_130940_(ChatFormatting.YELLOW));

                            // Pushes the new value to this player's client straight after
                            // setPanic.
                            syncPanic(player);
                            return 1;
                        }))
                .then(Commands.m_82127_("get_item").executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    giveItem(player);
                    return 1;
                })));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Выбор языка до первой настройки: K — русский, L — английский
        if (!mc.f_91074_.getPersistentData().m_128471_(DistortionData.SETUP_KEY)) {
            if (GLFW.glfwGetKey(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_K) == GLFW.GLFW_PRESS) {
                setLang(mc.f_91074_, "RU");
            } else if (GLFW.glfwGetKey(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_L) == GLFW.GLFW_PRESS) {
                setLang(mc.f_91074_, "EN");
            }
        }
    }

    /**
     * Runs on both sides, with the client call made first and the server call made later through
     * handle. The return in the client branch keeps the client from printing the initialisation
     * message itself, so only the server's copy reaches chat.
     */
    private static void setLang(Player player, String lang) {
        player.getPersistentData().m_128359_(DistortionData.LANG_KEY, lang);
        player.getPersistentData().m_128379_(DistortionData.SETUP_KEY, true);
        // The client's choice is handed on to the server, which stores it, gives the item and says so.
        if (player instanceof ServerPlayer sp) giveItem(sp);
        else { WatcherMod.PACKET_HANDLER.sendToServer(new LangMessage(lang)); return; }

        boolean isRU = lang.equals("RU");
        String msg = isRU ? "Система Distortion инициализирована." : "Distortion system initialized.";
        player.m_213846_(Component.m_237113_(msg).m_130940_(ChatFormatting.DARK_RED));
    }

    /**
     * Sent over the network as a single boolean, true for "RU". Any other code comes back as "EN",
     * so only these two values survive the round trip.
     */
    public record LangMessage(String lang) {
        public static void encode(LangMessage message, FriendlyByteBuf buffer) {
            buffer.writeBoolean(message.lang.equals("RU"));
        }

        public static LangMessage decode(FriendlyByteBuf buffer) {
            return new LangMessage(buffer.readBoolean() ? "RU" : "EN");
        }

        public static void handle(LangMessage message, Supplier<NetworkEvent.Context> context) {
            // enqueueWork moves setLang onto the server's work queue, and getSender supplies the
            // player who sent the packet.
            context.get().enqueueWork(() -> setLang(context.get().getSender(), message.lang));
            context.get().setPacketHandled(true);
        }
    }

    /**
     * Looks up watcher:anti_panic. If it is not registered, the stack is empty and the method
     * returns without a message. If m_36054_ cannot add the stack, it is passed to m_36176_
     * instead.
     */
    private static void giveItem(ServerPlayer player) {
        ItemStack item = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("watcher", "anti_panic")));
        if (item.m_41619_()) return;
        if (!player.m_150109_().m_36054_(item)) player.m_36176_(item, false);

        boolean isRU = DistortionData.isRussian(player);
        player.m_213846_(Component.m_237113_(isRU ? "Успокоительное выдано." : "Sedative received.").m_130940_(ChatFormatting.AQUA));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            if (!player.getPersistentData().m_128471_(DistortionData.SETUP_KEY)) return;

            // The same counter is used for every player in the level, so all players update on the
            // same ticks.
            long time = player.m_9236_().m_46467_();

            // Every 600 ticks, panic rises by 5 when both block and sky light are 4 or less. It
            // drops by 1 when f_36083_ is set and by 2 when a jukebox plays nearby, so darkness
            // plus music nets +3. Since 600 is also a multiple of 100, the next block can run on
            // the same tick. At time 600 with block light 12, this block adds nothing and the next
            // subtracts 2.
            if (time % 600 == 0) {
                int bl = player.m_9236_().m_45517_(LightLayer.BLOCK, player.m_20183_());
                int sl = player.m_9236_().m_45517_(LightLayer.SKY, player.m_20183_());
                if (Math.max(bl, sl) <= 4) DistortionData.addPanic(player, 5);
                if (player.f_36083_ != null) DistortionData.addPanic(player, -1);
                if (isMusicPlayingNearby(player)) DistortionData.addPanic(player, -2);
                syncPanic(player);
            }

            if (time % 100 == 0) {
                // Only block light counts here, and a level of 11 or more gives -2 and an
                // immediate sync.
                if (player.m_9236_().m_45517_(LightLayer.BLOCK, player.m_20183_()) >= 11) {
                    DistortionData.addPanic(player, -2);
                    syncPanic(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && !player.m_9236_().m_5776_()) {
            DistortionData.addPanic(player, -5);
            syncPanic(player);
        }
    }

    @SubscribeEvent
    public static void onEatAndPotion(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            ItemStack item = event.getItem();
            // Each item that passes m_41472_ gives -1, and f_42436_ adds a further -20, for -21 in
            // total.
            if (item.m_41720_().m_41472_()) {
                DistortionData.addPanic(p, -1);
                if (item.m_150930_(Items.f_42436_)) DistortionData.addPanic(p, -20);
            }
            // For these two item kinds, -5 applies unless some effect fails m_19486_. A potion
            // with no effects has an empty stream, so anyMatch is false and it also counts as not
            // bad.
            if (item.m_150930_(Items.f_42589_) || item.m_150930_(Items.f_42736_)) {
                boolean isBad = PotionUtils.m_43547_(item).stream()
                        .anyMatch(e -> !e.m_19544_().m_19486_());
                if (!isBad) DistortionData.addPanic(p, -5);
            }
            // The sync runs after every finished use, even when panic did not change.
            syncPanic(p);
        }
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Adds 5 when the m_7639_ entity of the damage source is a Monster.
            if (event.getSource().m_7639_() instanceof Monster) {
                DistortionData.addPanic(player, 5);
            }
            // Compares the event's amount with the current m_21223_ value. With 4 and a hit of 4
            // the branch is taken, and -10 applies if either hand holds f_42747_.
            if (player.m_21223_() <= event.getAmount()) {
                if (player.m_21205_().m_150930_(Items.f_42747_) || player.m_21206_().m_150930_(Items.f_42747_)) {
                    DistortionData.addPanic(player, -10);
                }
            }
            syncPanic(player);
        }
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Monster) {
            // A Monster death gives -3 only when the m_7639_ entity of the source is a server
            // player.
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                DistortionData.addPanic(player, -3);
                syncPanic(player);
            }
        }
    }

    private static boolean isMusicPlayingNearby(ServerPlayer player) {
        BlockPos pos = player.m_20183_();
        // Scans a 21×11×21 box, 4851 positions, around the player, and runs only on the 600-tick
        // beat. A matching block counts only if its block entity is a JukeboxBlockEntity with
        // m_272025_ true.
        for (BlockPos nearby : BlockPos.m_121940_(pos.m_7918_(-10, -5, -10), pos.m_7918_(10, 5, 10))) {
            if (player.m_9236_().m_8055_(nearby).m_60713_(Blocks.f_50131_)) {
                if (player.m_9236_().m_7702_(nearby) instanceof JukeboxBlockEntity jukebox && jukebox.m_272025_()) return true;
            }
        }
        return false;
    }

    static void syncPanic(ServerPlayer player) {
        // A player without the PLAYER_VARIABLES capability gets nothing. Otherwise the whole
        // capability goes to this player alone in one PlayerVariablesSyncMessage.
        player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).ifPresent(capability ->
                WatcherMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
                        new WatcherModVariables.PlayerVariablesSyncMessage(capability)));
    }
}
