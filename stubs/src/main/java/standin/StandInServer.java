/*
 * Stand-in of a Minecraft server, for running MobsEvent here: a console host that loads one plug-in
 * jar (or classes folder) as a server does and reads typed lines:
 *   COMMAND ARGS                                 a server command typed at the console
 *   join NAME [op]                               a player joins, standing at 0 64 0
 *   perm NAME NODE                               the player gets a permission
 *   as NAME COMMAND ARGS                         the player types a command
 *   damage|drop|pickup|sneak|sprint NAME         that event happens to the player
 *   kill ID [NAME]                               mob ID dies, killed by player NAME if given
 *   setblock X Y Z MATERIAL                      sets a block of the world
 * The server folder is the current one; the plug-in's data folder is plugins/<name> in it.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private JavaPlugin plugin;

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
        server.shutdown();
    }

    /** Reads the plug-in's plugin.yml, creates its main class, gives it its data folder and enables it. */
    public JavaPlugin load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = descriptor.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    /** Carries out one typed line; a line that fails prints why. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> {
                    Player player = new Player(words[1], new Location(world, 0, 64, 0), words.length > 2 && words[2].equals("op"));
                    players.put(words[1].toLowerCase(Locale.ROOT), player);
                    System.out.println(player + " joined the game as entity #" + player.getEntityId());
                }
                case "perm" -> player(words[1]).addPermission(words[2]);
                case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                case "damage" -> pluginManager.callEvent(new EntityDamageEvent(player(words[1])));
                case "drop" -> pluginManager.callEvent(new PlayerDropItemEvent(player(words[1])));
                case "pickup" -> pluginManager.callEvent(new EntityPickupItemEvent(player(words[1])));
                case "sneak" -> pluginManager.callEvent(new PlayerToggleSneakEvent(player(words[1])));
                case "sprint" -> pluginManager.callEvent(new PlayerToggleSprintEvent(player(words[1])));
                case "kill" -> {
                    if (!(world.getEntity(Integer.parseInt(words[1])) instanceof LivingEntity mob)) {
                        throw new IllegalArgumentException("no mob #" + words[1]);
                    }
                    mob.setKiller(words.length > 2 ? player(words[2]) : null);
                    world.removeEntity(mob);
                    System.out.println(mob + " died" + (words.length > 2 ? ", killed by " + words[2] : ""));
                    pluginManager.callEvent(new EntityDeathEvent(mob));
                }
                case "setblock" -> world.setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
                        Material.valueOf(words[4].toUpperCase(Locale.ROOT)));
                default -> command(console, words);
            }
        } catch (RuntimeException e) {
            System.out.println("Error in '" + line + "': " + e);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = plugin.getCommand(label.toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }

    private Player player(String name) {
        Player player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    /** Waits for the plug-in's tasks still running, as a server does when it stops. */
    public void shutdown() throws InterruptedException {
        scheduler.shutdown();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }
}
