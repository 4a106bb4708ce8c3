/*
 * Runs panic-driven events for each ServerPlayer whose panic from DistortionData is between 36 and
 * 60, plus a client window title tied to the same range. On each END-phase player tick, the level
 * time is tested against fixed multiples to choose what fires: a random negative effect, a
 * backstab, a freeze, a block structure around or near the player, or a fake room. The freeze is
 * the only state that lasts across ticks: onPlayerTick writes a countdown into freezeTimers and
 * then uses it up one tick at a time. The nested ClientUIEvents class reads the same panic value
 * on the client and sets the window title on every client tick.
 */
package net.mcreator.watcher.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionAdvancedEvents {
    /**
     * Shared by every roll and random offset in this class.
     */
    private static final Random RANDOM = new Random();
    /**
     * Ticks of paralysis left for each player, by UUID, where 0 or no entry means no freeze.
     */
    private static final Map<UUID, Integer> freezeTimers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Players for which m_9236_().m_5776_() is true are skipped, so the cast below only runs
        // on the other side.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);
            // Each schedule below needs an exact multiple of this time, so an event fires on one
            // tick only, and players sharing the level's time hit it together; at time 36000 both
            // 3600 and 12000 divide it, so two events land on the same tick.
            long time = player.m_9236_().m_46467_();
            boolean isRU = DistortionData.isRussian(player);

            // Logic for panic 36-60%
            if (panic >= 36 && panic <= 60) {
                // Negative Effects (Every 3 mins)
                if (time % 3600 == 0) {
                    applyRandomNegative(player, isRU);
                }
                
                // Backstab (Every 250s)
                if (time % 5000 == 0 && RANDOM.nextFloat() < 0.3) {
                    executeBackstab(player);
                }

                // Freeze Command (Every 120s)
                if (time % 2400 == 0 && RANDOM.nextFloat() < 0.2) {
                    // The apply-freeze block further down runs on this same tick, so the countdown
                    // starts working at once.
                    freezeTimers.put(player.m_20148_(), 40); // 2 seconds of paralysis
                    String msg = isRU ? "\u00a74\u00a7l\u041d\u0415 \u0414\u0412\u0418\u0413\u0410\u0419\u0421\u042f." : "\u00a74\u00a7lSTAY. STILL.";
                    player.m_213846_(Component.m_237113_(msg));
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11851_, SoundSource.PLAYERS, 1.0F, 0.5F);
                }

                // Environment Puzzles (Every 10 mins)
                if (time % 12000 == 0) {
                    // A fair coin picks between the enclosure and the floating block.
                    if (RANDOM.nextBoolean()) spawnPrison(player, isRU);
                    else spawnFloatingBlocks(player);
                }

                // Fake Room (Every 1000s)
                if (time % 20000 == 0) {
                    spawnFakeRoom(player, isRU);
                }
            }

            // Apply Freeze
            int freezeTimer = freezeTimers.getOrDefault(player.m_20148_(), 0);
            if (freezeTimer > 0) {
                // Zeros the first and third components of m_20184_ and keeps its middle one, then
                // sets f_19864_ next to it.
                player.m_20334_(0, player.m_20184_().f_82480_, 0);
                player.f_19864_ = true;
                // Starting from 40, particles appear at 40, 35, ..., 5, which makes eight bursts.
                if (freezeTimer % 5 == 0) {
                    player.m_284548_().m_8767_(ParticleTypes.f_123755_, 
                            player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 3, 0.2, 0.5, 0.2, 0.0);
                }
                // When the count reaches 0 the entry stays in the map at 0 and fails the > 0 test
                // from then on.
                freezeTimers.put(player.m_20148_(), freezeTimer - 1);
            }
        }
    }

    /**
     * Deals 2.0 through m_6469_ using the source from m_269291_().m_269264_(), calls m_147240_
     * with strength 0.8 and two components of m_20154_, then plays a sound through the level and
     * sends 5 particles one unit above m_20186_.
     */
    private static void executeBackstab(ServerPlayer player) {
        player.m_6469_(player.m_269291_().m_269264_(), 2.0F);
        player.m_147240_(0.8f, player.m_20154_().f_82479_, player.m_20154_().f_82481_);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12228_, SoundSource.HOSTILE, 1.0F, 0.5F);
        player.m_284548_().m_8767_(ParticleTypes.f_123798_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 5, 0.1, 0.1, 0.1, 0.1);
    }

    private static void applyRandomNegative(ServerPlayer player, boolean isRU) {
        String msg = "";
        // Each of the four cases is equally likely; cases 0-2 add an effect for 300, 400 or 600
        // ticks (case 1 at amplifier 1), and case 3 calls m_20254_(2).
        switch (RANDOM.nextInt(4)) {
            case 0: player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0)); msg = isRU ? "\u00a77\u041c\u0438\u0440 \u043f\u043b\u044b\u0432\u0435\u0442..." : "\u00a77The world is melting..."; break;
            case 1: player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 400, 1)); msg = isRU ? "\u00a77\u041f\u0443\u0441\u0442\u043e\u0442\u0430 \u0432\u043d\u0443\u0442\u0440\u0438." : "\u00a77The void inside."; break;
            case 2: player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 0)); msg = isRU ? "\u00a77\u0421\u0438\u043b\u044b \u043f\u043e\u043a\u0438\u0434\u0430\u044e\u0442 \u0442\u0435\u0431\u044f." : "\u00a77Your strength fades."; break;
            case 3: player.m_20254_(2); msg = isRU ? "\u00a7c\u041e\u041d\u041e \u0416\u0416\u0415\u0422\u0421\u042f" : "\u00a7cIT BURNS"; break;
        }
        // The isEmpty guard stops a case that set no text from sending an empty message.
        if (!msg.isEmpty()) player.m_213846_(Component.m_237113_(msg).m_130940_(ChatFormatting.ITALIC));
    }

    /**
     * Of the 3x3x3 cells at x and z from -1 to 1 and y from 0 to 2, the test picks the ring of 8
     * columns at all three heights plus the top centre: 25 cells, leaving the two centre cells at
     * y 0 and 1 open around the player.
     */
    private static void spawnPrison(ServerPlayer player, boolean isRU) {
        BlockPos p = player.m_20183_();
        for (int x = -1; x <= 1; x++) for (int y = 0; y <= 2; y++) for (int z = -1; z <= 1; z++) {
            if (Math.abs(x) == 1 || Math.abs(z) == 1 || y == 2) {
                player.m_9236_().m_46597_(p.m_7918_(x, y, z), Blocks.f_50652_.m_49966_());
            }
        }
        player.m_9236_().m_5594_(null, p, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0F, 0.2F);
        player.m_213846_(Component.m_237113_(isRU ? "\u00a78\u0423\u044e\u0442\u043d\u043e?" : "\u00a78Cozy?").m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * nextInt(6)-3 gives -3 to 2 on x and z, so the block lands 4 above the player, up to 3 cells
     * away on the negative side and up to 2 on the positive side.
     */
    private static void spawnFloatingBlocks(ServerPlayer player) {
        BlockPos p = player.m_20183_().m_7918_(RANDOM.nextInt(6)-3, 4, RANDOM.nextInt(6)-3);
        player.m_9236_().m_46597_(p, Blocks.f_50080_.m_49966_());
        // The +0.5 offsets centre the 20 particles on the chosen cell.
        player.m_284548_().m_8767_(ParticleTypes.f_123789_, p.m_123341_()+0.5, p.m_123342_()+0.5, p.m_123343_()+0.5, 20, 0.5, 0.5, 0.5, 0.1);
    }

    private static void spawnFakeRoom(ServerPlayer player, boolean isRU) {
        // Build a small floor with a block on it some distance away from the player
        BlockPos start = player.m_20183_().m_7918_(RANDOM.nextInt(10)+10, 0, RANDOM.nextInt(10)+10);
        // A 3x3 floor one level below start, covering offsets 0 to 2 on x and z.
        for (int x = 0; x < 3; x++) for (int z = 0; z < 3; z++) {
            player.m_9236_().m_46597_(start.m_7918_(x, -1, z), Blocks.f_50705_.m_49966_());
        }
        // Offset (1, 0, 1) is the centre of the floor, on top of it.
        player.m_9236_().m_46597_(start.m_7918_(1, 0, 1), Blocks.f_50028_.m_49966_());
        player.m_213846_(Component.m_237113_(isRU ? "\u00a77\u042d\u0442\u043e... \u0434\u043e\u043c?" : "\u00a77Is this... home?").m_130940_(ChatFormatting.ITALIC));
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class ClientUIEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The title is set again on every END tick, not only when panic crosses into or out of
            // the range, so any other title is replaced on the next tick.
            if (event.phase == TickEvent.Phase.END) {
                Minecraft mc = Minecraft.m_91087_();
                // Ticks where f_91074_ is null are skipped.
                if (mc.f_91074_ != null) {
                    int panic = DistortionData.getPanic(mc.f_91074_);
                    boolean isRU = DistortionData.isRussian(mc.f_91074_);
                    // Window title changes while panic is 36-60%
                    if (panic >= 36 && panic <= 60) {
                        mc.m_91268_().m_85422_(isRU ? "\u041d\u0415 \u0412\u042b\u0425\u041e\u0414\u0418" : "DO NOT LEAVE");
                    } else {
                        // Any panic below 36 or above 60 brings back this fixed title.
                        mc.m_91268_().m_85422_("Minecraft 1.20.1");
                    }
                }
            }
        }
    }
}
