// Stand-in for RongCloud IMKit's ImagePlugin: the "image" entry of a chat's "+" panel (no behaviour here).
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
