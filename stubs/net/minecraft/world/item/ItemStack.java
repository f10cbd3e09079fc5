// Stand-in for Minecraft's ItemStack; an emptied stack is no item.
package net.minecraft.world.item;

public class ItemStack {

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item other) {
        return count > 0 && item == other;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getCount() {
        return count;
    }
}
