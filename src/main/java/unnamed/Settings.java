/*
 * Mutable holder for reading state that Entry saves and loads.
 */
package unnamed;

public final class Settings {
    public int lastPosition = 0;
    public boolean loaded = false;
    public int sortMode = 1;
    public int lastSura = 0;
}
