/*
 * Adds bed scares in two places: onSleep reacts to a sleep attempt according to the panic band,
 * and onPlayerTick plays sounds when a player with high panic stands at or on a bed. Both read
 * panic from DistortionData. The tick path limits itself with level time and one timestamp per
 * player in cooldowns.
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
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DistortionBedNightmare {
    private static final Random RANDOM = new Random();
    private static final Map<UUID, Long> cooldowns = new HashMap<>();

    /**
     * Unlike a per-length key, one timestamp per UUID is shared by every cd value, so a success
     * with cd 200 also restarts the wait for the cd 400 check.
     */
    private static boolean canTrigger(ServerPlayer player, long time, int cd) {
        UUID id = player.m_20148_();
        long last = cooldowns.getOrDefault(id, 0L);
        if (time - last >= cd) {
            cooldowns.put(id, time);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onSleep(PlayerSleepInBedEvent event) {
        // Returns before the cast when m_5776_() is true.
        if (event.getEntity().m_9236_().m_5776_()) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();
        int panic = DistortionData.getPanic(player);
        long time = player.m_9236_().m_46467_();
        boolean isRU = player.getLanguage().equals("ru_ru");

        // Слабые диалоги при попытке лечь спать
        if (panic >= 40 && panic < 70 && RANDOM.nextFloat() < 0.4) {
            String msg = isRU ? "\u00a78\u0422\u044b \u0443\u0432\u0435\u0440\u0435\u043d, \u0447\u0442\u043e \u0442\u044b \u043e\u0434\u0438\u043d?" : "\u00a78Are you sure you're alone?";
            player.m_5661_(Component.m_237113_(msg), true);
            player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                    ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_215764_).get(), SoundSource.AMBIENT,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.5F, 0.6F, RANDOM.nextLong()));
        }

        if (panic >= 70 && panic < 90 && RANDOM.nextFloat() < 0.6) {
            String msg = isRU ? "\u00a77\u0422\u044b \u043f\u043e\u0447\u0442\u0438 \u0437\u0430\u0441\u043d\u0443\u043b..." : "\u00a77You almost fell asleep...";
            player.m_5661_(Component.m_237113_(msg), true);
            player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                    ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12320_).get(), SoundSource.AMBIENT,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.3F, 0.2F, RANDOM.nextLong()));
        }

        // Лишение сна (нельзя спать)
        if (panic >= 90) {
            // At 90 or more, every attempt is refused with no roll, by setting the result to
            // NOT_POSSIBLE_NOW.
            event.setResult(Player.BedSleepingProblem.NOT_POSSIBLE_NOW);
            String msg = isRU ? "\u00a74\u00a7l\u041a\u0422\u041e-\u0422\u041e \u0421\u041c\u041e\u0422\u0420\u0418\u0422" : "\u00a74\u00a7lSOMETHING IS WATCHING";
            player.m_213846_(Component.m_237113_(msg));
            player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                    ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11851_).get(), SoundSource.PLAYERS,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0F, 0.1F, RANDOM.nextLong()));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);
            long time = player.m_9236_().m_46467_();
            
            // Звуки у кровати — только при панике 80%+
            if (panic < 80) return;
            
            // Past the panic gate, the bed test runs only once every 20 ticks.
            if (time % 20 != 0) return;

            // Sounds when standing at or on a bed
            boolean nearBed = player.m_9236_().m_8055_(player.m_20183_()).m_60734_() instanceof net.minecraft.world.level.block.BedBlock
                    || (player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60734_() instanceof net.minecraft.world.level.block.BedBlock);

            if (nearBed) {
                // The roll comes before canTrigger, so the timestamp is stored only when the roll
                // succeeds.
                if (panic >= 80 && RANDOM.nextFloat() < 0.3 && canTrigger(player, time, 200)) {
                    player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                            ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12600_).get(), SoundSource.BLOCKS,
                            player.m_20185_(), player.m_20186_() - 1, player.m_20189_(), 0.4F, 0.4F, RANDOM.nextLong()));
                }
                
                // At panic 100, if the first sound fires at time T the stored time becomes T, so
                // this check gets 0 < 400 and fails; it needs 400 ticks since the latest success
                // of either sound.
                if (panic >= 100 && RANDOM.nextFloat() < 0.2 && canTrigger(player, time, 400)) {
                    player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundSoundPacket(
                            ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_215769_).get(), SoundSource.MASTER,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.5F, 0.5F, RANDOM.nextLong()));
                    player.m_5661_(Component.m_237113_("\u00a70..."), true);
                }
            }
        }
    }
}
