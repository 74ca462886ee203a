// Stand-in for Bukkit's metadata value.
package org.bukkit.metadata;

public class MetadataValue {
    private final Object value;

    protected MetadataValue(Object value) {
        this.value = value;
    }

    public boolean asBoolean() {
        // Only Boolean.TRUE is true here, unlike Bukkit.
        return Boolean.TRUE.equals(value);
    }
}
