/*
 * Tests the bone meal handler through the same loading path as GameExample. Each test gets a
 * freshly loaded mod, a server-side level with one sugar cane block at BASE and ten bone meal. A
 * click is a RightClickBlock posted on the game bus. Config values are changed with set() inside
 * tests and restored after each test by registering the spec again.
 */
package com.weldavo.bonemealable_sugar_cane;

import static net.minecraft.world.level.block.BambooStalkBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import com.weldavo.bonemealable_sugar_cane.example.GameExample;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BonemealEventHandlerTest {

    private static final BlockPos BASE = new BlockPos(0, 64, 0);
    /**
     * Any block that is neither air nor a plant, used to block a cell or to give the handler a
     * block it does not match.
     */
    private static final BlockState STONE = new Block().defaultBlockState();

    /**
     * JUnit builds a new instance for each test, so each test gets its own buses, container,
     * player and level.
     */
    private final GameExample.LoadedMod mod = GameExample.load();
    private final Player player = new Player();
    private Level level = new ServerLevel();
    private ItemStack held = new ItemStack(Items.BONE_MEAL, 10);

    @BeforeEach
    void plantSugarCane() {
        // Chance 1.0 makes growth certain, so heights are exact whatever the loaded config says.
        Config.SUGAR_CANE_GROWTH_CHANCE.set(1.0);
        level.setBlock(BASE, Blocks.SUGAR_CANE.defaultBlockState(), 3);
    }

    // Registering the spec again puts back the values that loading gave it.
    @AfterEach
    void restoreConfig() {
        mod.container().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private RightClickBlock click(BlockPos pos) {
        return mod.gameBus().post(new RightClickBlock(player, level, pos, held));
    }

    private int height(Block block) {
        int height = 0;
        // Walks the column at x 0, z 0 up from y 64, and the first non-matching cell stops the
        // count.
        while (level.getBlockState(new BlockPos(0, 64 + height, 0)).is(block)) {
            height++;
        }
        return height;
    }

    @Test
    void loadingRegistersTheConfigAndTheHandler() {
        assertSame(Config.SPEC, mod.container().getConfig(ModConfig.Type.COMMON));
        assertTrue(click(BASE).isCanceled());
    }

    @Test
    void configChangedAfterLoadingRulesTheNextClick() {
        Config.ENABLE_SUGAR_CANE.set(false);
        // No reload happens between set() and the click, so the handler has to read the value on
        // each click.
        assertFalse(click(BASE).isCanceled());
    }

    @Test
    void sugarCaneGrowsAtTheTopOfTheClickedStalkUpToItsLimit() {
        // grown runs 2 then 3; each click adds one cane and uses one bone meal, leaving 11 -
        // grown, that is 9 then 8. At height 3 the next click is left to the game.
        for (int grown = 2; grown <= 3; grown++) {
            assertEquals(InteractionResult.SUCCESS, click(BASE).getCancellationResult());
            assertEquals(grown, height(Blocks.SUGAR_CANE));
            assertEquals(11 - grown, held.getCount());
        }
        assertFalse(click(BASE).isCanceled());
    }

    @Test
    void cactusGrowsOnlyWhileTheNewCellHasNoNeighbour() {
        Config.CACTUS_GROWTH_CHANCE.set(1.0);
        level.setBlock(BASE, Blocks.CACTUS.defaultBlockState(), 3);
        assertTrue(click(BASE).isCanceled());
        assertEquals(2, height(Blocks.CACTUS));
        // Stone at x 1, beside y 66 where the third cactus block would go, makes the next click
        // refused.
        level.setBlock(new BlockPos(1, 66, 0), STONE, 3);
        assertFalse(click(BASE).isCanceled());
    }

    @Test
    void thickBambooGrowsALeaflessShootAndThinBambooIsLeftToTheGame() {
        Config.BAMBOO_GROWTH_CHANCE.set(1.0);
        // LARGE leaves and STAGE 1 on the base show that the new shoot resets these values instead
        // of copying them.
        BlockState thin = Blocks.BAMBOO.defaultBlockState().setValue(LEAVES, BambooLeaves.LARGE);
        level.setBlock(BASE, thin.setValue(AGE, 1).setValue(STAGE, 1), 3);
        assertTrue(click(BASE).isCanceled());
        BlockState shoot = level.getBlockState(BASE.above());
        assertEquals(List.of(BambooLeaves.NONE, 0, 0),
                List.of(shoot.getValue(LEAVES), shoot.getValue(AGE), shoot.getValue(STAGE)));
        // thin keeps LARGE leaves but has AGE back at its default 0, so AGE alone separates the
        // two cases.
        level.setBlock(BASE, thin, 3);
        assertFalse(click(BASE).isCanceled());
    }

    @Test
    void failedRollUsesBoneMealOnlyWhenConsumeOnFailureIsOn() {
        // Chance 0 fails every roll; with consume-on-failure as loaded, the first click still uses
        // one bone meal.
        Config.SUGAR_CANE_GROWTH_CHANCE.set(0.0);
        click(BASE);
        assertEquals(9, held.getCount());
        Config.CONSUME_ON_FAILURE_SUGAR_CANE.set(false);
        assertTrue(click(BASE).isCanceled());
        assertEquals(9, held.getCount());
    }

    @Test
    void instabuildKeepsTheStack() {
        player.getAbilities().instabuild = true;
        click(BASE);
        assertEquals(2, height(Blocks.SUGAR_CANE));
        assertEquals(10, held.getCount());
    }

    @Test
    void wonRollUnderAnOccupiedCellPlacesNothingButUsesBoneMeal() {
        // The roll is won because setup set the chance to 1.0, yet the stone in the cell means
        // nothing is placed.
        level.setBlock(BASE.above(), STONE, 3);
        click(BASE);
        assertEquals(STONE, level.getBlockState(BASE.above()));
        assertEquals(9, held.getCount());
    }

    @Test
    void clientSideClickIsCancelledButChangesNothing() {
        // The cane has to be planted again by hand because @BeforeEach planted it in the server
        // level that was just replaced.
        level = new Level(true);
        plantSugarCane();
        assertEquals(InteractionResult.SUCCESS, click(BASE).getCancellationResult());
        assertEquals(1, height(Blocks.SUGAR_CANE));
        assertEquals(10, held.getCount());
    }

    @Test
    void otherItemsAndOtherBlocksAreLeftToTheGame() {
        level.setBlock(BASE.below(), STONE, 3);
        assertFalse(click(BASE.below()).isCanceled());
        held = new ItemStack(new Item(), 10);
        assertFalse(click(BASE).isCanceled());
    }

    @Test
    void particlesAndSoundFollowTheirSwitches() {
        Config.PLAY_SOUND.set(false);
        click(BASE);
        // With sound off, only the particle line is recorded: 15 particles at the centre of the
        // cell above BASE, 0.5 added to each of 0, 65 and 0.
        assertEquals(List.of("15 happy_villager at 0.5 65.5 0.5"), level.recorded);
        level.recorded.clear();
        Config.SHOW_PARTICLES.set(false);
        Config.PLAY_SOUND.set(true);
        click(BASE);
        assertEquals(List.of("sound item.bone_meal.use at " + BASE), level.recorded);
    }
}
