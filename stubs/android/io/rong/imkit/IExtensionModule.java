// Stand-in for RongCloud IMKit's IExtensionModule: the type of a chat-input extension module.
package io.rong.imkit;

public interface IExtensionModule {
}
