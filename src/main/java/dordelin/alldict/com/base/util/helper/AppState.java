package dordelin.alldict.com.base.util.helper;

import app.model.Session;

/**
 * Static holders for values shared between screens.
 */
public abstract class AppState {
    public static Session answer;
    public static String pendingQuery;
}
