// Stand-in for RongCloud IMKit's IPluginModule: the type of an entry in a chat's "+" panel.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
