/*
 * What a sliding panel of the city list was last loaded with, so that it can be loaded again:
 * the panel kind, the selected parser, and the title / sort key and region.
 */
package app.ui;

public final class PanelQuery {
    public int kind = -1;
    public int parser = -1;
    public String title = "";
    public String region = "";
}
