/*
 * Coordinates the whole process. The constructor wires a shared EventBus with the searcher,
 * component factory, page renderer and dialog colorizer, and onCreate starts loading settings in
 * the background. Once settings arrive, a changed installed version wipes them and the app goes
 * READY; otherwise a saved search term is re-run before READY. Later searches run as tasks whose
 * results go out in an ACTION_SEARCH_DONE local broadcast, and READY is announced with
 * ACTION_READY. search cancels any running task before it starts a new one.
 */
package com.bratavio.android.index2015;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.search.BaseSearchTask;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;

public class IndexApplicationImpl extends Application implements IndexApplication {
  private AppState state = AppState.INIT;
  private SettingsStore settings;
  private EventBus eventBus;
  private BaseSearchTask searchTask;
  /**
   * Starts at 2000 and is set to 0 only when a saved search is being restored; it is exposed
   * through getDelayMs.
   */
  private long delayMs = 2000;
  private final DefaultComponentFactory componentFactory;
  private SearchResult searchResults;
  private String version;
  private SettingsLoadTask settingsLoadTask;
  private String updatePackage;

  public IndexApplicationImpl() {
    // put components in place
    componentFactory = new DefaultComponentFactory();

    EventBus eb = new EventBus();
    eb.setSearcher(new Searcher());
    eb.setComponentFactory(componentFactory);
    eb.setIndexApplication(this);
    eb.setPageRenderer(new HtmlPageRenderer(this));
    eb.setDialogColorizer(new HoneycombDialogColorizer(Build.VERSION.SDK_INT));
    // Registered as the global instance, which onSettingsLoaded later reaches through
    // EventBus.getInstance().
    EventBus.setInstance(eb);

    this.setEventBus(eb);

    this.setVersion("2017");
    this.setUpdatePackage("com.example.android.index2017");
  }

  @Override
  public void setSelectedIndex(int selectedIndex) {
    // settings is set only after the settings load task finishes, so this method and
    // getSelectedIndex need onSettingsLoaded to have run first.
    settings.setSelectedIndex(selectedIndex);
  }

  void setSettings(SettingsStore settings) {
    this.settings = settings;
  }

  @Override
  public void setSearchResults(SearchResult searchResults) {
    this.searchResults = searchResults;

    // The query is saved and the stored selection removed, so the saved row index never points
    // into an older result; before settings load, only the field is updated.
    if(searchResults != null && settings != null) {
      this.settings.setSearchTerm(searchResults.getQuery());
      this.settings.setSelectedIndex(null);
    }
  }

  void setEventBus(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  void setState(AppState state) {
    AppLog.log(this, "state = " + state.toString());
    this.state = state;
    // Only READY is broadcast; this needs the broadcast manager that onCreate attaches before its
    // first setState call.
    if(state == AppState.READY) {
      this.eventBus.getBroadcastManager().sendBroadcast(new Intent(ACTION_READY));
    }
  }

  @Override
  public void search(String query) {
    // Cancelling first keeps a late result from an older query from being delivered after this
    // one.
    cancelSearch();
    searchTask = new SearchTask(this, eventBus.getSearcher(), query);
    searchTask.execute();
  }

  @Override
  public void setTablet(boolean tablet) {
    componentFactory.setTablet(tablet);
  }

  @Override
  public boolean hasVersionInfo() {
    return this.version != null && this.updatePackage != null;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  public void onSettingsLoaded(SettingsStore settings) {
    this.settingsLoadTask = null;

    setSettings(settings);
    EventBus.getInstance().setSettingsStore(settings);

    // A stored version that is null (fresh install) or differs from the installed version name
    // counts as an update, so all stored settings are dropped and the installed version is
    // recorded.
    if (isUpdateAvailable()) {
      settings.clear();
      settings.setVersion(getInstalledVersion());
      setState(AppState.READY);
    } else {
      String searchTerm = settings.getSearchTerm();

      if (searchTerm == null) {
        setState(AppState.READY);
      } else {
        // The restored search runs with no delay, and the app stays in WAIT_FOR_SEARCH until
        // restoreSearchResults sets READY.
        delayMs = 0;
        setState(AppState.WAIT_FOR_SEARCH);
        this.searchTask = new RestoreSearchTask(this, eventBus.getSearcher(), searchTerm);
        this.searchTask.execute();
      }
    }
  }

  /**
   * Called by RestoreSearchTask. Unlike setSearchResults it leaves the stored term and selection
   * alone, so the row saved before the restart stays selected.
   */
  public void restoreSearchResults(SearchResult searchResults) {
    this.searchTask = null;
    this.searchResults = searchResults;
    setState(AppState.READY);
  }

  void setVersion(String version) {
    this.version = version;
  }

  @Override
  public String getUpdatePackage() {
    return this.updatePackage;
  }

  public void deliverSearchResults(SearchResult searchResults) {
    this.searchTask = null;

    // The query is saved so onSettingsLoaded can re-run it after a restart; the results themselves
    // travel only in the broadcast intent under "searchResults".
    settings.setSearchTerm(searchResults.getQuery());
    LocalBroadcastManager broadcastManager = eventBus.getBroadcastManager();
    Intent intent = new Intent(ACTION_SEARCH_DONE);
    intent.putExtra("searchResults", searchResults);
    broadcastManager.sendBroadcast(intent);
  }

  void setUpdatePackage(String updatePackage) {
    this.updatePackage = updatePackage;
  }

  @Override
  public AppState getState() {
    return this.state;
  }

  public String getVersionName(String packageName) {
    String version = null;
    // A package that isn't found is ignored and yields null.
    try {
      version = getPackageManager().getPackageInfo(packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return version;
  }

  @Override
  public long getDelayMs() {
    return delayMs;
  }

  @Override
  public String getAdUnitId() {
    return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  }

  @Override
  public String getInstalledVersion() {
    return getVersionName(getPackageName());
  }

  @Override
  public SearchResult getSearchResults() {
    return searchResults;
  }

  @Override
  public void cancelSearch() {
    if(searchTask != null) {
      searchTask.cancel(true);
      searchTask = null;
    }
  }

  @Override
  public Integer getSelectedIndex() {
    return settings.getSelectedIndex();
  }

  public boolean isUpdateAvailable() {
    String installedVersion = getInstalledVersion();
    String currentVersion = settings.getVersion();
    // The comparison ignores case, and a null stored version always counts as an update.
    return currentVersion == null ||
      !currentVersion.equalsIgnoreCase(installedVersion);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The broadcast manager is attached here, before any state change can reach READY and
    // broadcast.
    eventBus.setBroadcastManager(LocalBroadcastManager.getInstance(this));

    setState(AppState.WAIT_FOR_SETTINGS);
    settingsLoadTask = new SettingsLoadTask(this);
    settingsLoadTask.execute();
  }

  @Override
  public void onTerminate() {
    // Cancelling keeps onSettingsLoaded from running after teardown.
    if(settingsLoadTask != null) {
      settingsLoadTask.cancel(true);
      settingsLoadTask = null;
    }

    cancelSearch();

    super.onTerminate();
  }
}
