// Stand-in for Cloth Config's ConfigHolder: the live instance of a registered config.
package me.shedaniel.autoconfig;

@FunctionalInterface
public interface ConfigHolder<T extends ConfigData> {
    T getConfig();
}
