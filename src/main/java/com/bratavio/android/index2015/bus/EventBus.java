/*
 * Holds one process-wide bus and a set of shared collaborators, and delivers them to any posted
 * object. The caller wires in the collaborators through the setters and installs the bus with
 * setInstance. Code that needs a collaborator then posts itself, and dispatch checks which
 * listener interfaces the item implements. It calls accept on each match with the stored value, so
 * an item implementing several interfaces is called several times. Values never set arrive as
 * null, and post does nothing while no instance is installed.
 */
package com.bratavio.android.index2015.bus;

import android.support.v4.content.LocalBroadcastManager;

import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.DialogColorizer;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.PageRenderer;
import com.bratavio.android.index2015.SettingsStore;
import com.bratavio.android.index2015.search.Searcher;

public class EventBus {

    /**
     * The globally shared instance; may be null until set.
     */
    private static EventBus instance;

    /**
     * Return the main event bus instance.
     */
    public static EventBus getInstance() {
        // Reads take the same class lock as setInstance and post, so a caller sees the instance
        // after any replacement that has finished.
        synchronized (EventBus.class) {
            return instance;
        }
    }

    /**
     * Replace the globally shared instance.
     */
    public static void setInstance(EventBus instance) {
        synchronized (EventBus.class) {
            EventBus.instance = instance;
        }
    }

    /**
     * Post an item to the event bus, if an instance is set.
     */
    public static void post(Object item) {
        // Dispatch runs while holding the class lock. A concurrent setInstance waits until every
        // listener callback of this post has returned.
        synchronized (EventBus.class) {
            if (instance != null) {
                instance.dispatch(item);
            }
        }
    }

    private LocalBroadcastManager broadcastManager;

    /**
     * Setters only store references, and nothing is replayed to items posted earlier. A value set
     * after a post reaches only later posts.
     */
    public void setBroadcastManager(LocalBroadcastManager value) {
        broadcastManager = value;
    }

    public void setSettingsStore(SettingsStore value) {
        settingsStore = value;
    }

    public void setSearcher(Searcher value) {
        searcher = value;
    }

    public void setPageRenderer(PageRenderer value) {
        pageRenderer = value;
    }

    public void setDialogColorizer(DialogColorizer value) {
        dialogColorizer = value;
    }

    public void setIndexApplication(IndexApplication value) {
        indexApplication = value;
    }

    public void setComponentFactory(ComponentFactory value) {
        componentFactory = value;
    }

    private Searcher searcher;

    public Searcher getSearcher() {
        return searcher;
    }

    /**
     * Hands the item every stored value whose listener interface it implements.
     */
    public void dispatch(Object item) {
        // The order of these checks fixes the callback order for an item with several interfaces:
        // searcher, application, factory, settings, broadcast manager, renderer, then colorizer.
        if (item instanceof SearcherListener) {
            ((SearcherListener) item).accept(getSearcher());
        }
        if (item instanceof IndexApplicationListener) {
            ((IndexApplicationListener) item).accept(getIndexApplication());
        }
        if (item instanceof ComponentFactoryListener) {
            ((ComponentFactoryListener) item).accept(getComponentFactory());
        }
        if (item instanceof SettingsStoreListener) {
            ((SettingsStoreListener) item).accept(getSettingsStore());
        }
        // Listeners of this interface receive the stored LocalBroadcastManager.
        if (item instanceof FragmentListener) {
            ((FragmentListener) item).accept(broadcastManager);
        }
        if (item instanceof PageRendererListener) {
            ((PageRendererListener) item).accept(pageRenderer);
        }
        if (item instanceof DialogColorizerListener) {
            ((DialogColorizerListener) item).accept(dialogColorizer);
        }
    }

    private IndexApplication indexApplication;

    public IndexApplication getIndexApplication() {
        return indexApplication;
    }

    private PageRenderer pageRenderer;

    private ComponentFactory componentFactory;

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    private SettingsStore settingsStore;

    public SettingsStore getSettingsStore() {
        return settingsStore;
    }

    /**
     * The page renderer and dialog colorizer have no getters, so dispatch reads these fields
     * directly.
     */
    private DialogColorizer dialogColorizer;

    public LocalBroadcastManager getBroadcastManager() {
        return broadcastManager;
    }
}
