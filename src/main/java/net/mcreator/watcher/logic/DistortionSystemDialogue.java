/*
 * Reacts to each chat message on the server. A swear stem raises panic by 20, applies a short
 * effect and 2 damage, and answers with a warning and a sound; otherwise, at panic 30+, a 15% roll
 * sends a canned reply 1.5 s later. Replies are chosen by the sender's language setting, not by
 * the language of the message.
 */
package net.mcreator.watcher.logic;

import java.util.Random;
import java.util.regex.Pattern;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DistortionSystemDialogue {

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onChatMessage(ServerChatEvent event) {
		ServerPlayer player = event.getPlayer();
		// Lowercased once so that both the swear pattern and the phrase checks below match any
		// casing; for example, "Who Are You" meets "who are you".
		String message = event.getRawText().toLowerCase();
		int panic = DistortionData.getPanic(player);

		boolean isRU = player.getLanguage().equals("ru_ru");

		// Срабатывает, если в сообщении есть мат: a stem counts only where a word starts with it
		if (Pattern.compile("(?<!\\p{L})(бля|сука|хуй|пидор|fuck|shit)").matcher(message).find()) {

			// The lookbehind rejects a stem that comes right after a letter: "fucking" matches,
			// "ohfuck" does not. Panic 90 becomes min(100, 110) = 100.
			DistortionData.setPanic(player, Math.min(100, panic + 20));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
			player.m_6469_(player.m_269291_().m_269264_(), 2);

			String msg = isRU ? "§4§lСЛЕДИ ЗА ЯЗЫКОМ. Я ВСЁ СЛЫШУ." : "§4§lWATCH YOUR TONGUE. I HEAR EVERYTHING.";
			player.m_213846_(Component.m_237113_(msg));
			// Зловещий звук взгляда эндермена
			player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(new ResourceLocation("minecraft:entity.enderman.stare")).get(), SoundSource.PLAYERS, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0f, 0.5f, RANDOM.nextLong()));
		} else {
			// Шанс ответа при панике 30+
			if (panic >= 30 && RANDOM.nextFloat() < 0.15) {
				// The phrase checks are substring tests, so "where am i going" also counts; an
				// ru_ru player who types English gets the default Russian line.
				String response = "";
				if (isRU) {
					if (message.contains("кто ты")) {
						response = "§8Я — это то, что осталось от твоих снов.";
					} else if (message.contains("где я")) {
						response = "§8Там, где реальность больше не имеет значения.";
					} else {
						response = "§8Ты говоришь сам с собой...";
					}
				} else {
					if (message.contains("who are you")) {
						response = "§8I am what's left of your dreams.";
					} else if (message.contains("where am i")) {
						response = "§8Where reality no longer matters.";
					} else {
						response = "§8You are talking to yourself...";
					}
				}

				if (!response.isEmpty()) {
					// Ответ с задержкой в 1.5 секунды
					final String finalResponse = response;
					// The reply waits on a new thread, then hands its send to f_8924_.execute, so
					// the message and sound leave from there rather than from the sleeping thread.
					new Thread(() -> {
						try {
							Thread.sleep(1500);
						} catch (Exception e) {
						}
						player.f_8924_.execute(() -> {
							player.m_213846_(Component.m_237113_(finalResponse));
							player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(new ResourceLocation("minecraft:ambient.cave")).get(), SoundSource.AMBIENT, player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.5f, 1.5f, RANDOM.nextLong()));
						});
					}).start();
				}
			}
		}
	}
}
