package com.telmero.peldanor.api.cosyncbrowser;

import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.afinoslib.socket.function.CosyncBrowserFunction;
import com.telmero.afinoslib.socket.object.cosyncbrowser.CosyncBrowserInputData;

/**
 * Lazy singleton with no synchronization, so getInstance should be called from one thread.
 */
public class CosynBrowserManager {
    CosyncBrowserFunction cosyncbrowserFunction = new CosyncBrowserFunction();
    private static CosynBrowserManager INSTANCE;

    private CosynBrowserManager() {
    }

    public static CosynBrowserManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CosynBrowserManager();
        }
        return INSTANCE;
    }

    /**
     * Only drops the static reference; holders of the old instance keep using it, and the next
     * getInstance builds a new one with a new CosyncBrowserFunction.
     */
    public void clear() {
        INSTANCE = null;
    }

    /**
     * Cosync browser function
     * open web page to all user room
     *
     * @param accessKey       Access key
     * @param url             Url of the web page to open
     * @param roomId          Room ID to open the page in
     * @param onPeldanorEventLister {@link OnPeldanorEventListener}
     */
    public void openPage(String accessKey, String url, String roomId, OnPeldanorEventListener onPeldanorEventLister) {
        // Request object carrying the access key, target URL and room for the cosync browser call;
        // the result is reported through the given listener.
        CosyncBrowserInputData openWebpage = new CosyncBrowserInputData();
        openWebpage.setAccessKey(accessKey);
        openWebpage.setUrl(url);
        openWebpage.setRoomId(roomId);

        cosyncbrowserFunction.cosyncBrowser(openWebpage, onPeldanorEventLister);
    }
}
