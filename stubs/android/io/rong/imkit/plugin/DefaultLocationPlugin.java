// Stand-in for RongCloud IMKit's DefaultLocationPlugin: the "location" entry of a chat's "+" panel (no behaviour here).
package io.rong.imkit.plugin;

public class DefaultLocationPlugin implements IPluginModule {
}
