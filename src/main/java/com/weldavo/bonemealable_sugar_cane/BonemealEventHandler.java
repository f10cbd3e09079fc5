/*
 * Grows sugar cane, cactus and bamboo by one block at the top of the stalk when a player
 * right-clicks them with bone meal, up to configured height caps. onRightClickBlock decides on
 * both client and server whether to take over the click, using getStalkHeight, findTop and
 * canPlaceCactusAt. When it takes over, it cancels the event and, on the server only, hands off to
 * one of three handlers. Each handler rolls a chance, places a block if the spot above the top is
 * empty, and then calls the shared helpers for bone meal, particles and sound.
 */
package com.weldavo.bonemealable_sugar_cane;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = BonemealableSugarCane.MODID, bus = EventBusSubscriber.Bus.GAME)
public class BonemealEventHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack heldItem = event.getItemStack();

        // Determine if we should handle this
        if (!heldItem.is(Items.BONE_MEAL)) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);

        // Check if block is one we support
        boolean shouldHandle = false;

        // Each branch needs both the block match and its toggle, and an unmatched or disabled
        // block leaves shouldHandle false so the click is not taken over. With a max height of 3,
        // a 2-block cane is handled and a 3-block cane is not.
        if (state.is(Blocks.SUGAR_CANE) && Config.ENABLE_SUGAR_CANE.get()) {
            int height = getStalkHeight(level, pos, Blocks.SUGAR_CANE);
            shouldHandle = height < Config.SUGAR_CANE_MAX_HEIGHT.get();
        } else if (state.is(Blocks.CACTUS) && Config.ENABLE_CACTUS.get()) {
            int height = getStalkHeight(level, pos, Blocks.CACTUS);
            if (height < Config.CACTUS_MAX_HEIGHT.get()) {
                BlockPos top = findTop(level, pos, Blocks.CACTUS);
                // Cactus also needs the four horizontal neighbours of the new block's spot to be
                // empty; otherwise the click is not taken over.
                shouldHandle = canPlaceCactusAt(level, top.above());
            }
        } else if (state.is(Blocks.BAMBOO) && Config.ENABLE_BAMBOO.get()) {
            int age = state.getValue(BambooStalkBlock.AGE);
            // Only bamboo whose clicked block has AGE 1 is taken over, and other ages fall through
            // to normal handling.
            if (age == 1) {
                int height = getStalkHeight(level, pos, Blocks.BAMBOO);
                shouldHandle = height < Config.BAMBOO_MAX_HEIGHT.get();
            }
        }

        if (!shouldHandle) return;

        // Cancel the vanilla interaction
        event.setCanceled(true);
        // Cancelling happens on client and server alike so both skip the normal interaction, while
        // growth below changes the world and rolls randomness, so it stays server-side.
        event.setCancellationResult(InteractionResult.SUCCESS);

        // Only run growth logic server-side
        if (level.isClientSide()) return;

        Player player = event.getEntity();

        // The toggles are not checked again here because shouldHandle already proved that one
        // branch matched.
        if (state.is(Blocks.SUGAR_CANE)) {
            handleSugarCane(level, pos, player, heldItem);
        } else if (state.is(Blocks.CACTUS)) {
            handleCactus(level, pos, player, heldItem);
        } else if (state.is(Blocks.BAMBOO)) {
            handleBamboo(level, pos, player, heldItem);
        }
    }

    private static void handleSugarCane(Level level, BlockPos pos, Player player, ItemStack boneMeal) {
        BlockPos top = findTop(level, pos, Blocks.SUGAR_CANE);
        BlockPos growPos = top.above();

        // nextFloat is in [0, 1), so a chance of 0.5 succeeds on rolls below 0.5, 1.0 always
        // succeeds and 0.0 never does.
        boolean success = level.random.nextFloat() < Config.SUGAR_CANE_GROWTH_CHANCE.get();

        if (success && level.isEmptyBlock(growPos)) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.setBlock(growPos, Blocks.SUGAR_CANE.defaultBlockState(), 3);
            spawnGrowthParticles(level, growPos);
        }

        // A successful roll consumes bone meal even when growPos was occupied and nothing grew,
        // and the sound plays at the clicked block either way.
        if (success || Config.CONSUME_ON_FAILURE_SUGAR_CANE.get()) {
            consumeBoneMeal(player, boneMeal);
        }
        playBoneMealSound(level, pos);
    }

    private static void handleCactus(Level level, BlockPos pos, Player player, ItemStack boneMeal) {
        BlockPos top = findTop(level, pos, Blocks.CACTUS);
        BlockPos growPos = top.above();

        boolean success = level.random.nextFloat() < Config.CACTUS_GROWTH_CHANCE.get();

        if (success && level.isEmptyBlock(growPos)) {
            level.setBlock(growPos, Blocks.CACTUS.defaultBlockState(), 3);
            spawnGrowthParticles(level, growPos);
        }

        if (success || Config.CONSUME_ON_FAILURE_CACTUS.get()) {
            consumeBoneMeal(player, boneMeal);
        }
        playBoneMealSound(level, pos);
    }

    private static void handleBamboo(Level level, BlockPos pos, Player player, ItemStack boneMeal) {
        BlockPos top = findTop(level, pos, Blocks.BAMBOO);
        BlockPos growPos = top.above();

        boolean success = level.random.nextFloat() < Config.BAMBOO_GROWTH_CHANCE.get();

        // AGE and STAGE are set to 0 explicitly rather than taken from the default state.
        if (success && level.isEmptyBlock(growPos)) {
            // Place new bamboo without leaves
            BlockState newBamboo = Blocks.BAMBOO.defaultBlockState()
                    .setValue(BambooStalkBlock.LEAVES, BambooLeaves.NONE)
                    .setValue(BambooStalkBlock.AGE, 0)
                    .setValue(BambooStalkBlock.STAGE, 0);
            level.setBlock(growPos, newBamboo, 3);

            spawnGrowthParticles(level, growPos);
        }

        if (success || Config.CONSUME_ON_FAILURE_BAMBOO.get()) {
            consumeBoneMeal(player, boneMeal);
        }
        playBoneMealSound(level, pos);
    }

    private static boolean canPlaceCactusAt(Level level, BlockPos pos) {
        // Returns false at the first horizontal neighbour that is not empty.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (!level.isEmptyBlock(pos.relative(dir))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks down to the lowest matching block and then counts upward, so the full stalk length
     * comes back wherever pos lies; clicking the middle of a 3-tall cane returns 3.
     */
    private static int getStalkHeight(Level level, BlockPos pos, Block blockType) {
        // Find bottom
        BlockPos base = pos;
        while (level.getBlockState(base.below()).is(blockType)) {
            base = base.below();
        }

        // Count up
        int height = 0;
        BlockPos current = base;
        while (level.getBlockState(current).is(blockType)) {
            height++;
            current = current.above();
        }
        return height;
    }

    private static BlockPos findTop(Level level, BlockPos pos, Block blockType) {
        BlockPos top = pos;
        // Scans only upward, and returns pos itself when the block above does not match.
        while (level.getBlockState(top.above()).is(blockType)) {
            top = top.above();
        }
        return top;
    }

    private static void consumeBoneMeal(Player player, ItemStack boneMeal) {
        // Players with the instabuild ability keep their stack unchanged.
        if (!player.getAbilities().instabuild) {
            boneMeal.shrink(1);
        }
    }

    private static void spawnGrowthParticles(Level level, BlockPos pos) {
        // Only a ServerLevel can broadcast particles: 15 of them, centred on the block, with a
        // 0.25 spread per axis and zero speed.
        if (Config.SHOW_PARTICLES.get() && level instanceof ServerLevel serverLevel) {
            // Particles only: level event 1505 also plays the sound.
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.5,
                    pos.getZ() + 0.5, 15, 0.25, 0.25, 0.25, 0.0);
        }
    }

    private static void playBoneMealSound(Level level, BlockPos pos) {
        if (Config.PLAY_SOUND.get()) {
            // A null player sends the sound to every nearby player, including the one who clicked.
            level.playSound(null, pos, SoundEvents.BONE_MEAL_USE, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }
}
