// Stand-in for RongCloud CallKit's AudioPlugin: the "voice call" entry of a chat's "+" panel (no behaviour here).
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {
}
