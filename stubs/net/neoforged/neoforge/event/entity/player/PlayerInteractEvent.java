// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerInteractEvent {

    public static class RightClickBlock extends Event implements ICancellableEvent {

        private final Player player;
        private final Level level;
        private final BlockPos pos;
        private final ItemStack stack;
        /**
         * Null until set, where NeoForge's starts as InteractionResult.PASS.
         */
        private InteractionResult cancellationResult;

        /**
         * NeoForge's takes a hand and hit result, reading level and stack from the player.
         */
        public RightClickBlock(Player player, Level level, BlockPos pos, ItemStack stack) {
            this.player = player;
            this.level = level;
            this.pos = pos;
            this.stack = stack;
        }

        public Player getEntity() {
            return player;
        }

        public Level getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        public ItemStack getItemStack() {
            return stack;
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }

        public void setCancellationResult(InteractionResult result) {
            this.cancellationResult = result;
        }
    }
}
