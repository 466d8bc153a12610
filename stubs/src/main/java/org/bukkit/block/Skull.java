// Stand-in for the Bukkit server API: the state of a skull block, with its type and owner.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.SkullType;

public class Skull extends BlockState {

    private final SkullType skullType;
    private final String owner;

    public Skull(Block block, SkullType skullType, String owner) {
        super(block, Material.SKULL);
        this.skullType = skullType;
        this.owner = owner;
    }

    public SkullType getSkullType() {
        return skullType;
    }

    public String getOwner() {
        return owner;
    }
}
