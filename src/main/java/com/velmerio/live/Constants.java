/*
 * Fixed server address; the tests start their picture server on its port.
 */
package com.velmerio.live;

public class Constants {
    // The advertisement server; pictures are fetched from paths under it.
    public static final String URL_HOST = "http://127.0.0.1:18089";
}
