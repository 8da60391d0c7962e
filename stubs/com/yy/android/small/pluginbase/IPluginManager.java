/** Stand-in for the Small plug-in framework's manager handed to plug-ins (com.yy.android.small.pluginbase.IPluginManager). */
package com.yy.android.small.pluginbase;

public interface IPluginManager {
}
