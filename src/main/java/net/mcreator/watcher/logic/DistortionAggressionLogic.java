/*
 * Applies growing hostile effects to a ServerPlayer as panic rises, checked on every tenth tick of
 * level time. The three tiers (40, 60 and 75 or more) each pass canTrigger first, which is a
 * cooldown per player and per cooldown length, and then a random roll from chance, which scales
 * the tier's maximum by panic. The cooldowns map holds the last success time for each key.
 */
package net.mcreator.watcher.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionAggressionLogic {
    private static final Random RANDOM = new Random();
    /**
     * Keys join the player's UUID and the cooldown length, as in "<uuid>:200", so each tier's
     * cooldown runs on its own.
     */
    private static final Map<String, Long> cooldowns = new HashMap<>();

    /**
     * Returns true and stores time once at least cd ticks have passed since the last success for
     * this key; with no entry the last time counts as 0, so the first success needs time >= cd.
     */
    private static boolean canTrigger(ServerPlayer player, long time, int cd) {
        UUID id = player.m_20148_();
        // Each cooldown length is tracked separately per player
        String key = id + ":" + cd;
        long last = cooldowns.getOrDefault(key, 0L);
        if (time - last >= cd) {
            cooldowns.put(key, time);
            return true;
        }
        return false;
    }

    /**
     * Scales linearly with panic: panic 80 and maxChance 0.25 give 0.8 * 0.25 = 0.2.
     */
    private static float chance(int panic, float maxChance) {
        return (panic / 100f) * maxChance;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);
            long time = player.m_9236_().m_46467_();
            boolean isRU = player.getLanguage().equals("ru_ru");

            // Nine of every ten ticks return here; the cooldowns 200, 400 and 600 are multiples of
            // 10, so they line up with these checks.
            if (time % 10 != 0) return;

            // Поведение при ОТВАГЕ (40%+)
            // Эффект: удар по игроку и отбрасывание
            if (panic >= 40 && canTrigger(player, time, 200)) {
                if (RANDOM.nextFloat() < chance(panic, 0.25f)) {
                    player.m_6469_(player.m_269291_().m_269264_(), 1.0f);
                    // Uses the negated first and third components of m_20154_ scaled by 0.6, with
                    // 0.2 in the middle component.
                    player.m_5997_(-player.m_20154_().f_82479_ * 0.6, 0.2, -player.m_20154_().f_82481_ * 0.6);
                    player.f_19864_ = true;
                    // The sound goes out as a packet on this player's f_8906_, not through the
                    // level.
                    player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                            net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12323_).get(), SoundSource.PLAYERS,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0F, 0.5F, RANDOM.nextLong()));
                }
            }

            // Поведение при ШОКЕ (60%+)
            // Эффект: неочарованный предмет в руке получает чары
            if (panic >= 60 && canTrigger(player, time, 400)) {
                if (RANDOM.nextFloat() < chance(panic, 0.15f)) {
                    net.minecraft.world.item.ItemStack item = player.m_21205_();
                    // Nothing changes when m_41619_ or m_41793_ is true, but the 400-tick cooldown
                    // is still spent.
                    if (!item.m_41619_() && !item.m_41793_()) {
                        item.m_41663_(Enchantments.f_44963_, 1);
                        String msg = isRU ? "\u00a74\u0420\u0443\u043a\u0430 \u043d\u0435 \u0442\u0432\u043e\u044f..." : "\u00a74This is not your hand...";
                        player.m_5661_(Component.m_237113_(msg), true);
                        
                        // Sound cue
                        player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                                net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11887_).get(), SoundSource.PLAYERS,
                                player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0F, 0.3F, RANDOM.nextLong()));
                    }
                }
            }

            // Поведение при ПАНИКЕ (75%+)
            // Эффект: потеря предмета из инвентаря
            if (panic >= 75 && canTrigger(player, time, 600)) {
                if (RANDOM.nextFloat() < chance(panic, 0.20f)) {
                    // Try to steal random item from inventory
                    int slot = RANDOM.nextInt(player.m_150109_().m_6643_());
                    net.minecraft.world.item.ItemStack stack = player.m_150109_().m_8020_(slot);
                    if (!stack.m_41619_()) {
                        player.m_150109_().m_7407_(slot, 1); // Remove 1 item
                        String msg = isRU ? "\u00a78\u0422\u044b \u0447\u0442\u043e-\u0442\u043e \u043f\u043e\u0442\u0435\u0440\u044f\u043b..." : "\u00a78You lost something...";
                        player.m_213846_(Component.m_237113_(msg));
                        player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                                net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12019_).get(), SoundSource.PLAYERS,
                                player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.3F, 0.1F, RANDOM.nextLong()));
                    }
                }
            }
        }
    }
}
