// Stand-in for androidx.browser's custom tabs session (browser is not in the build).
package androidx.browser.customtabs;

public class CustomTabsSession {
}
