/*
 * Holds the plugin's settings as plain mutable fields, each read and written through a getter and
 * setter pair with no checks. Until a setter runs, the flags read false, the drop chance reads 0
 * and the upgrades read null.
 */
package me.evretor.CustomSpawners.config;

import me.evretor.CustomSpawners.spawner.Upgrades;

public class Config {

    private boolean costsExp;
    private boolean hasSilkSpawners;
    private boolean hasWorldGuard;
    /**
     * Stays null until setUpgrades is called, so callers of getUpgrades must expect null before
     * then.
     */
    private Upgrades upgrades;
    /**
     * Gates for mining and placing spawners: the break and place listeners ask for Silk Touch or a
     * per-mob permission only when the matching flag is true.
     */
    private boolean needsSilkTouch, needsPermToPlace, needsPermToMine, needsPermToUpgrade;
    /**
     * A percentage, compared against random.nextInt(100) when a spawner is caught in an explosion.
     * So 0 never drops the item, 100 or more always does, and 30 drops on 30 of the 100 possible
     * rolls.
     */
    private int explosionSpawnerDropChance;

    public boolean hasWorldGuard() {
        return hasWorldGuard;
    }

    public void setHasWorldGuard(boolean worldGuard) {
        hasWorldGuard = worldGuard;
    }

    public boolean hasSilkSpawners() {
        return hasSilkSpawners;
    }

    public void setHasSilkSpawners(boolean silkSpawners) {
        hasSilkSpawners = silkSpawners;
    }

    public boolean costsExp() {
        return costsExp;
    }

    public void setCostsExp(boolean costsExp) {
        this.costsExp = costsExp;
    }

    public boolean needSilkTouch() {
        return needsSilkTouch;
    }

    public void setNeedSilkTouch(boolean needsSilkTouch) {
        this.needsSilkTouch = needsSilkTouch;
    }

    public boolean needsPermToPlace() {
        return needsPermToPlace;
    }

    public void setNeedsPermToPlace(boolean needsPermToPlace) {
        this.needsPermToPlace = needsPermToPlace;
    }

    public boolean needPermToMine() {
        return needsPermToMine;
    }

    public void setNeedPermToMine(boolean needsPermToMine) {
        this.needsPermToMine = needsPermToMine;
    }

    public boolean needPermToUpgrade() {
        return needsPermToUpgrade;
    }

    public void setNeedPermToUpgrade(boolean needsPermToUpgrade) {
        this.needsPermToUpgrade = needsPermToUpgrade;
    }

    public int getExplosionSpawnerDropChance() {
        return explosionSpawnerDropChance;
    }

    public void setExplosionSpawnerDropChance(int explosionSpawnerDropChance) {
        this.explosionSpawnerDropChance = explosionSpawnerDropChance;
    }

    public void setUpgrades(Upgrades upgrades) {
        this.upgrades = upgrades;
    }

    public Upgrades getUpgrades() {
        return upgrades;
    }
}
