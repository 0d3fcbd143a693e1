/*
 * Adds the viewer to the container's Show menu. initializePlugin resolves the RelationViewer class
 * by name once, caches it in a static field and wraps it in a CreateComponentAction whose label
 * matches the frame title.
 */
package org.jalretra.cen.relationviewer;

import org.jalretra.besp.container.BESPContainer;
import org.jalretra.besp.container.BESPPlugin;
import org.jalretra.besp.presentation.guifw.CreateComponentAction;

/**
 * ネットワークリンクビューアを登録するクラス　
 */
public class RelationViewerPlugin implements BESPPlugin
{

    static Class relationViewerClass;

    public RelationViewerPlugin()
    {
        super();
    }
    
    public static void initializePlugin(BESPContainer container)
    {
        // A non-null cached class skips the reflective lookup on later calls.
        Class viewerClass = relationViewerClass;
        if (viewerClass == null)
        {
            try
            {
                viewerClass = Class.forName("org.jalretra.cen.relationviewer.RelationViewer");
            }
            catch (ClassNotFoundException e)
            {
                // The checked ClassNotFoundException becomes an Error, so a missing viewer class
                // propagates unchecked out of initializePlugin and aborts registration.
                throw new NoClassDefFoundError(e.getMessage());
            }
            relationViewerClass = viewerClass;
        }
        CreateComponentAction action = new CreateComponentAction("Network Link Viewer", viewerClass);
        container.getPresentationContainer().addMenuElementToShowMenu(action);
    }

}
