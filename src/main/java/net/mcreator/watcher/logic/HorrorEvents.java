/*
 * Runs escalating scare effects on a server player once their panic value crosses thresholds. The
 * tick handler reads the player's variables and acts only on world ticks divisible by 40. It then
 * draws one roll from 0 to 99 that all three tiers share, so a player with high panic can still
 * get lower-tier effects on the same check. The effects change blocks around the player's position
 * or nudge the player's rotation.
 */
package net.mcreator.watcher.logic;

import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Класс для обработки главных условий страха.
 */
@Mod.EventBusSubscriber
public class HorrorEvents {

    /**
     * The scanned box reaches radius blocks out on both horizontal axes, and from one below to two
     * above vertically; radius 4 gives 9×4×9 = 324 positions. Only door blocks whose f_61446_
     * property is false are changed, set to true with flag 3.
     */
    public static void openNearbyDoors(ServerPlayer player, int radius) {
        BlockPos pos = player.m_20183_();
        for (BlockPos b : BlockPos.m_121940_(
                pos.m_7918_(-radius, -1, -radius),
                pos.m_7918_(radius, 2, radius)
        )) {
            BlockState state = player.m_9236_().m_8055_(b);
            if (state.m_60734_() instanceof DoorBlock && !state.m_61143_(BlockStateProperties.f_61446_)) {
                player.m_9236_().m_7731_(b, state.m_61124_(BlockStateProperties.f_61446_, true), 3);
            }
        }
    }

    /**
     * Makes six attempts. Each picks two cells in the 5×5 square at the player's level, since
     * nextInt(5)-2 yields -2..2. The two states are exchanged only when neither passes m_60795_.
     * The cells may coincide, in which case the swap changes nothing.
     */
    public static void shuffleBlocks(ServerPlayer player) {
        BlockPos pos = player.m_20183_();
        RandomSource rand = player.m_217043_();
        for (int i = 0; i < 6; i++) {
            BlockPos p1 = pos.m_7918_(rand.m_188503_(5) - 2, 0, rand.m_188503_(5) - 2);
            BlockPos p2 = pos.m_7918_(rand.m_188503_(5) - 2, 0, rand.m_188503_(5) - 2);
            BlockState s1 = player.m_9236_().m_8055_(p1);
            BlockState s2 = player.m_9236_().m_8055_(p2);
            if (!s1.m_60795_() && !s2.m_60795_()) {
                player.m_9236_().m_7731_(p1, s2, 3);
                player.m_9236_().m_7731_(p2, s1, 3);
            }
        }
    }

    public static void lockPlayerZone(ServerPlayer player) {
        BlockPos p = player.m_20183_();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // Only the outer ring of the 7x7 square is used, at the player's feet and head
                // level, so 48 positions wall the player in. The inner cells stay as they are.
                if (Math.abs(x) == 3 || Math.abs(z) == 3) {
                    for (int y = 0; y <= 1; y++) {
                        BlockPos target = p.m_7918_(x, y, z);
                        // Only positions passing m_46859_ receive the default state of
                        // Blocks.f_50375_, so ring cells that fail the check are left as they are.
                        if (player.m_9236_().m_46859_(target)) {
                            player.m_9236_().m_7731_(target, Blocks.f_50375_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    public static void fakeCameraJitter(ServerPlayer player) {
        RandomSource rand = player.m_217043_();
        float currentYaw = player.m_146908_();
        float currentPitch = player.m_146909_();
        // nextFloat() is in [0,1), so after subtracting 0.5 and scaling, yaw shifts by up to ±6
        // and pitch by up to ±3.
        player.m_146922_(currentYaw + (rand.m_188501_() - 0.5f) * 12f);
        player.m_146926_(currentPitch + (rand.m_188501_() - 0.5f) * 6f);
        // The client owns the camera, so the new rotation is sent to it as a teleport in place.
        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player instanceof ServerPlayer player) {
            // A missing capability falls back to a fresh PlayerVariables. The double panic_value
            // is truncated to an int before the thresholds are compared.
            WatcherModVariables.PlayerVariables vars = player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).orElse(new WatcherModVariables.PlayerVariables());
            int panic = (int) vars.panic_value;
            long time = player.m_9236_().m_46467_();
            // The gate uses world time, so every player is checked on the same ticks. For example,
            // at panic 75 a roll of 2 passes all three tiers, and the camera is jittered twice.
            if (time % 40 != 0) return;
            int roll = player.m_217043_().m_188503_(100);
            if (panic >= 30 && roll < 5) openNearbyDoors(player, 4);
            if (panic >= 50 && roll < 4) { shuffleBlocks(player); fakeCameraJitter(player); }
            if (panic >= 70 && roll < 3) { lockPlayerZone(player); fakeCameraJitter(player); }
        }
    }
}
