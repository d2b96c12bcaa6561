/*
 * What a sliding panel of the city list was last loaded with, so that it can be loaded again:
 * the panel kind, the selected parser, and the title / sort key (modules) and region (source).
 */
package app.ui;

public final class QrMatrix {
    public int kind = -1;
    public int width = -1;
    public Object modules = "";
    public Object source = "";
}
