/*
 * Persistent app settings: the last search term, the selected result row, and the stored version
 * used to detect updates.
 */
package com.bratavio.android.index2015;

public interface SettingsStore {
  public abstract void clear();

  public abstract void setSelectedIndex(Integer index);

  public abstract void setVersion(String version);

  public abstract String getVersion();

  public abstract void setSearchTerm(String searchTerm);

  public abstract String getSearchTerm();

  public abstract Integer getSelectedIndex();
}
