// Stand-in for the Bukkit server API: the state of a sign block, with its four lines.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign extends BlockState {

    private String[] lines = {"", "", "", ""};

    public Sign(Block block) {
        super(block, Material.SIGN_POST);
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    BlockState copy() {
        Sign copy = (Sign) super.copy();
        copy.lines = lines.clone();
        return copy;
    }
}
