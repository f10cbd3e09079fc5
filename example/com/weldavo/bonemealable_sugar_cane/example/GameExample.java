/*
 * Runs the mod outside the game. load builds a mod bus and a game bus and constructs the mod class
 * with the mod bus and a container. It registers the handler class on whichever bus its annotation
 * names, then posts common setup on the mod bus before any click can be posted. main plants sugar
 * cane, cactus and bamboo, sends each four bone-meal right clicks on the game bus, and prints a
 * line after each click: the result, the column height, the bone meal left and the recorded
 * effects.
 */
package com.weldavo.bonemealable_sugar_cane.example;

import com.weldavo.bonemealable_sugar_cane.BonemealEventHandler;
import com.weldavo.bonemealable_sugar_cane.BonemealableSugarCane;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Stands in for the game: loads the mod, then right-clicks plants with bone meal. */
public class GameExample {

    /**
     * Hands back the game bus, where click events are posted, and the container, whose config the
     * tests register again to restore loaded values.
     */
    public record LoadedMod(IEventBus gameBus, ModContainer container) {
    }

    /** Constructs the @Mod class, registers the subscriber on its bus and posts common setup. */
    public static LoadedMod load() {
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        // The mod id comes from the @Mod annotation, and the container uses it to name the config
        // file it reads, config/<modId>-common.toml.
        ModContainer container = new ModContainer(BonemealableSugarCane.class.getAnnotation(Mod.class).value());
        new BonemealableSugarCane(modBus, container);
        // The handler is registered as a class, so the bus picks up its static listeners. The bus
        // attribute defaults to GAME, so unless the annotation says MOD, the handler lands on the
        // game bus that main posts clicks to.
        EventBusSubscriber subscriber = BonemealEventHandler.class.getAnnotation(EventBusSubscriber.class);
        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(BonemealEventHandler.class);
        modBus.post(new FMLCommonSetupEvent());
        return new LoadedMod(gameBus, container);
    }

    public static void main(String[] args) {
        IEventBus gameBus = load().gameBus();
        ServerLevel level = new ServerLevel();
        Player player = new Player();
        ItemStack boneMeal = new ItemStack(Items.BONE_MEAL, 64);
        String[] names = {"sugar cane", "cactus", "bamboo"};
        // Bamboo gets AGE 1 because the tests show only that state is grown; with AGE 0 the click
        // is left to the game.
        BlockState[] plants = {Blocks.SUGAR_CANE.defaultBlockState(), Blocks.CACTUS.defaultBlockState(),
                Blocks.BAMBOO.defaultBlockState().setValue(BambooStalkBlock.AGE, 1)};
        for (int i = 0; i < plants.length; i++) {
            // Bases sit at x 0, 4 and 8, so one plant's column never touches another's cells.
            BlockPos pos = new BlockPos(4 * i, 64, 0);
            level.setBlock(pos, plants[i], 3);
            for (int click = 1; click <= 4; click++) {
                // Cleared before each click so the printed list holds only that click's particles
                // and sound.
                level.recorded.clear();
                PlayerInteractEvent.RightClickBlock event =
                        gameBus.post(new PlayerInteractEvent.RightClickBlock(player, level, pos, boneMeal));
                int height = 0;
                // Counts matching blocks upward from the base. For sugar cane this reads 2 after
                // click 1 and stays 3 from click 2 on, where the tests show growth stops.
                for (BlockPos p = pos; level.getBlockState(p).is(plants[i].block()); p = p.above()) {
                    height++;
                }
                System.out.printf("%s, click %d: result %s, height %d, bone meal %d, recorded %s%n",
                        names[i], click, event.getCancellationResult(), height,
                        boneMeal.getCount(), level.recorded);
            }
        }
    }
}
