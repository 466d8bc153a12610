// Stand-in for a Bukkit server, which no registry serves: it loads one plug-in from its
// plugin.yml, enables it, and carries out console lines in a flat world until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final PrintStream out;
    private final Server server = new Server();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Set<String> protectedBlocks = new HashSet<String>();
    private final CommandSender console;
    private final JavaPlugin plugin;

    /** Loads the plug-in jar or classes folder, with plugins/<name>/ under serverDir as its data folder. */
    @SuppressWarnings("unchecked")
    public StandInServer(File pluginFile, File serverDir, final PrintStream out) throws Exception {
        this.out = out;
        console = message -> out.println("[console] " + message);
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Command> commands = new HashMap<String, Command>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
                Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
                // Only the usage key is read; aliases, permission and description in plugin.yml
                // are ignored, where a real server registers them.
                commands.put(entry.getKey(), new Command(entry.getKey(), (String) usage));
            }
        }
        Bukkit.setServer(server);
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(serverDir, "plugins/" + description.get("name")), commands);
        // Unlike a real server, this stub never calls onLoad before onEnable.
        plugin.onEnable();
        out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    /** Carries out one console line; false for "stop". */
    public boolean line(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "join":
                    players.put(w[1], new Player(w[1], Arrays.asList(w).subList(2, w.length), new Location(world, 0, 64, 0), out));
                    out.println(w[1] + " joined at " + players.get(w[1]).getLocation());
                    break;
                case "run":
                    CommandSender sender = w[1].equals("console") ? console : player(w[1]);
                    Command command = plugin.getCommand(w[2]);
                    out.println(w[1] + " runs /" + w[2]);
                    if (command == null) {
                        out.println("Unknown command /" + w[2]);
                    } else {
                        command.execute(sender, w[2], Arrays.copyOfRange(w, 3, w.length));
                    }
                    break;
                case "inv":
                    ItemStack[] contents = player(w[1]).getInventory().getContents();
                    out.println(w[1] + " holds " + contents.length + " item(s)");
                    for (ItemStack item : contents) {
                        out.println("  " + describe(item));
                    }
                    break;
                case "tp":
                    player(w[1]).teleport(new Location(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
                    out.println(w[1] + " is at " + player(w[1]).getLocation());
                    break;
                case "setblock":
                    Block block = block(w, 1);
                    block.setType(Material.valueOf(w[4]));
                    if (block.getType() == Material.SKULL && w.length > 5) {
                        world.setStoredState(block, new Skull(block, SkullType.valueOf(w[5]), w.length > 6 ? w[6] : null));
                    }
                    out.println("Block " + block.getLocation() + " is " + block.getType());
                    break;
                case "block":
                    BlockState state = block(w, 1).getState();
                    String text = "Block " + block(w, 1).getLocation() + " is " + state.getType();
                    for (int i = 0; state instanceof Sign && i < 4; i++) {
                        text += " | " + ((Sign) state).getLine(i);
                    }
                    out.println(text);
                    break;
                case "kill":
                    Player victim = player(w[1]);
                    victim.setKiller(player(w[2]));
                    PlayerDeathEvent death = new PlayerDeathEvent(victim, w[1] + " was slain by " + w[2]);
                    server.getPluginManager().callEvent(death);
                    out.println("Death message: " + death.getDeathMessage());
                    printDrops();
                    break;
                case "killmob":
                    Player killer = w.length > 2 ? player(w[2]) : null;
                    LivingEntity mob = new LivingEntity(EntityType.valueOf(w[1]), killer != null ? killer.getLocation() : new Location(world, 0, 64, 0));
                    mob.setKiller(killer);
                    server.getPluginManager().callEvent(new EntityDeathEvent(mob));
                    out.println(w[1] + " died at " + mob.getLocation() + (killer != null ? ", killed by " + w[2] : ""));
                    printDrops();
                    break;
                case "protect":
                    protectedBlocks.add(block(w, 1).getLocation().toString());
                    out.println("Block " + block(w, 1).getLocation() + " is protected");
                    break;
                case "break":
                    breakBlock(player(w[1]), block(w, 2));
                    break;
                case "stop":
                    return false;
                default:
                    out.println("Unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        }
        return true;
    }

    public void stop() {
        plugin.onDisable();
        out.println("Disabled");
    }

    /**
     * A break that no listener cancelled clears the block and drops its plain item. The break of a
     * protected block reaches the plug-in already cancelled, as another plug-in's region
     * protection would leave it.
     */
    private void breakBlock(Player player, Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        boolean protectedBlock = protectedBlocks.contains(block.getLocation().toString());
        event.setCancelled(protectedBlock);
        server.getPluginManager().callEvent(event);
        out.println(player.getName() + " broke " + block.getLocation() + (protectedBlock ? ", a protected block" : event.isCancelled() ? ", handled by the plug-in" : ""));
        if (!event.isCancelled()) {
            BlockState state = block.getState();
            // Every broken block drops one item of its own type with data 0, whatever the player
            // holds, so stone yields stone here; a real server goes by the block's own drops,
            // which for stone is cobblestone.
            ItemStack item = new ItemStack(state.getType(), 1, (short) 0);
            if (state instanceof Skull) {
                Skull skull = (Skull) state;
                item = new ItemStack(Material.SKULL_ITEM, 1, (short) skull.getSkullType().ordinal());
                SkullMeta meta = (SkullMeta) item.getItemMeta();
                meta.setOwner(skull.getSkullType() == SkullType.PLAYER ? skull.getOwner() : null);
                item.setItemMeta(meta);
            }
            block.setType(Material.AIR);
            world.dropItemNaturally(block.getLocation(), item);
        }
        printDrops();
    }

    private void printDrops() {
        for (Item item : world.takeItems()) {
            out.println("Dropped at " + item.getLocation() + ": " + describe(item.getItemStack()));
        }
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String name = meta.getDisplayName() == null ? null : "\"" + meta.getDisplayName() + "\"";
        String owner = meta instanceof SkullMeta ? ((SkullMeta) meta).getOwner() : null;
        return item.getType() + " x" + item.getAmount() + " data " + item.getDurability() + " name " + name + " owner " + owner + " lore " + meta.getLore();
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return players.get(name);
    }

    private Block block(String[] w, int at) {
        return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar bukkit-standin-1.0.jar <plug-in jar or classes folder>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        StandInServer server = new StandInServer(new File(args[0]), new File("."), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
            continue;
        }
        server.stop();
    }
}
