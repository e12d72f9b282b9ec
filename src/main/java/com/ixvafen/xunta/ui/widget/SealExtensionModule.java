/*
 * Supplies the plugin list for the chat extension area, chosen by conversation type and built
 * fresh on each call.
 */
package com.ixvafen.xunta.ui.widget;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * customized ExtensionModule
 */
public class SealExtensionModule extends DefaultExtensionModule {

    public SealExtensionModule() {
        super();
    }

    @Override
    public List getPluginModules(Conversation.ConversationType type) {
        // A new list on each call means callers can change the result without affecting later
        // calls.
        List pluginModuleList = new ArrayList<>();
        IPluginModule imagePlugin = new ImagePlugin();
        new DefaultLocationPlugin();
        new AudioPlugin();
        new VideoPlugin();
        IPluginModule filePlugin = new FilePlugin();
        // Group, discussion and private conversations get the image and file plugins, in that
        // order; every other type gets only the image plugin.
        if (type.equals(Conversation.ConversationType.GROUP) || type.equals(Conversation.ConversationType.DISCUSSION) || type.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModuleList.add(imagePlugin);
            pluginModuleList.add(filePlugin);
        } else {
            pluginModuleList.add(imagePlugin);
        }
        return pluginModuleList;
    }
}
