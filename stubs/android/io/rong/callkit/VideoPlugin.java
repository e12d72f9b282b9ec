// Stand-in for RongCloud CallKit's VideoPlugin: the "video call" entry of a chat's "+" panel (no behaviour here).
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
}
