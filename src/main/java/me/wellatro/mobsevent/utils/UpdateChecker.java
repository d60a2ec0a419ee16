package me.wellatro.mobsevent.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.Bukkit;

/**
 * Asks the update server for the latest version of a resource, off the main thread.
 */
public class UpdateChecker {

    private final MobsEvent plugin;
    private final int resourceId;

    public UpdateChecker(MobsEvent plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Hands the version text to the consumer; when the server can't be reached it says so on the
     * console and hands nothing on. The system property mobsevent.updateurl replaces the address.
     */
    public void getVersion(final Consumer<String> consumer) {
        String address = System.getProperty("mobsevent.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId;

        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (InputStream inputStream = new URL(address).openStream(); Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                System.out.println(MobsEvent.PluginName.pluginnamenocolor + "unable to check for updates: " + exception.getMessage());
            }
        });
    }
}
