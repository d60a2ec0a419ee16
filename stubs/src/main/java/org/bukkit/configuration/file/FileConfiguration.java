/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private final Options options = new Options();

    public Options options() {
        return options;
    }

    /** Writes the header as comments, then the values as block YAML; an empty configuration writes nothing more. */
    public void save(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        Map<String, Object> map = toMap(options.copyDefaults);
        if (!map.isEmpty()) {
            DumperOptions dumperOptions = new DumperOptions();
            dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            text.append(new Yaml(dumperOptions).dump(map));
        }
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }

    public static class Options {

        private boolean copyDefaults;
        private String header;

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }

        public Options header(String header) {
            this.header = header;
            return this;
        }
    }
}
