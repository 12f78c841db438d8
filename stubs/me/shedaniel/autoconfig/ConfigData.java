// Stand-in for Cloth Config's ConfigData: a config class, told when it has been loaded.
package me.shedaniel.autoconfig;

public interface ConfigData {
    default void validatePostLoad() {
    }
}
