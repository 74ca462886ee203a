// Stand-in for Bukkit's mob types, each with its saved name and numeric entity id.
package org.bukkit.entity;

public enum EntityType {
    PIG("Pig", 90), ZOMBIE("Zombie", 54), SKELETON("Skeleton", 51), SPIDER("Spider", 52),
    /**
     * Only eight types exist here, so fromName and fromId give null for any other mob Bukkit
     * knows.
     */
    CAVE_SPIDER("CaveSpider", 59), BLAZE("Blaze", 61), CREEPER("Creeper", 50), COW("Cow", 92);

    private final String name;
    private final short id;

    EntityType(String name, int id) {
        this.name = name;
        this.id = (short) id;
    }

    public String getName() {
        return name;
    }

    public short getTypeId() {
        return id;
    }

    public static EntityType fromName(String name) {
        for (EntityType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public static EntityType fromId(int id) {
        for (EntityType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
