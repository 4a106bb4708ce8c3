/*
 * Plays faint early distortions for server players whose DistortionData panic is from 5 to 20. On
 * each end-phase tick, four independent chance checks run against one shared static Random. Most
 * sounds go only to that player as a packet at their own position. The animal sound is played
 * through the level instead, and the blindness step hands a delayed effect back from a separate
 * thread.
 */
package net.mcreator.watcher.logic;

import java.util.List;
import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class PanicEarlyEvents {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Any player not on the client side is cast to ServerPlayer. A non-ServerPlayer reaching
        // this point would throw.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            ServerLevel level = player.m_284548_();

            int panic = DistortionData.getPanic(player);

            if (panic >= 5 && panic <= 20) {

                // 1. Звуки камня
                if (RANDOM.nextFloat() < 0.0005f) {
                    String sound = RANDOM.nextBoolean() ? "minecraft:block.stone.break" : "minecraft:entity.zombie.attack_iron_door";
                    sendDistortedSound(player, sound, 0.5f, 0.5f);
                }

                // 2. Загадочные крики
                if (RANDOM.nextFloat() < 0.001f) {
                    // Candidates come from the one-block box at the player's position passed
                    // through m_82400_(10.0). An empty list means no sound at all.
                    List<Animal> nearbyAnimals = level.m_45976_(
                            Animal.class,
                            new AABB(player.m_20183_()).m_82400_(10.0)
                    );
                    if (!nearbyAnimals.isEmpty()) {
                        Animal randomAnimal = nearbyAnimals.get(RANDOM.nextInt(nearbyAnimals.size()));
                        level.m_6263_(null, randomAnimal.m_20185_(), randomAnimal.m_20186_(), randomAnimal.m_20189_(),
                                SoundEvents.f_12234_, SoundSource.NEUTRAL, 1.0f, 0.1f); // Сильное замедление
                    }
                }

                // 3. Звук пещеры и вопрос игроку
                if (RANDOM.nextFloat() < 0.0003f) {
                    sendDistortedSound(player, "minecraft:ambient.cave", 0.2f, 1.5f);
                    player.m_240418_(Component.m_237113_("§8§oТы это слышал?"), true);
                }

                // 4. Кратковременные эффекты, когда небо не видно
                if (!level.m_45527_(player.m_20183_()) && RANDOM.nextFloat() < 0.0002f) {
                    // Lasts 10 ticks at amplifier 0, with both the ambient and visible flags
                    // false.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 10, 0, false, false));
                    // The half-second wait runs off the server thread; the blindness is handed back.
                    new Thread(() -> {
                        // An interrupt is swallowed, and the second effect is still queued.
                        try { Thread.sleep(500); } catch (InterruptedException e) {}
                        // The captured player and level are used after the wait, so the effect
                        // applies whatever has changed during that half second.
                        level.m_7654_().execute(() -> player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false)));
                    }).start();
                }
            }
        }
    }

    /**
     * get() on the registry lookup throws if the id is not a registered sound. The seed comes from
     * the same shared RANDOM.
     */
    private static void sendDistortedSound(ServerPlayer player, String soundId, float volume, float pitch) {
        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                ForgeRegistries.SOUND_EVENTS.getHolder(new ResourceLocation(soundId)).get(),
                SoundSource.AMBIENT, player.m_20185_(), player.m_20186_(), player.m_20189_(), volume, pitch, RANDOM.nextLong()
        ));
    }
}
