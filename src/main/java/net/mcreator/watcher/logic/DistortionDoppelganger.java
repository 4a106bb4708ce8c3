package net.mcreator.watcher.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionDoppelganger {

    private static final Random RANDOM = new Random();
    // Хранилище активных клонов по UUID игрока
    private static final Map<UUID, ZombifiedPiglin> doppelgangers = new HashMap<>();
    // Таймер появления для каждого игрока отдельно
    private static final Map<UUID, Long> cooldowns = new HashMap<>();

    // Условия: прошло 5 минут (6000 тиков) с прошлой попытки появления у ЭТОГО игрока
    private static boolean canSpawn(ServerPlayer player, long time) {
        // With no entry the last attempt counts as 0, so the first spawn needs a game time above
        // 6000.
        long last = cooldowns.getOrDefault(player.m_20148_(), 0L);
        if (time - last > 6000) {
            // The time is stored whenever the window has passed, even if the roll later fails.
            // That allows at most one roll per 6000 ticks (5 min) per player.
            cooldowns.put(player.m_20148_(), time);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);
            long time = player.m_9236_().m_46467_();
            UUID id = player.m_20148_();

            // ПОПЫТКА ПОЯВЛЕНИЯ
            if (panic >= 85 && !doppelgangers.containsKey(id) && canSpawn(player, time)) {

                // Шанс на спавн при каждом подходящем тике (очень низкий, чтобы было "случайно")
                float chance = (panic / 100f) * 0.02f;

                // At panic 100 the chance is 0.02 per roll; at 85 it is 0.017.
                if (RANDOM.nextFloat() < chance) {
                    spawnCopy(player);
                }
            }

            // ЛОГИКА СУЩЕСТВУЮЩЕГО КЛОНА
            if (doppelgangers.containsKey(id)) {
                ZombifiedPiglin mob = doppelgangers.get(id);

                // Если моб исчез (убит или ушел), удаляем запись
                if (mob == null || !mob.m_6084_()) {
                    // Dropping a dead or removed mob lets a new spawn attempt happen on a later
                    // tick.
                    doppelgangers.remove(id);
                    return;
                }

                // Условие исчезновения: игрок подошел ближе 6 блоков
                // или прошло много времени
                if (player.m_20270_(mob) < 6.0f || mob.f_19797_ > 200) {
                    mob.m_146870_();
                    doppelgangers.remove(id);
                }
            }
        }
    }

    // Создаем клона из свиного зомби
    private static void spawnCopy(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        // Находим место позади игрока
        double dx = -player.m_20154_().f_82479_;
        double dz = -player.m_20154_().f_82481_;
        // Ten blocks opposite the look direction, with a jitter of -3 to 2 on each axis, then one
        // block up. Facing +X gives an X offset of -13 to -8. Looking straight up or down leaves
        // only the jitter.
        BlockPos pos = player.m_20183_().m_7918_((int)(dx * 10 + RANDOM.nextInt(6)-3), 0, (int)(dz * 10 + RANDOM.nextInt(6)-3)).m_7494_();

        // Проверка на темноту
        if (level.m_46803_(pos) > 7) return;

        // Проверка, что под ним твердый блок
        if (level.m_8055_(pos.m_7495_()).m_60795_()) return;

        // Спавним свиного зомби (ZombifiedPiglin)
        var mob = EntityType.f_20531_.m_20615_(level);
        if (mob == null) return;

        // Устанавливаем позицию
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0f, 0f);

        // Делаем "копией"
        mob.m_6593_(player.m_7755_());
        mob.m_20340_(false);
        mob.m_21557_(true); // Не атакует, просто стоит
        mob.m_20225_(true); // Тишина

        // Неуязвимость
        mob.m_20331_(true);

        // Одеваем
        mob.m_8061_(EquipmentSlot.HEAD, player.m_6844_(EquipmentSlot.HEAD).m_41777_());
        mob.m_8061_(EquipmentSlot.CHEST, player.m_6844_(EquipmentSlot.CHEST).m_41777_());
        mob.m_8061_(EquipmentSlot.LEGS, player.m_6844_(EquipmentSlot.LEGS).m_41777_());
        mob.m_8061_(EquipmentSlot.FEET, player.m_6844_(EquipmentSlot.FEET).m_41777_());

        level.m_7967_(mob);
        // Recorded only after the mob is added. Every earlier return leaves the map unchanged
        // while the cooldown stays spent.
        doppelgangers.put(player.m_20148_(), mob);
    }
}
