// Stand-in for RongCloud IMKit's FilePlugin: the "file" entry of a chat's "+" panel (no behaviour here).
package io.rong.imkit.widget.provider;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
}
